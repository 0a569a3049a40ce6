/*
 * Feeds a ViewPager with cards built from three parallel arrays: an image resource, a title and a
 * description for each position. instantiateItem inflates card_layout and sets the title in
 * backto.ttf and the description in precious.ttf. It then adds the view to the pager and returns
 * it as the page key, which isViewFromObject compares and destroyItem removes as a LinearLayout.
 */
package com.jalvolia.engagement.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolia.engagement.R;

public class ViewPagerCard extends PagerAdapter {

    // Declare Variables
    Context context;
    int[] cardimg;
    String[] title;
    String[] desc;
    LayoutInflater inflater;

    public ViewPagerCard(Context context, int[] cards,String[] title,String[] desc) {
        this.context = context;
        cardimg = cards;
        this.title=title;
        this.desc=desc;
    }

    @Override
    public int getCount() {
        // The page count comes from title alone, so cards and desc must be at least as long. With
        // three titles, the pager asks for positions 0 to 2 and reads cardimg[2] and desc[2].
        return title.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Declare Variables
        TextView txttitle,txtdesc;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.card_layout, container,
                false);
        System.gc();

        txttitle = (TextView) itemView.findViewById(R.id.card_title);
        txtdesc = (TextView) itemView.findViewById(R.id.card_desc);

        // Both fonts are loaded from assets again each time a page is created.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"backto.ttf");
        Typeface font1 = Typeface.createFromAsset(context.getAssets(), "precious.ttf");

        txttitle.setTypeface(font);
        txtdesc.setTypeface(font1);

        ImageView img = (ImageView) itemView.findViewById(R.id.card_image);

        txttitle.setText(title[position]);
        txtdesc.setText(desc[position]);

        img.setImageResource(cardimg[position]);

        ((ViewPager) container).addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }


}
