// Stand-in for com.youzan.spiderman.a.c (Youzan's web cache, obfuscated): runs background jobs such as the cache
// clean-up com.youzan.spiderman.b.b, one at a time on its own thread.
package com.youzan.spiderman.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {

    private static c a;
    private final ExecutorService b = Executors.newSingleThreadExecutor();

    public static synchronized c a() {
        if (a == null) {
            a = new c();
        }
        return a;
    }

    public void a(Runnable job) {
        b.execute(job);
    }
}
