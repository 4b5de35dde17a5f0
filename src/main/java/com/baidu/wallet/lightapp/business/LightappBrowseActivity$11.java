/*
 * Applies a page's title-bar style settings to the activity in one pass: icon flag, pull-down
 * support, bar color, full-screen text color, title alpha and content colors, then installs one of
 * two scroll listeners. Colors arrive as strings and are parsed into the activity's titleBgColor
 * and fullScreenTextColor fields. Later steps and the scroll listeners read those fields, so the
 * apply methods must run in this order. A bar color of -1 and a text color of 0 mean "none" and
 * select the default resources.
 */
package com.baidu.wallet.lightapp.business;

import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.apollon.utils.ResUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LightappBrowseActivity$11 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public boolean iconFlag;
    public boolean disablePullDown;
    public boolean scrollTransparent;
    public boolean titleTransparent;
    public String fullScreenColor;
    public String titleBarColor;

    public LightappBrowseActivity$11(LightappBrowseActivity activity, boolean iconFlag, boolean disablePullDown, boolean scrollTransparent, boolean titleTransparent, String fullScreenColor, String titleBarColor) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[7];
            context.initArgs = args;
            args[0] = activity;
            args[1] = iconFlag;
            args[2] = disablePullDown;
            args[3] = scrollTransparent;
            args[4] = titleTransparent;
            args[5] = fullScreenColor;
            args[6] = titleBarColor;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
        this.iconFlag = iconFlag;
        this.disablePullDown = disablePullDown;
        this.scrollTransparent = scrollTransparent;
        this.titleTransparent = titleTransparent;
        this.fullScreenColor = fullScreenColor;
        this.titleBarColor = titleBarColor;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null)
            return;

        LightappBrowseActivity.getTitleBar(activity).setIconFlag(iconFlag);
        // The pull-down layout may be absent. Its support flag is the inverse of disablePullDown.
        if(LightappBrowseActivity.getPullDownLayout(activity) != null) {
            LightappBrowseActivity.getPullDownLayout(activity).setSupportPullDown(!disablePullDown);
        }

        // Both colors must be parsed before applyContentColors, which reads the two activity
        // fields they set.
        applyTitleBarColor();
        applyFullScreenTextColor();
        applyTitleAlpha();
        applyContentColors();
        // Installs the fading listener when scroll transparency is on and the alpha-only listener
        // when it is off. Either one replaces any listener set before.
        bindScrollListener();

    }

    private void bindScrollListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65537, this) != null)
            return;
        if(scrollTransparent) {
            activity.mWebView.setOnMyScrollChangeListener(new LightappBrowseActivity$11$1(this));
        } else {
            activity.mWebView.setOnMyScrollChangeListener(new LightappBrowseActivity$11$2(this));
        }
    }

    private void applyTitleAlpha() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65538, this) != null)
            return;
        // Transparent titles start invisible, and the scroll listeners raise the alpha as the page
        // scrolls.
        if(titleTransparent) {
            LightappBrowseActivity.getTitleBar(activity).setTitleTextColorAlpha(0);
        } else {
            LightappBrowseActivity.getTitleBar(activity).setTitleTextColorAlpha(255);
        }
    }

    private void applyFullScreenTextColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65539, this) != null)
            return;
        // A string that fails to parse leaves the previous fullScreenTextColor in place. Only an
        // empty or null string clears it to 0.
        if (!TextUtils.isEmpty(fullScreenColor)) {
            try {
                activity.fullScreenTextColor = Color.parseColor(fullScreenColor);
            } catch (Throwable e) {
                // ignore invalid color
            }
        } else {
            activity.fullScreenTextColor = 0;
        }

        // 0 stands for no color, so a parsed fully transparent black also counts as unset.
        if (activity.fullScreenTextColor != 0){
            LightappBrowseActivity.getTitleBar(activity).setFullScreenTextColor(activity.fullScreenTextColor);
        } else {
            LightappBrowseActivity.getTitleBar(activity).resetFullScreenTextColor();
        }
    }

    private void applyTitleBarColor() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65540, this) != null)
            return;
        // Same rule as the text color: unparsable input keeps the old titleBgColor, and empty
        // input resets it to -1.
        if (!TextUtils.isEmpty(titleBarColor)) {
            try {
                activity.titleBgColor = Color.parseColor(titleBarColor);
            } catch (Throwable th) {
            }
        } else {
            activity.titleBgColor = -1;
        }

        // -1 stands for no color, and a parsed opaque white is 0xFFFFFFFF, which equals -1 as an
        // int, so it also takes the default branch.
        if (activity.titleBgColor != -1) {
            LightappBrowseActivity.getTitleBar(activity).setTitlebgColor(activity.titleBgColor);
            LightappBrowseActivity.getTitleBar(activity).setBottomSeperatorvisible(false);
            // Any bar color with alpha below 255 marks the action bar as transparent; for example,
            // "#80FF0000" has alpha 128.
            activity.setActionBarTransparent(Color.alpha(activity.titleBgColor) == 255 ? false : true);
        } else {
            LightappBrowseActivity.getTitleBar(activity).setTitlebgColor(
                    ResUtils.getColor(activity.getActivity(), "wallet_extend_color_actionbar_bg"));
            LightappBrowseActivity.getTitleBar(activity).setBottomSeperatorvisible(true);
            activity.setActionBarTransparent(false);
        }
    }

    private void applyContentColors() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65541, this) != null)
            return;
        // OR-ing in full alpha gives -1 only when the RGB part is white, so white of any alpha
        // falls back to the default background. For example, 0x80FFFFFF | 0xFF000000 = -1.
        if (activity.titleBgColor != -1
                && (activity.titleBgColor | 0xff000000) != -1) {
            activity.backgroundView.setBackgroundColor(activity.titleBgColor);
        } else {
            activity.backgroundView.setBackgroundColor(ResUtils.getColor(activity.getActivity(), "wallet_base_background1_color_7f"));
        }

        // The tip text uses the full-screen color when one is set, and the default text color
        // otherwise.
        if (activity.fullScreenTextColor != 0) {
            LightappBrowseActivity.getTipTextView(activity).setTextColor(activity.fullScreenTextColor);
        } else {
            LightappBrowseActivity.getTipTextView(activity).setTextColor(ResUtils.getColor(activity.getActivity(), "wallet_base_font_text4Color"));
        }
    }

}
