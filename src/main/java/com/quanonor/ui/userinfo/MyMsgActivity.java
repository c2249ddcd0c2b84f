/*
 * Shows the user's message history in a paged XRecyclerView with pull-to-refresh and load-more.
 * Every network response and every gesture is routed through mHandler. Message 0 carries a
 * response to parse; messages 1 and 2 reset or advance the inherited pageIndex after one second
 * and request again. The inherited pageIndex, together with the static isPull, decides whether a
 * page replaces the list or is appended to it.
 */
package com.quanonor.ui.userinfo;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.R;
import com.quanonor.adapter.MyMsgAdapter;
import com.quanonor.bean.MyMsgBean;
import com.quanonor.ui.activity.HomeControl;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyMsgActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Not set by the binder: initView finds it by id, so it is null until initView runs.
     */
    XRecyclerView mRecyclerView;
    MyMsgAdapter mAdapter;
    /**
     * Set true only by the refresh path and false by the initial load and load-more. Case 0 reads
     * it to choose between replacing and appending.
     */
    public static boolean isPull = false;
    public static boolean isLoadMore = false;
    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    private List<MyMsgBean.DataBean> mDatas = new ArrayList<>();
    public static MyMsgActivity mActivity;

    public static HomeControl homeControl;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mymsg;
    }

    @Override
    public void initView() {
        mActivity = this;
        barTxtCenter.setText("我的消息");
        homeControl=new HomeControl(this);
        mRecyclerView = (XRecyclerView) findViewById(R.id.mymsg_recly_view);
        XRecyclerViewHelper.init().setLinearLayoutV(this, mRecyclerView, 0);
        // Routes the widget's refresh and load-more gestures to onRefresh and onLoadMore below.
        mRecyclerView.setLoadingListener(this);
        mAdapter = new MyMsgAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        pageIndex = 1;
        isPull = false;
        initNData(pageIndex);

    }

    //数据
    public void initNData(final int pageIndex) {

        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        // Asynchronous. The callback hands the body to mHandler rather than parsing it or touching
        // views itself.
        mainControl.get_chat_history(wx_user_id, pageIndex + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DebugLogs.e("错误：=" + e);
            }

            @Override
            public void onResponse(final String response, int i) {
                DebugLogs.e("数据：=" + response);
                DebugLogs.e("pageIndex==" + pageIndex + "=response+" + response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Two messages go out, both with what 0. This empty one has no obj, so
                        // case 0 skips it; the next carries the response string.
                        mHandler.sendEmptyMessage(0);
                        Message message = new Message();
                        message.obj = response;
                        mHandler.sendMessage(message);
                    }
                });

            }
        });
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        String response = msg.obj.toString();
                        DebugLogs.e("ruhs=1111111111111" + response);
                        Gson gson = new Gson();
                        MyMsgBean bean = gson.fromJson(response, MyMsgBean.class);
                        // Status "1" means success. Any other status only ends the refresh
                        // indicator.
                        if (response != null && "1".equals(bean.getStatus())) {
                            if (!"[]".equals(bean.getData()) && bean.getData().size() > 0) {

                                // Reads the inherited pageIndex, not the initNData parameter. On
                                // the initial load (page 1, isPull false) the first branch
                                // replaces the list. Load-more then makes it page 2 with isPull
                                // false and takes the third branch, appending. A later page while
                                // isPull is true matches no branch and is dropped.
                                if (1 == pageIndex && !isPull) {
                                    mDatas = bean.getData();
                                    mAdapter = new MyMsgAdapter(mContext, mDatas);
                                    mRecyclerView.setAdapter(mAdapter);

                                } else if (1 == pageIndex && true == isPull) {
                                    if (mDatas.size() > 0) {
                                        mDatas.clear();
                                    }
                                    mDatas = bean.getData();
                                    mAdapter = new MyMsgAdapter(mContext, mDatas);
                                    mRecyclerView.setAdapter(mAdapter);

                                } else if (1 != pageIndex && !isPull) {
                                    mDatas = bean.getData();
                                    mAdapter.loadMoreData(mDatas);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // No data: show the toast and end whichever loading indicator is
                                // flagged.
                                ToastUtils.showToast(mContext, getString(R.string.toast_nodata));
                                if (true == isPull) {
                                    mRecyclerView.refreshComplete();
                                }
                                if (true == isLoadMore) {
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }

                    break;
                case 1:
                    // This Handler is made inside handleMessage on the main thread, so the delayed
                    // runnable also runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Refresh: restart at page 1 in replace mode. The indicator is closed
                            // right after the request is sent, not when its response arrives.
                            isPull = true;
                            pageIndex = 1;
                            initNData(pageIndex);
                            mRecyclerView.refreshComplete();
                        }
                    }, 1000);
                    break;
                case 2:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Load more: leave refresh mode and advance the page, for example from
                            // 1 to 2, then close the load-more indicator.
                            isPull = false;
                            pageIndex++;
                            initNData(pageIndex);
                            mRecyclerView.loadMoreComplete();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }

        }
    };

    @OnClick({R.id.bar_ba_left})
    void bar_ba_left() {
        finish();
    }

    @OnClick({R.id.ba_ll_right})
    void ba_ll_right() {
        finish();
    }

    @Override
    public void onRefresh() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore() {
        mHandler.sendEmptyMessage(2);
    }
}
