// Stand-in for com.youzan.androidsdk.event.Event: a page event a YouzanBrowser can be subscribed to, by name.
package com.youzan.androidsdk.event;

public interface Event {
    String subscribe();
}
