/*
 * Creates a looping MediaPlayer for R.raw.song when the service is created, starts it on each
 * start command, and stops and releases it when the service is destroyed. The service can only be
 * started, not bound.
 */
package com.jalvolia.engagement.Other;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalvolia.engagement.R;

/**
 * Plays the app's music, looping, from its start until it is stopped.
 */
public class BackgroundSoundService extends Service {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so callers control the service only by starting and
        // stopping it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.song);
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player.start();
        // START_STICKY asks Android to recreate the service after killing it, which runs onCreate
        // and onStartCommand again, so the music restarts.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        // After release the player cannot be used again; a later start makes a new service with a
        // new player.
        player.release();
    }
}
