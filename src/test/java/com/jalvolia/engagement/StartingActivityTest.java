package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalvolia.engagement.Other.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    private StartingActivity submit(String name) {
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        activity.name.setText(name);
        activity.submit.performClick();
        return activity;
    }

    private static String next(StartingActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void validNameIsPostedStoredAndOpensHome() throws Exception {
        Api.start();
        StartingActivity activity = submit("Anvi Guest");
        Api.waitFor(() -> activity.isFinishing());
        assertEquals(HomeScreen.class.getName(), next(activity));
        assertEquals("Anvi Guest", new PreferenceHelper(activity).getUserName());
        assertEquals("Thanks For Support.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameTheServerRefusesOrCantReachShowsWeakConnection() throws Exception {
        Api.start();
        StartingActivity activity = submit("   ");
        Api.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Weak Connection!", ShadowToast.getTextOfLatestToast());

        Api.stop();
        activity.name.setText("Anvi Guest");
        activity.submit.performClick();
        Api.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Weak Connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(new PreferenceHelper(activity).getUserName());
        assertNull(next(activity));
    }

    @Test
    public void shortNameSetsTheErrorAndSendsNothing() {
        StartingActivity activity = submit("Al");
        assertEquals("Enter Name(Min 3)", activity.name.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedNameGoesStraightHome() {
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putUserName("Neel");
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        assertEquals(HomeScreen.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensHomeAndStoresNothing() {
        StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
        activity.skip.performClick();
        assertEquals(HomeScreen.class.getName(), next(activity));
        assertNull(new PreferenceHelper(activity).getUserName());
    }

    @Test
    public void submitWithoutNetworkOffersRetryAndCancel() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        submit("Anvi Guest");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btn_retry));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
