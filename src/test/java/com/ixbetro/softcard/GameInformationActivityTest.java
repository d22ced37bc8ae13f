/*
 * Opens GameInformationActivity from a game's main menu, checks the teams, venue, coordinates and
 * date it shows, and checks that its back arrow returns result 1 and the score sheet drops its
 * loading card.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GameInformationActivity, opened from the score sheet's main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInformationActivityTest {

	/**
	 * Reads a label as a String, so it can be compared with assertEquals.
	 */
	private static String text(GameInformationActivity game_information_activity, int id_int) {
		return ((TextView) game_information_activity.findViewById(id_int)).getText().toString();
	}

	/** The game's teams, its venue with its coordinates and its date. */
	@Test
	public void informationShowsTeamsVenueCoordinatesAndDateGameInformationActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameActivity game_activity = ViewingSteps.wonGame(home_activity);
		GameInformationActivity game_information_activity = ViewingSteps.gameMenu(game_activity, "Information", GameInformationActivity.class);

		assertEquals("Hawks", text(game_information_activity, R.id.game_information_home_team_textview));
		assertEquals("Bears", text(game_information_activity, R.id.game_information_away_team_textview));
		assertEquals("Elm Field", text(game_information_activity, R.id.game_information_venue_textview));
		// The coordinates are shown on one line, longitude first and then latitude, after a fixed
		// prefix.
		assertEquals("Longitude/latitude: 3.25, 51.5", text(game_information_activity, R.id.game_information_venue_longitude_latitude_textview));
		// The date is shown as the same string that the game was given when it was made.
		assertEquals("14/03/2026 10:00:00", text(game_information_activity, R.id.game_information_date_textview));
	}

	/** The back arrow returns result 1 to the score sheet, which closes its progress card. */
	@Test
	public void backArrowReturnsToTheScoreSheetGameInformationActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		GameInformationActivity game_information_activity = ViewingSteps.gameMenu(game_activity, "Information", GameInformationActivity.class);

		ViewingSteps.leave(game_information_activity, R.id.game_information_back_imageview);
		assertEquals(1, shadowOf(game_information_activity).getResultCode());
		Ui.back(game_information_activity, game_activity);
		// The score sheet still shows the status "Created", because the game was never started.
		assertTrue(Ui.texts(game_activity).contains("Created"));
		// Coming back removes the "Loading information" card from the score sheet.
		assertTrue(!Ui.texts(game_activity).contains("Loading information\n\nPlease wait ..."));
	}
}
