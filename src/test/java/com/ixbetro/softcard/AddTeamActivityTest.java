/*
 * Runs AddTeamActivity in Robolectric, opened from the team list by its "+" button or its "Create
 * Team" tile, and checks field validation, the gallery logo, save and discard. MediaStoreProvider
 * answers the gallery's content query with one row holding the static image_path_string, so a test
 * sets that path and registers the provider under the "media" authority before it picks an image.
 * The static helpers type into fields, read labels, make a small PNG and run a gallery pick end to
 * end. Every typing step calls Ui.idle, so that the screen's reaction to the text has run before a
 * test checks error labels, Save or GlobalClass.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * AddTeamActivity, reached from the team list: its checks, the logo from the gallery, save and
 * discard.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTeamActivityTest {

	/**
	 * The device's media store as the gallery leaves it: each picked image's row gives the path of
	 * its file in the DATA column.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Shared by every query and every instance, and static across tests, so it keeps whatever
		 * path was set last. It starts empty, and saveWritesSettingsFileAndTeamRecord sets it
		 * before registering the provider.
		 */
		static String image_path_string = "";

		@Override
		public boolean onCreate() {
			// Returning true tells the platform that the provider loaded and can take queries.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selection_args, String sort_order) {
			// Uri, projection, selection and sort order are all ignored, so any query through this
			// provider gets the same single row with one DATA column.
			MatrixCursor image_cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			image_cursor.addRow(new Object[] {image_path_string});
			return image_cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is reported as PNG, which is the format makePhoto writes.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The write operations change nothing: insert gives no uri, and delete and update
			// report zero rows.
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
	 * Taps the team list's "+" button and returns the AddTeamActivity that it starts.
	 */
	static AddTeamActivity openAddTeam(TeamListActivity team_list_activity) {
		Ui.click(team_list_activity, R.id.team_list_add_button);
		return Ui.next(team_list_activity, AddTeamActivity.class).get();
	}

	/**
	 * Types a field's whole text, and waits.
	 */
	static void type(Activity activity, int id_int, String text_string) {
		((EditText) activity.findViewById(id_int)).setText(text_string);
		// Waits so that queued work from the text change runs before the caller asserts.
		Ui.idle();
	}

	/**
	 * The text that a view shows.
	 */
	static String text(Activity activity, int id_int) {
		// Works for EditText fields too, since EditText is a TextView, and toString turns the
		// CharSequence into a String for assertEquals.
		return ((TextView) activity.findViewById(id_int)).getText().toString();
	}

	/**
	 * Picks an image in the gallery that the logo's menu starts, and hands its row back.
	 */
	static void pickImage(AddTeamActivity add_team_activity, String content_uri_string) {
		// The image options menu must already be open, because the Gallery row is clicked in its
		// list view; callers tap the logo label or the edit label first.
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Gallery");
		// The get form takes the intent off the shadow's queue, so a later pick sees only the
		// intents started after this one.
		ShadowActivity.IntentForResult pick_intent_for_result = shadowOf(add_team_activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick_intent_for_result.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick_intent_for_result.intent.getData());
		// The screen must start the pick with request code 9, and receiveResult below answers with
		// this same intent, so the activity's result handler receives that code.
		assertEquals(9, pick_intent_for_result.requestCode);
		// Only the content uri comes back. In the save test the stored logo equals
		// image_path_string, so the screen reads the file path from the DATA row that the provider
		// returns.
		shadowOf(add_team_activity).receiveResult(pick_intent_for_result.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(content_uri_string)));
		Ui.idle();
	}

	/**
	 * A user's photo in the device's pictures.
	 */
	static String makePhoto(Activity activity) throws Exception {
		File photo_file = new File(activity.getCacheDir(), "lions.png");
		try (FileOutputStream photo_fileoutputstream = new FileOutputStream(photo_file)) {
			// A 40 by 20 ARGB bitmap compressed as PNG; the quality of 100 has no effect on PNG
			// output, and try-with-resources closes the stream so the file is complete before its
			// path is used.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo_fileoutputstream);
		}
		// The absolute path goes into the provider's row and is expected word for word in both
		// saved files.
		return photo_file.getAbsolutePath();
	}

	/**
	 * A team entered with a gallery logo, rotated, removed and picked again, is saved to a
	 * settings file and a teams.dat record, and its tile shows in the list.
	 */
	@Test
	public void saveWritesSettingsFileAndTeamRecord() throws Exception {
		TeamListActivity team_list_activity = TeamSteps.launch();
		// The "Create Team" tile starts the same screen that the "+" button does.
		Ui.clickRow(team_list_activity, R.id.team_list_gridview, "Create Team");
		AddTeamActivity add_team_activity = Ui.next(team_list_activity, AddTeamActivity.class).get();
		// GlobalClass holds the logo path and rotation while they are edited, so the test reads
		// them from there.
		GlobalClass global_class = (GlobalClass) add_team_activity.getApplicationContext();
		type(add_team_activity, R.id.add_team_team_name_edittext, "Lions");
		type(add_team_activity, R.id.add_team_team_home_venue_edittext, "Park");
		type(add_team_activity, R.id.add_team_team_home_venue_longitude_edittext, "-1.25");
		type(add_team_activity, R.id.add_team_team_home_venue_latitude_edittext, "51.5");
		type(add_team_activity, R.id.add_team_team_email_signature_edittext, "Coach");

		// the logo from the gallery, turned twice, removed, picked again and turned once
		MediaStoreProvider.image_path_string = makePhoto(add_team_activity);
		// Registered after the path is set, because every query returns the path that
		// image_path_string holds at that moment.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Ui.click(add_team_activity, R.id.add_team_logo_textview);
		pickImage(add_team_activity, "content://media/external/images/media/7");
		assertEquals(View.VISIBLE, add_team_activity.findViewById(R.id.add_team_edit_textview).getVisibility());
		// Once a logo is chosen the "Add\nPhoto" label is emptied and the edit label appears.
		assertEquals("", text(add_team_activity, R.id.add_team_logo_textview));
		Ui.click(add_team_activity, R.id.add_team_edit_textview);
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Rotate");
		Ui.click(add_team_activity, R.id.add_team_edit_textview);
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Rotate");
		// Each Rotate adds 90: 0 then 90 then 180.
		assertEquals(180, global_class.getTempTeamLogoRotation());
		Ui.click(add_team_activity, R.id.add_team_edit_textview);
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Remove");
		assertEquals("", global_class.getTempTeamLogo());
		// Remove resets both the path and the rotation, so the single Rotate below gives 90 rather
		// than 270.
		assertEquals(0, global_class.getTempTeamLogoRotation());
		assertEquals("Add\nPhoto", text(add_team_activity, R.id.add_team_logo_textview));
		Ui.click(add_team_activity, R.id.add_team_logo_textview);
		pickImage(add_team_activity, "content://media/external/images/media/7");
		Ui.click(add_team_activity, R.id.add_team_edit_textview);
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Rotate");

		Ui.click(add_team_activity, R.id.add_team_save_textview);
		assertTrue(add_team_activity.isFinishing());
		// Saving finishes the screen with result 2, the same code that DISCARD gives in
		// discardAddsNoTeam.
		assertEquals(2, shadowOf(add_team_activity).getResultCode());
		Ui.back(add_team_activity, team_list_activity);

		assertEquals(Arrays.asList("Create Team", "Lions"), TeamListActivityTest.tiles(team_list_activity));
		// The settings file stores its fields in a fixed order, each ended by a newline, with the
		// path from the provider and rotation 90 from the last Rotate.
		assertEquals("<TEAM_NAME>Lions\n<LOGO>" + MediaStoreProvider.image_path_string + "\n<ROTATION>90\n<EMAIL_SIGNATURE>Coach\n<TEAM_VENUE_NAME>Park\n<TEAM_VENUE_LONGITUDE>-1.25\n<TEAM_VENUE_LATITUDE>51.5\n",
				TeamListActivityTest.read(team_list_activity, "settings1.srf"));
		// The teams.dat record names the settings file as settings1, without the .srf extension.
		assertEquals("<TEAM_NAME>Lions\n<TEAM_LOGO>" + MediaStoreProvider.image_path_string + "\n<TEAM_ROTATION>90\n<TEAM_SETTINGS>settings1\n",
				TeamListActivityTest.read(team_list_activity, "teams.dat"));
	}

	/**
	 * A picked row that the media store cannot give shows the gallery's problem, and a cancelled
	 * pick leaves the logo empty.
	 */
	@Test
	public void galleryProblemAndCancelLeaveNoLogo() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		AddTeamActivity add_team_activity = openAddTeam(team_list_activity);
		GlobalClass global_class = (GlobalClass) add_team_activity.getApplicationContext();

		Ui.click(add_team_activity, R.id.add_team_logo_textview);
		// No provider is registered for this authority in this test, so the gallery row cannot be
		// read and the screen shows its problem message instead of a logo.
		pickImage(add_team_activity, "content://no.such.gallery/images/7");
		assertTrue(Ui.texts(add_team_activity).contains("There was a problem with the image gallery"));
		assertEquals("Add\nPhoto", text(add_team_activity, R.id.add_team_logo_textview));
		assertEquals("", global_class.getTempTeamLogo());
		// OK closes the message card before the logo menu is used again.
		Ui.click(add_team_activity, R.id.one_button_ok_button_textview);

		Ui.click(add_team_activity, R.id.add_team_logo_textview);
		Ui.clickRow(add_team_activity, R.id.add_team_image_options_menu_listview, "Gallery");
		ShadowActivity.IntentForResult pick_intent_for_result = shadowOf(add_team_activity).getNextStartedActivityForResult();
		// A cancelled pick comes back with no data intent, and the logo stays empty with the edit
		// label hidden.
		shadowOf(add_team_activity).receiveResult(pick_intent_for_result.intent, Activity.RESULT_CANCELED, null);
		Ui.idle();
		assertEquals(View.INVISIBLE, add_team_activity.findViewById(R.id.add_team_edit_textview).getVisibility());
		assertEquals("", global_class.getTempTeamLogo());
	}

	/**
	 * An empty name, a name that exists in any case, and an empty venue show their errors and keep
	 * Save disabled.
	 */
	@Test
	public void nameAndVenueChecksDisableSave() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		// A saved team named "Lions" makes the duplicate check below possible.
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");
		AddTeamActivity add_team_activity = openAddTeam(team_list_activity);
		View save_view = add_team_activity.findViewById(R.id.add_team_save_textview);
		// A fresh screen has an empty name, so Save starts disabled.
		assertFalse(save_view.isEnabled());

		// "LIONS" clashes with "Lions", so the name check ignores case; the venue is filled next,
		// so the name error is the only reason Save stays off.
		type(add_team_activity, R.id.add_team_team_name_edittext, "LIONS");
		type(add_team_activity, R.id.add_team_team_home_venue_edittext, "Park");
		assertEquals("Team name already exists", text(add_team_activity, R.id.add_team_team_name_error_textview));
		assertFalse(save_view.isEnabled());

		type(add_team_activity, R.id.add_team_team_name_edittext, "");
		assertEquals("Team name cannot be empty", text(add_team_activity, R.id.add_team_team_name_error_textview));
		assertFalse(save_view.isEnabled());

		// A distinct name with a filled venue clears the name error and enables Save.
		type(add_team_activity, R.id.add_team_team_name_edittext, "Lions B");
		assertTrue(save_view.isEnabled());
		assertEquals(View.INVISIBLE, add_team_activity.findViewById(R.id.add_team_team_name_error_textview).getVisibility());

		type(add_team_activity, R.id.add_team_team_home_venue_edittext, "");
		assertEquals("Venue cannot be empty", text(add_team_activity, R.id.add_team_team_home_venue_error_textview));
		assertFalse(save_view.isEnabled());
	}

	/**
	 * Empty, "-", "." and a leading or trailing dot are invalid coordinates; a signed decimal is
	 * valid, and the clear icon puts "0" back.
	 */
	@Test
	public void badCoordinatesDisableSave() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		AddTeamActivity add_team_activity = openAddTeam(team_list_activity);
		View save_view = add_team_activity.findViewById(R.id.add_team_save_textview);
		type(add_team_activity, R.id.add_team_team_name_edittext, "Lions");
		type(add_team_activity, R.id.add_team_team_home_venue_edittext, "Park");
		assertTrue(save_view.isEnabled());

		// Each string is rejected: an empty field, a bare sign, a bare dot, and a dot without
		// digits on both sides. The string is passed as the assertion message, so a failure names
		// the value that caused it.
		for (String longitude_string : new String[] {"", "-", ".", ".5", "12."}) {
			type(add_team_activity, R.id.add_team_team_home_venue_longitude_edittext, longitude_string);
			assertEquals(longitude_string, "Invalid longitude value", text(add_team_activity, R.id.add_team_team_home_venue_longitude_error_textview));
			assertFalse(longitude_string, save_view.isEnabled());
		}
		// The clear icon puts back "0", which is valid, so Save is enabled again.
		Ui.click(add_team_activity, R.id.add_team_team_home_venue_longitude_clear_imageview);
		assertEquals("0", text(add_team_activity, R.id.add_team_team_home_venue_longitude_edittext));
		assertTrue(save_view.isEnabled());

		type(add_team_activity, R.id.add_team_team_home_venue_latitude_edittext, "-");
		assertEquals("Invalid latitude value", text(add_team_activity, R.id.add_team_team_home_venue_latitude_error_textview));
		assertFalse(save_view.isEnabled());
		type(add_team_activity, R.id.add_team_team_home_venue_latitude_edittext, "-0.5");
		assertEquals(View.INVISIBLE, add_team_activity.findViewById(R.id.add_team_team_home_venue_latitude_error_textview).getVisibility());
		assertTrue(save_view.isEnabled());
		// The accepted text is kept in GlobalClass exactly as typed.
		assertEquals("-0.5", ((GlobalClass) add_team_activity.getApplicationContext()).getTempVenueLatitude());
	}

	/**
	 * The back arrow asks "Discard changes?"; DISCARD returns 2 and adds no team, and the next add
	 * starts empty. Hardware Back leaves without asking.
	 */
	@Test
	public void discardAddsNoTeam() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		AddTeamActivity add_team_activity = openAddTeam(team_list_activity);
		type(add_team_activity, R.id.add_team_team_name_edittext, "Lions");
		type(add_team_activity, R.id.add_team_team_home_venue_edittext, "Park");

		Ui.click(add_team_activity, R.id.add_team_back_imageview);
		assertTrue(Ui.texts(add_team_activity).contains("Discard changes?"));
		// Ui.yes presses the card's confirming button, which is DISCARD here.
		Ui.yes(add_team_activity);
		assertTrue(add_team_activity.isFinishing());
		assertEquals(2, shadowOf(add_team_activity).getResultCode());
		Ui.back(add_team_activity, team_list_activity);
		// Only the "Create Team" tile remains, so a discarded entry writes no team.
		assertEquals(Arrays.asList("Create Team"), TeamListActivityTest.tiles(team_list_activity));

		AddTeamActivity second_activity = openAddTeam(team_list_activity);
		// The next screen starts with an empty name field, so nothing typed before the discard
		// carries over.
		assertEquals("", text(second_activity, R.id.add_team_team_name_edittext));
		TeamListActivityTest.pressBack(second_activity);
		assertTrue(second_activity.isFinishing());
		// Hardware Back finishes at once without the question, with RESULT_CANCELED instead of 2.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second_activity).getResultCode());
	}
}
