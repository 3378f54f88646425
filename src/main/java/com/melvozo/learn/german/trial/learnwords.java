/*
 * Runs a picture-to-word quiz in which each card shows one picture and four words from the topic's
 * string array, and one of those words names the picture. onCreate restores state through
 * loadparams, then either redraws the saved card with initiate or builds a new one with
 * generateCard, which picks the word numbers and hands them to initiate for display. onClick
 * scores each tap in the points list, which is indexed by word number, and drops a word from
 * wordsToLearn once its points reach pointDone. A card with a wrong tap ends on the rightanswer
 * screen. saveAll writes the topic's progress and the current card to shared preferences in onStop
 * and before rightanswer opens; endlesson ends a lesson after wordsPerLesson cards or when no
 * words are left.
 */
package com.melvozo.learn.german.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class learnwords extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {

	String topic = "category1";
	String answer;
	/**
	 * True once a wrong word was tapped on the current card; endlesson also sets it, so a restart
	 * builds a fresh card instead of restoring the old one.
	 */
	boolean mistake = false;

	private int answerImageId;
	private Integer answerNumber;
	TextView correctText;

	/**
	 * The four word numbers of the current card, saved and restored so the same card can be
	 * redrawn.
	 */
	ArrayList<Integer> randWordNumbers;

	private ArrayList<Integer> wordsToLearn = null;
	private ArrayList<Integer> points = null;
	private int pointPlus = Parameters.pointPlus;
	private int pointMinus = Parameters.pointMinus;
	private int pointDone = Parameters.pointDone;
	private int wordsPerLesson = Parameters.wordsPerLesson;

	private int wordsCounter = 0;
	private int learntWords = 0;

	private TextToSpeech mTts;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnwords);
		Parameters.add_ads_if_needed(this);

		mTts = new TextToSpeech(this, this);

		loadparams();

		TextView text1 = (TextView) findViewById(R.id.learnwords_word1);
		text1.setOnClickListener(this);
		TextView text2 = (TextView) findViewById(R.id.learnwords_word2);
		text2.setOnClickListener(this);
		TextView text3 = (TextView) findViewById(R.id.learnwords_word3);
		text3.setOnClickListener(this);
		TextView text4 = (TextView) findViewById(R.id.learnwords_word4);
		text4.setOnClickListener(this);

		ImageView learnt = (ImageView) findViewById(R.id.learnwords_pict_learnt);
		learnt.setOnClickListener(this);

		// A saved card with no mistake is redrawn as it was; after a mistake or a finished lesson
		// a new card is built.
		if (mistake == false)
			initiate();
		else
			generateCard();
	}

	public void generateCard() {

		// An empty or missing list means every word of the topic is learnt, and endlesson then
		// offers the all-learnt choices.
		if (wordsToLearn == null || wordsToLearn.size() == 0) {
			endlesson();
			return;
		}

		// roll another word
		String[] words;

		mistake = false;

		wordsCounter++;
		// endlesson only shows a dialog, so this method goes on and a new card is built behind it,
		// with wordsCounter already back at 0.
		if (wordsCounter > wordsPerLesson)
			endlesson();

		try {
			// getIdentifier gives 0 for an unknown name, and getStringArray then throws, so a
			// missing topic array leaves the previous card on screen.
			int id = getResources().getIdentifier(topic, "array", getPackageName());
			words = getResources().getStringArray(id);

		} catch (Exception e) {
			System.out.println("array " + topic + " was not found! /n");
			return;
		}

		// -1 never equals a real word number, so slots not yet filled can't trigger the duplicate
		// check below.
		int[] randWords = new int[4];
		randWords[0] = -1;
		randWords[1] = -1;
		randWords[2] = -1;
		randWords[3] = -1;

		int i,j;
		boolean equal;

		Random rand = new Random();

		// get words

		for (i = 0; i < 4; i++) {
			equal = true;
			// Redraws until the slot differs from the other three, so the topic array must hold at
			// least four words or this loop never ends.
			while (equal) {
				// look for 4 unequal random words
				if (i == 0)
					randWords[i] = wordsToLearn.get(rand.nextInt(wordsToLearn
							.size())); // first word always from words to learn
				else
					randWords[i] = rand.nextInt(words.length); // three other
																// randomly

				equal = false;
				for (j = 0; j < 4; j++) {
					if (j != i) {
						if (randWords[i] == randWords[j]) {
							equal = true;
						}
					}
				}
			}

		}

		// put the words in random order
		randWordNumbers = new ArrayList<Integer>();
		// Inserting at a random position from 0 to size shuffles the four numbers; for example the
		// second number lands before or after the first, and the third at any of three places.
		for (i = 0; i < randWords.length; i++)
			randWordNumbers.add(rand.nextInt(randWordNumbers.size() + 1),
					randWords[i]);

		// randWords[0] is always taken from wordsToLearn, so the card always asks for a word still
		// being learnt.
		answerNumber = randWords[0];

		initiate();
	}

	private void initiate() {

		String[] words;
		String[] image_names;

		try {
			int id = getResources().getIdentifier(topic, "array", getPackageName());
			words = getResources().getStringArray(id);

			id = getResources().getIdentifier("image_" + topic, "array", getPackageName());
			image_names = getResources().getStringArray(id);

		} catch (Exception e) {
			System.out.println("array " + topic + " was not found! /n");
			return;
		}

		// answerNumber indexes both the word array and the image_<topic> array, so the two must
		// list the same words in the same order.
		answer = words[answerNumber];

		TextView[] texts = new TextView[4];
		ImageView pict = (ImageView) findViewById(R.id.learnwords_pict);

		// The id is kept in answerImageId and saved, so rightanswer can show the same picture.
		answerImageId = getResources().getIdentifier(image_names[answerNumber], "drawable", getPackageName());
		pict.setImageDrawable(getResources().getDrawable(answerImageId));

		texts[0] = (TextView) findViewById(R.id.learnwords_word1);
		texts[1] = (TextView) findViewById(R.id.learnwords_word2);
		texts[2] = (TextView) findViewById(R.id.learnwords_word3);
		texts[3] = (TextView) findViewById(R.id.learnwords_word4);

		Random rand = new Random();
		ArrayList<Integer> index = new ArrayList<Integer>();

		int i;
		int k;

		// generate random numbers
		for (i = 0; i < 4; i++) {
			// Draws until the number is new, building a random order of 0 to 3 that shuffles the
			// already shuffled words once more.
			k = rand.nextInt(4);
			while (index.contains(k)) // if such number already exist -> roll
										// another
				k = rand.nextInt(4);

			index.add(k);
		}

		for (i = 0; i < 4; i++) {
			texts[i].setText(words[randWordNumbers.get(index.get(i))]);
			// A new card undoes what a wrong choice did to this view: grey, strike-through, no listener.
			texts[i].setTextColor(getResources().getColor(R.color.black));
			texts[i].setPaintFlags(texts[i].getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			texts[i].setOnClickListener(this);

			// The correct view is found by comparing the shown text with answer, not by position.
			if (texts[i].getText().equals(answer))
				correctText = texts[i]; // this one is correct

		}

		TextView score = (TextView) findViewById(R.id.learnwords_score_value);
		TextView learnt = (TextView) findViewById(R.id.learnwords_learnt_value);
		ProgressBar progress = (ProgressBar) findViewById(R.id.progressbar);

		// The score shown belongs to the asked word, not to the whole lesson.
		score.setText(points.get(answerNumber).toString());
		learnt.setText(Integer.toString(learntWords));
		progress.setMax(wordsPerLesson);
		progress.setProgress(wordsCounter);

	}

	@Override
	public void onClick(View v) {
		int current;

		TextView text1 = (TextView) findViewById(R.id.learnwords_word1);
		TextView text2 = (TextView) findViewById(R.id.learnwords_word2);
		TextView text3 = (TextView) findViewById(R.id.learnwords_word3);
		TextView text4 = (TextView) findViewById(R.id.learnwords_word4);
		ImageView learnt = (ImageView) findViewById(R.id.learnwords_pict_learnt);

		// Only the view that holds the answer counts as correct; every other clicked view,
		// including the learnt picture, goes to the else branch.
		if (correctText.equals(v)) {
			// points added for current word

			current = points.get(answerNumber) + pointPlus;
			points.set(answerNumber, current);

			// word's learnt
			if (points.get(answerNumber) >= pointDone) {
				// answerNumber is an Integer, so remove(Object) runs and takes out the word number
				// itself, not the entry at that position.
				wordsToLearn.remove(answerNumber);
				learntWords++;
			}

			// After a wrong tap the card is saved with mistake still true, so returning here from
			// rightanswer builds a new card.
			if (mistake == true) {
				// all is cleared

				Intent myIntent = new Intent(this, rightanswer.class);
				saveAll();
				startActivity(myIntent);
				finish();

			} else
				generateCard();

		} else {

			// points taken for selected wrong
			if (text1.equals(v)) {
				current = points.get(answerNumber) - pointMinus;
				points.set(answerNumber, current);

				text1.setTextColor(getResources().getColor(R.color.lightGray));
				text1.setPaintFlags(text1.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				text1.setOnClickListener(null);

				mistake = true;

			}

			if (text2.equals(v)) {
				current = points.get(answerNumber) - pointMinus;
				points.set(answerNumber, current);

				text2.setPaintFlags(text2.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				text2.setTextColor(getResources().getColor(R.color.lightGray));
				text2.setOnClickListener(null);

				mistake = true;
			}

			if (text3.equals(v)) {
				current = points.get(answerNumber) - pointMinus;
				points.set(answerNumber, current);

				text3.setPaintFlags(text3.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				text3.setTextColor(getResources().getColor(R.color.lightGray));
				text3.setOnClickListener(null);

				mistake = true;

			}

			if (text4.equals(v)) {
				current = points.get(answerNumber) - pointMinus;
				points.set(answerNumber, current);

				text4.setPaintFlags(text4.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				text4.setTextColor(getResources().getColor(R.color.lightGray));
				text4.setOnClickListener(null);

				mistake = true;
			}

			// Lets the user mark the asked word as learnt by hand, which sets its points straight
			// to pointDone.
			if(learnt.equals(v))
			{
				CharSequence[] items = { getString(R.string.yes), getString(R.string.no) };   

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.wordLearnt));
				builder.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						
						switch (item) {
						case 0:

							points.set(answerNumber, pointDone);
							wordsToLearn.remove(answerNumber);
							learntWords++;
							generateCard();
							break;
						case 1:
							
							break;

						}

						}
					});

				builder.show();
			}

		}

	}

	/**
	 * Starts the topic over: every word number from 0 to length-1 goes back into wordsToLearn with
	 * 0 points, and both counters are cleared.
	 */
	private void reset() {

		// Lists are emptied first, so a failed array lookup still leaves empty lists and the next
		// generateCard ends in endlesson.
		wordsToLearn = new ArrayList<Integer>();
		points = new ArrayList<Integer>();

		wordsCounter = 0;
		learntWords = 0;

		String[] words;

		try {
			int id = getResources().getIdentifier(topic, "array", getPackageName());
			words = getResources().getStringArray(id);

			if (words == null)
				return;

		} catch (Exception e) {
			System.out.println("array " + topic + " was not found! /n");
			return;
		}

		int j;
		int length = words.length;

		wordsToLearn = new ArrayList<Integer>();
		points = new ArrayList<Integer>();

		for (j = 0; j < length; j++) {
			wordsToLearn.add(j);
			points.add(0);
		}

	}

	private void endlesson() {

		wordsCounter = 0;

		// Marks the lesson as ended so onCreate builds a new card after a restart.
		mistake = true;

		// All words learnt offers a reset of the topic; otherwise the first choice starts one more
		// lesson with the words left.
		if (wordsToLearn == null || wordsToLearn.size() == 0) {
			// learnt all of this category
			CharSequence[] items = { getString(R.string.reset), getString(R.string.selectAnotherGroup),
					getString(R.string.goToMainMenu) };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.lessonLeant));
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item) {

					switch (item) {
					case 0: // reset and learn more
						reset();
						generateCard();
						break;
					case 1:
						Intent myIntent = new Intent(learnwords.this,
								groupforwords.class);
						startActivity(myIntent);
						finish();
						break;
					case 2:
						Intent startIntent = new Intent(learnwords.this, start.class);
						startActivity(startIntent);
						finish();
						break;
					}

				}
			});
			builder.show();
		} else {
			// not all words are learnt
			CharSequence[] items = { getString(R.string.learnOneMore), getString(R.string.selectAnotherGroup),
					getString(R.string.goToMainMenu) };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.lessonFinished));
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item) {

					switch (item) {
					case 0: // learn one more lesson
						generateCard();
						break;
					case 1:
						Intent myIntent = new Intent(learnwords.this,
								groupforwords.class);
						startActivity(myIntent);
						finish();
						break;
					case 2:
						Intent startIntent = new Intent(learnwords.this, start.class);
						startActivity(startIntent);
						finish();
						break;
					}
				}
			});

			builder.show();
		}

	}

	private void saveAll() {

		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		int i;

		// Tells rightanswer to return to this exercise.
		editor.putBoolean("exercise2", true);

		editor.putString("answer", answer);
		editor.putBoolean("mistake", mistake);
		editor.putInt("answerNumber", answerNumber);
		editor.putInt("wordsCounter", wordsCounter);

		editor.putInt("randword0", randWordNumbers.get(0));
		editor.putInt("randword1", randWordNumbers.get(1));
		editor.putInt("randword2", randWordNumbers.get(2));
		editor.putInt("randword3", randWordNumbers.get(3));
		editor.putInt("learntWords", learntWords);
		editor.putInt("answerImageId", answerImageId);

		// points - arraylist is saved as string into settings ("1 2 3 ") also for
		// words left to learn
		String wordsToLearnString = "";
		if (wordsToLearn != null) {

			for (i = 0; i < wordsToLearn.size(); i++)
				wordsToLearnString += wordsToLearn.get(i).toString() + " ";

			// The word and point lists are keyed by topic, so each topic keeps its own progress,
			// while the card keys above are shared by all topics.
			editor.putString(topic + "wordsToLearnString", wordsToLearnString);
		}

		String pointsString = "";
		if (points != null) {
			for (i = 0; i < points.size(); i++)
				pointsString += points.get(i).toString() + " ";
			editor.putString(topic + "pointsString", pointsString);
		}

		editor.commit();
	}

	/**
	 * Reads back what saveAll wrote; with no saved values the defaults give topic category1, no
	 * mistake and a card of word 0.
	 */
	private void loadparams() {

		int i;
		randWordNumbers = new ArrayList<Integer>();

		SharedPreferences settings = getSharedPreferences(Parameters.getPackage(this), MODE_PRIVATE);
		topic = settings.getString("topic", "category1");

		answer = settings.getString("answer", "");
		mistake = settings.getBoolean("mistake", false);
		answerNumber = settings.getInt("answerNumber", 0);
		wordsCounter = settings.getInt("wordsCounter", 0);

		randWordNumbers.add(settings.getInt("randword0", 0));
		randWordNumbers.add(settings.getInt("randword1", 0));
		randWordNumbers.add(settings.getInt("randword2", 0));
		randWordNumbers.add(settings.getInt("randword3", 0));

		learntWords = settings.getInt("learntWords", 0);
		answerImageId = settings.getInt("answerImageId", 0);

		String wordsToLearnString = settings.getString(topic + "wordsToLearnString", null);
		if (wordsToLearnString != null && wordsToLearnString.length() > 0) {
			// parse wordsToLearnString into arraylist

			wordsToLearn = new ArrayList<Integer>();
			// split drops the trailing empty string, so "3 7 12 " gives three numbers.
			String[] data = wordsToLearnString.split(" ");

			for (i = 0; i < data.length; i++)
				wordsToLearn.add(Integer.parseInt(data[i]));

		}

		String pointsString = settings.getString(topic + "pointsString", null);
		if (pointsString != null && pointsString.length() > 0) {
			// parse pointsString into arraylist

			points = new ArrayList<Integer>();
			String[] lineData = pointsString.split(" ");

			for (i = 0; i < lineData.length; i++)
				points.add(Integer.parseInt(lineData[i]));

		}
		
		// No saved list means the topic was never started, so it is filled from scratch; an empty
		// saved list means all its words are learnt, and the lists stay null.
		if (wordsToLearnString == null)
			reset();
		else if (wordsToLearnString.length() == 0 && wordsToLearn == null)
			; // all words of this topic are learnt, nothing to reset
		else if (wordsToLearn == null) {

			reset();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saving on every stop keeps the card and the progress when the screen is left by any
		// route.
		saveAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			Intent myIntent = new Intent(this, groupforwords.class);
			startActivity(myIntent);
			finish();
		}
		// Only Back is consumed here; other keys, such as volume, get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Stops any speech and releases the engine created in onCreate.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		// A failed start or an unsupported language is only logged, and the rest of the screen
		// keeps working.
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
