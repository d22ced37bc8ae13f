package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapters behind the game screen's drop-down lists and game grid. Each getView inflates a fresh
 * row and ignores convertView, so no recycled state can leak between rows.
 */
public class GameActivity extends Activity{

    /**
     * Row set for one kind of spinner. The kind is chosen by local_spinner_string, matched without
     * regard to case, and local_current_value_string marks which row is drawn in the secondary
     * colour.
     */
    public class ListViewBaseSpinnerAdapter extends BaseAdapter {

        private Activity activity;
        private String local_spinner_string = "";
        private String local_current_value_string = "";

        public ListViewBaseSpinnerAdapter(Activity activity, String local_spinner_string, String local_current_value_string) {
            this.activity = activity;
            this.local_spinner_string = local_spinner_string;
            this.local_current_value_string = local_current_value_string;
        }

        @Override
        public int getCount() {
            // Row counts per kind: "base" and "balls" have 5 rows (0..4), "rbi" and "strike" have
            // 4 rows (0..3), and "out" has 8 rows. Any other kind gives an empty list.
            if (local_spinner_string.equalsIgnoreCase("base") || local_spinner_string.equalsIgnoreCase("balls"))
                return 5;
            else if (local_spinner_string.equalsIgnoreCase("rbi") || local_spinner_string.equalsIgnoreCase("strike"))
                return 4;
            else if (local_spinner_string.equalsIgnoreCase("out"))
                return 8;
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not row data, so callers read the choice
            // from the index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            droplist_title.setTypeface(face);
            if (local_spinner_string.equalsIgnoreCase("base")) {
                if (position == 0)
                    droplist_title.setText("At bat");
                else if (position == 1)
                    droplist_title.setText("1st base");
                else if (position == 2)
                    droplist_title.setText("2nd base");
                else if (position == 3)
                    droplist_title.setText("3rd base");
                else if (position == 4)
                    droplist_title.setText("Home run");
                // A stored value "nB" highlights row n, so "2B" marks "2nd base". Case is ignored,
                // so "2b" also matches. "HR" anywhere in the value marks the home-run row, and
                // "AB" marks the at-bat row.
                if (local_current_value_string.equalsIgnoreCase(position + "B"))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.contains("HR") && position == 4)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.contains("AB") && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            // The row text is the count itself, so the value "2" highlights row 2. The "balls" and
            // "strike" blocks below follow the same rule.
            if (local_spinner_string.equalsIgnoreCase("rbi")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("out")) {
                if (position == 0)
                    droplist_title.setText("Not out");
                else if (position == 1)
                    droplist_title.setText("Out at 1st base");
                else if (position == 2)
                    droplist_title.setText("Out at 2nd base");
                else if (position == 3)
                    droplist_title.setText("Out at 3rd base");
                else if (position == 4)
                    droplist_title.setText("Out at 4th base");
                else if (position == 5)
                    droplist_title.setText("Caught out");
                else if (position == 6)
                    droplist_title.setText("Strike out");
                else if (position == 7)
                    droplist_title.setText("Run out");
                // Stored values are shorter than the row labels. For example, "Out at 1st" marks
                // the "Out at 1st base" row and "Caught" marks the "Caught out" row. An empty
                // value counts as "Not out".
                if ((local_current_value_string.equalsIgnoreCase("") || local_current_value_string.equalsIgnoreCase("Not out")) && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 1st") && position == 1)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 2nd") && position == 2)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 3rd") && position == 3)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 4th") && position == 4)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Caught") && position == 5)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Strike out") && position == 6)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Run out") && position == 7)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("balls")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("strike")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }

            return vi;
        }

    }

    /**
     * Grid of games built from maps of string fields. Every key read for a row must be present
     * with a non-null value, otherwise toString throws a NullPointerException.
     */
    public class ListViewGameListAdapter extends BaseAdapter {

        private Activity activity;
        private ArrayList<HashMap<String, String>> data_arraylist;

        public ListViewGameListAdapter(Activity activity, ArrayList<HashMap<String, String>> data_arraylist) {
            this.activity = activity;
            this.data_arraylist = data_arraylist;
        }

        @Override
        public int getCount() {
            return data_arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            HashMap<String, String> data = new HashMap<String, String>();
            data = data_arraylist.get(position);
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            // Header rows and EMPTY rows share the header layout and both show HOME_TEAM. Only
            // ordinary game rows get the full tile.
            if (Boolean.parseBoolean(data.get("HEADER").toString())) {
                vi = inflater.inflate(R.layout.gridview_header_item, null);
                TextView homealias_textview = (TextView)vi.findViewById(R.id.gridview_header_textview);
                homealias_textview.setTypeface(face);
                homealias_textview.setText(data.get("HOME_TEAM").toString());
                homealias_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
            } else if (Boolean.parseBoolean(data.get("EMPTY").toString())) {
                vi = inflater.inflate(R.layout.gridview_header_item, null);
                TextView homealias_textview = (TextView)vi.findViewById(R.id.gridview_header_textview);
                homealias_textview.setTypeface(face);
                homealias_textview.setText(data.get("HOME_TEAM").toString());
                homealias_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
            } else {
                vi = inflater.inflate(R.layout.gridview_item, null);
                RelativeLayout relativelayout = (RelativeLayout)vi.findViewById(R.id.gridview_relativelayout);
                ImageView grid_background = (ImageView)vi.findViewById(R.id.gridview_background_imageview);
                TextView game_opposition_textview = (TextView)vi.findViewById(R.id.gridview_opponent_textview);
                TextView venue_textview = (TextView)vi.findViewById(R.id.gridview_venue_textview);
                TextView venue_header_textview = (TextView)vi.findViewById(R.id.gridview_venue_header_textview);
                TextView date_textview = (TextView)vi.findViewById(R.id.gridview_date_textview);
                TextView time_textview = (TextView)vi.findViewById(R.id.gridview_time_textview);
                TextView new_textview = (TextView)vi.findViewById(R.id.gridview_new_textview);
                TextView result_textview = (TextView)vi.findViewById(R.id.gridview_result_textview);
                ImageView add_imageview = (ImageView)vi.findViewById(R.id.gridview_add_imageview);
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                grid_background.setBackgroundResource(R.drawable.file_background);
                game_opposition_textview.setTypeface(face);
                venue_textview.setTypeface(face);
                date_textview.setTypeface(face);
                time_textview.setTypeface(face);
                new_textview.setTypeface(face);
                result_textview.setTypeface(face);
                venue_header_textview.setTypeface(face);
                add_imageview.setVisibility(View.INVISIBLE);
                // A final STATUS of D, W or L takes precedence over STATE, so a finished game
                // never shows "In Progress". Any other combination leaves the label blank.
                if (data.get("STATUS").toString().equalsIgnoreCase("D")) {
                    result_textview.setText("Match\nDrawn");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.blue));
                } else if (data.get("STATUS").toString().equalsIgnoreCase("W")) {
                    result_textview.setText("Match\nWon");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.darkgreen));
                } else if (data.get("STATUS").toString().equalsIgnoreCase("L")) {
                    result_textview.setText("Match\nLost");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.red));
                } else if (data.get("STATE").toString().equalsIgnoreCase("NOT STARTED")) {
                    result_textview.setText("Not\nStarted");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (data.get("STATE").toString().equalsIgnoreCase("IN PROGRESS")) {
                    result_textview.setText("In\nProgress");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    result_textview.setText("");
                }

                if (!data.get("DATE").toString().equalsIgnoreCase("")) {
                    // DATE is "a/b/year time". The date parts are reversed for the time
                    // comparison, so "03/04/2015 18:30" becomes "2015/04/03 18:30".
                    String firstsplit[] = data.get("DATE").toString().split(" ");
                    String secondsplit[] = firstsplit[0].split("/");
                    String result = globalVariable.calculateTimeDifference(secondsplit[2] + "/" + secondsplit[1] + "/" + secondsplit[0] + " " + firstsplit[1], globalVariable.getCurrentDateAndTimeForGridFiles());
                    try {
                        // The "new" badge is shown only when the difference comes back as exactly
                        // 0. A non-numeric result hides it rather than failing.
                        if (Integer.parseInt(result) != 0)
                            new_textview.setVisibility(View.INVISIBLE);
                        else
                            new_textview.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException nfe) {
                        new_textview.setVisibility(View.INVISIBLE);
                    }
                } else {
                    new_textview.setVisibility(View.INVISIBLE);
                }

                game_opposition_textview.setBackgroundColor(getResources().getColor(R.color.white));
                game_opposition_textview.setText(data.get("OPPOSITION_TEAM").toString());
                venue_textview.setText(data.get("VENUE").toString());
                venue_header_textview.setText("venue");
                // The DATE split here runs again without checking for an empty DATE. Indexing [1]
                // and [2] needs a space and two slashes, or an ArrayIndexOutOfBoundsException is
                // thrown.
                String firstsplit[] = data.get("DATE").toString().split(" ");
                String secondsplit[] = firstsplit[0].split("/");
                // Show the year with two digits by dropping a leading "20"
                date_textview.setText(secondsplit[0] + "/" + secondsplit[1] + "/" + secondsplit[2].replaceFirst("^20", ""));
                time_textview.setText(firstsplit[1]);
                // The parent is an AbsListView, so the row needs AbsListView.LayoutParams. This
                // fixes every game tile to the same dimen-based width and height.
                relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.home_gridview_width), (int) activity.getResources().getDimension(R.dimen.home_gridview_full_height)));
            }
            return vi;
        }

    }

    /**
     * Player rows built from object maps. SIZE and ROTATE must hold integer text, or
     * Integer.parseInt throws.
     */
    public class ListViewPlayerAdapter extends BaseAdapter {

        private Activity activity;
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public ListViewPlayerAdapter(Activity activity, ArrayList<HashMap<String, Object>> data_arraylist) {
            this.activity = activity;
            this.data_arraylist = data_arraylist;
        }

        @Override
        public int getCount() {
            return data_arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            HashMap<String, Object> data = new HashMap<String, Object>();
            data = data_arraylist.get(position);
            GlobalClass globalVariable = (GlobalClass) activity.getApplicationContext();
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.listview_items_layout, null);
            // SIZE is passed through getScaledSize before it is used as the minimum row height.
            vi.setMinimumHeight(globalVariable.getScaledSize(Integer.parseInt(data.get("SIZE").toString()), activity));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            TextView droplist_icon = (TextView)vi.findViewById(R.id.listview_player_textview);
            droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            // A trailing " *" marker is removed from the name before display and before it is
            // passed to processBitmap.
            droplist_title.setText(data.get("VALUE").toString().replace(" *", ""));
            droplist_title.setTypeface(face);
            droplist_icon.setTypeface(face);
            // View.setBackground only exists from API 16. Older devices use the deprecated
            // setBackgroundDrawable with the same bitmap.
            if (Build.VERSION.SDK_INT >= 16)
                droplist_icon.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(data.get("PHOTO").toString(), data.get("VALUE").toString().replace(" *", ""), droplist_icon, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data.get("ROTATE").toString()))));
            else
                droplist_icon.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(data.get("PHOTO").toString(), data.get("VALUE").toString().replace(" *", ""), droplist_icon, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data.get("ROTATE").toString()))));
            return vi;
        }

    }

    /**
     * Picker for a score from 0 to 50, 51 rows in all.
     */
    public class ListViewScoreAdapter extends BaseAdapter {

        private Activity activity;
        private String local_value_string = "";

        public ListViewScoreAdapter(Activity activity, String local_value_string) {
            this.activity = activity;
            this.local_value_string = local_value_string;
        }

        @Override
        public int getCount() {
            return 51;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            // local_value_string must parse as an int, otherwise every row throws
            // NumberFormatException. A value outside 0..50 simply highlights nothing.
            if (Integer.parseInt(local_value_string) == position)
                droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
            else
                droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            droplist_title.setText("" + position);
            droplist_title.setTypeface(face);
            return vi;
        }

    }

    /**
     * Picker for 13 rows: row 0 is "-" and rows 1..12 are "Innings 1" to "Innings 12".
     */
    public class ListViewInningsAdapter extends BaseAdapter {

        private Activity activity;
        private String local_value_string = "";

        public ListViewInningsAdapter(Activity activity, String local_value_string) {
            this.activity = activity;
            this.local_value_string = local_value_string;
        }

        @Override
        public int getCount() {
            return 13;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            // Any value other than "-" is read as "Innings n" or a bare number, so "Innings 3"
            // highlights row 3. Other text throws NumberFormatException.
            if (!local_value_string.equalsIgnoreCase("-")) {
                if (Integer.parseInt(local_value_string.replace("Innings ", "")) == position)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            } else {
                if (local_value_string.equalsIgnoreCase("-") && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            }
            if (position == 0)
                droplist_title.setText("-");
            else
                droplist_title.setText("Innings " + position);
            droplist_title.setTypeface(face);
            return vi;
        }

    }

    /**
     * Immutable entry holding a label, an icon and two strings.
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
            // Returning the name means a list that renders items through toString shows the label.
            return name;
        }

    }

}
