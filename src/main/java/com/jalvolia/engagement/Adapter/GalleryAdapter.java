/*
 * Binds a list of Gallery items to RecyclerView rows that show a category name in a custom asset
 * font and an image fetched by Picasso from the item's URL. RecyclerView calls onCreateViewHolder
 * to inflate list_event_category rows, then onBindViewHolder to fill each one for its position.
 * getItemCount bounds those positions to the list size.
 */
package com.jalvolia.engagement.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvolia.engagement.Model.Gallery;
import com.jalvolia.engagement.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private Context mContext;
    private List<Gallery> galleryList;

    /**
     * This holder is an inner (non-static) class so its constructor can read the adapter's
     * mContext to load backto.ttf; the font is loaded once per holder, not on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView gallerycatname;


        ImageView gallerycatimg;


        public MyViewHolder(View view) {
            super(view);
            gallerycatname = (TextView) view.findViewById(R.id.photo_name);
            gallerycatimg = (ImageView) view.findViewById(R.id.photo_image);
            Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "backto.ttf");
            gallerycatname.setTypeface(font1);

        }
    }


    public GalleryAdapter(Context mContext, List<Gallery> albumList) {
        this.mContext = mContext;
        this.galleryList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_event_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Gallery gallery = galleryList.get(position);
        holder.gallerycatname.setText(gallery.getGallerycatname());

        // Picasso loads asynchronously. Binding a recycled holder again points its ImageView at
        // the new item's URL, replacing any request still pending for that view.
        Picasso.with(mContext).load(gallery.getImageurl()).into(holder.gallerycatimg);

    }

    @Override
    public int getItemCount() {
        return galleryList.size();

    }


}
