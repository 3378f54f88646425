/*
 * Lets the user choose one of six word categories before the learn screen opens. onCreate loads
 * the shared groups layout and routes clicks on all six category images to onClick. onClick
 * matches the tapped view and stores the topic, a zeroed word counter and a set mistake flag in
 * the app's private preferences. It then commits them, starts learn and finishes, while Back goes
 * to start.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class groupforlearn extends Activity implements View.OnClickListener{
	
	ImageView correctPict1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groups);

		 // show ads if it's free version
		Parameters.add_ads_if_needed(groupforlearn.this);
        
        // Each image is found once here only to attach the listener; onClick looks the same ids up
        // again to compare against the clicked view.
        ImageView category1 = (ImageView) findViewById(R.id.category1);
        category1.setOnClickListener(this);
        
        ImageView category2 = (ImageView) findViewById(R.id.category2);
        category2.setOnClickListener(this);
        
        ImageView category3 = (ImageView) findViewById(R.id.category3);
        category3.setOnClickListener(this);
        
        ImageView category4 = (ImageView) findViewById(R.id.category4);
        category4.setOnClickListener(this);
        
        ImageView category5 = (ImageView) findViewById(R.id.category5);
        category5.setOnClickListener(this);
        
        ImageView category6 = (ImageView) findViewById(R.id.category6);
        category6.setOnClickListener(this);
    }

	
	/**
	 * Only the topic string differs between branches: a tap on category5 stores "category5" and
	 * opens learn. An unmatched view leaves the preferences and the screen as they were.
	 */
	public void onClick(View v) {
		ImageView category1 = (ImageView) findViewById(R.id.category1);
		ImageView category2 = (ImageView) findViewById(R.id.category2);
		ImageView category3 = (ImageView) findViewById(R.id.category3);
		ImageView category4 = (ImageView) findViewById(R.id.category4);
		ImageView category5 = (ImageView) findViewById(R.id.category5);
		ImageView category6 = (ImageView) findViewById(R.id.category6);
		// get object for settings
		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
		// Nothing edited here is saved unless one of the branches reaches commit.
		SharedPreferences.Editor editor = settings.edit();
		
		// check to which category is clicked and start learning activity corresponding to it
		if(category1.equals(v)){
			// save parameters to preferences
			editor.putString("topic", "category1");
			editor.putInt("wordsCounter", 0); // reset word counter
			// The same counter reset and mistake flag are written in every branch, so a chosen
			// category always starts from its beginning state.
			editor.putBoolean("mistake", true);
			// commit completes before startActivity, so learn sees the new topic when it reads the
			// preferences under the same name.
			editor.commit();
			
			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            // Finishing removes the chooser, so the category screen is not left waiting underneath
            // learn.
            finish();
        
		}else if(category2.equals(v)){
			
			editor.putString("topic", "category2");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            finish();
        
		}else if(category4.equals(v)){
			
			editor.putString("topic", "category4");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();

			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            finish();
		}
		
		else if(category3.equals(v)){
			
			editor.putString("topic", "category3");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            finish();
		}else if(category6.equals(v)){
			
			editor.putString("topic", "category6");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            finish();
		}else if(category5.equals(v)){
			
			editor.putString("topic", "category5");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforlearn.this, learn.class);
            startActivity(myIntent);
            finish();
		}


        
	}

	
	
	public boolean onKeyDown(int keycode, KeyEvent e) {
	    switch(keycode) {
	        case KeyEvent.KEYCODE_BACK:
	            // Key repeats from a held Back button carry a count above zero, so only the first
	            // press starts start and finishes this screen.
	            if(e.getRepeatCount() == 0)
	            {
	                //go to start activity
	            	Intent myIntent = new Intent(groupforlearn.this, start.class);
		            // Back is handled by launching start explicitly rather than by the default,
		            // which would only close this activity.
		            startActivity(myIntent);
		            finish();
	            }
	            break;
	    }   
	    // Only Back is consumed here; other keys, such as volume, get the default handling.
	    return keycode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keycode, e);
	}
}
