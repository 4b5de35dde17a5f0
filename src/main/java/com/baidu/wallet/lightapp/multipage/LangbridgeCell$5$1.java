/*
 * Scroll listener that fades the title bar while the web view scrolls through the first title-bar
 * height of content. The fraction f = (height - scroll) / height drives the title text alpha and
 * the icon flag. When the cell has a bar color, f also drives a blend between that color and the
 * default action bar background. Once the scroll reaches the bar height, the listener restores an
 * opaque title, the default background and the default full-screen text color. It reads
 * titleBarColor and fullScreenTextColor from the cell on each callback.
 */
package com.baidu.wallet.lightapp.multipage;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.lightapp.base.LightappWebView;

public class LangbridgeCell$5$1 implements LightappWebView.OnMyScrollChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell$5 this$1;

    public LangbridgeCell$5$1(LangbridgeCell$5 langbridgeCell$5) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = langbridgeCell$5;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$1 = langbridgeCell$5;
    }

    @Override // com.baidu.wallet.lightapp.base.LightappWebView.OnMyScrollChangeListener
    public void onMyScrollChanged(int i2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, i2) == null) {
            int height = this.this$1.this$0.titleBar.getHeight();
            // Example: with a bar 100 high and a scroll of 40, f = 0.6 and the alpha below is 255
            // * 0.4 = 102. A scroll of 0 gives f = 1 and alpha 0.
            float f = (float) (height - i2) / height;
            if (f > 0.0f) {
                if (this.this$1.this$0.fullScreenTextColor != 0) {
                    this.this$1.this$0.titleBar.setFullScreenTextColor(this.this$1.this$0.fullScreenTextColor);
                }
                int i4 = (int) (255.0f * (1.0f - f));
                if (this.this$1.val$titleHidden) {
                    // A negative scroll makes f exceed 1 and the alpha negative, so the alpha is
                    // clamped to 0.
                    if (i4 >= 0) {
                        this.this$1.this$0.titleBar.setTitleTextColorAlpha(i4);
                    } else {
                        this.this$1.this$0.titleBar.setTitleTextColorAlpha(0);
                    }
                }
                if (this.this$1.val$iconFlag) {
                    this.this$1.this$0.titleBar.setIconFlag(true);
                }
                // A titleBarColor of -1 means no custom color, and then the background is left
                // alone in this zone. The blend fraction 1 - f is 0 at the top and grows toward 1
                // as the scroll nears the bar height.
                if (this.this$1.this$0.titleBarColor != -1) {
                    LangbridgeCell langbridgeCell = this.this$1.this$0;
                    float f2 = 1.0f - f;
                    int i5 = langbridgeCell.titleBarColor;
                    int i3 = ResUtils.getColor(this.this$1.this$0.context, "wallet_extend_color_actionbar_bg");
                    this.this$1.this$0.titleBar.setTitlebgColor(LangbridgeCell.blendColor(f2, i5, i3));
                    return;
                }
                return;
            }
            // At or past the bar height (f <= 0), every property this listener changes goes back
            // to its default.
            if (this.this$1.val$titleHidden) {
                this.this$1.this$0.titleBar.setTitleTextColorAlpha(255);
            }
            if (this.this$1.val$iconFlag) {
                this.this$1.this$0.titleBar.setIconFlag(false);
            }
            this.this$1.this$0.titleBar.setTitlebgColor(ResUtils.getColor(this.this$1.this$0.context, "wallet_extend_color_actionbar_bg"));
            this.this$1.this$0.titleBar.resetFullScreenTextColor();
        }
    }
}
