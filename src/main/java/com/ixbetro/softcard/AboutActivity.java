/*
 * Runs the about screen. It loads about_layout, colours the status bar on Lollipop and newer,
 * applies two Roboto fonts from assets to the title and twelve labels, and makes an image act as a
 * back button. Going back runs goBackToMainPage, which calls progressDialog to show the cover
 * views and inflate a progress card into one shared CardView, then finishes with result code 1
 * about 100 ms later. stopProgressDialog undoes progressDialog: it uncovers the content and hides
 * and empties that same container.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The layout must be set first, because every findViewById below returns null until it is,
        // and the setTypeface calls would then throw.
        setContentView(R.layout.about_layout);

        // setStatusBarColor exists only from API 21, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }


        TextView about_title_textview = (TextView)findViewById(R.id.about_title_textview);


        TextView about_name_textview = (TextView)findViewById(R.id.about_name_textview);
        TextView about_version_textview = (TextView)findViewById(R.id.about_version_textview);
        TextView about_company_textview = (TextView)findViewById(R.id.about_company_textview);
        TextView about_developer_textview = (TextView)findViewById(R.id.about_developer_textview);
        TextView about_tester_textview = (TextView)findViewById(R.id.about_tester_textview);
        TextView about_build_textview = (TextView)findViewById(R.id.about_build_textview);


        TextView about_name_header_textview = (TextView)findViewById(R.id.about_name_header_textview);
        TextView about_version_header_textview = (TextView)findViewById(R.id.about_version_header_textview);
        TextView about_company_header_textview = (TextView)findViewById(R.id.about_company_header_textview);
        TextView about_developer_header_textview = (TextView)findViewById(R.id.about_developer_header_textview);
        TextView about_tester_header_textview = (TextView)findViewById(R.id.about_tester_header_textview);
        TextView about_build_header_textview = (TextView)findViewById(R.id.about_build_header_textview);

        ImageView about_back_imageview = (ImageView)findViewById(R.id.about_back_imageview);

        // Runs after the content view exists because setMargins looks up the title card and
        // message container itself; on Lollipop and newer it does nothing.
        setMargins();



        // Medium is given to the title alone; Regular goes to all twelve value and header labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        about_title_textview.setTypeface(typeface2);

        about_name_textview.setTypeface(typeface);
        about_version_textview.setTypeface(typeface);
        about_company_textview.setTypeface(typeface);
        about_developer_textview.setTypeface(typeface);
        about_tester_textview.setTypeface(typeface);
        about_build_textview.setTypeface(typeface);
        about_name_header_textview.setTypeface(typeface);
        about_version_header_textview.setTypeface(typeface);
        about_company_header_textview.setTypeface(typeface);
        about_developer_header_textview.setTypeface(typeface);
        about_tester_header_textview.setTypeface(typeface);
        about_build_header_textview.setTypeface(typeface);


        about_back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackToMainPage();
            }
        });
    }

    /**
     * Passing true hides both cover views with visibility 4 (View.INVISIBLE) so the content shows;
     * false shows them with 0 (View.VISIBLE). The Boolean is unboxed, so null throws
     * NullPointerException.
     */
    public void enableDisableContent(Boolean enable){
        TextView cover = (TextView) findViewById(R.id.content_cover);
        TextView cover_title = (TextView)findViewById(R.id.title_cover);

        if (enable){
            cover.setVisibility(4);
            cover_title.setVisibility(4);
        }else{
            cover.setVisibility(0);
            cover_title.setVisibility(0);
        }
    }

    /**
     * Each call empties the container before adding a new progress view, so repeated calls leave
     * only one, showing the latest title.
     */
    public void progressDialog(String title){

        enableDisableContent(false);

        CardView v = (CardView)findViewById(R.id.about_messages_container_relativelayout);

        LayoutInflater li = getLayoutInflater();
        View progress = li.inflate(R.layout.progress_layout, null);

        v.removeAllViews();
        v.addView(progress);

        // This lookup only succeeds because the inflated view was added to the attached container
        // just above; searching before addView would return null.
        TextView progress_content_textview = (TextView)findViewById(R.id.progress_content_textview);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(typeface);
        progress_content_textview.setText(title);

        v.setVisibility(View.VISIBLE);
    }

    public void stopProgressDialog(){
        enableDisableContent(true);
        CardView v = (CardView)findViewById(R.id.about_messages_container_relativelayout);

        v.setVisibility(View.INVISIBLE);
        v.removeAllViews();
    }


    public void goBackToMainPage(){



        progressDialog("Returning\n\nPlease wait ...");

        // The Handler binds to the calling thread's looper, here the UI thread, so the runnable
        // runs there after 100 ms, once the looper has handled other queued work such as drawing
        // the progress card.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The caller receives result code 1 with an Intent that carries no extras.
                setResult(1, intent);
                finish();
            }
        }, 100);


    }


    /**
     * Below API 21 this passes the message container and the title card to
     * GlobalClass.setLayoutParams with their elevation dimensions truncated to whole pixels, true
     * for the first call and false for the second; the application object must be a GlobalClass or
     * the cast throws ClassCastException.
     */
    public void setMargins(){
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            GlobalClass global = (GlobalClass) getApplicationContext();

            CardView about_title_cardview = (CardView)findViewById(R.id.about_title_cardview);
            CardView v = (CardView)findViewById(R.id.about_messages_container_relativelayout);
            global.setLayoutParams(true, "relative", v, (int)getResources().getDimension(R.dimen.dialog_elevation), 0);
            global.setLayoutParams(false, "relative", about_title_cardview, (int)getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }
}
