/*
 * Holds app-wide settings for scoring, lesson size, trial length and ads. add_ads_if_needed puts a
 * banner into the current layout's admob_layout, so callers must set their content view first;
 * getPackage gives the preferences file name.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Locale;

public class Parameters {

	/**
	 * One day in milliseconds, 86,400,000; trialLength is three of these.
	 */
	static final long day = 1000*60*60*24;
	static boolean trial = false;
	static boolean ads = true;
	public static Locale language = Locale.GERMAN;
	public static int pointPlus = 5;
	public static int pointMinus = 3;
	public static int pointDone = 100; // points needed to go through the quiz
	public static int wordsPerLesson = 30; // number of words taken at each lesson
	public static long trialLength = 3*day; // Length of trial period


    public static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
    public static void add_ads_if_needed(Activity act){
    	if (ads){
		   AdView adView = new AdView(act, AdSize.BANNER, MY_AD_UNIT_ID);
		   LinearLayout layout = (LinearLayout)act.findViewById(R.id.admob_layout);
		   layout.addView(adView);
		   adView.loadAd(new AdRequest());
    	}    	
    }
    
    /**
     * When the name contains "trial", the last six characters are cut, the length of ".trial":
     * "com.melvozo.learn.german.trial" becomes "com.melvozo.learn.german".
     */
    public static String getPackage(Activity act){
    	String pack = act.getPackageName();
    	if (pack.contains("trial")){
    		int end=0;
    		end = pack.length()-".trial".length(); 
    		pack = pack.substring(0,end);
    	}
    	return pack;    	
    }

}
