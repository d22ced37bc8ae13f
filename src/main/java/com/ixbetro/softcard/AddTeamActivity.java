/*
 * Screen that collects a new team's name, home venue with longitude and latitude, email signature
 * and an optional logo image, then writes them to a numbered settings file and appends a summary
 * entry to teams.dat. Every edit or focus change runs updateSettingsEditText, which rereads
 * teams.dat for duplicate names, shows field errors, toggles the save button and copies the field
 * values into the application-wide GlobalClass temporary values only when all of them are valid.
 * applySettings later writes from those temporary values, not from the fields. A slide-in menu
 * drives the logo through gallery pick, remove and rotate, and one message card hosts the
 * progress, information and discard dialogs, with cover views blocking the form while either is
 * up. A menu-in-motion flag in GlobalClass keeps cover taps from closing the menu mid-slide.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Discarding and saving both set result code 2 with an empty Intent before finishing, so the
 * caller gets the same code and no data from either; what was saved can only be learned from the
 * files.
 */
public class AddTeamActivity extends Activity
{
	/**
	 * Looks up every view, moves the menu card off screen, styles the text, then fills the form
	 * either from the temporary team values held in GlobalClass or with blank defaults, and only
	 * after that attaches the listeners. Because the fields are filled before any TextWatcher or
	 * focus listener exists, filling them runs no validation; the save state is settled once by
	 * the emptiness test at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The application object is cast to GlobalClass, which holds the temporary team values,
		// the settings list and the menu-in-motion flag that this screen reads and writes
		// throughout; the cast throws if the manifest names another application class.
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_team_layout);
		
		// Window.setStatusBarColor exists only from API 21, and the system bar background flag
		// must be set for the colour to be drawn.
		if (Build.VERSION.SDK_INT >= 21)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
		}
		
		// These locals are final so the anonymous listeners could capture them, yet each listener
		// below looks its views up again by id instead.
		final ImageView back_imageview = (ImageView) findViewById(R.id.add_team_back_imageview);
		final TextView edit_textview = (TextView) findViewById(R.id.add_team_edit_textview);
		final TextView save_textview = (TextView) findViewById(R.id.add_team_save_textview);
		final TextView cover_textview = (TextView) findViewById(R.id.add_team_cover_textview);
		final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);
		final TextView logo_textview = (TextView) findViewById(R.id.add_team_logo_textview);
		final TextView title_textview = (TextView) findViewById(R.id.add_team_title_textview);
		final TextView name_header_textview = (TextView) findViewById(R.id.add_team_name_header_textview);
		final TextView other_header_textview = (TextView) findViewById(R.id.add_team_other_header_textview);
		final TextView team_home_venue_location_longitude_textview = (TextView) findViewById(R.id.add_team_team_home_venue_location_longitude_textview);
		final TextView team_home_venue_location_latitude_textview = (TextView) findViewById(R.id.add_team_team_home_venue_location_latitude_textview);
		final TextView team_email_signature_textview = (TextView) findViewById(R.id.add_team_team_email_signature_textview);
		final TextView team_name_textview = (TextView) findViewById(R.id.add_team_team_name_textview);
		final EditText team_name_edittext = (EditText) findViewById(R.id.add_team_team_name_edittext);
		final EditText team_home_venue_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_edittext);
		final EditText team_home_venue_longitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_longitude_edittext);
		final EditText team_home_venue_latitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_latitude_edittext);
		final EditText team_email_signature_edittext = (EditText) findViewById(R.id.add_team_team_email_signature_edittext);
		final EditText logo_edittext = (EditText) findViewById(R.id.add_team_logo_edittext);
		final TextView team_name_error_textview = (TextView) findViewById(R.id.add_team_team_name_error_textview);
		final TextView team_name_count_textview = (TextView) findViewById(R.id.add_team_team_name_count_textview);
		final TextView team_home_venue_textview = (TextView) findViewById(R.id.add_team_team_home_venue_textview);
		final TextView team_home_venue_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_error_textview);
		final TextView team_home_venue_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_count_textview);
		final TextView team_home_venue_longitude_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_longitude_error_textview);
		final TextView team_home_venue_latitude_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_latitude_error_textview);
		final TextView team_home_venue_longitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_longitude_count_textview);
		final TextView team_home_venue_latitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_latitude_count_textview);
		final ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
		final CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
		final ImageView team_email_signature_clear_imageview = (ImageView) findViewById(R.id.add_team_team_email_signature_clear_imageview);
		final ImageView team_home_venue_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_clear_imageview);
		final ImageView team_name_clear_imageview = (ImageView) findViewById(R.id.add_team_team_name_clear_imageview);
		final ImageView team_home_venue_longitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_longitude_clear_imageview);
		final ImageView team_home_venue_latitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_latitude_clear_imageview);

		RelativeLayout.LayoutParams cardviewParams = (RelativeLayout.LayoutParams) imageoptions_menu_cardview.getLayoutParams();
		// Parks the menu card wholly off the left edge with a negative left margin equal to its
		// width: with a width of 300 px the margin becomes -300, and the +300 slide in
		// openSlideMenu then ends at 0. The width is read from the layout params, so the card
		// needs a fixed width; MATCH_PARENT (-1) or WRAP_CONTENT (-2) would give margins of 1 or 2
		// and leave it on screen.
		cardviewParams.leftMargin = -(imageoptions_menu_cardview.getLayoutParams().width);
		imageoptions_menu_cardview.setLayoutParams(cardviewParams);
		
		// Only does anything below API 21; see setMargins.
		setMargins();
		
		// Typeface.createFromAsset reads the font from the app's assets; the dialogs below load
		// the same two fonts again each time they open.
		Typeface light_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		
		globalVariable.changeTextFieldCursor(team_name_edittext, getResources().getColor(R.color.tile_text_colour));
		globalVariable.changeTextFieldCursor(team_home_venue_edittext, getResources().getColor(R.color.tile_text_colour));
		globalVariable.changeTextFieldCursor(team_home_venue_longitude_edittext, getResources().getColor(R.color.tile_text_colour));
		globalVariable.changeTextFieldCursor(team_home_venue_latitude_edittext, getResources().getColor(R.color.tile_text_colour));
		globalVariable.changeTextFieldCursor(team_email_signature_edittext, getResources().getColor(R.color.tile_text_colour));
		
		edit_textview.setTypeface(medium_typeface);
		save_textview.setTypeface(medium_typeface);
		logo_textview.setTypeface(light_typeface);
		name_header_textview.setTypeface(light_typeface);
		team_name_textview.setTypeface(light_typeface);
		team_name_edittext.setTypeface(light_typeface);
		team_home_venue_edittext.setTypeface(light_typeface);
		team_home_venue_longitude_edittext.setTypeface(light_typeface);
		team_home_venue_latitude_edittext.setTypeface(light_typeface);
		team_email_signature_edittext.setTypeface(light_typeface);
		team_name_error_textview.setTypeface(light_typeface);
		team_name_count_textview.setTypeface(light_typeface);
		team_home_venue_textview.setTypeface(light_typeface);
		team_home_venue_error_textview.setTypeface(light_typeface);
		team_home_venue_count_textview.setTypeface(light_typeface);
		team_home_venue_location_longitude_textview.setTypeface(light_typeface);
		team_home_venue_location_latitude_textview.setTypeface(light_typeface);
		team_home_venue_longitude_count_textview.setTypeface(light_typeface);
		team_home_venue_latitude_count_textview.setTypeface(light_typeface);
		team_home_venue_longitude_error_textview.setTypeface(light_typeface);
		team_home_venue_latitude_error_textview.setTypeface(light_typeface);
		other_header_textview.setTypeface(light_typeface);
		team_email_signature_textview.setTypeface(light_typeface);
		title_textview.setTypeface(light_typeface);

		// Save starts disabled; its state is then decided by the emptiness test at the end of
		// onCreate and afterwards by updateSettingsEditText.
		save_textview.setEnabled(false);
		
		// Handing focus to the title keeps the edit texts from holding the initial focus when the
		// screen opens.
		title_textview.setFocusableInTouchMode(true);
		title_textview.requestFocus();
		
		// Check whether a team settings object exists by checking its name, venue and email signature (and logo) 
		
		if 
		(
				globalVariable.getTempTeamName().equalsIgnoreCase("")
				&&
				globalVariable.getTempVenue().equalsIgnoreCase("")
				&&
				globalVariable.getTempEmailSignature().equalsIgnoreCase("")
				&&
				globalVariable.getTempTeamLogo().equalsIgnoreCase("")
		)
		{
			// An empty settings object must be created
			
			HashMap<String, String> settings = new HashMap<String, String>();
			
			// Defaults for a blank team, all strings: empty texts, and "0" for both coordinates
			// and the logo rotation. The map is handed to GlobalClass; the form itself keeps
			// working from the getTemp values, which change only when updateSettingsEditText
			// stores valid field values.
			settings.put("TEAM_NAME", "");
			settings.put("TEAM_VENUE", "");
			settings.put("TEAM_VENUE_LONGITUDE", "0");
			settings.put("TEAM_VENUE_LATITUDE", "0");
			settings.put("EMAIL_SIGNATURE", "");
			settings.put("TEAM_LOGO", "");
			settings.put("LOGO_ROTATION", "0");
			
			save_textview.setEnabled(false);
			save_textview.setTextColor(getResources().getColor(R.color.dialog_button_diabled_text_color));

			globalVariable.addToSettingsArray(settings);
			
			// No logo yet, so the edit label stays hidden and the logo view itself takes the tap
			// that opens the image menu.
			edit_textview.setVisibility(View.INVISIBLE);
			
			// Apply this temporary settings object to the logo
			
			if (Build.VERSION.SDK_INT >= 16)
			{
				// With an empty path and name, the drawable is whatever processBitmap produces for
				// no image at photo_size pixels. View.setBackground exists from API 16, so older
				// versions use the deprecated setBackgroundDrawable with the same bitmap.
				logo_textview.setBackground(new BitmapDrawable(this.getResources(), globalVariable.processBitmap("", "", logo_textview, (int) this.getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
		    }
		    else 
		    {
		    	logo_textview.setBackgroundDrawable(new BitmapDrawable(this.getResources(), globalVariable.processBitmap("", "", logo_textview, (int) this.getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
		    }
			
			logo_textview.setText("Add\nPhoto");
			logo_textview.setEnabled(true);
			
			// The coordinate fields open at "0", which passes the coordinate checks in
			// updateSettingsEditText. These setText calls come before the TextWatchers are
			// attached, so they run no validation and show no clear icon.
			team_home_venue_longitude_edittext.setText("0");
			team_home_venue_latitude_edittext.setText("0");
		}
		else
		{
			// Apply temporary settings
			
			team_home_venue_edittext.setText(globalVariable.getTempVenue());
			// The stored strings go back into the fields as they are, e.g. "-1.25"; as on the
			// other path, no listener exists yet, so nothing is validated here.
			team_home_venue_longitude_edittext.setText(globalVariable.getTempVenueLongitude());
			team_home_venue_latitude_edittext.setText(globalVariable.getTempVenueLatitude());
			team_name_edittext.setText(globalVariable.getTempTeamName());
			team_email_signature_edittext.setText(globalVariable.getTempEmailSignature());

			if (Build.VERSION.SDK_INT >= 16)
			{
				// Same rendering as the blank case, now with the stored path, team name and
				// rotation.
				logo_textview.setBackground(new BitmapDrawable(this.getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) this.getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
		    }
		    else 
		    {
		    	logo_textview.setBackgroundDrawable(new BitmapDrawable(this.getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) this.getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
		    }
			
			// Depending on the logo add name and buttons

			if (globalVariable.getTempTeamLogo().equalsIgnoreCase(""))
			{
				// An empty path means no logo: the logo view is enabled so tapping it opens the
				// image menu.
				edit_textview.setVisibility(View.INVISIBLE);
				logo_textview.setText("Add\nPhoto");
				logo_textview.setEnabled(true);
			}
			else
			{
				// A stored path can name a file that no longer exists; then the form acts as if no
				// logo were set, though the temporary path in GlobalClass is left as it was, and
				// Gallery becomes the enabled menu item.
				File checker = new File(globalVariable.getTempTeamLogo());
				
				if (!checker.exists())
				{
					edit_textview.setVisibility(View.INVISIBLE);
					logo_textview.setText("Add\nPhoto");
					logo_textview.setEnabled(true);
				}
				else
				{
					// With a real file the logo view is disabled and blank, so only the visible
					// edit label opens the image menu.
					edit_textview.setVisibility(View.VISIBLE);
					logo_textview.setText("");
					logo_textview.setEnabled(false);
				}
			}
		}
		
		// The cover views appear over the title bar and the form whenever
		// enableDisableContent(false) runs, for the menu and for message cards alike. A tap on
		// them closes the menu with an empty selection, which runs no action, but only when no
		// slide is running and the menu list is visible; while a message card is up without the
		// menu, a tap here does nothing.
		title_cover_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
				final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				if (globalVariable.getMenuInMotionBoolean() == false)
				{	
					if (imageoptions_menu_listview.getVisibility() == View.VISIBLE)
					{
						closeSlideMenu("");
					}
				}
			}
		});

		// Same rule for the cover over the form body; a slide still running is never interrupted
		// by these taps, because the flag stays true until onAnimationEnd clears it.
		cover_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
				final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				if (globalVariable.getMenuInMotionBoolean() == false)
				{	
					if (imageoptions_menu_listview.getVisibility() == View.VISIBLE)
					{
						closeSlideMenu("");
					}				
				}
			}
		});

		// Setting the text to empty runs the field's TextWatcher, which already hides this icon
		// and revalidates; the explicit hide keeps the icon off either way.
		team_email_signature_clear_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText team_email_signature_edittext = (EditText) findViewById(R.id.add_team_team_email_signature_edittext);
				ImageView team_email_signature_clear_imageview = (ImageView) findViewById(R.id.add_team_team_email_signature_clear_imageview);

				team_email_signature_edittext.setText("");
				
				team_email_signature_clear_imageview.setVisibility(View.INVISIBLE);
			}
		});

		// Clearing the venue makes the form invalid, so the watcher shows "Venue cannot be empty"
		// and disables save.
		team_home_venue_clear_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText team_home_venue_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_edittext);
				ImageView team_home_venue_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_clear_imageview);

				team_home_venue_edittext.setText("");
				
				team_home_venue_clear_imageview.setVisibility(View.INVISIBLE);
			}
		});

		// Longitude resets to "0", not to empty, so the field stays valid. Setting the text runs
		// the TextWatcher first, which shows this icon because "0" has length 1; the following
		// line hides it again.
		team_home_venue_longitude_clear_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText team_home_venue_longitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_longitude_edittext);
				ImageView team_home_venue_longitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_longitude_clear_imageview);

				team_home_venue_longitude_edittext.setText("0");
				
				team_home_venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
			}
		});

		// Latitude follows the same reset to "0" and the same show-then-hide order as longitude.
		team_home_venue_latitude_clear_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText team_home_venue_latitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_latitude_edittext);
				ImageView team_home_venue_latitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_latitude_clear_imageview);

				team_home_venue_latitude_edittext.setText("0");
				
				team_home_venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
			}
		});

		// An empty name fails validation, so the watcher shows "Team name cannot be empty" and
		// save is disabled.
		team_name_clear_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText team_name_edittext = (EditText) findViewById(R.id.add_team_team_name_edittext);
				ImageView team_name_clear_imageview = (ImageView) findViewById(R.id.add_team_team_name_clear_imageview);

				team_name_edittext.setText("");
				
				team_name_clear_imageview.setVisibility(View.INVISIBLE);
			}
		});
		
		// Reached only while no usable logo is shown, because the logo view is disabled once an
		// image is set. The menu rows are rebuilt before each opening so their enabled flags match
		// the current logo state.
		logo_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setImageOptionsMenu();
				openSlideMenu();
			}
		});

		// The edit label is visible only while a logo file exists, so from here the menu opens
		// with Remove and Rotate enabled and Gallery disabled.
		edit_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setImageOptionsMenu();
				openSlideMenu();
			}
		});

		// The back icon asks for confirmation through the message card; the hardware back key
		// takes a different path in onKeyDown.
		back_imageview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBackToMainPage();
			}
		});

		// A disabled view gets no clicks, so this runs only after updateSettingsEditText has found
		// every field valid or, on entry, the restored fields were all non-empty.
		save_textview.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				applySettings();
			}
		});

		imageoptions_menu_listview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, final int position, long arg3)
			{
				// Positions index the same four titles that setImageOptionsMenu builds, so both
				// arrays must keep one order. Position 0 is the header and matches no branch. Each
				// branch repeats the menu's enabled rule: Gallery only without a usable logo,
				// Remove and Rotate only with one. Any other tap, disabled rows included, leaves
				// the menu open and does nothing.
				final String[] objects = {"Image options", "Gallery", "Remove", "Rotate"};
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				// For an empty path File("").exists() is false, so the empty test and exists()
				// agree in every branch.
				File checker = new File(globalVariable.getTempTeamLogo());
				
				if (objects[position].equalsIgnoreCase("Gallery") && (globalVariable.getTempTeamLogo().equalsIgnoreCase("") || !checker.exists()))
				{
					closeSlideMenu(objects[position]);
				}
				else if (objects[position].equalsIgnoreCase("Remove") && !globalVariable.getTempTeamLogo().equalsIgnoreCase("") && checker.exists())
				{
					closeSlideMenu(objects[position]);
				}
				else if (objects[position].equalsIgnoreCase("Rotate") && !globalVariable.getTempTeamLogo().equalsIgnoreCase("") && checker.exists())
				{
					closeSlideMenu(objects[position]);
				}
			}
		});		
		
		// Runs on every change to the team name, including changes made by the clear icon.
		team_name_edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				TextView team_name_count_textview = (TextView) findViewById(R.id.add_team_team_name_count_textview);
				EditText team_name_edittext = (EditText) findViewById(R.id.add_team_team_name_edittext);
				ImageView team_name_clear_imageview = (ImageView) findViewById(R.id.add_team_team_name_clear_imageview);

				// The counter shows the current length over 20, e.g. "7 / 20" for "Rangers";
				// nothing in this code limits the length to 20.
				team_name_count_textview.setText(team_name_edittext.getText().toString().length()+" / 20");
				
				// Each keystroke rereads teams.dat through updateSettingsEditText, so the
				// duplicate check, the error labels, the save state and the stored temporary
				// values all follow the text as typed.
				updateSettingsEditText();
				
				if (team_name_edittext.getText().toString().length()>0)
				{
					team_name_clear_imageview.setVisibility(View.VISIBLE);
				}
				else
				{
					team_name_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Validation runs both on gaining and on losing focus, so leaving a field refreshes the
		// errors even without typing.
		team_name_edittext.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{	
				TextView team_name_count_textview = (TextView) findViewById(R.id.add_team_team_name_count_textview);
				EditText team_name_edittext = (EditText) findViewById(R.id.add_team_team_name_edittext);
				ImageView team_name_clear_imageview = (ImageView) findViewById(R.id.add_team_team_name_clear_imageview);

				updateSettingsEditText();
				
				if (hasFocus == true)
				{
					// On gaining focus the counter is shown and filled, and the clear icon only if
					// there is text to clear.
					if (team_name_edittext.getText().toString().length()>0)
					{
						team_name_clear_imageview.setVisibility(View.VISIBLE);
					}
					
					team_name_count_textview.setVisibility(View.VISIBLE);
					team_name_count_textview.setText(team_name_edittext.getText().toString().length()+" / 20");
				}
				else
				{
		    		// On losing focus the soft keyboard is closed for this field's window and both
		    		// helpers are hidden; getSystemService can return null, hence the check.
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    		
		    		if (imm!=null)
		    		{
		    		    imm.hideSoftInputFromWindow(team_name_edittext.getWindowToken(), 0);
		    		}

		    		team_name_count_textview.setVisibility(View.INVISIBLE);
		    		team_name_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// The venue, longitude and latitude fields below repeat the name field's watcher and focus
		// rules, each with its own counter, clear icon and the same "/ 20" label.
		team_home_venue_edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				TextView team_home_venue_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_count_textview);
				EditText team_home_venue_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_edittext);
				ImageView team_home_venue_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_clear_imageview);

				team_home_venue_count_textview.setText(team_home_venue_edittext.getText().toString().length()+" / 20");
				
				updateSettingsEditText();
				
				if (team_home_venue_edittext.getText().toString().length()>0)
				{
					team_home_venue_clear_imageview.setVisibility(View.VISIBLE);
				}
				else
				{
					team_home_venue_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});

		
		team_home_venue_edittext.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{	
				TextView team_home_venue_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_count_textview);
				EditText team_home_venue_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_edittext);
				ImageView team_home_venue_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_clear_imageview);

				updateSettingsEditText();
				
				if (hasFocus == true)
				{
					if (team_home_venue_edittext.getText().toString().length()>0)
					{
						team_home_venue_clear_imageview.setVisibility(View.VISIBLE);
					}
					
					team_home_venue_count_textview.setVisibility(View.VISIBLE);
					team_home_venue_count_textview.setText(team_home_venue_edittext.getText().toString().length()+" / 20");
				}
				else
				{
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    		
		    		if (imm!=null)
		    		{
		    		    imm.hideSoftInputFromWindow(team_home_venue_edittext.getWindowToken(), 0);
		    		}

		    		team_home_venue_count_textview.setVisibility(View.INVISIBLE);
		    		team_home_venue_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Longitude edits run the coordinate checks in updateSettingsEditText; partial entries
		// such as "-" or "12." show "Invalid longitude value" until completed.
		team_home_venue_longitude_edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				TextView team_home_venue_longitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_longitude_count_textview);
				EditText team_home_venue_longitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_longitude_edittext);
				ImageView team_home_venue_longitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_longitude_clear_imageview);

				team_home_venue_longitude_count_textview.setText(team_home_venue_longitude_edittext.getText().toString().length()+" / 20");
				
				updateSettingsEditText();
				
				if (team_home_venue_longitude_edittext.getText().toString().length()>0)
				{
					team_home_venue_longitude_clear_imageview.setVisibility(View.VISIBLE);
				}
				else
				{
					team_home_venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});

		
		team_home_venue_longitude_edittext.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{	
				TextView team_home_venue_longitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_longitude_count_textview);
				EditText team_home_venue_longitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_longitude_edittext);
				ImageView team_home_venue_longitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_longitude_clear_imageview);

				updateSettingsEditText();
				
				if (hasFocus == true)
				{
					if (team_home_venue_longitude_edittext.getText().toString().length()>0)
					{
						team_home_venue_longitude_clear_imageview.setVisibility(View.VISIBLE);
					}
					
					team_home_venue_longitude_count_textview.setVisibility(View.VISIBLE);
					team_home_venue_longitude_count_textview.setText(team_home_venue_longitude_edittext.getText().toString().length()+" / 20");
				}
				else
				{
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    		
		    		if (imm!=null)
		    		{
		    		    imm.hideSoftInputFromWindow(team_home_venue_longitude_edittext.getWindowToken(), 0);
		    		}

		    		team_home_venue_longitude_count_textview.setVisibility(View.INVISIBLE);
		    		team_home_venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Latitude mirrors longitude, with "Invalid latitude value" for partial entries.
		team_home_venue_latitude_edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				TextView team_home_venue_latitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_latitude_count_textview);
				EditText team_home_venue_latitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_latitude_edittext);
				ImageView team_home_venue_latitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_latitude_clear_imageview);

				team_home_venue_latitude_count_textview.setText(team_home_venue_latitude_edittext.getText().toString().length()+" / 20");
				
				updateSettingsEditText();
				
				if (team_home_venue_latitude_edittext.getText().toString().length()>0)
				{
					team_home_venue_latitude_clear_imageview.setVisibility(View.VISIBLE);
				}
				else
				{
					team_home_venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});

		
		team_home_venue_latitude_edittext.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{	
				TextView team_home_venue_latitude_count_textview = (TextView) findViewById(R.id.add_team_team_home_venue_latitude_count_textview);
				EditText team_home_venue_latitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_latitude_edittext);
				ImageView team_home_venue_latitude_clear_imageview = (ImageView) findViewById(R.id.add_team_team_home_venue_latitude_clear_imageview);

				updateSettingsEditText();
				
				if (hasFocus == true)
				{
					if (team_home_venue_latitude_edittext.getText().toString().length()>0)
					{
						team_home_venue_latitude_clear_imageview.setVisibility(View.VISIBLE);
					}
					
					team_home_venue_latitude_count_textview.setVisibility(View.VISIBLE);
					team_home_venue_latitude_count_textview.setText(team_home_venue_latitude_edittext.getText().toString().length()+" / 20");
				}
				else
				{
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    		
		    		if (imm!=null)
		    		{
		    		    imm.hideSoftInputFromWindow(team_home_venue_latitude_edittext.getWindowToken(), 0);
		    		}

		    		team_home_venue_latitude_count_textview.setVisibility(View.INVISIBLE);
		    		team_home_venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// The email signature has no counter and no rule of its own.
		team_email_signature_edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				EditText team_email_signature_edittext = (EditText) findViewById(R.id.add_team_team_email_signature_edittext);
				ImageView team_email_signature_clear_imageview = (ImageView) findViewById(R.id.add_team_team_email_signature_clear_imageview);
				
				// The signature is copied to the temporary values only in the all-valid branch of
				// updateSettingsEditText, so it must run that check too; while another field is
				// invalid, signature edits are not stored.
				updateSettingsEditText();
				
				if (team_email_signature_edittext.getText().toString().length()>0)
				{
					team_email_signature_clear_imageview.setVisibility(View.VISIBLE);
				}
				else
				{
					team_email_signature_clear_imageview.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		team_email_signature_edittext.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{	
				EditText team_email_signature_edittext = (EditText) findViewById(R.id.add_team_team_email_signature_edittext);
				ImageView team_email_signature_clear_imageview = (ImageView) findViewById(R.id.add_team_team_email_signature_clear_imageview);
				
				updateSettingsEditText();
				
				// Same focus behaviour as the other fields, with the branches in the opposite
				// order and no counter.
				if (hasFocus==false)
				{
					team_email_signature_clear_imageview.setVisibility(View.INVISIBLE);
					
		    		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    		
		    		if (imm!=null)
		    		{
		    		    imm.hideSoftInputFromWindow(team_email_signature_edittext.getWindowToken(), 0);
		    		}
				}
				else
				{
					if (team_email_signature_edittext.getText().toString().length()>0)
					{
						team_email_signature_clear_imageview.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		// Enable or disable save button
		
		if (team_name_edittext.getText().toString().equalsIgnoreCase("") || team_home_venue_edittext.getText().toString().equalsIgnoreCase("") || team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase("") || team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase(""))
		{
			// Only emptiness is tested here; the duplicate-name and coordinate format rules apply
			// once updateSettingsEditText runs on a change or focus move. A blank new team always
			// lands here, since its name is empty, while restored values that are all non-empty
			// enable save straight away.
			save_textview.setEnabled(false);
			save_textview.setTextColor(getResources().getColor(R.color.disabled_text));
		}
		else
		{
			save_textview.setEnabled(true);
			save_textview.setTextColor(getResources().getColor(R.color.white));
		}
	}
	
	/**
	 * Below API 21 passes the title, menu and message cards with their elevation dimensions to
	 * GlobalClass.setLayoutParams; from API 21 on it leaves the layout untouched.
	 */
	public void setMargins()
	{
        if (Build.VERSION.SDK_INT<21)
        {
		    GlobalClass globalVariable = (GlobalClass) getApplicationContext();

            CardView title_cardview = (CardView) findViewById(R.id.add_team_title_cardview);
            CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);
            CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
            
            globalVariable.setLayoutParams(false, "relative", title_cardview, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", imageoptions_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", messages_cardview, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
        }
	}
	
    /**
     * Shows a text-only progress card. The single message card is emptied and refilled, so
     * whatever dialog it held is replaced, and the covers go up so the form cannot be touched. The
     * card has no button and stays until stopProgressDialog runs, from onActivityResult or from
     * the back key.
     */
    public void progressDialog(String text)
    {
		enableDisableContent(false);

		final CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);

    	View dialog = getLayoutInflater().inflate(R.layout.progress_layout, null);

    	messages_cardview.removeAllViews();
    	messages_cardview.addView(dialog);

    	// Found through the activity because the inflated layout was added to the card first;
    	// looked up before addView it would be null.
    	TextView content_textview = (TextView) findViewById(R.id.progress_content_textview);
    	Typeface light_typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
    	content_textview.setTypeface(light_typeface);
    	content_textview.setText(text);
    	
    	messages_cardview.setVisibility(View.VISIBLE);
    }  	
    
    /**
     * Dismisses whatever the message card holds, so it also serves as the OK and CANCEL action of
     * the information and discard dialogs. It lifts both covers, which unblocks the form again.
     */
    public void stopProgressDialog()
    {
    	enableDisableContent(true);

    	final CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);
    	
    	messages_cardview.setVisibility(View.INVISIBLE);
    	messages_cardview.removeAllViews();
    }  	    
	
	/**
	 * Builds the four menu rows from three parallel arrays indexed by i, so all three must keep
	 * one length and order, and the titles must match those in the item click handler. ENABLED is
	 * stored as the string "true" or "false": with an existing logo file Gallery is "false" and
	 * Remove and Rotate are "true", with no path or a missing file it is the reverse. The header
	 * matches no test and is always "true".
	 */
	public void setImageOptionsMenu()
	{
		String objects[] = new String[] { "Image options", "Gallery", "Remove", "Rotate" };
		String types[] = new String[] { "HEADER", "ITEM", "ITEM", "ITEM" };
		String images[] = new String[] { "", "gallery_black", "remove_black", "rotate_black" };
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		ListView listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		int i = 0;
		
		for (String s:objects)
		{
			HashMap<String, Object> item = new HashMap<String, Object>();
			
			item.put("TITLE", s);
			item.put("TYPE", types[i]);
			item.put("IMAGE", images[i]);
			item.put("ADDITIONAL", "POPUP");
			
			File checker = new File(globalVariable.getTempTeamLogo());
			
			if (objects[i].equalsIgnoreCase("Gallery") && !globalVariable.getTempTeamLogo().equalsIgnoreCase("") && checker.exists())
			{
				item.put("ENABLED", "false");
			}
			else if (objects[i].equalsIgnoreCase("Rotate") && (globalVariable.getTempTeamLogo().equalsIgnoreCase("") || !checker.exists()))
			{
				item.put("ENABLED", "false");
			}
			else if (objects[i].equalsIgnoreCase("Remove") && (globalVariable.getTempTeamLogo().equalsIgnoreCase("") || !checker.exists()))
			{
				item.put("ENABLED", "false");
			}
			else
			{
				item.put("ENABLED", "true");
			}
			
			list.add(item);
			
			i++;
		}
		
		// A fresh MenuAdapter replaces the old one on each call, so the rows always reflect the
		// logo state at opening time.
		listview.setAdapter(new MenuAdapter(this, list));
	}
	
	
	/**
	 * false shows both covers over the title bar and form, true hides them. The parameter is a
	 * boxed Boolean and is unboxed by the comparison, so null would throw; every caller here
	 * passes a literal.
	 */
	public void enableDisableContent(Boolean enable)
	{
		final TextView cover_textview = (TextView) findViewById(R.id.add_team_cover_textview);
		final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);
	
		if (enable == true)
		{
			cover_textview.setVisibility(View.INVISIBLE);
			title_cover_textview.setVisibility(View.INVISIBLE);
		}
		else
		{
			cover_textview.setVisibility(View.VISIBLE);
			title_cover_textview.setVisibility(View.VISIBLE);
		}
	}
	
    /**
     * Shows a message with a single OK button in the message card, replacing anything it held; OK
     * goes through stopProgressDialog, which also lifts the covers raised here.
     */
    public void displayInformationDialog(String information_string)
    {
    	final CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);

    	View dialog = getLayoutInflater().inflate(R.layout.information_layout, null);

    	messages_cardview.removeAllViews();
    	messages_cardview.addView(dialog);
    	
    	TextView content_textview = (TextView) findViewById(R.id.one_button_content_textview);
    	TextView ok_button_textview = (TextView) findViewById(R.id.one_button_ok_button_textview);
    	
    	Typeface light_typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
    	Typeface medium_typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");
    	
    	ok_button_textview.setTypeface(medium_typeface);
    	content_textview.setTypeface(light_typeface);
    	
    	content_textview.setText(information_string);
    	ok_button_textview.setText("OK");
    	
    	ok_button_textview.setOnClickListener(new OnClickListener()
    	{
			@Override
			public void onClick(View v)
    		{
    			stopProgressDialog();
    		}
    	});
    	
    	// The covers go up after the card is filled; until OK or the back key, the form cannot be
    	// used.
    	enableDisableContent(false);
    	
    	messages_cardview.setVisibility(View.VISIBLE);
    }  	

	/**
	 * Handles the hardware back key in layers: an open message card is closed first, then an open
	 * menu, and only with neither does the key reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);
			ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
			
			if (messages_cardview.getVisibility()==View.VISIBLE)
			{
				stopProgressDialog();
				
				// Returning without calling super skips the activity's own back handling, so this
				// press only dismisses the card and the screen stays open.
				return(false);
			}
			
			if (imageoptions_menu_listview.getVisibility()==View.VISIBLE)
			{
				// Closes with an empty selection, so no image action runs.
				closeSlideMenu("");
				
				return(false);
			}
		}
		
	    // Other keys, or back with nothing open, fall to the default handling; for back that
	    // closes the screen without the discard prompt and without setting result code 2, so the
	    // caller sees the default cancelled result.
	    return super.onKeyDown(keyCode, event);
	}	
	
	/**
	 * Slides the menu from its open position, margin 0, back by its width and leaves the margin at
	 * minus the width, where onCreate parked it. select is the chosen title, or empty to close
	 * without an action; slideMenuIn carries out the action only after the slide ends.
	 */
	public void closeSlideMenu(String select)
	{
		CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		// Raised before the slide starts so cover taps are ignored until onAnimationEnd lowers it.
		globalVariable.setMenuInMotionBoolean(true);
		
		slideMenuIn(0, -(imageoptions_menu_cardview.getLayoutParams().width), -(imageoptions_menu_cardview.getLayoutParams().width), select);
	}
	
	/**
	 * Covers go up and the list becomes visible before the slide, then the card moves right by its
	 * own width and its margin is committed as 0. The "open menu" tag tells slideMenuIn to keep
	 * the list and covers in place.
	 */
	public void openSlideMenu()
	{
		ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
		CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		enableDisableContent(false);
		
		imageoptions_menu_listview.setVisibility(View.VISIBLE);
		globalVariable.setMenuInMotionBoolean(true);
		slideMenuIn(0, imageoptions_menu_cardview.getLayoutParams().width, 0, "open menu");
	}
	
	/**
	 * ax and x are the start and end horizontal offsets in pixels, relative to the card's current
	 * layout position; margin is the left margin committed once the slide ends, and selected
	 * chooses what happens then: "open menu" leaves the menu up, an empty string only closes it,
	 * and "Gallery", "Remove" or "Rotate" close it and run that action.
	 */
	public void slideMenuIn(int ax, int x, final int margin, final String selected)
	{
		final CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
		
        TranslateAnimation animation = new TranslateAnimation(ax, x, 0, 0);    
        
        animation.setDuration(333);
        // fillAfter keeps its default of false, so at the end the drawing snaps back to the layout
        // position; the margin set in onAnimationEnd is what leaves the card where the slide
        // stopped.
        animation.setFillEnabled(true);
        
        animation.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation arg0)
			{
				ListView imageoptions_menu_listview = (ListView) findViewById(R.id.add_team_image_options_menu_listview);
				CardView imageoptions_menu_cardview = (CardView) findViewById(R.id.add_team_image_options_menu_cardview);
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				RelativeLayout.LayoutParams cardviewParams = (RelativeLayout.LayoutParams) imageoptions_menu_cardview.getLayoutParams();
				cardviewParams.setMargins(margin, 0, 0, 0);
				imageoptions_menu_cardview.setLayoutParams(cardviewParams);
				
				// Every close, with or without a selection, lifts the covers and hides the list.
				if (!selected.equalsIgnoreCase("open menu"))
				{
					enableDisableContent(true);
		            imageoptions_menu_listview.setVisibility(View.INVISIBLE);
				}
				
				if (!selected.equalsIgnoreCase("") && !selected.equalsIgnoreCase("open menu"))
				{
					if (selected.equalsIgnoreCase("Gallery"))
					{
						// The progress card shown here stays up while the picker runs and is
						// removed by stopProgressDialog at the start of onActivityResult.
						progressDialog("Loading gallery\n\nPlease wait ...");
						
						// Posting with a 100 ms delay returns control to the UI thread first, so
						// the progress card can be drawn before the picker activity starts.
						new Handler().postDelayed(new Runnable()
				        {
							@Override
							public void run() 
							{
								Intent photo_picker_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								// The request code 9 must match the check in onActivityResult, the
								// only place the picked image is taken in.
								startActivityForResult(photo_picker_intent, 9);
							}
				        },100);
					}
					else if (selected.equalsIgnoreCase("Remove"))
					{
						TextView logo_textview = (TextView) findViewById(R.id.add_team_logo_textview);
						TextView edit_textview = (TextView) findViewById(R.id.add_team_edit_textview);
						EditText logo_edittext = (EditText) findViewById(R.id.add_team_logo_edittext);
						
						// Clearing the path and resetting the rotation to 0 means a later gallery
						// pick starts unrotated. The logo is then redrawn from the empty path with
						// the current team name, as for a blank team.
						globalVariable.setTempTeamLogo("");
						globalVariable.setTempTeamLogoRotation(0);
						
						if (Build.VERSION.SDK_INT >= 16) 
						{
							logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
					    }
					    else 
					    {
					    	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
					    }
						
						edit_textview.setVisibility(View.INVISIBLE);
						logo_textview.setEnabled(true);
						logo_textview.setText("Add\nPhoto");
						// The path text field is emptied to match; Gallery becomes the only
						// enabled action the next time the menu opens.
						logo_edittext.setText("");
					}
					else if (selected.equalsIgnoreCase("Rotate"))
					{
						TextView logo_textview = (TextView) findViewById(R.id.add_team_logo_textview);
						
						// Rotation steps a quarter turn per tap, 0 to 90 to 180 to 270 and back to
						// 0, so four taps return to the start; a stored value outside these four
						// is left unchanged and the logo is redrawn with it.
						if (globalVariable.getTempTeamLogoRotation()==0)
						{
							globalVariable.setTempTeamLogoRotation(90);
						}
						else if (globalVariable.getTempTeamLogoRotation()==90)
						{
							globalVariable.setTempTeamLogoRotation(180);
						}
						else if (globalVariable.getTempTeamLogoRotation()==180)
						{
							globalVariable.setTempTeamLogoRotation(270);
						}
						else if (globalVariable.getTempTeamLogoRotation()==270)
						{
							globalVariable.setTempTeamLogoRotation(0);
						}
						
						if (Build.VERSION.SDK_INT >= 16) 
						{
							logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
					    }
					    else 
					    {
					    	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
					    }
					}
				}
				
				// Lowered last, after the action has been carried out or, for Gallery, scheduled;
				// until then cover taps cannot start another close.
				globalVariable.setMenuInMotionBoolean(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}

			@Override
			public void onAnimationStart(Animation animation)
			{
				
			}
			
		});
		
        imageoptions_menu_cardview.startAnimation(animation);
	}
	
	/**
	 * Asks whether to discard the form, using the message card with two buttons. CANCEL only
	 * closes the card; DISCARD shows progress, then leaves with result code 2 without writing any
	 * file.
	 */
	public void goBackToMainPage()
	{
		final CardView messages_cardview = (CardView) findViewById(R.id.add_team_messages_cardview);

    	View dialog = getLayoutInflater().inflate(R.layout.yes_no_layout, null);

    	messages_cardview.removeAllViews();
    	messages_cardview.addView(dialog);

    	TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
    	TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
    	TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

    	Typeface light_typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
    	Typeface medium_typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");
    	
    	yes_button_textview.setTypeface(medium_typeface);
    	no_button_textview.setTypeface(medium_typeface);
    	content_textview.setTypeface(light_typeface);
    	
    	content_textview.setText("Discard changes?");
    	yes_button_textview.setText("DISCARD");
    	no_button_textview.setText("CANCEL");
    	
    	content_textview.setFocusableInTouchMode(true);
    	content_textview.requestFocus();
    	
    	no_button_textview.setOnClickListener(new OnClickListener()
    	{
			@Override
			public void onClick(View v)
    		{
    			stopProgressDialog();
    		}
    	});

    	yes_button_textview.setOnClickListener(new OnClickListener()
    	{
			@Override
			public void onClick(View v)
    		{
    			// Closing the yes/no card lifts the covers for a moment; progressDialog raises
    			// them again straight after, in the same click.
    			stopProgressDialog();
    			
				progressDialog("Discarding settings\n\nPlease wait ...");
				
				new Handler().postDelayed(new Runnable()
		        {
					@Override
					public void run() 
					{
		    			// Same result code 2 and empty Intent as a successful save; the temporary
		    			// values in GlobalClass are not reset here.
		    			Intent returnIntent = new Intent();
		    			
		    			AddTeamActivity.this.setResult(2, returnIntent);
		    			AddTeamActivity.this.finish();
					}
		        },100);
    		}
    	});
    	
    	enableDisableContent(false);
    	
    	messages_cardview.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Writes the new team from the temporary values in GlobalClass, not from the form fields;
	 * updateSettingsEditText stores them only when every field is valid. The work runs 100 ms
	 * after the progress card is shown, on the thread that made the Handler, here the UI thread,
	 * so the card is visible while the files are written.
	 */
	public void applySettings()
	{
		progressDialog("Adding team\n\nPlease wait ...");
		
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				// Looks for the first free settings file number from 1: with settings1.srf and
				// settings2.srf present and settings3.srf absent, number ends as 3. A gap is
				// reused, so if settings2.srf were gone the new team would take 2.
				int number = 1;
				boolean done = false;
				int i = 0;
				
				// Find a number to add to the settings file
				
				while (done==false)
				{
					File check = new File(getFilesDir().getPath()+"/settings"+number+".srf");
					
					if (!check.isFile())
					{
						done = true;
					}
					else
					{
						number++;
					}
				}
					
				// Set up the settings file
				
				try 
				{
   					// One tag-prefixed line per value, e.g. "<ROTATION>90". MODE_PRIVATE
   					// overwrites, but the number was chosen so the file did not exist. On any
   					// failure a toast is shown and the method goes on to the teams file anyway.
   					OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("settings"+number+".srf", Context.MODE_PRIVATE));

   					outputStreamWriter.write("<TEAM_NAME>"+globalVariable.getTempTeamName()+"\n");
   					outputStreamWriter.write("<LOGO>"+globalVariable.getTempTeamLogo()+"\n");
   					outputStreamWriter.write("<ROTATION>"+globalVariable.getTempTeamLogoRotation()+"\n");
   					outputStreamWriter.write("<EMAIL_SIGNATURE>"+globalVariable.getTempEmailSignature()+"\n");
   					outputStreamWriter.write("<TEAM_VENUE_NAME>"+globalVariable.getTempVenue()+"\n");
   					outputStreamWriter.write("<TEAM_VENUE_LONGITUDE>"+globalVariable.getTempVenueLongitude()+"\n");
   					outputStreamWriter.write("<TEAM_VENUE_LATITUDE>"+globalVariable.getTempVenueLatitude()+"\n");

   					outputStreamWriter.close();
				}
				catch (Throwable t) 
				{
					Toast.makeText(getApplicationContext(), "Error creating settings file", Toast.LENGTH_LONG).show();
				}
							
				// Create the teams file and add an object for this new team
				
				File file = new File(getFilesDir().getPath()+"/teams.dat");
				// teams.dat is read whole into lines and written back with the new entry appended;
				// a missing file just starts an empty list, as for the first team.
				String team = "";
				ArrayList<String> lines = new ArrayList<String>();
				
				if (file.exists())
				{
					try 
					{
						// openFileInput and openFileOutput take a bare name inside getFilesDir(),
						// so file.getName() reaches the same teams.dat that file.exists() checked.
						InputStream inputStream = openFileInput(file.getName().toString());
	
						if (inputStream != null) 
						{
							InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
							BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
						
							while ((team = bufferedReader.readLine()) != null) 
							{
								lines.add(team);
							}
					
							inputStream.close();
						}
					} 
				    catch (FileNotFoundException e) 
				    {
				    	// On a read failure a toast is shown and the rewrite below goes ahead with
				    	// the lines collected so far.
				    	Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
				    } 
					catch (Throwable t) 
					{
						Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
					}
				}
				
				try 
				{
   					// The file is rewritten from the start: the old lines, then four lines for the
   					// new team, e.g. "<TEAM_NAME>Reds", "<TEAM_LOGO>" plus the path,
   					// "<TEAM_ROTATION>0" and "<TEAM_SETTINGS>settings3". The settings reference
   					// leaves off the .srf extension.
   					OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(file.getName(), Context.MODE_PRIVATE));

   					for (i=0;i<lines.size();i++)
   					{
   						outputStreamWriter.write(lines.get(i)+"\n");
   					}
   					
   					// These TEAM_NAME lines are what updateSettingsEditText compares typed names
   					// against. Logo and rotation use TEAM_LOGO and TEAM_ROTATION here but LOGO and
   					// ROTATION in the settings file, so readers must use the tag of the file they
   					// read.
   					outputStreamWriter.write("<TEAM_NAME>"+globalVariable.getTempTeamName()+"\n");
   					outputStreamWriter.write("<TEAM_LOGO>"+globalVariable.getTempTeamLogo()+"\n");
   					outputStreamWriter.write("<TEAM_ROTATION>"+globalVariable.getTempTeamLogoRotation()+"\n");
   					outputStreamWriter.write("<TEAM_SETTINGS>settings"+number+"\n");
   					
   					outputStreamWriter.close();
				}
				catch (Throwable t)
				{
					Toast.makeText(getApplicationContext(), "Error creating teams file", Toast.LENGTH_LONG).show();
				}

	  			// Result code 2 and finish follow whether or not the writes succeeded; failures
	  			// show only as toasts.
	  			Intent returnIntent = new Intent();
	  			
	  			AddTeamActivity.this.setResult(2, returnIntent);
	  			AddTeamActivity.this.finish();        				
			}
        },100);
	}
	
	/**
	 * Tells whether a name is the one the edited team already has, which the duplicate check
	 * lets pass. A new team has no name yet, so here no name is.
	 */
	protected boolean isOwnTeamName(String team_name_string)
	{
		return false;
	}
	
	/**
	 * Runs from every field's TextWatcher and focus listener. It reads teams.dat afresh each time,
	 * then either clears all error labels, stores the five field values in GlobalClass and enables
	 * save, or shows the fitting error labels and disables save. The temporary values change only
	 * in the valid case, so an invalid edit leaves the last valid set in place.
	 */
	public void updateSettingsEditText()
	{
		EditText team_name_edittext = (EditText) findViewById(R.id.add_team_team_name_edittext);
		EditText team_home_venue_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_edittext);
		EditText team_home_venue_longitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_longitude_edittext);
		EditText team_home_venue_latitude_edittext = (EditText) findViewById(R.id.add_team_team_home_venue_latitude_edittext);
		EditText team_email_signature_edittext = (EditText) findViewById(R.id.add_team_team_email_signature_edittext);
		TextView team_name_error_textview = (TextView) findViewById(R.id.add_team_team_name_error_textview);
		TextView team_home_venue_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_error_textview);
		TextView team_home_venue_longitude_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_longitude_error_textview);
		TextView team_home_venue_latitude_error_textview = (TextView) findViewById(R.id.add_team_team_home_venue_latitude_error_textview);
		TextView save_textview = (TextView) findViewById(R.id.add_team_save_textview);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		// Check for uniqueness of team name by looking through the file
		
		File file = new File(getFilesDir().getPath()+"/teams.dat");
		String team = "";
		boolean name_exists = false;
		
		// Without teams.dat no name is taken, as for the first team.
		if (file.exists())
		{
			try 
			{
				InputStream inputStream = openFileInput(file.getName().toString());

				if (inputStream != null)
				{
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				
					while ((team = bufferedReader.readLine()) != null) 
					{
						// Compares the whole line, tag included, ignoring case. With a stored line
						// "<TEAM_NAME>Reds", typing "reds" or "REDS" counts as taken. No trimming
						// is done, so "Reds " counts as a different name. The edited team's own
						// name does not count.
						if (team.equalsIgnoreCase("<TEAM_NAME>"+team_name_edittext.getText().toString()) && !isOwnTeamName(team_name_edittext.getText().toString()))
						{
							// The loop keeps reading after a match; name_exists only ever goes
							// from false to true.
							name_exists = true;
						}
					}
			
					inputStream.close();
				}
			} 
		    catch (FileNotFoundException e) 
		    {
		    	// Read errors show a toast and leave name_exists as it stood, so a name counts as
		    	// free unless a match was read before the failure.
		    	Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
		    } 
			catch (Throwable t) 
			{
				Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
			}
		}
		
		// Store the field values in the temporary settings when all of them are valid
		
		if (!name_exists && !team_name_edittext.getText().toString().equalsIgnoreCase("") && !team_home_venue_edittext.getText().toString().equalsIgnoreCase("") && !team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase("") && !team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase("") && !team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase("-") && !team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase(".") && !team_home_venue_longitude_edittext.getText().toString().startsWith(".") && !team_home_venue_longitude_edittext.getText().toString().endsWith(".") && !team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase("-") && !team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase(".") && !team_home_venue_latitude_edittext.getText().toString().startsWith(".") && !team_home_venue_latitude_edittext.getText().toString().endsWith("."))
		{
			// Coordinate rules, the same for longitude and latitude: not empty, not "-" or ".",
			// and not starting or ending with ".". So "-12.5" and "0" pass, ".5", "12." and "-"
			// fail, and "-.5" passes because it starts with "-". Nothing here parses the number or
			// checks its range, and the email signature has no rule at all.
			team_home_venue_error_textview.setText("");
			team_home_venue_longitude_error_textview.setText("");
			team_home_venue_latitude_error_textview.setText("");
			team_name_error_textview.setText("");
			
			team_home_venue_error_textview.setVisibility(View.INVISIBLE);
			team_home_venue_longitude_error_textview.setVisibility(View.INVISIBLE);
			team_home_venue_latitude_error_textview.setVisibility(View.INVISIBLE);
			team_name_error_textview.setVisibility(View.INVISIBLE);
			
			// The values are stored as the strings typed, e.g. "-12.5"; applySettings writes them
			// out unchanged.
			globalVariable.setTempTeamName(team_name_edittext.getText().toString());
			globalVariable.setTempVenue(team_home_venue_edittext.getText().toString());
			globalVariable.setTempVenueLongitude(team_home_venue_longitude_edittext.getText().toString());
			globalVariable.setTempVenueLatitude(team_home_venue_latitude_edittext.getText().toString());
			globalVariable.setTempEmailSignature(team_email_signature_edittext.getText().toString());

			save_textview.setEnabled(true);
			save_textview.setTextColor(getResources().getColor(R.color.white));
		}
		else
		{
			// Show the errors and disable save button
			
			if (team_name_edittext.getText().toString().equalsIgnoreCase(""))
			{
				// The empty-name message wins over the duplicate one; a duplicate is reported only
				// for a non-empty name.
				team_name_error_textview.setText("Team name cannot be empty");
				team_name_error_textview.setVisibility(View.VISIBLE);
			}
			else if (name_exists)
			{
				team_name_error_textview.setText("Team name already exists");
				team_name_error_textview.setVisibility(View.VISIBLE);
			}
			else
			{
				team_name_error_textview.setText("");
				team_name_error_textview.setVisibility(View.INVISIBLE);
			}

			if (team_home_venue_edittext.getText().toString().equalsIgnoreCase(""))
			{
				team_home_venue_error_textview.setText("Venue cannot be empty");
				team_home_venue_error_textview.setVisibility(View.VISIBLE);
			}
			else
			{
				team_home_venue_error_textview.setText("");
				team_home_venue_error_textview.setVisibility(View.INVISIBLE);
			}
			
			// The same coordinate tests as the valid condition, applied per field so each shows
			// its own message while the other may be fine; e.g. "12." here shows "Invalid
			// longitude value" while a latitude of "0" clears its label.
			if (team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase("") || team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase("-") || team_home_venue_longitude_edittext.getText().toString().equalsIgnoreCase(".") || team_home_venue_longitude_edittext.getText().toString().startsWith(".") || team_home_venue_longitude_edittext.getText().toString().endsWith("."))
			{
				team_home_venue_longitude_error_textview.setText("Invalid longitude value");
				team_home_venue_longitude_error_textview.setVisibility(View.VISIBLE);
			}
			else
			{
				team_home_venue_longitude_error_textview.setText("");
				team_home_venue_longitude_error_textview.setVisibility(View.INVISIBLE);
			}

			// Latitude gets the identical tests and its own message.
			if (team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase("") || team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase("-") || team_home_venue_latitude_edittext.getText().toString().equalsIgnoreCase(".") || team_home_venue_latitude_edittext.getText().toString().startsWith(".") || team_home_venue_latitude_edittext.getText().toString().endsWith("."))
			{
				team_home_venue_latitude_error_textview.setText("Invalid latitude value");
				team_home_venue_latitude_error_textview.setVisibility(View.VISIBLE);
			}
			else
			{
				team_home_venue_latitude_error_textview.setText("");
				team_home_venue_latitude_error_textview.setVisibility(View.INVISIBLE);
			}

			// Each failing rule above has set its own label, so save is never disabled without a
			// visible reason.
			save_textview.setEnabled(false);
			save_textview.setTextColor(getResources().getColor(R.color.disabled_text));
		}
	}	
	
    /**
     * Takes the result of the gallery pick started in slideMenuIn with request code 9.
     * stopProgressDialog runs first for every request, removing the loading card and lifting the
     * covers.
     */
    @Override 
    protected void onActivityResult(int request, int result, Intent data)
    {
		EditText logo_edittext = (EditText) findViewById(R.id.add_team_logo_edittext);
		TextView edit_textview = (TextView) findViewById(R.id.add_team_edit_textview);
		TextView logo_textview = (TextView) findViewById(R.id.add_team_logo_textview);
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		Cursor cursor = null;
		
   	 	stopProgressDialog();
   	 	
   	 	if (request == 9)
   	 	{
			if (result == RESULT_OK && data!=null)
			{
				try
				{
					// The picked content URI is queried for MediaStore's DATA column to get a file
					// path, which becomes the logo path used by processBitmap and later written to
					// the files. A provider without that column throws from getColumnIndexOrThrow,
					// a null cursor throws on first use, and an empty result throws from getString
					// after moveToFirst fails; all of these land in the catch.
					Uri selectedImage = data.getData();
					String[] filePath = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(selectedImage,filePath, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					
					cursor.moveToFirst();
					logo_edittext.setText(cursor.getString(columnIndex));
					
					// The rotation is kept as it stands; after Remove it is 0.
					globalVariable.setTempTeamLogo(cursor.getString(columnIndex));
							
					if (Build.VERSION.SDK_INT >= 16) 
					{
						logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
				    }
				    else 
				    {
				    	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getTempTeamLogo(), globalVariable.getTempTeamName(), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), globalVariable.getTempTeamLogoRotation())));
				    }
					
					// With a logo set the edit label takes over opening the menu, and Gallery will
					// be disabled there.
					edit_textview.setVisibility(View.VISIBLE);
					logo_textview.setText("");
					logo_textview.setEnabled(false);
					
					cursor.close();
				}
				catch (Exception e)
				{
					// Any failure shows a message card and resets the logo view to the Add Photo
					// state; a path already stored in GlobalClass before the failure is not
					// cleared here.
					displayInformationDialog("There was a problem with the image gallery");
					
					edit_textview.setVisibility(View.INVISIBLE);
					logo_textview.setText("Add\nPhoto");
					logo_textview.setEnabled(true);
					logo_edittext.setText("");
					
					if (cursor!=null)
					{
						cursor.close();
					}
				}
			}
			else
			{
				// Cancelling the picker or getting no data resets the logo view and path field;
				// the temporary logo path in GlobalClass is left untouched.
				edit_textview.setVisibility(View.INVISIBLE);
				logo_textview.setText("Add\nPhoto");
				logo_textview.setEnabled(true);
				logo_edittext.setText("");
			}
   	 	}
   	}
}
