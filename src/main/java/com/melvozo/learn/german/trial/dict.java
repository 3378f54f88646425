package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one topic's words as an image gallery. The word under the gallery is also the text the
 * sound button speaks.
 */
public class dict extends Activity implements View.OnClickListener,TextToSpeech.OnInitListener{

    
	private int currentId = 0;
	private Gallery gallery;
	private String[] words;
	private String[] imageNames;
	private Integer[] imgid;
	private String topic;
	private TextToSpeech mTts;
	String answer = "";

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dict);
		
		 // show ads if it's free version
	     Parameters.add_ads_if_needed(dict.this);
		
		// initialize engine for pronunciation
		mTts = new TextToSpeech(this, this);
		ImageView sound = (ImageView) findViewById(R.id.dict_sound);
		sound.setOnClickListener(this);
		
		// get preference to topic and number of picture
		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
		// "topic" names the word array and, with an "image_" prefix, the image array. For
		// "category1" these are arrays category1 and image_category1.
		topic = settings.getString("topic", "category1");
		// The saved picture index must lie within the topic's word array, since it indexes words
		// directly below.
		currentId = settings.getInt("dictPictNumer", 0);
		
		try {
			// get array of words from resource
			int id = getResources().getIdentifier(topic, "array",
					getPackageName());
			words = getResources().getStringArray(id);
			// get array of images from resource
			id = getResources().getIdentifier("image_" + topic, "array",
					getPackageName());
			imageNames = getResources().getStringArray(id);
		} catch (Exception e) {
			// if some array wasn't found print it in system
			System.out.println("array " + topic + " was not found! /n");
			// Returning here leaves words null and the gallery without an adapter.
			return;
		}

		

		
		// imageNames is read by word position, so it must hold at least as many entries as words.
		imgid = new Integer[words.length];
		for (int i = 0; i < words.length; i++) {
			// add images to array
			imgid[i] = getResources().getIdentifier(imageNames[i], "drawable",getPackageName());

		}

		// set gallery's settings
		gallery = (Gallery) findViewById(R.id.examplegallery);
		// The adapter takes the imgid reference when it is constructed, so imgid must be filled
		// before this line.
		gallery.setAdapter(new AddImgAdp(this));

		// display word
		TextView word = (TextView) findViewById(R.id.dict_word);
		word.setText(words[currentId]);
		// answer always mirrors the displayed word, so the sound button speaks what is on screen.
		answer = words[currentId];

		// display current image when activity start
		gallery.setSelection(currentId);

		// activity processes the click on the image
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				// rewrite word
				TextView word = (TextView) findViewById(R.id.dict_word);
				word.setText(words[position]); 
				answer = words[position];
			}
		});

	}
	
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// if clicked back button
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			// Repeat events from a held key are ignored, so only one DictAction is started.
			if (e.getRepeatCount() == 0) {
				// go back to the DictAction activity
				Intent myIntent = new Intent(dict.this,
						DictAction.class);
				startActivity(myIntent);
				finish();
			}
			break;
		}
		// Only Back is consumed here; other keys, such as volume, get the default handling.
		return keycode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keycode, e);
	}

	
	// if exit from app destroy object of speech engine
	@Override
	public void onDestroy() {
		// mTts is null if onCreate ended before creating it.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}

	
	// engine for the pronunciation
	 public void onInit(int status) {
	        if (status == TextToSpeech.SUCCESS) {
	        	// if engine works successfully
	            int result = mTts.setLanguage(Parameters.language);
	            if (result == TextToSpeech.LANG_MISSING_DATA
	                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
	                Log.e("Speech generation falied", "Language is not available.");
	            }
	        } else {
	        	// if engine failed to initialize
	            Log.e("Speech generation falied", "Could not initialize TextToSpeech.");
	        }
	    }

	public void onClick(View v) {
		// do in a block try, because maybe module does't exist 
		try {
			// QUEUE_FLUSH drops any word still being spoken, so rapid taps say only the latest.
			mTts.speak(answer, TextToSpeech.QUEUE_FLUSH, null);
			} catch (Exception e) {
				Toast toast = Toast.makeText(getApplicationContext(),
			            "Text to speech module wasn't found in your device", Toast.LENGTH_LONG);
			    toast.show();
			}
	}
	
	
	public class AddImgAdp extends BaseAdapter {
		int GalItemBg;
		private Context cont;
		private Integer[] Imgid = imgid;

		public AddImgAdp(Context c) {
			cont = c;
		}

		public int getCount() {
			return Imgid.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A new ImageView is built on every call; convertView is not reused.
			ImageView imgView = new ImageView(cont);
			imgView.setImageResource(Imgid[position]);
			imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			return imgView;

		}

	}
}
