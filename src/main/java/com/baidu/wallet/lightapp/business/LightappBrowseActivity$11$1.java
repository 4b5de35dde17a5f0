/*
 * Scroll listener that fades the title bar across the first bar-height of scrolling; it is used
 * when scroll transparency is on. The scroll position becomes a rate that is 1 at the top and 0
 * once the page has scrolled one bar height. While the rate is positive, the title text alpha, the
 * background color and the icon flag follow it. Past that point the bar goes back to its normal
 * opaque look. The colors come from activity fields written by the owning task.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.lightapp.base.LightappWebView;

public class LightappBrowseActivity$11$1 implements LightappWebView.OnMyScrollChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity$11 owner;

    public LightappBrowseActivity$11$1(LightappBrowseActivity$11 owner) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = owner;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int scrollY) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048576, this, scrollY) != null)
            return;
        // The height is read on every callback, so the fade follows the bar's current size.
        int title_bar_height = LightappBrowseActivity.getTitleBar(owner.activity).getHeight();
        // Example: height 100 and scrollY 40 give rate 0.6 and alpha (int)(255×0.4)=102. A scrollY
        // of 100 or more gives a rate of 0 or less and takes the else branch.
        float rate = (float) (title_bar_height - scrollY) / (float) title_bar_height;
        if(rate > 0) {
            if(owner.activity.fullScreenTextColor != 0) {
                LightappBrowseActivity.getTitleBar(owner.activity).setFullScreenTextColor(owner.activity.fullScreenTextColor);
            }
            int alpha = (int) (255 * (1.0f - rate));
            if(owner.titleTransparent) {
                // A negative scroll (overscroll above the top) pushes the rate above 1 and the
                // alpha below 0, so the alpha is clamped to 0.
                if(alpha >= 0) {
                    LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(alpha);
                } else {
                    LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(0);
                }

            }

            if(owner.iconFlag) {
                LightappBrowseActivity.getTitleBar(owner.activity).setIconFlag(true);
            }
            // -1 means no custom bar color. getCurrentColor receives the scrolled fraction 1-rate
            // together with the custom color and the default action-bar color.
            if(owner.activity.titleBgColor != -1) {
                LightappBrowseActivity.getTitleBar(owner.activity).setTitlebgColor(
                        LightappBrowseActivity.getCurrentColor(1.0f - rate, owner.activity.titleBgColor, ResUtils.getColor(
                                owner.activity.getActivity(), "wallet_extend_color_actionbar_bg")));
            }

        } else {
            // Fully scrolled: the title is fully opaque, the icon flag is off, the default
            // background is restored and the full-screen text color is reset.
            if(owner.titleTransparent) {
                LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(255);
            }

            if(owner.iconFlag) {
                LightappBrowseActivity.getTitleBar(owner.activity).setIconFlag(false);
            }

            LightappBrowseActivity.getTitleBar(owner.activity).setTitlebgColor(ResUtils.getColor(owner.activity.getActivity(), "wallet_extend_color_actionbar_bg"));
            LightappBrowseActivity.getTitleBar(owner.activity).resetFullScreenTextColor();
        }
    }

}
