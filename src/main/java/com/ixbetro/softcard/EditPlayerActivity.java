package com.ixbetro.softcard;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Edits a player of the players file. It is AddPlayerActivity's form with the same fields and
 * checks, filled with the player PlayerListActivity hands over. Save writes the player in place
 * and returns result 1; Delete removes the player and returns result 4 with the player's name in
 * the extra "name"; Discard returns 2.
 */
public class EditPlayerActivity extends AddPlayerActivity {

	/**
	 * The nine fields of a player record.
	 */
	private static final String[] PLAYER_KEYS_STRINGARRAY = { "PLAYER_FORENAME", "PLAYER_SURNAME", "PLAYER_TEAM_NAME", "PLAYER_SEX", "PLAYER_RIGHT_LEFT_ARM", "PLAYER_EMAIL", "PLAYER_PHOTO", "PLAYER_ROTATION", "PLAYER_CAPTAIN" };

	/**
	 * Puts the player at the extra "selected_index" of the players array into the global player
	 * record, which the form shows and edits, and sets the temporary player name to the player's
	 * own name, which the form's duplicate check lets pass. A screen made again (after a
	 * rotation) keeps the record as edited so far. A Delete button is added beside Save.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		GlobalClass global = (GlobalClass) getApplicationContext();

		// the players array index of this player
		edited_player_index_int = Integer.parseInt(getIntent().getStringExtra("selected_index"));

		if (savedInstanceState == null) {
			// copy the player into the player data array
			HashMap<String, String> data = new HashMap<String, String>();

			for (String key_string : PLAYER_KEYS_STRINGARRAY) {
				data.put(key_string, global.getPlayersArrayRecord(edited_player_index_int, key_string));
			}

			global.removeAllEntriesFromPlayerDataArray();
			global.addToPlayeDataArray(data);

			// the player's own name is no duplicate
			global.setTempPlayerName(data.get("PLAYER_FORENAME") + " " + data.get("PLAYER_SURNAME"));
		}

		// build the form from the record
		super.onCreate(savedInstanceState);

		// declare layout objects
		TextView title_textview = (TextView) findViewById(R.id.add_player_title_textview);
		TextView save_textview = (TextView) findViewById(R.id.add_player_save_textview);
		TextView delete_textview = new TextView(this);
		Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		title_textview.setText("Edit player");

		// Save starts off in the layout; the form's checks turn it on for this player
		updateNewPlayerEditText("");

		// The Delete button looks like Save and sits to its left, in the same title bar
		delete_textview.setText("DELETE");
		delete_textview.setTypeface(roboto_medium);
		delete_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, save_textview.getTextSize());
		delete_textview.setTextColor(getResources().getColor(R.color.white));
		delete_textview.setGravity(save_textview.getGravity());
		delete_textview.setPadding(save_textview.getPaddingLeft(), save_textview.getPaddingTop(), save_textview.getPaddingRight(), save_textview.getPaddingBottom());

		RelativeLayout.LayoutParams delete_layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, save_textview.getLayoutParams().height);
		delete_layout_params.addRule(RelativeLayout.LEFT_OF, R.id.add_player_save_textview);
		delete_layout_params.addRule(RelativeLayout.CENTER_VERTICAL);

		((ViewGroup) save_textview.getParent()).addView(delete_textview, delete_layout_params);

		// The title, which ends at Save, leaves room for Delete
		delete_textview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		ViewGroup.MarginLayoutParams title_layout_params = (ViewGroup.MarginLayoutParams) title_textview.getLayoutParams();
		title_layout_params.rightMargin = title_layout_params.rightMargin + delete_textview.getMeasuredWidth();
		title_textview.setLayoutParams(title_layout_params);

		delete_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ask before deleting
				deletePlayer();
			}
		});
	}

	/**
	 * Writes the global player record over this player in the players file, after 100 ms so the
	 * progress popup is drawn first, and returns result 1. Passing false first rewrites the record
	 * with captain set to "false", as the form does when the user keeps the current captain.
	 */
	@Override
	public void saveNewPlayer(final boolean fchange_captain_boolean) {

		// open progress dialog
		progressDialog("Saving player\n\nPlease wait ...");

		new Handler().postDelayed(new Runnable() {
			public void run() {
				// declare local objects
				GlobalClass global = (GlobalClass) getApplicationContext();

				if (fchange_captain_boolean == false) {
					// write false into captain field
					HashMap<String, String> data = new HashMap<String, String>();

					for (String key_string : PLAYER_KEYS_STRINGARRAY) {
						data.put(key_string, global.getPlayerDataFieldFromArray(key_string));
					}

					data.put("PLAYER_CAPTAIN", "false");
					global.changePlayerDataArray(data);
				}

				// write the record over this player
				if (global.writePlayerDataToFile(edited_player_index_int)) {

					// clear player data array
					global.removeAllEntriesFromPlayerDataArray();

					// read players file back in
					global.readPlayersIntoPlayersArray();

					// result 1 makes the player list rebuild
					Intent returnIntent = new Intent();
					setResult(1, returnIntent);
					finish();
				} else {
					// problem, display error
					displayInformationDialog("Error saving player");
				}
			}
		}, 100);
	}

	/**
	 * Asks before deleting. DELETE removes this player from the players file as the player list's
	 * own Delete does and returns result 4 with the name the list shows, "Forename Surname", in
	 * the extra "name"; CANCEL only closes the popup.
	 */
	public void deletePlayer() {
		CardView messages_cardview = (CardView) findViewById(R.id.add_player_messages_cardview);

		// the yes/no popup replaces what the messages card holds
		View popup_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_cardview.removeAllViews();
		messages_cardview.addView(popup_view);

		TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
		TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

		// typeface
		Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		yes_button_textview.setTypeface(roboto_medium);
		no_button_textview.setTypeface(roboto_medium);
		content_textview.setTypeface(roboto_regular);
		content_textview.setText("Delete player?");
		yes_button_textview.setText("DELETE");
		no_button_textview.setText("CANCEL");

		// move focus off the fields, which stores their values and closes the keyboard
		content_textview.setFocusableInTouchMode(true);
		content_textview.requestFocus();

		no_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss popup
				stopProgressDialog();
			}
		});

		yes_button_textview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// open progress dialog
				progressDialog("Deleting player\n\nPlease wait ...");

				new Handler().postDelayed(new Runnable() {
					public void run() {
						GlobalClass global = (GlobalClass) getApplicationContext();

						// the name as the player list shows it
						String player_name_string = getIntent().getStringExtra("name").replace(";", " ");

						// remove the player, write the players file and read it back
						global.removeFromPlayersArray(edited_player_index_int);
						global.writePlayerArrayToFile();
						global.readPlayersIntoPlayersArray();

						// the record being edited is no longer needed
						global.removeAllEntriesFromPlayerDataArray();

						// result 4 makes the player list rebuild and say the player was deleted
						Intent returnIntent = new Intent();
						returnIntent.putExtra("name", player_name_string);
						setResult(4, returnIntent);
						finish();
					}
				}, 100);
			}
		});

		// show yes no dialog
		enableDisableContent(false);
		messages_cardview.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears the temporary player name on every way out, so the next new player cannot take
	 * this player's name.
	 */
	@Override
	public void finish() {
		GlobalClass global = (GlobalClass) getApplicationContext();

		// clear temporary player name
		global.setTempPlayerName("");

		super.finish();
	}
}
