package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryCategoryActivityTest {

    @Test
    public void categoriesFromTheServerShowWithTheirNames() throws Exception {
        Api.start();
        GalleryCategoryActivity activity = Robolectric.buildActivity(GalleryCategoryActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_gallery);
        // waitFor gives up after about 20 s, and then the missing children make the assertions
        // below fail.
        Api.waitFor(() -> list.getChildCount() == 3);
        String[] names = {"Ring Ceremony", "Family", "Friends"};
        for (int i = 0; i < names.length; i++) {
            // Children are read in adapter order, which follows the server's data array.
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.photo_name)).getText().toString());
        }
    }
}
