package com.ixbetro.softcard;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The application object that every screen reaches with (GlobalClass) getApplicationContext(). It
 * holds the open team's settings, the general settings, the players, and the game being scored
 * (game info, innings, game data and ball park), and reads and writes them in the app's files
 * folder as one "<TAG>value" line per field.
 */
public class GlobalClass extends Application {

	/* ---------- Team settings ---------- */

	/**
	 * Base name of the open team's settings file, for example "settings1" for settings1.srf. ""
	 * when no team is open.
	 */
	private String settings_file_string = "";

	/**
	 * The open team's settings. The same map object is kept for the life of the app, so a
	 * reference taken before a re-read sees the new values.
	 */
	private final HashMap<String, String> settings_hashmap = new HashMap<String, String>();

	/**
	 * The team name as it was before the settings screen opened.
	 */
	private String original_team_name_string = "";

	/* ---------- Temporary team and player fields ---------- */

	private String temp_team_name_string = "";
	private String temp_team_logo_string = "";
	private int temp_team_logo_rotation_int = 0;
	private String temp_venue_string = "";
	private String temp_venue_longitude_string = "0";
	private String temp_venue_latitude_string = "0";
	private String temp_email_signature_string = "";
	private String temp_player_name_string = "";

	/* ---------- General settings ---------- */

	/**
	 * Every key of the general settings, in the order they are written to their file.
	 */
	private final String[] general_settings_key_string_array = {
			"START_MONTH", "START_YEAR", "END_MONTH", "END_YEAR", "ALL_DATA",
			"RUNS_DATA", "HOME_RUNS_DATA", "OUT_TOTAL_DATA", "OUT_RUN_DATA", "OUT_CAUGHT_DATA",
			"OUT_STRIKE_DATA", "OUT_BASE_DATA", "OUT_RBI_DATA", "OUT_BB_DATA", "1ST_BASE_DATA",
			"2ND_BASE_DATA", "3RD_BASE_DATA", "OUT_AT_BAT_DATA", "OUT_BALLS_DATA", "OUT_STRIKES_DATA",
			"GAME_RUNS_DATA", "GAME_HOME_RUNS_DATA", "GAME_OUT_TOTAL_DATA", "GAME_OUT_RUN_DATA", "GAME_OUT_CAUGHT_DATA",
			"GAME_OUT_STRIKE_DATA", "GAME_OUT_BASE_DATA", "GAME_RBI_DATA", "GAME_BB_DATA", "GAME_1ST_BASE_DATA",
			"GAME_2ND_BASE_DATA", "GAME_3RD_BASE_DATA", "GAME_AT_BAT_DATA", "GAME_BALLS_DATA", "GAME_STRIKES_DATA"
	};

	/**
	 * File of the general settings. Its name holds none of the names or extensions that other
	 * code scans the files folder for (.gid, .gdd, .prf, Settings.srf, settingsN.srf).
	 */
	private final String general_settings_filename_string = "general_settings.dat";

	/**
	 * The general settings (statistics date range and chart choices). Filled with defaults from
	 * the start, so every key is present even before the file is read.
	 */
	private final HashMap<String, String> general_settings_hashmap = getDefaultGeneralSettings();

	/* ---------- Players ---------- */

	/**
	 * Every player key, in the order its tag is written to player_list.dat.
	 */
	private final String[] player_key_string_array = {
			"PLAYER_FORENAME", "PLAYER_SURNAME", "PLAYER_TEAM_NAME", "PLAYER_EMAIL", "PLAYER_SEX",
			"PLAYER_RIGHT_LEFT_ARM", "PLAYER_PHOTO", "PLAYER_ROTATION", "PLAYER_CAPTAIN"
	};

	/**
	 * The tag of each player key in player_list.dat, index for index with player_key_string_array.
	 * <TEAM_NAME> follows <SURNAME>, where the teams migration puts it.
	 */
	private final String[] player_tag_string_array = {
			"<FORENAME>", "<SURNAME>", "<TEAM_NAME>", "<EMAIL>", "<SEX>",
			"<RIGHT_LEFT_ARM>", "<PHOTO>", "<ROTATION>", "<CAPTAIN>"
	};

	/**
	 * All players of all teams, in file order.
	 */
	private ArrayList<HashMap<String, String>> players_arraylist = new ArrayList<HashMap<String, String>>();

	/**
	 * The one player being added: 0 or 1 record.
	 */
	private ArrayList<HashMap<String, String>> player_data_arraylist = new ArrayList<HashMap<String, String>>();

	/* ---------- The game being scored ---------- */

	/**
	 * Game info keys and their .gid tags, in the order they are written. <HOME_TEAM_NAME> comes
	 * first, because the game list reads it before <FILENAME>.
	 */
	private final ArrayList<String[]> game_info_tag_arraylist = getGameInfoTags();

	/**
	 * Innings keys, written to the .gid after the game info with the key as the tag.
	 */
	private final ArrayList<String> innings_key_arraylist = getInningsKeys();

	/**
	 * Game data keys, in the order they are written per record to the .gdd. <BASE_INDEX> starts
	 * a record.
	 */
	private final String[] game_data_key_string_array = {
			"BASE_INDEX", "BB", "CURRENT_BASE", "FIRST_BASE", "INNINGS_INDEX", "OUT",
			"PLAYER_INDEX", "PLAYER_NAME", "RBI", "BALLS", "STRIKES"
	};

	/**
	 * The game info record: 0 or 1 record.
	 */
	private ArrayList<HashMap<String, String>> game_info_arraylist = new ArrayList<HashMap<String, String>>();

	/**
	 * Base name of the open game's files, without extension. "" when no game is open.
	 */
	private String game_filename_string = "";

	/**
	 * One record per scored ball park cell, in the order they were added.
	 */
	private ArrayList<HashMap<String, String>> game_data_arraylist = new ArrayList<HashMap<String, String>>();

	/**
	 * Innings numbers and scores of the twelve columns.
	 */
	private HashMap<String, String> innings_hashmap = new HashMap<String, String>();

	/**
	 * The 144 ball park cells, stored 0-based.
	 */
	private ArrayList<HashMap<String, String>> ball_park_arraylist = new ArrayList<HashMap<String, String>>();

	/* ---------- Scoring scalars ---------- */

	private String current_ball_park_base_string = "0";
	private int base_index_int = -1;
	private int current_player_int = -1;
	private int record_index_int = -1;
	private boolean record_exists_boolean = false;
	private boolean out_boolean = false;
	private boolean closing_game_boolean = false;
	private int selected_item_int = -1;
	private int selected_index_int = -1;
	private int last_schedule_id_int = 0;

	/* ================================================================ */
	/* Team settings                                                    */
	/* ================================================================ */

	/**
	 * Names the open team's settings file by its base name, for example "settings2" for
	 * settings2.srf; "" when no team is open.
	 */
	public void setSettingsFile(String settings_file_name_string) {
		settings_file_string = settings_file_name_string;
	}

	/**
	 * Base name of the open team's settings file, for example "settings2"; "" when no team is
	 * open.
	 */
	public String getSettingsFile() {
		return settings_file_string;
	}

	/**
	 * Reads the open team's settings file into the settings map, replacing what it held. Every
	 * key is filled with its default first, so a key whose tag the file lacks, or a missing file,
	 * still gives a value.
	 */
	public void readSettingsIntoSettingsArray() {
		// The same map is refilled, so references to it stay valid
		settings_hashmap.clear();
		settings_hashmap.put("TEAM_NAME", "");
		settings_hashmap.put("TEAM_LOGO", "");
		settings_hashmap.put("LOGO_ROTATION", "0");
		settings_hashmap.put("EMAIL_SIGNATURE", "");
		settings_hashmap.put("TEAM_VENUE", "");
		settings_hashmap.put("TEAM_VENUE_LONGITUDE", "0");
		settings_hashmap.put("TEAM_VENUE_LATITUDE", "0");

		// Each tag of the settings file and the key it fills
		String[][] tag_key_string_array = {
				{"<TEAM_NAME>", "TEAM_NAME"},
				{"<LOGO>", "TEAM_LOGO"},
				{"<ROTATION>", "LOGO_ROTATION"},
				{"<EMAIL_SIGNATURE>", "EMAIL_SIGNATURE"},
				{"<TEAM_VENUE_NAME>", "TEAM_VENUE"},
				{"<TEAM_VENUE_LONGITUDE>", "TEAM_VENUE_LONGITUDE"},
				{"<TEAM_VENUE_LATITUDE>", "TEAM_VENUE_LATITUDE"}
		};

		// Read the file's lines; the value is the text after the first '>'
		ArrayList<String> lines_arraylist = readLinesFromFile(settings_file_string + ".srf");
		for (String line_string : lines_arraylist) {
			for (String[] tag_key_pair_string_array : tag_key_string_array) {
				if (line_string.startsWith(tag_key_pair_string_array[0])) {
					settings_hashmap.put(tag_key_pair_string_array[1], line_string.substring(line_string.indexOf(">") + 1));
					break;
				}
			}
		}
	}

	/**
	 * Returns the settings map itself (not a copy).
	 */
	public HashMap<String, String> getSettingsArray() {
		return settings_hashmap;
	}

	/**
	 * Number of entries in the settings map; 0 means no settings are loaded.
	 */
	public int getSettingsArraySize() {
		return settings_hashmap.size();
	}

	/**
	 * Puts every entry of the given map into the settings map.
	 */
	public void addToSettingsArray(HashMap<String, String> settings_entries_hashmap) {
		settings_hashmap.putAll(settings_entries_hashmap);
	}

	/**
	 * Empties the settings map.
	 */
	public void removeAllEntriesFromSettingsArray() {
		settings_hashmap.clear();
	}

	/**
	 * Keeps the team name as it was before the settings screen opened.
	 */
	public void setOriginalTeamName(String team_name_string) {
		original_team_name_string = team_name_string;
	}

	/**
	 * The team name as it was before the settings screen opened.
	 */
	public String getOriginalTeamName() {
		return original_team_name_string;
	}

	/* ================================================================ */
	/* Temporary team and player fields                                 */
	/* ================================================================ */

	/**
	 * Team name being edited.
	 */
	public String getTempTeamName() {
		return temp_team_name_string;
	}

	/**
	 * Sets the team name being edited.
	 */
	public void setTempTeamName(String team_name_string) {
		temp_team_name_string = team_name_string;
	}

	/**
	 * Path of the team logo being edited, or "".
	 */
	public String getTempTeamLogo() {
		return temp_team_logo_string;
	}

	/**
	 * Sets the path of the team logo being edited.
	 */
	public void setTempTeamLogo(String team_logo_string) {
		temp_team_logo_string = team_logo_string;
	}

	/**
	 * Rotation in degrees of the team logo being edited.
	 */
	public int getTempTeamLogoRotation() {
		return temp_team_logo_rotation_int;
	}

	/**
	 * Sets the rotation in degrees of the team logo being edited.
	 */
	public void setTempTeamLogoRotation(int rotation_int) {
		temp_team_logo_rotation_int = rotation_int;
	}

	/**
	 * Home venue being edited.
	 */
	public String getTempVenue() {
		return temp_venue_string;
	}

	/**
	 * Sets the home venue being edited.
	 */
	public void setTempVenue(String venue_string) {
		temp_venue_string = venue_string;
	}

	/**
	 * Home venue longitude being edited.
	 */
	public String getTempVenueLongitude() {
		return temp_venue_longitude_string;
	}

	/**
	 * Sets the home venue longitude being edited.
	 */
	public void setTempVenueLongitude(String longitude_string) {
		temp_venue_longitude_string = longitude_string;
	}

	/**
	 * Home venue latitude being edited.
	 */
	public String getTempVenueLatitude() {
		return temp_venue_latitude_string;
	}

	/**
	 * Sets the home venue latitude being edited.
	 */
	public void setTempVenueLatitude(String latitude_string) {
		temp_venue_latitude_string = latitude_string;
	}

	/**
	 * E-mail signature being edited.
	 */
	public String getTempEmailSignature() {
		return temp_email_signature_string;
	}

	/**
	 * Sets the e-mail signature being edited.
	 */
	public void setTempEmailSignature(String email_signature_string) {
		temp_email_signature_string = email_signature_string;
	}

	/**
	 * "Forename Surname" of the player being edited, whose own name is no duplicate.
	 */
	public String getTempPlayerName() {
		return temp_player_name_string;
	}

	/**
	 * Sets the "Forename Surname" of the player being edited.
	 */
	public void setTempPlayerName(String player_name_string) {
		temp_player_name_string = player_name_string;
	}

	/* ================================================================ */
	/* General settings                                                 */
	/* ================================================================ */

	/**
	 * A map of every general settings key with its default: the date range from January 2016 to
	 * December of the current year, all data shown and every chart choice on.
	 */
	private HashMap<String, String> getDefaultGeneralSettings() {
		HashMap<String, String> default_hashmap = new HashMap<String, String>();

		// Every flag starts on
		for (String key_string : general_settings_key_string_array)
			default_hashmap.put(key_string, "true");

		// Months are 0-based, years an offset from 2016
		default_hashmap.put("START_MONTH", "0");
		default_hashmap.put("START_YEAR", "0");
		default_hashmap.put("END_MONTH", "11");
		default_hashmap.put("END_YEAR", "" + Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - 2016));

		return default_hashmap;
	}

	/**
	 * Reads the general settings file into the general settings map over the defaults, so a key
	 * the file lacks, or a missing file (first run), keeps its default.
	 */
	public void readGeneralSettingsIntoArray() {
		// Start from the defaults
		general_settings_hashmap.clear();
		general_settings_hashmap.putAll(getDefaultGeneralSettings());

		// Each line is "<KEY>value"
		for (String line_string : readLinesFromFile(general_settings_filename_string)) {
			if (line_string.startsWith("<") && line_string.indexOf(">") > 1)
				general_settings_hashmap.put(line_string.substring(1, line_string.indexOf(">")), line_string.substring(line_string.indexOf(">") + 1));
		}
	}

	/**
	 * Returns the general settings map itself.
	 */
	public HashMap<String, String> getGeneralSettingsArray() {
		return general_settings_hashmap;
	}

	/**
	 * Puts the given entries into the general settings; keys not given keep their values.
	 */
	public void changeGeneralSettingsDataArray(HashMap<String, String> settings_entries_hashmap) {
		general_settings_hashmap.putAll(settings_entries_hashmap);
	}

	/**
	 * Writes every general setting to its file as "<KEY>value" lines.
	 */
	public void writeGeneralSettingsToFile() {
		ArrayList<String> lines_arraylist = new ArrayList<String>();

		// Known keys first, in their fixed order
		for (String key_string : general_settings_key_string_array)
			lines_arraylist.add("<" + key_string + ">" + general_settings_hashmap.get(key_string));

		writeLinesToFile(general_settings_filename_string, lines_arraylist);
	}

	/* ================================================================ */
	/* Players                                                          */
	/* ================================================================ */

	/**
	 * Reads player_list.dat into the players array, replacing it. A record starts at each
	 * <FORENAME> line; a tag the record lacks (older files have no team, photo, rotation or
	 * captain) gives "", "0" for the rotation and "false" for the captain.
	 */
	public void readPlayersIntoPlayersArray() {
		ArrayList<HashMap<String, String>> new_players_arraylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> player_hashmap = null;

		for (String line_string : readLinesFromFile("player_list.dat")) {
			// A forename line starts the next player
			if (line_string.startsWith("<FORENAME>")) {
				player_hashmap = getBlankPlayer();
				new_players_arraylist.add(player_hashmap);
			}

			// Lines before the first forename belong to no player
			if (player_hashmap == null)
				continue;

			// Put the value under the key of the line's tag
			for (int tag_index_int = 0; tag_index_int < player_tag_string_array.length; tag_index_int++) {
				if (line_string.startsWith(player_tag_string_array[tag_index_int])) {
					player_hashmap.put(player_key_string_array[tag_index_int], line_string.substring(line_string.indexOf(">") + 1));
					break;
				}
			}
		}

		players_arraylist = new_players_arraylist;
	}

	/**
	 * A player record with every key at its default.
	 */
	private HashMap<String, String> getBlankPlayer() {
		HashMap<String, String> player_hashmap = new HashMap<String, String>();

		for (String key_string : player_key_string_array)
			player_hashmap.put(key_string, "");
		player_hashmap.put("PLAYER_ROTATION", "0");
		player_hashmap.put("PLAYER_CAPTAIN", "false");

		return player_hashmap;
	}

	/**
	 * Number of players of all teams.
	 */
	public int getPlayersArraySize() {
		return players_arraylist.size();
	}

	/**
	 * Number of players whose team is the open team (names compared ignoring case).
	 */
	public int getTeamOnlyPlayersArraySize() {
		int count_int = 0;

		for (HashMap<String, String> player_hashmap : players_arraylist) {
			if (player_hashmap.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap.get("TEAM_NAME")))
				count_int++;
		}

		return count_int;
	}

	/**
	 * The player record at the index. Raw type, because callers take it both as
	 * HashMap<String, String> and as HashMap<String, Object>.
	 */
	@SuppressWarnings("rawtypes")
	public HashMap getPlayerArray(int index_int) {
		return players_arraylist.get(index_int);
	}

	/**
	 * One field of the player record at the index.
	 */
	public String getPlayersArrayRecord(int index_int, String key_string) {
		return players_arraylist.get(index_int).get(key_string);
	}

	/**
	 * Removes the player at the index from the players array (the file changes only when it is
	 * written).
	 */
	public void removeFromPlayersArray(int index_int) {
		players_arraylist.remove(index_int);
	}

	/**
	 * Removes every player from the players array.
	 */
	public void removeAllFromPlayersArray() {
		players_arraylist.clear();
	}

	/**
	 * Rewrites player_list.dat from the players array.
	 */
	public void writePlayerArrayToFile() {
		writePlayersToFile();
	}

	/**
	 * Writes every player of the players array to player_list.dat, one tag line per field.
	 * Returns false when the file could not be written.
	 */
	private boolean writePlayersToFile() {
		ArrayList<String> lines_arraylist = new ArrayList<String>();

		for (HashMap<String, String> player_hashmap : players_arraylist) {
			for (int tag_index_int = 0; tag_index_int < player_tag_string_array.length; tag_index_int++)
				lines_arraylist.add(player_tag_string_array[tag_index_int] + player_hashmap.get(player_key_string_array[tag_index_int]));
		}

		return writeLinesToFile("player_list.dat", lines_arraylist);
	}

	/**
	 * True when the open team's player named "Forename Surname" (ignoring case) is its captain.
	 */
	public boolean isPlayerCaptain(String player_name_string) {
		for (HashMap<String, String> player_hashmap : players_arraylist) {
			if (player_name_string.equalsIgnoreCase(player_hashmap.get("PLAYER_FORENAME") + " " + player_hashmap.get("PLAYER_SURNAME"))
					&& player_hashmap.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap.get("TEAM_NAME")))
				return Boolean.parseBoolean(player_hashmap.get("PLAYER_CAPTAIN"));
		}

		return false;
	}

	/* ---------- The player being added ---------- */

	/**
	 * One field of the player being added.
	 */
	public String getPlayerDataFieldFromArray(String key_string) {
		return player_data_arraylist.get(0).get(key_string);
	}

	/**
	 * The record of the player being added.
	 */
	public HashMap<String, String> getPlayerDataArray() {
		return player_data_arraylist.get(0);
	}

	/**
	 * 1 while a player is being added, else 0.
	 */
	public int getPlayerDataArraySize() {
		return player_data_arraylist.size();
	}

	/**
	 * Stores a copy of the record as the player being added.
	 */
	public void addToPlayeDataArray(HashMap<String, String> player_hashmap) {
		player_data_arraylist.add(new HashMap<String, String>(player_hashmap));
	}

	/**
	 * Puts the given fields into the player being added; fields not given keep their values.
	 */
	public void changePlayerDataArray(HashMap<String, String> player_hashmap) {
		player_data_arraylist.get(0).putAll(player_hashmap);
	}

	/**
	 * Forgets the player being added.
	 */
	public void removeAllEntriesFromPlayerDataArray() {
		player_data_arraylist.clear();
	}

	/**
	 * Saves the player being added into the players array, as a new player when the index is -1
	 * or in place of the player at the index, and rewrites player_list.dat. A player saved as
	 * captain takes the captaincy from the rest of the team. Returns false when the file could
	 * not be written.
	 */
	public boolean writePlayerDataToFile(int index_int) {
		HashMap<String, String> player_hashmap = new HashMap<String, String>(player_data_arraylist.get(0));

		// A team has one captain: the others of the same team stop being captain
		if (Boolean.parseBoolean(player_hashmap.get("PLAYER_CAPTAIN"))) {
			for (HashMap<String, String> other_player_hashmap : players_arraylist) {
				if (other_player_hashmap.get("PLAYER_TEAM_NAME").equalsIgnoreCase(player_hashmap.get("PLAYER_TEAM_NAME")))
					other_player_hashmap.put("PLAYER_CAPTAIN", "false");
			}
		}

		// Append a new player, or replace the edited one
		if (index_int < 0)
			players_arraylist.add(player_hashmap);
		else
			players_arraylist.set(index_int, player_hashmap);

		return writePlayersToFile();
	}

	/* ================================================================ */
	/* Game info                                                        */
	/* ================================================================ */

	/**
	 * Game info keys with their .gid tags, in file order: the tag drops the GAME_ prefix except
	 * for <GAME_END> and <GAME_WINNERS>; the home or away choice is <HOME_OR_AWAY> and the
	 * captain <CAPTAIN>.
	 */
	private ArrayList<String[]> getGameInfoTags() {
		ArrayList<String[]> tags_arraylist = new ArrayList<String[]>();

		tags_arraylist.add(new String[]{"GAME_HOME_TEAM_NAME", "<HOME_TEAM_NAME>"});
		tags_arraylist.add(new String[]{"GAME_OPPOSING_TEAM_NAME", "<OPPOSING_TEAM_NAME>"});
		tags_arraylist.add(new String[]{"GAME_VENUE", "<VENUE>"});
		tags_arraylist.add(new String[]{"GAME_VENUE_LONGITUDE", "<VENUE_LONGITUDE>"});
		tags_arraylist.add(new String[]{"GAME_VENUE_LATITUDE", "<VENUE_LATITUDE>"});
		tags_arraylist.add(new String[]{"GAME_OPPOSING_HOME_OR_AWAY", "<HOME_OR_AWAY>"});
		tags_arraylist.add(new String[]{"GAME_MODIFIED", "<MODIFIED>"});
		tags_arraylist.add(new String[]{"GAME_DATE", "<DATE>"});
		tags_arraylist.add(new String[]{"GAME_FILENAME", "<FILENAME>"});
		tags_arraylist.add(new String[]{"GAME_TEAM_SCORE", "<TEAM_SCORE>"});
		tags_arraylist.add(new String[]{"GAME_OPPONENTS_SCORE", "<OPPONENTS_SCORE>"});
		tags_arraylist.add(new String[]{"GAME_END", "<GAME_END>"});
		tags_arraylist.add(new String[]{"GAME_WINNERS", "<GAME_WINNERS>"});
		tags_arraylist.add(new String[]{"GAME_SUB_COUNT", "<SUB_COUNT>"});
		tags_arraylist.add(new String[]{"GAME_CAPTAIN", "<CAPTAIN>"});

		// Starters 1 to 12 and their substitutes 13 to 24
		for (int slot_int = 1; slot_int <= 24; slot_int++)
			tags_arraylist.add(new String[]{"GAME_PLAYER" + slot_int, "<PLAYER" + slot_int + ">"});

		// E-mails of the starters
		for (int slot_int = 1; slot_int <= 12; slot_int++)
			tags_arraylist.add(new String[]{"GAME_PLAYER_EMAIL" + slot_int, "<PLAYER_EMAIL" + slot_int + ">"});

		return tags_arraylist;
	}

	/**
	 * The 36 innings keys: INNINGSn, INNINGS_SCOREn and INNINGS_OPPONENTS_SCOREn for n = 1 to 12.
	 */
	private ArrayList<String> getInningsKeys() {
		ArrayList<String> keys_arraylist = new ArrayList<String>();

		for (int column_int = 1; column_int <= 12; column_int++) {
			keys_arraylist.add("INNINGS" + column_int);
			keys_arraylist.add("INNINGS_SCORE" + column_int);
			keys_arraylist.add("INNINGS_OPPONENTS_SCORE" + column_int);
		}

		return keys_arraylist;
	}

	/**
	 * Default of a game info key for a file that lacks its tag: "0" for scores, the sub count and
	 * the venue coordinates, "" otherwise.
	 */
	private String getGameInfoDefault(String key_string) {
		if (key_string.equals("GAME_TEAM_SCORE") || key_string.equals("GAME_OPPONENTS_SCORE") || key_string.equals("GAME_SUB_COUNT")
				|| key_string.equals("GAME_VENUE_LONGITUDE") || key_string.equals("GAME_VENUE_LATITUDE"))
			return "0";

		return "";
	}

	/**
	 * Default of an innings key: "" for the innings number (shown as "-"), "0" for a score.
	 */
	private String getInningsDefault(String key_string) {
		return key_string.startsWith("INNINGS_") ? "0" : "";
	}

	/**
	 * One field of the game info record.
	 */
	public String getGameInfoFieldFromArray(String key_string) {
		return game_info_arraylist.get(0).get(key_string);
	}

	/**
	 * The game info record.
	 */
	public HashMap<String, String> getGameInfoArray() {
		return game_info_arraylist.get(0);
	}

	/**
	 * The game info record (the same record as getGameInfoArray).
	 */
	public HashMap<String, String> getGameInfoDataArray() {
		return game_info_arraylist.get(0);
	}

	/**
	 * 1 while a game info record is held, else 0.
	 */
	public int getGameInfoArraySize() {
		return game_info_arraylist.size();
	}

	/**
	 * Stores a copy of the record as game info.
	 */
	public void addToGameInfoArray(HashMap<String, String> game_info_hashmap) {
		game_info_arraylist.add(new HashMap<String, String>(game_info_hashmap));
	}

	/**
	 * Replaces the whole game info record with a copy of the given map, whose values are taken as
	 * text. Keys the map lacks are not kept.
	 */
	public void changeGameInfoArray(Map<String, ?> game_info_map) {
		HashMap<String, String> game_info_hashmap = new HashMap<String, String>();

		// Values are copied as strings; callers pass String or Object maps
		for (Map.Entry<String, ?> entry : game_info_map.entrySet())
			game_info_hashmap.put(entry.getKey(), entry.getValue().toString());

		game_info_arraylist.clear();
		game_info_arraylist.add(game_info_hashmap);
	}

	/**
	 * Forgets the game info record.
	 */
	public void removeAllEntriesFromGameInfoArray() {
		game_info_arraylist.clear();
	}

	/**
	 * Base name of the open game's files.
	 */
	public String getGameFilename() {
		return game_filename_string;
	}

	/**
	 * Sets the base name of the open game's files; "" when no game is open.
	 */
	public void setGameFilename(String filename_string) {
		game_filename_string = filename_string;
	}

	/* ---------- Game files ---------- */

	/**
	 * Writes "<name>.gid": the game info record, every tag even when empty, then the innings.
	 * Returns false when the file could not be written.
	 */
	public boolean writeGameInfoToFile(String filename_string) {
		ArrayList<String> lines_arraylist = new ArrayList<String>();

		try {
			HashMap<String, String> game_info_hashmap = game_info_arraylist.get(0);

			// Game info lines
			for (String[] key_tag_string_array : game_info_tag_arraylist) {
				String value_string = game_info_hashmap.get(key_tag_string_array[0]);
				lines_arraylist.add(key_tag_string_array[1] + (value_string == null ? getGameInfoDefault(key_tag_string_array[0]) : value_string));
			}

			// Innings lines, the key being the tag
			for (String key_string : innings_key_arraylist) {
				String value_string = innings_hashmap.get(key_string);
				lines_arraylist.add("<" + key_string + ">" + (value_string == null ? getInningsDefault(key_string) : value_string));
			}
		} catch (Exception e) {
			return false;
		}

		return writeLinesToFile(filename_string + ".gid", lines_arraylist);
	}

	/**
	 * Reads "<name>.gid" into the game info record and the innings, replacing both. Keys whose
	 * tags the file lacks get their defaults, and GAME_FILENAME defaults to the name read.
	 */
	public void readGameInfoFile(String filename_string) {
		HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
		HashMap<String, String> new_innings_hashmap = new HashMap<String, String>();

		readGameInfoRecordFromFile(filename_string, game_info_hashmap, new_innings_hashmap);

		// The read record replaces the held one
		game_info_arraylist.clear();
		game_info_arraylist.add(game_info_hashmap);
		innings_hashmap = new_innings_hashmap;
	}

	/**
	 * Fills the two maps from "<name>.gid" without touching the game held here: every game info
	 * and innings key gets its default first, then the value of its tag in the file. The tag is
	 * matched whole with its closing '>', so <PLAYER1> never takes a <PLAYER10> line.
	 */
	private void readGameInfoRecordFromFile(String filename_string, HashMap<String, String> game_info_hashmap, HashMap<String, String> game_innings_hashmap) {
		// Defaults
		for (String[] key_tag_string_array : game_info_tag_arraylist)
			game_info_hashmap.put(key_tag_string_array[0], getGameInfoDefault(key_tag_string_array[0]));
		game_info_hashmap.put("GAME_FILENAME", filename_string);
		for (String key_string : innings_key_arraylist)
			game_innings_hashmap.put(key_string, getInningsDefault(key_string));

		// Tag to key lookups
		HashMap<String, String> tag_key_hashmap = new HashMap<String, String>();
		for (String[] key_tag_string_array : game_info_tag_arraylist)
			tag_key_hashmap.put(key_tag_string_array[1], key_tag_string_array[0]);

		// Values from the file
		for (String line_string : readLinesFromFile(filename_string + ".gid")) {
			int tag_end_int = line_string.indexOf(">");
			if (!line_string.startsWith("<") || tag_end_int < 0)
				continue;

			String tag_string = line_string.substring(0, tag_end_int + 1);
			String value_string = line_string.substring(tag_end_int + 1);

			if (tag_key_hashmap.containsKey(tag_string))
				game_info_hashmap.put(tag_key_hashmap.get(tag_string), value_string);
			else if (game_innings_hashmap.containsKey(tag_string.substring(1, tag_end_int)))
				game_innings_hashmap.put(tag_string.substring(1, tag_end_int), value_string);
		}
	}

	/**
	 * Writes "<name>.gdd": a <HOME_TEAM_NAME> line, then each game data record as one tag line
	 * per key, starting with <BASE_INDEX>. Returns false when the file could not be written.
	 */
	public boolean writeGameDataFile(String filename_string) {
		ArrayList<String> lines_arraylist = new ArrayList<String>();

		// The home team line that game data files start with
		lines_arraylist.add("<HOME_TEAM_NAME>" + (game_info_arraylist.size() > 0 ? game_info_arraylist.get(0).get("GAME_HOME_TEAM_NAME") : ""));

		// One block of lines per record
		for (HashMap<String, String> record_hashmap : getGameDataCopy()) {
			for (String key_string : game_data_key_string_array)
				lines_arraylist.add("<" + key_string + ">" + record_hashmap.get(key_string));
		}

		return writeLinesToFile(filename_string + ".gdd", lines_arraylist);
	}

	/**
	 * Reads "<name>.gdd" into the game data, replacing it.
	 */
	public void readGameDataFile(String filename_string) {
		ArrayList<HashMap<String, String>> records_arraylist = readGameDataRecordsFromFile(filename_string);

		synchronized (this) {
			game_data_arraylist = records_arraylist;
		}
	}

	/**
	 * The records of "<name>.gdd", without touching the game held here. Each <BASE_INDEX> line
	 * starts a record; lines before the first (the home team line) are skipped, and a key whose
	 * tag a record lacks gets "" ("0" for RBI, BALLS and STRIKES, "false" for BB).
	 */
	private ArrayList<HashMap<String, String>> readGameDataRecordsFromFile(String filename_string) {
		ArrayList<HashMap<String, String>> records_arraylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> record_hashmap = null;

		for (String line_string : readLinesFromFile(filename_string + ".gdd")) {
			int tag_end_int = line_string.indexOf(">");
			if (!line_string.startsWith("<") || tag_end_int < 0)
				continue;

			String key_string = line_string.substring(1, tag_end_int);

			// A base index starts the next record
			if (key_string.equals("BASE_INDEX")) {
				record_hashmap = new HashMap<String, String>();
				for (String default_key_string : game_data_key_string_array)
					record_hashmap.put(default_key_string, "");
				record_hashmap.put("BB", "false");
				record_hashmap.put("RBI", "0");
				record_hashmap.put("BALLS", "0");
				record_hashmap.put("STRIKES", "0");
				records_arraylist.add(record_hashmap);
			}

			if (record_hashmap != null && record_hashmap.containsKey(key_string))
				record_hashmap.put(key_string, line_string.substring(tag_end_int + 1));
		}

		return records_arraylist;
	}

	/* ================================================================ */
	/* Game data                                                        */
	/* ================================================================ */

	/**
	 * A copy of the list of game data records (the records themselves are shared), safe to
	 * iterate while the scoring screen changes the list. Its element type is raw, because callers
	 * iterate it both as HashMap<String, String> and as HashMap<String, Object>.
	 */
	@SuppressWarnings("rawtypes")
	public synchronized ArrayList<HashMap> getFullGameDataArray() {
		return new ArrayList<HashMap>(game_data_arraylist);
	}

	/**
	 * A typed copy of the list of game data records.
	 */
	private synchronized ArrayList<HashMap<String, String>> getGameDataCopy() {
		return new ArrayList<HashMap<String, String>>(game_data_arraylist);
	}

	/**
	 * The game data record at the position.
	 */
	public synchronized HashMap<String, String> getGameDataArrayRecord(int record_index_int) {
		return game_data_arraylist.get(record_index_int);
	}

	/**
	 * One field of the game data record at the position.
	 */
	public synchronized String getGameDataArrayRecordField(int record_index_int, String key_string) {
		return game_data_arraylist.get(record_index_int).get(key_string);
	}

	/**
	 * Position of the record of the ball park cell (BASE_INDEX), or -1 when it has none.
	 */
	public synchronized int getGameDataArrayRecordIndex(int base_index_int) {
		for (int position_int = 0; position_int < game_data_arraylist.size(); position_int++) {
			if (game_data_arraylist.get(position_int).get("BASE_INDEX").equals("" + base_index_int))
				return position_int;
		}

		return -1;
	}

	/**
	 * True when the ball park cell (BASE_INDEX) has a record.
	 */
	public boolean doesRecordExistInGameDataArray(int base_index_int) {
		return getGameDataArrayRecordIndex(base_index_int) >= 0;
	}

	/**
	 * Number of game data records.
	 */
	public synchronized int getGameDataArraySize() {
		return game_data_arraylist.size();
	}

	/**
	 * Appends a copy of the record.
	 */
	public synchronized void addToGameDataArray(HashMap<String, String> record_hashmap) {
		game_data_arraylist.add(new HashMap<String, String>(record_hashmap));
	}

	/**
	 * Replaces the record at the position with a copy of the given one.
	 */
	public synchronized void changeGameDataArray(HashMap<String, String> record_hashmap, int record_index_int) {
		game_data_arraylist.set(record_index_int, new HashMap<String, String>(record_hashmap));
	}

	/**
	 * Removes every game data record.
	 */
	public synchronized void removeAllFromGameDataArray() {
		game_data_arraylist = new ArrayList<HashMap<String, String>>();
	}

	/* ================================================================ */
	/* Innings                                                          */
	/* ================================================================ */

	/**
	 * The innings map.
	 */
	public HashMap<String, String> getInningsArray() {
		return innings_hashmap;
	}

	/**
	 * Empties the innings.
	 */
	public void clearInningsArray() {
		innings_hashmap = new HashMap<String, String>();
	}

	/**
	 * Replaces the innings with a copy of the given map.
	 */
	public void changeInningsArray(HashMap<String, String> new_innings_hashmap) {
		innings_hashmap = new HashMap<String, String>(new_innings_hashmap);
	}

	/**
	 * Puts the given innings entries into the innings.
	 */
	public void addToInningsArray(HashMap<String, String> new_innings_hashmap) {
		innings_hashmap.putAll(new_innings_hashmap);
	}

	/**
	 * A run "UP" adds one, "DOWN" takes one, to the column's innings score and to
	 * GAME_TEAM_SCORE, and the game info file is written so the score reaches it even where the
	 * caller wrote the files before this call.
	 */
	public void updateInningsScoreAndTotalScore(int innings_column_int, String direction_string) {
		int change_int = 0;

		if (direction_string.equalsIgnoreCase("UP"))
			change_int = 1;
		else if (direction_string.equalsIgnoreCase("DOWN"))
			change_int = -1;

		// The innings score of the column
		HashMap<String, String> new_innings_hashmap = new HashMap<String, String>(innings_hashmap);
		new_innings_hashmap.put("INNINGS_SCORE" + innings_column_int, "" + (Integer.parseInt(new_innings_hashmap.get("INNINGS_SCORE" + innings_column_int)) + change_int));
		innings_hashmap = new_innings_hashmap;

		// The team's total
		HashMap<String, String> game_info_hashmap = new HashMap<String, String>(game_info_arraylist.get(0));
		game_info_hashmap.put("GAME_TEAM_SCORE", "" + (Integer.parseInt(game_info_hashmap.get("GAME_TEAM_SCORE")) + change_int));
		changeGameInfoArray(game_info_hashmap);

		// Keep the game file in step
		if (!game_filename_string.equals(""))
			writeGameInfoToFile(game_filename_string);
	}

	/* ================================================================ */
	/* Ball park                                                        */
	/* ================================================================ */

	/**
	 * Appends a copy of the cell.
	 */
	public void addToBallPark(HashMap<String, String> cell_hashmap) {
		ball_park_arraylist.add(new HashMap<String, String>(cell_hashmap));
	}

	/**
	 * Replaces the cell at the 0-based index with the given map, values taken as text.
	 */
	public void changeBallPark(int cell_index_int, Map<String, ?> cell_map) {
		HashMap<String, String> cell_hashmap = new HashMap<String, String>();

		for (Map.Entry<String, ?> entry : cell_map.entrySet())
			cell_hashmap.put(entry.getKey(), entry.getValue().toString());

		ball_park_arraylist.set(cell_index_int, cell_hashmap);
	}

	/**
	 * Removes every cell.
	 */
	public void clearBallPark() {
		ball_park_arraylist.clear();
	}

	/**
	 * One field of the cell at the 0-based index.
	 */
	public String getBallParkValue(int cell_index_int, String key_string) {
		return ball_park_arraylist.get(cell_index_int).get(key_string);
	}

	/**
	 * Base "0" to "4" chosen for the open cell.
	 */
	public String getCurrentBallParkBase() {
		return current_ball_park_base_string;
	}

	/**
	 * Sets the base chosen for the open cell.
	 */
	public void setCurrentBallParkBase(String base_string) {
		current_ball_park_base_string = base_string;
	}

	/**
	 * The open ball park cell, 1 to 144, or -1.
	 */
	public int getBaseIndexInt() {
		return base_index_int;
	}

	/**
	 * Sets the open ball park cell.
	 */
	public void setBaseIndexInt(int index_int) {
		base_index_int = index_int;
	}

	/* ---------- Scoring scalars ---------- */

	/**
	 * Position of the chosen player in the scoring screen's player list, or -1.
	 */
	public int getCurrentPlayer() {
		return current_player_int;
	}

	/**
	 * Sets the position of the chosen player.
	 */
	public void setCurrentPlayer(int player_int) {
		current_player_int = player_int;
	}

	/**
	 * Position of the open cell's game data record, or -1.
	 */
	public int getRecordIndex() {
		return record_index_int;
	}

	/**
	 * Sets the position of the open cell's game data record.
	 */
	public void setRecordIndex(int index_int) {
		record_index_int = index_int;
	}

	/**
	 * True when the open cell has a game data record.
	 */
	public boolean getRecordExistsBoolean() {
		return record_exists_boolean;
	}

	/**
	 * Sets whether the open cell has a game data record.
	 */
	public void setRecordExistsBoolean(boolean exists_boolean) {
		record_exists_boolean = exists_boolean;
	}

	/**
	 * True when the open cell's batter is out.
	 */
	public boolean getOutBoolean() {
		return out_boolean;
	}

	/**
	 * Sets whether the open cell's batter is out.
	 */
	public void setOutBoolean(boolean is_out_boolean) {
		out_boolean = is_out_boolean;
	}

	/**
	 * True while the game being scored is being closed.
	 */
	public boolean getClosingGame() {
		return closing_game_boolean;
	}

	/**
	 * Sets whether the game being scored is being closed.
	 */
	public void setClosingGame(boolean closing_boolean) {
		closing_game_boolean = closing_boolean;
	}

	/**
	 * The selected item (a game list position, or a batting slot), or -1.
	 */
	public int getSelectedItem() {
		return selected_item_int;
	}

	/**
	 * Sets the selected item.
	 */
	public void setSelectedItem(int item_int) {
		selected_item_int = item_int;
	}

	/**
	 * Sets the selected ball park cell, -1 for none.
	 */
	public void setSelectedIndex(int index_int) {
		selected_index_int = index_int;
	}

	/**
	 * Id of the last view placed, for chaining the next one.
	 */
	public int getLastScheduleIdInt() {
		return last_schedule_id_int;
	}

	/**
	 * Sets the id of the last view placed.
	 */
	public void setLastScheduleIdInt(int id_int) {
		last_schedule_id_int = id_int;
	}

	/* ================================================================ */
	/* Dates                                                            */
	/* ================================================================ */

	/**
	 * Now as "dd/MM/yyyy HH:mm:ss", the form of GAME_DATE.
	 */
	public String getCurrentDateAndTime() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	/**
	 * Now as "yyyy/MM/dd HH:mm:ss", the form the game lists hand to calculateTimeDifference.
	 */
	public String getCurrentDateAndTimeForGridFiles() {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date());
	}

	/**
	 * Whole days from the first "yyyy/MM/dd HH:mm" date (seconds may follow) to the second, as
	 * text; "" when either cannot be read.
	 */
	public String calculateTimeDifference(String from_date_string, String to_date_string) {
		SimpleDateFormat date_format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

		try {
			long difference_long = date_format.parse(to_date_string).getTime() - date_format.parse(from_date_string).getTime();
			return "" + (difference_long / (24L * 60L * 60L * 1000L));
		} catch (Exception e) {
			return "";
		}
	}

	/* ================================================================ */
	/* File helpers                                                     */
	/* ================================================================ */

	/**
	 * The lines of a file in the app's files folder; none when it is missing or unreadable.
	 */
	private ArrayList<String> readLinesFromFile(String filename_string) {
		ArrayList<String> lines_arraylist = new ArrayList<String>();

		// A missing file has no lines
		if (!getFileStreamPath(filename_string).exists())
			return lines_arraylist;

		try {
			InputStream input_stream = openFileInput(filename_string);
			BufferedReader buffered_reader = new BufferedReader(new InputStreamReader(input_stream));
			String line_string;

			while ((line_string = buffered_reader.readLine()) != null)
				lines_arraylist.add(line_string);

			buffered_reader.close();
		} catch (Exception e) {
			// Lines read before the failure are kept
		}

		return lines_arraylist;
	}

	/**
	 * Writes the lines, each ending "\n", to a file in the app's files folder, replacing it.
	 * Returns false when the file could not be written.
	 */
	private boolean writeLinesToFile(String filename_string, ArrayList<String> lines_arraylist) {
		try {
			OutputStreamWriter output_stream_writer = new OutputStreamWriter(openFileOutput(filename_string, Context.MODE_PRIVATE));

			for (String line_string : lines_arraylist)
				output_stream_writer.write(line_string + "\n");

			output_stream_writer.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The undo stack lives in this file in getFilesDir(). Its name holds neither ".gid" nor
	 * ".gdd", so the folder scans never take it for a game.
	 */
	private final String snapshot_filename_string = "softcard_undo_snapshots.dat";

	/**
	 * The layout of GAME_DATE, "dd/MM/yyyy HH:mm:ss", from which a game's month and year are taken.
	 */
	private final String game_date_format_string = "dd/MM/yyyy HH:mm:ss";

	/**
	 * "full" opens the player statistics screen, anything else the quick view.
	 */
	private String stats_string = "full";

	/**
	 * The summary of the player last loaded: 18 rows of STAT_NAME and STAT_VALUE. Rows 3 to 17 hold
	 * runs, home runs, total outs, run outs, caught, struck out, out at base, RBI, BB, 1st, 2nd and
	 * 3rd base, at bat, balls and strikes; rows 0 to 2 hold games played, won and lost.
	 */
	private ArrayList<HashMap<String, Object>> player_stats_arraylist = new ArrayList<HashMap<String, Object>>();

	/**
	 * One row per game the player last loaded played, oldest game first, with the fifteen
	 * counts and the game's MONTH (0 to 11) and YEAR.
	 */
	private ArrayList<HashMap<String, Object>> player_stats_extended_arraylist = new ArrayList<HashMap<String, Object>>();

	/**
	 * The team's games as getWinCount last found them, one map of .gid tags per game.
	 */
	private ArrayList<HashMap<String, String>> all_games_arraylist = new ArrayList<HashMap<String, String>>();

	/**
	 * Pushes the game info, the innings and the whole game data list onto the undo stack. Callers
	 * take it before they change anything, so restoreSnapshot brings back the state before that
	 * change. Each snapshot is appended to the snapshot file as a "<SNAPSHOT>" line followed by
	 * one "<SECTION:KEY>value" line per field.
	 */
	@SuppressWarnings("unchecked")
	public void createSnapshot() {

		// Copy the current state, so later changes to the held maps do not reach the snapshot
		HashMap<String, String> snapshot_game_info_hashmap = new HashMap<String, String>(getGameInfoArray());
		HashMap<String, String> snapshot_innings_hashmap = new HashMap<String, String>(getInningsArray());
		ArrayList<HashMap<String, String>> snapshot_game_data_arraylist = new ArrayList<HashMap<String, String>>();
		for (HashMap<String, String> record_hashmap : getFullGameDataArray()) {
			snapshot_game_data_arraylist.add(new HashMap<String, String>(record_hashmap));
		}

		try {

			// Append to the stack's file
			OutputStreamWriter output_stream_writer = new OutputStreamWriter(openFileOutput(snapshot_filename_string, Context.MODE_APPEND));

			// Start of this snapshot
			output_stream_writer.write("<SNAPSHOT>" + "\n");

			// The game info fields
			for (Map.Entry<String, String> entry : snapshot_game_info_hashmap.entrySet()) {
				output_stream_writer.write("<GAME_INFO:" + entry.getKey() + ">" + entry.getValue() + "\n");
			}

			// The innings fields
			for (Map.Entry<String, String> entry : snapshot_innings_hashmap.entrySet()) {
				output_stream_writer.write("<INNINGS:" + entry.getKey() + ">" + entry.getValue() + "\n");
			}

			// The game data records in list order, each opened by its own line
			for (HashMap<String, String> record_hashmap : snapshot_game_data_arraylist) {
				output_stream_writer.write("<GAME_DATA_RECORD>" + "\n");
				for (Map.Entry<String, String> entry : record_hashmap.entrySet()) {
					output_stream_writer.write("<GAME_DATA:" + entry.getKey() + ">" + entry.getValue() + "\n");
				}
			}

			// Close file
			output_stream_writer.close();

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pops the newest snapshot and puts its game info, innings and game data back in place of the
	 * current ones. The snapshot file keeps the older snapshots. Does nothing when none is stored.
	 * The files of the game are not written here; the caller writes them.
	 */
	public void restoreSnapshot() {

		// Read all lines of the stack
		ArrayList<String> lines_arraylist = readLinesFromFile(snapshot_filename_string);

		// Find the start of the newest snapshot
		int last_snapshot_index_int = lines_arraylist.lastIndexOf("<SNAPSHOT>");
		if (last_snapshot_index_int < 0) {
			return;
		}

		// Rebuild the three parts of the newest snapshot
		HashMap<String, String> snapshot_game_info_hashmap = new HashMap<String, String>();
		HashMap<String, String> snapshot_innings_hashmap = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> snapshot_game_data_arraylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> record_hashmap = null;
		for (int line_index_int = last_snapshot_index_int + 1; line_index_int < lines_arraylist.size(); line_index_int++) {
			String line = lines_arraylist.get(line_index_int);

			// A new game data record
			if (line.equals("<GAME_DATA_RECORD>")) {
				record_hashmap = new HashMap<String, String>();
				snapshot_game_data_arraylist.add(record_hashmap);
				continue;
			}

			// Split "<SECTION:KEY>value"
			int close_index_int = line.indexOf(">");
			int colon_index_int = line.indexOf(":");
			if (!line.startsWith("<") || close_index_int < 0 || colon_index_int < 0 || colon_index_int > close_index_int) {
				continue;
			}
			String section_string = line.substring(1, colon_index_int);
			String key_string = line.substring(colon_index_int + 1, close_index_int);
			String value_string = line.substring(close_index_int + 1);

			// Put the field into its part
			if (section_string.equals("GAME_INFO")) {
				snapshot_game_info_hashmap.put(key_string, value_string);
			} else if (section_string.equals("INNINGS")) {
				snapshot_innings_hashmap.put(key_string, value_string);
			} else if (section_string.equals("GAME_DATA") && record_hashmap != null) {
				record_hashmap.put(key_string, value_string);
			}
		}

		// Put the state back
		changeGameInfoArray(snapshot_game_info_hashmap);
		clearInningsArray();
		addToInningsArray(snapshot_innings_hashmap);
		removeAllFromGameDataArray();
		for (HashMap<String, String> game_data_record_hashmap : snapshot_game_data_arraylist) {
			addToGameDataArray(game_data_record_hashmap);
		}

		// Drop the newest snapshot from the stack, or the whole file when it was the last one
		if (last_snapshot_index_int == 0) {
			removeSnapshotFile();
			return;
		}
		try {
			OutputStreamWriter output_stream_writer = new OutputStreamWriter(openFileOutput(snapshot_filename_string, Context.MODE_PRIVATE));
			for (int line_index_int = 0; line_index_int < last_snapshot_index_int; line_index_int++) {
				output_stream_writer.write(lines_arraylist.get(line_index_int) + "\n");
			}
			output_stream_writer.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The number of snapshots on the undo stack; 0 when the snapshot file does not exist.
	 */
	public int snapshotSize() {

		// Count the snapshot start lines
		int snapshot_count_int = 0;
		for (String line : readLinesFromFile(snapshot_filename_string)) {
			if (line.equals("<SNAPSHOT>")) {
				snapshot_count_int++;
			}
		}
		return snapshot_count_int;
	}

	/**
	 * Empties the undo stack by deleting the snapshot file. Nothing happens when there is none.
	 */
	public void removeSnapshotFile() {

		// Delete the stack's file
		deleteFile(snapshot_filename_string);
	}

	/**
	 * Sets "full" (the statistics screen) or "quickview" (the quick view card) for the next
	 * player statistics request.
	 */
	public void setStatsString(String stats_string) {
		this.stats_string = stats_string;
	}

	/**
	 * Returns "full" or "quickview", as last set; "full" at start.
	 */
	public String getStatsString() {
		return stats_string;
	}

	/**
	 * Computes the statistics of the player called full_name_string ("Forename Surname") over the
	 * current team's games, from their .gid and .gdd files, without touching the game loaded here.
	 * A plate appearance counts for the player when its record's PLAYER_NAME matches the name,
	 * ignoring case. A game counts as played when the player has a record in it, or is in its
	 * roster (slots 1 to 24) and the game has started. The counts follow the game statistics
	 * screen: every record is an at bat, CURRENT_BASE 1, 2, 3 and 4 give 1st, 2nd, 3rd base and a
	 * run, FIRST_BASE "HR" a home run, OUT "Out at", "Caught", "Strike" and "Run out" an out, and
	 * RBI, BALLS and STRIKES add their value.
	 */
	public void loadPlayerStats(String full_name_string) {

		// Lists built afresh, so lists handed out earlier are left as they are
		ArrayList<HashMap<String, Object>> stats_arraylist = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> stats_extended_arraylist = new ArrayList<HashMap<String, Object>>();

		// Totals over all played games, in summary row order 0 to 17
		int[] totals_int_array = new int[18];

		// Every game of the team, oldest first
		for (HashMap<String, String> game_hashmap : readTeamGamesArray()) {

			// Is the player in the game's roster
			boolean in_roster_boolean = false;
			for (int slot_int = 1; slot_int <= 24; slot_int++) {
				String roster_name_string = game_hashmap.get("PLAYER" + slot_int);
				if (roster_name_string != null && roster_name_string.equalsIgnoreCase(full_name_string)) {
					in_roster_boolean = true;
				}
			}

			// This game's counts, in summary row order 3 to 17
			int[] game_counts_int_array = new int[18];
			int player_records_int = 0;

			// Each of the player's records in the game data file
			for (HashMap<String, String> record_hashmap : readGameDataRecords(game_hashmap.get("FILE_BASE_NAME") + ".gdd")) {
				if (!getRecordValue(record_hashmap, "PLAYER_NAME").equalsIgnoreCase(full_name_string)) {
					continue;
				}
				player_records_int++;

				String current_base_string = getRecordValue(record_hashmap, "CURRENT_BASE");
				String out_string = getRecordValue(record_hashmap, "OUT");

				// Runs
				if (current_base_string.contains("4")) {
					game_counts_int_array[3]++;
				}
				// Home runs
				if (getRecordValue(record_hashmap, "FIRST_BASE").contains("HR")) {
					game_counts_int_array[4]++;
				}
				// Outs: total, run out, caught, struck out, out at base
				if (out_string.contains("Out at")) {
					game_counts_int_array[5]++;
					game_counts_int_array[9]++;
				}
				if (out_string.contains("Caught")) {
					game_counts_int_array[5]++;
					game_counts_int_array[7]++;
				}
				if (out_string.contains("Strike")) {
					game_counts_int_array[5]++;
					game_counts_int_array[8]++;
				}
				if (out_string.contains("Run out")) {
					game_counts_int_array[5]++;
					game_counts_int_array[6]++;
				}
				// RBI, 1 to 3
				game_counts_int_array[10] += getCountValue(getRecordValue(record_hashmap, "RBI"), 3);
				// BB
				if (getRecordValue(record_hashmap, "BB").equalsIgnoreCase("true")) {
					game_counts_int_array[11]++;
				}
				// 1st, 2nd and 3rd base
				if (current_base_string.contains("1")) {
					game_counts_int_array[12]++;
				}
				if (current_base_string.contains("2")) {
					game_counts_int_array[13]++;
				}
				if (current_base_string.contains("3")) {
					game_counts_int_array[14]++;
				}
				// At bat
				game_counts_int_array[15]++;
				// Balls, 1 to 4, and strikes, 1 to 3
				game_counts_int_array[16] += getCountValue(getRecordValue(record_hashmap, "BALLS"), 4);
				game_counts_int_array[17] += getCountValue(getRecordValue(record_hashmap, "STRIKES"), 3);
			}

			// Skip a game the player did not play
			String game_end_string = getRecordValue(game_hashmap, "GAME_END");
			if (player_records_int == 0 && !(in_roster_boolean && !game_end_string.equalsIgnoreCase("NOT STARTED"))) {
				continue;
			}

			// Games played, won and lost
			totals_int_array[0]++;
			String winners_string = getRecordValue(game_hashmap, "GAME_WINNERS");
			if (winners_string.equalsIgnoreCase(getRecordValue(game_hashmap, "HOME_TEAM_NAME"))) {
				totals_int_array[1]++;
			} else if (!winners_string.equals("") && !winners_string.equalsIgnoreCase("Match drawn")) {
				totals_int_array[2]++;
			}

			// Add the game's counts to the totals
			for (int row_int = 3; row_int < 18; row_int++) {
				totals_int_array[row_int] += game_counts_int_array[row_int];
			}

			// The game's row, with its month and year
			Calendar game_calendar = getGameDateCalendar(getRecordValue(game_hashmap, "DATE"));
			HashMap<String, Object> row_hashmap = new HashMap<String, Object>();
			row_hashmap.put("RUNS", "" + game_counts_int_array[3]);
			row_hashmap.put("HOME_RUNS", "" + game_counts_int_array[4]);
			row_hashmap.put("OUTS", "" + game_counts_int_array[5]);
			row_hashmap.put("RUN_OUT", "" + game_counts_int_array[6]);
			row_hashmap.put("CAUGHT", "" + game_counts_int_array[7]);
			row_hashmap.put("STRIKE", "" + game_counts_int_array[8]);
			row_hashmap.put("BASE", "" + game_counts_int_array[9]);
			row_hashmap.put("RBI", "" + game_counts_int_array[10]);
			row_hashmap.put("BB", "" + game_counts_int_array[11]);
			row_hashmap.put("FIRST_BASE", "" + game_counts_int_array[12]);
			row_hashmap.put("SECOND_BASE", "" + game_counts_int_array[13]);
			row_hashmap.put("THIRD_BASE", "" + game_counts_int_array[14]);
			row_hashmap.put("AT_BASE", "" + game_counts_int_array[15]);
			row_hashmap.put("BALLS", "" + game_counts_int_array[16]);
			row_hashmap.put("STRIKES", "" + game_counts_int_array[17]);
			row_hashmap.put("MONTH", "" + game_calendar.get(Calendar.MONTH));
			row_hashmap.put("YEAR", "" + game_calendar.get(Calendar.YEAR));
			stats_extended_arraylist.add(row_hashmap);
		}

		// The summary rows, always all 18
		String[] stat_names_string_array = {"Games played", "Games won", "Games lost", "Runs", "Home runs", "Outs (total)",
				"Run outs", "Caught out", "Struck out", "Out at base", "RBI", "BB", "1st base", "2nd base", "3rd base",
				"At bat", "Balls", "Strikes"};
		for (int row_int = 0; row_int < 18; row_int++) {
			HashMap<String, Object> stat_hashmap = new HashMap<String, Object>();
			stat_hashmap.put("STAT_NAME", stat_names_string_array[row_int]);
			stat_hashmap.put("STAT_VALUE", "" + totals_int_array[row_int]);
			stats_arraylist.add(stat_hashmap);
		}

		// Hand over the new lists
		player_stats_arraylist = stats_arraylist;
		player_stats_extended_arraylist = stats_extended_arraylist;
	}

	/**
	 * The summary of the player last loaded (18 rows of STAT_NAME and STAT_VALUE, values integer
	 * text); empty before the first load and after clearPlayerStats. Raw, because its callers hold
	 * it as a list of String maps and as a list of Object maps; every value is a String.
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getPlayerStats() {
		return player_stats_arraylist;
	}

	/**
	 * One row per game the player last loaded played, oldest first.
	 */
	public ArrayList<HashMap<String, Object>> getPlayerStatsExtended() {
		return player_stats_extended_arraylist;
	}

	/**
	 * Forgets the loaded player statistics. New empty lists take their place, so lists already
	 * handed out keep their rows.
	 */
	public void clearPlayerStats() {
		player_stats_arraylist = new ArrayList<HashMap<String, Object>>();
		player_stats_extended_arraylist = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * Counts over the current team's games, reading the tag tag_string ("GAME_WINNERS" for
	 * <GAME_WINNERS>) in each game's file with the given extension (".gid" or ".gdd"). Mode "WIN"
	 * counts games the team won, "LOSE" games another team won, "DRAWN" drawn games, "RUNS" adds
	 * up the values, "HR" counts values holding "HR" and "OUT" values that are an out (not "" nor
	 * "Not out"). Also refreshes the list that getAllGamesArraySize counts.
	 */
	public int getWinCount(String tag_string, String mode_string, String extension_string) {

		// The team's games, also kept for getAllGamesArraySize
		ArrayList<HashMap<String, String>> games_arraylist = readTeamGamesArray();
		all_games_arraylist = games_arraylist;

		int count_int = 0;
		for (HashMap<String, String> game_hashmap : games_arraylist) {

			// Team name as the game file holds it
			String home_team_string = getRecordValue(game_hashmap, "HOME_TEAM_NAME");

			// Every value of the tag in this game's file
			for (String value_string : readTagValues(game_hashmap.get("FILE_BASE_NAME") + extension_string, tag_string)) {
				if (mode_string.equalsIgnoreCase("WIN")) {
					if (value_string.equalsIgnoreCase(home_team_string)) {
						count_int++;
					}
				} else if (mode_string.equalsIgnoreCase("LOSE")) {
					if (!value_string.equals("") && !value_string.equalsIgnoreCase(home_team_string) && !value_string.equalsIgnoreCase("Match drawn")) {
						count_int++;
					}
				} else if (mode_string.equalsIgnoreCase("DRAWN")) {
					if (value_string.equalsIgnoreCase("Match drawn")) {
						count_int++;
					}
				} else if (mode_string.equalsIgnoreCase("RUNS")) {
					try {
						count_int += Integer.parseInt(value_string.trim());
					} catch (NumberFormatException e) {
						// A value that is not a number adds nothing
					}
				} else if (mode_string.equalsIgnoreCase("HR")) {
					if (value_string.contains("HR")) {
						count_int++;
					}
				} else if (mode_string.equalsIgnoreCase("OUT")) {
					if (!value_string.equals("") && !value_string.equalsIgnoreCase("Not out")) {
						count_int++;
					}
				}
			}
		}
		return count_int;
	}

	/**
	 * The number of the current team's games, as the last getWinCount found them.
	 */
	public int getAllGamesArraySize() {
		return all_games_arraylist.size();
	}

	/**
	 * The largest of the fifteen statistics (runs, home runs, outs, run outs, caught, struck out,
	 * out at base, RBI, BB, 1st, 2nd, 3rd base, at bat, balls, strikes), the top of a graph.
	 */
	public int getMaxNumber(int runs_int, int home_runs_int, int outs_int, int run_outs_int, int caught_int,
			int struck_out_int, int out_at_base_int, int rbi_int, int bb_int, int first_base_int, int second_base_int,
			int third_base_int, int at_bat_int, int balls_int, int strikes_int) {

		// Largest of all
		int[] values_int_array = {runs_int, home_runs_int, outs_int, run_outs_int, caught_int, struck_out_int,
				out_at_base_int, rbi_int, bb_int, first_base_int, second_base_int, third_base_int, at_bat_int,
				balls_int, strikes_int};
		int max_int = values_int_array[0];
		for (int value_int : values_int_array) {
			if (value_int > max_int) {
				max_int = value_int;
			}
		}
		return max_int;
	}

	/**
	 * The largest of the team's eight overall figures (wins, losses, runs, home runs, outs, draws,
	 * games, players), the top of the overall graph.
	 */
	public int getMaxNumberOverall(int wins_int, int losses_int, int runs_int, int home_runs_int, int outs_int,
			int draws_int, int games_int, int players_int) {

		// Largest of all
		int[] values_int_array = {wins_int, losses_int, runs_int, home_runs_int, outs_int, draws_int, games_int, players_int};
		int max_int = values_int_array[0];
		for (int value_int : values_int_array) {
			if (value_int > max_int) {
				max_int = value_int;
			}
		}
		return max_int;
	}

	/**
	 * Reads every .gid file of the current team (its <HOME_TEAM_NAME> equal to the settings'
	 * TEAM_NAME, ignoring case, as the home screen lists them) into a map of tag names to values,
	 * plus FILE_BASE_NAME, the file name before ".gid". Oldest game first by <DATE>.
	 */
	private ArrayList<HashMap<String, String>> readTeamGamesArray() {

		ArrayList<HashMap<String, String>> games_arraylist = new ArrayList<HashMap<String, String>>();

		// The open team
		String team_name_string = getSettingsArray().get("TEAM_NAME");

		// All files in the app's folder
		File[] files_array = new File(getFilesDir().getPath() + "/").listFiles();
		if (files_array == null) {
			return games_arraylist;
		}

		for (File file : files_array) {

			// Game info files only
			if (!file.getName().contains(".gid")) {
				continue;
			}

			// Read its tags
			HashMap<String, String> game_hashmap = new HashMap<String, String>();
			for (String line : readLinesFromFile(file.getName())) {
				int close_index_int = line.indexOf(">");
				if (line.startsWith("<") && close_index_int > 0) {
					game_hashmap.put(line.substring(1, close_index_int), line.substring(close_index_int + 1));
				}
			}

			// Only the open team's games
			if (!getRecordValue(game_hashmap, "HOME_TEAM_NAME").equalsIgnoreCase(team_name_string)) {
				continue;
			}

			// Keep the base name that pairs it with its .gdd
			game_hashmap.put("FILE_BASE_NAME", file.getName().substring(0, file.getName().indexOf(".gid")));
			games_arraylist.add(game_hashmap);
		}

		// Oldest game first
		Collections.sort(games_arraylist, new Comparator<HashMap<String, String>>() {
			public int compare(HashMap<String, String> first_hashmap, HashMap<String, String> second_hashmap) {
				return getGameDateCalendar(getRecordValue(first_hashmap, "DATE")).compareTo(getGameDateCalendar(getRecordValue(second_hashmap, "DATE")));
			}
		});

		return games_arraylist;
	}

	/**
	 * Reads a .gdd file into its records, each a map of "<TAG>value" lines. Each <BASE_INDEX>
	 * line starts a record, so lines before the first (the <HOME_TEAM_NAME> line) are skipped.
	 * An empty list when the file does not exist.
	 */
	private ArrayList<HashMap<String, String>> readGameDataRecords(String file_name_string) {

		ArrayList<HashMap<String, String>> records_arraylist = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> record_hashmap = null;

		for (String line : readLinesFromFile(file_name_string)) {

			// Split "<TAG>value"
			int close_index_int = line.indexOf(">");
			if (!line.startsWith("<") || close_index_int < 0) {
				continue;
			}
			String tag_string = line.substring(1, close_index_int);

			// A base index begins the next record
			if (tag_string.equals("BASE_INDEX")) {
				record_hashmap = new HashMap<String, String>();
				records_arraylist.add(record_hashmap);
			}
			if (record_hashmap != null) {
				record_hashmap.put(tag_string, line.substring(close_index_int + 1));
			}
		}
		return records_arraylist;
	}

	/**
	 * The values of every "<tag_string>value" line of a file, in file order; the tag is matched
	 * whole, closing '>' included. An empty list when the file does not exist.
	 */
	private ArrayList<String> readTagValues(String file_name_string, String tag_string) {

		ArrayList<String> values_arraylist = new ArrayList<String>();
		for (String line : readLinesFromFile(file_name_string)) {
			if (line.startsWith("<" + tag_string + ">")) {
				values_arraylist.add(line.substring(line.indexOf(">") + 1));
			}
		}
		return values_arraylist;
	}

	/**
	 * The value of key_string in a record, or "" when the record lacks it.
	 */
	private String getRecordValue(HashMap<String, String> record_hashmap, String key_string) {
		String value_string = record_hashmap.get(key_string);
		if (value_string == null) {
			return "";
		}
		return value_string;
	}

	/**
	 * The number a count field adds, as the game statistics screen counts it: "1" up to the
	 * highest allowed value add that much, anything else ("0", "") adds nothing.
	 */
	private int getCountValue(String value_string, int highest_int) {
		for (int count_int = 1; count_int <= highest_int; count_int++) {
			if (value_string.equalsIgnoreCase("" + count_int)) {
				return count_int;
			}
		}
		return 0;
	}

	/**
	 * A game date "dd/MM/yyyy HH:mm:ss" as a Calendar; the start of 1970 when it does not parse.
	 */
	private Calendar getGameDateCalendar(String date_string) {
		Calendar game_calendar = Calendar.getInstance();
		game_calendar.setTimeInMillis(0);
		try {
			game_calendar.setTime(new SimpleDateFormat(game_date_format_string, Locale.US).parse(date_string));
		} catch (ParseException e) {
			// Left at the start of 1970
		}
		return game_calendar;
	}
	//----------------------------------------------------------------------------------------------------
	//-------------------------- SCREEN STATE ------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * True while a slide animation runs. Taps on the covers are ignored until it is false again.
	 */
	private boolean menu_in_motion_boolean = false;

	/**
	 * Names the list that fills the shared spinner card ("sort", "social", "player" ...), or "" when
	 * none is open.
	 */
	private String spinner_string = "";

	/**
	 * True while the game screen is in fullscreen mode.
	 */
	private boolean fullscreen_boolean = false;

	/**
	 * True when the game screen is turned to landscape.
	 */
	private boolean rotate_landscape_boolean = false;

	/**
	 * True while the game screen's label list is expanded.
	 */
	private boolean label_list_expanded_boolean = true;

	/**
	 * False during a two-finger drag, so that no magnify popup is shown while scrolling.
	 */
	private boolean magnify_boolean = true;

	/**
	 * The colour the pie charts hollow their rings with. The statistics screens set it before a
	 * chart is drawn.
	 */
	private int chart_background_int = Color.WHITE;

	//----------------------------------------------------------------------------------------------------
	//-------------------------- TOUCH AND 3D STATE ------------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * The latest touch position. The touch values are written on the UI thread, and the camera
	 * values below are also read by the GL thread, so all of them are volatile.
	 */
	private volatile float new_x_float = 0.0f;
	private volatile float new_y_float = 0.0f;

	/**
	 * The touch position the current two-finger scroll is measured from.
	 */
	private volatile float current_x_float = 0.0f;
	private volatile float current_y_float = 0.0f;

	/**
	 * The 3D camera: turn about the x and y axes in whole degrees, and distance from the board.
	 */
	private volatile float current_x_rotation_float = 25.0f;
	private volatile float current_y_rotation_float = 0.0f;
	private volatile float current_y_coord_float = 3.0f;

	/**
	 * Raised when the 3D view is built; the renderer clears it once it has shown the view.
	 */
	private volatile boolean update_3d_view_boolean = false;

	//----------------------------------------------------------------------------------------------------
	//-------------------------- PRINT STATE -------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * The print bitmap is portrait: halved and turned a quarter turn clockwise it fills the
	 * 1270 x 830 preview exactly, and at 28.4 percent it fits an A4 page of the PDF.
	 */
	private static final int print_bitmap_width_int = 1660;
	private static final int print_bitmap_height_int = 2540;

	/**
	 * The one print bitmap that the preview and print screens draw into and read back.
	 */
	private Bitmap print_bitmap = null;

	/**
	 * Raised by HomeActivity before it creates the print bitmap, so it is created only once.
	 */
	private boolean print_bitmap_created_boolean = false;

	/**
	 * The state of the print screen's "print to PDF" check box.
	 */
	private boolean print_to_pdf_boolean = false;

	/**
	 * The full path of the PDF the print screen wrote last, or "".
	 */
	private String pdf_filename_string = "";

	/**
	 * Raised by the print dialog when the user cancels the print.
	 */
	private boolean print_cancel_boolean = false;

	//----------------------------------------------------------------------------------------------------
	//-------------------------- BITMAPS AND LAYOUT HELPERS ----------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * Returns the size x size ring that a photo TextView shows as its background. With an image
	 * file at image_path_string, the ring holds that image turned by rotation_int degrees and cut to
	 * the middle square; the view's text is cleared. With an empty path, or a file that is gone or
	 * is no image, the ring is a plain placeholder and the view's text becomes the initials of
	 * name_string ("" for an empty name). Large images are decoded downsampled to about the ring's
	 * size.
	 */
	public Bitmap processBitmap(String image_path_string, String name_string, TextView photo_textview, int size_int, int rotation_int) {

		// Decode the image only when the path names an existing file
		Bitmap photo_bitmap = null;
		File image_file = new File(image_path_string);

		if (!image_path_string.equalsIgnoreCase("") && image_file.exists()) {
			photo_bitmap = decodeSampledBitmapFromFile(image_path_string, size_int);
		}

		// The output is a transparent square the ring is drawn into
		Bitmap ring_bitmap = Bitmap.createBitmap(size_int, size_int, Bitmap.Config.ARGB_8888);
		Canvas ring_canvas = new Canvas(ring_bitmap);

		float centre_float = size_int / 2.0f;
		float ring_width_float = Math.max(2.0f, size_int / 24.0f);
		float radius_float = centre_float - (ring_width_float / 2.0f);

		Paint ring_paint = new Paint();
		ring_paint.setAntiAlias(true);
		ring_paint.setFilterBitmap(true);

		if (photo_bitmap != null) {

			// The middle square of the image, scaled to the ring and turned by the rotation. The
			// middle square stays the middle square under a quarter turn, so it is cut first.
			int side_int = Math.min(photo_bitmap.getWidth(), photo_bitmap.getHeight());
			int left_int = (photo_bitmap.getWidth() - side_int) / 2;
			int top_int = (photo_bitmap.getHeight() - side_int) / 2;

			Matrix photo_matrix = new Matrix();
			photo_matrix.postScale((float) size_int / side_int, (float) size_int / side_int);
			photo_matrix.postRotate(rotation_int);

			Bitmap square_bitmap = Bitmap.createBitmap(photo_bitmap, left_int, top_int, side_int, side_int, photo_matrix, true);

			// Centre the square on the ring, since rounding may leave it a pixel off the size
			Matrix shader_matrix = new Matrix();
			shader_matrix.setTranslate((size_int - square_bitmap.getWidth()) / 2.0f, (size_int - square_bitmap.getHeight()) / 2.0f);

			BitmapShader photo_shader = new BitmapShader(square_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			photo_shader.setLocalMatrix(shader_matrix);

			// Fill the circle with the photo
			ring_paint.setStyle(Paint.Style.FILL);
			ring_paint.setShader(photo_shader);
			ring_canvas.drawCircle(centre_float, centre_float, radius_float, ring_paint);
			ring_paint.setShader(null);

			// The photo replaces the initials
			photo_textview.setText("");

		} else {

			// Fill the placeholder circle
			ring_paint.setStyle(Paint.Style.FILL);
			ring_paint.setColor(Color.parseColor("#78909C"));
			ring_canvas.drawCircle(centre_float, centre_float, radius_float, ring_paint);

			// The view shows the initials on the placeholder
			photo_textview.setText(getInitialsFromName(name_string));
		}

		// Outline the ring
		ring_paint.setStyle(Paint.Style.STROKE);
		ring_paint.setStrokeWidth(ring_width_float);
		ring_paint.setColor(Color.parseColor("#546E7A"));
		ring_canvas.drawCircle(centre_float, centre_float, radius_float, ring_paint);

		return ring_bitmap;
	}

	/**
	 * Decodes the image file at image_path_string with the largest power-of-two downsampling that
	 * still leaves its shorter side at least size_int pixels. Returns null when the file is no
	 * image the platform can decode.
	 */
	private Bitmap decodeSampledBitmapFromFile(String image_path_string, int size_int) {

		// Read only the image's dimensions first
		BitmapFactory.Options bounds_options = new BitmapFactory.Options();
		bounds_options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image_path_string, bounds_options);

		if (bounds_options.outWidth <= 0 || bounds_options.outHeight <= 0) {
			return null;
		}

		// Halve the decode size while the shorter side stays at least the ring size
		int shorter_side_int = Math.min(bounds_options.outWidth, bounds_options.outHeight);
		int sample_size_int = 1;

		while ((shorter_side_int / (sample_size_int * 2)) >= size_int) {
			sample_size_int = sample_size_int * 2;
		}

		// Decode the downsampled image
		BitmapFactory.Options decode_options = new BitmapFactory.Options();
		decode_options.inSampleSize = sample_size_int;

		return BitmapFactory.decodeFile(image_path_string, decode_options);
	}

	/**
	 * Returns the initials of a name as the 3D view makes them: one word gives its first letter,
	 * more words give the first letters of the first and last words, so "Ann Marie Lee" gives "AL".
	 * Extra spaces are skipped, and an empty name gives "".
	 */
	private String getInitialsFromName(String name_string) {

		// Split into words, leaving out the empty ones that extra spaces give
		String[] words_string_array = name_string.trim().split("\\s+");

		if (words_string_array.length == 0 || words_string_array[0].equalsIgnoreCase("")) {
			return "";
		}

		if (words_string_array.length == 1) {
			return words_string_array[0].substring(0, 1).toUpperCase();
		}

		return words_string_array[0].substring(0, 1).toUpperCase() + words_string_array[words_string_array.length - 1].substring(0, 1).toUpperCase();
	}

	/**
	 * Converts a size in dp to whole pixels for the display of view_context.
	 */
	public int getScaledSize(float size_dp_float, Context view_context) {

		// Multiply by the display density and round to the nearest pixel
		return Math.round(size_dp_float * view_context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Work-around for CardView elevation before API 21, where the card draws its shadow inside its
	 * own bounds. The card's current margins are widened outward by elevation_int so that the
	 * card's content sits where it would on API 21 and later, and the shadow falls outside it.
	 * Floating cards (floating_boolean true: menus, lists, dialogs) are widened on all four sides.
	 * Bars (false) are widened on the three sides that touch the screen edge and keep the side that
	 * faces the content, so their shadow still shows there: a bar aligned to the parent's bottom
	 * keeps its top margin, any other bar its bottom margin. The margins are changed relative to
	 * their current values (a card hidden by a negative margin stays hidden), so callers apply it
	 * again each time they set new margins. Only parent_type_string "relative" is handled; the last
	 * value is passed as 0 by every caller and is not used.
	 */
	public void setLayoutParams(boolean floating_boolean, String parent_type_string, View card_view, int elevation_int, int unused_int) {

		if (parent_type_string.equalsIgnoreCase("relative")) {

			RelativeLayout.LayoutParams card_params = (RelativeLayout.LayoutParams) card_view.getLayoutParams();

			// The sides always pulled outward
			card_params.leftMargin = card_params.leftMargin - elevation_int;
			card_params.rightMargin = card_params.rightMargin - elevation_int;

			if (floating_boolean) {

				// A floating card is pulled outward on every side
				card_params.topMargin = card_params.topMargin - elevation_int;
				card_params.bottomMargin = card_params.bottomMargin - elevation_int;

			} else if (card_params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {

				// A bottom bar keeps its top side for the shadow
				card_params.bottomMargin = card_params.bottomMargin - elevation_int;

			} else {

				// A title bar keeps its bottom side for the shadow
				card_params.topMargin = card_params.topMargin - elevation_int;
			}

			// Hand the changed margins back to the card
			card_view.setLayoutParams(card_params);
		}
	}

	/**
	 * Gives the text cursor of an edit text the colour cursor_colour_int. From API 29 the platform
	 * takes a cursor drawable; before that the editor's private cursor drawable is tinted through
	 * reflection, and where that hook is missing the cursor keeps its colour.
	 */
	public void changeTextFieldCursor(EditText cursor_edittext, int cursor_colour_int) {

		if (Build.VERSION.SDK_INT >= 29) {

			// A thin bar in the cursor colour; the editor sets its height to the line height
			GradientDrawable cursor_drawable = new GradientDrawable();
			cursor_drawable.setShape(GradientDrawable.RECTANGLE);
			cursor_drawable.setColor(cursor_colour_int);
			cursor_drawable.setSize(getScaledSize(2.0f, cursor_edittext.getContext()), 0);

			cursor_edittext.setTextCursorDrawable(cursor_drawable);

		} else {

			try {

				// The resource of the cursor drawable the text view uses now
				Field cursor_resource_field = TextView.class.getDeclaredField("mCursorDrawableRes");
				cursor_resource_field.setAccessible(true);
				int cursor_resource_int = cursor_resource_field.getInt(cursor_edittext);

				// The editor that draws the cursor
				Field editor_field = TextView.class.getDeclaredField("mEditor");
				editor_field.setAccessible(true);
				Object editor_object = editor_field.get(cursor_edittext);

				// A tinted copy of that drawable
				Drawable cursor_drawable = cursor_edittext.getContext().getResources().getDrawable(cursor_resource_int).mutate();
				cursor_drawable.setColorFilter(cursor_colour_int, PorterDuff.Mode.SRC_IN);

				// API 28 holds one cursor drawable, earlier versions hold two
				if (Build.VERSION.SDK_INT >= 28) {
					Field cursor_drawable_field = editor_object.getClass().getDeclaredField("mDrawableForCursor");
					cursor_drawable_field.setAccessible(true);
					cursor_drawable_field.set(editor_object, cursor_drawable);
				} else {
					Field cursor_drawable_field = editor_object.getClass().getDeclaredField("mCursorDrawable");
					cursor_drawable_field.setAccessible(true);
					cursor_drawable_field.set(editor_object, new Drawable[] { cursor_drawable, cursor_drawable });
				}

			} catch (Exception cursor_exception) {
				// The hook is not there on this platform, so the cursor keeps its colour
			}
		}
	}

	/**
	 * True when the platform reports an active network that is connected.
	 */
	public boolean isNetworkConnectionAvailable() {

		// Ask the connectivity service for the active network
		ConnectivityManager connectivity_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active_network_info = connectivity_manager.getActiveNetworkInfo();

		return active_network_info != null && active_network_info.isConnected();
	}

	//----------------------------------------------------------------------------------------------------
	//-------------------------- SCREEN STATE ACCESSORS --------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * True while a slide animation runs.
	 */
	public boolean getMenuInMotionBoolean() {
		return menu_in_motion_boolean;
	}

	/**
	 * Raised when a slide animation starts and cleared when it ends.
	 */
	public void setMenuInMotionBoolean(boolean menu_in_motion_boolean) {
		this.menu_in_motion_boolean = menu_in_motion_boolean;
	}

	/**
	 * The list that fills the shared spinner card, or "".
	 */
	public String getSpinnerString() {
		return spinner_string;
	}

	/**
	 * Names the list that fills the shared spinner card; "" on close.
	 */
	public void setSpinnerString(String spinner_string) {
		this.spinner_string = spinner_string;
	}

	/**
	 * True while the game screen is in fullscreen mode.
	 */
	public boolean getFullscreen() {
		return fullscreen_boolean;
	}

	/**
	 * Sets the game screen's fullscreen mode.
	 */
	public void setFullscreen(boolean fullscreen_boolean) {
		this.fullscreen_boolean = fullscreen_boolean;
	}

	/**
	 * True when the game screen is turned to landscape.
	 */
	public boolean getRotateLandscape() {
		return rotate_landscape_boolean;
	}

	/**
	 * Sets whether the game screen is turned to landscape.
	 */
	public void setRotateLandscape(boolean rotate_landscape_boolean) {
		this.rotate_landscape_boolean = rotate_landscape_boolean;
	}

	/**
	 * True while the game screen's label list is expanded.
	 */
	public boolean getLabelListExpanded() {
		return label_list_expanded_boolean;
	}

	/**
	 * Sets whether the game screen's label list is expanded.
	 */
	public void setLabelListExpanded(boolean label_list_expanded_boolean) {
		this.label_list_expanded_boolean = label_list_expanded_boolean;
	}

	/**
	 * False during a two-finger drag; the magnify popup is shown only while it is true.
	 */
	public boolean getMagnifyBoolean() {
		return magnify_boolean;
	}

	/**
	 * Cleared when a two-finger drag starts and raised when the finger lifts.
	 */
	public void setMagnifyBoolean(boolean magnify_boolean) {
		this.magnify_boolean = magnify_boolean;
	}

	/**
	 * The colour the pie charts hollow their rings with.
	 */
	public int getChartBackground() {
		return chart_background_int;
	}

	/**
	 * Sets the colour the pie charts hollow their rings with.
	 */
	public void setChartBackground(int chart_background_int) {
		this.chart_background_int = chart_background_int;
	}

	//----------------------------------------------------------------------------------------------------
	//-------------------------- TOUCH AND 3D ACCESSORS --------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * The x of the latest touch.
	 */
	public float getNewX() {
		return new_x_float;
	}

	/**
	 * Records the x of the latest touch.
	 */
	public void setNewX(float new_x_float) {
		this.new_x_float = new_x_float;
	}

	/**
	 * The y of the latest touch.
	 */
	public float getNewY() {
		return new_y_float;
	}

	/**
	 * Records the y of the latest touch.
	 */
	public void setNewY(float new_y_float) {
		this.new_y_float = new_y_float;
	}

	/**
	 * The x the current two-finger scroll is measured from.
	 */
	public float getCurrentX() {
		return current_x_float;
	}

	/**
	 * Records the x the current two-finger scroll is measured from.
	 */
	public void setCurrentX(float current_x_float) {
		this.current_x_float = current_x_float;
	}

	/**
	 * The y the current two-finger scroll is measured from.
	 */
	public float getCurrentY() {
		return current_y_float;
	}

	/**
	 * Records the y the current two-finger scroll is measured from.
	 */
	public void setCurrentY(float current_y_float) {
		this.current_y_float = current_y_float;
	}

	/**
	 * The 3D camera's turn about the x axis in degrees; 25 at the start.
	 */
	public float getCurrentXRotation() {
		return current_x_rotation_float;
	}

	/**
	 * Sets the 3D camera's turn about the x axis in degrees.
	 */
	public void setCurrentXRotation(float current_x_rotation_float) {
		this.current_x_rotation_float = current_x_rotation_float;
	}

	/**
	 * The 3D camera's turn about the y axis in degrees; 0 at the start.
	 */
	public float getCurrentYRotation() {
		return current_y_rotation_float;
	}

	/**
	 * Sets the 3D camera's turn about the y axis in degrees.
	 */
	public void setCurrentYRotation(float current_y_rotation_float) {
		this.current_y_rotation_float = current_y_rotation_float;
	}

	/**
	 * The 3D camera's distance from the board; 3 at the start.
	 */
	public float getCurrentYCoord() {
		return current_y_coord_float;
	}

	/**
	 * Sets the 3D camera's distance from the board.
	 */
	public void setCurrentYCoord(float current_y_coord_float) {
		this.current_y_coord_float = current_y_coord_float;
	}

	/**
	 * True from the building of the 3D view until the renderer has shown it.
	 */
	public boolean getUpdate3dView() {
		return update_3d_view_boolean;
	}

	/**
	 * Raised when the 3D view is built and cleared by its renderer.
	 */
	public void setUpdate3dView(boolean update_3d_view_boolean) {
		this.update_3d_view_boolean = update_3d_view_boolean;
	}

	//----------------------------------------------------------------------------------------------------
	//-------------------------- PRINT -------------------------------------------------------------------
	//----------------------------------------------------------------------------------------------------

	/**
	 * Creates the print bitmap, portrait, print_bitmap_width_int x print_bitmap_height_int pixels.
	 */
	public void createPrintBitmap() {
		print_bitmap = Bitmap.createBitmap(print_bitmap_width_int, print_bitmap_height_int, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Returns the print bitmap, the same object on every call. It is created here when HomeActivity
	 * has not created it yet in this process.
	 */
	public Bitmap getPrintBitmap() {

		if (print_bitmap == null) {
			createPrintBitmap();
		}

		return print_bitmap;
	}

	/**
	 * True once HomeActivity has created the print bitmap.
	 */
	public boolean getPrintBitmapCreated() {
		return print_bitmap_created_boolean;
	}

	/**
	 * Records that the print bitmap has been created.
	 */
	public void setPrintBitmapCreated(boolean print_bitmap_created_boolean) {
		this.print_bitmap_created_boolean = print_bitmap_created_boolean;
	}

	/**
	 * The state of the print screen's "print to PDF" check box.
	 */
	public boolean getPrintToPdf() {
		return print_to_pdf_boolean;
	}

	/**
	 * Records the state of the print screen's "print to PDF" check box.
	 */
	public void setPrintToPdf(boolean print_to_pdf_boolean) {
		this.print_to_pdf_boolean = print_to_pdf_boolean;
	}

	/**
	 * The full path of the PDF written last, or "".
	 */
	public String getPDFFilename() {
		return pdf_filename_string;
	}

	/**
	 * Records the full path of the PDF written last; "" clears it.
	 */
	public void setPDFFilename(String pdf_filename_string) {
		this.pdf_filename_string = pdf_filename_string;
	}

	/**
	 * True when the user cancelled the print dialog.
	 */
	public boolean getPrintCancel() {
		return print_cancel_boolean;
	}

	/**
	 * Cleared before the print dialog starts and raised by the dialog on cancel.
	 */
	public void setPrintCancel(boolean print_cancel_boolean) {
		this.print_cancel_boolean = print_cancel_boolean;
	}

	/**
	 * Draws the scorecard of the game loaded in GlobalClass onto print_canvas, whose background the
	 * caller has filled. The canvas is portrait and the scorecard landscape, so the card is drawn a
	 * quarter turn anticlockwise: turned a quarter turn clockwise, as the preview shows it, it reads
	 * upright. The card holds the teams, score, venue, date and status, the innings numbers, the
	 * batting order with captain and substitutes, one cell for each slot in each innings drawn as
	 * the game screen draws its tiles, and the runs of both teams in each innings. With
	 * preview_boolean true each cell sits on a white tile, as on the screen; for print the cells are
	 * only outlined on the white paper. It touches no view, so it may run off the UI thread.
	 */
	public void drawCanvasForPrint(Canvas print_canvas, boolean preview_boolean) {

		// The landscape card's size is the canvas turned a quarter turn
		float card_width_float = print_canvas.getHeight();
		float card_height_float = print_canvas.getWidth();

		// The layout is designed on a 2540 x 1660 card and scaled to the canvas
		float scale_float = Math.min(card_width_float / 2540.0f, card_height_float / 1660.0f);

		// Turn the canvas so the card is drawn in landscape coordinates
		print_canvas.save();
		print_canvas.translate(0, print_canvas.getHeight());
		print_canvas.rotate(-90);

		Typeface regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

		int text_colour_int = Color.parseColor("#333333");
		int sub_text_colour_int = Color.parseColor("#777777");
		int line_colour_int = Color.parseColor("#b0b0b0");

		Paint text_paint = new Paint();
		text_paint.setAntiAlias(true);
		text_paint.setColor(text_colour_int);

		Paint line_paint = new Paint();
		line_paint.setAntiAlias(true);
		line_paint.setStyle(Paint.Style.STROKE);
		line_paint.setStrokeWidth(2.0f * scale_float);
		line_paint.setColor(line_colour_int);

		Paint fill_paint = new Paint();
		fill_paint.setAntiAlias(true);
		fill_paint.setStyle(Paint.Style.FILL);

		float margin_float = 40.0f * scale_float;

		//------------------------- HEADER ------------------------------

		// The team called "Home" by GAME_OPPOSING_HOME_OR_AWAY comes first, with its score, as
		// on the preview screen
		String home_team_string = getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME");
		String opposing_team_string = getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME");
		String team_score_string = getGameInfoFieldFromArray("GAME_TEAM_SCORE");
		String opponents_score_string = getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE");
		String title_string;
		String score_string;

		if (getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
			title_string = home_team_string + " v " + opposing_team_string;
			score_string = team_score_string + " - " + opponents_score_string;
		} else {
			title_string = opposing_team_string + " v " + home_team_string;
			score_string = opponents_score_string + " - " + team_score_string;
		}

		// The score at the right of the title line
		text_paint.setTypeface(medium_typeface);
		text_paint.setTextSize(60.0f * scale_float);
		float score_width_float = text_paint.measureText(score_string);
		print_canvas.drawText(score_string, card_width_float - margin_float - score_width_float, margin_float + (60.0f * scale_float), text_paint);

		// The teams fill the rest of the title line
		print_canvas.drawText(fitTextToWidth(title_string, text_paint, card_width_float - (2 * margin_float) - score_width_float - (40.0f * scale_float)), margin_float, margin_float + (60.0f * scale_float), text_paint);

		// The status, worded as on the preview screen
		String status_string = "";

		if (getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
			status_string = "The game has been created but not started";
		} else if (getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS")) {
			status_string = "The game is currently in play";
		} else if (getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
			if (Integer.parseInt(opponents_score_string) > Integer.parseInt(team_score_string)) {
				status_string = "The game is over, " + opposing_team_string + " won the game";
			} else if (Integer.parseInt(opponents_score_string) < Integer.parseInt(team_score_string)) {
				status_string = "The game is over, " + home_team_string + " won the game";
			} else {
				status_string = "The game is over, the game drawn";
			}
		}

		// Venue and date on the second line, captain and status on the third
		text_paint.setTypeface(regular_typeface);
		text_paint.setTextSize(34.0f * scale_float);

		String date_string = "Date: " + getGameInfoFieldFromArray("GAME_DATE");
		float date_width_float = text_paint.measureText(date_string);
		print_canvas.drawText(date_string, card_width_float - margin_float - date_width_float, margin_float + (115.0f * scale_float), text_paint);
		print_canvas.drawText(fitTextToWidth("Venue: " + getGameInfoFieldFromArray("GAME_VENUE"), text_paint, card_width_float - (2 * margin_float) - date_width_float - (40.0f * scale_float)), margin_float, margin_float + (115.0f * scale_float), text_paint);

		float status_width_float = text_paint.measureText(status_string);
		print_canvas.drawText(status_string, card_width_float - margin_float - status_width_float, margin_float + (165.0f * scale_float), text_paint);
		print_canvas.drawText(fitTextToWidth("Captain: " + getGameInfoFieldFromArray("GAME_CAPTAIN"), text_paint, card_width_float - (2 * margin_float) - status_width_float - (40.0f * scale_float)), margin_float, margin_float + (165.0f * scale_float), text_paint);

		//------------------------- GRID GEOMETRY ------------------------------

		// A roster column, then twelve innings columns; a header row, twelve slot rows and two rows
		// of innings runs
		float grid_top_float = margin_float + (200.0f * scale_float);
		float roster_width_float = 380.0f * scale_float;
		float cell_width_float = (card_width_float - (2 * margin_float) - roster_width_float) / 12.0f;
		float header_height_float = 50.0f * scale_float;
		float runs_height_float = 45.0f * scale_float;
		float cell_height_float = (card_height_float - margin_float - grid_top_float - header_height_float - (2 * runs_height_float)) / 12.0f;
		float cells_left_float = margin_float + roster_width_float;
		float cells_top_float = grid_top_float + header_height_float;
		float runs_top_float = cells_top_float + (12 * cell_height_float);

		//------------------------- INNINGS HEADER ROW ------------------------------

		text_paint.setTypeface(medium_typeface);
		text_paint.setTextSize(26.0f * scale_float);
		text_paint.setColor(text_colour_int);
		print_canvas.drawText("Batting order", margin_float + (8.0f * scale_float), grid_top_float + (34.0f * scale_float), text_paint);

		// An empty or "0" innings number shows "-", as on the game screen
		for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) {

			String innings_number_string = getPrintInningsValue("INNINGS" + innings_loop_int);
			String innings_label_string;

			if (innings_number_string.equalsIgnoreCase("") || innings_number_string.equalsIgnoreCase("0")) {
				innings_label_string = "-";
			} else {
				innings_label_string = "Innings " + innings_number_string;
			}

			float column_left_float = cells_left_float + ((innings_loop_int - 1) * cell_width_float);
			print_canvas.drawText(fitTextToWidth(innings_label_string, text_paint, cell_width_float - (16.0f * scale_float)), column_left_float + (8.0f * scale_float), grid_top_float + (34.0f * scale_float), text_paint);
		}

		//------------------------- CELL BACKGROUNDS ------------------------------

		for (int slot_loop_int = 1; slot_loop_int < 13; slot_loop_int++) {
			for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) {

				RectF cell_rectf = new RectF(cells_left_float + ((innings_loop_int - 1) * cell_width_float), cells_top_float + ((slot_loop_int - 1) * cell_height_float), cells_left_float + (innings_loop_int * cell_width_float), cells_top_float + (slot_loop_int * cell_height_float));

				// The preview shows white tiles on the grey card, as the game screen does
				if (preview_boolean) {
					fill_paint.setColor(Color.WHITE);
					print_canvas.drawRect(cell_rectf.left + scale_float, cell_rectf.top + scale_float, cell_rectf.right - scale_float, cell_rectf.bottom - scale_float, fill_paint);
				}

				print_canvas.drawRect(cell_rectf, line_paint);
			}
		}

		//------------------------- ROSTER ------------------------------

		for (int slot_loop_int = 1; slot_loop_int < 13; slot_loop_int++) {

			float row_top_float = cells_top_float + ((slot_loop_int - 1) * cell_height_float);
			String player_string = getGameInfoFieldFromArray("GAME_PLAYER" + slot_loop_int);
			String substitute_string = getGameInfoFieldFromArray("GAME_PLAYER" + (slot_loop_int + 12));
			String captain_string = getGameInfoFieldFromArray("GAME_CAPTAIN");

			// The roster cell's outline
			print_canvas.drawRect(margin_float, row_top_float, cells_left_float, row_top_float + cell_height_float, line_paint);

			// The captain badge, shown when the slot's player or substitute is the captain
			float name_left_float = margin_float + (8.0f * scale_float);
			boolean captain_boolean = !captain_string.equalsIgnoreCase("") && (captain_string.equalsIgnoreCase(player_string) || captain_string.equalsIgnoreCase(substitute_string));

			if (captain_boolean) {

				float badge_radius_float = 18.0f * scale_float;
				float badge_centre_x_float = margin_float + (8.0f * scale_float) + badge_radius_float;
				float badge_centre_y_float = row_top_float + (10.0f * scale_float) + badge_radius_float;

				fill_paint.setColor(Color.parseColor("#d32f2f"));
				print_canvas.drawCircle(badge_centre_x_float, badge_centre_y_float, badge_radius_float, fill_paint);

				text_paint.setTypeface(medium_typeface);
				text_paint.setTextSize(24.0f * scale_float);
				text_paint.setColor(Color.WHITE);
				print_canvas.drawText("C", badge_centre_x_float - (text_paint.measureText("C") / 2.0f), badge_centre_y_float + (8.0f * scale_float), text_paint);

				name_left_float = badge_centre_x_float + badge_radius_float + (8.0f * scale_float);
			}

			// The slot number and player, e.g. "4. Ann Lee", or "4." for an empty slot
			String player_line_string;

			if (player_string.equalsIgnoreCase("")) {
				player_line_string = slot_loop_int + ".";
			} else {
				player_line_string = slot_loop_int + ". " + player_string;
			}

			text_paint.setTypeface(regular_typeface);
			text_paint.setTextSize(30.0f * scale_float);
			text_paint.setColor(text_colour_int);
			print_canvas.drawText(fitTextToWidth(player_line_string, text_paint, cells_left_float - name_left_float - (8.0f * scale_float)), name_left_float, row_top_float + (38.0f * scale_float), text_paint);

			// The substitute line, "Sub." alone when there is none
			String substitute_line_string;

			if (substitute_string.equalsIgnoreCase("")) {
				substitute_line_string = "Sub.";
			} else {
				substitute_line_string = "Sub. " + substitute_string;
			}

			text_paint.setTextSize(24.0f * scale_float);
			text_paint.setColor(sub_text_colour_int);
			print_canvas.drawText(fitTextToWidth(substitute_line_string, text_paint, cells_left_float - margin_float - (16.0f * scale_float)), margin_float + (8.0f * scale_float), row_top_float + (80.0f * scale_float), text_paint);
		}

		//------------------------- SCORED CELLS ------------------------------

		// Which cells hold an entry; the others are drawn empty afterwards
		boolean[] cell_scored_boolean_array = new boolean[145];

		// Every entry is drawn in its cell; a later entry for the same cell paints over an earlier
		// one, as on the game screen. BASE_INDEX runs through the slots of innings 1, then innings
		// 2, so 13 is slot 1 of innings 2.
		for (int record_loop_int = 0; record_loop_int < getGameDataArraySize(); record_loop_int++) {

			int base_index_int = Integer.parseInt(getGameDataArrayRecordField(record_loop_int, "BASE_INDEX"));

			if (base_index_int >= 1 && base_index_int <= 144) {

				float cell_left_float = cells_left_float + (((base_index_int - 1) / 12) * cell_width_float);
				float cell_top_float = cells_top_float + (((base_index_int - 1) % 12) * cell_height_float);

				drawPrintCell(print_canvas, cell_left_float, cell_top_float, cell_width_float, cell_height_float, scale_float, regular_typeface, text_colour_int, getGameDataArrayRecordField(record_loop_int, "FIRST_BASE"), getGameDataArrayRecordField(record_loop_int, "RBI"), getGameDataArrayRecordField(record_loop_int, "BB"), getGameDataArrayRecordField(record_loop_int, "OUT"), getGameDataArrayRecordField(record_loop_int, "CURRENT_BASE"), true);

				cell_scored_boolean_array[base_index_int] = true;
			}
		}

		// A cell with no entry shows only its labels and an empty diamond
		for (int base_index_int = 1; base_index_int < 145; base_index_int++) {

			if (!cell_scored_boolean_array[base_index_int]) {

				float cell_left_float = cells_left_float + (((base_index_int - 1) / 12) * cell_width_float);
				float cell_top_float = cells_top_float + (((base_index_int - 1) % 12) * cell_height_float);

				drawPrintCell(print_canvas, cell_left_float, cell_top_float, cell_width_float, cell_height_float, scale_float, regular_typeface, sub_text_colour_int, "", "", "", "", "", false);
			}
		}

		//------------------------- INNINGS RUNS ------------------------------

		// One row for each team's runs in each innings
		text_paint.setTypeface(regular_typeface);
		text_paint.setTextSize(26.0f * scale_float);
		text_paint.setColor(text_colour_int);

		for (int runs_row_int = 0; runs_row_int < 2; runs_row_int++) {

			float row_top_float = runs_top_float + (runs_row_int * runs_height_float);
			String team_string;
			String key_prefix_string;

			if (runs_row_int == 0) {
				team_string = home_team_string;
				key_prefix_string = "INNINGS_SCORE";
			} else {
				team_string = opposing_team_string;
				key_prefix_string = "INNINGS_OPPONENTS_SCORE";
			}

			print_canvas.drawRect(margin_float, row_top_float, cells_left_float, row_top_float + runs_height_float, line_paint);
			print_canvas.drawText(fitTextToWidth("Runs: " + team_string, text_paint, roster_width_float - (16.0f * scale_float)), margin_float + (8.0f * scale_float), row_top_float + (32.0f * scale_float), text_paint);

			for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) {

				float column_left_float = cells_left_float + ((innings_loop_int - 1) * cell_width_float);

				print_canvas.drawRect(column_left_float, row_top_float, column_left_float + cell_width_float, row_top_float + runs_height_float, line_paint);
				print_canvas.drawText(fitTextToWidth(getPrintInningsValue(key_prefix_string + innings_loop_int), text_paint, cell_width_float - (16.0f * scale_float)), column_left_float + (8.0f * scale_float), row_top_float + (32.0f * scale_float), text_paint);
			}
		}

		print_canvas.restore();
	}

	/**
	 * Draws one scorecard cell as the game screen draws a tile: the lines "Base:", "RBI:", "BB:" and
	 * "Out:" on the left and the diamond on the right, with home at the bottom, 1st at the right,
	 * 2nd at the top and 3rd at the left. With scored_boolean true the values follow the labels,
	 * the legs run so far are drawn heavy (all four, and the diamond filled, for a run scored), and
	 * an out is crossed through.
	 */
	private void drawPrintCell(Canvas print_canvas, float cell_left_float, float cell_top_float, float cell_width_float, float cell_height_float, float scale_float, Typeface regular_typeface, int text_colour_int, String first_base_string, String rbi_string, String bb_string, String out_string, String current_base_string, boolean scored_boolean) {

		Paint cell_paint = new Paint();
		cell_paint.setAntiAlias(true);
		cell_paint.setColor(text_colour_int);
		cell_paint.setTypeface(regular_typeface);
		cell_paint.setTextSize(Math.min(18.0f * scale_float, cell_height_float / 5.0f));

		//------------------------- CELL TEXT ------------------------------

		String base_line_string = "Base:";
		String rbi_line_string = "RBI:";
		String bb_line_string = "BB:";
		String out_line_string = "Out:";

		if (scored_boolean) {

			// BB shows "N" unless it parses as true
			String bb_output_string = "N";

			if (Boolean.parseBoolean(bb_string)) {
				bb_output_string = "Y";
			}

			// The same short forms of OUT as the game screen; other texts stay blank
			String out_output_string = "";

			if (out_string.equalsIgnoreCase("") || out_string.equalsIgnoreCase("Not out")) {
				out_output_string = "NO";
			} else if (out_string.equalsIgnoreCase("Out at 1st")) {
				out_output_string = "1st";
			} else if (out_string.equalsIgnoreCase("Out at 2nd")) {
				out_output_string = "2nd";
			} else if (out_string.equalsIgnoreCase("Out at 3rd")) {
				out_output_string = "3rd";
			} else if (out_string.equalsIgnoreCase("Out at 4th")) {
				out_output_string = "4th";
			} else if (out_string.equalsIgnoreCase("Caught")) {
				out_output_string = "Cgt";
			} else if (out_string.equalsIgnoreCase("Strike out")) {
				out_output_string = "Str";
			} else if (out_string.equalsIgnoreCase("Run out")) {
				out_output_string = "Run";
			}

			// An empty FIRST_BASE, "At bat", "0" or "AB" shows "NA"
			if (first_base_string.equalsIgnoreCase("") || first_base_string.equalsIgnoreCase("At bat") || first_base_string.equalsIgnoreCase("0") || first_base_string.equalsIgnoreCase("AB")) {
				base_line_string = "Base: NA";
			} else {
				base_line_string = "Base: " + first_base_string;
			}

			rbi_line_string = "RBI: " + rbi_string;
			bb_line_string = "BB: " + bb_output_string;
			out_line_string = "Out: " + out_output_string;
		}

		// Four lines down the left half of the cell
		float line_step_float = cell_height_float / 4.6f;
		float text_left_float = cell_left_float + (8.0f * scale_float);

		print_canvas.drawText(base_line_string, text_left_float, cell_top_float + (line_step_float * 1.0f), cell_paint);
		print_canvas.drawText(rbi_line_string, text_left_float, cell_top_float + (line_step_float * 2.0f), cell_paint);
		print_canvas.drawText(bb_line_string, text_left_float, cell_top_float + (line_step_float * 3.0f), cell_paint);
		print_canvas.drawText(out_line_string, text_left_float, cell_top_float + (line_step_float * 4.0f), cell_paint);

		//------------------------- DIAMOND ------------------------------

		// The diamond sits in the right part of the cell
		float half_diamond_float = Math.min(cell_width_float * 0.17f, cell_height_float * 0.32f);
		float centre_x_float = cell_left_float + cell_width_float - half_diamond_float - (10.0f * scale_float);
		float centre_y_float = cell_top_float + (cell_height_float / 2.0f);

		float home_x_float = centre_x_float;
		float home_y_float = centre_y_float + half_diamond_float;
		float first_x_float = centre_x_float + half_diamond_float;
		float first_y_float = centre_y_float;
		float second_x_float = centre_x_float;
		float second_y_float = centre_y_float - half_diamond_float;
		float third_x_float = centre_x_float - half_diamond_float;
		float third_y_float = centre_y_float;

		// A run scored fills the diamond first
		if (scored_boolean && current_base_string.equalsIgnoreCase("4")) {

			Path diamond_path = new Path();
			diamond_path.moveTo(home_x_float, home_y_float);
			diamond_path.lineTo(first_x_float, first_y_float);
			diamond_path.lineTo(second_x_float, second_y_float);
			diamond_path.lineTo(third_x_float, third_y_float);
			diamond_path.close();

			cell_paint.setStyle(Paint.Style.FILL);
			cell_paint.setColor(Color.DKGRAY);
			print_canvas.drawPath(diamond_path, cell_paint);
			cell_paint.setColor(text_colour_int);
		}

		// The thin outline of the diamond
		cell_paint.setStyle(Paint.Style.STROKE);
		cell_paint.setStrokeWidth(Math.max(1.0f, 2.0f * scale_float));

		print_canvas.drawLine(home_x_float, home_y_float, first_x_float, first_y_float, cell_paint);
		print_canvas.drawLine(first_x_float, first_y_float, second_x_float, second_y_float, cell_paint);
		print_canvas.drawLine(second_x_float, second_y_float, third_x_float, third_y_float, cell_paint);
		print_canvas.drawLine(third_x_float, third_y_float, home_x_float, home_y_float, cell_paint);

		if (scored_boolean) {

			// The legs run so far are drawn heavy: CURRENT_BASE "1" to "3" is the base reached,
			// "4" a run home
			int legs_int = 0;

			if (current_base_string.equalsIgnoreCase("1")) {
				legs_int = 1;
			} else if (current_base_string.equalsIgnoreCase("2")) {
				legs_int = 2;
			} else if (current_base_string.equalsIgnoreCase("3")) {
				legs_int = 3;
			} else if (current_base_string.equalsIgnoreCase("4")) {
				legs_int = 4;
			}

			cell_paint.setStrokeWidth(Math.max(2.0f, 6.0f * scale_float));

			if (legs_int >= 1) {
				print_canvas.drawLine(home_x_float, home_y_float, first_x_float, first_y_float, cell_paint);
			}
			if (legs_int >= 2) {
				print_canvas.drawLine(first_x_float, first_y_float, second_x_float, second_y_float, cell_paint);
			}
			if (legs_int >= 3) {
				print_canvas.drawLine(second_x_float, second_y_float, third_x_float, third_y_float, cell_paint);
			}
			if (legs_int >= 4) {
				print_canvas.drawLine(third_x_float, third_y_float, home_x_float, home_y_float, cell_paint);
			}

			// Any OUT other than empty or "Not out" crosses the diamond with a square X
			if (!(out_string.equalsIgnoreCase("") || out_string.equalsIgnoreCase("Not out"))) {
				print_canvas.drawLine(third_x_float, second_y_float, first_x_float, home_y_float, cell_paint);
				print_canvas.drawLine(third_x_float, home_y_float, first_x_float, second_y_float, cell_paint);
			}
		}
	}

	/**
	 * Returns an innings value of the loaded game for the print, "" when the innings hold no such
	 * key.
	 */
	private String getPrintInningsValue(String innings_key_string) {

		Object innings_value_object = getInningsArray().get(innings_key_string);

		if (innings_value_object == null) {
			return "";
		}

		return innings_value_object.toString();
	}

	/**
	 * Returns text_string cut short with "..." so that it fits width_float in text_paint, or whole
	 * when it fits.
	 */
	private String fitTextToWidth(String text_string, Paint text_paint, float width_float) {

		if (text_paint.measureText(text_string) <= width_float) {
			return text_string;
		}

		// Drop characters from the end until the text and the dots fit
		String short_string = text_string;

		while (short_string.length() > 0 && text_paint.measureText(short_string + "...") > width_float) {
			short_string = short_string.substring(0, short_string.length() - 1);
		}

		return short_string + "...";
	}
}
