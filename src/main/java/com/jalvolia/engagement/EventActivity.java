/*
 * Fills a plain list with the eight event names and, on a tap, starts EventDescriptionActivity
 * with the tapped position, turned into a string, as its "id" extra. No other state passes between
 * the two screens, so the order of the events array must stay in step with the ids that
 * EventDescriptionActivity understands.
 */
package com.jalvolia.engagement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the eight ceremonies of the day. A tap opens EventDescriptionActivity with the event's
 * index as its "id" extra.
 */
public class EventActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used only there to hold the adapter and click listener.
     */
    ListView list;

    // In the order of EventDescriptionActivity's ids "0" to "7".
    String[] events = {"Welcome", "Vidhi", "Chunddi", "Chhab", "Blessing", "Cake", "Ring Ceremony", "Lunch"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_event);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Events");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list = (ListView) findViewById(R.id.list_event);
        // The adapter shows the array in its own order, so a row's position is also its index in
        // events.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, events));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i1 = new Intent(EventActivity.this, EventDescriptionActivity.class);
                // The position goes as a String, not an int, so the reader must use
                // getStringExtra; a tap on "Ring Ceremony" at position 6 sends "6".
                i1.putExtra("id", String.valueOf(position));
                startActivity(i1);
            }
        });
    }
}
