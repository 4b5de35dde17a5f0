/*
 * Scroll listener that only changes the title text alpha, and only when the title is hidden. The
 * alpha rises from 0 at the top of the page to 255 once the scroll reaches the title bar height.
 * Bar colors and the icon flag stay as LangbridgeCell$5 set them.
 */
package com.baidu.wallet.lightapp.multipage;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.lightapp.base.LightappWebView;

public class LangbridgeCell$5$2 implements LightappWebView.OnMyScrollChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell$5 this$1;

    public LangbridgeCell$5$2(LangbridgeCell$5 langbridgeCell$5) {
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
            // f is 1 at a scroll of 0 and falls to 0 when the scroll equals the bar height. For a
            // bar 80 high and a scroll of 20, f = 0.75 and the alpha is 255 * 0.25 = 63.75,
            // truncated to 63.
            float f = (float) (height - i2) / height;
            if (f > 0.0f) {
                int i3 = (int) (255.0f * (1.0f - f));
                if (this.this$1.val$titleHidden) {
                    // A negative scroll gives f above 1 and a negative alpha, which is clamped to
                    // 0.
                    if (i3 >= 0) {
                        this.this$1.this$0.titleBar.setTitleTextColorAlpha(i3);
                    } else {
                        this.this$1.this$0.titleBar.setTitleTextColorAlpha(0);
                    }
                }
            } else if (this.this$1.val$titleHidden) {
                this.this$1.this$0.titleBar.setTitleTextColorAlpha(255);
            }
        }
    }
}
