package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game screen. Its list of saved games slides in, and picking one reloads the whole board from
 * that game's files.
 */
public class GameActivity extends Activity {

    /**
     * The list is null while the game list is closed. When built it holds, per team, a HEADER row,
     * its game rows (with SETTINGS and FILENAME), or one EMPTY "No games" row.
     */
    ArrayList<HashMap<String, String>> game_list_arraylist = null;

    /**
     * Slides the game list horizontally from x0Int to x1Int over 333 ms, then fixes its left
     * margin at margin_x_int. "open menu" also builds the list; any other option closes it.
     */
    public void slideGameListMenuIn(int x0Int, int x1Int, final int margin_x_int, final String menu_option_string, final int menu_index_int)  {
        CardView game_list_container_relativelayout = (CardView)findViewById(R.id.game_list_container_relativelayout);
        final GridView game_list_menu_listview = (GridView)findViewById(R.id.game_list_menu_listview);
        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        TranslateAnimation animate = new TranslateAnimation(x0Int, x1Int, 0, 0);
        animate.setDuration(333);
        // The position after the slide comes from the margin set in onAnimationEnd, not from the
        // animation. A TranslateAnimation moves only the drawn image, not the layout.
        animate.setFillEnabled(true);

        animate.setAnimationListener(new Animation.AnimationListener()  {
            @Override
            public void onAnimationEnd(Animation arg0) {
                final GridView game_list_menu_listview = (GridView)findViewById(R.id.game_list_menu_listview);
                CardView game_list_container_relativelayout = (CardView)findViewById(R.id.game_list_container_relativelayout);
                GlobalClass global_variable = (GlobalClass) getApplicationContext();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) game_list_container_relativelayout.getLayoutParams();
                layoutParams.setMargins(margin_x_int, 0, 0, 0);
                game_list_container_relativelayout.setLayoutParams(layoutParams);

                if (Build.VERSION.SDK_INT < 21) {
                    global_variable.setLayoutParams(true, "relative", game_list_container_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // Any option other than "open menu" means the grid is closing.
                if (!menu_option_string.equalsIgnoreCase("open menu"))  {
                    enableDisableContent(true);

                    game_list_menu_listview.setVisibility(View.INVISIBLE);


                    // An empty option closes the grid without a prompt. Any other option asks for
                    // confirmation before changing the game.
                    if (!menu_option_string.equalsIgnoreCase("")  &&  !menu_option_string.equalsIgnoreCase("open menu"))  {
                        CardView game_messages_container_relativelayout = (CardView) findViewById(R.id.game_messages_container_relativelayout);

                        View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
                        // The old content is removed before the new layout is added. This lets the
                        // Activity-wide findViewById calls below resolve to this copy of the
                        // yes/no buttons.
                        game_messages_container_relativelayout.removeAllViews();
                        game_messages_container_relativelayout.addView(two_button_layout);

                        TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
                        TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
                        TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                        Typeface typeface_bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

                        two_button_yes_button_textview.setTypeface(typeface_bold);
                        two_button_no_button_textview.setTypeface(typeface_bold);
                        two_button_content_textview.setTypeface(typeface);

                        two_button_content_textview.setText("Change game");
                        two_button_yes_button_textview.setText("CHANGE");
                        two_button_no_button_textview.setText("CANCEL");

                        two_button_no_button_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CANCEL discards the game list without loading anything.
                                game_list_arraylist.clear();
                                game_list_arraylist = null;
                                closeProgressDialog();
                            }

                        });

                        two_button_yes_button_textview.setOnClickListener(new View.OnClickListener()  {
                            @Override
                            public void onClick(View v)  {
                                closeProgressDialog();
                                progressDialog("Changing game\n\nPlease wait ...");

                                // The Handler is created on the UI thread, so the reload below
                                // also runs on that thread. The 100 ms delay gives the "Changing
                                // game" dialog a chance to draw before the reload blocks it.
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    public void run() {
                                        GlobalClass global_variable = (GlobalClass) getApplicationContext();

                                        TextView game_home_score_button = (TextView)findViewById(R.id.game_home_score_button);
                                        TextView game_away_score_button = (TextView)findViewById(R.id.game_away_score_button);
                                        TextView game_innings_textview = (TextView)findViewById(R.id.game_innings_textview);
                                        TextView game_status_textview = (TextView)findViewById(R.id.game_status_textview);
                                        TextView game_home_team_textview = (TextView)findViewById(R.id.game_home_team_textview);
                                        TextView game_away_team_textview = (TextView)findViewById(R.id.game_away_team_textview);

                                        // Old game data and innings are cleared before the chosen
                                        // team's settings and game files are read. The same
                                        // filename feeds both reads and the write-back.
                                        global_variable.removeAllFromGameDataArray();
                                        global_variable.clearInningsArray();
                                        // menu_index_int must point at a game row. Header and "No
                                        // games" rows carry no SETTINGS or FILENAME. The list must
                                        // still be non-null when this runs, because it is dropped
                                        // only at the end of this runnable or on CANCEL.
                                        global_variable.setSettingsFile(game_list_arraylist.get(menu_index_int).get("SETTINGS"));
                                        global_variable.readSettingsIntoSettingsArray();

                                        String filename = game_list_arraylist.get(menu_index_int).get("FILENAME");
                                        global_variable.setGameFilename(filename);
                                        global_variable.readGameInfoFile(filename);
                                        global_variable.readGameDataFile(filename);

                                        global_variable.writeGameInfoToFile(filename);
                                        global_variable.removeSnapshotFile();

                                        HashMap<String,String> temp_innings_array_hashmap = new HashMap<String, String>();
                                        // These are the maps held by global_variable after the
                                        // reads above, so they describe the newly chosen game.
                                        temp_innings_array_hashmap = global_variable.getInningsArray();

                                        HashMap<String,String> temp_game_info_hashmap = new HashMap<String, String>();
                                        temp_game_info_hashmap = global_variable.getGameInfoArray();

                                        // The loop covers 12 innings columns and 12 batting slots.
                                        // GAME_PLAYER1..12 are the starters and GAME_PLAYER13..24
                                        // are their subs, so slot i's sub is GAME_PLAYER(i+12).
                                        for (int i=1; i<13; i++)  {
                                            // View IDs are looked up by name, for example
                                            // "game_innings_3" or "game_players_sub_3". The layout
                                            // must define all seven names for every i from 1 to
                                            // 12, spelled exactly as here ("opposision" included).
                                            // A missing name gives 0 and a null view.
                                            int game_innings_int = getResources().getIdentifier("game_innings_" + String.valueOf(i), "id", getPackageName());
                                            int game_opposision_score_int = getResources().getIdentifier("game_opposision_score_" + String.valueOf(i), "id", getPackageName());
                                            int game_innings_score_int = getResources().getIdentifier("game_innings_score_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_name_int = getResources().getIdentifier("game_players_name_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_photo_int = getResources().getIdentifier("game_players_photo_text_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_noName_int = getResources().getIdentifier("game_players_sub_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_captain_int = getResources().getIdentifier("game_players_captain_text_" + String.valueOf(i), "id", getPackageName());

                                            TextView game_opposision_score_textview = (TextView)findViewById(game_opposision_score_int);
                                            TextView game_innings_number_textview = (TextView)findViewById(game_innings_int);
                                            TextView game_innings_score_textview = (TextView)findViewById(game_innings_score_int);
                                            TextView game_players_name_textview = (TextView)findViewById(game_players_name_int);
                                            TextView game_players_photo_textview = (TextView)findViewById(game_players_photo_int);
                                            TextView game_players_noName_textview = (TextView)findViewById(game_players_noName_int);
                                            TextView game_players_captain_textview = (TextView)findViewById(game_players_captain_int);

                                            // Cells are disabled when the game is ENDED or NOT
                                            // STARTED and enabled when IN PROGRESS. Any other
                                            // GAME_END value leaves colours and enabled state as
                                            // they were.
                                            if (global_variable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")  ||  temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("NOT STARTED"))  {
                                                game_innings_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_opposision_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_innings_number_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_opposision_score_textview.setEnabled(false);
                                                game_innings_number_textview.setEnabled(false);
                                            }
                                            else if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("IN PROGRESS"))  {
                                                game_innings_score_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_opposision_score_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_innings_number_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_opposision_score_textview.setEnabled(true);
                                                game_innings_number_textview.setEnabled(true);
                                            }

                                            // INNINGS_OPPONENTS_SCORE, INNINGS and INNINGS_SCORE
                                            // must all exist for keys 1..12. A missing key makes
                                            // toString() throw.
                                            game_opposision_score_textview.setText(temp_innings_array_hashmap.get("INNINGS_OPPONENTS_SCORE" + String.valueOf(i)).toString());
                                            // An innings of "" or "0" shows "-". Otherwise it
                                            // shows, for example, "Innings 3".
                                            if (!temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString().equalsIgnoreCase("")  &&  !temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString().equalsIgnoreCase("0"))  {
                                                game_innings_number_textview.setText("Innings " + temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString());
                                            }
                                            else  {
                                                game_innings_number_textview.setText("-");
                                            }

                                            game_innings_score_textview.setText(temp_innings_array_hashmap.get("INNINGS_SCORE" + String.valueOf(i)).toString());

                                            // Player names, photos and subs are refreshed only
                                            // while the label list is expanded. Otherwise those
                                            // views keep their old content.
                                            if (global_variable.getLabelListExpanded())  {
                                                if (!global_variable.getFullscreen())  {
                                                    // The captain badge is hidden when both the starter
                                                    // and the sub of this slot are empty.
                                                    if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString().equalsIgnoreCase("")  &&  temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString().equalsIgnoreCase(""))  {
                                                        game_players_captain_textview.setVisibility(View.INVISIBLE);
                                                    }
                                                    else  {
                                                        // The badge shows only when GAME_CAPTAIN equals the
                                                        // starter's name in slot i, ignoring case.
                                                        if (global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString())  ||  global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString()))  {
                                                            game_players_captain_textview.setVisibility(View.VISIBLE);
                                                        }
                                                        else  {
                                                            game_players_captain_textview.setVisibility(View.INVISIBLE);
                                                        }
                                                    }

                                                    game_players_name_textview.setText(String.valueOf(i) + ". " + temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString());
                                                }
                                                else  {
                                                    // Fullscreen shows initials only
                                                    if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).equalsIgnoreCase("")) {
                                                        String full_name = temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i));
                                                        String[] name_split = full_name.split(" ");
                                                        // Initials come from the first and last
                                                        // space-separated words. For example, "John Paul
                                                        // Smith" becomes "3. \nJ S" and the single word
                                                        // "Cher" becomes "3. \nC C".
                                                        game_players_name_textview.setText(String.valueOf(i) + ". \n" + name_split[0].toUpperCase().charAt(0) + " " + name_split[name_split.length -1].toUpperCase().charAt(0));
                                                    } else {
                                                        game_players_name_textview.setText(String.valueOf(i) + ".");
                                                    }
                                                }



                                                boolean no_photo = true;
                                                for (int j=0; j<global_variable.getPlayersArraySize(); j++)  {
                                                    HashMap<String,String> temp_players_array_hashmap = new HashMap<String, String>();
                                                    no_photo = true;

                                                    temp_players_array_hashmap = global_variable.getPlayerArray(j);

                                                    // A roster entry matches when "PLAYER_FORENAME
                                                    // PLAYER_SURNAME", with one space, equals the slot
                                                    // name ignoring case. The first match wins.
                                                    // PLAYER_ROTATION must parse as an int.
                                                    if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString().equalsIgnoreCase(temp_players_array_hashmap.get("PLAYER_FORENAME") + " " + temp_players_array_hashmap.get("PLAYER_SURNAME")))  {
                                                        no_photo = false;
                                                        // setBackground exists only from API 16
                                                        // (JELLY_BEAN). Older devices use
                                                        // setBackgroundDrawable.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            BitmapDrawable dr = new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString())));
                                                            game_players_photo_textview.setBackground(dr);
                                                        } else {
                                                            game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                        }
                                                        break;
                                                    }
                                                }
                                                // With no roster match, processBitmap is called with
                                                // empty photo and name to draw the fallback image.
                                                if (no_photo)  {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                    } else {
                                                        game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                    }
                                                }

                                                if (!global_variable.getFullscreen())  {
                                                    game_players_noName_textview.setText("Sub. " + temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString());
                                                }
                                                else  {
                                                    if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).equalsIgnoreCase("")) {
                                                        String full_name = temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12));
                                                        String[] name_split = full_name.split(" ");
                                                        game_players_noName_textview.setText("Sub. \n" + name_split[0].toUpperCase().charAt(0) + " " + name_split[name_split.length -1].toUpperCase().charAt(0));
                                                    } else {
                                                        game_players_noName_textview.setText("Sub.");
                                                    }
                                                }

                                                // When a sub is set, the sub's photo is drawn onto
                                                // the same photo view and replaces the starter's
                                                // photo.
                                                if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).equalsIgnoreCase(""))  {
                                                    boolean no_photo_sub = true;
                                                    for (int l=0; l<global_variable.getPlayersArraySize(); l++)  {
                                                        HashMap<String,String> temp_players_array_hashmap = new HashMap<String, String>();
                                                        no_photo_sub = true;

                                                        temp_players_array_hashmap = global_variable.getPlayerArray(l);

                                                        if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString().equalsIgnoreCase(temp_players_array_hashmap.get("PLAYER_FORENAME") + " " + temp_players_array_hashmap.get("PLAYER_SURNAME")))  {
                                                            no_photo_sub = false;
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                            } else {
                                                                game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    if (no_photo_sub)  {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                        } else {
                                                            game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                        }
                                                    }
                                                }
                                            }
                                        }



                                        // Rebuild the 144 ball parks: 12 batting slots per innings, the sub replacing the player when set
                                        int batting_order_index_int = 1;
                                        int innings_index_int = 1;
                                        // 144 ball parks are 12 innings of 12 batting slots,
                                        // stored 0-based at h-1 and numbered 1-based in
                                        // BALLPARK_INDEX. After every 12th entry the innings goes
                                        // up by one and the slot returns to 1. For example, h=12
                                        // is innings 1 slot 12, h=13 is innings 2 slot 1 and h=25
                                        // is innings 3 slot 1. At h=144 the innings reaches 13,
                                        // but the loop ends there.
                                        for (int h=1; h<145; h++)  {
                                            HashMap<String,String> temp_ball_parks_array_hashmap = new HashMap<String, String>();
                                            // A slot points at its sub (slot + 12) whenever
                                            // GAME_PLAYER(slot+12) is non-empty. For example, slot
                                            // 4 with a sub becomes player index 16.
                                            if (global_variable.getGameInfoFieldFromArray("GAME_PLAYER" + String.valueOf(batting_order_index_int + 12)).equalsIgnoreCase(""))  {
                                                temp_ball_parks_array_hashmap.put("BALLPARK_PLAYER_INDEX", String.valueOf(batting_order_index_int));
                                            }
                                            else  {
                                                temp_ball_parks_array_hashmap.put("BALLPARK_PLAYER_INDEX", String.valueOf(batting_order_index_int + 12));
                                            }
                                            temp_ball_parks_array_hashmap.put("BALLPARK_INNINGS_INDEX", String.valueOf(innings_index_int));
                                            temp_ball_parks_array_hashmap.put("BALLPARK_INDEX", String.valueOf(h));

                                            global_variable.changeBallPark(h-1, temp_ball_parks_array_hashmap);

                                            batting_order_index_int++;

                                            if (h == 12)  {
                                                innings_index_int++;
                                                batting_order_index_int = 1;
                                            }
                                            else  {
                                                if (h == 24)  {
                                                    innings_index_int++;
                                                    batting_order_index_int = 1;
                                                }
                                                else  {
                                                    if (h == 36)  {
                                                        innings_index_int++;
                                                        batting_order_index_int = 1;
                                                    }
                                                    else   {
                                                        if (h == 48)  {
                                                            innings_index_int++;
                                                            batting_order_index_int = 1;
                                                        }
                                                        else  {
                                                            if (h == 60)  {
                                                                innings_index_int++;
                                                                batting_order_index_int = 1;
                                                            }
                                                            else  {
                                                                if (h == 72)  {
                                                                    innings_index_int++;
                                                                    batting_order_index_int = 1;
                                                                }
                                                                else  {
                                                                    if (h == 84)  {
                                                                        innings_index_int++;
                                                                        batting_order_index_int = 1;
                                                                    }
                                                                    else  {
                                                                        if (h == 96)  {
                                                                            innings_index_int++;
                                                                            batting_order_index_int = 1;
                                                                        }
                                                                        else  {
                                                                            if (h == 108)  {
                                                                                innings_index_int++;
                                                                                batting_order_index_int = 1;
                                                                            }
                                                                            else  {
                                                                                if (h == 120)  {
                                                                                    innings_index_int++;
                                                                                    batting_order_index_int = 1;
                                                                                }
                                                                                else  {
                                                                                    if (h == 132)  {
                                                                                        innings_index_int++;
                                                                                        batting_order_index_int = 1;
                                                                                    }
                                                                                    else  {
                                                                                        if (h == 144)  {
                                                                                            innings_index_int++;
                                                                                            batting_order_index_int = 1;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }



                                        // Only the three known GAME_END values change the status
                                        // text. Any other value leaves it unchanged.
                                        if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("NOT STARTED"))  {
                                            game_status_textview.setText("Created");
                                        }
                                        else  {
                                            if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("IN PROGRESS"))  {
                                                game_status_textview.setText("In play");
                                            }
                                            else  {
                                                if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("ENDED"))  {
                                                    game_status_textview.setText("Ended");
                                                }
                                            }
                                        }
                                        // These run after every ball-park entry has been
                                        // rewritten.
                                        buildBallParks();
                                        updateBasePreview();

                                        // When this value is "Home", the game's own team name and
                                        // GAME_TEAM_SCORE fill the home-side views. Any other
                                        // value swaps the sides.
                                        if (temp_game_info_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home"))  {
                                            game_home_team_textview.setText(temp_game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString());
                                            game_away_team_textview.setText(temp_game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
                                            // Scores must parse as ints. Anything at or above 100
                                            // is shown as "99", for example 123 becomes "99".
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)  {
                                                game_home_score_button.setText(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString());
                                            }
                                            else  {
                                                game_home_score_button.setText("99");
                                            }
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)  {
                                                game_away_score_button.setText(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
                                            }
                                            else  {
                                                game_away_score_button.setText("99");
                                            }

                                            if (global_variable.getFullscreen())  {
                                                // In fullscreen the innings label shows the two
                                                // capped scores, for example "12 - 7".
                                                game_innings_textview.setText(((Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString() : "99")) + " - " + ((Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString() : "99")));
                                            }
                                        }
                                        else  {
                                            game_home_team_textview.setText(temp_game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
                                            game_away_team_textview.setText(temp_game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString());
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)  {
                                                game_away_score_button.setText(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString());
                                            }
                                            else  {
                                                game_away_score_button.setText("99");
                                            }
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)  {
                                                game_home_score_button.setText(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
                                            }
                                            else  {
                                                game_home_score_button.setText("99");
                                            }

                                            if (global_variable.getFullscreen())  {
                                                game_innings_textview.setText(((Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString() : "99")) + " - " + ((Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString() : "99")));
                                            }
                                        }

                                        closeProgressDialog();
                                        enableDisableContent(true);
                                        // The list is dropped only after a successful reload. If
                                        // anything above throws, the progress dialog and the list
                                        // stay as they are.
                                        game_list_arraylist.clear();
                                        game_list_arraylist = null;
                                    }
                                };

                                handler.postDelayed(r, 100);



                            }
                        });

                        enableDisableContent(false);
                        game_messages_container_relativelayout.setVisibility(View.VISIBLE);
                    }
                }
                // This runs at the end of every slide, opening or closing, so the grid is usable
                // again and the motion flag is cleared.
                game_list_menu_listview.setEnabled(true);
                global_variable.setMenuInMotionBoolean(false);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        // The list below is built synchronously right after the slide starts, on the same thread.
        // That means the adapter is set before onAnimationEnd can run.
        game_list_container_relativelayout.startAnimation(animate);

        if (menu_option_string.equalsIgnoreCase("open menu"))  {
            game_list_arraylist = new ArrayList<HashMap<String, String>>();

            ArrayList<HashMap<String, String>> teams_list_temp_arraylist = new ArrayList<HashMap<String, String>>();

            final File teams_file = new File(getFilesDir().getPath() + "/teams.dat");
            if (teams_file.exists())  {
                try {
                    InputStream teams_inputStream = openFileInput(teams_file.getName().toString());

                    if (teams_inputStream != null) {
                        InputStreamReader teams_inputStreamReader = new InputStreamReader(teams_inputStream);
                        BufferedReader teams_bufferedReader = new BufferedReader(teams_inputStreamReader);

                        String teams_receiveString = "";
                        HashMap<String, String> temp_hashmap = null;
                        boolean game_info_hm_set = false;

                        // teams.dat is read as pairs of lines, "<TEAM_NAME>x" followed by
                        // "<TEAM_SETTINGS>y". The value is everything after the first '>', for
                        // example "<TEAM_NAME>Reds" gives "Reds". A settings line with no pending
                        // name is ignored. A second name before any settings line replaces the
                        // pending one.
                        outerloop2: while ((teams_receiveString = teams_bufferedReader.readLine()) != null) {
                            if (teams_receiveString.startsWith("<TEAM_NAME>")) {
                                temp_hashmap = new HashMap<String, String>();

                                temp_hashmap.put("TEAM_NAME", teams_receiveString.substring(teams_receiveString.indexOf(">") + 1, teams_receiveString.length()));
                                game_info_hm_set = true;
                            } else {
                                if (teams_receiveString.startsWith("<TEAM_SETTINGS>")) {
                                    if (game_info_hm_set) {
                                        temp_hashmap.put("TEAM_SETTINGS", teams_receiveString.substring(teams_receiveString.indexOf(">") + 1, teams_receiveString.length()));

                                        teams_list_temp_arraylist.add(temp_hashmap);

                                        game_info_hm_set = false;

                                        continue outerloop2;
                                    }
                                }
                            }
                        }

                        teams_inputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    // Read errors are only shown as a toast. Teams read before the error stay in
                    // the list.
                    Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                    Toast.makeText(getApplicationContext(), "Error: " + t, Toast.LENGTH_LONG).show();
                }
            }



            // For every team a header row is added, then every file in the app's files directory
            // is scanned again. The cost therefore grows with teams × files.
            for (int i=0; i<teams_list_temp_arraylist.size(); i++)  {
                HashMap<String,String> temp_hashmap = new HashMap<String, String>();
                temp_hashmap.put("HOME_TEAM", teams_list_temp_arraylist.get(i).get("TEAM_NAME").toString());
                temp_hashmap.put("HEADER", "true");
                temp_hashmap.put("EMPTY", "false");
                game_list_arraylist.add(temp_hashmap);

                //loop through all files
                int files_matched_counter = 0;
                final File folder = new File(getFilesDir().getPath() + "/");
                final File[] files = folder.listFiles();

                if (files != null) {   //check that there are files in the folder
                    for (final File entry : files) {

                        // The name only has to contain ".gid", so for example "a.gid.bak" is also
                        // read.
                        if (entry.getName().contains(".gid"))
                        {
                            try  {
                                InputStream inputStream = openFileInput(entry.getName().toString());

                                if ( inputStream != null ) {
                                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                    String receiveString = "";
                                    // A fresh map for this file. The header map was already added
                                    // to the list.
                                    temp_hashmap = new HashMap<String, String>();
                                    int game_matched_int = 0;

                                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                                        // Tags may appear anywhere in a line. The value is
                                        // whatever follows the first '>'. Keys read before the
                                        // home-team line are thrown away if the team does not
                                        // match.
                                        if (receiveString.contains("<OPPOSING_TEAM_NAME>"))  {
                                            temp_hashmap.put("OPPOSITION_TEAM", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                        }
                                        else  {
                                            if (receiveString.contains("<HOME_TEAM_NAME>"))  {
                                                // The file counts for this team only when its home
                                                // team name equals the team's name, ignoring case.
                                                if (teams_list_temp_arraylist.get(i).get("TEAM_NAME").toString().equalsIgnoreCase(receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length())))  {
                                                    temp_hashmap.put("HOME_TEAM", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                    temp_hashmap.put("HEADER", "false");
                                                    temp_hashmap.put("EMPTY", "false");
                                                    temp_hashmap.put("SETTINGS", teams_list_temp_arraylist.get(i).get("TEAM_SETTINGS").toString());
                                                    game_matched_int = 1;
                                                }
                                                else  {
                                                    // Game of another team: stop reading this file
                                                    break;
                                                }
                                            }
                                            else  {
                                                if (receiveString.contains("<FILENAME>"))  {
                                                    temp_hashmap.put("FILENAME", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));

                                                    // The game currently open is left out of the list
                                                    if (temp_hashmap.get("FILENAME").toString().equalsIgnoreCase(global_variable.getGameFilename()))  {
                                                        // HOME_TEAM must already be set here, so game files
                                                        // are expected to list <HOME_TEAM_NAME> before
                                                        // <FILENAME>.
                                                        if (temp_hashmap.get("HOME_TEAM").toString().equalsIgnoreCase(((String) global_variable.getSettingsArray().get("TEAM_NAME")).toString()))  {
                                                            game_matched_int = 0;
                                                            break;
                                                        }
                                                    }
                                                }
                                                else  {
                                                    if (receiveString.contains("<DATE>"))  {
                                                        temp_hashmap.put("DATE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                    }
                                                    else  {
                                                        if (receiveString.contains("<GAME_END>"))  {
                                                            temp_hashmap.put("STATE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                        }
                                                        else  {
                                                            if (receiveString.contains("<GAME_WINNERS>"))  {
                                                                // "Match drawn" gives D. A winner equal to the
                                                                // currently loaded settings' TEAM_NAME (not this
                                                                // header's team) gives W. Any other non-empty winner
                                                                // gives L, and an empty one gives "".
                                                                if (receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase("Match drawn"))  {
                                                                    temp_hashmap.put("STATUS", "D");
                                                                }
                                                                else  {
                                                                    if (receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase(((String) global_variable.getSettingsArray().get("TEAM_NAME")).toString()))  {
                                                                        temp_hashmap.put("STATUS", "W");
                                                                    }
                                                                    else  {
                                                                        if (!receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase(""))  {
                                                                            temp_hashmap.put("STATUS", "L");
                                                                        }
                                                                        else  {
                                                                            temp_hashmap.put("STATUS", "");
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            else  {
                                                                if (receiveString.contains("<VENUE>"))  {
                                                                    temp_hashmap.put("VENUE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    inputStream.close();

                                    // Only files whose home team matched, and which are not the
                                    // open game, are listed.
                                    if (game_matched_int != 0)  {
                                        game_list_arraylist.add(temp_hashmap);
                                        files_matched_counter++;
                                    }
                                }
                            }
                            catch (FileNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                            }
                            catch (Throwable t) {
                                Toast.makeText(getApplicationContext(), "Error: " + t, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                // A team with no listed games gets one placeholder row marked EMPTY so its header
                // is not left bare.
                if (files_matched_counter == 0)  {
                    HashMap<String, String> temp_hashmap_2 = new HashMap<String, String>();
                    temp_hashmap_2.put("HOME_TEAM", "    No games");
                    temp_hashmap_2.put("EMPTY", "true");
                    temp_hashmap_2.put("HEADER", "false");

                    game_list_arraylist.add(temp_hashmap_2);
                }
            }

            // With no teams.dat, or no complete team entries, the adapter gets an empty list.
            game_list_menu_listview.setAdapter(new ListViewGameListAdapter(this, game_list_arraylist));
        }
    }

    public void closeSlideMenu(String menu_option_string)  {
        CardView game_menu_container_relativelayout = (CardView)findViewById(R.id.game_menu_container_relativelayout);
        ListView game_menu_listview = (ListView)findViewById(R.id.game_menu_listview);
        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        // The menu is disabled and flagged as moving here. Nothing in this method turns either
        // back.
        game_menu_listview.setEnabled(false);
        global_variable.setMenuInMotionBoolean(true);

        int x0 = 0;
        // Layout width must be a fixed pixel size. MATCH_PARENT (-1) or WRAP_CONTENT (-2) would
        // give offsets of only 1 or 2 pixels. For example, a width of 300 gives an offset from 0
        // to 300 and a final margin of -300.
        int x1 = game_menu_container_relativelayout.getLayoutParams().width;
        int margin_x = -game_menu_container_relativelayout.getLayoutParams().width;
        slideMenuIn(x0, x1, margin_x, menu_option_string);
    }

    public void openSlideMenu()  {
        ListView game_menu_listview = (ListView)findViewById(R.id.game_menu_listview);
        CardView game_menu_container_relativelayout = (CardView)findViewById(R.id.game_menu_container_relativelayout);

        // Content is disabled before the slide starts, so nothing underneath reacts while the menu
        // opens.
        enableDisableContent(false);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        game_menu_listview.setEnabled(false);
        game_menu_listview.setSelectionFromTop(0,0);
        game_menu_listview.setVisibility(View.VISIBLE);

        game_menu_listview.scrollTo(0, 1);
        game_menu_listview.scrollTo(0, 0);

        global_variable.setMenuInMotionBoolean(true);

        int x0 = 0;
        // For example, a width of 300 gives an offset from 0 to -300 and a final margin of 0.
        int x1 = -game_menu_container_relativelayout.getLayoutParams().width;
        int margin_x = 0;
        slideMenuIn(x0, x1, margin_x, "open menu");
    }
}
