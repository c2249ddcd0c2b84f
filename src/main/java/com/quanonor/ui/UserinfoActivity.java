/*
 * Shows the member-center screen: a title bar with back button, avatar, name, phone, counters and
 * rows that open other screens. Each time the activity starts, initData wires the rows to onClick
 * and requests user-center data for the stored wx_user_id. discallback parses the reply, fills the
 * views and decides which rows show. It also keeps links and share values in fields that onClick
 * reads later. A reply with status -1 logs the user out via exitlogin. A SwipeBackActivityHelper
 * lets the screen be closed by swiping.
 */
package com.quanonor.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.ShowShare;
import com.quanonor.bean.UserinfoBean;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.login.LoginActivity;
import com.quanonor.ui.userinfo.CustomerCenterActivity;
import com.quanonor.ui.userinfo.FollowWeChatActivity;
import com.quanonor.ui.userinfo.FriendsActivity;
import com.quanonor.ui.userinfo.MaterialActivity;
import com.quanonor.ui.userinfo.MyMsgActivity;
import com.quanonor.ui.userinfo.SuperiorActivity;
import com.quanonor.ui.userinfo.UserSetActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import okhttp3.Call;

public class UserinfoActivity extends BaseActivity implements View.OnClickListener,SwipeBackActivityBase{
    @Bind(R.id.txt_left)
    TextView txtLeft;
    @Bind(R.id.img_back)
    TextView imgBack;
    @Bind(R.id.img_close)
    TextView imgClose;
    @Bind(R.id.h5_inter)
    LinearLayout h5Inter;
    @Bind(R.id.h5img_left)
    ImageView h5imgLeft;
    @Bind(R.id.h5txt_left)
    TextView h5txtLeft;
    @Bind(R.id.h5_shop)
    LinearLayout h5Shop;
    @Bind(R.id.ll_blackimg_right)
    LinearLayout llBlackimgRight;
    @Bind(R.id.img_right1)
    ImageView imgRight1;
    @Bind(R.id.txt_right)
    TextView txtRight;
    @Bind(R.id.userinfo_img)
    SimpleDraweeView userinfoImg;//头像
    @Bind(R.id.userinfo_name)
    TextView userinfoName;//昵称
    @Bind(R.id.userinfo_phone)
    TextView userinfoPhone;//手机号
    @Bind(R.id.userinfo_rl_set)
    RelativeLayout userinfoRlSet;//设置
    @Bind(R.id.userinfo_dyn)
    TextView userinfoDyn;//我的动态
    @Bind(R.id.userinfo_follow)
    TextView userinfoFollow;//我的关注
    @Bind(R.id.userinfo_fans)
    TextView userinfoFans;//我的粉丝
    @Bind(R.id.userinfo_msg)
    TextView userinfoMsg;//我的消息
    @Bind(R.id.userinfo_imgtxt)
    TextView userinfoImgtxt;//我的收藏
    @Bind(R.id.userinfo_friends)
    TextView userinfoFriends;//我的好友
    @Bind(R.id.userinfo_wechat)
    TextView userinfoWechat;//关注微信
    @Bind(R.id.userinfo_customer)
    TextView userinfoCustomer;//客户服务
    @Bind(R.id.userinfo_platform)
    TextView userinfoPlatform;//平台介绍
    @Bind(R.id.userinfo_seting)
    TextView userinfoSeting;//设置
    @Bind(R.id.userinfo_ll_dyn)
    LinearLayout userinfoLlDyn;//我的动态
    @Bind(R.id.userinfo_ll_follow)
    LinearLayout userinfoLlFollow;//我的关注
    @Bind(R.id.userinfo_ll_fans)
    LinearLayout userinfoLlFans;//我的粉丝
    @Bind(R.id.userinfo_superior)
    TextView userinfo_superior;//我的上级
    @Bind(R.id.userinfo_material)
    TextView userinfo_material;//素材库
    @Bind(R.id.userinfo_rl_bangwechat)
    RelativeLayout userinfo_rl_bangwechat;//绑定微信
    @Bind(R.id.userinfo_iv_bangwechat)
    TextView userinfo_iv_bangwechat;//绑定微信
    /**
     * Static reference to the latest instance, set in initView and not cleared here; onClick hands
     * it to ShowShare.
     */
    public static UserinfoActivity mActivity;
    /**
     * Holds bind_wechat_enable from the last successful reply and stays null until then, so a
     * bind-wechat click before any reply does nothing.
     */
    private String bind_wechat_enable;
    // swipe
    private SwipeBackActivityHelper mHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_userinfo;
    }

    /**
     * Sets the title bar to a plain page with back and no close button, then creates the swipe
     * helper. onPostCreate and getSwipeBackLayout both dereference mHelper, so it must be created
     * here.
     */
    @Override
    public void initView() {
        mActivity=this;
        h5Inter.setVisibility(View.VISIBLE);
        txtLeft.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        imgClose.setVisibility(View.GONE);
        txtLeft.setText("会员中心");

        //页面滑动用到
        mHelper=new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();

    }

    /**
     * Runs from onStart, so every return to this screen registers the same listeners again and
     * sends a fresh request, refreshing counts and links.
     */
    @Override
    public void initData() {
        userinfoRlSet.setOnClickListener(this);
        userinfoLlDyn.setOnClickListener(this);
        userinfoLlFollow.setOnClickListener(this);
        userinfoLlFans.setOnClickListener(this);
        userinfoMsg.setOnClickListener(this);
        userinfoImgtxt.setOnClickListener(this);
        userinfoFriends.setOnClickListener(this);
        userinfoWechat.setOnClickListener(this);
        userinfoCustomer.setOnClickListener(this);
        userinfoPlatform.setOnClickListener(this);
        userinfoSeting.setOnClickListener(this);
        userinfo_superior.setOnClickListener(this);
        userinfo_rl_bangwechat.setOnClickListener(this);
        userinfo_material.setOnClickListener(this);

        // The reply arrives later in discallback, so fields such as history_url keep their
        // previous values until it does.
        String wx_user_id = SPreTool.getInstance().getStringValue(this,"wx_user_id");
        mainControl.getUser_center(wx_user_id,discallback);
    }

    /**
     * Built when the activity is constructed, so it already exists when initData first passes it
     * on. On error it only logs, and the views keep whatever they showed.
     */
    StringCallback discallback=new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            DebugLogs.e("错误："+"="+e);
        }

        @Override
        public void onResponse(String response, int id) {
            DebugLogs.e("数据："+"="+response);
            Gson gson=new Gson();
            // Status is compared as a string; any value other than 1, 0 or -1 is ignored without a
            // message.
            UserinfoBean bean=gson.fromJson(response, UserinfoBean.class);
            if("1".equals(bean.getStatus())){
                userinfoName.setText(bean.getData().getNickname());
                userinfoPhone.setText("手机号："+bean.getData().getMobile());
                userinfoDyn.setText(bean.getData().getMessages_count());
                userinfoFollow.setText(bean.getData().getHistory_msg_count());
                userinfoFans.setText(bean.getData().getFans_count());
                AppContext.loadPicture(userinfoImg,bean.getData().getHeadimgurl());
                history_url=bean.getData().getHistory_msg_link();
                SPreTool.getInstance().putValue(mContext,"headimgurl",bean.getData().getHeadimgurl());
                platform_introduce_link = bean.getData().getPlatform_introduce_link();

                String bind_referrer_id_enable = bean.getData().getBind_referrer_id_enable();//我的上级
                bind_wechat_enable = bean.getData().getBind_wechat_enable();//绑定微信
                String recommend_enable=bean.getData().getRecommend_enable();//推荐好友

                String is_bind_color = bean.getData().getBind_wechat_status().getColor();//绑定微信字体颜色
                String is_bind_text = bean.getData().getBind_wechat_status().getText();//绑定微信文字

                setShowCategory(bind_referrer_id_enable,bind_wechat_enable,recommend_enable);
                showIs_bind_wechat(is_bind_color,is_bind_text);

                link = bean.getData().getShare_info().getLink();
                title = bean.getData().getShare_info().getTitle();
                description = bean.getData().getShare_info().getDescription();
                image = bean.getData().getShare_info().getImage();
            }else if("0".equals(bean.getStatus())){
                ToastUtils.showToast(mContext,bean.getMsg());
            }else if("-1".equals(bean.getStatus())){
                ToastUtils.showToast(mContext,bean.getMsg());
                exitlogin();
            }
        }
    };

    /**
     * Each flag follows one rule: 0 hides its row and 1 shows it. Any other value, including null,
     * leaves the row as the layout or an earlier reply left it; calling equals on the literal
     * keeps null from throwing. Example: values 0, 1 and null hide the superior row, show the
     * bind-wechat row and leave friends unchanged.
     */
    public void setShowCategory(String bind_referrer_id_enable,String bind_wechat_enable,String recommend_enable){
        //判断是否显示模块
        if("0".equals(bind_referrer_id_enable)){
            userinfo_superior.setVisibility(View.GONE);
        }else if ("1".equals(bind_referrer_id_enable)){
            userinfo_superior.setVisibility(View.VISIBLE);
        }

        if("0".equals(bind_wechat_enable)){
            userinfo_rl_bangwechat.setVisibility(View.GONE);
        }else if ("1".equals(bind_wechat_enable)){
            userinfo_rl_bangwechat.setVisibility(View.VISIBLE);
        }

        if("0".equals(recommend_enable)){
            userinfoFriends.setVisibility(View.GONE);
        }else if ("1".equals(recommend_enable)){
            userinfoFriends.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for an unrecognised string. For example, #FF0000 turns the status
     * text red.
     */
    public void showIs_bind_wechat(String is_bind_color,String is_bind_text){
        userinfo_iv_bangwechat.setTextColor(Color.parseColor(is_bind_color));
        userinfo_iv_bangwechat.setText(is_bind_text);
    }
    /**
     * The binder wires this to img_back through a debounced listener.
     */
    @OnClick(R.id.img_back)
	void top_back(){
		finish();
	}
    /**
     * Dispatches on the clicked view's id, and several ids share a target. Both settings rows open
     * UserSetActivity, while the message row and dynamics block both open MyMsgActivity. The
     * follow block and collection row both load history_url in H5Activity. The intent is only used
     * by the H5Activity branches.
     */
    @Override
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.userinfo_rl_set:
                showActivity(UserSetActivity.class);
                break;
            case R.id.userinfo_msg:
                showActivity(MyMsgActivity.class);
                break;
            case R.id.userinfo_ll_dyn:
                showActivity(MyMsgActivity.class);
                break;
            case R.id.userinfo_ll_follow:
                // history_url comes from the last successful reply; before the first one it is
                // null, and H5Activity receives a null url extra.
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", history_url);
                intent.putExtra("default_type","1");//标题
                startActivity(intent);
                break;
            case R.id.userinfo_imgtxt:
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("url", history_url);
                intent.putExtra("default_type","1");//标题
                startActivity(intent);
                break;
            case R.id.userinfo_friends:
                showActivity(FriendsActivity.class);
                break;
            case R.id.userinfo_wechat:
                showActivity(FollowWeChatActivity.class);
                break;
            // A value of 0 starts a WeChat share with the stored share fields, and 1 only reports
            // that WeChat is already bound. Anything else, including null before the first reply,
            // does nothing.
            case R.id.userinfo_rl_bangwechat:
                //分享到微信
                if("0".equals(bind_wechat_enable)){
                    ToastUtils.showToast(mContext,"分享到微信!");
                    new ShowShare(mActivity).shareChat(mActivity,true,title,description,description,link,image);
                }else if("1".equals(bind_wechat_enable)){
                    ToastUtils.showToast(mContext,"已经绑定微信！");
                }
                break;
            case R.id.userinfo_customer:
                showActivity(CustomerCenterActivity.class);
                break;
            case R.id.userinfo_platform:
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type","1");//标题
                intent.putExtra("url", platform_introduce_link);
                startActivity(intent);
                break;
            case R.id.userinfo_superior:
                showActivity(SuperiorActivity.class);
                break;
            case R.id.userinfo_material:
                showActivity(MaterialActivity.class);
                break;
            case R.id.userinfo_seting:
                showActivity(UserSetActivity.class);
                break;
            default:break;
        }
    }
    /**
     * 分享参数
     */
    private String link, title, description,image;
    /**
     * 素材库
     */
    String address_url;
    /**
     * 我的关注
     */
    String history_url;
    /**
     * 联系客服
     */
    String phone;
    /**
     * 平台介绍
     */
    String platform_introduce_link;
    /**
     * 上级分享图片
     */
    String showImg;
    /**
     * 以下是swipe
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mHelper comes from initView; if that has not run yet, this call throws
        // NullPointerException.
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v=super.findViewById(id);
        // Falls back to the helper's lookup only when the activity's own tree lacks the id. The
        // mHelper check keeps lookups made before initView from throwing.
        if (v==null&&mHelper!=null){
            return mHelper.findViewById(id);
        }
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
        // The window is made translucent first, so the screen underneath shows while the layout
        // slides this one away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    /**
     * Closes this screen and the main screen, starts the login screen, then finishes whatever
     * instance LoginActivity.activity holds. Because startActivity only queues the launch, that
     * field still refers to an instance stored before this call.
     */
    public void exitlogin(){
        finish();
        if(MainActivity.activity!=null){
            MainActivity.activity.finish();
        }
        showActivity(LoginActivity.class);
        if(LoginActivity.activity!=null){
            LoginActivity.activity.finish();
        }
    }
}
