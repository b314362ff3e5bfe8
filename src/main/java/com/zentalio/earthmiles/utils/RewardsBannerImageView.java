package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The banner picture of a reward card. Its height follows its width in the 320 by 280 shape of
 * the banner images.
 */
public class RewardsBannerImageView extends ImageView {

    public RewardsBannerImageView(Context context) {
        super(context);
    }

    public RewardsBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 280 / 320);
    }
}
