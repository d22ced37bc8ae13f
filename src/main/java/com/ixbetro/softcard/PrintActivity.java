/*
 * Renders the scorecard held in GlobalClass's shared print bitmap into a half-size preview turned
 * 90 degrees. On Save, the same bitmap is written as a JPEG inside a one-page PDF. That PDF is
 * either a user-named file under the external PDF folder or a game-named file that
 * PrintDialogActivity receives for cloud printing. One message CardView is reused for progress
 * text and one-button dialogs, and two cover views take taps while content is disabled. After a
 * named PDF is made, a sliding list of e-mail apps lets the user send it through an explicit
 * ACTION_SEND. State passes between handlers through GlobalClass flags and the views themselves.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handlers look their views up again with findViewById instead of keeping fields. What must
 * survive between calls is kept in GlobalClass (print-to-PDF flag, PDF filename, menu-in-motion
 * flag, spinner string, print-cancel flag) or in the views' own visibility and enabled state.
 */
public class PrintActivity extends Activity
{

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        final GlobalClass     global_variable       = (GlobalClass) getApplicationContext ();
        TextView              print_title           = null;
        TextView              print_content         = null;
        TextView              print_to_pdf          = null;
        TextView              print_save            = null;
        ImageView             print_back            = null;
        CheckBox              print_print_to_pdf    = null;
        ImageView             print_imageview       = null;
        ImageView             print_name_clear      = null;
        EditText              print_name_edittext   = null;
        TextView              print_name_error_text = null;
        TextView              print_name_count      = null;
        TextView              print_heading_text    = null;
        ScrollView            print_scrollview      = null;
        CardView              spinner_listview      = null;
        TextView              spinner_social_cover  = null;
        TextView              title_clicked         = null;
        TextView              print_email_pdf_button_textview = null;
        RelativeLayout.LayoutParams spinner_listview_params   = null;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_layout);

        // setStatusBarColor only exists from API 21, so the status bar is tinted only on Lollipop
        // and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow ().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow ().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        print_title           = (TextView) findViewById (R.id.print_title_textview);
        print_content         = (TextView) findViewById (R.id.print_content_textview);
        print_save            = (TextView) findViewById (R.id.print_save_textview);
        print_to_pdf          = (TextView) findViewById (R.id.print_to_pdf_textview);
        print_back            = (ImageView) findViewById (R.id.print_back_imageview);
        print_print_to_pdf    = (CheckBox) findViewById (R.id.print_to_pdf_checkbox);
        print_imageview       = (ImageView) findViewById (R.id.print_imageview);
        print_name_clear      = (ImageView) findViewById (R.id.print_pdf_name_filename_clear_imageview);
        print_name_edittext   = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
        print_name_error_text = (TextView) findViewById (R.id.print_pdf_name_error_textview);
        print_name_count      = (TextView) findViewById (R.id.print_pdf_name_count_textview);
        print_heading_text    = (TextView) findViewById (R.id.print_pdf_name_title_header_textview);
        print_scrollview      = (ScrollView) findViewById (R.id.print_scrollview);
        spinner_listview      = (CardView) findViewById (R.id.print_spinner_list_relativelayout);
        spinner_social_cover  = (TextView) findViewById (R.id.print_cover_textview);
        title_clicked         = (TextView) findViewById (R.id.title_cover_textview);
        print_email_pdf_button_textview = (TextView) findViewById (R.id.print_email_pdf_button_textview);

        spinner_listview_params = (RelativeLayout.LayoutParams) spinner_listview.getLayoutParams ();

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            // On older devices the card height is set from two dimensions added together. This has
            // to happen before the margin line below, because the off-screen margin is read back
            // from this height.
            spinner_listview.getLayoutParams ().height = (int)getResources ().getDimension (R.dimen.nav_draw_width) + (int)getResources ().getDimension (R.dimen.lollipop_addition);
        }//if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)

        //position the spinner_social dialog off the screen
        spinner_listview_params.bottomMargin = -spinner_listview.getLayoutParams ().height;
        // The bottom margin is minus the card height. For a 300-pixel card that gives -300, which
        // puts the card fully below the bottom edge. openSocialMenu later slides it up by that
        // same height and resets the margin to 0.
        spinner_listview.setLayoutParams (spinner_listview_params);

        // setMargins does nothing on Lollipop and later; on older devices it passes elevation
        // dimensions to GlobalClass for the message, list and title cards.
        setMargins ();

        //set the fonts
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium  = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        print_save.setTypeface (roboto_medium);
        print_title.setTypeface(roboto_medium);
        print_content.setTypeface(roboto_regular);
        print_to_pdf.setTypeface(roboto_regular);
        print_name_edittext.setTypeface(roboto_regular);
        print_name_error_text.setTypeface(roboto_regular);
        print_name_count.setTypeface(roboto_regular);
        print_heading_text.setTypeface(roboto_regular);
        print_email_pdf_button_textview.setTypeface(roboto_regular);
        print_content.setText("Uses Google Cloud Print");

        //set the title to not having focus when the page is first drawn
        print_title.setFocusableInTouchMode(true);
        // Giving the focusable title the focus on first draw keeps it off the filename EditText,
        // so the EditText's focus listener is not triggered on first draw.
        print_title.requestFocus();

        // PDF mode is switched off each time the page is created. MyAsyncPrintTask.onPostExecute
        // branches on this GlobalClass flag, not on the checkbox, so only the checkbox click
        // listener can turn it back on.
        global_variable.setPrintToPdf (false);

        print_email_pdf_button_textview.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // The progress card is shown first and emailPdf is posted 100 ms later, so the
                // card can be drawn before the package query and list building run on the UI
                // thread.
                progressDialog ("Building E-Mail Apps list\n\nPlease wait ...");
                Handler handler = new Handler ();
                handler.postDelayed(new Runnable ()
                {
                    @Override
                    public void run ()
                    {
                        emailPdf ();
                    }
                }, 100);
            }
        });

        spinner_social_cover.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                ListView           spinner_social   = (ListView) findViewById (R.id.print_spinner_list_listview);
                final GlobalClass  global_variable  = (GlobalClass) getApplicationContext ();

                // The covers are only visible while content is disabled, so a tap on them acts as
                // a tap outside the list. It closes the list only when no slide is running and the
                // open list belongs to this page (spinner string "print"). Taps on the covers
                // during a progress card or dialog do nothing.
                if (!global_variable.getMenuInMotionBoolean ())
                {
                    //if the spinner_social menu is open

                    if (spinner_social.getVisibility () == View.VISIBLE && global_variable.getSpinnerString ().equalsIgnoreCase ("print"))
                    {
                        //close the spinner_social
                        closeSocialMenu (-1, null);
                    }//if (spinner_social.getVisibility () == View.VISIBLE && ...
                }//if (!global_variable.getMenuInMotionBoolean ())
            }//public void onClick (View v)
        });//spinner_social_cover.setOnClickListener (new View.OnClickListener ()

        title_clicked.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                ListView           spinner_social   = (ListView) findViewById (R.id.print_spinner_list_listview);
                final GlobalClass  global_variable  = (GlobalClass) getApplicationContext ();

                // Same rule as the lower cover, applied to the cover over the title bar, so a tap
                // on the title area also dismisses the e-mail list without choosing an app.
                if (!global_variable.getMenuInMotionBoolean ())
                {
                    //if the spinner_social menu is open

                    if (spinner_social.getVisibility () == View.VISIBLE && global_variable.getSpinnerString ().equalsIgnoreCase ("print"))
                    {
                        //close the spinner_social
                        closeSocialMenu (-1, null);
                    }//if (spinner_social.getVisibility () == View.VISIBLE && ...
                }//if (!global_variable.getMenuInMotionBoolean ())
            }//public void onClick (View v)
        });//title_clicked.setOnClickListener (new View.OnClickListener ()

        print_back.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                goBackToGamePage ();
            }
        });//print_back.setOnClickListener (new View.OnClickListener ()

        print_save.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // Save has three exclusive outcomes. In PDF mode with an empty name it shows a
                // dialog and starts nothing. In PDF mode with a name, a full path goes to the
                // task: "game1" becomes the external storage root plus /PDF/game1.pdf. When
                // printing without PDF it passes the empty string, which the task turns into a
                // path named after the game.
                CheckBox   print_print_to_pdf = (CheckBox) findViewById (R.id.print_to_pdf_checkbox);
                EditText   print_name_edittext = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // The keyboard is hidden before any card covers the screen; getSystemService may
                // return null, so the call is guarded.
                if (imm != null)
                {
                    imm.hideSoftInputFromWindow(print_name_edittext.getWindowToken(), 0);
                }//if (imm != null)

                if (print_print_to_pdf.isChecked () && print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                {
                    displayInformationDialog ("Please enter a PDF filename");
                }//if (print_print_to_pdf.isChecked () && print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                else if (print_print_to_pdf.isChecked () && !print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                {
                    progressDialog ("Printing scorecard\n\nPlease wait ...");
                    new MyAsyncPrintTask ().execute (Environment.getExternalStorageDirectory () + "/PDF/" + print_name_edittext.getText().toString () + ".pdf");
                }//else if (print_print_to_pdf.isChecked () && !print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                else if (!print_print_to_pdf.isChecked ())
                {
                    progressDialog ("Printing scorecard\n\nPlease wait ...");
                    new MyAsyncPrintTask ().execute("");
                }//else if (!print_print_to_pdf.isChecked ())
            }//public void onClick (View v)
        });//print_save.setOnClickListener (new View.OnClickListener ()

        print_name_clear.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                EditText   print_name_edittext = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
                ImageView  print_name_clear    = (ImageView) findViewById (R.id.print_pdf_name_filename_clear_imageview);

                // Setting empty text fires the TextWatcher, which then shows "Name cannot be
                // empty" and disables Save. So clearing the field also blocks Save until a new
                // name is typed.
                print_name_edittext.setText("");
                print_name_clear.setVisibility(View.INVISIBLE);
            }
        });

        print_name_edittext.setOnFocusChangeListener (new View.OnFocusChangeListener ()
        {
            @Override
            public void onFocusChange (View v, boolean hasFocus)
            {
                TextView   print_name_count      = (TextView) findViewById (R.id.print_pdf_name_count_textview);
                EditText   print_name_edittext   = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
                TextView   print_name_error_text = (TextView) findViewById (R.id.print_pdf_name_error_textview);
                TextView   print_save            = (TextView) findViewById (R.id.print_save_textview);
                ImageView  print_name_clear      = (ImageView) findViewById (R.id.print_pdf_name_filename_clear_imageview);

                // On focus gain the name is checked in the opposite order from the TextWatcher:
                // file existence first, then emptiness. With an empty name, the path tested is
                // /PDF/.pdf, so if a file by that name exists, the exists message is shown instead
                // of the empty-name one.
                if (hasFocus)
                {
                    if (print_name_edittext.getText ().toString ().length () > 0)
                    {
                        print_name_clear.setVisibility(View.VISIBLE);
                    }//if (print_name_edittext.getText ().toString ().length () > 0)

                    String  filename = Environment.getExternalStorageDirectory () + "/PDF/" + print_name_edittext.getText().toString () + ".pdf";
                    File    pdf_file = new File (filename);

                    if (pdf_file.exists ())
                    {
                        print_name_error_text.setVisibility (View.VISIBLE);
                        print_name_error_text.setText (getResources ().getString (R.string.print_exists_string));
                        print_save.setEnabled (false);
                        print_save.setTextColor (getResources ().getColor (R.color.disabled_text));
                    }//if (pdf_file.exists ())
                    else
                    {
                        //check to see if the name is an empty string
                        if (print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                        {
                            print_name_error_text.setVisibility (View.VISIBLE);
                            print_name_error_text.setText ("Name cannot be empty");
                            print_save.setEnabled(false);
                            print_save.setTextColor (getResources().getColor (R.color.disabled_text));
                        }//if (print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                        else
                        {
                            print_save.setEnabled(true);
                            print_save.setTextColor (getResources().getColor (R.color.white));
                        }//else
                    }//else

                    print_name_count.setVisibility (View.VISIBLE);

                    // The counter reads the current length, a slash, then the pdf_name_max_length
                    // resource. A five-letter name shows "5 / " followed by that integer. This
                    // code only displays the limit and does not enforce it.
                    print_name_count.setText (print_name_edittext.getText ().toString ().length() + " / " + getResources ().getInteger(R.integer.pdf_name_max_length));
                }//if (hasFocus)
                else
                {
                    // Losing focus hides the keyboard, counter and clear icon, but leaves the
                    // error text and Save's enabled state as the last check set them.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(print_name_edittext.getWindowToken(), 0);
                    }//if (imm != null)

                    print_name_count.setVisibility (View.INVISIBLE);
                    print_name_clear.setVisibility (View.INVISIBLE);
                }//else
            }//public void onFocusChange (View v, boolean hasFocus)
        });//print_name_edittext.setOnFocusChangeListener (new View.OnFocusChangeListener ()

        print_name_edittext.addTextChangedListener (new TextWatcher ()
        {
            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count)
            {
                TextView   print_name_count      = (TextView) findViewById (R.id.print_pdf_name_count_textview);
                EditText   print_name_edittext   = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
                TextView   print_name_error_text = (TextView) findViewById (R.id.print_pdf_name_error_textview);
                TextView   print_save            = (TextView) findViewById (R.id.print_save_textview);
                ImageView  print_name_clear      = (ImageView) findViewById (R.id.print_pdf_name_filename_clear_imageview);

                // The counter colour is reset on each edit, so any other colour set elsewhere does
                // not persist once the text changes.
                print_name_count.setTextColor (getResources().getColor (R.color.header_text_colour));
                print_name_count.setText (print_name_edittext.getText ().toString ().length() + " / " + getResources ().getInteger(R.integer.pdf_name_max_length));

                String  filename = Environment.getExternalStorageDirectory () + "/PDF/" + print_name_edittext.getText().toString () + ".pdf";
                File    pdf_file = new File (filename);

                //check to see if the name is an empty string
                if (print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                {
                    print_name_error_text.setVisibility (View.VISIBLE);
                    print_name_error_text.setText ("Name cannot be empty");
                    print_save.setEnabled(false);
                    print_save.setTextColor (getResources().getColor (R.color.disabled_text));
                }//if (print_name_edittext.getText ().toString ().equalsIgnoreCase (""))
                else if (pdf_file.exists ())
                {
                    print_name_error_text.setVisibility (View.VISIBLE);
                    print_name_error_text.setText (getResources ().getString (R.string.print_exists_string));
                    print_save.setEnabled (false);
                    print_save.setTextColor (getResources ().getColor (R.color.disabled_text));
                }//else if (pdf_file.exists ())
                else
                {
                    print_name_error_text.setVisibility (View.INVISIBLE);
                    print_save.setEnabled(true);
                    print_save.setTextColor (getResources().getColor (R.color.white));
                }//else

                // The clear icon tracks the text, showing only while there is at least one
                // character to clear.
                if (print_name_edittext.getText ().toString ().length() > 0)
                {
                    print_name_clear.setVisibility(View.VISIBLE);
                }//if (print_name_edittext.getText ().toString ().length() > 0)
                else
                {
                    print_name_clear.setVisibility(View.INVISIBLE);
                }//else
            }//public void onTextChanged (CharSequence s, int start, int before, int count)

            @Override
            public void afterTextChanged (Editable s)
            {
            }

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after)
            {

            }
        });//print_name_edittext.addTextChangedListener (new TextWatcher ()

        print_print_to_pdf.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                CheckBox   print_print_to_pdf   = (CheckBox) findViewById (R.id.print_to_pdf_checkbox);
                TextView   print_save           = (TextView) findViewById (R.id.print_save_textview);
                TextView   print_name_count     = (TextView) findViewById (R.id.print_pdf_name_count_textview);
                EditText   print_name_edittext  = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
                TextView   print_name_error_text = (TextView) findViewById (R.id.print_pdf_name_error_textview);
                final GlobalClass global_variable = (GlobalClass) getApplicationContext ();

                if (print_print_to_pdf.isChecked ())
                {
                    // This flag, not the checkbox itself, is what MyAsyncPrintTask.onPostExecute
                    // reads to choose between the "PDF created" dialog and launching cloud
                    // printing.
                    global_variable.setPrintToPdf (true);
                    print_name_edittext.setEnabled (true);
                    print_name_count.setVisibility(View.VISIBLE);
                }//if (print_print_to_pdf.isChecked ())
                else
                {
                    global_variable.setPrintToPdf (false);
                    // setText("") fires the TextWatcher, which shows the empty-name error and
                    // disables Save. The lines after it hide the error and re-enable Save, so they
                    // must stay after this call or Save would remain disabled in plain-print mode.
                    print_name_edittext.setText ("");
                    print_name_edittext.setEnabled (false);
                    print_name_count.setVisibility(View.INVISIBLE);
                    print_name_error_text.setVisibility (View.INVISIBLE);
                    print_save.setEnabled (true);
                    print_save.setTextColor (getResources().getColor (R.color.white));
                }//else
            }//public void onClick (View v)
        });//print_print_to_pdf.setOnClickListener (new View.OnClickListener ()

        // The preview box is pinned to the top-left corner and its minimum and maximum sizes are
        // both set to 1270 by 830 pixels, so layout rules cannot stretch or shrink it.
        RelativeLayout.LayoutParams linear_params = new RelativeLayout.LayoutParams (1270, 830);
        linear_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linear_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        print_imageview.setLayoutParams (linear_params);
        print_imageview.setMaxWidth  (1270);
        print_imageview.setMinimumWidth  (1270);
        print_imageview.setMaxHeight (830);
        print_imageview.setMinimumHeight (830);

        // The page opens scrolled to the top, so the preview and controls start in view.
        print_scrollview.scrollTo (0, 0);

        // Same delay pattern as the e-mail button: the progress card is set up now, and the task
        // is started 100 ms later so the card is visible while the bitmap is drawn.
        progressDialog ("Generating preview\n\nPlease wait ...");
        Handler handler = new Handler ();
        handler.postDelayed(new Runnable ()
        {
            @Override
            public void run ()
            {
                new MyAsyncPreviewTask ().execute ("");
            }
        }, 100);
    }

    /**
     * Draws the scorecard into GlobalClass's print bitmap off the UI thread. It then shrinks the
     * bitmap and turns it sideways on the UI thread for display.
     */
    class MyAsyncPreviewTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground (String... params)
        {
            String          returnString;
            GlobalClass     global_variable = (GlobalClass) getApplicationContext ();

            returnString = "";

            // The canvas draws straight into the bitmap GlobalClass owns. The preview and
            // MyAsyncPrintTask share this bitmap, and the print task repaints it fully before
            // exporting, so preview drawing cannot leak into the PDF.
            Canvas  canvas = new Canvas (global_variable.getPrintBitmap ());
            canvas.drawRGB (255, 255, 255);

            Paint   paint = new Paint ();
            paint.setStrokeWidth(1);
            // A default Paint fills shapes. Because the rectangle below covers the whole bitmap,
            // the white from drawRGB is painted over and the preview background ends up #f0f0f0.
            paint.setColor(Color.parseColor ("#f0f0f0"));
            paint.setAntiAlias(true);

            //draw the background of the score sheet
            canvas.drawRect  (0, 0, global_variable.getPrintBitmap ().getWidth (), global_variable.getPrintBitmap ().getHeight (), paint);

            //draw the score sheet for printing
            global_variable.drawCanvasForPrint (canvas, true);

            return (returnString);
        }

        @Override
        protected void  onPostExecute (String result)
        {
            Matrix          matrix = null;
            super.onPostExecute(result);

            ImageView print_preview = (ImageView) findViewById (R.id.print_imageview);

            GlobalClass global_variable = (GlobalClass) getApplicationContext ();

            matrix = new Matrix ();
            matrix.postRotate(90);

            // Both sides are halved before rotating. A 2000 by 1000 bitmap becomes 1000 by 500,
            // and after the 90-degree turn below it is shown as 500 by 1000.
            Bitmap  bitmap = Bitmap.createScaledBitmap(global_variable.getPrintBitmap (),
                                                                   global_variable.getPrintBitmap ().getWidth () / 2,
                                                                   global_variable.getPrintBitmap ().getHeight () / 2, true);

            //show the half size preview rotated by 90 degrees
            print_preview.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));

            // The rotated bitmap is a separate copy, so the half-size intermediate is freed right
            // away; the shared print bitmap itself is left intact for printing.
            bitmap.recycle ();

            // stopProgressDialog re-enables content and hides the "Generating preview" card once
            // the image is in place.
            stopProgressDialog ();
        }
    }


    /**
     * Writes the scorecard as a one-page PDF. The path arrives as the only parameter and is kept
     * in print_filename, so onPostExecute reports, stores or prints the same file that was
     * written.
     */
    class MyAsyncPrintTask extends AsyncTask<String, String, String>
    {
        private String print_filename = "";

        @Override
        protected void onProgressUpdate (String... values)
        {
            // The text goes into the progress layout that progressDialog placed in the message
            // card before execute was called. Without that card in place, findViewById would find
            // no view here.
            TextView    content_text_view = (TextView) findViewById (R.id.progress_content_textview);

            content_text_view.setText (values[0]);
        }//protected void onProgressUpdate (String... values)

        @Override
        protected String doInBackground (String... params)
        {
            GlobalClass global_variable = (GlobalClass) getApplicationContext ();
            Document        document    = null;

            // The save handler passes the literal "" for plain printing. That case writes the
            // external storage root plus /PDF/ plus the game filename plus .pdf, which is the same
            // path onActivityResult later deletes.
            if (params[0] == "")
            {
                print_filename = Environment.getExternalStorageDirectory () + "/PDF/" + global_variable.getGameFilename () + ".pdf";
            }//if (params[0] == "")
            else
            {
                print_filename = params[0];
            }//else

            //create the directory to save the exported pdf
            File output_directory = new File (Environment.getExternalStorageDirectory () + "/PDF");
            // mkdirs also creates missing parents. Its result is not checked, so a failure here
            // shows up later as an IOException from FileOutputStream and ends in the error return
            // below.
            if (!output_directory.exists ())
            {
                //no PDF directory exists on external storage, so create one
                output_directory.mkdirs ();
            }//if (!output_directory.exists ())

            //delete the previous exported file
            File app_file = new File (print_filename);
            // Any file already at the target path is removed first, so the new PDF replaces it
            // instead of failing or merging. This matters most for the game-named file reused by
            // every cloud print.
            if (app_file.exists ())
            {
                app_file.delete ();
            }//if (app_file.exists ())

            /*===================================================================*/
            //create an image of the scorecard in memory
            publishProgress ("Printing: creating scorecard layout");

            Canvas  canvas = new Canvas (global_variable.getPrintBitmap ());
            // Opaque white over the whole bitmap wipes the grey background the preview left, so
            // the PDF starts from a clean white sheet.
            canvas.drawARGB (255, 255, 255, 255);

            //draw the score sheet for printing
            global_variable.drawCanvasForPrint (canvas, false);
            /*===================================================================*/

            /*===================================================================*/
            //export the memory bitmap of the scorecard to PDF
            publishProgress ("Printing: creating PDF of scorecard layout");

            try
            {
                document = new Document ();

                // The writer must be bound to the document before open(); Document's no-argument
                // constructor uses iText's default page size and margins.
                PdfWriter.getInstance (document, new FileOutputStream (print_filename));
                document.open ();

                /*===================================================================*/
                //place the bitmap into the PDF document
                ByteArrayOutputStream   byteArrayOutputStream = new ByteArrayOutputStream ();
                // The bitmap is encoded as JPEG at quality 100 into memory, and iText builds its
                // Image from those bytes; no temporary image file is written.
                global_variable.getPrintBitmap ().compress (Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                Image image = Image.getInstance (byteArrayOutputStream.toByteArray ());

                // The image is drawn at 28.4 percent of its natural size, so an image 2000 units
                // wide ends up 568 units wide on the page.
                image.scalePercent (28.4f);
                image.setAlignment (Image.MIDDLE);
                // An absolute position places the image's lower-left corner 0 units from the left
                // and 4 units up from the bottom of the page, in PDF coordinates that start at the
                // bottom-left.
                image.setAbsolutePosition (0.0f, 4.0f);

                document.add (image);
                /*===================================================================*/

                //close the document
                document.close ();
            }//try
            catch (DocumentException | IOException ex)
            {
                // On failure the task returns an error message, which onPostExecute shows instead
                // of reporting or printing the file.
                publishProgress ("Printing: error creating PDF of scorecard layout");
                return ("Error creating PDF of scorecard layout");
            }//catch (DocumentException | IOException ex)
            /*===================================================================*/

            return ("");
        }//protected String doInBackground (String... params)

        @Override
        protected void onPostExecute (String result)
        {
            super.onPostExecute(result);

            GlobalClass global_variable = (GlobalClass) getApplicationContext ();

            // On failure the error replaces the progress card's contents as a one-button dialog,
            // and no filename is stored or printed.
            if (!result.equals (""))
            {
                displayInformationDialog (result);
                return;
            }//if (!result.equals (""))

            if (global_variable.getPrintToPdf ())
            {
                // The stored path is what the e-mail intent later attaches as EXTRA_STREAM, so
                // sending is only possible after a PDF has been written in this mode.
                global_variable.setPDFFilename (print_filename);

                TextView print_email_pdf_button_textview = (TextView) findViewById (R.id.print_email_pdf_button_textview);
                print_email_pdf_button_textview.setEnabled (true);
                print_email_pdf_button_textview.setTextColor (getResources ().getColor (R.color.dialog_button_text_color));

                // The progress card is closed, and that re-enables content, before the information
                // layout is inflated into the same card. enableDisableContent(false) at the end of
                // this branch disables content again while the dialog is up.
                stopProgressDialog ();

                CardView message_cardview = (CardView) findViewById (R.id.print_messages_cardview);
                View view = getLayoutInflater ().inflate(R.layout.information_layout, null);

                message_cardview.removeAllViews ();
                message_cardview.addView (view);

                TextView  content_text_view = (TextView) findViewById (R.id.one_button_content_textview);
                TextView  ok_button_view    = (TextView) findViewById (R.id.one_button_ok_button_textview);
                TextView  email_button_view = (TextView) findViewById (R.id.one_button_social_button_textview);
                Typeface  roboto_regular    = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                Typeface  roboto_medium     = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
                ok_button_view.setTypeface(roboto_medium);
                content_text_view.setTypeface(roboto_regular);
                email_button_view.setTypeface(roboto_regular);

                // Only this dialog makes the second button visible; displayInformationDialog
                // leaves it as the layout defines it.
                email_button_view.setVisibility (View.VISIBLE);

                content_text_view.setText ("PDF created: " + print_filename);
                ok_button_view.setText ("OK");
                email_button_view.setText ("E-Mail");

                ok_button_view.setOnClickListener (new View.OnClickListener ()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // The file now exists under the typed name, so OK shows the exists message
                        // and disables Save. This blocks a second Save under the same name until
                        // the text changes and the TextWatcher checks it again.
                        TextView  print_name_error_text   = (TextView) findViewById (R.id.print_pdf_name_error_textview);
                        TextView  print_save              = (TextView) findViewById (R.id.print_save_textview);

                        print_name_error_text.setVisibility (View.VISIBLE);
                        print_name_error_text.setText (getResources ().getString (R.string.print_exists_string));
                        print_save.setEnabled (false);
                        print_save.setTextColor (getResources ().getColor (R.color.disabled_text));

                        stopProgressDialog ();
                    }//public void onClick (View v)
                });//ok_button_view.setOnClickListener (new View.OnClickListener ()

                email_button_view.setOnClickListener (new View.OnClickListener ()
                {
                    @Override
                    public void onClick (View v)
                    {
                        TextView  print_name_error_text   = (TextView) findViewById (R.id.print_pdf_name_error_textview);
                        TextView  print_save              = (TextView) findViewById (R.id.print_save_textview);

                        print_name_error_text.setVisibility (View.VISIBLE);
                        print_name_error_text.setText (getResources ().getString (R.string.print_exists_string));
                        print_save.setEnabled (false);
                        print_save.setTextColor (getResources ().getColor (R.color.disabled_text));

                        // After the same exists-state update as OK, the dialog is closed and the
                        // page's e-mail path runs: progress card, a 100 ms delay, then emailPdf.
                        stopProgressDialog ();

                        progressDialog ("Building E-Mail Apps list\n\nPlease wait ...");
                        Handler handler = new Handler ();
                        handler.postDelayed(new Runnable ()
                        {
                            @Override
                            public void run ()
                            {
                                emailPdf ();
                            }
                        }, 100);
                    }//public void onClick (View v)
                });//email_button_view.setOnClickListener (new View.OnClickListener ()

                message_cardview.setVisibility (View.VISIBLE);
                enableDisableContent (false);
            }//if (global_variable.getPrintToPdf ())
            else
            {
                File    physicalFile  = new File (print_filename);
                // For cloud printing, the written PDF's file URI, typed application/pdf, goes to
                // PrintDialogActivity with the game filename as its title. Request code 0 is what
                // onActivityResult checks for.
                Intent  fileIntent    = new Intent (PrintActivity.this, PrintDialogActivity.class);
                fileIntent.setDataAndType(Uri.fromFile(physicalFile), "application/pdf");
                fileIntent.putExtra("title", global_variable.getGameFilename ());
                // The cancel flag is cleared before launch, so onActivityResult reports only what
                // was set during this print.
                global_variable.setPrintCancel (false);
                startActivityForResult (fileIntent, 0);
            }//else
        }//protected void onPostExecute (String result)

    }//class MyAsyncPrintTask extends AsyncTask<String, String, String>

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        GlobalClass global_variable = (GlobalClass) getApplicationContext ();
        TextView    print_title     = (TextView) findViewById (R.id.print_title_textview);

        stopProgressDialog ();

        //set the title to not having focus when the page is first drawn
        print_title.setFocusableInTouchMode(true);
        print_title.requestFocus();

        if (requestCode == 0)
        {
            String  filename = Environment.getExternalStorageDirectory () + "/PDF/" + global_variable.getGameFilename () + ".pdf";
            File    pdf_file = new File (filename);
            // The temporary PDF from the plain-print branch is deleted using the same game-based
            // path the task built. If the file is missing, delete simply returns false, which is
            // ignored.
            pdf_file.delete();

            CardView message_cardview = (CardView) findViewById (R.id.print_messages_cardview);
            View     view             = getLayoutInflater ().inflate(R.layout.information_layout, null);

            message_cardview.removeAllViews ();
            message_cardview.addView (view);

            TextView  content_text_view = (TextView) findViewById (R.id.one_button_content_textview);
            TextView  ok_button_view    = (TextView) findViewById (R.id.one_button_ok_button_textview);
            Typeface  roboto_regular    = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            Typeface  roboto_medium     = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
            ok_button_view.setTypeface(roboto_medium);
            content_text_view.setTypeface(roboto_regular);

            // The outcome message comes from GlobalClass's print-cancel flag, not from resultCode.
            if (global_variable.getPrintCancel ())
            {
                content_text_view.setText ("Printing has been cancelled");
            }//if (global_variable.getPrintCancel ())
            else
            {
                content_text_view.setText ("Printing has been completed successfully");
            }//else

            ok_button_view.setText ("OK");

            ok_button_view.setOnClickListener (new View.OnClickListener ()
            {
                @Override
                public void onClick (View v)
                {
                    stopProgressDialog ();
                }//public void onClick (View v)
            });//ok_button_view.setOnClickListener (new View.OnClickListener ()

            enableDisableContent (false);
            message_cardview.setVisibility (View.VISIBLE);
        }//if (requestCode == 0)
    }//protected void onActivityResult (int requestCode, int resultCode, Intent data)

    //add an elevation to some views in the layout so the cardview element doesn't fall behind the layout element when the cardview is moved into or out of view
    //Lollipop and later do this automatically
    public void setMargins ()
    {
        //only do this for pre LOLLIPOP devices
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            // Called once from onCreate. slideSocialMenuIn repeats the navbar elevation call for
            // the e-mail card after every slide on these older devices.
            GlobalClass     global_variable = (GlobalClass) getApplicationContext ();
            CardView        title           = (CardView) findViewById (R.id.print_title_cardview);
            CardView        social_list     = (CardView) findViewById (R.id.print_spinner_list_relativelayout);
            CardView        message_view    = (CardView) findViewById (R.id.print_messages_cardview);

            //position the message cardview above all the others
            global_variable.setLayoutParams (true, "relative", message_view, (int)getResources ().getDimension (R.dimen.dialog_elevation), 0);

            //position the social cardview above the title
            global_variable.setLayoutParams (true, "relative", social_list, (int)getResources ().getDimension (R.dimen.navbar_elevation), 0);

            //position the title cardview above the print view
            global_variable.setLayoutParams (false, "relative", title, (int)getResources().getDimension (R.dimen.appbar_elevation), 0);
        }//if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
    }//public void setMargins ()

    /**
     * Shows a progress card with no button. Content is disabled first, then the card's children
     * are replaced by a fresh progress layout, so any earlier dialog is discarded. The card stays
     * until some later code calls stopProgressDialog.
     */
    public void progressDialog (String message)
    {
        CardView   message_cardview       = null;
        TextView   content_text_view      = null;
        Typeface   roboto_regular         = null;

        enableDisableContent (false);

        message_cardview = (CardView) findViewById (R.id.print_messages_cardview);

        View view = getLayoutInflater ().inflate(R.layout.progress_layout, null);

        message_cardview.removeAllViews ();
        message_cardview.addView (view);

        content_text_view = (TextView) findViewById (R.id.progress_content_textview);
        roboto_regular    = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        content_text_view.setTypeface(roboto_regular);
        content_text_view.setText (message);

        message_cardview.setVisibility (View.VISIBLE);
    }//public void progressDialog (String message)

    /**
     * Ends progress and is also the OK action of every one-button dialog. It re-enables content,
     * then hides and empties the card, so dialog view ids are not found again until another layout
     * is inflated.
     */
    public void stopProgressDialog ()
    {
        CardView   message_cardview = null;

        enableDisableContent (true);

        message_cardview = (CardView) findViewById (R.id.print_messages_cardview);
        message_cardview.setVisibility (View.INVISIBLE);
        message_cardview.removeAllViews ();
    }//public void stopProgressDialog ()

    /**
     * Disabling shows the two cover views, which catch taps so the page behind cannot be used;
     * enabling hides them. Callers pair a false call with a later true call through
     * stopProgressDialog or a closing menu.
     */
    public void  enableDisableContent (Boolean enable)
    {
        TextView spinner_social_cover = (TextView) findViewById (R.id.print_cover_textview);
        TextView title_clicked        = (TextView) findViewById (R.id.title_cover_textview);

        if (enable)
        {
            spinner_social_cover.setVisibility (View.INVISIBLE);
            title_clicked.setVisibility (View.INVISIBLE);
        }//if (enable)
        else
        {
            spinner_social_cover.setVisibility (View.VISIBLE);
            title_clicked.setVisibility (View.VISIBLE);
        }//else
    }//public void  enableDisableContent (Boolean enable)

    //handles what action is performed depending on which button is pressed
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        // Back is handled in priority order: an open card closes first, then an open e-mail list
        // belonging to this page, and only when neither is showing does the page return to the
        // game.
        final GlobalClass      global_variable         = (GlobalClass) getApplicationContext ();

        //check to see if the pressed key is BACK
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            CardView                message_view              = (CardView) findViewById (R.id.print_messages_cardview);
            ListView                spinner_list              = (ListView) findViewById (R.id.print_spinner_list_listview);

            //user touched the hardware BACK key, so close an open message or menu, otherwise return to the game page
            if (message_view.getVisibility () == View.VISIBLE)
            {
                stopProgressDialog ();
            }//if (message_view.getVisibility () == View.VISIBLE)
            else if (spinner_list.getVisibility () == View.VISIBLE && global_variable.getSpinnerString ().equalsIgnoreCase ("print"))
            {
                closeSocialMenu (-1, null);
            }//else if (spinner_list.getVisibility () == View.VISIBLE && global_variable.getSpinnerString ().equalsIgnoreCase ("print"))
            else
            {
                goBackToGamePage ();
            }//else

            // Back never reaches super.onKeyDown; all three outcomes are decided above, and
            // leaving goes through goBackToGamePage so result code 1 is set.
            return (false);
        }//if (keyCode == KeyEvent.KEYCODE_BACK)

        return super.onKeyDown(keyCode, event);
    }//public boolean onKeyDown (int keyCode, KeyEvent event)

    /**
     * Hides the keyboard and clears the stored PDF filename, so a later e-mail send cannot pick up
     * a path from this visit. It then finishes with result code 1 and an empty intent after 100
     * ms, giving the "Returning" card time to draw.
     */
    public void    goBackToGamePage ()
    {
        final GlobalClass      global_variable         = (GlobalClass) getApplicationContext ();
        EditText               print_name_edittext     = (EditText) findViewById (R.id.print_pdf_name_filename_editview);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        if(imm != null) {
        imm.hideSoftInputFromWindow(print_name_edittext.getWindowToken(), 0);
        }

        progressDialog ("Returning\n\nPlease wait ...");
        global_variable.setPDFFilename ("");

        Handler handler = new Handler ();
        handler.postDelayed(new Runnable ()
        {
            @Override
            public void run ()
            {
                Intent intent = new Intent ();
                setResult(1, intent);
                finish();
            }
        }, 100);
    }//public void    goBackToGamePage ()

    /**
     * Shows a one-button dialog in the shared card, replacing whatever it held; OK calls
     * stopProgressDialog. Unlike progressDialog, content is disabled after the card is filled,
     * just before it is made visible.
     */
    public void  displayInformationDialog (String message)
    {
        CardView   message_cardview       = null;
        TextView   content_text_view      = null;
        TextView   ok_button_view         = null;
        Typeface   roboto_regular         = null;
        Typeface   roboto_medium          = null;

        message_cardview = (CardView) findViewById (R.id.print_messages_cardview);

        View view = getLayoutInflater ().inflate(R.layout.information_layout, null);

        message_cardview.removeAllViews ();
        message_cardview.addView (view);

        content_text_view = (TextView) findViewById (R.id.one_button_content_textview);
        ok_button_view    = (TextView) findViewById (R.id.one_button_ok_button_textview);
        roboto_regular    = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        roboto_medium     = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        ok_button_view.setTypeface(roboto_medium);
        content_text_view.setTypeface(roboto_regular);

        content_text_view.setText (message);
        ok_button_view.setText ("OK");

        ok_button_view.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                stopProgressDialog ();
            }//public void onClick (View v)
        });//ok_button_view.setOnClickListener (new View.OnClickListener ()

        enableDisableContent (false);
        message_cardview.setVisibility (View.VISIBLE);
    }//public void  displayInformationDialog (String message)

    /**
     * One row of the e-mail chooser. context holds the package name and packageClassName the
     * activity class name; both go to Intent.setClassName when the row is picked. toString returns
     * the label, which ArrayAdapter uses by default.
     */
    class ListItem
    {
        public final String   name;
        public final Drawable icon;
        public final String   context;
        public final String   packageClassName;

        public ListItem (String name, Drawable icon, String context, String packageClassName)
        {
            this.name             = name;
            this.icon             = icon;
            this.context          = context;
            this.packageClassName = packageClassName;
        }//public ListItem (String name, Drawable icon, String context, String packageClassName)

        @Override
        public String toString ()
        {
            return (name);
        }//public String toString ()
    }//class ListItem

    /**
     * Builds a list of apps that can handle a text/plain ACTION_SEND, keeps those whose package or
     * class name mentions gmail or email, and shows them in the sliding list. If none match, it
     * shows a dialog instead.
     */
    public void  emailPdf ()
    {
        ListView  spinner_list              = (ListView) findViewById (R.id.print_spinner_list_listview);
        Intent    share_intent              = new Intent(android.content.Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        PackageManager pm                   = getPackageManager();
        List<ResolveInfo> activity_list     = pm.queryIntentActivities(share_intent, 0);
        List<String> name_list              = new ArrayList<String>();
        List<Drawable> icon_list            = new ArrayList<Drawable>();
        List<String> context_list           = new ArrayList<String>();
        List<String> packageClassName_list  = new ArrayList<String>();

        for (ResolveInfo app : activity_list)
        {
            String packageName = app.activityInfo.packageName;
            String className = app.activityInfo.name;
            CharSequence label = app.loadLabel(pm);
            Drawable icon = app.loadIcon(pm);

            // The exclusion runs before the inclusion. A package containing "email" is kept, but
            // one whose class name also contains "messenger" is dropped. The label is tested only
            // for "direct message", never for inclusion.
            if (!packageName.toLowerCase().contains ("direct message") && !className.toLowerCase().contains("direct message") && !label.toString().toLowerCase().contains("direct message") &&
                !packageName.toLowerCase().contains ("messenger") && !className.toLowerCase().contains("messenger"))
            {
                if (packageName.toLowerCase().contains ("gmail") || className.toLowerCase().contains ("gmail") ||
                    packageName.toLowerCase().contains ("email") || className.toLowerCase().contains ("email"))
                {
                    name_list.add (label.toString());
                    icon_list.add (icon);
                    context_list.add (packageName);
                    packageClassName_list.add (className);
                }//if (packageName.toLowerCase().contains ("gmail") || className.toLowerCase().contains ("gmail") || ...
            }//if (!packageName.toLowerCase().contains ("direct message") && !className.toLowerCase().contains("direct message") && !label.toString().toLowerCase().contains("direct message") &&
        }//for (ResolveInfo app : activity_list)

        // The four lists always grow together in the loop above, so index i in each describes the
        // same app and becomes item i here.
        final ListItem [] filtered_items = new ListItem[name_list.size ()];
        for (int index = 0; index < name_list.size (); index++)
        {
            filtered_items[index] = new ListItem (name_list.get (index).toString (), icon_list.get (index), context_list.get (index), packageClassName_list.get (index));
        }//for (int index = 0; index < name_list.size (); index++)

        if (name_list.size () > 0)
        {
            // getView inflates a row only when no recycled view is passed in. The app icon becomes
            // the background of a TextView, and the label is set on each call, so recycled rows
            // always show their current item.
            ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, filtered_items)
            {
                @Override
                public View getView (int position, View convertView, ViewGroup parent)
                {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

                    if (convertView == null)
                    {
                        convertView = inflater.inflate (R.layout.social_row_layout, null);
                        convertView.setMinimumHeight((int) getResources ().getDimension (R.dimen.single_line_tile_height));
                    }//if (convertView == null)

                    TextView text1     = (TextView) convertView.findViewById (R.id.social_textview);
                    TextView social_imageview = (TextView) convertView.findViewById (R.id.social_image_textview);

                    text1.setTypeface (roboto_regular);
                    social_imageview.setBackgroundDrawable (filtered_items[position].icon);
                    text1.setText (filtered_items[position].name);

                    return (convertView);
                }//public View getView (int position, View convertView, ViewGroup parent)
            };//ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, filtered_items)

            //assign the array adapter to the listview of the spinner
            spinner_list.setAdapter (adapter);

            spinner_list.setOnItemClickListener (new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The click only starts the closing slide. The chosen position and the item
                    // array travel with it, and the intent is built when the animation ends.
                    closeSocialMenu (position, filtered_items);
                }//public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            });//spinner_list.setOnItemClickListener (new OnItemClickListener()

            // The progress card is closed before the list opens; openSocialMenu disables content
            // again, so the covers are back in place while the list shows.
            stopProgressDialog ();
            openSocialMenu ();
        }//if (name_list.size () > 0)
        else
        {
            // The dialog replaces the "Building E-Mail Apps list" progress card, so the user sees
            // why no list appeared.
            displayInformationDialog ("No E-Mail Apps available");
        }//else
    }//public void  emailPdf ()

    /**
     * A position of -1 means the list was dismissed without a choice. The motion flag is set and
     * the spinner string cleared first, so cover taps and Back no longer act on the list. For a
     * 300-pixel card this calls slideSocialMenuIn(300, 0, -300, ...), which moves the card down
     * out of view.
     */
    public void   closeSocialMenu (int position, ListItem [] filtered_items)
    {
        CardView   spinner_listview           = (CardView) findViewById (R.id.print_spinner_list_relativelayout);
        final      GlobalClass      global_variable              = (GlobalClass) getApplicationContext ();

        //flag that menu is in motion to prevent additional clicks until it is stopped
        global_variable.setMenuInMotionBoolean (true);

        global_variable.setSpinnerString ("");

        slideSocialMenuIn (spinner_listview.getLayoutParams ().height, 0, -spinner_listview.getLayoutParams ().height, "close menu", position, filtered_items);
    }//public void   closeSocialMenu (int position, ListItem [] filtered_items)

    /**
     * Shows the list view, disables content and marks the menu as moving and owned by this page.
     * For a 300-pixel card it calls slideSocialMenuIn(-300, 0, 0, ...), which moves the card up
     * from below the screen and rests it at margin 0.
     */
    public void   openSocialMenu ()
    {
        CardView   spinner_listview           = (CardView) findViewById (R.id.print_spinner_list_relativelayout);
        ListView   spinner_social             = (ListView) findViewById (R.id.print_spinner_list_listview);
        final      GlobalClass      global_variable              = (GlobalClass) getApplicationContext ();

        //grey out the backround images and any disabled controls
        enableDisableContent (false);

        //show the listview spinner option menu
        spinner_social.setVisibility(View.VISIBLE);

        //flag that menu is in motion to prevent additional clicks until it is stopped
        global_variable.setMenuInMotionBoolean (true);

        global_variable.setSpinnerString ("print");

        slideSocialMenuIn (-spinner_listview.getLayoutParams ().height, 0, 0, "open menu", -1, null);
    }//public void   openSocialMenu ()

    /**
     * By its use in the code, the first argument is the animation's end Y offset, the second its
     * start Y offset, the third the bottom margin applied once the slide ends, the fourth the
     * action, the fifth the chosen row (-1 for none), and the last the item array.
     */
    public void   slideSocialMenuIn (int passed_fromYDelta_int, int passed_margin_y_int, int passed_margin_x_int, String local_action_string, int local_value_int, ListItem [] local_social_listitem)
    {
        CardView           spinner_listview           = (CardView) findViewById (R.id.print_spinner_list_relativelayout);

        TranslateAnimation animate = new TranslateAnimation (0, 0, passed_margin_y_int, passed_fromYDelta_int);
        // Each slide lasts 333 ms. The motion flag stays set for that whole time, so covers and
        // Back ignore the list until onAnimationEnd clears it.
        animate.setDuration (333);
        animate.setFillEnabled (true);
        animate.setAnimationListener (new TranslateAnimation.AnimationListener ()
        {
            @Override
            public void onAnimationStart (Animation animation)
            {
            }//public void onAnimationStart (Animation animation)

            @Override
            public void onAnimationEnd (Animation animation)
            {
                CardView       spinner_listview              = (CardView) findViewById (R.id.print_spinner_list_relativelayout);
                ListView       spinner_social                = (ListView) findViewById (R.id.print_spinner_list_listview);
                final          GlobalClass      global_variable              = (GlobalClass) getApplicationContext ();
                HashMap        game_information_hash_map     = null;
                RelativeLayout.LayoutParams spinner_listview_params = (RelativeLayout.LayoutParams) spinner_listview.getLayoutParams ();

                // Setting the final margin at the end moves the card to where the animation
                // finished, so it stays in place after the animation is cleared.
                spinner_listview_params.setMargins (0, 0, 0, passed_margin_x_int);
                spinner_listview.setLayoutParams (spinner_listview_params);

                //add a higher elevation so the list view doesn't fall behind the title cardview
                //Lollipop and later do this automatically
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                {
                    global_variable.setLayoutParams (true, "relative", spinner_listview, (int)getResources ().getDimension (R.dimen.navbar_elevation), 0);
                }//if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)

                // An app was chosen. The list is hidden and emptied, the mail body is built from
                // the game details, the choice is saved, and the send intent is launched after a
                // delay.
                if (local_action_string.equalsIgnoreCase ("close menu") && local_value_int != -1) //close menu after an app was chosen
                {
                    //hide the e-mail app list
                    spinner_social.setVisibility (View.INVISIBLE);
                    spinner_social.setAdapter (null);

                    game_information_hash_map   = new HashMap ();
                    game_information_hash_map = global_variable.getGameInfoArray ();
                    // The body reads "Softball score sheet for game against " + opposing team + "
                    // being played at " + venue + " on " + date. Each of the three map keys must
                    // be present, or toString on the missing value would throw.
                    String   social_body = "Softball score sheet for game against " + game_information_hash_map.get ("GAME_OPPOSING_TEAM_NAME").toString() +
                                                                                    " being played at " + game_information_hash_map.get ("GAME_VENUE").toString () +
                                                                                    " on " + game_information_hash_map.get ("GAME_DATE").toString ();
                    // This is the path stored by MyAsyncPrintTask in PDF mode; goBackToGamePage
                    // resets it to empty on leaving.
                    final String photo_path   = global_variable.getPDFFilename ();

                    progressDialog ("Preparing " + local_social_listitem[local_value_int].name + " message\n\nPlease wait ...");

                    // The chosen app's label, package and class are stored in this activity's
                    // private preferences under three fixed keys, and commit writes them out
                    // synchronously before the send starts.
                    SharedPreferences preferences = getPreferences (MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit ();
                    editor.putString("defaultSendApplicationName", local_social_listitem[local_value_int].name);
                    editor.putString("defaultSendApplicationPackageContext", local_social_listitem[local_value_int].context);
                    editor.putString("defaultSendApplicationPackageClassName", local_social_listitem[local_value_int].packageClassName);
                    editor.commit();

                    //add a delay to otherwise the progress dialogue won't be displayed
                    Handler handler = new Handler ();
                    // The one-second delay gives the "Preparing" progress card time to show before
                    // another activity takes over the screen.
                    handler.postDelayed(new Runnable ()
                    {
                        @Override
                        public void run ()
                        {
                            Intent   intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse ("file:///" + photo_path));
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Softball score sheet");
                            intent.putExtra(Intent.EXTRA_TITLE, "Softball score sheet");
                            intent.putExtra(Intent.EXTRA_TEXT, social_body);
                            // Naming the package and class sends the intent straight to the chosen
                            // app, with no system chooser in between.
                            intent.setClassName(local_social_listitem[local_value_int].context, local_social_listitem[local_value_int].packageClassName);
                            // Request code 1 gets no dialog in onActivityResult; returning from
                            // the mail app only clears the progress card there.
                            startActivityForResult (intent, 1);

                            // When the chosen app's name or class mentions facebook, the body is
                            // copied to the clipboard and a toast asks the user to paste it. The
                            // old text ClipboardManager is used below Honeycomb and ClipData from
                            // Honeycomb on.
                            if (local_social_listitem[local_value_int].name.contains ("facebook") || local_social_listitem[local_value_int].packageClassName.contains ("facebook"))
                            {
                                /*===================================================================*/
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
                                {
                                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    clipboard.setText(social_body);
                                }//if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
                                else
                                {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", social_body);
                                    clipboard.setPrimaryClip(clip);
                                }//else
                                /*===================================================================*/

                                Toast.makeText(getApplicationContext(), "Paste text into Facebook message", Toast.LENGTH_LONG).show();
                            }//if (local_social_listitem[local_value_int].name.contains ("facebook") || local_social_listitem[local_value_int].packageClassName.contains ("facebook"))
                        }//public void run ()
                    }, 1000);
                }//if (local_action_string.equalsIgnoreCase ("close menu") && local_value_int != -1)
                else if (local_action_string.equalsIgnoreCase ("close menu") && local_value_int == -1)
                {
                    // Dismissed without a choice: the list is hidden and its adapter dropped, and
                    // content is re-enabled here, since no progress card will follow.
                    spinner_social.setVisibility (View.INVISIBLE);
                    spinner_social.setAdapter (null);

                    //remove the grey background and reenable the disabled controls
                    enableDisableContent (true);
                }//else if (local_action_string.equalsIgnoreCase ("close menu") && local_value_int == -1)

                //allow the menu moves to be clicked on again
                global_variable.setMenuInMotionBoolean (false);
            }//public void onAnimationEnd (Animation animation)

            @Override
            public void onAnimationRepeat (Animation animation)
            {
            }//public void onAnimationRepeat (Animation animation)
        });//animate.setAnimationListener (new TranslateAnimation.AnimationListener ()

        // The animation starts on the card itself, and all follow-up work (margin, intent,
        // re-enabling) happens in onAnimationEnd, not here.
        spinner_listview.startAnimation (animate);
    }//public void   slideSocialMenuIn (int passed_fromYDelta_int, int passed_margin_y_int, int passed_margin_x_int, String local_action_string, int local_value_int, ListItem [] local_social_listitem)
}//public class  PrintActivity extends Activity
