/*
 * Shows chat-style rows in a ListView from a list of MainBean items. Each row uses one inflated
 * layout, and the item's type code chooses at most one of seven sub-layouts to show. getView hides
 * every sub-layout, then hands the row to a type-specific binder. The binder fills in the time,
 * title, text or images, and reads the avatar URLs through SPreTool under fixed keys. Paging
 * counters are kept next to the data. Callers read them through getOffset and isHasLastPage after
 * calling dropDownToRefresh and refreshStartPosition. Avatar taps on the left-side rows open
 * PersonalnfoActivity.
 */
package com.quanonor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.utils.DateUtil;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SPreTool;
import com.jalbevik.utils.TimeUtil;
import com.jalbevik.utils.Tool;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jalbevik.widget.BubbleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lqr.emoji.SmileyParser;
import com.quanonor.AppContext;
import com.quanonor.R;
import com.quanonor.bean.MainBean;
import com.quanonor.ui.PersonalnfoActivity;
import com.quanonor.ui.panew.HomeControlNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信公众号列表页面
 */
public class ChattingListAdapter extends BaseAdapter {

    private Activity context;
    /**
     * The constructor replaces this default list, so the adapter reads the caller's list. Changes
     * the caller makes show up after notifyDataSetChanged.
     */
    private List<MainBean> mDatas = new ArrayList<>();
    private boolean mHasLastPage = false;
    /**
     * Starts at the page size taken from HomeControlNew.pageNum. dropDownToRefresh later
     * overwrites it with the size of the latest list.
     */
    private int mOffset = HomeControlNew.pageNum;
    /**
     * Defaults to 0 and moves forward by mOffset on each refreshStartPosition call.
     */
    private int mStart;
    private LayoutInflater mInflater;

    public ChattingListAdapter(Activity context, List<MainBean> datas) {
        this.context = context;
        // Stores the reference itself, not a copy, so getCount and getView follow whatever the
        // caller puts in this list.
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items are inserted or removed
        // ahead of it.
        return position;
    }

    /**
     * Leaves mDatas alone and records only the paging state. A list of 10 gives mOffset 10 and
     * hasLastPage true. An empty list gives 0 and false. A null list leaves both unchanged, but
     * the view is still redrawn.
     */
    public void dropDownToRefresh(List<MainBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                mOffset = list.size();
                mHasLastPage = true;
            } else {
                mOffset = 0;
                mHasLastPage = false;
            }
        }
        notifyDataSetChanged();
    }

    public boolean isHasLastPage() {
        return this.mHasLastPage;
    }

    public int getOffset() {
        return this.mOffset;
    }

    /**
     * With mStart 0 and mOffset 10, the first call gives 10 and the next gives 20. This makes
     * mStart the index where the next page begins.
     */
    public void refreshStartPosition() {
        this.mStart = (this.mStart + this.mOffset);
    }

    private void incrementStartPosition() {
        this.mStart = (this.mStart + 1);
    }

    @Override
    public View getView(int position, View viewHoder, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates only when it is null.
        // attachToRoot is false because the ListView adds the row itself.
        if (viewHoder == null) {
            viewHoder = mInflater.inflate(R.layout.mainitem_list, parent, false);
        }
        /***左侧布局设置**/
        LinearLayout list_left = Tool.ViewHolder.get(viewHoder, R.id.list_left);
        LinearLayout list_right = Tool.ViewHolder.get(viewHoder, R.id.list_right);
        //图文类型
        RelativeLayout imagetext1 = Tool.ViewHolder.get(viewHoder, R.id.imagetext1);
        //文本类型
        RelativeLayout text = Tool.ViewHolder.get(viewHoder, R.id.list_text);
        //左侧图片
        LinearLayout imgleft = Tool.ViewHolder.get(viewHoder, R.id.list_imgleft);
        //右侧图片
        LinearLayout imgright = Tool.ViewHolder.get(viewHoder, R.id.list_imgright);
        //图文消息2
        RelativeLayout imagetext2 = Tool.ViewHolder.get(viewHoder, R.id.imagetext2);
        // 复用视图时先隐藏所有布局
        list_left.setVisibility(View.GONE);
        list_right.setVisibility(View.GONE);
        imagetext1.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        imgleft.setVisibility(View.GONE);
        imgright.setVisibility(View.GONE);
        imagetext2.setVisibility(View.GONE);
        // The item is read only after every sub-layout is hidden. This way a recycled row never
        // keeps the previous item's layout visible.
        MainBean item = mDatas.get(position);
        // Type codes map to layouts: 1 left notice, 2 single article, 3 multi-article, 4 left
        // image, 5 text card, 6 right notice, 7 right image. Any other value leaves every
        // sub-layout hidden, so the row shows blank.
        switch (item.getType()) {
            case 1:
                list_left.setVisibility(View.VISIBLE);
                //左侧布局设置
                setNoticeLeftView(viewHoder, item);
                break;
            case 2:
                imagetext2.setVisibility(View.VISIBLE);
                setImagetext2View(viewHoder, item);
                break;
            case 3:
                imagetext1.setVisibility(View.VISIBLE);
                setImagetext1View(viewHoder, item);
                break;
            case 4:
                imgleft.setVisibility(View.VISIBLE);
                setImageViewLeft(viewHoder, item);
                break;
            case 5:
                text.setVisibility(View.VISIBLE);
                setTextView(viewHoder, item);
                break;
            case 6:
                list_right.setVisibility(View.VISIBLE);
                setNoticeRightView(viewHoder, item);
                break;
            case 7:
                imgright.setVisibility(View.VISIBLE);
                setImageViewRight(viewHoder, item);
                break;
        }
        return viewHoder;
    }

    /**
     * 设置左侧视图
     */
    public void setNoticeLeftView(View viewHoder, MainBean item) {
        // Left-side rows all show the same stored public-account avatar, not a per-item image.
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.list_notice_time);
        TextView title = Tool.ViewHolder.get(viewHoder, R.id.list_notice_txt);
        SimpleDraweeView draweeView = Tool.ViewHolder.get(viewHoder, R.id.list_notice_image);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        //加载圆形头像
        AppContext.loadPicture(draweeView, public_account_avatar);
        // A new SmileyParser is built for every bind, and its replace output goes into the
        // TextView so the emoji markup in the title is rendered.
        SmileyParser parser = new SmileyParser(context);
        CharSequence content_string = parser.replace(item.getTitle());
        title.setText(content_string);
        //头像点击监听
        draweeView.setOnClickListener(clickListener);
    }

    /**
     * 单文本右侧
     */
    public void setNoticeRightView(View viewHoder, MainBean item) {
        // Right-side rows show the avatar stored under headimgurl. No click listener is attached,
        // so tapping it does nothing, unlike the left rows.
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.list_right_time);
        SimpleDraweeView draweeView = Tool.ViewHolder.get(viewHoder, R.id.list_right_image);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        //加载圆形头像
        AppContext.loadPicture(draweeView, headimgurl);
        SmileyParser parser = new SmileyParser(context);
        ((TextView) Tool.ViewHolder.get(viewHoder, R.id.tv_chatcontent)).setText(parser.replace(item.getTitle()));
    }

    /**
     * 单图文
     */
    public void setImagetext2View(View viewHoder, MainBean item) {
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.imagetext2_time);
        TextView title = Tool.ViewHolder.get(viewHoder, R.id.imagetext2_title);
        TextView data = Tool.ViewHolder.get(viewHoder, R.id.imagetext2_data);
        SimpleDraweeView imagetext2_image = Tool.ViewHolder.get(viewHoder, R.id.imagetext2_image);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        title.setText(item.getTitle());
        // Reads the public time field directly and formats it as hour:minute. This sits beside the
        // chat-style timestamp in the header.
        data.setText(TimeUtil.stringToDate(item.time, "HH:mm"));
        AppContext.loadPicture(imagetext2_image, item.getImg());
    }

    /**
     * 多图文
     */
    public void setImagetext1View(View viewHoder, MainBean item) {
        SimpleDraweeView draweeView = Tool.ViewHolder.get(viewHoder, R.id.mainitem_list_image);
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.mainitem_list_time);
        TextView title = Tool.ViewHolder.get(viewHoder, R.id.mainitem_list_subtitle);
        title.setText(item.getTitle());
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        SimpleDraweeView sinImage = Tool.ViewHolder.get(viewHoder, R.id.mainitem_list_sinimg);
        AppContext.loadPicture(draweeView, item.getImg());
        // The nested XRecyclerView lives inside the recycled row, so it is set up again on every
        // bind.
        XRecyclerView mRecyclerView = Tool.ViewHolder.get(viewHoder, R.id.list_imagetext1_recly_view);
        //多图文
        XRecyclerViewHelper.init().setLinearLayoutV(context, mRecyclerView, 0);
        // Load-more and pull-to-refresh are turned off so the nested list does not grab scroll
        // gestures from the outer ListView.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        DebugLogs.e("图文item====" + item.getData());
    }

    /**
     * 左侧图片
     */
    public void setImageViewLeft(View viewHoder, MainBean item) {
        String public_account_avatar = SPreTool.getInstance().getStringValue(context, "public_account_avatar");
        SimpleDraweeView draweeView = Tool.ViewHolder.get(viewHoder, R.id.list_img_image);
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.list_img_time);
        //加载圆形头像
        AppContext.loadPicture(draweeView, public_account_avatar);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        //圆角图片
        BubbleImageView image = Tool.ViewHolder.get(viewHoder, R.id.list_img_show);
        // Loads the item image into a bubble frame. chatfrom_bg_focused gives the incoming-bubble
        // shape, and ic_launcher is passed as the second resource.
        image.load(item.getImg(), R.mipmap.chatfrom_bg_focused, R.mipmap.ic_launcher);
        //头像点击监听
        draweeView.setOnClickListener(clickListener);
    }

    /**
     * 右侧图片
     */
    public void setImageViewRight(View viewHoder, MainBean item) {
        String headimgurl = SPreTool.getInstance().getStringValue(context, "headimgurl");
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.list_img_timeright);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        //圆角图片
        BubbleImageView image = Tool.ViewHolder.get(viewHoder, R.id.list_img_showright);
        // Same as the left image, but with chatto_bg_focused for the outgoing bubble, and the
        // avatar is loaded after the image.
        image.load(item.getImg(), R.mipmap.chatto_bg_focused, R.mipmap.ic_launcher);

        SimpleDraweeView draweeView = Tool.ViewHolder.get(viewHoder, R.id.list_img_imageright);
        //加载圆形头像
        AppContext.loadPicture(draweeView, headimgurl);
    }

    /**
     * 单文本左侧
     */
    public void setTextView(View viewHoder, MainBean item) {
        TextView time = Tool.ViewHolder.get(viewHoder, R.id.list_text_time);
        TextView title = Tool.ViewHolder.get(viewHoder, R.id.list_text_title);
        TextView data = Tool.ViewHolder.get(viewHoder, R.id.list_text_data);
        TextView note = Tool.ViewHolder.get(viewHoder, R.id.list_text_note);
        time.setText(DateUtil.getNewChatTime(item.getTime()));
        title.setText(item.getTitle());
        // The header time and this date line both come from getTime, formatted two ways. The note
        // line shows the item's digest.
        data.setText(DateUtil.changFormat(item.getTime()));
        note.setText(item.getDigest());
    }

    /**
     * 左侧头像点击监听
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener instance is shared by setNoticeLeftView and setImageViewLeft, and it
            // tells the avatars apart by view id. Both cases start PersonalnfoActivity with no
            // extras, and any other id is ignored.
            switch (v.getId()) {
                case R.id.list_img_image://左侧图片头像
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
                case R.id.list_notice_image://公众号头像
                    context.startActivity(new Intent(context, PersonalnfoActivity.class));
                    break;
            }
        }
    };


}
