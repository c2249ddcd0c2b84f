/*
 * Full-screen image pager. initData reads the URL array, picks the starting page, and installs an
 * adapter that creates one ImageView per page loaded by Glide. Each ImageView is removed again
 * when the pager drops it. A page listener and an explicit first call keep the "n/total" indicator
 * in step. Tapping any image closes the screen.
 */
package com.quanonor.ui.userinfo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalbevik.bast.BaseActivity;
import com.quanonor.R;

import java.util.Arrays;

/**
 * 图片浏览：extra "imageUrls"（String[]）从 "curImageUrl" 开始左右翻页
 */
public class PhotoBrowserActivity extends BaseActivity {
    ViewPager photoPager;
    TextView photoIndicator;
    private String[] imageUrls;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_photo_browser;
    }

    @Override
    public void initView() {
        photoPager = (ViewPager) findViewById(R.id.photo_pager);
        photoIndicator = (TextView) findViewById(R.id.photo_indicator);
    }

    @Override
    public void initData() {
        // The "imageUrls" extra is required. A null array makes Arrays.asList below throw.
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        String curImageUrl = getIntent().getStringExtra("curImageUrl");
        // indexOf gives -1 when curImageUrl is absent, and max turns that into page 0. With [a, b,
        // c], "b" gives 1 and "x" gives 0. With duplicates, the first match wins.
        int current = Math.max(Arrays.asList(imageUrls).indexOf(curImageUrl), 0);
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide.with(mContext) ties each load to this activity's lifecycle.
                Glide.with(mContext).load(imageUrls[position]).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here; the pager does not add it itself.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes exactly the view created for that page, which keeps views from piling up
                // as pages scroll out of range.
                container.removeView((View) object);
            }
        });
        photoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Moving to page 0 fires no onPageSelected because the pager is already there, so the
        // indicator is set explicitly on the next line.
        photoPager.setCurrentItem(current);
        showIndicator(current);
    }

    private void showIndicator(int position) {
        // Shows the position 1-based: position 2 of 5 URLs shows "3/5".
        photoIndicator.setText((position + 1) + "/" + imageUrls.length);
    }
}
