/*
 * Shows a list of Wish entries in a RecyclerView, one adapter_comments row per wish with the
 * sender's name, message and date. Each holder looks up its three TextViews once. onBindViewHolder
 * copies the wish at each position into them, and getItemCount limits positions to the list size.
 */
package com.jalvolia.engagement.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvolia.engagement.Model.Wish;
import com.jalvolia.engagement.R;

import java.util.List;

public class WishAdapter extends RecyclerView.Adapter<WishAdapter.MyViewHolder> {

    private Context mContext;
    private List<Wish> wishList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, desc , date;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tvCommentSenderName);
            desc = (TextView) view.findViewById(R.id.tvCommentSenderMessage);
            date = (TextView) view.findViewById(R.id.tvCommentDate);

        }
    }


    /**
     * The list is kept by reference, so later changes the caller makes to it show up only once the
     * adapter is notified and the rows rebind.
     */
    public WishAdapter(Context mContext, List<Wish> wishList) {
        this.mContext = mContext;
        this.wishList = wishList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_comments, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Wish wish = wishList.get(position);
        holder.name.setText(wish.getW_name());
        holder.desc.setText(wish.getW_desc());
        holder.date.setText(wish.getW_date());

    }

    @Override
    public int getItemCount() {
        return wishList.size();

    }


}
