package com.melvozo.learn.german.trial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void menuShowsAndOpensEachScreen() {
		start activity = Robolectric.setupActivity(start.class);
		assertNotNull(activity.findViewById(R.id.admob_layout));
		int[] buttons = { R.id.main_word_to_pic, R.id.main_startLesson1, R.id.main_dict, R.id.main_help, R.id.main_record };
		Class<?>[] screens = { groupforlearn.class, groupforwords.class, groupfordict.class, howto.class, stat.class };
		for (int i = 0; i < buttons.length; i++) {
			activity = Robolectric.setupActivity(start.class);
			activity.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}
}
