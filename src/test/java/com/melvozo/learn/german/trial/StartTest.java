/*
 * Tests the main menu: each button finishes it and opens its screen, the exit dialog's buy, yes
 * and no items act, and the trial check records a first start time in preferences and fails once
 * trialLength has passed. The last test sets the static Parameters.trial flag and restores it in
 * finally.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void menuOpensEachScreen() {
		// buttons[i] opens screens[i], so the two arrays must stay aligned.
		int[] buttons = { R.id.main_word_to_pic, R.id.main_startLesson1, R.id.main_dict, R.id.main_help, R.id.main_record };
		Class<?>[] screens = { groupforlearn.class, groupforwords.class, groupfordict.class, howto.class, stat.class };
		for (int i = 0; i < buttons.length; i++) {
			start menu = Robolectric.setupActivity(start.class);
			// The ad container holds exactly one child, the view added for ads.
			assertEquals(1, ((ViewGroup) menu.findViewById(R.id.admob_layout)).getChildCount());
			menu.findViewById(buttons[i]).performClick();
			assertTrue(menu.isFinishing());
			next(menu, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void exitDialogYesNoAndBuy() {
		start menu = Robolectric.setupActivity(start.class);
		menu.findViewById(R.id.main_exit).performClick();
		assertEquals("Do you want to exit?", shadowOf(dialog()).getTitle());
		assertArrayEquals(new CharSequence[] { "Buy the full version", "Yes", "No" }, shadowOf(dialog()).getItems());
		// Item 2, No, closes the dialog and keeps the menu open.
		chooseInDialog(2);
		assertFalse(dialog().isShowing());
		assertFalse(menu.isFinishing());

		// Back on the menu shows the exit dialog again, and Yes finishes the menu.
		back(menu);
		assertTrue(dialog().isShowing());
		chooseInDialog(1);
		assertTrue(menu.isFinishing());

		menu = Robolectric.setupActivity(start.class);
		back(menu);
		chooseInDialog(0);
		// Buy starts a market view intent naming the app's package and finishes the menu.
		Intent market = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market.android.com", market.getData().getHost());
		assertEquals("com.melvozo.learn.german", market.getData().getQueryParameter("id"));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void trialRunsOutOnlyAfterItsLifetime() {
		// Parameters.trial is off, so checkTrial passes without storing anything; the test then
		// turns on the menu's own trial field.
		assertFalse(Parameters.trial);
		start menu = Robolectric.setupActivity(start.class);
		assertTrue(menu.checkTrial());
		assertFalse(prefs().contains("startTime"));

		menu.trial = true;
		long before = System.currentTimeMillis();
		assertTrue(menu.checkTrial());
		// The first trial check stores firstStart false, a start time no earlier than now, and
		// trialLength as lifetime.
		assertFalse(prefs().getBoolean("firstStart", true));
		long startTime = prefs().getLong("startTime", -1);
		assertTrue(startTime >= before);
		assertEquals(Parameters.trialLength, prefs().getLong("lifetime", -1));

		// a later start keeps the first start time
		assertTrue(menu.checkTrial());
		assertEquals(startTime, prefs().getLong("startTime", -1));

		// One minute short of trialLength since start still passes; one millisecond past it fails.
		prefs().edit().putLong("startTime", System.currentTimeMillis() - Parameters.trialLength + 60000).commit();
		assertTrue(menu.checkTrial());
		prefs().edit().putLong("startTime", System.currentTimeMillis() - Parameters.trialLength - 1).commit();
		assertFalse(menu.checkTrial());
	}

	@Test
	public void expiredTrialShowsTrialOverDialog() {
		// A start time of 0 with a lifetime of 1 has long expired.
		prefs().edit().putBoolean("firstStart", false).putLong("startTime", 0).putLong("lifetime", 1).commit();
		Parameters.trial = true;
		start menu;
		try {
			menu = Robolectric.setupActivity(start.class);
		} finally {
			// The static flag is reset even if setup throws, so later tests in the same process
			// see it off.
			Parameters.trial = false;
		}
		assertEquals("The trial period is over", shadowOf(dialog()).getTitle());
		// Item 1 on the trial-over dialog finishes the menu.
		chooseInDialog(1);
		assertTrue(menu.isFinishing());
	}
}
