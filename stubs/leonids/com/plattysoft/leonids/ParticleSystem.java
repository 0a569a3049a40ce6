package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the Leonids particle library, which no registry serves: a small working
 * replacement with only the members the splash screen calls, written from those calls. It emits
 * the drawable from the centre of the emitter view at the given rate, up to maxParticles alive at
 * once, and moves and turns each particle by its speed (px/ms), angle, acceleration (px/ms²) and
 * rotation (degrees/s) until its time to live ends. It draws on a view laid over the activity's
 * content and stops when the activity finishes.
 */
public class ParticleSystem {
    private static final long STEP = 33;

    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final Handler handler = new Handler();
    private final List<Particle> particles = new ArrayList<>();

    private float speedMin, speedMax, rotationSpeed, acceleration;
    private int minAngle, maxAngle, accelerationAngle;
    private float pending;
    private View field;

    public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive) {
        activity = a;
        this.maxParticles = maxParticles;
        drawable = a.getResources().getDrawable(drawableRedId);
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public void emit(final View emitter, final int particlesPerSecond) {
        field = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                for (Particle p : particles) {
                    p.draw(canvas);
                }
            }
        };
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                pending += particlesPerSecond * STEP / 1000f;
                for (; pending >= 1 && particles.size() < maxParticles; pending--) {
                    particles.add(new Particle(emitter));
                }
                for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
                    if (!it.next().advance(STEP)) {
                        it.remove();
                    }
                }
                field.invalidate();
                handler.postDelayed(this, STEP);
            }
        }, STEP);
    }

    private class Particle {
        final float x0, y0, vx, vy, ax, ay;
        long age;

        Particle(View emitter) {
            int[] from = new int[2], to = new int[2];
            emitter.getLocationInWindow(from);
            field.getLocationInWindow(to);
            x0 = from[0] - to[0] + emitter.getWidth() / 2f;
            y0 = from[1] - to[1] + emitter.getHeight() / 2f;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            double angle = Math.toRadians(minAngle + random.nextInt(maxAngle - minAngle + 1));
            vx = (float) (speed * Math.cos(angle));
            vy = (float) (speed * Math.sin(angle));
            ax = (float) (acceleration * Math.cos(Math.toRadians(accelerationAngle)));
            ay = (float) (acceleration * Math.sin(Math.toRadians(accelerationAngle)));
        }

        boolean advance(long ms) {
            age += ms;
            return age < timeToLive;
        }

        void draw(Canvas canvas) {
            float x = x0 + vx * age + ax * age * age / 2;
            float y = y0 + vy * age + ay * age * age / 2;
            int w = drawable.getIntrinsicWidth() / 2, h = drawable.getIntrinsicHeight() / 2;
            canvas.save();
            canvas.rotate(rotationSpeed * age / 1000f, x, y);
            drawable.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
