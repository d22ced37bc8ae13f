/*
 * Shows the shared players as a grid of photo tiles, with an add-player tile kept at position 0,
 * and lets the user search, sort, filter by team, delete players, or open a player for editing or
 * statistics. buildPlayerList copies matching records from GlobalClass into two parallel lists: a
 * full list and the displayed list that the search narrows. Every later re-sort removes the add
 * tile from both lists, sorts them with MapComparatorName and puts the tile back at index 0. Two
 * panels slide in from off-screen margins, while a shared menu-in-motion flag and three cover
 * views block taps during animations and dialogs. One messages card hosts the progress, yes/no and
 * information dialogs in turn.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class PlayerListActivity extends Activity {

    // Initialise global variables
    PlayerListAdaptor player_list_adaptor;
	/**
	 * Rows the grid actually shows. It is the search-filtered subset of player_list_arraylist and
	 * holds the same HashMap objects, not copies. Index 0 is always the "+" add tile, and grid
	 * positions, selected_index and the options menu all index into this list.
	 */
	private ArrayList<HashMap<String, String>> player_list_sorted_arraylist = new ArrayList<>();
	/**
	 * Every row that passed the team filter in buildPlayerList, plus the "+" tile at index 0. The
	 * search watcher rebuilds the displayed list from this one on each keystroke, so it is
	 * re-sorted alongside it to keep both lists in the same order.
	 */
	private ArrayList<HashMap<String, String>> player_list_arraylist = new ArrayList<>();
	/**
	 * Grid position of the tile last long-pressed, set by displayOptionsMenu. It is read later by
	 * the delete, edit and statistics actions once the slide menu finishes closing. Since position
	 * 0 is the add tile, real players are at 1 or higher, and -1 means none has been chosen yet.
	 */
	public int selected_index = -1;
	/**
	 * Sort direction read by MapComparatorName at compare time: false (the start value) sorts
	 * descending and true sorts ascending. The ascend/descend button flips it and swaps the icon
	 * between sort_white and unsort_white.
	 */
	boolean sort_boolean = false;

	/**
	 * Wires up every control, places both slide panels off-screen, sizes the grid's columns to the
	 * screen, builds the first player list and shows a one-time hint. The order matters:
	 * setMargins and the off-screen margins are applied before any menu can open, and
	 * buildPlayerList runs only after the listeners and options menu exist.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.player_list_layout);

		// The application object is cast to GlobalClass, which holds the shared players array, the
		// settings, the menu-in-motion flag and the spinner name used throughout this screen.
		final GlobalClass global_variable = (GlobalClass) getApplicationContext(); 

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
		}

		// Set visual elements
		final ImageView delete_button = (ImageView) findViewById(R.id.player_list_delete_button);
		final ImageView back_button = (ImageView) findViewById(R.id.player_list_back_button);
		EditText search_edittext = (EditText) findViewById(R.id.player_list_search_edittext);
		TextView title_textview = (TextView) findViewById(R.id.player_list_title_textview);
		ImageView search_button = (ImageView) findViewById(R.id.player_list_search_button);
		final TextView search_back_button = (TextView) findViewById(R.id.player_list_search_back_button);
		final ImageView search_clear_button = (ImageView) findViewById(R.id.player_list_search_clear_button);
		final GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
		final ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
		final TextView scrollview_cover = (TextView) findViewById(R.id.player_list_scrollview_cover);
		final TextView title_cover = (TextView) findViewById(R.id.title_cover);
		final TextView bottom_cover = (TextView) findViewById(R.id.bottom_cover);
		final CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);
		TextView all_textview = (TextView) findViewById(R.id.player_list_all_textview);
		CheckBox all_checkbox = (CheckBox) findViewById(R.id.player_list_all_checkbox);
		CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);
		CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.player_list_notify_splashscreen_relativelayout);
		CardView bottom_relativelayout_container = (CardView) findViewById(R.id.player_list_bottom_relativelayout_container);
		ImageView notify_splashscreen_close_button = (ImageView) findViewById(R.id.player_list_notify_splashscreen_close_button);
		TextView notify_splashscreen_textview = (TextView) findViewById(R.id.player_list_notify_splashscreen_textview);
		final ImageView ascend_descend_button = (ImageView) findViewById(R.id.player_list_ascend_descend_button);
		final TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);
		TextView spinner_header_textview = (TextView) findViewById(R.id.player_list_spinner_header_textview);

		// Adjust elements on pre-Lollipop
		if (Build.VERSION.SDK_INT < 21) {
			global_variable.setLayoutParams(true, "relative", notify_splashscreen_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);			
		}

		// Set object positions off-screen
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) options_relativelayout.getLayoutParams();
		if (Build.VERSION.SDK_INT < 21) {
			// Below API 21 the options panel is widened by lollipop_addition before its hiding
			// margin is computed, so the negative margin below matches the wider panel.
			options_relativelayout.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}

		// A left margin equal to minus the panel's width parks it just off the left edge. For a
		// width of 300 px the margin is -300, and slideMenuIn later animates it in by those same
		// 300 px.
		params.leftMargin = -options_relativelayout.getLayoutParams().width;
		options_relativelayout.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) spinner_list_relativelayout.getLayoutParams();
		if (Build.VERSION.SDK_INT < 21) {
			spinner_list_relativelayout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
		}

		// Same idea vertically: a bottom margin of minus the sort panel's height hides it below
		// the screen until openSortMenu slides it up.
		params1.bottomMargin = -spinner_list_relativelayout.getLayoutParams().height;
		spinner_list_relativelayout.setLayoutParams(params1);

		// Adjust elements
		if (Build.VERSION.SDK_INT < 21) {
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottom_relativelayout_container.getLayoutParams();
			// Older devices get a negative bottom margin on the bottom bar container of
			// bottom_margin2.
			params2.bottomMargin = -(int) getResources().getDimension(R.dimen.bottom_margin2);
			bottom_relativelayout_container.setLayoutParams(params2);
		}

		// Applies the pre-Lollipop elevation layout to the remaining cards. It does nothing on API
		// 21 and above.
		setMargins();

		// Create typefaces
		Typeface regular_typeface = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");
		Typeface medium_typeface = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Medium.ttf");

		// Set typefaces and cursors
		global_variable.changeTextFieldCursor(search_edittext, getResources().getColor(R.color.tile_text_colour));
		title_textview.setTypeface(regular_typeface);
		search_edittext.setTypeface(medium_typeface);
		all_textview.setTypeface(regular_typeface);
		notify_splashscreen_textview.setTypeface(regular_typeface);
		sort_spinner_textview.setTypeface(regular_typeface);
		spinner_header_textview.setTypeface(regular_typeface);

		// Request focus of TextView so that no EditText widget has focus
		title_textview.setFocusableInTouchMode(true);
		// The title takes focus here so the search field, which is also hidden at start, does not
		// receive it.
		title_textview.requestFocus();

		// Set callback listener for notification splashscreen exit button click
		notify_splashscreen_close_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Close notification splashscreen
				CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.player_list_notify_splashscreen_relativelayout);

				// Only hides the hint card. It does not touch the covers, because the hint is
				// shown without freezing the content.
				notify_splashscreen_relativelayout.setVisibility(RelativeLayout.INVISIBLE);
			}});

		// Set callback listener for sort spinner button click
		sort_spinner_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Open sort menu
				TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);
				// The sort list gets a fresh SortAdapter on every opening, seeded with the
				// spinner's current text so the active choice is highlighted. Its item position (0
				// to 4) is passed straight to closeSortMenu as the sort index.
				ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);

				// Initialise the sort adapter
				spinner_list_listview.setAdapter(new SortAdapter(PlayerListActivity.this, 
						sort_spinner_textview.getText().toString()));

				// Create callback listener for sort listview
				spinner_list_listview.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						closeSortMenu(position);
					}
				});

				// Stop the progress dialog
				stopProgressDialog();

				// Animate the sort menu opening
				openSortMenu();
			}});

		// The three covers sit over the content whenever enableDisableContent(false) has shown
		// them, so a tap outside an open panel lands here and dismisses it. Taps are ignored while
		// the menu-in-motion flag is set, so a panel can't be closed halfway through its own
		// animation.
		title_cover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
				ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
				GlobalClass global_variable = (GlobalClass) getApplicationContext();

				if (global_variable.getMenuInMotionBoolean() == false) {
					if (options_menu_listview.getVisibility() == ListView.VISIBLE) {
						// Close slide menu
						closeSlideMenu("");
					} else if (spinner_list_listview.getVisibility() == ListView.VISIBLE) {
						// The sort panel is closed only when the shared spinner name is "sort",
						// which openSortMenu sets and closeSortMenu clears. Passing -1 closes it
						// without re-sorting.
						if (global_variable.getSpinnerString().equalsIgnoreCase("sort")) {
							// Close sort menu
							closeSortMenu(-1);
						}
					}
				}
			}});

		// Behaves the same as the title cover, for taps on the bottom bar area.
		bottom_cover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
				ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
				GlobalClass global_variable = (GlobalClass) getApplicationContext();

				if (global_variable.getMenuInMotionBoolean() == false) {
					if (options_menu_listview.getVisibility() == ListView.VISIBLE) {
						// Close slide menu
						closeSlideMenu("");
					} else if (spinner_list_listview.getVisibility() == ListView.VISIBLE) {
						if (global_variable.getSpinnerString().equalsIgnoreCase("sort")) {
							// Close sort menu
							closeSortMenu(-1);
						}
					}
				}
			}});

		// Behaves the same as the title cover, for taps over the grid area.
		scrollview_cover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
				ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
				GlobalClass global_variable = (GlobalClass) getApplicationContext();

				if (global_variable.getMenuInMotionBoolean() == false) {
					if (options_menu_listview.getVisibility() == ListView.VISIBLE) {
						// Close slide menu
						closeSlideMenu("");
					} else if (spinner_list_listview.getVisibility() == ListView.VISIBLE) {
						if (global_variable.getSpinnerString().equalsIgnoreCase("sort")) {
							// Close sort menu
							closeSortMenu(-1);
						}
					}
				}
			}});

		// Toggling "all" rebuilds both lists from scratch, because buildPlayerList reads the
		// checkbox to decide whether the team filter applies. Any text still in the search field
		// is not reapplied until it changes again.
		all_checkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Start the progress dialog
				progressDialog("Loading player list\n\nPlease wait ...");

				// Create handler to display dialog
				Handler handler = new Handler();

				// Build handler and threads 
				handler.postDelayed(new Runnable() {
					// Posting the work 100 ms later on this thread's Handler gives the progress
					// message a chance to draw before buildPlayerList runs on the same thread.
					public void run() {
						// Reload the list
						buildPlayerList();

						// Stop the progress dialog
						stopProgressDialog();
					}
				}, 100);
			}});

		/* Initialise the ascend/descend button depending on the sort boolean */
		if (sort_boolean == true) {
			// If the sort order is ascending - set the button to change to descending
			ascend_descend_button.setImageResource(R.drawable.unsort_white);
		} else if (sort_boolean == false) {
			// If the sort order is descending - set the button to change to ascending
			ascend_descend_button.setImageResource(R.drawable.sort_white);
		}

		// Flips sort_boolean and re-sorts both lists by whichever key the spinner text names. If
		// the text matches none of the five titles, the lists keep their order and only the add
		// tile is taken out and put back.
		ascend_descend_button.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View view) {
				// Reverse the sort order when the descend/ascend button is clicked
				GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
				ImageView ascend_descend_button = (ImageView) findViewById(R.id.player_list_ascend_descend_button);
				TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);

				// Set the icon depending on the ascending/descending boolean
				if (sort_boolean == true) {
					// If the sort order is ascending - set the button to change to descending
					sort_boolean = false;
					ascend_descend_button.setImageResource(R.drawable.sort_white);
				} else if (sort_boolean == false) {
					// If the sort order is descending - set the button to change to ascending
					sort_boolean = true;
					ascend_descend_button.setImageResource(R.drawable.unsort_white);
				}

				// The "+" tile has empty sort keys, and an empty string compares lowest, so it
				// would land first in ascending order but last in descending. It is therefore
				// removed from both lists before sorting and re-inserted at index 0 afterwards.
				player_list_arraylist.remove(0);
				player_list_sorted_arraylist.remove(0);

				/* Perform the sort */
				if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by forename")) {
					// Both lists are sorted with the same key so the full list stays in step with
					// the displayed one; the next search keystroke copies from the full list in
					// this order.
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by surname")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by team")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by arm")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by sex")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
				}

				// Add the new player button
				HashMap<String, String> player_list_hashmap = new HashMap<String, String>();

				// Set the player name
				player_list_hashmap.put("PLAYER_NAME", "+");
				// The add tile's map carries every key the adapter and the comparator read, with
				// empty values, a PLAYER_INDEX of -1 and a rotation of "0". The rotation must be
				// numeric because PlayerListAdaptor passes it to Integer.parseInt.
				player_list_hashmap.put("PLAYER_EXTRA", "");
				player_list_hashmap.put("PLAYER_INDEX", "-1");
				player_list_hashmap.put("PLAYER_PHOTO", "");
				player_list_hashmap.put("PLAYER_CAPTAIN", "");
				player_list_hashmap.put("PLAYER_ROTATION", "0");
				player_list_hashmap.put("PLAYER_ACTION", "");
				player_list_hashmap.put("PLAYER_SORT_FORENAME", "");
				player_list_hashmap.put("PLAYER_SORT_SURNAME", "");
				player_list_hashmap.put("PLAYER_SORT_TEAM", "");
				player_list_hashmap.put("PLAYER_SORT_ARM", "");
				player_list_hashmap.put("PLAYER_SORT_SEX", "");

				// The same map object goes into both lists, so index 0 matches in each and later
				// remove(0) calls take out the tile in both.
				player_list_arraylist.add(0, player_list_hashmap);
				player_list_sorted_arraylist.add(0, player_list_hashmap);

				// A new adapter is set, not just refreshed, so the grid redraws from the reordered
				// list.
				player_list_adaptor = new PlayerListAdaptor(PlayerListActivity.this, player_list_sorted_arraylist);
				playerGridView.setAdapter(player_list_adaptor);
				playerGridView.invalidate();
			}});

		// Set callback on search back button
		search_back_button.setOnClickListener(new OnClickListener() {
			// Leaves search mode: it restores the title bar controls, re-sorts, restores the add
			// tile, then clears the field and hides the keyboard.
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View view) {
				// Reverse Change icons
				EditText search_edittext = (EditText) findViewById(R.id.player_list_search_edittext);
				ImageView search_clear_button = (ImageView) findViewById(R.id.player_list_search_clear_button);
				TextView search_back_button = (TextView) findViewById(R.id.player_list_search_back_button);
				ImageView search_button = (ImageView) findViewById(R.id.player_list_search_button);
				TextView title_textview = (TextView) findViewById(R.id.player_list_title_textview);
				ImageView delete_button = (ImageView) findViewById(R.id.player_list_delete_button);
				ImageView back_button = (ImageView) findViewById(R.id.player_list_back_button);
				GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
				ImageView search_icon_button = (ImageView) findViewById(R.id.player_list_search_icon_button);
				TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);

				// These visibility changes are the reverse of those made by the search button
				// handler.
				search_clear_button.setVisibility(Button.INVISIBLE);
				search_back_button.setVisibility(Button.INVISIBLE);
				search_edittext.setVisibility(Button.INVISIBLE);

				search_button.setVisibility(Button.VISIBLE);
				back_button.setVisibility(ImageView.VISIBLE);
				title_textview.setVisibility(TextView.VISIBLE);
				delete_button.setVisibility(ImageView.VISIBLE);
				search_icon_button.setVisibility(ImageView.INVISIBLE);

				// Same remove, sort and re-insert sequence as the ascend/descend handler, so the
				// add tile stays at index 0.
				player_list_arraylist.remove(0);
				player_list_sorted_arraylist.remove(0);

				/* Perform the sort */
				if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by forename")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by surname")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by team")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by arm")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by sex")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
				}

				// Add the new player button
				HashMap<String, String> player_list_hashmap = new HashMap<String, String>();

				// Set the player name
				player_list_hashmap.put("PLAYER_NAME", "+");
				player_list_hashmap.put("PLAYER_EXTRA", "");
				player_list_hashmap.put("PLAYER_INDEX", "-1");
				player_list_hashmap.put("PLAYER_PHOTO", "");
				player_list_hashmap.put("PLAYER_CAPTAIN", "");
				player_list_hashmap.put("PLAYER_ROTATION", "0");
				player_list_hashmap.put("PLAYER_ACTION", "");
				player_list_hashmap.put("PLAYER_SORT_FORENAME", "");
				player_list_hashmap.put("PLAYER_SORT_SURNAME", "");
				player_list_hashmap.put("PLAYER_SORT_TEAM", "");
				player_list_hashmap.put("PLAYER_SORT_ARM", "");
				player_list_hashmap.put("PLAYER_SORT_SEX", "");

				player_list_arraylist.add(0, player_list_hashmap);
				player_list_sorted_arraylist.add(0, player_list_hashmap);

				// Clearing the field just below fires the text watcher whenever the field held
				// text. That rebuilds the displayed list from the full list, so the grid shows
				// every team-filtered player again.
				player_list_adaptor = new PlayerListAdaptor(PlayerListActivity.this, player_list_sorted_arraylist);
				playerGridView.setAdapter(player_list_adaptor);
				playerGridView.invalidate();

				// Clear search field
				search_edittext.setText("");

				// Hide the soft keyboard
				InputMethodManager imm = (InputMethodManager) PlayerListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// getSystemService can return null, so the keyboard is only hidden when an
				// InputMethodManager was obtained.
				if (imm != null) {
					imm.hideSoftInputFromWindow(search_edittext.getWindowToken(), 0);
				}
			}});

		// Set callback on search button
		search_button.setOnClickListener(new OnClickListener() {
			// Enters search mode: the title, back, delete and search buttons are hidden, and the
			// search field, its back button and the search icon are shown. The clear button stays
			// hidden until text is typed.
			@Override
			public void onClick(View view) {
				// Change icons
				EditText search_edittext = (EditText) findViewById(R.id.player_list_search_edittext);
				TextView search_back_button = (TextView) findViewById(R.id.player_list_search_back_button);
				ImageView search_button = (ImageView) findViewById(R.id.player_list_search_button);
				TextView title_textview = (TextView) findViewById(R.id.player_list_title_textview);
				ImageView delete_button = (ImageView) findViewById(R.id.player_list_delete_button);
				ImageView back_button = (ImageView) findViewById(R.id.player_list_back_button);
				ImageView search_clear_button = (ImageView) findViewById(R.id.player_list_search_clear_button);
				ImageView search_icon_button = (ImageView) findViewById(R.id.player_list_search_icon_button);

				search_clear_button.setVisibility(Button.INVISIBLE);

				search_back_button.setVisibility(Button.VISIBLE);
				search_edittext.setVisibility(Button.VISIBLE);

				search_button.setVisibility(Button.INVISIBLE);
				back_button.setVisibility(ImageView.INVISIBLE);
				title_textview.setVisibility(TextView.INVISIBLE);
				delete_button.setVisibility(ImageView.INVISIBLE);
				search_icon_button.setVisibility(ImageView.VISIBLE);

				// Set focus to search field		
				search_edittext.setFocusableInTouchMode(true);
				// The field is made focusable in touch mode before requesting focus, since the
				// title took focus in onCreate.
				search_edittext.requestFocus();
			}});

		// Set callback on search clear button
		search_clear_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				EditText search_edittext = (EditText) findViewById(R.id.player_list_search_edittext);

				// Emptying the field fires the text watcher, which restores every team-filtered
				// player.
				search_edittext.setText("");
			}});

		// Set callback on delete button
		delete_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The confirmation dialog is shown only when the full list is non-empty.
				if (player_list_arraylist.size() != 0) {
					deleteAllPlayers(view);
				}
			}});

		// Set callback on back button
		back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// goBack shows a closing message, then finishes this screen with result code 1.
				goBack();

			}});

		// Set callback for search edit box
		search_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			// Runs on every edit. It rebuilds the displayed list from the full list, keeping rows
			// whose name or team contains the keyword, then re-sorts both lists and re-inserts the
			// add tile. Matching is case-insensitive because the keyword, names and the extra
			// field are all lower-cased.
			@SuppressWarnings("unchecked")
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				EditText search_edittext = (EditText) findViewById(R.id.player_list_search_edittext);
				GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
				ImageView search_clear_button = (ImageView) findViewById(R.id.player_list_search_clear_button);
				TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);

				// Build team list results
				// Search results
				int textlength = search_edittext.getText().length();
				// The keyword is lower-cased once, so each contains() test below compares
				// lower-case text with lower-case text.
				String local_search_keyword_string = search_edittext.getText().toString().toLowerCase();

				// The clear button is shown only while the field holds at least one character.
				if (search_edittext.getText().length() > 0) {
					// Show clear button if text has been entered
					search_clear_button.setVisibility(ImageView.VISIBLE);
				} else {
					// Hide clear button if no text has been entered
					search_clear_button.setVisibility(ImageView.INVISIBLE);
				}	

				// Clear the arraylist
				player_list_sorted_arraylist.clear();

				// This map variable is only a loop cursor here. It is replaced by a fresh add-tile
				// map after the loop.
				HashMap<String, String> player_list_hashmap = new HashMap<String, String>();

				// The full list still has the "+" tile at index 0, so it is always copied first.
				// That keeps the remove(0) calls after the loop aligned with the add tile in both
				// lists.
				for (int count_int = 0; count_int < player_list_arraylist.size(); count_int++) {
					player_list_hashmap = player_list_arraylist.get(count_int);

					// Return all entries if the search keyword is empty
					if (textlength == 0) {
						// An empty keyword copies every row, which is how clearing the field
						// restores the unfiltered view.
						player_list_sorted_arraylist.add(player_list_hashmap);
					} else if (player_list_hashmap.get("PLAYER_NAME").toString().equalsIgnoreCase("+")) {
						// Always add the extra button
						player_list_sorted_arraylist.add(player_list_hashmap);
					} else {
						// PLAYER_NAME is stored as "forename;surname". Swapping the separator for
						// a space lets a keyword that spans both parts match. For example, "ann l"
						// matches "Ann;Lee", which becomes "ann lee".
						String local_name_string = player_list_hashmap.get("PLAYER_NAME").toString().replace(";", " ");
						local_name_string = local_name_string.toLowerCase();

						// PLAYER_EXTRA is "sex,arm,team,email", so the team is field 2. The -1 limit
						// keeps empty fields, so a player without a team still has a field 2.
						String[] extra_array = player_list_hashmap.get("PLAYER_EXTRA").toString().toLowerCase().split(",", -1);

						// For an extra value of "m,left,," the split gives four fields and field 2
						// is "", so such a player can only match by name.
						String local_team_string = extra_array[2];

						// Search for player name or team
						if ((local_name_string.contains(local_search_keyword_string)) ||
								(local_team_string.contains(local_search_keyword_string))) {
							// A row is kept if either the name or the team contains the keyword
							// anywhere, not just at the start.
							player_list_sorted_arraylist.add(player_list_hashmap);
						}
					}

				}

				// Index 0 of both lists is the add tile at this point, so this takes it out before
				// sorting, for the same reason as in the ascend/descend handler.
				player_list_arraylist.remove(0);
				player_list_sorted_arraylist.remove(0);

				/* Perform the sort */
				if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by forename")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by surname")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by team")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by arm")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
				} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by sex")) {
					Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
					Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
				}

				// Add the new player button
				player_list_hashmap = new HashMap<String, String>();

				// Set the player name
				player_list_hashmap.put("PLAYER_NAME", "+");
				player_list_hashmap.put("PLAYER_EXTRA", "");
				player_list_hashmap.put("PLAYER_INDEX", "-1");
				player_list_hashmap.put("PLAYER_PHOTO", "");
				player_list_hashmap.put("PLAYER_CAPTAIN", "");
				player_list_hashmap.put("PLAYER_ROTATION", "0");
				player_list_hashmap.put("PLAYER_ACTION", "");
				player_list_hashmap.put("PLAYER_SORT_FORENAME", "");
				player_list_hashmap.put("PLAYER_SORT_SURNAME", "");
				player_list_hashmap.put("PLAYER_SORT_TEAM", "");
				player_list_hashmap.put("PLAYER_SORT_ARM", "");
				player_list_hashmap.put("PLAYER_SORT_SEX", "");

				player_list_arraylist.add(0, player_list_hashmap);
				player_list_sorted_arraylist.add(0, player_list_hashmap);

				// A new adapter bound to the rebuilt list makes the grid show the filtered rows.
				player_list_adaptor = new PlayerListAdaptor(PlayerListActivity.this, player_list_sorted_arraylist);
				playerGridView.setAdapter(player_list_adaptor);
				playerGridView.invalidate();
			}
		});

		// Set callback listener for options menu item click
		options_menu_listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This array must list titles in the same order as setOptionsMenu, because the
				// clicked position is looked up in it. Position 0, the "Player options" header,
				// matches no branch and does nothing.
				String[] menu_title_array = {"Player options", "Delete", "Statistics", "Edit"};

				// Each choice first closes the slide menu. The action itself runs in slideMenuIn's
				// end callback, after the panel is off-screen.
				if (menu_title_array[position].equalsIgnoreCase("Delete")) {
					closeSlideMenu("delete");	
				} else if (menu_title_array[position].equalsIgnoreCase("Edit")) {
					closeSlideMenu("edit");
				} else if (menu_title_array[position].equalsIgnoreCase("Statistics")) {
					closeSlideMenu("statistics");
				}
			}});

		// Set callback for long-click event for tile
		playerGridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			// Position 0 is the add tile, so only real players open the options menu. Returning
			// false for the add tile leaves the long press unconsumed.
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, 
					long id) {
				if (position > 0) {
					// Launch the slideout option menu if the add player tile is not pressed
					displayOptionsMenu(position);

					return true;
				} else {
					return false;
				}
			}});


		// Set callback for click event for tile
		playerGridView.setOnItemClickListener(new OnItemClickListener() {
			// Only the add tile responds to a plain tap. Player tiles are opened through the
			// long-press menu instead.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (position == 0) {
					// Add a new player
					// Start the progress dialog
					progressDialog("Adding player\n\nPlease wait ...");

					// Create handler to display dialog
					Handler handler = new Handler();

					// Build handler and threads 
					handler.postDelayed(new Runnable() {
						public void run() {
							// Build the intent and open AddPlayerActivity
							final Intent i = new Intent(PlayerListActivity.this, AddPlayerActivity.class);

							// Request code 1 marks an add, and onActivityResult rebuilds the list
							// whenever it sees code 1.
							startActivityForResult(i, 1);
						}
					}, 100);
				}


			}});

		// Calculate the number of grid columns from the screen width
		float scale = getResources().getDisplayMetrics().density;

		// Cell width in pixels is the density multiplied by the integer cell size resource.
		float imageSize = scale * getResources().getInteger(R.integer.gridview_cell_size);

		float screen_size_float = getWindowManager().getDefaultDisplay().getWidth();

		// Columns are the screen width minus the margin, divided by the cell width and truncated.
		// For example, with density 2, a cell size of 100, a 1080 px wide screen and a 32 px
		// margin: (1080 - 32) / 200 = 5.24, so 5 columns.
		int columns_int = (int) ((screen_size_float - (int) getResources().getDimension(R.dimen.margin_size)) / imageSize); 

		playerGridView.setNumColumns(columns_int);

		// Set the options menu
		setOptionsMenu();

		// Free the arraylist
		if (HomeActivity.files_arraylist != null) {
			// Both of HomeActivity's static lists are cleared and set to null here, so they no
			// longer hold their entries while this screen is open.
			HomeActivity.files_arraylist.clear();
			HomeActivity.files_arraylist = null;
		}

		// Free the arraylist
		if (HomeActivity.files_sorted_arraylist != null) {
			HomeActivity.files_sorted_arraylist.clear();
			HomeActivity.files_sorted_arraylist = null;
		}

		// The first build runs after the listeners and options menu are set, then
		// stopProgressDialog hides any message and uncovers the content.
		buildPlayerList();

		stopProgressDialog();

		// The empty file only marks that the hint has been shown. It is created once and the hint
		// card is shown on that first visit. If the file can't be created, the error is swallowed
		// and the hint appears again on the next visit.
		if (!getBaseContext().getFileStreamPath("softcard_player_list_notify.dat").exists()) {
			// Create the output stream
			OutputStreamWriter outputstreamwriter = null;

			try {
				outputstreamwriter = new OutputStreamWriter(openFileOutput("softcard_player_list_notify.dat", Context.MODE_PRIVATE));
				outputstreamwriter.close();
			} catch (Throwable throwable) {
			}

			// Display the relative layout
			notify_splashscreen_relativelayout.setVisibility(RelativeLayout.VISIBLE);

			// Set the text
			notify_splashscreen_textview.setText("To bring up player options, press and hold on the player image");
		}
	}

	/**
	 * Below API 21, calls GlobalClass.setLayoutParams on five cards with their elevation
	 * dimensions. On newer versions it does nothing.
	 */
	public void setMargins() {
		// Adjust margins on pre-Lollipop
		if (Build.VERSION.SDK_INT < 21) {
			// Initialise the shared variable
			final GlobalClass global_variable = (GlobalClass) getApplicationContext();

			CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);	
			CardView title_relativelayout_container = (CardView) findViewById(R.id.player_list_title_relativelayout_container);
			CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);	
			CardView bottom_relativelayout_container = (CardView) findViewById(R.id.player_list_bottom_relativelayout_container);
			CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);

			global_variable.setLayoutParams(true, "relative", options_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
			global_variable.setLayoutParams(true, "relative", messages_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
			global_variable.setLayoutParams(false, "relative", title_relativelayout_container, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
			global_variable.setLayoutParams(false, "relative", bottom_relativelayout_container, (int) getResources().getDimension(R.dimen.bottom_elevation), 0);
			global_variable.setLayoutParams(true, "relative", spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
		}
	}

	/**
	 * Freezes the content, then swaps the shared messages card's contents for a progress layout
	 * showing the given text. Any other dialog already in the card is removed first.
	 * stopProgressDialog undoes this.
	 */
	public void progressDialog(String progress_message_string) {
		// Disable screen content
		enableDisableContent(false);

		CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);
		// The layout is inflated without a parent and added to the card below. After that,
		// findViewById on the activity can reach its text view.
		View motive_progress_layout = getLayoutInflater().inflate(R.layout.progress_layout, null);

		// Clear content from relative layout
		messages_relativelayout.removeAllViews();

		// Add view to relative layout
		messages_relativelayout.addView(motive_progress_layout);

		// Set the font
		TextView progress_content_textview = (TextView) findViewById(R.id.progress_content_textview);
		Typeface roboto_regular_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");
		progress_content_textview.setTypeface(roboto_regular_font);

		// Set the text
		progress_content_textview.setText(progress_message_string);

		messages_relativelayout.setVisibility(RelativeLayout.VISIBLE);
	}

	/**
	 * Hides and empties the messages card and uncovers the content. Every dialog hosted in that
	 * card (progress, yes/no, information) is dismissed through this method.
	 */
	public void stopProgressDialog() {
		CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);

		messages_relativelayout.setVisibility(RelativeLayout.INVISIBLE);

		// Clear content from relative layout
		messages_relativelayout.removeAllViews();	

		// Re-enable screen content
		enableDisableContent(true);
	}

	/**
	 * Shows a yes/no confirmation in the messages card for the tile at the given grid position. If
	 * the user confirms, the player is removed from the shared players array by name, the change
	 * is saved and reloaded, and an information dialog reports the deletion.
	 */
	public void deletePlayerEntry(final int local_position_int) {
		CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);
		View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);

		// Clear content from relative layout  
		messages_relativelayout.removeAllViews();

		// Add view to relative layout
		messages_relativelayout.addView(two_button_layout);

		// Set the font
		TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
		TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface roboto_regular_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");
		Typeface roboto_medium_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Medium.ttf");
		two_button_yes_button_textview.setTypeface(roboto_medium_font);
		two_button_no_button_textview.setTypeface(roboto_medium_font);
		two_button_content_textview.setTypeface(roboto_regular_font);

		// Set the text
		two_button_content_textview.setText("Delete player?");
		two_button_yes_button_textview.setText("DELETE");
		two_button_no_button_textview.setText("CANCEL");

		// Cancel only dismisses the card and leaves the lists untouched.
		two_button_no_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				stopProgressDialog();
			}});

		two_button_yes_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retrieve the player information from the player array via the extra
				GlobalClass global_variable = (GlobalClass) PlayerListActivity.this.getApplicationContext(); 

				// Build temporary hashmap
				HashMap<String,String> player_hashmap = new HashMap<String, String>();

				// The display name is read from the displayed list at the grid position passed in,
				// so it must still point at the same tile when the user confirms.
				String local_player_name_string = player_list_sorted_arraylist.get(local_position_int).get("PLAYER_NAME").toString().replace(";", " ");

				/* Retrieve the selected index */
				for (int index_int = 0; index_int < global_variable.getPlayersArraySize(); index_int++) {
					// Build temporary hashmap
					player_hashmap = global_variable.getPlayerArray(index_int);

					// The shared record's forename and surname are joined with a space, the same
					// form as the display name after its ";" is replaced. Matching ignores case.
					String selected_player_string = player_hashmap.get("PLAYER_FORENAME").toString() + " " + player_hashmap.get("PLAYER_SURNAME").toString();

					// Check whether player name is equal to selected player and iterate if not
					if (local_player_name_string.equalsIgnoreCase(selected_player_string)) {
						// Delete the selected player from the players array
						global_variable.removeFromPlayersArray(index_int);
						// Only the first record with that name is removed, so with duplicate names
						// the earliest entry in the shared array goes.
						break;
					}
				}

				/* Save the changes */
				// Call file write logic and write the players to file
				global_variable.writePlayerArrayToFile();

				/* Read the players into the players array */
				global_variable.readPlayersIntoPlayersArray();

				// Build the player list
				buildPlayerList();

				// buildPlayerList has already rebuilt both lists from the re-read array, and this
				// call clears the yes/no layout before the information dialog replaces it.
				stopProgressDialog();

				// The information dialog freezes the content again and stays up until OK is
				// pressed.
				displayInformationDialog("Player '" + local_player_name_string + "' has now been deleted");

			}});

		// Freeze the UI
		enableDisableContent(false);

		// Make message relative layout visible
		messages_relativelayout.setVisibility(RelativeLayout.VISIBLE);
	}

	/**
	 * Rebuilds both lists from the shared players array, keeping players whose team matches the
	 * settings' TEAM_NAME, or every player when "all" is ticked. It then sorts by the spinner's
	 * key, puts the add tile at index 0 and sets a new grid adapter. Any search filtering is
	 * dropped, because both lists start identical.
	 */
	@SuppressWarnings("unchecked")
	public void buildPlayerList() {
		// Add the default list items
		GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
		CheckBox all_checkbox = (CheckBox) findViewById(R.id.player_list_all_checkbox);
		TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);

		// Initialise the shared variables
		GlobalClass global_variable = (GlobalClass) PlayerListActivity.this.getApplicationContext(); 

		// Both lists are cleared first, so repeated calls never stack duplicate rows.
		player_list_arraylist.clear();
		player_list_sorted_arraylist.clear();

		HashMap<String, String> player_list_hashmap = new HashMap<String, String>();		

		// Get the settings information for the team to show players from
		HashMap<String, String> settings_hashmap = new HashMap<String, String>();
		settings_hashmap = global_variable.getSettingsArray();

		// Build the Arrays with the required information
		for (int position_int = 0; position_int < global_variable.getPlayersArraySize(); position_int++) {
			// List of players is filtered on team
			if (global_variable.getPlayersArrayRecord(position_int, "PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap.get("TEAM_NAME")) ||
					all_checkbox.isChecked()) {
				// The team comparison ignores case. If TEAM_NAME is missing,
				// equalsIgnoreCase(null) returns false, so only the "all" checkbox can let players
				// through.
				player_list_hashmap = new HashMap<String, String>();

				// Set the player name
				player_list_hashmap.put("PLAYER_NAME", global_variable.getPlayersArrayRecord(position_int, "PLAYER_FORENAME") + ";" + 
						global_variable.getPlayersArrayRecord(position_int, "PLAYER_SURNAME"));

				// PLAYER_EXTRA joins sex, arm, team and email with commas in that order. The
				// search reads the team from field 2 and the edit screen receives the whole
				// string.
				player_list_hashmap.put("PLAYER_EXTRA", global_variable.getPlayersArrayRecord(position_int, "PLAYER_SEX") + "," + 
						global_variable.getPlayersArrayRecord(position_int, "PLAYER_RIGHT_LEFT_ARM") + "," +
						global_variable.getPlayersArrayRecord(position_int, "PLAYER_TEAM_NAME") + "," +
						global_variable.getPlayersArrayRecord(position_int, "PLAYER_EMAIL"));

				// PLAYER_INDEX records the player's position in the shared array at build time,
				// before any sorting.
				player_list_hashmap.put("PLAYER_INDEX", "" + position_int);

				player_list_hashmap.put("PLAYER_PHOTO", "" + global_variable.getPlayersArrayRecord(position_int, "PLAYER_PHOTO"));

				player_list_hashmap.put("PLAYER_CAPTAIN", "" + global_variable.getPlayersArrayRecord(position_int, "PLAYER_CAPTAIN"));
				player_list_hashmap.put("PLAYER_ROTATION", "" + global_variable.getPlayersArrayRecord(position_int, "PLAYER_ROTATION"));

				// The sort keys hold the raw record fields so MapComparatorName can compare one
				// field directly, without splitting PLAYER_NAME or PLAYER_EXTRA.
				player_list_hashmap.put("PLAYER_SORT_FORENAME", global_variable.getPlayersArrayRecord(position_int, "PLAYER_FORENAME"));
				player_list_hashmap.put("PLAYER_SORT_SURNAME", global_variable.getPlayersArrayRecord(position_int, "PLAYER_SURNAME"));
				player_list_hashmap.put("PLAYER_SORT_TEAM", global_variable.getPlayersArrayRecord(position_int, "PLAYER_TEAM_NAME"));
				player_list_hashmap.put("PLAYER_SORT_ARM", global_variable.getPlayersArrayRecord(position_int, "PLAYER_RIGHT_LEFT_ARM"));
				player_list_hashmap.put("PLAYER_SORT_SEX", global_variable.getPlayersArrayRecord(position_int, "PLAYER_SEX"));
				player_list_hashmap.put("PLAYER_ACTION", "LOAD");

				player_list_arraylist.add(player_list_hashmap);
				player_list_sorted_arraylist.add(player_list_hashmap);
			}
		}

		/* Perform the sort */
		if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by forename")) {
			// The team-filtered rows are sorted here, before the add tile exists, so there is
			// nothing to remove first.
			Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
			Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
		} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by surname")) {
			Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
			Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
		} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by team")) {
			Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
			Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
		} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by arm")) {
			Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
			Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
		} else if (sort_spinner_textview.getText().toString().equalsIgnoreCase("Sort by sex")) {
			Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
			Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
		}

		// Add the new player button
		player_list_hashmap = new HashMap<String, String>();

		// Set the player name
		player_list_hashmap.put("PLAYER_NAME", "+");
		player_list_hashmap.put("PLAYER_EXTRA", "");
		player_list_hashmap.put("PLAYER_INDEX", "-1");
		player_list_hashmap.put("PLAYER_PHOTO", "");
		player_list_hashmap.put("PLAYER_CAPTAIN", "");
		player_list_hashmap.put("PLAYER_ROTATION", "0");
		player_list_hashmap.put("PLAYER_ACTION", "");
		player_list_hashmap.put("PLAYER_SORT_FORENAME", "");
		player_list_hashmap.put("PLAYER_SORT_SURNAME", "");
		player_list_hashmap.put("PLAYER_SORT_TEAM", "");
		player_list_hashmap.put("PLAYER_SORT_ARM", "");
		player_list_hashmap.put("PLAYER_SORT_SEX", "");

		// Inserting at index 0 after sorting gives the invariant every later re-sort relies on:
		// the add tile is first in both lists.
		player_list_arraylist.add(0, player_list_hashmap);
		player_list_sorted_arraylist.add(0, player_list_hashmap);

		// Set the adapter to the listview
		player_list_adaptor = new PlayerListAdaptor(PlayerListActivity.this, player_list_sorted_arraylist);
		// The adapter holds a reference to player_list_sorted_arraylist itself, so later changes
		// to that list are what the grid draws.
		playerGridView.setAdapter(player_list_adaptor);

		playerGridView.invalidate();
	}

	/**
	 * Slides the options panel from its open position (margin 0) back to minus its width. The
	 * menu-in-motion flag and the disabled list stop taps until the animation ends. The option
	 * string is carried through to slideMenuIn, which runs the chosen action after the panel is
	 * hidden; an empty string only closes it.
	 */
	public void closeSlideMenu(String menu_option_string) {
		CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);
		ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
		GlobalClass global_variable = (GlobalClass) getApplicationContext();

		// Disable click on the options menu listview
		options_menu_listview.setEnabled(false);
		global_variable.setMenuInMotionBoolean(true);

		// With a 300 px panel this animates x from 0 to -300, and the end callback then sets the
		// left margin to -300.
		slideMenuIn(0, -options_relativelayout.getLayoutParams().width, -options_relativelayout.getLayoutParams().width, menu_option_string);
	}

	/**
	 * Freezes the content, shows the options list and animates the panel from its hidden margin
	 * into view. "open menu" tells slideMenuIn's callback to leave the content frozen and run no
	 * action.
	 */
	public void openSlideMenu() {
		ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
		CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);
		GlobalClass global_variable = (GlobalClass) getApplicationContext();

		// Freeze the UI
		enableDisableContent(false);

		// Display the options menu listview
		options_menu_listview.setVisibility(ListView.VISIBLE);
		// The flag stays set until slideMenuIn's end callback clears it, so the covers ignore taps
		// during the slide.
		global_variable.setMenuInMotionBoolean(true);

		// Open the menu
		slideMenuIn(0, options_relativelayout.getLayoutParams().width, 0, "open menu");
	}

	/**
	 * Animates the options panel horizontally by end minus start pixels and, when the animation
	 * ends, moves its real left margin to passed_margin_x_int. It then unfreezes the content when
	 * closing and runs the delete, edit or statistics action named by menu_option_string. Every
	 * call ends by clearing the shared menu-in-motion flag.
	 */
	public void slideMenuIn(int start_value_int, int end_value_int, final int passed_margin_x_int, final String menu_option_string) {
		final CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);

		// TranslateAnimation takes absolute pixel offsets relative to where the panel currently
		// sits. Opening from margin -300 with 0 to 300 brings it fully into view.
		TranslateAnimation translateAnimation = new TranslateAnimation(start_value_int, end_value_int, 0, 0);
		translateAnimation.setDuration(333); 
		translateAnimation.setFillEnabled(true);

		translateAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
				CardView options_relativelayout = (CardView) findViewById(R.id.player_list_options_relativelayout);
				GlobalClass global_variable = (GlobalClass) getApplicationContext();

				// Realign the left margin
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) options_relativelayout.getLayoutParams();
				// A TranslateAnimation only moves what is drawn, so the layout margin is set here
				// to the final offset; without this the panel would return to its previous
				// position.
				params.setMargins(passed_margin_x_int, 0, 0, 0);
				options_relativelayout.setLayoutParams(params);

				if (Build.VERSION.SDK_INT < 21) {
					global_variable.setLayoutParams(true, "relative", options_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// Content stays frozen after opening, so the covers keep blocking the grid while
				// the menu is up. Any close unfreezes it and hides the list.
				if (!(menu_option_string.equalsIgnoreCase("open menu"))) {
					// Reset screen contents
					enableDisableContent(true);

					// Clear the options menu listview
					options_menu_listview.setVisibility(ListView.INVISIBLE);
				}

				// Enable the options menu listview
				options_menu_listview.setEnabled(true);

				// Perform the selected option once the menu has been closed
				if ((!(menu_option_string.equalsIgnoreCase(""))) &&
						(!(menu_option_string.equalsIgnoreCase("open menu")))) {
					// Perform supplied action if required
					if (menu_option_string.equalsIgnoreCase("delete")) {
						// selected_index is the grid position saved by displayOptionsMenu when the
						// menu was opened.
						deletePlayerEntry(selected_index);
					} else if (menu_option_string.equalsIgnoreCase("edit")) {
						// Set the final position variable
						final int final_selected_position = selected_index;

						// Start the progress dialog
						progressDialog("Editing player\n\nPlease wait ...");

						// Create handler to display dialog
						Handler handler = new Handler();

						// Build handler and threads 
						handler.postDelayed(new Runnable() {
							// The shared player record is found by comparing its forename and
							// surname with the two halves of PLAYER_NAME, ignoring case.
							public void run() {
								// Initialise the shared variables
								GlobalClass global_variable = (GlobalClass) getApplicationContext();

								// Retrieve the selected name
								String[] name_string_array = player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_NAME").toString().split(";");

								// Build temporary hashmap
								HashMap<String,String> player_hashmap = new HashMap<String, String>();

								// Set the real array index to -1
								int local_index_int = -1;

								/* Retrieve the selected index */
								for (int index_int = 0; index_int < global_variable.getPlayersArraySize(); index_int++) {
									// Build temporary hashmap
									player_hashmap = global_variable.getPlayerArray(index_int);

									// Check whether player name is equal to selected player and iterate if not
									if ((player_hashmap.get("PLAYER_FORENAME").toString().toLowerCase().equalsIgnoreCase(name_string_array[0].toLowerCase())) &&
											(player_hashmap.get("PLAYER_SURNAME").toString().toLowerCase().equalsIgnoreCase(name_string_array[1].toLowerCase()))) {
										// The loop has no break, so with duplicate names the last
										// matching record's index is kept. If nothing matches, -1
										// is passed on.
										local_index_int = index_int;
									}
								}

								// Build the intent with the extras and open EditPlayerActivity
								final Intent i = new Intent(PlayerListActivity.this, EditPlayerActivity.class);
								i.putExtra("name", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_NAME").toString());
								i.putExtra("name", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_NAME").toString());
								// "index" is the grid position in the displayed list and
								// "selected_index" is the position in the shared players array.
								// Both are sent as strings.
								i.putExtra("index", "" + final_selected_position);
								i.putExtra("selected_index", "" + local_index_int);
								// The whole comma-joined PLAYER_EXTRA string, photo, rotation and
								// captain flag are passed on as stored in the tile map.
								i.putExtra("extra", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_EXTRA").toString());
								i.putExtra("photo", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_PHOTO").toString());
								i.putExtra("rotation", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_ROTATION").toString());
								i.putExtra("captain", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_CAPTAIN").toString());

								// Request code 9 marks an edit, one of the two codes
								// onActivityResult acts on.
								startActivityForResult(i, 9);
							}
						}, 100);
					} else if (menu_option_string.equalsIgnoreCase("statistics")) {
						// Set the final position variable
						final int final_selected_position = selected_index;

						// Start the progress dialog
						progressDialog("Loading statistics\n\nPlease wait ...");

						// Create handler to display dialog
						Handler handler = new Handler();

						// Build handler and threads 
						handler.postDelayed(new Runnable() {
							public void run() {
								// Build the intent and load the statistics
								final Intent i = new Intent(PlayerListActivity.this, PlayerStatisticsActivity.class);
								// The name is sent in its stored "forename;surname" form, not
								// space-joined.
								i.putExtra("name", player_list_sorted_arraylist.get(final_selected_position).get("PLAYER_NAME").toString());

								// Request code 10 is not 1 or 9, so onActivityResult only hides
								// the progress message when the statistics screen returns.
								startActivityForResult(i, 10);
							}
						}, 100);
					}
				}

				// Cleared after the action has been started, so the covers accept taps again once
				// the slide is over.
				global_variable.setMenuInMotionBoolean(false);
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
		// The animation runs on the panel itself, and its listener above runs when it ends.
		options_relativelayout.startAnimation(translateAnimation);
	}

	/**
	 * Builds the four-row options list: one header and three items with icon names. The titles
	 * must stay in the order used by the item click handler in onCreate, because that handler maps
	 * the position back through its own copy of the array.
	 */
	public void setOptionsMenu() {
		String[] menu_title_array = {"Player options", "Delete", "Statistics", "Edit"};
		String[] image_array = {"", "delete_black", "chart_black", "edit_black"};
		String[] type_array = {"HEADER", "ITEM", "ITEM", "ITEM"};
		ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);

		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

		int item_index_int = 0;

		HashMap<String, Object> map;

		for (String title : menu_title_array) {

			map = new HashMap<String, Object>();
			map.put("TITLE", title);
			map.put("TYPE", type_array[item_index_int]);
			map.put("IMAGE", image_array[item_index_int]);
			// Every row gets the same ADDITIONAL and ENABLED values, which MenuAdapter reads.
			map.put("ADDITIONAL", "POPUP");
			map.put("ENABLED", "true");

			menuItems.add(map);

			item_index_int = item_index_int + 1;
		}

		options_menu_listview.setAdapter(new MenuAdapter(this, menuItems));
	}

	/**
	 * Fills the options panel for the long-pressed tile with its photo, name and statistics,
	 * records the position in selected_index, then slides the panel open. The position indexes the
	 * displayed list, so it must refer to a real player (1 or higher).
	 */
	public void displayOptionsMenu(int selected_position_int) {
		// Display options menu
		// Set the font
		TextView photo_textview = (TextView) findViewById(R.id.player_list_options_menu_photo_textview);
		TextView photo_name_textview = (TextView) findViewById(R.id.player_list_options_menu_photo_name_textview);
		TextView photo_surname_textview = (TextView) findViewById(R.id.player_list_options_menu_photo_surname_textview);
		Typeface roboto_regular_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");

		// Initialise the shared variables
		GlobalClass global_variable = (GlobalClass) getApplicationContext(); 

		ArrayList<Bitmap> files_icons_bitmap_arraylist = new ArrayList<Bitmap>();
		ArrayList<String> files_icons_string_arraylist = new ArrayList<String>();
		HashMap<String,String> player_list_modified_hashmap = new HashMap<String, String>();

		// The tile map is taken from the displayed list, the same list the grid positions refer
		// to.
		player_list_modified_hashmap = player_list_sorted_arraylist.get(selected_position_int);

		// Define the difference attribute depending on the Android version
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			// The photo path, space-joined name, target view, size and rotation are handed to
			// GlobalClass.processBitmap. Rotation must be a numeric string, as Integer.parseInt is
			// applied to it.
			photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap(
					player_list_modified_hashmap.get("PLAYER_PHOTO").toString(),
					player_list_modified_hashmap.get("PLAYER_NAME").toString().replace(";", " "), photo_textview, 
					(int) getResources().getDimension(R.dimen.photo_size),
					Integer.parseInt(player_list_modified_hashmap.get("PLAYER_ROTATION").toString()))));
		} else {
			photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap(
					player_list_modified_hashmap.get("PLAYER_PHOTO").toString(),
					player_list_modified_hashmap.get("PLAYER_NAME").toString().replace(";", " "), photo_textview,
					(int) getResources().getDimension(R.dimen.photo_size),
					Integer.parseInt(player_list_modified_hashmap.get("PLAYER_ROTATION").toString()))));
		}

		photo_name_textview.setTypeface(roboto_regular_font);
		photo_surname_textview.setTypeface(roboto_regular_font);

		// Splitting "forename;surname" on ";" puts the forename in element 0 and the surname in
		// element 1.
		String[] name_string_array = player_list_modified_hashmap.get("PLAYER_NAME").toString().split(";");
		photo_name_textview.setText(name_string_array[0]);
		photo_surname_textview.setText(name_string_array[1]);

		// Set the selected index
		selected_index = selected_position_int;

		// Load the player stats into array
		global_variable.loadPlayerStats(player_list_modified_hashmap.get("PLAYER_NAME").toString().replace(";", " "));

		// Retrieve the stats array
		ArrayList<HashMap<String, String>> player_stats_arraylist = new ArrayList<HashMap<String,String>>();
		// The statistics are loaded by the space-joined name and then read back from GlobalClass
		// as a list of maps.
		player_stats_arraylist = global_variable.getPlayerStats();

		// Initialise the stats TextViews
		TextView runs_textview = (TextView) findViewById(R.id.player_list_options_runs_textview);
		TextView home_runs_textview = (TextView) findViewById(R.id.player_list_options_home_runs_textview);
		TextView outs_total_textview = (TextView) findViewById(R.id.player_list_options_outs_total_textview);
		TextView outs_run_textview = (TextView) findViewById(R.id.player_list_options_outs_run_textview);
		TextView outs_caught_textview = (TextView) findViewById(R.id.player_list_options_outs_caught_textview);
		TextView outs_strike_textview = (TextView) findViewById(R.id.player_list_options_outs_strike_textview);
		TextView outs_base_textview = (TextView) findViewById(R.id.player_list_options_outs_base_textview);
		TextView rbi_textview = (TextView) findViewById(R.id.player_list_options_rbi_textview);
		TextView bb_textview = (TextView) findViewById(R.id.player_list_options_bb_textview);
		TextView first_textview = (TextView) findViewById(R.id.player_list_options_1st_textview);
		TextView second_textview = (TextView) findViewById(R.id.player_list_options_2nd_textview);
		TextView third_textview = (TextView) findViewById(R.id.player_list_options_3rd_textview);
		TextView at_bat_textview = (TextView) findViewById(R.id.player_list_options_at_bat_textview);
		TextView balls_textview = (TextView) findViewById(R.id.player_list_options_balls_textview);
		TextView strikes_textview = (TextView) findViewById(R.id.player_list_options_strikes_textview);

		TextView runs_value_textview = (TextView) findViewById(R.id.player_list_options_runs_value_textview);
		TextView home_runs_value_textview = (TextView) findViewById(R.id.player_list_options_home_runs_value_textview);
		TextView outs_total_value_textview = (TextView) findViewById(R.id.player_list_options_outs_total_value_textview);
		TextView outs_run_value_textview = (TextView) findViewById(R.id.player_list_options_outs_run_value_textview);
		TextView outs_caught_value_textview = (TextView) findViewById(R.id.player_list_options_outs_caught_value_textview);
		TextView outs_strike_value_textview = (TextView) findViewById(R.id.player_list_options_outs_strike_value_textview);
		TextView outs_base_value_textview = (TextView) findViewById(R.id.player_list_options_outs_base_value_textview);
		TextView rbi_value_textview = (TextView) findViewById(R.id.player_list_options_rbi_value_textview);
		TextView bb_value_textview = (TextView) findViewById(R.id.player_list_options_bb_value_textview);
		TextView first_value_textview = (TextView) findViewById(R.id.player_list_options_1st_value_textview);
		TextView second_value_textview = (TextView) findViewById(R.id.player_list_options_2nd_value_textview);
		TextView third_value_textview = (TextView) findViewById(R.id.player_list_options_3rd_value_textview);
		TextView at_bat_value_textview = (TextView) findViewById(R.id.player_list_options_at_bat_value_textview);
		TextView balls_value_textview = (TextView) findViewById(R.id.player_list_options_balls_value_textview);
		TextView strikes_value_textview = (TextView) findViewById(R.id.player_list_options_strikes_value_textview);

		// Set the fonts
		runs_textview.setTypeface(roboto_regular_font);
		home_runs_textview.setTypeface(roboto_regular_font);
		outs_total_textview.setTypeface(roboto_regular_font);
		outs_run_textview.setTypeface(roboto_regular_font);
		outs_caught_textview.setTypeface(roboto_regular_font);
		outs_strike_textview.setTypeface(roboto_regular_font);
		outs_base_textview.setTypeface(roboto_regular_font);
		rbi_textview.setTypeface(roboto_regular_font);
		bb_textview.setTypeface(roboto_regular_font);
		first_textview.setTypeface(roboto_regular_font);
		second_textview.setTypeface(roboto_regular_font);
		third_textview.setTypeface(roboto_regular_font);
		at_bat_textview.setTypeface(roboto_regular_font);
		balls_textview.setTypeface(roboto_regular_font);
		strikes_textview.setTypeface(roboto_regular_font);

		runs_value_textview.setTypeface(roboto_regular_font);
		home_runs_value_textview.setTypeface(roboto_regular_font);
		outs_total_value_textview.setTypeface(roboto_regular_font);
		outs_run_value_textview.setTypeface(roboto_regular_font);
		outs_caught_value_textview.setTypeface(roboto_regular_font);
		outs_strike_value_textview.setTypeface(roboto_regular_font);
		outs_base_value_textview.setTypeface(roboto_regular_font);
		rbi_value_textview.setTypeface(roboto_regular_font);
		bb_value_textview.setTypeface(roboto_regular_font);
		first_value_textview.setTypeface(roboto_regular_font);
		second_value_textview.setTypeface(roboto_regular_font);
		third_value_textview.setTypeface(roboto_regular_font);
		at_bat_value_textview.setTypeface(roboto_regular_font);
		balls_value_textview.setTypeface(roboto_regular_font);
		strikes_value_textview.setTypeface(roboto_regular_font);

		// Set the text	
		runs_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(3).get("STAT_VALUE").toString()));
		// The stats list is read by fixed positions 3 to 17, one per text view from runs to
		// strikes, so the list must hold at least 18 entries in that order. Each STAT_VALUE is
		// parsed with Integer.parseInt, so a non-numeric value throws.
		home_runs_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(4).get("STAT_VALUE").toString()));
		outs_total_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(5).get("STAT_VALUE").toString()));
		outs_run_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(6).get("STAT_VALUE").toString()));
		outs_caught_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(7).get("STAT_VALUE").toString()));
		outs_strike_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(8).get("STAT_VALUE").toString()));
		outs_base_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(9).get("STAT_VALUE").toString()));
		rbi_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(10).get("STAT_VALUE").toString()));
		bb_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(11).get("STAT_VALUE").toString()));
		first_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(12).get("STAT_VALUE").toString()));
		second_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(13).get("STAT_VALUE").toString()));
		third_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(14).get("STAT_VALUE").toString()));
		at_bat_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(15).get("STAT_VALUE").toString()));
		balls_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(16).get("STAT_VALUE").toString()));
		strikes_value_textview.setText("" + Integer.parseInt(player_stats_arraylist.get(17).get("STAT_VALUE").toString()));

		// Set the options menu
		setOptionsMenu();

		// Open the slide menu
		openSlideMenu();
	}

	/**
	 * Handles the three codes this screen starts activities with: 1 (add), 9 (edit) and 10
	 * (statistics). Any request code other than 1 or 9 only hides the progress message. For 1 and
	 * 9 the list is rebuilt on result code 1, and on result code 4 the list is rebuilt and a
	 * "deleted" notice is shown using the returned "name" extra.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent i)
	{ 
		// Stop progress dialog
		stopProgressDialog();

		// Check which request we're responding to  
		if (requestCode != 1) {
			// Both tests must fail to return early, so only request codes 1 and 9 reach the
			// rebuild logic below.
			if (requestCode != 9) {

				// Stop progress dialog
				stopProgressDialog();

				return;
			}
		}

		// Build the player list if it has been changed
		if (requestCode == 1) {
			// An add always rebuilds, whatever result code comes back.
			progressDialog("Building player list\n\nPlease wait ...");

			// Reload the player list
			buildPlayerList();
		}

		// Build the player list if it has been changed
		if (resultCode == 1) {
			// Result code 1 from either child rebuilds, so an add that returns 1 runs
			// buildPlayerList a second time.
			progressDialog("Building player list\n\nPlease wait ...");

			// Reload the player list
			buildPlayerList();

		} else if (resultCode == 4) {
			// Result code 4 expects the returned intent to carry a "name" extra, which is shown in
			// the notice.
			final String extra_string = i.getExtras().getString("name");

			// Reload the player list
			progressDialog("Building player list\n\nPlease wait ...");

			// Build the player list
			buildPlayerList();

			stopProgressDialog();

			// Display the dialog to notify the player has now been deleted, and leave it showing
			displayInformationDialog("Player '" + extra_string + "' has now been deleted");

			// Returning here skips the final stopProgressDialog, so the information dialog stays
			// visible with the content frozen until OK is pressed.
			return;
		}

		// Hide the progress dialog
		stopProgressDialog();
	}

	/**
	 * The three cover views are clickable text views over the title, grid and bottom areas.
	 * Showing them swallows taps on the content underneath, and their own click handlers close
	 * whichever panel is open.
	 */
	public void enableDisableContent(Boolean enable_disable_boolean) {
		// Initialise the controls
		TextView scrollview_cover = (TextView) findViewById(R.id.player_list_scrollview_cover);
		TextView title_cover = (TextView) findViewById(R.id.title_cover);
		TextView bottom_cover = (TextView) findViewById(R.id.bottom_cover);

		// Show or hide the covers that block the screen content
		if (enable_disable_boolean == true) {
			// Hide the covers
			title_cover.setVisibility(TextView.INVISIBLE);
			bottom_cover.setVisibility(TextView.INVISIBLE);
			scrollview_cover.setVisibility(TextView.INVISIBLE);
		} else {
			// Show the covers
			title_cover.setVisibility(TextView.VISIBLE);
			bottom_cover.setVisibility(TextView.VISIBLE);
			scrollview_cover.setVisibility(TextView.VISIBLE);
		}
	}

	/**
	 * The back key closes the topmost layer first, in this order: options menu, sort menu, hint
	 * card, then messages card. Only when none is showing does it leave the screen through goBack.
	 * Each of these branches handles the key here and returns without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Initialise the shared variables
			CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);
			ListView options_menu_listview = (ListView) findViewById(R.id.player_list_options_menu_listview);
			CardView notify_relativelayout = (CardView) findViewById(R.id.player_list_notify_splashscreen_relativelayout);
			ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
			GlobalClass global_variable = (GlobalClass) getApplicationContext();

			if (options_menu_listview.getVisibility() == ListView.VISIBLE) {
				closeSlideMenu("");
				return false;
			}

			// The sort panel is closed only when the shared spinner name is "sort", the same test
			// the cover taps use.
			if (spinner_list_listview.getVisibility() == ListView.VISIBLE && global_variable.getSpinnerString().equalsIgnoreCase("sort")) {
				// Close sort menu
				closeSortMenu(-1);
				return false;
			}

			if (notify_relativelayout.getVisibility() == RelativeLayout.VISIBLE) {
				// Close notify relative layout
				notify_relativelayout.setVisibility(RelativeLayout.INVISIBLE);
				return false;
			}

			// Any dialog in the messages card, including a progress message, is dismissed by back.
			if (messages_relativelayout.getVisibility() == RelativeLayout.VISIBLE) {
				// Close the message relative layout
				stopProgressDialog();
				return false;
			}

			// Go back to previous activity
			goBack();
			return false;
		}

		// Keys other than back get the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Compares two row maps by one string key, in the direction given by the outer activity's
	 * sort_boolean at the moment of comparison. Because it is an inner class, one flip of
	 * sort_boolean changes the order of every later sort.
	 */
	class MapComparatorName implements Comparator<HashMap<String, String>>
	{
		private final String key;

		public MapComparatorName(String key)
		{
			this.key = key;
		}

		@Override
		public int compare(HashMap<String, String> first,
				HashMap<String, String> second)
		{
			// TODO: Null checking, both for maps and values
			String firstValue = first.get(key);
			String secondValue = second.get(key);
			// With "Ann" and "Bob" and sort_boolean false, "Bob".compareTo("Ann") is positive, so
			// Ann sorts after Bob and the order is descending. compareTo is case-sensitive, so
			// "Zed" comes before "adam" when ascending.
			if (sort_boolean == false) {
				return secondValue.compareTo(firstValue);
			} else {
				return firstValue.compareTo(secondValue);
			}
		}
	}

	/**
	 * Shows a yes/no confirmation in the messages card. If the user confirms, every record is
	 * removed from the shared players array, not only the players shown by the team filter, and
	 * the change is saved and reloaded before the grid is rebuilt. The view argument is not read.
	 */
	public void deleteAllPlayers(View view) {
		CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);
		View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);

		// Clear content from relative layout  
		messages_relativelayout.removeAllViews();

		// Add view to relative layout
		messages_relativelayout.addView(two_button_layout);

		// Set the font
		TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
		TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface roboto_regular_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");
		Typeface roboto_medium_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Medium.ttf");
		two_button_yes_button_textview.setTypeface(roboto_medium_font);
		two_button_no_button_textview.setTypeface(roboto_medium_font);
		two_button_content_textview.setTypeface(roboto_regular_font);

		// Set the text
		two_button_content_textview.setText("Delete all players?");
		two_button_yes_button_textview.setText("DELETE");
		two_button_no_button_textview.setText("CANCEL");

		two_button_no_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				stopProgressDialog();
			}});

		// The sequence matches the single-delete path: clear the array, write it, re-read it,
		// rebuild both lists, then swap the yes/no layout for an information notice.
		two_button_yes_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Initialise the shared variables
				final GlobalClass global_variable = (GlobalClass) getApplicationContext();

				/* Delete the players */
				// Delete all array entries
				global_variable.removeAllFromPlayersArray();

				/* Save the changes */
				// Call file write logic and write the players to file
				global_variable.writePlayerArrayToFile();

				/* Read the players into the players array */
				global_variable.readPlayersIntoPlayersArray();

				// Build the player list
				buildPlayerList();

				stopProgressDialog();

				// Display the dialog to notify the players have now been deleted
				displayInformationDialog("All of the players have now been deleted");
			}});

		// Freeze the UI
		enableDisableContent(false);

		// Make message relative layout visible
		messages_relativelayout.setVisibility(RelativeLayout.VISIBLE);
	}

	/**
	 * Shows a closing message, then after 100 ms clears the shared temporary player name, sets
	 * result code 1 with an empty intent and finishes. The delay lets the message draw before the
	 * activity closes.
	 */
	public void goBack() {
		// Start the progress dialog
		progressDialog("Closing player list\n\nPlease wait ...");

		// Create handler to display dialog
		Handler handler = new Handler();

		// Build handler and threads 
		handler.postDelayed(new Runnable() {
			public void run() {
				// Initialise the shared variables
				GlobalClass global_variable = ((GlobalClass) getApplicationContext());

				// Clear temporary player name variable
				global_variable.setTempPlayerName("");

				// Close activity and return result
				Intent extra_button_intent = new Intent();

				// Result code 1 is sent on every exit through goBack, whether or not anything
				// changed.
				setResult(1, extra_button_intent);
				finish();
			}
		}, 100);
	}

	/**
	 * Replaces the messages card's contents with a one-button notice showing the given text and
	 * freezes the content behind it. OK dismisses the notice through stopProgressDialog, which
	 * also uncovers the content.
	 */
	public void displayInformationDialog(String dialog_message_string) 
	{
		CardView messages_relativelayout = (CardView) findViewById(R.id.player_list_messages_relativelayout);
		View one_button_layout = getLayoutInflater().inflate(R.layout.information_layout, null);

		// Clear content from relative layout  
		messages_relativelayout.removeAllViews();

		// Add view to relative layout
		messages_relativelayout.addView(one_button_layout);

		// Set the font
		TextView one_button_content_textview = (TextView) findViewById(R.id.one_button_content_textview);
		TextView one_button_ok_button_textview = (TextView) findViewById(R.id.one_button_ok_button_textview);
		Typeface roboto_regular_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Regular.ttf");
		Typeface roboto_medium_font = Typeface.createFromAsset(getAssets(), 
				"fonts/Roboto-Medium.ttf");
		one_button_ok_button_textview.setTypeface(roboto_medium_font);
		one_button_content_textview.setTypeface(roboto_regular_font);

		// Set the text
		one_button_content_textview.setText(dialog_message_string);
		one_button_ok_button_textview.setText("OK");

		// stopProgressDialog is the single dismiss path for every dialog hosted in the messages
		// card.
		one_button_ok_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				stopProgressDialog();
			}});

		// Freeze the UI
		enableDisableContent(false);

		// Make message relative layout visible
		messages_relativelayout.setVisibility(RelativeLayout.VISIBLE);	
	}

	/**
	 * Starts sliding the sort panel back down. A sort index from 0 to 4 re-sorts by that title
	 * once the slide ends, and -1 only closes. The shared spinner name is cleared straight away,
	 * so back presses and cover taps stop treating the sort panel as open.
	 */
	public void closeSortMenu(final int local_sort_index_int) {
		CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);
		GlobalClass global_variable = (GlobalClass) getApplicationContext();

		// Disable click on the spinner load list listview
		global_variable.setMenuInMotionBoolean(true);

		// Set the spinner name
		global_variable.setSpinnerString("");

		// With a 300 px panel the arguments are start 300, end 0 and margin -300. slideSortMenuIn
		// animates y from 0 to 300, then parks the panel at a bottom margin of -300.
		slideSortMenuIn(spinner_list_relativelayout.getLayoutParams().height, 0, 
				-spinner_list_relativelayout.getLayoutParams().height, "close menu", local_sort_index_int);
	}

	/**
	 * Sets the header, freezes the content, shows the sort list and slides the panel up from its
	 * hidden bottom margin. The spinner name "sort" is what the back key and the covers check
	 * before closing it.
	 */
	public void openSortMenu() {
		CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);
		ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
		TextView spinner_header_textview = (TextView) findViewById(R.id.player_list_spinner_header_textview);
		GlobalClass global_variable = (GlobalClass) getApplicationContext();

		/* Set the spinner title depending on the menu */
		spinner_header_textview.setText("Sort by");

		// Freeze the UI
		enableDisableContent(false);

		// Display the options the menu list view
		spinner_list_listview.setVisibility(ListView.VISIBLE);
		// The flag blocks cover taps until slideSortMenuIn's end callback clears it.
		global_variable.setMenuInMotionBoolean(true);

		// Set the spinner name
		global_variable.setSpinnerString("sort");

		// Open the menu
		slideSortMenuIn(-spinner_list_relativelayout.getLayoutParams().height, 0, 0, "open menu", -1);
	}

	/**
	 * Animates the sort panel vertically and, when it ends, moves its bottom margin to
	 * passed_margin_x_int. A "close menu" action then either re-sorts by the chosen title and
	 * updates the spinner text, or just hides the list when the index is -1. Every call ends by
	 * clearing the menu-in-motion flag.
	 */
	public void slideSortMenuIn(int start_value_int, int end_value_int, 
			final int passed_margin_x_int, final String local_action_string, final int local_sort_index_int) {
		final CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);

		// The vertical animation runs from the end value to the start value
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, end_value_int, start_value_int);
		// Opening passes start -300 and end 0, which animates y from 0 to -300. Negative y moves
		// the drawn panel up, so it rises from below the screen.
		translateAnimation.setDuration(333); 
		translateAnimation.setFillEnabled(true);

		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onAnimationEnd(Animation animation)
			{
				CardView spinner_list_relativelayout = (CardView) findViewById(R.id.player_list_spinner_list_relativelayout);
				ListView spinner_list_listview = (ListView) findViewById(R.id.player_list_spinner_list_listview);
				GlobalClass global_variable = (GlobalClass) getApplicationContext();

				// Realign the margin depending on the menu driving this adapter
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spinner_list_relativelayout.getLayoutParams();
				// The bottom margin is set to the final offset, because the translation alone does
				// not move the panel's layout position.
				params.setMargins(0, 0, 0, passed_margin_x_int);
				spinner_list_relativelayout.setLayoutParams(params);

				if (Build.VERSION.SDK_INT < 21) {
					global_variable.setLayoutParams(true, "relative", spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// "open menu" matches neither branch, so after opening the list stays visible and
				// the content stays frozen.
				if ((local_action_string.equalsIgnoreCase("close menu")) && 
						(local_sort_index_int != -1)) {
					/* Retrieve the views from activity */
					GridView playerGridView = (GridView) findViewById(R.id.player_list_gridview);
					TextView sort_spinner_textview = (TextView) findViewById(R.id.player_list_sort_spinner_textview);
					// This array is in the same order as the one in SortAdapter, so the clicked
					// row's position selects the same title here.
					String[] sort_title_array = {"Sort by forename", "Sort by surname", "Sort by team", "Sort by arm", "Sort by sex"};

					// The add tile is taken out of both lists before sorting and re-inserted at
					// index 0 after, as in the other re-sort paths. The displayed list keeps any
					// current search filter because it is sorted in place.
					player_list_arraylist.remove(0);
					player_list_sorted_arraylist.remove(0);

					/* Perform the sort */
					if (sort_title_array[local_sort_index_int].equalsIgnoreCase("Sort by forename")) {
						Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
						Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_FORENAME"));
					} else if (sort_title_array[local_sort_index_int].equalsIgnoreCase("Sort by surname")) {
						Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
						Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SURNAME"));
					} else if (sort_title_array[local_sort_index_int].equalsIgnoreCase("Sort by team")) {
						Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
						Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_TEAM"));
					} else if (sort_title_array[local_sort_index_int].equalsIgnoreCase("Sort by arm")) {
						Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
						Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_ARM"));
					} else if (sort_title_array[local_sort_index_int].equalsIgnoreCase("Sort by sex")) {
						Collections.sort(player_list_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
						Collections.sort(player_list_sorted_arraylist, new PlayerListActivity.MapComparatorName("PLAYER_SORT_SEX"));
					}

					// Add the new player button
					HashMap<String, String> player_list_hashmap = new HashMap<String, String>();

					// Set the player name
					player_list_hashmap.put("PLAYER_NAME", "+");
					player_list_hashmap.put("PLAYER_EXTRA", "");
					player_list_hashmap.put("PLAYER_INDEX", "-1");
					player_list_hashmap.put("PLAYER_PHOTO", "");
					player_list_hashmap.put("PLAYER_CAPTAIN", "");
					player_list_hashmap.put("PLAYER_ROTATION", "0");
					player_list_hashmap.put("PLAYER_ACTION", "");
					player_list_hashmap.put("PLAYER_SORT_FORENAME", "");
					player_list_hashmap.put("PLAYER_SORT_SURNAME", "");
					player_list_hashmap.put("PLAYER_SORT_TEAM", "");
					player_list_hashmap.put("PLAYER_SORT_ARM", "");
					player_list_hashmap.put("PLAYER_SORT_SEX", "");

					player_list_arraylist.add(0, player_list_hashmap);
					player_list_sorted_arraylist.add(0, player_list_hashmap);

					player_list_adaptor = new PlayerListAdaptor(PlayerListActivity.this, player_list_sorted_arraylist);
					playerGridView.setAdapter(player_list_adaptor);
					playerGridView.invalidate();

					// Set the spinner title
					sort_spinner_textview.setText(sort_title_array[local_sort_index_int]);

					// Hide and clear the spinner list view
					spinner_list_listview.setAdapter(null);
					// The adapter is dropped on close, and the spinner click handler sets a new
					// one on each opening.
					spinner_list_listview.setVisibility(ListView.INVISIBLE);

					// Reset screen contents
					enableDisableContent(true);
				} else if ((local_action_string.equalsIgnoreCase("close menu")) && 
						(local_sort_index_int == -1)) {
					// Hide and clear the spinner list view
					spinner_list_listview.setVisibility(ListView.INVISIBLE);
					spinner_list_listview.setAdapter(null);

					// Reset screen contents
					enableDisableContent(true);
				}

				// Cleared after either close path, and after opening too, so the covers work again
				// once the panel stops moving.
				global_variable.setMenuInMotionBoolean(false);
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
		// The animation runs on the panel itself, and its listener above runs when it ends.
		spinner_list_relativelayout.startAnimation(translateAnimation);
	}

	/**
	 * Lists the five fixed sort titles and colours the one equal to the value passed in (the
	 * spinner's current text) with the secondary colour. Row positions double as the sort index
	 * passed to closeSortMenu.
	 */
	public class SortAdapter extends BaseAdapter {
		private Activity activity;
		private String local_value_string = "";

		public SortAdapter(Activity a, String local_value_string) {
			activity = a;
			this.local_value_string = local_value_string;
		}

		@Override
		public int getCount() {
			// Always five rows, one per title in sort_title_array.
			return 5;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			// getItem returns the position itself, and the click handler uses only that position.
			return position;
		}

		/**
		 * A new row is inflated for every call, without reusing convertView. Each row gets a
		 * minimum height of app_bar_height.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{			
			// Set the custom font
			Typeface roboto_regular_font = Typeface.createFromAsset(activity.getAssets(), 
					"fonts/Roboto-Regular.ttf");

			// Retrieve the content descriptions
			String[] sort_title_array = {"Sort by forename", "Sort by surname", "Sort by team", "Sort by arm", "Sort by sex"};

			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
			vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));

			TextView title_textview = (TextView) vi.findViewById(R.id.listview_textview);

			// Format the item if it equals the value
			if (sort_title_array[position].equalsIgnoreCase(local_value_string)) {
				// The title comparison ignores case, so the spinner's stored text highlights its
				// row whatever its case.
				title_textview.setTextColor(getResources().getColor(R.color.secondary_colour));
			} else {
				title_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
			}

			title_textview.setText(sort_title_array[position]);

			title_textview.setTypeface(roboto_regular_font);

			return vi;
		}
	}

	/**
	 * Binds the displayed row maps to grid tiles. Each tile shows the processed photo and the two
	 * name halves, with a captain marker when PLAYER_CAPTAIN parses as true. The "+" row shows the
	 * add icon and the text "Add" / "Player". The adapter keeps a reference to the list it was
	 * given, not a copy.
	 */
	public class PlayerListAdaptor extends BaseAdapter {
		private Activity activity;
		private ArrayList<HashMap<String, String>> data_arraylist;

		public PlayerListAdaptor(Activity a, ArrayList<HashMap<String, String>> d_arraylist) {
			activity = a;
			data_arraylist = d_arraylist;
		}

		@Override
		public int getCount() {
			// The count follows the live list, including the add tile at index 0.
			return data_arraylist.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@SuppressWarnings({ "unused", "deprecation" })
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View vi = null;

			// A recycled convertView is reused when the grid offers one, so every field below is
			// reset on each call and no old tile's state carries over.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = inflater.inflate(R.layout.player_entry_gridview, null);
			} else {
				vi = convertView;
			}

			// Set the custom font
			Typeface roboto_regular_font = Typeface.createFromAsset(activity.getAssets(), 
					"fonts/Roboto-Regular.ttf");

			// Initialise the shared variables
			RelativeLayout players_gridview_relativelayout = (RelativeLayout) vi.findViewById(R.id.players_gridview_relativelayout);
			ImageView players_gridview_image_imageview = (ImageView) vi.findViewById(R.id.players_gridview_image_imageview);
			TextView players_gridview_name_textview = (TextView) vi.findViewById(R.id.players_gridview_name_textview);
			TextView players_gridview_username_textview = (TextView) vi.findViewById(R.id.players_gridview_username_textview);
			TextView players_gridview_weight_textview = (TextView) vi.findViewById(R.id.players_gridview_weight_textview);
			ImageView players_gridview_add_imageview = (ImageView) vi.findViewById(R.id.players_gridview_add_imageview);
			TextView players_gridview_captain_textview = (TextView) vi.findViewById(R.id.players_gridview_captain_textview);

			HashMap<String,String> player_list_modified_hashmap = new HashMap<String, String>();
			GlobalClass global_variable = (GlobalClass) PlayerListActivity.this.getApplicationContext(); 

			// The map is taken from the bound list at the grid position, so position 0 is the add
			// tile.
			player_list_modified_hashmap = data_arraylist.get(position);

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				// The photo path, space-joined name, username text view, tile width and rotation
				// are passed to processBitmap. The add tile's rotation "0" keeps Integer.parseInt
				// from failing for that row.
				BitmapDrawable background = new BitmapDrawable(activity.getResources(), global_variable.processBitmap(
						player_list_modified_hashmap.get("PLAYER_PHOTO").toString(), 
						player_list_modified_hashmap.get("PLAYER_NAME").toString().replace(";", " "), players_gridview_username_textview,
						(int) activity.getResources().getDimension(R.dimen.gridview_width),
						Integer.parseInt(player_list_modified_hashmap.get("PLAYER_ROTATION").toString())));
				players_gridview_image_imageview.setBackground(background);
			} else {
				players_gridview_image_imageview.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), global_variable.processBitmap(
						player_list_modified_hashmap.get("PLAYER_PHOTO").toString(), 
						player_list_modified_hashmap.get("PLAYER_NAME").toString().replace(";", " "), players_gridview_username_textview,
						(int) activity.getResources().getDimension(R.dimen.gridview_width),
						Integer.parseInt(player_list_modified_hashmap.get("PLAYER_ROTATION").toString()))));
			}

			// Set the fonts
			players_gridview_name_textview.setTypeface(roboto_regular_font);
			players_gridview_weight_textview.setTypeface(roboto_regular_font);
			players_gridview_username_textview.setTypeface(roboto_regular_font);
			players_gridview_captain_textview.setTypeface(roboto_regular_font);


			// Split the player name into forename and surname
			String[] name_string_array = player_list_modified_hashmap.get("PLAYER_NAME").toString().split(";");

			// The "+" name marks the add tile. Its name has no ";", so the split result is only
			// indexed in the other branch.
			if (player_list_modified_hashmap.get("PLAYER_NAME").toString().equalsIgnoreCase("+")) {							
				players_gridview_add_imageview.setVisibility(ImageView.VISIBLE);
				players_gridview_captain_textview.setVisibility(TextView.INVISIBLE);

				// Set the text
				players_gridview_name_textview.setText("Add");
				players_gridview_weight_textview.setText("Player");
			} else {
				players_gridview_add_imageview.setVisibility(ImageView.INVISIBLE);

				// Boolean.parseBoolean returns true only for "true" in any case, so an empty or
				// missing-style value hides the captain marker.
				if (Boolean.parseBoolean(player_list_modified_hashmap.get("PLAYER_CAPTAIN").toString()) == true) {
					players_gridview_captain_textview.setVisibility(TextView.VISIBLE);
				} else {
					players_gridview_captain_textview.setVisibility(TextView.INVISIBLE);
				}

				// Set the text
				players_gridview_name_textview.setText(name_string_array[0]);
				players_gridview_weight_textview.setText(name_string_array[1]);
			}

			// Every tile, reused or new, is fixed at gridview_width by
			// player_gridview_full_height, so tiles line up whatever the inflated layout's own
			// size.
			players_gridview_relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.gridview_width), (int) activity.getResources().getDimension(R.dimen.player_gridview_full_height)));

			return vi;
		}

	}
}
