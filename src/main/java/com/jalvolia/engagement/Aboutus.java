/*
 * Shows the About us page from activity_aboutus under a toolbar whose up arrow closes the screen.
 */
package com.jalvolia.engagement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * About us: the couple, their families, the day and the venue.
 */
public class Aboutus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_about);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar's bar only once setSupportActionBar above has
        // run, so the title and up arrow must come after it.
        getSupportActionBar().setTitle("About us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's own listener handles the up arrow, so finish() just closes this screen and
        // shows the one below it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
