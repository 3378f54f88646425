/*
 * Help activity that shows the howto layout, asks Parameters to add ads if needed, and on Back
 * opens the start menu and finishes itself.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Help screen: shows the how-to text from the howto layout.
 */
public class howto extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howto);

		Parameters.add_ads_if_needed(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press opens the menu; held-key repeats are still consumed by the
		// return below, so none reach the default Back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent myIntent = new Intent(this, start.class);
			startActivity(myIntent);
			finish();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
