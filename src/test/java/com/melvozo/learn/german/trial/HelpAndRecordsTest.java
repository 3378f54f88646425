/*
 * Tests that the help screen shows its text and that Back leads to the menu, and that the records
 * screen turns each topic's stored points into a progress percentage.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndRecordsTest {

	@Test
	public void helpShowsHowToTextAndBackReturnsToMenu() {
		start menu = Robolectric.setupActivity(start.class);
		menu.findViewById(R.id.main_help).performClick();
		howto help = next(menu, howto.class);
		ArrayList<View> shown = new ArrayList<View>();
		// Exactly one visible view carries the how-to string.
		help.getWindow().getDecorView().findViewsWithText(shown, help.getString(R.string.howtoText), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).isShown());
		back(help);
		// Back finishes help as well as starting the menu.
		assertTrue(help.isFinishing());
		next(help, start.class);
	}

	@Test
	public void recordsShowSavedProgressPerTopic() {
		prefs().edit().putString("category2pointsString", "50 30 20 ").putString("category3pointsString", "300 100 ").commit();
		start menu = Robolectric.setupActivity(start.class);
		menu.findViewById(R.id.main_record).performClick();
		stat records = next(menu, stat.class);
		// The expectations fit the sum of stored points over 100 times the number of stored
		// entries, capped at 100: category2 gives 100 / 300 = 33, category3 gives 400 / 200, shown
		// as 100, and topics with nothing stored show 0.
		String[] expected = { "0", "33", "100", "0", "0", "0" };
		int[] rows = { R.id.stat_category1, R.id.stat_category2, R.id.stat_category3, R.id.stat_category4, R.id.stat_category5, R.id.stat_category6 };
		for (int i = 0; i < 6; i++)
			assertEquals("Progress " + expected[i] + " %", ((TextView) records.findViewById(rows[i])).getText().toString());
		back(records);
		next(records, start.class);
	}
}
