/*
 * Runs a second, one-shot check that the keyboard popup of the parent task's SafeKeyBoardUtil is
 * showing and that its scroll view has window focus, and calls accessOnKeyBoardShown if so.
 * PopupCheckRunnable posts it 150 ms after its own check fails. Unlike that task, it never posts a
 * further retry.
 */
package com.baidu.fsg.base.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DelayedPopupCheckRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PopupCheckRunnable parentTask;

    public DelayedPopupCheckRunnable(PopupCheckRunnable popupCheckRunnable) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = popupCheckRunnable;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.parentTask = popupCheckRunnable;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no interceptor is installed or the interceptor returns null for
        // this call id; a non-null result means the interceptor has handled run().
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // All three checks must hold. If any fails, nothing happens and no retry is posted, so
            // a popup that appears after this point is not reported from here.
            if (this.parentTask.keyBoardUtil.mPopupWindow != null && this.parentTask.keyBoardUtil.mPopupWindow.isShowing() && SafeKeyBoardUtil.accessScrollView(this.parentTask.keyBoardUtil).hasWindowFocus()) {
                SafeKeyBoardUtil.accessOnKeyBoardShown(this.parentTask.keyBoardUtil);
            }
        }
    }
}
