/*
 * Shows the detail page of a public account. initView requests the account detail for the stored
 * wx_user_id, and discallback fills the header, texts, avatars, QR code and push switch from the
 * reply while caching phone, image and URL values in fields. onClick reads those cached fields to
 * dial, show the QR code full screen, open the history or location page, or share. Toggling the
 * switch sends a push-setting request whose callback sets the switch and adds or removes a Umeng
 * tag, and setEXitinfo logs the user out.
 */
package com.quanonor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.allen.library.SuperTextView;
import com.jalbevik.AppManager;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.PersonalnfoBean;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.util.BottomDialogTool;
import com.quanonor.util.Userinfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import me.curzbin.library.BottomDialog;
import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class PersonalnfoActivity extends BaseActivity implements View.OnClickListener, SwipeBackActivityBase {

    /**
     * These fields carry no private modifier because the generated binder in the same package
     * assigns them directly.
     */
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView img_close;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout ll_img_right;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.info_shopname)
    TextView infoShopname;
    @Bind(R.id.info_introduce)
    TextView infoIntroduce;
    @Bind(R.id.info_companyname)
    TextView infoCompanyname;
    @Bind(R.id.info_customername)
    TextView infoCustomername;
    @Bind(R.id.info_customimg)
    SimpleDraweeView infoCustomimg;
    @Bind(R.id.info_range)
    TextView infoRange;
    @Bind(R.id.super_switch_tv)
    RelativeLayout superSwitchTv;
    @Bind(R.id.switchview)
    SwitchView switchview;
    @Bind(R.id.info_service_tel)
    SuperTextView info_service_tel;
    @Bind(R.id.info_history)
    SuperTextView infoHistory;
    @Bind(R.id.info_location)
    SuperTextView infoLocation;
    @Bind(R.id.info_nopublic)
    Button infoNopublic;
    @Bind(R.id.info_exit)
    Button info_exit;
    @Bind(R.id.info_qrcode)
    SimpleDraweeView info_qrcode;
    @Bind(R.id.info_ll_qrcode)
    RelativeLayout info_ll_qrcode;
    @Bind(R.id.info_rl_tel)
    RelativeLayout info_rl_tel;
    @Bind(R.id.h5_inter)
    LinearLayout h5_inter;

    /**
     * Created in initView; onPostCreate, getSwipeBackLayout and the two swipe methods dereference
     * it without a check, so they rely on initView having run first.
     */
    private SwipeBackActivityHelper mHelper;
    BottomDialog dialog;
    private PushAgent mPushAgent;
    /**
     * phone and showImg stay null until the account detail reply succeeds; a tap before that sends
     * "tel:null" to the dialer and a null showImg extra.
     */
    String phone, showImg;

    /**
     * Filled from the same reply; link always equals history_url and, together with title,
     * description and image, feeds the share dialog.
     */
    String link, image, description, title, address_url, history_url;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personainfo;
    }

    @Override
    public void initView() {
        // Shows the header parts this screen uses and hides the close button.
        h5_inter.setVisibility(View.VISIBLE);
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        img_close.setVisibility(View.GONE);
        ll_img_right.setVisibility(View.VISIBLE);
        // Routes these views to onClick below; imgBack is not listed because the binder already
        // sends its click to top_back.
        infoLocation.setOnClickListener(this);
        infoHistory.setOnClickListener(this);
        infoNopublic.setOnClickListener(this);
        info_service_tel.setOnClickListener(this);
        infoHistory.setOnClickListener(this);
        info_ll_qrcode.setOnClickListener(this);
        info_rl_tel.setOnClickListener(this);
        superSwitchTv.setOnClickListener(this);
        info_exit.setOnClickListener(this);
        ll_img_right.setOnClickListener(this);


        mPushAgent = PushAgent.getInstance(this);
        // mPushAgent is kept in a field because setEXitinfo and the push-setting callback use it
        // afterwards.
        mPushAgent.onAppStart();
        // The account id read from shared preferences keys the detail request, and discallback
        // receives the reply asynchronously.
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        MainControl.getPublic_Account_Detail(wx_user_id, discallback);
        // The listener ignores isChecked and only triggers setSwitchPush; the switch then takes
        // whatever value the callback reads from the reply.
        switchview.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, boolean isChecked) {
                setSwitchPush();
            }
        });

        mHelper = new SwipeBackActivityHelper(this);
        // onActivityCreate must come before the helper's onPostCreate, which runs from
        // onPostCreate below.
        mHelper.onActivityCreate();

    }

    /**
     * Handles the account detail reply: code "1" parses the whole body with Gson into
     * PersonalnfoBean, code "0" shows the server's msg, and any other code does nothing. The catch
     * covers the JSONException declared by the AppJson readers.
     */
    StringCallback discallback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            try {
                if ("1".equals(AppJson.getCode(response))) {
                    Gson gson = new Gson();
                    PersonalnfoBean bean = gson.fromJson(response, PersonalnfoBean.class);
                    txtLeft.setText(bean.getData().getPublic_account().getName());
                    AppContext.loadPicture(ivAvatar, bean.getData().getPublic_account().getAvatar());
                    infoShopname.setText(bean.getData().getPublic_account().getName());
                    infoIntroduce.setText(bean.getData().getPublic_account().getIntroduce());
                    infoCompanyname.setText(bean.getData().getPublic_account().getMain_part());
                    infoCustomername.setText(bean.getData().getPublic_account().getService_name());
                    AppContext.loadPicture(infoCustomimg, bean.getData().getPublic_account().getService_avatar());
                    info_service_tel.setRightString(bean.getData().getPublic_account().getService_tel());
                    infoRange.setText(bean.getData().getPublic_account().getBusiness_scope());
                    // The switch is set only for "0" or "1"; any other value, including null,
                    // leaves it unchanged.
                    if ("0".equals(bean.getData().getPublic_account().getMsg_push_enable())) {
                        switchview.setChecked(false);
                    } else if ("1".equals(bean.getData().getPublic_account().getMsg_push_enable())) {
                        switchview.setChecked(true);
                    }
                    AppContext.loadPicture(info_qrcode, bean.getData().getPublic_account().getQrcode());
                    // These cached values are what onClick and the share dialog read later.
                    phone = bean.getData().getPublic_account().getService_tel();
                    showImg = bean.getData().getPublic_account().getQrcode();
                    address_url = bean.getData().getPublic_account().getAddress_url();
                    history_url = bean.getData().getPublic_account().getHistory_url();
                    title = bean.getData().getPublic_account().getName();
                    description = bean.getData().getPublic_account().getIntroduce();
                    image = bean.getData().getPublic_account().getAvatar();
                    link = history_url;
                } else if ("0".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @OnClick(R.id.img_back)
    void top_back() {
        finish();
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front for the branches that open an activity, while the dial
        // branch builds its own. Ids with no case below do nothing.
        Intent intent = new Intent();
        String default_home_string = SPreTool.getInstance().getStringValue(mContext, "default_home");

        switch (v.getId()) {
            case R.id.info_service_tel:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent_tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent_tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_tel);
                break;
            case R.id.info_ll_qrcode:
                intent.setClass(mContext, PictureDisplayActivity.class);
                intent.putExtra("showImg", showImg);
                startActivity(intent);
                break;
            case R.id.info_history:
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", history_url);
                // Both web pages open H5Activity with default_type "1"; only the url extra differs
                // between history and location.
                intent.putExtra("default_type", "1");
                startActivity(intent);
                break;
            case R.id.info_location:
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", address_url);
                intent.putExtra("default_type", "1");

                startActivity(intent);
                break;
            case R.id.info_nopublic:
                finish();
                break;
            case R.id.info_exit:
                setEXitinfo();
                break;
            case R.id.ll_blackimg_right:
                BottomDialogTool dialogTool = new BottomDialogTool(this);
                // description is passed twice and the first argument is null; link holds the
                // history page URL.
                dialogTool.showToShare(null, title, description, description, link, image);
                break;
        }
    }

    /**
     * Logs out: detaches the push aliases, clears stored user data and messages, closes
     * MainActivity and opens LoginActivity before finishing this screen. The push calls are
     * asynchronous and their callbacks only log, so the logout goes ahead whatever they return.
     */
    public void setEXitinfo() {
        //注销推送别名
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        // Both ids are read before the Userinfo clear calls below run.
        String shop_id = SPreTool.getInstance().getStringValue(this, "shop_id");
        DebugLogs.e("tags=wx_user_id=" + wx_user_id);
        DebugLogs.e("tags=shop_id=" + shop_id);
        // Removes the Umeng alias that uses wx_user_id as the alias and shop_id as its type.
        mPushAgent.removeAlias(wx_user_id, shop_id, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                DebugLogs.e("umeng" + "==" + "isSuccessAlias=" + isSuccess + "==" + "message==" + message);
            }
        });
        // In JPush an empty alias clears the alias, while null tags leave the tags unchanged.
        JPushInterface.setAliasAndTags(mContext, "", null, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Log.i("JPush", "Jpush status: " + responseCode);
            }
        });

        Userinfo.setCleanDisplay(PersonalnfoActivity.this);
        Userinfo.setCleanUserBean(PersonalnfoActivity.this);
        MsgManager.deleteALL();
        // MainActivity is passed to the app manager and then finished directly whenever its static
        // reference is set.
        AppManager.getInstance().killActivity(MainActivity.activity);
        if (MainActivity.activity != null) {
            MainActivity.activity.finish();
        }
        // Starting LoginActivity and then finishing leaves the login screen as the visible one.
        startActivity(new Intent(PersonalnfoActivity.this, LoginActivity.class));
        finish();
    }

    //设置消息免打扰
    private void setSwitchPush() {
        // Only the account id is sent; the switch's checked state is not part of the request.
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        MainControl.getMsg_push_enable(wx_user_id, callback);
    }

    /**
     * Handles the push-setting reply: with code "1" it reads msg_push_enable from the data object,
     * sets the switch, and adds ("1") or deletes ("0") the Umeng tag named msg_push_enable. Other
     * codes show the server's msg, and a null response does nothing.
     */
    StringCallback callback = new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            if (response != null) {
                try {
                    System.out.println("code==" + AppJson.getCode(response));
                    if ("1".equals(AppJson.getCode(response))) {
                        String data = AppJson.getData(response);
                        if (data != null) {
                            // getString throws JSONException when msg_push_enable is absent; the
                            // catch below then leaves the switch and the tags as they were.
                            JSONObject json = new JSONObject(data);
                            String msg_push_enable = json.getString("msg_push_enable");
                            if ("1".equals(msg_push_enable)) {
                                switchview.setChecked(true);
                                mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                        DebugLogs.e("umeng" + "==" + "isSuccessTag=" + isSuccess + "==" + "message==" + result);
                                    }
                                }, "msg_push_enable");

                            } else if ("0".equals(msg_push_enable)) {
                                switchview.setChecked(false);
                                mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                        DebugLogs.e("umeng" + "==" + "isSuccessTag=" + isSuccess + "==" + "message==" + result);
                                    }
                                }, "msg_push_enable");
                            }
                        }
                    } else {
                        // Unlike discallback, every code other than "1" shows the message here,
                        // not just "0".
                        ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must run after super.onPostCreate and needs the mHelper created in initView.
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        // Falls back to the swipe-back helper's own lookup only when the normal lookup finds
        // nothing; the null check keeps lookups made before initView creates the helper from
        // throwing.
        View v = super.findViewById(id);
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Turning the window translucent lets the activity below show while this one slides off.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
