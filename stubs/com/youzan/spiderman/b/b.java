// Stand-in for com.youzan.spiderman.b.b (Youzan's web cache, obfuscated): the clean-up job. It drops the least
// recently used entries of the script and image indexes until each is within b.a bytes, and hands the trimmed
// indexes back to the cache manager com.youzan.spiderman.b.e.
package com.youzan.spiderman.b;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class b implements Runnable {

    static final long a = 50L * 1024 * 1024;

    @Override
    public void run() {
        e.a().a(trim(f.a().e()));
        e.a().b(trim(d.a().e()));
    }

    private static LinkedHashMap<String, Long> trim(LinkedHashMap<String, Long> cache) {
        long total = 0;
        for (long size : cache.values()) {
            total += size;
        }
        for (Iterator<Long> it = cache.values().iterator(); total > a && it.hasNext(); ) {
            total -= it.next();
            it.remove();
        }
        return cache;
    }
}
