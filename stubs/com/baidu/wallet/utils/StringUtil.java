/*
 * Stand-in for the wallet SDK's text measuring: the width of a text at a text size, in pixels.
 */
package com.baidu.wallet.utils;

import android.graphics.Paint;

public class StringUtil {

    public static float getStringWidth(String text, float textSize) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }
}
