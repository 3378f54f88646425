package com.melvozo.learn.german.trial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Moves through the app as a user does: the screen a click or Back opens, dialogs, speech. */
class AppFlow {

	/** The app's preferences file, the one Parameters.getPackage names. */
	static SharedPreferences prefs() {
		// Mode 0 is private mode; a different name here would make every test read an empty store.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.melvozo.learn.german", 0);
	}

	/** Asserts that the screen the last action on from started is screen, and brings it up. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return open(from, screen).get();
	}

	/** Like next, with the screen's lifecycle at hand, to leave it and come back. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
		// Robolectric removes the intent it returns, so each start is checked once; with nothing
		// started the intent is null and the test fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen gets the app's own intent, extras included, and setup carries it through
		// create, start and resume.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Picks a topic as a user does: a menu button, then the topic's button on the picker it opens. */
	static Activity pickTopic(int menuButton, Class<? extends Activity> picker, int topicButton) {
		start menu = Robolectric.setupActivity(start.class);
		menu.findViewById(menuButton).performClick();
		Activity groups = next(menu, picker);
		groups.findViewById(topicButton).performClick();
		// This returns the picker, not the topic screen, so callers read the start the click made
		// with next(groups, ...).
		return groups;
	}

	static void back(Activity activity) {
		// Only the key-down event is sent, straight to onKeyDown, with a repeat count of 0.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void chooseInDialog(int item) {
		shadowOf(dialog()).clickOnItem(item);
	}

	static String spoken() {
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// This reads the most recently created speech engine, whichever screen made it.
		return shadowOf(tts).getLastSpokenText();
	}

	static Resources res() {
		return RuntimeEnvironment.getApplication().getResources();
	}

	/** The drawable an image view shows. */
	static int picture(View view) {
		// Only drawables loaded from a resource id, as setImageResource loads them, report that
		// id.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	static int drawable(String name) {
		// An unknown name gives 0, which TopicsTest treats as a missing picture.
		return res().getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String[] array(String name) {
		// An unknown array name gives id 0, and getStringArray then throws.
		return res().getStringArray(res().getIdentifier(name, "array", RuntimeEnvironment.getApplication().getPackageName()));
	}
}
