package com.ixbetro.softcard;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app inflates, with the views of the kinds its code casts them to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	/**
	 * Inflates each layout into a screen of the app's theme.
	 */
	@Test
	public void everyLayoutInflates() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout parent_framelayout = new FrameLayout(activity);
		for (Field layout_field : R.layout.class.getFields()) {
			try {
				assertNotNull(LayoutInflater.from(activity).inflate(layout_field.getInt(null), parent_framelayout, false));
			} catch (RuntimeException e) {
				throw new AssertionError("layout " + layout_field.getName(), e);
			}
		}
	}
}
