package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishActivityTest {

    private static WishActivity send(WishActivity activity, String name, String message) {
        activity.name.setText(name);
        activity.msg.setText(message);
        activity.send.performClick();
        return activity;
    }

    private static WishActivity open() {
        return Robolectric.buildActivity(WishActivity.class).setup().get();
    }

    /** The sender names that the wish list shows. */
    private static String names(WishActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_wish);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tvCommentSenderName)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void sentWishComesBackInTheListThatLoads() throws Exception {
        Api.start();
        WishActivity activity = send(open(), "Riya", "Many happy returns");
        Api.waitFor(() -> activity.msg.getText().length() == 0);
        assertEquals("", activity.name.getText().toString());
        assertEquals("Wish Added", ShadowToast.getTextOfLatestToast());
        assertTrue(names(activity).contains("Riya;"));

        WishActivity again = open();
        Api.waitFor(() -> names(again).contains("Riya;"));
        assertTrue(names(again).contains("Riya;"));
    }

    @Test
    public void wishTheServerRefusesKeepsItsText() throws Exception {
        Api.start();
        WishActivity activity = send(open(), "   ", "Many happy returns");
        Api.waitFor(() -> "Wish Not Added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wish Not Added", ShadowToast.getTextOfLatestToast());
        assertEquals("Many happy returns", activity.msg.getText().toString());
    }

    @Test
    public void unreachableServerClosesTheProgressAndSaysSo() throws Exception {
        Api.stop();
        WishActivity activity = open();
        Api.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wish Not Available", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        send(activity, "Riya", "Many happy returns");
        Api.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Wish Not Added", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Many happy returns", activity.msg.getText().toString());
    }

    @Test
    public void shortNameOrMessageSetsItsFieldsError() {
        WishActivity activity = send(open(), "Ri", "Hi");
        assertEquals("Enter Name(Min 3)", activity.name.getError().toString());
        assertNull(activity.msg.getError());
        send(activity, "Riya", "Hi");
        assertEquals("Enter Message(Min 3)", activity.msg.getError().toString());
    }

    @Test
    public void noNetworkOffersRetryAndCancelToHome() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        WishActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
