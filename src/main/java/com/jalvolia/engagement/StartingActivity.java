/*
 * Launch screen that asks for the visitor's name once and then hands off to HomeScreen. If
 * PreferenceHelper already holds a name, onCreate forwards straight to HomeScreen. Otherwise the
 * skip text leaves without saving anything, and the submit button checks connectivity, validates
 * the typed name and calls initializename. That method posts the name through a CustomRequest on
 * the AppController queue, and only a reply whose status is "true" stores the name, so later
 * launches take the forwarding path. The progress dialog opened before the request is closed in
 * the reply, parse-failure and error branches alike.
 */
package com.jalvolia.engagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jalvolia.engagement.Other.AppController;
import com.jalvolia.engagement.Other.Const;
import com.jalvolia.engagement.Other.CustomRequest;
import com.jalvolia.engagement.Other.PreferenceHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StartingActivity extends AppCompatActivity {
    EditText name;
    String entername;
    TextView skip,Invitation;
    Button submit;
    Dialog customProgress;
    PreferenceHelper pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        getSupportActionBar().hide();
        pref=new PreferenceHelper(this);
        // A null name means no submit has been saved yet. finish() only marks the activity to
        // close, so the view setup below still runs for this instance before it goes away.
        if(pref.getUserName()!=null)
        {
            Intent i1=new Intent(StartingActivity.this,HomeScreen.class);
            startActivity(i1);
            finish();
        }
        skip=(TextView)findViewById(R.id.txt_skip);
        submit=(Button)findViewById(R.id.btn_ok);
        name=(EditText)findViewById(R.id.Edt_name);
        Invitation=(TextView)findViewById(R.id.Invitation);
        Invitation.setText("We shall be privileged to have you in one of the most auspicious moment of our life.\nDate: 28/08/2016");

        // Skipping stores no name, so the next launch shows this screen again.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1=new Intent(StartingActivity.this,HomeScreen.class);
                startActivity(i1);
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nf=cn.getActiveNetworkInfo();
                // With no active network, or one that is not connected, the retry dialog opens
                // instead of sending, and the typed name is neither read nor checked on this path.
                if(nf==null || nf.isConnected()==false)
                {
                    final Dialog dialog=new Dialog(StartingActivity.this,R.style.FullHeightDialog);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();

                    Button btnretry=(Button)dialog.findViewById(R.id.btn_retry);
                    Button btncancel=(Button)dialog.findViewById(R.id.btn_cancel);
                    btnretry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // recreate() rebuilds the activity and reruns onCreate, including the
                            // stored-name check; the user then taps submit again.
                            recreate();
                            dialog.dismiss();
                        }
                    });
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                              dialog.dismiss();
                        }
                    });
                }
                else {
                    // The text is copied into the field here because checkform and the request
                    // callbacks read entername, not the EditText.
                    entername=name.getText().toString();
                    if(checkform()) {

                        initializename();
                    }
                }
            }
        });
    }
    private void initializename()
    {
        // The dialog opens before the request is queued, and each of the three outcomes below
        // (status true, anything else or a parse failure, network error) dismisses it. A new
        // outcome path would need to do the same.
        displayCustomProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", entername);
        CustomRequest namereq = new CustomRequest(Request.Method.POST, Const.sendname, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a status key throws JSONException and lands in the
                            // catch, which shows the same message as a false status or a network
                            // error.
                            if(response.getString("status").equals("true"))
                            {

                                // The name is stored before leaving, so the null check in onCreate
                                // sends the next launch straight to HomeScreen.
                                pref.putUserName(entername);
                                Toast.makeText(StartingActivity.this,"Thanks For Support.",Toast.LENGTH_SHORT).show();
                                dismissCustomProgress();
                                Intent i1=new Intent(StartingActivity.this,HomeScreen.class);
                                startActivity(i1);
                                finish();
                            }
                            else
                            {
                                dismissCustomProgress();
                                Toast.makeText(StartingActivity.this,"Weak Connection!",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissCustomProgress();
                            Toast.makeText(StartingActivity.this,"Weak Connection!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissCustomProgress();
                Toast.makeText(StartingActivity.this,"Weak Connection!",Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(namereq);
    }
    public boolean checkform()
    {
        boolean state=true;
        // Only length is tested. "Al" (2 characters) fails and sets the field error, "Ann" passes,
        // and three spaces also pass because whitespace is counted.
        if(!isValidName(entername))
        {
            name.setError("Enter Name(Min 3)");
            state=false;
        }
        return state;
    }
    private boolean isValidName(String name) {
        if (name != null && name.length() >= 3) {
            return true;
        }
        return false;
    }
    public void displayCustomProgress() {
        // customProgress holds only the latest dialog, which is the one dismissCustomProgress
        // closes. Cancelable lets the back key close it.
        customProgress = new Dialog(this, R.style.dialogStyle);
        customProgress.setContentView(R.layout.custom_progress_dialog_layout);
        customProgress.setCancelable(true);
        customProgress.show();
    }
    private void dismissCustomProgress() {
        // The field stays null until displayCustomProgress first runs; the guard keeps an early
        // dismiss from throwing.
        if (customProgress != null)
            customProgress.dismiss();
    }
}
