package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewGameActivity extends Activity {

    /**
     * These lists are static, so they outlive this activity and are shared by every instance. Each
     * exit path that discards the game clears them explicitly. The 12 is only an initial capacity,
     * not a size limit.
     */
    public static ArrayList<String> roster_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_email_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<>(12);
    /**
     * Only "edit" changes behaviour here: it switches the discard dialog wording. Any other value
     * gets the new-game wording.
     */
    String action_type_string = "add";
    /**
     * This must be assigned before a ListViewVenueListAdapter is attached, because that adapter's
     * getCount reads it directly.
     */
    ArrayList<HashMap<String, Object>> venue_listview_arraylist = null;

    /**
     * toString returns the label, which is what ArrayAdapter shows by default. The context field
     * holds a package name, not an Android Context.
     */
    class ListItem
    {
        public final String name; // will hold the application name
        public final Drawable icon; // will hold the drawable for an app icon
        public final String context; // will hold the context (package)
        public final String packageClassName; // will hold the package class name
        // constructor
        public ListItem( String name_arg, Drawable icon_arg, String context_arg, String packageClassName_arg)
        {
            name = name_arg;
            icon = icon_arg;
            context = context_arg;
            packageClassName = packageClassName_arg;
        }
        public String toString()
        {
            return name;
        }
    }

    public void shareResult()
    {
        final ListView list_listview =  findViewById(R.id.new_game_spinner_list_listview);
        final Intent email_intent = new Intent(Intent.ACTION_SEND);
        // The mail MIME type limits queryIntentActivities to activities that accept a mail
        // message. The name filter below narrows that list further.
        email_intent.setType("message/rfc822");
        int count = 0;

        PackageManager context = getPackageManager();
        List<ResolveInfo> list = context.queryIntentActivities(email_intent, 0);
        for (ResolveInfo resolveInfo : list)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // The match is a case-insensitive substring test on the package or activity class
            // name, so any handler whose name contains "gmail" or "email" is listed.
            if (packageName.toLowerCase().contains("gmail") || className.toLowerCase().contains("gmail") || packageName.toLowerCase().contains("email") || className.toLowerCase().contains("email"))
                count++;
        }

        // Both loops must use the same filter, because the array is sized by the first pass. If
        // they differ, the second pass either overruns the array or leaves null entries that
        // getView would then dereference.
        final ListItem[] items = new ListItem[count];

        count = 0;
        for (ResolveInfo resolveInfo : list)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // The label and icon are loaded for every resolved activity, including ones the filter
            // then skips.
            CharSequence label = resolveInfo.loadLabel(context);
            Drawable icon = resolveInfo.loadIcon(context);

            if (packageName.toLowerCase().contains("gmail") || className.toLowerCase().contains("gmail") || packageName.toLowerCase().contains("email") || className.toLowerCase().contains("email"))
                items[count++] = new ListItem(label.toString(), icon, packageName, className);
        }

        if (items.length > 0)
        {

            list_listview.setAdapter(new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, items)
            {
                public View getView (int position, View convertView, ViewGroup parent)
                {
                    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // A new Typeface is loaded from assets on every getView call.
                    Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                    View view = convertView;

                    // Rows are recycled, so the minimum height is set only when a row is first
                    // inflated. Recycled rows keep the height set then.
                    if (view == null)
                    {
                        view = inflater.inflate(R.layout.social_row_layout, null);
                        view.setMinimumHeight((int)getResources().getDimension(R.dimen.single_line_tile_height));
                    }
                    TextView label_textview = view.findViewById(R.id.social_textview);
                    TextView image_textview =  view.findViewById(R.id.social_image_textview);
                    image_textview.setBackgroundDrawable((items[position]).icon);
                    label_textview.setTypeface(roboto_typeface);
                    label_textview.setText((items[position].name));

                    return view;
                }
            });
            list_listview.setOnItemClickListener( new ListView.OnItemClickListener()
            {
                public void onItemClick (AdapterView<?> parent, View view, int position, long id)
                {
                    // The adapter is backed by the same items array, so position indexes straight
                    // into it.
                    closeSocialMenu(position, items);
                }
            });
            // The overlay is hidden and input re-enabled before the list menu is opened.
            stopProgressDialog();
            openSocialMenu();
        }
        else
            displayInformationDialog("There are no social media apps installed", "close");
    }

    public void stopProgressDialog()
    {
        // relative layout to show messages on top of the screen
        CardView messages_relativelayout = findViewById(R.id.new_game_messages_relativelayout);
        // This hides the same card that goBack and displayInformationDialog make visible.
        messages_relativelayout.setVisibility(0x00000004);
        messages_relativelayout.removeAllViews();
        enableDisableContent(true);
    }

    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        /* SETUP GLOBAL VARIABLE FOR ACCESS */
        GlobalClass function = (GlobalClass) getApplicationContext();
        CheckBox save_checkbox = findViewById(R.id.new_game_save_checkbox);

        /* PROGRESS BAR */
        progressDialog("Saving new game\n\nPlease wait ...");

        // Only request code 0 is handled, and resultCode and data are not read. The outcome
        // depends only on the save checkbox.
        switch (requestCode)
        {
            case 0:
                if (save_checkbox.isChecked())
                {
                    Intent new_intent = new Intent();
                    // Result code 3 means the save box was ticked and the game data is kept. Codes
                    // 1 and 2 are both sent after everything has been cleared.
                    setResult(3, new_intent);
                    finish();
                }
                else
                {
                    /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                    roster_arraylist.clear();
                    roster_email_arraylist.clear();

                    /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                    roster_photo_arraylist.clear();
                    roster_rotate_arraylist.clear();

                    /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                    function.removeAllEntriesFromGameInfoArray();
                    function.setGameFilename( "" );
                    function.removeAllFromGameDataArray();
                    function.clearInningsArray();
                    function.setRecordIndex( -1 );
                    function.clearBallPark();
                    function.setClosingGame(false);
                    function.setRotateLandscape(false);

                    /* RESULT */
                    Intent new_intent = new Intent();
                    setResult(1, new_intent);
                    finish();
                }
                break;
        }
    }

    public void goBack()
    {
        /* RELATIVE LAYOUT TO SHOW MESSAGES ON TOP */
        CardView messages_relativelayout = findViewById( R.id.new_game_messages_relativelayout );

        /* INFLATE THE TWO BUTTON LAYOUT */
        View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);

        /* REMOVE ALL VIEWS FROM THE MESSAGE RELATIVE LAYOUT */
        messages_relativelayout.removeAllViews();

        /* ADD THE TWO BUTTON LAYOUT */
        messages_relativelayout.addView(two_button_layout);

        /* CONTENT AND OPTIONS TEXTVIEW */
        TextView content_textview =  findViewById(R.id.two_button_content_textview);
        TextView no_button_textview =  findViewById(R.id.two_button_no_button_textview);
        TextView yes_button_textview =  findViewById(R.id.two_button_yes_button_textview);

        /* SET THE MESSAGE AND FONTS */
        Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotomedium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        yes_button_textview.setTypeface(robotomedium_typeface);
        no_button_textview.setTypeface(robotomedium_typeface);
        content_textview.setTypeface(roboto_typeface);

        /* SET THE TEXT */
        if (action_type_string.equalsIgnoreCase("edit"))
            content_textview.setText("Discard changes?");
        else
            content_textview.setText("Discard game?");

        yes_button_textview.setText("DISCARD");
        no_button_textview.setText("CANCEL");

        /* REQUEST FOCUS TO PREVENT BUTTON HIGHLIGHT WHEN DIALOG APPEARS */
        content_textview.setFocusableInTouchMode(true);
        content_textview.requestFocus();

        /* CANCEL BUTTON CLICK LISTENER TO HIDE THE PROGRESS DIALOG */
        no_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel calls stopProgressDialog, which hides the card and undoes the
                // enableDisableContent(false) done when the dialog opened.
                stopProgressDialog();
            }
        });

        /* DISCARD BUTTON CLICK LISTENER */
        yes_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                /* PROGRESS BAR */
                if (action_type_string.equalsIgnoreCase("edit"))
                    progressDialog("Discarding changes\n\nPlease wait ...");
                else
                    progressDialog("Discarding game\n\nPlease wait ...");

                // The one-second delay keeps the "Discarding" message on screen before the data is
                // cleared and the activity finishes. The Handler is created on the UI thread, so
                // the runnable runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        /* ACCESS TO GLOBAL VARIABLE */
                        GlobalClass function = (GlobalClass) getApplicationContext();

                        /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();

                        /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                        function.removeAllEntriesFromGameInfoArray();
                        function.setGameFilename( "" );
                        function.removeAllFromGameDataArray();
                        function.clearInningsArray();
                        function.setRecordIndex( -1 );
                        function.clearBallPark();
                        function.setClosingGame(false);
                        function.setRotateLandscape(false);

                        /* RESULT */
                        Intent new_intent = new Intent();
                        // Result code 2 lets the caller tell a discard from the back dialog apart
                        // from the close path, which sends 1.
                        setResult(2, new_intent);
                        finish();
                    }
                }, 1000);
            }
        });

        /* STOP USER INTERACTION WITH APP */
        enableDisableContent(false);

        /* SHOW THE GO BACK MESSAGE */
        messages_relativelayout.setVisibility(0x00000000);
    }

    public void displayInformationDialog(String message_string, final String final_action_string)
    {
        /* RELATIVE LAYOUT TO SHOW MESSAGES ON TOP */
        CardView messages_relativelayout = findViewById( R.id.new_game_messages_relativelayout );

        /* INFLATE THE ONE BUTTON LAYOUT */
        View one_button_layout = getLayoutInflater().inflate(R.layout.information_layout, null);

        /* REMOVE ALL VIEWS FROM THE MESSAGE RELATIVE LAYOUT */
        messages_relativelayout.removeAllViews();

        /* ADD THE ONE BUTTON LAYOUT */
        messages_relativelayout.addView(one_button_layout);

        /* CONTENT AND OPTIONS TEXTVIEW */
        TextView content_textview =  findViewById(R.id.one_button_content_textview);
        TextView ok_button_textview =  findViewById(R.id.one_button_ok_button_textview);

        /* SET THE MESSAGE AND FONTS */
        Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotomedium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        ok_button_textview.setTypeface(robotomedium_typeface);
        content_textview.setTypeface(roboto_typeface);
        content_textview.setText( message_string );
        ok_button_textview.setText("OK");

        /* OK BUTTON CLICK LISTENER */
        ok_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                /* STOP THE PROGRESS DIALOG */
                stopProgressDialog();

                /* CLOSE THE NEW GAME SCREEN */
                if (final_action_string.equalsIgnoreCase("close"))
                {
                    /* SETUP GLOBAL VARIABLE FOR ACCESS */
                    GlobalClass function = (GlobalClass) getApplicationContext();
                    CheckBox save_checkbox = findViewById(R.id.new_game_save_checkbox);

                    /* PROGRESS BAR */
                    progressDialog("Saving new game\n\nPlease wait ...");

                    if (save_checkbox.isChecked())
                    {
                        Intent new_intent = new Intent();
                        setResult(3, new_intent);
                        finish();
                    }
                    else
                    {
                        /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();

                        /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                        function.removeAllEntriesFromGameInfoArray();
                        function.setGameFilename( "" );
                        function.removeAllFromGameDataArray();
                        function.clearInningsArray();
                        function.setRecordIndex( -1 );
                        function.clearBallPark();
                        function.setClosingGame(false);
                        function.setRotateLandscape(false);

                        /* RESULT */
                        Intent new_intent = new Intent();
                        setResult(1, new_intent);
                        finish();
                    }
                }

            }
        });

        /* STOP USER INTERACTION WITH APP */
        enableDisableContent(false);

        /* SHOW THE INFORMATION MESSAGE */
        messages_relativelayout.setVisibility(0x00000000);
    }

    /**
     * Each map must hold "SIZE" and "ROTATE" as integer strings, plus "VALUE" and "PHOTO". A
     * missing key or a non-integer value throws while the row is built.
     */
    public class ListViewAdapter extends BaseAdapter
    {
        private Activity activity;
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public ListViewAdapter(Activity a, ArrayList<HashMap<String, Object>> d)
        {
            this.activity = a;
            this.data_arraylist = d;
        }

        public int getCount() { return data_arraylist.size(); }
        /**
         * The position is returned in place of the row's map.
         */
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            TextView name_textview, image_textview;
            HashMap<String, Object> local_hashmap = new HashMap<String, Object>();
            local_hashmap = data_arraylist.get(position);
            GlobalClass function = (GlobalClass) activity.getApplicationContext();

            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is never reused, so a fresh row is inflated for every call.
            View view = inflater.inflate(R.layout.listview_items_layout, null);

            /* SET NEW SIZE */
            view.setMinimumHeight(function.getScaledSize(Integer.parseInt(local_hashmap.get("SIZE").toString()), activity));

            name_textview = view.findViewById(R.id.listview_textview);
            image_textview = view.findViewById(R.id.listview_player_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            // Every " *" is stripped for display. For example, "Smith *" shows as "Smith" in the
            // secondary colour, while "Smith" shows in the normal tile colour.
            name_textview.setText(local_hashmap.get("VALUE").toString().replace( " *", "" ));
            name_textview.setTypeface(roboto_typeface);
            image_textview.setTypeface(roboto_typeface);

            /* SET THE COLOUR FOR THE VALUE - VALUES MARKED WITH " *" ARE HIGHLIGHTED */
            if (local_hashmap.get("VALUE").toString().contains(" *") == true)
            {
                name_textview.setTextColor(getResources().getColor(R.color.secondary_colour));
            }
            else
            {
                name_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }

            /* SET THE PLAYER PHOTO AS THE BACKGROUND */
            if (Build.VERSION.SDK_INT >= 16)
                image_textview.setBackground(new BitmapDrawable(getResources(), function.processBitmap(local_hashmap.get("PHOTO").toString(), local_hashmap.get("VALUE").toString().replace( " *", "" ), image_textview, (int)getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(local_hashmap.get("ROTATE").toString()))));
            else
                image_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), function.processBitmap(local_hashmap.get("PHOTO").toString(), local_hashmap.get("VALUE").toString().replace( " *", "" ), image_textview, (int)getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(local_hashmap.get("ROTATE").toString()))));

            return view;
        }
    }

    /**
     * There are always exactly two rows: 0 is Home and 1 is Away. The selection is compared
     * ignoring case. Any other selection string highlights neither row.
     */
    public class ListViewVenueAdapter extends BaseAdapter
    {
        private Activity activity;
        private String local_current_selection_string = "";

        public ListViewVenueAdapter(Activity a, String current_selection_string)
        {
            this.activity = a;
            this.local_current_selection_string = current_selection_string;
        }

        public int getCount() { return 2; }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.basic_listview_items_layout, null);

            /* SET SIZE */
            view.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.app_bar_height));

            TextView name_textview = view.findViewById(R.id.listview_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));

            if (position == 0)
                name_textview.setText("Home");
            else
                name_textview.setText("Away");

            name_textview.setTypeface(roboto_typeface);

            if (local_current_selection_string.equalsIgnoreCase("Home") && position == 0)
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else if (local_current_selection_string.equalsIgnoreCase("Away") && position == 1)
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else
                name_textview.setTextColor( getResources().getColor(R.color.tile_text_colour) );

            return view;
        }
    }

    /**
     * This adapter reads the activity's venue list live rather than keeping its own copy, so
     * changes to that list show after the view refreshes. Every map needs a "VENUE" entry.
     */
    public class ListViewVenueListAdapter extends BaseAdapter
    {
        private Activity activity;
        private String local_current_selection_string = "";

        public ListViewVenueListAdapter(Activity a, String current_selection_string)
        {
            this.activity = a;
            this.local_current_selection_string = current_selection_string;
        }

        public int getCount() { return venue_listview_arraylist.size(); }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.basic_listview_items_layout, null);

            /* SET SIZE */
            view.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.app_bar_height));

            TextView name_textview = view.findViewById(R.id.listview_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            name_textview.setText(venue_listview_arraylist.get(position).get("VENUE").toString());
            name_textview.setTypeface(roboto_typeface);

            // The comparison ignores case, so every venue whose name matches the selection is
            // highlighted, duplicates included.
            if (local_current_selection_string.equalsIgnoreCase(venue_listview_arraylist.get(position).get("VENUE").toString()))
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else
                name_textview.setTextColor( getResources().getColor(R.color.tile_text_colour) );

            return view;
        }
    }
}
