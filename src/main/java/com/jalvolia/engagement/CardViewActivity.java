/*
 * onCreate fills the image, title and text arrays, passes them to ViewPagerCard, ties the page
 * indicator to the pager and builds a Runnable that reposts itself, but does not post it yet.
 * onResume posts that Runnable on the main-thread Handler, and onPause and onDestroy remove it, so
 * only one chain of ticks runs while the screen is in front. The Runnable and the page listener
 * share currentPage, which holds the next page to show, with NUM_PAGES meaning wrap to 0. The menu
 * item asks ActivityManager whether BackgroundSoundService runs, starts or stops it on a tap, and
 * rebuilds the menu so the icon is picked again.
 */
package com.jalvolia.engagement;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalvolia.engagement.Adapter.ViewPagerCard;
import com.jalvolia.engagement.Other.BackgroundSoundService;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Shows a swipeable carousel of cards from three parallel arrays. It advances by itself every 3000
 * ms while resumed, and offers a toolbar item that starts or stops BackgroundSoundService.
 */
public class CardViewActivity extends AppCompatActivity {

    ViewPager viewpager_card;
    CirclePageIndicator indicator;

    /**
     * Stays 0 until onCreate sets it from cards.length; the Runnable compares currentPage against
     * it to know when to wrap.
     */
    private int NUM_PAGES = 0;
    ViewPagerCard adaptercard;
    /**
     * Created with no Looper argument in onCreate, so it is bound to the main thread and the
     * Runnable may touch the pager directly.
     */
    private Handler handler;

    private Runnable runnable;
    /**
     * Written by both the Runnable and onPageSelected, all on the main thread, so no locking is
     * needed.
     */
    private int currentPage = 0;
    int[] cards;

    String[] title;
    String[] desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_view);
        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // color.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        getWindow().setNavigationBarColor(getResources().getColor(R.color.your_awesome_color));
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_cardview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewpager_card=(ViewPager)findViewById(R.id.Viewpager_card);
        indicator=(CirclePageIndicator)findViewById(R.id.indicator_card);
        // Ten drawables; NUM_PAGES is taken from this array alone.
        cards = new int[]{
                R.drawable.dh,
                R.drawable.dhbapa,
                R.drawable.rph,
                R.drawable.dharmik,
                R.drawable.family,
                R.drawable.dharmishbhai,
                R.drawable.dako,
                R.drawable.jiju,
                R.drawable.rjiju,
                R.drawable.krisu

        };

        title = new String[]{
                "Sharing The Happiness",
                "Sharing The Happiness",
                "Sharing The Happiness",
                "The Lord has done great thing for us,\nand we are filled with joy",
                "Sampleva Family",
                "Sharing The Happiness",
                "Tahukar",
                "Sharing The Happiness",
                "Sharing The Happiness",
                "Tahukar"
        };

        desc = new String[]{
                "Ushaben and Kiranbhai Mohanbhai Sampleva\n\n\n:: WITH THE BLESSING OF ::\n\n\nLt. Shri Mohanbhai Govindbhai Sampleva\nLt. Shri Kamlaben Mohanbhai Sampleva\n\n&\n\nSampleva Family",
                "Leelaben and Prakashbhai Mohanbhai Sampleva\n\n\n :: WITH THE BLESSING OF ::\n\n\nLt. Shri Mohanbhai Govindbhai Sampleva\nLt. Shri Kamlaben Mohanbhai Sampleva\n\n&\n\nSampleva Family",
                "Gitaben and Jayantbhai Keshavbhai Placeriya\n\n\n :: WITH THE BLESSING OF ::\n\n\nLt. Shri Keshavbhai Madhavbhai Placeriya\nLt. Shri Parvatiben Keshavbhai Placeriya\n\n&\n\nPlaceriya Family",
                " Anvi\n\nDaughter of Gitaben and Jayantbhai Keshavbhai Placeriya\n\n\n Neel\n\nson of Ushaben and Kiranbhai Mohanbhai Sampleva\n\nwe shall be privileged to have you in one of the most auspicious moment of our life.",
                "Sonalben and Vipulbhai Prakashbhai Sampleva\nPayalben and Hiteshbhai Prakashbhai Sampleva\n\n\nWe Invite You to attend and be a\npart of Engagement, Selfies,\nCrazy Moments, Introduction, Happy Lunch,\nand Memorable Time.\nAwaiting Your Presence & Wishes.",
                "Mayaben and Alpeshbhai Jayantbhai Placeriya\n\n\nWe Invite You to attend and be a\npart of Engagement, Selfies,\nCrazy Moments, Introduction, Happy Lunch,\nand Memorable Time.\nAwaiting Your Presence & Wishes.\n",
                "Kehti hai mangni ki Anguthi Preet nibhana 'Uncle - Aunty' ki jodi\nRishta yeh janmo-janam ka Keh kar yeh aaj muskura uthi har kali\n\n\nARYAN    VIVAAN",
                "Nehaben and Bhaveshbhai Nareshbhai Exani\n\n\nWe Invite You to attend and be a\npart of Engagement, Selfies,\nCrazy Moments, Introduction, Happy Lunch,\nand Memorable Time.\nAwaiting Your Presence & Wishes.",
                "Komalben and Kalpeshbhai Shantibhai Demoriya\n\n\nWe Invite You to attend and be a\npart of Engagement, Selfies,\nCrazy Moments, Introduction, Happy Lunch,\nand Memorable Time.\nAwaiting Your Presence & Wishes.",
                "થશે આપનું આગમન તો ફૂલોમાં સુગંધ પથરાઈ જશે,\nઉંચેરા આભમાં ખુશીથી પક્ષીઓ લહેરાય જશે,\nઆપના અમારા (ફીયા,માસી) ની સગાઈમા જરૂર ને જરૂર આવજો..\n\nIshaan   Riya"

        };

        adaptercard=new ViewPagerCard(CardViewActivity.this,cards,title,desc);
        viewpager_card.setAdapter(adaptercard);
        // Binding makes the indicator the pager's page-change listener, which passes events on;
        // that is why the listener below is set on the indicator and not on the pager.
        indicator.setViewPager(viewpager_card);

        // Density is the dp-to-pixel scale, so 5 * density is a 5 dp radius, for example 10 px at
        // density 2.0.
        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // With ten images the last valid index is 9, and the Runnable wraps once currentPage
        // reaches 10.
        NUM_PAGES =cards.length;

        // Auto start of viewpager
        handler = new Handler();
        // Trace with ten pages: currentPage 9 shows the last page and becomes 10; on the next tick
        // 10 equals NUM_PAGES, so it resets to 0 and the pager scrolls back to the first page.
        runnable = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }

                // Goes to standard output, which Android routes to logcat.
                System.out.println("<==>  image "+currentPage);
                // The post-increment passes the old value; true animates the scroll instead of
                // jumping to the page.
                viewpager_card.setCurrentItem(currentPage++, true);
                // Reposting from inside run keeps the chain alive until removeCallbacks in onPause
                // or onDestroy drops the pending post.
                handler.postDelayed(runnable, 3000);
            }
        };

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Points the counter at the page after the selected one, including pages selected
                // by the runnable itself, so the next tick moves on from there.
                currentPage = position + 1;

            }

            // Left empty; only page selection affects the auto-advance.
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /**
     * Dropping the pending tick stops the carousel in the background; without it, the post made by
     * the next onResume would start a second chain and pages would advance twice as often.
     */
    public void onPause(){
        super.onPause();
        System.out.println("<==> pause called : " + "" );
        if(runnable!=null && handler!=null){
            handler.removeCallbacks(runnable);

            System.out.println("<==> callback Removed : ");
            System.out.println("<==>  : " + "" );}
    }
    /**
     * On first start this runs after onCreate, so this post begins the carousel: the first move
     * comes 3000 ms after the screen appears.
     */
    public void onResume(){
        System.out.println("<==> resume called : ");
        super.onResume();
        if(runnable!=null && handler!=null){
            handler.postDelayed(runnable,3000);

            System.out.println("<==> callback start : ");
            System.out.println("<==>  : " + "" );
        }
    }
    /**
     * Removes any tick still pending so none reaches the pager after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(runnable!=null && handler!=null){
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Adds one item in group 1 with id 0 and order 0, titled Pause in every state and always shown
     * as an action; only its icon depends on whether the service runs when the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu)
    {

        final MenuItem m1= menu.add(1, 0, 0, "Pause");

        if(isMyServiceRunning(BackgroundSoundService.class)) {
            m1.setIcon(R.drawable.ic_pause);
            m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else
        {
            m1.setIcon(R.drawable.ic_play);
            m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        }



        // Decides stop or start by asking ActivityManager at tap time rather than keeping a flag,
        // so a service started or stopped elsewhere is picked up.
        m1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {

                Intent svc;
                if(isMyServiceRunning(BackgroundSoundService.class)) {
                    svc = new Intent(CardViewActivity.this, BackgroundSoundService.class);
                    stopService(svc);
                    m1.setIcon(R.drawable.ic_pause);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    // Makes the framework call onCreateOptionsMenu again, which replaces this item
                    // and picks its icon from the service state at that moment.
                    invalidateOptionsMenu();
                }else
                {
                    svc = new Intent(CardViewActivity.this, BackgroundSoundService.class);
                    startService(svc);
                    m1.setIcon(R.drawable.ic_play);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    invalidateOptionsMenu();
                }


                // Returning false leaves the click unconsumed, so normal menu handling such as
                // onOptionsItemSelected still runs.
                return false;
            }
        });


        return true;
    }
    /**
     * Compares the fully qualified class name with each running service ActivityManager reports;
     * Integer.MAX_VALUE asks for the whole list, and an empty list or no match gives false. On
     * Android 8.0 and later the list holds only this app's own services, which still covers this
     * check.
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
    @Override
    public void onBackPressed() {
        // Same action as the toolbar navigation icon.
        finish();
    }
}
