/*
 * Shows a web page whose address comes from the launching Intent's "url" extra. It sets the
 * WebView up for scripts, zoom, DOM storage and geolocation, then decides how to load the page.
 * For addresses on the stored shop domain it first runs a server exchange through mainControl:
 * either the store-init check or the shop login. Then setJump loads the address with the returned
 * data appended; other addresses load directly. Values in SPreTool preferences (wx_user_id,
 * shop_id, shop_data, mallFragment, usserstauts and others) decide which path runs and where back
 * navigation leads. File uploads asked for by the page go through a system chooser and come back
 * in onActivityResult.
 */
package com.quanonor.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.widget.HProgressBarLoading;
import com.jalbevik.widget.titlepop.ActionItem;
import com.jalbevik.widget.titlepop.TitlePopup;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.StoreInitBean;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.activity.scan.ScanActivity;
import com.quanonor.ui.userinfo.BindingPhoneActivity;
import com.quanonor.util.BottomDialogTool;
import com.quanonor.util.Userinfo;
import com.quanonor.web.MyJavaScriptInterface;
import com.quanonor.web.MyWebViewClient;
import com.quanonor.web.ReWebChomeClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the chooser callback lets ReWebChomeClient, which is given this activity in
 * initData, pass the page's file-upload requests here.
 */
public class H5Activity extends BaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * Request codes for the two chooser launches; onActivityResult tells them apart by these
     * values, so they must differ.
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private SwipeBackActivityHelper mHelper;
    /**
     * Set to the newest instance in initView and then used as the Context for preference reads,
     * dialogs and the WebViewClient.
     */
    public static H5Activity activity;
    @Bind(R.id.mwebview)
    WebView mwebview;
    @Bind(R.id.top_progress)
    HProgressBarLoading mTopProgress;
    @Bind(R.id.tv_center_badnet)
    TextView mTvCenterBadnet;
    /**
     * Pending upload callbacks, one per chooser style. Each is stored before its chooser starts
     * and cleared after one value is delivered in onActivityResult.
     */
    public ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    @Bind(R.id.h5_inter)
    LinearLayout h5_inter;
    @Bind(R.id.h5_shop)
    LinearLayout h5_shop;
    @Bind(R.id.h5img_left)
    ImageView h5img_left;
    @Bind(R.id.h5txt_left)
    TextView h5txt_left;
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView img_close;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_img_right;
    /**
     * The title text view. The share dialog reads its text as the share description, and the
     * store-init response can overwrite it.
     */
    public static TextView txtLeft;
    private TitlePopup titlePopup;
    /**
     * Comes from the "url" extra in initView. If it is null, initData only shows a toast, and no
     * client, listener or page is set up.
     */
    private String urlh5 = "";
    /**
     * "1" shows h5_inter and "2" shows h5_shop with the stored home icon and text. Any other
     * value, including null, shows neither.
     */
    private String default_type = "";
    /**
     * When this is "1", leaving through the back button with no web history opens LoginActivity
     * before finishing.
     */
    private String ad = "";
    @Bind(R.id.notinfo_rl_new_user)
    RelativeLayout notinfo_rl_new_user;
    @Bind(R.id.notuserinfo)
    LinearLayout notuserinfo;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;
    private boolean isContinue = false;
    private String mJDMall = "com.jingdong.app.mall";
    private String mTaoBao = "com.taobao.taobao";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any one of the three permissions is missing, a toast is shown and all three are
        // requested together under request code 100.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        // On Android 6.0 and later, a missing coarse-location grant leads to two more requests,
        // one permission each, both under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //验证是否许可权限
            int hasCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
                //没有定位权限，去申请定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                Log.d("TTTT", "弹出提示");
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        activity = this;
        txtLeft = (TextView) findViewById(R.id.txt_left);
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        ll_img_right.setVisibility(View.VISIBLE);
        // The "1"/"2" checks below call equals on the literal, so a missing extra (null) falls
        // through to neither layout.
        default_type = getIntent().getStringExtra("default_type");
        String home_icon_text = SPreTool.getInstance().getStringValue(H5Activity.this, "home_icon_text");
        String home_icon = SPreTool.getInstance().getStringValue(H5Activity.this, "home_icon");
        if ("1".equals(default_type)) {
            h5_inter.setVisibility(View.VISIBLE);
        } else if ("2".equals(default_type)) {
            h5_shop.setVisibility(View.VISIBLE);
            h5txt_left.setText(home_icon_text);
            Glide.with(getApplicationContext()).load(home_icon).fitCenter().into(h5img_left);
        }
        // initData reads urlh5, and img_back reads ad, so both rely on these assignments having
        // run first.
        urlh5 = getIntent().getStringExtra("url");
        DebugLogs.e("H5url===" + urlh5);
        ad = getIntent().getStringExtra("ad");
        // The swipe-back helper is handed the WebView before onActivityCreate is called on it.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.setWebview(mwebview);
        mHelper.onActivityCreate();
        titlePopup = new TitlePopup(this,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initWeChatMenu();
        h5txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the left shop label stores default_home "1" before this screen closes.
                SPreTool.getInstance().putValue(mContext, "default_home", "1");
                finish();
            }
        });
    }

    /**
     * 微信菜单订阅号
     */
    private void initWeChatMenu() {
        // 给标题栏弹窗添加子类
        titlePopup.addAction(new ActionItem(this, "扫一扫", R.drawable.ic_scan));
        // Item positions follow addAction order: index 0 is the first action and index 1 the
        // second, as the switch below expects.
        titlePopup.addAction(new ActionItem(this, "公众号详情", R.drawable.ic_xq));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // Position 0 opens ScanActivity and 1 opens PersonalnfoActivity. Any other
                // position does nothing.
                switch (position) {
                    case 0:
                        showActivity(ScanActivity.class);
                        break;
                    case 1:
                        showActivity(PersonalnfoActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        WebSettings webSettings = mwebview.getSettings();
        // File-URL access from file pages can only be set from API 16 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //    支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The app cache is turned off, while LOAD_NORMAL keeps the usual HTTP caching.
        webSettings.setAppCacheEnabled(false);
        webSettings.setDatabaseEnabled(true);
        //    设置可以支持缩放
        webSettings.setSupportZoom(true);
        //    设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        // 启用或禁用WebView访问文件数据。
        webSettings.setAllowFileAccess(true);
        //    设置默认文字编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //    设置开启DOM Storage存储支持(依赖于WebStorage)
        webSettings.setDomStorageEnabled(true);
        //    窗口多开支持
        webSettings.setSupportMultipleWindows(false);
        // Automatic image loading stays on only from KitKat on. Older versions switch it off here,
        // which overrides the earlier true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // 启用数据库并开启HTML5定位
        webSettings.setDatabaseEnabled(true);
        // Geolocation permissions are stored in the app's private "database" directory, which the
        // platform creates if it is missing.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The WebView is drawn with a software layer instead of hardware acceleration.
        mwebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (urlh5 == null) {
            ToastUtils.showToast(mContext, "数据异常！");
        } else {
            new Userinfo(mContext);
            // Cookies for the target address are set before any client is installed or any page is
            // loaded, so the first request carries them.
            Userinfo.setWebCookie(urlh5,mContext);
            mwebview.setWebViewClient(new MyWebViewClient(activity, mwebview));
            // Page scripts reach the native interface under the name "JsCallBack".
            mwebview.addJavascriptInterface(new MyJavaScriptInterface(), "JsCallBack");
            // The chrome client gets this activity as the file-chooser callback, plus the progress
            // bar and the bad-network text it updates.
            mwebview.setWebChromeClient(new ReWebChomeClient(this, mwebview, mTopProgress, mTvCenterBadnet, this));
            //UA修改
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "anfenbao_androidafb_alipay_native");
            // These are read once here and captured by the share listener and the shop-login call
            // below.
            final String wx_user_id = SPreTool.getInstance().getStringValue(activity, "wx_user_id");
            final String shop_id = SPreTool.getInstance().getStringValue(activity, "shop_id");
            // The share content is chosen at click time from office_account_banned, not when the
            // listener is set.
            ll_img_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BottomDialogTool shareDialog = new BottomDialogTool(activity);
                    String office_account_banned = SPreTool.getInstance().getStringValue(activity, "office_account_banned");
                    // "1" shares the stored office link, image, title and description. Otherwise
                    // the current title text serves as both title and description, shared with
                    // cope_url and the app icon.
                    if ("1".equals(office_account_banned)) {
                        String office_link = SPreTool.getInstance().getStringValue(activity, "office_link");
                        String app_name = SPreTool.getInstance().getStringValue(activity, "app_name");
                        String office_image = SPreTool.getInstance().getStringValue(activity, "office_image");
                        String app_descrip = SPreTool.getInstance().getStringValue(activity, "office_title");
                        String app_description = SPreTool.getInstance().getStringValue(activity, "office_description");
                        shareDialog.showToShare(mwebview, app_name, app_descrip, app_description, office_link, office_image);
                    } else {
                        String app_descrip = txtLeft.getText().toString().trim();
                        // cope_url is written with the current address when the shop-login path
                        // runs, so sharing from a shop page shares that page.
                        String cope_url = SPreTool.getInstance().getStringValue(activity, "cope_url");
                        String app_Image = SPreTool.getInstance().getStringValue(activity, "app_icon");
                        String app_name = SPreTool.getInstance().getStringValue(activity, "app_name");
                        shareDialog.showToShare(mwebview, app_name, app_descrip, app_descrip, cope_url, app_Image);
                    }
                }
            });
            final String mobile_exist = SPreTool.getInstance().getStringValue(activity, "mobile_exist");
            String is_bind_store_init = SPreTool.getInstance().getStringValue(activity, "is_bind_store_init");
            String shop_domain = SPreTool.getInstance().getStringValue(activity, "shop_domain");
            DebugLogs.e("mobile==" + mobile_exist + "is_bind_store_init==" + is_bind_store_init + "shop_domain==" + shop_domain);
            //商城域名下的地址先做用户初始化或登录
            if (shop_domain != null && urlh5.contains(shop_domain)) {
                if (is_bind_store_init != null && "0".equals(is_bind_store_init)) {
                    if (mobile_exist != null && !"0".equals(mobile_exist)) {
                        base_loading.setVisibility(View.VISIBLE);
                        setUser_login_store_init();
                    } else {
                        ToastUtils.showToast(mContext, "请先绑定手机号！");
                        showActivity(BindingPhoneActivity.class);
                        finish();
                    }
                } else if (wx_user_id != null && !"".equals(wx_user_id)) {
                    SPreTool.getInstance().putValue(activity, "cope_url", urlh5);
                    if (urlh5.contains(shop_domain)) {
                        getApp_login_wfx(shop_id, wx_user_id, urlh5);
                    }
                }
            } else {
                // Outside the shop domain, usserstauts is set to "1" and the page loads at once
                // with the afb_alipay_native header.
                SPreTool.getInstance().putValue(activity, "usserstauts", "1");
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("afb_alipay_native", "1");
                mwebview.loadUrl(urlh5, extraHeaders);
            }
        }
    }

    /**
     * Filled by the store-init response. notinfo_getback reads its title, link and description, so
     * it expects that response to have been parsed first.
     */
    StoreInitBean initBean = null;

    /**
     * Sends shop id, user id and address to the server. Code 1 saves the returned data as
     * shop_data and loads the page through setJump. Code 0 shows the server's message, and other
     * codes are ignored. img_back also calls this after a payment page, so the shop reloads with
     * fresh login data.
     */
    public void getApp_login_wfx(final String shop_id, final String wx_user_id, final String urlh5) {
        mainControl.getApp_login_wfx(shop_id, wx_user_id, urlh5, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(mContext, "商城登录失败，请稍后重试");
                DebugLogs.e("H5数据错误" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("H5数据" + response);
                if (response != null) {
                    try {
                        // The code field is parsed as an integer here, while setview compares it
                        // as a string.
                        if (1 == Integer.valueOf(AppJson.getCode(response))) {
                            String data = AppJson.getData(response);
                            SPreTool.getInstance().putValue(activity, "shop_data", data);
                            DebugLogs.e("商城地址===" + urlh5 + data);
                            setJump(data);
                        } else if (Integer.valueOf(AppJson.getCode(response)) == 0) {
                            ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 进入微商城首页初始化
     */
    public void setUser_login_store_init() {
        // The loader is hidden on both outcomes, and a failed request closes the screen. Status
        // "0" marks the user as unmatched: it sets the title, shows the no-user panel, stores
        // usserstauts "0" and fetches the shop setting. Any other status loads the page with the
        // shop_data saved by an earlier shop login.
        String wx_user_id = SPreTool.getInstance().getStringValue(activity, "wx_user_id");
        mainControl.get_user_login_store_init(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                base_loading.setVisibility(View.GONE);
                DebugLogs.e("H5用户错误" + e);
                ToastUtils.showToast(mContext, "用户初始化失败");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("H5用户数据" + response);
                base_loading.setVisibility(View.GONE);
                if (response != null) {
                    Gson gson = new Gson();
                    // The parsed response is kept in initBean for the membership button.
                    initBean = gson.fromJson(response, StoreInitBean.class);
                    if ("0".equals(initBean.getStatus())) {
                        txtLeft.setText("没有匹配到用户信息");
                        notuserinfo.setVisibility(View.VISIBLE);
                        SPreTool.getInstance().putValue(activity, "usserstauts", "0");
                        setview();
                    } else {
                        String shop_data = SPreTool.getInstance().getStringValue(activity, "shop_data");
                        setJump(shop_data);
                    }
                }
            }
        });
    }

    /**
     * 按商城设置决定是否显示新用户提示
     */
    public void setview() {
        // Response code "1" reads init_new_user_login_store_enable from the data object: "1" shows
        // the new-user hint, "0" hides it, and any other value leaves it unchanged. Code "0" shows
        // the server's message. A missing key makes getString throw a JSONException, which is
        // caught and printed.
        mainControl.get_shop_setting(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("异常=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据=" + response);
                if (response != null) {
                    try {
                        if ("1".equals(AppJson.getCode(response))) {
                            String data = AppJson.getData(response);
                            JSONObject jsonObject = new JSONObject(data);
                            String init_new_user_login_store_enable = jsonObject.getString("init_new_user_login_store_enable");
                            if ("1".equals(init_new_user_login_store_enable)) {
                                notinfo_rl_new_user.setVisibility(View.VISIBLE);
                            } else if ("0".equals(init_new_user_login_store_enable)) {
                                notinfo_rl_new_user.setVisibility(View.GONE);
                            }
                        } else if ("0".equals(AppJson.getCode(response))) {
                            ToastUtils.showToast(mContext, AppJson.getMsg(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the page with the afb_alipay_native header. On the shop domain the data is appended
     * directly with no separator: urlh5 "…/index" and data "abc" load "…/index" followed by "abc".
     * Any other address loads unchanged.
     */
    public void setJump(String data) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("afb_alipay_native", "1");
        // A Userinfo is built from mContext before its static shop-domain getter is read, in the
        // same order as initData.
        new Userinfo(mContext);
        if (Userinfo.getShop_domain() != null &&
                urlh5.contains(Userinfo.getShop_domain())
                ) {
            DebugLogs.e("网页地址=222333=" + urlh5 + data);
            mwebview.loadUrl(urlh5 + data, extraHeaders);
        } else {
            mwebview.loadUrl(urlh5, extraHeaders);
        }
    }

    @OnClick(R.id.img_back)
    void img_back() {
        // Payment pages, matched by the payment host or the return path, are checked first and
        // reload the shop through a fresh login instead of going back. String.valueOf turns a null
        // current URL into "null", so the checks do not throw. Next comes web history. After that,
        // mallFragment "1" opens MainFragment and closes both screens, "2" just closes this one,
        // and any other value opens login first when ad is "1".
        String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
        final String wx_user_id = SPreTool.getInstance().getStringValue(activity, "wx_user_id");
        final String shop_id = SPreTool.getInstance().getStringValue(activity, "shop_id");
        if (String.valueOf(mwebview.getUrl()).contains("mclient.alipay.com")) {
            //支付宝返回自己拦截返回键
            getApp_login_wfx(shop_id, wx_user_id, urlh5);
        } else if (String.valueOf(mwebview.getUrl()).contains("Pay/returnurl/sid")) {
            getApp_login_wfx(shop_id, wx_user_id, urlh5);
        } else {
            if (mwebview.canGoBack()) {
                mwebview.goBack();
            } else {
                if ("1".equals(mallFragment)) {
                    showActivity(MainFragment.class);
                    finish();
                    if (MainFragment.fragment!=null){
                        MainFragment.fragment.finish();
                    }
                } else if ("2".equals(mallFragment)) {
                    finish();
                } else {
                    if ("1".equals(ad)) {
                        startActivity(new Intent(H5Activity.this, LoginActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    @OnClick(R.id.img_close)
    void img_close() {
        // Reloads the page with the saved shop_data and then closes. When mallFragment is "1", it
        // also reopens MainFragment and finishes the existing one if it is set.
        String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
        String shop_data = SPreTool.getInstance().getStringValue(activity, "shop_data");
        setJump(shop_data);
        finish();
        if ("1".equals(mallFragment)) {
            showActivity(MainFragment.class);
            finish();
            if (MainFragment.fragment!=null){
                MainFragment.fragment.finish();
            }
        }
    }

    /**
     * 申请成为会员
     */
    @OnClick(R.id.notinfo_getback)
    void notinfo_getback() {
        // Share dialog type 1 is filled from initBean. The title serves as both the name and the
        // title, with the returned link and description and the stored app icon.
        BottomDialogTool shareDialog = new BottomDialogTool(activity);
        String app_descrip = initBean.getData().getTitle();
        String cope_url = initBean.getData().getLink();
        String app_Image = SPreTool.getInstance().getStringValue(activity, "app_icon");
        String app_description = initBean.getData().getDescription();
        shareDialog.onDisType(1);
        shareDialog.showToShare(mwebview, app_descrip, app_descrip, app_description, cope_url, app_Image);
    }

    /**
     * 我知道了
     */
    @OnClick(R.id.notinfo_getnewback)
    void notinfo_getnewback() {
        // Marks the user as acknowledged, hides the no-user panel, and tells the server the store
        // binding is initialized. The response is only logged.
        SPreTool.getInstance().putValue(activity, "usserstauts", "1");
        notuserinfo.setVisibility(View.GONE);
        final String wx_user_id = SPreTool.getInstance().getStringValue(activity, "wx_user_id");
        mainControl.get_bind_store_initialized(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("response==" + response);
            }
        });
    }

    /**
     * Fills the bar to 100. Passing false shows the retry text and true hides it. Tapping the text
     * hides it again and reloads the page, and then the bar fades out.
     */
    private void finishOperation(boolean isShowErr) {
        mTopProgress.setNormalProgress(100);
        mTvCenterBadnet.setVisibility(isShowErr ? View.INVISIBLE : View.VISIBLE);
        mTvCenterBadnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCenterBadnet.setVisibility(View.INVISIBLE);
                mwebview.reload();
            }
        });
        hideProgressWithAnim();
    }

    /**
     * The bar is set invisible when the fade ends. Without that, it would pop back to full
     * opacity, because the alpha animation does not keep its last frame.
     */
    private void hideProgressWithAnim() {
        AnimationSet dismissSet = getDismissAnim(activity);
        dismissSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopProgress.setVisibility(View.INVISIBLE);
            }
        });
        mTopProgress.startAnimation(dismissSet);
    }

    /**
     * Hides the WebView and makes sure the bar is visible. It then drives the bar to 80 and
     * afterwards to 100, each step taking 3500 units of HProgressBarLoading time. Last it calls
     * finishOperation(false), which shows the retry text.
     */
    public void errorOperation() {
        mwebview.setVisibility(View.INVISIBLE);
        if (View.INVISIBLE == mTopProgress.getVisibility()) {
            mTopProgress.setVisibility(View.VISIBLE);
        }
        // 由0%极速跳转至80%左右等待请求结束
        mTopProgress.setCurProgress(80, 3500, new HProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {
                // 请求结束后由80%极速跳转至100%且提示网络不给力
                mTopProgress.setCurProgress(100, 3500, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(false);
                    }
                });
            }
        });
    }

    /**
     * A single 1000 ms fade from fully opaque to transparent, wrapped in a set so a listener can
     * be attached.
     */
    private AnimationSet getDismissAnim(Context c) {
        AnimationSet dismissSet = new AnimationSet(c, null);
        AlphaAnimation errCodeAnim = new AlphaAnimation(1f, 0f);
        errCodeAnim.setDuration(1000);
        dismissSet.addAnimation(errCodeAnim);
        return dismissSet;
    }

    /**
     * super is only called on KitKat and older. Other request codes fall through the switch
     * without effect here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE: {
                // With no pending callback the result is dropped.
                if (null == mUploadMsg) {
                    return;
                }
                // A cancel or an empty result delivers null.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMsg.onReceiveValue(result);
                mUploadMsg = null;
            }
            break;
            case FILECHOOSER_RESULTCODE_FOR_ANDROID_5: {
                if (null == mUploadMessageForAndroid5) {
                    return;
                }
                // Unlike the older path, a cancel here delivers an empty array rather than null.
                Uri result = null;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                }
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                // Clearing the callback lets the next upload request start fresh instead of
                // reusing one that has already answered.
                mUploadMessageForAndroid5 = null;
            }
            break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The callback is stored before the chooser starts, so onActivityResult can answer it.
        // Only images are offered, whatever acceptType asks for.
        mUploadMsg = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(i, "请选择相片"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // The static helper starts the chooser and hands back the same callback, which becomes the
        // pending one.
        mUploadMessageForAndroid5 = openFileChooserImplForAndroid5(this, uploadMsg);
    }

    /**
     * Wraps an openable image GET_CONTENT request in a titled ACTION_CHOOSER and starts it on aty
     * with code 2. The result arrives in that activity's onActivityResult. The passed callback is
     * returned unchanged.
     */
    public static ValueCallback<Uri[]> openFileChooserImplForAndroid5(Activity aty, ValueCallback<Uri[]> uploadMsg) {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "请选择相片");
        aty.startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        return uploadMsg;
    }

    @Override
    public void onBackPressed() {
        // Goes back in web history when possible; otherwise closes.
        if (mwebview.canGoBack()) {
            mwebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key: on the payment host, the original address is reloaded with no extra
        // headers. Otherwise the WebView goes back in its history when it can, and with no history
        // it routes by mallFragment. Returning true consumes the key; other keys go to super.
        String mallFragment = SPreTool.getInstance().getStringValue(mContext, "mallFragment");
        if ((keyCode == KeyEvent.KEYCODE_BACK)) { // 重写onKeyDown，当浏览网页，WebView可以后退时执行后退操作。
            DebugLogs.e("商城地址重定向=7.0 返回==" + mwebview.getUrl());
            if (String.valueOf(mwebview.getUrl()).contains("mclient.alipay.com")) {
                //支付宝返回自己拦截返回键
                String oldpay_url = SPreTool.getInstance().getStringValue(mContext, "oldpay_url");
                mwebview.loadUrl(urlh5);
            } else {
                if (mwebview.canGoBack()) {
                    mwebview.goBack();
                } else {
                    if ("1".equals(mallFragment)) {
                        showActivity(MainFragment.class);
                        finish();
                        if (MainFragment.fragment!=null){
                            MainFragment.fragment.finish();
                        }
                    } else if ("2".equals(mallFragment)) {
                        finish();
                    } else {
                        finish();
                        if ("1".equals(mallFragment)) {
                            MainFragment.fragment.setTabSelection(0);
                        }
                    }
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The application-wide foreground flag is true between onStart and onStop of this screen.
        AppContext.getInstance().setIsForeground(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppContext.getInstance().setIsForeground(false);
    }
}
