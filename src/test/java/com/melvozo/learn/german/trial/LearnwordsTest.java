/*
 * Robolectric tests for the word quiz on topic category4, the reverse of the picture quiz: a card
 * shows one picture and four different words, and is reached from the menu's main_startLesson1
 * button and the words picker. Points follow the same category4pointsString rules, read back with
 * LearnTest.savedPoints. A wrong word is struck through, greyed and made unclickable, and an empty
 * to-learn list opens the lesson-learnt dialog with reset, picker and menu choices.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnwordsTest {

	static final int[] WORDS = { R.id.learnwords_word1, R.id.learnwords_word2, R.id.learnwords_word3, R.id.learnwords_word4 };
	final String[] words = array("category4");
	final String[] images = array("image_category4");

	/** The word whose picture the card shows, after checking that it is one of four different words. */
	int answer(learnwords quiz) {
		// Scans every image and keeps the last match; if none matches, answer stays -1 and
		// words[-1] throws, failing the test.
		int answer = -1;
		for (int i = 0; i < images.length; i++)
			if (drawable(images[i]) == picture(quiz.findViewById(R.id.learnwords_pict)))
				answer = i;
		Set<String> shown = new HashSet<String>();
		for (int id : WORDS)
			shown.add(text(quiz, id));
		assertEquals(4, shown.size());
		assertTrue(shown.contains(words[answer]));
		return answer;
	}

	/**
	 * With right true this returns the view showing the asked word, with false the first view
	 * showing another word, and it throws if none fits.
	 */
	TextView word(learnwords quiz, int answer, boolean right) {
		for (int id : WORDS)
			if (text(quiz, id).equals(words[answer]) == right)
				return (TextView) quiz.findViewById(id);
		throw new AssertionError();
	}

	@Test
	public void learnByWord() {
		Activity groups = pickTopic(R.id.main_startLesson1, groupforwords.class, R.id.category4);
		assertEquals("category4", prefs().getString("topic", null));
		learnwords quiz = next(groups, learnwords.class);
		int[] expected = new int[words.length];

		int first = answer(quiz);
		word(quiz, first, true).performClick();
		expected[first] += Parameters.pointPlus;
		assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressbar)).getProgress());

		int learnt = answer(quiz);
		word(quiz, learnt, false).performClick();
		quiz.findViewById(R.id.learnwords_pict_learnt).performClick();
		chooseInDialog(0);
		// Learnt after a wrong click, confirmed with item 0, sets the word to pointDone and
		// replaces what the wrong click took off.
		expected[learnt] = Parameters.pointDone;
		assertEquals("1", text(quiz, R.id.learnwords_learnt_value));
		// the next card's words are fresh: none struck through or grey from the wrong click, each clickable
		for (int id : WORDS) {
			TextView fresh = (TextView) quiz.findViewById(id);
			// Masks the strike-through bit of the paint flags; zero means the word is drawn plain.
			assertEquals(0, fresh.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
			assertNotEquals(quiz.getResources().getColor(R.color.lightGray), fresh.getCurrentTextColor());
			assertTrue(fresh.hasOnClickListeners());
		}

		int second = answer(quiz);
		TextView wrong = word(quiz, second, false);
		wrong.performClick();
		expected[second] -= Parameters.pointMinus;
		assertTrue((wrong.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(quiz.getResources().getColor(R.color.lightGray), wrong.getCurrentTextColor());
		assertFalse(wrong.hasOnClickListeners());

		word(quiz, second, true).performClick();
		expected[second] += Parameters.pointPlus;
		assertArrayEquals(expected, LearnTest.savedPoints("category4"));
		// The learnt word's index no longer appears in the to-learn list.
		assertFalse((" " + prefs().getString("category4wordsToLearnString", null)).contains(" " + learnt + " "));
		// With exercise2 set, Back from the answer screen opens this word quiz, as RightanswerTest
		// shows.
		assertTrue(prefs().getBoolean("exercise2", false));
		next(quiz, rightanswer.class);

		learnwords again = Robolectric.setupActivity(learnwords.class);
		back(again);
		next(again, groupforwords.class);
	}

	@Test
	public void everyWordLearntOffersResetAnotherGroupOrMenu() {
		// Item 0 resets and stays in the quiz, item 1 opens the words picker, item 2 the menu.
		Class<?>[] opens = { null, groupforwords.class, start.class };
		for (int item = 0; item < 3; item++) {
			prefs().edit().putString("topic", "category4").putBoolean("mistake", true)
					.putString("category4wordsToLearnString", "").putString("category4pointsString", "100 100 100 100 ").commit();
			ActivityController<learnwords> quiz = Robolectric.buildActivity(learnwords.class).setup();
			assertEquals(quiz.get().getString(R.string.lessonLeant), shadowOf(dialog()).getTitle());
			chooseInDialog(item);
			if (opens[item] != null) {
				next(quiz.get(), opens[item].asSubclass(Activity.class));
				continue;
			}
			answer(quiz.get());
			quiz.pause().stop();
			// After reset and stop, the to-learn list again holds every word's index.
			assertEquals(words.length, prefs().getString("category4wordsToLearnString", null).trim().split(" ").length);
		}
	}
}
