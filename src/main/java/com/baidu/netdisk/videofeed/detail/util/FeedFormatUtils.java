/*
 * Collects helpers for the video feed. The screen width and 16:9 video height are cached in static
 * fields on first use. It also converts dp to pixels, loads Lottie animations with failures
 * swallowed, writes large counts as short text, and stores a flag for the slide guide.
 * formatNumber uses the two static DecimalFormat instances built in the static block, and
 * recreates either one if it is null.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.text.DecimalFormat;

/**
 * 格式化数字工具类，将数字转换为易读的字符串
 */
public class FeedFormatUtils {
    public static final String SHOW_SLIDE_GUIDE_KEY = "sp_show_feed_slide_guide";
    public static int screenWidth;
    public static int videoHeight;
    public static float videoScale;
    public static DecimalFormat oneDecimalFormat;
    public static DecimalFormat integerFormat;
    static {
        oneDecimalFormat = new DecimalFormat("#.#");
        integerFormat = new DecimalFormat("#");
    }

    public static int getScreenWidth() {
        // Zero marks the value as not yet read, so the ScreenUtil lookup runs once and later calls
        // return the cached pixels.
        if (screenWidth == 0) {
            screenWidth = ScreenUtil
                    .getInstance()
                    .getScreenWidth();
        }
        return screenWidth;
    }

    public static int getVideoHeight() {
        if (videoHeight == 0) {
            // Uses the shorter screen side, so the result is the same in either orientation;
            // 1080x2340 gives 1080 * 9 / 16 = 607.5, truncated to 607.
            videoHeight = (int) (Math.min(ScreenUtil
                    .getInstance()
                    .getScreenWidth(), ScreenUtil
                    .getInstance()
                    .getScreenHeight()) * 9 / 16.0F);
        }
        return videoHeight;
    }

    public static float dpToPx(Context context, float dp) {
        // densityDpi divided by the 160 dpi baseline is the scale; at 480 dpi, 10 dp gives 30 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void setAnimationSafely(LottieAnimationView likeIconView, String path) {
        if(likeIconView == null || TextUtils.isEmpty(path)){
            return;
        }
        try {
            likeIconView.setAnimation(path);
        } catch (Throwable throwable) {
            //catch OutOfMemory
        }
    }

    /**
     * 格式化数字，不超过4位数显示具体数字，5至8位数显示以万为单位的数字，9位数以上显示以亿为单位的数字
     * @param  count long类型数字
     * @return 格式化后的字符串
     */
    public static String formatNumber(long count) {
        try {
            if (integerFormat == null) {
                integerFormat = new DecimalFormat("#");
            }

            if (oneDecimalFormat == null) {
                oneDecimalFormat = new DecimalFormat("#.#");
            }

            // Examples: 12345 prints as is; 54321 gives 5.4321 with one decimal, "5.4万"; 1234567
            // gives 123.4567 with no decimal, "123万"; 150000000 gives "1.5亿". Negative counts take
            // this first branch unchanged.
            if (count < 10000) {
                return String.valueOf(count);
            } else if (count < 100000) {
                return oneDecimalFormat.format(((float) count) / 10000) + "万";
            } else if (count < 100000000) {
                return integerFormat.format(((float) count) / 10000) + "万";
            } else if (count < 1000000000) {
                return oneDecimalFormat.format(((float) count) / 100000000) + "亿";
            } else {
                return integerFormat.format(((float) count) / 100000000) + "亿";
            }
        }catch (Exception e){
            // In debug builds a formatting failure is rethrown so it shows at once; otherwise
            // execution falls through and an empty string is returned.
            if (DebugLog.isDebuggable()){
                throw new RuntimeException("DEBUG Exception formatNumber number=" + count);
            }
        }
        return "";
    }

    public static void setSlideGuideShown(boolean isShown) {
        // commit follows the put; isSlideGuideShown reads the same key and gives false when
        // nothing was stored.
        PersonalConfig.getInstance().putBoolean(SHOW_SLIDE_GUIDE_KEY, isShown);
        PersonalConfig.getInstance().commit();
    }

    public static boolean isSlideGuideShown(){
        return PersonalConfig.getInstance().getBoolean(SHOW_SLIDE_GUIDE_KEY, false);
    }
}
