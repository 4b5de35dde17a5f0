/*
 * Updates the activity's title bar from a title and subtitle captured at construction, and can
 * shrink the title font to fit. When offline, the default title is shown and the subtitle tip is
 * cleared. With an empty title, the web view's own title is shown and the stored page title is
 * reset to null. Otherwise the given title is shown and stored, and the trimmed subtitle is shown.
 * The optional sizing step then works on whatever title the bar ended up with.
 */
package com.baidu.wallet.lightapp.business;

import android.text.TextUtils;

import com.baidu.apollon.utils.NetworkUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.utils.StringUtil;

public class LightappBrowseActivity$10 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public String title;
    public String subtitle;
    public boolean adjustSize;

    /**
     * Captures the four values; run() reads them later, so they reflect the moment the task was
     * built, not the moment it runs.
     */
    public LightappBrowseActivity$10(LightappBrowseActivity activity, String title, String subtitle, boolean adjustSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = activity;
            args[1] = title;
            args[2] = subtitle;
            args[3] = adjustSize;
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
        this.title = title;
        this.subtitle = subtitle;
        this.adjustSize = adjustSize;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null)
            return;
        // Without a title bar nothing happens, and that includes the resize step.
        if (LightappBrowseActivity.getTitleBar(activity) != null) {
            if (!NetworkUtils.isNetworkConnected(activity.getActivity())) {
                LightappBrowseActivity.getTitleBar(activity).setTitle(LightappBrowseActivity.getDefaultTitle(activity));
                LightappBrowseActivity.getTitleBar(activity).setTitleCenterSafeTipText("");
            } else if(TextUtils.isEmpty(title)){
                LightappBrowseActivity.getTitleBar(activity).setTitle(activity.mWebView.getTitle());
                LightappBrowseActivity.setPageTitle(activity, null);
            } else {
                LightappBrowseActivity.getTitleBar(activity).setTitle(title);
                LightappBrowseActivity.setPageTitle(activity, title);
                String titleCenterSafeTipText = "";
                if (!TextUtils.isEmpty(subtitle)) {
                    titleCenterSafeTipText = subtitle.trim();
                    // A subtitle of only spaces trims to empty and leaves the current tip text as
                    // it was, rather than clearing it.
                    if (!TextUtils.isEmpty(titleCenterSafeTipText)) {
                        LightappBrowseActivity.getTitleBar(activity).setTitleCenterSafeTipText(titleCenterSafeTipText);
                    }
                } else {
                    LightappBrowseActivity.getTitleBar(activity).setTitleCenterSafeTipText("");
                }
            }

            if(adjustSize) {
                // Example with range {18, 14} and a bar width of 300: text measured at 240 wide
                // fits, so size 18 is used. Text measured at 360 gives r≈0.83, which is at least
                // 14/18≈0.78, so the size is round(18×0.83)=15. Text measured at 500 gives r=0.6,
                // which is below that ratio, so the size is 14.
                int[] range = LightappBrowseActivity.getTitleBar(activity).getTitleSizeRange();
                int minSize = range[0];
                int maxSize = range[1];
                int titleWidth = LightappBrowseActivity.getTitleBar(activity).getMainTitleViewWidth();
                String titleText = LightappBrowseActivity.getTitleBar(activity).getTitle();
                // The width is measured at the first range value, so the comparison asks whether
                // the title fits at that size.
                float textWidth = StringUtil.getStringWidth(titleText, (float) minSize);
                LightappBrowseActivity.getTitleBar(activity).setTitleEllipsize(TextUtils.TruncateAt.END);
                if(textWidth <= (float) titleWidth) {
                    LightappBrowseActivity.getTitleBar(activity).setTitleSize(minSize);
                } else {
                    float r = (titleWidth / textWidth);
                    // Here r is already below 1, because textWidth exceeded titleWidth to reach
                    // this branch.
                    if(1.0f > r && maxSize / (float)minSize <= r) {
                        int size = Math.round((float)minSize * r);
                        LightappBrowseActivity.getTitleBar(activity).setTitleSize(size);
                    } else {
                        LightappBrowseActivity.getTitleBar(activity).setTitleSize(maxSize);
                    }
                }
            }
        }

    }
}
