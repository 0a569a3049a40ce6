package com.jalvolia.engagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.jalvolia.engagement.Other.BackgroundSoundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sets whether Android lists the music service as running. */
    private void running(boolean on) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (on) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, BackgroundSoundService.class);
            services.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    private static int icon(Menu menu) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu.findItem(0).getIcon()).getCreatedFromResId();
    }

    @Test
    public void toolbarItemStopsOrStartsTheMusicOnEachScreen() {
        Intent event = new Intent(app, EventDescriptionActivity.class).putExtra("id", "6");
        AppCompatActivity[] screens = {
                Robolectric.buildActivity(HomeScreen.class).setup().get(),
                Robolectric.buildActivity(CardViewActivity.class).setup().get(),
                Robolectric.buildActivity(EventDescriptionActivity.class, event).setup().get(),
                Robolectric.buildActivity(WishActivity.class).setup().get()};
        int[] toolbars = {R.id.toolbar, R.id.toolbar_cardview, R.id.toolbar_event_desc, R.id.toolbar_wish};
        for (int i = 0; i < screens.length; i++) {
            Menu menu = ((Toolbar) screens[i].findViewById(toolbars[i])).getMenu();
            running(true);
            screens[i].invalidateOptionsMenu();
            assertEquals(R.drawable.ic_pause, icon(menu));
            menu.performIdentifierAction(0, 0);
            assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

            running(false);
            assertEquals(R.drawable.ic_play, icon(menu));
            menu.performIdentifierAction(0, 0);
            assertEquals(BackgroundSoundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }
}
