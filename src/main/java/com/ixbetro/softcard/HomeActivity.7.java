package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class HomeActivity extends Activity {
    /**
     * Index 0 holds the "Create Game" placeholder. This list and files_sorted_arraylist are kept
     * at the same length and sorted with the same keys.
     */
    public static ArrayList<HashMap<String, String>> files_arraylist;
    public static ArrayList<HashMap<String, String>> files_sorted_arraylist;
    /**
     * -1 means no game is selected. This is the index used into files_sorted_arraylist when the
     * roster email is built.
     */
    int selected_index_int = -1;
    FileListAdaptor file_list_adapter;
    /**
     * This flag sets the direction used by MapComparatorName: false gives descending order, true
     * gives ascending order.
     */
    boolean sort_boolean = false;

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
        int from_y_int;
        int to_y_int = 0;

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

        // For a card 400 px high, this slides from -400 to 0 with a bottom margin of 0. The -1
        // index means that no option has been chosen yet.
        from_y_int = -local_spinner_cardview_layout.getLayoutParams().height;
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

    // COMPARE STRING VALUES OF ARRAYLIST ITEMS FOR OPPONENT, VENUE, ETC
    class MapComparatorName implements Comparator<HashMap<String, String>>
    {
        private final String key;
        public MapComparatorName(String key) {
            this.key = key;
        }

        public int compare(HashMap<String, String> first,
                           HashMap<String, String> second)
        {
            // Both maps must contain the key. If either value is null, compareTo throws a
            // NullPointerException partway through Collections.sort.
            String first_value = first.get(key);
            String second_value = second.get(key);

            // When sort_boolean is false the order is descending (second before first). When it is
            // true the order is ascending. The comparison is a plain case-sensitive
            // String.compareTo, so the order depends on the text of the sort keys. For example,
            // "B" sorts before "a".
            if(!sort_boolean)
                return second_value.compareTo(first_value);
            else
                return first_value.compareTo(second_value);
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
                // replace removes every "20" in the third part, so "2017" is shown as "17".
                local_date_textview.setText(local_date_array[0] + "/" + local_date_array[1] + "/" + local_date_array[2].replace("20",""));
                local_time_textview.setText(local_gamedate_array[1]);
            }


            // THIS IS THE SIZE OF THE ITEMS IN THE GRIDVIEW
            local_gridview_relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.home_gridview_width), (int) activity.getResources().getDimension(R.dimen.home_gridview_full_height)));

            return vi;
        }
    }

    /**
     * This holds one send target. context is passed as the package name to Intent.setClassName,
     * and packageClassName is the activity class.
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
            // This returns the display name, so any view that renders the item as text shows the
            // app name.
            return this.name;
        }
    }
}
