// Stand-in for com.youzan.androidsdk.event.AbsChooserEvent: the shop page wants a file; the subscriber starts the
// given Intent for a result and hands the result back with YouzanBrowser.receiveFile.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {

    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;

    @Override
    public String subscribe() {
        return "fileChooser";
    }
}
