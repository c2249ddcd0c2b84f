/*
 * Offers an in-app update when the server reports a newer build than the installed one. doUpdate
 * compares the installed versionCode with serverCode, and if it is lower shows a dialog whose
 * download button enqueues a DownloadManager request for the APK into the public Downloads folder
 * under AppConfig.app_pack. A Timer task polls that download once a second and posts the percent
 * and title through handler to the dialog widgets. On success it installs the file and dismisses
 * the dialog, and any dismissal cancels the timer. Installation first checks that the APK's
 * signature matches the running app, and deletes the APK if it does not.
 */
package com.quanonor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbevik.api.AppConfig;
import com.jalbevik.utils.DebugLogs;
import com.quanonor.R;
import com.zhy.base.fileprovider.FileProvider7;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * One instance drives one dialog: alert, the widgets, timer, task and id are filled by doUpdate
 * and read later by the listeners, the poll and setDown, so doUpdate must run first.
 */
public class DialogAppUpdate {
    private Dialog alert;
    Activity mContext;
    private DownloadManager downloadManager;
    private DownloadManager.Request request;
    private TextView cancel, down,progress,file_name,file_content;
    private ProgressBar pb_update;
    RelativeLayout layout_bar;
    /**
     * DownloadManager id returned by enqueue; each poll filters by it, so until the button is
     * pressed the query uses the default 0.
     */
    long id;
    Timer timer;
    TimerTask task;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x110;
    private static final int REQ_PERMISSION_CODE_TAKE_PHOTO = 0x112;
    private static final int REQ_PERMISSION_CODE_SDCARD = 0x111;
    public DialogAppUpdate(Activity context) {
        this.mContext = context;
    }

    public void doUpdate(int serverCode, String downloadUrl,String versionName,String text) {
        int locacode = getCode(mContext);

        // getCode returns 0 when the lookup fails, so any positive server code then opens the
        // dialog. Example: installed 12 and server 13 shows the dialog, while server 12 or lower
        // only deletes an old download.
        if (locacode < serverCode) {
            alert = new AlertDialog.Builder(mContext).create();
            // timer is assigned later in this method, which finishes on the main thread before any
            // tap or back press can dismiss the dialog.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timer.cancel();   //关闭对话框（取消、返回、下载完成）时停止查询进度
                }
            });
            // show() comes before setContentView because AlertDialog builds its own content on
            // first show; setting the layout afterwards replaces it, so findViewById then finds
            // the layout's views.
            alert.show();
            Window window = alert.getWindow();
            window.setContentView(R.layout.activity_download);
            down = (TextView) window.findViewById(R.id.down);
            cancel = (TextView) window.findViewById(R.id.cancel);
            down.setVisibility(View.VISIBLE);
            progress = (TextView)window.findViewById(R.id.progress);
            file_name = (TextView)window.findViewById(R.id.file_name);
            file_content = (TextView)window.findViewById(R.id.file_content);
            file_content.setVisibility(View.VISIBLE);
            pb_update = (ProgressBar) window.findViewById(R.id.pb_update);

            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            request = new DownloadManager.Request(Uri.parse(downloadUrl));

            file_name.setText("发现新版本v"+versionName);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enqueuing starts the system download; task.run() then performs one poll at
                    // once on the main thread, alongside the timer's runs.
                    id = downloadManager.enqueue(request);
                    task.run();
                    // The button is disabled and hidden so the request is not enqueued twice; the
                    // relabelled cancel still only dismisses the dialog, which stops polling but
                    // not the system download.
                    down.setClickable(false);
                    pb_update.setVisibility(View.VISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    file_content.setVisibility(View.INVISIBLE);
                    cancel.setText("取消");
                }
            });

            request.setTitle("App更新");
            // Only Wi-Fi is allowed and roaming is refused, so on mobile data the download waits
            // in the queue.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The public Downloads folder is created if missing so the destination below can be
            // written.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            file.mkdir();
            // The name AppConfig.app_pack here must match the path rebuilt on success and in
            // cheanUpdateFile.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AppConfig.app_pack);
            pb_update.setMax(100);//进度最大值
            // One Query is reused; setFilterById is reapplied on every run so it picks up the id
            // set by the click.
            final DownloadManager.Query query = new DownloadManager.Query();
            timer = new Timer();

            // 每秒查询一次下载进度
            task = new TimerTask() {
                @Override
                public void run() {
                    Cursor cursor = downloadManager.query(query.setFilterById(id));
                    // Acts only when the query returns a row for id.
                    if (cursor != null && cursor.moveToFirst() ) {
                        //下载完成
                        if(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL){
                            pb_update.setProgress(100);
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),AppConfig.app_pack);
                            // install checks the signature first; a mismatched file is deleted and
                            // no installer opens.
                            install(file);
                            // Cancelling the task stops further polls, and dismissing fires the
                            // listener that cancels the timer; the rest of this run still posts
                            // one last progress message.
                            task.cancel();
                            alert.dismiss();

                        }
                        String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));//下载的标题
                        String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));//下载的文件
                        int soFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        // 100L widens to long so soFar*100 cannot overflow int on large files.
                        // Example: 1,500,000 of 6,000,000 bytes gives 150,000,000 / 6,000,000 =
                        // 25.
                        int pro = (int) (soFar*100L/total);
                        // Widgets are updated through handler, not from the timer thread; the keys
                        // pro and name must match those read in handleMessage.
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putInt("pro", pro);
                        bundle.putString("name", title);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            };
            // First run at once, then every 1000 ms.
            timer.schedule(task, 0, 1000);
        }
        else {
            // No newer version: removes any APK left at the download path.
            cheanUpdateFile();
        }
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construct it on the main thread for handleMessage to touch widgets there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int pro = bundle.getInt("pro");
            String name = bundle.getString("name");
            pb_update.setProgress(pro);
            progress.setText(pro+"%");
            // file_name changes from the version label to the download title.
            file_name.setText(name);
        }
    };
    //下载安装包并安装
    public  void setDown(String url,final ProgressBar mProgressBar) {
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), AppConfig.app_pack)//
                {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is treated as a fraction and scaled to percent: 0.37 becomes
                        // 37.
                        mProgressBar.setProgress((int) (100 * progress));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the dialog and bar stay as they are.
                        DebugLogs.e("onError=onResponse :" + e);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        DebugLogs.e("onResponse :" + file.getAbsolutePath());
                        if (file != null) {
                            // alert here is the dialog created by doUpdate.
                            install(file);
                            alert.dismiss();
                        }
                    }
                });
    }

    /**
     * Same signature gate as install, but launches through FileProvider7 with
     * FLAG_ACTIVITY_NEW_TASK at every API level.
     */
    private void installApk(File file){
        if (!hasSameSignature(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(mContext,
                intent, "application/vnd.android.package-archive", file, true);
        mContext.startActivity(intent);
    }

    /**
     * Static so it runs without a dialog; deletes the file at doUpdate's download destination and
     * does nothing if it is absent.
     */
    public static void cheanUpdateFile() {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConfig.app_pack);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * True only when the archive parses, carries at least one signature, has this app's package
     * name, and its signature set equals the installed app's. Sets ignore order and duplicates:
     * installed {A,B} and archive {B,A} match, archive {A} does not.
     */
    private boolean hasSameSignature(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // A missing installed package, or one with no signatures, also yields false.
            PackageInfo current = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (current.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(current.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void install(File apkFile) {
        if (!hasSameSignature(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            FileProvider7.setIntentDataAndType(mContext,
                    intent, "application/vnd.android.package-archive", apkFile, true);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }


    /**
     * Returns the installed versionCode, or 0 when the package lookup throws.
     */
    public static int getCode(Context context) {
        int code = 0;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // 获取当前应用的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            code = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }


}
