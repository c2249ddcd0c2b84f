/*
 * Runs the app's main screen, a bottom bar of four tabs, as an activity: three tabs swap fragments
 * inside one container, while the second opens a separate web activity. initView wires the tab
 * clicks and sets the static instance and HomeControl. initData selects tab 1, requests the menu
 * for the stored wx_user_id and saves the returned shop_domain through SPreTool. setTabSelection
 * is the single path for tab changes, and tabIndex remembers the last fragment tab so onRestart
 * can restore it.
 */
package com.quanonor.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.quanonor.R;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.HomeControl;
import com.quanonor.ui.fragment.ActareaFragment;
import com.quanonor.ui.fragment.MallFragment;
import com.quanonor.ui.fragment.MaterialFragment;
import com.quanonor.ui.fragment.MyFragment;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：主页面框架页面
 */
public class MainFragment extends BaseActivity implements View.OnClickListener {
    /**
     * Each id must match the one used in the binder, and each field type must match the view type
     * in frag_main.
     */
    @Bind(R.id.software_bar_title)
    TextView software_bar_title;
    @Bind(R.id.main_container)
    FrameLayout main_container;
    @Bind(R.id.tab_iv1)
    ImageView tab_iv1;
    @Bind(R.id.tab_text_tv1)
    TextView tab_text_tv1;
    @Bind(R.id.tab_iv2)
    ImageView tab_iv2;
    @Bind(R.id.tab_text_tv2)
    TextView tab_text_tv2;
    @Bind(R.id.tab_ll_iv2)
    LinearLayout tab_ll_iv2;
    @Bind(R.id.tab_iv3)
    ImageView tab_iv3;
    @Bind(R.id.tab_text_tv3)
    TextView tab_text_tv3;
    @Bind(R.id.tab_ll_iv3)
    LinearLayout tab_ll_iv3;
    @Bind(R.id.tab_iv4)
    ImageView tab_iv4;
    @Bind(R.id.tab_text_tv4)
    TextView tab_text_tv4;
    @Bind(R.id.tab_ll_iv4)
    LinearLayout tab_ll_iv4;
    @Bind(R.id.tab_ll_iv1)
    LinearLayout tab_ll_iv1;
    /**
     * imgBack is bound as a TextView. This class only ever hides it and ll_img_right; it never
     * shows them.
     */
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_img_right;
    /**
     * These static fields outlive any one activity instance. Each call to initView overwrites
     * them.
     */
    public static HomeControl homeControl;
    public static  MainFragment fragment ;
    FragmentManager fragmentManager;
    /**
     * Each fragment is created on its first selection and then reused. A null field means that tab
     * has not been opened yet.
     */
    ActareaFragment actareaFragment;
    MaterialFragment materialFragment;
    MallFragment mallFragment;
    MyFragment myFragment;
    /**
     * tabIndex is never set to 2, so it always names a tab that shows a fragment.
     */
    int tabIndex = 1;   //显示中的页签：商城页签只打开网页，返回时回到此页签

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_main;
    }

    @Override
    public void initView() {
        fragment =this;
        fragmentManager = getSupportFragmentManager();
        //点击事件
        tab_ll_iv1.setOnClickListener(this);
        tab_ll_iv2.setOnClickListener(this);
        tab_ll_iv3.setOnClickListener(this);
        tab_ll_iv4.setOnClickListener(this);
        //初始化Java调用的JavaScript文件类
        homeControl=new HomeControl(this);
    }

    @Override
    public void initData() {
        setTabSelection(1);
        // wx_user_id is final so the back-button listener below can capture it.
        final String wx_user_id = SPreTool.getInstance().getStringValue(MainFragment.this, "wx_user_id");
        // The result arrives later in callback. Until then, the shop_domain read by the back
        // button is whatever the preferences already hold, or nothing.
        MainControl.getCustom_menu(wx_user_id, callback);  //获取商城域名

        ll_img_right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Depends on the static MallFragment.fragment instance, not on any fragment held
                // by this activity.
                MallFragment.fragment.toShara();//点击分享按钮触发JavaScript共用方法
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a payment page or payment return page, the mall is reloaded through
                // getApp_login_wfx. Anywhere else, the WebView steps back one page, and nothing
                // happens if it has no history. For example, a URL containing "Pay/returnurl/sid"
                // takes the second branch.
                String shop_id = SPreTool.getInstance().getStringValue(MainFragment.this, "shop_id");
                final WebView mwebview = MallFragment.fragment.getMwebview();
                String urlh5 = SPreTool.getInstance().getStringValue(MainFragment.this, "shop_domain");
                if (mwebview.getUrl().contains("mclient.alipay.com")){//判断如果是支付宝页面返回在回调中时需要返回正常后返回商城进行检测
                    MallFragment.fragment.getApp_login_wfx(shop_id, wx_user_id, urlh5);
                }else  if(mwebview.getUrl().contains("Pay/returnurl/sid")){//支付回调页面，返回商城
                    MallFragment.fragment.getApp_login_wfx(shop_id, wx_user_id, urlh5);
                }else{
                    if(mwebview.canGoBack()){
                        mwebview.goBack();
                    }
                }
            }
        });
    }
    /**
     * Handles the reply to getCustom_menu. Errors are only logged.
     */
    StringCallback callback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：="+e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：="+response);
            try {
                // Only replies whose code is "1" are used; any other code is silently ignored. The
                // data field is read as text and parsed a second time.
                if("1".equals(AppJson
                        .getCode(response))) {
                    JSONObject jsonObject=new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONObject jo=new JSONObject(data);
                    DebugLogs.e("data=="+data);
                    // All three keys are required. If any one is missing, getString throws, and
                    // shop_domain is not saved even when it is present.
                    String shop_domain = jo.getString("shop_domain");
                    String public_msg_enable = jo.getString("public_msg_enable");
                    String public_msg = jo.getString("public_msg");
                    SPreTool.getInstance().putValue(MainFragment.this, "shop_domain", shop_domain);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };
    @Override
    public void onClick(View view) {
        // Only the four tab containers are registered with this listener; any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.tab_ll_iv1:
                setTabSelection(1);
                break;
            case R.id.tab_ll_iv2:
                setTabSelection(2);
                break;
            case R.id.tab_ll_iv3:
                setTabSelection(3);
                break;
            case R.id.tab_ll_iv4:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    /**
     * Resets every tab icon, hides every created fragment, then adds or shows the chosen one, all
     * in a single transaction. An index outside 1–4 leaves all tabs unselected and the container
     * empty.
     */
    public void setTabSelection(int index) {
        // Tab 2 is not recorded. For example, if tab 3 is showing and tab 2 is tapped, tabIndex
        // stays 3; returning from the web activity triggers onRestart, which calls
        // setTabSelection(3).
        if (index != 2) {
            tabIndex = index;
        }
        resetBtn();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding first keeps only one fragment visible. In case 2 nothing is added or shown, so
        // every fragment stays hidden behind the web activity.
        hideFragments(transaction);
        final Intent intent = new Intent();
        switch (index) {
            case 1:
                //点击首页
                SPreTool.getInstance().putValue(mContext, "mallFragment", "2");
                ll_img_right.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
                software_bar_title.setText(getString(R.string.tab_text_01));
                tab_iv1.setBackgroundResource(R.drawable.label_select_01);
                tab_text_tv1.setTextColor(getResources().getColorStateList(R.color.tab_color_selectedr));
                if (actareaFragment == null) {
                    actareaFragment = new ActareaFragment();
                    transaction.add(R.id.main_container, actareaFragment);
                } else {
                    transaction.show(actareaFragment);
                }
                break;
            case 2://点击商城
                software_bar_title.setText(getString(R.string.tab_text_02));
                SPreTool.getInstance().putValue(mContext, "mallFragment", "1");
                // The URL comes from the store_icon_link preference, which this class never
                // writes. If it was never stored, the extra holds whatever getStringValue returns
                // for a missing key.
                String store_icon_link = SPreTool.getInstance().getStringValue(MainFragment.this, "store_icon_link");
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url",store_icon_link);
                intent.putExtra("default_type", "1");
                startActivity(intent);
                tab_iv2.setBackgroundResource(R.drawable.label_select_02);
                tab_text_tv2.setTextColor(getResources().getColorStateList(R.color.tab_color_selectedr));
                break;
            case 3://素材
                ll_img_right.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
                software_bar_title.setText(getString(R.string.tab_text_03));
                tab_iv3.setBackgroundResource(R.drawable.labell_select_03);
                tab_text_tv3.setTextColor(getResources().getColorStateList(R.color.tab_color_selectedr));
                if (materialFragment == null) {
                    materialFragment = new MaterialFragment();
                    transaction.add(R.id.main_container, materialFragment);
                } else {
                    transaction.show(materialFragment);
                }
                break;
            case 4://我的
                SPreTool.getInstance().putValue(mContext, "mallFragment", "2");
                ll_img_right.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
                software_bar_title.setText(getString(R.string.tab_text_04));
                tab_iv4.setBackgroundResource(R.drawable.label_select_04);
                tab_text_tv4.setTextColor(getResources().getColorStateList(R.color.tab_color_selectedr));
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.main_container, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved. The change may then be lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets all four tabs to their unselected icon and color, so the caller only has to highlight
     * the chosen tab.
     */
    private void resetBtn() {
        tab_iv1.setBackgroundResource(R.drawable.label_01);
        tab_text_tv1.setTextColor(
                getResources().getColorStateList(R.color.tab_color_unselectedr));
        tab_iv2.setBackgroundResource(R.drawable.label_02);
        tab_text_tv2.setTextColor(
                getResources().getColorStateList(R.color.tab_color_unselectedr));
        tab_iv3.setBackgroundResource(R.drawable.label_03);
        tab_text_tv3.setTextColor(
                getResources().getColorStateList(R.color.tab_color_unselectedr));
        tab_iv4.setBackgroundResource(R.drawable.label_04);
        tab_text_tv4.setTextColor(
                getResources().getColorStateList(R.color.tab_color_unselectedr)
        );
    }


    /**
     * Hides only the fragments already created; the null checks skip tabs never opened. The mall
     * tab has no fragment here, so there is nothing to hide for it.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (actareaFragment != null) {
            transaction.hide(actareaFragment);
        }
        if (materialFragment != null) {
            transaction.hide(materialFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Back sends the user to the home screen instead of finishing the activity, so this screen
       // stays alive in its task. All other keys go to the default handling.
       if (keyCode == KeyEvent.KEYCODE_BACK)
       {
           Intent home=new Intent(Intent.ACTION_MAIN);
           home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           home.addCategory(Intent.CATEGORY_HOME);
           startActivity(home);
           return true;
       }
       return super.onKeyDown(keyCode, event);
   }
    @Override
    protected void onRestart(){
        super.onRestart();
        setTabSelection(tabIndex);
    }
}
