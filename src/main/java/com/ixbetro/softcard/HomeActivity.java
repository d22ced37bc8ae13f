package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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
import java.util.List;

/**
 * Primary home activity for landing on: the home screen showing the saved game files. Contains
 * options menu to delete games or share Game Day Rosters. It slides the main, copy and social
 * menus, and resets shared state in GlobalClass whenever a child activity returns.
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends Activity {
	/**
	 * The full game list, static so it outlives this activity instance and is shared by all
	 * instances. The code here expects index 0 to be the "+" add-game record, which is never a saved
	 * game: the copy list starts at 1, deleteAll keeps it, and "Copy game" is disabled when it is
	 * the only entry. Both file lists are replaced on every call to getFilesArray and sorted with
	 * the same keys. Entries are matched across them by "RECENT_INDEX", so a deletion must remove
	 * the entry from both.
	 */
	public static ArrayList<HashMap<String, String>> files_arraylist;
	/**
	 * The list the grid shows: files_arraylist filtered by the search text, also with the "+"
	 * record at index 0. Positions from the options menu, loadGame and the global selected item
	 * index this list, while displayCopyList indexes files_arraylist. An index from one list is
	 * only valid in the other if both share the same order.
	 */
	public static ArrayList<HashMap<String, String>> files_sorted_arraylist;
	/**
	 * Adapter this activity uses for the file grid.
	 */
	FileListAdaptor file_list_adapter;
	/**
	 * Index into files_sorted_arraylist of the game whose options are open; -1 means no game is
	 * chosen. The roster email is built from the game at this index.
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

    @SuppressWarnings("RedundantIfStatement")
    public void goBack () {
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView menu_close_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView menu_delete_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium  = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");

        menu_delete_button_textview.setTypeface(roboto_medium);
        menu_close_button_textview.setTypeface(roboto_medium);
        menu_content_textview.setTypeface(roboto_regular);

        menu_content_textview.setText("Go back to team list?");
        menu_delete_button_textview.setText("YES");
        menu_close_button_textview.setText("CANCEL");

        menu_close_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });

        menu_delete_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
                progressDialog("Returning to team list\n\nPlease wait ...");

                // The short delay gives the progress message a chance to be drawn before the
                // activity finishes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent returnIntent = new Intent();
                        // Result code 1 with an empty intent is what the caller receives when the
                        // user confirms going back.
                        setResult(1, returnIntent);
                        finish();
                    }
                }, 100);
            }
        });


        // Content stays disabled while the overlay is shown, until stopProgressDialog re-enables
        // it.
        enableDisableContent(false);
        messages_container_relativelayout.setVisibility(View.VISIBLE);
    }

    public void setMargins () {


        // Layout is adjusted only below API 21. The first argument is true for the floating panels
        // and false for the title and bottom bars.
        if (android.os.Build.VERSION.SDK_INT < 21) {

            GlobalClass global_variable = (GlobalClass) getApplicationContext();

            CardView  messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
            CardView  title_relativelayout_container = (CardView) findViewById(R.id.home_title_relativelayout_container);
            CardView  spinner_list_relativelayout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
            CardView  options_relativelayout = (CardView) findViewById(R.id.home_options_relativelayout);
            CardView  create_options_relativelayout = (CardView) findViewById(R.id.home_create_options_relativelayout);
            CardView  menu_container_relativelayout = (CardView) findViewById(R.id.home_menu_container_relativelayout);
            CardView  copy_list_relativelayout = (CardView) findViewById(R.id.home_copy_list_relativelayout);
            CardView  bottom_relativelayout_container = (CardView) findViewById(R.id.home_bottom_relativelayout_container);

            Float elevation;

            // intValue() truncates the pixel dimension, so 6.5 becomes 6.
            elevation = getResources().getDimension(R.dimen.navbar_elevation);

            global_variable.setLayoutParams(true, "relative", menu_container_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", create_options_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", options_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", spinner_list_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", copy_list_relativelayout, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.dialog_elevation);

            global_variable.setLayoutParams(true, "relative", messages_container_relativelayout, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.appbar_elevation);

            global_variable.setLayoutParams(false, "relative", title_relativelayout_container, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.bottom_elevation);

            global_variable.setLayoutParams(false, "relative", bottom_relativelayout_container, elevation.intValue(), 0);

        }

    }

    public void progressDialog (String message) {

        enableDisableContent(false);
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.progress_layout, null);
        // The overlay holds one view at a time, so a new message replaces any dialog or message
        // already shown.
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.progress_content_textview);
        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");

        menu_content_textview.setTypeface(roboto_regular);
        menu_content_textview.setText(message);

        messages_container_relativelayout.setVisibility(View.VISIBLE);
    }

    public void stopProgressDialog () {
        enableDisableContent(true);
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        // INVISIBLE keeps the overlay's space in the layout, and removing its children discards
        // the dialog's listeners.
        messages_container_relativelayout.setVisibility(View.INVISIBLE);
        messages_container_relativelayout.removeAllViews();
    }

    public void addGame (){

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        HashMap<String, String> settings_array;

        settings_array = global_variable.getSettingsArray();

        // The create menu opens only when team name and venue are both non-empty and at least one
        // team player exists. Otherwise the call does nothing and shows no message.
        if (!settings_array.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
        !settings_array.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
        global_variable.getTeamOnlyPlayersArraySize() > 0) {

            setCreateOptionsMenu();
            openAddSlideMenu();
        }


    }

    public void displayOptionsMenu(final int position) {

        TextView options_menu_opponents_textview;
        TextView options_menu_date_textview;
        TextView options_menu_venue_textview;
        TextView options_menu_status_textview;

        options_menu_opponents_textview = (TextView) findViewById(R.id.home_options_menu_opponents_textview);
        options_menu_date_textview = (TextView) findViewById(R.id.home_options_menu_date_textview);
        options_menu_venue_textview = (TextView) findViewById(R.id.home_options_menu_venue_textview);
        options_menu_status_textview = (TextView) findViewById(R.id.home_options_menu_status_textview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        HashMap<String, String> map;
        map = new HashMap<>();

        map = files_sorted_arraylist.get(position);

        // RECENT_TITLE holds "opponent@venue", and both parts are required below; a title without
        // "@" leaves title_parts[1] out of range.
        String[] title_parts = map.get("RECENT_TITLE").toString().split("@");
        String[] date_time_parts = map.get("RECENT_DATE").toString().split(" ");
        String[] date_parts = date_time_parts[0].split("/");

        // A status other than these three leaves whatever text the status view already had.
        if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("IN PROGRESS")) {
            options_menu_status_textview.setText("In play");
        } else {
            if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {
                options_menu_status_textview.setText("Created");
            } else {
                if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("ENDED")) {
                    options_menu_status_textview.setText("Ended");
                }
            }
        }

        options_menu_opponents_textview.setText(title_parts[0]);
        // The first two date parts are kept and a leading "20" is stripped from the year. For
        // example, "14/03/2021" is shown as "14/03/21".
        options_menu_date_textview.setText(date_parts[0] + "/" + date_parts[1] + "/" + date_parts[2].replaceFirst("^20", ""));
        options_menu_venue_textview.setText(title_parts[1]);


        // setOptionsMenu reads the selected row back from the global selected item, so this must
        // run before it.
        global_variable.setSelectedItem(position);
        selected_index_int = position;

        // The status is passed in explicitly, but the menu still looks up the selected map through
        // the global index set above.
        setOptionsMenu(map.get("RECENT_STATUS").toString());


        openFileSlideMenu();
    }

    public void displayCopyList (){

        LinearLayout create_options_menu_relativelayout = (LinearLayout) findViewById(R.id.home_create_options_menu_relativelayout);
        HorizontalScrollView  create_options_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        create_options_menu_horizontalscrollview.setVisibility(View.VISIBLE);

        create_options_menu_relativelayout.removeAllViews();

        Typeface regular    = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");

        // A spacer goes before every card and one more after the loop, so both ends of the strip
        // get a margin.
        for (int i = 1; i < files_arraylist.size(); i++) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.margin_size));
            View spacer = new View(this);
            spacer.setLayoutParams(lp);

            create_options_menu_relativelayout.addView(spacer);

            View convertView = getLayoutInflater().inflate(R.layout.copy_gridview_item, null);
            create_options_menu_relativelayout.addView(convertView);

            RelativeLayout gridview_relativelayout = (RelativeLayout) convertView.findViewById(R.id.gridview_relativelayout);
            ImageView gridview_background_imageview = (ImageView) convertView.findViewById(R.id.gridview_background_imageview);
            TextView gridview_opponent_textview = (TextView) convertView.findViewById(R.id.gridview_opponent_textview);
            TextView gridview_venue_textview = (TextView) convertView.findViewById(R.id.gridview_venue_textview);
            TextView gridview_venue_header_textview = (TextView) convertView.findViewById(R.id.gridview_venue_header_textview);
            TextView gridview_date_textview = (TextView) convertView.findViewById(R.id.gridview_date_textview);
            TextView gridview_time_textview = (TextView) convertView.findViewById(R.id.gridview_time_textview);
            TextView gridview_new_textview = (TextView) convertView.findViewById(R.id.gridview_new_textview);
            TextView gridview_result_textview = (TextView) convertView.findViewById(R.id.gridview_result_textview);
            ImageView gridview_add_imageview = (ImageView) convertView.findViewById(R.id.gridview_add_imageview);
            final TextView gridview_selection_textview = (TextView) convertView.findViewById(R.id.gridview_selection_textview);

            gridview_background_imageview.setBackgroundResource(R.drawable.file_background);
            gridview_opponent_textview.setTypeface(regular);
            gridview_venue_textview.setTypeface(regular);
            gridview_date_textview.setTypeface(regular);
            gridview_time_textview.setTypeface(regular);
            gridview_new_textview.setTypeface(regular);
            gridview_result_textview.setTypeface(regular);
            gridview_venue_header_textview.setTypeface(regular);

            gridview_add_imageview.setVisibility(View.INVISIBLE);

            // The order of checks sets precedence. A draw wins over everything; then a winner
            // equal to the team name means won; any other non-empty winner means lost. Only with
            // no winner does the status decide, and an unknown status leaves the label blank.
            if (files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("Match drawn")) {

                gridview_result_textview.setText("Match\nDrawn");
                gridview_result_textview.setTextColor(getResources().getColor(R.color.blue));


            } else {
                if (files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("" + global_variable.getSettingsArray().get("TEAM_NAME").toString())) {

                    gridview_result_textview.setText("Match\nWon");
                    gridview_result_textview.setTextColor(getResources().getColor(R.color.darkgreen));


                } else {
                    if (!files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("")) {

                        gridview_result_textview.setText("Match\nLost");
                        gridview_result_textview.setTextColor(getResources().getColor(R.color.red));


                    } else {
                        if (files_arraylist.get(i).get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {

                            gridview_result_textview.setText("Not\nStarted");
                            gridview_result_textview.setTextColor(getResources().getColor(R.color.black));


                        } else {

                            if (files_arraylist.get(i).get("RECENT_STATUS").toString().equalsIgnoreCase("IN PROGRESS")) {

                                gridview_result_textview.setText("In\nProgress");
                                gridview_result_textview.setTextColor(getResources().getColor(R.color.black));


                            } else {

                                gridview_result_textview.setText("");

                            }
                        }
                    }
                }
            }


            if (!files_arraylist.get(i).get("RECENT_DATE").toString().equalsIgnoreCase("")) {

                String[] date_time_parts = files_arraylist.get(i).get("RECENT_DATE").toString().split(" ");
                String[] date_parts = date_time_parts[0].split("/");

                // The date is stored as "a/b/yyyy hh:mm" and rebuilt with its parts reversed for
                // the difference calculation. For example, "14/03/2021 18:30" becomes "2021/03/14
                // 18:30".
                String calculation = date_parts[2] + "/" + date_parts[1] + "/" + date_parts[0] + " " + date_time_parts[1];

                String time_difference = global_variable.calculateTimeDifference(calculation, global_variable.getCurrentDateAndTimeForGridFiles());

                try {
                    Integer time_difference_int = Integer.parseInt(time_difference);

                    // The badge shows only when the difference parses to exactly 0. A non-numeric
                    // result is caught below and hides it.
                    if (time_difference_int != 0) {

                        gridview_new_textview.setVisibility(View.INVISIBLE);

                    } else {

                        gridview_new_textview.setVisibility(View.VISIBLE);
                    }
                }

                catch(NumberFormatException nfe) {
                    gridview_new_textview.setVisibility(View.INVISIBLE);
                }


            } else {
                gridview_new_textview.setVisibility(View.INVISIBLE);
            }

            String[] title_parts = files_arraylist.get(i).get("RECENT_TITLE").toString().split("@");

            gridview_opponent_textview.setBackgroundColor(getResources().getColor(R.color.white));

            gridview_opponent_textview.setText(title_parts[0]);
            gridview_venue_textview.setText(title_parts[1]);
            gridview_venue_header_textview.setText("venue");

            String[] date_time_parts = files_arraylist.get(i).get("RECENT_DATE").toString().split(" ");
            String[] date_parts = date_time_parts[0].split("/");


            gridview_date_textview.setText(date_parts[0] + "/" + date_parts[1] + "/" + date_parts[2].replaceFirst("^20", ""));
            gridview_time_textview.setText(date_time_parts[1]);

            gridview_relativelayout.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.home_gridview_width), (int) getResources().getDimension(R.dimen.home_gridview_full_height)));

            // The captured index points into files_arraylist, the unsorted list, not
            // files_sorted_arraylist.
            final int index = i;

            gridview_selection_textview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeCopyMenu(index);
                }
            });


        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.margin_size));
        View spacer = new View(this);
        spacer.setLayoutParams(lp);

        create_options_menu_relativelayout.addView(spacer);

        // The same scroll view is reused between openings, so this resets it to the start.
        create_options_menu_horizontalscrollview.scrollTo(0,0);

        stopProgressDialog();

        openCopyMenu();


    }

    public void sendRosterEmail () {

        ListView social_listview = (ListView) findViewById(R.id.home_spinner_list_listview);

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The "message/rfc822" type limits the query to activities that accept e-mail.
        emailIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

        int counter = 0;

        for (ResolveInfo info : matches) {

            String pack = info.activityInfo.packageName;
            String cls = info.activityInfo.name;


            // A handler matches when "gmail" or "email" appears anywhere in its package or class
            // name, ignoring case. Each matching activity counts once, so one app with two
            // matching activities appears twice.
            if (pack.toLowerCase().contains("gmail") || cls.toLowerCase().contains("gmail") ||
                pack.toLowerCase().contains("email") || cls.toLowerCase().contains("email")) {

                counter += 1;

            }


        }

        // The filter in this pass and in the fill pass below must stay identical. If it matched
        // fewer entries here than there, the fill loop would write past the end of the array; if
        // it matched more, trailing slots would stay null.
        final ListItem[] items = new ListItem[counter];

        counter = 0;

        for (ResolveInfo info : matches) {

            String pack = info.activityInfo.packageName;
            String cls = info.activityInfo.name;
            CharSequence appName =  info.loadLabel(pm);
            Drawable icon = info.loadIcon(pm);


            if (pack.toLowerCase().contains("gmail") || cls.toLowerCase().contains("gmail") ||
                pack.toLowerCase().contains("email") || cls.toLowerCase().contains("email")) {

                items[counter] = new ListItem(appName.toString(), icon, pack, cls);

                counter += 1;

            }


        }

        if (items.length > 0) {

        // Rows come from items, not from ListItem.toString(). The adapter's default text is
        // replaced in getView.
        ArrayAdapter adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, items) {
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


                // Recycled rows already have their minimum height set, so only freshly inflated
                // rows set it.
                if (convertView == null) {

                    convertView = inflater.inflate(R.layout.social_row_layout, null);
                    convertView.setMinimumHeight((int) getResources().getDimension(R.dimen.single_line_tile_height));
                }

                TextView social_textview = (TextView) convertView.findViewById(R.id.social_textview);
                TextView social_image_textview = (TextView) convertView.findViewById(R.id.social_image_textview);

                social_textview.setTypeface(roboto_regular);

                social_image_textview.setBackgroundDrawable(items[position].icon);

                social_textview.setText(items[position].name);

                return convertView;
            }

        };
        social_listview.setAdapter(adapter);


        social_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                closeSocialMenu (position, items);

            }
        });


        stopProgressDialog();
        openSocialMenu();

        } else {

            // Reached when no installed handler matched the name filter above.
            displayInformationDialog("There are no social media apps installed");

        }

    }

    public void loadGame (int position) {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        // The position indexes files_sorted_arraylist.
        String filename = files_sorted_arraylist.get(position).get("RECENT_FILENAME");

        global_variable.setGameFilename(filename);

        // Info and data are read before the info file is written back under the same filename, so
        // the write sees the loaded state.
        global_variable.readGameInfoFile(filename);
        global_variable.readGameDataFile(filename);
        global_variable.writeGameInfoToFile(filename);

        // -1 clears the selection before the game screen opens.
        global_variable.setSelectedItem(-1);
        global_variable.setClosingGame(false);
        global_variable.setRotateLandscape(false);
        global_variable.removeSnapshotFile();

        Intent intent = new Intent(HomeActivity.this, GameActivity.class);
        // Request code 5 identifies the game screen when its result returns.
        HomeActivity.this.startActivityForResult(intent, 5);


    }

    public void setOptionsMenu (String status) {

        // option, type and image are parallel arrays. They must keep the same length and order,
        // because counter indexes all three.
        final CharSequence[] option = {"File options", "Delete game", "Preview game", "Edit game", "Copy game", "Venue location", "Send roster"};
        final CharSequence[] type = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM"};
        final CharSequence[] image = {"", "delete_black", "bins_black", "edit_black", "copy_black", "map_black", "email_black"};

        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();

        ListView options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        map = files_sorted_arraylist.get(global_variable.getSelectedItem());

        int counter = 0;

        for (CharSequence label : option) {

            HashMap<String, Object> temp = new HashMap<>();

            temp.put("TITLE", label);
            temp.put("TYPE", type[counter]);
            temp.put("IMAGE", image[counter]);
            temp.put("SIZE", getResources().getInteger(R.integer.header_size));
            temp.put("ADDITIONAL", "POPUP");

            // "Send roster" needs both a network connection and a game that has not started; "Edit
            // game" needs only the latter; "Venue location" needs only a connection. Everything
            // else is enabled.
            if (label.toString().equalsIgnoreCase("Send roster") && (!global_variable.isNetworkConnectionAvailable() || !status.equalsIgnoreCase("NOT STARTED"))) {
                    temp.put("ENABLED", "false");
            } else {
                if (label.toString().equalsIgnoreCase("Edit game") && !status.equalsIgnoreCase("NOT STARTED")) {
                    temp.put("ENABLED", "false");
                } else {
                    if (label.toString().equalsIgnoreCase("Venue location") && !global_variable.isNetworkConnectionAvailable()) {
                        temp.put("ENABLED", "false");
                    } else {
                        temp.put("ENABLED", "true");
                    }
                }
            }

            menuItems.add(temp);

            counter += 1;

        }

        options_menu_listview.setAdapter(new MenuAdapter(this, menuItems));

    }

    public void setCreateOptionsMenu () {

        final CharSequence[] option = {"Game options", "New game", "Copy game"};
        final CharSequence[] type = {"HEADER", "ITEM", "ITEM"};
        final CharSequence[] image = {"", "add_black", "copy_black"};

        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();

        ListView create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);

        int counter = 0;

        for (CharSequence label : option) {

            HashMap<String, Object> temp = new HashMap<>();

            temp.put("TITLE", label);
            temp.put("TYPE", type[counter]);
            temp.put("IMAGE", image[counter]);
            temp.put("SIZE", getResources().getInteger(R.integer.header_size));
            temp.put("ADDITIONAL", "POPUP");

            // With only the index 0 entry present there is nothing to copy from, so the entry is
            // disabled.
            if (label.toString().equalsIgnoreCase("Copy game") && files_arraylist.size() == 1) {
                temp.put("ENABLED", "false");
            } else {
                temp.put("ENABLED", "true");
            }

            menuItems.add(temp);

            counter += 1;

        }

        create_options_menu_listview.setAdapter(new MenuAdapter(this, menuItems));
        create_options_menu_listview.setEnabled(true);

    }

    public void deleteAll () {

        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView menu_close_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView menu_delete_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium  = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");

        menu_delete_button_textview.setTypeface(roboto_medium);
        menu_close_button_textview.setTypeface(roboto_medium);
        menu_content_textview.setTypeface(roboto_regular);

        menu_content_textview.setText("Delete all games?");
        menu_delete_button_textview.setText("DELETE");
        menu_close_button_textview.setText("CANCEL");

        menu_close_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });

        menu_delete_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);

                HashMap<String, String> map;
                map = new HashMap<>();

                // Index 0 is kept; every saved game above it is removed with its files
                for (int i = files_arraylist.size() - 1; i > 0; i--) {

                    map = files_arraylist.get(i);

                    // Each game has a ".gid" and a ".gdd" file under getFilesDir(). Either may be
                    // absent, and is then skipped.
                    File file = new File(getFilesDir().getPath() + "/" + map.get("RECENT_FILENAME").toString() + ".gid");

                    if (file.exists()) {
                        file.delete();
                    }

                    file = new File(getFilesDir().getPath() + "/" + map.get("RECENT_FILENAME").toString() + ".gdd");

                    if (file.exists()) {
                        file.delete();
                    }

                    files_arraylist.remove(i);
                    files_sorted_arraylist.remove(i);

                }

                // A fresh adapter is built from getFilesArray() so the grid reflects the trimmed
                // lists.
                file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
                home_files_gridview.setAdapter(file_list_adapter);
                home_files_gridview.invalidate();
                setMenu();

                stopProgressDialog();

            }
        });

        enableDisableContent(false);
        messages_container_relativelayout.setVisibility(View.VISIBLE);

    }

    /**
     * The covers are the reverse of the flag: true hides all three so the content shows, and false
     * lays them over it. A null argument throws when it is unboxed.
     */
    public void enableDisableContent(Boolean enable) {
        TextView home_files_gridview_cover_textview, title_cover_textview, bottom_cover_textview;

        home_files_gridview_cover_textview = (TextView) findViewById(R.id.home_files_gridview_cover);
        title_cover_textview = (TextView) findViewById(R.id.title_cover);
        bottom_cover_textview = (TextView) findViewById(R.id.bottom_cover);

        if (enable) {
            home_files_gridview_cover_textview.setVisibility(View.INVISIBLE);
            title_cover_textview.setVisibility(View.INVISIBLE);
            bottom_cover_textview.setVisibility(View.INVISIBLE);

        } else {
            home_files_gridview_cover_textview.setVisibility(View.VISIBLE);
            title_cover_textview.setVisibility(View.VISIBLE);
            bottom_cover_textview.setVisibility(View.VISIBLE);

        }
    }

    public void setMenu() {

        // menu_items, menu_images and menu_types are read by the same index, so they must stay the
        // same length (14) and in the same order.
        String [] menu_items = {"Game options", "Teams list", "New game", "Copy game",
                "Player options", "Add player", "List players", "General", "Statistics",
                "Delete all", "Settings", "Information", "Help", "About"};

        String [] menu_images = {"",
		"back_black", "add_black", "copy_black", "", "person_add_black",
		"people_black", "", "chart_black", "delete_black", "settings_black", "", "help_black",
		"about_black"};

        String [] menu_types = {"HEADER", "ITEM", "ITEM", "ITEM_DIVIDER",
                "HEADER", "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM_DIVIDER",
                "HEADER", "ITEM", "ITEM"};

        ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);

        ArrayList<HashMap<String, Object>> menu_data_arraylist = new ArrayList<HashMap<String, Object>>();

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap <String, String> settings_arraylist = new HashMap<String, String>();

        settings_arraylist = global_variable.getSettingsArray();

        int num = 0;

        for (String menu_item : menu_items) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("TITLE", menu_item);

            data.put("TYPE", menu_types[num]);
            data.put("IMAGE", menu_images[num]);
            data.put("SIZE", getResources().getInteger(R.integer.header_size));

            // The settings map must hold "TEAM_NAME" and "TEAM_VENUE", or toString() throws. An
            // empty value or zero team players disables the item.
            if (menu_item.equalsIgnoreCase("New game")
                    && (settings_arraylist.get("TEAM_NAME").toString().equalsIgnoreCase("")
                    || settings_arraylist.get("TEAM_VENUE").toString().equalsIgnoreCase("")
                    || global_variable.getTeamOnlyPlayersArraySize() == 0)) {
                data.put("ENABLED", "false");

            } else if (menu_item.equalsIgnoreCase("Copy game")
                    && (settings_arraylist.get("TEAM_NAME").toString().equalsIgnoreCase("")
                    || settings_arraylist.get("TEAM_VENUE").toString().equalsIgnoreCase("")
                    || global_variable.getTeamOnlyPlayersArraySize() == 0
                    || files_arraylist.size() == 1)) {
                data.put("ENABLED", "false");

            } else if (menu_item.equalsIgnoreCase("Delete all")
                    && files_arraylist.size() == 0) {
                data.put("ENABLED", "false");

            } else {
                data.put("ENABLED", "true");
            }

            if (menu_item.equalsIgnoreCase("List players")) {
                // For example, three team players gives "COUNT_3".
                data.put("ADDITIONAL", "COUNT_" + global_variable.getTeamOnlyPlayersArraySize());

            } else {
                data.put("ADDITIONAL", "NO_CHANGES");

            }

            menu_data_arraylist.add(data);
            num++;
        }

        MenuAdapter menu_list_adapter = new MenuAdapter(HomeActivity.this, menu_data_arraylist);

        home_menu_listview.setAdapter(menu_list_adapter);
    }

    public void deleteFileEntry(final int local_position_int) {
        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        // A one-element array lets the click listener below assign a value that this method
        // captured.
        final String [] FILENAME_DEL = {""};

        final CardView home_messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.yes_no_layout, null);

        // Clears any earlier message first so only this dialog is in the container.
        home_messages_container_relativelayout.removeAllViews();
        home_messages_container_relativelayout.addView(view);

        TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        AssetManager am = getAssets();

        Typeface typeFace = Typeface.createFromAsset(am, "fonts/Roboto-Regular.ttf");

        Typeface typeFace_medium = Typeface.createFromAsset(am, "fonts/Roboto-Medium.ttf");

        two_button_yes_button_textview.setTypeface(typeFace_medium);
        two_button_no_button_textview.setTypeface(typeFace_medium);

        two_button_content_textview.setTypeface(typeFace);

        two_button_content_textview.setText("Delete game?");

        two_button_yes_button_textview.setText("DELETE");
        two_button_no_button_textview.setText("CANCEL");

        two_button_no_button_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopProgressDialog();

            }

        });

        two_button_yes_button_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GridView grid = (GridView) findViewById(R.id.home_files_gridview);

                HashMap<String, String> file_item_arraylist = new HashMap<String, String>();
                String INDEX_INT = "0";

                // local_position_int indexes the sorted list, not files_arraylist. The matching
                // entry there is found by comparing "RECENT_INDEX" strings, ignoring case.
                file_item_arraylist = files_sorted_arraylist.get(local_position_int);

                FILENAME_DEL[0] = file_item_arraylist.get("RECENT_FILENAME").toString();
                INDEX_INT = file_item_arraylist.get("RECENT_INDEX").toString();

                int y = 0;

                // Only the first match is removed. If none matches, files_arraylist is left
                // unchanged.
                while (y < files_arraylist.size()) {
                    if (INDEX_INT.equalsIgnoreCase(files_arraylist.get(y).get("RECENT_INDEX").toString())) {
                        files_arraylist.remove(y);
                        break;
                    }
                    y++;
                }

                // Each game has two files, .gid and .gdd, and both are removed. A failed delete is
                // not reported.
                File file_game_info = new File(getFilesDir().getPath() + "/" + FILENAME_DEL[0] + ".gid");
                if (file_game_info.exists ()) {
                    file_game_info.delete ();
                }

                File file_game_data = new File(getFilesDir().getPath() + "/" + FILENAME_DEL[0] + ".gdd");
                if (file_game_data.exists ()) {
                    file_game_data.delete ();
                }

                // Done after the entry's fields were read above, so the position still pointed at
                // the chosen game.
                files_sorted_arraylist.remove(local_position_int);

                file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());

                grid.setAdapter(file_list_adapter);

                grid.invalidate();

                // Rebuilt because the file count decides whether "Copy game" and "Delete all" are
                // enabled.
                setMenu();

                stopProgressDialog();

            }

        });

        // Covers the grid, title and bottom bar while the dialog is showing.
        enableDisableContent(false);

        home_messages_container_relativelayout.setVisibility(View.VISIBLE);

        // Runs when the dialog opens, before the user chooses either button.
        global_variable.setSelectedItem(-1);

    }

	/* Search through saved previous games
	 * Return them within files_sorted_arraylist */
	public ArrayList<HashMap<String, String>> getFilesArray() {
		
		//Creating arraylists
		files_arraylist = new ArrayList<HashMap<String, String>>();
		files_sorted_arraylist= new ArrayList<HashMap<String, String>>();
		
		//Opposition team name
		String oppo = "";
		
		//Reference global variables
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		//Game status, winners and date
		String status = "", winners = "", date = "", home_team = "";
		
		//Venue
		String venue = "", venue_longitude = "0", venue_latitude = "0";
		
		//Other variables
		String modified = "", scorecard_file = "";
		
		//All files within physical gid directory
		File gid_directory; 
		File[] list;
		
		//All files within physical storage directory
		gid_directory = new File(getFilesDir().getPath()+"/"); 
		
		//Get all files from directory
		list = gid_directory.listFiles();
		
		//Map to store the game information read from a GID file
		HashMap<String, String> temp_map = new HashMap<String, String>();

		//File input stream
		InputStream file_input;
				
		//String for file data
		String line;
		
		//Access settings
		HashMap<String, String> settings_array = globalVariable.getSettingsArray();
		
		/* Player name and email variables */
		String player1 = "", player2 = "", player3 = "", player4 = "";
		String player5 = "", player6 = "", player7 = "", player8 = "";
		String player9 = "", player10 = "", player11 = "", player12 = "";
		
		String player_email1 = "", player_email2 = "", player_email3 = "", player_email4 = "";
		String player_email5 = "", player_email6 = "", player_email7 = "", player_email8 = "";
		String player_email9 = "", player_email10 = "", player_email11 = "", player_email12 = "";
		
		//Check if files exist
		if(list != null){
			
			//Iterate through each file
			for(File file:list){
				
				/*Check is gid file*/
				if(file.getName().contains(".gid")){
					
					//Reset values read from the previous game file
					status = ""; winners = ""; modified = "";
					player1 = ""; player2 = ""; player3 = ""; player4 = ""; player5 = ""; player6 = "";
					player7 = ""; player8 = ""; player9 = ""; player10 = ""; player11 = ""; player12 = "";
					player_email1 = ""; player_email2 = ""; player_email3 = ""; player_email4 = ""; player_email5 = ""; player_email6 = "";
					player_email7 = ""; player_email8 = ""; player_email9 = ""; player_email10 = ""; player_email11 = ""; player_email12 = "";
					
					try {
						
						//Open file stream
						file_input = openFileInput(file.getName().toString());
						
						if (file_input != null) {
							
							//Read data from file
							InputStreamReader input_stream_reader = new InputStreamReader(file_input);
							BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
							
							//Iterate each line of file
							while ((line = buffered_reader.readLine()) != null) {
								
								//Get opponent name
								if(line.contains("<OPPOSING_TEAM_NAME>")){
									oppo = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get home team name
								else if(line.contains("<HOME_TEAM_NAME>")){
									home_team = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get modification date/time
								else if(line.contains("<MODIFIED>")){
									modified = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game date/time
								else if(line.contains("<DATE>")){
									date = line.substring(line.indexOf(">")+1,line.length());
									// MODIFIED falls back to DATE when the file has no
									// MODIFIED value.
									if(modified.equalsIgnoreCase("")){
										modified = line.substring(line.indexOf(">")+1,line.length());
									}
								}
								//Get game status
								else if(line.contains("<GAME_END>")){
									status = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get venue name
								else if(line.contains("<VENUE>")){
									venue = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game winners
								else if(line.contains("<GAME_WINNERS>")){
									winners = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game venue longitude
								else if(line.contains("<VENUE_LONGITUDE>")){
									venue_longitude = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game venue latitude
								else if(line.contains("<VENUE_LATITUDE>")){
									venue_latitude = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game filename
								else if(line.contains("<FILENAME>")){
									scorecard_file = line.substring(line.indexOf(">")+1,line.length());
								}
								/* Get player names */
								else if(line.contains("<PLAYER1>")){
									player1 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER2>")){
									player2 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER3>")){
									player3 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER4>")){
									player4 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER5>")){
									player5 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER6>")){
									player6 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER7>")){
									player7 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER8>")){
									player8 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER9>")){
									player9 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER10>")){
									player10 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER11>")){
									player11 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER12>")){
									player12 = line.substring(line.indexOf(">")+1,line.length());
								}
								/* Get player email addresses */
								else if(line.contains("<PLAYER_EMAIL1>")){
									player_email1 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL2>")){
									player_email2 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL3>")){
									player_email3 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL4>")){
									player_email4 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL5>")){
									player_email5 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL6>")){
									player_email6 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL7>")){
									player_email7 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL8>")){
									player_email8 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL9>")){
									player_email9 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL10>")){
									player_email10 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL11>")){
									player_email11 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL12>")){
									player_email12 = line.substring(line.indexOf(">")+1,line.length());
								}
							}
							
							//Close file reader
							file_input.close();
							
							//If doesn't match team name then ignore
							if(!home_team.equalsIgnoreCase(settings_array.get("TEAM_NAME"))){
								continue;
							}
							
							//Reset temp map
							temp_map = new HashMap<String, String>();
							
							//Add game data
							temp_map.put("RECENT_TITLE", oppo+"@"+venue);
							temp_map.put("RECENT_HOME_TEAM", home_team);
							temp_map.put("RECENT_MODIFIED", modified);
							temp_map.put("RECENT_DATE", date);
							temp_map.put("RECENT_VENUE", venue);
							temp_map.put("RECENT_VENUE_LONGITUDE", venue_longitude);
							temp_map.put("RECENT_VENUE_LATITUDE", venue_latitude);
							
							//Get date
							String[] date_string = date.split(" ");
							// A DATE value without a space or without two slashes throws
							// ArrayIndexOutOfBoundsException here. The catch below reports it in a
							// dialog, and the game is left out of both lists.
							String[] dateSplit = date_string[0].split("/");
							String[] timeSplit = date_string[1].split(":");
							// Builds a digit string for sorting by date from DATE "dd/MM/yyyy
							// hh:mm:ss": year, month, day, hour, minute and second, so that the
							// text order is the date order. For "05/03/2015 14:07:09" this stores
							// "20150305140709".
							temp_map.put("RECENT_DATE_SORT", dateSplit[2]+""+dateSplit[1]+""+dateSplit[0]+""+timeSplit[0]+""+timeSplit[1]+""+timeSplit[2]);
							
							temp_map.put("RECENT_OPPONENT_SORT", oppo);
							temp_map.put("RECENT_VENUE_SORT", venue);
							
							//Determine status
							//Match drawn
							if(winners.equalsIgnoreCase("Match drawn")){
								temp_map.put("RECENT_STATUS_SORT", "Match Drawn");
							}
							else
								//Match won
								if(winners.equalsIgnoreCase(home_team)){
								temp_map.put("RECENT_STATUS_SORT", "Match Won");
							}
							else
								if(!winners.equalsIgnoreCase("")){
								temp_map.put("RECENT_STATUS_SORT", "Match Lost");
							}
							else
								if(status.equalsIgnoreCase("NOT STARTED")){
								temp_map.put("RECENT_STATUS_SORT", "Not Started");
							}
							else
								if(status.equalsIgnoreCase("IN PROGRESS")){
								temp_map.put("RECENT_STATUS_SORT", "In Progress");
							}
							
							/* Add game data */
							temp_map.put("RECENT_FILENAME", scorecard_file);
							// Every game gets "1" as its index; only the "+" row gets an empty
							// one.
							temp_map.put("RECENT_INDEX", ""+1);
							temp_map.put("RECENT_WINNERS", ""+winners);
							temp_map.put("RECENT_STATUS", ""+status);
							
							/* Get player names */
							temp_map.put("RECENT_PLAYER1", ""+player1);
							temp_map.put("RECENT_PLAYER2", ""+player2);
							temp_map.put("RECENT_PLAYER3", ""+player3);
							temp_map.put("RECENT_PLAYER4", ""+player4);
							temp_map.put("RECENT_PLAYER5", ""+player5);
							temp_map.put("RECENT_PLAYER6", ""+player6);
							temp_map.put("RECENT_PLAYER7", ""+player7);
							temp_map.put("RECENT_PLAYER8", ""+player8);
							temp_map.put("RECENT_PLAYER9", ""+player9);
							temp_map.put("RECENT_PLAYER10", ""+player10);
							temp_map.put("RECENT_PLAYER11", ""+player11);
							temp_map.put("RECENT_PLAYER12", ""+player12);
							
							/* Get player email addresses */
							temp_map.put("RECENT_PLAYER_EMAIL1", ""+player_email1);
							temp_map.put("RECENT_PLAYER_EMAIL2", ""+player_email2);
							temp_map.put("RECENT_PLAYER_EMAIL3", ""+player_email3);
							temp_map.put("RECENT_PLAYER_EMAIL4", ""+player_email4);
							temp_map.put("RECENT_PLAYER_EMAIL5", ""+player_email5);
							temp_map.put("RECENT_PLAYER_EMAIL6", ""+player_email6);
							temp_map.put("RECENT_PLAYER_EMAIL7", ""+player_email7);
							temp_map.put("RECENT_PLAYER_EMAIL8", ""+player_email8);
							temp_map.put("RECENT_PLAYER_EMAIL9", ""+player_email9);
							temp_map.put("RECENT_PLAYER_EMAIL10", ""+player_email10);
							temp_map.put("RECENT_PLAYER_EMAIL11", ""+player_email11);
							temp_map.put("RECENT_PLAYER_EMAIL12", ""+player_email12);
							
							//Add data to arraylists
							files_arraylist.add(temp_map);
							files_sorted_arraylist.add(temp_map);
						}
						
					} catch (FileNotFoundException e) {
						displayInformationDialog(e.toString());
					} catch (Throwable t) {
						// Any failure on one file is shown in a dialog, and the scan continues
						// with the next file.
						displayInformationDialog(t.toString());
					}
					
				}
				
			}
			
		}
		
		//Apply sort of games
		TextView sort_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);
		// The sort is chosen by the text shown in the sort view. Any other text leaves games in
		// listFiles order, which is unspecified. This view must be in the current layout, or
		// findViewById returns null.
		if(sort_textview.getText().toString().equalsIgnoreCase("Sort by opponent")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by date")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by venue")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by status")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
		}
		
		//Create template line for new game creation
		HashMap<String, String> temp_map2 = new HashMap<String, String>();
		
		//Display new entry
		temp_map2.put("RECENT_TITLE", "+");
		temp_map2.put("RECENT_HOME_TEAM", "");
		temp_map2.put("RECENT_MODIFIED", "");
		temp_map2.put("RECENT_DATE", "");
		temp_map2.put("RECENT_VENUE", "");
		temp_map2.put("RECENT_VENUE_LONGITUDE", "");
		temp_map2.put("RECENT_VENUE_LATITUDE", "");
		temp_map2.put("RECENT_DATE_SORT", "");
		temp_map2.put("RECENT_OPPONENT_SORT", "");
		temp_map2.put("RECENT_VENUE_SORT", "");
		temp_map2.put("RECENT_STATUS_SORT", "");
		temp_map2.put("RECENT_FILENAME", "");
		temp_map2.put("RECENT_INDEX", "");
		temp_map2.put("RECENT_WINNERS", "");
		temp_map2.put("RECENT_STATUS", "");
		
		/* Add player names */
		temp_map2.put("RECENT_PLAYER1", "");
		temp_map2.put("RECENT_PLAYER2", "");
		temp_map2.put("RECENT_PLAYER3", "");
		temp_map2.put("RECENT_PLAYER4", "");
		temp_map2.put("RECENT_PLAYER5", "");
		temp_map2.put("RECENT_PLAYER6", "");
		temp_map2.put("RECENT_PLAYER7", "");
		temp_map2.put("RECENT_PLAYER8", "");
		temp_map2.put("RECENT_PLAYER9", "");
		temp_map2.put("RECENT_PLAYER10", "");
		temp_map2.put("RECENT_PLAYER11", "");
		temp_map2.put("RECENT_PLAYER12", "");
		
		/* Add player email addresses */
		temp_map2.put("RECENT_PLAYER_EMAIL1", "");
		temp_map2.put("RECENT_PLAYER_EMAIL2", "");
		temp_map2.put("RECENT_PLAYER_EMAIL3", "");
		temp_map2.put("RECENT_PLAYER_EMAIL4", "");
		temp_map2.put("RECENT_PLAYER_EMAIL5", "");
		temp_map2.put("RECENT_PLAYER_EMAIL6", "");
		temp_map2.put("RECENT_PLAYER_EMAIL7", "");
		temp_map2.put("RECENT_PLAYER_EMAIL8", "");
		temp_map2.put("RECENT_PLAYER_EMAIL9", "");
		temp_map2.put("RECENT_PLAYER_EMAIL10", "");
		temp_map2.put("RECENT_PLAYER_EMAIL11", "");
		temp_map2.put("RECENT_PLAYER_EMAIL12", "");
		
		//Add new entry
		files_arraylist.add(0,temp_map2);
		files_sorted_arraylist.add(0,temp_map2);
		
		return files_sorted_arraylist;
	}

//   ============================================================================
//   Information dialog messaging
//   ----------------------------------------------------------------------------
    /**
     * Sets up display message bar for user to press ok to remove.
     * @param message_string String to be displayed to the user.
     */
    public void displayInformationDialog(String message_string) {

//pre-inits
        CardView messages_container_relativelayout = (CardView)findViewById(R.id.home_messages_container_relativelayout);
        LayoutInflater myinflater = getLayoutInflater();
        // Inflated with no parent, so layout params on the XML root are dropped.
        View information_view = myinflater.inflate(R.layout.information_layout, null);

        // Cleared first so only one message is shown at a time.
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(information_view);

        // Looked up after addView, because these ids live in the inflated layout.
        TextView content_textview = (TextView)findViewById(R.id.one_button_content_textview);
        TextView ok_button_textview = (TextView)findViewById(R.id.one_button_ok_button_textview);

        Typeface regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface medium_typeface  = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        ok_button_textview.setTypeface(medium_typeface);
        content_textview.setTypeface(regular_typeface);

//set info
        content_textview.setText(message_string);
        ok_button_textview.setText("OK");

//onclick - ok_button
        ok_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // OK closes the message through stopProgressDialog, the same call Back makes when
                // this container is visible.
                stopProgressDialog();
            }
        });

        // Background content is disabled while the message shows.
        enableDisableContent(false);

        messages_container_relativelayout.setVisibility(View.VISIBLE);

    }

//   ============================================================================
//  *      Main activity modules / methods
//   ----------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
//inits
            CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
            CardView home_notify_splashscreen_relativelayout = (CardView) findViewById(R.id.home_notify_splashscreen_relativelayout);

            ListView options_menu = (ListView) findViewById(R.id.home_options_menu_listview);
            ListView menu_listview = (ListView) findViewById(R.id.home_menu_listview);
            ListView spinner_list_listview = (ListView) findViewById(R.id.home_spinner_list_listview);

            HorizontalScrollView home_create_options_menu_host_scrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);
            ListView home_create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);

            GlobalClass globalVariables = (GlobalClass) getApplicationContext();

            // Checked in this order so the topmost overlay closes first. Each branch returns
            // without calling super, so Back only dismisses that overlay and the activity stays
            // open.
            if ((home_create_options_menu_host_scrollview.getVisibility() == View.VISIBLE) && (globalVariables.getSpinnerString().equalsIgnoreCase("copy"))) {
                closeCopyMenu(-1);
                return false;
            } else if ((spinner_list_listview.getVisibility() == View.VISIBLE) && (globalVariables.getSpinnerString().equalsIgnoreCase("sort"))) {
                closeSortMenu(-1);
                return false;
            } else if ((spinner_list_listview.getVisibility() == View.VISIBLE) && (globalVariables.getSpinnerString().equalsIgnoreCase("social"))) {
                closeSocialMenu(-1, null);
                return false;
            } else if (home_notify_splashscreen_relativelayout.getVisibility() == View.VISIBLE) {
                home_notify_splashscreen_relativelayout.setVisibility(View.INVISIBLE);
                return false;
            } else if (options_menu.getVisibility() == View.VISIBLE) {
                closeFileSlideMenu("");
                return false;
            } else if (home_create_options_menu_listview.getVisibility() == View.VISIBLE) {
                closeAddSlideMenu("");
                return false;
            } else if (messages_container_relativelayout.getVisibility() == View.VISIBLE) {
                stopProgressDialog();
                return false;
            } else if (menu_listview.getVisibility() == View.VISIBLE) {
                closeSlideMenu("");
                return false;
            } else {
                // Reached only when no overlay is visible: the question decides, so Back itself
                // does not close the screen.
                goBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }//End - onKeyDown

//   ============================================================================
//   Clear file lists on stop
//   ----------------------------------------------------------------------------
    @Override
    protected void onStop() {
        super.onStop();

        GridView file_list_gridview = (GridView)findViewById(R.id.home_files_gridview);
        if (file_list_gridview != null) {
            // Detached before the static lists are cleared, so the grid never draws from a list
            // that is emptied or nulled.
            file_list_gridview.setAdapter(null);
        }

//Clear all ArrayList<HashMap>
        if (files_arraylist != null) {
            files_arraylist.clear();
            files_arraylist = null;
        }

        if (files_sorted_arraylist != null) {
            files_sorted_arraylist.clear();
            files_sorted_arraylist = null;
        }
    }//End - onStop listform

//   ============================================================================
//   Activity resume
//   ----------------------------------------------------------------------------
    /** Reloads the file list, team title and team logo. */
    @Override
    protected void onResume() {
        super.onResume();

//inits
        GlobalClass globalVariables = (GlobalClass) getApplicationContext();
        GridView file_list_gridview = (GridView)findViewById(R.id.home_files_gridview);
        TextView home_title_textview = (TextView)findViewById(R.id.home_title_textview);
        TextView home_logo_textview  = (TextView)findViewById(R.id.home_logo_textview);

//Set filelist
        file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray()) ;
        // A new adapter is made on each resume because onStop detached the old one and dropped the
        // lists.
        file_list_gridview.setAdapter(file_list_adapter);
        file_list_gridview.invalidate();

//Set title
        home_title_textview.setText((CharSequence) globalVariables.getSettingsArray().get("TEAM_NAME"));

//Set logo
        if (!((String) globalVariables.getSettingsArray().get("TEAM_LOGO")).equalsIgnoreCase("")) {
            // setBackground exists only from API 16, and older versions need
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // LOGO_ROTATION must be a whole-number string, or Integer.parseInt throws
                // NumberFormatException. The photo_size dimension is truncated to whole pixels.
                home_logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariables.processBitmap((String) globalVariables.getSettingsArray().get("TEAM_LOGO"), (String) globalVariables.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) globalVariables.getSettingsArray().get("LOGO_ROTATION")).toString()))));
            } else {
                home_logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariables.processBitmap((String) globalVariables.getSettingsArray().get("TEAM_LOGO"), (String) globalVariables.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) globalVariables.getSettingsArray().get("LOGO_ROTATION")).toString()))));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                home_logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariables.processBitmap("", (String) globalVariables.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) globalVariables.getSettingsArray().get("LOGO_ROTATION")).toString()))));
            } else {
                home_logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariables.processBitmap("", (String) globalVariables.getSettingsArray().get("TEAM_NAME"), home_logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) globalVariables.getSettingsArray().get("LOGO_ROTATION")).toString()))));
            }
        }

    }//End - onResume listform

//   ============================================================================
//  *      Menu bar functions
//   ----------------------------------------------------------------------------
    /**
     * Closes the main slide menu.
     * @param menu_option_string String of menu option selected, passed on to the slide animation.
     * @see #slideMenuIn(int, int, int, String)
     */
    public void closeSlideMenu(String menu_option_string) {
//inits
        CardView menu_container_relativelayout = (CardView)findViewById(R.id.home_menu_container_relativelayout);
        ListView menu_list_listview            = (ListView)findViewById(R.id.home_menu_listview);
        GlobalClass globalVariables = (GlobalClass) getApplicationContext();

//execute animation slider
        menu_list_listview.setEnabled(false);
        globalVariables.setMenuInMotionBoolean(true);
        // Passes a slide from 0 to +width and a final margin of -width.
        slideMenuIn(0, menu_container_relativelayout.getLayoutParams().width, -menu_container_relativelayout.getLayoutParams().width, menu_option_string);
    }//End - closeSlideMenu listform

    /**
     * Opens the main slide menu.
     * @see #slideMenuIn(int, int, int, String)
     */
    public void openSlideMenu() {
//inits
        ListView menu_listview = (ListView)findViewById(R.id.home_menu_listview);
        CardView menu_container_relativelayout = (CardView)findViewById(R.id.home_menu_container_relativelayout);
        GlobalClass globalVariables = (GlobalClass) getApplicationContext();

        int menu_width_int;

//disable full scrolling view
        enableDisableContent(false);

//set constants
        menu_listview.setSelectionFromTop(0, 0);
        menu_listview.setEnabled(false);
        menu_listview.setVisibility(View.VISIBLE);

//Launch animation
        globalVariables.setMenuInMotionBoolean(true);
        menu_width_int = menu_container_relativelayout.getLayoutParams().width;
        // Opening passes a slide from -width to 0 and a final margin of 0.
        slideMenuIn(0, -menu_width_int, 0, "open menu");

    }//End - openSlideMenu listform

//   ============================================================================
//   Floating menu buttons (multi level)
//   ----------------------------------------------------------------------------
/**
 * Closes the create menu.<br>
 * <b>Valid Actions:</b><ul><li>New game</li><li>Copy game</li></ul>
 * @param menu_option_string String for menu option selected, run once the menu has closed.
 */
public void closeAddSlideMenu(String menu_option_string) {
//inits
    CardView create_container_relativelayout = (CardView)findViewById(R.id.home_create_options_relativelayout);
    ListView menu_list_listview              = (ListView)findViewById(R.id.home_create_options_menu_listview);
    GlobalClass globalVariables = (GlobalClass) getApplicationContext();

//execute animation slider
    menu_list_listview.setEnabled(false);
    globalVariables.setMenuInMotionBoolean(true);
    // Closing slides from 0 to -width and parks the panel at margin -width.
    slideAddMenuIn(0, -create_container_relativelayout.getLayoutParams().width, -create_container_relativelayout.getLayoutParams().width, menu_option_string);

}//End - closeAddSlideMenu listform

/**
 * Opens the create menu.<br>
 * <b>Valid Actions:</b><ul><li>New game</li><li>Copy game</li></ul>
 */
public void openAddSlideMenu() {
//inits
    ListView home_create_options_menu_listview = (ListView)findViewById(R.id.home_create_options_menu_listview);
    CardView create_container_relativelayout   = (CardView)findViewById(R.id.home_create_options_relativelayout);
    GlobalClass globalVariables = (GlobalClass) getApplicationContext();

//Disable content
    enableDisableContent(false);

//stage menu
    home_create_options_menu_listview.setVisibility(View.VISIBLE);

//execute animation slider
    globalVariables.setMenuInMotionBoolean(true);
    // Opening slides right by +width from where closing parked it, and onAnimationEnd resets the
    // margin to 0.
    slideAddMenuIn(0, create_container_relativelayout.getLayoutParams().width, 0, "open menu");

}//End - openAddSlideMenu listform

    /**
     * Wrapper function to slide menu in the designated direction.
     * @param from_x_delta Integer of pixels to slide from.
     * @param to_x_delta Integer of pixel to slide to.
     * @param passed_margin_x_int Integer of pixel margin to shift.
     * @param menu_option_string String of passed menu option selected (open menu) etc.
     */
    public void slideAddMenuIn(int from_x_delta, int to_x_delta, final int passed_margin_x_int, final String menu_option_string) {
//inits
        final CardView create_container_relativelayout = (CardView)findViewById(R.id.home_create_options_relativelayout);
        TranslateAnimation mAnimation = new TranslateAnimation(from_x_delta, to_x_delta, 0, 0);

//define params / listeners
        mAnimation.setDuration(333);
        mAnimation.setFillEnabled(true);

        mAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
//onScreen options
                ListView create_options_menu_listview = (ListView)findViewById(R.id.home_create_options_menu_listview);
                CardView create_container_relativelayout = (CardView)findViewById(R.id.home_create_options_relativelayout);
                GlobalClass globalVariables = (GlobalClass) getApplicationContext();
                RelativeLayout.LayoutParams params;

                params = (RelativeLayout.LayoutParams)create_container_relativelayout.getLayoutParams();
                // TranslateAnimation only moves what is drawn, so the margin is set after the
                // slide to keep the panel where it stopped. With a width of 300, closing slides 0
                // to -300 and then sets the left margin to -300.
                params.setMargins(passed_margin_x_int,0,0,0);
                create_container_relativelayout.setLayoutParams(params);
                // This extra layout call runs only below API 21, with the navbar_elevation
                // dimension.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { globalVariables.setLayoutParams(true, "relative", create_container_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0); }

//Finish hiding elements
                if (!menu_option_string.equalsIgnoreCase("open menu")) {
                    enableDisableContent(true);
                    create_options_menu_listview.setVisibility(View.INVISIBLE);
                }
                create_options_menu_listview.setEnabled(true);

//options
                if (!menu_option_string.equalsIgnoreCase("")) {
                if (!menu_option_string.equalsIgnoreCase("open menu")) {

                    if (menu_option_string.equalsIgnoreCase("New game")) {
                        progressDialog("Creating blank game\n\nPlease wait ...");

                        // The 100 ms delay lets the progress message draw before the work runs on
                        // the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GlobalClass globalVariables = (GlobalClass) getApplicationContext();
                                // Cleared first so NewGameActivity starts from blank game info.
                                globalVariables.removeAllEntriesFromGameInfoArray();

                                Intent myintent = new Intent(HomeActivity.this, NewGameActivity.class);
                                myintent.putExtra("action_type", "add");
                                // Request code 0 is shared with "copy game".
                                HomeActivity.this.startActivityForResult(myintent, 0);
                            }
                        }, 100L);
                    } else if (menu_option_string.equalsIgnoreCase("Copy game")) {
                        progressDialog("Gathering file list\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                displayCopyList();
                            }
                        }, 100L);
                    }

                } }

                // Reset after every open and close, whether or not an option ran.
                globalVariables.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        create_container_relativelayout.startAnimation(mAnimation);

    }

/**
 * Closes the file options menu.<br>
 * <b>Valid Actions:</b><ul><li>delete game</li><li>send roster</li><li>edit game</li><li>preview game</li><li>copy game</li><li>venue location</li></ul>
 * @param menu_option_string String for menu option selected, run once the menu has closed.
 */
public void closeFileSlideMenu(String menu_option_string) {
//inits
    CardView options_container_relativelayout = (CardView)findViewById(R.id.home_options_relativelayout);
    ListView options_list_listview            = (ListView)findViewById(R.id.home_options_menu_listview);
    GlobalClass globalVariables = (GlobalClass) getApplicationContext();

//options
    options_list_listview.setEnabled(false);
    globalVariables.setMenuInMotionBoolean(true);
    slideFileMenuIn(0, -options_container_relativelayout.getLayoutParams().width, -options_container_relativelayout.getLayoutParams().width, menu_option_string);

}//End - closeFileSlideMenu listform

/**
 * Opens the file options menu.
 */
public void openFileSlideMenu() {
//inits
    ListView options_menu_listview             = (ListView)findViewById(R.id.home_options_menu_listview);
    CardView options_container_relativelayout  = (CardView)findViewById(R.id.home_options_relativelayout);
    GlobalClass globalVariables = (GlobalClass) getApplicationContext();

//Disable content
    enableDisableContent(false);

//set constants
    options_menu_listview.setSelectionFromTop(0, 0);
    options_menu_listview.setEnabled(false);
    options_menu_listview.setVisibility(View.VISIBLE);

//Launch animation
    globalVariables.setMenuInMotionBoolean(true);
    slideFileMenuIn(0, options_container_relativelayout.getLayoutParams().width, 0, "open menu");

}//End - openFileSlideMenu listform

    /**
     * Wrapper function to slide menu in the designated direction.
     * @param from_x_delta Integer of pixel to slide from
     * @param to_x_delta Integer of pixel to slide to
     * @param passed_margin_x_int Integer of pixel margin to shift
     * @param menu_option_string String of passed menu option selected (open menu)
     */
    public void slideFileMenuIn(int from_x_delta, int to_x_delta, final int passed_margin_x_int, final String menu_option_string) {
//inits
        final CardView options_container_relativelayout = (CardView)findViewById(R.id.home_options_relativelayout);
        TranslateAnimation mAnimation = new TranslateAnimation(from_x_delta, to_x_delta, 0, 0);

//define params / listeners
        mAnimation.setDuration(333);
        mAnimation.setFillEnabled(true);

        mAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
//onScreen options
                ListView options_menu_listview = (ListView)findViewById(R.id.home_options_menu_listview);
                CardView options_container_relativelayout = (CardView)findViewById(R.id.home_options_relativelayout);
                GlobalClass globalVariables = (GlobalClass) getApplicationContext();
                RelativeLayout.LayoutParams params;

                params = (RelativeLayout.LayoutParams)options_container_relativelayout.getLayoutParams();
                params.setMargins(passed_margin_x_int, 0, 0, 0);
                options_container_relativelayout.setLayoutParams(params);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { globalVariables.setLayoutParams(true, "relative", options_container_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0); }

//Finish hiding elements
                if (!menu_option_string.equalsIgnoreCase("open menu")) {
                    enableDisableContent(true);
                    options_menu_listview.setVisibility(View.INVISIBLE);
                }
                options_menu_listview.setEnabled(true);

//options
                if (!menu_option_string.equalsIgnoreCase("")) {
                if (!menu_option_string.equalsIgnoreCase("open menu")) {

                    if (menu_option_string.equalsIgnoreCase("delete game")) {
                        // Runs at once, with no progress message or delay.
                        deleteFileEntry(globalVariables.getSelectedItem());
                    } else if (menu_option_string.equalsIgnoreCase("send roster")) {
                        progressDialog("Building list\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sendRosterEmail();
                            }
                        }, 100L);
                    } else if (menu_option_string.equalsIgnoreCase("edit game")) {
                        progressDialog("Editing game\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GlobalClass globalVariables = (GlobalClass) getApplicationContext();
                                HashMap<String, String>filehash_hashmap = new HashMap<>();

                                // Uses selected_index_int, not getSelectedItem(). It must hold a
                                // valid index into files_sorted_arraylist here, since the default
                                // of -1 would throw IndexOutOfBoundsException.
                                String filename_string = files_sorted_arraylist.get(selected_index_int).get("RECENT_FILENAME");
                                globalVariables.setGameFilename(filename_string);
                                globalVariables.readGameInfoFile(filename_string);

                                Intent myintent = new Intent(HomeActivity.this, NewGameActivity.class);
                                myintent.putExtra("action_type", "edit");
                                HomeActivity.this.startActivityForResult(myintent, 2);
                            }
                        }, 100L);
                    } else if (menu_option_string.equalsIgnoreCase("preview game")) {
                        progressDialog("Generating preview\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GlobalClass globalVariables = (GlobalClass) getApplicationContext();
                                HashMap<String, String>filehash_hashmap = new HashMap<>();

                                filehash_hashmap = files_sorted_arraylist.get(globalVariables.getSelectedItem());
                                // The entry must carry a RECENT_FILENAME key, or toString() throws
                                // NullPointerException.
                                String filename_string = filehash_hashmap.get("RECENT_FILENAME").toString();

                                Intent myintent = new Intent(HomeActivity.this, PreviewActivity.class);
                                myintent.putExtra("filename", filename_string);
                                HomeActivity.this.startActivityForResult(myintent, 23);
                            }
                        }, 100L);
                    } else if (menu_option_string.equalsIgnoreCase("copy game")) {
                        progressDialog("Creating copied game\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GlobalClass globalVariables = (GlobalClass) getApplicationContext();

                                Intent myintent = new Intent(HomeActivity.this, NewGameActivity.class);
                                myintent.putExtra("action_type", "copy");
                                myintent.putExtra("copy_file", files_sorted_arraylist.get(globalVariables.getSelectedItem()).get("RECENT_FILENAME"));
                                HomeActivity.this.startActivityForResult(myintent, 0);
                            }
                        }, 100L);
                    } else if (menu_option_string.equalsIgnoreCase("venue location")) {
                        progressDialog("Loading map\n\nPlease wait ...");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                GlobalClass globalVariables = (GlobalClass) getApplicationContext();

                                Intent myintent = new Intent(HomeActivity.this, MapActivity.class);
                                // Venue name and coordinates are passed as the strings stored in
                                // the entry, and a missing key passes null.
                                myintent.putExtra("title", files_sorted_arraylist.get(globalVariables.getSelectedItem()).get("RECENT_VENUE"));
                                myintent.putExtra("snippet", "This game is at " + files_sorted_arraylist.get(globalVariables.getSelectedItem()).get("RECENT_VENUE"));
                                myintent.putExtra("longitude", files_sorted_arraylist.get(globalVariables.getSelectedItem()).get("RECENT_VENUE_LONGITUDE"));
                                myintent.putExtra("latitude",  files_sorted_arraylist.get(globalVariables.getSelectedItem()).get("RECENT_VENUE_LATITUDE"));
                                HomeActivity.this.startActivityForResult(myintent, 24);
                            }
                        }, 100L);
                    }

                } }

                globalVariables.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        options_container_relativelayout.startAnimation(mAnimation);

    }//End - slideFileMenuIn listform

    public void slideMenuIn(int start_x_int, int end_x_int, int passed_margin_x_int, final String menu_option_string) {
	    
	    // Get ID and create instance of relative layout in xml file
	    final CardView menu_container = (CardView) findViewById(R.id.home_menu_container_relativelayout);
	    
	    // Create transition animation going from start_x_int to end_x_int for the x-axis and 0 to 0 for the y-axis
        TranslateAnimation slide_animation = new TranslateAnimation(start_x_int, end_x_int, 0, 0);
        // 333 ms is also used for the copy and social cards, so all the menus slide at the same
        // speed.
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            	
        	    //Get list view so we can hide it after menu list
                final ListView menu_listview = (ListView) findViewById(R.id.home_menu_listview);
                
        	    // Get card view so we can slide it in x-direction
        	    CardView menu_container = (CardView) findViewById(R.id.home_menu_container_relativelayout);

        	    // Now that we have the globalvariable lets get access to the global variables
        	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                
        	    // Figure out where you want it positioned
        	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu_container.getLayoutParams();
        	    // This is the right margin that stays after the slide, since the animation offset
        	    // itself is not kept in the layout. The new position comes from
        	    // passed_margin_x_int, not from end_x_int.
        	    params.setMargins(0, 0, passed_margin_x_int, 0);
        	    // Move it to the new position
        	    menu_container.setLayoutParams(params);
        	    
        	    // Determine if menu has elevated effects and, if so, slide after opening
        	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         		   // This call runs only below API 21 (LOLLIPOP). On newer devices it is skipped.
         		   globalVariable.setLayoutParams(true, "relative", menu_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
        	    }
        	    
                // If menu was not opened, make list invisible since menu is closed
                if (menu_option_string.equalsIgnoreCase("open menu") == false) {
                	
                	// reset background
                	enableDisableContent(true);
                	
            		// Make menu invisible
            		menu_listview.setVisibility(ListView.INVISIBLE);

                }
                
        		// Enable listview
        		menu_listview.setEnabled(true);
        		
               	// Determine if empty menu option was picked up or if open menu was passed
               	// and if so, then skip following since it will not apply
               	if ((menu_option_string.equalsIgnoreCase("") == false) && (menu_option_string.equalsIgnoreCase("open menu") == false)) {
	                	
	            			if (menu_option_string.equalsIgnoreCase("delete all")) {
	            				// Delete all
	            				deleteAll();
	            			} else if (menu_option_string.equalsIgnoreCase("statistics")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading game statistics\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open statistics
	        	    				    Intent intent_statistics = new Intent(HomeActivity.this, HomeStatisticsActivity.class);
	        	    				    startActivityForResult(intent_statistics, 23);
	                               }
	                           }, 100);
	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("teams list")) {
                                            
                                            // Return to main activity
                                            goBack();
                                        } else if (menu_option_string.equalsIgnoreCase("add player")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Adding player\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open add player
	        	    				    Intent intent_add_player = new Intent(HomeActivity.this, AddPlayerActivity.class);
	        	    				    startActivityForResult(intent_add_player, 19);
	                               }
	                           }, 100);
	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("list players")) {
	            				
	            				// List all players
	            			       listAllPlayers();
	            			}
	            			else if (menu_option_string.equalsIgnoreCase("settings")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading settings\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	        			    // Get access to settings information
	        	        			    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	        	        			    
	        	        			    HashMap<String, String> settings_info_hashmap = new HashMap<String, String>();
	        	        			    
	        	        			    // Save team name to temporary variable incase the main team name is not saved in settings
	        	        			    settings_info_hashmap = globalVariable.getSettingsArray();
	        	        			    // The settings map must contain TEAM_NAME, or toString()
	        	        			    // throws inside this runnable. The value is saved as the
	        	        			    // original team name and cleared again in onActivityResult
	        	        			    // case 20.
	        	        			    globalVariable.setOriginalTeamName(settings_info_hashmap.get("TEAM_NAME").toString());
	        	    					// Create intent and open settings
	        	    				    Intent intent_settings = new Intent(HomeActivity.this, SettingsActivity.class);
	        	    				    startActivityForResult(intent_settings, 20);
	                               }
	                           }, 100);
	        	    			
	            			}
	            			else if (menu_option_string.equalsIgnoreCase("help")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading help\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open help
	        	    				    Intent intent_help = new Intent(HomeActivity.this, HelpActivity.class);
	        	    				    startActivityForResult(intent_help, 22);
	                               }
	                           }, 100);
	            			} else if (menu_option_string.equalsIgnoreCase("about")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading about\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open about
	        	    				    Intent intent_about = new Intent(HomeActivity.this, AboutActivity.class);
	        	    				    startActivityForResult(intent_about, 21);
	                               }
	                           }, 100);	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("add game")) {
		                            
		                            // Display progress dialog
		                            progressDialog("Creating blank game\n\nPlease wait ...");
		                            
		                            // create delay intent and handler to make sure the start activity is called in the delay thread
		                            // and not the running thread which will cause the progress dialog to not show
		                           new Handler().postDelayed(new Runnable(){
		                               public void run() {
		                        	      // Clear game info array
		                        	      final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		                        	   	  globalVariable.removeAllEntriesFromGameInfoArray();
		                        	   	  // Start new intent to get new game information
		                        	       Intent intent_newgame = new Intent(HomeActivity.this, NewGameActivity.class);
		                        	       // NewGameActivity uses request code 0 for both add and
		                        	       // copy. A result code of 3 then opens the game.
		                        	       intent_newgame.putExtra("action_type", "add");
		                        	       startActivityForResult(intent_newgame, 0);
		                               }
		                           }, 100);
	            			} else if (menu_option_string.equalsIgnoreCase("copy game")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Gathering file list\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    				    // Open new copy dialog box
	        	    				    displayCopyList();
	                               }
	                           }, 100);
	        	    			
	            			}
               	}
               	
               	// Set menu in motion to false so it can be used again
        		globalVariable.setMenuInMotionBoolean(false);
               	
             }
        });
        menu_container.startAnimation(slide_animation);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_welcome, menu);
		// Returning true makes the inflated menu shown.
		return true;
	}

	@Override
	  protected void onActivityResult(int request_code, int result_code, Intent intent) {
      
		
	      // Define gridview variable
		GridView games_gridview = (GridView) findViewById(R.id.home_files_gridview);
		
		// Get search field and clear it
	    final EditText search_edittext = (EditText) findViewById(R.id.home_search_edittext);

	    final ImageView add_button_view = (ImageView) findViewById(R.id.home_add_button);
	    
		TextView title_textview = (TextView) findViewById(R.id.home_title_textview);
		TextView logo_textview = (TextView) findViewById(R.id.home_logo_textview);
	    
	    // Get global variables and discard progress dialog
	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    
	    // Every result, whatever its request code, dismisses the progress dialog that was shown
	    // before the child activity started.
	    stopProgressDialog();
	    
		HashMap<String, String> settings_info_hashmap = new HashMap<String, String>();
		
		// This is a reference taken before case 20 reloads the settings. The add-button checks
		// below read TEAM_NAME and TEAM_VENUE from it, and both keys must exist or toString()
		// throws.
		settings_info_hashmap = globalVariable.getSettingsArray();
	    
	    // set default coorindates
	    globalVariable.setCurrentYCoord((float) 3.0);
	    globalVariable.setCurrentXRotation((float) 25.0);
	    globalVariable.setCurrentYRotation((float) 0.0);
	    
	    // Request codes: 0 new or copied game, 3 player list, 5 game, 19 add player, 20 settings,
	    // 22 help, 23 statistics. Code 21 (about) has no case and only runs the shared reset after
	    // the switch.
	    switch(request_code) {
	    //case 0 is used when coming back from creating a new game
	    case 0:
	    	
	    	// Result code 3 from NewGameActivity means a game was created. The game is opened with
	    	// request code 5, and any other result discards the entered game info.
	    	if (result_code == 3) {
	    		
	    		// Display progress dialog
	            progressDialog("Loading game\n\nPlease wait ...");
	            
	            // create delay intent and handler to make sure the start activity is called in the delay thread
	            // and not the running thread which will cause the progress dialog to not show
	           new Handler().postDelayed(new Runnable(){
	               public void run() {
		    		// Set selected item to -1
		    		globalVariable.setSelectedItem(-1);
		    		
		    		// Reset rotation
		    		globalVariable.setClosingGame(false);
		    		globalVariable.setRotateLandscape(false);
		    		
		    		// Open the game
		    		Intent intent_begin = new Intent(HomeActivity.this, GameActivity.class);
		    		startActivityForResult(intent_begin, 5);
	               }
	           }, 100);
		    		
			} else {
	    		// Clear game info
	    		globalVariable.removeAllEntriesFromGameInfoArray();
	    	}
			
	    	break;
	    //cases 1 and 5 clear the current game data
	    case 1:
	    // Cases 1 and 5 share the game-data reset. Only result code 5 goes on to close this
	    // activity.
	    case 5:
    		// Clear game data
    		globalVariable.removeAllFromGameDataArray();

	    	globalVariable.setGameFilename("");
	    	// Clear inning array
	    	globalVariable.clearInningsArray();
			// Clear record index, ball park halos, future base runs and label list expanded
			globalVariable.setRecordIndex(-1);
			globalVariable.clearBallPark();
			globalVariable.setLabelListExpanded(true);
			
	    	// Result code 5 closes this activity as well
	    	if (result_code == 5) {
				globalVariable.setSelectedItem(-1);
				
				globalVariable.setFullscreen(false);
	    				globalVariable.setMenuInMotionBoolean(false);
	    				globalVariable.setBaseIndexInt(-1);
			    		globalVariable.setRecordIndex(-1);
	    				globalVariable.setRecordExistsBoolean(false);
	    				globalVariable.setOutBoolean(false);
	    				globalVariable.setStatsString("full");
	    				
	    				// Reset base runs
	    				globalVariable.setCurrentBallParkBase("0");
	    				
	                	// Pass back to calling activity for results and discard this intent 
	                	Intent returnIntent = new Intent();
	                	// RESULT_FIRST_USER is handed back to whichever activity started this one.
	                	// The state reset just before it matches the reset at the end of
	                	// onActivityResult, which still runs after finish() because finish() does
	                	// not return early.
	                	setResult((Activity.RESULT_FIRST_USER), returnIntent);
	                	HomeActivity.this.finish();
	    	}
	    	
	    	break;
	    	
	    	// case 2 clears the game file name
	    case 2:
	    	
	    	globalVariable.setGameFilename("");
	    	
	    	break;
	    	
	    	// case 3 is for the player list
	    case 3:
	    	
    	    //Get the add button
    	    ImageView add_button_image = (ImageView) findViewById(R.id.home_add_button);
    	    
    	    // Enable add button if team name, team venue and players exist otherwise turn off
    		if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
	    	    //Make sure that the add button is disabled since there is no player to select
    	    	add_button_image.setEnabled(false);
    	    	add_button_image.setImageResource(R.drawable.add_grey);
    	    	
    	    	// Lock gridview
    	    	games_gridview.setEnabled(false);
    		} else {
	    	    //Make sure that the add button is enabled since there is a player to select
    	    	add_button_image.setEnabled(true);
    	    	add_button_image.setImageResource(R.drawable.add_white);
    	    	
    	    	// Unlock gridview
    	    	games_gridview.setEnabled(true);
    		}
    		
			// Read in players to play array
    		globalVariable.readPlayersIntoPlayersArray();
    		
    		// Clear new player name
    		globalVariable.setTempPlayerName("");
    		
	    	break;
	    	
	    	// case 20 is to edit settings
	    case 20:
				
	    		// Remove all values from settings array
				globalVariable.removeAllEntriesFromSettingsArray();
				
				// Read in settings and then populate temp arrays
				globalVariable.readSettingsIntoSettingsArray();
				
				// check if there are any settings
		        
		        if (globalVariable.getSettingsArraySize() > 0) {
		        	
		            // Set app home page to team name from settings
		            if(globalVariable.getSettingsArray().get("TEAM_NAME").equalsIgnoreCase("") == false ) {
		            	title_textview.setText(globalVariable.getSettingsArray().get("TEAM_NAME"));
		            } else {
		            	title_textview.setText("Soft Card");
		            }
		            
		                // Set logo background
		            	if (globalVariable.getSettingsArray().get("TEAM_LOGO").equalsIgnoreCase("") == false ) {
			                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			                	// setBackground exists only from API 16 (JELLY_BEAN). Older
			                	// devices use the deprecated setBackgroundDrawable with the same
			                	// bitmap. LOGO_ROTATION must hold an integer string, or parseInt
			                	// throws NumberFormatException.
			                	logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getSettingsArray().get("TEAM_LOGO"), globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            } else {
				            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getSettingsArray().get("TEAM_LOGO"), globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));				            
				            }
		            	} else {
			                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			                	// With no TEAM_LOGO, an empty path is passed to processBitmap.
			                	// TEAM_NAME and LOGO_ROTATION are still passed as before.
			                	logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            } else {
				            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            }
		            	}
		        } else {
		            // Set app home page to default title
			            title_textview.setText("Soft Card");

		            	// Set home page image based on device gen
		            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		            		// This branch runs when the settings map is empty, yet it still reads
		            		// TEAM_NAME and LOGO_ROTATION from it. get returns null there, so
		            		// parseInt receives null.
		            		logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
			            } else {
			            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));				            
			            }
		            
		        }
		        
		        // Clear all temporary variables
		        globalVariable.setTempTeamName("");
		        globalVariable.setTempVenue("");
		        // The temporary venue coordinates are reset to the string "0", not to an empty
		        // string like the other temporary fields.
		        globalVariable.setTempVenueLongitude("0");
		        globalVariable.setTempVenueLatitude("0");
		        globalVariable.setTempEmailSignature("");
		        globalVariable.setTempTeamLogoRotation(0);
		        globalVariable.setTempTeamLogo("");
		        globalVariable.setOriginalTeamName("");

		        // Now lets update the gridview without changing views
			    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
			    games_gridview.setAdapter(file_list_adapter);
			    games_gridview.invalidate();

			    // Set selected item to -1
			    globalVariable.setSelectedItem(-1);

				// Enable or disable add button if team name, venue and at least one player exist
	            if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
	            	add_button_view.setEnabled(false);
        	    	add_button_view.setImageResource(R.drawable.add_grey);

	            	// Lock gridview
	            	games_gridview.setEnabled(false);
	            } else {
	            	add_button_view.setEnabled(true);
        	    	add_button_view.setImageResource(R.drawable.add_white);
	            	
	            	// Unlock gridview
	            	games_gridview.setEnabled(true);
	            }
				
				break;
				
				// case 22 is for help
	    case 22:
					
					break;
					
				// case 23 is for statistics
	    case 23:
					
					break;
					
				// case 19 is for adding a player
	    case 19:
					
	    	// Only result code 1 from AddPlayerActivity refreshes the grid and the add button
	    	// here. The selected item is reset in either case.
	    	if (result_code == 1) {
			    // Get add button
			    ImageView add_button = (ImageView) findViewById(R.id.home_add_button);

	    		// Now lets update the file list adapter
			    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
			    games_gridview.setAdapter(file_list_adapter);
			    games_gridview.invalidate();
	    		
	        	// Enable or disable add button if team name, venue and at least one player exist
	            if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
		            	//Make sure that the add button is disabled since there is no player to select
	            		add_button.setEnabled(false);
        	    	add_button_view.setImageResource(R.drawable.add_grey);

	            	// Lock gridview
	            	games_gridview.setEnabled(false);
	            } else {
		            //Make sure that the add button is enabled since there is a player to select
	            	add_button.setEnabled(true);
        	    	add_button_view.setImageResource(R.drawable.add_white);
	            	
	            	// Unlock gridview
	            	games_gridview.setEnabled(true);
	            }

	            
	            // Create menu for welcome activity
	            setMenu();
	    	}

	    	// Set selected item to -1
	    	globalVariable.setSelectedItem(-1);
				
					break;
	    	
	    }
	    
	    // Now lets update the gridview without changing views
	    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
	    games_gridview.setAdapter(file_list_adapter);
	    games_gridview.invalidate();
    	
		// Set selected item to -1
		globalVariable.setSelectedItem(-1);
		
		// These resets match the ones done when the game activity closes with result code 5. Every
		// return to this screen starts with no record, base or out selected.
		globalVariable.setFullscreen(false);
		globalVariable.setMenuInMotionBoolean(false);
		globalVariable.setBaseIndexInt(-1);
		globalVariable.setRecordIndex(-1);
		globalVariable.setRecordExistsBoolean(false);
		globalVariable.setOutBoolean(false);
		globalVariable.setStatsString("full");
		
		// Reset base runs
		globalVariable.setCurrentBallParkBase("0");

		// Delete snapshot file
		globalVariable.removeSnapshotFile();

		// Clear previous text search
        search_edittext.setText("");

		// Create menu for welcome activity
		setMenu();
		
	}
	
	  // Function to open the player list
	  public void listAllPlayers() {
		  
		    // Display progress dialog
            progressDialog("Loading player list\n\nPlease wait ...");
            
            // create delay intent and handler to make sure the start activity is called in the delay thread
            // and not the running thread which will cause the progress dialog to not show
           new Handler().postDelayed(new Runnable(){
               public void run() {
   				// Get intent and move into PlayerListActivity class
   			    Intent intent_preferences = new Intent(HomeActivity.this, PlayerListActivity.class);
   			    // Request code 3 runs the player-list handling in onActivityResult: the add button
   			    // and grid are re-checked and players are read again.
   			    startActivityForResult(intent_preferences, 3);
               }
           }, 100);
		  
	  }

    /**
     * Closing moves the card down by its own height and leaves it at a bottom margin of minus that
     * height. The spinner string is cleared before the slide starts.
     */
    public void closeCopyMenu(final int game_index_int) {

        CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Reset sppinner_string to be cleared
    	globalVariable.setSpinnerString("");
    	
    	/* Follow this code in the animation listener to set back to false after completed */
    	slideCopyMenuIn(copy_list_cardview.getLayoutParams().height, 0, -copy_list_cardview.getLayoutParams().height, "close menu", game_index_int);
	}

    /**
     * Opening assumes the card currently sits at a bottom margin of minus its height, the state
     * closeCopyMenu leaves it in. The greyed background is applied before the slide.
     */
    public void openCopyMenu() {

        CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);
        HorizontalScrollView options_scrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Enable/disable content to show greyed background
    	enableDisableContent(false);
    	
    	// Make scroll view visible
    	options_scrollview.setVisibility(HorizontalScrollView.VISIBLE);
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Set sppinner_string to state copy list to be opened
    	globalVariable.setSpinnerString("copy");
    	
    	// The game index is -1 because opening never starts a copy.
    	slideCopyMenuIn(-copy_list_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
	}

        public void slideCopyMenuIn(int from_y_int, int to_y_int, int passed_margin_x_int, final String local_action_string, final int local_game_index_int) {
	    
	    // Get ID and create instance of relative layout in xml file
	    final CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);
	    
	    // Create transition animation going from 0 to 0 for the x-axis and to_y_int to from_y_int for the y-axis
        TranslateAnimation slide_animation = new TranslateAnimation(0, 0, to_y_int, from_y_int);
        // The arguments go in as (fromX, toX, fromY, toY), so the card moves from to_y_int to
        // from_y_int. In closeCopyMenu with a card height of 300, it moves from 0 to 300 (down out
        // of view). In openCopyMenu it moves from 0 to -300 (up into view from a bottom margin of
        // -300).
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        
        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // All work that depends on the final position waits until the slide finishes. The
            // menu-in-motion flag set by the open and close methods is cleared at the end of this
            // callback.
            @Override
            public void onAnimationEnd(Animation animation) {
            	
        	    // Get card view so we can slide it in y-direction
        	    CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);

        	    // Get scrollview
                HorizontalScrollView options_scrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

        	    // Now that we have the globalvariable lets get access to the global variables
        	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                
        	    // Figure out where you want it positioned
        	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) copy_list_cardview.getLayoutParams();
        	    // A TranslateAnimation only moves where the view is drawn, not where it is laid
        	    // out. The bottom margin set here makes the end position real: 0 when opened,
        	    // minus the card height when closed. passed_margin_x_int is used as a bottom (y)
        	    // margin here, not an x value.
        	    params.setMargins(0, 0, 0, passed_margin_x_int);
        	    // Move it to the new position
        	    copy_list_cardview.setLayoutParams(params);
	           	    
        	    // Determine if menu has elevated effects and, if so, slide after opening
        	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         		   globalVariable.setLayoutParams(true, "relative", copy_list_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
        	    }
        	    
        	    // Determine if user closed menu and, if a game was picked, call NewGameActivity and pass the game file
        	    if (local_action_string.equalsIgnoreCase("close menu") && local_game_index_int == -1) {
        	    	
        	    	// No game selected, so just hide the list and restore the content
                		options_scrollview.setVisibility(HorizontalScrollView.INVISIBLE);
                		enableDisableContent(true);
        	    } else if (local_action_string.equalsIgnoreCase("close menu") && local_game_index_int != -1) {

        	    	// Make scrollview invisible
            		options_scrollview.setVisibility(HorizontalScrollView.INVISIBLE);

                 	// Display progress dialog
                    progressDialog("Creating copied game\n\nPlease wait ...");
                    
                    // create delay intent and handler to make sure the start activity is called in the delay thread
                    // and not the running thread which will cause the progress dialog to not show
                   new Handler().postDelayed(new Runnable(){
                       public void run() {
               	        // Get intent and move into NewGameActivity class
            				Intent intent_copy = new Intent(HomeActivity.this, NewGameActivity.class);
            				// Pass indication that this is being copied and the file to copy
            				intent_copy.putExtra("action_type", "copy");
    						// Each entry of files_arraylist must hold a RECENT_FILENAME key.
    						// NewGameActivity gets action_type "copy" and this file, and its
    						// result returns through request code 0.
    						intent_copy.putExtra("copy_file", files_arraylist.get(local_game_index_int).get("RECENT_FILENAME"));
            				
            				startActivityForResult(intent_copy, 0);
                       }
                   }, 100);
        	    }
        	    
               	// Set menu in motion to false so it can be used again
        		globalVariable.setMenuInMotionBoolean(false);
               	
             }
        });
        copy_list_cardview.startAnimation(slide_animation);
	}

    /**
     * filtered_items is the list that social_index_int refers to. openSocialMenu passes null and
     * -1 because it never selects an item.
     */
    public void closeSocialMenu(final int social_index_int, final ListItem[] filtered_items) {

        CardView spinner_list_cardview = (CardView) findViewById(R.id.home_spinner_list_relativelayout);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    			
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Reset sppinner_string to be cleared
    	globalVariable.setSpinnerString("");
    	
    	/* Follow this code in the animation listener to set back to false after completed */
    	slideSocialMenuIn(spinner_list_cardview.getLayoutParams().height, 0, -spinner_list_cardview.getLayoutParams().height, "close menu", social_index_int, filtered_items);
	}

    public void openSocialMenu() {

        CardView spinner_list_cardview = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        ListView spinner_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
        TextView spinner_header = (TextView) findViewById(R.id.home_spinner_header_textview);

        spinner_header.setText("Send using");
    	
    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Enable/disable content to show greyed background
    	enableDisableContent(false);
    	
    	// Make listview visible
    	spinner_listview.setVisibility(ListView.VISIBLE);
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Set sppinner_string to state social list to be opened
    	globalVariable.setSpinnerString("social");
    	
    	// The same height-based offsets as openCopyMenu are used, so the spinner card must also
    	// start at a bottom margin of minus its height.
    	slideSocialMenuIn(-spinner_list_cardview.getLayoutParams().height, 0, 0, "open menu", -1, null);
	}
	
  /**
   * An immutable entry for the social list. The name is both the label and the toString() result,
   * so any display that relies on toString() shows the name. context holds the package name that
   * is passed to Intent.setClassName, and packageClassName the activity class.
   */
  class ListItem {
	  public final String name;
	  public final Drawable icon;
	  public final String context;
	  public final String packageClassName;


      public ListItem(String name, Drawable icon, String context, String packageClassName) {
	    this.name = name;
	    this.icon = icon;
	    this.context = context;
	    this.packageClassName = packageClassName;
	  }

	  @Override
	  public String toString() {
	    // Only the name is returned; icon, context and packageClassName are left out of the text.
	    return name;
	  }
	}

    // METHOD TO ANIMATE SOCIAL MENU IN AND OUT OF VIEW
    public void slideSocialMenuIn(final int to_y_int, final int from_y_int, final int passed_margin_int, final String local_action_string, final int local_social_index_int, final ListItem[] local_filtered_items)
    {
        final CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        // Y values are in pixels. When opening, the card moves from minus its height to 0. When
        // closing, it moves from 0 down by its height.
        TranslateAnimation slide_animation = new TranslateAnimation(0, 0,from_y_int, to_y_int);
        slide_animation.setDuration(333);
        // Fill-after is not set, so when the animation ends the view is drawn at its layout
        // position again. The margin set in onAnimationEnd is what keeps it where the animation
        // stopped.
        slide_animation.setFillEnabled(true);

        // ANIMATION LISTENER CHECKS WHEN ANIMATION IS COMPLETED
        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // not required
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // CREATE LOCAL OBJECTS
                final CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
                ListView local_spinner_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
                // This cast needs the application class to be GlobalClass; any other class throws
                // ClassCastException.
                final GlobalClass local_global_class = (GlobalClass) getApplicationContext();

                // SET MARGINS ON CARDVIEW AFTER ANIMATION IS COMPLETED
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)local_spinner_cardview_layout.getLayoutParams();
                // This moves the real layout to match the animation. The open path passes 0, and
                // the close path passes minus the card height, so the card ends up pushed out by
                // its full height.
                layoutParams.setMargins(0, 0, 0, passed_margin_int);
                local_spinner_cardview_layout.setLayoutParams(layoutParams);

                // FIXES ELEVATION FOR PRE-LOLLIPOP DEVICES
                if (Build.VERSION.SDK_INT < 21)
                {
                    // This branch only runs below API 21. It runs at the end of both opening and
                    // closing, passing the navbar_elevation dimension to
                    // GlobalClass.setLayoutParams.
                    String container_layout_type = "relative";
                    int cardview_elevation_int = 0;

                    cardview_elevation_int = (int) getResources().getDimension(R.dimen.navbar_elevation);
                    local_global_class.setLayoutParams(true,container_layout_type,local_spinner_cardview_layout,cardview_elevation_int,0);
                }

                // IF MENU IS IN CLOSE ANIMATION AND LIST HAS BEEN CLICKED TAKE ACTION
                if(local_action_string.equalsIgnoreCase("close menu") && local_social_index_int != -1)
                {
                    // POPULATE LOCAL HASHMAP AND STRING ARRAY THAT ARE FINAL AS THEY ARE USED IN INNER CLASS
                    final HashMap<String,String> final_recent_game_hashmap = files_sorted_arraylist.get(selected_index_int);
                    // RECENT_TITLE must hold "opponent@venue". For example, "Rovers@Park" splits
                    // to {"Rovers", "Park"}. Without an "@" there is no element 1, and building
                    // the roster text throws.
                    final String[] final_opponent_and_venue_string_array = final_recent_game_hashmap.get("RECENT_TITLE").toString().split("@");

                    // POPULATE LOCAL STRING ARRAY THAT IS FINAL AS IT IS USED IN INNER CLASS
                    int final_player_email_list_counter = 0;
                    // Player slots run from 1 to 12, and every RECENT_PLAYER_EMAILn key must be
                    // present. The first pass only counts the non-empty emails so that the array
                    // gets the exact size. For example, emails in slots 2 and 5 give a length of
                    // 2.
                    for(int counter = 1; counter < 13; counter++)
                        if(!final_recent_game_hashmap.get("RECENT_PLAYER_EMAIL" + counter).equalsIgnoreCase(""))
                            final_player_email_list_counter++;

                    final String final_player_email_list[] = new String[final_player_email_list_counter];
                    // The counter is reset and reused as the write position. The second pass must
                    // use the same test as the first, or the array will be too short or have null
                    // gaps.
                    final_player_email_list_counter = 0;
                    for(int counter = 1; counter < 13; counter++)
                        if(!final_recent_game_hashmap.get("RECENT_PLAYER_EMAIL" + counter).equalsIgnoreCase(""))
                        {
                            final_player_email_list[final_player_email_list_counter] = final_recent_game_hashmap.get("RECENT_PLAYER_EMAIL" + counter).toString();
                            final_player_email_list_counter++;
                        }

                    // POPULATE ROSTER STRING WITH GAME DETAILS
                    String local_player_roster_string = "This is the player roster for the following game:" + "\n\nOpponents: " + final_opponent_and_venue_string_array[0] + "\nVenue: " + final_opponent_and_venue_string_array[1] + "\nDate: " + final_recent_game_hashmap.get("RECENT_DATE").toString() + "\n\nRoster:" + "\n\n";

                    // FOR EACH PLAYER ENTERED (EVEN IF NO EMAIL ADDRESS) CREATE INDIVIDUAL STRING
                    for(int counter = 1; counter < 13; counter++)
                        if(!final_recent_game_hashmap.get("RECENT_PLAYER" + counter).equalsIgnoreCase(""))
                            local_player_roster_string += counter + ". "  + final_recent_game_hashmap.get("RECENT_PLAYER" + counter).toString() + "\n";

                    // CHECK IF EMAIL SIGNATURE ARRAY HAS BEEN ENTERED
                    HashMap<String,String> local_settings_array = new HashMap<>();
                    local_settings_array = local_global_class.getSettingsArray();
                    final String final_email_body;

                    // IF SIGNATURE ENTERED ADD IT TO END OF EMAIL, OTHERWISE ADD REGARDS
                    if(!local_settings_array.get("EMAIL_SIGNATURE").toString().equalsIgnoreCase(""))
                        final_email_body = local_player_roster_string + "\n" + local_settings_array.get("EMAIL_SIGNATURE").toString();
                    else
                        final_email_body = local_player_roster_string + "\n" + "Regards";

                    // NOTIFY USER EMAIL IS BEING PREPARED
                    progressDialog("Preparing " + local_filtered_items[local_social_index_int].name + " message" + "\n\n" + "Please wait ...");


                    //SAVE USERS APPLICATION CHOICE FOR FUTURE USE
                    SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // These are stored in this activity's own preferences file (getPreferences),
                    // not in the default shared preferences. Other activities read a different
                    // file.
                    editor.putString("defaultSendApplicationName", local_filtered_items[local_social_index_int].name);
                    editor.putString("defaultSendApplicationPackageContext", local_filtered_items[local_social_index_int].context);
                    editor.putString("defaultSendApplicationPackageClassName", local_filtered_items[local_social_index_int].packageClassName);
                    // commit writes to disk synchronously on the UI thread and returns only when
                    // the write is done.
                    editor.commit();


                    // WAIT BRIEFLY AND THEN DISPLAY USERS EMAIL
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // SHOW EMAIL WITH USERS SELECTED APP
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("message/rfc822");
                            // EXTRA_EMAIL takes a String array of recipients. Empty slots were
                            // left out above, so the array can be empty when no player has an
                            // email.
                            intent.putExtra(Intent.EXTRA_EMAIL, final_player_email_list);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Player roster against " + final_opponent_and_venue_string_array[0] + " - " + final_recent_game_hashmap.get("RECENT_DATE").toString());
                            intent.putExtra(Intent.EXTRA_TEXT, final_email_body);
                            // This targets the exact component the user picked, with
                            // ListItem.context used as the package name. The MIME type above is
                            // still set on the intent.
                            intent.setClassName(local_filtered_items[local_social_index_int].context, local_filtered_items[local_social_index_int].packageClassName);
                            // Request code 4 identifies this send when a result comes back.
                            startActivityForResult(intent,4);
                        }
                    }, 100);


                    // CLEAR LIST
                    local_spinner_listview.setAdapter(null);
                    // This runs straight away, before the posted runnable fires 100 ms later. The
                    // list is closed and content re-enabled while the progress message is still
                    // showing.
                    local_spinner_listview.setVisibility(View.INVISIBLE);
                    enableDisableContent(true);
                }
                else if(local_action_string.equalsIgnoreCase("close menu") && local_social_index_int == -1)
                {
                    //CLOSE MENU AND SET ANIMATION IN MOTION BOOLEAN TO FALSE
                    local_spinner_listview.setVisibility(View.INVISIBLE);
                    local_spinner_listview.setAdapter(null);
                    enableDisableContent(true);
                }

                // SET A CONTEXT VARIABLE THAT THERE IS NOW NO MENU IN MOTION
                local_global_class.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // not required
            }
        });

        // START THE ANIMATION
        local_spinner_cardview_layout.startAnimation(slide_animation);
    }




    // METHOD TO CLOSE THE SORT MENU
    public void closeSortMenu(int sort_index_int)
    {
        // CREATE LOCAL OBJECTS
        CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        GlobalClass local_global_class = (GlobalClass) getApplicationContext();

        // UPDATE SPINNER AND ANIMTION IN MOTION BOOLEAN ACCORDINGLY WITH WHAT IS IN PLAY
        local_global_class.setMenuInMotionBoolean(true);
        // An empty string marks that no spinner is open. openSortMenu sets it to "sort".
        local_global_class.setSpinnerString("");

        // For a card 400 px high, this slides from 0 to 400 and then sets a bottom margin of -400.
        // An index of -1 closes the menu without sorting.
        slideSortMenuIn(local_spinner_cardview_layout.getLayoutParams().height,0,-local_spinner_cardview_layout.getLayoutParams().height,"close menu",sort_index_int);
    }


    // METHOD TO OPEN THE SORT MENU
    public void openSortMenu()
    {
        CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        ListView local_spinner_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
        int from_y_int = 0;
        int to_y_int;

        /// SET TITLE OF SPINNER
        TextView local_title_container_textview = (TextView) findViewById(R.id.home_spinner_header_textview);
        local_title_container_textview.setText("Sort by");

        // CREATE LOCAL OBJECTS
        GlobalClass local_global_class = (GlobalClass) getApplicationContext();

        // DISABLE ALL CONTENT AS LIST WILL BE OPEN
        enableDisableContent(false);

        // MAKE LIST VISIBLE
        local_spinner_listview.setVisibility(View.VISIBLE);

        // SET THAT MENU IS NOW IN MOTION
        local_global_class.setMenuInMotionBoolean(true);

        // UPDATE SPINNER BOOLEAN ACCORDINGLY WITH WHAT IS IN PLAY
        local_global_class.setSpinnerString("sort");

        // For a card 400 px high, this slides up by 400 from a bottom margin of -400 and leaves a
        // bottom margin of 0. The -1 index means that no option has been chosen yet.
        to_y_int = -local_spinner_cardview_layout.getLayoutParams().height;
        slideSortMenuIn(to_y_int,from_y_int,0,"open menu",-1);
    }

    // CUSTOM ADAPTER TO FILL THE LISTVIEW WITH CUSTOM TEXTVIEW
    public class SortAdapter extends BaseAdapter {

        // VARIABLES REQUIRED
        private Activity activity;
        private String local_value_string = "";


        // FUNCTION TO SET LOCAL VARIABLES
        public SortAdapter(Activity navDrawerActivity,String local_button_title_string) {
            activity = navDrawerActivity;
            local_value_string = local_button_title_string;
        }

        // COUNT OF ITEMS IN LISTVIEW
        @Override
        public int getCount() {
            // This must equal the number of labels in sort_options_array in getView. A larger
            // count would index past the end of that array.
            int local_drawer_length_int = 4;
            return local_drawer_length_int;
        }

        // RETURN POSITION AS ITEM
        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        // METHOD TO FILL THE LIST VIEW
        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            View vi;
            Typeface roboto_regular_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            // STRINGS FOR SORT OPTIONS
            final String[] sort_options_array = {"Sort by opponent","Sort by date","Sort by venue","Sort by status"};

            // USE LAYOUT ITEMS FILE TO DESIGN LISTVIEW
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every call inflates a new row and loads the font again; convertView is not reused.
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);

            vi.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.app_bar_height));

            // HIGHLIGHT THE CURRENTLY SELECTED SORT OPTION
            TextView local_title_textview = (TextView) vi.findViewById(R.id.listview_textview);
            // The comparison ignores case. The label passed to the constructor must match one of
            // these four strings exactly, apart from case, to be highlighted.
            if(sort_options_array[index].equalsIgnoreCase(local_value_string))
                local_title_textview.setTextColor(getResources().getColor(R.color.secondary_colour));
            else
                local_title_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));

            local_title_textview.setText(sort_options_array[index]);
            local_title_textview.setTypeface(roboto_regular_typeface);
            return vi;
        }
    }

    // ANIMATE SORT MENU IN AND OUT OF VIEW
    public void slideSortMenuIn(final int to_y_int, final int from_y_int, final int passed_margin_int, final String local_action_string, final int local_sort_index_int)
    {
        final CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        TranslateAnimation slide_animation = new TranslateAnimation(0, 0,from_y_int, to_y_int);
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        // ANIMATION LISTENER CHECKS WHEN ANIMATION IS COMPLETED
        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // not required
            }

            public void onAnimationEnd(Animation animation) {

                // CREATE LOCAL OBJECTS
                final CardView local_spinner_cardview_layout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
                ListView local_spinner_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
                final GlobalClass local_global_class = (GlobalClass) getApplicationContext();

                // SET MARGINS ON CARDVIEW AFTER ANIMATION IS COMPLETED
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)local_spinner_cardview_layout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, passed_margin_int);
                local_spinner_cardview_layout.setLayoutParams(layoutParams);

                // FIXES ELEVATION FOR PRE-LOLLIPOP DEVICES
                if (Build.VERSION.SDK_INT < 21)
                {
                    String container_layout_type = "relative";
                    int cardview_elevation_int = 0;

                    cardview_elevation_int = (int) getResources().getDimension(R.dimen.navbar_elevation);
                    local_global_class.setLayoutParams(true,container_layout_type,local_spinner_cardview_layout,cardview_elevation_int,0);
                }

                // IF MENU IS IN CLOSE ANIMATION AND LIST HAS BEEN CLICKED TAKE ACTION
                if(local_action_string.equalsIgnoreCase("close menu") && local_sort_index_int != -1)
                {
                    GridView local_files_gridview = (GridView) findViewById(R.id.home_files_gridview);
                    TextView local_sort_spinner_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);
                    // The order of these labels must match SortAdapter, because the clicked row
                    // index is used to look up the label here.
                    final String[] sort_options_array = {"Sort by opponent","Sort by date","Sort by venue","Sort by status"};

                    // REMOVE THE CREATE GAME ENTRY BEFORE SORTING
                    files_arraylist.remove(0);
                    files_sorted_arraylist.remove(0);

                    // CHECK WHICH ITEM WAS SELECTED AND SORT ACCORDINGLY
                    if(sort_options_array[local_sort_index_int].equalsIgnoreCase("Sort by opponent"))
                    {
                        // The two lists are sorted separately with the same comparator.
                        // Collections.sort is stable, so entries with equal keys keep their
                        // existing relative order in each list.
                        Collections.sort(files_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
                        Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
                    }
                    else if(sort_options_array[local_sort_index_int].equalsIgnoreCase("Sort by date")) {
                        Collections.sort(files_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
                        Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
                    }
                    else if(sort_options_array[local_sort_index_int].equalsIgnoreCase("Sort by venue")) {
                        Collections.sort(files_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
                        Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
                    }
                    else if(sort_options_array[local_sort_index_int].equalsIgnoreCase("Sort by status")) {
                        Collections.sort(files_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
                        Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
                    }


                    // RE-ADD THE CREATE GAME ENTRY AT THE FRONT
                    HashMap<String,String> local_array_hashmap = new HashMap<>();
                    // The placeholder must hold every key that FileListAdaptor.getView reads with
                    // get().toString(), such as RECENT_TITLE, RECENT_WINNERS, RECENT_STATUS and
                    // RECENT_DATE. A missing key would throw a NullPointerException when the tile
                    // is drawn.
                    local_array_hashmap.put("RECENT_TITLE","+");
                    local_array_hashmap.put("RECENT_HOME_TEAM","");
                    local_array_hashmap.put("RECENT_MODIFIED","");
                    local_array_hashmap.put("RECENT_DATE","");
                    local_array_hashmap.put("RECENT_VENUE","");
                    local_array_hashmap.put("RECENT_VENUE_LONGITUDE","");
                    local_array_hashmap.put("RECENT_VENUE_LATITUDE","");
                    local_array_hashmap.put("RECENT_DATE_SORT","");
                    local_array_hashmap.put("RECENT_OPPONENT_SORT","");
                    local_array_hashmap.put("RECENT_VENUE_SORT","");
                    local_array_hashmap.put("RECENT_STATUS_SORT","");
                    local_array_hashmap.put("RECENT_FILENAME","");
                    local_array_hashmap.put("RECENT_INDEX","");
                    local_array_hashmap.put("RECENT_WINNERS","");
                    local_array_hashmap.put("RECENT_STATUS","");
                    local_array_hashmap.put("RECENT_PLAYER1","");
                    local_array_hashmap.put("RECENT_PLAYER2","");
                    local_array_hashmap.put("RECENT_PLAYER3","");
                    local_array_hashmap.put("RECENT_PLAYER4","");
                    local_array_hashmap.put("RECENT_PLAYER5","");
                    local_array_hashmap.put("RECENT_PLAYER6","");
                    local_array_hashmap.put("RECENT_PLAYER7","");
                    local_array_hashmap.put("RECENT_PLAYER8","");
                    local_array_hashmap.put("RECENT_PLAYER9","");
                    local_array_hashmap.put("RECENT_PLAYER10","");
                    local_array_hashmap.put("RECENT_PLAYER11","");
                    local_array_hashmap.put("RECENT_PLAYER12","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL1","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL2","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL3","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL4","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL5","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL6","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL7","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL8","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL9","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL10","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL11","");
                    local_array_hashmap.put("RECENT_PLAYER_EMAIL12","");
                    // The same map instance is shared by both lists, so a change to it through one
                    // list shows in the other.
                    files_arraylist.add(0,local_array_hashmap);
                    files_sorted_arraylist.add(0,local_array_hashmap);

                    // SET ADAPTER
                    file_list_adapter = new FileListAdaptor(HomeActivity.this,files_sorted_arraylist);
                    local_files_gridview.setAdapter(file_list_adapter);
                    local_files_gridview.invalidate();

                    // The spinner shows the label of the chosen option, taken by the same index.
                    local_sort_spinner_textview.setText(sort_options_array[local_sort_index_int]);

                    // CLEAR LIST
                    local_spinner_listview.setAdapter(null);
                    local_spinner_listview.setVisibility(View.INVISIBLE);
                    enableDisableContent(true);
                }
                else if(local_action_string.equalsIgnoreCase("close menu") && local_sort_index_int == -1)
                {
                    //CLOSE MENU AND SET ANIMATION IN MOTION BOOLEAN TO FALSE
                    local_spinner_listview.setVisibility(View.INVISIBLE);
                    local_spinner_listview.setAdapter(null);
                    enableDisableContent(true);
                }

                // SET A CONTEXT VARIABLE THAT THERE IS NOW NO MENU IN MOTION
                local_global_class.setMenuInMotionBoolean(false);
            }

            public void onAnimationRepeat(Animation animation) {
                // not required
            }
        });

        // START THE ANIMATION
        local_spinner_cardview_layout.startAnimation(slide_animation);
    }


    // CUSTOM ADAPTER TO FILL THE GRIDVIEW WITH GAME FILES
    public class FileListAdaptor extends BaseAdapter {

        // VARIABLES REQUIRED
        private Activity activity;
        private ArrayList<HashMap<String, String>> data_arraylist;

        // FUNCTION TO SET LOCAL VARIABLES
        public FileListAdaptor(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data_arraylist = d;
        }

        // COUNT OF ITEMS IN LISTVIEW
        @Override
        public int getCount() {
            int local_drawer_length_int = data_arraylist.size();
            return local_drawer_length_int;
        }

        // RETURN POSITION AS ITEM
        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        // METHOD TO FILL THE GRID VIEW
        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            // Rows are reused, so every branch below must set each view state it depends on, for
            // example the visibility of the "new" label.
            View vi = convertView;

            if (convertView == null) {
                // USE LAYOUT ITEMS FILE TO DESIGN LISTVIEW
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.gridview_item, null);
            }

            Typeface light_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            // CREATE LOCAL OBJECTS
            ImageView local_background_imageview = (ImageView) vi.findViewById(R.id.gridview_background_imageview);
            RelativeLayout local_gridview_relativelayout = (RelativeLayout) vi.findViewById(R.id.gridview_relativelayout);
            TextView opponent_textview = (TextView) vi.findViewById(R.id.gridview_opponent_textview);
            TextView local_date_textview = (TextView) vi.findViewById(R.id.gridview_date_textview);
            TextView local_time_textview = (TextView) vi.findViewById(R.id.gridview_time_textview);
            TextView local_venue_textview = (TextView) vi.findViewById(R.id.gridview_venue_textview);
            TextView local_venue_header_textview = (TextView) vi.findViewById(R.id.gridview_venue_header_textview);
            TextView local_result_textview = (TextView) vi.findViewById(R.id.gridview_result_textview);
            TextView local_new_textview = (TextView) vi.findViewById(R.id.gridview_new_textview);
            ImageView local_add_imageview = (ImageView) vi.findViewById(R.id.gridview_add_imageview);

            // UPDATE ALL TEXTVIEW FONTS
            opponent_textview.setTypeface(light_typeface);
            local_date_textview.setTypeface(light_typeface);
            local_time_textview.setTypeface(light_typeface);
            local_venue_textview.setTypeface(light_typeface);
            local_result_textview.setTypeface(light_typeface);
            local_new_textview.setTypeface(light_typeface);
            local_venue_header_textview.setTypeface(light_typeface);

            // FIRST CELL MUST BE THE ADD BUTTON AND REST MUST BE FILES
            GlobalClass local_global_class = (GlobalClass) getApplicationContext();
            HashMap<String,String> local_array_hashmap = new HashMap<>();
            local_array_hashmap = data_arraylist.get(index);
            // The "+" entry is drawn as the add tile. It only looks enabled when the team name and
            // venue are set and at least one team player exists.
            if(local_array_hashmap.get("RECENT_TITLE").toString().equalsIgnoreCase("+"))
            {
                // CHECK THAT ALL GAME AND TEAM INFO HAS BEEN ENTERED
                HashMap<String,String> local_settings_array = new HashMap<>();
                local_settings_array = local_global_class.getSettingsArray();
                if(!local_settings_array.get("TEAM_NAME").toString().equalsIgnoreCase("") && !local_settings_array.get("TEAM_VENUE").toString().equalsIgnoreCase("") && local_global_class.getTeamOnlyPlayersArraySize() > 0)
                    local_background_imageview.setBackgroundResource(R.drawable.add_file_background);
                else
                    local_background_imageview.setBackgroundResource(R.drawable.add_disabled_file_background);

                local_add_imageview.setVisibility(View.VISIBLE);
            }
            else
            {
                local_background_imageview.setBackgroundResource(R.drawable.file_background);
                local_add_imageview.setVisibility(View.INVISIBLE);
            }







            // IF FRONT GAME THEN USE DIFFERENT NEXT TEXT COLOURING
            if(local_array_hashmap.get("RECENT_TITLE").toString().equalsIgnoreCase("+"))
            {
                // CHECK THAT ALL GAME AND TEAM INFO HAS BEEN ENTERED
                HashMap<String,String> local_settings_array = new HashMap<>();
                local_settings_array = local_global_class.getSettingsArray();
                if(!local_settings_array.get("TEAM_NAME").toString().equalsIgnoreCase("") && !local_settings_array.get("TEAM_VENUE").toString().equalsIgnoreCase("") && local_global_class.getTeamOnlyPlayersArraySize() > 0)
                    local_result_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                else
                    local_result_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
            }
            else if(local_array_hashmap.get("RECENT_WINNERS").toString().equalsIgnoreCase("Match drawn"))
            {
                local_result_textview.setText("Match\nDrawn");
                local_result_textview.setTextColor(activity.getResources().getColor(R.color.blue));
            }
            else if(local_array_hashmap.get("RECENT_WINNERS").toString().equalsIgnoreCase(local_global_class.getSettingsArray().get("TEAM_NAME").toString()))
            {
                local_result_textview.setText("Match\nWon");
                local_result_textview.setTextColor(activity.getResources().getColor(R.color.darkgreen));
            }
            else if(!local_array_hashmap.get("RECENT_WINNERS").toString().equalsIgnoreCase(""))
            {
                local_result_textview.setText("Match\nLost");
                local_result_textview.setTextColor(activity.getResources().getColor(R.color.red));
            }
            else if(local_array_hashmap.get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED"))
            {
                local_result_textview.setText("Not\nStarted");
                local_result_textview.setTextColor(getResources().getColor(R.color.black));
            }
            else if(local_array_hashmap.get("RECENT_STATUS").toString().equalsIgnoreCase("IN PROGRESS"))
            {
                local_result_textview.setText("In\nProgress");
                local_result_textview.setTextColor(getResources().getColor(R.color.black));
            }
            else
            {
                // This clears any result text left over from a reused row.
                local_result_textview.setText("");
            }

            // IF TIME DIFFERENCE TO NOW IS ZERO THEN DISPLAY NEW OVERLAY
            if(!local_array_hashmap.get("RECENT_DATE").equalsIgnoreCase(""))
            {
                // SPLIT GAME DATA TO CHECK DATE AND TIME OF LAST ENTRY
                String []local_gamedate_array = local_array_hashmap.get("RECENT_DATE").split(" ");
                // RECENT_DATE is expected as "A/B/C T". It is rebuilt as "C/B/A T" for the time
                // difference call, so a value with fewer than three "/" parts or no space throws.
                String []local_date_array = local_gamedate_array[0].split("/");
                String local_file_datetime_string = local_date_array[2] + "/" + local_date_array[1] + "/" + local_date_array[0] + " " + local_gamedate_array[1];

                // TAKE RECENT FILE LAST MODIFIED TIME AND DATE AND COMPARE TO CURRENT TIME AND DATE
                String local_time_difference_string = local_global_class.calculateTimeDifference(local_file_datetime_string,local_global_class.getCurrentDateAndTimeForGridFiles());

                // SHOW THE NEW LABEL ONLY WHEN THE DIFFERENCE IS ZERO
                try {
                    // A difference that is not a number is treated as not new, so the label stays
                    // hidden.
                    int local_time_difference_int = Integer.parseInt(local_time_difference_string);

                    if(local_time_difference_int == 0)
                        local_new_textview.setVisibility(View.VISIBLE);
                    else
                        local_new_textview.setVisibility(View.INVISIBLE);
                } catch(NumberFormatException e) {
                    local_new_textview.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                local_new_textview.setVisibility(View.INVISIBLE);
            }


            // SPLIT STRING TO TAKE TEAMS FROM VENUE
            String []local_opponent_and_venue_string_array = local_array_hashmap.get("RECENT_TITLE").toString().split("@");

            // SET GAME NAME TEXT TO GRIDVIEW ITEM
            if(!local_array_hashmap.get("RECENT_TITLE").toString().equalsIgnoreCase("+"))
            {
                opponent_textview.setText(local_opponent_and_venue_string_array[0]);
                local_venue_textview.setText(local_opponent_and_venue_string_array[1]);
                local_venue_header_textview.setText("venue");
            }
            else
                opponent_textview.setText("Create Game");

            // SET DATE
            String []local_gamedate_array = local_array_hashmap.get("RECENT_DATE").toString().split(" ");
            String []local_date_array = local_gamedate_array[0].split("/");
            if(!local_array_hashmap.get("RECENT_TITLE").toString().equalsIgnoreCase("+"))
            {
                // A leading "20" is removed from the third part, so "2017" is shown as "17".
                local_date_textview.setText(local_date_array[0] + "/" + local_date_array[1] + "/" + local_date_array[2].replaceFirst("^20",""));
                local_time_textview.setText(local_gamedate_array[1]);
            }


            // THIS IS THE SIZE OF THE ITEMS IN THE GRIDVIEW
            local_gridview_relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.home_gridview_width), (int) activity.getResources().getDimension(R.dimen.home_gridview_full_height)));

            return vi;
        }
    }
}
