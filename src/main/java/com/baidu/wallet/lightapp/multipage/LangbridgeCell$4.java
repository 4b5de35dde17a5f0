/*
 * Applies a title update to a LangbridgeCell's title bar, and only when the cell has a title bar.
 * It sets the title and subtitle tip text from the captured values, or blanks both when the device
 * is offline, and keeps any explicit title in currentTitle. It can also shrink the title font so
 * the text fits the main title view. When the static $ic interceptor is set and its invokeV
 * returns non-null, the call is handled there and the body is skipped.
 */
package com.baidu.wallet.lightapp.multipage;

import android.text.TextUtils;

import com.baidu.apollon.utils.NetworkUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.utils.StringUtil;

public class LangbridgeCell$4 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell this$0;
    public String val$newSubtitle;
    public String val$newTitle;
    public boolean val$shrinkToFit;

    /**
     * Captures the owning cell, the new title, the new subtitle and the shrink flag. When the
     * interceptor is set and sets bit 1 of the init flag, construction runs through invokeInitBody
     * and these fields are not assigned here.
     */
    public LangbridgeCell$4(LangbridgeCell langbridgeCell, String str, String str2, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[4];
            context.initArgs = os;
            os[0] = langbridgeCell;
            os[1] = str;
            os[2] = str2;
            os[3] = z;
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
        this.val$newTitle = str;
        this.val$newSubtitle = str2;
        this.val$shrinkToFit = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && this.this$0.titleBar != null) {
            // Being offline overrides any supplied title: the title and tip text are both blanked,
            // and currentTitle keeps its old value.
            if (!NetworkUtils.isNetworkConnected(this.this$0.context)) {
                this.this$0.titleBar.setTitle("");
                this.this$0.titleBar.setTitleCenterSafeTipText("");
            } else if (TextUtils.isEmpty(this.val$newTitle)) {
                this.this$0.titleBar.setTitle(this.this$0.webView.getTitle());
                this.this$0.currentTitle = null;
            } else {
                this.this$0.titleBar.setTitle(this.val$newTitle);
                this.this$0.currentTitle = this.val$newTitle;
                // A subtitle that is non-empty but only whitespace trims to empty and leaves the
                // previous tip text in place; a null or empty subtitle clears it instead.
                if (!TextUtils.isEmpty(this.val$newSubtitle)) {
                    String subtitle = this.val$newSubtitle.trim();
                    if (!TextUtils.isEmpty(subtitle)) {
                        this.this$0.titleBar.setTitleCenterSafeTipText(subtitle);
                    }
                } else {
                    this.this$0.titleBar.setTitleCenterSafeTipText("");
                }
            }
            if (this.val$shrinkToFit) {
                int[] titleSizeRange = this.this$0.titleBar.getTitleSizeRange();
                int i = titleSizeRange[0];
                int i2 = titleSizeRange[1];
                int mainTitleViewWidth = this.this$0.titleBar.getMainTitleViewWidth();
                // Measures whatever title ended up on the bar at the first size of the range,
                // whether that is the explicit title, the page title or an empty string.
                String title = this.this$0.titleBar.getTitle();
                float stringWidth = StringUtil.getStringWidth(title, (float) i);
                this.this$0.titleBar.setTitleEllipsize(TextUtils.TruncateAt.END);
                float f = mainTitleViewWidth;
                // If the title fits at that size, that size is used, with end ellipsis set for any
                // later overflow.
                if (stringWidth <= f) {
                    this.this$0.titleBar.setTitleSize(i);
                    return;
                }
                // Shrink the title to fit, but not below the smaller size of the range
                float f2 = f / stringWidth;
                // Example with range {18, 14} and view width 200: a title 240 wide gives f2 =
                // 0.833, above 14/18 = 0.778, so the size becomes round(18 * 0.833) = 15. A title
                // 300 wide gives f2 = 0.667, below that ratio, so the size falls to 14.
                if (1.0f > f2 && i2 / (float) i <= f2) {
                    this.this$0.titleBar.setTitleSize(Math.round(i * f2));
                } else {
                    this.this$0.titleBar.setTitleSize(i2);
                }
            }
        }
    }
}
