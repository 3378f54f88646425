/*
 * Shows the app's main menu and, in trial builds, enforces a time-limited trial. On creation it
 * builds an intent for the app's store page, runs checkTrial against values kept in
 * SharedPreferences named after the package, and shows a buy-or-exit dialog once the trial has run
 * out. Five menu images each open another screen and finish this one. The exit image and the Back
 * key both go through buildExitDialog, whose options depend on the ads and trial flags in
 * Parameters.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

public class start extends Activity implements OnClickListener {
	AlertDialog.Builder builder;
	private Intent marketIntent;
	/**
	 * Copied from Parameters when the activity is created; lifetime and startTime stay at -1 until
	 * checkTrial reads them from preferences.
	 */
	boolean trial = Parameters.trial;
	long trialLength = Parameters.trialLength;
	long lifetime = -1, startTime = -1;
	boolean firstStart  = true;

	/**
	 * Returns true at once for non-trial builds. Otherwise it compares the milliseconds since the
	 * stored start time with the stored lifetime. For example, a lifetime of 1000, a start at 5000
	 * and a current time of 6500 give 1500 > 1000, so it returns false. Elapsed time exactly equal
	 * to the lifetime still passes.
	 */
	public boolean checkTrial() {
		if (!trial)
			return true;

		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), 0);
		SharedPreferences.Editor editor = settings.edit();

		firstStart = settings.getBoolean("firstStart", true);
		startTime = settings.getLong("startTime", -1);
		// trialLength is the fallback until a lifetime has been written.
		lifetime = settings.getLong("lifetime", trialLength);

		// Runs on the first launch only, because the flag is saved as false here and later reads
		// skip the block.
		if (firstStart) {
			firstStart = false;
			editor.putBoolean("firstStart", firstStart);
			// A start time that is already stored is never overwritten, so the trial clock cannot
			// be restarted here.
			if (startTime < 0) {
				startTime = System.currentTimeMillis();
				editor.putLong("startTime", startTime);
			}

			editor.putLong("lifetime", trialLength);

			// commit writes synchronously, so the values are saved before this launch compares
			// times.
			editor.commit();
		}

		long current = System.currentTimeMillis();
		if (current - startTime > lifetime)
			return false;
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Parameters.add_ads_if_needed(this);

		// Built before the trial check because both the trial-over dialog and the exit dialog use
		// it.
		marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id="
				+ Parameters.getPackage(this) + "&feature=search_result"));
		// Menu setup below still runs; the activity closes only when an item in this dialog is
		// chosen.
		if (!checkTrial()) {
			final CharSequence[] items2 = { getString(R.string.buy_full), getString(R.string.exit) };
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle(getString(R.string.trial_over));
			builder2.setItems(items2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
					case 0:
						try {
							// If no app can open the store page, a toast is shown instead; the
							// activity finishes either way.
							startActivity(marketIntent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(start.this, "Market not installed.", Toast.LENGTH_SHORT).show();
						}
						finish();
						break;
					case 1:
						finish();
						break;
					}
				}
			});
			builder2.show();
		}

		ImageView learnwords, dict, help, record, learnpictures, exit;
		learnwords = (ImageView) findViewById(R.id.main_word_to_pic);
		dict = (ImageView) findViewById(R.id.main_dict);
		help = (ImageView) findViewById(R.id.main_help);
		record = (ImageView) findViewById(R.id.main_record);
		learnpictures = (ImageView) findViewById(R.id.main_startLesson1);
		exit = (ImageView) findViewById(R.id.main_exit);

		// Each of the five navigation buttons finishes this activity after starting its target, so
		// the target screen has to start this menu again to come back.
		learnwords.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(start.this, groupforlearn.class);
				startActivity(myIntent);
				finish();
			}
		});

		dict.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(start.this, groupfordict.class);
				startActivity(myIntent);
				finish();
			}
		});

		help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(start.this, howto.class);
				startActivity(myIntent);
				finish();
			}
		});

		learnpictures.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(start.this, groupforwords.class);
				startActivity(myIntent);
				finish();
			}
		});

		record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(start.this, stat.class);
				startActivity(myIntent);
				finish();
			}
		});

		builder = new AlertDialog.Builder(this);

		// Routed through this activity's own onClick, which opens the same dialog as the Back key.
		exit.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring a repeat count of zero keeps a held Back key from opening several dialogs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			buildExitDialog();
		}

		// Only Back is consumed here; other keys, such as volume, get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Item indices follow the order of the items array: "buy" opens the store and then finishes,
	 * "yes" finishes, and "no" only closes the dialog.
	 */
	private void buildExitDialog() {

		// only an ad-free, non-trial build skips the "buy full version" option
		if (Parameters.ads | Parameters.trial) {
			final CharSequence[] items = { getString(R.string.buy_full), getString(R.string.yes), getString(R.string.no) };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.exitMessage));
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
					case 0:
						try {
							startActivity(marketIntent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(start.this, "Market not installed.", Toast.LENGTH_SHORT).show();
						}
						finish();
						break;
					case 1:
						finish();
						break;
					case 2:
						dialog.cancel();
						break;
					}
				}
			});
			builder.show();
		} else {
			// Without the buy option the indices shift, so 0 is "yes" and 1 is "no".
			final CharSequence[] items = { getString(R.string.yes), getString(R.string.no) };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.exitMessage));
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch (item) {
					case 0:
						finish();
						break;
					case 1:
						dialog.cancel();
						break;
					}
				}
			});
			builder.show();
		}
	}

	public void onClick(View v) {
		buildExitDialog();

	}
}
