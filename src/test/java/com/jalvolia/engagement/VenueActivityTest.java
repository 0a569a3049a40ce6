package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VenueActivityTest {

    @Test
    public void addressShowsAndMapRevealsTheLoadedPage() {
        VenueActivity activity = Robolectric.buildActivity(VenueActivity.class).setup().get();
        assertTrue(activity.address.getText().toString().startsWith("Rangila hanuman Temple,"));
        assertEquals(activity.url, shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        activity.map.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web).getVisibility());
    }

    @Test
    public void mapWithoutNetworkOffersRetryAndKeepsTheMapHidden() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        VenueActivity activity = Robolectric.buildActivity(VenueActivity.class).setup().get();
        activity.map.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.web).getVisibility());
    }
}
