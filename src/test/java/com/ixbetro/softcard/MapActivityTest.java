package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

/**
 * The venue map, opened from a game's file options on the home screen and from the game menu, for
 * a venue at longitude -0.1276, latitude 51.5072. No map tiles come without a network; the map,
 * its centre, zoom and marker are still made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.ShadowRealZoomButtonsController.class)
public class MapActivityTest {

	/**
	 * Robolectric's own shadow makes a ZoomButtonsController without its buttons, so the map's
	 * zoom calls fail; this shadow shadows nothing and lets Android's own code run.
	 */
	@Implements(ZoomButtonsController.class)
	public static class ShadowRealZoomButtonsController {
	}

	/**
	 * The map's tile threads fail at once here: the tile downloader needs Apache's HTTP client,
	 * which the Android of these tests lacks, so no tile request leaves the machine. Their stack
	 * traces, which may come after a test has ended, are dropped; any other uncaught error goes on
	 * to the usual handler.
	 */
	@BeforeClass
	public static void dropTileDownloaderErrors() {
		final Thread.UncaughtExceptionHandler default_handler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
			if (!(throwable instanceof NoClassDefFoundError && String.valueOf(throwable.getMessage()).startsWith("org/apache/http/"))) {
				if (default_handler != null) {
					default_handler.uncaughtException(thread, throwable);
				} else {
					throwable.printStackTrace();
				}
			}
		});
	}

	/**
	 * Starts the app and makes the team "Hawks" with one captain and a game against "Lions" at
	 * "Oak Park", its longitude and latitude typed on the new game screen; returns the home screen.
	 */
	private static HomeActivity homeWithGame() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.1276", "51.5072");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);
		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "New game");
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		GameSteps.fillGame(new_game_activity, "Lions", "Oak Park", "12/06/2026 18:30:00", "Ann Lee");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_longitude_edittext)).setText("-0.1276");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_latitude_edittext)).setText("51.5072");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		return home_activity;
	}

	/**
	 * Presses and holds the game's tile on the home screen and picks "Venue location" in the file
	 * options; returns the map screen it starts.
	 */
	private static MapActivity openMapFromHome(HomeActivity home_activity) {
		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		for (int position_int = 0; position_int < gridview.getAdapter().getCount(); position_int++) {
			View tile_view = gridview.getAdapter().getView(position_int, null, gridview);
			if (Ui.texts(tile_view).contains("Lions")) {
				gridview.getOnItemLongClickListener().onItemLongClick(gridview, tile_view, position_int, gridview.getAdapter().getItemId(position_int));
				Ui.idle();
			}
		}
		Ui.clickRow(home_activity, R.id.home_options_menu_listview, "Venue location");
		return Ui.next(home_activity, MapActivity.class).get();
	}

	/**
	 * Opens the game and picks "Venue location" in the game menu; returns the map screen.
	 */
	private static MapActivity openMapFromGame(GameActivity game_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Venue location");
		return Ui.next(game_activity, MapActivity.class).get();
	}

	/** The map opens at zoom 18 centred on the venue, with the venue's marker and title. */
	@Test
	public void mapCentresOnTheVenueWithItsMarker() {
		MapActivity map_activity = openMapFromHome(homeWithGame());

		MapView map_view = map_activity.findViewById(R.id.map_openmapview);
		IGeoPoint centre_geopoint = map_view.getMapCenter();
		assertEquals(51.5072, centre_geopoint.getLatitude(), 0.0001);
		assertEquals(-0.1276, centre_geopoint.getLongitude(), 0.0001);
		assertEquals(18, map_view.getZoomLevel());
		assertEquals("Oak Park", ((TextView) map_activity.findViewById(R.id.map_title_textview)).getText().toString());

		// the marker sits on the venue, titled with it
		assertTrue(map_view.getOverlays().contains(map_activity.myItemizedOverlay));
		assertEquals(1, map_activity.myItemizedOverlay.size());
		assertEquals("Oak Park", map_activity.myItemizedOverlay.getItem(0).getTitle());
		assertEquals("This game is at Oak Park", map_activity.myItemizedOverlay.getItem(0).getSnippet());
		assertEquals(51.5072, map_activity.myItemizedOverlay.getItem(0).getPoint().getLatitude(), 0.0001);
		assertEquals(-0.1276, map_activity.myItemizedOverlay.getItem(0).getPoint().getLongitude(), 0.0001);
	}

	/** Zoom in stops at 19, zoom out steps down, and reset goes back to 18 on the venue. */
	@Test
	public void zoomStepsWithinTheMaximumAndResetReturnsToTheVenue() {
		MapActivity map_activity = openMapFromHome(homeWithGame());
		MapView map_view = map_activity.findViewById(R.id.map_openmapview);

		Ui.click(map_activity, R.id.map_zoom_in_imageview);
		assertEquals(19, map_view.getZoomLevel());
		Ui.click(map_activity, R.id.map_zoom_in_imageview);
		assertEquals(19, map_view.getZoomLevel());
		Ui.click(map_activity, R.id.map_zoom_out_imageview);
		Ui.click(map_activity, R.id.map_zoom_out_imageview);
		assertEquals(17, map_view.getZoomLevel());

		// the user drags the map away, then resets it
		map_view.scrollBy(300, 300);
		assertNotEquals(51.5072, map_view.getMapCenter().getLatitude(), 0.0001);
		Ui.click(map_activity, R.id.map_zoom_reset_imageview);
		assertEquals(18, map_view.getZoomLevel());
		assertEquals(51.5072, map_view.getMapCenter().getLatitude(), 0.0001);
		assertEquals(-0.1276, map_view.getMapCenter().getLongitude(), 0.0001);
	}

	/** The browser is asked to show the venue on OpenStreetMap at zoom 19, latitude first. */
	@Test
	public void browserGetsTheVenuesOpenStreetMapAddress() {
		GameActivity game_activity = GameSteps.openGame(homeWithGame(), "Lions");
		MapActivity map_activity = openMapFromGame(game_activity);

		map_activity.findViewById(R.id.map_web_imageview).performClick();
		assertTrue(Ui.texts(map_activity).contains("Opening in browser\n\nPlease wait ..."));
		Ui.idle();
		Intent browser_intent = shadowOf(map_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser_intent.getAction());
		assertEquals("https://www.openstreetmap.org/#map=19/51.5072/-0.1276", browser_intent.getDataString());
		assertEquals(View.INVISIBLE, map_activity.findViewById(R.id.map_messages_container_relativelayout).getVisibility());
	}

	/** The back arrow ends the map with result 1 and the game screen's card closes. */
	@Test
	public void backArrowReturnsToTheGame() {
		GameActivity game_activity = GameSteps.openGame(homeWithGame(), "Lions");
		MapActivity map_activity = openMapFromGame(game_activity);

		Ui.click(map_activity, R.id.map_back_imageview);
		assertTrue(map_activity.isFinishing());
		assertEquals(1, shadowOf(map_activity).getResultCode());

		Ui.back(map_activity, game_activity);
		assertFalse(game_activity.isFinishing());
		assertFalse(Ui.texts(game_activity).contains("Loading map\n\nPlease wait ..."));
	}
}
