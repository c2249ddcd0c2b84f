/*
 * Shows the user's profile page: name, phone and avatar at the top, and a three-column grid of
 * panel entries. initData wires the settings row and requests user info with the stored
 * wx_user_id. discallback fills the views, keeps links and share data in fields, and builds the
 * grid. Tapping a grid cell passes the panel's type string to sortJump, which opens the matching
 * screen or starts a share, so the stored fields only hold values after a successful response.
 */
package com.quanonor.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.R;
import com.quanonor.ShowShare;
import com.quanonor.adapter.MyGridAdapter;
import com.quanonor.bean.UserinfoBean;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.userinfo.CustomerCenterActivity;
import com.quanonor.ui.userinfo.FollowWeChatActivity;
import com.quanonor.ui.userinfo.FriendsActivity;
import com.quanonor.ui.userinfo.SuperiorActivity;
import com.quanonor.ui.userinfo.UserSetActivity;
import com.quanonor.util.GlideRoundTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我
 */
public class MyFragment extends BaseFragment {

    /**
     * These fields are set by ButterKnife from the annotated ids; initData relies on my_rl_set
     * being bound.
     */
    @Bind(R.id.my_rl_set)
    RelativeLayout my_rl_set;
    @Bind(R.id.my_imagehead)
    ImageView my_imagehead;
    @Bind(R.id.my_name)
    TextView my_name;
    @Bind(R.id.my_phone)
    TextView my_phone;
    XRecyclerView mRecyclerView;
    MyGridAdapter mAdapter;
    private List<UserinfoBean.DataBean.PanelBean> mDatas = new ArrayList<>();

    /**
     * Values from the last successful user-info response; they stay null until one arrives, so a
     * tap before that passes null to the share or web page.
     */
    String history_url,bind_wechat_enable;
    String platform_introduce_link;
    String link, title, description, image;
    String showImg;
    String phone;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_my;
    }

    @Override
    public void initView() {
        mRecyclerView = (XRecyclerView) rootView.findViewById(R.id.my_recly_view);
        // Three columns, with pull-to-refresh and load-more both off, so the grid changes only
        // when a new response replaces its adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void initData() {
        my_rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(UserSetActivity.class);
            }
        });
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        // The response is handled by discallback below, possibly after the fragment has left the
        // screen.
        mainControl.getUser_center(wx_user_id, discallback);
    }

    StringCallback discallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            if (!isAdded()) {   //回复到达前页面已关闭
                return;
            }
            Gson gson = new Gson();
            UserinfoBean bean = gson.fromJson(response, UserinfoBean.class);
            // Status "1" fills the page; "0" and "-1" only toast the server message, and any other
            // status is ignored.
            if ("1".equals(bean.getStatus())) {
                my_name.setText(bean.getData().getNickname());
                my_phone.setText("手机号：" + bean.getData().getMobile());
                Glide.with(getActivity()).load(bean.getData().getHeadimgurl()).transform(new GlideRoundTransform(getActivity(), 5)).into(my_imagehead);
                history_url = bean.getData().getHistory_msg_link();
                // The avatar URL is also saved in shared preferences under headimgurl.
                SPreTool.getInstance().putValue(mContext, "headimgurl", bean.getData().getHeadimgurl());
                platform_introduce_link = bean.getData().getPlatform_introduce_link();
                bean.getData().getBind_referrer_id_enable();
                bind_wechat_enable = bean.getData().getBind_wechat_enable();
                bean.getData().getRecommend_enable();
                bean.getData().getBind_wechat_status().getColor();
                bean.getData().getBind_wechat_status().getText();
                // The panel list drives the grid; it replaces the field list and is captured by
                // the click listener in toShowGrid.
                mDatas = bean.getData().getPanel();
                toShowGrid(mDatas);
                //分享
                link = bean.getData().getShare_info().getLink();
                // The share fields are read later when the bind_wechat panel is tapped.
                title = bean.getData().getShare_info().getTitle();
                description = bean.getData().getShare_info().getDescription();
                image = bean.getData().getShare_info().getImage();
            } else if ("0".equals(bean.getStatus())) {
                ToastUtils.showToast(mContext, bean.getMsg());
            } else if ("-1".equals(bean.getStatus())) {
                ToastUtils.showToast(mContext, bean.getMsg());
            }
        }
    };


    /**
     * Builds a new grid adapter for the panel list and routes clicks to sortJump.
     */
    private void toShowGrid(final List<UserinfoBean.DataBean.PanelBean> mDatas) {
        mAdapter = new MyGridAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reported position is one ahead of the list index, so a click at position 1
                // opens mDatas.get(0).
                sortJump(mDatas.get(position - 1).getType());
            }
        });
    }

    /**
     * Maps a panel type to an action. Unknown types do nothing, and a null type throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    private void sortJump(final String type) {
        // Only the webview and setting cases use this intent; the others go through showActivity.
        Intent intent = new Intent();
        switch (type) {
            case "invite"://发展下线
                showActivity(FriendsActivity.class);
                break;
            case "focus":
                showActivity(FollowWeChatActivity.class);//关注微信号
                break;
            case "bind_wechat":
                // "0" starts a WeChat share with the stored share fields, "1" only reports that
                // WeChat is already bound, and any other value does nothing.
                if ("0".equals(bind_wechat_enable)) {
                    ToastUtils.showToast(mContext, "分享到微信!");
                    new ShowShare(getActivity()).shareChat(getActivity(), true, title, description, description, link, image);
                } else if ("1".equals(bind_wechat_enable)) {
                    ToastUtils.showToast(mContext, "已经绑定微信！");
                }
                break;
            case "service":
                showActivity(CustomerCenterActivity.class);//客服
                break;
            case "webview":
                intent.setClass(mContext, H5Activity.class);
                // The H5 page gets the platform introduction link from the last response, with
                // default_type "1".
                intent.putExtra("default_type", "1");
                intent.putExtra("url", platform_introduce_link);
                startActivity(intent);
                break;
            case "referrer":
                showActivity(SuperiorActivity.class);//推荐人
                break;
            case "setting":
                // Opens the same settings screen as the my_rl_set row.
                intent.setClass(getActivity(), UserSetActivity.class);
                startActivity(intent);
                break;
        }
    }
}
