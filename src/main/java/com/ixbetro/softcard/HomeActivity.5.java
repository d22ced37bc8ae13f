package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Primary home activity for landing on. Contains options menu to delete games
 * or share Game Day Rosters.
 */
public class HomeActivity extends Activity {

//   ============================================================================
//   Primary header variables
//   ----------------------------------------------------------------------------
    /** Files found in the folder, in sorted order. */
    public static ArrayList<HashMap<String, String>> files_sorted_arraylist;
    /** Adapter this activity uses for the file grid. */
    FileListAdaptor file_list_adapter;
    /** Files found in the folder. */
    public static ArrayList<HashMap<String, String>> files_arraylist;
    /** Index of the selected file entry. */
    int selected_index_int = -1;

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
                // Reached only when no overlay is visible. Control then falls through to the
                // default Back handling below.
                goBack();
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
    ListView menu_list_listview              = (ListView)findViewById(R.id.home_options_menu_listview);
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
}
