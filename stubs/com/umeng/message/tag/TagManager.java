// Stand-in for com.umeng.message.tag.TagManager: the device's Umeng tags, kept in memory; each change reports
// success and the tags left (ITagManager.MAX_TAGS minus those set) on the main thread.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<String>();

    public void add(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        report(callBack);
    }

    public void delete(TCallBack callBack, String... tags) {
        this.tags.removeAll(Arrays.asList(tags));
        report(callBack);
    }

    private void report(final TCallBack callBack) {
        final ITagManager.Result result = new ITagManager.Result("ok", ITagManager.MAX_TAGS - tags.size());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, result);
            }
        });
    }
}
