package com.ixbetro.softcard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: Robolectric launches TeamListActivity, the splash runs its course,
 * and what the screen then shows is saved as target/softcard-start.png. Run it with
 * mvn -B -o test -Dtest=StartApp (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Launches the app and writes the screen after the splash to target/softcard-start.png.
	 */
	@Test
	public void start() throws Exception {
		TeamListActivity team_list_activity = TeamSteps.launch();
		View decor_view = team_list_activity.getWindow().getDecorView();
		Bitmap screen_bitmap = Bitmap.createBitmap(decor_view.getWidth(), decor_view.getHeight(), Bitmap.Config.ARGB_8888);
		decor_view.draw(new Canvas(screen_bitmap));
		File png_file = new File("target/softcard-start.png");
		try (FileOutputStream png_fileoutputstream = new FileOutputStream(png_file)) {
			screen_bitmap.compress(Bitmap.CompressFormat.PNG, 100, png_fileoutputstream);
		}
		System.out.println("Softcard's start screen: " + png_file.getAbsolutePath());
	}
}
