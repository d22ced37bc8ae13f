package com.ixbetro.softcard;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scorer's steps on the score sheet of a started game: numbering an innings column, recording a
 * plate appearance in a cell through the base panel, and entering the opponent's runs.
 */
public class ScoreSteps {

	/**
	 * Taps the header of a column (1..12) and picks "Innings n" from the innings list.
	 */
	public static void setInnings(GameActivity game_activity, int column, int innings) {
		Ui.click(game_activity, game_activity.getResources().getIdentifier("game_innings_" + column, "id", game_activity.getPackageName()));
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, innings == 0 ? "-" : "Innings " + innings);
	}

	/**
	 * Taps the opponent tile of a column (1..12) and picks the number of runs from the score list.
	 */
	public static void setOpponentRuns(GameActivity game_activity, int column, int runs) {
		Ui.click(game_activity, game_activity.getResources().getIdentifier("game_opposision_score_" + column, "id", game_activity.getPackageName()));
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "" + runs);
	}

	/**
	 * Records a plate appearance in the cell of a column (1..12) and a batting slot (1..12): taps
	 * the cell's pencil, taps the diamond until it shows the base reached (0..4), picks the base
	 * ("AB", "1B", "2B", "3B" or "HR") and the out option by its label (null leaves either as it
	 * is), and closes the panel by tapping outside it, which saves. When the save lists other
	 * runners of the innings, the scorer skips moving them.
	 */
	public static void scoreCell(GameActivity game_activity, int column, int slot, int base_reached, String base, String out) {
		openCell(game_activity, column, slot);
		tapBase(game_activity, base_reached);
		if (base != null) {
			String[] base_labels_array = {"At bat", "1st base", "2nd base", "3rd base", "Home run"};
			int base_position_int = java.util.Arrays.asList("AB", "1B", "2B", "3B", "HR").indexOf(base);
			Ui.click(game_activity, R.id.base_info_base_value_textview);
			Ui.clickRow(game_activity, R.id.game_spinner_list_listview, base_labels_array[base_position_int]);
		}
		if (out != null) {
			Ui.click(game_activity, R.id.base_info_out_value_textview);
			Ui.clickRow(game_activity, R.id.game_spinner_list_listview, out);
		}
		closeCell(game_activity);
		if (game_activity.findViewById(R.id.game_further_updates_container_relativelayout).getVisibility() == View.VISIBLE) {
			Ui.click(game_activity, R.id.game_further_updates_skip_button_textview);
		}
	}

	/**
	 * Taps the pencil of the cell of a column (1..12) and a batting slot (1..12), which opens the
	 * base panel.
	 */
	public static void openCell(GameActivity game_activity, int column, int slot) {
		Ui.click(game_activity, 777888 + (column - 1) * 12 + slot);
		if (game_activity.findViewById(R.id.game_base_horizontalscrollview).getVisibility() != View.VISIBLE) {
			throw new AssertionError("the base panel of column " + column + " slot " + slot + " did not open");
		}
	}

	/**
	 * Taps outside the open base panel, which closes and saves it; a runners dialog that the save
	 * opens stays open.
	 */
	public static void closeCell(GameActivity game_activity) {
		Ui.click(game_activity, R.id.game_content_cover);
	}

	/**
	 * Taps the open base panel's diamond until its count shows the base reached (0..4): home
	 * toggles 4 and 0, the other bases are tapped directly.
	 */
	public static void tapBase(GameActivity game_activity, int base_reached) {
		String wanted_string = base_reached == 0 ? "AB" : base_reached + "B";
		for (int tap_int = 0; tap_int < 2; tap_int++) {
			if (((android.widget.TextView) game_activity.findViewById(R.id.base_info_count_textview)).getText().toString().equals(wanted_string)) {
				return;
			}
			// the 3 by 3 grid of tap boxes: home at the top middle, then 1, 2 and 3
			float box_float = game_activity.getResources().getDimension(R.dimen.base_info_point1);
			float[][] centres_array = {{1.5f, 0.5f}, {0.5f, 1.5f}, {1.5f, 2.5f}, {2.5f, 1.5f}, {1.5f, 0.5f}};
			float[] centre_array = centres_array[base_reached];
			tap(game_activity.findViewById(R.id.base_info_canvas_view), centre_array[0] * box_float, centre_array[1] * box_float);
		}
	}

	/**
	 * A finger down and up on a point of a view.
	 */
	public static void tap(View view, float x_float, float y_float) {
		long time_long = SystemClock.uptimeMillis();
		MotionEvent down_event = MotionEvent.obtain(time_long, time_long, MotionEvent.ACTION_DOWN, x_float, y_float, 0);
		view.dispatchTouchEvent(down_event);
		MotionEvent up_event = MotionEvent.obtain(time_long, time_long + 50, MotionEvent.ACTION_UP, x_float, y_float, 0);
		view.dispatchTouchEvent(up_event);
		down_event.recycle();
		up_event.recycle();
		Ui.idle(100);
	}
}
