/*
 * Shows the invite-friends page: initData sends the stored wx_user_id to
 * mainControl.get_invite_friends, and discallback fills the head image, main image, invite code
 * picture, invite count and title from an InviteFriendsBean. The reply's title, description, link
 * and image are also kept in fields, so tapping the share row can hand them to BottomDialogTool.
 * Until a code-1 reply arrives, those four fields are null.
 */
package com.quanonor.ui.userinfo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalbevik.api.AppJson;
import com.jalbevik.bast.BaseActivity;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.InviteFriendsBean;
import com.quanonor.util.BottomDialogTool;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;

/**
 *  邀请好友
 */

public class FriendsActivity extends BaseActivity {

    @Bind(R.id.bar_ba_left)
    LinearLayout barBaLeft;
    @Bind(R.id.bar_txt_center)
    TextView barTxtCenter;
    @Bind(R.id.ba_ll_right)
    LinearLayout baLlRight;
    @Bind(R.id.friends_iv_image)
    SimpleDraweeView friendsIvImage;
    @Bind(R.id.friends_tv_txt)
    TextView friendsTvTxt;
    @Bind(R.id.friends_tv_code)
    TextView friends_tv_code;
    @Bind(R.id.friends_iv_code)
    ImageView friendsIvCode;
    @Bind(R.id.friends_ll_share)
    LinearLayout friendsLlShare;
    @Bind(R.id.friends_iv_head)
    SimpleDraweeView friends_iv_head;

    /**
     * These four fields carry the last successful reply to the share dialog, and a later reply
     * overwrites all four together.
     */
    String title;

    String description;

    String link;

    String image;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_friends;
    }

    @Override
    public void initView() {
        barTxtCenter.setText("邀请好友");
    }

    @Override
    public void initData() {
        String wx_user_id = SPreTool.getInstance().getStringValue(this, "wx_user_id");
        mainControl.get_invite_friends(wx_user_id, discallback);
    }

    @OnClick(R.id.bar_ba_left)
    void bar_ba_left() {
        finish();
    }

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
                    InviteFriendsBean bean = gson.fromJson(response, InviteFriendsBean.class);
                    AppContext.loadPicture(friends_iv_head,bean.getData().getHeadimgurl());
                    AppContext.loadPicture(friendsIvImage, bean.getData().getImage());
                    // The invite code goes through Glide into a plain ImageView with centerCrop,
                    // while the two other pictures go through AppContext.loadPicture into
                    // SimpleDraweeViews.
                    Glide.with(mContext).load(bean.getData().getInvite_qrcode()).centerCrop().into(friendsIvCode);
                    friends_tv_code.setText(bean.getData().getMy_invite_num());
                    friendsTvTxt.setText(bean.getData().getTitle());
                    title = bean.getData().getTitle();
                    description = bean.getData().getDescription();
                    link = bean.getData().getLink();
                    // image holds the same value shown in friendsIvImage, so the shared picture
                    // matches the one on screen.
                    image = bean.getData().getImage();
                } else if ("0".equals(AppJson.getCode(response))) {
                    // Only a code of "0" shows the server message; any other code besides "1"
                    // changes nothing.
                    ToastUtils.showToast(mContext, AppJson.getMsg(response));
                }
            } catch (JSONException e) {
                // A JSONException from AppJson is printed, and the views and share fields keep
                // their earlier values.
                e.printStackTrace();
            }
        }

    };

    @OnClick(R.id.friends_ll_share)
    void friends_ll_share() {
        BottomDialogTool dialogTool = new BottomDialogTool(this);
        // The dialog is built on this activity and given null first, then title, description
        // twice, link and image, all as they stand at the moment of the tap.
        dialogTool.showToShare(null, title, description, description, link, image);
    }
}
