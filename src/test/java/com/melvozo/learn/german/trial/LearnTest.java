/*
 * Robolectric tests for the picture quiz on topic category2, where a card shows one word and four
 * different pictures, and clicks change that word's points in category2pointsString. A right click
 * adds Parameters.pointPlus, a wrong one subtracts pointMinus and greys that picture, and the
 * learnt button confirmed with the dialog's first item sets pointDone and drops the word from
 * category2wordsToLearnString. Several tests seed topic, mistake and those strings in preferences
 * and build learn directly, to reach states such as a finished lesson or a fully learnt topic.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnTest {

	static final int[] PICTURES = { R.id.learn_pict1, R.id.learn_pict2, R.id.learn_pict3, R.id.learn_pict4 };
	final String[] words = array("category2");
	final String[] images = array("image_category2");

	/** Opens learn on topic category2 through the menu and the picker. */
	ActivityController<learn> openQuiz() {
		Activity groups = pickTopic(R.id.main_word_to_pic, groupforlearn.class, R.id.category2);
		assertEquals("category2", prefs().getString("topic", null));
		return open(groups, learn.class);
	}

	/** The word asked, after checking that the card shows four different pictures, one its own. */
	int answer(learn quiz) {
		// indexOf returns the first equal word, which is the asked word because TopicsTest checks
		// that a topic's words are distinct.
		int answer = Arrays.asList(words).indexOf(text(quiz, R.id.learn_word));
		assertTrue(answer >= 0);
		Set<Integer> shown = new HashSet<Integer>();
		for (int id : PICTURES)
			shown.add(picture(quiz.findViewById(id)));
		// A set of size four means no picture is repeated on the card.
		assertEquals(4, shown.size());
		assertTrue(shown.contains(drawable(images[answer])));
		return answer;
	}

	View rightPicture(learn quiz, int answer) {
		for (int id : PICTURES)
			if (picture(quiz.findViewById(id)) == drawable(images[answer]))
				return quiz.findViewById(id);
		throw new AssertionError();
	}

	View wrongPicture(learn quiz, int answer) {
		for (int id : PICTURES)
			if (picture(quiz.findViewById(id)) != drawable(images[answer]))
				return quiz.findViewById(id);
		// Reachable only if all four pictures are the right one, which the size-four check in
		// answer rules out.
		throw new AssertionError();
	}

	static int[] savedPoints(String topic) {
		// Points are stored as numbers each followed by a space, so "45 -3 100 " splits to {45,
		// -3, 100}; the key must already be stored, since "" splits to one empty string and
		// parseInt throws on it.
		String[] saved = prefs().getString(topic + "pointsString", "").split(" ");
		int[] points = new int[saved.length];
		for (int i = 0; i < saved.length; i++)
			points[i] = Integer.parseInt(saved[i]);
		return points;
	}

	@Test
	public void learnByPicture() {
		learn quiz = openQuiz().get();
		// Expected points start at zero for every word, matching a topic with nothing stored yet.
		int[] expected = new int[words.length];

		int first = answer(quiz);
		rightPicture(quiz, first).performClick();
		expected[first] += Parameters.pointPlus;
		// After one answer the bar reads 2, so it counts the card now shown, starting from 1.
		assertEquals(2, ((ProgressBar) quiz.findViewById(R.id.progressbar)).getProgress());

		int second = answer(quiz);
		quiz.findViewById(R.id.learn_sound).performClick();
		assertEquals(words[second], spoken());
		View wrong = wrongPicture(quiz, second);
		wrong.performClick();
		expected[second] -= Parameters.pointMinus;
		// A wrong picture is greyed with a color filter and loses its click listener, while the
		// word stays so the user can try again.
		assertNotNull(((ImageView) wrong).getColorFilter());
		assertFalse(wrong.hasOnClickListeners());
		assertEquals(words[second], text(quiz, R.id.learn_word));

		rightPicture(quiz, second).performClick();
		expected[second] += Parameters.pointPlus;
		// The first word has +pointPlus and the second -pointMinus +pointPlus, saved by the time
		// the card closes.
		assertArrayEquals(expected, savedPoints("category2"));
		assertEquals(words[second], prefs().getString("answer", null));
		// After a wrong click on this card, the right one stores the word under answer, finishes
		// the quiz and opens rightanswer; the first card, answered without a miss, stayed in the
		// quiz.
		assertTrue(quiz.isFinishing());
		next(quiz, rightanswer.class);

		// A quiz built straight from preferences is still on category2, and Back from it returns
		// to the category picker.
		learn again = Robolectric.setupActivity(learn.class);
		back(again);
		next(again, groupforlearn.class);
	}

	@Test
	public void learntButtonSetsPointDoneAndDropsTheWord() {
		ActivityController<learn> quiz = openQuiz();
		int word = answer(quiz.get());
		wrongPicture(quiz.get(), word).performClick();
		// Learnt after a wrong click still sets pointDone, not pointDone minus pointMinus, as the
		// check below shows.
		quiz.get().findViewById(R.id.learn_pict_learnt).performClick();
		assertEquals(quiz.get().getString(R.string.wordLearnt), shadowOf(dialog()).getTitle());
		// The first item confirms: the learnt counter becomes 1 and a new card follows.
		chooseInDialog(0);
		assertEquals("1", text(quiz.get(), R.id.learn_learnt_value));
		// the next card's pictures are fresh: none greyed by the wrong click, each clickable
		for (int id : PICTURES) {
			assertNull(((ImageView) quiz.get().findViewById(id)).getColorFilter());
			assertTrue(quiz.get().findViewById(id).hasOnClickListeners());
		}
		// Stored values are read only after pause and stop.
		quiz.pause().stop();

		assertEquals(Parameters.pointDone, savedPoints("category2")[word]);
		// The leading space lets a " n " search match the first entry as well; one index remains
		// for each word still to learn, one fewer than the topic has.
		String left = " " + prefs().getString("category2wordsToLearnString", null);
		assertFalse(left.contains(" " + word + " "));
		assertEquals(words.length - 1, left.trim().split(" ").length);

		// the stored points show on the records screen: 100 of 35 x 100
		stat records = Robolectric.setupActivity(stat.class);
		// 100 / 3500 is about 2.9, so the percentage is truncated, not rounded.
		assertEquals("Progress 2 %", text(records, R.id.stat_category2));
	}

	@Test
	public void leavingAndComingBackShowsTheSameCard() {
		ActivityController<learn> quiz = openQuiz();
		int word = answer(quiz.get());
		rightPicture(quiz.get(), word).performClick();
		int next = answer(quiz.get());
		int[] shown = new int[4];
		for (int i = 0; i < 4; i++)
			shown[i] = picture(quiz.get().findViewById(PICTURES[i]));
		// The quiz is destroyed and rebuilt from preferences, so matching word and picture order
		// shows that the card itself is saved, not only the word list.
		quiz.pause().stop().destroy();

		learn back = Robolectric.setupActivity(learn.class);
		assertEquals(words[next], text(back, R.id.learn_word));
		for (int i = 0; i < 4; i++)
			assertEquals(shown[i], picture(back.findViewById(PICTURES[i])));
		assertEquals(Parameters.pointPlus, savedPoints("category2")[word]);
		// The score field shows the asked word's stored points.
		assertEquals(String.valueOf(savedPoints("category2")[next]), text(back, R.id.learn_score_value));
	}

	@Test
	public void rightAnswerAtPointDoneRemovesThatWordOnly() {
		StringBuilder points = new StringBuilder();
		for (int i = 0; i < words.length; i++)
			points.append(i == 3 || i == 7 ? Parameters.pointDone - Parameters.pointPlus : 0).append(' ');
		// Only words 3 and 7 are left to learn, so the card must ask one of them.
		prefs().edit().putString("topic", "category2").putBoolean("mistake", true)
				.putString("category2wordsToLearnString", "3 7 ").putString("category2pointsString", points.toString()).commit();
		ActivityController<learn> quiz = Robolectric.buildActivity(learn.class).setup();
		int word = answer(quiz.get());
		assertTrue(word == 3 || word == 7);
		rightPicture(quiz.get(), word).performClick();
		int other = word == 3 ? 7 : 3;
		// Even with mistake seeded as true, a right answer with no wrong click on the card goes on
		// to the other word in the same quiz.
		assertEquals(words[other], text(quiz.get(), R.id.learn_word));
		quiz.pause().stop();
		// Reaching pointDone removes only that word, leaving the other's index followed by a
		// space.
		assertEquals(other + " ", prefs().getString("category2wordsToLearnString", null));
		assertEquals(Parameters.pointDone, savedPoints("category2")[word]);
	}

	@Test
	public void lessonFinishedOffersMoreAnotherGroupOrMenu() {
		// Dialog items in order: 0 keeps the quiz running, 1 opens the group picker, 2 opens the
		// menu; null marks the item that stays.
		Class<?>[] opens = { null, groupforlearn.class, start.class };
		for (int item = 0; item < 3; item++) {
			// wordsCounter at wordsPerLesson makes the quiz open on the lesson-finished dialog;
			// preferences are reseeded each round because the previous round changed them.
			prefs().edit().putString("topic", "category2").putBoolean("mistake", true).putInt("wordsCounter", Parameters.wordsPerLesson)
					.putString("category2wordsToLearnString", "0 1 2 ").putString("category2pointsString", "0 0 0 0 ").commit();
			learn quiz = Robolectric.setupActivity(learn.class);
			assertEquals(quiz.getString(R.string.lessonFinished), shadowOf(dialog()).getTitle());
			chooseInDialog(item);
			if (opens[item] == null) {
				assertFalse(quiz.isFinishing());
				// Choosing more restarts the count, so the bar reads 1 for the first card of the
				// new lesson.
				assertEquals(1, ((ProgressBar) quiz.findViewById(R.id.progressbar)).getProgress());
				answer(quiz);
			} else {
				next(quiz, opens[item].asSubclass(Activity.class));
			}
		}
	}

	@Test
	public void lessonLearntOffersReset() {
		prefs().edit().putString("topic", "category2").putBoolean("mistake", true)
				.putString("category2wordsToLearnString", "").putString("category2pointsString", "100 100 100 100 ").commit();
		ActivityController<learn> quiz = Robolectric.buildActivity(learn.class).setup();
		assertEquals(quiz.get().getString(R.string.lessonLeant), shadowOf(dialog()).getTitle());
		chooseInDialog(0);
		answer(quiz.get());
		quiz.pause().stop();
		// Reset refills the list with every word's index and stores one point entry per word,
		// though only four were seeded.
		assertEquals(words.length, prefs().getString("category2wordsToLearnString", null).trim().split(" ").length);
		assertEquals(words.length, savedPoints("category2").length);
	}
}
