/*
 * Taps row 6 of EventActivity's list and checks that the recorded intent targets
 * EventDescriptionActivity with "id" set to "6". It then opens that screen with the same intent
 * and checks the name, time, date, text and image shown for that id.
 */
package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void tappedEventOpensItsDescription() {
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        ListView list = (ListView) events.findViewById(R.id.list_event);
        // Eight rows, one for each name in the events array.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("Ring Ceremony", list.getAdapter().getItem(6));
        // performItemClick calls the list's click listener as a tap would, at position 6 with id
        // 6.
        list.performItemClick(null, 6, 6);
        // Robolectric records started intents rather than opening them, so the test reads the
        // intent back and launches it itself below.
        Intent open = shadowOf(events).getNextStartedActivity();
        assertEquals(EventDescriptionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("id"));

        // Building with the recorded intent passes the same "id" extra that a real tap would
        // deliver.
        EventDescriptionActivity event = Robolectric.buildActivity(EventDescriptionActivity.class, open).setup().get();
        assertEquals("Ring Ceremony", event.name.getText().toString());
        // The time and date are shown with a leading ": " as part of the text.
        assertEquals(": 11:11:00  AM", event.time.getText().toString());
        assertEquals(": 28-08-2016", event.date.getText().toString());
        assertTrue(event.desc.getText().toString().startsWith(" We are not just exchanging engagement rings."));
        assertEquals(R.drawable.ic_name6, shadowOf(event.img.getDrawable()).getCreatedFromResId());
    }
}
