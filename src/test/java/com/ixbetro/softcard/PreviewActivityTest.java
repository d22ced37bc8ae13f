/*
 * Robolectric tests that reach PreviewActivity the way a user does: starting from the Hawks home
 * screen, a game is set up through ViewingSteps or GameSteps, then the game's tile is long-pressed
 * and "Preview game" is chosen. The open helper finds the tile by the opposing team's name, so a
 * game against that team must already exist. The tests check the screen's text fields, the print
 * bitmap and game filename held in GlobalClass, and the result code the screen returns on leaving.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * PreviewActivity, opened from a game's file options on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

	/**
	 * Returns only after ViewingSteps.waitForCard on the messages card, so the tests read the
	 * fields after that wait.
	 */
	private static PreviewActivity open(HomeActivity home_activity, String opposing_team) {
		ViewingSteps.longClickRow(home_activity, R.id.home_files_gridview, opposing_team);
		Ui.clickRow(home_activity, R.id.home_options_menu_listview, "Preview game");
		PreviewActivity preview_activity = Ui.next(home_activity, PreviewActivity.class).get();
		ViewingSteps.waitForCard(preview_activity, R.id.preview_messages_cardview);
		return preview_activity;
	}

	/**
	 * Casts to TextView, so the id must name a text view; the text comes back as a String so
	 * assertEquals can compare it with a literal.
	 */
	private static String text(PreviewActivity preview_activity, int id_int) {
		return ((TextView) preview_activity.findViewById(id_int)).getText().toString();
	}

	/** The won game's teams, score, status and venue, and its scorecard image, half size and turned. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void previewShowsStatusVenueAndScorecardPreviewActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		ViewingSteps.closeGame(ViewingSteps.wonGame(home_activity), home_activity);
		PreviewActivity preview_activity = open(home_activity, "Bears");

		assertEquals("Hawks v Bears", text(preview_activity, R.id.game_text_content_textview));
		assertEquals("1 - 0", text(preview_activity, R.id.score_text_content_textview));
		assertEquals("The game is over, Hawks won the game", text(preview_activity, R.id.status_text_content_textview));
		assertEquals("Elm Field", text(preview_activity, R.id.venue_text_content_textview));
		assertEquals("Longitude/latitude: 3.25, 51.5", text(preview_activity, R.id.venue_gps_text_content_textview));
		Bitmap print_bitmap = ((GlobalClass) preview_activity.getApplicationContext()).getPrintBitmap();
		Bitmap preview_bitmap = ((BitmapDrawable) ((ImageView) preview_activity.findViewById(R.id.preview_imageview)).getDrawable()).getBitmap();
		// Width and height swap because the preview is turned a quarter turn. For example, a 1660
		// x 2540 print bitmap must give a 1270 x 830 preview. Integer division rounds odd sizes
		// down.
		assertEquals(print_bitmap.getHeight() / 2, preview_bitmap.getWidth());
		assertEquals(print_bitmap.getWidth() / 2, preview_bitmap.getHeight());
		// the card is drawn on it: more than the background's colours along its middle
		HashSet<Integer> colours_hashset = new HashSet<Integer>();
		// Samples one row through the vertical middle; a plain background yields only a few
		// distinct colours, so more than 10 shows a drawn card.
		for (int x_int = 0; x_int < preview_bitmap.getWidth(); x_int++) {
			colours_hashset.add(preview_bitmap.getPixel(x_int, preview_bitmap.getHeight() / 2));
		}
		assertTrue(colours_hashset.size() > 10);
	}

	/** A created game's status; the back arrow returns result 1 and the home screen lists its games. */
	@Test
	public void backArrowReturnsToTheHomeScreenPreviewActivity() {
		HomeActivity home_activity = ViewingSteps.hawks();
		GameSteps.newGame(home_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee");
		PreviewActivity preview_activity = open(home_activity, "Bears");
		assertEquals("The game has been created but not started", text(preview_activity, R.id.status_text_content_textview));
		assertEquals("0 - 0", text(preview_activity, R.id.score_text_content_textview));

		ViewingSteps.leave(preview_activity, R.id.preview_back_imageview);
		assertEquals(1, shadowOf(preview_activity).getResultCode());
		// Leaving through the back arrow also resets the shared game filename to an empty string.
		assertEquals("", ((GlobalClass) preview_activity.getApplicationContext()).getGameFilename());
		Ui.back(preview_activity, home_activity);
		assertTrue(GameSteps.tiles(home_activity).contains("Bears"));
		// The preview's loading message must not still be showing on the home screen.
		assertTrue(!Ui.texts(home_activity).contains("Generating preview\n\nPlease wait ..."));

		// the device's Back key stays for the same clean-up and result
		preview_activity = open(home_activity, "Bears");
		// A full key press is sent as a down event and then an up event. The screen does not
		// finish at once, only after Ui.idle runs queued work, which is why isFinishing is checked
		// before and after that call.
		preview_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		preview_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(preview_activity.isFinishing());
		Ui.idle();
		assertTrue(preview_activity.isFinishing());
		assertEquals(1, shadowOf(preview_activity).getResultCode());
	}
}
