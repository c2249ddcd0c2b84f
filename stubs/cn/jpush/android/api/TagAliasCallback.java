// Stand-in for cn.jpush.android.api.TagAliasCallback: the result of setting a JPush alias and tags (0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
