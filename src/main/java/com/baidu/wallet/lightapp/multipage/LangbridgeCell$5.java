/*
 * Applies a title bar style to a LangbridgeCell. It sets the icon flag and pull-down support, then
 * parses the optional bar color and full-screen text color into the cell's titleBarColor and
 * fullScreenTextColor. It then sets the starting title alpha, colors the background view and text
 * view, and finally installs one of two scroll listeners. The steps share state through those two
 * cell fields, where -1 and 0 mean no color. The colors must therefore be parsed before the
 * background step and before any scroll callback reads them.
 */
package com.baidu.wallet.lightapp.multipage;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LangbridgeCell$5 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell this$0;
    public boolean val$hidePullDown;
    public boolean val$iconFlag;
    public String val$newFullScreenColor;
    public String val$newTitleBarColor;
    public boolean val$titleHidden;
    public boolean val$useFirstScrollListener;

    /**
     * Stores the cell and the six style options. When the interceptor takes bit 1 of the init
     * flag, these assignments are skipped.
     */
    public LangbridgeCell$5(LangbridgeCell langbridgeCell, boolean z, boolean z2, boolean z3, boolean z4, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[7];
            context.initArgs = os;
            os[0] = langbridgeCell;
            os[1] = z;
            os[2] = z2;
            os[3] = z3;
            os[4] = z4;
            os[5] = str;
            os[6] = str2;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = langbridgeCell;
        this.val$iconFlag = z;
        this.val$hidePullDown = z2;
        this.val$useFirstScrollListener = z3;
        this.val$titleHidden = z4;
        this.val$newFullScreenColor = str;
        this.val$newTitleBarColor = str2;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            this.this$0.titleBar.setIconFlag(this.val$iconFlag);
            // Pull-down support is the inverse of the hide flag, and this step is skipped when the
            // cell has no pull-down layout.
            if (this.this$0.pullDownLayout != null) {
                this.this$0.pullDownLayout.setSupportPullDown(!this.val$hidePullDown);
            }
            // Order matters here: updateBackgroundColors reads both colors that the two calls
            // before it compute.
            updateTitleBarColor();
            updateFullScreenTextColor();
            updateTitleAlpha();
            updateBackgroundColors();
            setupScrollListener();
        }
    }

    private void setupScrollListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            // LangbridgeCell$5$1 also changes the icon flag, bar background and text color;
            // LangbridgeCell$5$2 changes only the title alpha. Both keep this object and read
            // val$titleHidden and val$iconFlag from it.
            if (this.val$useFirstScrollListener) {
                this.this$0.webView.setOnMyScrollChangeListener(new LangbridgeCell$5$1(this));
            } else {
                this.this$0.webView.setOnMyScrollChangeListener(new LangbridgeCell$5$2(this));
            }
        }
    }

    private void updateTitleAlpha() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, this) == null) {
            // A hidden title starts fully transparent so the scroll listener can fade it in;
            // otherwise it starts fully opaque.
            if (this.val$titleHidden) {
                this.this$0.titleBar.setTitleTextColorAlpha(0);
            } else {
                this.this$0.titleBar.setTitleTextColorAlpha(255);
            }
        }
    }

    private void updateFullScreenTextColor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65539, this) == null) {
            if (!TextUtils.isEmpty(this.val$newFullScreenColor)) {
                try {
                    this.this$0.fullScreenTextColor = Color.parseColor(this.val$newFullScreenColor);
                } catch (Throwable unused) {
                    // an invalid color keeps the previous one
                }
            } else {
                // An empty value resets to 0. Because 0 also means no color, a parsed fully
                // transparent black such as "#00000000" is treated as no color too.
                this.this$0.fullScreenTextColor = 0;
            }
            if (this.this$0.fullScreenTextColor != 0) {
                this.this$0.titleBar.setFullScreenTextColor(this.this$0.fullScreenTextColor);
            } else {
                this.this$0.titleBar.resetFullScreenTextColor();
            }
        }
    }

    private void updateTitleBarColor() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65540, this) == null) {
            if (!TextUtils.isEmpty(this.val$newTitleBarColor)) {
                try {
                    this.this$0.titleBarColor = Color.parseColor(this.val$newTitleBarColor);
                } catch (Throwable unused) {
                    // an invalid color keeps the previous one
                }
            } else {
                // An empty value resets to -1. Opaque white (0xFFFFFFFF) parses to the same -1, so
                // it also gets the default background with the separator shown.
                this.this$0.titleBarColor = -1;
            }
            // A custom color hides the bottom separator and marks the bar translucent when its
            // alpha is below 255; for example, 0x80FF0000 has alpha 128.
            if (this.this$0.titleBarColor != -1) {
                this.this$0.titleBar.setTitlebgColor(this.this$0.titleBarColor);
                this.this$0.titleBar.setBottomSeperatorvisible(false);
                LangbridgeCell langbridgeCell = this.this$0;
                langbridgeCell.setTitleBarTranslucent(Color.alpha(langbridgeCell.titleBarColor) != 255);
                return;
            }
            this.this$0.titleBar.setTitlebgColor(ResUtils.getColor(this.this$0.context, "wallet_extend_color_actionbar_bg"));
            this.this$0.titleBar.setBottomSeperatorvisible(true);
            LangbridgeCell langbridgeCell2 = this.this$0;
            // On this path titleBarColor is -1, whose alpha is 255, so the bar is never marked
            // translucent here.
            langbridgeCell2.setTitleBarTranslucent(Color.alpha(langbridgeCell2.titleBarColor) != 255);
        }
    }

    private void updateBackgroundColors() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65541, this) == null) {
            // No title bar color, or white ignoring alpha: use the default background
            if (this.this$0.titleBarColor == -1 || (this.this$0.titleBarColor | 0xff000000) == -1) {
                // Example: 0x80FFFFFF | 0xFF000000 = 0xFFFFFFFF = -1, so a semi-transparent white
                // also takes the default background.
                this.this$0.backgroundView.setBackgroundColor(ResUtils.getColor(this.this$0.context, "wallet_base_background1_color_7f"));
            } else {
                this.this$0.backgroundView.setBackgroundColor(this.this$0.titleBarColor);
            }
            // The text view uses the full-screen text color when one is set (non-zero), otherwise
            // a default resource color.
            if (this.this$0.fullScreenTextColor != 0) {
                this.this$0.textView.setTextColor(this.this$0.fullScreenTextColor);
            } else {
                this.this$0.textView.setTextColor(ResUtils.getColor(this.this$0.context, "wallet_base_font_text4Color"));
            }
        }
    }
}
