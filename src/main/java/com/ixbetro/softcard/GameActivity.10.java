package com.ixbetro.softcard;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {

    public void closeBaseSpinnerMenu(int local_spinner_value_int, String local_source_string) {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass) getApplicationContext();
        // Stays true until the animation end handler clears it, so other code can tell the menu is
        // still moving.
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        // Closing slides the card down by its own height (e.g. 0 to 300 px for a 300 px card). The
        // -height bottom margin applied when the animation ends then keeps it below the visible
        // edge.
        slideBaseSpinnerMenuIn(c.getLayoutParams().height, 0, -c.getLayoutParams().height, "close menu", local_spinner_value_int, local_source_string);

    }

    public void openBaseSpinnerMenu() {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
        ListView list = (ListView) findViewById(R.id.game_spinner_list_listview);

        GlobalClass global = (GlobalClass) getApplicationContext();

        // False shows the cover views over the content, so only the spinner list takes input while
        // it is open.
        enableDisableContent(false);
        list.setVisibility(View.VISIBLE);
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("base");

        // Opening slides up by the height and ends with a zero margin, leaving the card fully
        // shown. The -1 value means the end handler changes no text and keeps the list visible.
        slideBaseSpinnerMenuIn(-c.getLayoutParams().height, 0, 0, "open menu", -1, "");
    }

    public void slideBaseSpinnerMenuIn(int toYDelta, int fromYDelta, final int passed_margin_x_int, final String local_action_string, final int local_spinner_value_int, final String local_source_string) {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

        // The translation is temporary. When it ends the view returns to its layout position, and
        // the margin set in onAnimationEnd is what actually moves it.
        TranslateAnimation animate = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animate.setDuration(333);
        animate.setFillEnabled(true);
        animate.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

                CardView cv = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
                ListView list = (ListView) findViewById(R.id.game_spinner_list_listview);
                TextView base_value_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
                TextView rbi_value_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
                TextView out_value_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
                TextView strikes_value_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
                TextView balls_value_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);

                GlobalClass global = (GlobalClass) getApplicationContext();

                // Set bottom margin (to signify new position)
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) cv.getLayoutParams();
                p.setMargins(0, 0, 0, passed_margin_x_int);
                cv.setLayoutParams(p);

                // Set elevation
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    global.setLayoutParams(true, "relative", cv, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // Only a close with a real choice updates a value. A value with no matching case
                // below leaves that field's text unchanged.
                if (local_action_string.equalsIgnoreCase("close menu") && local_spinner_value_int != -1) { // closing menu + have new value

                    list.setVisibility(View.INVISIBLE);

                    // Sources are matched ignoring case. A source that matches none of them still
                    // hides the list and clears its adapter.
                    if (local_source_string.equalsIgnoreCase("base")) {

                        if (local_spinner_value_int == 0) {
                            base_value_textview.setText("AB");
                        } else if (local_spinner_value_int == 1) {
                            base_value_textview.setText("1B");
                        } else if (local_spinner_value_int == 2) {
                            base_value_textview.setText("2B");
                        } else if (local_spinner_value_int == 3) {
                            base_value_textview.setText("3B");
                        } else if (local_spinner_value_int == 4) {
                            base_value_textview.setText("HR");
                        }

                    } else if (local_source_string.equalsIgnoreCase("rbi")) {

                        // For rbi, balls and strike, the index itself is the displayed count.
                        rbi_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("balls")) {

                        balls_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("strike")) {

                        strikes_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("out")) {

                        if (local_spinner_value_int == 0) {
                            out_value_textview.setText("Not out");
                        } else if (local_spinner_value_int == 1) {
                            out_value_textview.setText("Out at 1st");
                        } else if (local_spinner_value_int == 2) {
                            out_value_textview.setText("Out at 2nd");
                        } else if (local_spinner_value_int == 3) {
                            out_value_textview.setText("Out at 3rd");
                        } else if (local_spinner_value_int == 4) {
                            out_value_textview.setText("Out at 4th");
                        } else if (local_spinner_value_int == 5) {
                            out_value_textview.setText("Caught");
                        } else if (local_spinner_value_int == 6) {
                            out_value_textview.setText("Strike out");
                        } else if (local_spinner_value_int == 7) {
                            out_value_textview.setText("Run out");
                        }

                        // Update canvas view
                        BallParkCanvasView cv2 = (BallParkCanvasView) findViewById(R.id.base_info_canvas_view);

                        // Any non-zero value counts as out, including values with no label above.
                        // The canvas is then invalidated so it redraws with the new flag.
                        if (local_spinner_value_int == 0) {
                            global.setOutBoolean(false);
                        } else {
                            global.setOutBoolean(true);
                        }
                        cv2.invalidate();

                    }

                    // The adapter is dropped on every close, so the next opening must supply a new
                    // one.
                    list.setAdapter(null);

                } else if (local_action_string.equalsIgnoreCase("close menu") && local_spinner_value_int == -1) { // Closing menu + no new value

                    list.setVisibility(View.INVISIBLE);
                    list.setAdapter(null);

                }

                // Cleared last, after the layout and text changes, so the menu never reads as idle
                // part-way through.
                global.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        c.startAnimation(animate);

    }

    /**
     * True hides the covers and lets the content be used. False shows them and blocks it.
     */
    public void enableDisableContent(Boolean boolean_key) {
        TextView game_content_cover_textview = (TextView) findViewById(R.id.game_content_cover);
        TextView game_base_content_cover_textview = (TextView) findViewById(R.id.base_content_cover);
        TextView game_title_content_cover_textview = (TextView) findViewById(R.id.title_content_cover);
        TextView game_base_cover_textview = (TextView) findViewById(R.id.game_base_cover_textview);

        if (boolean_key == true) {

            game_content_cover_textview.setVisibility(View.INVISIBLE);
            game_base_content_cover_textview.setVisibility(View.INVISIBLE);
            game_title_content_cover_textview.setVisibility(View.INVISIBLE);
            // This cover may be absent from the current layout, so a null lookup is skipped rather
            // than dereferenced.
            if (game_base_cover_textview != null) {
                game_base_cover_textview.setVisibility(View.INVISIBLE);
            }

        } else {

            game_content_cover_textview.setVisibility(View.VISIBLE);
            game_base_content_cover_textview.setVisibility(View.VISIBLE);
            game_title_content_cover_textview.setVisibility(View.VISIBLE);
            if (game_base_cover_textview != null) {
                game_base_cover_textview.setVisibility(View.VISIBLE);
            }

        }
    }

}
