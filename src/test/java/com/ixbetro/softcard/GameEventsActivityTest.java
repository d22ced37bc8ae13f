/*
 * Opens GameEventsActivity from a game's main menu and checks the rows of its events list and its
 * way back. Games are set up through the ViewingSteps, GameSteps, PlaySteps and ScoreSteps
 * helpers, and the menu opens the screen. The row helpers ask the list's adapter for a view at a
 * position and read the text or visibility of a child view in that row.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GameEventsActivity, opened from the score sheet's main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEventsActivityTest {

	/**
	 * Gets the view straight from the adapter with no view to reuse, so every row can be checked
	 * whether or not it is on screen, and each call builds a new view.
	 */
	private static View row(GameEventsActivity game_events_activity, int position_int) {
		ListView listview = game_events_activity.findViewById(R.id.game_events_listview);
		return listview.getAdapter().getView(position_int, null, listview);
	}

	private static String text(View row_view, int id_int) {
		return ((TextView) row_view.findViewById(id_int)).getText().toString();
	}

	/**
	 * Returns one of the View visibility constants, compared against VISIBLE or INVISIBLE.
	 */
	private static int shown(View row_view, int id_int) {
		return row_view.findViewById(id_int).getVisibility();
	}

	/** Start, the innings with the captain's home run and the out, then the end. */
	@Test
	public void eventsListStartHomeRunOutAndEndGameEventsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameActivity game_activity = ViewingSteps.wonGame(home_activity);
		GameEventsActivity game_events_activity = ViewingSteps.gameMenu(game_activity, "Game events", GameEventsActivity.class);

		ListView listview = game_events_activity.findViewById(R.id.game_events_listview);
		assertEquals(View.VISIBLE, listview.getVisibility());
		// Six rows: Start, the innings header, the home run, the out, a row with an empty innings
		// label, and End.
		assertEquals(6, listview.getAdapter().getCount());
		assertEquals("Start", text(row(game_events_activity, 0), R.id.event_start_end_textview));
		assertEquals("Innings 1", text(row(game_events_activity, 1), R.id.event_innings_textview));
		// the home run in its column on the run icon, with the captain's badge
		View home_run_view = row(game_events_activity, 2);
		assertEquals("Ann Lee", text(home_run_view, R.id.event_home_run_textview));
		// A home run fills only the home-run column and leaves the run column empty, yet the run
		// icon still shows.
		assertEquals("", text(home_run_view, R.id.event_run_textview));
		assertEquals(View.VISIBLE, shown(home_run_view, R.id.event_run_captain_textview));
		// getCreatedFromResId names the drawable resource behind the background, so the home run
		// is known to use run_black.
		assertEquals(R.drawable.run_black, shadowOf(home_run_view.findViewById(R.id.event_run_image_textview).getBackground()).getCreatedFromResId());
		// the out, no badge
		View out_view = row(game_events_activity, 3);
		assertEquals("Bob Ray", text(out_view, R.id.event_out_textview));
		assertEquals("", text(out_view, R.id.event_home_run_textview));
		assertEquals(View.INVISIBLE, shown(out_view, R.id.event_out_captain_textview));
		// Row 4 has an empty innings label.
		assertEquals("", text(row(game_events_activity, 4), R.id.event_innings_textview));
		assertEquals("End", text(row(game_events_activity, 5), R.id.event_start_end_textview));
	}

	/** A game in play: no events shows the empty message; a plain run goes to the run column, no End. */
	@Test
	public void gameInPlayShowsEmptyMessageThenRunWithoutEndGameEventsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee", "Bob Ray");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setInnings(game_activity, 1, 1);
		GameEventsActivity empty_events_activity = ViewingSteps.gameMenu(game_activity, "Game events", GameEventsActivity.class);
		// With no events the empty message shows and the list is hidden.
		assertEquals(View.VISIBLE, empty_events_activity.findViewById(R.id.game_events_empty_textview).getVisibility());
		assertEquals(View.INVISIBLE, empty_events_activity.findViewById(R.id.game_events_listview).getVisibility());
		ViewingSteps.leave(empty_events_activity, R.id.game_events_back_imageview);
		Ui.back(empty_events_activity, game_activity);

		// Bob reaches home after a single
		ScoreSteps.scoreCell(game_activity, 1, 2, 4, "1B", null);
		GameEventsActivity game_events_activity = ViewingSteps.gameMenu(game_activity, "Game events", GameEventsActivity.class);
		ListView listview = game_events_activity.findViewById(R.id.game_events_listview);
		// Three rows and no End row, because the game is still in play.
		assertEquals(3, listview.getAdapter().getCount());
		View run_view = row(game_events_activity, 2);
		assertEquals("Bob Ray", text(run_view, R.id.event_run_textview));
		assertEquals("", text(run_view, R.id.event_home_run_textview));
		assertEquals(View.INVISIBLE, shown(run_view, R.id.event_run_captain_textview));
		// A plain run uses home_black, where a home run uses run_black.
		assertEquals(R.drawable.home_black, shadowOf(run_view.findViewById(R.id.event_run_image_textview).getBackground()).getCreatedFromResId());
	}

	/** The back arrow returns result 1 to the score sheet. */
	@Test
	public void backArrowReturnsToTheScoreSheetGameEventsActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlaySteps.startGame(game_activity);
		GameEventsActivity game_events_activity = ViewingSteps.gameMenu(game_activity, "Game events", GameEventsActivity.class);

		ViewingSteps.leave(game_events_activity, R.id.game_events_back_imageview);
		// The back arrow finishes the screen with result 1.
		assertEquals(1, shadowOf(game_events_activity).getResultCode());
		Ui.back(game_events_activity, game_activity);
		assertTrue(Ui.texts(game_activity).contains("In play"));
		// After the return the score sheet no longer shows its "Loading events" card.
		assertTrue(!Ui.texts(game_activity).contains("Loading events\n\nPlease wait ..."));
	}
}
