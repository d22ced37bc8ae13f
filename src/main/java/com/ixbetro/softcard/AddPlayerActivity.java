/*
 * Runs the form that builds one player record and writes it to the players file. Every edit goes
 * into a single shared player data record held by GlobalClass. The text watchers, the sex and arm
 * pickers, the captain checkbox and the photo menu each rebuild that record, and saveNewPlayer
 * writes it out, clears it and reloads the players list. Three overlays share the screen: a photo
 * menu that slides in from the left, a picker that slides up from the bottom, and a message card
 * used for progress, yes/no and information dialogs. While any overlay is up, two cover views
 * block the form, and a global in-motion flag plus a spinner string tell the covers, the back key
 * and the menu code which overlay to close. Leaving asks to discard, then clears the record and
 * finishes with result 2.
 */
package com.ixbetro.softcard;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * This class will add a player to the players file.
 *
 */
public class AddPlayerActivity extends Activity {

	/**
	 * The players array index of the player this form edits, whom the captain check on save
	 * skips. A new player has none, so it stays -1 here.
	 */
	protected int edited_player_index_int = -1;

	public AddPlayerActivity() {
	}

	/**
	 * Sets up the form in a fixed order. It hides both sliding menus past the screen edge with
	 * negative margins, loads or creates the shared player record, fills the fields from it, shows
	 * the photo or an Add Photo prompt, and then attaches every listener. The fields are filled
	 * before the text watchers are attached, so those first setText calls neither run validation
	 * nor write back into the record.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_player_layout);
		
		// for Lollipop and above change statusbar color
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			// setStatusBarColor only takes effect when the window draws the system bar
			// backgrounds, so this flag has to be added before the colour is set.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
		}
		
		/*
		 * declare layout objects
		 */
		ImageView back_imageview = (ImageView) findViewById(R.id.add_player_back_imageview);
		TextView title_textview = (TextView) findViewById(R.id.add_player_title_textview);
		ListView image_options_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
		TextView content_cover_textview = (TextView) findViewById(R.id.add_player_cover_textview);
		TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);
		CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);
		CardView spinner_list_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
		TextView forename_textview = (TextView) findViewById(R.id.add_player_forename_textview);
		TextView surname_textview = (TextView) findViewById(R.id.add_player_surname_textview);
		TextView email_textview = (TextView) findViewById(R.id.add_player_email_textview);
		TextView sex_textview = (TextView) findViewById(R.id.add_player_sex_textview);
		TextView right_left_textview = (TextView) findViewById(R.id.add_player_right_left_arm_textview);
		EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
		EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
		EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
		TextView sex_value_textview = (TextView) findViewById(R.id.add_player_sex_value_textview);
		TextView right_left_value_textview = (TextView) findViewById(R.id.add_player_right_left_arm_value_textview);
		TextView photo_header_textview = (TextView) findViewById(R.id.add_player_photo_header_textview);
		TextView edit_textview = (TextView) findViewById(R.id.add_player_edit_textview);
		TextView player_textview = (TextView) findViewById(R.id.add_player_player_textview);
		TextView captain_textview = (TextView) findViewById(R.id.add_player_captain_textview);
		CheckBox captain_checkbox = (CheckBox) findViewById(R.id.add_player_captain_checkbox);
		TextView forename_error_textview = (TextView) findViewById(R.id.add_player_forename_error_textview);
		TextView forename_count_textview = (TextView) findViewById(R.id.add_player_forename_count_textview);
		TextView surname_error_textview = (TextView) findViewById(R.id.add_player_surname_error_textview);
		TextView surname_count_textview = (TextView) findViewById(R.id.add_player_surname_count_textview);
		TextView email_error_textview = (TextView) findViewById(R.id.add_player_email_error_textview);
		TextView email_count_textview = (TextView) findViewById(R.id.add_player_email_count_textview);
		TextView name_header_textview = (TextView) findViewById(R.id.add_player_name_header_textview);
		TextView other_header_textview = (TextView) findViewById(R.id.add_player_other_header_textview);
		TextView email_header_textview = (TextView) findViewById(R.id.add_player_email_header_textview);
		TextView save_textview = (TextView) findViewById(R.id.add_player_save_textview);
		ImageView forename_clear_button = (ImageView) findViewById(R.id.add_player_forename_clear_button);
		ImageView surname_clear_button = (ImageView) findViewById(R.id.add_player_surname_clear_button);
		ImageView email_clear_button = (ImageView) findViewById(R.id.add_player_email_clear_button);
		TextView spinner_header_textview = (TextView) findViewById(R.id.add_player_spinner_header_textview);
		
		// populate global
		GlobalClass global = (GlobalClass) getApplicationContext();
		
		// scale image options menu
		RelativeLayout.LayoutParams slide_menu_layout_params = (RelativeLayout.LayoutParams) slide_menu_cardview.getLayoutParams();
		// Below API 21 the card's width is replaced by the nav drawer width plus the extra
		// allowance; on API 21 and above the layout's own width is kept. Either way, that width
		// feeds the negative margin set next and the slide distances used later.
		if (Build.VERSION.SDK_INT < 21) {
			slide_menu_cardview.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
		// A left margin of minus the width puts the whole card past the left edge. For example, a
		// 300 px card gets leftMargin -300 and starts hidden; openSlideMenu later moves it to 0
		// and closeSlideMenu back to -300.
		slide_menu_layout_params.leftMargin = -(slide_menu_cardview.getLayoutParams().width);
		slide_menu_cardview.setLayoutParams(slide_menu_layout_params);
		
		// scale spinner options menu
		RelativeLayout.LayoutParams spinner_options_menu_layout_params = (RelativeLayout.LayoutParams) spinner_list_cardview.getLayoutParams();
		if (Build.VERSION.SDK_INT < 21) {
			spinner_list_cardview.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
		// A bottom margin of minus the height hides the picker below the bottom edge. A 400 px
		// card gets bottomMargin -400, and the open and close slides switch it between 0 and -400.
		spinner_options_menu_layout_params.bottomMargin = -(spinner_list_cardview.getLayoutParams().height);
		spinner_list_cardview.setLayoutParams(spinner_options_menu_layout_params);
		
		// set margins
		setMargins();
		
		// typeface
		Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		
		title_textview.setTypeface(roboto_regular);
		captain_textview.setTypeface(roboto_regular);
		edit_textview.setTypeface(roboto_medium);
		player_textview.setTypeface(roboto_regular);
		photo_header_textview.setTypeface(roboto_medium);
		// This second call overrides the regular face set on the title a few lines up, so the
		// title ends up in Roboto Medium.
		title_textview.setTypeface(roboto_medium);
		forename_textview.setTypeface(roboto_regular);
		surname_textview.setTypeface(roboto_regular);
		email_textview.setTypeface(roboto_regular);
		sex_textview.setTypeface(roboto_regular);
		right_left_textview.setTypeface(roboto_regular);
		forename_edittext.setTypeface(roboto_regular);
		surname_edittext.setTypeface(roboto_regular);
		email_edittext.setTypeface(roboto_regular);
		sex_value_textview.setTypeface(roboto_regular);
		right_left_value_textview.setTypeface(roboto_regular);
		save_textview.setTypeface(roboto_medium);
		forename_error_textview.setTypeface(roboto_regular);
		forename_count_textview.setTypeface(roboto_regular);
		surname_error_textview.setTypeface(roboto_regular);
		surname_count_textview.setTypeface(roboto_regular);
		email_error_textview.setTypeface(roboto_regular);
		email_count_textview.setTypeface(roboto_regular);
		name_header_textview.setTypeface(roboto_regular);
		other_header_textview.setTypeface(roboto_regular);
		email_header_textview.setTypeface(roboto_regular);
		spinner_header_textview.setTypeface(roboto_regular);
		
		global.changeTextFieldCursor(forename_edittext, getResources().getColor(R.color.tile_text_colour));
		global.changeTextFieldCursor(surname_edittext, getResources().getColor(R.color.tile_text_colour));
		global.changeTextFieldCursor(email_edittext, getResources().getColor(R.color.tile_text_colour));
		
		// get data
		HashMap<String, String> data = new HashMap<String, String>();
		// A non-empty player data array means a record is already being worked on, so the form
		// shows it. Otherwise a default record for a new player is built and stored, so later
		// reads of these keys find a value.
		if (global.getPlayerDataArraySize() > 0) {
			// get data from array
			data = global.getPlayerDataArray();
		} else {
			// no data, create
			HashMap<String, String> settings = new HashMap<String, String>();
			settings = global.getSettingsArray();
			data.put("PLAYER_FORENAME", "");
			data.put("PLAYER_SURNAME", "");
			// The new player belongs to the team named in the settings; the captain check on save
			// compares the loaded players against this same TEAM_NAME.
			data.put("PLAYER_TEAM_NAME", settings.get("TEAM_NAME"));
			// The defaults Male and Right arm match row 0 of the sex and arm pickers, so those
			// rows show highlighted the first time each picker opens.
			data.put("PLAYER_SEX", "Male");
			data.put("PLAYER_RIGHT_LEFT_ARM", "Right arm");
			data.put("PLAYER_EMAIL", "");
			data.put("PLAYER_PHOTO", "");
			// Rotation starts at 0, the first step of the 0, 90, 180, 270 cycle that the Rotate
			// option walks through.
			data.put("PLAYER_ROTATION", "0");
			data.put("PLAYER_CAPTAIN", "false");
			// The defaults are stored before the reads below, so the captain, photo and rotation
			// lookups through getPlayerDataFieldFromArray find values even for a brand new player.
			global.addToPlayeDataArray(data);
		}
		
		// These calls run before the text watchers exist, so they only fill the fields and do not
		// trigger updateNewPlayerEditText or the character counters.
		forename_edittext.setText(data.get("PLAYER_FORENAME").toString());
		surname_edittext.setText(data.get("PLAYER_SURNAME").toString());
		email_edittext.setText(data.get("PLAYER_EMAIL").toString());
		sex_value_textview.setText(data.get("PLAYER_SEX").toString());
		right_left_value_textview.setText(data.get("PLAYER_RIGHT_LEFT_ARM").toString());
		
		// set captain checkbox from stored captain field
		captain_checkbox.setChecked(Boolean.parseBoolean(global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN").toString()));
		
		// check if photo exists
		File photo_file = new File(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString());
		// The stored photo path, the typed full name, the target view, the photo size and the
		// stored rotation in degrees go to global.processBitmap, and its bitmap becomes the photo
		// view's background. setBackground arrived in API 16, so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			player_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString(), forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
		} else {
			player_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString(), forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
		}
		
		// A photo counts as present only when the stored path is non-empty and the file still
		// exists, so a path to an image that has since been removed from the device is treated
		// like no photo. With a photo, the Edit label opens the menu and the photo view is
		// disabled; without one, the photo view shows Add Photo and takes the tap itself.
		if (global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") == false && photo_file.exists() == true) {
			// enable edit
			edit_textview.setVisibility(View.VISIBLE);
			player_textview.setText("");
			player_textview.setEnabled(false);
		} else {
			// no photo
			edit_textview.setVisibility(View.INVISIBLE);
			player_textview.setText("Add\nPhoto");
			player_textview.setEnabled(true);
		}
		
		// Focus starts on the title, so no input field holds focus when the form opens.
		title_textview.setFocusableInTouchMode(true);
		title_textview.requestFocus();
		
		// The covers are visible only while an overlay is open (see enableDisableContent), so a
		// tap on one closes whichever overlay is showing. Taps during a slide are ignored through
		// the in-motion flag. The spinner string decides between the sex and arm close paths, and
		// -1 closes a picker without changing the stored value.
		title_cover_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				ListView slide_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				GlobalClass global = (GlobalClass) getApplicationContext();
				
				if (global.getMenuInMotionBoolean() == false) {
					if (slide_menu_listview.getVisibility() == View.VISIBLE) {
						// slide menu open, close
						closeSlideMenu("");
					} else if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sex")) {
						// sex menu open, close
						closeSexMenu(-1);
					} else if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("arm")) {
						// arm menu open, close
						closeArmMenu(-1);
					}
				}
			}
		});
		
		// Same closing rules as the title cover, applied to taps on the body of the form.
		content_cover_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				ListView slide_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				GlobalClass global = (GlobalClass) getApplicationContext();
				
				if (global.getMenuInMotionBoolean() == false) {
					if (slide_menu_listview.getVisibility() == View.VISIBLE) {
						// slide menu open, close
						closeSlideMenu("");
					} else if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sex")) {
						// sex menu open, close
						closeSexMenu(-1);
					} else if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("arm")) {
						// arm menu open, close
						closeArmMenu(-1);
					}
				}
			}
		});
		
		// Emptying the field fires its text watcher, which revalidates and writes the empty
		// forename into the record. The button is then hidden until text is typed again.
		forename_clear_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
				ImageView local_forename_clear_button = (ImageView) findViewById(R.id.add_player_forename_clear_button);
				
				// clear forename edittext
				forename_edittext.setText("");
				local_forename_clear_button.setVisibility(View.INVISIBLE);
			}
		});
		
		// As with the forename, clearing the text runs the surname watcher, so the record and the
		// Save button state follow.
		surname_clear_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
				ImageView local_surname_clear_button = (ImageView) findViewById(R.id.add_player_surname_clear_button);
				
				// clear surname edittext
				surname_edittext.setText("");
				local_surname_clear_button.setVisibility(View.INVISIBLE);
			}
		});
		
		// Clearing the email runs its watcher, and an empty email counts as valid in
		// updateNewPlayerEditText.
		email_clear_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
				ImageView local_email_clear_button = (ImageView) findViewById(R.id.add_player_email_clear_button);
				
				// clear email edittext
				email_edittext.setText("");
				local_email_clear_button.setVisibility(View.INVISIBLE);
			}
		});
		
		// The menu rows are rebuilt before each opening, so their enabled states match whether a
		// usable photo is stored at that moment.
		player_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// set options menu
				setImageOptionsMenu();
				
				// open options menu
				openSlideMenu();
			}
		});
		
		// Edit is shown only while a photo is present, and it opens the same rebuilt menu as the
		// photo view.
		edit_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// set options menu
				setImageOptionsMenu();
				
				// open options menu
				openSlideMenu();
			}
		});
		
		// Leaves through the discard confirmation in goBackToMainMenu rather than finishing
		// straight away.
		back_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// back to main menu
				goBackToMainMenu();
			}
		});
		
		// Positions map onto the same four titles that setImageOptionsMenu lists, with position 0
		// as the header. Each option acts only under the same photo test that enables its row:
		// Gallery with no usable photo, Remove and Rotate with one. Any other tap, including the
		// header, leaves the menu open. The chosen title goes to closeSlideMenu, which runs the
		// action after the slide.
		image_options_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] options_menu_options_strings = { "Image options", "Gallery", "Remove", "Rotate" };
				
				// declare local objects
				GlobalClass global = (GlobalClass) getApplicationContext();
				File photo_file = new File(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString());
				
				if (options_menu_options_strings[position].equalsIgnoreCase("Gallery") && (global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") || photo_file.exists() == false)) {
					// selected option: gallery
					closeSlideMenu(options_menu_options_strings[position]);
				} else if (options_menu_options_strings[position].equalsIgnoreCase("Remove") && global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") == false && photo_file.exists() == true) {
					// selected option: remove
					closeSlideMenu(options_menu_options_strings[position]);
				} else if (options_menu_options_strings[position].equalsIgnoreCase("Rotate") && global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") == false && photo_file.exists() == true) {
					// selected option: rotate
					closeSlideMenu(options_menu_options_strings[position]);
				}
			}
		});
		
		// The sex and arm pickers share one ListView, so a new item listener and adapter are
		// installed on every opening. The adapter gets the current text so that value is
		// highlighted. closeSexMenu receives the tapped row: 0 for Male, 1 for Female.
		sex_value_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				TextView sex_value_textview = (TextView) findViewById(R.id.add_player_sex_value_textview);
				
				spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// close sex menu
						closeSexMenu(position);
					}
				});
				
				spinner_listview.setAdapter(new ListViewSexAdapter(AddPlayerActivity.this, sex_value_textview.getText().toString()));
				
				// open sex menu
				openSexMenu();
			}
		});
		
		// Same shared ListView as the sex picker, here loaded with the arm rows. closeArmMenu
		// receives 0 for Right arm or 1 for Left arm.
		right_left_value_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				TextView right_left_value_textview = (TextView) findViewById(R.id.add_player_right_left_arm_value_textview);
				
				spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// close arm menu
						closeArmMenu(position);
					}
				});
				
				spinner_listview.setAdapter(new ListViewArmAdapter(AddPlayerActivity.this, right_left_value_textview.getText().toString()));
				
				// open arm menu
				openArmMenu();
			}
		});
		
		// A checked captain box first triggers a scan for an existing captain on the current team.
		// If one is found, the user chooses before saveNewPlayer runs. If the box is unchecked, or
		// no other captain is found, the player is saved as entered.
		save_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				CheckBox captain_checkbox = (CheckBox) findViewById(R.id.add_player_captain_checkbox);
				
				if (captain_checkbox.isChecked() == true) {
					// get global
					GlobalClass global = (GlobalClass) getApplicationContext();
					HashMap<String, String> settings = new HashMap<String, String>();
					Boolean change_captain_boolean = false;
					
					settings = global.getSettingsArray();
					
					// Looks for another loaded player on the current team (team names compared
					// ignoring case) who is already captain. If one exists, the user must confirm
					// before this player is saved as captain.
					for (int i = 0; i < global.getPlayersArraySize(); i++) {
						// edited_player_index_int is -1 here and i never is, so every loaded
						// player is compared. Team names match ignoring case, so Eagles and eagles
						// count as the same team.
						if (i != edited_player_index_int && global.getPlayersArrayRecord(i, "PLAYER_TEAM_NAME").equalsIgnoreCase(settings.get("TEAM_NAME"))) {
							// parseBoolean gives true only for the text true in any case, so any
							// other stored value counts as not captain.
							if (Boolean.parseBoolean(global.getPlayersArrayRecord(i, "PLAYER_CAPTAIN").toString())) {
								change_captain_boolean = true;
							}
						}
					}
					
					if (change_captain_boolean) {
						CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);
						
						// The yes/no layout is loaded into the shared message card and replaces
						// whatever it held, so the lookups by id below find the buttons just
						// added.
						View popup_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
						messages_cardview.removeAllViews();
						messages_cardview.addView(popup_view);
						TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
						TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
						TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
						
						// typeface
						Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
						Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
						
						yes_button_textview.setTypeface(roboto_medium);
						no_button_textview.setTypeface(roboto_medium);
						content_textview.setTypeface(roboto_regular);
						content_textview.setText("Change team captain?");
						yes_button_textview.setText("YES");
						no_button_textview.setText("NO");
						
						// NO still saves the new player, but with PLAYER_CAPTAIN forced to false.
						// The dialog is cleared first so saveNewPlayer can put its own progress
						// dialog into the card.
						no_button_textview.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// dismiss popup
								stopProgressDialog();
								
								saveNewPlayer(false);
							}
						});
						
						// YES saves with the captain flag left true, as set by the checkbox
						// listener.
						yes_button_textview.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// dismiss popup
								stopProgressDialog();
								
								saveNewPlayer(true);
							}
						});
						
						// show overlay
						enableDisableContent(false);

						// show yes no dialog to change team captain
						messages_cardview.setVisibility(View.VISIBLE);
					} else {
						saveNewPlayer(true);
					}
				} else {
					saveNewPlayer(true);
				}
			}
		});
		
		// Writes the new checked state into the record straight away, so saving reads it from
		// there. The map carries all nine keys, each copied from the stored record except
		// PLAYER_CAPTAIN, which becomes true or false.
		captain_checkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// declare local objects
				CheckBox captain_checkbox = (CheckBox) findViewById(R.id.add_player_captain_checkbox);
				GlobalClass global = (GlobalClass) getApplicationContext();
				
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("PLAYER_FORENAME", global.getPlayerDataFieldFromArray("PLAYER_FORENAME"));
				data.put("PLAYER_SURNAME", global.getPlayerDataFieldFromArray("PLAYER_SURNAME"));
				data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
				data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
				data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
				data.put("PLAYER_EMAIL", global.getPlayerDataFieldFromArray("PLAYER_EMAIL"));
				data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
				data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
				if (captain_checkbox.isChecked()) {
					data.put("PLAYER_CAPTAIN", "true");
				} else {
					data.put("PLAYER_CAPTAIN", "false");
				}
				global.changePlayerDataArray(data);
			}
		});
		
		// Gaining and losing focus both revalidate and store the field. On focus, the counter
		// shows the length against 100, and the clear button appears for non-empty text. On loss,
		// the keyboard is hidden along with the counter and the button.
		email_edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// declare local objects
				TextView local_email_count_textview = (TextView) findViewById(R.id.add_player_email_count_textview);
				EditText local_email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
				ImageView local_email_clear_button = (ImageView) findViewById(R.id.add_player_email_clear_button);
				
				// update edittext
				updateNewPlayerEditText("email");
				
				if (hasFocus == true) {
					if (local_email_edittext.getText().toString().length() > 0) {
						local_email_clear_button.setVisibility(View.VISIBLE);
					}
					
					// has focus, show email count textview
					local_email_count_textview.setVisibility(View.VISIBLE);
					local_email_count_textview.setText(local_email_edittext.getText().toString().length() + " / 100");
				} else {
					// doesn't have focus, hide email count textview
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// getSystemService may return null, so the keyboard is hidden only when the
					// input manager is available.
					if (imm != null) {
						imm.hideSoftInputFromWindow(local_email_edittext.getWindowToken(), 0);
					}
					
					local_email_count_textview.setVisibility(View.INVISIBLE);
					local_email_clear_button.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Runs on every change, including the setText from the clear button, so the counter, the
		// clear button and the stored email follow the text. Typing a@b, for example, shows 3 /
		// 100 and the clear button.
		email_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// declare local objects
				TextView local_email_count_textview = (TextView) findViewById(R.id.add_player_email_count_textview);
				EditText local_email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
				ImageView local_email_clear_button = (ImageView) findViewById(R.id.add_player_email_clear_button);
				
				if (local_email_edittext.getText().toString().length() > 0) {
					local_email_clear_button.setVisibility(View.VISIBLE);
				} else {
					local_email_clear_button.setVisibility(View.INVISIBLE);
				}
				
				local_email_count_textview.setText(local_email_edittext.getText().toString().length() + " / 100");
				
				// update edittext
				updateNewPlayerEditText("email");
			}
		});
		
		// Same focus handling as the email field, with the counter measured against 20 instead of
		// 100.
		forename_edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// declare local objects
				TextView local_forenamme_count_textview = (TextView) findViewById(R.id.add_player_forename_count_textview);
				EditText local_forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
				ImageView local_forename_clear_button = (ImageView) findViewById(R.id.add_player_forename_clear_button);
				
				// update edittext
				updateNewPlayerEditText("forename");
				
				if (hasFocus == true) {
					if (local_forename_edittext.getText().toString().length() > 0) {
						local_forename_clear_button.setVisibility(View.VISIBLE);
					}
					
					// has focus, show forename count textview
					local_forenamme_count_textview.setVisibility(View.VISIBLE);
					local_forenamme_count_textview.setText(local_forename_edittext.getText().toString().length() + " / 20");
				} else {
					// doesn't have focus, hide forename count textview
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(local_forename_edittext.getWindowToken(), 0);
					}
					
					local_forenamme_count_textview.setVisibility(View.INVISIBLE);
					local_forename_clear_button.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Every keystroke updates the counter, stores the forename and re-runs the duplicate-name
		// check with forename as the triggering field.
		forename_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// declare local objects
				TextView local_forename_count_textview = (TextView) findViewById(R.id.add_player_forename_count_textview);
				EditText local_forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
				ImageView local_forename_clear_button = (ImageView) findViewById(R.id.add_player_forename_clear_button);
				
				// forename edittext length counter
				local_forename_count_textview.setText(local_forename_edittext.getText().toString().length() + " / 20");
				
				// update edittext
				updateNewPlayerEditText("forename");
				
				if (local_forename_edittext.getText().toString().length() > 0) {
					local_forename_clear_button.setVisibility(View.VISIBLE);
				} else {
					local_forename_clear_button.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Same focus handling as the forename, for the surname field.
		surname_edittext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// declare local objects
				TextView local_surname_count_textview = (TextView) findViewById(R.id.add_player_surname_count_textview);
				EditText local_surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
				ImageView local_surname_clear_button = (ImageView) findViewById(R.id.add_player_surname_clear_button);
				
				// update edittext
				updateNewPlayerEditText("surname");
				
				if (hasFocus == true) {
					if (local_surname_edittext.getText().toString().length() > 0) {
						local_surname_clear_button.setVisibility(View.VISIBLE);
					}
					
					// has focus, show surname count textview
					local_surname_count_textview.setVisibility(View.VISIBLE);
					local_surname_count_textview.setText(local_surname_edittext.getText().toString().length() + " / 20");
				} else {
					// doesn't have focus, hide surname count textview
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(local_surname_edittext.getWindowToken(), 0);
					}
					
					local_surname_count_textview.setVisibility(View.INVISIBLE);
					local_surname_clear_button.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Every keystroke updates the counter, stores the surname and re-runs validation with
		// surname as the triggering field, which decides which label a duplicate-name error uses.
		surname_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// declare local objects
				TextView local_surname_count_textview = (TextView) findViewById(R.id.add_player_surname_count_textview);
				EditText local_surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
				ImageView local_surname_clear_button = (ImageView) findViewById(R.id.add_player_surname_clear_button);
					
				// surname edittext length counter
				local_surname_count_textview.setText(local_surname_edittext.getText().toString().length() + " / 20");
			
				// update edittext
				updateNewPlayerEditText("surname");
				
				if (local_surname_edittext.getText().toString().length() > 0) {
					local_surname_clear_button.setVisibility(View.VISIBLE);
				} else {
					local_surname_clear_button.setVisibility(View.INVISIBLE);
				}
			}});
	}
	
	/**
	 * Shows a progress dialog, then does the save in a Runnable posted 100 ms later on the main
	 * thread, so the dialog is in place before the work runs. With false, the record's captain
	 * flag is overwritten with false before writing; with true, the record is written as it
	 * stands. On success, the record is cleared, the players list is reloaded and the activity
	 * finishes. On failure, the error dialog replaces the progress dialog in the message card.
	 */
	@SuppressLint("NewApi")
	public void saveNewPlayer(final boolean fchange_captain_boolean) {

		// open progress dialog
		progressDialog("Adding player\n\nPlease wait ...");

		new Handler().postDelayed(new Runnable() {
			public void run() {
				// declare local objects
				GlobalClass global = (GlobalClass) getApplicationContext();

				HashMap<String, String> data = new HashMap<String, String>();
				if (fchange_captain_boolean == false) {
					// write false into captain field
					data.put("PLAYER_FORENAME", global.getPlayerDataFieldFromArray("PLAYER_FORENAME"));
					data.put("PLAYER_SURNAME", global.getPlayerDataFieldFromArray("PLAYER_SURNAME"));
					data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
					data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
					data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
					data.put("PLAYER_EMAIL", global.getPlayerDataFieldFromArray("PLAYER_EMAIL"));
					data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
					data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
					data.put("PLAYER_CAPTAIN", "false");
					global.changePlayerDataArray(data);
				}

				// write data to the players file
				if (global.writePlayerDataToFile(-1)) {

					// clear player data array
					global.removeAllEntriesFromPlayerDataArray();

					// read players file back in
					global.readPlayersIntoPlayersArray();

					// successfully added, return result to calling activity
					Intent returnIntent = new Intent();
					// Result code 1 reports a saved player to the caller; goBackToMainMenu uses 2
					// for a discard.
					setResult(1, returnIntent);
					finish();
				} else {
					// problem, display error
					displayInformationDialog("Error adding player");
				}
			}
		}, 100);
	}

	/**
	 * Starts the picker's downward slide. The index is 0 for Right arm, 1 for Left arm, or -1 to
	 * close without a change. The spinner string is cleared before the slide, so the covers and
	 * the back key stop routing to this picker while it moves. For a 400 px card the call is
	 * slideArmMenuIn(400, 0, -400, ...), which slides down 400 and ends with bottomMargin -400.
	 */
	public void closeArmMenu(int local_arm_index_int) {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// arm menu now moving slide action
		global.setMenuInMotionBoolean(true);

		// reset spinner string back to blank
		global.setSpinnerString("");

		slideArmMenuIn(spinner_options_menu_cardview.getLayoutParams().height, 0, -(spinner_options_menu_cardview.getLayoutParams().height), "close menu", local_arm_index_int);
	}

	/**
	 * Covers the form, makes the list visible and marks the picker as arm, so later closes go
	 * through closeArmMenu. For a 400 px card the slide runs from 0 up to -400 and then sets
	 * bottomMargin 0, so the card stays where the slide appeared to leave it.
	 */
	public void openArmMenu() {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
		ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
		TextView spinner_header_textview = (TextView) findViewById(R.id.add_player_spinner_header_textview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// if any content selected, disable
		enableDisableContent(false);

		// set the header title
		spinner_header_textview.setText("Arm");

		// make spinner visible
		spinner_listview.setVisibility(View.VISIBLE);

		// arm menu now moving slide action
		global.setMenuInMotionBoolean(true);

		// set arm spinner
		global.setSpinnerString("arm");

		slideArmMenuIn(-(spinner_options_menu_cardview.getLayoutParams().height), 0, 0, "open menu", -1);
	}

	/**
	 * Slide the options menu in from x,y
	 * 
	 * @param int toY where the menu finishes its translate Y (top to bottom)
	 * @param int fromY where the menu starts its translate Y (top to bottom)
	 * @param int passed_margin_x_int required for the CardView layout margins
	 * @param String local_action_string open or close menu action
	 */
	@SuppressLint("NewApi")
	public void slideArmMenuIn(int toY, int fromY, final int passed_margin_x_int, final String local_action_string, final int local_sex_index_int) {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);

		// create translate animation for menu to slide in and out
		TranslateAnimation animate = new TranslateAnimation(0, 0, fromY, toY);
		// Each slide lasts 333 ms. The animation only shifts how the card is drawn; the lasting
		// move comes from the margin set in onAnimationEnd, which must match where the slide
		// stopped, or the card would jump.
		animate.setDuration(333);
		animate.setFillEnabled(true);
		animate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// declare local objects
				CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				TextView right_left_value_textview = (TextView) findViewById(R.id.add_player_right_left_arm_value_textview);
				GlobalClass global = (GlobalClass) getApplicationContext();

				// move spinner_options_menu_cardview into position
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spinner_options_menu_cardview.getLayoutParams();
				// A bottom margin of 0 leaves the picker open; minus its height hides it again.
				layoutParams.setMargins(0, 0, 0, passed_margin_x_int);
				spinner_options_menu_cardview.setLayoutParams(layoutParams);

				if (Build.VERSION.SDK_INT < 21) {
					// set elevations
					global.setLayoutParams(true, "relative", spinner_options_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// A close with a real row updates the label and stores the choice, while a close
				// with -1 only hides and empties the list. An open falls through both branches,
				// and every path ends by clearing the in-motion flag.
				if (local_action_string.equalsIgnoreCase("close menu") && local_sex_index_int != -1) {
					// close menu, hide spinner listview
					spinner_listview.setVisibility(View.INVISIBLE);

					// update arm textview
					String right_left_arm_string;
					// Row 0 maps to Right arm and any other index to Left arm, matching the row
					// order of ListViewArmAdapter.
					if (local_sex_index_int == 0) {
						right_left_value_textview.setText("Right arm");
						right_left_arm_string = "Right arm";
					} else {
						right_left_value_textview.setText("Left arm");
						right_left_arm_string = "Left arm";
					}

					// clear spinner adapter
					spinner_listview.setAdapter(null);

					// store selected arm
					HashMap<String, String> data = new HashMap<String, String>();
					// All nine keys are written, each copied from the stored record except the
					// arm, so the typed names and the captain flag are kept.
					data.put("PLAYER_FORENAME", global.getPlayerDataFieldFromArray("PLAYER_FORENAME"));
					data.put("PLAYER_SURNAME", global.getPlayerDataFieldFromArray("PLAYER_SURNAME"));
					data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
					data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
					data.put("PLAYER_RIGHT_LEFT_ARM", right_left_arm_string);
					data.put("PLAYER_EMAIL", global.getPlayerDataFieldFromArray("PLAYER_EMAIL"));
					data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
					data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
					data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
					global.changePlayerDataArray(data);

					// if any content selected, enable
					enableDisableContent(true);
				} else if (local_action_string.equalsIgnoreCase("close menu") && local_sex_index_int == -1) {
					// close menu, hide spinner listview, clear
					spinner_listview.setVisibility(View.INVISIBLE);
					spinner_listview.setAdapter(null);

					// if any content selected, enable
					enableDisableContent(true);
				}

				// arm menu finished slide action
				global.setMenuInMotionBoolean(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}

		});
		spinner_options_menu_cardview.startAnimation(animate);
	}

	/**
	 * The sex counterpart of closeArmMenu. The index is 0 for Male, 1 for Female, or -1 to close
	 * with no change. The spinner string is cleared before the slide starts, and the call slides
	 * the card down by its height, ending at minus its height.
	 */
	public void closeSexMenu(int local_sex_index_int) {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// sex menu now moving slide action
		global.setMenuInMotionBoolean(true);

		// clear spinner string
		global.setSpinnerString("");

		slideSexMenuIn(spinner_options_menu_cardview.getLayoutParams().height, 0, -(spinner_options_menu_cardview.getLayoutParams().height), "close menu", local_sex_index_int);
	}

	/**
	 * Covers the form, shows the list, sets the header to Sex and marks the spinner string as sex,
	 * so the covers and the back key close this picker through closeSexMenu.
	 */
	public void openSexMenu() {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
		ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
		TextView spinner_header_textview = (TextView) findViewById(R.id.add_player_spinner_header_textview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// if any content selected, disable
		enableDisableContent(false);

		// set the header title
		spinner_header_textview.setText("Sex");

		// make sex spinner visible
		spinner_listview.setVisibility(View.VISIBLE);

		// sex menu now moving slide action
		global.setMenuInMotionBoolean(true);

		// set sex spinner
		global.setSpinnerString("sex");

		slideSexMenuIn(-(spinner_options_menu_cardview.getLayoutParams().height), 0, 0, "open menu", -1);
	}
	
	/**
	 * Slide the options menu in from x,y
	 * 
	 * @param int toY where the menu finishes its translate Y (top to bottom)
	 * @param int fromY where the menu starts its translate Y (top to bottom)
	 * @param int passed_margin_x_int required for the CardView layout margins
	 * @param String local_action_string open or close menu action
	 */
	@SuppressLint("NewApi")
	public void slideSexMenuIn(int toY, int fromY, final int passed_margin_x_int, final String local_action_string, final int local_sex_index_int) {
		// declare local objects
		CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);

		// create translate animation for menu to slide in and out
		TranslateAnimation animate = new TranslateAnimation(0, 0, fromY, toY);
		// Same 333 ms slide as the arm picker; the final position again comes from the margin set
		// in onAnimationEnd.
		animate.setDuration(333);
		animate.setFillEnabled(true);
		animate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// declare local objects
				CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);
				ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
				TextView sex_value_textview = (TextView) findViewById(R.id.add_player_sex_value_textview);
				GlobalClass global = (GlobalClass) getApplicationContext();

				// move spinner_options_menu_cardview into position
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spinner_options_menu_cardview.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, passed_margin_x_int);
				spinner_options_menu_cardview.setLayoutParams(layoutParams);

				if (Build.VERSION.SDK_INT < 21) {
					// set elevations
					global.setLayoutParams(true, "relative", spinner_options_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// Row 0 stores Male and any other row stores Female. A -1 close only hides and
				// empties the list, and opens skip both branches.
				if (local_action_string.equalsIgnoreCase("close menu") && local_sex_index_int != -1) {
					// close menu, hide spinner listview
					spinner_listview.setVisibility(View.INVISIBLE);

					// update sex textview
					String sex_string;
					if (local_sex_index_int == 0) {
						sex_value_textview.setText("Male");
						sex_string = "Male";
					} else {
						sex_value_textview.setText("Female");
						sex_string = "Female";
					}

					// clear spinner adapter
					spinner_listview.setAdapter(null);

					// store selected sex
					HashMap<String, String> data = new HashMap<String, String>();
					// Only PLAYER_SEX changes; the other eight keys are copied back from the
					// stored record.
					data.put("PLAYER_FORENAME", global.getPlayerDataFieldFromArray("PLAYER_FORENAME"));
					data.put("PLAYER_SURNAME", global.getPlayerDataFieldFromArray("PLAYER_SURNAME"));
					data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
					data.put("PLAYER_SEX", sex_string);
					data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
					data.put("PLAYER_EMAIL", global.getPlayerDataFieldFromArray("PLAYER_EMAIL"));
					data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
					data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
					data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
					global.changePlayerDataArray(data);

					// if any content selected, enable
					enableDisableContent(true);
					
				} else if (local_action_string.equalsIgnoreCase("close menu") && local_sex_index_int == -1) {
					// close menu, hide spinner listview, clear
					spinner_listview.setVisibility(View.INVISIBLE);
					spinner_listview.setAdapter(null);

					// if any content selected, enable
					enableDisableContent(true);
				}

				// sex menu finished slide action
				global.setMenuInMotionBoolean(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}

		});
		spinner_options_menu_cardview.startAnimation(animate);
	}
	
	/**
	 * Supplies the two fixed sex rows to the shared picker list and colours the row that matches
	 * the current value with the secondary colour. getItem and getItemId both return the row
	 * position.
	 */
	public class ListViewSexAdapter extends BaseAdapter {
		private Activity activity;
		
		private String local_current_selection_string = "";
		
		/**
		 * The current selection is compared ignoring case, so male also highlights row 0; any
		 * other text highlights neither row.
		 */
		public ListViewSexAdapter(Activity a, String fcurrent_selection_string) {
			activity = a;
			local_current_selection_string = fcurrent_selection_string;
		}
		
		/**
		 * Always two rows, and the close code maps positions 0 and 1 onto the two stored values.
		 */
		public int getCount() {
			return 2;
		}
		
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * A new row view is inflated on every call and convertView is not reused, so each row's
		 * text and colour are set from scratch each time.
		 */
		public View getView(final int pos, View convertView, ViewGroup parent) {
			Typeface roboto_regular = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
			// create view
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
			
			// Each row is at least the app bar height tall.
			vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
			
			TextView title = (TextView) vi.findViewById(R.id.listview_textview);
			title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
			
			if (pos == 0) {
				// male
				title.setText("Male");
			} else {
				// female
				title.setText("Female");
			}
			
			title.setTypeface(roboto_regular);
			
			// Only the row matching the current value gets the secondary colour; the other row
			// gets the plain tile text colour.
			if (local_current_selection_string.equalsIgnoreCase("Male") && pos == 0) {
				title.setTextColor(getResources().getColor(R.color.secondary_colour));
			} else if (local_current_selection_string.equalsIgnoreCase("Female") && pos == 1) {
				title.setTextColor(getResources().getColor(R.color.secondary_colour));
			} else {
				title.setTextColor(getResources().getColor(R.color.tile_text_colour));
			}
			
			return vi;
		}
		
	}
	
	/**
	 * Same two-row picker adapter as ListViewSexAdapter, with Right arm at row 0 and Left arm at
	 * row 1.
	 */
	public class ListViewArmAdapter extends BaseAdapter {
		private Activity activity;
		
		private String local_current_selection_string = "";
		
		public ListViewArmAdapter(Activity a, String fcurrent_selection_string) {
			activity = a;
			local_current_selection_string = fcurrent_selection_string;
		}
		
		public int getCount() {
			return 2;
		}
		
		public Object getItem(int position) {
			return position;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(final int pos, View convertView, ViewGroup parent) {
			Typeface roboto_regular = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
			// create view
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
			
			vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
			
			TextView title = (TextView) vi.findViewById(R.id.listview_textview);
			title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
			
			if (pos == 0) {
				// right arm
				title.setText("Right arm");
			} else {
				// left arm
				title.setText("Left arm");
			}
			
			title.setTypeface(roboto_regular);
			
			// Right arm highlights row 0 and Left arm highlights row 1, both compared ignoring
			// case; any other text leaves both rows plain.
			if (local_current_selection_string.equalsIgnoreCase("Right arm") && pos == 0) {
				title.setTextColor(getResources().getColor(R.color.secondary_colour));
			} else if (local_current_selection_string.equalsIgnoreCase("Left arm") && pos == 1) {
				title.setTextColor(getResources().getColor(R.color.secondary_colour));
			} else {
				title.setTextColor(getResources().getColor(R.color.tile_text_colour));
			}
			
			return vi;
		}
		
	}

	/**
	 * Below API 21, passes each card with an elevation dimension to global.setLayoutParams: the
	 * navbar elevation for the two sliding menus, the dialog elevation for the message card and
	 * the app bar elevation for the title. The title is the only call with false as its first
	 * argument. On API 21 and above nothing runs here.
	 */
	@SuppressLint("NewApi")
	public void setMargins() {
		if (Build.VERSION.SDK_INT < 21) {
			// declare local objects
			GlobalClass global = (GlobalClass) getApplicationContext();
			CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);
			CardView title_cardview = (CardView) findViewById(R.id.add_player_title_cardview);
			CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);
			CardView spinner_options_menu_cardview = (CardView) findViewById(R.id.add_player_spinner_list_cardview);

			// set elevations
			global.setLayoutParams(true, "relative", spinner_options_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
			global.setLayoutParams(true, "relative", slide_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
			global.setLayoutParams(true, "relative", messages_cardview, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
			global.setLayoutParams(false, "relative", title_cardview, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
		}
	}

	/**
	 * Covers the form and swaps the message card's content for the progress layout with the given
	 * text. Any dialog already in the card is removed, so a progress dialog replaces a yes/no or
	 * information dialog. stopProgressDialog is the shared way to close any of them.
	 */
	public void progressDialog(String fmessage_content_string) {
		// if any content selected, disable
		enableDisableContent(false);

		CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);

		View popup_view = getLayoutInflater().inflate(R.layout.progress_layout, null);
		messages_cardview.removeAllViews();
		messages_cardview.addView(popup_view);
		TextView progress_content_textview = (TextView) findViewById(R.id.progress_content_textview);

		// typeface
		Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

		progress_content_textview.setTypeface(roboto_regular);

		progress_content_textview.setText(fmessage_content_string);
		messages_cardview.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides and empties the message card and lifts both covers. It is called by every dialog
	 * button, by the back key when the card is visible, and when a gallery result arrives.
	 */
	public void stopProgressDialog() {
		// declare local objects
		CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);

		// hide view
		messages_cardview.setVisibility(View.INVISIBLE);
		messages_cardview.removeAllViews();

		// if any content selected, enable
		enableDisableContent(true);
	}

	/**
	 * Lifts the covers at once, before the slide, and passes the chosen title on to slideMenuIn,
	 * which acts on it after the animation. An empty title, used by the covers and the back key,
	 * closes without an action. For a 300 px menu the call is slideMenuIn(0, -300, -300, ...).
	 */
	public void closeSlideMenu(String selected_option_string) {
		// declare local objects
		CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// if any content selected, enable
		enableDisableContent(true);

		// slide menu now moving slide action
		global.setMenuInMotionBoolean(true);

		slideMenuIn(0, -(slide_menu_cardview.getLayoutParams().width), -(slide_menu_cardview.getLayoutParams().width), selected_option_string);
	}

	/**
	 * For a 300 px card the slide runs from 0 to +300, and then leftMargin becomes 0, bringing the
	 * card fully onto the screen.
	 */
	public void openSlideMenu() {
		// declare local objects
		ListView slide_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
		CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		// if any content selected, disable
		enableDisableContent(false);

		// make slide menu visible
		slide_menu_listview.setVisibility(View.VISIBLE);

		// slide menu now moving slide action
		global.setMenuInMotionBoolean(true);

		slideMenuIn(0, slide_menu_cardview.getLayoutParams().width, 0, "open menu");
	}

	/**
	 * Slide the options menu in from x,y
	 * 
	 * @param int fromX where the menu starts its translate X (left to right)
	 * @param int toX where the menu finishes its translate X (left to right)
	 * @param int passed_margin_x_int required for the CardView layout margins
	 * @param String menu_option_string selected option
	 */
	@SuppressLint("NewApi")
	public void slideMenuIn(int fromX, int toX, final int passed_margin_x_int, final String menu_option_string) {
		// declare local objects
		CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);

		// create translate animation for menu to slide in and out
		TranslateAnimation animate = new TranslateAnimation(fromX, toX, 0, 0);
		// The slide lasts 333 ms, and the left margin set in onAnimationEnd, not the animation,
		// decides where the card stays.
		animate.setDuration(333);
		animate.setFillEnabled(true);
		animate.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// declare local objects
				ListView slide_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
				CardView slide_menu_cardview = (CardView) findViewById(R.id.add_player_image_options_menu_cardview);
				GlobalClass global = (GlobalClass) getApplicationContext();

				// move slide_menu_cardview into position
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) slide_menu_cardview.getLayoutParams();
				layoutParams.setMargins(passed_margin_x_int, 0, 0, 0);
				slide_menu_cardview.setLayoutParams(layoutParams);

				if (Build.VERSION.SDK_INT < 21) {
					// set elevations
					global.setLayoutParams(true, "relative", slide_menu_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// Any value other than open menu, including an empty one, means a close, so the
				// list is hidden.
				if (menu_option_string.equalsIgnoreCase("open menu") == false) {
					// hide functions menu again
					slide_menu_listview.setVisibility(View.INVISIBLE);
				}

				// Only a real option title runs an action; an empty title or open menu does
				// nothing more.
				if (menu_option_string.equalsIgnoreCase("") == false && menu_option_string.equalsIgnoreCase("open menu") == false) {
					// selected option, perform command action
					if (menu_option_string.equalsIgnoreCase("Gallery")) {
						// open progress dialog
						progressDialog("Loading gallery\n\nPlease wait ...");
						
						// The picker launches 100 ms after the progress dialog with request code
						// 7. onActivityResult matches that code and also removes this dialog.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						    public void run() {
								// gallery selected
								Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								startActivityForResult(photoPickerIntent, 7);
						    }
						}, 100);
						
					} else if (menu_option_string.equalsIgnoreCase("Remove")) {
						// declare local objects
						TextView player_textview = (TextView) findViewById(R.id.add_player_player_textview);
						TextView edit_textview = (TextView) findViewById(R.id.add_player_edit_textview);
						EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
						EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
						EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);

						// store data
						HashMap<String, String> data = new HashMap<String, String>();
						// Remove clears only PLAYER_PHOTO and keeps the stored rotation, while the
						// redraw below uses an empty path and rotation 0. The names and email come
						// from the fields, so current typing is kept.
						data.put("PLAYER_FORENAME", forename_edittext.getText().toString());
						data.put("PLAYER_SURNAME", surname_edittext.getText().toString());
						data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
						data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
						data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
						data.put("PLAYER_EMAIL", email_edittext.getText().toString());
						data.put("PLAYER_PHOTO", "");
						data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
						data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
						global.changePlayerDataArray(data);
						if (Build.VERSION.SDK_INT >= 16) {
							player_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap("", forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						} else {
							player_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap("", forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						}
						// With no photo, Edit is hidden and the photo view takes taps again,
						// showing Add Photo.
						edit_textview.setVisibility(View.INVISIBLE);
						player_textview.setText("Add\nPhoto");
						player_textview.setEnabled(true);
					} else if (menu_option_string.equalsIgnoreCase("Rotate")) {
						// rotate photo
						TextView player_textview = (TextView) findViewById(R.id.add_player_player_textview);
						EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
						EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
						EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);

						HashMap<String, String> data = new HashMap<String, String>();
						data.put("PLAYER_FORENAME", forename_edittext.getText().toString());
						data.put("PLAYER_SURNAME", surname_edittext.getText().toString());
						data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
						data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
						data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
						data.put("PLAYER_EMAIL", email_edittext.getText().toString());
						data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
						data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));

						// Each Rotate advances the stored angle a quarter turn: 0 becomes 90, 90
						// becomes 180, 180 becomes 270, and 270 wraps to 0. The image is then
						// rebuilt from the new angle, read back from the record.
						if (global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString().equalsIgnoreCase("0")) {
							data.put("PLAYER_ROTATION", "90");
						} else if (global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString().equalsIgnoreCase("90")) {
							data.put("PLAYER_ROTATION", "180");
						} else if (global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString().equalsIgnoreCase("180")) {
							data.put("PLAYER_ROTATION", "270");
						} else if (global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString().equalsIgnoreCase("270")) {
							data.put("PLAYER_ROTATION", "0");
						}
						global.changePlayerDataArray(data);
						if (Build.VERSION.SDK_INT >= 16) {
							player_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString(), forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
						} else {
							player_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString(), forename_edittext.getText().toString() + " " + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
						}
					}
				}

				// slide menu finished slide action
				global.setMenuInMotionBoolean(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}

		});
		slide_menu_cardview.startAnimation(animate);
	}

	/**
	 * Builds the four menu rows as maps with TITLE, TYPE, IMAGE, ADDITIONAL and ENABLED keys and
	 * hands them to MenuAdapter. The three arrays are read by the same index, so they must keep
	 * the same length and order. The item listener in onCreate repeats the title list, so a
	 * reorder has to be made in both places.
	 */
	public void setImageOptionsMenu() {
		String[] options_menu_options_strings = { "Image options", "Gallery", "Remove", "Rotate" };
		String[] options_menu_options_types = { "HEADER", "ITEM", "ITEM", "ITEM" };
		String[] options_menu_options_icon_strings = { "", "gallery_black", "remove_black", "rotate_black" };

		ArrayList<HashMap<String, Object>> options_menu_data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> options_menu_map = new HashMap<String, Object>();
		ListView image_options_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
		GlobalClass global = (GlobalClass) getApplicationContext();
		File photo_file;

		for (int i = 0; i < options_menu_options_strings.length; i++) {
			options_menu_map = new HashMap<String, Object>();
			options_menu_map.put("TITLE", options_menu_options_strings[i]);
			options_menu_map.put("TYPE", options_menu_options_types[i]);
			options_menu_map.put("IMAGE", options_menu_options_icon_strings[i]);
			options_menu_map.put("ADDITIONAL", "POPUP");

			// check if photo exists
			photo_file = new File(global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString());
			// With a usable photo, Gallery is disabled and Remove and Rotate are enabled; with an
			// empty path or a missing file it is the other way round. The header row always gets
			// true.
			if (options_menu_options_strings[i].equalsIgnoreCase("Gallery") && global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") == false && photo_file.exists() == true) {
				options_menu_map.put("ENABLED", "false");
			} else if (options_menu_options_strings[i].equalsIgnoreCase("Rotate") && (global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") || photo_file.exists() == false)) {
				options_menu_map.put("ENABLED", "false");
			} else if (options_menu_options_strings[i].equalsIgnoreCase("Remove") && (global.getPlayerDataFieldFromArray("PLAYER_PHOTO").toString().equalsIgnoreCase("") || photo_file.exists() == false)) {
				options_menu_map.put("ENABLED", "false");
			} else {
				options_menu_map.put("ENABLED", "true");
			}

			// add to array list
			options_menu_data.add(options_menu_map);
		}

		image_options_menu_listview.setAdapter(new MenuAdapter(AddPlayerActivity.this, options_menu_data));
	}

	/**
	 * Handles the gallery pick started with request code 7; other codes only remove the progress
	 * dialog. For a chosen image, the file path is read from the media DATA column, stored in the
	 * record and shown. Any exception on that path, such as a query that returns no cursor, clears
	 * the photo and shows an error. A cancelled pick also leaves the photo empty, which changes
	 * nothing, because Gallery is offered only when no usable photo is stored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		Cursor cursor = null;
		Uri selectedImage;
		EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
		EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
		EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
		TextView edit_textview = (TextView) findViewById(R.id.add_player_edit_textview);
		TextView player_textview = (TextView) findViewById(R.id.add_player_player_textview);
		GlobalClass global = (GlobalClass) getApplicationContext();
		
		// hide generic progress dialog
		stopProgressDialog();
		
		switch (requestCode) {
		case 7:
			// Both a cancelled picker and a missing intent go to the else branch, which stores an
			// empty photo.
			if (resultCode == RESULT_OK && null != imageReturnedIntent) {
				selectedImage = imageReturnedIntent.getData();
				String filePath = "";
				try {
					String[] projection = { MediaStore.Images.Media.DATA };
					cursor = getContentResolver().query(selectedImage, projection, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row is read, since the query asks about the one chosen image.
					cursor.moveToFirst();
					filePath = cursor.getString(columnIndex);

					// populate data hash map and add to array
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("PLAYER_FORENAME", forename_edittext.getText().toString());
					data.put("PLAYER_SURNAME", surname_edittext.getText().toString());
					data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
					data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
					data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
					data.put("PLAYER_EMAIL", email_edittext.getText().toString());
					data.put("PLAYER_PHOTO", filePath);
					data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
					data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
					global.changePlayerDataArray(data);

					if (Build.VERSION.SDK_INT >= 16) {
						player_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap(filePath, forename_edittext.getText().toString() + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
					} else {
						player_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap(filePath, forename_edittext.getText().toString() + surname_edittext.getText().toString(), player_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(global.getPlayerDataFieldFromArray("PLAYER_ROTATION").toString()))));
					}

					// display edit textview
					edit_textview.setVisibility(View.VISIBLE);
					player_textview.setText("");
					player_textview.setEnabled(false);
				} catch (Exception e) {
					HashMap<String, String> data = new HashMap<String, String>();
					data.put("PLAYER_FORENAME", forename_edittext.getText().toString());
					data.put("PLAYER_SURNAME", surname_edittext.getText().toString());
					data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
					data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
					data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
					data.put("PLAYER_EMAIL", email_edittext.getText().toString());
					data.put("PLAYER_PHOTO", "");
					data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
					data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
					global.changePlayerDataArray(data);

					// displayInformationDialog
					displayInformationDialog("There was a problem with the image gallery");

					// hide edit textview
					edit_textview.setVisibility(View.INVISIBLE);
					player_textview.setText("Add\nPhoto");
					player_textview.setEnabled(true);
				} finally {
					// The cursor is closed in finally so it is released after success and failure
					// alike; it is still null if the query never returned one.
					if (cursor != null) {
						cursor.close();
					}
				}
			} else {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("PLAYER_FORENAME", forename_edittext.getText().toString());
				data.put("PLAYER_SURNAME", surname_edittext.getText().toString());
				data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
				data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
				data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
				data.put("PLAYER_EMAIL", email_edittext.getText().toString());
				data.put("PLAYER_PHOTO", "");
				data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
				data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
				global.changePlayerDataArray(data);

				// hide edit textview
				edit_textview.setVisibility(View.INVISIBLE);
				player_textview.setText("Add\nPhoto");
				player_textview.setEnabled(true);
			}
		}
	}

	/**
	 * Copies the three typed fields into the record, then validates and sets the Save button. The
	 * argument names the field that triggered the call (forename, surname or email) and decides
	 * which error label a duplicate-name result touches.
	 */
	public void updateNewPlayerEditText(String festfield_type_string) {
		// declare local objects
		EditText forename_edittext = (EditText) findViewById(R.id.add_player_forename_edittext);
		EditText surname_edittext = (EditText) findViewById(R.id.add_player_surname_edittext);
		EditText email_edittext = (EditText) findViewById(R.id.add_player_email_edittext);
		TextView save_textview = (TextView) findViewById(R.id.add_player_save_textview);
		TextView forename_error_textview = (TextView) findViewById(R.id.add_player_forename_error_textview);
		TextView surname_error_textview = (TextView) findViewById(R.id.add_player_surname_error_textview);
		TextView email_error_textview = (TextView) findViewById(R.id.add_player_email_error_textview);
		GlobalClass global = (GlobalClass) getApplicationContext();

		String forename = forename_edittext.getText().toString();
		String surname = surname_edittext.getText().toString();

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("PLAYER_FORENAME", forename);
		data.put("PLAYER_SURNAME", surname);
		data.put("PLAYER_TEAM_NAME", global.getPlayerDataFieldFromArray("PLAYER_TEAM_NAME"));
		data.put("PLAYER_SEX", global.getPlayerDataFieldFromArray("PLAYER_SEX"));
		data.put("PLAYER_RIGHT_LEFT_ARM", global.getPlayerDataFieldFromArray("PLAYER_RIGHT_LEFT_ARM"));
		data.put("PLAYER_EMAIL", email_edittext.getText().toString());
		data.put("PLAYER_PHOTO", global.getPlayerDataFieldFromArray("PLAYER_PHOTO"));
		data.put("PLAYER_ROTATION", global.getPlayerDataFieldFromArray("PLAYER_ROTATION"));
		data.put("PLAYER_CAPTAIN", global.getPlayerDataFieldFromArray("PLAYER_CAPTAIN"));
		global.changePlayerDataArray(data);

		// The form is valid when both names are non-empty and the email is empty or matches
		// ^.*@.*$, meaning it contains an @ anywhere. For example, a@ passes and ab fails.
		if (forename.equalsIgnoreCase("") == false && surname.equalsIgnoreCase("") == false && (email_edittext.getText().toString().matches("^.*@.*$") || email_edittext.getText().toString().equalsIgnoreCase(""))) {
			forename_error_textview.setText("");
			surname_error_textview.setText("");
			email_error_textview.setText("");
			forename_error_textview.setVisibility(View.INVISIBLE);
			surname_error_textview.setVisibility(View.INVISIBLE);
			email_error_textview.setVisibility(View.INVISIBLE);
			Boolean found_error_boolean = false;

			// check if player exists
			for (int i = 0; i < global.getPlayersArraySize(); i++) {
				HashMap<String, String> player = new HashMap<String, String>();
				player = global.getPlayerArray(i);
				if (player.get("PLAYER_FORENAME").toString().toLowerCase().equalsIgnoreCase(forename.toLowerCase()) && player.get("PLAYER_SURNAME").toString().toLowerCase().equalsIgnoreCase(surname.toLowerCase())) {
					found_error_boolean = true;
				}
			}

			if (found_error_boolean) {
				// A clash is excused when the global temp player name equals the typed forename
				// and surname joined by one space, ignoring case, which lets that one name pass.
				// Otherwise an email-triggered check marks both name labels, since the clash lies
				// in the name pair.
				if (global.getTempPlayerName().equalsIgnoreCase(forename + " " + surname) == false) {
					// already exists
					if (festfield_type_string.equalsIgnoreCase("forename")) {
						forename_error_textview.setVisibility(View.VISIBLE);
						forename_error_textview.setText("User already exists");
					} else if (festfield_type_string.equalsIgnoreCase("surname")) {
						surname_error_textview.setVisibility(View.VISIBLE);
						surname_error_textview.setText("User already exists");
					} else if (festfield_type_string.equalsIgnoreCase("email")) {
						forename_error_textview.setVisibility(View.VISIBLE);
						surname_error_textview.setVisibility(View.VISIBLE);
						forename_error_textview.setText("User already exists");
						surname_error_textview.setText("User already exists");
					}

					found_error_boolean = true;
				} else {
					if (festfield_type_string.equalsIgnoreCase("forename")) {
						forename_error_textview.setVisibility(View.INVISIBLE);
					} else if (festfield_type_string.equalsIgnoreCase("surname")) {
						surname_error_textview.setVisibility(View.INVISIBLE);
					} else if (festfield_type_string.equalsIgnoreCase("email")) {
						email_error_textview.setVisibility(View.INVISIBLE);
					}

					found_error_boolean = false;
				}

			} else {
				if (festfield_type_string.equalsIgnoreCase("forename")) {
					forename_error_textview.setVisibility(View.INVISIBLE);
				} else if (festfield_type_string.equalsIgnoreCase("surname")) {
					surname_error_textview.setVisibility(View.INVISIBLE);
				} else if (festfield_type_string.equalsIgnoreCase("email")) {
					email_error_textview.setVisibility(View.INVISIBLE);
				}

				// no error
				found_error_boolean = false;
			}

			// Save is enabled, in white, only when no clash remains; otherwise it is disabled and
			// shown in the disabled colour.
			if (forename.equalsIgnoreCase("") || surname.equalsIgnoreCase("") || found_error_boolean) {
				save_textview.setEnabled(false);
				save_textview.setTextColor(getResources().getColor(R.color.disabled_text));
			} else {
				save_textview.setEnabled(true);
				save_textview.setTextColor(getResources().getColor(R.color.white));
			}
		} else {
			// In the invalid case, each empty name and a non-empty email without an @ gets its own
			// message, and Save is always disabled.
			if (forename.equalsIgnoreCase("")) {
				forename_error_textview.setText("Forename cannot be empty");
				forename_error_textview.setVisibility(View.VISIBLE);
			} else {
				forename_error_textview.setText("");
				forename_error_textview.setVisibility(View.INVISIBLE);
			}

			if (surname.equalsIgnoreCase("")) {
				surname_error_textview.setText("Surname cannot be empty");
				surname_error_textview.setVisibility(View.VISIBLE);
			} else {
				surname_error_textview.setText("");
				surname_error_textview.setVisibility(View.INVISIBLE);
			}

			if (email_edittext.getText().toString().equalsIgnoreCase("") == false && email_edittext.getText().toString().matches("^.*@.*$") == false) {
				email_error_textview.setText("Invalid E-Mail address");
				email_error_textview.setVisibility(View.VISIBLE);
			} else {
				email_error_textview.setText("");
				email_error_textview.setVisibility(View.INVISIBLE);
			}

			// disable save button
			save_textview.setEnabled(false);
			save_textview.setTextColor(getResources().getColor(R.color.disabled_text));
		}

	}

	/**
	 * Shows both covers over the title bar and the form while an overlay is open, and hides them
	 * afterwards. A tap on either cover closes the open menu through the listeners set up in
	 * onCreate.
	 */
	public void enableDisableContent(Boolean content_boolean) {
		// declare local objects
		TextView content_cover_textview = (TextView) findViewById(R.id.add_player_cover_textview);
		TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);

		if (content_boolean) {
			// enable content
			content_cover_textview.setVisibility(View.INVISIBLE);
			title_cover_textview.setVisibility(View.INVISIBLE);
		} else {
			// disable content
			title_cover_textview.setVisibility(View.VISIBLE);
			content_cover_textview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Back closes the topmost thing first: the sex picker, then the arm picker, then the photo
	 * menu, then the message card. Only when none of these is open does it ask to discard. Other
	 * keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// declare local objects
			CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);
			ListView slide_menu_listview = (ListView) findViewById(R.id.add_player_image_options_menu_listview);
			ListView spinner_listview = (ListView) findViewById(R.id.add_player_spinner_list_listview);
			GlobalClass global = (GlobalClass) getApplicationContext();

			if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sex")) {
				// sex menu open, close
				closeSexMenu(-1);
			} else if (spinner_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("arm")) {
				// arm menu open, close
				closeArmMenu(-1);
			} else if (slide_menu_listview.getVisibility() == View.VISIBLE) {
				// slide menu open, close slide menu
				closeSlideMenu("");
			} else if (messages_cardview.getVisibility() == View.VISIBLE) {
				// messages dialog is visible, hide
				stopProgressDialog();
			} else {
				// back to main menu
				goBackToMainMenu();
			}
			// super is skipped for the back key, so the default back action does not run here; the
			// activity finishes only through the discard or save paths.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Puts a discard confirmation into the message card. CANCEL just closes it. DISCARD shows a
	 * progress message and, 100 ms later, clears the record, reloads the players list from the
	 * file and finishes with result code 2, so unsaved edits held in the record are dropped.
	 */
	public void goBackToMainMenu() {
		TextView content_textview;
		TextView no_button_textview;
		TextView yes_button_textview;
		CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);

		View popup_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_cardview.removeAllViews();
		messages_cardview.addView(popup_view);
		content_textview = (TextView) findViewById(R.id.two_button_content_textview);
		no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
		yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

		// typeface
		Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		yes_button_textview.setTypeface(roboto_medium);
		no_button_textview.setTypeface(roboto_medium);
		content_textview.setTypeface(roboto_regular);
		content_textview.setText("Discard changes?");
		yes_button_textview.setText("DISCARD");
		no_button_textview.setText("CANCEL");

		// clear focus
		content_textview.setFocusableInTouchMode(true);
		// Focusing the dialog text takes focus away from any input field, whose focus listener
		// then hides the keyboard, the counter and the clear button.
		content_textview.requestFocus();

		no_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss popup
				stopProgressDialog();
			}
		});

		yes_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open progress dialog
				progressDialog("Discarding player\n\nPlease wait ...");

				new Handler().postDelayed(new Runnable() {
					public void run() {

						// dismiss popup
						stopProgressDialog();

						// discard player changes
						GlobalClass global = (GlobalClass) getApplicationContext();
						global.removeAllEntriesFromPlayerDataArray();
						global.readPlayersIntoPlayersArray();
						
						// return result to calling activity
						Intent returnIntent = new Intent();
						setResult(2, returnIntent);
						finish();
					}
				}, 100);
			}
		});

		// show yes no dialog
		enableDisableContent(false);
		messages_cardview.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces the message card's content with a one-button message. OK closes it through
	 * stopProgressDialog, which also lifts the covers. It is used for the save error and the
	 * gallery error.
	 */
	public void displayInformationDialog(String fmessage_content_string) {
		TextView content_textview;
		TextView ok_button_textview;
		CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);

		View popup_view = getLayoutInflater().inflate(R.layout.information_layout, null);
		messages_cardview.removeAllViews();
		messages_cardview.addView(popup_view);
		content_textview = (TextView) findViewById(R.id.one_button_content_textview);
		ok_button_textview = (TextView) findViewById(R.id.one_button_ok_button_textview);

		// typeface
		Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		ok_button_textview.setTypeface(roboto_medium);
		content_textview.setTypeface(roboto_regular);
		content_textview.setText(fmessage_content_string);
		ok_button_textview.setText("OK");

		ok_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss popup
				stopProgressDialog();
			}
		});
		
		// show information dialog
		enableDisableContent(false);
		messages_cardview.setVisibility(View.VISIBLE);
	}
}
