/*
 * Scrolls a keyboard's scroll view so that the target view is not left under the keyboard, then
 * reports the keyboard height to the scroll view. It finds where the target view ends on screen
 * and stores how far that lies past the keyboard's top, plus the edit text's gap, as the util's
 * scroll offset. It scrolls by that amount only when the offset is positive.
 */
package com.baidu.fsg.base.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ShowKeyBoardRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardUtil keyBoardUtil;

    public ShowKeyBoardRunnable(SafeKeyBoardUtil safeKeyBoardUtil) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = safeKeyBoardUtil;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.keyBoardUtil = safeKeyBoardUtil;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // getLocationOnScreen fills index 0 with the x position and index 1 with the y
            // position of the view's top-left corner, in screen pixels.
            int[] location = new int[2];
            SafeKeyBoardUtil.accessTargetView(this.keyBoardUtil).getLocationOnScreen(location);
            // distance the target view reaches below the keyboard's top edge
            SafeKeyBoardUtil.accessSetScrollOffset(this.keyBoardUtil,
                    ((location[1] + SafeKeyBoardUtil.accessTargetView(this.keyBoardUtil).getHeight()) - (SafeKeyBoardUtil.accessScreenHeight(this.keyBoardUtil) - SafeKeyBoardUtil.accessKeyBoardHeight(this.keyBoardUtil))) + SafeKeyBoardUtil.accessEditText(this.keyBoardUtil).getGap());
            // Example: target top at y 1500, height 100, screen 2000, keyboard 600 and gap 20 give
            // 1500+100-(2000-600)+20 = 220, so the view scrolls by 220. A target whose bottom is
            // at y 1380 or less gives zero or less, and no scroll happens.
            if (SafeKeyBoardUtil.accessScrollOffset(this.keyBoardUtil) > 0) {
                SafeKeyBoardUtil.accessScrollView(this.keyBoardUtil).smoothScrollBy(0, SafeKeyBoardUtil.accessScrollOffset(this.keyBoardUtil));
            }
            // This is called whether or not a scroll happened, so the height is reported on every
            // run.
            SafeKeyBoardUtil.accessScrollView(this.keyBoardUtil).notifyShowKeyBoard(SafeKeyBoardUtil.accessKeyBoardHeight(this.keyBoardUtil));
        }
    }
}
