/*
 * Renders a chat-style feed in which each MainBean fills one of seven sections of the shared
 * mainitem_list row, picked by item.getType(). convert makes every section visible, hides all but
 * the one for the type, and then calls a set*View method to fill it. Those methods read from the
 * bean and from avatar URLs kept in SPreTool preferences. Text rows pass through SmileyParser and
 * Linkify, and interceptHyperLink then attaches CustomUrlSpan handlers built with
 * MainActivity.activity. After the switch, every row gets the same PopupList bound to its
 * list_item, using the menu labels collected in the constructor.
 */
package com.quanonor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.adapter.BaseViewHolder;
import com.jalbevik.adapter.SimpleAdapter;
import com.jalbevik.utils.DateUtil;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lqr.emoji.SmileyParser;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.Imagetext1_itemBean;
import com.quanonor.bean.MainBean;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.activity.H5Activity;
import com.quanonor.ui.activity.MainActivity;
import com.quanonor.ui.activity.scan.CustomUrlSpan;
import com.quanonor.widget.PopupList;

import java.util.ArrayList;
import java.util.List;

/**
 * The SimpleAdapter base recycles rows and supplies the context field used throughout, so each
 * bind must reset every visibility it changes.
 */
public class MainAdapter extends SimpleAdapter<MainBean> {

    /**
     * Popup menu labels, filled once in the constructor in the order copy, delete, share, more.
     */
    private List<String> popupMenuItemList = new ArrayList<>();

    /**
     * Shared by the left notice avatar and the left image avatar. Either id opens
     * PersonalnfoActivity with no extras, and any other view id falls through and does nothing.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.list_notice_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
                case R.id.list_img_image:
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
            }
        }
    };


    /**
     * A single PopupList instance serves the whole adapter, and convert binds it again to each
     * row's list_item on every bind.
     */
    PopupList popupList;
    /**
     * The labels are resolved through the context passed here, once, so they reflect the resources
     * at construction time.
     */
    public MainAdapter(Context context, List<MainBean> datas) {
        super(context,  R.layout.mainitem_list, datas);
        popupMenuItemList.add(context.getString(R.string.copy));
        popupMenuItemList.add(context.getString(R.string.delete));
        popupMenuItemList.add(context.getString(R.string.share));
        popupMenuItemList.add(context.getString(R.string.more));
        popupList = new PopupList(context);
    }

    /**
     * The order reset-all, hide-others, fill matters: a recycled row can still have sections
     * hidden from the type it showed before.
     */
    @Override
    protected void convert(BaseViewHolder viewHoder, final MainBean item) {
        System.out.println("item=name="+item.getTitle());
        LinearLayout list_item= viewHoder.getLinearLayout(R.id.list_item);
         LinearLayout list_left= viewHoder.getLinearLayout(R.id.list_left);
        LinearLayout list_right= viewHoder.getLinearLayout(R.id.list_right);
        RelativeLayout imagetext1= viewHoder.getRelativeLayout(R.id.imagetext1);
        RelativeLayout text= viewHoder.getRelativeLayout(R.id.list_text);
        LinearLayout imgleft= viewHoder.getLinearLayout(R.id.list_imgleft);
        LinearLayout imgright= viewHoder.getLinearLayout(R.id.list_imgright);
        RelativeLayout imagetext2= viewHoder.getRelativeLayout(R.id.imagetext2);
        // Reset step. Without it, a row first bound as type 1 (list_right hidden) and later
        // rebound as type 6 would keep list_right GONE and show nothing.
        list_left.setVisibility(View.VISIBLE);
        list_right.setVisibility(View.VISIBLE);
        imagetext1.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        imgleft.setVisibility(View.VISIBLE);
        imgright.setVisibility(View.VISIBLE);
        imagetext2.setVisibility(View.VISIBLE);

        // Each case hides six of the seven sections and keeps one; for example, type 4 keeps only
        // imgleft. A type outside 1 to 7 matches no case, so all seven sections stay visible and
        // none of them is filled here.
        switch (item.getType()){
            case 1://文本左
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setNoticeLeftView(viewHoder,item);
                break;
            case 6://文本右
                list_left.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setNoticeRightView(viewHoder,item);
                break;
            case 3://多图文
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImagetext1View(viewHoder,item);
                break;
            case 5://文本
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setTextView(viewHoder,item);
                break;
            case 4://左图

                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImageViewLeft(viewHoder,item);
                break;
            case 7://右图
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imagetext2.setVisibility(View.GONE);
                setImageViewRight(viewHoder,item);
                break;
            case 2://单图文
                list_left.setVisibility(View.GONE);
                list_right.setVisibility(View.GONE);
                imagetext1.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                imgleft.setVisibility(View.GONE);
                imgright.setVisibility(View.GONE);
                setImagetext2View(viewHoder,item);
                break;
        }

        // Runs for every type, so all rows share the same menu. showPopupList returns true for any
        // row, and a click toasts the two indices joined by a comma, for example "2,0".
        popupList.bind(list_item, popupMenuItemList, new PopupList.PopupListListener() {
            @Override public boolean showPopupList(View adapterView, View contextView, int contentPosition){
                return true;
            }
            @Override public void onPopupListClick(View contextView, int contentPosition, int position) {
                Toast.makeText(context, contentPosition + "," + position, Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Left text bubble. The avatar comes from the public_account_avatar preference rather than the
     * bean, so every left notice shows the same picture.
     */
    public void setNoticeLeftView(BaseViewHolder viewHoder,final  MainBean item) {
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        viewHoder.getTextView(R.id.list_notice_time).setText(DateUtil.getNewChatTime(item.getTime()));
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_notice_image);
        AppContext.loadPicture(draweeView,public_account_avatar);
        SmileyParser parser    = new SmileyParser(context);
        draweeView.setOnClickListener(clickListener);
        TextView notice_txt = viewHoder.getTextView(R.id.list_notice_txt);
        // The mask has to be set before setText, so that the emoji-replaced text is linkified into
        // URLSpans. interceptHyperLink then reads those spans back from getText().
        notice_txt.setAutoLinkMask(Linkify.WEB_URLS);
        notice_txt.setText(parser.replace(item.getTitle()));
        notice_txt.setMovementMethod(LinkMovementMethod.getInstance());
        // Passes the static MainActivity.activity, not the adapter's context, as the context the
        // CustomUrlSpans are built with.
        interceptHyperLink(MainActivity.activity,notice_txt);

    }

    /**
     * Right-hand mirror of setNoticeLeftView: the avatar comes from the headimgurl preference, and
     * no click listener is attached to it.
     */
    public void setNoticeRightView(BaseViewHolder viewHoder,final  MainBean item) {
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        viewHoder.getTextView(R.id.list_right_time).setText(DateUtil.getNewChatTime(item.getTime()));
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_right_image);
        AppContext.loadPicture(draweeView,headimgurl);
        SmileyParser parser    = new SmileyParser(context);
        TextView tv_chatcontent = viewHoder.getTextView(R.id.tv_chatcontent);
        tv_chatcontent.setAutoLinkMask(Linkify.WEB_URLS);
        tv_chatcontent.setText(parser.replace(item.getTitle()));
        tv_chatcontent.setMovementMethod(LinkMovementMethod.getInstance());
        interceptHyperLink(MainActivity.activity,tv_chatcontent);

    }
    /**
     * Single image-text card. The same time value appears twice: once through getNewChatTime in
     * the header and once through changFormat as the card date.
     */
    public void setImagetext2View(BaseViewHolder viewHoder,final MainBean item){
        viewHoder.getTextView(R.id.imagetext2_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getTextView(R.id.imagetext2_title).setText(item.getTitle());
        viewHoder.getTextView(R.id.imagetext2_data).setText(DateUtil.changFormat(item.getTime()));
        SimpleDraweeView imagetext2_image = viewHoder.getSimpleDraweeView(R.id.imagetext2_image);
        AppContext.loadPicture(imagetext2_image,item.getImg());
    }

    /**
     * Multi image-text card. item.getData() holds a JSON string describing the sub-items, which
     * feed a nested vertical XRecyclerView with pull-refresh and load-more turned off. Each bind
     * creates a new Gson parse and a new Imagetext1_itemAdapter.
     */
    public void setImagetext1View(BaseViewHolder viewHoder,final  MainBean item){
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.mainitem_list_image);
        viewHoder.getTextView(R.id.mainitem_list_subtitle).setText(item.getTitle());
        viewHoder.getTextView(R.id.mainitem_list_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getSimpleDraweeView(R.id.mainitem_list_sinimg);

        AppContext.loadPicture(draweeView,item.getImg());
        XRecyclerView mRecyclerView = viewHoder.getXRecyclerView(R.id.list_imagetext1_recly_view);
        XRecyclerViewHelper.init().setLinearLayoutV(context, mRecyclerView, 0);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        DebugLogs.e("图文item===="+item.getData());
        // getData() must hold a JSON object matching Imagetext1_itemBean; Gson returns null for a
        // null or empty string, and getValue() is then called on that result.
        Imagetext1_itemBean itemBean = new Gson().fromJson(item.getData(), Imagetext1_itemBean.class);
        final List<Imagetext1_itemBean.ValueBean> values=itemBean.getValue();
        Imagetext1_itemAdapter mAdapter = new Imagetext1_itemAdapter(context, values);
        mRecyclerView.setAdapter(mAdapter);
        // The click handler captures values from this bind, so it always indexes the list parsed
        // for this item.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String default_home = SPreTool.getInstance().getStringValue(context, "default_home");
                Intent intent=new Intent();
                intent.setClass(context, H5Activity.class);
                intent.putExtra("default_type",default_home);
                // The click position is reduced by one before indexing values, so position 1 opens
                // the first value's url. The default_home preference is passed along under
                // default_type.
                intent.putExtra("url",values.get(position-1).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Left image row. The avatar comes from public_account_avatar and responds to clickListener,
     * while the picture itself is loaded centre-cropped by Glide instead of through
     * AppContext.loadPicture.
     */
    public void setImageViewLeft(BaseViewHolder viewHoder,final  MainBean item){
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_img_image);
        AppContext.loadPicture(draweeView,public_account_avatar);
        viewHoder.getTextView(R.id.list_img_time).setText(DateUtil.getNewChatTime(item.getTime()));
        ImageView image = viewHoder.getImageView(R.id.list_img_show);
        Glide.with(context).load(item.getImg()).centerCrop().into(image);
        draweeView.setOnClickListener(clickListener);

    }
    /**
     * Mirrors setImageViewLeft, using the headimgurl avatar and attaching no avatar click handler.
     */
    public void setImageViewRight(BaseViewHolder viewHoder,final  MainBean item){
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        viewHoder.getTextView(R.id.list_img_timeright).setText(DateUtil.getNewChatTime(item.getTime()));
        ImageView image = viewHoder.getImageView(R.id.list_img_showright);
        Glide.with(context).load(item.getImg()).centerCrop().into(image);
        SimpleDraweeView draweeView = viewHoder.getSimpleDraweeView(R.id.list_img_imageright);
        AppContext.loadPicture(draweeView,headimgurl);
    }

    /**
     * Plain text card showing title, digest and the time in both formats. Unlike the notice rows,
     * it does no emoji parsing or link handling.
     */
    public void setTextView(BaseViewHolder viewHoder,final  MainBean item){
        viewHoder.getTextView(R.id.list_text_time).setText(DateUtil.getNewChatTime(item.getTime()));
        viewHoder.getTextView(R.id.list_text_title).setText(item.getTitle());
        viewHoder.getTextView(R.id.list_text_note).setText(item.getDigest());
        viewHoder.getTextView(R.id.list_text_data).setText(DateUtil.changFormat(item.getTime()));
    }



    private void interceptHyperLink(Context mContext, TextView tv){
        // 处理 http ,startsWith("http://")
        //处理不带协议头的  com  www  cn 开头 若还有其他的常见的，可以添加
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tv.getText();
        int end = text.length();
        // Only Spannable text can carry the URLSpans added by Linkify; any other text is left as
        // it is.
        if(text instanceof Spannable) {
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // With no links there is nothing to add, so the text is not copied or reset.
            if(urls.length == 0) {
                return;
            }
            // The builder copies the text together with its existing spans. Offsets read from sp
            // therefore still apply to style, and each original URLSpan stays beside the
            // CustomUrlSpan added over the same range.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for(URLSpan urlSpan : urls) {
                // The prefix tests below see the URL exactly as Linkify stored it in the span.
                String url = urlSpan.getURL() ;
                //这里可替换对应的处理逻辑
                if(url.indexOf("http://") == 0){
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext,urlSpan.getURL() );
                    // The new span covers exactly the range of the URLSpan it shadows.
                    style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }else if (url.indexOf("com") == 0){
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext,"http://"+urlSpan.getURL() );
                    style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }else if (url.indexOf("www") == 0){
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext,"http://"+urlSpan.getURL() );
                    style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }else if (url.indexOf("cn") == 0){
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext,"http://"+urlSpan.getURL() );
                    style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }else if (url.indexOf("https://") == 0){
                    // https links, like http links, are passed through without change.
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(mContext,urlSpan.getURL() );
                    style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
            // Setting the builder as the new text applies the added spans. setMovementMethod,
            // called at the start, lets them receive taps.
            tv.setText(style);
        }

    }

    /**
     * Loads imgurl through Glide as a Bitmap and, once the load finishes, records its pixel size
     * in the static AppContext.width and AppContext.height.
     */
    public void setShowImg(final ImageView image, String imgurl) {
        Glide.with(context).load(imgurl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // These fields are static and shared, so each finished load overwrites the
                        // size recorded by any earlier one.
                        AppContext.width = width;
                        AppContext.height = height;

                        DebugLogs.d(TAG + "111"+ "width " + width);
                        DebugLogs.d(TAG + "111"+"height "+ height);
                    }
                });

    }
}
