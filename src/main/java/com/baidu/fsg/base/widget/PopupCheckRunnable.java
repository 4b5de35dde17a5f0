/*
 * Checks whether the keyboard popup of a SafeKeyBoardUtil is showing and its scroll view has
 * window focus, and calls accessOnKeyBoardShown when both hold. If not, it posts a
 * DelayedPopupCheckRunnable 150 ms later for one more try. A single run of this task therefore
 * leads to at most two checks.
 */
package com.baidu.fsg.base.widget;

import android.os.Handler;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PopupCheckRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeKeyBoardUtil keyBoardUtil;

    public PopupCheckRunnable(SafeKeyBoardUtil safeKeyBoardUtil) {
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
            if (this.keyBoardUtil.mPopupWindow != null && this.keyBoardUtil.mPopupWindow.isShowing() && SafeKeyBoardUtil.accessScrollView(this.keyBoardUtil).hasWindowFocus()) {
                SafeKeyBoardUtil.accessOnKeyBoardShown(this.keyBoardUtil);
            } else {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. The delayed check then runs on that same thread.
                new Handler().postDelayed(new DelayedPopupCheckRunnable(this), 150);
            }
        }
    }
}
