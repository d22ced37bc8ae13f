/*
 * Drives the add-player form through Robolectric, always starting from HomeActivity with team
 * Hawks open and reaching the form from the home menu or the player list. Form fields are typed,
 * clicked and checked through the Ui helpers, and the saved result is checked against
 * player_list.dat as a string of records built by record. Photo picks go through GalleryProvider,
 * registered under the media store's "media" authority, whose static path pickPhoto sets before
 * the pick result arrives, since the query reads it then. Each test ends on what the file holds,
 * the activity's result code or the texts on screen.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a player: the form's checks, sex and arm, captain, photo, save and discard.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerActivityTest {

	/**
	 * The gallery app's media store: the picked image 7's DATA column is the file the user picked;
	 * any other image is unknown.
	 */
	public static class GalleryProvider extends ContentProvider {
		/**
		 * Shared by every test in the class; pickPhoto sets it to the new PNG file before
		 * registering the provider, so each pick resolves to that test's file.
		 */
		static String image_path_string = "";

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selection_args, String sort_order) {
			// One DATA column, the column the form's query asks for to turn the picked URI into a
			// file path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Only an image URI whose last segment is "7" gets a row; "…/images/media/8" gives an
			// empty cursor, which the failure test expects to be reported as a gallery problem.
			if (uri.getLastPathSegment().equals("7")) {
				cursor.addRow(new Object[] { image_path_string });
			}
			return cursor;
		}

		/**
		 * Only query gives data; the remaining provider operations return null or zero.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selection_args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selection_args) {
			return 0;
		}
	}

	/**
	 * Home menu "Add player": the form it starts.
	 */
	private static AddPlayerActivity openAddPlayer(HomeActivity home_activity) {
		// The menu button must be clicked first so the menu list shows the "Add player" row.
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Add player");
		// The form is the activity HomeActivity started, as Ui.next returns it.
		return Ui.next(home_activity, AddPlayerActivity.class).get();
	}

	private static void type(Activity activity, int id_int, String text_string) {
		((EditText) activity.findViewById(id_int)).setText(text_string);
	}

	/**
	 * A hidden view reads as "", so a cleared, hidden error label and an empty one compare alike;
	 * the cast works for edit fields too, as EditText is a TextView.
	 */
	private static String text(Activity activity, int id_int) {
		View view = activity.findViewById(id_int);
		return view.isShown() ? ((TextView) view).getText().toString() : "";
	}

	/**
	 * A player record as player_list.dat holds it, of team Hawks.
	 */
	private static String record(String forename, String surname, String email, String sex, String arm, String photo, String rotation, String captain) {
		// Nine tagged lines in the file's order, each ended by "\n"; for example record("Ann",
		// "Smith", "", "Male", "Right arm", "", "0", "false") gives an empty <EMAIL>, <PHOTO> and
		// a <ROTATION>0 line, and several records are concatenated in the order the players were
		// added.
		return "<FORENAME>" + forename + "\n<SURNAME>" + surname + "\n<TEAM_NAME>Hawks\n<EMAIL>" + email + "\n<SEX>" + sex + "\n<RIGHT_LEFT_ARM>" + arm + "\n<PHOTO>" + photo + "\n<ROTATION>" + rotation + "\n<CAPTAIN>" + captain + "\n";
	}

	/**
	 * Makes the user's photo in the gallery, taps the photo (or EDIT), Gallery, and hands the
	 * gallery's pick of image id back.
	 */
	private static File pickPhoto(AddPlayerActivity add_player_activity, String image_id_string) throws Exception {
		// A real 60 by 40 PNG in the cache folder, so the form has an image file to load once the
		// path comes back.
		File photo_file = new File(add_player_activity.getCacheDir(), "DCIM-ann.png");
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo_file);
		GalleryProvider.image_path_string = photo_file.getPath();
		// Must come after the path is set and before the result is delivered, or the media query
		// has no provider to answer it.
		Robolectric.setupContentProvider(GalleryProvider.class, "media");

		// With no photo, the photo area itself opens the image options menu.
		Ui.click(add_player_activity, R.id.add_player_player_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Gallery");
		Intent pick_intent = shadowOf(add_player_activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick_intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick_intent.getData());
		// RESULT_OK with data "…/images/media/" plus the id; with "7" the provider resolves it to
		// the file above.
		shadowOf(add_player_activity).receiveResult(pick_intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image_id_string)));
		// Runs the work the result posted, so the checks after the pick see its effect.
		Ui.idle();
		return photo_file;
	}

	/** Save stays off while a name is empty, the e-mail has no "@" or the player exists (ignoring case). */
	@Test
	public void checksKeepSaveOffUntilTheFormIsValidTextView() throws Exception {
		// Ann Smith is added first, as a non-captain, so a duplicate can be typed later.
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);
		View save_textview = add_player_activity.findViewById(R.id.add_player_save_textview);
		// a blank form cannot be saved
		assertFalse(save_textview.isEnabled());

		// With only a forename the surname error shows and Save stays off.
		type(add_player_activity, R.id.add_player_forename_edittext, "Bob");
		assertEquals("Surname cannot be empty", text(add_player_activity, R.id.add_player_surname_error_textview));
		assertFalse(save_textview.isEnabled());
		type(add_player_activity, R.id.add_player_surname_edittext, "Jones");
		// An empty e-mail is allowed; only a non-empty one without "@" blocks Save.
		assertTrue(save_textview.isEnabled());
		type(add_player_activity, R.id.add_player_email_edittext, "bob.jones.org");
		assertEquals("Invalid E-Mail address", text(add_player_activity, R.id.add_player_email_error_textview));
		assertFalse(save_textview.isEnabled());
		type(add_player_activity, R.id.add_player_email_edittext, "bob@jones.org");
		assertEquals("", text(add_player_activity, R.id.add_player_email_error_textview));
		assertTrue(save_textview.isEnabled());
		// Clearing the forename turns Save off again even though the e-mail is now valid.
		type(add_player_activity, R.id.add_player_forename_edittext, "");
		assertEquals("Forename cannot be empty", text(add_player_activity, R.id.add_player_forename_error_textview));
		assertFalse(save_textview.isEnabled());

		// Ann Smith exists already
		type(add_player_activity, R.id.add_player_forename_edittext, "ANN");
		// "ANN smith" matches the stored Ann Smith ignoring case, and the error shows under the
		// surname.
		type(add_player_activity, R.id.add_player_surname_edittext, "smith");
		assertEquals("User already exists", text(add_player_activity, R.id.add_player_surname_error_textview));
		assertFalse(save_textview.isEnabled());
	}

	/** The sex and arm lists mark the current value, a pick changes it, and a tap beside the list keeps it. */
	@Test
	public void sexAndArmListsSetThePlayersValuesPlayerFile() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);
		type(add_player_activity, R.id.add_player_forename_edittext, "Ann");
		type(add_player_activity, R.id.add_player_surname_edittext, "Smith");
		// New players start as Male and Right arm.
		assertEquals("Male", text(add_player_activity, R.id.add_player_sex_value_textview));
		assertEquals("Right arm", text(add_player_activity, R.id.add_player_right_left_arm_value_textview));

		Ui.click(add_player_activity, R.id.add_player_sex_value_textview);
		assertEquals("Sex", text(add_player_activity, R.id.add_player_spinner_header_textview));
		// Row 0 of the list is Male, the current value, drawn in the secondary colour to mark it.
		android.widget.ListView spinner_listview = add_player_activity.findViewById(R.id.add_player_spinner_list_listview);
		TextView male_textview = spinner_listview.getAdapter().getView(0, null, spinner_listview).findViewById(R.id.listview_textview);
		assertEquals(add_player_activity.getColor(R.color.secondary_colour), male_textview.getCurrentTextColor());
		Ui.clickRow(add_player_activity, R.id.add_player_spinner_list_listview, "Female");
		assertEquals("Female", text(add_player_activity, R.id.add_player_sex_value_textview));

		// the arm list closed by a tap on the cover keeps "Right arm"
		Ui.click(add_player_activity, R.id.add_player_right_left_arm_value_textview);
		assertEquals("Arm", text(add_player_activity, R.id.add_player_spinner_header_textview));
		// The cover behind the list closes it without a pick.
		Ui.click(add_player_activity, R.id.add_player_cover_textview);
		assertFalse(spinner_listview.isShown());
		assertEquals("Right arm", text(add_player_activity, R.id.add_player_right_left_arm_value_textview));
		Ui.click(add_player_activity, R.id.add_player_right_left_arm_value_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_spinner_list_listview, "Left arm");
		assertEquals("Left arm", text(add_player_activity, R.id.add_player_right_left_arm_value_textview));

		Ui.click(add_player_activity, R.id.add_player_save_textview);
		// Unpicked fields are written as empty strings, rotation "0" and captain "false".
		assertEquals(record("Ann", "Smith", "", "Female", "Left arm", "", "0", "false"), PlayerListActivityTest.playerFile(home_activity));
	}

	/** A captain for a team that has one asks "Change team captain?": NO keeps the old captain, YES moves the captaincy. */
	@Test
	public void captainAsksBeforeTakingOverTheTeamPlayerFile() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		// The third argument makes Ann captain, so the next captain triggers the question.
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", true);

		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);
		type(add_player_activity, R.id.add_player_forename_edittext, "Bob");
		type(add_player_activity, R.id.add_player_surname_edittext, "Jones");
		Ui.click(add_player_activity, R.id.add_player_captain_checkbox);
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		assertTrue(Ui.texts(add_player_activity).contains("Change team captain?"));
		// NO still saves Bob, only without the captaincy; Ann stays captain.
		Ui.no(add_player_activity);
		Ui.back(add_player_activity, home_activity);
		assertEquals(record("Ann", "Smith", "", "Male", "Right arm", "", "0", "true") + record("Bob", "Jones", "", "Male", "Right arm", "", "0", "false"), PlayerListActivityTest.playerFile(home_activity));

		add_player_activity = openAddPlayer(home_activity);
		type(add_player_activity, R.id.add_player_forename_edittext, "Cara");
		type(add_player_activity, R.id.add_player_surname_edittext, "Diaz");
		Ui.click(add_player_activity, R.id.add_player_captain_checkbox);
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		// YES saves Cara as captain and rewrites Ann's record to "false", keeping the records in
		// their order.
		Ui.yes(add_player_activity);
		assertEquals(record("Ann", "Smith", "", "Male", "Right arm", "", "0", "false") + record("Bob", "Jones", "", "Male", "Right arm", "", "0", "false") + record("Cara", "Diaz", "", "Male", "Right arm", "", "0", "true"), PlayerListActivityTest.playerFile(home_activity));
	}

	/** The gallery's picked image becomes the photo; Rotate turns it a quarter at a time; Remove takes it off. */
	@Test
	public void galleryRotateAndRemoveChangeThePhotoTextView() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);
		GlobalClass global = (GlobalClass) add_player_activity.getApplicationContext();
		// The placeholder text shows while the player has no photo.
		assertEquals("Add\nPhoto", text(add_player_activity, R.id.add_player_player_textview));

		File photo_file = pickPhoto(add_player_activity, "7");
		assertEquals("", text(add_player_activity, R.id.add_player_player_textview));
		assertTrue(add_player_activity.findViewById(R.id.add_player_edit_textview).isShown());
		// The form keeps the picked file's path as the player's photo field.
		assertEquals(photo_file.getPath(), global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));

		// Each Rotate adds 90 degrees and wraps at 360: 0 to 90, 180, 270, then back to 0.
		for (String rotation_string : new String[] { "90", "180", "270", "0" }) {
			Ui.click(add_player_activity, R.id.add_player_edit_textview);
			Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Rotate");
			assertEquals(rotation_string, global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
		}

		// with a photo, Gallery does nothing; Remove takes the photo off
		Ui.click(add_player_activity, R.id.add_player_edit_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Gallery");
		// With a photo already set, Gallery starts no pick and the options menu stays open.
		assertTrue(add_player_activity.findViewById(R.id.add_player_image_options_menu_listview).isShown());
		Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Remove");
		assertEquals("Add\nPhoto", text(add_player_activity, R.id.add_player_player_textview));
		assertFalse(add_player_activity.findViewById(R.id.add_player_edit_textview).isShown());
		assertEquals("", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
	}

	/** An image the gallery cannot resolve says so and leaves no photo; a cancelled pick leaves none either. */
	@Test
	public void galleryFailureAndCancelLeaveNoPhotoTextView() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);

		// Id "8" has no row in the provider, so no path comes back.
		pickPhoto(add_player_activity, "8");
		assertTrue(Ui.texts(add_player_activity).contains("There was a problem with the image gallery"));
		assertEquals("Add\nPhoto", text(add_player_activity, R.id.add_player_player_textview));
		// The message must be dismissed before the photo area can be clicked again.
		Ui.click(add_player_activity, R.id.one_button_ok_button_textview);

		Ui.click(add_player_activity, R.id.add_player_player_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Gallery");
		Intent pick_intent = shadowOf(add_player_activity).getNextStartedActivityForResult().intent;
		// A cancelled pick carries no data; the form must cope with the null intent.
		shadowOf(add_player_activity).receiveResult(pick_intent, Activity.RESULT_CANCELED, null);
		Ui.idle();
		assertEquals("Add\nPhoto", text(add_player_activity, R.id.add_player_player_textview));
		// Cancelling shows no message, unlike the failed pick above.
		assertFalse(add_player_activity.findViewById(R.id.add_player_messages_cardview).isShown());
	}

	/** Save from the player list writes every field to player_list.dat, and the tile shows the photo. */
	@Test
	public void saveWritesEveryFieldAndTheTileShowsThePhotoPlayerFile() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		PlayerListActivity player_list_activity = PlayerListActivityTest.listPlayers(home_activity);
		// Reaching the form from the player list, so the list can be checked after returning to
		// it.
		Ui.clickRow(player_list_activity, R.id.player_list_gridview, "Add");
		AddPlayerActivity add_player_activity = Ui.next(player_list_activity, AddPlayerActivity.class).get();
		type(add_player_activity, R.id.add_player_forename_edittext, "Ann");
		type(add_player_activity, R.id.add_player_surname_edittext, "Smith");
		type(add_player_activity, R.id.add_player_email_edittext, "ann@hawks.org");
		File photo_file = pickPhoto(add_player_activity, "7");
		Ui.click(add_player_activity, R.id.add_player_edit_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_image_options_menu_listview, "Rotate");
		Ui.click(add_player_activity, R.id.add_player_captain_checkbox);
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		// Result code 1 marks a save; the discard test expects 2.
		assertEquals(1, shadowOf(add_player_activity).getResultCode());
		Ui.back(add_player_activity, player_list_activity);

		// Captain is "true" with no prompt, as Hawks had no captain yet, and rotation is "90"
		// after the single Rotate.
		assertEquals(record("Ann", "Smith", "ann@hawks.org", "Male", "Right arm", photo_file.getPath(), "90", "true"), PlayerListActivityTest.playerFile(home_activity));
		GridView player_gridview = player_list_activity.findViewById(R.id.player_list_gridview);
		// The new player's tile is at position 1 of the grid.
		View tile_view = player_gridview.getAdapter().getView(1, null, player_gridview);
		assertEquals("Ann", ((TextView) tile_view.findViewById(R.id.players_gridview_name_textview)).getText().toString());
		// the photo instead of the initials, and the captain's mark
		assertEquals("", ((TextView) tile_view.findViewById(R.id.players_gridview_username_textview)).getText().toString());
		assertEquals(View.VISIBLE, tile_view.findViewById(R.id.players_gridview_captain_textview).getVisibility());
	}

	/** The back arrow asks "Discard changes?": CANCEL stays, DISCARD leaves with result 2 and keeps nothing. */
	@Test
	public void discardLeavesWithoutSavingPlayerFile() throws Exception {
		HomeActivity home_activity = PlayerListActivityTest.openHawks();
		AddPlayerActivity add_player_activity = openAddPlayer(home_activity);
		type(add_player_activity, R.id.add_player_forename_edittext, "Ann");
		type(add_player_activity, R.id.add_player_surname_edittext, "Smith");

		Ui.click(add_player_activity, R.id.add_player_back_imageview);
		assertTrue(Ui.texts(add_player_activity).contains("Discard changes?"));
		// NO here is CANCEL: the form stays open with its text kept.
		Ui.no(add_player_activity);
		assertFalse(add_player_activity.isFinishing());
		assertEquals("Ann", text(add_player_activity, R.id.add_player_forename_edittext));

		// the hardware Back asks the same
		add_player_activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		// Lets the dialog the key press posts appear before its text is checked.
		Ui.idle();
		assertTrue(Ui.texts(add_player_activity).contains("Discard changes?"));
		Ui.yes(add_player_activity);
		assertTrue(add_player_activity.isFinishing());
		// Result code 2 marks a discard.
		assertEquals(2, shadowOf(add_player_activity).getResultCode());
		Ui.back(add_player_activity, home_activity);
		// Discarding wrote nothing, so player_list.dat is still empty.
		assertEquals("", PlayerListActivityTest.playerFile(home_activity));

		// the next new player starts blank
		assertEquals("", text(openAddPlayer(home_activity), R.id.add_player_forename_edittext));
	}
}
