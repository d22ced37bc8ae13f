package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * GameStatisticsActivity, opened from the score sheet's main menu on the won game (Ann's home run,
 * Bob out at 1st).
 */
@RunWith(RobolectricTestRunner.class)
public class GameStatisticsActivityTest {

	private static GameStatisticsActivity open(GameActivity game_activity) {
		GameStatisticsActivity game_statistics_activity = ViewingSteps.gameMenu(game_activity, "Statistics", GameStatisticsActivity.class);
		ViewingSteps.waitForCard(game_statistics_activity, R.id.game_stats_messages_cardview);
		return game_statistics_activity;
	}

	private static String text(GameStatisticsActivity game_statistics_activity, int id_int) {
		return ((TextView) game_statistics_activity.findViewById(id_int)).getText().toString();
	}

	/** The heights of the bar chart's 15 bars, left to right. */
	private static ArrayList<Integer> bars(GameStatisticsActivity game_statistics_activity) {
		GraphView graphview = game_statistics_activity.findViewById(R.id.game_stats_grapview);
		ArrayList<Integer> bars_arraylist = new ArrayList<Integer>();
		Iterator<DataPoint> iterator = ((BarGraphSeries<DataPoint>) graphview.getSeries().get(0)).getValues(0, 15);
		while (iterator.hasNext()) {
			bars_arraylist.add((int) iterator.next().getY());
		}
		return bars_arraylist;
	}

	/** The game's totals, its averages per innings, and the bars of every count. */
	@Test
	public void statisticsShowTotalsAveragesAndBarsGameStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameStatisticsActivity game_statistics_activity = open(ViewingSteps.wonGame(home_activity));

		assertEquals("Run avg/inn: 1.0", text(game_statistics_activity, R.id.game_stats_run_per_innings_textview));
		assertEquals("HR avg/inn: 1.0", text(game_statistics_activity, R.id.game_stats_home_run_per_innings_textview));
		assertEquals("1B avg/inn: 0.0", text(game_statistics_activity, R.id.game_stats_1st_per_innings_textview));
		assertEquals(" 1 - Runs (total)", text(game_statistics_activity, R.id.game_stats_runs_textview));
		assertEquals(" 1 - Home runs", text(game_statistics_activity, R.id.game_stats_home_runs_textview));
		assertEquals(" 1 - Outs (total)", text(game_statistics_activity, R.id.game_stats_outs_total_textview));
		assertEquals(" 1 - Out at base", text(game_statistics_activity, R.id.game_stats_outs_base_textview));
		assertEquals(" 0 - Caught out", text(game_statistics_activity, R.id.game_stats_outs_caught_textview));
		assertEquals(" 2 - At bat", text(game_statistics_activity, R.id.game_stats_at_bat_textview));
		// runs, home runs, outs, run outs, caught, struck out, out at base, RBI, BB, at bat, balls,
		// strikes, 1st, 2nd, 3rd
		assertEquals("[1, 1, 1, 0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0]", bars(game_statistics_activity).toString());
		assertEquals(View.VISIBLE, game_statistics_activity.findViewById(R.id.game_stats_chart_relativelayout).getVisibility());
	}

	/** The pie chart draws each count in its colour of the key: at bat, a third of the counts, last. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieSlicesTakeTheKeyColoursGameStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameStatisticsActivity game_statistics_activity = open(ViewingSteps.wonGame(home_activity));

		// slices run clockwise from three o'clock: runs, home runs, outs and out at base a sixth
		// each, then at bat from 240 to 360 degrees; the ring is read at 300 degrees
		assertRingColour(game_statistics_activity, 300, R.id.game_stats_at_bat_textview);
		// and runs, from 0 to 60 degrees, in green
		assertRingColour(game_statistics_activity, 30, R.id.game_stats_runs_textview);
	}

	/** On a small screen the centre disc leaves the ring showing. */
	@Test
	@Config(qualifiers = "small")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieSlicesShowOnASmallScreenGameStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameStatisticsActivity game_statistics_activity = open(ViewingSteps.wonGame(home_activity));

		assertRingColour(game_statistics_activity, 30, R.id.game_stats_runs_textview);
	}

	/** The pie's ring, 10 px inside its edge at the angle, has the colour of the key's count. */
	private static void assertRingColour(GameStatisticsActivity game_statistics_activity, int degrees_int, int key_id_int) {
		View pie_view = game_statistics_activity.findViewById(R.id.game_stats_piechartcanvasview);
		Bitmap bitmap = Bitmap.createBitmap(pie_view.getWidth(), pie_view.getHeight(), Bitmap.Config.ARGB_8888);
		pie_view.draw(new Canvas(bitmap));
		double radius_double = pie_view.getWidth() / 2.0 - 10;
		int x_int = (int) (pie_view.getWidth() / 2.0 + radius_double * Math.cos(Math.toRadians(degrees_int)));
		int y_int = (int) (pie_view.getWidth() / 2.0 + radius_double * Math.sin(Math.toRadians(degrees_int)));
		int key_colour_int = ((ColorDrawable) game_statistics_activity.findViewById(key_id_int).getBackground()).getColor();
		assertEquals(Integer.toHexString(key_colour_int), Integer.toHexString(bitmap.getPixel(x_int, y_int)));
	}

	/** Untick a series: its bar drops, the choice is saved and shown again next time. */
	@Test
	public void chosenSeriesIsSavedAndShownAgainGameStatisticsActivity() throws Exception {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameActivity game_activity = ViewingSteps.wonGame(home_activity);
		GameStatisticsActivity game_statistics_activity = open(game_activity);
		Ui.click(game_statistics_activity, R.id.game_stats_key_imageview);
		Ui.click(game_statistics_activity, R.id.game_stats_runs_checkbox);

		// the total stays, the bar goes
		assertEquals(" 1 - Runs (total)", text(game_statistics_activity, R.id.game_stats_runs_textview));
		assertEquals(0, (int) bars(game_statistics_activity).get(0));
		assertEquals(1, (int) bars(game_statistics_activity).get(1));
		File settings_file = new File(game_statistics_activity.getFilesDir(), "general_settings.dat");
		assertTrue(Files.readAllLines(settings_file.toPath()).contains("<GAME_RUNS_DATA>false"));
		assertTrue(Files.readAllLines(settings_file.toPath()).contains("<GAME_HOME_RUNS_DATA>true"));

		ViewingSteps.leave(game_statistics_activity, R.id.game_stats_back_imageview);
		Ui.back(game_statistics_activity, game_activity);
		GameStatisticsActivity next_statistics_activity = open(game_activity);
		assertFalse(((CheckBox) next_statistics_activity.findViewById(R.id.game_stats_runs_checkbox)).isChecked());
		assertTrue(((CheckBox) next_statistics_activity.findViewById(R.id.game_stats_home_runs_checkbox)).isChecked());
		assertEquals(0, (int) bars(next_statistics_activity).get(0));
	}

	/** The key icon shows the key instead of the charts, the chart icon the charts again. */
	@Test
	public void keyAndChartIconsSwapThePagesGameStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameStatisticsActivity game_statistics_activity = open(ViewingSteps.wonGame(home_activity));

		Ui.click(game_statistics_activity, R.id.game_stats_key_imageview);
		assertEquals(View.VISIBLE, game_statistics_activity.findViewById(R.id.game_stats_key_relativelayout).getVisibility());
		assertEquals(View.INVISIBLE, game_statistics_activity.findViewById(R.id.game_stats_chart_relativelayout).getVisibility());
		assertTrue(Ui.texts(game_statistics_activity).contains(" 2 - At bat"));
		Ui.click(game_statistics_activity, R.id.game_stats_chart_imageview);
		assertEquals(View.INVISIBLE, game_statistics_activity.findViewById(R.id.game_stats_key_relativelayout).getVisibility());
		assertEquals(View.VISIBLE, game_statistics_activity.findViewById(R.id.game_stats_chart_relativelayout).getVisibility());
	}

	/** The back arrow returns result 1 to the score sheet. */
	@Test
	public void backArrowReturnsToTheScoreSheetGameStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlaySteps.startGame(game_activity);
		GameStatisticsActivity game_statistics_activity = open(game_activity);

		assertEquals(" 0 - At bat", text(game_statistics_activity, R.id.game_stats_at_bat_textview));
		assertEquals("Run avg/inn: 0", text(game_statistics_activity, R.id.game_stats_run_per_innings_textview));
		ViewingSteps.leave(game_statistics_activity, R.id.game_stats_back_imageview);
		assertEquals(1, shadowOf(game_statistics_activity).getResultCode());
		Ui.back(game_statistics_activity, game_activity);
		assertTrue(!Ui.texts(game_activity).contains("Loading statistics\n\nPlease wait ..."));
	}
}
