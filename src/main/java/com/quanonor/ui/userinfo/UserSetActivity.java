/*
 * Android screen where the signed-in user views and edits profile settings: avatar, nickname,
 * birthday, province and city, phone binding, password, the push-message switch, and logout. Each
 * onStart runs initData, which builds the birthday picker, requests the city list and fetches the
 * user-center record. That record fills the views and syncs the "msg_push_enable" tag with both
 * Umeng PushAgent and JPush. Row taps go through onClick to a picker, another activity or the
 * logout routine. Picker choices are sent with mainControl.get_User_setting under a type code ("2"
 * birthday, "3" address), and a picked image returns through onActivityResult to be compressed,
 * Base64-encoded and uploaded. Every request identifies the user by the wx_user_id kept in
 * SPreTool.
 */
package com.quanonor.ui.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalbevik.AppManager;
import com.jalbevik.api.AppJson;
import com.jalbevik.api.MainControl;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.Base64Coder;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quanonor.R;
import com.quanonor.bean.ChoseCityBean;
import com.quanonor.bean.UserinfoBean;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.ui.MainFragment;
import com.quanonor.ui.UserinfoActivity;
import com.quanonor.ui.activity.HomeControl;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.util.GlideRoundTransform;
import com.quanonor.util.Userinfo;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class UserSetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.userset_rl_img)
    RelativeLayout usersetRlImg;
    @Bind(R.id.userset_iv_img)
    ImageView usersetIvImg;
    @Bind(R.id.userset_rl_nickname)
    RelativeLayout usersetRlNickname;
    @Bind(R.id.userset_rl_bir)
    RelativeLayout usersetRlBir;
    @Bind(R.id.userset_rl_address)
    RelativeLayout usersetRlAddress;
    @Bind(R.id.userset_bt_exit)
    Button usersetBtExit;
    @Bind(R.id.userset_tv_img)
    TextView usersetTvImg;
    @Bind(R.id.userset_iv_nickname)
    TextView usersetIvNickname;
    @Bind(R.id.userset_iv_bir)
    TextView usersetIvBir;
    @Bind(R.id.userset_iv_address)
    TextView usersetIvAddress;
    @Bind(R.id.userset_iv_pwd)
    TextView usersetIvPwd;
    @Bind(R.id.userset_iv_invitationcode)
    TextView userset_iv_invitationcode;
    @Bind(R.id.userset_iv_phone)
    TextView userset_iv_phone;
    @Bind(R.id.userset_iv_phone_right)
    ImageView userset_iv_phone_right;
    @Bind(R.id.userset_rl_phone)
    RelativeLayout userset_rl_phone;

    @Bind(R.id.super_switch_tv)
    RelativeLayout superSwitchTv;
    @Bind(R.id.user_switchview)
    SwitchView switchview;

    /**
     * Built once per initData by initTimePicker and shown by the birthday row, so it exists only
     * after onStart has run.
     */
    private TimePickerView pvTime;
    /**
     * Province entries for the address picker; replaced wholesale by each get_city response and
     * empty until the first one arrives.
     */
    private List<ChoseCityBean.DataBean> options1Items = new ArrayList<ChoseCityBean.DataBean>();
    /**
     * Parallel to options1Items: the list at index i holds the city names of province i, as
     * OptionsPickerView expects for a two-level picker; each city response appends one list per
     * province.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private PushAgent mPushAgent;
    /**
     * Cached from the user-center response and handed to NickNameActivity as the "nickname" extra.
     */
    private String nickname = "";
    /**
     * Static, so other classes can reach it without this instance; initView replaces it each time
     * the activity is set up.
     */
    public static HomeControl homeControl;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_userset;
    }

    @Override
    public void initView() {
        // The avatar row calls setSingleCoshe on this object.
        homeControl = new HomeControl(this);

        barTxtCenter.setText("个人设置");
        usersetRlImg.setOnClickListener(this);
        usersetRlNickname.setOnClickListener(this);
        usersetRlBir.setOnClickListener(this);
        usersetRlAddress.setOnClickListener(this);
        usersetBtExit.setOnClickListener(this);
        usersetIvPwd.setOnClickListener(this);
        userset_rl_phone.setOnClickListener(this);

        // PushAgent must be obtained here, because the user-center callback, the switch callback
        // and logout all use mPushAgent and would fail if it were still null.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        // A tap does not decide the new state locally; setSwitchPush asks the server, and the
        // switch is redrawn from the server's msg_push_enable in callback.
        switchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchview.isOpened();
                setSwitchPush();
            }
        });
    }

    @Override
    public void initData() {

        // The picker and the city request are set up before the user record is fetched; the city
        // response arrives on its own schedule, and ShowPickerView guards against it being absent.
        initTimePicker();
        initOptionData();
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        mainControl.getUser_center(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误：=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据：=" + response);
                Gson gson = new Gson();
                UserinfoBean bean = gson.fromJson(response, UserinfoBean.class);
                // Status "1" fills the form and "0" shows the server message; any other status
                // changes nothing on screen.
                if ("1".equals(bean.getStatus())) {
                    usersetIvNickname.setText(bean.getData().getNickname()); // 昵称
                    Glide.with(mContext).load(bean.getData().getHeadimgurl()).transform(new GlideRoundTransform(mContext, 5)).into(usersetIvImg); // 头像
                    usersetIvBir.setText(bean.getData().getBirthday()); // 生日
                    usersetIvAddress.setText(bean.getData().getProvince_city());
                    userset_iv_invitationcode.setText(bean.getData().getWx_user_id()); // 邀请码

                    String msg_push_enable = bean.getData().getMsg_push_enable(); // 消息推送状态
                    nickname = bean.getData().getNickname();// 昵称

                    // The tag set is rebuilt per response, and the shared static sequence is
                    // bumped first, so each JPush tag call carries a new sequence number.
                    Set<String> label = new LinkedHashSet<String>();
                    sequence++;
                    // "1" adds the tag to both push services and turns the switch on, and "0"
                    // removes it and turns the switch off; any other value leaves the switch and
                    // the tags as they were.
                    if ("1".equals(msg_push_enable)) {
                        switchview.toggleSwitch(true);
                        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                DebugLogs.e("umeng==isSuccessTag=" + isSuccess + "==message==" + result);
                            }
                        }, "msg_push_enable");
                        label.add("msg_push_enable");
                        // Adding the same string twice to a LinkedHashSet keeps a single copy, so
                        // JPush receives one tag.
                        label.add("msg_push_enable");
                        JPushInterface.addTags(mContext, sequence, label);
                    } else if ("0".equals(msg_push_enable)) {
                        switchview.toggleSwitch(false);
                        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                DebugLogs.e("umeng==isSuccessTag=" + isSuccess + "==message==" + result);
                            }
                        }, "msg_push_enable");
                        label.add("msg_push_enable");
                        JPushInterface.deleteTags(mContext, sequence, label);
                    }
                    String from_type = bean.getData().getFrom_type();
                    // A from_type of "6" hides the password row; every other value, null included,
                    // shows it.
                    if ("6".equals(from_type)) {
                        usersetIvPwd.setVisibility(View.GONE);
                    } else {
                        usersetIvPwd.setVisibility(View.VISIBLE);
                    }

                    // With no mobile number, only the right arrow is shown and the phone text
                    // stays empty, which the phone-row click reads as "not bound".
                    if (bean.getData().getMobile() != null) {
                        userset_iv_phone.setVisibility(View.VISIBLE);
                        userset_iv_phone.setText(bean.getData().getMobile());
                    } else {
                        userset_iv_phone_right.setVisibility(View.VISIBLE);
                    }
                }
                if ("0".equals(bean.getStatus())) {
                    ToastUtils.showToast(mContext, bean.getMsg());
                }
            }
        });
    }

    /**
     * Converts the city response into the two parallel lists that ShowPickerView passes to
     * OptionsPickerView. For example, a province with cities A and B adds ["A", "B"] at the same
     * index its DataBean holds in options1Items.
     */
    private void initOptionData() {
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        mainControl.get_city(wx_user_id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DebugLogs.e("错误：=" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                DebugLogs.e("数据：=" + response);
                Gson gson = new Gson();
                ChoseCityBean model = gson.fromJson(response, ChoseCityBean.class);
                // options1Items is replaced, but options2Items is only appended to, so the two
                // lists line up by index only while options2Items starts empty.
                options1Items = model.getData();
                for (int i = 0; i < model.getData().size(); i++) {
                    ArrayList<String> city = new ArrayList<>();
                    model.getData().get(i).getProvince();

                    for (int j = 0; j < model.getData().get(i).getCities().size(); j++) {

                        String CityName =
                                model.getData().get(i).getCities().get(j).getCity_name();
                        city.add(CityName);
                    }
                    options2Items.add(city);
                }

            }
        });
    }


    /**
     * Calendar months are zero-based, so the selectable range runs from 23 January 1900 to 28
     * December 3100, and the wheel opens on today's date.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(3100, 11, 28);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label changes before the server replies, and the reply is only logged, so a
                // rejected save still shows the new date until initData reloads the record.
                usersetIvBir.setText(getTime(date));
                final String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
                // Type "2" marks a birthday update; the value is formatted by getTime, e.g. 14 May
                // 1990 is sent as "1990-05-14".
                mainControl.get_User_setting(wx_user_id, "2", getTime(date), "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("错误：=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("数据：=" + response);
                    }
                });
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(0xFF444444)
                .setCancelColor(0xFF000000)
                .setSubmitColor(0xFF000000)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * A new picker is built on every address tap, so it always shows the current contents of both
     * option lists.
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Without the city data, options1Items.get would throw on an empty list; the tap
                // is ignored instead.
                if (options1Items.isEmpty()) {   // 城市列表尚未取到
                    return;
                }

                String ProvinceName = options1Items.get(options1).getProvince();
                // options2 indexes the cities of the province chosen by options1, so the two lists
                // must stay parallel.
                String CityName = options1Items.get(options1).getCities().get(options2).getCity_name();

                // Shown without a separator but sent with a comma: Zhejiang and Hangzhou appear as
                // "ZhejiangHangzhou" and are saved as "Zhejiang,Hangzhou" under type "3".
                usersetIvAddress.setText(ProvinceName + CityName);

                final String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
                mainControl.get_User_setting(wx_user_id, "3", ProvinceName + "," + CityName, "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugLogs.e("错误：=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLogs.e("数据：=" + response);
                    }
                });

            }
        })
                .setTitleText("城市选择")
                .setCancelColor(0XFF000000)
                .setSubmitColor(0xFF000000)
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setContentTextSize(20)
                .setSelectOptions(10, 1, 1) //默认选项
                .setOutSideCancelable(false)
                .build();
        // The third wheel is not used; only the province and city levels are supplied.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }


    /**
     * Both title-bar buttons simply close this screen.
     */
    @OnClick(R.id.bar_ba_left)
    void bar_ba_left() {
        finish();
    }

    @OnClick(R.id.ba_ll_right)
    void ba_ll_right() {
        finish();
    }

    /**
     * Dispatches the row taps registered in initView; the switch has its own listener and is not
     * handled here.
     */
    @Override
    public void onClick(View view) {
        String phone;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.userset_rl_img:// 头像
                // onActivityResult treats requestCode 0 with a "result" path list as the picked
                // avatar.
                homeControl.setSingleCoshe(0);
                break;
            case R.id.userset_rl_nickname: // 昵称
                intent.setClass(mContext, NickNameActivity.class);
                // Passes the cached nickname; when the user returns, onStart reloads the record so
                // an edited name shows.
                intent.putExtra("nickname", nickname);
                startActivity(intent);
                break;
            case R.id.userset_rl_bir: // 出生年月
                pvTime.show(usersetIvBir);
                break;
            case R.id.userset_rl_phone: // 手机号码
                phone = userset_iv_phone.getText().toString().trim();
                // More than 10 characters counts as already bound, e.g. an 11-digit mobile number;
                // an empty field opens BindingPhoneActivity.
                if (phone != null && phone.length() > 10) {
                    ToastUtils.showToast(mContext, "您已经绑定过手机号!");
                } else {
                    showActivity(BindingPhoneActivity.class);
                }
                break;
            case R.id.userset_iv_pwd: // 登录密码
                showActivity(UpdatePwdActivity.class);
                break;
            case R.id.userset_rl_address: // 地址
                ShowPickerView();
                break;
            case R.id.userset_bt_exit: // 退出登录
                setEXitinfo();
                break;
        }
    }


    /**
     * Logs out: removes the Umeng alias, clears the JPush alias, resets the "firstMsg" flag,
     * clears the stored user data and messages, closes the main screens and opens login. The
     * wx_user_id and shop_id are read at the start and passed to removeAlias as alias and alias
     * type.
     */
    public void setEXitinfo() {
        String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
        String shop_id = SPreTool.getInstance().getStringValue(mContext, "shop_id");

        DebugLogs.e("tags=wx_user_id=" + wx_user_id);
        DebugLogs.e("tags=shop_id=" + shop_id);
        mPushAgent.removeAlias(wx_user_id, shop_id, new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean isSuccess, String message) {
                DebugLogs.e("umeng==isSuccessAlias=" + isSuccess + "==message==" + message);
            }
        });
        // An empty alias string is passed so JPush no longer ties this device to the user;
        // response code 0 is the success case logged here.
        JPushInterface.setAlias(mContext, "", new TagAliasCallback() {

            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    System.out.println("jpush alias别名设置成功");
                }
            }
        });
        SPreTool.getInstance().putValue(mContext, "firstMsg", "0");
        Userinfo.setCleanDisplay(this);

        Userinfo.setCleanUserBean(this);
        MsgManager.deleteALL();
        // The open main screens are also finished one by one, each after a null check, since these
        // static references may not be set.
        AppManager.getInstance().killActivity(MainActivity.activity);
        if (UserinfoActivity.mActivity != null) {
            UserinfoActivity.mActivity.finish();
        }
        if (MainActivity.activity != null) {
            MainActivity.activity.finish();
        }
        if (MainFragment.fragment != null) {
            MainFragment.fragment.finish();
        }
        // Login is launched before this screen finishes.
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    /**
     * 获取时间
     */
    private String getTime(Date date) {
        // Used both for the label and the request value, so the two always match in "yyyy-MM-dd"
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path of the "result" list is uploaded; the rest are just logged.
        if (requestCode == 0 && resultCode == RESULT_OK
                && data != null) {
            List<String> pathList = data
                    .getStringArrayListExtra("result");
            for (String path : pathList) {
                DebugLogs.d(path + "\n");
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // decodeFile returns null for an unreadable or missing file, and the upload is skipped
            // with a toast.
            Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(0));
            if (bitmap == null) {
                ToastUtils.showToast(mContext, "图片无法读取");
                return;
            }
            // JPEG at quality 60 keeps the upload smaller; the bytes are then Base64-encoded into
            // text for get_set_avatar.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            byte[] b = stream.toByteArray();
            String file = new String(Base64Coder.encodeLines(b));
            String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");

            mainControl.get_set_avatar(wx_user_id, file, callbackavatar);
        } else if (requestCode == 1 && resultCode == RESULT_OK
                && data != null) {
            String path = data.getStringExtra("result");
            DebugLogs.e(path + "\n");
        }
    }

    /**
     * Code "1" carries a data object whose "avatar" URL replaces the image; code "0" shows the
     * server message, and a JSON error is only printed.
     */
    StringCallback callbackavatar = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据=头像=" + response);
            try {
                if ("1".equals(AppJson.getCode(response))) {
                    String data = AppJson.getData(response);
                    JSONObject jb = new JSONObject(data);
                    String avatar = jb.getString("avatar");
                    Glide.with(mContext).load(avatar).transform(new GlideRoundTransform(mContext, 5)).into(usersetIvImg);
                } else if ("0".equals(AppJson.getCode(response))) {
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The request carries only the user id, and the server's reply decides the state the switch
     * shows (0 off, 1 on).
     */
    private void setSwitchPush() {
        String wx_user_id = SPreTool.getInstance().getStringValue(mContext, "wx_user_id");
        /**
         * 是否接收推送消息 （0:否,1:是）
         * */
        MainControl.getMsg_push_enable(wx_user_id, callback);
    }

    /**
     * Static, so it is shared with the user-center callback and across instances; each tag change
     * increments it before calling JPush.
     */
    public static int sequence = 1;

    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误：=" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据：=" + response);
            // A null response is ignored; a non-"1" code shows the server message, and a "1" code
            // with null data does nothing.
            if (response != null) {
                try {
                    System.out.println("code==" + AppJson.getCode(response));
                    if ("1".equals(AppJson.getCode(response))) {
                        String data = AppJson.getData(response);
                        if (data != null) {
                            JSONObject jb = new JSONObject(data);
                            String msg_push_enable = jb.getString("msg_push_enable");
                            Set<String> label = new LinkedHashSet<String>();
                            sequence++;
                            // Mirrors the tag sync in initData, so the switch and both push
                            // services follow whatever value the server returned.
                            if ("1".equals(msg_push_enable)) {
                                switchview.toggleSwitch(true);
                                mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                        DebugLogs.e("umeng==isSuccessTag=" + isSuccess + "==message==" + result);
                                    }
                                }, "msg_push_enable");

                                label.add("msg_push_enable");
                                JPushInterface.addTags(mContext, sequence, label);
                            } else if ("0".equals(msg_push_enable)) {
                                switchview.toggleSwitch(false);
                                mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
                                    @Override
                                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                        DebugLogs.e("umeng==isSuccessTag=" + isSuccess + "==message==" + result);
                                    }
                                }, "msg_push_enable");

                                label.add("msg_push_enable");
                                JPushInterface.deleteTags(mContext, sequence, label);
                            }
                        }
                    } else {
                        ToastUtils.showToast(mContext, AppJson.getMsg(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Calling initData here refreshes the whole form each time the screen becomes visible again,
     * e.g. after the nickname, phone or password screens close.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }
}
