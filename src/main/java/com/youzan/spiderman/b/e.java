/*
 * Singleton that runs all work on two caches, held in d_3 and e_3, through one single-thread
 * executor, so loads, updates and saves run one at a time in submission order. b() queues loading
 * of both and the task then sets b and calls d(). a(CacheUrl, File) queues recording a file's
 * length under its md5, in e_3 for images and d_3 for scripts. Every write sets c_3, and c()
 * queues a save only while c_3 is set.
 */
package com.youzan.spiderman.b;

import com.youzan.spiderman.cache.CacheUrl;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e {
    private static e a = null;
    private f d_3;
    private d e_3;
    private ExecutorService f_3;
    /**
     * Set only by the loading task; until then d(), queued updates and queued saves do nothing.
     */
    private boolean b = false;
    /**
     * Marks unsaved changes; set by every write path and by d(), cleared by f().
     */
    private boolean c_3 = false;

    private e() {
        this.d_3 = f.a();
        this.e_3 = d.a();
        f_3 = Executors.newFixedThreadPool(1);
    }

    public static e a() {
        if (a == null) {
            a = new e();
        }
        return a;
    }

    public void b() {
        if (!b) {
            e();
        }
    }

    private void e() {
        f_3.execute(new Runnable() {
            @Override
            public void run() {
                e_3.d();
                d_3.d();
                b = true;
                // Runs on the worker right after b is set, so its check passes.
                d();
            }
        });
    }

    public void c() {
        f();
    }

    public void d() {
        if (b) {
            com.youzan.spiderman.a.c.a().a(new b());
            c_3 = true;
        }
    }

    public void a(final CacheUrl cacheUrl, final File file) {
        f_3.execute(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    // URLs that are neither images nor scripts are ignored.
                    if (cacheUrl.isImg()) {
                        e.this.b(cacheUrl.getMd5(), file);
                    } else if (cacheUrl.isScript()) {
                        e.this.a(cacheUrl.getMd5(), file);
                    }
                }
            }
        });
    }

    private void a(String fileNameMd5, File file) {
        c_3 = true;
        // An existing entry keeps its recorded size; only new md5 keys are added.
        if (d_3.b(fileNameMd5) == null) {
            d_3.b(fileNameMd5, file.length());
        }
    }

    private void b(String fileNameMd5, File file) {
        c_3 = true;
        if (e_3.b(fileNameMd5) == null) {
            e_3.b(fileNameMd5, file.length());
        }
    }

    void a(LinkedHashMap<String, Long> cache) {
        c_3 = true;
        d_3.a(cache);
    }

    void b(LinkedHashMap<String, Long> cache) {
        c_3 = true;
        e_3.a(cache);
    }

    // Persisting caches
    private void f() {
        if (c_3) {
            f_3.execute(new Runnable() {
                @Override
                public void run() {
                    if (b) {
                        e_3.c();
                        d_3.c();
                    }
                }
            });
            // Cleared when the save is queued, so repeated c() calls queue nothing until another
            // write sets it again.
            c_3 = false;
        }
    }
}
