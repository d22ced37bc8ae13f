/*
 * Builds a help screen at runtime and handles leaving it. onCreate applies the layout and
 * status-bar colour, then turns two parallel string arrays into a vertical chain of title,
 * description and divider TextViews inside a RelativeLayout, each view anchored below the previous
 * one by its id. Tapping the back image calls goBackToHomePage, which shows a progress card
 * through progressDialog. progressDialog raises the cover views through enableDisableContent. The
 * activity then finishes with result code 1 after a short delay. stopProgressDialog undoes
 * progressDialog in reverse. setMargins adjusts the two cards through GlobalClass only on devices
 * older than Lollipop.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Help screen whose entire entry list is created in code, so adding a topic only needs a new
 * element in both arrays inside onCreate.
 */
public class HelpActivity extends Activity {

    /**
     * Order matters here: setContentView must run before setMargins and every findViewById call,
     * because those lookups read the inflated help_layout and would return null before it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);

        // setStatusBarColor exists from API 21, and it only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        // titles[i] is paired with text[i] by index, so the two arrays must stay in the same order
        // and be the same length. The loop runs over titles.length and reads text[i], so a shorter
        // text array throws ArrayIndexOutOfBoundsException, while extra text entries are silently
        // ignored.
        String[] titles = new String[]{"Accessing menus", "Add a new player", "Add a player to the game",
                "Changing a player", "Creating a new game", "Delete a game", "Delete a player",
                "Delete all games", "Delete all players", "Ending a game", "Moving bases", "Player statistics",
                "Print score sheet", "Reoping a game", "Reordering the roster", "Scrolling", "Settings",
                "Starting a game", "Substituting a player", "Undoing base moves", "Undoing statistics",
                "Updating Statistics", "View old games", "Preview game", "Social media.", "Email team roster",
                "Edit a game", "Game statistics", "Home statistics", "Game events", "Game fullscreen mode",
                "Collapse player list", "Landscape/portrait"};
        String[] text = new String[]{"To access a menu on any screen, tap the '...' icon on the top right corner of the " +
                "screen, or the '|||' icon in the top right corner of the screen, the menu will appear on top.",

                "Adding a new player needs to be done from the home screen.  On the home screen, tap the menu " +
                        "option for 'Add player'.  On the popup, enter the player forename, surname, sex and right/left arm.  You " +
                        "can optionally enter an email address and provide a picture, you can also specify if they are " +
                        "the captain.",

                "A player can be added at any point in the game, as long as they have been added.  To add a " +
                        "player to the roster, tap on the '...' player menu button on the game player list and select the " +
                        "'Add player' option.  A popup dialog appears, select a player to add (you cannot add a player " +
                        "that is already in the roster or is a sub).",

                "Changing a player can only be done before the game has started.  To change a player, click on " +
                        "the '...' player menu button on the game player list and select the 'Substitute' button.  A " +
                        "popup dialog appears allowing you to select a new player (only players that are not in the " +
                        "roster or not subs can be selected).",

                "Creating a new game can only be done from the home screen, simply tap the '+' icon on the main " +
                        "screen and select either 'New game'.  On the next screen, enter the opposition team name, " +
                        "venue, select home/away and select your team roster and team captain.  Here you can select to " +
                        "save the game and load it or just save the game.  A new game can be made from copying an " +
                        "existing game, tap the '+' button and select 'Copy game' or press the '...' menu button on an " +
                        "existing game and select 'Copy game'.  The 'Copy game' option from the '+' icon asks for " +
                        "the game to copy.  The next screen will be pre-populated with the data from the copied game.",

                "Deleting a game can only be done from the home screen, simply press the '...' game menu icon on " +
                        "the game you want to delete, a popup menu appears, select 'Delete game'.  Note, all the player " +
                        "statistics from that game will be lost",

                "Deleting a player can only be done from the home screen, simply tap the '|||' menu icon and " +
                        "select 'List players'.  On the next screen, click on the delete icon next to the player you want " +
                        "to delete.",

                "Deleting all games can only be done from the home screen, simply tap the '|||' menu icon and " +
                        "select 'Delete all'.  Note, all player statistics will be lost",

                "Deleting all players can only be done from the home screen, simply tap the '|||' menu icon and " +
                        "select 'List players'.  On the next screen, tap the delete icon on the status bar.",

                "To end a game simply tap the '...' menu icon on the game screen and select 'End game'.",

                "To move a player to another base, first you need to scroll to the innings/player you want to " +
                        "update, then press the '...' icon on the base you are changing, a popup dialog appears.  In " +
                        "this dialog you can move the player to the next relevant base, a line will be draw from the " +
                        "previous base to the new base, changes are only made when 'Save' is pressed.",

                "Player statistics display all statistics from all games they have played in (and are recorded in " +
                        "the app), from home runs, outs, runs, etc.  To view the statistics from the home screen, " +
                        "open the '|||' menu and select 'List players'.  On the next screen tap the chart button next " +
                        "to the player from the list.  To see the player statistics during a game, press the '...' button " +
                        "next to the player in the roster and select the 'Player statistics' option.",

                "The app can print out a score sheet from the game, simply open the '...' menu and select 'Print'.",

                "To reopen a game it needs to be ended first.  To reopen a game, tap on the '...' menu icon and " +
                        "select 'Reopen game'.",

                "Reordering the roster can only be done before the game starts, once the game is started the " +
                        "roster cannot be reorder.  To reorder the roster, tap on the '...' menu icon and select " +
                        "'Reorder roster'.  A popup dialog appears allowing you to reorder the roster or change captain, " +
                        "simply tap on the up/down buttons to move them up/down the roster.  Changes to the roster " +
                        "are not made until the 'Save' button is tapped.",

                "Scrolling the score sheet can be done at any time, be aware that pressing the '...' menu button " +
                        "on the base will bring up the base change dialog.  You can scroll the score sheet " +
                        "vertically/horizontally by holding your finger on the score sheet and moving in any direction.  You " +
                        "can move the score sheet vertically by holding you finger on the player names area and moving " +
                        "up/down.",

                "Accessings the settings can only be done from the home screen, simply tap the '|||' menu icon " +
                        "and select 'Settings'.  On the popup dialog, fill out the settings, optionally you can add an " +
                        "email signature and a team logo.",

                "When you create a new game, it is not actually started yet.  At this point you can still make " +
                        "changes to the roster.  To start the game, tap on the '...' menu icon and select 'Start game'.",

                "Substituting a player can only be done whilst the game is in progress.  To substitute a " +
                        "player, press the '...' button next to the player in the roster and select the 'Substitute player' " +
                        "option.  A popup dialog appears allowing you to select a player (only players that are not in " +
                        "the roster or are not subs already can be chosen).",

                "To undo a base move, first you need to scroll to the innings/player you want to undo, then press " +
                        "the '...' menu button on the ballpark you want to undo, a popup dialog appears.  On this new " +
                        "dialog the current statistics are displayed, now you can change them to what they are " +
                        "supposed to be, changes are only made when the 'Apply' is pressed.",

                "To undo statistics, first you need to scroll to the innings/player you want to undo, then press " +
                        "the '...' menu buttona on the ballpark you want to undo, a popup dialog appears.  On this new " +
                        "dialog the current statistics are displayed, now you can change them to what they are " +
                        "supposed to be, changes are only made when the 'Apply' is pressed.",

                "To update statictics like BB, RBI, first base or out, you need to scroll to the innings/player you " +
                        "want to update, then press the '...' on the ballpark, a popup dialog window appears that " +
                        "allows you to update the statistics, changes are only made when 'Apply' is pressed.",

                "You can view an old game from the home screen, simply open tap on the game on the main " +
                        "screen.  This will load the game in the same state as it was when it was closed (whether it " +
                        "be not started/in progress/ended).",

                "You can preview a game from the home screen, press the '...' menu button on the game you want to preview, select 'Preview' from the popup menu.",

                "You can share a game result through social media.  This is dependant on what apps you have " +
                        "installed on your device.  When a game has been ended you have the option to share the result, or you can press the '...' menu button on the game screen and select 'Share result'.  Select the social media option from " +
                        "the resulting list and share will send it.",

                "You can email the team roster right from the add/copy game screen, select the email option " +
                        "before saving the game.  You can also email the team roster of a game that has not been started, tap the '...' menu button on the game you want to email the team roster for and select 'E-Mail roster'.  Only players " +
                        "that have had an email address entered and are on the roster will be emailed.",

                "You can edit a game that has not been started yet, tap the '...' menu button on the game on the home screen and select 'Edit game'.  This will load the new/copy game screen with the data pre-populated.",

                "The game statistics can only be view in the game and only when the game as been started or eneded.  While in the game, select the '...' menu button and select 'Statistics'.",

                "Home statistics has a minimal amount of statistics for all the games.  Tap the '|||' menu button on the home screen and select 'Statistics'.",

                "Game events can only be viewed in the game and after the game has been started or eneded.  Tap the '...' menu button on the game screen and select 'Game events'.",

                "The game screen can be made fullscreen to make more bases available on screen.  Tap on the box icon on the status bar while in the game, tap the invert box icon to exit fullscreen.",

                "You can collapse the player list to make more horizontal bases appear but still retain the status bar.  Tap the magenta floating action button on the bottom left corner of the game screen to collapse and expand the player list.",

                "While in the game you can manually change the orientation between landscape and portrait.  This can only be done manually and will not be acheived by rotating the device.  Tap the '...' menu button on the game screen and select 'Landscape' or 'Portrait'."};

        // These lists record each created view so the loop can read back the id of an earlier view
        // to anchor the next one, for example dividers.get(i - 1) for the next title.
        ArrayList<TextView> titlesText = new ArrayList<TextView>();
        ArrayList<TextView> descriptionText = new ArrayList<TextView>();
        ArrayList<TextView> dividers = new ArrayList<TextView>();

        // Container that receives every generated view. Its RelativeLayout BELOW rules depend on
        // each view having a unique id inside it.
        RelativeLayout content = (RelativeLayout) findViewById(R.id.help_content_relativelayout);

        ImageView backImage = (ImageView) findViewById(R.id.help_back_imageview);
        TextView headerText = (TextView) findViewById(R.id.help_title_textview);

        // Runs after setContentView because it looks up the two cards by id, and before any views
        // are generated.
        setMargins();

        // Both typefaces are loaded once from assets and shared by every generated TextView,
        // rather than being created again on each loop pass.
        Typeface robotoRegularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        headerText.setTypeface(robotoMediumTypeface);

        // The back arrow is the only exit wired up in this class; it routes through
        // goBackToHomePage so the progress card appears before the activity closes.
        backImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackToHomePage();
            }
        });

        // Blank spacer at the top of the content with the fixed id help_header_textview. The first
        // title is placed below this id, so removing the spacer or changing its id breaks the
        // anchor for i == 0.
        RelativeLayout.LayoutParams spaceParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, globalVariable.getScaledSize(getResources().getInteger(R.integer.padding_height),this));

        final TextView spaceTextView = new TextView(this);
        spaceTextView.setId(R.id.help_header_textview);
        // Height and minimum height are both set to the same scaled padding_height value used in
        // spaceParams, so the spacer keeps exactly that height.
        spaceTextView.setHeight(globalVariable.getScaledSize(getResources().getInteger(R.integer.padding_height),this));
        spaceTextView.setMinimumHeight(globalVariable.getScaledSize(getResources().getInteger(R.integer.padding_height),this));
        spaceTextView.setText("");
        spaceTextView.setBackgroundColor(getResources().getColor(R.color.body_background));
        spaceParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        spaceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        spaceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        spaceTextView.setLayoutParams(spaceParams);
        content.addView(spaceTextView);

        // Each entry is a title, its description and a divider, each placed below the previous view
        for (int i = 0; i < titles.length; i = i + 1) {
            // The title row has a fixed scaled header_size height rather than WRAP_CONTENT, so a
            // title longer than one line can be clipped instead of growing the row.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, globalVariable.getScaledSize(getResources().getInteger(R.integer.header_size),this));
            // Titles are inset by margin_size on the left and right with no top margin, so each
            // title sits directly on the divider above it.
            relativeParams.setMargins((int) this.getResources().getDimension(R.dimen.margin_size), 0, (int) this.getResources().getDimension(R.dimen.margin_size), 0);
            final TextView titleTextView = new TextView(this);
            titleTextView.setHeight(globalVariable.getScaledSize(getResources().getInteger(R.integer.header_size),this));
            titleTextView.setMinHeight(globalVariable.getScaledSize(getResources().getInteger(R.integer.header_size),this));
            // This id must be set before the description's BELOW rule reads
            // titlesText.get(i).getId() further down.
            titleTextView.setId(6000 + i);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleTextView.setTextColor(getResources().getColor(R.color.header_text_colour));
            // Text size comes from an integer resource interpreted in dip units, not sp, so it
            // does not follow the system font-size setting.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.header_text_size_string));
            titleTextView.setTypeface(robotoRegularTypeface);
            titleTextView.setText(titles[i]);
            titlesText.add(titleTextView);

            // The first title has no previous divider, so it anchors to the top spacer instead.
            // Every later title anchors to the divider from the previous pass, which always exists
            // because both branches below add one to dividers.
            if (i == 0)
                relativeParams.addRule(RelativeLayout.BELOW, spaceTextView.getId());
            else
                relativeParams.addRule(RelativeLayout.BELOW, dividers.get(i - 1).getId());

            // ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT together stretch the view across the
            // container width, which overrides the WRAP_CONTENT width given in the params.
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            titleTextView.setLayoutParams(relativeParams);
            content.addView(titleTextView);

            // Descriptions wrap their content in both directions, so long help text grows the row
            // vertically and pushes every later view down through the BELOW chain.
            relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The margin_size top margin separates the description from its title, and the side
            // margins match the title's inset.
            relativeParams.setMargins((int) this.getResources().getDimension(R.dimen.margin_size), (int) this.getResources().getDimension(R.dimen.margin_size), (int) this.getResources().getDimension(R.dimen.margin_size), 0);
            final TextView descriptionTextView = new TextView(this);
            // The description id must be assigned before the divider on this pass reads
            // descriptionText.get(i).getId().
            descriptionTextView.setId(5000 + i);
            descriptionTextView.setTextColor(getResources().getColor(R.color.tile_text_colour));
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
            descriptionTextView.setTypeface(robotoRegularTypeface);
            descriptionTextView.setText(text[i]);
            descriptionText.add(descriptionTextView);

            relativeParams.addRule(RelativeLayout.BELOW, titlesText.get(i).getId());
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            descriptionTextView.setLayoutParams(relativeParams);
            content.addView(descriptionTextView);

            // Every entry except the last gets a visible divider. Both branches still add a view
            // with id 4000 + i, so the id sequence and the dividers list stay aligned with i.
            if (i < (titles.length - 1)) {
                // The divider has zero side margins, unlike the text views, so it spans the full
                // container width. Its height comes from the divider dimension.
                relativeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, (int)this.getResources().getDimension(R.dimen.divider));
                relativeParams.setMargins(0, (int) this.getResources().getDimension(R.dimen.margin_size), 0, 0);
                final TextView dividerTextView = new TextView(this);
                dividerTextView.setId(4000 + i);
                // Height and minimum height repeat the divider dimension so the empty TextView
                // keeps exactly that height and does not size itself from its blank text.
                dividerTextView.setHeight((int) this.getResources().getDimension(R.dimen.divider));
                dividerTextView.setMinimumHeight((int) this.getResources().getDimension(R.dimen.divider));
                dividerTextView.setText("");
                dividerTextView.setBackgroundColor(getResources().getColor(R.color.divider));
                dividers.add(dividerTextView);

                relativeParams.addRule(RelativeLayout.BELOW, descriptionText.get(i).getId());
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                dividerTextView.setLayoutParams(relativeParams);
                content.addView(dividerTextView);
            } else {
                // The last entry gets a 0 by 0 view with no colour, so no rule is drawn after the
                // final description. It keeps the same BELOW chain and top margin as the other
                // dividers.
                relativeParams = new RelativeLayout.LayoutParams(0, 0);
                relativeParams.setMargins(0, (int) this.getResources().getDimension(R.dimen.margin_size), 0, 0);
                final TextView dividerTextView = new TextView(this);
                dividerTextView.setId(4000 + i);
                dividerTextView.setHeight(0);
                dividerTextView.setMinimumHeight(0);
                dividers.add(dividerTextView);

                relativeParams.addRule(RelativeLayout.BELOW, descriptionText.get(i).getId());
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                dividerTextView.setLayoutParams(relativeParams);
                content.addView(dividerTextView);
            }
        }
        return;
    }

    /**
     * Shows or hides the two cover views that sit over the content and the title bar. Passing true
     * hides them so the screen can be used, and passing false shows them over everything. The
     * Boolean is unboxed by the == true comparison, so a null argument throws
     * NullPointerException.
     */
    public void enableDisableContent(Boolean enableDisable) {
        TextView coverTextView = (TextView) findViewById(R.id.content_cover);
        TextView coverTopTextView = (TextView) findViewById(R.id.title_cover);

        if (enableDisable == true) {
            coverTextView.setVisibility(View.INVISIBLE);
            coverTopTextView.setVisibility(View.INVISIBLE);
        }
        else {
            coverTextView.setVisibility(View.VISIBLE);
            coverTopTextView.setVisibility(View.VISIBLE);
        }

        return;
    }

    /**
     * Shows textToDisplay in a progress card. It first raises the covers, then empties the card
     * with removeAllViews before adding a freshly inflated progress_layout, so repeated calls
     * never stack more than one progress view.
     */
    public void progressDialog(String textToDisplay) {
        enableDisableContent(false);
        CardView help_messages_container_relativelayout = (CardView) findViewById(R.id.help_messages_container_relativelayout);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with a null parent, so root layout params declared in
        // progress_layout are not applied when it is added to the card.
        View progressLayout = inflater.inflate(R.layout.progress_layout, null);
        help_messages_container_relativelayout.removeAllViews();
        help_messages_container_relativelayout.addView(progressLayout);

        // This lookup only works after the inflated layout has been added to the card, because
        // findViewById searches the activity's view hierarchy, not the detached inflated view.
        TextView m_ContentTextView = (TextView) findViewById(R.id.progress_content_textview);
        Typeface robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        m_ContentTextView.setTypeface(robotoTypeface);
        m_ContentTextView.setText(textToDisplay);

        help_messages_container_relativelayout.setVisibility(View.VISIBLE);
        return;
    }

    /**
     * Reverses progressDialog in the opposite order: it lowers the covers, hides the card, then
     * removes the progress layout, so a later progressDialog call starts from an empty card.
     */
    public void stopProgressDialog() {
        enableDisableContent(true);

        CardView help_messages_container_relativelayout = (CardView) findViewById(R.id.help_messages_container_relativelayout);
        help_messages_container_relativelayout.setVisibility(View.INVISIBLE);
        help_messages_container_relativelayout.removeAllViews();

        return;
    }

    /**
     * Shows the "Returning" progress card, then finishes the activity with result code 1 and an
     * empty Intent for the caller's onActivityResult. The Handler is created on the thread running
     * the click listener, so the Runnable runs there after 100 ms. The delay lets the progress
     * card be laid out and drawn before finish() tears the screen down.
     */
    public void goBackToHomePage() {
        progressDialog("Returning\n\nPlease wait ...");
        final Handler homePageHandler = new Handler();
        homePageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                setResult(1, i);
                finish();
            }
        }, 100);
    }

    /**
     * Only on devices below Lollipop, it passes each card to GlobalClass.setLayoutParams with the
     * layout type "relative" and an elevation dimension: dialog_elevation for the message card and
     * appbar_elevation for the title card. On Lollipop and later it does nothing. It must run
     * after setContentView, because both cards are found by id.
     */
    public void setMargins() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            CardView help_title_cardview = (CardView) findViewById(R.id.help_title_cardview);
            CardView help_messages_container_relativelayout = (CardView) findViewById(R.id.help_messages_container_relativelayout);
            globalVariable.setLayoutParams(true, "relative", help_messages_container_relativelayout, (int) this.getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", help_title_cardview, (int) this.getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
        return;
    }
}
