/*
 * Venue screen that shows a fixed address and loads a map page into an embedded WebView while the
 * activity is being created. The map button checks a network snapshot taken in onCreate. When
 * connected, it makes the WebView visible; otherwise it opens the retry dialog. MyBrowser keeps
 * followed links inside the WebView.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class VenueActivity extends AppCompatActivity {
    String url;
    private WebView webView;
    Button map;
    TextView address;
    /**
     * Because the field is static, it is shared by every instance of this activity, so whichever
     * dialog was opened last is the one dismissCustomProgress closes.
     */
    static Dialog customProgress;
    ConnectivityManager cn;
    NetworkInfo nf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue);
        map=(Button)findViewById(R.id.map);
        webView = (WebView) findViewById(R.id.web);
        cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network state is read once here. The click handler tests this snapshot, and
        // recreate() from the retry button is what takes a fresh one.
        nf=cn.getActiveNetworkInfo();
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(nf==null || nf.isConnected()==false) {
                    final Dialog dialog = new Dialog(VenueActivity.this, R.style.FullHeightDialog);
                    dialog.setContentView(R.layout.dialog);
                    dialog.show();

                    Button btnretry = (Button) dialog.findViewById(R.id.btn_retry);
                    Button btncancel = (Button) dialog.findViewById(R.id.btn_cancel);
                    btnretry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // recreate() reruns onCreate, which re-reads the network state and
                            // loads the page again.
                            recreate();
                            dialog.dismiss();
                        }
                    });
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // HomeScreen is started without finishing this activity, so the venue
                            // screen stays below it on the back stack.
                            Intent i1 = new Intent(VenueActivity.this, HomeScreen.class);
                            startActivity(i1);
                            dialog.dismiss();
                        }
                    });
                }
                else {
                    // The page has been loading since onCreate regardless of the network; this
                    // step only reveals the WebView, and the toast covers the time until loading
                    // finishes.
                    webView.setVisibility(View.VISIBLE);
                    Toast.makeText(VenueActivity.this,"Please wait still map load.",Toast.LENGTH_LONG).show();
                }
            }
        });

        address=(TextView)findViewById(R.id.txt_add);
        address.setText("Rangila hanuman Temple,\n Radhesyam Society,\n Mavdi plot,150 feet ring road,\n Rajkot - 360004");
        url = "http://maps.google.com/?q=22.263562,70.779943&hl=en&gl=in";

        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
    }

    // Keeps link navigation inside the WebView
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true tells the WebView that the app
            // handled the navigation itself, so no other app is asked to open the link.
            view.loadUrl(url);
            return true;
        }
    }
    public void displayCustomProgress() {
        customProgress = new Dialog(this, R.style.dialogStyle);
        customProgress.setContentView(R.layout.custom_progress_dialog_layout);
        customProgress.setCancelable(true);
        customProgress.show();
    }
    private void dismissCustomProgress() {
        if (customProgress != null)
            customProgress.dismiss();
    }

}
