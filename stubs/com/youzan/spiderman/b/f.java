// Stand-in for com.youzan.spiderman.b.f (Youzan's web cache, obfuscated): the index of cached scripts, kept like
// the image index com.youzan.spiderman.b.d.
package com.youzan.spiderman.b;

public class f extends d {

    private static f a;

    f() {
        super("script");
    }

    public static synchronized f a() {
        if (a == null) {
            a = new f();
        }
        return a;
    }
}
