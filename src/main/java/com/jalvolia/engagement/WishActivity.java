/*
 * Lists wishes fetched from the server, lets the user post a new one, and offers a toolbar item
 * that starts or stops background music. onCreate wires the toolbar and a one-column RecyclerView
 * backed by wishList. It then either opens the offline retry dialog or calls initializewish, which
 * appends the server's wishes. The send button copies both fields, validates them in checkform and
 * calls sendwish, whose successful reply carries the full list and replaces wishList's contents.
 * Both requests go through CustomRequest on the AppController queue and share the customProgress
 * dialog, which opens before sending and is dismissed on every callback path.
 */
package com.jalvolia.engagement;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jalvolia.engagement.Adapter.WishAdapter;
import com.jalvolia.engagement.Model.Wish;
import com.jalvolia.engagement.Other.AppController;
import com.jalvolia.engagement.Other.BackgroundSoundService;
import com.jalvolia.engagement.Other.Const;
import com.jalvolia.engagement.Other.CustomRequest;
import com.jalvolia.engagement.Other.Extra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishActivity extends AppCompatActivity {
    EditText name,msg;
    ImageButton send;
    /**
     * These are copies of the two fields taken on send; checkform and sendwish read them rather
     * than the EditTexts.
     */
    String sendname,sendmsg;
    private RecyclerView recyclerView_wish;
    private WishAdapter wishadapter;
    /**
     * The same list object is handed to WishAdapter. It is changed in place and then
     * notifyDataSetChanged is called, so the field must not be reassigned to a new list.
     */
    private List<Wish> wishList;
    Dialog customProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_wish);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Wishes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        name=(EditText)findViewById(R.id.edtName);
        msg=(EditText)findViewById(R.id.edtDesc);
        send=(ImageButton)findViewById(R.id.Btn_send);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView_wish = (RecyclerView) findViewById(R.id.recycler_wish);
        wishList = new ArrayList<>();
        wishadapter = new WishAdapter(this,wishList);
        // Span count 1 makes the grid a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,1);
        recyclerView_wish.setLayoutManager(mLayoutManager);
        recyclerView_wish.addItemDecoration(new Extra.GridSpacingItemDecoration(1, dpToPx(2), true));
       recyclerView_wish.setItemAnimator(new DefaultItemAnimator());
        recyclerView_wish.setAdapter(wishadapter);
        ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf=cn.getActiveNetworkInfo();
        // When offline at creation, nothing is loaded and the retry dialog opens. The send
        // listener below is still attached on this path.
        if(nf==null || nf.isConnected()==false)
        {
            final Dialog dialog=new Dialog(WishActivity.this,R.style.FullHeightDialog);
            dialog.setContentView(R.layout.dialog);
            dialog.show();

            Button btnretry=(Button)dialog.findViewById(R.id.btn_retry);
            Button btncancel=(Button)dialog.findViewById(R.id.btn_cancel);
            btnretry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // recreate() reruns onCreate, which builds a new empty list and checks the
                    // network again.
                    recreate();
                    dialog.dismiss();
                }
            });
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HomeScreen is opened without finishing this activity, so the empty wish
                    // screen stays on the back stack.
                    Intent i1=new Intent(WishActivity.this,HomeScreen.class);
                    startActivity(i1);
                    dialog.dismiss();
                }
            });
        }
        else {
            initializewish();
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendname=name.getText().toString();
                sendmsg=msg.getText().toString();
                if(checkform())
                {
                    sendwish();
                }
            }
        });

    }
    public boolean checkform()
    {
        // The checks run in order and stop at the first failure, so only one field gets an error.
        // Name "Jo" with an empty message flags just the name; name "Joan" with message "Hi" flags
        // the message.
        boolean state=false;
        if(!isValidName(sendname))
        {
            name.setError("Enter Name(Min 3)");
            state=false;
        }
        else if(!isValidMessage(sendmsg))
        {
            msg.setError("Enter Message(Min 3)");
            state=false;
        }
        else
        {
            state=true;
        }
        return state;
    }
    private boolean isValidName(String name) {
        if (name != null && name.length() >= 3) {
            return true;
        }
        return false;
    }
    private boolean isValidMessage(String message) {
        if (message != null && message.length() >= 3) {
            return true;
        }
        return false;
    }
    private void sendwish()
    {
        displayCustomProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name",sendname);
        params.put("description",sendmsg);
        CustomRequest wishreq = new CustomRequest(Request.Method.POST, Const.sendwishes, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getString("status").equals("true"))
                            {
                                dismissCustomProgress();
                                Toast.makeText(WishActivity.this, "Wish Added",Toast.LENGTH_SHORT).show();
                                // The success reply's data array is treated as the complete list,
                                // so old items are cleared first instead of being appended to.
                                wishList.clear();
                                // Each element needs id, name, description and date keys; a
                                // missing key throws JSONException, which reaches the catch and
                                // shows "Wish Not Added".
                                JSONArray wisharray=response.getJSONArray("data");
                                for (int j=0;j<wisharray.length();j++)
                                {
                                    Wish wish=new Wish();
                                    JSONObject jobj2 = wisharray.getJSONObject(j);
                                    wish.setW_id(jobj2.getString("id"));
                                    wish.setW_name(jobj2.getString("name"));
                                    wish.setW_desc(jobj2.getString("description"));
                                    wish.setW_date(jobj2.getString("date"));
                                    wishList.add(wish);
                                }
                                wishadapter.notifyDataSetChanged();
                                // The inputs are cleared only on success, so a failed post keeps
                                // the typed text for another try.
                                name.setText("");
                                msg.setText("");
                            }
                            else
                            {
                                dismissCustomProgress();
                                Toast.makeText(WishActivity.this, "Wish Not Added",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissCustomProgress();
                            Toast.makeText(WishActivity.this, "Wish Not Added",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Toast.makeText(WishActivity.this, "Wish Not Added",Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(wishreq);
    }

    private void initializewish()
    {
        displayCustomProgress();
        HashMap<String, String> params = new HashMap<>();
        // The request is sent as a POST with an empty parameter map.
        CustomRequest wishreq = new CustomRequest(Request.Method.POST, Const.wishes, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if(response.getString("status").equals("true"))
                            {
                                dismissCustomProgress();
                                JSONArray wisharray=response.getJSONArray("data");
                                for (int j=0;j<wisharray.length();j++)
                                {
                                    Wish wish=new Wish();
                                    JSONObject jobj2 = wisharray.getJSONObject(j);
                                    wish.setW_id(jobj2.getString("id"));
                                    wish.setW_name(jobj2.getString("name"));
                                    wish.setW_desc(jobj2.getString("description"));
                                    wish.setW_date(jobj2.getString("date"));
                                    // Items are appended without clearing. This method is called
                                    // only from onCreate, right after wishList was created empty.
                                    wishList.add(wish);
                                }
                                wishadapter.notifyDataSetChanged();
                            }
                            else
                            {
                                dismissCustomProgress();
                                Toast.makeText(WishActivity.this, "Wish Not Available",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissCustomProgress();
                            Toast.makeText(WishActivity.this, "Wish Not Available",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Toast.makeText(WishActivity.this, "Wish Not Available",Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(wishreq);
    }
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density and Math.round makes it whole
        // pixels: 2 dp at density 2.0 gives 4 px, and at density 1.5 gives 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    @Override
    public void onBackPressed() {
        // Back finishes the activity, as the toolbar navigation arrow does.
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        final MenuItem m1=menu.add(Menu.FIRST,0,0,"Pause");
        // Each time the menu is built, the icon is chosen from the current service state: ic_pause
        // while the music service runs, ic_play otherwise.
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
        m1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                if(isMyServiceRunning(BackgroundSoundService.class))
                {
                    final Intent svc=new Intent(WishActivity.this,BackgroundSoundService.class);
                    stopService(svc);
                    // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which
                    // adds a fresh item whose icon comes from the service state at that moment, so
                    // the icon set here is replaced by that rebuild.
                    m1.setIcon(R.drawable.ic_pause);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    invalidateOptionsMenu();
                }
                else
                {
                    final Intent svc=new Intent(WishActivity.this,BackgroundSoundService.class);
                    startService(svc);
                    m1.setIcon(R.drawable.ic_play);
                    m1.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    invalidateOptionsMenu();
                }
                // Returning false leaves the click unconsumed, so the framework continues its
                // normal handling, such as onOptionsItemSelected.
                return false;
            }
        });
        return true;
    }
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks ActivityManager for every running-service entry it will report,
        // and each entry is matched by fully qualified class name. The loop returns on the first
        // match and returns false when the list is empty.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    public void displayCustomProgress() {
        // The field keeps only the newest dialog. Calling this twice leaves the first dialog
        // unreachable by dismissCustomProgress.
        customProgress = new Dialog(this, R.style.dialogStyle);
        customProgress.setContentView(R.layout.custom_progress_dialog_layout);
        customProgress.setCancelable(true);
        customProgress.show();
    }
    private void dismissCustomProgress() {
        // The null check covers a dismiss arriving before displayCustomProgress has ever run.
        if (customProgress != null)
            customProgress.dismiss();
    }
}
