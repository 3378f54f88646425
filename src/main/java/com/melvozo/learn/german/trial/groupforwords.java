/*
 * Shows six category images and turns a tap on one into a stored topic before opening learnwords.
 * onCreate loads the groups layout and makes this activity the listener for every image. onClick
 * identifies the tapped image and saves the topic, a zeroed word counter and a set mistake flag to
 * the app's private preferences. It then commits them, starts learnwords and finishes, while Back
 * goes to start.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class groupforwords extends Activity implements View.OnClickListener{
	ImageView correctPict1;
	 
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groups);
		
		 // show ads if it's free version
        
        Parameters.add_ads_if_needed(groupforwords.this);
        
        // The six views are found here only to attach the listener; onClick finds them again
        // because no references are kept.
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
	 * The if-chain compares the clicked view with each category image in turn. The order 1, 2, 4,
	 * 3, 6, 5 does not matter, since each id names a different view. For category2 the topic saved
	 * is "category2".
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
		// This editor only collects changes; they are stored when a branch calls commit, and an
		// unmatched click leaves it unused.
		SharedPreferences.Editor editor = settings.edit();
		
		// check to which category is clicked and start learning activity corresponding to it
		if(category1.equals(v)){
			// save parameters to preferences
			editor.putString("topic", "category1");
			editor.putInt("wordsCounter", 0); // reset word counter
			// Every branch writes these same reset values, so changing category never carries over
			// the previous counter.
			editor.putBoolean("mistake", true);
			// commit is synchronous, so the topic is already saved when learnwords starts and
			// reads the shared preferences.
			editor.commit();
			
			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            // Finishing here removes the chooser, so learnwords is not stacked above it.
            finish();
        
		}else if(category2.equals(v)){
			
			editor.putString("topic", "category2");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            finish();
        
		}else if(category4.equals(v)){
			
			editor.putString("topic", "category4");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();

			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            finish();
		}
		
		else if(category3.equals(v)){
			
			editor.putString("topic", "category3");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            finish();
		}else if(category6.equals(v)){
			
			editor.putString("topic", "category6");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            finish();
		}else if(category5.equals(v)){
			
			editor.putString("topic", "category5");
			editor.putBoolean("mistake", true);
			editor.putInt("wordsCounter", 0);
			editor.commit();
			
			
			Intent myIntent = new Intent(groupforwords.this, learnwords.class);
            startActivity(myIntent);
            finish();
		}


        
	}

	
	
	public boolean onKeyDown(int keycode, KeyEvent e) {
	    switch(keycode) {
	        case KeyEvent.KEYCODE_BACK:
	            // A repeat count of zero means the first press; repeats from holding Back are
	            // consumed but start nothing.
	            if(e.getRepeatCount() == 0)
	            {
	                //return back to the starting activity
	            	Intent myIntent = new Intent(groupforwords.this, start.class);
		            // Back is redirected to start through an explicit intent instead of the
		            // default behaviour, which would just close this screen.
		            startActivity(myIntent);
		            finish();
	            }
	            break;
	    }   
	    // Only Back is consumed here; other keys, such as volume, get the default handling.
	    return keycode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keycode, e);
	}
}
