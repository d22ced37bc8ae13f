package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class HomeActivity extends Activity {
	/**
	 * The full game list, static so it outlives this activity instance. The code here expects
	 * index 0 to be the "+" add-game record.
	 */
	public static ArrayList<HashMap<String, String>> files_arraylist;
	/**
	 * The list the grid shows: files_arraylist filtered by the search text, also with the "+"
	 * record at index 0.
	 */
	public static ArrayList<HashMap<String, String>> files_sorted_arraylist;
	FileListAdaptor file_list_adapter;
	/**
	 * Index into files_sorted_arraylist of the game whose options are open; -1 means no game is
	 * chosen.
	 */
	int selected_index_int = -1;
	/**
	 * Replaced each time the search bar opens; null until then.
	 */
	TextWatcher search_textwatcher = null;
	/**
	 * false sorts descending and true ascending, as MapComparatorName reads it.
	 */
	boolean sort_boolean = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Get global variables
	    final GlobalClass global = (GlobalClass) getApplicationContext();
	    // Settings must be loaded before any getSettingsArray call in this method. The TEAM_NAME
	    // and TEAM_VENUE checks below call toString on those values, so both keys must be present.
	    global.readSettingsIntoSettingsArray();
	    setContentView(R.layout.home_layout);

	    // Set the status bar colour on Lollipop and above
	    if (android.os.Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
	        // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
	    }

	    // Set local views
	    TextView home_title_textview = (TextView) findViewById(R.id.home_title_textview);
	    ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);
	    ImageView home_menu_button = (ImageView) findViewById(R.id.home_menu_button);
	    ImageView home_add_button = (ImageView) findViewById(R.id.home_add_button);
	    GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);
	    final EditText home_search_edittext = (EditText) findViewById(R.id.home_search_edittext);
	    ImageView home_search_button = (ImageView) findViewById(R.id.home_search_button);
	    TextView home_search_back_button = (TextView) findViewById(R.id.home_search_back_button);
	    ImageView home_search_clear_button = (ImageView) findViewById(R.id.home_search_clear_button);
	    final ListView home_options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);
	    final ListView home_create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);
	    TextView home_files_gridview_cover = (TextView) findViewById(R.id.home_files_gridview_cover);
	    TextView title_cover = (TextView) findViewById(R.id.title_cover);
	    TextView home_logo_textview = (TextView) findViewById(R.id.home_logo_textview);
	    CardView home_menu_container_relativelayout = (CardView) findViewById(R.id.home_menu_container_relativelayout);
	    CardView home_options_relativelayout = (CardView) findViewById(R.id.home_options_relativelayout);
	    CardView home_spinner_list_relativelayout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
	    CardView home_copy_list_relativelayout = (CardView) findViewById(R.id.home_copy_list_relativelayout);
	    CardView home_create_options_relativelayout = (CardView) findViewById(R.id.home_create_options_relativelayout);
	    CardView home_bottom_relativelayout_container = (CardView) findViewById(R.id.home_bottom_relativelayout_container);
	    TextView home_notify_splashscreen_textview = (TextView) findViewById(R.id.home_notify_splashscreen_textview);
	    final CardView home_notify_splashscreen_relativelayout = (CardView) findViewById(R.id.home_notify_splashscreen_relativelayout);
	    ImageView home_notify_splashscreen_close_button = (ImageView) findViewById(R.id.home_notify_splashscreen_close_button);
	    TextView home_sort_spinner_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);
	    final TextView bottom_cover = (TextView) findViewById(R.id.bottom_cover);
	    final ImageView home_ascend_descend_button = (ImageView) findViewById(R.id.home_ascend_descend_button);
	    TextView home_spinner_header_textview = (TextView) findViewById(R.id.home_spinner_header_textview);
	    TextView home_copy_header_textview = (TextView) findViewById(R.id.home_copy_header_textview);

	    // Set elevation on notify splash screen
	    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			global.setLayoutParams(true, "relative", home_notify_splashscreen_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
		}

	    // Move the slide menus off screen using negative margins
	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home_options_relativelayout.getLayoutParams();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Before Lollipop the panel is widened by lollipop_addition on top of nav_draw_width.
			// params and getLayoutParams() are the same object, so setLayoutParams below applies
			// both the width and the margin.
			home_options_relativelayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
	    // A negative margin equal to the panel's width places the panel just past the left edge.
	    // The width is the raw layout value, so the layout must give a fixed size: MATCH_PARENT
	    // (-1) would make the margin 1 and leave the panel on screen. The width change above edits
	    // this same params object, so it must come before the margin is worked out.
	    params.leftMargin = -home_options_relativelayout.getLayoutParams().width;
		home_options_relativelayout.setLayoutParams(params);

	    params = (RelativeLayout.LayoutParams) home_create_options_relativelayout.getLayoutParams();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			home_create_options_relativelayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
	    params.leftMargin = -home_create_options_relativelayout.getLayoutParams().width;
		home_create_options_relativelayout.setLayoutParams(params);

	    params = (RelativeLayout.LayoutParams) home_menu_container_relativelayout.getLayoutParams();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			home_menu_container_relativelayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
	    // The main menu uses rightMargin, so it waits past the right edge rather than the left.
	    params.rightMargin = -home_menu_container_relativelayout.getLayoutParams().width;
		home_menu_container_relativelayout.setLayoutParams(params);

	    params = (RelativeLayout.LayoutParams) home_spinner_list_relativelayout.getLayoutParams();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			home_spinner_list_relativelayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}
	    // This panel and the copy list below are hidden past the bottom edge, so their height, not
	    // their width, sets the margin.
	    params.bottomMargin = -home_spinner_list_relativelayout.getLayoutParams().height;
		home_spinner_list_relativelayout.setLayoutParams(params);

	    params = (RelativeLayout.LayoutParams) home_copy_list_relativelayout.getLayoutParams();
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			home_copy_list_relativelayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.gridview_height2) + (int) getResources().getDimension(R.dimen.lollipop_addition2);
		}
	    params.bottomMargin = -home_copy_list_relativelayout.getLayoutParams().height;
		home_copy_list_relativelayout.setLayoutParams(params);

		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
		    params = (RelativeLayout.LayoutParams) home_bottom_relativelayout_container.getLayoutParams();
		    // Before Lollipop the bottom bar is also pushed down by bottom_margin2.
		    params.bottomMargin = -(int) getResources().getDimension(R.dimen.bottom_margin2);
		    home_bottom_relativelayout_container.setLayoutParams(params);
		}
		// setMargins runs only after every panel above has been moved off screen.
		setMargins();

	    // Create the player datafile if one doesn't exist
    	File f = new File(this.getFilesDir().getPath() + "/player_list.dat");
		if (!f.exists()) {
		    try {
		    	// Create the player datafile
		    	OutputStreamWriter outputStreamWriter_logo = new OutputStreamWriter(openFileOutput("player_list.dat", Context.MODE_PRIVATE));
	    		// Scan for legacy profile files which are just player records saved in individual named files.
	    		File[] files = new File(this.getFilesDir().getPath() + "/").listFiles();
	    		if (files != null) {
    				for (File file : files) {
	    				// Process only the profile files
	    				if (file.getName().contains(".prf")) {
	    					try {
					    		InputStream inputStream = openFileInput(file.getName().toString());
								// Read the file and write the player information to the player datafile
					    		if ( inputStream != null ) {
					    		    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					    		    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					    		    String line = "";
						    		String player_forename = "";
						    		String player_surname = "";
						    		String player_sex = "";
						    		String player_email = "";
						    		String player_arm = "";
					    		    // Get player data
					    		    while ( (line = bufferedReader.readLine()) != null )
					    		    {
					    		    	// Forename line
					    		    	if (line.contains("<FORENAME>")) {
					    		    		// The value is everything after the first '>' on the
					    		    		// line, so "<SURNAME>abc" gives "abc", and any later
					    		    		// '>' stays in the value. A tag missing from the file
					    		    		// is written as an empty field, and if a tag appears
					    		    		// twice the last line wins.
					    		    		player_forename = line.substring(line.indexOf(">") + 1, line.length());
					    		    	// Surname line
					    		    	} else if (line.contains("<SURNAME>")) {
					    		    		player_surname = line.substring(line.indexOf(">") + 1, line.length());
					    		    	// Sex line
					    		    	} else if (line.contains("<SEX>")) {
					    		    		player_sex = line.substring(line.indexOf(">") + 1, line.length());
					    		    	// Email address line
					    		    	} else if (line.contains("<EMAIL>")) {
					    		    		player_email = line.substring(line.indexOf(">") + 1, line.length());
					    		    	// Right or left arm line
					    		    	} else if (line.contains("<RIGHT_LEFT_ARM>")) {
					    		    		player_arm = line.substring(line.indexOf(">") + 1, line.length());
					    		    	}
					    		    }
									// The legacy file is closed before its record is written.
									// Fields are written in the order FORENAME, SURNAME, EMAIL,
									// SEX, RIGHT_LEFT_ARM.
									inputStream.close();

									// Now we have all the player data so write the record to the file

						    	    outputStreamWriter_logo.write("<FORENAME>" + player_forename + "\n");
						    	    outputStreamWriter_logo.write("<SURNAME>" + player_surname + "\n");
						    	    outputStreamWriter_logo.write("<EMAIL>" + player_email + "\n");
						    	    outputStreamWriter_logo.write("<SEX>" + player_sex + "\n");
						    	    outputStreamWriter_logo.write("<RIGHT_LEFT_ARM>" + player_arm + "\n");

								}
								// Delete the old player file
				    			file.delete();
	    					} catch (FileNotFoundException e) {
	    						// When a profile fails to read, the error is reported and the
	    						// delete is skipped, so that file stays on disk. The loop then
	    						// goes on with the next file.
	    						displayInformationDialog("Error: " + e);
	    					} catch (Throwable e) {
	    						displayInformationDialog("Error: " + e);
	    					}
	    				}
     				}
	    		}
	    	    // Close the player datafile
	    	    outputStreamWriter_logo.close();
		    } catch (Throwable e) {
		    	// Errors on single files are caught inside the loop, so this mostly covers opening
		    	// or closing player_list.dat.
		    	displayInformationDialog("Error creating player file");
		    }
		}

		// Create the bitmap for later adding on to printed files
		// Note the bitmap need only be created once
		if (!global.getPrintBitmapCreated()) { // Bitmap not created
			// The flag is raised before createPrintBitmap is called, so it is already set if that
			// call throws.
			global.setPrintBitmapCreated(true);
		    global.createPrintBitmap();
		}

	    // Create required fontface types
    	Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    	Typeface boldfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

	    // Assign font and cursor colour to the search edittext
	    global.changeTextFieldCursor(home_search_edittext, getResources().getColor(R.color.tile_text_colour));
	    home_search_edittext.setTypeface(font);

	    // Assign font faces to textviews
	    home_title_textview.setTypeface(boldfont);
	    home_logo_textview.setTypeface(font);
	    home_notify_splashscreen_textview.setTypeface(font);
	    home_sort_spinner_textview.setTypeface(font);
	    home_spinner_header_textview.setTypeface(font);
	    home_copy_header_textview.setTypeface(font);

	    // Notify close button click action
	    home_notify_splashscreen_close_button.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		// If the notify file doesn't exist create it and put brief instructions of long press for game options
	   		    if (!getBaseContext().getFileStreamPath("softcard_home_notify.dat").exists()) {
	   		    	// Create the hidden file
		   		    try {
		    			// Whether this empty file exists is the only state. On a tap while it is
		    			// missing, the file is created and the long-press hint is shown; once it
		    			// exists, a tap hides the card. Errors while creating it are ignored, so
		    			// the hint shows again on the next tap.
		    			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("softcard_home_notify.dat", Context.MODE_PRIVATE));
	    				outputStreamWriter.close();
		   		    } catch (Throwable e) {}

	   		    	// Set local views
	   		    	TextView home_notify_splashscreen_textview = (TextView) findViewById(R.id.home_notify_splashscreen_textview);
	   		    	CardView home_notify_splashscreen_relativelayout = (CardView) findViewById(R.id.home_notify_splashscreen_relativelayout);

	   		       	// Display instructions
	   		    	home_notify_splashscreen_relativelayout.setVisibility(View.VISIBLE);
	   		    	home_notify_splashscreen_textview.setText("To bring up game options, press and hold on the game image");
	   		    } else ((CardView) findViewById(R.id.home_notify_splashscreen_relativelayout)).setVisibility(View.INVISIBLE);
	        }
	    });

	    // false shows sort_white, which goes with the descending order the comparator gives for
	    // false.
	    if(sort_boolean) home_ascend_descend_button.setImageResource(R.drawable.unsort_white);
	    else if(!sort_boolean) home_ascend_descend_button.setImageResource(R.drawable.sort_white);

	    // Toggle the sort order and refresh the files gridview
	    home_ascend_descend_button.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
         		GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);

         		ImageView home_ascend_descend_button = (ImageView) findViewById(R.id.home_ascend_descend_button);

	        	// The comparator reads sort_boolean when the sort runs, so the flag must change
	        	// before the list is rebuilt below.
	        	if(sort_boolean) {
	        		sort_boolean = false;

	        		home_ascend_descend_button.setImageResource(R.drawable.sort_white);
	        	}
	        	else if(!sort_boolean) {
	        		sort_boolean = true;

	        		home_ascend_descend_button.setImageResource(R.drawable.unsort_white);
	        	}

         		file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
         		home_files_gridview.setAdapter(file_list_adapter);
         		home_files_gridview.invalidate();
	        }
	    });

	    // title cover click action to allow user to tap outside menus to cancel slide menus
	    title_cover.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Set local views
	        	final ListView home_options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);
	        	final ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);
	        	final ListView home_spinner_list_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
	        	final HorizontalScrollView home_create_options_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);
	        	final ListView home_create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);
	    		GlobalClass global = (GlobalClass) getApplicationContext();

				// Taps while a menu is sliding are ignored, and only the first visible menu in
				// this order is closed. The sort and social menus share home_spinner_list_listview
				// and are told apart by getSpinnerString, compared ignoring case. bottom_cover and
				// home_files_gridview_cover run the same check, so the three must stay alike.
				if (!global.getMenuInMotionBoolean()) { // Menu not in motion
					if (home_menu_listview.getVisibility() == View.VISIBLE) { // Menu is visible
		        		closeSlideMenu("");
		        	} else if (home_create_options_menu_horizontalscrollview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("copy")) { // Copy menu is visible
		        		closeCopyMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sort")) { // Sort menu is visible
		        		closeSortMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("social")) { // Social menu is visible
		        		closeSocialMenu(-1, null);
		        	} else if (home_options_menu_listview.getVisibility() == View.VISIBLE) { // Options menu is visible
		        		closeFileSlideMenu("");
		        	} else if (home_create_options_menu_listview.getVisibility() == View.VISIBLE) { // Create options menu is visible
		        		closeAddSlideMenu("");
		        	}
				}
	        }
	    });

	    // bottom cover click action to allow user to tap outside menus to cancel slide menus
	    bottom_cover.setOnClickListener(new OnClickListener() {
	        // Same close order as title_cover.
	        @Override
	        public void onClick(View v) {
	        	// Set local views
	        	final ListView home_options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);
	        	final ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);
	        	final ListView home_spinner_list_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
	        	final HorizontalScrollView home_create_options_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);
	        	final ListView home_create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);
	    		GlobalClass global = (GlobalClass) getApplicationContext();

				if (!global.getMenuInMotionBoolean()) { // Menu not in motion
					if (home_menu_listview.getVisibility() == View.VISIBLE) { // Menu is visible
		        		closeSlideMenu("");
		        	} else if (home_create_options_menu_horizontalscrollview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("copy")) { // Copy menu is visible
		        		closeCopyMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sort")) { // Sort menu is visible
		        		closeSortMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("social")) { // Social menu is visible
		        		closeSocialMenu(-1, null);
		        	} else if (home_options_menu_listview.getVisibility() == View.VISIBLE) { // Options menu is visible
		        		closeFileSlideMenu("");
		        	} else if (home_create_options_menu_listview.getVisibility() == View.VISIBLE) { // Create options menu is visible
		        		closeAddSlideMenu("");
		        	}
				}
	        }
	    });

        // If the sort textview is pressed
	    home_sort_spinner_textview.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		TextView home_sort_spinner_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);
	    		final ListView home_spinner_list_listview = (ListView) findViewById(R.id.home_spinner_list_listview);

	        	// Set listview adaptor
	        	home_spinner_list_listview.setAdapter(new SortAdapter(HomeActivity.this, home_sort_spinner_textview.getText().toString()));

	        	// Set click action to close the sort menu
	        	home_spinner_list_listview.setOnItemClickListener(new OnItemClickListener() {
				    @Override
				    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
				    	// The tapped row is passed on as the choice; the covers pass -1 to close
				    	// without a choice.
				    	closeSortMenu(position);
			    	}
			  	});

	    	 	// Stop the progress dialog
	    	 	stopProgressDialog();

	    	 	// Open the slide menu to chose the sort order
	    	 	openSortMenu();
	        }
	    });

	    // If the main home view gridview cover is pressed, anywhere in the screen where the gridview cover is and there is an open slide menu then close the slide menu
	    home_files_gridview_cover.setOnClickListener(new OnClickListener() {
	        // Same close order as title_cover.
	        @Override
	        public void onClick(View v) {
	        	// Set local views
	        	final ListView home_options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);
	        	final ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);
	        	final ListView home_spinner_list_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
	        	final HorizontalScrollView home_create_options_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);
	        	final ListView home_create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);
	    		GlobalClass global = (GlobalClass) getApplicationContext();

				if (!global.getMenuInMotionBoolean()) { // Menu not in motion
					if (home_menu_listview.getVisibility() == View.VISIBLE) { // Menu is visible
		        		closeSlideMenu("");
		        	} else if (home_create_options_menu_horizontalscrollview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("copy")) { // Copy menu is visible
		        		closeCopyMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("sort")) { // Sort menu is visible
		        		closeSortMenu(-1);
		        	} else if (home_spinner_list_listview.getVisibility() == View.VISIBLE && global.getSpinnerString().equalsIgnoreCase("social")) { // Social menu is visible
		        		closeSocialMenu(-1, null);
		        	} else if (home_options_menu_listview.getVisibility() == View.VISIBLE) { // Options menu is visible
		        		closeFileSlideMenu("");
		        	} else if (home_create_options_menu_listview.getVisibility() == View.VISIBLE) { // Create options menu is visible
		        		closeAddSlideMenu("");
		        	}
				}
	        }
	    });

	    // If search button is pressed
	    home_search_button.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Set local views
	        	RelativeLayout home_search_relativelayout = (RelativeLayout) findViewById(R.id.home_search_relativelayout);
	        	LinearLayout home_title_relativelayout = (LinearLayout) findViewById(R.id.home_title_relativelayout);
	        	EditText home_search_edittext = (EditText) findViewById(R.id.home_search_edittext);
		    	TextView home_title_textview = (TextView) findViewById(R.id.home_title_textview);
	        	TextView home_logo_textview = (TextView) findViewById(R.id.home_logo_textview);
	        	ImageView home_search_icon_button = (ImageView) findViewById(R.id.home_search_icon_button);
	        	TextView home_search_back_button = (TextView) findViewById(R.id.home_search_back_button);

	        	// Hide the title bar
        		home_title_relativelayout.setVisibility(View.INVISIBLE);

        		// Show the search bar
        		home_search_relativelayout.setVisibility(View.VISIBLE);

	        	// Hide the title and logo bitmap and show the search icon
	        	home_title_textview.setVisibility(View.INVISIBLE);
	        	home_logo_textview.setVisibility(View.INVISIBLE);
	        	home_search_icon_button.setVisibility(View.VISIBLE);

	        	// Show the back arrow
	        	home_search_back_button.setVisibility(View.VISIBLE);

	        	// Set the edittext empty
        		home_search_edittext.setText("");

	    		// Focus is taken after the field is blanked and before the watcher is attached, so
	    		// the blanking runs no filter pass.
	    		home_search_edittext.setFocusableInTouchMode(true);
	    		home_search_edittext.requestFocus();

	    		// Add textwatcher to filter the games by the search text
	    		search_textwatcher = new TextWatcher() {
	      			@Override
	      			public void onTextChanged(CharSequence s, int start, int before, int count) {
	        		   	// Set local views
	        		   	final EditText home_search_edittext = (EditText) findViewById(R.id.home_search_edittext);
				      	final GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);
	        		   	ImageView home_search_clear_button = (ImageView) findViewById(R.id.home_search_clear_button);
	        		   	// size is the length of the whole field, not the count of changed
	        		   	// characters, and 0 keeps every record. Otherwise a record stays if its
	        		   	// title, RECENT_MODIFIED or RECENT_DATE contains the lower-cased text,
	        		   	// ignoring case, so typing "cup" keeps a title "Summer Cup". The "+"
	        		   	// record is always kept, so the add tile survives any filter. Every record
	        		   	// needs these three keys, since toString is called on each value.
	        		   	final int size = home_search_edittext.getText().length();
				      	final String search_text = home_search_edittext.getText().toString().toLowerCase();

	        		   	// If there is text in the search edittext then enable the clear button
	        		   	if(home_search_edittext.getText().length() > 0) {
	        				home_search_clear_button.setVisibility(View.VISIBLE);
	        			} else {
	        				home_search_clear_button.setVisibility(View.INVISIBLE);
	        			}

				      	// Sort the files_arraylist list into ascending or descending order
				 		// First clear files_sorted_arraylist
				         files_sorted_arraylist.clear();

				         HashMap<String,String> map = new HashMap<String, String>();
				         for(int i = 0; i < files_arraylist.size(); i++ ){
				             // Add each record which matches the search string
				             map = files_arraylist.get(i);
				             if(size == 0) {
				            	 // No search string so add all records
				             	 files_sorted_arraylist.add(map);
				             } else if(map.get("RECENT_TITLE").toString().equalsIgnoreCase("+")) {
				            	 // Always add add game record
				            	 files_sorted_arraylist.add(map);
				             } else if(map.get("RECENT_TITLE").toString().toLowerCase().contains(search_text)) {
				            	 // If a match to the game title found then put the record in the files_sorted_arraylist array
				            	 files_sorted_arraylist.add(map);
				             } else if(map.get("RECENT_MODIFIED").toString().toLowerCase().contains(search_text)) {
				            	 // If a match to the game date found then put the record in the files_sorted_arraylist array
				            	 files_sorted_arraylist.add(map);
				             } else if(map.get("RECENT_DATE").toString().toLowerCase().contains(search_text)) {
				            	 // If a match to the game date in a different format found then put the record in the files_sorted_arraylist array
				            	 files_sorted_arraylist.add(map);
				             }
				         }

					 	TextView home_sort_spinner_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);

				         // Remove add game record
				         files_arraylist.remove(0);

				         // Remove add game record
				         files_sorted_arraylist.remove(0);


					 	// The sort field is picked from the label text, compared ignoring case. A
					 	// label that matches none of these four leaves both lists in their current
					 	// order. files_arraylist is sorted as well, so the full list keeps the
					 	// chosen order after the search closes.
					 	if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by opponent")) {
					 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
					 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
					 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by date")) {
					 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
					 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
					 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by venue")) {
					 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
					 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
					 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by status")) {
					 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
					 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
					 	}

				         // Add extra +add game +record to the files_arraylist
				         map = new HashMap<String, String>();
				         map.put("RECENT_TITLE", "+");
				         map.put("RECENT_HOME_TEAM", "");
				         map.put("RECENT_MODIFIED", "");
				         map.put("RECENT_DATE", "");
				         map.put("RECENT_VENUE", "");
				         map.put("RECENT_VENUE_LONGITUDE", "");
				         map.put("RECENT_VENUE_LATITUDE", "");
				         map.put("RECENT_DATE_SORT", "");
				         map.put("RECENT_OPPONENT_SORT", "");
				         map.put("RECENT_VENUE_SORT", "");
				         map.put("RECENT_STATUS_SORT", "");
				         map.put("RECENT_FILENAME", "");
				         map.put("RECENT_INDEX", "");
				         map.put("RECENT_WINNERS", "");
				         map.put("RECENT_STATUS", "");
				         map.put("RECENT_PLAYER1", "");
				         map.put("RECENT_PLAYER2", "");
				         map.put("RECENT_PLAYER3", "");
				         map.put("RECENT_PLAYER4", "");
				         map.put("RECENT_PLAYER5", "");
				         map.put("RECENT_PLAYER6", "");
				         map.put("RECENT_PLAYER7", "");
				         map.put("RECENT_PLAYER8", "");
				         map.put("RECENT_PLAYER9", "");
				         map.put("RECENT_PLAYER10", "");
				         map.put("RECENT_PLAYER11", "");
				         map.put("RECENT_PLAYER12", "");
				         map.put("RECENT_PLAYER_EMAIL1", "");
				         map.put("RECENT_PLAYER_EMAIL2", "");
				         map.put("RECENT_PLAYER_EMAIL3", "");
				         map.put("RECENT_PLAYER_EMAIL4", "");
				         map.put("RECENT_PLAYER_EMAIL5", "");
				         map.put("RECENT_PLAYER_EMAIL6", "");
				         map.put("RECENT_PLAYER_EMAIL7", "");
				         map.put("RECENT_PLAYER_EMAIL8", "");
				         map.put("RECENT_PLAYER_EMAIL9", "");
				         map.put("RECENT_PLAYER_EMAIL10", "");
				         map.put("RECENT_PLAYER_EMAIL11", "");
				         map.put("RECENT_PLAYER_EMAIL12", "");
				         // One new "+" record, with every other field empty, is shared by both
				         // lists. Index 0 of the grid is the add-game tile, and the grid click
				         // handlers rely on that.
				         files_arraylist.add(0, map);

				         // Add extra +add game +record to the files_sorted_arraylist
				         files_sorted_arraylist.add(0, map);

		       			// display the new files_sorted_arraylist using files_list_adapter
		         		file_list_adapter = new FileListAdaptor(HomeActivity.this, files_sorted_arraylist);
		         		home_files_gridview.setAdapter(file_list_adapter);
		         		home_files_gridview.invalidate();

	      			}

	      			@Override
	      			public void afterTextChanged(Editable s) {}

	      			@Override
	      			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	    		};

	    		// Add the watcher to the edittext in the search bar
	    		home_search_edittext.addTextChangedListener(search_textwatcher);
	        }
	    });

	    // If search back button is pressed
	    home_search_back_button.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	// Set local views
				RelativeLayout home_search_relativelayout = (RelativeLayout) findViewById(R.id.home_search_relativelayout);
				LinearLayout home_title_relativelayout = (LinearLayout) findViewById(R.id.home_title_relativelayout);
				EditText home_search_edittext = (EditText) findViewById(R.id.home_search_edittext);
		    	TextView home_title_textview = (TextView) findViewById(R.id.home_title_textview);
	        	final GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);
	        	TextView home_logo_textview = (TextView) findViewById(R.id.home_logo_textview);
	        	ImageView home_search_clear_button = (ImageView) findViewById(R.id.home_search_clear_button);
	        	ImageView home_search_icon_button = (ImageView) findViewById(R.id.home_search_icon_button);
	        	TextView home_search_back_button = (TextView) findViewById(R.id.home_search_back_button);

	        	// Hide the back arrow
	        	home_search_back_button.setVisibility(View.INVISIBLE);

	        	// Hide the clear button
	        	home_search_clear_button.setVisibility(View.INVISIBLE);

	        	// Hide the search icon
	        	home_search_icon_button.setVisibility(View.INVISIBLE);

				// Remove search textwatcher
				home_search_edittext.removeTextChangedListener(search_textwatcher);

	        	// Blank the search edittext field
				home_search_edittext.setText("");

				// Sort the files_arraylist list into ascending or descending order
		 		// First clear files_sorted_arraylist
		         files_sorted_arraylist.clear();

		         HashMap<String,String> map = new HashMap<String, String>();
		         // Back restores every record, then sorts the same way the watcher does, with the
		         // "+" record held out and put back at index 0.
		         for(int i = 0; i < files_arraylist.size(); i++ ){
		             // loop each record
		             map = files_arraylist.get(i);
		        	 files_sorted_arraylist.add(map);
		         }

		         TextView home_sort_spinner_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);

		         // Remove add game record
		         files_arraylist.remove(0);

		         // Remove add game record
		         files_sorted_arraylist.remove(0);


			 	if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by opponent")) {
			 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
			 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
			 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by date")) {
			 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
			 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
			 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by venue")) {
			 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
			 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
			 	} else if(home_sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by status")) {
			 		Collections.sort(files_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
			 		Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
			 	}

		         // Add extra +add game +record to the files_arraylist
		         map = new HashMap<String, String>();
		         map.put("RECENT_TITLE", "+");
		         map.put("RECENT_HOME_TEAM", "");
		         map.put("RECENT_MODIFIED", "");
		         map.put("RECENT_DATE", "");
		         map.put("RECENT_VENUE", "");
		         map.put("RECENT_VENUE_LONGITUDE", "");
		         map.put("RECENT_VENUE_LATITUDE", "");
		         map.put("RECENT_DATE_SORT", "");
		         map.put("RECENT_OPPONENT_SORT", "");
		         map.put("RECENT_VENUE_SORT", "");
		         map.put("RECENT_STATUS_SORT", "");
		         map.put("RECENT_FILENAME", "");
		         map.put("RECENT_INDEX", "");
		         map.put("RECENT_WINNERS", "");
		         map.put("RECENT_STATUS", "");
		         map.put("RECENT_PLAYER1", "");
		         map.put("RECENT_PLAYER2", "");
		         map.put("RECENT_PLAYER3", "");
		         map.put("RECENT_PLAYER4", "");
		         map.put("RECENT_PLAYER5", "");
		         map.put("RECENT_PLAYER6", "");
		         map.put("RECENT_PLAYER7", "");
		         map.put("RECENT_PLAYER8", "");
		         map.put("RECENT_PLAYER9", "");
		         map.put("RECENT_PLAYER10", "");
		         map.put("RECENT_PLAYER11", "");
		         map.put("RECENT_PLAYER12", "");
		         map.put("RECENT_PLAYER_EMAIL1", "");
		         map.put("RECENT_PLAYER_EMAIL2", "");
		         map.put("RECENT_PLAYER_EMAIL3", "");
		         map.put("RECENT_PLAYER_EMAIL4", "");
		         map.put("RECENT_PLAYER_EMAIL5", "");
		         map.put("RECENT_PLAYER_EMAIL6", "");
		         map.put("RECENT_PLAYER_EMAIL7", "");
		         map.put("RECENT_PLAYER_EMAIL8", "");
		         map.put("RECENT_PLAYER_EMAIL9", "");
		         map.put("RECENT_PLAYER_EMAIL10", "");
		         map.put("RECENT_PLAYER_EMAIL11", "");
		         map.put("RECENT_PLAYER_EMAIL12", "");
		         files_arraylist.add(0, map);

		         // Add extra +add game +record to the files_sorted_arraylist
		         files_sorted_arraylist.add(0, map);

       			// display the new files_sorted_arraylist using files_list_adapter
         		file_list_adapter = new FileListAdaptor(HomeActivity.this, files_sorted_arraylist);
         		home_files_gridview.setAdapter(file_list_adapter);
         		home_files_gridview.invalidate();

	        	// Hide the search bar
	        	home_search_relativelayout.setVisibility(View.INVISIBLE);

	        	// Show the title bar
        		home_title_relativelayout.setVisibility(View.VISIBLE);

			    // Show the title
			    home_title_textview.setVisibility(View.VISIBLE);

			    // Show the logo bitmap
	        	home_logo_textview.setVisibility(View.VISIBLE);

		    	// Hide the keyboard
	            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	            // getSystemService can return null. The search field's window token is used
	            // because that field holds the keyboard.
	            if (imm != null) imm.hideSoftInputFromWindow(home_search_edittext.getWindowToken(), 0);

	            // Set focus on the title textview
	            home_title_textview.setFocusableInTouchMode(true);
	            // Moving focus to the title takes it off the search field.
	            home_title_textview.requestFocus();
	        }
	    });

	    // If search clear button is pressed
	    home_search_clear_button.setOnClickListener(new OnClickListener() {
	        // Blanking the text fires the search watcher when one is attached, which refills the
	        // grid with every record and hides this button again.
	        @Override
	        public void onClick(View v) {
	        	// Set local views
	        	EditText home_search_edittext = (EditText) findViewById(R.id.home_search_edittext);
	        	ImageView home_search_clear_button = (ImageView) findViewById(R.id.home_search_clear_button);

	        	// Hide the clear button
	        	home_search_clear_button.setVisibility(View.INVISIBLE);

	        	// Blank the search edittext field
				home_search_edittext.setText("");
	        }
	    });

	    // create the file list adapter and attach it to the file list gridview
	    file_list_adapter = new FileListAdaptor(this, getFilesArray());
	    home_files_gridview.setAdapter(file_list_adapter);
	    home_files_gridview.invalidate();

	    // Allow variable number of columns depending on the width of the screen
	    // The cell size is factored by the screen density
	    float width = getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.gridview_cell_size);
         // Columns = (screen width in px minus margin_size in px) / (gridview_cell_size ×
         // density), cut to a whole number. For example, a 1080 px screen with a 40 px margin and
         // a cell of 160 at density 2.0 gives 1040 / 320 = 3.25, so 3 columns.
         home_files_gridview.setNumColumns((int) ((getWindowManager().getDefaultDisplay().getWidth() - (int) getResources().getDimension(R.dimen.margin_size)) / width));

         // Display the file options menu on a long press of a game
	    home_files_gridview.setOnItemLongClickListener(new OnItemLongClickListener() {
		    @Override
		    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, final long id)
		    {
		    	// Position 0 is the add-game tile, which has no options menu. Returning false
		    	// leaves that long press unconsumed; returning true marks the press as handled.
		    	if(position > 0) {
			    	// Display the options menu
			    	displayOptionsMenu(position);
		    	} else return false;

    	    	return true;
		    }
		});

		home_files_gridview.setOnItemClickListener(new OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, final int selectedPosition, final long id)
		    {
		    	// Position 0 is the add-game tile; every other position is a saved game.
		    	if(selectedPosition == 0) {
			    	// Add a new game
		    		addGame();
		    	} else {
	        		GlobalClass global = (GlobalClass) getApplicationContext();
	        		// Create a new hashmap for the settings
	    	    	HashMap<String,String> settings_map = new HashMap<String, String>();

	    	    	// Get settings from the global settings file
	    	    	settings_map = global.getSettingsArray();

	        		// A game is loaded only when a team name, a home venue and at least one team
	        		// player exist; otherwise the tap does nothing. TEAM_NAME and TEAM_VENUE must
	        		// be present in the settings map, since toString is called on both.
	        		if(!settings_map.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
	        		   !settings_map.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
	        		   global.getTeamOnlyPlayersArraySize() > 0) {

						// Display the progress dialog
						progressDialog("Loading game" + "\n\nPlease wait ...");

				    	 // Load the game after a short delay

						final Handler handler = new Handler();
						// The load is posted 100 ms later to this thread's looper. That lets
						// onItemClick return first, so the progress dialog can be drawn before
						// loadGame runs.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Load the game
								loadGame(selectedPosition);
							}
						}, 100);
		            }
		    	}
		    }
		});

		home_menu_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Open menu
				openSlideMenu();
			}
		});

		home_add_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Add a new game
				addGame();
			}
		});

		// Menu[] maps the tapped row position to an action, so its order must match the rows of
		// home_menu_listview. Labels with no branch below do nothing when tapped.
		home_menu_listview.setOnItemClickListener(new OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
		    {
		    	// Put menu using positions
		    	String Menu[] = {"Game options", "Teams list", "New game", "Copy game", "Player options", "Add player", "List players", "General", "Statistics", "Delete all", "Settings", "Information", "Help", "About"};
		    	// Create a new hashmap for the settings
    	    	HashMap<String,String> settings_map_home = new HashMap<String, String>();

    	    	// Get settings from the global settings file
    	    	settings_map_home = global.getSettingsArray();

	        	GlobalClass global = (GlobalClass) getApplicationContext();

	    		// Delete all closes the menu only when files_arraylist is not empty.
	    		if(Menu[position].equalsIgnoreCase("Delete all")) {
	        		if(files_arraylist.size() > 0) {
	        			closeSlideMenu("delete all");
	        		}
	    		} else if(Menu[position].equalsIgnoreCase("Teams list")) {
	    			closeSlideMenu("teams list");
	    		} else if(Menu[position].equalsIgnoreCase("Statistics")) {
	    			closeSlideMenu("statistics");
	    		} else if(Menu[position].equalsIgnoreCase("Add player")) {
	    			closeSlideMenu("add player");
	    		} else if(Menu[position].equalsIgnoreCase("List players")) {
	    			closeSlideMenu("list players");
	    		} else if(Menu[position].equalsIgnoreCase("Settings")) {
	    			closeSlideMenu("settings");
	    		} else if(Menu[position].equalsIgnoreCase("Help")) {
	    			closeSlideMenu("help");
	    		} else if(Menu[position].equalsIgnoreCase("New game")) {
	    			// check to see if a team name and a home venue exists first
	        		if(!settings_map_home.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
	        		   !settings_map_home.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
	        		   global.getTeamOnlyPlayersArraySize() > 0) {
	    				closeSlideMenu("add game");
	        		}
	    		} else if(Menu[position].equalsIgnoreCase("Copy game")) {
	    			// check to see if a team name and a home venue exists first
	        		if(!settings_map_home.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
	        		   !settings_map_home.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
	        		   global.getTeamOnlyPlayersArraySize() > 0 &&
	        		   files_arraylist.size() > 1) {
	    				closeSlideMenu("copy game");
	        		}
	    		} else if(Menu[position].equalsIgnoreCase("About")) {
	    			closeSlideMenu("about");
	    		}
		    }
		});

		// Read players data into players array if it exists
		global.readPlayersIntoPlayersArray();

	    // Get general settings from the settings file into the settings list
		global.readGeneralSettingsIntoArray();

	    // Put options menu using positions
	    final String Options[] = { "File options", "Delete game", "Preview game", "Edit game", "Copy game", "Venue location", "Send roster" };

		// Read once here for the setup checks below, which decide whether the add button and grid
		// are enabled.
		HashMap<String,String> settings_map = new HashMap<String, String>();

	    // Get settings from the global settings file
	    	settings_map = global.getSettingsArray();

		// Options[] turns the tapped row position into an action, so its order must match the rows
		// of home_options_menu_listview. Send roster needs a network connection and a
		// RECENT_STATUS of NOT STARTED. Edit game needs NOT STARTED, and Venue location needs a
		// network connection. A tap that fails its check does not call closeFileSlideMenu.
		home_options_menu_listview.setOnItemClickListener(new OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
		    {
	    		GlobalClass global = (GlobalClass) getApplicationContext();

				// Get the record of the selected game
		    	HashMap<String, String> files_hashmap = new HashMap<String, String>();
		    	// selected_index_int must be a valid index into files_sorted_arraylist, the list
		    	// the grid shows, when an option is tapped. Its starting value of -1 is not a
		    	// valid index, and get throws on it.
		    	files_hashmap = files_sorted_arraylist.get(selected_index_int);

		    	if(Options[position].equalsIgnoreCase("Delete game")) {
		    		closeFileSlideMenu("delete game");
		    	} else if(Options[position].equalsIgnoreCase("Send roster") && global.isNetworkConnectionAvailable() && files_hashmap.get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {
		    		closeFileSlideMenu("send roster");
		    	} else if(Options[position].equalsIgnoreCase("Edit game") && files_hashmap.get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {
		    		closeFileSlideMenu("edit game");
		    	} else if(Options[position].equalsIgnoreCase("Preview game")) {
		    		closeFileSlideMenu("preview game");
		    	} else if(Options[position].equalsIgnoreCase("Copy game")) {
		    		closeFileSlideMenu("copy game");
		    	} else if(Options[position].equalsIgnoreCase("Venue location") && global.isNetworkConnectionAvailable()) {
		    		closeFileSlideMenu("venue location");
		    	}
		    }
		});

	    // Put options menu using positions
	    final String CreateOptions[] = { "Game options", "New game", "Copy game" };

		// CreateOptions[] maps the row position to an action, and the label itself, "New game" or
		// "Copy game", is passed to closeAddSlideMenu. Copy game needs at least one game besides
		// the add record.
		home_create_options_menu_listview.setOnItemClickListener(new OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id)
		    {
	    		GlobalClass global = (GlobalClass) getApplicationContext();

		    	if(CreateOptions[position].equalsIgnoreCase("New game")) {
	        		// Create a new hashmap for the settings
	    	    	HashMap<String,String> settings_map_home = new HashMap<String, String>();

	    	    	// Get settings from the global settings file
	    	    	settings_map_home = global.getSettingsArray();

		        	// check to see if a team name and a home venue exists first
	        		if(!settings_map_home.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
	        		   !settings_map_home.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
	        		   global.getTeamOnlyPlayersArraySize() > 0) {
							closeAddSlideMenu(CreateOptions[position]);
		        	}
		    	} else if(CreateOptions[position].equalsIgnoreCase("Copy game") && files_arraylist.size() > 1) {
	        		// Create a new hashmap for the settings
	    	    	HashMap<String,String> settings_map_home = new HashMap<String, String>();

	    	    	// Get settings from the global settings file
	    	    	settings_map_home = global.getSettingsArray();

		        	// check to see if a team name and a home venue exists first
	        		if(!settings_map_home.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
	        		   !settings_map_home.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
	        		   global.getTeamOnlyPlayersArraySize() > 0) {
							closeAddSlideMenu(CreateOptions[position]);
		        	}
		    	}
		    }
		});

	    // If there is no team name or a home venue or any players then display a warning
		if(settings_map.get("TEAM_NAME").toString().equalsIgnoreCase("") ||
		   settings_map.get("TEAM_VENUE").toString().equalsIgnoreCase("") ||
		   global.getTeamOnlyPlayersArraySize() == 0) {
			// Display instructions
		   	home_notify_splashscreen_relativelayout.setVisibility(View.VISIBLE);
		   	// Until a team name, a home venue and a team player exist, the add button and the grid
		   	// are disabled and the cover is shown. Taps on the cover only close an open slide
		   	// menu.
		   	home_notify_splashscreen_textview.setText("You must enter a team name, home venue name and add some players before you can create a game");

		   	// Disable the add button
			home_add_button.setEnabled(false);
			home_add_button.setImageResource(R.drawable.add_grey);

			// Disable the files list gridview
			home_files_gridview.setEnabled(false);

			// Display the cover for the files list gridview to prevent use
			home_files_gridview_cover.setVisibility(View.VISIBLE);
		} else {
		    // If the notify file doesn't exist create it and put brief instructions of long press for game options
		    if (!getBaseContext().getFileStreamPath("softcard_home_notify.dat").exists()) {
		    	// Create the hidden file
			    try {
	    			// With the team set up, the marker file is created and the long-press hint is
	    			// shown once. The card stays up until its close button is tapped.
	    			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("softcard_home_notify.dat", Context.MODE_PRIVATE));
    				outputStreamWriter.close();
			    } catch (Throwable e) {}

		       	// Display instructions
		    	home_notify_splashscreen_relativelayout.setVisibility(View.VISIBLE);
		    	home_notify_splashscreen_textview.setText("To bring up game options, press and hold on the game image");
		    } // Hidden notify file exists

			if(settings_map.get("TEAM_NAME").toString().equalsIgnoreCase("") ||
					   settings_map.get("TEAM_VENUE").toString().equalsIgnoreCase("") ||
					   global.getTeamOnlyPlayersArraySize() <= 0) {

				// Disable the add button
				home_add_button.setEnabled(false);
				home_add_button.setImageResource(R.drawable.add_grey);

				// Disable the files list gridview
				home_files_gridview.setEnabled(false);

				// Display the cover for the files list gridview to prevent use
				home_files_gridview_cover.setVisibility(View.VISIBLE);
			} else {
				// Enable the add button
				home_add_button.setEnabled(true);
				home_add_button.setImageResource(R.drawable.add_white);

				// Enable the files list gridview
				home_files_gridview.setEnabled(true);

				// Remove the cover for the files list gridview to enable use
				home_files_gridview_cover.setVisibility(View.INVISIBLE);
			}
		}

		setMenu();
		setCreateOptionsMenu();

	    if (global.getSettingsArraySize() > 0) {
	    	if(!(global.getSettingsArray().get("TEAM_NAME")).equalsIgnoreCase("")) {
	    	   	home_title_textview.setText((CharSequence) global.getSettingsArray().get("TEAM_NAME"));
	    	} else home_title_textview.setText("Soft Card");

		    // LOGO_ROTATION must hold a whole-number string, or parseInt throws. An empty
		    // TEAM_LOGO passes "" to processBitmap as the image path. setBackground exists from
		    // API 16; older versions use setBackgroundDrawable.
		    if(!(global.getSettingsArray().get("TEAM_LOGO")).equalsIgnoreCase("")) {
		   		// Set the team logo bitmap
				if (android.os.Build.VERSION.SDK_INT >= 16) {
			       	// Set the team logo bitmap
			    	home_logo_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap((String) global.getSettingsArray().get("TEAM_LOGO"), (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
				} else {
			       	// Set the team logo bitmap
			    	home_logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap((String) global.getSettingsArray().get("TEAM_LOGO"), (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
				}
			} else {
				// Set the team logo bitmap
				if (android.os.Build.VERSION.SDK_INT >= 16) {
			       	// Set the team logo bitmap
			    	home_logo_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap("", (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
				} else {
			       	// Set the team logo bitmap
			    	home_logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap("", (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
				}
		    }
		} else {
			// Set the team logo bitmap
			if (android.os.Build.VERSION.SDK_INT >= 16) {
		       	// Set the team logo bitmap
		    	home_logo_textview.setBackground(new BitmapDrawable(getResources(), global.processBitmap("", (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
			} else {
		       	// Set the team logo bitmap
		    	home_logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global.processBitmap("", (String) global.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) global.getSettingsArray().get("LOGO_ROTATION")).toString()))));
			}
	    	// With no settings at all, the title falls back to "Soft Card".
	    	home_title_textview.setText("Soft Card");
	    }

		// Dismiss the progress dialog
		stopProgressDialog();
	}

	/**
	 * Orders game records by one string field, chosen in the constructor. The direction comes from
	 * the activity's sort_boolean, so this has to stay an inner class.
	 */
	class MapComparatorName implements Comparator<HashMap<String, String>>{
		private final String key;
		public MapComparatorName(String key){
		    this.key = key;
		}
		@Override
		public int compare(HashMap<String, String> first, HashMap<String, String> second){
		    // Both records must hold a non-null value for key, because compareTo is called on one
		    // value and given the other. The add-game record holds "" for every sort key, but it
		    // is removed before any sort runs.
		    String firstValue = first.get(key);
		    String secondValue = second.get(key);
		    // Reads sort_boolean at compare time, so the field must be set before Collections.sort
		    // runs. With false the order is descending: for "a" and "b" this returns
		    // "b".compareTo("a") = 1, which puts "b" first. With true it is ascending.
		    // String.compareTo is case-sensitive, so in ascending order "Zeta" sorts before
		    // "alpha".
		    if(!sort_boolean) return secondValue.compareTo(firstValue); else return firstValue.compareTo(secondValue);
		}
	}
}
