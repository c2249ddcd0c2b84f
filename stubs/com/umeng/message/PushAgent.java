// Stand-in for com.umeng.message.PushAgent. Umeng push is not rebuilt: this keeps the device's tags
// (getTagManager) and aliases (alias type -> alias) in memory and reports success on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<String, String>();
    /**
     * A random hex string made on the device when the instance is built serves as the token; the
     * real agent gets its token from Umeng's servers when it registers.
     */
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private Class<?> pushIntentServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(deviceToken);
            }
        });
    }

    // The service that messages would be handed to (see UmengMessageService).
    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> clazz) {
        pushIntentServiceClass = clazz;
    }

    public void onAppStart() {
        Log.d("PushAgent", "app start, token " + deviceToken + ", service " + pushIntentServiceClass);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void addAlias(final String alias, final String aliasType, final UTrack.ICallBack callBack) {
        aliases.put(aliasType, alias);
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(true, "alias " + aliasType + "=" + alias);
            }
        });
    }

    public void removeAlias(final String alias, final String aliasType, final UTrack.ICallBack callBack) {
        final boolean removed = alias != null && alias.equals(aliases.get(aliasType));
        if (removed) {
            aliases.remove(aliasType);
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(removed, removed ? "removed " + aliasType : "no alias " + alias + " of type " + aliasType);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
