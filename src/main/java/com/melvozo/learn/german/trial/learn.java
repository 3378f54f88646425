/*
 * Runs a picture quiz over one topic's word list: a word is shown with four pictures, exactly one
 * of which belongs to it, and each pick raises or lowers that word's score until it reaches a
 * threshold and leaves the to-learn list. The to-learn list, per-word scores, current card and
 * counters live in fields that loadparams fills from SharedPreferences in onCreate and saveAll
 * writes back in onStop and before handing off to rightanswer. generateCard chooses the four word
 * numbers and initiate draws them, so generateCard must always run before initiate unless a saved
 * card is being restored. onClick scores a tap and either draws the next card or, after a wrong
 * first try, leaves once the right picture is found. endlesson offers a dialog when the lesson
 * count is exceeded or no words are left.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the click listener for all six image buttons and as the init listener of its own
 * TextToSpeech engine, so taps land in onClick and engine readiness in onInit.
 */
public class learn extends Activity implements View.OnClickListener,TextToSpeech.OnInitListener {
	
	/* Page "learn" - Random picture - get one of 4 pictures when a word is on the screen
	 * mistake= true - answer was not correct
	 * mistake=false - new questions 
	 * 
	 */

	
	String answer; //string for the right answer
	/**
	 * Set by initiate to the view whose word text equals answer; onClick tests every tap against
	 * it first, so the learnt and sound buttons only reach the else branch.
	 */
	ImageView correctPict; // picture with correct answer
	/**
	 * The topic name selects both the word array and the "image_"+topic array; this default is the
	 * same one loadparams falls back to.
	 */
	String topic="category1"; //current topic
	boolean mistake=false; //if mistake - true, user should stay on the same page and 
	// click on the right picture until he does it right
	
    private ArrayList<Integer> wordsToLearn=null; //numbers of the words that are not learnt yet
    /**
     * Indexed by word number, not by position in wordsToLearn, so its size equals the array length
     * and learnt words keep their entries; there is no floor, so repeated wrong picks can push a
     * score below zero.
     */
    private ArrayList<Integer> points=null; //score for each word
    /**
     * Slot i feeds learn_pict(i+1); each value is a word index.
     */
    ArrayList<Integer> randWordNumbers;  //word numbers of the 4 pictures
    /**
     * Word index of the current answer, not its slot among the four pictures.
     */
    private Integer answerNumber; //correct answer
    /**
     * Only stored by saveAll and read back by loadparams in this class.
     */
    private int answerImageId;

    private int pointPlus=Parameters.pointPlus;  //point added when correct
    private int pointMinus=Parameters.pointMinus;  // points subsctracted when incorrect
    private int pointDone=Parameters.pointDone; //score when word is learnt
    private int wordsPerLesson=Parameters.wordsPerLesson; //number of words to show
    /**
     * Counts cards generated in the current lesson; endlesson sets it back to zero.
     */
    private int wordsCounter=0;   //number of words so far
    private int learntWords=0;   //number of learnt words

	private TextToSpeech mTts;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.learn);
    	Parameters.add_ads_if_needed(this);
    	
    	// Setup is asynchronous; onInit sets the language once the engine reports back.
    	mTts = new TextToSpeech(this, this);
    	// Must run before the branch below, which reads the restored mistake flag and card.
    	loadparams();




        	ImageView pict1=(ImageView)findViewById(R.id.learn_pict1);
        	pict1.setOnClickListener(this);
        	ImageView pict2=(ImageView)findViewById(R.id.learn_pict2);
        	pict2.setOnClickListener(this);
        	ImageView pict3=(ImageView)findViewById(R.id.learn_pict3);
        	pict3.setOnClickListener(this);
        	ImageView pict4=(ImageView)findViewById(R.id.learn_pict4);
        	pict4.setOnClickListener(this);
        	ImageView learnt=(ImageView)findViewById(R.id.learn_pict_learnt);
        	learnt.setOnClickListener(this);
        	ImageView sound=(ImageView)findViewById(R.id.learn_sound);
        	sound.setOnClickListener(this);
        
        // A saved false flag means the stored card was still unanswered, so initiate redraws that
        // same card from the restored answerNumber and randWordNumbers; a true flag, left by
        // endlesson or by the hand-off to rightanswer, asks for a fresh card.
        if (mistake==false){
        	initiate();
        }else{
        	generateCard();

        }
       

    }
    public void generateCard(){
    	// A null list and an empty one both end the lesson instead of drawing a card.
    	if (wordsToLearn!=null){
       		if (wordsToLearn.size()==0){

       			endlesson();
       			return;
       		}
       	}else{
       		endlesson();
       		return ;
       	}

    	mistake = false; //new card, no mistake yet
    	wordsCounter++; //after generating next card add one more to the counter
    	if (wordsCounter>wordsPerLesson) endlesson(); //if more than wordsPerLesson words - Finish
    	
        String[] words;
        
    	try {
        	// getIdentifier returns 0 for an unknown name and getStringArray then throws, so a bad
        	// topic lands in the catch and leaves the screen unchanged.
        	int id =getResources().getIdentifier(topic, "array", getPackageName());
        	words=getResources().getStringArray(id);   
		} catch (Exception e) {
			System.out.println("array "+topic+" was not found! /n");
			return ;
		}
  	
    	
    	
    	//---create Rand Words
		int[] randWords={-1,-1,-1,-1};
		Random rand=new Random();
		boolean equal;
		int h;

		
		//generate 4 random numbers for 4 words
		for (int i =0;i<4;i++){
			// Slot 0 is the answer, drawn from the unlearnt words; slots 1 to 3 are distractors
			// drawn from the whole array, learnt words included.
			equal=true;
			// Redraws until the value differs from the other three slots; the -1 start values
			// never clash with a real index, and the loop can only finish if the array has at
			// least four words.
			while (equal){
				if (i==0) {
					randWords[i]=wordsToLearn.get(rand.nextInt(wordsToLearn.size())).intValue();
				}else {
					randWords[i]=rand.nextInt(words.length);
				}
				equal=false;
				//if something like this happens -- 0 1 0 2 ---(eliminate the case)!
				for (h=0;h<4;h++){
					if (h!=i && randWords[i]==randWords[h]) equal=true;
				}						
			}

		}
		

		//randomly shuffle numbers of rand words 
		randWordNumbers= new ArrayList<Integer>();
		for (int i=0;i<randWords.length;i++){
			// Insertion shuffle: the k-th value goes to a random position among k+1, so the
			// 1·2·3·4 = 24 equally likely choices map one to one onto the 24 orders of the four
			// words.
			randWordNumbers.add(rand.nextInt(randWordNumbers.size()+1),randWords[i]);
		}

       // Taken from randWords, not randWordNumbers, because index 0 of the unshuffled array is the
       // answer.
       answerNumber=randWords[0]; //answer number points to the answer  
                
        // initiate reads answerNumber and randWordNumbers, so both must be set before this call.
        initiate();
    }
    
  //set all the strings and pictures
    private void initiate(){
    	String[] words;
    	String[] image_names;
    	
           	try {
        	int id =getResources().getIdentifier(topic, "array", getPackageName());
        	words=getResources().getStringArray(id);
        	// Read in step with the word array: the same index names the same word's picture.
        	id =getResources().getIdentifier("image_"+topic, "array", getPackageName());
        	image_names=getResources().getStringArray(id);

		} catch (Exception e) {
			System.out.println("array "+topic+" was not found! /n");
			return ;
		}
    	
    	//correct answer in german
        answer=words[answerNumber];
    	
   	
    	int[] pictures= new int[4]; //numbers of drawables
    	ImageView[] pict=new ImageView[4]; //image views from layout
        TextView word=(TextView)findViewById(R.id.learn_word);
        word.setText(answer); //display correct answer

        int i;
        //get integer numbers of pictures
        for(i=0;i<4;i++){

        	pictures[i]=getResources().getIdentifier(image_names[randWordNumbers.get(i)],"drawable", getPackageName());
        	if (pictures[i]<=0) {
        		pictures[i]=1;
        	}
        }
    	        
		//link layout elements in Java with imageviews
        pict[0]=(ImageView)findViewById(R.id.learn_pict1);
        pict[1]=(ImageView)findViewById(R.id.learn_pict2);
        pict[2]=(ImageView)findViewById(R.id.learn_pict3);
        pict[3]=(ImageView)findViewById(R.id.learn_pict4);
        
        for (i=0;i<4;i++){
        	pict[i].setImageDrawable(getResources().getDrawable(pictures[i]));
        	// A new card undoes what a wrong click did to this picture: grey and no listener.
        	pict[i].setColorFilter(null);
        	pict[i].setOnClickListener(this);
        	// Matching by text rather than by slot lets a card restored by loadparams find its
        	// correct picture without a stored slot; if two slots had the same text the later one
        	// would win.
        	if (words[randWordNumbers.get(i)].equals(answer)){
                	correctPict=pict[i];
                	answerImageId = pictures[i];
        	}
        }
        
        //Get Text views for Totals
        TextView score=(TextView)findViewById(R.id.learn_score_value);
        TextView learnt=(TextView)findViewById(R.id.learn_learnt_value);
        
        
        //get progress bar
        ProgressBar progress=(ProgressBar)findViewById(R.id.progressbar);
        
        // points.get(int) unboxes answerNumber, so this shows the score of the displayed word.
        score.setText(points.get(answerNumber).toString());
        learnt.setText(Integer.toString(learntWords));
        progress.setMax(wordsPerLesson);
        // wordsCounter was already incremented for this card, so the first card of a lesson shows
        // progress 1.
        progress.setProgress(wordsCounter);
        
    }
    
    
    
    @Override
    public void onClick(View v) {
        
        ImageView pict1=(ImageView)findViewById(R.id.learn_pict1);
        ImageView pict2=(ImageView)findViewById(R.id.learn_pict2);
        ImageView pict3=(ImageView)findViewById(R.id.learn_pict3);
        ImageView pict4=(ImageView)findViewById(R.id.learn_pict4);
    	ImageView learnt=(ImageView)findViewById(R.id.learn_pict_learnt);
    	ImageView sound=(ImageView)findViewById(R.id.learn_sound);
        
        
        if (correctPict.equals(v)){//correct !!
        	// If pointPlus were 1 and pointDone 3, a score of 2 becomes 3, meets the threshold,
        	// and the word leaves wordsToLearn.
        	int current=points.get(answerNumber).intValue()+pointPlus;
        	points.set(answerNumber, current);
        	if (points.get(answerNumber)>=pointDone){
        		// Because answerNumber is an Integer this calls remove(Object) and deletes the
        		// entry equal to the word number; remove(int) would drop whatever word sits at
        		// that position.
        		wordsToLearn.remove(answerNumber);
        		learntWords++;
        	}
            
        	//if it's a second attempt
        	if (mistake==true){
        		Intent myIntent= new Intent(this, rightanswer.class);
        		saveAll();
        		startActivity(myIntent);
        		finish();
        	}else{
                generateCard();
        	}	         
        }else{ // not true
        	// Each wrong picture costs pointMinus once: its listener is removed so another tap on
        	// it does nothing, while the other pictures stay live.
        	if (pict1.equals(v)){
            	int current=points.get(answerNumber).intValue()-pointMinus;
            	points.set(answerNumber, current);
            	// Multiplying by white keeps the colours and the added value lightens them,
            	// marking the picture as tried.
            	LightingColorFilter cf = new LightingColorFilter(Color.WHITE,0x8b8989);
            	pict1.setColorFilter(cf);
            	pict1.setOnClickListener(null);
            	mistake=true;
        	}
        	if (pict2.equals(v)){
            	int current=points.get(answerNumber).intValue()-pointMinus;
            	points.set(answerNumber, current);
            	LightingColorFilter cf = new LightingColorFilter(Color.WHITE,0x8b8989);
            	pict2.setColorFilter(cf);
            	pict2.setOnClickListener(null);
            	mistake=true;
        	}
        	if (pict3.equals(v)){
            	int current=points.get(answerNumber).intValue()-pointMinus;
            	points.set(answerNumber, current);
            	LightingColorFilter cf = new LightingColorFilter(Color.WHITE,0x8b8989);
            	pict3.setColorFilter(cf);
            	pict3.setOnClickListener(null);
            	mistake=true;
        	}
        	
        	if (pict4.equals(v)){
            	int current=points.get(answerNumber).intValue()-pointMinus;
            	points.set(answerNumber, current);
            	LightingColorFilter cf = new LightingColorFilter(Color.WHITE,0x8b8989);
            	pict4.setColorFilter(cf);
            	pict4.setOnClickListener(null);
            	mistake=true;
        	}
        	
        	// Only the first item acts; the second just closes the dialog. Setting the score to
        	// pointDone matches the state of a word learnt by scoring.
        	if (learnt.equals(v)){
        		final CharSequence[] items = {getString(R.string.yes), getString(R.string.no)};

				AlertDialog.Builder builder = new AlertDialog.Builder(learn.this);
				builder.setTitle(getString(R.string.wordLearnt));
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
				        switch (item){
				        case 0:
				        	points.set(answerNumber, pointDone); //score to learnt value
				    		wordsToLearn.remove(answerNumber);
				    		learntWords++; 
				    		generateCard();
				        	break;
				        }
				    }
				});
				builder.show();
					 
        	}
        
        	if (sound.equals(v)){ //text - to - speech   
				try {
					mTts.speak(answer,
							TextToSpeech.QUEUE_FLUSH,  // Drop all pending entries in the playback queue.
							null);
				} catch (Exception e) {
					// A failure inside speak shows a toast instead of crashing the click.
					Toast toast=Toast.makeText(getApplicationContext(), "Text to speech module wasn't found in your device",Toast.LENGTH_LONG);
					toast.show();
				}           		
        	}
        	
        	
        }
      
  }
    
  //reset this topic to zero
    private void reset(){
    	// The lists are emptied before the array is read, so a missing topic leaves empty lists,
    	// which generateCard treats as the end of the topic.
    	wordsToLearn = new ArrayList<Integer>();
    	 points = new ArrayList<Integer>();
    	 wordsCounter=0;
    	 learntWords=0;
    	
    	String[] words;
       	try {
        	int id =getResources().getIdentifier(topic, "array", getPackageName());
        	words=getResources().getStringArray(id);

        		
        	if (words==null){
        		return;
        	}
		} catch (Exception e) {
			System.out.println("array "+topic+" was not found! /n");
			return ;
		}
    	
    	int length = words.length;
    	wordsToLearn = new ArrayList<Integer>();
      	points = new ArrayList<Integer>();
      	// Three words, for example, give wordsToLearn [0, 1, 2] and points [0, 0, 0].
      	for (int i=0;i<length ;i++){
      		wordsToLearn.add(i);
      		points.add(0);
      	}
    }
    
    //You completed this quiz
    private void endlesson(){
    	
    	// Zeroing the counter lets "learn one more" start a new lesson at card 1; the true flag
    	// makes a restart after onStop generate a new card instead of redrawing the old one.
    	wordsCounter=0;
    	mistake = true;

		
    	// With no words left the first option is a reset of the topic rather than another lesson.
    	if (wordsToLearn==null || wordsToLearn.size()==0){
       			
       			
    			final CharSequence[] items = {getString(R.string.reset), getString(R.string.selectAnotherGroup),getString(R.string.goToMainMenu)};

    			AlertDialog.Builder builder = new AlertDialog.Builder(learn.this);
    			builder.setTitle(getString(R.string.lessonLeant));
    			builder.setItems(items, new DialogInterface.OnClickListener() {
    			    public void onClick(DialogInterface dialog, int item) {
    			        switch (item){
    			        case 0://reset
    			        	// reset refills both lists from the array before generateCard reads
    			        	// them.
    			        	reset();
    			        	generateCard();
    			        	break;
    			        case 1: // choose another group
    			        	Intent myIntent= new Intent(learn.this, groupforlearn.class);
    					startActivity(myIntent);
    					finish();
    			        	break;
    			        case 2: // go to main menu
    			        	Intent myIntent2 =new Intent(learn.this,start.class);
    					startActivity(myIntent2);
    					finish();
    			        	break;
    			        }
    			    }
    			});
    			builder.show();
       			return;
       	}
    	
    	final CharSequence[] items = {getString(R.string.learnOneMore), getString(R.string.selectAnotherGroup),getString(R.string.goToMainMenu)};

		AlertDialog.Builder builder = new AlertDialog.Builder(learn.this);
		builder.setTitle(getString(R.string.lessonFinished));
		builder.setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        switch (item){
		        case 0://learn more
		        	generateCard();
		        	break;
		        case 1: // choose another group
		        	Intent myIntent= new Intent(learn.this, groupforlearn.class);
				startActivity(myIntent);
				finish();
		        	break;
		        case 2: // go to main menu
		        	Intent myIntent2 =new Intent(learn.this,start.class);
				startActivity(myIntent2);
				finish();
		        	break;
		        }
		    }
		});
		builder.show();
    }
    
    //save current parameters
    private void saveAll(){
    	int i;
    	// Keys without a prefix hold the current card and counters; the two lists are prefixed
    	// with the topic so each topic keeps its own progress. The "topic" key is not written
    	// here, only read by loadparams.
    	SharedPreferences settings = getSharedPreferences(Parameters.getPackage(learn.this),MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("answer", answer);
    	editor.putBoolean("exercise2", false); //quiz
    	editor.putBoolean("mistake", mistake);
    	editor.putInt("answerNumber", answerNumber);
    	editor.putInt("wordsCounter", wordsCounter);
    	editor.putInt("randword0", randWordNumbers.get(0));
    	editor.putInt("randword1", randWordNumbers.get(1));
    	editor.putInt("randword2", randWordNumbers.get(2));
    	editor.putInt("randword3", randWordNumbers.get(3));
    	editor.putInt("learntWords", learntWords);
    	editor.putInt("answerImageId", answerImageId);
        
    	//save linst of numbers not yet learnt
    	if (wordsToLearn!=null){
    		// Each number is followed by a space, so [3, 7] becomes "3 7 " and an empty list is
    		// saved as an empty string.
    		String wordsToLearnString = "";
    		for (i=0;i<wordsToLearn.size();i++){
    			wordsToLearnString=wordsToLearnString+wordsToLearn.get(i).toString()+" ";
    		}
    		editor.putString(topic+"wordsToLearnString",wordsToLearnString);
    	}
    	if (points!=null){
    		String pointsString = "";
    		for (i=0;i<points.size();i++){
    			pointsString=pointsString+points.get(i).toString()+" ";
    		}
    		editor.putString(topic+"pointsString", pointsString);
    	}
    	// commit writes synchronously, so the values are stored before this method returns.
    	editor.commit();
    }



    
  //load current parameters
    private void loadparams(){
    	// Always four entries, even on first start when all default to 0, so initiate's loop and
    	// saveAll's get(0) to get(3) each find a slot.
    	randWordNumbers=new ArrayList<Integer>();
        SharedPreferences settings = getSharedPreferences(Parameters.getPackage(learn.this),MODE_PRIVATE);
    	topic = settings.getString("topic", "category1");
    	answer = settings.getString("answer", "");
    	mistake = settings.getBoolean("mistake", false);
    	answerNumber = settings.getInt("answerNumber", 0);
    	wordsCounter = settings.getInt("wordsCounter", 0);
    	randWordNumbers.add(settings.getInt("randword0", 0));
    	randWordNumbers.add(settings.getInt("randword1", 0));
    	randWordNumbers.add(settings.getInt("randword2", 0));
    	randWordNumbers.add(settings.getInt("randword3", 0));
    	learntWords=settings.getInt("learntWords", 0);
        answerImageId = settings.getInt("answerImageId", 0);
    	
    	//load list of words and points
        String wordsToLearnString=settings.getString(topic+"wordsToLearnString", null);
    	if ((wordsToLearnString!=null)&&(wordsToLearnString.length()>0)){
        	wordsToLearn=new ArrayList<Integer>();
        	// split drops trailing empty strings, so "3 7 " gives ["3", "7"].
        	String[] data = wordsToLearnString.split(" ");
        	for (int i=0;i<data.length;i++){
        		wordsToLearn.add(Integer.parseInt(data[i]));
        	}
        }
        String pointsString=settings.getString(topic+"pointsString", null);
    	if ((pointsString!=null)&&(pointsString.length()>0)){
    		points=new ArrayList<Integer>();
    		String lineData[] = pointsString.split(" ");
			for (int i=0;i<lineData.length;i++){
				points.add(Integer.parseInt(lineData[i]));
			}
    	}
    	

    	// No saved list for this topic means a first visit and a full reset; an empty saved string
    	// means every word was learnt, so wordsToLearn stays null and generateCard shows the
    	// all-learnt dialog; otherwise the parsed list is kept.
    	if (wordsToLearnString==null){
    		reset();
    	}else{
    		if (wordsToLearnString.length()!=0){
    			if (wordsToLearn==null) reset();
    		}
    	}
    	
    }


    
    @Override
    protected void onStop() {
        super.onStop();
        // Saving here keeps progress whenever the activity stops, including after each finish()
        // call above.
        saveAll();

    }
    
  //go to choose for quiz instead of main menu on back
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat check lets only the first press act, so holding Back does not start several
        // group screens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

        	Intent myIntent =new Intent(this,groupforlearn.class);
			startActivity(myIntent);
			finish();
        }
        // Only Back is consumed here; other keys, such as volume, get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
  public void onDestroy() {
      // Don't forget to shutdown!
      if (mTts != null) {
          // stop cuts any speech in progress before shutdown releases the engine created in
          // onCreate.
          mTts.stop();
          mTts.shutdown();
      }

      super.onDestroy();
  }
    
    
	@Override
	public void onInit(int status) {
        // Called once the engine from onCreate is ready; an unsupported language or failed setup
        // is only logged, and the sound button stays active.
        if (status == TextToSpeech.SUCCESS) {

            int result = mTts.setLanguage(Parameters.language);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("Speech generation falied", "Language is not available.");
            }

        } else {
                Log.e("Speech generation falied", "Could not initialize TextToSpeech.");
        	}
		
	}
    
    
    
}
