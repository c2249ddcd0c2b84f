/* Stand-in for LQREmoji (com.lqr.emoji): told which emoji key (e.g. "[微笑]") or sticker was picked. */
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
