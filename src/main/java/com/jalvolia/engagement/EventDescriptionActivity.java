/*
 * Shows one event's name, time, date, description and picture, chosen by the string extra "id"
 * from "0" to "7" and filled from literals in the code. onCreate sets up the toolbar, loads two
 * asset fonts, finds the views, starts a flip animation on the picture and then fills the views
 * from the if-else chain. An id outside those eight strings leaves the views as the layout defines
 * them. The options menu starts and stops BackgroundSoundService, asking ActivityManager on each
 * tap whether it is running.
 */
package com.jalvolia.engagement;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolia.engagement.Other.BackgroundSoundService;

public class EventDescriptionActivity extends AppCompatActivity
{
    /**
     * Stays null unless the launching Intent carries an "id" extra.
     */
    String eventid=null;

    TextView name,time,date,desc,dateshow,timeshow;

    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_description);
        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // color.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        getWindow().setNavigationBarColor(getResources().getColor(R.color.your_awesome_color));
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_event_desc);
       
        setSupportActionBar(toolbar);
        // An empty title keeps the toolbar free of text; the event name has its own TextView.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both files are read from the app's assets folder on every creation; font styles the name
        // and description, font1 the date, time and their two label views.
        Typeface font=Typeface.createFromAsset(getAssets(),"precious.ttf");
        Typeface font1=Typeface.createFromAsset(getAssets(),"backto.ttf");

        date=(TextView)findViewById(R.id.event_date);
        time=(TextView)findViewById(R.id.event_time);
        desc=(TextView)findViewById(R.id.event_Description);
        desc.setTypeface(font);
        name=(TextView)findViewById(R.id.event_name);
        dateshow=(TextView)findViewById(R.id.Txtdateshow);
        timeshow=(TextView)findViewById(R.id.Txttimeshow);
        name.setTypeface(font);
        date.setTypeface(font1);
        time.setTypeface(font1);
        dateshow.setTypeface(font1);
        timeshow.setTypeface(font1);
        img=(ImageView)findViewById(R.id.Img_event);

        // The cast requires card_flip's root element to be an objectAnimator; any other animator
        // type would throw ClassCastException here.
        ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.card_flip);

        // The XML names no view, so setTarget supplies it, and setDuration(3000) replaces any
        // duration the XML gives.
        anim.setTarget(img);
        anim.setDuration(3000);
        anim.start();

        if(getIntent().hasExtra("id"))
        {
            eventid=getIntent().getStringExtra("id");

        }
        // Precondition: the launching Intent must carry "id", because the chain calls equals on
        // eventid; ids are compared as digit strings, not as numbers.
        if(eventid.equals("0"))

        {
            name.setText("Welcome");
            // Every branch sets the same date string, and the time and date values begin with ":
            // "; only name, time, text and picture differ between events.
            time.setText(": 09:00:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("The flags are flying. The balloons are ready for release. It's a great day, one we've been planning to engagement and waiting for. we  are sure you'll concur, this is an agreeable welcome.\n\nOur desire is to extend a gracious and inclusive welcome to all of you.\"\n\nYou are invited to join us...\non our blissful union and make our day!");

            img.setImageResource(R.drawable.ic_name3);

        }
        else if(eventid.equals("1"))

        {
            // Branches run in time order by id; a new event needs its own else-if with a new id
            // string, since nothing else maps ids to content.
            name.setText("Vidhi");
            time.setText(": 09:15:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("ॐ सर्वे भवन्तु सुखिनः\n" +
                    "सर्वे सन्तु निरामयाः ।\n" +
                    "सर्वे भद्राणि पश्यन्तु\n" +
                    "मा कश्चिद्दुःखभाग्भवेत् ।\n"+
                    "ॐ शान्तिः शान्तिः शान्तिः ॥\n\n\n We will enter in our new life and new journey with our society tradition.");

            img.setImageResource(R.drawable.ic_name4);

        }
        else if(eventid.equals("2"))

        {
            name.setText("Chunddi");
            time.setText(": 09:30:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("ચૂંદડી ઓઢાડી મને જશોદાના કાન તે ઘેલી કરી,\n" +
                    "શમણા હું જોવા લાગી સોહામણા હૈયાઘેલી.\n\n\n\nTraditional Ceremony of Indian Culture ");
            img.setImageResource(R.drawable.ic_name5);

        }
        else if(eventid.equals("3"))

        {
            name.setText("Chhab");
            time.setText(": 09:45:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("છેલાજી રે…..\n"+
                    "મારે હાટુ પાટણથી પટોળાં મોંઘાં લાવજો ;\n" +
                    "એમાં રૂડાં રે મોરલિયા ચિતરાવજો\n" +
                    "પાટણથી પટોળાં મોંઘાં લાવજો….. " +
                    "છેલાજી રે…..\n" +
                    "\n" +
                    "Traditional Ceremony of Indian Culture")
            ;

            img.setImageResource(R.drawable.chab);
        }
        else if(eventid.equals("4"))

        {
            name.setText("Blessing ");
            time.setText(": 10:00:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("We wiil bless by incredible Family and wonderful Friends.");
            img.setImageResource(R.drawable.ic_name1);

        }
        else if(eventid.equals("5"))

        {
            name.setText("Cake ");
            time.setText(": 10:45:00  AM");
            date.setText(": 28-08-2016");
            desc.setText("A special cake for a special day.\nA little bliss and bless in every bite.\nSweet Cake ceremony will increase more swetness in relationship");
            img.setImageResource(R.drawable.ic_name7);
        }
        else if(eventid.equals("6"))

        {
            name.setText("Ring Ceremony");
            time.setText(": 11:11:00  AM");
            date.setText(": 28-08-2016");
            desc.setText(" We are not just exchanging engagement rings. We are exchanging love and promises.\n\nWe promise to rember that neither one of us is perfect.\nBut we will strive to remind myself of the ways we are perfect for each other.\n");
            img.setImageResource(R.drawable.ic_name6);
        }
        else if(eventid.equals("7"))

        {
            // Last branch: an id above "7" matches nothing and sets no view.
            name.setText("Lunch");
            time.setText(": 12:00:00  PM");
            date.setText(": 28-08-2016");
            desc.setText(" We serve you with love and with hapiness.\nIt is our pleasure to take lunch with all family member and friends");
            img.setImageResource(R.drawable.ic_name2);
        }
    }
    /**
     * Adds one item in group 1 with id 0 and order 0, titled Pause in every state and always shown
     * as an action; only its icon reflects whether the service runs when the menu is built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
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



        // Reads the service state at tap time instead of storing a flag, so a change made on
        // another screen is picked up.
        m1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {

                Intent svc;
                if(isMyServiceRunning(BackgroundSoundService.class)) {
                    svc = new Intent(EventDescriptionActivity.this, BackgroundSoundService.class);
                    stopService(svc);
                    m1.setIcon(R.drawable.ic_pause);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    // Makes the framework call onCreateOptionsMenu again, which rebuilds the item
                    // and chooses its icon from the service state at that moment.
                    invalidateOptionsMenu();
                }else
                {
                    svc = new Intent(EventDescriptionActivity.this, BackgroundSoundService.class);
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
     * Matches the fully qualified class name against each running service ActivityManager lists;
     * Integer.MAX_VALUE asks for the whole list, and an empty list gives false. On Android 8.0 and
     * later only this app's own services are listed, which is enough here.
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


}
