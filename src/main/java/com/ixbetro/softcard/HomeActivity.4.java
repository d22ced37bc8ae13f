package com.ixbetro.softcard;

import android.app.Activity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class HomeActivity extends Activity{

/**
 * Both lists are replaced on every call to getFilesArray, and they are static, so all instances
 * share them.
 */
public static ArrayList<HashMap<String, String>> files_arraylist, files_sorted_arraylist;
	
	/* Search through saved previous games
	 * Return them within files_sorted_arraylist */
	public ArrayList<HashMap<String, String>> getFilesArray() {
		
		//Creating arraylists
		files_arraylist = new ArrayList<HashMap<String, String>>();
		files_sorted_arraylist= new ArrayList<HashMap<String, String>>();
		
		//Opposition team name
		String oppo = "";
		
		//Reference global variables
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		//Game status, winners and date
		String status = "", winners = "", date = "", home_team = "";
		
		//Venue
		String venue = "", venue_longitude = "0", venue_latitude = "0";
		
		//Other variables
		String modified = "", scorecard_file = "";
		
		//All files within physical gid directory
		File gid_directory; 
		File[] list;
		
		//All files within physical storage directory
		gid_directory = new File(getFilesDir().getPath()+"/"); 
		
		//Get all files from directory
		list = gid_directory.listFiles();
		
		//Map to store the game information read from a GID file
		HashMap<String, String> temp_map = new HashMap<String, String>();

		//File input stream
		InputStream file_input;
				
		//String for file data
		String line;
		
		//Access settings
		HashMap<String, String> settings_array = globalVariable.getSettingsArray();
		
		/* Player name and email variables */
		String player1 = "", player2 = "", player3 = "", player4 = "";
		String player5 = "", player6 = "", player7 = "", player8 = "";
		String player9 = "", player10 = "", player11 = "", player12 = "";
		
		String player_email1 = "", player_email2 = "", player_email3 = "", player_email4 = "";
		String player_email5 = "", player_email6 = "", player_email7 = "", player_email8 = "";
		String player_email9 = "", player_email10 = "", player_email11 = "", player_email12 = "";
		
		//Check if files exist
		if(list != null){
			
			//Iterate through each file
			for(File file:list){
				
				/*Check is gid file*/
				if(file.getName().contains(".gid")){
					
					try {
						
						//Open file stream
						file_input = openFileInput(file.getName().toString());
						
						if (file_input != null) {
							
							//Read data from file
							InputStreamReader input_stream_reader = new InputStreamReader(file_input);
							BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
							
							//Iterate each line of file
							while ((line = buffered_reader.readLine()) != null) {
								
								//Get opponent name
								if(line.contains("<OPPOSING_TEAM_NAME>")){
									oppo = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get home team name
								else if(line.contains("<HOME_TEAM_NAME>")){
									home_team = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get modification date/time
								else if(line.contains("<MODIFIED>")){
									modified = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game date/time
								else if(line.contains("<DATE>")){
									date = line.substring(line.indexOf(">")+1,line.length());
									// MODIFIED falls back to DATE only while modified is still
									// empty. Once any file has set it, later files without
									// MODIFIED keep that earlier value.
									if(modified.equalsIgnoreCase("")){
										modified = line.substring(line.indexOf(">")+1,line.length());
									}
								}
								//Get game status
								else if(line.contains("<GAME_END>")){
									status = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get venue name
								else if(line.contains("<VENUE>")){
									venue = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game winners
								else if(line.contains("<GAME_WINNERS>")){
									winners = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game venue longitude
								else if(line.contains("<VENUE_LONGITUDE>")){
									venue_longitude = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game venue latitude
								else if(line.contains("<VENUE_LATITUDE>")){
									venue_latitude = line.substring(line.indexOf(">")+1,line.length());
								}
								//Get game filename
								else if(line.contains("<FILENAME>")){
									scorecard_file = line.substring(line.indexOf(">")+1,line.length());
								}
								/* Get player names */
								else if(line.contains("<PLAYER1>")){
									player1 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER2>")){
									player2 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER3>")){
									player3 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER4>")){
									player4 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER5>")){
									player5 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER6>")){
									player6 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER7>")){
									player7 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER8>")){
									player8 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER9>")){
									player9 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER10>")){
									player10 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER11>")){
									player11 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER12>")){
									player12 = line.substring(line.indexOf(">")+1,line.length());
								}
								/* Get player email addresses */
								else if(line.contains("<PLAYER_EMAIL1>")){
									player_email1 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL2>")){
									player_email2 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL3>")){
									player_email3 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL4>")){
									player_email4 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL5>")){
									player_email5 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL6>")){
									player_email6 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL7>")){
									player_email7 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL8>")){
									player_email8 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL9>")){
									player_email9 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL10>")){
									player_email10 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL11>")){
									player_email11 = line.substring(line.indexOf(">")+1,line.length());
								}
								else if(line.contains("<PLAYER_EMAIL12>")){
									player_email12 = line.substring(line.indexOf(">")+1,line.length());
								}
							}
							
							//Close file reader
							file_input.close();
							
							//If doesn't match team name then ignore
							if(!home_team.equalsIgnoreCase(settings_array.get("TEAM_NAME"))){
								continue;
							}
							
							//Reset temp map
							temp_map = new HashMap<String, String>();
							
							//Add game data
							temp_map.put("RECENT_TITLE", oppo+"@"+venue);
							temp_map.put("RECENT_HOME_TEAM", home_team);
							temp_map.put("RECENT_MODIFIED", modified);
							temp_map.put("RECENT_DATE", date);
							temp_map.put("RECENT_VENUE", venue);
							temp_map.put("RECENT_VENUE_LONGITUDE", venue_longitude);
							temp_map.put("RECENT_VENUE_LATITUDE", venue_latitude);
							
							//Get date
							String[] date_string = date.split(" ");
							// A DATE value without a space or without two slashes throws
							// ArrayIndexOutOfBoundsException here. The catch below reports it in a
							// dialog, and the game is left out of both lists.
							String[] dateSplit = date_string[0].split("/");
							String[] timeSplit = date_string[1].split(":");
							// Builds a digit string for sorting by date, assuming DATE reads
							// "a/b/c h:m:s". For "05/03/2015 14:07:09" this stores
							// "03052015140709": second date field first, then first, then third,
							// then hour, minute and second. Values are compared as text, not as
							// dates.
							temp_map.put("RECENT_DATE_SORT", dateSplit[1]+""+dateSplit[0]+""+dateSplit[2]+""+timeSplit[0]+""+timeSplit[1]+""+timeSplit[2]);
							
							temp_map.put("RECENT_OPPONENT_SORT", oppo);
							temp_map.put("RECENT_VENUE_SORT", venue);
							
							//Determine status
							//Match drawn
							if(winners.equalsIgnoreCase("Match drawn")){
								temp_map.put("RECENT_STATUS_SORT", "Match Drawn");
							}
							else
								//Match won
								if(winners.equalsIgnoreCase(home_team)){
								temp_map.put("RECENT_STATUS_SORT", "Match Won");
							}
							else
								if(!winners.equalsIgnoreCase("")){
								temp_map.put("RECENT_STATUS_SORT", "Match Lost");
							}
							else
								if(status.equalsIgnoreCase("NOT STARTED")){
								temp_map.put("RECENT_STATUS_SORT", "Not Started");
							}
							else
								if(status.equalsIgnoreCase("IN PROGRESS")){
								temp_map.put("RECENT_STATUS_SORT", "In Progress");
							}
							
							/* Add game data */
							temp_map.put("RECENT_FILENAME", scorecard_file);
							// Every game gets "1" as its index; only the "+" row gets an empty
							// one.
							temp_map.put("RECENT_INDEX", ""+1);
							temp_map.put("RECENT_WINNERS", ""+winners);
							temp_map.put("RECENT_STATUS", ""+status);
							
							/* Get player names */
							temp_map.put("RECENT_PLAYER1", ""+player1);
							temp_map.put("RECENT_PLAYER2", ""+player2);
							temp_map.put("RECENT_PLAYER3", ""+player3);
							temp_map.put("RECENT_PLAYER4", ""+player4);
							temp_map.put("RECENT_PLAYER5", ""+player5);
							temp_map.put("RECENT_PLAYER6", ""+player6);
							temp_map.put("RECENT_PLAYER7", ""+player7);
							temp_map.put("RECENT_PLAYER8", ""+player8);
							temp_map.put("RECENT_PLAYER9", ""+player9);
							temp_map.put("RECENT_PLAYER10", ""+player10);
							temp_map.put("RECENT_PLAYER11", ""+player11);
							temp_map.put("RECENT_PLAYER12", ""+player12);
							
							/* Get player email addresses */
							temp_map.put("RECENT_PLAYER_EMAIL1", ""+player_email1);
							temp_map.put("RECENT_PLAYER_EMAIL2", ""+player_email2);
							temp_map.put("RECENT_PLAYER_EMAIL3", ""+player_email3);
							temp_map.put("RECENT_PLAYER_EMAIL4", ""+player_email4);
							temp_map.put("RECENT_PLAYER_EMAIL5", ""+player_email5);
							temp_map.put("RECENT_PLAYER_EMAIL6", ""+player_email6);
							temp_map.put("RECENT_PLAYER_EMAIL7", ""+player_email7);
							temp_map.put("RECENT_PLAYER_EMAIL8", ""+player_email8);
							temp_map.put("RECENT_PLAYER_EMAIL9", ""+player_email9);
							temp_map.put("RECENT_PLAYER_EMAIL10", ""+player_email10);
							temp_map.put("RECENT_PLAYER_EMAIL11", ""+player_email11);
							temp_map.put("RECENT_PLAYER_EMAIL12", ""+player_email12);
							
							//Add data to arraylists
							files_arraylist.add(temp_map);
							files_sorted_arraylist.add(temp_map);
						}
						
					} catch (FileNotFoundException e) {
						displayInformationDialog(e.toString());
					} catch (Throwable t) {
						// Any failure on one file is shown in a dialog, and the scan continues
						// with the next file.
						displayInformationDialog(t.toString());
					}
					
				}
				
			}
			
		}
		
		//Apply sort of games
		TextView sort_textview = (TextView) findViewById(R.id.home_sort_spinner_textview);
		// The sort is chosen by the text shown in the sort view. Any other text leaves games in
		// listFiles order, which is unspecified. This view must be in the current layout, or
		// findViewById returns null.
		if(sort_textview.getText().toString().equalsIgnoreCase("Sort by opponent")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_OPPONENT_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by date")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_DATE_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by venue")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_VENUE_SORT"));
		}
		else if(sort_textview.getText().toString().equalsIgnoreCase("Sort by status")){
			Collections.sort(files_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
			Collections.sort(files_sorted_arraylist, new MapComparatorName("RECENT_STATUS_SORT"));
		}
		
		//Create template line for new game creation
		HashMap<String, String> temp_map2 = new HashMap<String, String>();
		
		//Display new entry
		temp_map2.put("RECENT_TITLE", "+");
		temp_map2.put("RECENT_HOME_TEAM", "");
		temp_map2.put("RECENT_MODIFIED", "");
		temp_map2.put("RECENT_DATE", "");
		temp_map2.put("RECENT_VENUE", "");
		temp_map2.put("RECENT_VENUE_LONGITUDE", "");
		temp_map2.put("RECENT_VENUE_LATITUDE", "");
		temp_map2.put("RECENT_DATE_SORT", "");
		temp_map2.put("RECENT_OPPONENT_SORT", "");
		temp_map2.put("RECENT_VENUE_SORT", "");
		temp_map2.put("RECENT_STATUS_SORT", "");
		temp_map2.put("RECENT_FILENAME", "");
		temp_map2.put("RECENT_INDEX", "");
		temp_map2.put("RECENT_WINNERS", "");
		temp_map2.put("RECENT_STATUS", "");
		
		/* Add player names */
		temp_map2.put("RECENT_PLAYER1", "");
		temp_map2.put("RECENT_PLAYER2", "");
		temp_map2.put("RECENT_PLAYER3", "");
		temp_map2.put("RECENT_PLAYER4", "");
		temp_map2.put("RECENT_PLAYER5", "");
		temp_map2.put("RECENT_PLAYER6", "");
		temp_map2.put("RECENT_PLAYER7", "");
		temp_map2.put("RECENT_PLAYER8", "");
		temp_map2.put("RECENT_PLAYER9", "");
		temp_map2.put("RECENT_PLAYER10", "");
		temp_map2.put("RECENT_PLAYER11", "");
		temp_map2.put("RECENT_PLAYER12", "");
		
		/* Add player email addresses */
		temp_map2.put("RECENT_PLAYER_EMAIL1", "");
		temp_map2.put("RECENT_PLAYER_EMAIL2", "");
		temp_map2.put("RECENT_PLAYER_EMAIL3", "");
		temp_map2.put("RECENT_PLAYER_EMAIL4", "");
		temp_map2.put("RECENT_PLAYER_EMAIL5", "");
		temp_map2.put("RECENT_PLAYER_EMAIL6", "");
		temp_map2.put("RECENT_PLAYER_EMAIL7", "");
		temp_map2.put("RECENT_PLAYER_EMAIL8", "");
		temp_map2.put("RECENT_PLAYER_EMAIL9", "");
		temp_map2.put("RECENT_PLAYER_EMAIL10", "");
		temp_map2.put("RECENT_PLAYER_EMAIL11", "");
		temp_map2.put("RECENT_PLAYER_EMAIL12", "");
		
		//Add new entry
		files_arraylist.add(0,temp_map2);
		files_sorted_arraylist.add(0,temp_map2);
		
		return files_sorted_arraylist;
	}
	
	/**
	 * Orders game maps by the string value under one key, with direction set by sort_boolean.
	 */
	class MapComparatorName implements Comparator<HashMap<String, String>> {	 
        // key to sort on
	    private final String key;
	 
	    // constructor takes the key to sort on
	    public MapComparatorName(String key) {
	        this.key = key;
	    }
	 
	    public int compare(HashMap<String, String> first, HashMap<String, String> second) {
	    	int i = 0;
	        // sort on the values
	        String firstValue = first.get(key);
	        String secondValue = second.get(key);
	 
	        // sort_boolean false gives descending order and true gives ascending. compareTo is
	        // case-sensitive and throws NullPointerException if either map lacks the key.
	        if(sort_boolean == false){
	          i = secondValue.compareTo(firstValue);
	        }
	        else{
	          i = firstValue.compareTo(secondValue);
	        }
	    return i;
	    }
	}

}
