/*
 * Renders a message list in which every row's layout holds several mutually exclusive containers:
 * left and right text bubbles, left and right images, two image-text cards and a text card. For
 * each row, convert first makes every container visible, then hides all but one according to the
 * numeric type and, for some types, the action. It then calls a matching set* method to fill that
 * container from the first entry of the item's content list. Tapping a row goes through setJump,
 * which opens a web page or an image viewer depending on the type. Links in text bubbles are
 * rewritten by interceptHyperLink after the text is set.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.DateUtil;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lqr.emoji.SmileyParser;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.MyMsgBean;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.PictureDisplayActivity;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.scan.CustomUrlSpan;
import com.quanonor.ui.userinfo.MyMsgActivity;

import java.util.List;

public class MyMsgAdapter extends SimpleAdapter<MyMsgBean.DataBean> {


    public MyMsgAdapter(Context context, List<MyMsgBean.DataBean> datas) {
        // Every row inflates the same layout, so the choice of message style is made entirely
        // through visibility in convert.
        super(context, R.layout.activity_mymsg_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final MyMsgBean.DataBean item) {
        LinearLayout list_left = viewHoder.getLinearLayout(R.id.list_left);
        LinearLayout list_right = viewHoder.getLinearLayout(R.id.list_right);
        RelativeLayout imagetext1 = viewHoder.getRelativeLayout(R.id.imagetext1);
        RelativeLayout text = viewHoder.getRelativeLayout(R.id.list_text);
        LinearLayout imgleft = viewHoder.getLinearLayout(R.id.list_imgleft);
        LinearLayout imgright = viewHoder.getLinearLayout(R.id.list_imgright);
        RelativeLayout imagetext2 = viewHoder.getRelativeLayout(R.id.imagetext2);
        LinearLayout msg_item = viewHoder.getLinearLayout(R.id.msg_item);
        // Rows are recycled, so each container is made visible again before the switch; otherwise
        // a container hidden for an earlier item would stay hidden for this one.
        list_left.setVisibility(View.VISIBLE);
        list_right.setVisibility(View.VISIBLE);
        imagetext1.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        imgleft.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.VISIBLE);
        imagetext2.setVisibility(View.VISIBLE);
        DebugLogs.e("消息类型=Type=" + item.getType() + "=消息状态=" + item.getAction());
        // Integer.valueOf throws if the type is not a decimal number. A type outside 1–7 falls to
        // default and leaves every container visible and unfilled.
        switch (Integer.valueOf(item.getType())) {
            case 1://1为文字消息
                // An action other than "1" or "2" matches neither branch, so all containers stay
                // visible and no text is filled in.
                if ("1".equals(item.getAction())) { //1为已发送

                    list_left.setVisibility(View.GONE);
                    imagetext1.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    imgleft.setVisibility(View.GONE);
                    imgright.setVisibility(View.GONE);
                    imagetext2.setVisibility(View.GONE);
                    setNoticeRightView(viewHoder, item);
                } else if ("2".equals(item.getAction())) {//2为已接收

                    list_right.setVisibility(View.GONE);
                    imagetext1.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    imgleft.setVisibility(View.GONE);
                    imgright.setVisibility(View.GONE);
                    imagetext2.setVisibility(View.GONE);
                    setNoticeLeftView(viewHoder, item);
                }

                break;
            case 2://2为表单图文item
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                setImagetext2View(viewHoder, item);

                break;
            case 3://3为多图文item

                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImagetext1View(viewHoder, item);
                break;
            case 4://4为表图片
                // Both branches hide list_left and list_right. The sent branch keeps only imgright
                // visible and the received branch keeps only imgleft, so each shows a single image
                // bubble on one side.
                if ("1".equals(item.getAction())) { //1为已发送
                    list_left.setVisibility(View.GONE);
                    list_right.setVisibility(View.GONE);
                    imagetext1.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    imgleft.setVisibility(View.GONE);
                    imagetext2.setVisibility(View.GONE);
                    setImageViewRight(viewHoder, item);
                } else if ("2".equals(item.getAction())) { //2为已接收
                    list_left.setVisibility(View.GONE);
                    list_right.setVisibility(View.GONE);
                    imagetext1.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                    imgright.setVisibility(View.GONE);
                    imagetext2.setVisibility(View.GONE);

                    setImageViewLeft(viewHoder, item);
                }
                break;
            case 5://保单item

                // Only the list_text card stays visible here. setTextView fills it with the title,
                // digest and two renderings of the time.
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setTextView(viewHoder, item);
                break;
            // Type 6 ignores the action and always shows the right-hand text bubble, the same as a
            // sent text message.
            case 6:

                list_left.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setNoticeRightView(viewHoder, item);
                break;
            case 7://url图片item

                // Leaves only imgright visible and reuses the sent-image filler, so a type 7 row
                // looks like a sent image.
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImageViewRight(viewHoder, item);
                break;
            default:
                break;
        }

        // A new listener is set on every bind and replaces the one from the row's previous item.
        // It passes the static MyMsgActivity.mActivity as the context, so that field must already
        // be set when a row is tapped.
        msg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setJump(MyMsgActivity.mActivity, item);
            }
        });

    }


    /**
     * 设置文字的左边
     *
     * @param viewHoder
     * @param item
     */
    public void setNoticeLeftView(BaseViewHolder viewHoder, final MyMsgBean.DataBean item) {
        // The left side shows the avatar stored under "public_account_avatar" in preferences, not
        // one carried by the message.
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        // Appending "000" to the timestamp text multiplies its value by 1000 before DateUtil reads
        // it, so "1234" becomes "1234000". The same suffix is used in every filler below.
        viewHoder.getTextView(R.id.list_notice_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_notice_image);
        AppContext.loadPicture(draweeView, public_account_avatar);
        SmileyParser parser = new SmileyParser(context);
        // Only left-side avatars get the shared clickListener, which opens PersonalnfoActivity.
        draweeView.setOnClickListener(clickListener);
        TextView notice_txt = viewHoder.getTextView(R.id.list_notice_txt);

        // The auto-link mask must be set before setText, because Linkify only creates URL spans
        // when the text is set. interceptHyperLink then reads those spans, so it has to run after
        // setText.
        notice_txt.setAutoLinkMask(Linkify.WEB_URLS);
        // Every filler reads getValue().get(0), so each item needs a non-empty content list or
        // this throws.
        notice_txt.setText(parser.replace(item.getMsg_content().getValue().get(0).getTitle()));
        notice_txt.setMovementMethod(LinkMovementMethod.getInstance());
        interceptHyperLink(MainActivity.activity, notice_txt);
    }

    /**
     * 设置文字的右边
     *
     * @param viewHoder
     * @param item
     */
    public void setNoticeRightView(BaseViewHolder viewHoder, MyMsgBean.DataBean item) {
        // Right-side bubbles use the preference value "headimgurl" as the avatar, and no click
        // listener is set on it.
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        viewHoder.getTextView(R.id.list_right_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_right_image);
        AppContext.loadPicture(draweeView, headimgurl);
        SmileyParser parser = new SmileyParser(context);

        TextView chatcontent = viewHoder.getTextView(R.id.tv_chatcontent);
        chatcontent.setAutoLinkMask(Linkify.WEB_URLS);
        chatcontent.setText(parser.replace(item.getMsg_content().getValue().get(0).getTitle()));
        chatcontent.setMovementMethod(LinkMovementMethod.getInstance());
        interceptHyperLink(MainActivity.activity, chatcontent);
    }

    /**
     * 设置多图文2
     *
     * @param viewHoder
     * @param item
     */
    public void setImagetext2View(BaseViewHolder viewHoder, MyMsgBean.DataBean item) {
        // The same timestamp is shown twice, once through getNewChatTime as the chat time and once
        // through changFormat as the card's date.
        viewHoder.getTextView(R.id.imagetext2_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        viewHoder.getTextView(R.id.imagetext2_title).setText(item.getMsg_content().getValue().get(0).getTitle());
        viewHoder.getTextView(R.id.imagetext2_data).setText(DateUtil.changFormat(item.getCreate_time() + "000"));
        SimpleDraweeView imagetext2_image = viewHoder.getSimpleDraweeView(R.id.imagetext2_image);
        AppContext.loadPicture(imagetext2_image, item.getMsg_content().getValue().get(0).getCover_img());
    }

    /**
     * 设置多图文1
     *
     * @param viewHoder
     * @param item
     */
    public void setImagetext1View(BaseViewHolder viewHoder, final MyMsgBean.DataBean item) {
        // The header image and subtitle come from the first content entry. The nested list below
        // is then built from the whole list, so that entry also appears again as the list's first
        // row.
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.mainitem_list_image);
        viewHoder.getTextView(R.id.mainitem_list_subtitle).setText(item.getMsg_content().getValue().get(0).getTitle());
        viewHoder.getTextView(R.id.mainitem_list_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        viewHoder.getSimpleDraweeView(R.id.mainitem_list_sinimg);
        AppContext.loadPicture(draweeView, item.getMsg_content().getValue().get(0).getCover_img());

        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.list_imagetext1_recly_view);
        // The nested list is laid out vertically, with paging and pull-to-refresh turned off, so
        // it simply shows every entry at once.
        XRecyclerViewHelper.init().setLinearLayoutV(context, mRecyclerView, 0);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        DebugLogs.e("图文item====" + item.getMsg_content());
        // A new adapter is created on each bind, so a recycled row never keeps the entries of an
        // earlier message.
        MyMsg_itemAdapter mAdapter = new MyMsg_itemAdapter(context, item.getMsg_content().getValue());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The preference is read when the click happens, whereas setJump always sends the
                // fixed value "1".
                String default_home = SPreTool.getInstance().getStringValue(context, "default_home");
                Intent intent = new Intent();
                intent.setClass(context, H5Activity.class);
                intent.putExtra("default_type", default_home);
                // position counts the list header, hence the offset
                intent.putExtra("url", item.getMsg_content().getValue().get(position - 1).getUrl());
                MyMsgActivity.mActivity.startActivity(intent);

            }
        });

    }


    /**
     * 设置图片消息左边
     *
     * @param viewHoder
     * @param item
     */
    public void setImageViewLeft(final BaseViewHolder viewHoder, final MyMsgBean.DataBean item) {
        // The received image uses the public-account avatar, like the left text bubble. The image
        // itself is the first entry's cover, center-cropped by Glide.
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");

        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_img_image);
        AppContext.loadPicture(draweeView, public_account_avatar);
        viewHoder.getTextView(R.id.list_img_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));

        ImageView image = viewHoder.getImageView(R.id.list_img_show);
        Glide.with(context).load(item.getMsg_content().getValue().get(0).getCover_img()).centerCrop().into(image);


        draweeView.setOnClickListener(clickListener);
    }

    /**
     * One listener is shared by all rows and dispatches on the clicked view's id. Both handled ids
     * open the same PersonalnfoActivity, and clicks on any other id do nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.list_img_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
                case R.id.list_notice_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;

            }

        }
    };


    /**
     * 设置图片消息右边
     *
     * @param viewHoder
     * @param item
     */
    public void setImageViewRight(BaseViewHolder viewHoder, MyMsgBean.DataBean item) {
        // The sent-image side mirrors setImageViewLeft, but uses the user's "headimgurl" avatar
        // and sets no avatar click listener.
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        viewHoder.getTextView(R.id.list_img_timeright).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        ImageView image = viewHoder.getImageView(R.id.list_img_showright);
        Glide.with(context).load(item.getMsg_content().getValue().get(0).getCover_img()).centerCrop().into(image);

        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_img_imageright);
        AppContext.loadPicture(draweeView, headimgurl);
    }

    /**
     * 设置保单条目
     *
     * @param viewHoder
     * @param item
     */
    public void setTextView(BaseViewHolder viewHoder, MyMsgBean.DataBean item) {
        // Fills the text card with the chat time, the first entry's title and digest, and the
        // changFormat date.
        viewHoder.getTextView(R.id.list_text_time).setText(DateUtil.getNewChatTime(item.getCreate_time() + "000"));
        viewHoder.getTextView(R.id.list_text_title).setText(item.getMsg_content().getValue().get(0).getTitle());
        viewHoder.getTextView(R.id.list_text_note).setText(item.getMsg_content().getValue().get(0).getDigest());
        viewHoder.getTextView(R.id.list_text_data).setText(DateUtil.changFormat(item.getCreate_time() + "000"));

    }

    /**
     * 拦截html超链接,过滤成自己需要的连接
     *
     * @param mContext
     * @param tv
     */
    private void interceptHyperLink(Context mContext, TextView tv) {

        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0)
                return;
            // The builder copies the text along with its existing spans. The new CustomUrlSpans
            // are then laid over the same start and end offsets.
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            for (URLSpan span : urls) {

                String url = span.getURL();
                if (url.indexOf("http://") == 0) {
                    CustomUrlSpan customSpan = new CustomUrlSpan(mContext, url);
                    style.setSpan(customSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("com") == 0) {
                    CustomUrlSpan customSpan = new CustomUrlSpan(mContext, "http://" + url);
                    style.setSpan(customSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("www") == 0) {
                    CustomUrlSpan customSpan = new CustomUrlSpan(mContext, "http://" + url);
                    style.setSpan(customSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("cn") == 0) {
                    CustomUrlSpan customSpan = new CustomUrlSpan(mContext, "http://" + url);
                    style.setSpan(customSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (url.indexOf("https://") == 0) {
                    CustomUrlSpan customSpan = new CustomUrlSpan(mContext, url);
                    style.setSpan(customSpan, sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }


            // Replacing the text with the builder is what installs the added spans on the view.
            tv.setText(style);
        }
    }


    /**
     * Opens a screen for a tapped row based on its type. Types 2, 3 and 5 open H5Activity with the
     * first entry's url, and types 4 and 7 open PictureDisplayActivity with the first entry's
     * cover image. Types 1 and 6, and any other value, start nothing.
     */
    public void setJump(Context mContext, MyMsgBean.DataBean item) {
        int type = Integer.valueOf(item.getType());
        // These reads happen before the switch, so an empty content list throws even for types
        // that start nothing.
        String url = item.getMsg_content().getValue().get(0).getUrl();
        String img = item.getMsg_content().getValue().get(0).getCover_img();

        Intent intent = new Intent();
        // Unlike the nested-list click in setImagetext1View, this path always passes "1" rather
        // than the stored preference.
        String default_home = "1";
        switch (type) {

            case 2://2为表单图文item
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type", default_home);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                break;
            case 3://3为多图文item

                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type", default_home);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                break;
            case 4://4为表图片

                intent.setClass(mContext, PictureDisplayActivity.class);
                intent.putExtra("showImg", img);
                mContext.startActivity(intent);
                break;

            case 5://保单item
                intent.setClass(mContext, H5Activity.class);
                intent.putExtra("default_type", default_home);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
                break;
            case 7://url图片item
                intent.setClass(mContext, PictureDisplayActivity.class);
                intent.putExtra("showImg", img);
                mContext.startActivity(intent);
                break;
        }
    }

}
