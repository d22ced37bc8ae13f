package com.ixbetro.softcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A user's hands on the app under Robolectric: waiting, tapping list rows by their label,
 * answering the message card, and following the app from one screen to the next.
 */
public class Ui {

	/**
	 * Lets the main looper run what is due, and advances the clock by the given time so that the
	 * code's postDelayed steps and animations run too.
	 */
	public static void idle(long milliseconds_long) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds_long));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets the slide animations and delayed steps of a tap finish.
	 */
	public static void idle() {
		idle(3000);
	}

	/**
	 * Taps a view and waits for what the tap set going.
	 */
	public static void click(Activity activity, int id_int) {
		View view = activity.findViewById(id_int);
		if (view == null) {
			throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id_int));
		}
		view.performClick();
		idle();
	}

	/**
	 * Taps the row of a list or grid whose row view shows the label, and waits.
	 */
	public static void clickRow(Activity activity, int list_id_int, String label_string) {
		AbsListView list_view = activity.findViewById(list_id_int);
		Adapter adapter = list_view.getAdapter();
		for (int position_int = 0; position_int < adapter.getCount(); position_int++) {
			View row_view = adapter.getView(position_int, null, list_view);
			if (texts(row_view).contains(label_string)) {
				list_view.performItemClick(row_view, position_int, adapter.getItemId(position_int));
				idle();
				return;
			}
		}
		throw new AssertionError("no row '" + label_string + "' in " + texts(list_view));
	}

	/**
	 * Answers the message card's question with YES.
	 */
	public static void yes(Activity activity) {
		click(activity, R.id.two_button_yes_button_textview);
	}

	/**
	 * Answers the message card's question with NO.
	 */
	public static void no(Activity activity) {
		click(activity, R.id.two_button_no_button_textview);
	}

	/**
	 * The texts of every shown TextView below a view, in order.
	 */
	public static ArrayList<String> texts(View view) {
		ArrayList<String> texts_arraylist = new ArrayList<String>();
		collectTexts(view, texts_arraylist);
		return texts_arraylist;
	}

	/**
	 * The texts of every shown TextView of a screen.
	 */
	public static ArrayList<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collectTexts(View view, ArrayList<String> texts_arraylist) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			texts_arraylist.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int child_int = 0; child_int < ((ViewGroup) view).getChildCount(); child_int++) {
				collectTexts(((ViewGroup) view).getChildAt(child_int), texts_arraylist);
			}
		}
	}

	/**
	 * Starts the screen that the activity asked for last, with the same intent, as Android would.
	 */
	public static <T extends Activity> ActivityController<T> next(Activity activity, Class<T> activity_class) {
		ShadowActivity.IntentForResult intent_for_result = shadowOf(activity).getNextStartedActivityForResult();
		if (intent_for_result == null) {
			throw new AssertionError("no screen was started from " + activity.getClass().getSimpleName());
		}
		Intent intent = intent_for_result.intent;
		if (!activity_class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent.getComponent().getClassName());
		}
		ActivityController<T> controller = Robolectric.buildActivity(activity_class, intent).setup();
		idle();
		return controller;
	}

	/**
	 * Hands the result that a finished screen set back to the screen that started it.
	 */
	public static void back(Activity child_activity, Activity parent_activity) {
		Intent child_intent = child_activity.getIntent();
		ShadowActivity child_shadow = shadowOf(child_activity);
		shadowOf(parent_activity).receiveResult(child_intent, child_shadow.getResultCode(), child_shadow.getResultIntent());
		idle();
	}
}
