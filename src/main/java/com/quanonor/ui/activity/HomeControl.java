/*
 * Builds and refreshes a chat-style message list. Stored records are paged out of MsgManager,
 * turned back into the JSON shape each message type arrives in, and parsed by setSaveType into
 * MainBean rows appended to the shared mDatas list. setSaveType is also the entry point for new
 * messages: with isSave 1 it timestamps the row and writes it through MsgManager. After each row
 * it rebinds or refreshes the adapter and reattaches the click handler that opens a web page or an
 * image viewer by type. setView must run first, because rows are appended and the adapter
 * refreshed only once those fields are set.
 */
package com.quanonor.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalbevik.adapter.BaseAdapter;
import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.XRecyclerViewHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quanonor.R;
import com.quanonor.adapter.MainAdapter;
import com.quanonor.bean.MainBean;
import com.quanonor.dbmanager.MsgManager;
import com.quanonor.dbmanager.MsgRecord;
import com.quanonor.ui.PictureDisplayActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeControl {

    /**
     * Host activity. It is the Context for intents, the input method service, window tokens and
     * the image picker. overridePendingTransition, getWindow and getCurrentFocus need it to be an
     * Activity rather than a plain Context.
     */
    private Activity mContext;
    private XRecyclerView mRecyclerView;
    private MainAdapter mAdapter;
    /**
     * List shared with the adapter and the caller. setSaveType appends to it, and queryPage and
     * querydata clear it. While it is null, parsed rows are silently dropped.
     */
    private List<MainBean> mDatas;

    public HomeControl(Activity activity) {
        this.mContext = activity;
    }

    /**
     * Must be called before any message is parsed. Without it mDatas and mAdapter stay null, so
     * rows are dropped and no list refresh happens.
     */
    public void setView(XRecyclerView mRecyclerView, MainAdapter mAdapter, List<MainBean> mDatas) {
        this.mRecyclerView = mRecyclerView;
        this.mAdapter = mAdapter;
        this.mDatas = mDatas;
    }

    /**
     * Both pull gestures are switched off up front. The listener still defines what a refresh or
     * load-more does if one fires, and each runs its work 500 ms later through a Handler.
     */
    public void setRecyclerView(final XRecyclerView mRecyclerView) {
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex -1 means nothing has been loaded yet. The first refresh
                        // therefore passes 1 to the layout helper, and every later one passes 0.
                        if (-1 == pageIndex) {
                            XRecyclerViewHelper.init().setLinearLayoutV(mContext, mRecyclerView, 1);
                        } else {
                            XRecyclerViewHelper.init().setLinearLayoutV(mContext, mRecyclerView, 0);
                        }
                        // Incrementing before the query makes the first refresh load page 0.
                        // pageIndex then goes -1 to 0, then 1, then 2, and queryPage prepends each
                        // page to aUsers.
                        pageIndex++;
                        queryPage(pageIndex);
                        mRecyclerView.refreshComplete();
                    }
                }, 500);  //refresh data here
            }

            @Override
            public void onLoadMore() {
                // 清空后从第0页重新加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to a fresh page-0 state: both the shown rows and the accumulated
                        // records are dropped. pageIndex becomes 0, so the next refresh continues
                        // with page 1.
                        XRecyclerViewHelper.init().setLinearLayoutV(mContext, mRecyclerView, 0);
                        mDatas.clear();
                        aUsers.clear();
                        pageIndex = 0;
                        queryPage(pageIndex);
                    }
                }, 500);
            }
        });
    }

    /**
     * Adapter positions run one ahead of mDatas, hence position - 1 everywhere. Types not listed
     * here, such as plain text left or right and H5, do nothing on tap. Article and template rows
     * open H5Activity with default_type "1" and the row's url. Image rows open
     * PictureDisplayActivity with the image under showImg.
     */
    public void setJump(MainAdapter adapter, final List<MainBean> mDatas) {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                switch (mDatas.get(position - 1).getType()) {
                    case MESSAGE_TYPE_RECV_IMAGETEXT:
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("default_type", "1");
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    case MESSAGE_TYPE_RECV_MOREIMAGETEXT:
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("default_type", "1");
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    case MESSAGE_TYPE_RECV_LEFTIMAGE:
                        intent.setClass(mContext, PictureDisplayActivity.class);
                        intent.putExtra("showImg", mDatas.get(position - 1).getImg());
                        mContext.startActivity(intent);
                        // Left images fade in and out, while right images below use a scene
                        // transition bundle instead.
                        mContext.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        break;
                    case MESSAGE_TYPE_RECV_TEMP:
                        intent.setClass(mContext, H5Activity.class);
                        intent.putExtra("default_type", "1");
                        intent.putExtra("url", mDatas.get(position - 1).getUrl());
                        mContext.startActivity(intent);
                        break;
                    case MESSAGE_TYPE_RECV_RIGHTIMAGE:
                        intent.setClass(mContext, PictureDisplayActivity.class);
                        intent.putExtra("showImg", mDatas.get(position - 1).getImg());
                        mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mContext).toBundle());
                        break;
                }
            }
        });
    }

    /**
     * Static, so the paging position is shared by every HomeControl and outlives a single
     * activity. -1 means no page has been queried yet.
     */
    public static int pageIndex = -1;
    public static int pageNum = 5;

    /**
     * Parses one message of the given type from its JSON string into a MainBean, appends it to
     * mDatas, then refreshes the list. isSave 1 marks a new message to store. Any other value
     * marks a replayed record whose time comes from data, or from times for multi-article
     * messages. A JSONException skips the row, but the refresh below still runs.
     */
    public void setSaveType(int type, String data, int isSave, int page, String times) {
        String title = "";
        String img = "";
        String digest = "";
        String url = "";
        String time = "";
        switch (type) {
            // H5 messages are not listed. Their "value" is handed straight to the main activity's
            // shop screen, and nothing is appended or saved.
            case MESSAGE_TYPE_RECV_H5:
                try {
                    Intent intent = new Intent();
                    MainBean mainBean = new MainBean();
                    JSONObject jsonObject = new JSONObject(data);
                    String h5Url = jsonObject.getString("value");
                    MainActivity.activity.gotoShopActivity(mContext, h5Url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Left text: data looks like {"value":"hi","time":...}, and the text becomes the
            // title.
            case MESSAGE_TYPE_RECV_LFTETXT:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    title = jsonDatas.getString("value");
                    mainBean.setTitle(title);
                    mainBean.setType(type);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Single article: "value" holds a JSON array; only element 0 is read, for title,
            // cover_img, digest and url. The raw data is also kept on the bean.
            case MESSAGE_TYPE_RECV_IMAGETEXT:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    DebugLogs.d("value单图文" + "=data=" + data);
                    String value = jsonDatas.getString("value");
                    DebugLogs.d("value单图文" + "==" + value);
                    JSONArray jsonValue = new JSONArray(value);
                    JSONObject info = jsonValue.getJSONObject(0);
                    title = info.getString("title");
                    img = info.getString("cover_img");
                    time = "";
                    digest = info.getString("digest");
                    url = info.getString("url");
                    mainBean.setTitle(title);
                    mainBean.setImg(img);
                    mainBean.setType(type);
                    mainBean.setDigest(digest);
                    mainBean.setUrl(url);
                    mainBean.setData(data);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Multi-article: every element is read, but each pass overwrites the same bean, so its
            // scalar fields end with the last element's values. The whole message stays available
            // through setData. Time comes from the times argument.
            case MESSAGE_TYPE_RECV_MOREIMAGETEXT:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    String valueDatas = jsonDatas.getString("value");

                    JSONArray jsonValue = new JSONArray(valueDatas);

                    for (int i = 0; i < jsonValue.length(); i++) {
                        title = jsonValue.getJSONObject(i).getString("title");
                        img = jsonValue.getJSONObject(i).getString("cover_img");
                        digest = jsonValue.getJSONObject(i).getString("digest");
                        url = jsonValue.getJSONObject(i).getString("url");

                        mainBean.setTitle(title);
                        mainBean.setImg(img);
                        mainBean.setDigest(digest);
                        mainBean.setUrl(url);
                        mainBean.setType(type);
                        mainBean.setData(data);
                    }
                    time = times;
                    DebugLogs.e("多图文=看=" + data);
                    // The whole data string goes in the title slot, so a saved record keeps the
                    // full message in its title. setGroup later feeds that title back in as data.
                    setSaveTime(isSave, type, mainBean, data, time, data, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_TYPE_RECV_LEFTIMAGE:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    img = jsonDatas.getString("value");
                    mainBean.setImg(img);
                    mainBean.setType(type);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Template message: "value" is an object serialised as a string, and its content field
            // becomes the digest.
            case MESSAGE_TYPE_RECV_TEMP:
                try {
                    MainBean mainBean = new MainBean();
                    DebugLogs.e("data===" + data);
                    JSONObject jsonDatas = new JSONObject(data);
                    String value = jsonDatas.getString("value");

                    JSONObject jsonValue = new JSONObject(value);
                    title = jsonValue.getString("title");
                    digest = jsonValue.getString("content");
                    url = jsonValue.getString("url");

                    mainBean.setTitle(title);
                    mainBean.setDigest(digest);
                    mainBean.setType(type);
                    mainBean.setUrl(url);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Right-side text and right images below use the same shapes as left text and left
            // images, differing only in type.
            case MESSAGE_TYPE_SENT_RIGHTTXT:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    title = jsonDatas.getString("value");
                    mainBean.setTitle(title);
                    mainBean.setType(type);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case MESSAGE_TYPE_RECV_RIGHTIMAGE:
                try {
                    MainBean mainBean = new MainBean();
                    JSONObject jsonDatas = new JSONObject(data);
                    img = jsonDatas.getString("value");
                    mainBean.setImg(img);
                    mainBean.setType(type);
                    setSaveTime(isSave, type, mainBean, data, time, title, img, digest, url);
                    if (mDatas != null) {
                        mDatas.add(mainBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Rows are only appended above; this block makes them visible. Replayed records from
        // setGroup pass page 0, so each takes the first branch and sets a fresh MainAdapter over
        // mDatas. Page -1 keeps the adapter and scrolls to the last row, the one just added.
        if (mAdapter != null) {
            if (page > -1) {
                mAdapter = new MainAdapter(mContext, mDatas);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.loadMoreComplete();
            } else {
                mAdapter.refreshData(mDatas);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                mRecyclerView.refreshComplete();
            }

            // The adapter may have just been replaced, so the click handler is attached again
            // every time.
            setJump(mAdapter, mDatas);
        }
    }

    /**
     * isSave 1 stamps the bean with the current epoch milliseconds as a string and writes a
     * MsgRecord with a null id. The title, img, digest and url arguments are what get stored.
     * Otherwise the old time is restored: from the time argument for multi-article messages, or
     * from the "time" key in data for the rest. If that key is absent, a throw leaves the bean
     * without a time.
     */
    public void setSaveTime(int isSave, int type, MainBean mainBean, String data, String time, String title, String img, String digest, String url) {
        try {
            if (1 == isSave) {
                String msgTime = new Date().getTime() + "";
                mainBean.setTime(msgTime);
                MsgManager.insertMsgRecord(new MsgRecord(null, title, msgTime, img, digest, url, type));
            } else {
                if (MESSAGE_TYPE_RECV_MOREIMAGETEXT == type){
                    mainBean.setTime(time);
                } else {
                    DebugLogs.d("data==" + data);
                    JSONObject jsonTime = new JSONObject(data);
                    mainBean.setTime(jsonTime.getString("time"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起键盘
     */
    public void hintKbOne() {
        // Uses the decor view's token, so it works even when no view holds focus. The hide is
        // skipped when the input method reports inactive.
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //activity全局
    public void hintKbTwo() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token; with nothing focused, the keyboard is left as
        // it is.
        if (inputMethodManager.isActive() && mContext.getCurrentFocus() != null) {
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Opens the image picker for exactly one image, with no crop and no camera. The request code
     * is passed through so the host activity can match the picker's result.
     */
    public void Single(int REQUEST_LIST_CODE) {
        ISListConfig config = new ISListConfig.Builder()
                // 单选
                .multiSelect(false)

                // 确定按钮文字
                .btnText("Confirm")

                // 状态栏颜色
                .statusBarColor(Color.parseColor("#000000"))

                // 按钮文字颜色
                .btnTextColor(Color.parseColor("#000000"))

                // 标题
                .title("相册照片")

                // 返回按钮图标
                .backResId(R.drawable.ic_wxback)

                // 标题颜色
                .titleColor(Color.WHITE)

                // TitleBar背景色
                .titleBgColor(Color.parseColor("#393A3E"))

                // 所有图片的标签
                .allImagesText("所有图片")

                // 不裁剪
                .needCrop(false)

                // 不显示拍照
                .needCamera(false)

                // 最大选择图片数量
                .maxNum(1)

                .build();

        ISNav.getInstance().toListActivity(mContext, config,REQUEST_LIST_CODE);
    }

    /**
     * 带裁剪和拍照的单选图片
     */
    public void setSingleCoshe(int REQUEST_LIST_CODE) {
        // Same picker, but with cropping and the camera turned on. cropSize asks for a 1:1 crop
        // with 200 by 200 output.
        ISListConfig config = new ISListConfig.Builder()
                // 单选
                .multiSelect(false)

                // 确定按钮文字
                .btnText("Confirm")

                // 状态栏颜色
                .statusBarColor(Color.parseColor("#000000"))

                // 按钮文字颜色
                .btnTextColor(Color.parseColor("#000000"))

                // 标题
                .title("图片")

                // 返回按钮图标
                .backResId(R.drawable.ic_wxback)

                // 标题颜色
                .titleColor(Color.WHITE)

                // TitleBar背景色
                .titleBgColor(Color.parseColor("#393A3E"))

                // 所有图片的标签
                .allImagesText("所有图片")

                .needCrop(true)
                // 显示拍照
                .needCamera(true)

                // 裁剪大小
                .cropSize(1, 1, 200, 200)

                // 最大选择图片数量
                .maxNum(1)

                .build();

        ISNav.getInstance().toListActivity(mContext, config,REQUEST_LIST_CODE);
    }


    /**
     * users holds the last fetched page. aUsers accumulates every page loaded since the last
     * reset, and it is what setGroup replays.
     */
    List<MsgRecord> users = null;
    List<MsgRecord> aUsers = new ArrayList<> ();
    /**
     * Replays every stored record at once with page 0. The local users hides the field, which
     * stays untouched.
     */
    public void querydata() {
        if (mDatas != null) {
            mDatas.clear();
        }
        List<MsgRecord> users = MsgManager.queryAll();
        DebugLogs.e("tag当前数量：" + users.size());
        if (users != null) {
            setGroup(users, 0);
        }
    }

    /**
     * mDatas is cleared and rebuilt from all of aUsers, not just the new page. Each page is
     * reversed and put at the front. For example, page 0 as [a,b] gives [b,a], and page 1 as [c,d]
     * then gives [d,c,b,a].
     */
    public void queryPage(int page) {
        if (mDatas != null) {
            mDatas.clear();
        }
        users = MsgManager.getPageData(page);
        Collections.reverse(users);
        aUsers.addAll(0,users);
        DebugLogs.e("tag当前数量：" + aUsers.size() + "=当前页数" + page);
        if (aUsers != null) {
            setGroup(aUsers, page);
        }
    }

    /**
     * Turns each stored MsgRecord back into the JSON string setSaveType expects for its type. It
     * passes isSave 0, so nothing is written again, and page 0, so every row rebinds the adapter.
     * Types not listed, such as H5, are skipped. A JSONException aborts the remaining records,
     * since the try wraps the whole loop.
     */
    public void setGroup(List<MsgRecord> users, int page) {
        JSONObject mJson;
        JSONArray mJsonArray;
        Map<String, String> mMap;
        try {
            for (int i = 0; i < users.size(); i++) {
                DebugLogs.e("tag结果：" + users.get(i).getId() + "," + users.get(i).getTitle() + "," + users.get(i).getType() + "," + users.get(i).getDigest() + ";");
                int type = users.get(i).getType();

                mJson = new JSONObject();
                JSONObject itemJson = new JSONObject();
                mJsonArray = new JSONArray();
                mMap = new HashMap<>();

                if (MESSAGE_TYPE_RECV_LFTETXT == type) {
                    mJson.put("value", users.get(i).getTitle());
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_RECV_IMAGETEXT == type) {
                    itemJson.put("title", users.get(i).getTitle());
                    itemJson.put("cover_img", users.get(i).getImg());
                    itemJson.put("digest", users.get(i).getDigest());
                    itemJson.put("url", users.get(i).getUrl());

                    // The array object itself goes under "value". Android's JSONObject.getString
                    // coerces it back to text, which setSaveType then parses as a JSONArray.
                    mJsonArray.put(0, itemJson);
                    mJson.put("value", mJsonArray);
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_RECV_MOREIMAGETEXT == type) {
                    DebugLogs.e("多图文=取=" + users.get(i).getTitle());
                    // The stored title already holds the full original message JSON, so it is
                    // passed as data unchanged.
                    setSaveType(type, users.get(i).getTitle(),0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_RECV_LEFTIMAGE == type) {
                    mJson.put("value", users.get(i).getImg());
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_RECV_TEMP == type) {
                    itemJson.put("title", users.get(i).getTitle());
                    itemJson.put("content", users.get(i).getDigest());
                    itemJson.put("url", users.get(i).getUrl());

                    // Unlike the single article, the template object is stored as a string,
                    // matching how setSaveType reads it back.
                    mJson.put("value", itemJson.toString());
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_SENT_RIGHTTXT == type) {
                    mJson.put("value", users.get(i).getTitle());
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                } else if (MESSAGE_TYPE_RECV_RIGHTIMAGE == type) {
                    mJson.put("value", users.get(i).getImg());
                    mJson.put("time", users.get(i).getTime());
                    setSaveType(type, mJson.toString().trim(), 0 ,0 , users.get(i).getTime());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type codes 0 to 7 are shared by stored records, the switch in setSaveType, setGroup and the
     * click handler. Changing a value breaks records already saved through MsgManager.
     */
    public static final int MESSAGE_TYPE_RECV_H5 = 0x00000 ;
    public static final int MESSAGE_TYPE_RECV_LFTETXT = 0x00001 ;//文字信息左
    public static final int MESSAGE_TYPE_RECV_IMAGETEXT = 0x00002 ;//单图文
    public static final int MESSAGE_TYPE_RECV_MOREIMAGETEXT = 0x00003 ;//多图文
    public static final int MESSAGE_TYPE_RECV_LEFTIMAGE = 0x00004 ;//图片信息左
    public static final int MESSAGE_TYPE_RECV_TEMP = 0x00005 ;//模板消息左
    public static final int MESSAGE_TYPE_SENT_RIGHTTXT = 0X00006 ;//文字信息右
    public static final int MESSAGE_TYPE_RECV_RIGHTIMAGE = 0x00007 ;//图片信息右
}
