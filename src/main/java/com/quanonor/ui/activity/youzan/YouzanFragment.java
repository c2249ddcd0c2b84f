/*
 * Hosts a YouzanBrowser page inside a WebViewFragment, with a header of back, close and share
 * controls. onViewCreated binds the views, takes the base class's web view as mView, subscribes
 * the browser's events and only then loads the "url" argument, so events from the first page reach
 * the handlers. State and share events fill the title and link fields, which the share button
 * later hands to BottomDialogTool. Files picked through the chooser event come back through
 * onActivityResult to the browser.
 */
package com.quanonor.ui.activity.youzan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbevik.utils.SPreTool;
import com.quanonor.R;
import com.quanonor.util.BottomDialogTool;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouzanFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView img_close;
    @Bind(R.id.h5_inter)
    LinearLayout h5_inter;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_img_right;
    /**
     * Not bound by ButterKnife; onViewCreated looks it up by id and the state event writes the
     * page title into it.
     */
    TextView txtLeft;
    private SwipeRefreshLayout mRefreshLayout;
    private YouzanBrowser mView;
    /**
     * title and link start null and are filled only by the state and share events below; the share
     * button reads whatever they hold when it is tapped.
     */
    String title;
    String link;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the setVisibility calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, view);
        txtLeft = (TextView) view.findViewById(R.id.txt_left);
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        h5_inter.setVisibility(View.VISIBLE);
        ll_img_right.setVisibility(View.VISIBLE);
        // setupViews has to run before setupYouzan, because the subscriptions are made on mView.
        setupViews(view);
        setupYouzan();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the browser history first and closes the host activity only
                // when there is no earlier page.
                if (getWebView().canGoBack()) {
                    getWebView().pageGoBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Requires arguments holding a "url" string; the page loads only after every event handler
        // is subscribed.
        String url = getArguments().getString("url");
        mView.loadUrl(url);
    }

    private void setupViews(View contentView) {
        mView = getWebView();
    }

    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {

            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Forwards the browser's file chooser intent; the same requestCode comes back
                // through onActivityResult to receiveFile.
                startActivityForResult(intent, requestCode);
            }
        });
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Each state event refreshes the header text and caches the title for the share
                // dialog.
                txtLeft.setText(mView.getTitle());
                title = mView.getTitle();
            }
        });
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                // The shared text is the description followed directly by the link with no
                // separator, e.g. desc "Sale " and link "x/1" give "Sale x/1"; that combined text,
                // not the bare link, is what gets kept in link.
                String content = data.getDesc() + data.getLink();
                link = content;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        ll_img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BottomDialogTool dialogTool = new BottomDialogTool(getActivity());

                String app_icon = SPreTool.getInstance().getStringValue(getActivity(), "app_icon");
                String app_name = SPreTool.getInstance().getStringValue(getActivity(), "app_name");
                // title fills two arguments of showToShare; link is still null if no share event
                // has fired yet.
                dialogTool.showToShare(mView, app_name, title, title, link, app_icon);
            }
        });
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public boolean onBackPressed() {
        // Delegates to the browser's pageGoBack and returns its boolean to the caller.
        return getWebView().pageGoBack();
    }

    @Override
    public void onRefresh() {
        mView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, so a cancelled chooser never reaches receiveFile.
        if (resultCode == Activity.RESULT_OK) {
            mView.receiveFile(requestCode, data);
        }
    }

}
