/*
 * Lays out an empty two-column grid over galleryList, then posts a request with an empty form to
 * Const.photocat through the app-wide Volley queue. When the JSON reply has status "true", its
 * data array is appended to that same list and the adapter is told to redraw; any other status
 * shows a toast. The grid is filled only by that reply, so what the screen shows depends entirely
 * on the server's answer arriving after onCreate.
 */
package com.jalvolia.engagement;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jalvolia.engagement.Adapter.GalleryAdapter;
import com.jalvolia.engagement.Model.Gallery;
import com.jalvolia.engagement.Other.AppController;
import com.jalvolia.engagement.Other.Const;
import com.jalvolia.engagement.Other.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the photo categories that the server lists, each with its name and image.
 */
public class GalleryCategoryActivity extends AppCompatActivity {
    /**
     * Created in onCreate and read by the adapter from then on.
     */
    private RecyclerView recyclerView_gallery;
    private GalleryAdapter galleryadapter;
    /**
     * The adapter and the reply listener work on this one list object, so it must be added to in
     * place and never replaced, or the grid would stop seeing new entries.
     */
    private List<Gallery> galleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_category);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_gallery);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView_gallery = (RecyclerView) findViewById(R.id.recycler_gallery);
        galleryList = new ArrayList<>();
        galleryadapter = new GalleryAdapter(this, galleryList);
        // Two columns, so category i lands in row i / 2 and column i % 2.
        recyclerView_gallery.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_gallery.setAdapter(galleryadapter);
        // The request is sent last, once the adapter is attached, so the reply can always notify a
        // grid that is already bound.
        initializegallery();
    }

    private void initializegallery() {
        // No params are filled in, so the POST body is an empty form.
        HashMap<String, String> params = new HashMap<>();
        CustomRequest photoreq = new CustomRequest(Request.Method.POST, Const.photocat, params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without "status" or "data" throws JSONException, which is
                            // only printed, and the grid stays empty.
                            if (response.getString("status").equals("true")) {
                                JSONArray galleryarray = response.getJSONArray("data");
                                for (int j = 0; j < galleryarray.length(); j++) {
                                    JSONObject jobj = galleryarray.getJSONObject(j);
                                    // If an entry lacks "name" or "image", the loop stops with a
                                    // JSONException, and notifyDataSetChanged below is skipped for
                                    // the entries already added.
                                    galleryList.add(new Gallery(jobj.getString("name"), jobj.getString("image")));
                                }
                                // A single redraw covers the whole batch, because the list grows
                                // only in the loop above.
                                galleryadapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(GalleryCategoryActivity.this, "Gallery Not Available", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Network and parse failures do nothing here, so the screen keeps its empty grid with
            // no message.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(photoreq);
    }
}
