/*
 * Shows a progress percentage for each of six categories, computed from point lists stored in the
 * package-named preferences; Back opens a new main menu because that menu finished itself when it
 * launched this screen.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public class stat extends Activity implements OnClickListener {
	ImageView correctPict1;
	private Integer pointsPerWord = Parameters.pointDone;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stat);
		
		Parameters.add_ads_if_needed(this);

		String name = "category";
		String pointString;
		TextView textView;
		Integer j;
		// j runs from 1 to 6. Each pass reads "category<j>pointsString", a space-separated list of
		// integers, and writes its result into the view found by name as stat_category<j>.
		for (j = 1; j < 7; j++) {
			SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
			int max = 0,
				points = 0;
			pointString = settings.getString(name + j.toString() + "pointsString", null);
			
			if (pointString != null) {
				String[] strPoints = pointString.split(" ");
				for (int i = 0; i < strPoints.length; i++) {
					points += Integer.parseInt(strPoints[i]);
					// Each entry raises the maximum by pointsPerWord. For example, "2 3" with a
					// pointsPerWord of 5 gives 5 out of 10 points, which is 50 %.
					max += pointsPerWord;
				}
			} 
			
			int id = getResources().getIdentifier("stat_" + name + j.toString(), "id", getPackageName());
			textView = (TextView) findViewById(id);

			// This branch also covers a missing string, where max is 0, so no division by zero is
			// reached.
			if (points == 0)
				textView.setText("Progress 0 %");
			else {
				int progress = 100 * points / max;
				// Caps the result at 100 when entries exceed the per-word maximum.
				if (progress > 100)
					progress = 100;
				textView.setText("Progress " + Integer.toString(progress) + " %");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent myIntent = new Intent(this, start.class);
			startActivity(myIntent);
			finish();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
	}
}
