/* Stand-in for LQREmoji (com.lqr.emoji): turns emoji keys of the form "[微笑]" (the keys EmotionLayout inserts)
   into emoji characters; unknown bracketed text is left as it is. */
package com.lqr.emoji;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyParser {
    static final String[] KEYS = {"[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[睡]",
            "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[抓狂]", "[吐]",
            "[偷笑]", "[愉快]", "[白眼]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[奋斗]", "[疑问]", "[嘘]",
            "[晕]", "[再见]", "[强]", "[弱]", "[握手]", "[胜利]", "[玫瑰]", "[爱心]"};
    static final String[] EMOJIS = {"\uD83D\uDE42", "\uD83D\uDE12", "\uD83D\uDE0D", "\uD83D\uDE33", "\uD83D\uDE0E",
            "\uD83D\uDE22", "\uD83D\uDE0A", "\uD83D\uDE34", "\uD83D\uDE2D", "\uD83D\uDE05", "\uD83D\uDE21",
            "\uD83D\uDE1C", "\uD83D\uDE01", "\uD83D\uDE2E", "\uD83D\uDE1E", "\uD83D\uDE0E", "\uD83D\uDE2B",
            "\uD83E\uDD2E", "\uD83E\uDD2D", "\uD83D\uDE04", "\uD83D\uDE44", "\uD83D\uDE2A", "\uD83D\uDE31",
            "\uD83D\uDE13", "\uD83D\uDE06", "\uD83D\uDCAA", "\u2753", "\uD83E\uDD2B", "\uD83D\uDE35",
            "\uD83D\uDC4B", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83E\uDD1D", "\u270C\uFE0F", "\uD83C\uDF39",
            "\u2764\uFE0F"};
    private static final Pattern KEY = Pattern.compile("\\[[^\\[\\]]+\\]");

    public SmileyParser(Context context) {
    }

    static String emojiFor(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) {
                return EMOJIS[i];
            }
        }
        return null;
    }

    public CharSequence replace(CharSequence text) {
        if (text == null) {
            return "";
        }
        Matcher m = KEY.matcher(text);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (m.find()) {
            String emoji = emojiFor(m.group());
            out.append(text, last, m.start()).append(emoji != null ? emoji : m.group());
            last = m.end();
        }
        return out.append(text, last, text.length()).toString();
    }
}
