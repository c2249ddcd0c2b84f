/*
 * Runs the home chat screen, which shows a custom menu bar or a text input bar and lists sent and
 * received messages. initView reads stored strings for the header and background, gives the list,
 * its adapter and the shared mDatas list to HomeControlNew, and registers a status receiver. Sent
 * text goes to the inherited mainControl with callbackFans. That callback echoes the text through
 * homeControl.setSaveType and, on status "1", fetches the reply by msg_id through callbackMsg and
 * getMsgShow. Broadcast messages reach uiHandler, which either renders the embedded content or
 * fetches it the same way. The sentMsg and ispublic fields carry state between calls.
 */
package com.quanonor.ui.panew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import co.lujun.popmenulayout.OnMenuClickListener;
import co.lujun.popmenulayout.PopMenuLayout;

import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.Base64Coder;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.VibratorUtil;
import com.jalbevik.view.listview.DropDownListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.adapter.ChattingListAdapter;
import com.quanonor.bean.MainBean;
import com.quanonor.bean.MenuBean;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.activity.H5Activity;
import com.umeng.message.PushAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityNew extends BaseActivity implements View.OnClickListener {

    /**
     * Chat message list, bound from the layout by ButterKnife like the other annotated fields.
     */
    @Bind(R.id.lv_chat)
    DropDownListView mlistView;

    @Bind(R.id.view_chat_more)
    ImageView view_chat_more;
    @Bind(R.id.llMore)
    LinearLayout mLlMore;        //单容器

    @Bind(R.id.view_chat_emoji)
    ImageView view_chat_emoji;
    @Bind(R.id.view_chat_etmsg)
    EditText view_chat_etmsg;
    @Bind(R.id.view_chat_sent)
    Button view_chat_sent;                //发送

    @Bind(R.id.img_left)
    ImageView img_left;
    @Bind(R.id.txt_center)
    TextView txt_center;
    @Bind(R.id.img_right1)
    ImageView img_right1;
    @Bind(R.id.mian_notice)
    TextView mian_notice;                //滚动

    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.view_bottom_chat)
    LinearLayout view_bottom_chat;
    @Bind(R.id.public_menu_soft)
    ImageView public_menu_soft;    //菜单按钮

    @Bind(R.id.llContent)
    LinearLayout mLlContent;                     //根容器
    /**
     * Not annotated; initView looks it up with findViewById before initEmotionKeyboard and
     * initMenu use it, so that order in initView must stay.
     */
    EmotionLayout mElEmotion;
    @Bind(R.id.iv_main_background)
    ImageView iv_main_background;                    //背景

    private Activity mContext;
    /**
     * This one list instance goes to both the adapter and homeControl.setView, so items
     * homeControl adds show up in the adapter's data.
     */
    private List<MainBean> mDatas = new ArrayList<>();
    private ChattingListAdapter mAdapter;
    HomeControlNew homeControl;
    PopMenuLayout popMenuLayout;
    EmotionKeyboard mEmotionKeyboard;

    Vibrator vibrator;                //震动设置

    /**
     * True while the pop-up menu is shown and the input bar is hidden. It starts false, so the
     * initMenu call in initView opens the screen in menu mode.
     */
    private boolean ispublic = false;
    private boolean isEmotion = false;
    private boolean isMore = false;

    /** 已发送、待回复后显示的文本 */
    private String sentMsg = "";

    /**
     * Layout id for this screen.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mainnew;
    }

    /**
     * Runs the setup steps in dependency order: header views, emotion panel lookup, homeControl
     * and adapter, receiver, menu mode, image loader, push statistics, then the emotion keyboard.
     */
    @Override
    public void initView() {
        mContext = this;
        String isad = getIntent().getStringExtra("ad");
        // Opens H5Activity on top only when the "ad" extra is exactly "1". A missing extra gives
        // null, and "1".equals(null) is false, so no page opens.
        if ("1".equals(isad)) {
            showActivity(H5Activity.class);
        }

        initTopView();
        mElEmotion = (EmotionLayout) findViewById(R.id.elEmotion);

        // homeControl must exist before initMenu below, which calls homeControl.hintKbTwo.
        homeControl = new HomeControlNew(this);
        homeControl.setRecyclerView(mlistView);

        //聊天文本列表
        mAdapter = new ChattingListAdapter(this, mDatas);
        mlistView.setAdapter(mAdapter);
        homeControl.setView(mlistView, mAdapter, mDatas);

        //自定义菜单
        popMenuLayout = (PopMenuLayout) findViewById(R.id.popMenuLayout);

        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quanonor.CHANGE_STATUS");
        // On Android 13 and later the receiver is registered as not exported. On older versions a
        // sender must hold the given permission string for its broadcast to be delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter, "com.quanonor.permission.CHANGE_STATUS", null);
        }

        //震动设置
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // First toggle: ispublic is still false here, so this shows the menu and hides the input
        // bar.
        initMenu();

        // The image selector library draws its thumbnails through Glide with this loader.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //添加程序统计
        PushAgent.getInstance(mContext).onAppStart();

        //表情设置
        initEmotionKeyboard();
    }

    /**
     * Ties the emotion keyboard helper to the content root, the emoji button, the input field and
     * the emotion panel, so it can switch between the soft keyboard and the panel. The panel's add
     * and settings entries are hidden.
     */
    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToContent(mLlContent);//contentView根布局一般使用父布局也行，  bindToContent 是内容布局
        mEmotionKeyboard.bindToEmotionButton(view_chat_emoji);// 底部系统或自定义按钮
        mEmotionKeyboard.bindToEditText(view_chat_etmsg);
        mEmotionKeyboard.setEmotionLayout(mElEmotion);  // 要显示的表情布局
        mElEmotion.attachEditText(view_chat_etmsg);
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        mElEmotion.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // The emoji listener only logs the selected key.
                DebugLogs.e("Emoji==stickerPath==" + key);
            }

            @Override
            public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
                // A chosen sticker is only shown as a toast of its path and logged. Nothing is
                // sent.
                Toast.makeText(MainActivityNew.this.getApplicationContext(), stickerBitmapPath, Toast.LENGTH_SHORT).show();
                DebugLogs.e("Emoji===stickerPath==" + "categoryName==" + categoryName + "stickerName==" + stickerName);
                DebugLogs.e("Emoji=stickerBitmapPath" + stickerBitmapPath + "\n");
            }
        });
    }

    /**
     * Fills the header from stored strings: the notice text, the left label and icon, the centre
     * title and the background image. It also attaches the click and text listeners.
     */
    private void initTopView() {
        //自定义菜单
        txtLeft.setVisibility(View.VISIBLE);
        img_right1.setVisibility(View.VISIBLE);

        //滚动通知
        String public_msg = SPreTool.getInstance().getStringValue(mContext, "public_msg");
        mian_notice.setText(public_msg);

        SPreTool.getInstance().getStringValue(mContext, "default_home");
        String home_bg = SPreTool.getInstance().getStringValue(mContext, "home_bg");
        String home_icon_text = SPreTool.getInstance().getStringValue(mContext, "home_icon_text");
        String home_icon = SPreTool.getInstance().getStringValue(mContext, "home_icon");
        String chat_page_title = SPreTool.getInstance().getStringValue(mContext, "chat_page_title");

        txtLeft.setText(home_icon_text);
        txt_center.setText(chat_page_title);

        //设置背景
        if (null != home_bg) {
            Glide.with(getApplicationContext()).load(home_bg).fitCenter().into(iv_main_background);
        } else {
            iv_main_background.setImageResource(R.color.page_bg);
        }
        Glide.with(getApplicationContext()).load(home_icon).fitCenter().into(img_left);

        //图标、菜单 区域
        view_chat_emoji.setOnClickListener(this);
        view_chat_sent.setOnClickListener(this);
        view_chat_more.setOnClickListener(this);
        img_right1.setOnClickListener(this);
        public_menu_soft.setOnClickListener(this);
        // TextChange swaps the send button and the more button as the input changes.
        view_chat_etmsg.addTextChangedListener(new TextChange());
    }

    //初始化菜单布局参数
    private void initMenu() {
        if (ispublic == false) {
            view_bottom_chat.setVisibility(View.GONE);
            popMenuLayout.setVisibility(View.VISIBLE);
            public_menu_soft.setImageResource(R.drawable.icon_menu_top);
            ispublic = true;
            //消失键盘
            homeControl.hintKbTwo();
            mElEmotion.setVisibility(View.GONE);
        } else if (ispublic == true) {
            public_menu_soft.setImageResource(R.drawable.icon_menu_bottom);
            view_bottom_chat.setVisibility(View.VISIBLE);
            popMenuLayout.setVisibility(View.GONE);
            ispublic = false;
            //消失键盘
            homeControl.hintKbTwo();
            mElEmotion.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        //获取自定义菜单
        String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
        mainControl.getCustom_menu(wx_user_id, callback);

        //首次加载历史聊天记录
        homeControl.queryPage(0);
    }

    //读取网络菜单数据设置
    public void setDataJson(String stringdata, final String response) {
        popMenuLayout.setConfigJson(stringdata);

        popMenuLayout.setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(int level1Index, int level2Index,int level3Index) {
                //一级菜单
                SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
                // The captured response is parsed again with Gson on every menu click.
                MenuBean menuBean = new Gson().fromJson(response, MenuBean.class);
                MenuBean.DataBean dataBean = menuBean.getData();
                //一级菜单点击后http请求响应
                if (level1Index == Integer.valueOf(dataBean.getMenus().get(level1Index).getIndex()) && dataBean.getMenus().get(level1Index).isExpandable() == false) {
                    String type = dataBean.getMenus().get(level1Index).getType() + "";
                    String type_id = dataBean.getMenus().get(level1Index).getValue();

                } else if (dataBean.getMenus().get(level1Index).getChild().get(level2Index).getIndex().endsWith("" + level2Index)) {
                    //二级级联
                    String type = dataBean.getMenus().get(level1Index).getChild().get(level2Index).getType() + "";
                    String type_id = dataBean.getMenus().get(level1Index).getChild().get(level2Index).getValue();
                    DebugLogs.e("菜单参数==type==" + type + "type_id==" + type_id);

                } else if (level3Index == Integer.valueOf(dataBean.getMenus().get(level3Index).getIndex())) {
                    //三级级联
                    homeControl.setSaveType(Integer.valueOf(dataBean.getMenus().get(level1Index).getChild().get(level2Index).getType()),dataBean.getMenus().get(level1Index).getValue(), 1, 0);
                }

                //震动
                VibratorUtil.Vibrate(mContext, 200L);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.view_chat_emoji://表情
                // Toggles the emotion panel by its current visibility and lets the keyboard helper
                // show or hide it.
                if (mElEmotion.getVisibility() == View.VISIBLE) {
                    mElEmotion.setVisibility(View.GONE);
                    mEmotionKeyboard.hideEmotionLayout(true);
                } else {
                    mElEmotion.setVisibility(View.VISIBLE);
                    mEmotionKeyboard.showEmotionLayout();
                }
                break;
            case R.id.view_chat_sent://发送
                // The text is trimmed, so input of only spaces counts as empty and shows the toast
                // instead of sending.
                String strMsg = view_chat_etmsg.getText().toString().trim();
                if (strMsg.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入聊天内容！");
                } else {
                    String wx_user_id = SPreTool.getInstance().getStringValue(MainActivityNew.this, "wx_user_id");
                    // The text is kept in sentMsg and the field is left as it is. callbackFans
                    // shows and clears it only after the server responds.
                    sentMsg = strMsg;
                    mainControl.getFans_reply(wx_user_id, "1", strMsg, callbackFans);
                }
                break;
            case R.id.view_chat_more://more选择
                mLlMore.isShown();
                homeControl.Single(0);
                break;
            case R.id.public_menu_soft://软菜单
                // Same toggle as at startup: flips between menu mode and input mode.
                initMenu();
                break;
            case R.id.img_right1://右上角进入个人信息
                // The top-right icon opens the personal info screen.
                showActivity(PersonalnfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows send only when the field holds any character. Example: a single space shows send, but
     * tapping it then toasts, because onClick trims the text to empty.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads the field itself rather than s. The field's length is untrimmed, unlike the
            // check in onClick.
            boolean hasText = view_chat_etmsg.getText().length() > 0;

            if (hasText) {
                view_chat_sent.setVisibility(View.VISIBLE);
                view_chat_more.setVisibility(View.GONE);
            } else {
                view_chat_sent.setVisibility(View.GONE);
                view_chat_more.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /***************************接口全局回调********************************************/

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        // Takes the "data" field as a string and hands it, with the whole response, to
        // setDataJson. If "data" is missing, a JSONException is caught and printed, and the menu
        // stays unconfigured.
        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                DebugLogs.e("data==" + data);
                setDataJson(data, response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Shared by text sending in onClick and picture upload in onActivityResult, so both take the
     * same path after the server answers.
     */
    StringCallback callbackFans = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("粉丝回复错误：=" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("粉丝回复数据：=" + response);
            // An empty body only shows the failure toast. The input text and sentMsg stay as they
            // are for a retry.
            if (response.isEmpty()) {
                ToastUtils.showToast(mContext, "发送失败请重新发现!");
            } else {
                // The body runs on the UI thread because it changes views and the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //显示已发送的文本
                            String chat_etmsg = sentMsg;
                            // After a picture upload sentMsg is normally empty, so only the status
                            // handling below runs.
                            if (!chat_etmsg.isEmpty()) {
                                //消失键盘
                                homeControl.hintKbTwo();
                                mElEmotion.setVisibility(View.GONE);
                                mEmotionKeyboard.interceptBackPress();

                                JSONObject valueJson = new JSONObject();
                                valueJson.put("value", chat_etmsg);
                                //文本处理
                                homeControl.setSaveType(HomeControlNew.MESSAGE_TYPE_SENT_RIGHTTXT, valueJson.toString(), 1, 0);
                                //清空
                                view_chat_etmsg.setText("");
                                // Reset so that a later upload response does not echo this text
                                // again.
                                sentMsg = "";
                            }

                            // The local echo above happens before status is read, so the text is
                            // shown for status "0" as well.
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            String status = jsonObject.getString("status");
                            // On status "1", "data" is itself a JSON object string holding msg_id.
                            // That id is fetched with getRead_msg, and callbackMsg shows the
                            // result.
                            if ("1".equals(status)) {
                                String data = jsonObject.getString("data");
                                String msg_id = new JSONObject(data).getString("msg_id");

                                String wx_user_id = SPreTool.getInstance().getStringValue(MainActivityNew.this, "wx_user_id");
                                mainControl.getRead_msg(wx_user_id, msg_id, callbackMsg);
                            } else if ("0".equals(status)) {
                                //消失键盘
                                homeControl.hintKbTwo();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    /**
     * Receives the message fetched by msg_id after a send or after a broadcast.
     */
    StringCallback callbackMsg = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误菜单消息：=" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("菜单消息：=" + response);
            // A null or empty body shows a toast. Any other body is rendered on the UI thread.
            if (response == null || response.length() <= 0) {
                ToastUtils.showToast(mContext, "数据异常!");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMsgShow(response);
                    }
                });
            }
        }
    };

    /**
     * Turns one message response into a list item. Status and the "type" and "action" fields of
     * data are parsed with Integer.valueOf. Only JSONException is caught, so a non-numeric value
     * throws NumberFormatException out of this method.
     */
    public void getMsgShow(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            String data = jsonObject.getString("data");

            if (1 == Integer.valueOf(status)) {
                JSONObject jsonData = new JSONObject(data);
                int type = Integer.valueOf(jsonData.getString("type"));
                int action = Integer.valueOf(jsonData.getString("action"));

                //类型4且动作1时按类型7显示
                if (4 == type && 1 == action) {
                    // Example: type 4 with action 1 is added as MESSAGE_TYPE_RECV_RIGHTIMAGE. Type
                    // 3 with any action goes to the else branch as setSaveType(3, data, 1, 0).
                    homeControl.setSaveType(HomeControlNew.MESSAGE_TYPE_RECV_RIGHTIMAGE, data, 1, 0);
                } else {
                    homeControl.setSaveType(type, data, 1, 0);
                }
            } else if (Integer.valueOf(status) == 0) {
                ToastUtils.showToast(mContext, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***************************Activity回调处理********************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Every returned path is logged, though only the first one is uploaded.
            for (String path : pathList) {
                DebugLogs.d(path + "\n");
            }

            //上传图片
            String wx_user_id = SPreTool.getInstance().getStringValue(MainActivityNew.this, "wx_user_id");

            //图片对象和base64对象
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // decodeFile returns null for a file it cannot decode. The toast is shown and nothing
            // is uploaded.
            Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(0));
            if (bitmap == null) {
                ToastUtils.showToast(mContext, "图片无法读取");
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            byte[] imageBytes = stream.toByteArray();
            //图片转BASE64
            String file = new String(Base64Coder.encodeLines(imageBytes));
            mainControl.getFans_upload_pic(wx_user_id, file, callbackFans);
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("result");
            DebugLogs.e(path + "\n");
        }
    }

    // 加个广播  接受更改状态的广播
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the intent's "data" extra to uiHandler as message 0, so the parsing and list
            // changes run on the handler's thread, not in onReceive.
            if (intent.getAction().equals("com.quanonor.CHANGE_STATUS")) {
                Message msg = new Message();
                Bundle bundle = new Bundle();// 存放数据
                bundle.putString("data", intent.getStringExtra("data"));
                msg.setData(bundle);
                msg.what = 0; //消息(一个整型值)
                uiHandler.sendMessage(msg);
            }
        }
    };

    //监听消息
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 holds a JSON object that must carry msg_id, type, type_id, source and
            // msg_content. If any key is missing, getString throws, the exception is caught and
            // printed, and nothing is shown.
            switch (msg.what) {
                case 0:
                    String data = msg.getData().getString("data");
                    System.out.println("data==" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String msg_id = jsonObject.getString("msg_id");
                        String type = jsonObject.getString("type");
                        String type_id = jsonObject.getString("type_id");
                        String source = jsonObject.getString("source");         //消息来源
                        String msg_content = jsonObject.getString("msg_content");

                        // Source "2" carries the full message in msg_content, which is rendered
                        // directly. Any other source is fetched by msg_id through callbackMsg.
                        if ("2".equals(source)) {
                            getMsgShow(msg_content);
                        } else {
                            String wx_user_id = SPreTool.getInstance().getStringValue(MainActivityNew.this, "wx_user_id");
                            mainControl.getRead_msg(wx_user_id, msg_id, callbackMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /*******************************其他扩展*****************************************/

    @Override
    public void onStart() {
        super.onStart();
        // The shared app object is marked foreground from onStart until onStop.
        AppContext.getInstance().setIsForeground(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppContext.getInstance().setIsForeground(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back starts the home screen and finishes this activity. Returning true stops the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回桌面并关闭本页
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registration in initView, so each created activity registers and
        // unregisters its receiver once.
        unregisterReceiver(mReceiver);
    }
}
