// Stand-in for com.youzan.androidsdk.event.AbsStateEvent: the shop page has finished loading.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {

    public abstract void call(Context context);

    @Override
    public String subscribe() {
        return "webReady";
    }
}
