// Stand-in for com.youzan.androidsdk.event.AbsAuthEvent: the shop page asks for the user's login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {

    public abstract void call(Context context, boolean needLogin);

    @Override
    public String subscribe() {
        return "getUserInfo";
    }
}
