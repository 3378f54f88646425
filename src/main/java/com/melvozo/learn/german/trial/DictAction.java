package com.melvozo.learn.german.trial;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class DictAction extends ListActivity 
{
	
	private ArrayList<DictView> m_dictionary_data = null;
    private DictAdapter m_adapter;
    private String topic;
    private String[] words;
    private String[] imageNames;
    private Integer[] imgid;
    String answer = "";
    int elementNum=0;
    
    /**
     * @category OnCreate method of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_dict);
        Parameters.add_ads_if_needed(this);
        
        m_dictionary_data = new ArrayList<DictView>();
        
        this.m_adapter = new DictAdapter(this, R.layout.list_row, m_dictionary_data);
        
        setListAdapter(this.m_adapter);
        getDictionaryData();

		// Notify the adapter about changes and show it at the ListActivity
		if (m_dictionary_data != null && m_dictionary_data.size() > 0) {
			m_adapter.notifyDataSetChanged();
			// getDictionaryData replaced m_dictionary_data with a new list, so the adapter still
			// holds the empty one and the entries must be copied in here.
			for (int i = 0; i < m_dictionary_data.size(); i++) m_adapter.add(m_dictionary_data.get(i));
		}
		m_adapter.notifyDataSetChanged();	
        // Scrolls back to the word last opened, read from "dictPictNumer" during loading.
        setSelection(elementNum);
    }
    
    /**
     * @category reading data from resources
     */
    private void getDictionaryData(){
    	// Check values set at previous activities (category) and extract some of them
    	SharedPreferences settings  = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
    	topic = settings.getString("topic", "category1"); 
    	elementNum = settings.getInt("dictPictNumer", 0);

    	int id;
    	// Load words and images for the selected topic (category) to new lists
        try {
	     	// Resource arrays are looked up by name, so a topic key only works if arrays named
	     	// <topic> and image_<topic> both exist.
	     	id = getResources().getIdentifier(topic, "array", getPackageName());
	    	words  = getResources().getStringArray(id);
	    	id = getResources().getIdentifier("image_"+topic, "array", getPackageName());
	    	imageNames  = getResources().getStringArray(id);
        } catch (Exception e) {
        	System.out.println("array "+topic+" was not found! /n");
        	return;
        }
        // Each image name is matched to a word by index, so image_<topic> must be at least as long
        // as <topic>.
        imgid = new Integer[words.length];
        for (int i=0; i<words.length; i++) imgid[i] = getResources().getIdentifier(imageNames[i], "drawable", getPackageName());
        
    	m_dictionary_data = new ArrayList<DictView>();
        // Find recorded "best scores" - if other list has been created before        
        String pointsString = settings.getString(topic+"pointsString", null); // results for the current topic
    	int points[] = null;
    	if (pointsString!=null){
    		// Scores are stored as space-separated integers, one per word in array order; a
    		// non-numeric entry makes parseInt throw.
    		String[] pointsStringArray = pointsString.split(" ");
    		points = new int[pointsStringArray.length];
    		for (int i=0; i<pointsStringArray.length; i++) {
    			points[i] = Integer.parseInt(pointsStringArray[i]);
    		}
    	}
    	 
    	// get name & statistics
        for (Integer i = 0; i < words.length; i++) {
        	DictView newcat = new DictView();
        	newcat.setItemName(words[i]);
        	// Percent of the points needed to finish the topic, in integer math: 45 points with
        	// pointDone 100 gives "45 %". Assumes the stored string has at least as many entries
        	// as words.
        	if (pointsString!=null) newcat.setItemStat(Integer.toString(points[i]*100/Parameters.pointDone) + " %");
        	else newcat.setItemStat("0 %");
        	newcat.setPictID(imgid[i]);
        	m_dictionary_data.add(newcat);
        }
    }

    
    /**
     * @category overloading back button to return to the group list
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

        	// Reset the selected picture - nothing was selected
        	SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
         	SharedPreferences.Editor editor = settings.edit();	
     		// Clears the remembered position so the next list opens at the top.
     		editor.putInt("dictPictNumer", 0);
     		editor.commit();
    		
    		// Launch the new activity
     		Intent myIntent = new Intent(this, groupfordict.class);    		
    		startActivity(myIntent);
    		// Close the current activity
    		this.finish();
    	}
    	// Only Back is consumed here; other keys, such as volume, get the default handling.
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
    /**
     * @category overloading onlistclick function to open the dictionary entry of the selected word
     */
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);        
        // Save id as picture number
    	SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();		
		// The row id is stored as the picture number for the dict screen and for restoring the
		// list position.
		editor.putInt("dictPictNumer", (int)id);    
		editor.commit();
		// Launch the new activity
		Intent myIntent = new Intent(this, dict.class);    		
		startActivity(myIntent);
		// Close the current activity
		this.finish();
    }    
}
