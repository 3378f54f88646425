/*
 * Checks the data every quiz relies on: for each of the six topics, the word and image arrays have
 * equal length, there are at least four words for a card's four choices, no word repeats, and each
 * image name resolves to a drawable.
 */
package com.melvozo.learn.german.trial;

import static com.melvozo.learn.german.trial.AppFlow.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

	@Test
	public void everyTopicHasDistinctWordsEachWithItsPicture() {
		for (int k = 1; k <= 6; k++) {
			String[] words = array("category" + k), images = array("image_category" + k);
			assertEquals(words.length, images.length);
			assertTrue(words.length >= 4);
			assertEquals(words.length, new HashSet<String>(Arrays.asList(words)).size());
			for (String image : images)
				assertTrue(image, drawable(image) > 0);
		}
	}
}
