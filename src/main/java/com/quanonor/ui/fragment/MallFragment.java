/*
 * Shows a web shop in a WebView and chooses how to open it from values kept in shared preferences.
 * initView finds the WebView, asks for location and storage permissions and reads the shop link;
 * initData relies on those and then configures the WebView and picks a path. Links outside the
 * saved shop domain load straight away, while shop links first go through a server login
 * (getApp_login_wfx or setUser_login_store_init) whose result setJump uses to build the final URL.
 * When the user-init reply has status "0", a no-user panel appears and setview decides whether its
 * new-user row shows. Images picked for the page come back through onActivityResult to the stored
 * upload callback.
 */
package com.quanonor.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseFragment;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.jalbevik.widget.HProgressBarLoading;
import com.jalbevik.widget.titlepop.TitlePopup;
import com.google.gson.Gson;
import com.quanonor.R;
import com.quanonor.bean.StoreInitBean;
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
 * 商城
 */

public class MallFragment extends BaseFragment implements ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * Shop link read from the "store_icon_link" preference in initView; the domain checks in
     * initData and setJump and every load use it.
     */
    private String urlh5 = "";

    @Bind(R.id.top_progress)
    HProgressBarLoading mTopProgress;
    @Bind(R.id.tv_center_badnet)
    TextView mTvCenterBadnet;
   

    private TitlePopup titlePopup;

    public WebView mwebview;
    private String default_type = "";

    /**
     * Static and not assigned in this class; the user-init reply writes to it, so it has to hold a
     * view by the time that reply arrives.
     */
    public static TextView txtLeft;


    /**
     * Holds the host activity's "ad" intent extra, read in initView.
     */
    private String ad = "";
    private boolean isContinue = false;
    @Bind(R.id.base_loading)
    LinearLayout base_loading;

    /**
     * Set to the most recent instance in initView so it can be reached statically.
     */
    public static MallFragment fragment;
    private String mJDMall = "com.jingdong.app.mall";
    private String mTaoBao = "com.taobao.taobao";



    private SwipeBackActivityHelper mHelper;
    /**
     * Parsed reply of the user-init call; null until that reply arrives.
     */
    StoreInitBean initBean=null;
    @Bind(R.id.notuserinfo)
    LinearLayout notuserinfo;
    @Bind(R.id.notinfo_rl_new_user)
    RelativeLayout notinfo_rl_new_user;
    /**
     * frag_mall must contain every ID bound here plus R.id.mwebview, or the binder or the
     * findViewById in initView fails.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.frag_mall;
    }
    public WebView getMwebview() {
        return mwebview;
    }

    public void setMwebview(WebView mwebview) {
        this.mwebview = mwebview;
    }
    @Override
    public void initView() {

        fragment = this;
        mwebview = (WebView) rootView.findViewById(R.id.mwebview);

        // If any of the three permissions is missing, all three are requested together with
        // request code 100, while the toast text mentions only location.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）

            Toast.makeText(getActivity(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);

        }

        // On Android 6.0 and later coarse location is checked again and, when missing, coarse and
        // fine location are each requested with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                Log.d("TTTT", "弹出提示");
            }
        }
        // urlh5 can be null here if the preference returns null, which initData checks for.
        String store_icon_link = SPreTool.getInstance().getStringValue(getActivity(), "store_icon_link");
        urlh5 = store_icon_link;
        DebugLogs.e("H5url===" + urlh5);
        ad = getActivity().getIntent().getStringExtra("ad");

        // The swipe-back helper is tied to the host activity and given the WebView before
        // onActivityCreate.
        mHelper = new SwipeBackActivityHelper(getActivity());
        mHelper.setWebview(mwebview);
        mHelper.onActivityCreate();


        titlePopup = new TitlePopup(getActivity(), WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void initData() {
        WebSettings webSettings = mwebview.getSettings();
        // Pages loaded from file URLs may not read other files or other origins; these setters
        // exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAppCacheEnabled(false);

        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);         //支持缩放
        webSettings.setBuiltInZoomControls(true); //启用内置缩放装置
        webSettings.setUseWideViewPort(true);     //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //SDK在19以上，默认是true，不需要处理
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            //版本小于4.4，让其正常加载图片
            webSettings.setLoadsImagesAutomatically(false);
        }
        // enable navigator.geolocation
        webSettings.setDatabaseEnabled(true);
        // Geolocation data for pages is kept in the app's private "database" directory, which
        // getDir creates if needed.
        final String dir = getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true);

        // enable Web Storage: localStorage, sessionStorage
        webSettings.setDomStorageEnabled(true);
        mwebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Only null stops the load here; a non-null link always proceeds to the cookie, client and
        // branch setup below.
        if(urlh5==null){
            ToastUtils.showToast(mContext,"数据异常！");
        }else{
            // Userinfo is constructed with the context before its static setWebCookie is called
            // for urlh5.
            new Userinfo(mContext);
            Userinfo.setWebCookie(urlh5,mContext);
            mwebview.setWebViewClient(new MyWebViewClient(getActivity(), mwebview));
            // Page scripts reach MyJavaScriptInterface through the global name JsCallBack.
            mwebview.addJavascriptInterface(new MyJavaScriptInterface(), "JsCallBack");
            // Passing this fragment as the callback routes the page's file-upload requests to
            // openFileChooserCallBack or openFileChooserImplForAndroid5.
            mwebview.setWebChromeClient(new ReWebChomeClient(getActivity(), mwebview, mTopProgress, mTvCenterBadnet,this));

            // Appends a fixed token to the default user agent, with no separating space, so every
            // request from this WebView carries it.
            webSettings.setUserAgentString(webSettings.getUserAgentString()+"anfenbao_androidafb_alipay_native");
            String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
            String shop_id = SPreTool.getInstance().getStringValue(getActivity(), "shop_id");
            String mobile_exist = SPreTool.getInstance().getStringValue(getActivity(), "mobile_exist");
            String is_bind_store_init= SPreTool.getInstance().getStringValue(getActivity(), "is_bind_store_init");
            String shop_domain = SPreTool.getInstance().getStringValue(getActivity(), "shop_domain");
            DebugLogs.e("mobile=="+mobile_exist+"is_bind_store_init=="+is_bind_store_init+"shop_domain=="+shop_domain);
            // Shop links (those containing the saved shop domain) need a login first; any other
            // link, or a null domain, takes the else branch and loads directly with the extra
            // header.
            if(shop_domain!=null&&urlh5.contains(shop_domain)){//店铺域名店铺跳转
                // With is_bind_store_init "0", mobile_exist "1" shows the loading panel and runs
                // the user-init login, while mobile_exist "0" or null opens the phone binding
                // screen and finishes this one.
                if(is_bind_store_init!=null&&"0".equals(is_bind_store_init)){
                    //没有提示使用者;H5页面;判断是否有绑定手机号；如果没有跳转绑定手机页面；用户判断没有绑定店铺ID
                    //有手机号登录接口
                    if(mobile_exist!=null&&!"0".equals(mobile_exist)){
                        base_loading.setVisibility(View.VISIBLE);
                        setUser_login_store_init();
                    }else{
                        ToastUtils.showToast(mContext,"请先绑定手机号！");
                        showActivity(BindingPhoneActivity.class);
                        finish();
                    }

                }else if(wx_user_id!=null&&!"".equals(wx_user_id)){
                    //微分销
                    SPreTool.getInstance().putValue(getActivity(), "cope_url", urlh5);

                    if(urlh5.contains(shop_domain)){
                        // The login result is appended to urlh5 by setJump; if is_bind_store_init
                        // is not "0" and wx_user_id is null or empty, neither inner branch runs
                        // and nothing is loaded.
                        getApp_login_wfx(shop_id,wx_user_id,urlh5);
                    }
                }

            }else{
                // Marks the user status "1" in preferences before the direct load.
                SPreTool.getInstance().putValue(getActivity(), "usserstauts","1");
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("afb_alipay_native" , "1");
                mwebview.loadUrl(urlh5,extraHeaders);
            }
        }

    }

    /**
     * Opens the bottom share dialog for the WebView. When office_account_banned is "1", the title,
     * description, link and image come from the office_* keys; otherwise text_title serves as both
     * title and description and cope_url, saved in initData before the shop login, is the link.
     */
    public void toShara() {


        BottomDialogTool dialogTool=new BottomDialogTool(getActivity());

        String  office_account_banned=SPreTool.getInstance().getStringValue(getActivity(),"office_account_banned");

        if("1".equals(office_account_banned)){
            String  office_link=SPreTool.getInstance().getStringValue(getActivity(),"office_link");
            String  app_name=SPreTool.getInstance().getStringValue(getActivity(),"app_name");
            String  office_image=SPreTool.getInstance().getStringValue(getActivity(),"office_image");
            String  text=SPreTool.getInstance().getStringValue(getActivity(),"office_title");
            String  office_description=SPreTool.getInstance().getStringValue(getActivity(),"office_description");
            dialogTool.showToShare(mwebview,app_name,text,office_description,office_link,office_image);
        }else{
            String  text=SPreTool.getInstance().getStringValue(getActivity(),"text_title");
            String  cope_url=SPreTool.getInstance().getStringValue(getActivity(),"cope_url");
            String  app_icon=SPreTool.getInstance().getStringValue(getActivity(),"app_icon");
            String  app_name=SPreTool.getInstance().getStringValue(getActivity(),"app_name");
            dialogTool.showToShare(mwebview,app_name,text,text,cope_url,app_icon);
        }




    }

    public MallFragment() {
    }

    /**
     * The urlh5 parameter hides the field but feeds only the log; setJump still reads the field.
     */
    public void getApp_login_wfx(String shop_id,String wx_user_id,final String urlh5){
        mainControl.getApp_login_wfx(shop_id,wx_user_id,urlh5,new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(mContext, "商城登录失败，请稍后重试");
                DebugLogs.e("H5数据错误"+e);
            }
            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("H5数据"+response);
                    if (response != null) {
                        try {
                            // Code 1 stores the returned data as "shop_data" and passes it to
                            // setJump, code 0 toasts the server message, and any other code does
                            // nothing; a JSONException is printed and nothing loads.
                            if (1 == Integer.valueOf(AppJson.getCode(response))) {
                                String data=AppJson.getData(response);
                                SPreTool.getInstance().putValue(getActivity(),"shop_data", data);
                                DebugLogs.e("商城地址==="+urlh5+data);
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
     * Fetches the user-init record for the stored wx_user_id; the loading panel shown by initData
     * is hidden on either outcome, and a network failure finishes the screen.
     */
    public void setUser_login_store_init(){
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        mainControl.get_user_login_store_init(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                base_loading.setVisibility(View.GONE);
                DebugLogs.e("H5用户错误"+e);
                ToastUtils.showToast(mContext, "用户初始化失败");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("H5用户数据"+response);
                base_loading.setVisibility(View.GONE);
                if (response != null) {
                    Gson gson=new Gson();
                    initBean=gson.fromJson(response, StoreInitBean.class);
                    // Status "0" means no matching user: the no-user panel shows, the status is
                    // saved as "0" and setview decides the new-user row. Any other status loads
                    // the shop using the shop_data that getApp_login_wfx stored earlier.
                    if("0".equals(initBean.getStatus())){
                        txtLeft.setText("没有匹配到用户信息");
                        notuserinfo.setVisibility(View.VISIBLE);
                        SPreTool.getInstance().putValue(getActivity(), "usserstauts","0");
                        setview();
                    }else{
                        String shop_data = SPreTool.getInstance().getStringValue(getActivity(), "shop_data");
                        setJump(shop_data);

                    }


                }
            }
        });

    }

    /**
     * Reads the shop switch init_new_user_login_store_enable: "1" shows the new-user row, "0"
     * hides it, and other values leave it unchanged. A missing key throws JSONException, which is
     * printed, and network errors are only logged.
     */
    public void setview(){
        //获取开关状态
        mainControl.get_shop_setting(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                DebugLogs.e("异常="+e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据="+response);
                if (response != null) {
                    try {
                        if("1".equals(AppJson.getCode(response))){
                            String data=AppJson.getData(response);
                            JSONObject jsonObject =new JSONObject(data);
                            String init_new_user_login_store_enable=jsonObject.getString("init_new_user_login_store_enable");
                            if("1".equals(init_new_user_login_store_enable)){
                                notinfo_rl_new_user.setVisibility(View.VISIBLE);
                            }else if("0".equals(init_new_user_login_store_enable)){
                                notinfo_rl_new_user.setVisibility(View.GONE);

                            }

                        }else if("0".equals(AppJson.getCode(response))){
                            ToastUtils.showToast(mContext,AppJson.getMsg(response));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });



    }
    /**
     * data is appended to urlh5 only when urlh5 contains Userinfo's shop domain. For example,
     * urlh5 ending in "/shop/" and data "42" load ".../shop/42"; otherwise urlh5 loads alone,
     * always with the extra header.
     */
    public void setJump(String data){
        //默认走H5 店铺
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("afb_alipay_native" , "1");
        // Userinfo is constructed before its static getShop_domain is read, in the same way as in
        // initData.
        new Userinfo(mContext);
        if(Userinfo.getShop_domain()!=null&&urlh5.contains(Userinfo.getShop_domain())){
            DebugLogs.e("网页地址=222333="+urlh5+data);
            mwebview.loadUrl(urlh5+data,extraHeaders);
        }else{
            mwebview.loadUrl(urlh5,extraHeaders);
        }
    }
    /**
     * Sets the status to "1", hides the no-user panel and reports the store binding to the server.
     * The reply is only logged, so the page is not reloaded here.
     */
    @OnClick({R.id.notinfo_getnewback})
    void notinfo_getnewback(){
        SPreTool.getInstance().putValue(getActivity(), "usserstauts","1");
        //关闭没有匹配到用户信息页面
        notuserinfo.setVisibility(View.GONE);
        //将用户绑定匹配的初始化店铺ID传到后台
        String wx_user_id = SPreTool.getInstance().getStringValue(getActivity(), "wx_user_id");
        mainControl.get_bind_store_initialized(wx_user_id,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误"+e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("response=="+response);
            }
        });


    }



    /**
     * The choosers are started through getActivity().startActivityForResult, so this method
     * receives their results only when the host activity passes them on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base implementation is called only on API 19 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Pre-5.0 path: a cancelled pick or missing data yields null, and clearing the
            // callback lets the next pick store a new one.
            case FILECHOOSER_RESULTCODE:
                if (null == mUploadMsg) {
                    return;
                }
                Uri result1 = (data == null || resultCode != RESULT_OK) ? null : data
                        .getData();
                mUploadMsg.onReceiveValue(result1);
                mUploadMsg = null;
                break;
            // 5.0+ path: RESULT_OK with a URI gives a one-element array, while a cancel gives an
            // empty array rather than null.
            case FILECHOOSER_RESULTCODE_FOR_ANDROID_5:
                if (null == mUploadMessageForAndroid5) {
                    return;
                }
                Uri result = (data == null || resultCode != RESULT_OK) ? null : data
                        .getData();
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                break;
            default:
                break;

        }


    }

    /**
     * Pending upload callbacks from the page, held between opening a chooser and onActivityResult.
     */
    public ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Same value as Activity.RESULT_OK, which is compared against resultCode in onActivityResult.
     */
    public final static int RESULT_OK = -1;
    /**
     * Request codes that send a chooser result to the pre-5.0 callback (1) or the 5.0+ callback
     * (2).
     */
    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public final static int RETURN_TO_SUCCESS = 1;
    public final static int RETURN_TO_FAIL = 0;
    public final static int RETURN_TO_black = -1;
    public final static int MSG_ACTION_CCALLBACK = 2;

    /**
     * Called by the chrome client for pre-5.0 pickers; acceptType is ignored and only images are
     * offered.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        getActivity().startActivityForResult(Intent.createChooser(i, "请选择相片"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // The static helper launches the chooser and returns the same callback it was given, which
        // is kept until the result arrives.
        mUploadMessageForAndroid5=openFileChooserImplForAndroid5(getActivity(), uploadMsg);

    }

    /**
     * Wraps an openable image picker in a system chooser, starts it on the given activity with
     * request code 2 and returns uploadMsg unchanged.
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

}
