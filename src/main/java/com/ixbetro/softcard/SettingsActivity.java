package com.ixbetro.softcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edits the open team's settings: team name, home venue and its coordinates, e-mail signature,
 * logo and its rotation. It is AddTeamActivity's editor with the same fields and checks, filled
 * from the team's settings and saving in place: the team's own settings file and its record in
 * teams.dat, found through the original team name that HomeActivity sets before it starts this
 * screen. HomeActivity reads the settings again when this screen returns, whatever the result.
 */
public class SettingsActivity extends AddTeamActivity
{
	/**
	 * Puts the team's settings into the temporary team fields, which the editor shows and edits.
	 * A screen made again (after a rotation) keeps the edits those fields already hold.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// Fill the temporary team fields from the current settings
		if (savedInstanceState == null)
		{
			HashMap<String, String> settings_hashmap = globalVariable.getSettingsArray();

			globalVariable.setTempTeamName(settings_hashmap.get("TEAM_NAME"));
			globalVariable.setTempVenue(settings_hashmap.get("TEAM_VENUE"));
			globalVariable.setTempVenueLongitude(settings_hashmap.get("TEAM_VENUE_LONGITUDE"));
			globalVariable.setTempVenueLatitude(settings_hashmap.get("TEAM_VENUE_LATITUDE"));
			globalVariable.setTempEmailSignature(settings_hashmap.get("EMAIL_SIGNATURE"));
			globalVariable.setTempTeamLogo(settings_hashmap.get("TEAM_LOGO"));
			globalVariable.setTempTeamLogoRotation(Integer.parseInt(settings_hashmap.get("LOGO_ROTATION")));
		}

		// The editor shows the temporary fields
		super.onCreate(savedInstanceState);

		TextView title_textview = (TextView) findViewById(R.id.add_team_title_textview);
		title_textview.setText("Settings");
	}

	/**
	 * The team keeps its own name without it counting as taken, in any case.
	 */
	@Override
	protected boolean isOwnTeamName(String team_name_string)
	{
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		return team_name_string.equalsIgnoreCase(globalVariable.getOriginalTeamName());
	}

	/**
	 * Saves the temporary team fields in place after a 100 ms delay, so the progress dialog is
	 * drawn first: the team's settings file is rewritten and its teams.dat record updated. A new
	 * name is also given to the team's players and games, which are tied to the team by name.
	 */
	@Override
	public void applySettings()
	{
		progressDialog("Saving settings\n\nPlease wait ...");

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				String original_team_name_string = globalVariable.getOriginalTeamName();
				String team_name_string = globalVariable.getTempTeamName();

				// Rewrite the team's settings file in the tags and order AddTeamActivity writes
				try
				{
					OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(globalVariable.getSettingsFile()+".srf", Context.MODE_PRIVATE));

					outputStreamWriter.write("<TEAM_NAME>"+globalVariable.getTempTeamName()+"\n");
					outputStreamWriter.write("<LOGO>"+globalVariable.getTempTeamLogo()+"\n");
					outputStreamWriter.write("<ROTATION>"+globalVariable.getTempTeamLogoRotation()+"\n");
					outputStreamWriter.write("<EMAIL_SIGNATURE>"+globalVariable.getTempEmailSignature()+"\n");
					outputStreamWriter.write("<TEAM_VENUE_NAME>"+globalVariable.getTempVenue()+"\n");
					outputStreamWriter.write("<TEAM_VENUE_LONGITUDE>"+globalVariable.getTempVenueLongitude()+"\n");
					outputStreamWriter.write("<TEAM_VENUE_LATITUDE>"+globalVariable.getTempVenueLatitude()+"\n");

					outputStreamWriter.close();
				}
				catch (Throwable t)
				{
					Toast.makeText(getApplicationContext(), "Error saving settings file", Toast.LENGTH_LONG).show();
				}

				// Give the team's teams.dat record its new name, logo and rotation; the line
				// naming its settings file stays
				ArrayList<String> lines_arraylist = readLines("teams.dat");
				boolean in_record_boolean = false;

				for (int i = 0; i < lines_arraylist.size(); i++)
				{
					if (lines_arraylist.get(i).equals("<TEAM_NAME>"+original_team_name_string))
					{
						lines_arraylist.set(i, "<TEAM_NAME>"+team_name_string);
						in_record_boolean = true;
					}
					else if (in_record_boolean && lines_arraylist.get(i).startsWith("<TEAM_LOGO>"))
					{
						lines_arraylist.set(i, "<TEAM_LOGO>"+globalVariable.getTempTeamLogo());
					}
					else if (in_record_boolean && lines_arraylist.get(i).startsWith("<TEAM_ROTATION>"))
					{
						lines_arraylist.set(i, "<TEAM_ROTATION>"+globalVariable.getTempTeamLogoRotation());
					}
					else if (lines_arraylist.get(i).startsWith("<TEAM_SETTINGS>"))
					{
						in_record_boolean = false;
					}
				}

				writeLines("teams.dat", lines_arraylist);

				// Players and games belong to a team by its name, so they follow a new one
				if (!team_name_string.equals(original_team_name_string))
				{
					renameTeamInFile("player_list.dat", "<TEAM_NAME>", original_team_name_string, team_name_string);

					File files_directory = new File(getFilesDir().getPath()+"/");
					File[] files_array = files_directory.listFiles();

					for (File game_file : files_array)
					{
						if (game_file.getName().contains(".gid") || game_file.getName().contains(".gdd"))
						{
							// A game of the team that it won names it as the winners too
							if (renameTeamInFile(game_file.getName(), "<HOME_TEAM_NAME>", original_team_name_string, team_name_string) && game_file.getName().contains(".gid"))
							{
								renameTeamInFile(game_file.getName(), "<GAME_WINNERS>", original_team_name_string, team_name_string);
							}
						}
					}

					// Read the players again with their new team name
					globalVariable.readPlayersIntoPlayersArray();
				}

				Intent returnIntent = new Intent();

				SettingsActivity.this.setResult(1, returnIntent);
				SettingsActivity.this.finish();
			}
		},100);
	}

	/**
	 * Rewrites a file of the files folder with every "tag+old name" line, the name compared
	 * ignoring case as the team filters compare it, turned into "tag+new name". A file that has
	 * no such line is left as it is. Returns whether a line changed.
	 */
	public boolean renameTeamInFile(String file_name_string, String tag_string, String old_team_name_string, String new_team_name_string)
	{
		ArrayList<String> lines_arraylist = readLines(file_name_string);
		boolean changed_boolean = false;

		// Change the team's lines
		for (int i = 0; i < lines_arraylist.size(); i++)
		{
			if (lines_arraylist.get(i).startsWith(tag_string) && lines_arraylist.get(i).substring(tag_string.length()).equalsIgnoreCase(old_team_name_string))
			{
				lines_arraylist.set(i, tag_string+new_team_name_string);
				changed_boolean = true;
			}
		}

		// Write the file back only when a line changed
		if (changed_boolean)
		{
			writeLines(file_name_string, lines_arraylist);
		}

		return changed_boolean;
	}

	/**
	 * Reads the lines of a file in the files folder; a file that does not exist gives none.
	 */
	public ArrayList<String> readLines(String file_name_string)
	{
		ArrayList<String> lines_arraylist = new ArrayList<String>();
		File file = new File(getFilesDir().getPath()+"/"+file_name_string);
		String line = "";

		if (file.exists())
		{
			try
			{
				InputStream inputStream = openFileInput(file_name_string);
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

				while ((line = bufferedReader.readLine()) != null)
				{
					lines_arraylist.add(line);
				}

				inputStream.close();
			}
			catch (Throwable t)
			{
				Toast.makeText(getApplicationContext(), "Error reading "+file_name_string, Toast.LENGTH_LONG).show();
			}
		}

		return lines_arraylist;
	}

	/**
	 * Writes lines to a file in the files folder, each ended by "\n", replacing the file.
	 */
	public void writeLines(String file_name_string, ArrayList<String> lines_arraylist)
	{
		try
		{
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(file_name_string, Context.MODE_PRIVATE));

			for (int i = 0; i < lines_arraylist.size(); i++)
			{
				outputStreamWriter.write(lines_arraylist.get(i)+"\n");
			}

			outputStreamWriter.close();
		}
		catch (Throwable t)
		{
			Toast.makeText(getApplicationContext(), "Error writing "+file_name_string, Toast.LENGTH_LONG).show();
		}
	}
}
