/*
 * Drives HomeScreen under Robolectric through its slide show, countdown, drawer, calendar reminder
 * and double back exit. The helpers set the fake clock to a local time, build a resumed screen,
 * move looper time forward, read text views and read back the next recorded started intent. Tests
 * share one application, so HomeScreen's preference flag and the content resolver's record of
 * inserts persist between the screens built within one test, which the reminder test counts on.
 */
package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.jalvolia.engagement.Other.BackgroundSoundService;
import com.jalvolia.engagement.Other.Const;
import com.jalvolia.engagement.Other.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Each test method gets a fresh Robolectric application, so permissions and preferences do not
 * leak from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Sets the clock to a local time of 1970, the year Robolectric's clock starts in. */
    private static long clockAt(int month, int day, int hour, int minute) {
        // clear() zeroes every field, so seconds and milliseconds start at 0 rather than at the
        // current time.
        Calendar at = Calendar.getInstance();
        at.clear();
        // Month is zero-based, which is why the tests pass Calendar.AUGUST and not 8.
        at.set(1970, month, day, hour, minute);
        // Sets Robolectric's fake system clock, which the code under test reads as the current
        // time.
        SystemClock.setCurrentTimeMillis(at.getTimeInMillis());
        return at.getTimeInMillis();
    }

    private static HomeScreen home() {
        return Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Joins the texts of the given views with single spaces, so day, hour and minute cells reading
     * 2, 2 and 0 give "2 2 0".
     */
    private static String text(HomeScreen activity, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? " " : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * Returns null once no started intent is left to read.
     */
    private static String next(HomeScreen activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void sliderShowsBuiltInSlidesThenTheServersAndAdvancesEvery9s() throws Exception {
        Api.start();
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen activity = controller.get();
        // Eight slides are built in, so a count above 8 means the server's slides have arrived.
        Api.waitFor(() -> activity.adapter.getCount() > 8);
        // Ten slides in all: the eight built-in ones and two from the server.
        assertEquals(10, activity.adapter.getCount());
        assertEquals(R.drawable.slider8, activity.homeModelList.get(7).getImg_id());
        assertEquals("Two families, one celebration: thank you for being with us.", activity.homeModelList.get(8).getText());
        // The server's image path is resolved against the API base URL.
        assertEquals(Const.API + "images/blank.png", activity.homeModelList.get(8).getImg_url());

        // The first 3 s are let pass before the reading, so the 9 s step below is measured from a
        // settled slide.
        idle(3);
        int shown = activity.viewPager.getCurrentItem();
        idle(9);
        // One step of 9 s moves one slide, and modulo 10 covers a start from slide 9.
        assertEquals((shown + 1) % 10, activity.viewPager.getCurrentItem());

        // Past the built-in slides, a new home screen that gets no server slides starts over.
        for (int i = 0; i < 10 && activity.viewPager.getCurrentItem() != 9; i++) {
            idle(9);
        }
        // The old screen is paused so that its timer stops turning pages while the new one is
        // measured.
        controller.pause();
        Api.stop();
        HomeScreen again = home();
        idle(3 + 9);
        // After 3 + 9 s the new screen is on slide 1, the same as a fresh start at 0 with one
        // advance.
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    @Test
    public void countdownCountsToTheDayThenShowsEngaged() {
        // At 26 Aug 09:10 the countdown cells read 2 days, 2 hours and 0 minutes; the seconds are
        // read rather than fixed, and only their drop of one per second is checked.
        clockAt(Calendar.AUGUST, 26, 9, 10);
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen before = controller.get();
        assertEquals("2 2 0", text(before, R.id.txtTimerDay, R.id.txtTimerHour, R.id.txtTimerMinute));
        int seconds = Integer.parseInt(text(before, R.id.txtTimerSecond));
        idle(1);
        assertEquals(String.valueOf(seconds - 1), text(before, R.id.txtTimerSecond));
        // After destroy, further looper time leaves the seconds where they were, so the countdown
        // stops with the screen.
        controller.destroy();
        idle(2);
        assertEquals(String.valueOf(seconds - 1), text(before, R.id.txtTimerSecond));

        // One minute after the 11:11 start on 28 Aug, the screen shows the engaged message in
        // place of the countdown.
        clockAt(Calendar.AUGUST, 28, 11, 12);
        HomeScreen after = home();
        assertEquals("Engaged\nThank You For Your Blessing", text(after, R.id.tvevent));
        assertEquals(View.GONE, after.findViewById(R.id.txtTimerDay).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.ll2).getVisibility());
    }

    @Test
    public void drawerOpensEachScreenAndHomeOnlyCloses() {
        HomeScreen activity = home();
        // Building the screen first records its storage permission request, which is read off here
        // so that each read in the loop gets the drawer's intent.
        shadowOf(activity).getNextStartedActivity(); // the storage permission request
        // items and screens are paired by index: each menu item must open the class at the same
        // position.
        int[] items = {R.id.nav_gallery, R.id.nav_events, R.id.nav_wish, R.id.nav_Venue, R.id.nav_About, R.id.nav_cards};
        Class<?>[] screens = {GalleryCategoryActivity.class, EventActivity.class, WishActivity.class,
                VenueActivity.class, Aboutus.class, CardViewActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            if (items[i] == R.id.nav_About) {
                Aboutus page = Robolectric.buildActivity(Aboutus.class, open).setup().get();
                // The About page is built from the recorded intent to check that it states the day
                // and hour.
                assertTrue(((TextView) page.findViewById(R.id.txt_about)).getText().toString().contains("28 August at 11:11 AM"));
            }
        }
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // The Home item only closes the drawer, so no intent is recorded.
        assertNull(next(activity));
    }

    /**
     * Answers the permission request that the activity made last, as Android's dialog does. With
     * no result, the prompt was cancelled and Android hands on empty arrays.
     */
    private static void answer(HomeScreen activity, String permission, int... result) {
        // The permission prompt is itself a recorded started intent, whose names extra holds the
        // permission that was asked for.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(permission, ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Only a granted result also grants the permission in the shadow app, so later checks by
        // the screen see it as held.
        if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // Delivering the result for the recorded request runs the screen's permission callback;
        // null data stands for a cancelled prompt.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, result.length == 0 ? null : new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", result));
    }

    @Test
    public void reminderAsksStorageThenCalendarAndIsAddedOnce() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper pref = new PreferenceHelper(app);
        HomeScreen first = home();
        // A cancelled storage prompt shows the app's own denial toast, which names WRITE_CONTACTS,
        // and the calendar prompt follows anyway.
        answer(first, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("WRITE_CONTACTS Denied", ShadowToast.getTextOfLatestToast());
        answer(first, Manifest.permission.WRITE_CALENDAR);
        assertEquals("Please Give Permission, It Help You To Set Reminder.", ShadowToast.getTextOfLatestToast());
        // With neither permission given, nothing is inserted and the alarm flag stays "0".
        assertEquals("0", pref.getAlarmFlag());

        HomeScreen second = home();
        answer(second, Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        answer(second, Manifest.permission.WRITE_CALENDAR, PackageManager.PERMISSION_GRANTED);
        List<InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Granting both permissions inserts exactly two rows: the event first, then its reminder.
        assertEquals(2, inserts.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
        assertEquals(TimeZone.getDefault().getID(), inserts.get(0).getContentValues().getAsString(CalendarContract.Events.EVENT_TIMEZONE));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        // Calendar months are zero-based, so month 7 is August, and the event starts on 28 August
        // at 11:11 local time.
        assertEquals("1970-7-28 11:11", start.get(Calendar.YEAR) + "-" + start.get(Calendar.MONTH) + "-"
                + start.get(Calendar.DAY_OF_MONTH) + " " + start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE));
        assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
        // Reminder method 1 is CalendarContract.Reminders.METHOD_ALERT.
        assertEquals(Integer.valueOf(1), inserts.get(1).getContentValues().getAsInteger("method"));
        // The flag is now "1", and the next screen reads it from the shared preferences.
        assertEquals("1", pref.getAlarmFlag());

        home();
        // A third screen adds no rows, so the reminder goes in only once.
        assertEquals(2, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void backTwiceWithin3sStopsTheMusicAndExits() throws Exception {
        HomeScreen activity = home();
        // The first press only shows the toast and leaves the screen open.
        activity.onBackPressed();
        assertEquals("Press Back again to exit!", ShadowToast.getTextOfLatestToast());
        // Real time, not looper time, is let pass; 3.1 s later the second press counts as a new
        // first press and shows the toast again.
        Thread.sleep(3100);
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        SecurityManager manager = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            // Reaching here would mean the second press within the window did not call
            // System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The earlier manager is put back even when the assertion fails, so later tests run
            // with normal exit checks.
            System.setSecurityManager(manager);
        }
        // The screen called finish and stopped the music service before calling exit, since both
        // are already recorded when the exception comes back.
        assertTrue(activity.isFinishing());
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
