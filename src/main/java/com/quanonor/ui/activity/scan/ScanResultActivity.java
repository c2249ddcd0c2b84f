/*
 * Shows the text passed in the "text" intent extra, with web addresses turned into tappable links.
 * initView sets up the header, turns on automatic web-link detection before setting the text so
 * the TextView stores it with URL spans, and makes the back control call finish. initData then
 * passes the TextView to interceptHyperLink, which puts a CustomUrlSpan on each link whose address
 * has a recognised prefix.
 */
package com.quanonor.ui.activity.scan;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.quanonor.R;

public class ScanResultActivity extends BaseActivity {

    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView img_close;
    @Bind(R.id.my_webresult)
    TextView my_webresult;
    String text;

    @Bind(R.id.h5_inter)
    LinearLayout h5_inter;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_blackimg_right;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scanresult;
    }

    @Override
    public void initView() {

        h5_inter.setVisibility(View.VISIBLE);
        txtLeft.setVisibility(View.VISIBLE);
        img_close.setVisibility(View.GONE);
        ll_blackimg_right.setVisibility(View.GONE);
        txtLeft.setText("扫描结果");

        text = getIntent().getStringExtra("text");

        DebugLogs.e("扫描结果==" + text);

        SpannableString sp = new SpannableString(text);

        URLSpan urlSpans[] = sp.getSpans(0, text.length(), URLSpan.class);

        // The mask has to be set before setText, because it is applied when text is set.
        my_webresult.setAutoLinkMask(Linkify.WEB_URLS);
        my_webresult.setText(text);
        my_webresult.setMovementMethod(LinkMovementMethod.getInstance());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

        interceptHyperLink(my_webresult);
    }

    /**
     * Only acts on text already held as a Spannable; plain text, or text with no URLSpan, is left
     * as it is.
     */
    private void interceptHyperLink(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) tv.getText();
            URLSpan[] urlspans = spannable.getSpans(0, end, URLSpan.class);
            if (urlspans.length == 0) return;
            // The builder starts as a copy of the text and its spans, so a link that matches no
            // prefix below keeps its original span.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlspan : urlspans) {
                String url = urlspan.getURL();
                if (url.indexOf("http://") == 0) {
                    CustomUrlSpan cu = new CustomUrlSpan(this, url);
                    style.setSpan(cu, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("com") == 0) {
                    CustomUrlSpan cu = new CustomUrlSpan(this, "http://" + url);
                    style.setSpan(cu, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("www") == 0) {
                    CustomUrlSpan cu = new CustomUrlSpan(this, "http://" + url);
                    style.setSpan(cu, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("cn") == 0) {
                    CustomUrlSpan cu = new CustomUrlSpan(this, "http://" + url);
                    style.setSpan(cu, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("https://") == 0) {
                    CustomUrlSpan cu = new CustomUrlSpan(mContext, url);
                    style.setSpan(cu, spannable.getSpanStart(urlspan), spannable.getSpanEnd(urlspan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // The rebuilt text replaces the original only after every span has been handled.
            tv.setText(style);
        }
    }

}
