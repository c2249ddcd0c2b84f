// Stand-in for com.youzan.spiderman.b.d (Youzan's web cache, obfuscated): the index of cached images, file MD5
// name -> size, least recently used first; d() loads it from and c() saves it to a file in java.io.tmpdir (the
// app's cache folder on Android). com.youzan.spiderman.b.f is the same index for scripts.
package com.youzan.spiderman.b;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class d {

    private static d a;
    private final File g;
    private final LinkedHashMap<String, Long> h = new LinkedHashMap<String, Long>(16, 0.75f, true);

    d(String name) {
        g = new File(System.getProperty("java.io.tmpdir"), "spiderman_" + name);
    }

    public static synchronized d a() {
        if (a == null) {
            a = new d("img");
        }
        return a;
    }

    public synchronized Long b(String md5) {
        return h.get(md5);
    }

    public synchronized void b(String md5, long size) {
        h.put(md5, size);
    }

    // A copy of the index, least recently used first.
    public synchronized LinkedHashMap<String, Long> e() {
        return new LinkedHashMap<String, Long>(h);
    }

    public synchronized void a(LinkedHashMap<String, Long> cache) {
        h.clear();
        h.putAll(cache);
    }

    public synchronized void d() {
        if (!g.exists()) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(g))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] kv = line.split(" ");
                h.put(kv[0], Long.parseLong(kv[1]));
            }
        } catch (IOException e) {
            h.clear();
        }
    }

    public synchronized void c() {
        try (Writer out = new FileWriter(g)) {
            for (Map.Entry<String, Long> entry : h.entrySet()) {
                out.write(entry.getKey() + " " + entry.getValue() + "\n");
            }
        } catch (IOException e) {
            // the index is kept in memory only
        }
    }
}
