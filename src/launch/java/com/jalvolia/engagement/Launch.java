package com.jalvolia.engagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalvolia.engagement.Other.Const;

import eventsapi.EventsApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;

/**
 * Starts the app under Robolectric, Android's host here: `mvn -q test -Dtest=Launch`. It starts
 * the events API stand-in where the events.api setting points, opens the activity that
 * AndroidManifest.xml marks as the launcher, as Android would, and lets the app run on its own,
 * opening each screen the app starts and printing its name. It ends once no screen has opened for
 * 15 s. It is not one of the tests: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        EventsApiServer.start(URI.create(Const.API).getPort());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = null;
        for (int quiet = 0; quiet < 300; quiet++) {
            if (intent != null) {
                if (screen != null) {
                    screen.pause().stop();
                    if (screen.get().isFinishing()) {
                        screen.destroy();
                    }
                }
                Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println(next.getSimpleName());
                screen = Robolectric.buildActivity(next, intent).setup();
                quiet = 0;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
