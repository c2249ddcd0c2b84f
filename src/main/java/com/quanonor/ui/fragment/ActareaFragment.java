/*
 * Drives a home dashboard screen: initData fetches index data for the stored wx_user_id and fills
 * the app name, welcome text, marquee notice and latest news card. Push notices kept in AppContext
 * reach the screen through the broadcast receiver, setReceiver and onResume, and all three funnel
 * into uiHandler. The handler parses the notice JSON, either saves it at once through
 * setMsgShowSys or first fetches the full message via callbackMsg and getMsgShow, then shows the
 * text with the actarea_point indicator. Whether the notice stays pending in AppContext depends on
 * isVisible and isHome. Click handlers open the main, history, past-news and scan screens.
 */
package com.quanonor.ui.fragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.api.AppConfig;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.VibratorUtil;
import com.jalbevik.widget.HorizonScrollTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.IndexBean;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.HomeControl;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.scan.ScanActivity;
import com.quanonor.ui.userinfo.MyMsgActivity;
import com.quanonor.util.GlideRoundTransform;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ActareaFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.actarea_item)
    RelativeLayout actarea_item;
    /**
     * Static and reassigned in every initView, so it is shared across instances and points at the
     * views of the most recently initialised one.
     */
    public static TextView actarea_msg;
    @Bind(R.id.actarea_history)
    LinearLayout actarea_history;
    @Bind(R.id.actarea_past)
    LinearLayout actarea_past;
    @Bind(R.id.actarea_sweep)
    LinearLayout actarea_sweep;
    /**
     * Static like actarea_msg; initView overwrites these with the current instance and a fresh
     * HomeControl.
     */
    public static HomeControl homeControl;
    public static ActareaFragment actareaFragment;
    @Bind(R.id.mHMarqueeView)
    HorizonScrollTextView mHMarqueeView;//跑马灯

    public static TextView actarea_point;
    @Bind(R.id.actarea_head)
    ImageView actarea_head;
    @Bind(R.id.actarea_oneitem)
    ImageView actarea_oneitem;
    @Bind(R.id.actarea_name)
    TextView actarea_name;//app名字
    @Bind(R.id.actarea_title)
    TextView actarea_title;

    String notice;//通知

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_actarea;
    }

    /**
     * address_url and news_history come from the index response and stay null until it arrives;
     * the click handlers pass them on as the H5 url.
     */
    String address_url;
    String news_history;
    /**
     * Set only when no notice is pending at load time; onResume puts it back once the notice has
     * been cleared.
     */
    String actarea_msgdata;//欢迎信息

    @Override
    public void initView() {
        actareaFragment = this;
        actarea_msg = (TextView) rootView.findViewById(R.id.actarea_msg);
        actarea_point = (TextView) rootView.findViewById(R.id.actarea_point);
        homeControl = new HomeControl(getActivity());
        actarea_item.setOnClickListener(this);
        actarea_history.setOnClickListener(this);
        actarea_past.setOnClickListener(this);
        actarea_sweep.setOnClickListener(this);
        // The flag is set before registering so onDestroyView knows an unregister is due.
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quanonor.CHANGE_STATUS");
        // Because the filter also names a data scheme, a matching broadcast must carry a data URI
        // with that scheme as well as the action, and the sender must hold the permission passed
        // below.
        filter.addDataScheme("com.quanonor.CHANGE_STATUS");
        getContext().registerReceiver(mReceiver, filter, "com.quanonor.permission.CHANGE_STATUS", null);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    Vibrator vibrator;
    boolean receiverRegistered = false;//表示消息的广播
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Repackages the notice currently stored in AppContext rather than anything from the
            // intent, and queues it on uiHandler so the views are updated from the handler.
            if (intent.getAction().equals("com.quanonor.CHANGE_STATUS")) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("data", AppContext.data);
                bundle.putString("content", AppContext.contentText);
                message.setData(bundle);
                message.what = 0;
                uiHandler.sendMessage(message);

            }
        }

    };


    @Override
    public void initData() {
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        // The response is acted on only for code "1" (populate the screen) or "0" (toast the
        // server msg); onError and other codes leave the views unchanged.
        mainControl.get_index(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (response != null) {
                        if ("1".equals(AppJson.getCode(response))) {
                            Gson gson = new Gson();
                            IndexBean bean = gson.fromJson(response, IndexBean.class);
                            mHMarqueeView.setText(bean.getData().getPublic_msg());
                            actarea_name.setText(bean.getData().getApp_name());
                            actarea_msg.setText(bean.getData().getWelcome_msg());
                            notice = getActivity().getIntent().getStringExtra("notice");
                            System.out.println("通知消息=111=" + AppContext.contentText);
                            // A notice received before the screen loaded wins over the welcome
                            // text; only when none is pending is the welcome text kept in
                            // actarea_msgdata for onResume.
                            if (AppContext.contentText != null) {
                                // setReceiver only queues a message, so the text set on the next
                                // line shows first and uiHandler later sets the same content
                                // again.
                                setReceiver();
                                actarea_msg.setText(AppContext.contentText);
                                actarea_point.setVisibility(View.VISIBLE);
                            } else {
                                actarea_msgdata = bean.getData().getWelcome_msg();
                            }
                            Glide.with(getActivity()).load(bean.getData().getApp_icon()).transform(new GlideRoundTransform(getActivity(), 5)).into(actarea_head);
                            Glide.with(getActivity()).load(bean.getData().getLast_news().getThumb()).fitCenter().into(actarea_oneitem);
                            actarea_title.setText(bean.getData().getLast_news().getTitle());
                            address_url = bean.getData().getLast_news().getLink();
                            news_history = bean.getData().getNews_history();

                        } else if ("0".equals(AppJson.getCode(response))) {
                            ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Registered on every initData call, independent of the request; a tap before the response
        // arrives passes a null url.
        actarea_oneitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", address_url);
                intent.putExtra("default_type", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the same message as the broadcast receiver but also sets AppContext.isNotice before
     * queueing; initData and onResume use it to replay a stored notice.
     */
    public void setReceiver() {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("data", AppContext.data);
        bundle.putString("content", AppContext.contentText);
        message.setData(bundle);
        message.what = 0;
        AppContext.isNotice = true;
        uiHandler.sendMessage(message);
    }

    private Handler uiHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            // Only what == 0 carries a notice; any other code is ignored.
            switch (msg.what) {
                case 0:
                    String data = msg.getData().getString("data");
                    String content = msg.getData().getString("content");
                    System.out.println("MyPushIntentdata=data=" + data);
                    System.out.println("F11111" + content);
                    try {
                        // data must be a JSON object holding msg_id, type, action and source; if a
                        // key is missing the JSONException is printed and execution continues to
                        // show the text below.
                        JSONObject jsonObject = new JSONObject(data);
                        String msg_id = jsonObject.getString("msg_id");
                        String type = jsonObject.getString("type");
                        String action = jsonObject.getString("action");
                        String source = jsonObject.getString("source");
                        AppConfig.source = source;
                        // Source "2" carries its payload inline: the value is wrapped as a JSON
                        // object under "value" and saved at once, e.g. type "4" and action "1"
                        // save it as a right-image message and vibrate. Sources "1" and "3" fetch
                        // the message by msg_id and finish in callbackMsg; any other source only
                        // updates the text below.
                        if ("2".equals(source)) {
                            String value = jsonObject.getString("value");
                            DebugLogs.e("value==" + value);
                            JSONObject object = new JSONObject();
                            object.put("value", value);
                            setMsgShowSys(Integer.valueOf(type), Integer.valueOf(action), object.toString());
                            AppContext.isNews = true;
                            AppContext.News = content;
                        } else if ("1".equals(source) || "3".equals(source)) {
                            AppConfig.source = source;
                            String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
                            mainControl.getRead_msg(wx_user_id, msg_id, callbackMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    System.out.println("isVisible===" + isVisible + "==isHome==" + isHome());
                    actarea_msg.setText(content);
                    actarea_point.setVisibility(View.VISIBLE);
                    // The notice stays pending (istrue set, AppContext kept) only when this
                    // fragment is not the visible page and the home launcher is in front;
                    // otherwise it counts as shown and the stored notice is cleared.
                    if (!isVisible && true == isHome()) {
                        AppContext.istrue = true;
                    } else {
                        AppContext.contentText = null;
                        AppContext.data = null;
                        AppContext.isNotice = false;
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Defaults to false and changes only through setUserVisibleHint.
     */
    protected boolean isVisible;

    StringCallback callbackMsg = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误菜单消息：=" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("菜单消息：=" + response);
            if (!isAdded()) {   //回复到达前页面已关闭
                return;
            }
            // A null or empty body is reported as a data error instead of being parsed.
            if (response != null && response.length() > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMsgShow(response);
                    }
                });
            } else {
                ToastUtils.showToast(mContext, "数据异常!");
            }
        }
    };

    /**
     * 显示菜单操作消息
     */
    public void getMsgShow(String response) {
        try {
            // Expects msg, status and data keys, with data itself a JSON object string holding
            // type and action; status 1 saves it, status 0 toasts msg, and any other status does
            // nothing.
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            String data = jsonObject.getString("data");
            if (1 == Integer.valueOf(status)) {
                JSONObject jsonObjectvalue = new JSONObject(data);
                if (jsonObjectvalue != null) {
                    int eType = Integer.valueOf(jsonObjectvalue.getString("type"));
                    int eAction = Integer.valueOf(jsonObjectvalue.getString("action"));
                    // The whole data string, not just type and action, is what HomeControl stores.
                    setMsgShowSys(eType, eAction, data);
                }
            } else if (Integer.valueOf(status) == 0) {
                DebugLogs.d("菜单消息：=" + "错误=" + msg);
                ToastUtils.showToast(mContext, msg);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMsgShowSys(int eType, int eAction, String data) {
        // Two type/action pairs map to dedicated message kinds and every other pair is saved under
        // eType itself: (4,1) vibrates for 200 ms, (6,2) saves without vibrating, and e.g. (4,2)
        // falls to the last branch, saved as type 4 with vibration.
        if (4 == eType && 1 == eAction) {
            VibratorUtil.Vibrate(mContext, 200);
            homeControl.setSaveType(HomeControl.MESSAGE_TYPE_RECV_RIGHTIMAGE, data, 1, 0, "");
        } else if (6 == eType && 2 == eAction) {
            homeControl.setSaveType(HomeControl.MESSAGE_TYPE_RECV_H5, data, 1, 0, "");
        } else {
            homeControl.setSaveType(eType, data, 1, 0, "");
            VibratorUtil.Vibrate(mContext, 200);
        }
    }

    @Override
    public void onClick(View v) {

        // The intent is used only by the past-news case; the other cases go through showActivity.
        Intent intent = new Intent();
        switch (v.getId()) {

            // Opening the main screen consumes the pending notice, so the next onResume finds
            // contentText null and isNews false and shows the welcome text with the dot hidden.
            case R.id.actarea_item:
                showActivity(MainActivity.class);
                AppContext.contentText = null;
                AppContext.data = null;
                AppContext.isNews = false;

                break;
            case R.id.actarea_history:
                showActivity(MyMsgActivity.class);
                break;
            case R.id.actarea_past:
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", news_history);
                intent.putExtra("default_type", "1");
                startActivity(intent);
                break;
            case R.id.actarea_sweep:
                showActivity(ScanActivity.class);
                break;

        }

    }

    @Override
    public void onDestroyView() {
        // Clearing the flag first means the receiver is unregistered at most once per
        // registration.
        if (receiverRegistered) {
            receiverRegistered = false;
            getActivity().unregisterReceiver(mReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("通知消息=222=" + AppContext.contentText + "=istrue+" + AppContext.istrue);
        // With a pending notice and istrue set, the welcome text set here is replaced at once by
        // the check below, leaving the notice text and dot; only the non-istrue path replays the
        // notice through setReceiver. Without a notice the welcome text is shown and the dot
        // hidden.
        if (AppContext.contentText != null) {
            if (AppContext.istrue) {
                actarea_msg.setText(actarea_msgdata);
                actarea_point.setVisibility(View.GONE);
            } else {
                setReceiver();
                actarea_msg.setText(AppContext.contentText);
                actarea_point.setVisibility(View.VISIBLE);
            }
            if (AppContext.contentText != null && AppContext.istrue) {
                actarea_msg.setText(AppContext.contentText);
                actarea_point.setVisibility(View.VISIBLE);
            }
        } else {
            actarea_msg.setText(actarea_msgdata);
            actarea_point.setVisibility(View.GONE);
        }
        // A source "2" notice kept in AppContext.News overrides whatever the lines above chose.
        if (true == AppContext.isNews) {
            actarea_msg.setText(AppContext.News);
            actarea_point.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Mirrors the hint into isVisible, which uiHandler reads to decide whether a notice stays
        // pending.
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }

    }

    /**
     * Compares the package of the top activity in the first running task with every package that
     * answers the home intent; true means a launcher is in front.
     */
    public boolean isHome() {
        ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomes().contains(rti.get(0).topActivity.getPackageName());
    }

    private List<String> getHomes() {
        List<String> names = new ArrayList<String>();
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category; a package
        // with several home activities is added more than once, which does not change the contains
        // check.
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
            System.out.println(ri.activityInfo.packageName);
        }
        return names;
    }
}
