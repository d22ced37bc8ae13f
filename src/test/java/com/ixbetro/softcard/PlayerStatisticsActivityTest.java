/*
 * Checks PlayerStatisticsActivity's totals, averages, graph lines and saved settings against games
 * built by ViewingSteps, GameSteps and ScoreSteps. The screen is reached two ways: fromPlayerList
 * through a long press on the player's tile, and fromScoreSheet through a player's menu on the
 * game screen. Both wait for the messages card before returning. text, series and points read what
 * the screen shows, and settings reads general_settings.dat, where the screen keeps the date range
 * and the chosen lines. Each test then picks dates or lines, taps the graph or leaves, and
 * compares.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PlayerStatisticsActivity, opened from the player list and from the score sheet, on the won game
 * (Ann's home run, Bob out at 1st, 14/03/2026) and the lost game (Bob's double, 20/04/2026).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatisticsActivityTest {

	private static PlayerStatisticsActivity fromPlayerList(HomeActivity home_activity, String forename) {
		PlayerListActivity player_list_activity = ViewingSteps.homeMenu(home_activity, "List players", PlayerListActivity.class);
		// The tile is picked by the forename alone.
		ViewingSteps.longClickRow(player_list_activity, R.id.player_list_gridview, forename);
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Statistics");
		PlayerStatisticsActivity player_statistics_activity = Ui.next(player_list_activity, PlayerStatisticsActivity.class).get();
		// ViewingSteps.waitForCard is called on the messages card before any figure is read.
		ViewingSteps.waitForCard(player_statistics_activity, R.id.player_stats_messages_cardview);
		return player_statistics_activity;
	}

	private static PlayerStatisticsActivity fromScoreSheet(GameActivity game_activity, int slot_int) {
		// Each player slot of the score sheet has its own menu button, found by name at run time,
		// so slot 1 asks for the id game_players_menu_1. getIdentifier gives 0 for a name that
		// does not exist.
		Ui.click(game_activity, game_activity.getResources().getIdentifier("game_players_menu_" + slot_int, "id", game_activity.getPackageName()));
		Ui.clickRow(game_activity, R.id.game_options_menu_listview, "Player statistics");
		PlayerStatisticsActivity player_statistics_activity = Ui.next(game_activity, PlayerStatisticsActivity.class).get();
		ViewingSteps.waitForCard(player_statistics_activity, R.id.player_stats_messages_cardview);
		return player_statistics_activity;
	}

	private static String text(PlayerStatisticsActivity player_statistics_activity, int id_int) {
		return ((TextView) player_statistics_activity.findViewById(id_int)).getText().toString();
	}

	private static List<?> series(PlayerStatisticsActivity player_statistics_activity) {
		// getSeries lists the graph's lines in the order they were added, and the tests pick lines
		// by that index.
		return ((GraphView) player_statistics_activity.findViewById(R.id.player_stats_graphview)).getSeries();
	}

	/** The points of a line of the graph, as "x:y". */
	private static ArrayList<String> points(PlayerStatisticsActivity player_statistics_activity, int series_int) {
		// The cast expects a LineGraphSeries of DataPoint. The x range 0 to 1000 reaches past
		// every game these tests make, since x counts games from 0.
		Iterator<DataPoint> iterator = ((LineGraphSeries<DataPoint>) series(player_statistics_activity).get(series_int)).getValues(0, 1000);
		ArrayList<String> points_arraylist = new ArrayList<String>();
		while (iterator.hasNext()) {
			DataPoint data_point = iterator.next();
			// Both coordinates are cut to whole numbers, so a value of 1.0 reads as "1".
			points_arraylist.add((int) data_point.getX() + ":" + (int) data_point.getY());
		}
		return points_arraylist;
	}

	private static List<String> settings(PlayerStatisticsActivity player_statistics_activity) throws Exception {
		// Each setting is its own line of the form "<TAG>value", so the tests look for whole
		// lines.
		return Files.readAllLines(new File(player_statistics_activity.getFilesDir(), "general_settings.dat").toPath());
	}

	/** Bob's figures over both games, from the player list, and a line per count on the graph. */
	@Test
	public void figuresOverBothGamesFromThePlayerListPlayerStatisticsActivity() {
		PlayerStatisticsActivity player_statistics_activity = fromPlayerList(ViewingSteps.hawksWithTwoGames(), "Bob");

		assertEquals("Bob Ray", text(player_statistics_activity, R.id.player_stats_title_textview));
		assertEquals(" 0 - Runs (total)", text(player_statistics_activity, R.id.player_stats_runs_textview));
		assertEquals(" 1 - Outs (total)", text(player_statistics_activity, R.id.player_stats_outs_total_textview));
		assertEquals(" 1 - Out at base", text(player_statistics_activity, R.id.player_stats_outs_base_textview));
		assertEquals(" 1 - 2nd base", text(player_statistics_activity, R.id.player_stats_2nd_base_textview));
		assertEquals(" 2 - At bat", text(player_statistics_activity, R.id.player_stats_at_bat_textview));
		// Bob has 0 runs, 1 out and 2 at bats over 2 games. That gives 0 / 2 = 0.0 runs per at
		// bat, 1 / 2 = 0.5 outs per at bat and 1 / 2 = 0.5 outs per game.
		assertEquals("Run avg/at bat: 0.0", text(player_statistics_activity, R.id.player_stats_run_at_bat_textview));
		assertEquals("Out avg/at bat: 0.5", text(player_statistics_activity, R.id.player_stats_out_at_bat_textview));
		assertEquals("Out avg/game: 0.5", text(player_statistics_activity, R.id.player_stats_out_per_game_textview));
		// fifteen lines, game by game from the origin: outs, then 2nd base
		assertEquals(15, series(player_statistics_activity).size());
		// Points hold each game's own count, not a running total: one out in game 1 and none in
		// game 2, so y goes to 1 and back to 0.
		assertEquals("[0:0, 1:1, 2:0]", points(player_statistics_activity, 2).toString());
		assertEquals("[0:0, 1:0, 2:1]", points(player_statistics_activity, 10).toString());
	}

	/** From the score sheet: a game counts for Ann when she is on its started roster, even without a turn at bat. */
	@Test
	public void gamesOnTheRosterCountFromTheScoreSheetPlayerStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		ViewingSteps.closeGame(ViewingSteps.wonGame(home_activity), home_activity);
		// The won game is closed first, so the statistics come from the lost game's sheet, where
		// slot 1 is Ann.
		PlayerStatisticsActivity player_statistics_activity = fromScoreSheet(ViewingSteps.lostGame(home_activity), 1);

		assertEquals("Ann Lee", text(player_statistics_activity, R.id.player_stats_title_textview));
		assertEquals(" 1 - Runs (total)", text(player_statistics_activity, R.id.player_stats_runs_textview));
		assertEquals(" 1 - Home runs", text(player_statistics_activity, R.id.player_stats_home_runs_textview));
		assertEquals(" 1 - At bat", text(player_statistics_activity, R.id.player_stats_at_bat_textview));
		// Ann batted once, in the won game, yet both games count: 1 run / 1 at bat = 1.0, while 1
		// run / 2 games = 0.5 and 1 home run / 2 games = 0.5.
		assertEquals("Run avg/at bat: 1.0", text(player_statistics_activity, R.id.player_stats_run_at_bat_textview));
		assertEquals("Run avg/game: 0.5", text(player_statistics_activity, R.id.player_stats_run_per_game_textview));
		assertEquals("HR avg/game: 0.5", text(player_statistics_activity, R.id.player_stats_hr_per_game_textview));
	}

	/** April 2026 on: only the April game counts; the range is saved and shown again next time. */
	@Test
	public void dateRangeFiltersGamesAndIsSavedPlayerStatisticsActivity() throws Exception {
		HomeActivity home_activity = ViewingSteps.hawksWithTwoGames();
		PlayerStatisticsActivity player_statistics_activity = fromPlayerList(home_activity, "Bob");
		// The start month is disabled while the All box is ticked, which is how the screen opens
		// here.
		assertFalse(player_statistics_activity.findViewById(R.id.player_stats_start_month_value_textview).isEnabled());

		// Unticking All turns the date pickers on.
		Ui.click(player_statistics_activity, R.id.player_stats_all_checkbox);
		assertTrue(player_statistics_activity.findViewById(R.id.player_stats_start_month_value_textview).isEnabled());
		Ui.click(player_statistics_activity, R.id.player_stats_start_month_value_textview);
		Ui.clickRow(player_statistics_activity, R.id.player_stats_date_list_listview, "April");
		Ui.click(player_statistics_activity, R.id.player_stats_start_year_value_textview);
		Ui.clickRow(player_statistics_activity, R.id.player_stats_date_list_listview, "2026");

		// The month list's row "April" shows as "Apr".
		assertEquals("Apr", text(player_statistics_activity, R.id.player_stats_start_month_value_textview));
		assertEquals("2026", text(player_statistics_activity, R.id.player_stats_start_year_value_textview));
		// From April 2026 on, only the 20/04/2026 game is left: one at bat, the double, and no
		// out.
		assertEquals(" 1 - At bat", text(player_statistics_activity, R.id.player_stats_at_bat_textview));
		assertEquals(" 0 - Outs (total)", text(player_statistics_activity, R.id.player_stats_outs_total_textview));
		assertEquals(" 1 - 2nd base", text(player_statistics_activity, R.id.player_stats_2nd_base_textview));
		// The 2nd base line now has a single game after the origin.
		assertEquals("[0:0, 1:1]", points(player_statistics_activity, 10).toString());
		// April is saved as 3 and 2026 as 10. This fits positions counted from January and from
		// 2016, the first year the next test shows.
		assertTrue(settings(player_statistics_activity).containsAll(Arrays.asList("<START_MONTH>3", "<START_YEAR>10", "<ALL_DATA>false")));

		// next time
		ViewingSteps.leave(player_statistics_activity, R.id.player_stats_back_imageview);
		// A new statistics screen reads the saved range back, so the box stays unticked and the
		// figures stay filtered.
		PlayerStatisticsActivity next_statistics_activity = fromPlayerList(home_activity, "Bob");
		assertEquals("Apr", text(next_statistics_activity, R.id.player_stats_start_month_value_textview));
		assertFalse(((CheckBox) next_statistics_activity.findViewById(R.id.player_stats_all_checkbox)).isChecked());
		assertEquals(" 1 - At bat", text(next_statistics_activity, R.id.player_stats_at_bat_textview));
	}

	/** A game in a year between the range's first and last year counts (Jan 2016 to Dec this year). */
	@Test
	public void gamesOfTheYearsBetweenCountPlayerStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		// A game dated 10/06/2020, with Ann Lee and Bob Ray on its roster.
		GameSteps.newGame(home_activity, "Owls", "Elm Field", "10/06/2020 10:00:00", "Ann Lee", "Bob Ray");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Owls");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setInnings(game_activity, 1, 1);
		ScoreSteps.scoreCell(game_activity, 1, 2, 2, "2B", null);
		ViewingSteps.closeGame(game_activity, home_activity);
		PlayerStatisticsActivity player_statistics_activity = fromPlayerList(home_activity, "Bob");
		Ui.click(player_statistics_activity, R.id.player_stats_all_checkbox);

		// Unticking All shows the range's first year, 2016. The 2020 game lies between it and the
		// current year, so it counts.
		assertEquals("2016", text(player_statistics_activity, R.id.player_stats_start_year_value_textview));
		assertEquals(" 1 - At bat", text(player_statistics_activity, R.id.player_stats_at_bat_textview));
		assertEquals(" 1 - 2nd base", text(player_statistics_activity, R.id.player_stats_2nd_base_textview));
		// Bob has no runs in the one game: 0 / 1 = 0.0.
		assertEquals("Run avg/game: 0.0", text(player_statistics_activity, R.id.player_stats_run_per_game_textview));
	}

	/** Unticked counts leave the graph; their totals stay; the choice is saved. */
	@Test
	public void chosenSeriesLeaveTheGraphAndAreSavedPlayerStatisticsActivity() throws Exception {
		HomeActivity home_activity = ViewingSteps.hawks();
		// Slot 2 of the won game is opened, and its statistics show one at bat.
		PlayerStatisticsActivity player_statistics_activity = fromScoreSheet(ViewingSteps.wonGame(home_activity), 2);
		Ui.click(player_statistics_activity, R.id.player_stats_key_imageview);
		Ui.click(player_statistics_activity, R.id.player_stats_runs_checkbox);
		Ui.click(player_statistics_activity, R.id.player_stats_at_bat_checkbox);

		// Two lines are unticked, so 15 less 2 leaves 13.
		assertEquals(13, series(player_statistics_activity).size());
		// The totals ignore the graph choice, so at bat still reads 1.
		assertEquals(" 1 - At bat", text(player_statistics_activity, R.id.player_stats_at_bat_textview));
		// Each unticked box is saved as false, the at-bat box under OUT_AT_BAT_DATA, and a line
		// left ticked stays true, as HOME_RUNS_DATA shows.
		assertTrue(settings(player_statistics_activity).containsAll(Arrays.asList("<RUNS_DATA>false", "<OUT_AT_BAT_DATA>false", "<HOME_RUNS_DATA>true")));
	}

	/** A tap on Bob's point of the second game shows its value in a card, which closes. */
	@Test
	public void tapOnADataPointShowsItsValuePlayerStatisticsActivity() {
		PlayerStatisticsActivity player_statistics_activity = fromPlayerList(ViewingSteps.hawksWithTwoGames(), "Bob");
		GraphView graphview = player_statistics_activity.findViewById(R.id.player_stats_graphview);
		// the screen is drawn, then the finger goes down and up on the point (2, 1)
		graphview.draw(new Canvas(Bitmap.createBitmap(graphview.getWidth(), graphview.getHeight(), Bitmap.Config.ARGB_8888)));
		// x is the point's share of the axis times the content width, measured from the content's
		// left edge, with the axis taken to start at 0. With a maxX of 2, the point lands on the
		// right edge.
		float x_float = graphview.getGraphContentLeft() + (float) (2 / graphview.getViewport().getMaxX(false)) * graphview.getGraphContentWidth();
		// Screen y grows downward, so the share is taken up from the bottom of the content area.
		// With a maxY of 2, the point sits halfway up.
		float y_float = graphview.getGraphContentTop() + graphview.getGraphContentHeight() - (float) (1 / graphview.getViewport().getMaxY(false)) * graphview.getGraphContentHeight();
		long time_long = SystemClock.uptimeMillis();
		// A DOWN and an UP at the same spot, 50 ms apart, make a tap.
		graphview.dispatchTouchEvent(MotionEvent.obtain(time_long, time_long, MotionEvent.ACTION_DOWN, x_float, y_float, 0));
		graphview.dispatchTouchEvent(MotionEvent.obtain(time_long, time_long + 50, MotionEvent.ACTION_UP, x_float, y_float, 0));
		Ui.idle();

		// the last line through it is at bat's
		assertEquals(View.VISIBLE, player_statistics_activity.findViewById(R.id.player_stats_value_cardview).getVisibility());
		// The card names one count, "At bats", with its value 1.
		assertEquals("1 - At bats", text(player_statistics_activity, R.id.player_stats_value_textview));
		Ui.click(player_statistics_activity, R.id.player_stats_value_close_imageview);
		// Closing hides the card as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, player_statistics_activity.findViewById(R.id.player_stats_value_cardview).getVisibility());
	}

	/** The key icon shows the counts instead of the charts, the chart icon the charts again. */
	@Test
	public void keyAndChartIconsSwapThePagesPlayerStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		PlayerStatisticsActivity player_statistics_activity = fromPlayerList(home_activity, "Ann");

		Ui.click(player_statistics_activity, R.id.player_stats_key_imageview);
		// The pages swap through visibility, INVISIBLE rather than GONE, so each keeps its place
		// in the layout.
		assertEquals(View.VISIBLE, player_statistics_activity.findViewById(R.id.player_stats_key_relativelayout).getVisibility());
		assertEquals(View.INVISIBLE, player_statistics_activity.findViewById(R.id.player_stats_chart_relativelayout).getVisibility());
		assertTrue(Ui.texts(player_statistics_activity).contains(" 0 - At bat"));
		Ui.click(player_statistics_activity, R.id.player_stats_chart_imageview);
		assertEquals(View.INVISIBLE, player_statistics_activity.findViewById(R.id.player_stats_key_relativelayout).getVisibility());
		assertEquals(View.VISIBLE, player_statistics_activity.findViewById(R.id.player_stats_chart_relativelayout).getVisibility());
		// With no game counted, this average is expected to read "0" rather than "0.0".
		assertTrue(Ui.texts(player_statistics_activity).contains("Run avg/game: 0"));
	}

	/** The back arrow returns result 1 to the score sheet and forgets the loaded figures. */
	@Test
	public void backArrowReturnsToTheScoreSheetPlayerStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		// The new game is created but never started, with Ann alone on it.
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlayerStatisticsActivity player_statistics_activity = fromScoreSheet(game_activity, 1);
		assertEquals("Ann Lee", text(player_statistics_activity, R.id.player_stats_title_textview));

		ViewingSteps.leave(player_statistics_activity, R.id.player_stats_back_imageview);
		// Leaving through the back arrow gives result 1.
		assertEquals(1, shadowOf(player_statistics_activity).getResultCode());
		// The player figures held in GlobalClass are emptied once the screen is left.
		assertTrue(((GlobalClass) player_statistics_activity.getApplicationContext()).getPlayerStats().isEmpty());
		Ui.back(player_statistics_activity, game_activity);
		// The unstarted game still reads "Created" after the return.
		assertTrue(Ui.texts(game_activity).contains("Created"));
	}
}
