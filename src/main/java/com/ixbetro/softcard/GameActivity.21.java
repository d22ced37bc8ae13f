package com.ixbetro.softcard;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameActivity extends Activity
{
    private Cube		cube;
    GLSurfaceView 		three_d_view;
    
    class MyOpenGLRenderer implements GLSurfaceView.Renderer
	{
		int lwidth, lheight = 0;
		
		@Override
		public void onDrawFrame(GL10 gl)
		{
			GlobalClass thisGlobClas = ((GlobalClass) getApplicationContext());
			gl.glClearColor(0.89f, 0.89f, 0.89f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			
			/*
			 * board width and height are taken from the nav drawer width dimension
			 */
			float width = GameActivity.this.getResources().getDimension(R.dimen.nav_draw_width);
			// Height reads the same dimension as width, so the board is always square.
			float height = GameActivity.this.getResources().getDimension(R.dimen.nav_draw_width);
			
			float boardwidth = (width/100)/2;
			float boardheight = (height/100)/2;
			 
			
			// Resets the modelview matrix each frame so the camera transforms below do not pile up
			// on the previous frame's.
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_TEXTURE_2D);
			
			gl.glPushMatrix();
	
			// Camera distance grows with the board. If nav_draw_width resolves to 300 px,
			// boardwidth is 1.5, so the scene sits getCurrentYCoord() + 0.75 units back.
			gl.glTranslatef(0.0f, 0.0f, -thisGlobClas.getCurrentYCoord() - (boardwidth/2));
			gl.glRotatef(thisGlobClas.getCurrentYRotation(), 0.0f, 1.0f, 0.0f);
			gl.glRotatef(thisGlobClas.getCurrentXRotation(), 1.0f, 0.0f, 0.0f);
			
			cube = new Cube(boardwidth, boardheight,  0.01f, "base_layout", GameActivity.this);
			
			// Each piece gets its own push/pop so its 45° turn and offset apply on top of the
			// camera only, never on top of another piece.
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2), -0.0f, (boardheight/2));
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "3", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef((boardwidth/2)-0.2f, -0.0f, (boardheight/2)+0.2f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "1", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2), -0.01f, -(boardheight/2));
			gl.glRotatef(180, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-0.2f, 0.0f, 0.2f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "2", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2)-0.2f, -0.01f, (boardheight/2));
			gl.glRotatef(-90, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-0.2f, 0.0f, 0.0f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			
			
			String player = "";
			String playerImage = "";
			String playerPosition = "";
			// Every entry must hold CURRENT_BASE and PLAYER_NAME. If several entries share a base,
			// the last one wins.
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("1"))
				{
					player = item.get("PLAYER_NAME").toString();
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					// Matches "forename surname" without regard to case. The last matching record
					// wins, and with no match the photo and rotation stay empty.
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				// One word gives one initial. More words give the first and last initials, so "Ann
				// Marie Lee" becomes "AL". A name starting with a space yields an empty first word
				// and charAt(0) throws.
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				// The Cube receives "photo;rotation;initials;full name".
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef(-(boardwidth/2), 0.3f, -(boardheight/2)+0.4f);
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			
			player = "";
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("2"))
				{
					player = item.get("PLAYER_NAME").toString();
					
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				// These are reset so base 1's photo and rotation cannot carry over to this player.
				playerPosition = "";
				playerImage = "";
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef(-(boardwidth/2), 0.3f, (boardheight/2));
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			
			player = "";
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("3"))
				{
					player = item.get("PLAYER_NAME").toString();
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				playerPosition = "";
				playerImage = "";
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef((boardwidth/2)-0.4f, 0.3f, (boardheight/2));
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			gl.glPopMatrix();
			if(thisGlobClas.getUpdate3dView())
			{
				// onDrawFrame runs on the GL thread, so the view background can only be changed by
				// posting to the UI thread. Clearing the flag straight after means it is posted
				// once per request, not every frame.
				runOnUiThread(new Runnable()
				{
		            @Override
		            public void run()
		            {
		            	GameActivity.this.three_d_view.setBackgroundColor(GameActivity.this.getResources().getColor(R.color.transparent));
		            }
		        });
				thisGlobClas.setUpdate3dView(false);
			}
			// Texturing is switched off again so it is only enabled while this frame draws.
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}

		/*
		 * onSurfaceChanged
		 * 
		 * Called if the geometry of the view changes, for example when the device's screen orientation changes
		 */
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			lwidth = width;
			lheight = height;
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			// 60° vertical field of view with the width/height aspect, for example 1080/1920 =
			// 0.5625. Geometry nearer than 0.1 or beyond 100 units is clipped.
			GLU.gluPerspective(gl, 60.0f, (float) width / (float) height, 0.1f, 100.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glDisable(GL10.GL_DITHER); /* disable dithering */
			gl.glLoadIdentity();
		}

		/*
		 * onSurfaceCreated
		 * 
		 * Called when the surface is created or recreated. Called when the rendering thread starts and whenever the EGL context is lost. The EGL
		 * context will typically be lost when the Android device awakes after going to sleep.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
		}
	}
}
