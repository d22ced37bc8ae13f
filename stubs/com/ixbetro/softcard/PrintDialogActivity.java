/*
 * STAND-IN. PrintActivity was written to hand its PDF to a cloud print service's dialog, and that
 * service no longer exists. This class is a plain stand-in for that dialog, kept apart in stubs/:
 * it takes the PDF and title it is given, shows them, and lets the user print or cancel. It sends
 * nothing to any printer. PRINT ends the dialog as a finished print job would; CANCEL or Back ends
 * it cancelled, which it tells PrintActivity through setPrintCancel(true).
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.io.File;

/**
 * Stand-in print dialog, started by PrintActivity with the PDF as a file Uri of type
 * application/pdf and the extra "title". PrintActivity deletes the PDF when this returns, so
 * nothing here keeps or reads the file after finishing.
 */
public class PrintDialogActivity extends Activity
{
	/**
	 * Shows which document would be printed, from the Uri and title it is given, with PRINT and
	 * CANCEL buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yes_no_layout);

		TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
		TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

		// The document and its title
		Uri pdf_uri = getIntent().getData();
		String title_string = getIntent().getStringExtra("title");
		File pdf_file = new File(pdf_uri.getPath());

		// Fonts as the app's own dialogs have them
		Typeface light_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		content_textview.setTypeface(light_typeface);
		yes_button_textview.setTypeface(medium_typeface);
		no_button_textview.setTypeface(medium_typeface);

		content_textview.setText("Print '"+title_string+"'?\n\n"+pdf_file.getName());
		yes_button_textview.setText("PRINT");
		no_button_textview.setText("CANCEL");

		yes_button_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				printDocument();
			}
		});

		no_button_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cancelPrint();
			}
		});
	}

	/**
	 * Ends as a finished print job: the cancel flag stays as PrintActivity reset it (false).
	 */
	public void printDocument()
	{
		Intent returnIntent = new Intent();

		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Ends as a cancelled print job, telling PrintActivity through the cancel flag.
	 */
	public void cancelPrint()
	{
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		globalVariable.setPrintCancel(true);

		Intent returnIntent = new Intent();

		setResult(RESULT_CANCELED, returnIntent);
		finish();
	}

	/**
	 * Back cancels, as it would in a print dialog.
	 */
	@Override
	public void onBackPressed()
	{
		cancelPrint();
	}
}
