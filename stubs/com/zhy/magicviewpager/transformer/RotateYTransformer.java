/* Stand-in for MagicViewPager (com.zhy.magicviewpager.transformer): turns pages around their Y axis as they
   move off centre, hinged on the edge facing the centre page (up to 45 degrees). */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateYTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATE = 45f;

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setRotationY(p * MAX_ROTATE);
    }
}
