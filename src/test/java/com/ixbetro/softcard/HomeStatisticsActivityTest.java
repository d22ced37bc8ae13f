/*
 * Robolectric tests that build a team's games on the home screen through the ViewingSteps,
 * GameSteps, PlaySteps and Ui helpers, then open the statistics screen from the home menu. They
 * check the text of its count and rate views, the values of its bar chart, the swap between its
 * key and chart pages, and the result its back arrow returns. Each test starts from its own home
 * screen, and every read of the statistics screen comes after open has waited for its messages
 * card.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HomeStatisticsActivity, opened from the home screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStatisticsActivityTest {

	/**
	 * Opens the screen through the "Statistics" menu item, then waits for the messages card so
	 * that the assertions read the views only after that card is shown.
	 */
	private static HomeStatisticsActivity open(HomeActivity home_activity) {
		HomeStatisticsActivity home_statistics_activity = ViewingSteps.homeMenu(home_activity, "Statistics", HomeStatisticsActivity.class);
		ViewingSteps.waitForCard(home_statistics_activity, R.id.home_stats_messages_cardview);
		return home_statistics_activity;
	}

	/**
	 * Casts the found view to TextView and turns its CharSequence into a String, so it can be
	 * compared with assertEquals; an id that is not a TextView would fail the cast.
	 */
	private static String text(HomeStatisticsActivity home_statistics_activity, int id_int) {
		return ((TextView) home_statistics_activity.findViewById(id_int)).getText().toString();
	}

	/** Over the won and the lost game: the counts, the rates and the bars. */
	@Test
	public void statisticsCountTheTeamsGamesHomeStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawksWithTwoGames();
		HomeStatisticsActivity home_statistics_activity = open(home_activity);

		assertEquals(" 2 - Games", text(home_statistics_activity, R.id.home_games_count_color_textview));
		assertEquals(" 2 - Players", text(home_statistics_activity, R.id.home_players_count_color_textview));
		assertEquals(" 1 - Wins", text(home_statistics_activity, R.id.home_won_count_color_textview));
		assertEquals(" 1 - Loses", text(home_statistics_activity, R.id.home_lost_count_color_textview));
		assertEquals(" 0 - Draws", text(home_statistics_activity, R.id.home_draw_count_color_textview));
		assertEquals(" 1 - Runs", text(home_statistics_activity, R.id.home_run_count_color_textview));
		assertEquals(" 1 - Home runs", text(home_statistics_activity, R.id.home_hr_count_color_textview));
		assertEquals(" 1 - All outs", text(home_statistics_activity, R.id.home_out_count_color_textview));
		// Rates divide by the game count: 1 win over 2 games gives 50.0%, and 1 run or 1 home run
		// over 2 games gives 0.5 a game.
		assertEquals("Win rate: 50.0%", text(home_statistics_activity, R.id.home_win_rate_textview));
		assertEquals("Run avg/game: 0.5", text(home_statistics_activity, R.id.home_run_average_textview));
		assertEquals("HR avg/game: 0.5", text(home_statistics_activity, R.id.home_home_run_average_textview));
		// games, players, wins, losses, draws, home runs, runs, outs
		GraphView graphview = home_statistics_activity.findViewById(R.id.overall_stats_grapview);
		ArrayList<Integer> bars_arraylist = new ArrayList<Integer>();
		// Takes the first series on the graph as the bar series and reads the points with x from 0
		// to 8, one bar for each count in the order listed above.
		Iterator<DataPoint> iterator = ((BarGraphSeries<DataPoint>) graphview.getSeries().get(0)).getValues(0, 8);
		while (iterator.hasNext()) {
			// Casts each y value to int, so the list prints as whole numbers; runs and home runs
			// are both 1 here, so this list does not tell their order apart.
			bars_arraylist.add((int) iterator.next().getY());
		}
		assertEquals("[2, 2, 1, 1, 0, 1, 1, 1]", bars_arraylist.toString());
	}

	/** A game drawn 0-0 counts as a draw, not a win or a loss. */
	@Test
	public void drawnGameCountsAsDrawHomeStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlaySteps.startGame(game_activity);
		PlaySteps.endGame(game_activity);
		// The drawn 0-0 result is shown in a dialog, which is dismissed with its OK button before
		// the game is closed.
		assertTrue(Ui.texts(game_activity).contains("The game was drawn 0-0"));
		Ui.click(game_activity, R.id.one_button_ok_button_textview);
		ViewingSteps.closeGame(game_activity, home_activity);
		HomeStatisticsActivity home_statistics_activity = open(home_activity);

		assertEquals(" 1 - Games", text(home_statistics_activity, R.id.home_games_count_color_textview));
		assertEquals(" 0 - Wins", text(home_statistics_activity, R.id.home_won_count_color_textview));
		assertEquals(" 0 - Loses", text(home_statistics_activity, R.id.home_lost_count_color_textview));
		assertEquals(" 1 - Draws", text(home_statistics_activity, R.id.home_draw_count_color_textview));
		// 0 wins over 1 game gives 0.0%, so a draw lowers the rate just as a loss would.
		assertEquals("Win rate: 0.0%", text(home_statistics_activity, R.id.home_win_rate_textview));
	}

	/** The key icon shows the counts instead of the charts, the chart icon the charts again. */
	@Test
	public void keyAndChartIconsSwapThePagesHomeStatisticsActivity() {
		// This home screen has no games added, so the pages show the starting counts.
		HomeStatisticsActivity home_statistics_activity = open(ViewingSteps.hawks());

		assertEquals(View.INVISIBLE, home_statistics_activity.findViewById(R.id.home_stats_key_relativelayout).getVisibility());
		Ui.click(home_statistics_activity, R.id.home_stats_key_imageview);
		assertEquals(View.VISIBLE, home_statistics_activity.findViewById(R.id.home_stats_key_relativelayout).getVisibility());
		assertEquals(View.INVISIBLE, home_statistics_activity.findViewById(R.id.home_stats_content_relativelayout).getVisibility());
		// The key page still shows " 2 - Players" even though no game has been added.
		assertTrue(Ui.texts(home_statistics_activity).contains(" 2 - Players"));
		Ui.click(home_statistics_activity, R.id.home_stats_chart_imageview);
		assertEquals(View.INVISIBLE, home_statistics_activity.findViewById(R.id.home_stats_key_relativelayout).getVisibility());
		assertEquals(View.VISIBLE, home_statistics_activity.findViewById(R.id.home_stats_content_relativelayout).getVisibility());
		// With no games, the expected win rate text has no decimal place, unlike the "0.0%"
		// expected after a drawn game.
		assertTrue(Ui.texts(home_statistics_activity).contains("Win rate: 0%"));
	}

	/** The back arrow returns result 1 to the home screen, which lists its games again. */
	@Test
	public void backArrowReturnsToTheHomeScreenHomeStatisticsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		HomeStatisticsActivity home_statistics_activity = open(home_activity);

		ViewingSteps.leave(home_statistics_activity, R.id.home_stats_back_imageview);
		// Leaving by the back arrow sets result code 1 on the statistics screen before the home
		// screen takes it back.
		assertEquals(1, shadowOf(home_statistics_activity).getResultCode());
		Ui.back(home_statistics_activity, home_activity);
		assertTrue(GameSteps.tiles(home_activity).contains("Bears"));
		// After returning, the home screen lists the Bears game again and no longer shows the
		// loading message.
		assertTrue(!Ui.texts(home_activity).contains("Loading game statistics\n\nPlease wait ..."));
	}
}
