package com.ixbetro.softcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured box of the 3D base view. Its origin is one corner: it reaches width along +X, height
 * along -Z and depth along +Y, so the board (depth 0.01) lies flat in the X-Z plane and a runner
 * stands on its bottom face. The spec names the picture on its faces: "base_layout" is the board,
 * "1", "2" and "3" the base tiles, and "photo;rotation;initials;full name" a runner.
 */
public class Cube
{
	/**
	 * The renderer builds a new Cube for every piece on every frame, so the textures are kept
	 * here by spec and made only once. Access order makes the first entry the least recently
	 * drawn one.
	 */
	private static LinkedHashMap<String, Integer> texture_cache_linkedhashmap = new LinkedHashMap<String, Integer>(16, 0.75f, true);

	/**
	 * The GL the cached texture names belong to. A texture name lives only as long as its GL
	 * context, and each new context (the 3D view reopened, or its context lost) comes with a new
	 * GL object.
	 */
	private static GL10 texture_owner_gl10 = null;

	/**
	 * A frame draws the board, three base tiles and up to three runners. One more is kept, and
	 * the least recently drawn texture beyond that is deleted.
	 */
	private static final int MAX_TEXTURES_INT = 8;

	/**
	 * Texture sides in pixels. Powers of two, which OpenGL ES 1.0 requires.
	 */
	private static final int BOARD_TEXTURE_SIZE_INT = 512;
	private static final int TEXTURE_SIZE_INT = 256;

	/**
	 * Every box has the same texture coordinates and triangles, so these are built once.
	 */
	private static FloatBuffer texture_floatbuffer = null;
	private static ShortBuffer index_shortbuffer = null;

	private FloatBuffer vertex_floatbuffer;
	private String spec_string;
	private Context cube_context;

	/**
	 * Builds the box's corners. Nothing is drawn or uploaded here: the renderer calls this on the
	 * GL thread, and the texture is made in draw when the cache has none for this spec.
	 */
	public Cube(float width_float, float height_float, float depth_float, String spec_string, Context cube_context)
	{
		this.spec_string = spec_string;
		this.cube_context = cube_context;

		// Four corners per face, each face listed from the picture's top left, top right, bottom
		// right to bottom left as seen from outside the box
		float vertices_floatarray[] = {
			// front, z = 0
			0, depth_float, 0,  width_float, depth_float, 0,  width_float, 0, 0,  0, 0, 0,
			// back, z = -height
			width_float, depth_float, -height_float,  0, depth_float, -height_float,  0, 0, -height_float,  width_float, 0, -height_float,
			// right, x = width
			width_float, depth_float, 0,  width_float, depth_float, -height_float,  width_float, 0, -height_float,  width_float, 0, 0,
			// left, x = 0
			0, depth_float, -height_float,  0, depth_float, 0,  0, 0, 0,  0, 0, -height_float,
			// top, y = depth: the picture's top lies at the far edge, as on a table in front of
			// the viewer
			0, depth_float, -height_float,  width_float, depth_float, -height_float,  width_float, depth_float, 0,  0, depth_float, 0,
			// bottom, y = 0
			0, 0, -height_float,  width_float, 0, -height_float,  width_float, 0, 0,  0, 0, 0
		};

		vertex_floatbuffer = ByteBuffer.allocateDirect(vertices_floatarray.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		vertex_floatbuffer.put(vertices_floatarray);
		vertex_floatbuffer.position(0);

		// The shared texture coordinates and triangles are built by the first box
		if (texture_floatbuffer == null)
		{
			float texture_coordinates_floatarray[] = new float[6 * 8];
			short indices_shortarray[] = new short[6 * 6];

			for (int face_int = 0; face_int < 6; face_int++)
			{
				// Top left, top right, bottom right, bottom left of the picture
				float face_coordinates_floatarray[] = { 0, 0,  1, 0,  1, 1,  0, 1 };
				System.arraycopy(face_coordinates_floatarray, 0, texture_coordinates_floatarray, face_int * 8, 8);

				// Two triangles per face
				short first_short = (short) (face_int * 4);
				short face_indices_shortarray[] = { first_short, (short) (first_short + 1), (short) (first_short + 2), first_short, (short) (first_short + 2), (short) (first_short + 3) };
				System.arraycopy(face_indices_shortarray, 0, indices_shortarray, face_int * 6, 6);
			}

			FloatBuffer new_texture_floatbuffer = ByteBuffer.allocateDirect(texture_coordinates_floatarray.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			new_texture_floatbuffer.put(texture_coordinates_floatarray);
			new_texture_floatbuffer.position(0);

			index_shortbuffer = ByteBuffer.allocateDirect(indices_shortarray.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
			index_shortbuffer.put(indices_shortarray);
			index_shortbuffer.position(0);

			texture_floatbuffer = new_texture_floatbuffer;
		}
	}

	/**
	 * Draws the box with its texture at the current matrix. The caller enables GL_TEXTURE_2D;
	 * the vertex and texture coordinate arrays are switched on here and off again afterwards.
	 */
	public void draw(GL10 gl)
	{
		// A new GL context has none of the cached texture names, so the cache starts again
		if (texture_owner_gl10 != gl)
		{
			texture_cache_linkedhashmap.clear();
			texture_owner_gl10 = gl;
		}

		// Make and upload the texture only when this spec has none yet
		Integer texture_integer = texture_cache_linkedhashmap.get(spec_string);

		if (texture_integer == null)
		{
			texture_integer = loadTexture(gl);
			texture_cache_linkedhashmap.put(spec_string, texture_integer);

			// Delete the least recently drawn textures beyond the limit
			Iterator<Map.Entry<String, Integer>> texture_iterator = texture_cache_linkedhashmap.entrySet().iterator();

			while (texture_cache_linkedhashmap.size() > MAX_TEXTURES_INT)
			{
				Map.Entry<String, Integer> eldest_entry = texture_iterator.next();
				int texture_names_intarray[] = { eldest_entry.getValue() };

				gl.glDeleteTextures(1, texture_names_intarray, 0);
				texture_iterator.remove();
			}
		}

		// Bind the texture and draw it unshaded
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_integer);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertex_floatbuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture_floatbuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, 36, GL10.GL_UNSIGNED_SHORT, index_shortbuffer);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Draws this spec's picture and uploads it as a new texture, returning its name. The pixels
	 * are handed over as RGBA bytes, so the bitmap can be recycled straight after.
	 */
	private int loadTexture(GL10 gl)
	{
		int texture_names_intarray[] = new int[1];

		// Draw the picture
		Bitmap texture_bitmap = makeBitmap();
		int size_int = texture_bitmap.getWidth();

		// Copy the pixels as R, G, B, A bytes
		int pixels_intarray[] = new int[size_int * size_int];
		texture_bitmap.getPixels(pixels_intarray, 0, size_int, 0, 0, size_int, size_int);
		texture_bitmap.recycle();

		ByteBuffer pixels_bytebuffer = ByteBuffer.allocateDirect(size_int * size_int * 4);

		for (int pixel_int : pixels_intarray)
		{
			pixels_bytebuffer.put((byte) Color.red(pixel_int));
			pixels_bytebuffer.put((byte) Color.green(pixel_int));
			pixels_bytebuffer.put((byte) Color.blue(pixel_int));
			pixels_bytebuffer.put((byte) Color.alpha(pixel_int));
		}

		pixels_bytebuffer.position(0);

		// Upload with linear filtering: there are no mipmaps, which the default filter would need
		gl.glGenTextures(1, texture_names_intarray, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture_names_intarray[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, size_int, size_int, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels_bytebuffer);

		return texture_names_intarray[0];
	}

	/**
	 * Draws the picture this spec names: the board, a base tile with its number, or a runner.
	 */
	private Bitmap makeBitmap()
	{
		if (spec_string.equalsIgnoreCase("base_layout"))
		{
			return makeBoardBitmap();
		}
		else if (spec_string.equalsIgnoreCase("1") || spec_string.equalsIgnoreCase("2") || spec_string.equalsIgnoreCase("3"))
		{
			return makeBaseBitmap();
		}
		else
		{
			return makeRunnerBitmap();
		}
	}

	/**
	 * The board in the colours of the base preview tiles: the base paths in the tile text colour
	 * on white. The board is turned 45 degrees in the scene, so the square the paths make along
	 * its edges shows as the diamond. Texture corners: top left 1st base, top right home, bottom
	 * right 3rd, bottom left 2nd, where the renderer puts the base tiles.
	 */
	private Bitmap makeBoardBitmap()
	{
		int size_int = BOARD_TEXTURE_SIZE_INT;
		float margin_float = size_int / 16;
		Bitmap board_bitmap = Bitmap.createBitmap(size_int, size_int, Bitmap.Config.ARGB_8888);
		Canvas board_canvas = new Canvas(board_bitmap);
		Paint board_paint = new Paint();

		board_paint.setAntiAlias(true);

		// White ground
		board_canvas.drawColor(Color.WHITE);

		// The four base paths
		board_paint.setColor(cube_context.getResources().getColor(R.color.tile_text_colour));
		board_paint.setStyle(Paint.Style.STROKE);
		board_paint.setStrokeWidth(size_int / 64);

		board_canvas.drawLine(margin_float, margin_float, size_int - margin_float, margin_float, board_paint);
		board_canvas.drawLine(size_int - margin_float, margin_float, size_int - margin_float, size_int - margin_float, board_paint);
		board_canvas.drawLine(size_int - margin_float, size_int - margin_float, margin_float, size_int - margin_float, board_paint);
		board_canvas.drawLine(margin_float, size_int - margin_float, margin_float, margin_float, board_paint);

		// The pitcher's circle in the middle
		board_canvas.drawCircle(size_int / 2, size_int / 2, size_int / 16, board_paint);

		// Home plate: its point in the corner, its sides along the two base paths
		Path home_plate_path = new Path();
		float home_x_float = size_int - margin_float;
		float home_y_float = margin_float;
		float plate_float = size_int / 16;

		home_plate_path.moveTo(home_x_float, home_y_float);
		home_plate_path.lineTo(home_x_float - plate_float, home_y_float);
		home_plate_path.lineTo(home_x_float - plate_float * 1.5f, home_y_float + plate_float * 0.5f);
		home_plate_path.lineTo(home_x_float - plate_float * 0.5f, home_y_float + plate_float * 1.5f);
		home_plate_path.lineTo(home_x_float, home_y_float + plate_float);
		home_plate_path.close();

		board_paint.setStyle(Paint.Style.FILL);
		board_canvas.drawPath(home_plate_path, board_paint);

		return board_bitmap;
	}

	/**
	 * A white base tile with a border and its number.
	 */
	private Bitmap makeBaseBitmap()
	{
		int size_int = TEXTURE_SIZE_INT;
		Bitmap base_bitmap = Bitmap.createBitmap(size_int, size_int, Bitmap.Config.ARGB_8888);
		Canvas base_canvas = new Canvas(base_bitmap);
		Paint base_paint = new Paint();

		base_paint.setAntiAlias(true);

		// White tile
		base_canvas.drawColor(Color.WHITE);

		// Border
		base_paint.setColor(cube_context.getResources().getColor(R.color.tile_text_colour));
		base_paint.setStyle(Paint.Style.STROKE);
		base_paint.setStrokeWidth(size_int / 16);
		base_canvas.drawRect(size_int / 32, size_int / 32, size_int - size_int / 32, size_int - size_int / 32, base_paint);

		// The base number in the middle
		base_paint.setStyle(Paint.Style.FILL);
		drawCentredText(base_canvas, base_paint, spec_string, size_int, size_int * 0.6f);

		return base_bitmap;
	}

	/**
	 * A runner: the photo turned by its rotation and cut to a square, or, when there is no photo
	 * or it cannot be read, the initials in white on the tile text colour.
	 */
	private Bitmap makeRunnerBitmap()
	{
		int size_int = TEXTURE_SIZE_INT;
		Bitmap runner_bitmap = Bitmap.createBitmap(size_int, size_int, Bitmap.Config.ARGB_8888);
		Canvas runner_canvas = new Canvas(runner_bitmap);
		Paint runner_paint = new Paint();

		runner_paint.setAntiAlias(true);
		runner_paint.setFilterBitmap(true);

		// Split "photo;rotation;initials;full name"; photo and rotation may be empty
		String parts_stringarray[] = spec_string.split(";", 4);
		String photo_string = parts_stringarray[0];
		String rotation_string = parts_stringarray.length > 1 ? parts_stringarray[1] : "";
		String initials_string = parts_stringarray.length > 2 ? parts_stringarray[2] : "";
		int rotation_int = 0;

		if (!rotation_string.equalsIgnoreCase(""))
		{
			rotation_int = Integer.parseInt(rotation_string);
		}

		// Read the photo, if there is one, at no more than twice the texture size
		Bitmap photo_bitmap = null;

		if (!photo_string.equalsIgnoreCase("") && new File(photo_string).exists())
		{
			BitmapFactory.Options bounds_options = new BitmapFactory.Options();
			bounds_options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photo_string, bounds_options);

			int sample_size_int = 1;

			while (bounds_options.outWidth / (sample_size_int * 2) >= size_int && bounds_options.outHeight / (sample_size_int * 2) >= size_int)
			{
				sample_size_int = sample_size_int * 2;
			}

			BitmapFactory.Options decode_options = new BitmapFactory.Options();
			decode_options.inSampleSize = sample_size_int;
			photo_bitmap = BitmapFactory.decodeFile(photo_string, decode_options);
		}

		if (photo_bitmap != null)
		{
			// Turn the photo by its rotation
			Matrix rotation_matrix = new Matrix();
			rotation_matrix.postRotate(rotation_int);

			Bitmap rotated_bitmap = Bitmap.createBitmap(photo_bitmap, 0, 0, photo_bitmap.getWidth(), photo_bitmap.getHeight(), rotation_matrix, true);

			// Cut the middle square and fill the texture with it
			int side_int = Math.min(rotated_bitmap.getWidth(), rotated_bitmap.getHeight());
			int left_int = (rotated_bitmap.getWidth() - side_int) / 2;
			int top_int = (rotated_bitmap.getHeight() - side_int) / 2;

			runner_canvas.drawBitmap(rotated_bitmap, new Rect(left_int, top_int, left_int + side_int, top_int + side_int), new Rect(0, 0, size_int, size_int), runner_paint);

			if (rotated_bitmap != photo_bitmap)
			{
				rotated_bitmap.recycle();
			}

			photo_bitmap.recycle();
		}
		else
		{
			// Plain placeholder with the initials
			runner_canvas.drawColor(cube_context.getResources().getColor(R.color.tile_text_colour));

			runner_paint.setColor(Color.WHITE);
			drawCentredText(runner_canvas, runner_paint, initials_string, size_int, size_int * 0.45f);
		}

		return runner_bitmap;
	}

	/**
	 * Draws text in the paint's colour, centred on a square canvas of the given side.
	 */
	private void drawCentredText(Canvas text_canvas, Paint text_paint, String text_string, int size_int, float text_size_float)
	{
		Typeface medium_typeface = Typeface.createFromAsset(cube_context.getAssets(), "fonts/Roboto-Medium.ttf");

		text_paint.setTypeface(medium_typeface);
		text_paint.setTextSize(text_size_float);
		text_paint.setTextAlign(Paint.Align.CENTER);

		// The baseline sits half the text's height below the middle
		Rect bounds_rect = new Rect();
		text_paint.getTextBounds(text_string, 0, text_string.length(), bounds_rect);

		text_canvas.drawText(text_string, size_int / 2, size_int / 2 + bounds_rect.height() / 2, text_paint);
	}
}
