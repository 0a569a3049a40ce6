/*
 * Supplies ViewPager pages built from a list of HomeModel slides, each showing the model's text in
 * a custom font over either a remote image or a bundled drawable. instantiateItem inflates
 * content_home_screen, fills it, adds it to the pager and returns the page view itself as the key.
 * isViewFromObject and destroyItem rely on that key being the same RelativeLayout root. getCount
 * is the list size, so every position in range maps to one HomeModel.
 */
package com.jalvolia.engagement.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvolia.engagement.Model.HomeModel;
import com.jalvolia.engagement.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    // Declare Variables
    Context context;
    int[] flag;
    String[] first;
    String[] second,third;
    LayoutInflater inflater;
    int[] colors;
    ArrayList<HomeModel> homeModels;

    public ViewPagerAdapter(Context context, ArrayList<HomeModel> cards) {
        this.context = context;
        homeModels = cards;
        inflater = LayoutInflater.from(context);
        // The colour array is read from resources once, at construction.
        colors = context.getResources().getIntArray(R.array.colors_hex_code);
    }

    @Override
    public int getCount() {
        return homeModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the inflated view itself, so an identity
        // comparison matches a page to its key. The cast assumes the layout's root is a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Declare Variables
        TextView txtfirst;
        LinearLayout mLinearLayout;
        FrameLayout mFrameLayout_kenseffect;
        ImageView imgflag;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.content_home_screen, container,
                false);
        System.gc();

        mLinearLayout = (LinearLayout) itemView.findViewById(R.id.splash_activity_logo_ll);
        txtfirst = (TextView) itemView.findViewById(R.id.first);


        Typeface font = Typeface.createFromAsset(context.getAssets(), "precious.ttf");
        txtfirst.setTypeface(font);


        final HomeModel model = homeModels.get(position);

        txtfirst.setText(model.getText());

        mFrameLayout_kenseffect = (FrameLayout) itemView.findViewById(R.id.activity_splah_kens_fl);
        imgflag = (ImageView) itemView.findViewById(R.id.image);


        // Prefer the remote image; fall back to the bundled resource
        if(TextUtils.isEmpty(model.getImg_url())) {
            // This branch is reached when the URL is null or empty, since TextUtils.isEmpty covers
            // both cases.
            imgflag.setImageResource(model.getImg_id());
        } else {
            Picasso.with(context).load(model.getImg_url()).into(imgflag);
        }
        ((ViewPager) container).addView(itemView);

        Animation myanim = AnimationUtils.loadAnimation(context, R.anim.elasticanimtion);
        mLinearLayout.setAnimation(myanim);
        // An alpha of 156 out of 255 leaves the frame's background about 61% opaque.
        mFrameLayout_kenseffect.getBackground().setAlpha(156);



        return itemView;
    }

    /**
     * Removes the same view that instantiateItem added and returned; the cast again assumes a
     * RelativeLayout root.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }


}
