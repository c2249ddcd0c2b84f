/*
 * Runs a chat-style home screen with a scrolling message list, a title popup, and a bottom area
 * that switches between a server-configured pop menu and a text/emoji input bar. initView wires
 * the views, creates the static homeControl, registers a receiver for "com.quanonor.CHANGE_STATUS"
 * and asks for a version check. initData then requests the menu, the first-login reply and the
 * logged-in sync, and a StringCallback field answers each request. Menu clicks, sent text,
 * uploaded pictures and pushed notices all end in getMsgShow or setMsgShowSys, which pass the
 * message to homeControl to add to the list. Shared state lives in SPreTool preferences under keys
 * such as "wx_user_id", in the ispublic flag for the bottom area and in sentMsg for echoing typed
 * text.
 */
package com.quanonor.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import co.lujun.popmenulayout.OnMenuClickListener;
import co.lujun.popmenulayout.PopMenuLayout;

import com.jalbevik.AppManager;
import com.jalbevik.api.AppConfig;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.Base64Coder;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.utils.VibratorUtil;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jalbevik.widget.HorizonScrollTextView;
import com.jalbevik.widget.titlepop.ActionItem;
import com.jalbevik.widget.titlepop.TitlePopup;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.adapter.MainAdapter;
import com.quanonor.bean.AppVersion;
import com.quanonor.bean.BackDataBean;
import com.quanonor.bean.MainBean;
import com.quanonor.bean.MenuBean;
import com.quanonor.ui.UserinfoActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.activity.scan.ScanActivity;
import com.quanonor.ui.activity.youzan.YouzanActivity;
import com.quanonor.util.DialogAppUpdate;
import com.quanonor.util.Userinfo;
import com.quanonor.widget.BindingDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.Utils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 微信服务号第一个界面适配
 **/
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,View.OnClickListener {

    /**
     * Set to this in initView; the callbacks use it as the Context for preference reads and
     * writes, so it must be assigned before any request is sent.
     */
    private Activity mActivity;

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    public static final int REQUEST_getVersion = 0;
    public static final int REQUEST_getCustom_menu = 1;
    public static final int REQUEST_getFirst_login_reply = 2;
    public static final int REQUEST_getLogged_sync = 3;
    public static final int REQUEST_getMessage = 4;
    public static final int REQUEST_getFans_upload_pic = 5;

    @Bind(R.id.txt_left)
    TextView txtLeft;

    @Bind(R.id.txt_center)
    TextView txt_center;

    @Bind(R.id.ll_img_right)
    LinearLayout img_right1;

    @Bind(R.id.main_shop)
    LinearLayout main_shop;

    @Bind(R.id.img_left)
    ImageView img_left;

    @Bind(R.id.ll_mian_notice)
    LinearLayout ll_mian_notice;

    @Bind(R.id.base_noticetip)
    LinearLayout base_noticetip;

    @Bind(R.id.noticetip_img)
    ImageView noticetip_img;

    @Bind(R.id.noticetip_text)
    TextView noticetip_text;

    @Bind(R.id.public_menu_soft)
    ImageView public_menu_soft;

    @Bind(R.id.msg_loding)
    LinearLayout msg_loding;

    @Bind(R.id.iv_main_background)
    ImageView iv_main_background;

    /**
     * 文字滚动显示
     */
    @Bind(R.id.mMarqueeView)
    MarqueeView mMarqueeView;
    @Bind(R.id.mHMarqueeView)
    HorizonScrollTextView mHMarqueeView;

    /**
     * 表情管理器
     */
    EmotionKeyboard mEmotionKeyboard;

    //底部输入框相关控件
    @Bind(R.id.view_bottom_chat)
    LinearLayout view_bottom_chat;

    @Bind(R.id.view_chat_emoji)
    ImageView view_chat_emoji;

    @Bind(R.id.view_chat_etmsg)
    EditText view_chat_etmsg;
    @Bind(R.id.view_chat_sent)
    Button view_chat_sent;
    @Bind(R.id.view_chat_more)
    ImageView view_chat_more;

    @Bind(R.id.llContent)
    LinearLayout mLlContent;

    @Bind(R.id.llMore)
    LinearLayout mLlMore;

    /**
     * Found with findViewById in initView rather than bound; it must be set before initMenu and
     * initEmotionKeyboard run, because both touch it.
     */
    EmotionLayout mElEmotion;

    /**
     * 推送声明
     */
    private PushAgent mPushAgent;
    // 列表对象数据
    private List<MainBean> mDatas = new ArrayList<>();
    MainAdapter mAdapter;
    XRecyclerView mRecyclerView;
    PopMenuLayout popMenuLayout;
    /**
    异常时候需要提醒使用
     **/
    Vibrator vibrator;

    /**
     * Static handle assigned first in initView; showSoftInputFromWindow is called with it and
     * callbackData writes preferences through it, so both need initView to have run.
     */
    public static MainActivity activity = null;
    // 获取屏幕宽度
    private  int screenWidth;
    //获取屏幕高度
    private int screenHeight ;
    //阀值
    private int threshold;

    /**
     * Tracks which bottom area is showing: true when popMenuLayout is visible, false when the chat
     * input bar is. It starts false, so the first initMenu call from initView shows the menu and
     * sets it to true.
     */
    private boolean ispublic = false;

    /**
     * 创建顶部弹窗
     */
    private TitlePopup titlePopup;

    BindingDialog binding;

    /**
     * 整个页面控制业务管理类
     */
    public static HomeControl homeControl;

    /**
     * Set true only after registerReceiver succeeds, so onDestroy unregisters only a receiver that
     * was registered. Resetting it there stops a second unregister.
     */
    boolean flag = false;

    /** 已发送、待回复后显示的文本 */
    String sentMsg = "";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The static and instance self-references are set before anything else, because code
        // reached later (callbacks, showSoftInputFromWindow) reads them.
        activity = this;
        mActivity = this;
        binding = new BindingDialog(this);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // 添加Activity到堆栈
        AppManager.getInstance().addActivity(this);

        // Launch extras and stored settings choose whether an H5Activity opens on top at once.
        // Example: ad "1" with url set opens that url, passing the stored default_home as
        // default_type. Otherwise default_home "2" with a non-null custom_url opens custom_url. In
        // both branches the menu and sync requests go out first, so their results are ready when
        // the user comes back.
        String isad = this.getIntent().getStringExtra("ad");
        String url = this.getIntent().getStringExtra("url");
        String default_home =  SPreTool.getInstance().getStringValue(mContext, "default_home");
        String custom_url =  SPreTool.getInstance().getStringValue(mContext, "custom_url");

        String wx_user_id =  SPreTool.getInstance().getStringValue(activity, "wx_user_id");

        if ("1".equals(isad)&&url!=null){

            //获取菜单
            mainControl.getCustom_menu(wx_user_id, callback);
            //获取用户信息
            mainControl.getLogged_sync(wx_user_id, callbackData);

            Intent intent = new Intent();
            intent.setClass(mContext, H5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("default_type", default_home);
            startActivity(intent);

        }else if ("2".equals(default_home)&&custom_url!=null) {
            //获取菜单
            mainControl.getCustom_menu(wx_user_id, callback);
            //获取用户信息
            mainControl.getLogged_sync(wx_user_id, callbackData);

            Intent intent = new Intent();
            intent.setClass(mContext, H5Activity.class);
            intent.putExtra("default_type", default_home);
            intent.putExtra("url", custom_url);
            startActivity(intent);

        }
        // 申请扫描的时候权限问题
        requestCodeQRCodePermissions();

        initTopView();

        mRecyclerView = (XRecyclerView) findViewById(R.id.booking_recly_view);
        mElEmotion = (EmotionLayout) findViewById(R.id.elEmotion);
        XRecyclerViewHelper.init().setLinearLayoutV(this,mRecyclerView,1);

        //整个页面控制业务管理类
        homeControl = new HomeControl(this);
        homeControl.setRecyclerView(mRecyclerView);
        mAdapter = new MainAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        homeControl.setView(mRecyclerView,mAdapter,mDatas);

        //最底部的菜单View
        popMenuLayout = (PopMenuLayout) findViewById(R.id.popMenuLayout);

        // Set before registering so that onDestroy knows to unregister this receiver.
        flag = true;
        // 注册自定义动态广播消息.
        IntentFilter filter_dynamic = new IntentFilter();
        filter_dynamic.addAction("com.quanonor.CHANGE_STATUS");
        // Passing a permission string to registerReceiver means Android delivers the broadcast
        // only from senders that hold "com.quanonor.permission.CHANGE_STATUS".
        registerReceiver(mReceiver,filter_dynamic, "com.quanonor.permission.CHANGE_STATUS", null);

        //异常提示
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Runs after popMenuLayout, homeControl and mElEmotion are all set. With ispublic still
        // false, it shows the pop menu and hides the chat bar.
        initMenu();

       //图片选择器初始化
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        PushAgent.getInstance(mContext).onAppStart();

        // Needs mElEmotion and the bound input views, which are all ready by this point.
        initEmotionKeyboard();

        Userinfo Userinfo = new Userinfo(mContext);

        //设置页面样式 进入页面加载版本管理
        mainControl.getVersion(Userinfo.getUserId(),Userinfo.getShop_id(), callbackVersion);

        // The left title text closes this activity directly.
        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.finish();
            }
        });
    }

    /**
     * 加载到前台接收广播消息
     **/
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent.getAction().equals("com.quanonor.CHANGE_STATUS")){
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("data", intent.getStringExtra("data"));
                bundle.putString("content", intent.getStringExtra("content"));
                message.setData(bundle);
                message.what = 0;
                if (true != AppContext.isNotice) {
                    uiHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, which here is the
     * thread building the activity, so handleMessage runs there.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String data = msg.getData().getString("data");
                    String content = msg.getData().getString("content");
                    System.out.println("MyPushIntentdata=main=" + data);
                    System.out.println("MyPushIntentdata=main_content=" + content);
                    try {
                        // The push payload must hold string keys msg_id, type, action and source.
                        // A missing key makes getString throw, and the catch drops the whole
                        // notice. type and action must be decimal strings for Integer.valueOf.
                        JSONObject jsonObject = new JSONObject(data);
                        String msg_id = jsonObject.getString("msg_id");  //消息id
                        String type = jsonObject.getString("type");   //消息类型
                        String action = jsonObject.getString("action");  //消息行为
                        String source = jsonObject.getString("source");  //消息来源
                        AppConfig.source = source;
                        // Source "2" carries its text inline. Example:
                        // {"type":"6","action":"2","source":"2","value":"hi"} wraps "hi" as
                        // {"value":"hi"} and calls setMsgShowSys(6, 2, ...), which takes the H5
                        // branch. Sources "1" and "3" fetch the full message by msg_id, and
                        // callbackMsg handles the reply.
                        if ("2".equals(source)){
                            String value = jsonObject.getString("value");
                            DebugLogs.e("value==" + value);
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("value", value); //内容
                            setMsgShowSys(Integer.valueOf(type), Integer.valueOf(action), jsonObj.toString());
                        }else if ("1".equals(source)||"3".equals(source)){
                            // 获取消息内容
                            AppConfig.source = source;
                            String wx_user_id =  SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
                            mainControl.getRead_msg(wx_user_id, msg_id, callbackMsg);
                        }
                        // Set only after the payload parsed without a JSONException, whatever the
                        // source was.
                        AppContext.istrue = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //*******************表情**********************//

    /**
     * 表情键盘初始化
     */
    private void initEmotionKeyboard() {

        /**绑定控件**/
        mEmotionKeyboard = EmotionKeyboard.with(MainActivity.this);
        // The keyboard helper is bound to the content area, the input field and the emoji panel so
        // it can swap the soft keyboard and the panel in the same space.
        mEmotionKeyboard.bindToContent(mLlContent);
        mEmotionKeyboard.bindToEditText(view_chat_etmsg);
        mEmotionKeyboard.setEmotionLayout(mElEmotion);

        /**选表情点击**/
        mElEmotion.attachEditText(view_chat_etmsg);
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        mElEmotion.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                DebugLogs.e("Emoji==stickerPath==" + key);
            }

            @Override
            public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
                String stickerPath = stickerBitmapPath;
                Toast.makeText(MainActivity.this.getApplicationContext(), stickerPath, Toast.LENGTH_SHORT).show();
                DebugLogs.e("Emoji===stickerPath==categoryName==" + categoryName + "stickerName==" + stickerName);
                DebugLogs.e("Emoji=stickerBitmapPath" + stickerBitmapPath + "\n");

            }
        });
    }

    private void initTopView() {

        // The left text is shown and the right popup anchor hidden. The anchor still gets a click
        // listener, and onClick opens titlePopup from it when it is visible.
        txtLeft.setVisibility(View.VISIBLE);
        img_right1.setVisibility(View.GONE);
        main_shop.setOnClickListener(this);

        // Each of these views routes to onClick, which tells them apart by view id.
        view_chat_emoji.setOnClickListener(this);
        view_chat_sent.setOnClickListener(this);
        view_chat_more.setOnClickListener(this);
        img_right1.setOnClickListener(this);
        public_menu_soft.setOnClickListener(this);

        // Switches between the send button and the more button as the input becomes empty or
        // non-empty.
        view_chat_etmsg.addTextChangedListener(new TextChange());

        // Created before initWeChatMenu, which adds its items.
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //给标题栏弹窗添加子类
        initWeChatMenu();
    }

    private void initWeChatMenu() {

        // The item positions follow the addAction order: 0 is scan and 1 is user center.
        // Reordering these calls means the switch in onItemClick must change to match.
        titlePopup.addAction(new ActionItem(this, "扫一扫", R.drawable.ic_scan));
        titlePopup.addAction(new ActionItem(this, "用户中心", R.drawable.ic_xq));
        //设置监听
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0:
                        showActivity(ScanActivity.class);
                        break;
                    case 1:
                        showActivity(UserinfoActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * 菜单点击监听
     **/
    private void initMenu() {
        //底部默认是菜单
        if (!ispublic) {
            view_bottom_chat.setVisibility(View.GONE);
            popMenuLayout.setVisibility(View.VISIBLE);
            public_menu_soft.setImageResource(R.drawable.icon_menu_top);
            ispublic = true;
            homeControl.hintKbTwo();
            mElEmotion.setVisibility(View.GONE);
        } else if (true == ispublic) {
            public_menu_soft.setImageResource(R.drawable.icon_menu_bottom);
            view_bottom_chat.setVisibility(View.VISIBLE);
            view_bottom_chat.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
            popMenuLayout.setVisibility(View.GONE);
            ispublic = false;
            homeControl.hintKbTwo();
            mElEmotion.setVisibility(View.GONE);
        }
    }

    /**
     * onRestart calls this again, so each return from the background sets the focus listener again
     * and sends the menu, list, first-reply and sync requests again.
     */
    @Override
    public void initData() {

        /**
        输入框获取焦点问题
         **/
        view_chat_etmsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the emoji panel is closed first and then the soft keyboard is forced
                // on, so the two never show together.
                if (hasFocus) {
                    if (mElEmotion.getVisibility() == View.VISIBLE) {
                        mElEmotion.setVisibility(View.GONE);
                        homeControl.hintKbTwo();
                    }
                    showSoftInputFromWindow(MainActivity.activity, view_chat_etmsg);
                } else {
                    homeControl.hintKbTwo();
                }
            }
        });

        String wx_user_id =  SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
        //获取菜单
        mainControl.getCustom_menu(wx_user_id, callback);
        //获取默认的数据
        homeControl.querydata();
        homeControl.hintKbTwo();

        Userinfo Userinfo = new Userinfo(mContext);

        // The first-login reply is asked for until the "firstMsg" preference reads "1".
        // callbackFirst writes that value on any response, so the request stops once one reply has
        // come back.
        String firstMsg = SPreTool.getInstance().getStringValue(mActivity, "firstMsg");
        if (firstMsg == null || !"1".equals(firstMsg)) {
            mainControl.getFirst_login_reply(Userinfo.getUserId(), callbackFirst);
        }
        //获取用户信息
        mainControl.getLogged_sync(wx_user_id, callbackData);
    }

    /**
     * Makes the field focusable in both modes, requests focus, and sets the window's soft input
     * state to always visible so the keyboard opens.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 设置页面样式
     */
    public void setDataJson(String stringdata, final String response) {

        popMenuLayout.setConfigJson(stringdata);
        popMenuLayout.setOnMenuClickListener(new OnMenuClickListener() {

            @Override
            public void onMenuClick(int level1Index, int level2Index, int level3Index) {

                String wx_user_id = SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
                DebugLogs.e("response===" + response);

                MenuBean menuBean = new Gson().fromJson(response, MenuBean.class);
                String version_id = menuBean.getData().getVersion_id();
                MenuBean.DataBean bean = menuBean.getData();

                // Shows the loading view; callbackMsg hides it on both success and error.
                msg_loding.setVisibility(View.VISIBLE);

                System.out.println("ClickMenu:level2Index=a= " + level1Index);
                System.out.println("ClickMenu:level2Index=b= " + level2Index);

                // Takes the last character of the child's index string. Example: index "12" gives
                // "2", which is then compared with level2Index. This holds only while child
                // positions stay single digits.
                String level2LastDigit = "";
                // A negative level2Index means the click was not on a submenu item, so no child is
                // looked up.
                if (level2Index >= 0) {

                    System.out.println("ClickMenu:level2Index=c== " + bean.getMenus().get(level1Index).getChild().get(level2Index).getIndex());
                    String leve2 = bean.getMenus().get(level1Index).getChild().get(level2Index).getIndex();

                    if (leve2.length() > 0) {
                        level2LastDigit = leve2.substring(leve2.length() - 1, leve2.length());
                    }
                }

                /**一级标题判断被选中**/
                if (level1Index == Integer.valueOf(bean.getMenus().get(level1Index).getIndex()).intValue() && !bean.getMenus().get(level1Index).isExpandable()) {
                    String type = "" + bean.getMenus().get(level1Index).getType();
                    String type_id = bean.getMenus().get(level1Index).getValue();
                    String text = "" + bean.getMenus().get(level1Index).getText();
                    mainControl.getMessage(wx_user_id, type, type_id, version_id, text, callbackMsg);
                    /**二级标题判断被选中**/
                } else if (level2Index == Integer.valueOf(level2LastDigit).intValue()) {
                    String type = "" + bean.getMenus().get(level1Index).getChild().get(level2Index).getType();
                    String type_id = bean.getMenus().get(level1Index).getChild().get(level2Index).getValue();
                    String text = bean.getMenus().get(level1Index).getChild().get(level2Index).getText();
                    DebugLogs.e("菜单参数==type==" + type + "type_id==" + type_id);
                    mainControl.getMessage(wx_user_id, type, type_id, version_id, text, callbackMsg);
                    //三级标题点击后发送问题，两种情况，一种有子级，一种没有子级
                }  else if (level3Index == Integer.valueOf(bean.getMenus().get(level3Index).getIndex()).intValue()) {
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler for all views registered in initTopView; a view with no matching case does
        // nothing.
        switch (view.getId()) {
            case R.id.view_chat_emoji:
                //表情键盘切换
                if (mElEmotion.getVisibility() == View.VISIBLE) {
                    mElEmotion.setVisibility(View.GONE);
                    homeControl.hintKbTwo();
                } else {
                    mElEmotion.setVisibility(View.VISIBLE);
                    mEmotionKeyboard.showEmotionLayout();
                    homeControl.hintKbTwo();
                }
                break;
            case R.id.view_chat_sent:
                /**发送粉丝消息**/
                String strMsg = view_chat_etmsg.getText().toString().trim();
                if (strMsg.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入聊天内容！");
                    return;
                }
                String wx_user_id = SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
                sentMsg = strMsg;
                mainControl.getFans_reply(wx_user_id, "1", strMsg, callbackFans);
                break;
            case R.id.view_chat_more:
                /**图片发送**/
                mLlMore.isShown();
                homeControl.Single(0);
                break;
            // The toggle icon flips between the menu and the chat bar through initMenu.
            case R.id.public_menu_soft:
                initMenu();  // Menu Click
                break;
            case R.id.ll_img_right:
                titlePopup.show(view);
                break;
        }}

    /*****************接口回调************************/

    /**
     * 获取菜单
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            try {
                if ("1".equals(AppJson.getCode(response))) {
                    String data = new JSONObject(response).getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    DebugLogs.e("data==" + data);
                    String shop_domain = dataObject.getString("shop_domain");
                    dataObject.getString("public_msg_enable");
                    dataObject.getString("public_msg");
                    public_menu_soft.setVisibility(View.VISIBLE);
                    SPreTool.getInstance().putValue(MainActivity.this, "shop_domain", shop_domain);
                    setDataJson(data, response);
                } else if ("0".equals(AppJson.getCode(response))) {
                    public_menu_soft.setImageResource(R.drawable.icon_menu_bottom);
                    view_bottom_chat.setVisibility(View.VISIBLE);
                    popMenuLayout.setVisibility(View.GONE);
                    ispublic = false;
                    homeControl.hintKbTwo();
                    mElEmotion.setVisibility(View.GONE);
                } else if (-1 == Integer.valueOf(AppJson.getCode(response)).intValue()) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    exitlogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Used for both text replies and picture uploads. A non-empty reply first echoes any pending
     * sentMsg as a sent bubble and clears the field. After that, status "1" fetches the answer by
     * msg_id, status "0" only hides the keyboard, and code -1 logs out. The echo comes before the
     * status check, so the bubble is shown even when status is "0".
     */
    StringCallback callbackFans = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("粉丝回复错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("粉丝回复数据：=" + response);
            if (response.isEmpty()){
                ToastUtils.showToast(mContext, "发送失败请重新发现!");
            }else {
                try {
                    String smsg = sentMsg;
                    if (!smsg.isEmpty()) {
                        JSONObject sentJson = new JSONObject();
                        sentJson.put("value", smsg); // 内容
                        homeControl.setSaveType(HomeControl.MESSAGE_TYPE_SENT_RIGHTTXT, sentJson.toString(), 1, 0, "");
                        view_chat_etmsg.setText("");
                        sentMsg = "";
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg"); //消息
                    String status = jsonObject.getString("status"); //代表
                    if ("1".equals(status)){
                        String data = jsonObject.getString("data");
                        JSONObject Jdata = new JSONObject(data);
                        String msg_id = Jdata.getString("msg_id");
                        String wx_user_id = SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
                        msg_loding.setVisibility(View.VISIBLE);
                        mainControl.getRead_msg(wx_user_id, msg_id, callbackMsg);
                    }else if ("0".equals(status)){
                        homeControl.hintKbTwo();
                    }else if (-1==Integer.valueOf(AppJson.getCode(response)).intValue()) {
                        ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        exitlogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The body runs on the UI thread because it changes views. On code "1" it reads the nested
     * last_data, stores display settings through Userinfo.setShowData, and saves many preference
     * keys. It then applies store icon visibility, the bind dialog, the title, the background and
     * push tags.
     */
    StringCallback callbackData = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("----->" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("--version--response->" + response);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response != null) {
                        try {
                            if ("1".equals(AppJson.getCode(response))) {
                                Gson gson = new Gson();
                                BackDataBean bean = gson.fromJson(response, BackDataBean.class);
                                String default_home = bean.getData().getLast_data().getDefault_home();
                                String custom_url = bean.getData().getLast_data().getCustom_url();
                                String home_icon_text = bean.getData().getLast_data().getHome_icon_text();
                                String home_icon = bean.getData().getLast_data().getHome_icon();
                                String store_icon_text = bean.getData().getLast_data().getStore_icon_text();
                                String store_icon = bean.getData().getLast_data().getStore_icon();
                                String public_msg = bean.getData().getLast_data().getPublic_msg();
                                String public_msg_enable = bean.getData().getLast_data().getPublic_msg_enable();
                                String chat_avatar = bean.getData().getLast_data().getChat_avatar();
                                String home_bg = bean.getData().getLast_data().getHome_bg();
                                String download_bg = bean.getData().getLast_data().getDownload_bg();
                                String download_tips = bean.getData().getLast_data().getDownload_tips();
                                String chat_page_title = bean.getData().getLast_data().getChat_page_title();
                                String store_icon_link = bean.getData().getLast_data().getStore_icon_link();
                                String Avatar = bean.getData().getLast_data().getAvatar();
                                /**
                                默认是0,0就正常不处理,1就要调用分享出来
                                也就是显示微信分享的页面操作
                                 **/
                                String need_bind_wechat = bean.getData().getLast_data().getNeed_bind_wechat();
                                String user_tags = bean.getData().getLast_data().getUser_tags();
                                String store_icon_show =  bean.getData().getLast_data().getStore_icon_show();
                                String is_bind_store_init =  bean.getData().getLast_data().getUser_info().getIs_bind_store_init(); //代表是否已绑定"店铺"

                                String office_account_banned = bean.getData().getLast_data().getShop_info().getOffice_account_banned();// 屏蔽(0正常1屏蔽)
                                String office_link =  bean.getData().getLast_data().getOffice_account_banned_share().getLink();
                                String office_title =  bean.getData().getLast_data().getOffice_account_banned_share().getTitle();
                                String office_description =  bean.getData().getLast_data().getOffice_account_banned_share().getDescription();
                                String office_image =  bean.getData().getLast_data().getOffice_account_banned_share().getImage();

                                Userinfo.setShowData(MainActivity.this, custom_url, default_home, public_msg, home_icon_text, home_icon, chat_page_title, home_bg, public_msg_enable, store_icon_link, store_icon_text, store_icon);
                                SPreTool.getInstance().putValue(MainActivity.activity, "public_account_avatar", chat_avatar);
                                SPreTool.getInstance().putValue(mContext, "headimgurl", bean.getData().getLast_data().getHeadimgurl());
                                SPreTool.getInstance().putValue(MainActivity.activity, "is_bind_store_init",is_bind_store_init);
                                SPreTool.getInstance().putValue(mContext, "docking_type",bean.getData().getLast_data().getShop_info().getDocking_type());   //对接外部店铺类型  对接有赞店和外部店处理
                                SPreTool.getInstance().putValue(MainActivity.activity, "docking_shop_url",bean.getData().getLast_data().getShop_info().getDocking_shop_url()); //对接外部店铺URL
                                SPreTool.getInstance().putValue(MainActivity.activity, "mobile_exist",bean.getData().getLast_data().getUser_info().getMobile_exist());  //mobile_exist是否绑定手机号
                                // Writes the docking shop URL under "shop_domain", replacing the
                                // value that the menu callback stored. Whichever of the two
                                // replies lands last sets this key.
                                SPreTool.getInstance().putValue(MainActivity.activity, "shop_domain", bean.getData().getLast_data().getShop_info().getDocking_shop_url());  // 对接外部链接

                                SPreTool.getInstance().putValue(MainActivity.activity, "office_account_banned", office_account_banned);
                                SPreTool.getInstance().putValue(MainActivity.activity, "office_link", office_link);
                                SPreTool.getInstance().putValue(MainActivity.activity, "office_title", office_title);
                                SPreTool.getInstance().putValue(MainActivity.activity, "office_description", office_description);
                                SPreTool.getInstance().putValue(MainActivity.activity, "office_image", office_image);

                                /**隐藏显示菜单的功能**/
                                if ("0".equals(store_icon_show)){
                                    main_shop.setVisibility(View.GONE);
                                }else if ("1".equals(store_icon_show)){
                                    main_shop.setVisibility(View.VISIBLE);
                                }

                                /**  微信授权 **/
                                if ("1".equals(need_bind_wechat)) {
                                    String title = bean.getData().getLast_data().getShare_info().getTitle();
                                    String description = bean.getData().getLast_data().getShare_info().getDescription();
                                    String link = bean.getData().getLast_data().getShare_info().getLink();
                                    String image = bean.getData().getLast_data().getShare_info().getImage();

                                    binding.showAlert(title, description, link, image);

                                }
                                txt_center.setText(chat_page_title);
                                // A null home_bg falls back to the page_bg color; otherwise Glide
                                // loads the image, scaled with fitCenter.
                                if (home_bg != null) {
                                    Glide.with(getApplicationContext()).load(home_bg).fitCenter().into(iv_main_background);
                                } else {
                                    iv_main_background.setImageResource(R.color.page_bg);
                                }

                                Glide.with(getApplicationContext()).load(store_icon).fitCenter().into(img_left);

                                // 当前用户标识友盟

                                if (user_tags != null) {
                                    String[] id = user_tags.split(",");
                                    for (int i = 0; i < id.length; i++) {
                                        System.out.print(id[i] + "\t");

                                        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                                                                           @Override
                                                                           public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                                                                               DebugLogs.e("umeng==isSuccessTag=" + isSuccess + "==message==" + result);
                                                                           }
                                                                       }
                                                , id[i]);
                                    }
                                }

                            } else if ("0".equals(AppJson.getCode(response))) {
                                DebugLogs.e("callbackData=" + AppJson.getMsg(response));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * 菜单请求详情
     */
    StringCallback callbackMsg = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            msg_loding.setVisibility(View.GONE);
            DebugLogs.e("错误菜单消息：=" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("菜单消息：=" + response);

            if (response != null && response.length() > 0) {
                msg_loding.setVisibility(View.GONE);
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        getMsgShow(response);
                    }
                });
            } else {
                msg_loding.setVisibility(View.GONE);
                ToastUtils.showToast(mContext, "数据异常!");
            }
        }
    };


    /**
     * Status "1" hands the version code as an int, plus the URL, name and notes, to
     * DialogAppUpdate.doUpdate. Status "0" toasts the message. A malformed body or a non-numeric
     * version_code is caught and only printed.
     */
    StringCallback callbackVersion = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("----->" + e);
        }

        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("--version--response->" + response);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        try {
                            Gson gson = new Gson();
                            AppVersion bean = gson.fromJson(response, AppVersion.class);
                            if ("1".equals(bean.getStatus())) {
                                DialogAppUpdate dialogAppUpdate = new DialogAppUpdate(MainActivity.this);
                                dialogAppUpdate.doUpdate(Integer.valueOf(bean.getData().getVersion_code()),
                                        bean.getData().getDownload_url(),
                                        bean.getData().getVersion_name(),
                                        bean.getData().getContent());
                            } else if ("0".equals(bean.getStatus())) {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**请求数据成功：
    用户进入微信公共号后系统自动发送的消息
    **/
    StringCallback callbackFirst = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            msg_loding.setVisibility(View.GONE);
            DebugLogs.e("错误菜单消息：=" + e);
        }
        @Override
        public void onResponse(final String response, int id) {
            DebugLogs.e("菜单消息：=" + response);
            SPreTool.getInstance().putValue(mActivity, "firstMsg", "1");
            if (response != null && response.length() > 0) {
                msg_loding.setVisibility(View.GONE);
                MainActivity.this.runOnUiThread(new Runnable() {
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
     * 处理消息推送相关
     **/
    public void getMsgShow(final String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("msg");
            String status = jsonObject.getString("status");
            String data = jsonObject.getString("data");

            if (1 == Integer.valueOf(status).intValue()) {

                JSONObject Jdata = new JSONObject(data);
                if (Jdata != null) {
                    int type = Integer.valueOf(Jdata.getString("type")).intValue();
                    int action = Integer.valueOf(Jdata.getString("action")).intValue();
                    setMsgShowSys(type, action, data);
                }
            } else if (Integer.valueOf(status).intValue() == 0) {
                DebugLogs.d("菜单消息：=错误=" + msg);
                ToastUtils.showToast(mContext, msg);
            } else if (-1 == Integer.valueOf(AppJson.getCode(response)).intValue()) {
                ToastUtils.showToast(mContext, AppJson.getMsg(response));
                exitlogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息显示（系统消息）
     */
    public void setMsgShowSys(int type, int action, String data) {

        if (4 == type && 1 == action) {   //系统消息立即发送
            VibratorUtil.Vibrate(mContext, 200L);
            homeControl.setSaveType(HomeControl.MESSAGE_TYPE_RECV_RIGHTIMAGE, data, 1, 0, "");
        } else if (6 == type && 2 == action) { //文字图片标题 LabelType
            homeControl.setSaveType(HomeControl.MESSAGE_TYPE_RECV_H5, data, 1, 0, "");
        } else {
            homeControl.setSaveType(type, data, 1, 0, ""); // 文字图片标题 LabelType
            VibratorUtil.Vibrate(mContext, 200L);
        }
    }

    /**
     * 返回回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 handles the multi-image picker result. Only the first path is decoded,
        // compressed to JPEG at quality 60, Base64-encoded and uploaded, and callbackFans handles
        // the reply. A file that will not decode shows a toast and nothing is sent.
        if (requestCode == 0) {
            //开源多图选择回调
            if (resultCode == RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                for (String path : pathList) {
                    DebugLogs.d( path + "\n");
                }
                String wx_user_id =  SPreTool.getInstance().getStringValue(mActivity, "wx_user_id");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bit = BitmapFactory.decodeFile(pathList.get(0));
                if (bit == null) {
                    ToastUtils.showToast(mContext, "图片无法读取");
                    return;
                }
                bit.compress(Bitmap.CompressFormat.JPEG, 60, baos);//JPEG 压缩质量 60
                byte[] bytes = baos.toByteArray();
                String file = new String(Base64Coder.encodeLines(bytes));
                mainControl.getFans_upload_pic(wx_user_id, file, callbackFans);
            }
        } else if (requestCode == 1) {
            //开源的拍照后裁剪回调
            if (resultCode == RESULT_OK && data != null) {
                String path = data.getStringExtra("result");
                DebugLogs.e( path + "\n");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The permission check runs on every start. The foreground flag and the marquee are turned
        // on here and turned off again in onStop.
        requestCodeQRCodePermissions();
        AppContext.getInstance().setIsForeground(true);
        //开启文字滚动
        mMarqueeView.startFlipping();
    }
    /**
     * 程序重启的时候运行，将会在onStart()之前；
     **/
    @Override
    protected void onRestart() {
        // Android calls this before onStart when the activity comes back from stopped, so the home
        // data reloads before it becomes visible.
        super.onRestart();
        // 重新刷新首页
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 应用退到后台
        AppContext.getInstance().setIsForeground(false);
        //停止文字滚动
        mMarqueeView.stopFlipping();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity and consumes the event; every other key goes to the
        // superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if initView registered the receiver, and clears the flag so this runs
        // once.
        if (flag) {
            flag = false;
            unregisterReceiver(mReceiver);
        }
    }

    // 接管默认的权限申请返回值。
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and
        // runs any @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 微信扫码权限申请。
     **/
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * 微信扫码权限申请被拒绝。
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * 申请扫描的时候权限问题
     *
     * AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS) 标明后续会处理1号回调事件。
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // Asks for camera and storage together, and only when either one is missing; granted
        // devices skip the prompt.
        String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * 向左或者右边滑动的view
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the swipe-out animation so that the activity
        // underneath is visible while this one slides away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /***
     * 退出登录
     */
    public void exitlogin() {
        // Finishes this screen, clears the stored user and all saved messages, opens
        // LoginActivity, and finishes any LoginActivity that the static reference still points to.
        this.finish();
        // 退出登录状态
        Userinfo.setCleanUserBean(this); // else the launcher reopens home for the refused user
        com.quanonor.dbmanager.MsgManager.deleteALL();
        showActivity(LoginActivity.class);
        if (LoginActivity.activity != null) {
            LoginActivity.activity.finish();
        }
    }


    /**
     * Reads the field's current text rather than the changed range. A non-empty field shows send
     * and hides more; an empty one does the reverse.
     */
    class TextChange implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(final CharSequence text, int start, int before,int count) {
            boolean hasText = MainActivity.this.view_chat_etmsg.getText().length() > 0;
            if (hasText) {
                view_chat_sent.setVisibility(View.VISIBLE);
                view_chat_more.setVisibility(View.GONE);
            } else {
                view_chat_sent.setVisibility(View.GONE);
                view_chat_more.setVisibility(View.VISIBLE);
            }
        }
    }


    //***********************************有赞商城*****************************************//

    /**
     * 跳转有赞店铺页面
     **/
    private void gotoActivity(String url) {
        // Opens YouzanActivity on the given url.
        Intent intent = new Intent(this, YouzanActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 页面判断内部url
     **/
    public void gotoShopActivity(Activity mActivity, String h5Url) {

        // Compares the url's host with the stored docking_shop_url. Docking type "2" with a
        // matching host opens YouzanActivity. Every other case, including type "1" with a match,
        // opens H5Activity with default_type "1". A malformed url only prints its stack trace and
        // opens nothing.
        Intent intent = new Intent();
        String docking_shop_url =  SPreTool.getInstance().getStringValue(mActivity, "docking_shop_url");
        String docking_type =  SPreTool.getInstance().getStringValue(mActivity, "docking_type");
        try {
            URL url = new URL(h5Url);

            if ("1".equals(docking_type) && docking_shop_url.equals(url.getHost())){
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type","1");
                intent.putExtra("url",h5Url);
                startActivity(intent);
            }else if ("2".equals(docking_type) && docking_shop_url.equals(url.getHost())){
                intent.setClass(mContext, YouzanActivity.class);
                intent.putExtra("url",h5Url);
                startActivity(intent);
            }else {
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type","1");
                intent.putExtra("url",h5Url);
                startActivity(intent);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
