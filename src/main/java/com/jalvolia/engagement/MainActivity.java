/*
 * Shows a splash screen for about ten seconds and then opens StartingActivity. onCreate hides the
 * action bar, starts the background sound service, sets the asset font on the name view and starts
 * two particle effects. A worker thread counts progress up and posts each step to the main thread,
 * where only the last step switches screens.
 */
package com.jalvolia.engagement;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;
import com.jalvolia.engagement.Other.BackgroundSoundService;

public class MainActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();

    TextView name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();
        // Sound started here keeps playing after this screen finishes; HomeScreen later checks for
        // and stops this same service.
        Intent svc = new Intent(this, BackgroundSoundService.class);
        startService(svc);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "precious.ttf");
        name=(TextView)findViewById(R.id.name);
        name.setTypeface(font1);
        dil();

        new Thread(new Runnable() {
            public void run() {
                // 200 / 4 = 50 steps of 200 ms, so about 10 s. Only the runnable posted at 200
                // opens the next screen, on the main thread.
                while (progressStatus < 200) {

                    progressStatus += 4;
                    final int status = progressStatus;
                    handler.post(new Runnable() {
                        public void run() {
                            if (status == 200) {
                                Intent i1 = new Intent(MainActivity.this, StartingActivity.class);
                                startActivity(i1);
                                // finish takes the splash off the back stack, so Back on the next
                                // screen does not return here.
                                finish();
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }
                    });
                    try {
                        // Sleep for 200 milliseconds.
                        Thread.sleep(200);


                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    /**
     * Starts two emitters with mirrored angles, 180 and 0, one at each top corner. Each holds up
     * to 80 particles that live 10 s and emits 8 per second.
     */
    public void dil()
    {
        new ParticleSystem(this, 80, R.drawable.dil, 10000)
                .setSpeedModuleAndAngleRange(0f, 0.1f, 180, 180)
                .setRotationSpeed(144)
                .setAcceleration(0.000017f, 90)
                .emit(findViewById(R.id.emiter_top_right), 8);

        new ParticleSystem(this, 80, R.drawable.dil, 10000)
                .setSpeedModuleAndAngleRange(0f, 0.1f, 0, 0)
                .setRotationSpeed(144)
                .setAcceleration(0.000017f, 90)
                .emit(findViewById(R.id.emiter_top_left), 8);


    }

}
