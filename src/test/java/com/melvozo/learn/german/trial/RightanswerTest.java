/*
 * Tests the answer screen that follows a right answer given after a wrong one: it shows the saved
 * word and picture, speaks the word, and on continue finishes and returns to the picture quiz.
 * With exercise2 set, Back from it opens the word quiz instead.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RightanswerTest {

	@Test
	public void showsSavedAnswerAndReturnsToTheQuizThatSavedIt() {
		prefs().edit().putString("topic", "category2").putBoolean("mistake", true).commit();
		learn quiz = Robolectric.setupActivity(learn.class);
		// Reuses LearnTest's arrays and card checks, which match the category2 topic seeded above.
		LearnTest card = new LearnTest();
		String[] words = card.words, images = card.images;
		int word = card.answer(quiz);
		// A wrong click first, so the right one ends the card and opens rightanswer.
		card.wrongPicture(quiz, word).performClick();
		card.rightPicture(quiz, word).performClick();

		rightanswer answer = next(quiz, rightanswer.class);
		assertEquals(words[word], text(answer, R.id.rightanswer_word));
		assertEquals(drawable(images[word]), picture(answer.findViewById(R.id.rightanswer_pict)));
		answer.findViewById(R.id.learn_answer_sound).performClick();
		assertEquals(words[word], spoken());
		answer.findViewById(R.id.learn_answer_continue).performClick();
		assertTrue(answer.isFinishing());
		next(answer, learn.class);

		prefs().edit().putBoolean("exercise2", true).commit();
		// Built straight from preferences after exercise2 is set, so the word quiz is the screen
		// Back is expected to open.
		answer = Robolectric.setupActivity(rightanswer.class);
		back(answer);
		next(answer, learnwords.class);
	}
}
