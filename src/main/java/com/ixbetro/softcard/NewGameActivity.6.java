package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class NewGameActivity extends Activity {

	/**
	 * These static lists are shared by every instance. The 12 is only an initial capacity, not a
	 * size, so each list must already hold 12 entries before populateRoster or buildPlayerList
	 * call get with indices 0 to 11.
	 */
	public static ArrayList<String> roster_arraylist = new ArrayList<String>(12);
	public static ArrayList<String> roster_photo_arraylist = new ArrayList<String>(12);	
	public static ArrayList<String> roster_rotate_arraylist = new ArrayList<String>(12);	

	ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
	ArrayList<HashMap<String, Object>> venue_listview_arraylist = null;

	ArrayList<String> player_arraylist = null;
	ArrayList<String> player_email_arraylist = null;	
	ArrayList<String> player_photo_arraylist = null;
	ArrayList<String> player_rotate_arraylist = null;

	public void displayRosterList() {

	LinearLayout new_game_ll = (LinearLayout) findViewById(R.id.new_game_roster_relativelayout);
    	GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        	Typeface face = Typeface.createFromAsset(getAssets(),
            		"fonts/Roboto-Regular.ttf");

		// The roster is fixed at 12 rows, which matches the indices 0 to 11 used for the static
		// roster lists and in populateRoster and buildPlayerList.
		for (int i = 0; i < 12; i++) {

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
// LAYOUT IN WHICH WE PUT EVERYTHING ELSE
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		RelativeLayout rl_params = new RelativeLayout(this);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.three_line_tile_height));

		params.setMargins(0, 0, 0, 0);
		
		if (i == 0) {
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			// Rows after the first are stacked below the id saved by the previous iteration. The
			// id is saved at the end of the loop body, so that save must stay the last step of
			// each iteration.
			params.addRule(RelativeLayout.BELOW, globalVariable.getLastScheduleIdInt());
		}
		
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		// This identifies the player layouts (rosters)
		rl_params.setId(this.getResources().getIdentifier("new_game_player" + (i + 1) + "_layout", "id", this.getPackageName()));
		rl_params.setLayoutParams(params);

		new_game_ll.addView(rl_params);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~
// PHOTO CIRCLE LAYOUT
// ~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams ll2_params = new LayoutParams((int) getResources().getDimension(R.dimen.photo_size), (int) getResources().getDimension(R.dimen.photo_size));
		
		ll2_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), 0, 0, 0);

		// A TextView is used as the photo ring so that the bitmap can be drawn as its background.
		// It starts with the same empty-path, empty-name, rotation-0 arguments that populateRoster
		// uses for an empty slot.
		View newTextView_logo = new TextView(this);
		
		// This identifies the player photo ring
		int newTextView_id = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_player_textview", "id", this.getPackageName());

		newTextView_logo.setId(newTextView_id);

		((TextView) newTextView_logo).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		((TextView) newTextView_logo).setTextColor(getResources().getColor( R.color.white)); // dynamically load colour for text
		((TextView) newTextView_logo).setTextSize(
			TypedValue.COMPLEX_UNIT_DIP,
			getResources().getInteger(R.integer.photo_text_size)); // dynamically load size
		((TextView) newTextView_logo).setTypeface(face);

		((TextView) newTextView_logo).setText(
		  	"");

		ll2_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ll2_params.addRule(RelativeLayout.CENTER_VERTICAL);

		newTextView_logo.setLayoutParams(ll2_params);

		rl_params.addView(newTextView_logo);

        	// setBackground exists only from API 16. Older devices fall back to
        	// setBackgroundDrawable with the same bitmap.
        	if (Build.VERSION.SDK_INT >= 16) { 	
                	newTextView_logo.setBackground(
			    new BitmapDrawable(this.getResources(),
				globalVariable.processBitmap(
					"",
					"",
					(TextView) newTextView_logo,
					(int) getResources().getDimension(R.dimen.photo_size),
					0)));
		} else {
			((View) newTextView_logo).setBackgroundDrawable(
			    new BitmapDrawable(this.getResources(),
				globalVariable.processBitmap(
					"",
					"",
					(TextView) newTextView_logo,
					(int) getResources().getDimension(R.dimen.photo_size),
					0)));
		}

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// PLAYER NAME
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------
		
		LayoutParams tv_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.padding), 0, 0);

		View newTextView = new TextView(this);

		// This identifies the player name textview
		newTextView_id = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_textview", "id", this.getPackageName());

		newTextView.setId(newTextView_id);
		((TextView) newTextView).setGravity(Gravity.LEFT);
		((TextView) newTextView).setTextColor(getResources().getColor(R.color.tile_text_colour)); // dynamically load colour for text
		((TextView) newTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string)); // dynamically load size
		((TextView) newTextView).setTypeface(face);
		((TextView) newTextView).setText((i + 1) + ".");
		((TextView) newTextView).setEllipsize(TruncateAt.END);
		((TextView) newTextView).setSingleLine(); // set title single line
		((TextView) newTextView).setMaxLines(1);
		((TextView) newTextView).setLines(1);
		((TextView) newTextView).setHorizontallyScrolling(true);

		// The name sits right of the photo and stretches to the parent's right edge. The buttons
		// are then placed BELOW it, so the name takes the top line of the tile.
		tv_params.addRule(RelativeLayout.RIGHT_OF, newTextView_logo.getId());
		tv_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		tv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		newTextView.setLayoutParams(tv_params);

		rl_params.addView(newTextView);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// REMOVE BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_3 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_3.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_3.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player remove button
		int newTextView_id_3 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_remove_button", "id", this.getPackageName());
		// Wrapping the context applies the BodyButton style to the ImageView built in code.
		// Passing 0 as defStyleAttr means no further default style is added.
		final View newImageView_3 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_3.setId(newTextView_id_3);

		((ImageView) newImageView_3).setPadding(
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size));

		((ImageView) newImageView_3).setImageResource(R.drawable.remove_black);
		
		// The loop variable changes on every pass, so each listener needs its own final copy of
		// this row's zero-based index.
		final int remove_index_number = i;

		((ImageView) newImageView_3).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// REMOVE PLAYER FROM ROSTER
				removePlayer(remove_index_number);

			}
		});

		tv_params_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tv_params_3.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_3.setLayoutParams(tv_params_3);

		rl_params.addView(newImageView_3);



//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// MOVE DOWN BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_7 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_7.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_7.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player move down button
		int newTextView_id_7 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_down_button", "id", this.getPackageName());
		final View newImageView_7 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_7.setId(newTextView_id_7);

		((ImageView) newImageView_7).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));

		// Only show the down arrow if not last
		if (i == 11) {
			((ImageView) newImageView_7).setImageResource(0);
			((ImageView) newImageView_7).setEnabled(false);
		} else {
			((ImageView) newImageView_7).setImageResource(R.drawable.down_black);
			((ImageView) newImageView_7).setEnabled(true);
		}

		final int move_down_index_number = i;

		((ImageView) newImageView_7).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// MOVE PLAYER DOWN ROSTER
				moveDown(move_down_index_number);

			}
		});

		// The buttons are chained from right to left: remove sits at the parent's right, then
		// down, up and add each sit LEFT_OF the one before. Each view must be created and given
		// its id before the next one refers to it.
		tv_params_7.addRule(RelativeLayout.LEFT_OF, newImageView_3.getId());
		tv_params_7.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_7.setLayoutParams(tv_params_7);

		rl_params.addView(newImageView_7);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// MOVE UP BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_6 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_6.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_6.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player move up button
		int newTextView_id_6 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_up_button", "id", this.getPackageName());
		final View newImageView_6 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_6.setId(newTextView_id_6);

		((ImageView) newImageView_6).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));

		// Only show the up arrow if not top
		if (i == 0) {
			((ImageView) newImageView_6).setImageResource(0);
			((ImageView) newImageView_6).setEnabled(false);
		} else {
			((ImageView) newImageView_6).setImageResource(R.drawable.up_black);
			((ImageView) newImageView_6).setEnabled(true);
		}

		final int move_up_index_number = i;

		((ImageView) newImageView_6).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// MOVE PLAYER UP ROSTER
				moveUp(move_up_index_number);

			}
		});

		tv_params_6.addRule(RelativeLayout.LEFT_OF, newImageView_7.getId());
		tv_params_6.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_6.setLayoutParams(tv_params_6);

		rl_params.addView(newImageView_6);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// ADD BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_8 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_8.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_8.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player add button
		int newTextView_id_8 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_add_button", "id", this.getPackageName());
		final View newImageView_8 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_8.setId(newTextView_id_8);

		((ImageView) newImageView_8).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));
		((ImageView) newImageView_8).setImageResource(R.drawable.add_black);

		final int add_player_index_number = i;

		((ImageView) newImageView_8).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// GET LIST OF PLAYERS TO ADD TO ROSTER
				addPlayer(add_player_index_number);

			}
		});

		tv_params_8.addRule(RelativeLayout.LEFT_OF, newImageView_6.getId());
		tv_params_8.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_8.setLayoutParams(tv_params_8);

		rl_params.addView(newImageView_8);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~
// HORIZONTAL SEPARATION LINE
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		if (i < 11) {

			LayoutParams v_params = new LayoutParams(LayoutParams.FILL_PARENT, globalVariable.getScaledSize(1.0F, this));

			v_params.setMargins(0, 0, 0, 0);

			View view = new TextView(this);

			((TextView) view).setMinimumHeight(globalVariable.getScaledSize(1.0F, this));
			((TextView) view).setMinHeight(globalVariable.getScaledSize(1.0F, this));
			((View) view).setBackgroundColor(getResources().getColor(R.color.divider));

			v_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			v_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			v_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			view.setLayoutParams(v_params);

			rl_params.addView(view);
		}

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
// STORE ID FOR NEXT ITERATION
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		globalVariable.setLastScheduleIdInt(rl_params.getId());

		}
	}


	/**
	 * Rebuilds the venue choices. The team's own venue always comes first, followed by one entry
	 * per distinct venue found in the local game files.
	 */
	public void buildVenueList() {

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		String filename_string = "";

		// The list object is kept across calls and cleared, so calling this again does not pile up
		// duplicate entries.
		if (venue_listview_arraylist == null) {

			venue_listview_arraylist = new ArrayList<HashMap<String, Object>>();

		} else {

			venue_listview_arraylist.clear();

		}

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Add the team's own venue first so that it's always at the top of the list
		map.put("VENUE", globalVariable.getSettingsArray().get("TEAM_VENUE"));
		map.put("LONGITUDE", globalVariable.getSettingsArray().get("TEAM_VENUE_LONGITUDE"));
		map.put("LATITUDE", globalVariable.getSettingsArray().get("TEAM_VENUE_LATITUDE"));

		venue_listview_arraylist.add(map);

		// Read through the locally stored files to build the list

		File dirfiles = new File(getFilesDir().getPath() + "/");

		File list[] = dirfiles.listFiles();

		if (list != null) {

			for (File f : list) {

				// Any file whose name contains ".gid" anywhere is read, not only files ending with
				// it.
				if (f.getName().contains(".gid")) {

					String venue_string = "";
					// The coordinates stay "0" and the venue stays "" when a file has no matching
					// tag line.
					String longitude_string = "0";
					String latitude_string = "0";

					filename_string = f.getName();

					// Try to open file and read the venue and its location: if ok then add the venue to the list

					try {

						InputStream instream = openFileInput(filename_string);

						if (instream != null) {

							InputStreamReader inputreader = new InputStreamReader(instream);

							BufferedReader buffreader = new BufferedReader(inputreader);

							String line = "";
							line = buffreader.readLine();

							while (line != null) {

								if (line.contains("<VENUE>")) {
									// The value is everything after the first '>' up to the end of
									// the line. For example, "<VENUE>Park" gives "Park", while
									// "<VENUE>Park</VENUE>" gives "Park</VENUE>". If a tag appears
									// more than once, the last line wins.
									venue_string = line.substring(line.indexOf(">") + 1, line.length());

								} else if (line.contains("<VENUE_LONGITUDE>")) {
									longitude_string = line.substring(line.indexOf(">") + 1, line.length());

								} else if (line.contains("<VENUE_LATITUDE>")) {
									latitude_string = line.substring(line.indexOf(">") + 1, line.length());

								}

								line = buffreader.readLine();
							}

							instream.close();

							Boolean venue_already_there = false;

							for (int i = 0; i < venue_listview_arraylist.size(); i++) {

								// Duplicates are detected by venue name alone, ignoring case. The
								// first entry kept, which may be the team venue, supplies the
								// coordinates.
								if (venue_string.equalsIgnoreCase(venue_listview_arraylist.get(i).get("VENUE").toString())) {
									venue_already_there = true;
								}

							}

							if (!venue_already_there) {

								HashMap<String, Object> new_map = new HashMap<String, Object>();

								// Only add venues that aren't in the list yet
								new_map.put("VENUE", venue_string);
								new_map.put("LONGITUDE", longitude_string);
								new_map.put("LATITUDE", latitude_string);

								venue_listview_arraylist.add(new_map);

							}

						}

					} catch (FileNotFoundException e) {

						// A failure shows a dialog for that file only, and the loop goes on to the
						// next file.
						displayInformationDialog("Error reading game info file", "");

					} catch (Throwable t) {

						displayInformationDialog("Error reading game info file", "");

					}

				}

			}

		}

	}


	/**
	 * Fills the 12 rows built by displayRosterList from the static roster lists, using one-based
	 * indices here. For example, i = 3 shows "3. " followed by roster_arraylist entry 2.
	 */
	public void populateRoster() {

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		final EditText editText_1 = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
		editText_1.clearFocus();

		final EditText editText_2 = (EditText) findViewById(R.id.new_game_venue_edittext);
		editText_2.clearFocus();

		final EditText editText_3 = (EditText) findViewById(R.id.new_game_date_edittext);
		editText_3.clearFocus();

		for (int i = 1; i < 13; i++) {

			int newTextView_id = getResources().getIdentifier("new_game_player" + i + "_textview", "id", getPackageName());
			int newTextView_logo_id = getResources().getIdentifier("new_game_player" + i + "_player_textview", "id", getPackageName());

			TextView textView = (TextView) findViewById(newTextView_id);
			TextView textView_logo = (TextView) findViewById(newTextView_logo_id);

			textView.setText("" + i + ". " + roster_arraylist.get(i - 1));

			File f = new File(roster_photo_arraylist.get(i - 1).toString());

			// A photo is used only when the path is not empty and the file exists. Otherwise the
			// row falls through to the name-only or empty drawing.
			if (!roster_photo_arraylist.get(i - 1).toString().equalsIgnoreCase("") && f.exists()) { // if there is a photo for the player

				// An empty name always gets the blank ring, even when a photo path is set.
				if(roster_arraylist.get(i - 1).equalsIgnoreCase("")) {

					if (Build.VERSION.SDK_INT >= 16) {
							textView_logo.setBackground(new 
					      	 	BitmapDrawable(this.getResources(),     
				      			globalVariable.processBitmap(  
					      			"",
				      				"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
			      		  		globalVariable.processBitmap( 
			      					"",
			      					"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));

					}

				} else {

					if (Build.VERSION.SDK_INT >= 16) { 
						 textView_logo.setBackground(new 
							BitmapDrawable(this.getResources(),     
								globalVariable.processBitmap(  
									roster_photo_arraylist.get(i - 1).toString(),
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									Integer.parseInt(roster_rotate_arraylist.get(i - 1).toString())))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
								globalVariable.processBitmap( 
									roster_photo_arraylist.get(i - 1).toString(),
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									Integer.parseInt(roster_rotate_arraylist.get(i - 1).toString()))));
					}

				}

			} else { // no photo for the player

				if(roster_arraylist.get(i - 1).equalsIgnoreCase("")) {

					if (Build.VERSION.SDK_INT >= 16) {
							textView_logo.setBackground(new 
					      	 	BitmapDrawable(this.getResources(),     
				      			globalVariable.processBitmap(  
					      			"",
				      				"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
			      		  		globalVariable.processBitmap( 
			      					"",
			      					"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));

					}

				} else { // there is a name but no photo for the player

					if (Build.VERSION.SDK_INT >= 16) { 
						 textView_logo.setBackground(new 
							BitmapDrawable(this.getResources(),     
								globalVariable.processBitmap(  
									"", // this will cause us to use the default, player exists but no photo
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
								globalVariable.processBitmap( 
									"", // this will cause us to use the default, player exists but no photo
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));
					}

				}

			}

		}

	}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Back first closes whichever spinner overlay is open, as chosen by the spinner string. It
	// then stops the message card if that is showing, and only otherwise calls goBack. Every
	// handled branch returns without calling super, so the default back handling is skipped.
	switch(keyCode) {
	case KeyEvent.KEYCODE_BACK:

		final CardView messages_relativelayout = (CardView) findViewById(R.id.new_game_messages_relativelayout);
	    final ListView spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);

		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("player")) {
			closePlayerMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("captain")) {
			closeCaptainMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("venue")) {
			closeVenueMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("venue_list")) {
			closeVenueListMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("social")) {
			closeSocialMenu(-1, null);
			return false;
		}
		
		if (messages_relativelayout.getVisibility() == View.VISIBLE) {

			// If progress bar is displayed then stop it
			stopProgressDialog();

			return false;
		}


	    goBack();
	    return false;
	}
	return super.onKeyDown(keyCode, event);
    }

	/**
	 * While content is disabled the grey covers sit over the title and the game info. Hiding them
	 * uses INVISIBLE, so the layout does not move when they toggle.
	 */
	public void enableDisableContent(Boolean enable) {

		final TextView game_info_grey_cover = (TextView) findViewById(R.id.new_game_content_cover);
		final TextView title_grey_cover = (TextView) findViewById(R.id.title_content_cover);

		if(enable) {

			title_grey_cover.setVisibility(View.INVISIBLE);
			game_info_grey_cover.setVisibility(View.INVISIBLE);

		} else {

			title_grey_cover.setVisibility(View.VISIBLE);
			game_info_grey_cover.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Builds the spinner list for roster slot roster_position. The five player lists are recreated
	 * on every call and share one index per visible row, so a tapped row can be matched across
	 * them.
	 */
	public void buildPlayerList(final int roster_position) {

		final ListView spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
		final CheckBox spinner_list_checkbox = (CheckBox) findViewById(R.id.new_game_spinner_list_all_checkbox);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		player_listview_arraylist = new ArrayList<HashMap<String, Object>>();

		player_arraylist = new ArrayList<String>();
		player_email_arraylist = new ArrayList<String>();

		player_photo_arraylist = new ArrayList<String>();
		player_rotate_arraylist = new ArrayList<String>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> player_map = new HashMap<String, String>();

		HashMap<String, String> settings_map = globalVariable.getSettingsArray();		

		for (int i = 0; i < globalVariable.getPlayersArraySize(); i++) {

			player_map = globalVariable.getPlayerArray(i);

			// If the all-players checkbox is ticked then always show the player, else only show if same team

			if (player_map.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_map.get("TEAM_NAME")) || spinner_list_checkbox.isChecked()) {

				map = new HashMap<String, Object>();

				boolean player_in_roster_already = false;

				for (int j = 0; j < 12; j++) {

					// A player already in any of the 12 roster slots is left out. The match is on
					// "forename surname", ignoring case.
					if (roster_arraylist.get(j).equalsIgnoreCase(player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME"))) {

						// Player is already in roster so don't include in roster player list

						player_in_roster_already = true;

					} 

				}

				if (!player_in_roster_already) {

					// Player is NOT in roster so include on roster player list

					map.put("VALUE", player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME"));

					map.put("PHOTO", player_map.get("PLAYER_PHOTO"));
					map.put("ROTATE", player_map.get("PLAYER_ROTATION"));
					map.put("SIZE", getResources().getInteger(R.integer.header_size)); // used to set default text size for onscreen text

					player_listview_arraylist.add(map);

					// Each entry carries the target slot after a ';'. For example, "Ann Lee;3"
					// stands for slot index 3.
					player_arraylist.add(player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME") + ";" + roster_position);

					player_email_arraylist.add(player_map.get("PLAYER_EMAIL"));
					player_photo_arraylist.add(player_map.get("PLAYER_PHOTO"));
					player_rotate_arraylist.add(player_map.get("PLAYER_ROTATION"));

				}

			}

		}		

		// Show the player list in the spinner list view
		ListAdapter adapter = new ListViewAdapter(this, player_listview_arraylist);

		spinner_list_listview.setAdapter(adapter);

	}

}
