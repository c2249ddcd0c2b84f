package com.xw.repo;

public final class R {
    public static final class attr {
        public static final int x_clearDrawable = 0x7f0102fd;
        public static final int x_disableClear = 0x7f0102fc;
        public static final int x_disableEmoji = 0x7f010300;
        public static final int x_hidePwdDrawable = 0x7f0102ff;
        public static final int x_separator = 0x7f0102fb;
        public static final int x_showPwdDrawable = 0x7f0102fe;
    }
    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f0201ce;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f0201cf;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f0201d0;
    }
    public static final class string {
        public static final int app_name = 0x7f080048;
    }
    public static final class styleable {
        /** Attributes that can be used with a XEditText.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #XEditText_x_clearDrawable com.xw.repo:x_clearDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #XEditText_x_disableClear com.xw.repo:x_disableClear}</code></td><td></td></tr>
         <tr><td><code>{@link #XEditText_x_disableEmoji com.xw.repo:x_disableEmoji}</code></td><td></td></tr>
         <tr><td><code>{@link #XEditText_x_hidePwdDrawable com.xw.repo:x_hidePwdDrawable}</code></td><td></td></tr>
         <tr><td><code>{@link #XEditText_x_separator com.xw.repo:x_separator}</code></td><td></td></tr>
         <tr><td><code>{@link #XEditText_x_showPwdDrawable com.xw.repo:x_showPwdDrawable}</code></td><td></td></tr>
         </table>
         @see #XEditText_x_clearDrawable
         @see #XEditText_x_disableClear
         @see #XEditText_x_disableEmoji
         @see #XEditText_x_hidePwdDrawable
         @see #XEditText_x_separator
         @see #XEditText_x_showPwdDrawable
         */
        public static final int[] XEditText = {
                0x7f0102fb, 0x7f0102fc, 0x7f0102fd, 0x7f0102fe,
                0x7f0102ff, 0x7f010300
        };
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_clearDrawable}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_clearDrawable
         */
        public static final int XEditText_x_clearDrawable = 2;
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableClear}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_disableClear
         */
        public static final int XEditText_x_disableClear = 1;
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableEmoji}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_disableEmoji
         */
        public static final int XEditText_x_disableEmoji = 5;
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_hidePwdDrawable}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_hidePwdDrawable
         */
        public static final int XEditText_x_hidePwdDrawable = 4;
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_separator}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_separator
         */
        public static final int XEditText_x_separator = 0;
        /**
         <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_showPwdDrawable}
         attribute's value can be found in the {@link #XEditText} array.
         @attr name com.xw.repo:x_showPwdDrawable
         */
        public static final int XEditText_x_showPwdDrawable = 3;
    }
}
