/*
 * Runs the home screen: a navigation drawer, an image slider that advances by itself, and a
 * countdown to a fixed date in the current year. onCreate builds the drawer and eight local
 * slides, requests more slides from the server, starts the countdown and builds the slider
 * runnable, which onResume posts and onPause removes. The static currentPage and NUM_PAGES are
 * shared by that runnable and the server callback, so fetched slides join the wrap-around. On
 * Android M and later a chain of permission requests ends in a one-time calendar reminder for the
 * same date, guarded by a stored flag, and one options-menu button starts or stops the background
 * sound service.
 */
package com.jalvolia.engagement;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvolia.engagement.Adapter.ViewPagerAdapter;
import com.jalvolia.engagement.Model.HomeModel;
import com.jalvolia.engagement.Other.AppController;
import com.jalvolia.engagement.Other.BackgroundSoundService;
import com.jalvolia.engagement.Other.Const;
import com.jalvolia.engagement.Other.CustomRequest;
import com.jalvolia.engagement.Other.PreferenceHelper;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Label views beside the countdown numbers; onFinish hides them together with the numbers.
     */
    private TextView txt_TimerHour,txt_TimerMinute,txt_TimerSecond,txt_TimerDay;
    /**
     * tvDay to tvSecond are rewritten on every tick; tvEvent is the heading that receives the
     * closing text when the countdown ends.
     */
    private TextView tvDay,tvHour,tvMinute,tvSecond,tvEvent;

    /**
     * Only linearLayout2 is used after lookup: onFinish hides it.
     */
    private LinearLayout linearLayout1,linearLayout2;

    ViewPager viewPager;
    DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * first and flag must have the same length, because onCreate pairs first[i] with flag[i] using
     * first's length as the bound.
     */
    String[] first;
    int[] flag;
    PagerAdapter adapter;
    /**
     * Shared with the adapter: local slides come first, and loadphoto appends server slides to
     * this same list so notifyDataSetChanged can show them.
     */
    ArrayList<HomeModel> homeModelList;
    /**
     * Static time in milliseconds of the last Back press. It starts at 0, so the first press never
     * falls inside the exit window.
     */
    private static long back_pressed;
    PreferenceHelper pref;

    /**
     * The two request codes tell onRequestPermissionsResult whether the storage request or the
     * calendar request answered.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final int REQUEST_CODE_ASK_PERMISSIONS2 = 124;

    /**
     * Target moment for both the countdown and the reminder, built from the fields below. Time
     * here and GregorianCalendar in addReminder both count months from zero, so month names the
     * same month in both.
     */
    Time conferenceTime = new Time(Time.getCurrentTimezone());
    int hour = 11;
    int minute = 11;
    int second = 0;
    int monthDay = 28;
    int month = 7;
    /**
     * onCreate replaces this with the current year before either use, so the target is this year's
     * date, and once that date has passed the countdown length comes out negative.
     */
    int year = 2016;

    /**
     * The remaining time split into parts, recomputed on each tick.
     */
    private int mDisplayDays, mDisplayHours, mDisplayMinutes, mDisplaySeconds;
    /**
     * Kept so that onDestroy can cancel it. onCreate assigns it before any onDestroy can run.
     */
    private CountDownTimer countDownTimer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        pref=new PreferenceHelper(this);

        // The clock is read only for its year; configureConferenceDate later overwrites every date
        // field of conferenceTime.
        conferenceTime.setToNow();
        year=conferenceTime.year;

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An alpha of 00 makes the scrim fully transparent, so the content behind the open drawer
        // is not dimmed.
        drawer.setScrimColor(Color.parseColor("#00FFFFFF"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });

        // The toggle follows drawer slide events, and syncState sets its indicator to match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        Menu m = navigationView.getMenu();
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            applyFontToMenuItem(mi);
        }

        navigationView.setNavigationItemSelectedListener(this);

        // Below M none of the permission chain runs, so no calendar reminder is added on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askStoragePermission();
        }

        configToolbar();


        first = new String[]{"We enter into a new Life on a special day with new Dreams,Hopes and Aspirations.",
                "You are  not just invited but expected to grace the cherished moment of our engagement.",
                "In all the world, there is no heart for me like yours...",
                "Love is not looking at each other it is looking in the same direction..",
                " One hug from the right person takes all you stress away",
                "Hath Mein Leke Mera hath ye wada Krlo\nAb Na Chodo Ge Mera sath ye wada Krlo",
                "The best feeling in the world is ...\nwhen you look at that special person And they are already smiling at you.",
                "I like when you smile but i love it when i'm the reason."};

        flag = new int[]{R.drawable.slider1, R.drawable.slider2, R.drawable.slider3, R.drawable.slider4,
                R.drawable.slider5, R.drawable.slider9, R.drawable.slider7,
                R.drawable.slider8};

        homeModelList = new ArrayList<>();
        // Local slides carry a drawable and an empty third value; those added in loadphoto carry 0
        // and the image value from the server.
        for (int i = 0; i < first.length; i++) {
            homeModelList.add(new HomeModel(first[i], flag[i],""));
        }
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(this, homeModelList);
        viewPager.setAdapter(adapter);

        // initUI must run before configureConferenceDate, because the timer writes to the views it
        // looks up. initSlider only builds the runnable; onResume, which follows onCreate, first
        // posts it.
        initUI();
        loadphoto();
        configureConferenceDate();
        initSlider();

    }
    /**
     * Static, so the slide position and page count outlive this instance and are seen by any later
     * one.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Serves both as the double-Back exit window and as the first slider delay in onResume; later
     * advances wait 9000 ms.
     */
    private static final int TIME_DELAY = 3000;
    private Handler handler;
    private Runnable runnable;
    private void initSlider() {

        // Starts at the eight local slides. loadphoto's callback raises it to the full list size
        // once the server answers.
        NUM_PAGES = flag.length;
        handler =new Handler();
        // Advances the slider and reschedules itself
        runnable = new Runnable() {
            public void run() {
                // Wraps to the first slide after the last, and also when a previous instance left
                // the static counter past this instance's slides.
                if (currentPage >= NUM_PAGES) {
                    currentPage = 0;
                }
                System.out.println("<==>  image " + currentPage);
                // Post-increment shows currentPage and then moves on. With 8 pages the runs show
                // 0, 1 … 7, and the next run resets to 0; the first run shows page 0, which is
                // already on screen.
                viewPager.setCurrentItem(currentPage++, true);
                // The runnable reposts itself every 9 s until onPause removes it.
                handler.postDelayed(runnable, 9000);
            }
        };

    }

    private void applyFontToMenuItem(MenuItem mi) {
        // The font asset is loaded again for every menu item.
        Typeface font = Typeface.createFromAsset(getAssets(), "backto.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span covers the whole title, from 0 to its length, and the inclusive flag also
        // covers text later inserted at either end.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font ), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    private void configToolbar() {
        View decorView = getWindow().getDecorView();
        // This flag hides the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void loadphoto() {
        HashMap<String, String> params = new HashMap<>();
        params.put("event_id", "23");
        System.out.println("<==> URL : " + Const.homeModelService);
        System.out.println("<==> Params : " + params.toString());
        CustomRequest photoreq = new CustomRequest( Request.Method.POST,Const.homeModelService,
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Slides are added only when status is the string "true". A missing key throws
                    // JSONException and lands in the catch below.
                    if (response.getString("status").equals("true")) {
                        JSONArray slider = response.getJSONArray("slider");
                        for (int i = 0; i < slider.length(); i++) {
                            JSONObject jsonObject = slider.getJSONObject(i);
                            HomeModel model=new HomeModel(jsonObject.getString("text"),0,jsonObject.getString("image"));
                            homeModelList.add(model);
                        }
                        // Moves the slider's wrap point to the new list size, so fetched slides
                        // are shown before the position returns to 0.
                        NUM_PAGES = homeModelList.size();
                        adapter.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    // JSON and network failures are only logged, and the local slides stay as they
                    // were.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // The request is queued and runs asynchronously, so its callbacks come later than this
        // call.
        AppController.getInstance().addToRequestQueue(photoreq);
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous press came less than TIME_DELAY (3000 ms) ago. For example,
        // presses at t and t+2000 exit, while presses at t and t+4000 only show the toast.
        // back_pressed is updated in both cases, so each press restarts the window.
        if (back_pressed + TIME_DELAY > System.currentTimeMillis())
        {
            // Stops the sound service before finishing, then ends the whole process.
            Intent svc = new Intent( this, BackgroundSoundService.class);
            stopService(svc);
            this.finish();
            super.onBackPressed();
            System.exit(0);
        }
        else
            Toast.makeText(getBaseContext(), "Press Back again to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The home item starts nothing; the drawer is still closed below.
        if (id == R.id.nav_home) {
        } else if (id == R.id.nav_gallery) {
            Intent i1 = new Intent(HomeScreen.this, GalleryCategoryActivity.class);
            startActivity(i1);

        } else if (id == R.id.nav_events) {
            Intent i1 = new Intent(HomeScreen.this, EventActivity.class);
            startActivity(i1);

        } else if (id == R.id.nav_wish) {
            Intent i1 = new Intent(HomeScreen.this, WishActivity.class);
            startActivity(i1);

        } else if (id == R.id.nav_Venue) {
            Intent i1 = new Intent(HomeScreen.this, VenueActivity.class);
            startActivity(i1);

        } else if (id == R.id.nav_About) {
            Intent i1=new Intent(HomeScreen.this,Aboutus.class);
            startActivity(i1);
        }else if (id == R.id.nav_cards) {
            Intent i1=new Intent(HomeScreen.this,CardViewActivity.class);
            startActivity(i1);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    private void initUI(){
        linearLayout1= (LinearLayout) findViewById(R.id.ll1);
        linearLayout2= (LinearLayout) findViewById(R.id.ll2);
        tvDay= (TextView) findViewById(R.id.txtTimerDay);
        tvHour= (TextView) findViewById(R.id.txtTimerHour);
        tvMinute= (TextView) findViewById(R.id.txtTimerMinute);
        tvSecond= (TextView) findViewById(R.id.txtTimerSecond);
        tvEvent= (TextView) findViewById(R.id.tvevent);

        Typeface font1 = Typeface.createFromAsset(getAssets(), "precious.ttf");
        Typeface font = Typeface.createFromAsset(getAssets(), "backto.ttf");
        tvEvent.setTypeface(font1);
        tvDay.setTypeface(font);
        tvHour.setTypeface(font);
        tvMinute.setTypeface(font);
        tvSecond.setTypeface(font);

        txt_TimerHour = (TextView) findViewById(R.id.txt_TimerHour);
        txt_TimerMinute = (TextView) findViewById(R.id.txt_TimerMinute);
        txt_TimerDay = (TextView) findViewById(R.id.txt_TimerDay);
        txt_TimerSecond = (TextView) findViewById(R.id.txt_TimerSecond);



        txt_TimerDay.setTypeface(font);
        txt_TimerHour.setTypeface(font);
        txt_TimerMinute.setTypeface(font);
        txt_TimerSecond.setTypeface(font);
    }

    private void configureConferenceDate() {

        // set fills all six fields at once. normalize(true) recomputes daylight time instead of
        // trusting the flag, and toMillis then gives the target in local time.
        conferenceTime.set(second, minute, hour, monthDay, month, year);
        conferenceTime.normalize(true);
        long confMillis = conferenceTime.toMillis(true);

        Time nowTime = new Time(Time.getCurrentTimezone());
        nowTime.setToNow();
        nowTime.normalize(true);
        long nowMillis = nowTime.toMillis(true);

        // This is negative once the target has passed. CountDownTimer then calls onFinish at once
        // without any tick.
        long milliDiff = confMillis - nowMillis;

        // Ticks each second. The timer runs its callbacks on the thread that created it, here the
        // main thread, so onTick may update views.
        countDownTimer = new CountDownTimer(milliDiff, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 90061000 ms is 90061 s, which gives 1 day (86400 s) with 3661 s left,
                // then 1 hour (3600 s) with 61 s left, then 1 minute, and 90061 % 60 gives 1
                // second.
                mDisplayDays = (int) ((millisUntilFinished / 1000) / 86400);
                mDisplayHours = (int) (((millisUntilFinished / 1000) - (mDisplayDays * 86400)) / 3600);
                mDisplayMinutes = (int) (((millisUntilFinished / 1000) - ((mDisplayDays * 86400) + (mDisplayHours * 3600))) / 60);
                mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);
                tvDay.setText(String.valueOf(mDisplayDays));
                tvHour.setText(String.valueOf(mDisplayHours));
                tvMinute.setText(String.valueOf(mDisplayMinutes));
                tvSecond.setText(String.valueOf(mDisplaySeconds));
            }

            @Override
            public void onFinish() {
                // Hides the numbers, their labels and the second row, and puts the closing text in
                // the heading.
                tvDay.setVisibility(View.GONE);
                tvHour.setVisibility(View.GONE);
                tvMinute.setVisibility(View.GONE);
                tvSecond.setVisibility(View.GONE);
                txt_TimerDay.setVisibility(View.GONE);
                txt_TimerSecond.setVisibility(View.GONE);
                txt_TimerHour.setVisibility(View.GONE);
                txt_TimerMinute.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                tvEvent.setText("Engaged\nThank You For Your Blessing");
            }
        }.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Single item: group 1, id 0, order 0. Its icon is chosen from whether the sound service
        // is running when the menu is built.
        final MenuItem m1 = menu.add(1, 0, 0, "Pause");

        if(isMyServiceRunning(BackgroundSoundService.class))
        {
            m1.setIcon(R.drawable.ic_pause);
            m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else
        {
            m1.setIcon(R.drawable.ic_play);
            m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        }
        // A click toggles the service. invalidateOptionsMenu then makes the system call
        // onCreateOptionsMenu again, which builds a new item whose icon comes from the service
        // state read at that time.
        m1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem arg0) {
                if(isMyServiceRunning(BackgroundSoundService.class))
                {
                    Intent svc = new Intent(HomeScreen.this, BackgroundSoundService.class);
                    stopService(svc);
                    m1.setIcon(R.drawable.ic_pause);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    invalidateOptionsMenu();
                }
                else
                {
                    Intent svc = new Intent(HomeScreen.this, BackgroundSoundService.class);
                    startService(svc);
                    m1.setIcon(R.drawable.ic_play);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    invalidateOptionsMenu();
                }
                // Returning false lets the usual menu handling go on after this listener.
                return false;
            }
        });
        return true;
    }

    /**
     * Compares full class names against every running service; Integer.MAX_VALUE asks for the
     * whole list.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void addReminder(int startYear,int startMonth,int startDay,int startHour,int startMinute,String title,String description) {

        // The five-field set leaves the current seconds and milliseconds in place, and start and
        // end both come from this one instant.
        GregorianCalendar beginTime = new GregorianCalendar();
        beginTime.set( startYear, startMonth, startDay, startHour, startMinute);
        long startMillis = beginTime.getTimeInMillis();
        long endMillis = beginTime.getTimeInMillis();


        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, 1); // calendar id
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(
                CalendarContract.Events.EVENT_TIMEZONE, TimeZone
                        .getDefault().getID());

        eventValues.put( CalendarContract.Events.DTSTART,
                startMillis);

        // The event ends 200 ms after it starts.
        eventValues.put(CalendarContract.Events.DTEND, endMillis + 200);

        eventValues.put(CalendarContract.Events.HAS_ALARM, 1); // 0 for false, 1
        // for true
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)
        {
            // Reached only when calendar write permission is granted; otherwise the method returns
            // without adding anything.
            try
            {
                Uri eventUri = getContentResolver().insert(
                        CalendarContract.Events.CONTENT_URI, eventValues);
                Log.d("alert alarm", eventValues.toString());
                // The event id is the last path segment of the URI that insert returns, and the
                // reminder row needs it to attach to this event.
                long eventID = Long.parseLong(eventUri.getLastPathSegment());

                ContentValues reminderValues = new ContentValues();
                reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
                // Fires at the start time.
                reminderValues.put(CalendarContract.Reminders.MINUTES, 0);
                reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
                Log.d("alert alarm", reminderValues.toString());
                System.out.println("<==> " + reminderValues.toString());
            }
            catch(Exception pEx)
            {
                // Any failure, including a null URI from insert, shows this toast and skips the
                // reminder.
                Toast.makeText(HomeScreen.this,"Please Update your Google calender.", Toast.LENGTH_SHORT).show();
            }
        }
        return ;
    }

    /**
     * Stops the countdown. Leaving the home screen while sound is playing also stops the service
     * and ends the whole process.
     */
    @Override
    public void onDestroy() {
            super.onDestroy();
            // Stops further ticks from writing to the views of this destroyed screen.
            countDownTimer.cancel();
            if(isMyServiceRunning(BackgroundSoundService.class))
            {
                Intent svc = new Intent( this, BackgroundSoundService.class);
                stopService(svc);
                this.finish();
                System.exit(0);
            }
    }

    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first

        System.out.println("<==> pause called : " );
        // Removing the pending run stops the slider while the screen is not in front; onResume
        // posts it again.
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
            System.out.println("<==> callback Removed : " );
            System.out.println("<==>  : " );
        }

    }
    @Override
    public void onResume() {
        System.out.println("<==> resume called : ");
        super.onResume();  // Always call the superclass method first
        if (runnable != null && handler != null) {
            // onPause removed any pending run, so each resume starts a single chain, whose first
            // advance comes after 3 s.
            handler.postDelayed(runnable, TIME_DELAY);
            System.out.println("<==> callback start : ");
            System.out.println("<==>  : ");
        }


    }


    @TargetApi(Build.VERSION_CODES.M)
    private void askStoragePermission() {
        // Storage is asked first. The calendar request follows either here, when storage is
        // already granted, or from the storage result callback.
        int hasStoragePermission = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        }else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                askCalendarPermission();
            }
            else
            {
                if(pref.getAlarmFlag().equals("0")) {
                    addReminder(year,month,monthDay,hour,minute,"ARJUN WITH MEERA","ARJUN WITH MEERA \n Two loving heart are getting united and\nmaking a promise to be in \nLOVE FOREVER\nThe flags are flying. The balloons are ready for release. It's a great moment.\nOne Moment,\nTwo Hearts\nCelebrating Love");
                    pref.putAlarmFlag("1");
                }
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void askCalendarPermission()
    {
        int read = checkSelfPermission(android.Manifest.permission.WRITE_CALENDAR);
        if (read != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_CALENDAR}, REQUEST_CODE_ASK_PERMISSIONS2);
        }
        else
        {
            // The reminder is added only while the stored flag equals "0", and setting it to "1"
            // afterwards keeps later launches from adding another.
            if(pref.getAlarmFlag().equals("0"))
            {
                addReminder(year,month,monthDay,hour,minute,"ARJUN WITH MEERA","ARJUN WITH MEERA \n Two loving heart are getting united and\nmaking a promise to be in \nLOVE FOREVER\nThe flags are flying. The balloons are ready for release. It's a great moment.\nOne Moment,\nTwo Hearts\nCelebrating Love");
                pref.putAlarmFlag("1");
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Whatever the storage answer, the chain goes on to the calendar permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(HomeScreen.this,"WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askCalendarPermission();
                } else {
                    if (pref.getAlarmFlag().equals("0")) {
                            addReminder(year, month, monthDay, hour, minute, "ARJUN WITH MEERA", "ARJUN WITH MEERA \n Two loving heart are getting united and\nmaking a promise to be in \nLOVE FOREVER\nThe flags are flying. The balloons are ready for release. It's a great moment.\nOne Moment,\nTwo Hearts\nCelebrating Love");
                            pref.putAlarmFlag("1");
                    }
                }
                break;
            case  REQUEST_CODE_ASK_PERMISSIONS2:
                // An empty result, as when the request is cancelled, counts as a denial and only
                // shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pref.getAlarmFlag().equals("0")) {
                            addReminder(year, month, monthDay, hour, minute, "ARJUN WITH MEERA", "ARJUN WITH MEERA \n Two loving heart are getting united and\nmaking a promise to be in \nLOVE FOREVER\nThe flags are flying. The balloons are ready for release. It's a great moment.\nOne Moment,\nTwo Hearts\nCelebrating Love");
                            pref.putAlarmFlag("1");
                    }
                } else {
                    Toast.makeText(HomeScreen.this, "Please Give Permission, It Help You To Set Reminder.", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                // Request codes other than these two go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
