/*
 * Checks under Robolectric that CardViewActivity shows ten cards, draws the first one with its
 * title, text and drawable, and turns one card per 3 s of looper time while resumed. It then
 * checks that pausing stops the turning and that the page indicator moves the pager.
 */
package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CardViewActivityTest {

    /**
     * Moves the main looper's clock forward and runs every task that falls due, so timed posts
     * fire without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tenCardsAdvanceEvery3sWhileResumed() {
        // setup() runs create, start and resume, so the auto-advance is already running when the
        // clock starts moving.
        ActivityController<CardViewActivity> controller = Robolectric.buildActivity(CardViewActivity.class).setup();
        CardViewActivity activity = controller.get();
        assertEquals(10, activity.viewpager_card.getAdapter().getCount());
        View first = activity.viewpager_card.getChildAt(0);
        assertEquals("Sharing The Happiness", ((TextView) first.findViewById(R.id.card_title)).getText().toString());
        assertEquals(activity.desc[0], ((TextView) first.findViewById(R.id.card_desc)).getText().toString());
        // getCreatedFromResId tells which drawable resource the image view was given.
        assertEquals(R.drawable.dh, shadowOf(((ImageView) first.findViewById(R.id.card_image)).getDrawable()).getCreatedFromResId());

        idle(3);
        // The first 3 s still leave card 0 showing; every 3 s after that moves the pager one card
        // on.
        assertEquals(0, activity.viewpager_card.getCurrentItem());
        idle(3);
        assertEquals(1, activity.viewpager_card.getCurrentItem());
        idle(3);
        assertEquals(2, activity.viewpager_card.getCurrentItem());
        // The pager keeps the current card plus one on each side, so card 2 makes three child
        // views.
        assertEquals(3, activity.viewpager_card.getChildCount());

        controller.pause();
        // Nine seconds while paused would be three steps if the timer were still running, so a
        // page still at 2 proves it has stopped.
        idle(9);
        assertEquals(2, activity.viewpager_card.getCurrentItem());

        // The indicator is bound to the pager: choosing a page on it turns the pager, and the
        // auto-advance goes on from there.
        activity.indicator.setCurrentItem(9);
        controller.resume();
        idle(3);
        // From card 9, the last of ten, one step after resuming gives 0, so the advance wraps to
        // the start.
        assertEquals(0, activity.viewpager_card.getCurrentItem());
    }
}
