package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PRStream;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The print screen, opened from the game menu of the game "Hawks" against "Lions": its preview,
 * printing through the print dialog, saving and e-mailing a PDF, and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintActivityTest {

	/**
	 * Runs the main looper until the condition holds, while the screen's background tasks run on
	 * their own threads.
	 */
	private static void waitFor(String what_string, BooleanSupplier condition_booleansupplier) {
		long end_time_long = System.currentTimeMillis() + 20000;
		while (!condition_booleansupplier.getAsBoolean()) {
			if (System.currentTimeMillis() > end_time_long) {
				throw new AssertionError("timed out waiting for " + what_string);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			Ui.idle(0);
		}
	}

	/**
	 * Makes the team, its captain and the game, opens the game, picks "Print" in the game menu and
	 * waits until the preview is drawn; returns the print screen.
	 */
	private static PrintActivity openPrint(GameActivity[] game_activity_array) {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.1276", "51.5072");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);
		GameSteps.newGame(home_activity, "Lions", "Oak Park", "12/06/2026 18:30:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Lions");
		game_activity_array[0] = game_activity;
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Print");
		final PrintActivity print_activity = Ui.next(game_activity, PrintActivity.class).get();
		waitFor("the preview", () -> print_activity.findViewById(R.id.print_messages_cardview).getVisibility() != View.VISIBLE);
		return print_activity;
	}

	/**
	 * Opens a PDF and checks that it holds one page with the scorecard on it: a JPEG image of the
	 * print bitmap's size, 1660 x 2540.
	 */
	private static void assertPdfHoldsScorecard(File pdf_file) throws Exception {
		PdfReader pdf_reader = new PdfReader(pdf_file.getPath());
		assertEquals(1, pdf_reader.getNumberOfPages());
		PdfDictionary xobject_dictionary = pdf_reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		assertEquals(1, xobject_dictionary.getKeys().size());
		PRStream image_stream = (PRStream) PdfReader.getPdfObject(xobject_dictionary.get((PdfName) xobject_dictionary.getKeys().iterator().next()));
		assertEquals(PdfName.IMAGE, image_stream.getAsName(PdfName.SUBTYPE));
		assertEquals(PdfName.DCTDECODE, image_stream.getAsName(PdfName.FILTER));
		byte[] jpeg_bytes = PdfReader.getStreamBytesRaw(image_stream);
		Bitmap image_bitmap = BitmapFactory.decodeByteArray(jpeg_bytes, 0, jpeg_bytes.length);
		assertEquals(1660, image_bitmap.getWidth());
		assertEquals(2540, image_bitmap.getHeight());
		pdf_reader.close();
	}

	/**
	 * The PDF folder on external storage that the screen writes into.
	 */
	private static File pdfFolder() {
		return new File(Environment.getExternalStorageDirectory(), "PDF");
	}

	/** On opening, the screen shows the scorecard at half size, turned upright into landscape. */
	@Test
	public void previewShowsTheScorecardHalfSizeInLandscape() {
		PrintActivity print_activity = openPrint(new GameActivity[1]);

		Bitmap preview_bitmap = ((BitmapDrawable) ((ImageView) print_activity.findViewById(R.id.print_imageview)).getDrawable()).getBitmap();
		assertEquals(1270, preview_bitmap.getWidth());
		assertEquals(830, preview_bitmap.getHeight());
		// the scorecard is drawn on the grey sheet: not every pixel is the background
		int background_int = preview_bitmap.getPixel(2, 2);
		boolean drawn_boolean = false;
		for (int x_int = 0; x_int < preview_bitmap.getWidth() && !drawn_boolean; x_int += 5) {
			for (int y_int = 0; y_int < preview_bitmap.getHeight() && !drawn_boolean; y_int += 5) {
				drawn_boolean = preview_bitmap.getPixel(x_int, y_int) != background_int;
			}
		}
		assertTrue(drawn_boolean);
		assertTrue(Ui.texts(print_activity).contains("Uses Google Cloud Print"));
	}
	/**
	 * Taps PRINT and waits until the print dialog is asked for; returns the PDF it is handed.
	 */
	private static File printAndAwaitDialog(final PrintActivity print_activity) {
		Ui.click(print_activity, R.id.print_save_textview);
		waitFor("the print dialog", () -> shadowOf(print_activity).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult intent_for_result = shadowOf(print_activity).peekNextStartedActivityForResult();
		assertEquals(0, intent_for_result.requestCode);
		assertEquals("application/pdf", intent_for_result.intent.getType());
		return new File(intent_for_result.intent.getData().getPath());
	}

	/**
	 * With the PDF box unticked, PRINT writes the game's PDF and hands it to the print dialog;
	 * whether printed or cancelled, the PDF is deleted on return and the outcome is shown.
	 */
	@Test
	public void printHandsTheGamesPdfToThePrintDialog() throws Exception {
		PrintActivity print_activity = openPrint(new GameActivity[1]);

		File pdf_file = printAndAwaitDialog(print_activity);
		// the PDF is named after the game's files and titled with their name
		String game_filename_string = pdf_file.getName().replace(".pdf", "");
		assertEquals(pdfFolder(), pdf_file.getParentFile());
		assertTrue(new File(print_activity.getFilesDir(), game_filename_string + ".gid").exists());
		assertEquals(game_filename_string, shadowOf(print_activity).peekNextStartedActivityForResult().intent.getStringExtra("title"));
		assertPdfHoldsScorecard(pdf_file);

		// the dialog prints
		PrintDialogActivity print_dialog_activity = Ui.next(print_activity, PrintDialogActivity.class).get();
		assertTrue(Ui.texts(print_dialog_activity).contains("Print '" + game_filename_string + "'?\n\n" + pdf_file.getName()));
		Ui.yes(print_dialog_activity);
		Ui.back(print_dialog_activity, print_activity);
		assertFalse(pdf_file.exists());
		assertTrue(Ui.texts(print_activity).contains("Printing has been completed successfully"));
		Ui.click(print_activity, R.id.one_button_ok_button_textview);

		// the next print job is cancelled in the dialog
		pdf_file = printAndAwaitDialog(print_activity);
		assertTrue(pdf_file.exists());
		print_dialog_activity = Ui.next(print_activity, PrintDialogActivity.class).get();
		Ui.no(print_dialog_activity);
		Ui.back(print_dialog_activity, print_activity);
		assertFalse(pdf_file.exists());
		assertTrue(Ui.texts(print_activity).contains("Printing has been cancelled"));
	}

	/**
	 * With the PDF box ticked, Save checks the name (none given, empty, one that exists) and
	 * writes the named PDF into the PDF folder, telling its path.
	 */
	@Test
	public void saveAsPdfChecksTheNameAndWritesThePdf() throws Exception {
		final PrintActivity print_activity = openPrint(new GameActivity[1]);
		EditText name_edittext = print_activity.findViewById(R.id.print_pdf_name_filename_editview);
		TextView save_textview = print_activity.findViewById(R.id.print_save_textview);
		TextView error_textview = print_activity.findViewById(R.id.print_pdf_name_error_textview);

		Ui.click(print_activity, R.id.print_to_pdf_checkbox);
		assertTrue(name_edittext.isEnabled());
		// no name yet
		Ui.click(print_activity, R.id.print_save_textview);
		assertTrue(Ui.texts(print_activity).contains("Please enter a PDF filename"));
		Ui.click(print_activity, R.id.one_button_ok_button_textview);

		name_edittext.setText("Lions card");
		assertTrue(save_textview.isEnabled());
		assertEquals(View.INVISIBLE, error_textview.getVisibility());
		Ui.click(print_activity, R.id.print_save_textview);
		File pdf_file = new File(pdfFolder(), "Lions card.pdf");
		waitFor("the PDF", () -> Ui.texts(print_activity).contains("PDF created: " + pdf_file.getPath()));
		assertPdfHoldsScorecard(pdf_file);
		assertTrue(print_activity.findViewById(R.id.print_email_pdf_button_textview).isEnabled());

		// OK marks the name as taken
		Ui.click(print_activity, R.id.one_button_ok_button_textview);
		assertEquals(print_activity.getString(R.string.print_exists_string), error_textview.getText().toString());
		assertFalse(save_textview.isEnabled());

		// an emptied name, then the same name typed again
		name_edittext.setText("");
		assertEquals("Name cannot be empty", error_textview.getText().toString());
		assertFalse(save_textview.isEnabled());
		name_edittext.setText("Lions card");
		assertEquals(print_activity.getString(R.string.print_exists_string), error_textview.getText().toString());
		assertFalse(save_textview.isEnabled());
		name_edittext.setText("Lions card 2");
		assertTrue(save_textview.isEnabled());

		// unticking the box goes back to printing, which needs no name
		name_edittext.setText("Lions card");
		Ui.click(print_activity, R.id.print_to_pdf_checkbox);
		assertEquals("", name_edittext.getText().toString());
		assertFalse(name_edittext.isEnabled());
		assertEquals(View.INVISIBLE, error_textview.getVisibility());
		assertTrue(save_textview.isEnabled());
	}

	/**
	 * E-mailing the saved PDF: with no e-mail app the screen says so; with one, the app gets the
	 * PDF, the subject and the body that name the game.
	 */
	@Test
	public void emailHandsThePdfToTheEmailApp() throws Exception {
		final PrintActivity print_activity = openPrint(new GameActivity[1]);
		Ui.click(print_activity, R.id.print_to_pdf_checkbox);
		((EditText) print_activity.findViewById(R.id.print_pdf_name_filename_editview)).setText("Lions card");
		Ui.click(print_activity, R.id.print_save_textview);
		final File pdf_file = new File(pdfFolder(), "Lions card.pdf");
		waitFor("the PDF", () -> Ui.texts(print_activity).contains("PDF created: " + pdf_file.getPath()));
		Ui.click(print_activity, R.id.one_button_ok_button_textview);

		// no e-mail app on the phone
		Ui.click(print_activity, R.id.print_email_pdf_button_textview);
		assertTrue(Ui.texts(print_activity).contains("No E-Mail Apps available"));
		Ui.click(print_activity, R.id.one_button_ok_button_textview);

		// an e-mail app that takes plain text
		ActivityInfo activity_info = new ActivityInfo();
		activity_info.packageName = "com.example.email";
		activity_info.name = "com.example.email.ComposeActivity";
		activity_info.nonLocalizedLabel = "Mail";
		activity_info.applicationInfo = new ApplicationInfo();
		activity_info.applicationInfo.packageName = "com.example.email";
		shadowOf(print_activity.getPackageManager()).addOrUpdateActivity(activity_info);
		IntentFilter send_intentfilter = new IntentFilter(Intent.ACTION_SEND);
		send_intentfilter.addDataType("text/plain");
		shadowOf(print_activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.email", "com.example.email.ComposeActivity"), send_intentfilter);

		Ui.click(print_activity, R.id.print_email_pdf_button_textview);
		Ui.clickRow(print_activity, R.id.print_spinner_list_listview, "Mail");
		ShadowActivity.IntentForResult intent_for_result = shadowOf(print_activity).getNextStartedActivityForResult();
		assertNotNull(intent_for_result);
		assertEquals(1, intent_for_result.requestCode);
		Intent email_intent = intent_for_result.intent;
		assertEquals(Intent.ACTION_SEND, email_intent.getAction());
		assertEquals("com.example.email.ComposeActivity", email_intent.getComponent().getClassName());
		assertEquals("Softball score sheet", email_intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Softball score sheet for game against Lions being played at Oak Park on 12/06/2026 18:30:00", email_intent.getStringExtra(Intent.EXTRA_TEXT));
		// the attachment is the PDF that was written
		Uri stream_uri = email_intent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("file", stream_uri.getScheme());
		assertEquals(pdf_file.getCanonicalFile(), new File(stream_uri.getPath()).getCanonicalFile());
		assertPdfHoldsScorecard(new File(stream_uri.getPath()));

		// back from the e-mail app, the card closes
		shadowOf(print_activity).receiveResult(email_intent, Activity.RESULT_OK, null);
		Ui.idle();
		assertEquals(View.INVISIBLE, print_activity.findViewById(R.id.print_messages_cardview).getVisibility());
	}

	/**
	 * Back closes an open message first; with none open it ends the screen with result 1, and the
	 * game screen's card closes.
	 */
	@Test
	public void backReturnsToTheGame() {
		GameActivity[] game_activity_array = new GameActivity[1];
		PrintActivity print_activity = openPrint(game_activity_array);
		Ui.click(print_activity, R.id.print_to_pdf_checkbox);
		Ui.click(print_activity, R.id.print_save_textview);
		assertTrue(Ui.texts(print_activity).contains("Please enter a PDF filename"));

		print_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Ui.idle();
		assertEquals(View.INVISIBLE, print_activity.findViewById(R.id.print_messages_cardview).getVisibility());
		assertFalse(print_activity.isFinishing());

		Ui.click(print_activity, R.id.print_back_imageview);
		assertTrue(print_activity.isFinishing());
		assertEquals(1, shadowOf(print_activity).getResultCode());
		assertTrue(Ui.texts(game_activity_array[0]).contains("Loading print\n\nPlease wait ..."));
		Ui.back(print_activity, game_activity_array[0]);
		assertFalse(game_activity_array[0].isFinishing());
		assertFalse(Ui.texts(game_activity_array[0]).contains("Loading print\n\nPlease wait ..."));
	}
}
