// Stands in for the card slider (com.github.islamkhsh.CardSliderViewPager): a frame holding a ViewPager2 that shows the adapter's cards.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CardSliderViewPager extends FrameLayout {

    public final ViewPager2 pager;

    public CardSliderViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Ignores the slider attributes (page margin, scale, auto-slide time) that the library's view
     * applies.
     */
    public CardSliderViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
    }
}
