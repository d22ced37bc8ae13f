/*
 * Turns a list of string-keyed maps into the rows of a slide menu, where each row is either a
 * header or an item. getView takes the map at the given position and reuses or inflates the row
 * layout. It then sets visibility, text, colours, an image drawable, a trailing icon and an
 * optional count badge from the map's TYPE, TITLE, IMAGE, ENABLED and ADDITIONAL values. The
 * inflater and typeface are set up once in the constructor and used for every row. The list is
 * kept by reference, so getCount and getView read the caller's own list.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each map must hold every key its row branch reads. A HEADER row needs TYPE and TITLE, and any
 * other row also needs IMAGE, ENABLED and ADDITIONAL. A missing key gives null, and the toString
 * call on it throws NullPointerException.
 */
public class MenuAdapter extends BaseAdapter {
    private ArrayList<HashMap<String,Object>> data_arraylist = new ArrayList<HashMap<String,Object>>();
    /**
     * Static, so all adapters share one inflater, and each new MenuAdapter replaces it with the
     * inflater from its own activity.
     */
    private static LayoutInflater cInflater = null;

    private Activity activity;
    private Typeface roboto_regular_typeface;

    public MenuAdapter(Activity a, ArrayList<HashMap<String,Object>> d) {
        activity = a;
        data_arraylist = d;
        cInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        roboto_regular_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public int getCount() {
        return data_arraylist.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the row's map, so row data has to be
     * read from the list passed to the constructor.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi;
        HashMap<String,Object> tmp_hashmap = new HashMap<>();
        // The row's data is the list entry at position, so position must lie between 0 and
        // getCount()-1, or get throws IndexOutOfBoundsException.
        tmp_hashmap = data_arraylist.get(position);

        // A recycled convertView keeps the visibility, colours, backgrounds and layout params that
        // the last row bound to it set. The minimum height is applied only once, when the row is
        // first inflated.
        if(convertView==null) {
            vi = cInflater.inflate(R.layout.menu_list_row_layout,null);
            vi.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.single_line_tile_height));
        }
        else {
            vi=convertView;
        }

        TextView slide_menu_header_menu_textview = (TextView)vi.findViewById(R.id.slide_header_menu_textview);
        TextView slide_menu_menu_textview = (TextView)vi.findViewById(R.id.slide_menu_textview);
        TextView slide_menu_image_textview = (TextView)vi.findViewById(R.id.slide_menu_image_textview);
        TextView slide_menu_divider_textview = (TextView)vi.findViewById(R.id.slide_menu_divider_textview);
        TextView slide_menu_icon_textview = (TextView)vi.findViewById(R.id.slide_menu_icon_textview);
        RelativeLayout slide_menu_container = (RelativeLayout)vi.findViewById(R.id.slide_menu_container);
        TextView slide_menu_count_textview = (TextView)vi.findViewById(R.id.slide_menu_count_textview);

        // Any TYPE other than HEADER, compared without case, takes the item path, and ITEM_DIVIDER
        // is an item that also shows its divider. The later HEADER test is the negation of this
        // one, so exactly one branch runs.
        if (!tmp_hashmap.get("TYPE").toString().equalsIgnoreCase("HEADER")) {
            if (tmp_hashmap.get("TYPE").toString().equalsIgnoreCase("ITEM_DIVIDER")) {
                slide_menu_divider_textview.setVisibility(View.VISIBLE);
            }
            else {
                slide_menu_divider_textview.setVisibility(View.INVISIBLE);
            }
            slide_menu_divider_textview.setBackgroundColor(activity.getResources().getColor(R.color.divider));

            // An empty IMAGE leaves the image view's background as it was, which on a recycled row
            // is the earlier row's drawable. Otherwise IMAGE is a drawable name resolved with
            // getIdentifier, which yields 0 when no drawable has that name.
            if (!tmp_hashmap.get("IMAGE").toString().equalsIgnoreCase("")) {
                // ENABLED counts as true only for the text true, in any case; anything else, such
                // as yes or 1, is treated as disabled.
                if (Boolean.parseBoolean(tmp_hashmap.get("ENABLED").toString())) {
                    slide_menu_image_textview.setBackgroundResource(activity.getResources().getIdentifier(tmp_hashmap.get("IMAGE").toString(), "drawable", activity.getPackageName()));
                } else if  (!Boolean.parseBoolean(tmp_hashmap.get("ENABLED").toString())) {
                    if (tmp_hashmap.get("IMAGE").toString().contains("black")) {
                        slide_menu_image_textview.setBackgroundResource(activity.getResources().getIdentifier(tmp_hashmap.get("IMAGE").toString().replace("black", "grey"), "drawable", activity.getPackageName()));
                    } else {
                        slide_menu_image_textview.setBackgroundResource(activity.getResources().getIdentifier(tmp_hashmap.get("IMAGE").toString().replace("white", "grey"), "drawable", activity.getPackageName()));
                    }
                }
            }

            slide_menu_image_textview.setVisibility(View.VISIBLE);
            slide_menu_header_menu_textview.setVisibility(View.INVISIBLE);
            slide_menu_menu_textview.setVisibility(View.VISIBLE);
            slide_menu_menu_textview.setText(tmp_hashmap.get("TITLE").toString());
            slide_menu_menu_textview.setTypeface(roboto_regular_typeface);
            // The badge is hidden for every item here and shown again below only when ADDITIONAL
            // starts with COUNT_, so a reused row drops an earlier count.
            slide_menu_count_textview.setVisibility(View.INVISIBLE);

            // Enabled items get the tile text colour on a transparent container. Every disabled
            // item, whatever ADDITIONAL holds, gets the disabled text colour on white, and the
            // three disabled branches differ only in whether a count badge is shown.
            if (Boolean.parseBoolean(tmp_hashmap.get("ENABLED").toString())) {
                slide_menu_menu_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
                slide_menu_container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                // ADDITIONAL "COUNT_<n>" shows n in the badge. The rest after removing "COUNT_"
                // must parse as an int, or parseInt throws NumberFormatException. "COUNT_150" uses
                // the widest size (icon_size3) and "COUNT_42" uses icon_size2. "COUNT_9" or less
                // keeps the params the view already had.
                if (tmp_hashmap.get("ADDITIONAL").toString().startsWith("COUNT_")) {
                    int count = Integer.parseInt(tmp_hashmap.get("ADDITIONAL").toString().replace("COUNT_", ""));
                    slide_menu_count_textview.setVisibility(View.VISIBLE);
                    slide_menu_count_textview.setText(tmp_hashmap.get("ADDITIONAL").toString().replace("COUNT_", ""));
                    if (count >= 100) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.icon_size3), (int)activity.getResources().getDimension(R.dimen.icon_size));
                        params.setMargins(0,0,(int)activity.getResources().getDimension(R.dimen.margin_size),0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule((RelativeLayout.CENTER_VERTICAL));
                        slide_menu_count_textview.setLayoutParams(params);
                    } else if (count >= 10) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.icon_size2), (int)activity.getResources().getDimension(R.dimen.icon_size));
                        params.setMargins(0,0,(int)activity.getResources().getDimension(R.dimen.margin_size),0);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule((RelativeLayout.CENTER_VERTICAL));
                        slide_menu_count_textview.setLayoutParams(params);
                    }
                }
            } else if (tmp_hashmap.get("ADDITIONAL").toString().startsWith("COUNT_")){
                slide_menu_menu_textview.setTextColor(activity.getResources().getColor(R.color.disabled_text));
                slide_menu_container.setBackgroundColor(activity.getResources().getColor(R.color.white));
                int count = Integer.parseInt(tmp_hashmap.get("ADDITIONAL").toString().replace("COUNT_", ""));
                slide_menu_count_textview.setVisibility(View.VISIBLE);
                slide_menu_count_textview.setText(tmp_hashmap.get("ADDITIONAL").toString().replace("COUNT_", ""));
                if (count >= 100) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.icon_size3), (int)activity.getResources().getDimension(R.dimen.icon_size));
                    params.setMargins(0,0,(int)activity.getResources().getDimension(R.dimen.margin_size),0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule((RelativeLayout.CENTER_VERTICAL));
                    slide_menu_count_textview.setLayoutParams(params);
                } else if (count >= 10) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.icon_size2), (int)activity.getResources().getDimension(R.dimen.icon_size));
                    params.setMargins(0,0,(int)activity.getResources().getDimension(R.dimen.margin_size),0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule((RelativeLayout.CENTER_VERTICAL));
                    slide_menu_count_textview.setLayoutParams(params);
                }
            } else if ((!tmp_hashmap.get("ADDITIONAL").toString().equalsIgnoreCase(""))&&(!tmp_hashmap.get("ADDITIONAL").toString().equalsIgnoreCase("NO_CHANGES"))) {
                slide_menu_menu_textview.setTextColor(activity.getResources().getColor(R.color.disabled_text));
                slide_menu_container.setBackgroundColor(activity.getResources().getColor(R.color.white));
            } else {
                slide_menu_menu_textview.setTextColor(activity.getResources().getColor(R.color.disabled_text));
                slide_menu_container.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }

            // This check is separate from the colour branches, so it applies to enabled and
            // disabled items alike. CHANGES and SELECTED show the icon, and any other value,
            // including COUNT_ values, hides it.
            if (tmp_hashmap.get("ADDITIONAL").toString().equalsIgnoreCase("POPUP")) {
                // POPUP items leave the icon visibility unchanged
            } else if ((tmp_hashmap.get("ADDITIONAL").toString().equalsIgnoreCase("CHANGES"))||(tmp_hashmap.get("ADDITIONAL").toString().equalsIgnoreCase("SELECTED"))) {
                slide_menu_icon_textview.setVisibility(View.VISIBLE);
            } else {
                slide_menu_icon_textview.setVisibility(View.INVISIBLE);
            }

        } else if (tmp_hashmap.get("TYPE").toString().equalsIgnoreCase("HEADER")) {
            slide_menu_divider_textview.setVisibility(View.INVISIBLE);
            slide_menu_image_textview.setVisibility(View.INVISIBLE);
            slide_menu_header_menu_textview.setVisibility(View.VISIBLE);
            slide_menu_menu_textview.setVisibility(View.INVISIBLE);
            slide_menu_icon_textview.setVisibility(View.INVISIBLE);
            slide_menu_count_textview.setVisibility(View.INVISIBLE);
            slide_menu_container.setBackgroundColor(activity.getResources().getColor(R.color.white));
            slide_menu_header_menu_textview.setTextColor(activity.getResources().getColor(R.color.header_text_colour));
            slide_menu_header_menu_textview.setText(tmp_hashmap.get("TITLE").toString());
            slide_menu_header_menu_textview.setTypeface(roboto_regular_typeface);
        }

        return vi;
    }

}
