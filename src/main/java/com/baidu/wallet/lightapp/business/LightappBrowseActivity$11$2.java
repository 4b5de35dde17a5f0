/*
 * Scroll listener used when scroll transparency is off: only the title text alpha follows the
 * scroll, and only when title transparency is on. The alpha rises from 0 at the top to 255 once
 * the page has scrolled one title-bar height. The background and icons keep whatever the owning
 * task set.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.lightapp.base.LightappWebView;

public class LightappBrowseActivity$11$2 implements LightappWebView.OnMyScrollChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity$11 owner;

    public LightappBrowseActivity$11$2(LightappBrowseActivity$11 owner) {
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
        int title_bar_height = LightappBrowseActivity.getTitleBar(owner.activity).getHeight();
        // Holds the remaining fraction of the bar height, not an alpha. Example: height 80 and
        // scrollY 20 give 0.75, and a text alpha of (int)(255×0.25)=63.
        float alpha = ((float) (title_bar_height - scrollY) / (float) title_bar_height);
        if(alpha > 0) {
            int alphaint = (int) (255 * (1.0f - alpha));
            if(owner.titleTransparent) {
                // Overscroll above the top makes the fraction exceed 1 and the alpha negative,
                // hence the clamp to 0.
                if(alphaint >= 0) {
                    LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(alphaint);
                } else {
                    LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(0);
                }
            }
        } else {
            if(owner.titleTransparent) {
                LightappBrowseActivity.getTitleBar(owner.activity).setTitleTextColorAlpha(255);
            }
        }
    }

}
