/*
 * Robolectric tests for the dictionary: they open topic category3 through the menu and the
 * dictionary picker, and check each row's word, score and picture against the category3 and
 * image_category3 arrays. They then open one entry, switch words in its gallery and hear the word
 * spoken. Scores come from the category3pointsString preference and the remembered row from
 * dictPictNumer, so the tests write those preferences and reopen the list to see the effect.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class DictTest {

	/**
	 * Read when each test instance is built; row i is expected to show words[i] and the drawable
	 * named images[i].
	 */
	final String[] words = array("category3");
	final String[] images = array("image_category3");

	/**
	 * Goes menu, picker, list as a user would, and checks that the picker stored the topic before
	 * the list starts.
	 */
	DictAction openList() {
		Activity groups = pickTopic(R.id.main_dict, groupfordict.class, R.id.category3);
		assertEquals("category3", prefs().getString("topic", null));
		return next(groups, DictAction.class);
	}

	static View row(DictAction list, int position) {
		ListView view = list.getListView();
		// Builds a fresh row with no recycled view, so the check covers the adapter's own
		// inflation, not whatever the ListView has laid out.
		return view.getAdapter().getView(position, null, view);
	}

	@Test
	public void listShowsTopicWordsPicturesAndScores() {
		DictAction list = openList();
		assertEquals(words.length, list.getListView().getAdapter().getCount());
		for (int i = 0; i < words.length; i++) {
			View row = row(list, i);
			assertEquals(words[i], ((TextView) row.findViewById(R.id.toptext)).getText().toString());
			// With no points stored, every word shows 0 %.
			assertEquals("0 %", ((TextView) row.findViewById(R.id.bottomtext)).getText().toString());
			assertEquals(drawable(images[i]), picture(row.findViewById(R.id.icon)));
		}

		// Points are space-separated, one per word in order: word 0 gets 45, word 1 gets -3 and
		// the rest 100, and each shows as that number and a percent sign, negatives included.
		StringBuilder points = new StringBuilder("45 -3 ");
		for (int i = 2; i < words.length; i++)
			points.append("100 ");
		// commit writes synchronously, so the list opened next reads these values.
		prefs().edit().putString("category3pointsString", points.toString()).putInt("dictPictNumer", 4).commit();
		list = openList();
		assertEquals("45 %", ((TextView) row(list, 0).findViewById(R.id.bottomtext)).getText().toString());
		assertEquals("-3 %", ((TextView) row(list, 1).findViewById(R.id.bottomtext)).getText().toString());
		assertEquals("100 %", ((TextView) row(list, 2).findViewById(R.id.bottomtext)).getText().toString());

		back(list);
		// Leaving the list clears the remembered row set to 4 above.
		assertEquals(0, prefs().getInt("dictPictNumer", -1));
		groupfordict groups = next(list, groupfordict.class);
		back(groups);
		next(groups, start.class);
	}

	@Test
	public void entryShowsPictureAndWordAndSpeaksIt() {
		DictAction list = openList();
		// a tap puts the device in touch mode, where the list scrolls to a row without selecting it
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// Clicking row 5 stores 5 as the remembered row before the entry opens.
		shadowOf(list.getListView()).performItemClick(5);
		assertEquals(5, prefs().getInt("dictPictNumer", -1));
		dict entry = next(list, dict.class);
		Gallery gallery = (Gallery) entry.findViewById(R.id.examplegallery);
		assertEquals(words.length, gallery.getAdapter().getCount());
		assertEquals(5, gallery.getSelectedItemPosition());
		assertEquals(words[5], text(entry, R.id.dict_word));
		assertEquals(drawable(images[5]), picture(gallery.getAdapter().getView(5, null, gallery)));

		// Clicking item 7 switches the shown word, and the sound button then speaks word 7, not
		// the word the entry opened on.
		gallery.performItemClick(null, 7, 7);
		assertEquals(words[7], text(entry, R.id.dict_word));
		entry.findViewById(R.id.dict_sound).performClick();
		assertEquals(words[7], spoken());
		// keys other than Back, such as volume, are left to the system
		assertFalse(entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

		back(entry);
		list = next(entry, DictAction.class);
		// Back from the entry reopens the list scrolled to the row it was entered from.
		assertEquals(5, list.getListView().getFirstVisiblePosition());
	}
}
