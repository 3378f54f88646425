/*
 * Shows the word and picture that learnwords or another exercise saved to shared preferences,
 * speaks the word on request, and returns to the exercise named by the exercise2 flag. The
 * text-to-speech engine is created in onCreate, gets its language in onInit and is released in
 * onDestroy.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class rightanswer extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {

	String answer = "";
	ImageView correctPict1;
	Intent myIntent;

	private TextToSpeech mTts;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.learn_answer);
		Parameters.add_ads_if_needed(this);

		mTts = new TextToSpeech(this, this);
		// check for tts
		mTts.isLanguageAvailable(Parameters.language);


		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
		// Both values are read as saveAll wrote them just before this screen was opened.
		answer = settings.getString("answer", null);
		int answerImageId = settings.getInt("answerImageId", 0);

		// which exercise to return to
		boolean exercise2 = settings.getBoolean("exercise2", false);

		// The flag picks which exercise the continue button and Back reopen.
		if (exercise2 == true)
			myIntent = new Intent(this, learnwords.class);
		else
			myIntent = new Intent(this, learn.class);

		TextView word = (TextView) findViewById(R.id.rightanswer_word);
		ImageView image = (ImageView) findViewById(R.id.rightanswer_pict);

		word.setText(answer);
		image.setImageDrawable(getResources().getDrawable(answerImageId));

		Button back = (Button) findViewById(R.id.learn_answer_continue);
		back.setOnClickListener(this);

		ImageView sound = (ImageView) findViewById(R.id.learn_answer_sound);
		sound.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		ImageView sound = (ImageView) findViewById(R.id.learn_answer_sound);

		// Only the sound icon speaks; any other clicked view, here the continue button, returns to
		// the exercise.
		if (sound.equals(v)) {
			try {
				// QUEUE_FLUSH makes a new tap cut off any speech still playing.
				mTts.speak(answer, TextToSpeech.QUEUE_FLUSH, null);

			}

			catch (Exception e)

			{
				// If speaking throws, the user gets a toast and the screen stays usable.
				Toast toast = Toast
						.makeText(
								getApplicationContext(),
								"Text to speech module wasn't found in your device",
								Toast.LENGTH_LONG);
				toast.show();
			}

		} else {
			startActivity(myIntent);
			finish();

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// go back to the exercise
			startActivity(myIntent);
			finish();

		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Stops any speech and releases the engine, since this screen owns it.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		// A failed start or a missing language is only logged, so the word and picture still show
		// without sound.
		if (status == TextToSpeech.SUCCESS) {
			int result = mTts.setLanguage(Parameters.language);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("Speech generation falied", "Language is not available.");
			}
		} else {

			Log.e("Speech generation falied",
					"Could not initialize TextToSpeech.");

		}
	}

}
