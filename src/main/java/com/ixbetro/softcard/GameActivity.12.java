package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameActivity extends Activity {

    // quick view of a player displayed in a CardView popup
    public void showPlayerQuickView(View v, int pos) {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        HashMap<String, String> statsDataArray = new HashMap<>();
        HashMap<String, String> gameDataArray = globalVariable.getGameInfoArray();
        // The popup opens only in magnify mode and only for a filled slot, where an empty string
        // means an empty slot. The key "GAME_PLAYER" + pos must exist in the game info map, or the
        // comparison has nothing to call on.
        if (globalVariable.getMagnifyBoolean() && !gameDataArray.get("GAME_PLAYER" + pos).equalsIgnoreCase("")) {
            CardView cv = (CardView) findViewById(R.id.game_options_magnify_relativelayout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv.getLayoutParams();
            // Below API 21 the card is enlarged by lollipop_addition2 on both axes, and its height
            // also by status_bar_height. This resizes the same params object that is committed at
            // setLayoutParams below.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                cv.getLayoutParams().width = (int) getResources().getDimension(R.dimen.magnify_width) + (int) getResources().getDimension(R.dimen.lollipop_addition2);
                cv.getLayoutParams().height = (int) getResources().getDimension(R.dimen.magnify_height) + (int) getResources().getDimension(R.dimen.lollipop_addition2) + (int) getResources().getDimension(R.dimen.status_bar_height);
            }
            // Vertical placement. If the card, starting half an icon above the touch point, plus
            // its height and two edge margins, fits the display height, its top lines up with the
            // touched icon. Otherwise its bottom is pinned above the display bottom. Example with
            // height 1280, magnify_height 400, half touch 24 and edge 16: newY 1000 gives
            // 1000-24+400+32 = 1408, which does not fit, so the top margin is 1280-24-400-32 =
            // 824.
            if (((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_height)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2)) < getWindowManager().getDefaultDisplay().getHeight()) {
                // The status bar height is subtracted because the card sits inside the window
                // content, while newY is taken in screen coordinates.
                params.topMargin = Math.round((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.status_bar_height)) - (int) getResources().getDimension(R.dimen.icon_half_touch_size));
            } else if (((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_height)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2)) >= getWindowManager().getDefaultDisplay().getHeight()) {
                params.topMargin = Math.round((getWindowManager().getDefaultDisplay().getHeight()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_height)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            } else {
                params.topMargin = Math.round((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.status_bar_height)) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - (int) getResources().getDimension(R.dimen.magnify_height));
            }
            // Horizontal placement. The card goes left of the touch point when that leaves room;
            // the test reserves three edge margins and the placement uses two. Example with newX
            // 700, half 24, magnify_width 300 and edge 16: 700-24-300-48 = 328 > 0, so the left
            // margin is 700-24-300-32 = 344.
            if (((globalVariable.getNewX()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3)) > 0) {
                params.leftMargin = Math.round((globalVariable.getNewX()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            } else if (((globalVariable.getNewX()) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_width)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3)) >= getWindowManager().getDefaultDisplay().getWidth()) {
                params.leftMargin = Math.round((getWindowManager().getDefaultDisplay().getWidth()) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3));
            } else {
                // Otherwise the card opens to the right of the touched icon.
                params.leftMargin = Math.round((globalVariable.getNewX()) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            }
            params.rightMargin = Math.round(((int) getResources().getDimension(R.dimen.icon_margin_edge_size)));
            params.bottomMargin = Math.round(((int) getResources().getDimension(R.dimen.icon_margin_edge_size)));
            // The margins are edited in place, so setLayoutParams is what re-applies them to the
            // card.
            cv.setLayoutParams(params);
            // pre-Lollipop devices only
            if (android.os.Build.VERSION.SDK_INT < 21)
                globalVariable.setLayoutParams(true, "relative", cv, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            // The selected slot and the "quickview" stats mode are stored before
            // playerStatsDialog(pos) runs.
            globalVariable.setSelectedItem(pos);
            globalVariable.setStatsString("quickview");
            playerStatsDialog(pos);
        }
    }

    // toggle between landscape and portrait after showing a progress dialog
    public void setRotation() {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // The message names the target orientation: landscape now means rotating to portrait.
        if (globalVariable.getRotateLandscape())
            progressDialog("Rotating to portrait" + "\n\n" + "Please wait ...");
        else
            progressDialog("Rotating to landscape" + "\n\n" + "Please wait ...");
        // The handler is created on the calling thread, so this must run on the UI thread. The 100
        // ms delay lets the progress dialog appear before the orientation request.
        Handler handlerTimer = new Handler();
        handlerTimer.postDelayed(new Runnable() {
            public void run() {
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                // The flag is flipped before the orientation is requested, so it already names the
                // new orientation when the request takes effect.
                if (globalVariable.getRotateLandscape()) {
                    globalVariable.setRotateLandscape(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    globalVariable.setRotateLandscape(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                closeProgressDialog();
            }
        }, 100);
    }

    // player menu displayed containing the options available for the player - uses custom adapter
    public void setOptionsMenu() {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        HashMap<String, String> statisticsDataArray = new HashMap<>();
        HashMap<String, String> gameDataArray = new HashMap<>();
        HashMap<String, String> clubDataArray = globalVariable.getSettingsArray();
        String headings[] = {"Player options", "Add player", "Substitute player", "Player statistics", "Make captain"};
        String section[] = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM"};
        String iconList[] = {"", "add_black", "sub_black", "chart_black", "up_black"};
        ArrayList<HashMap<String, Object>> optionsMenuItems = new ArrayList<>();
        ListView optionsMenuList = (ListView) findViewById(R.id.game_options_menu_listview);
        boolean availablePlayerFlag = false;
        int availablePlayerCount = 0;
        // Counts players of the own team (TEAM_NAME in settings) who are not yet in any of the
        // slots 1 to 24. Matching is on "forename surname", ignoring case. A count of zero
        // disables both Add and Substitute.
        for (int w = 0; w < globalVariable.getPlayersArraySize(); w++) {
            HashMap<String, String> playerDataArray = globalVariable.getPlayerArray(w);
            if (playerDataArray.get("PLAYER_TEAM_NAME").equalsIgnoreCase(clubDataArray.get("TEAM_NAME"))) {
                availablePlayerFlag = false;
                for (int z = 1; z < 25; z++) {
                    if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + z).toString().equalsIgnoreCase(playerDataArray.get("PLAYER_FORENAME") + " " + playerDataArray.get("PLAYER_SURNAME"))) {
                        availablePlayerFlag = true;
                    }
                }
                if (!availablePlayerFlag) {
                    availablePlayerCount++;
                }
            } else {
                availablePlayerFlag = false;
            }
        }
        // the flag now marks whether the selected player is already captain
        availablePlayerFlag = false;
        // The selected player counts as captain when their slot text equals GAME_CAPTAIN ignoring
        // case. An empty slot with an empty captain also matches.
        if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + globalVariable.getSelectedItem()).toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN"))) {
            availablePlayerFlag = true;
        }
        int k = 0;
        // headings, section and iconList are read in parallel by index k, so they must stay the
        // same length and order.
        for (String headingName : headings) {
            HashMap<String, Object> optionsMenuItem = new HashMap<>();
            optionsMenuItem.put("TITLE", headingName);
            optionsMenuItem.put("TYPE", section[k]);
            optionsMenuItem.put("IMAGE", iconList[k]);
            optionsMenuItem.put("SIZE", getResources().getInteger(R.integer.header_size));
            optionsMenuItem.put("ADDITIONAL", "POPUP");
            gameDataArray = new HashMap<>();
            gameDataArray = globalVariable.getGameInfoArray();
            // The first matching rule wins, so each heading gets exactly one ENABLED value, the
            // string "true" or "false". Headings with no rule stay enabled.
            if (headingName.equalsIgnoreCase("Add player") && !gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Add player") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Add player") && availablePlayerCount == 0) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Make captain") && availablePlayerFlag) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Make captain") && (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && Integer.parseInt(globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT")) > 2) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && availablePlayerCount == 0) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && !gameDataArray.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Player statistics") && gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else {
                optionsMenuItem.put("ENABLED", "true");
            }
            optionsMenuItems.add(optionsMenuItem);
            k++;
        }
        optionsMenuList.setAdapter(new MenuAdapter(this, optionsMenuItems));
        optionsMenuList.setEnabled(true);
    }

    // main pop-up menu for game activity containing game options and actions
    public void setMenu() {
        // headings, iconList and section each hold 20 entries and are matched by index.
        // "Information" appears twice, once as a header and once as an item, and no enabling rule
        // refers to it.
        String headings[] = {"Game options", "Close game",
                "Start game", "Re-open game",
                "End game", "Change team",
                "General", "Fullscreen", "Base preview",
                "Print", "Landscape", "Undo", "Reorder roster", "Information",
                "Venue location", "Statistics", "Game events",
                "Share result", "Information", "Help"};
        String iconList[] = {"", "close_black", "play_black", "reopen_black", "stop_black", "menu_black", "", "fullscreen_black",
                "base_black", "print_black", "rotation_black", "reopen_black", "reorder_black", "", "map_black", "chart_black",
                "history_black", "share_black", "help_black", "about_black"};
        String section[] = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM", "ITEM",
                "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        ListView gameMenuList = (ListView) findViewById(R.id.game_menu_listview);
        RelativeLayout basePreviewLayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
        int k = 0;
        for (String headingName : headings) {
            HashMap<String, Object> menuItem = new HashMap<>();
            menuItem.put("TYPE", section[k]);
            menuItem.put("ADDITIONAL", "NO_CHANGES");
            menuItem.put("IMAGE", iconList[k]);
            menuItem.put("SIZE", getResources().getInteger(R.integer.header_size));
            // The rotation entry names the orientation it will switch to.
            if (headingName.equalsIgnoreCase("Landscape") && globalVariable.getRotateLandscape()) {
                menuItem.put("TITLE", "Portrait");
            } else {
                menuItem.put("TITLE", headingName);
            }
            if (headingName.equalsIgnoreCase("Fullscreen") && globalVariable.getFullscreen()) {
                menuItem.put("TITLE", "Exit fullscreen");
                menuItem.put("IMAGE", "fullscreen_exit_black");
            } else if (headingName.equalsIgnoreCase("Fullscreen") && !globalVariable.getFullscreen()) {
                menuItem.put("TITLE", headingName);
                menuItem.put("IMAGE", "fullscreen_black");
            }
            if (headingName.equalsIgnoreCase("Start game") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Base preview") && basePreviewLayout.getVisibility() == View.VISIBLE) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Re-open game") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Reorder roster") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("End game") && (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED") || globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Share result") && (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED") || !globalVariable.isNetworkConnectionAvailable())) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Statistics") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Game events") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Venue location") && !globalVariable.isNetworkConnectionAvailable()) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Venue location") && (globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE").equalsIgnoreCase("0") && globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE").equalsIgnoreCase("0"))) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Undo") && globalVariable.snapshotSize() == 0) {
                menuItem.put("ENABLED", "false");
            } else {
                menuItem.put("ENABLED", "true");
            }
            menuItems.add(menuItem);
            k++;
        }
        gameMenuList.setAdapter(new MenuAdapter(this, menuItems));
    }

    // social sharing dialog to share match result with installed apps
    public void shareResult() {
        final ListView gameListSpinnerList = (ListView) findViewById(R.id.game_spinner_list_listview);
        final CheckBox gameSpinnerCheck = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
        final TextView gameSpinnerText = (TextView) findViewById(R.id.game_spinner_list_all_textview);
        // The select-all checkbox and its label are hidden because the share list picks a single
        // app.
        gameSpinnerCheck.setVisibility(View.INVISIBLE);
        gameSpinnerText.setVisibility(View.INVISIBLE);
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        final PackageManager packageManager = getPackageManager();
        // Lists every activity that accepts a plain-text ACTION_SEND.
        List<ResolveInfo> packageNameList = packageManager.queryIntentActivities(sharingIntent, 0);
        final ArrayList<String> appName = new ArrayList<>();
        final ArrayList<Drawable> appIcon = new ArrayList<>();
        final ArrayList<String> appPname = new ArrayList<>();
        final ArrayList<String> appCname = new ArrayList<>();
        for (final ResolveInfo app : packageNameList) {
            String pName = app.activityInfo.packageName;
            String cName = app.activityInfo.name;
            CharSequence appNamez = app.loadLabel(packageManager);
            Drawable appIconz = app.loadIcon(packageManager);
            {
                // Exclusions run first, so a package matching both an exclusion and a wanted name,
                // such as a messenger under a facebook package, is dropped.
                if (pName.toLowerCase().contains("direct message") || cName.toLowerCase().contains("direct message") || appNamez.toString().toLowerCase().contains("direct message")) {
                    continue;
                }
                if (pName.toLowerCase().contains("messenger") || cName.toLowerCase().contains("messenger")) {
                    continue;
                }
                // Only apps whose package or class name contains facebook, twitter, whatsapp,
                // gmail or email are kept.
                if (pName.toLowerCase().contains("facebook") || cName.toLowerCase().contains("facebook") || pName.toLowerCase().contains("twitter") || cName.toLowerCase().contains("twitter")
                        || pName.toLowerCase().contains("whatsapp") || cName.toLowerCase().contains("whatsapp")
                        || pName.toLowerCase().contains("gmail") || cName.toLowerCase().contains("gmail")
                        || pName.toLowerCase().contains("email") || cName.toLowerCase().contains("email")) {
                    // The four lists are filled together, so index z refers to the same app in
                    // each.
                    appName.add(appNamez.toString());
                    appIcon.add(appIconz);
                    appPname.add(pName);
                    appCname.add(cName);
                }
            }
        }
        final ListItem[] socialArray = new ListItem[appName.size()];
        for (int z = 0; z < appName.size(); z++) {
            socialArray[z] = new ListItem(appName.get(z).toString(), appIcon.get(z), appPname.get(z), appCname.get(z));
        }
        // When no app qualifies, an information dialog is shown in place of the menu.
        if (appName.size() > 0) {
            ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, socialArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                    // Rows are recycled; only a new row is inflated and given the single-line
                    // minimum height.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.social_row_layout, null);
                        convertView.setMinimumHeight((int) getResources().getDimension(R.dimen.single_line_tile_height));
                    }
                    TextView textView1 = (TextView) convertView.findViewById(R.id.social_textview);
                    TextView textView2 = (TextView) convertView.findViewById(R.id.social_image_textview);
                    textView1.setTypeface(custom_font);
                    textView2.setBackgroundDrawable(socialArray[position].icon);
                    // A label containing "tweet" is shown as "Twitter".
                    if (socialArray[position].name.toLowerCase().contains("tweet")) {
                        textView1.setText("Twitter");
                    } else {
                        textView1.setText(socialArray[position].name);
                    }
                    return convertView;
                }
            };
            gameListSpinnerList.setAdapter(adapter);
            gameListSpinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                    closeSocialMenu(position, socialArray);
                }
            });
            // The progress dialog is closed before the social menu opens.
            closeProgressDialog();
            openSocialMenu();
        } else {
            displayInformationDialog("No social media apps available");
        }
    }

    // share target app shown in the social menu
    class ListItem {
        public final String name;
        public final Drawable icon;
        public final String context;
        public final String packageClassName;

        public ListItem(String tName, Drawable tIcon, String tContext, String tpackageClassName) {
            this.name = tName;
            this.icon = tIcon;
            this.context = tContext;
            this.packageClassName = tpackageClassName;
        }

        /**
         * Returns the label, which ArrayAdapter's default row binding would display.
         */
        public String toString() {
            return name;
        }
    }

}
