/*
 * Drives a chat-style message list by turning messages into MainBean rows that are appended to a
 * shared list and shown through ChattingListAdapter in a DropDownListView. Each message is a JSON
 * string with a "value" field and a type code from 1 to 7. setView must run first, because
 * setSaveType, setToBottom and the pull-down handler all use the list view, adapter and list it
 * stores. Stored records come from MsgManager through querydata or queryPage, are rebuilt as JSON
 * in setGroup, and pass through setSaveType with isSave 0, so they are not inserted again. Pulling
 * the list down waits one second on a background thread, then mHandler loads the next page.
 */
package com.quanonor.ui.panew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.jalbevik.utils.DebugLogs;
import com.jalbevik.view.listview.DropDownListView;
import com.quanonor.R;
import com.quanonor.adapter.ChattingListAdapter;
import com.quanonor.bean.MainBean;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.dbmanager.MsgRecord;
import com.quanonor.ui.PictureDisplayActivity;
import com.quanonor.ui.activity.H5Activity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeControlNew {

    /**
     * Holds the list reference passed to setView, so every bean added here also appears in the
     * caller's list.
     */
    private List<MainBean> mDatas;// 消息列表
    /**
     * Type codes stored in MainBean and MsgRecord; setSaveType, setGroup and the click listener
     * switch on them. On click, 2, 3 and 5 open a web page, 4 and 7 open a picture, and 1 and 6 do
     * nothing.
     */
    public static final int MESSAGE_TYPE_RECV_LFTETXT = 1;
    public static final int MESSAGE_TYPE_RECV_IMAGETEXT = 2;
    public static final int MESSAGE_TYPE_RECV_MOREIMAGETEXT = 3;
    public static final int MESSAGE_TYPE_RECV_LEFTIMAGE = 4;
    public static final int MESSAGE_TYPE_RECV_TEMP = 5;
    public static final int MESSAGE_TYPE_SENT_RIGHTTXT = 6;
    public static final int MESSAGE_TYPE_RECV_RIGHTIMAGE = 7;
    /**
     * Static, so it is shared by all instances; mHandler increments it before each page query, so
     * the first pull-down loads page 1.
     */
    public static int pageIndex = 0;
    public static int pageNum = 5;
    private ChattingListAdapter mAdapter;
    private Activity mContext;


    private DropDownListView mRecyclerView;

    public HomeControlNew(Activity context) {
        this.mContext = context;
    }

    /**
     * Must be called before setSaveType or setToBottom, since both dereference the view and
     * adapter stored here.
     */
    public void setView(DropDownListView mlistView, ChattingListAdapter mAdapter, List<MainBean> mDatas) {
        this.mRecyclerView = mlistView;
        this.mAdapter = mAdapter;
        this.mDatas = mDatas;

    }

    public void setRecyclerView(DropDownListView mlistView) {
        // The one-second sleep runs off the UI thread; message 0 is then handled by mHandler on
        // the Looper of the thread that created this object.
        mlistView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

            @Override
            public void onDropDown() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            mHandler.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * List positions are one ahead of mDatas indexes, so position 1 reads mDatas.get(0).
     */
    public void setJump(DropDownListView mlistView, final List<MainBean> mDatas) {

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Types 1 and 6 match no case, so a click on a text row starts nothing.
                switch (mDatas.get(position - 1).getType()) {
                    case MESSAGE_TYPE_RECV_IMAGETEXT: {
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    }
                    case MESSAGE_TYPE_RECV_MOREIMAGETEXT: {
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    }
                    case MESSAGE_TYPE_RECV_TEMP: {
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    }
                    case MESSAGE_TYPE_RECV_RIGHTIMAGE: {
                        intent.setClass(mContext, PictureDisplayActivity.class);
                        intent.putExtra("showImg", mDatas.get(position - 1).getImg());
                        mContext.startActivity(intent);
                        // Passing 0 for both animations shows the picture screen without a
                        // transition.
                        mContext.overridePendingTransition(0, 0);
                        break;
                    }
                    case MESSAGE_TYPE_RECV_LEFTIMAGE: {
                        intent.setClass(mContext, PictureDisplayActivity.class);
                        intent.putExtra("showImg", mDatas.get(position - 1).getImg());
                        mContext.startActivity(intent);
                        mContext.overridePendingTransition(0, 0);
                        break;
                    }
                }

            }
        });
    }

    /**
     * * type=========1 文本================6文本 type======2/3 图文 type====4,7图片
     *
     * @param type      数据类型
     * @param data      数据内容值
     * @param isSave    此数据是否存到数据库
     * @param pageIndex 当前页Id，0为当前页，
     */

    public void setSaveType(int type, String data, int isSave, int pageIndex) {
        // One bean is built per call; for the multi-item type it still holds a single entry.
        MainBean mBean = new MainBean();
        // Fields that a type does not parse are passed to setSaveTime empty, so its database
        // record carries empty strings for them.
        String title = "", img = "", digest = "", url = "", time = "";
        try {
            switch (type) {
                case MESSAGE_TYPE_RECV_LFTETXT: {
                    // Text message: for data {"value":"hi","time":"…"} the title becomes "hi".
                    String value = (new JSONObject(data)).getString("value");
                    title = value;
                    mBean.setTitle(value);
                    mBean.setType(type);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_RECV_IMAGETEXT: {/*单图文数据*/
                    JSONObject datas = (new JSONObject(data));
                    DebugLogs.d("value单图文=data="+data);
                    String value = datas.getString("value");
                    DebugLogs.d("value单图文=="+value);
                    // getString returns the value as text whether it arrived as a string or, from
                    // setGroup, as a nested array, so both forms parse here; only element 0 is
                    // read.
                    JSONArray arrData = new JSONArray(value);
                    JSONObject object = arrData.getJSONObject(0);
                    title = object.getString("title");
                    img = object.getString("cover_img");
                    digest = object.getString("digest");
                    url = object.getString("url");
                    mBean.setTitle(title);
                    mBean.setImg(img);
                    mBean.setType(type);
                    mBean.setDigest(digest);
                    mBean.setUrl(url);
                    mBean.setData(data);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_RECV_MOREIMAGETEXT: {/*多图文数据*/
                    String value = (new JSONObject(data)).getString("value");
                    JSONArray arrData = new JSONArray(value);
                    // Each pass overwrites the same bean, so with three items the bean and the
                    // saved record end up with the fields of the item at index 2.
                    for (int j = 0; j < arrData.length(); j++) {
                        title = arrData.getJSONObject(j).getString("title");
                        img = arrData.getJSONObject(j).getString("cover_img");
                        digest = arrData.getJSONObject(j).getString("digest");
                        url = arrData.getJSONObject(j).getString("url");
                        mBean.setTitle(title);
                        mBean.setImg(img);
                        mBean.setDigest(digest);
                        mBean.setUrl(url);
                        mBean.setType(type);
                        mBean.setData(data);
                    }
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_RECV_LEFTIMAGE: {
                    String value = (new JSONObject(data)).getString("value");
                    img = value;
                    mBean.setImg(img);
                    mBean.setType(type);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_RECV_RIGHTIMAGE: {
                    String value = (new JSONObject(data)).getString("value");
                    img = value;
                    mBean.setImg(img);
                    mBean.setType(type);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_RECV_TEMP: {/*模板消息*/
                    // Template message: value is a JSON object in string form, and its "content"
                    // field is kept as the digest.
                    JSONObject object = new JSONObject((new JSONObject(data)).getString("value"));
                    title = object.getString("title");
                    digest = object.getString("content");
                    url = object.getString("url");
                    mBean.setTitle(title);
                    mBean.setDigest(digest);
                    mBean.setUrl(url);
                    mBean.setType(type);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
                case MESSAGE_TYPE_SENT_RIGHTTXT: {
                    String value = (new JSONObject(data)).getString("value");
                    title = value;
                    mBean.setTitle(value);
                    mBean.setType(type);
                    setSaveTime(isSave, type, mBean, data, time, title, img, digest, url);
                    mDatas.add(mBean);
                }
                break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Page 0 replaces the adapter and scrolls to the last row. Other pages hand the grown list
        // to dropDownToRefresh and restore the scroll position, or go to the top when the adapter
        // reports no last page. Because setGroup calls this once per record, loading N records
        // refreshes N times.
        if (pageIndex == 0) {
            mAdapter = new ChattingListAdapter(mContext, mDatas);//重新设置适配器
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            setToBottom();
        } else {
            mAdapter.dropDownToRefresh(mDatas);
            if (mAdapter.isHasLastPage()) {
                mAdapter.refreshStartPosition();
            } else {
                mRecyclerView.setSelection(0);
            }
            mRecyclerView.setOffset(mAdapter.getOffset());
            mRecyclerView.onDropDownComplete();
        }
        // The click listener is registered again after every call and reads mDatas at click time,
        // so it always indexes the current list.
        setJump(mRecyclerView, mDatas);
    }

    /**
     * Focus is cleared first so a focused child does not hold the scroll position.
     */
    public void setToBottom() {
        mRecyclerView.clearFocus();
        // Posting waits until the list has processed the new adapter; selecting getCount() - 1
        // moves to the last row.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setSelection(mRecyclerView.getAdapter()
                        .getCount() - 1);
            }
        });
    }

    /**
     * The time argument is only a local copy; the result reaches the caller through mBean.setTime.
     */
    public void setSaveTime(int isSave, int type, MainBean mBean, String data, String time, String title, String img, String digest, String url) {
        try {
            // isSave 1 stamps the current epoch milliseconds as a string, for example
            // "1700000000000", and inserts a record built from the parsed fields.
            if (1 == isSave) {/*保存数据至数据库==isSave==1需保存*/
                time = new Date().getTime() + "";
                mBean.setTime(time);
                MsgRecord msgRecord = new MsgRecord(null, title, time, img, digest, url, type);
                MsgManager.insertMsgRecord(msgRecord);
            } else {
                DebugLogs.d("data=="+data);
                // Any other isSave reads "time" from the message JSON, which setGroup always
                // includes. If it is absent, the JSONException is caught and the bean keeps no
                // time.
                JSONObject jsonObject = new JSONObject(data);
                time = jsonObject.getString("time");
                mBean.setTime(time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the decor view's window token, so it can hide the keyboard even when no view has focus.
     */
    public void hintKbOne() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 短暂隐藏软键盘
     */
    public void hintKbTwo() {
        // Uses the focused view's token and does nothing when no view has focus or that view has
        // no token.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Opens ISNav's picture list for one image, with no crop and no camera; requestCode is passed
     * through to identify the result.
     */
    public void Single(int requestCode) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.BLACK)
                .statusBarColor(Color.BLACK)
                .backResId(R.drawable.ic_wxback)
                .title("相册照片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#393A3E"))
                .allImagesText("照片")
                .needCrop(false)
                .needCamera(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(mContext, config, requestCode);

    }

    /**
     * queryPage fills this field; querydata uses its own local list instead.
     */
    List<MsgRecord> users = null;
    List<MsgRecord> aUsers = new ArrayList<>();


    /**
     * Clears the list and reloads every record as page 0, so each record rebuilds the adapter and
     * scrolls to the bottom.
     */
    public void querydata() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // This local list shadows the users field; its size is logged before the null check runs.
        List<MsgRecord> users = MsgManager.queryAll();
        DebugLogs.e("tag当前数量：" + users.size());
        if (null != users) {
            setGroup(users, 0);

        }

    }

    public void queryPage(int pageIndex) {
        // Only -1 clears the list first; any other page adds its records to what is already shown.
        if (mDatas != null && pageIndex == -1) {
            mDatas.clear();
        }
        users = MsgManager.getPageData(pageIndex);
        // The page's records are reversed before display, so their order on screen is the opposite
        // of what getPageData returns.
        Collections.reverse(users);
        DebugLogs.e("tag当前数量：" + users.size() + "=当前页数" + pageIndex);
        if (null != users) {
            setGroup(users, pageIndex);
        }

    }

    /**
     * Rebuilds, for each record, the JSON shape that setSaveType parses for its type, and always
     * includes "time". Because isSave is 0, records are not inserted again.
     */
    public void setGroup(List<MsgRecord> users, int pageIndex) {
        try {
            /*遍历聊天记录，转成JSON后交给setSaveType展示*/
            for (int m = 0; m < users.size(); m++) {
                DebugLogs.e("tag结果：" + users.get(m).getId() + "," + users.get(m).getTitle() + "," + users.get(m).getType() + "," + users.get(m).getDigest() + ";");
                int type = users.get(m).getType();
                JSONObject data = new JSONObject();
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();
                HashMap<String, String> mapM = new HashMap<String, String>();
                // Text types store their message in the title column, so it goes back into
                // "value".
                if (MESSAGE_TYPE_RECV_LFTETXT == type || MESSAGE_TYPE_SENT_RIGHTTXT == type) {/*1,6=文本*/
                    data.put("value", users.get(m).getTitle());
                    data.put("time", users.get(m).getTime());

                } else if (MESSAGE_TYPE_RECV_TEMP == type) {/*5,模板*/
                    obj.put("title", users.get(m).getTitle());
                    obj.put("content", users.get(m).getDigest());
                    obj.put("url", users.get(m).getUrl());
                    data.put("value", obj.toString());
                    data.put("time", users.get(m).getTime());

                } else if (MESSAGE_TYPE_RECV_IMAGETEXT == type) {/*2,图文*/
                    obj.put("title", users.get(m).getTitle());
                    obj.put("cover_img", users.get(m).getImg());
                    obj.put("digest", users.get(m).getDigest());
                    obj.put("url", users.get(m).getUrl());
                    array.put(0, obj);
                    data.put("value", array);
                    data.put("time", users.get(m).getTime());

                } else if (MESSAGE_TYPE_RECV_MOREIMAGETEXT == type) {/*3,多图文*/
                    obj.put("title", users.get(m).getTitle());
                    obj.put("cover_img", users.get(m).getImg());
                    obj.put("digest", users.get(m).getDigest());
                    obj.put("url", users.get(m).getUrl());
                    array.put(0, obj);
                    data.put("value", array);
                    data.put("time", users.get(m).getTime());

                } else if (MESSAGE_TYPE_RECV_LEFTIMAGE == type || MESSAGE_TYPE_RECV_RIGHTIMAGE == type) {/*4,7====图片*/
                    data.put("value", users.get(m).getImg());
                    data.put("time", users.get(m).getTime());

                }
                // -1 is displayed as page 0, so it takes the rebuild-and-scroll-to-bottom path.
                if (pageIndex == -1) {/*-1 按第0页处理*/
                    setSaveType(type, data.toString().trim(), 0, 0);
                } else {
                    setSaveType(type, data.toString().trim(), 0, pageIndex);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 0 is sent by the pull-down thread; each one advances the page: the first pull loads
     * page 1, the second loads page 2.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pageIndex++;
                    queryPage(pageIndex);
                    // Ends the pull-down state; for a non-zero page, setSaveType also calls this
                    // once per record.
                    mRecyclerView.onDropDownComplete();
                    break;

            }

        }
    };


}
