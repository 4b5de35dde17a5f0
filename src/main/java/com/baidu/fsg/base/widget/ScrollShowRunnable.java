/*
 * Shows the custom keyboard for a SafeScrollView's edit text. It first initialises the scroll
 * view's SafeKeyBoardUtil with the context, the edit text's view group and the scroll view. It
 * then asks the util to show the keyboard for that edit text and its visible view. As a Runnable,
 * this work can be posted to run later.
 */
package com.baidu.fsg.base.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ScrollShowRunnable implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SafeScrollView scrollView;

    public ScrollShowRunnable(SafeScrollView safeScrollView) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = safeScrollView;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.scrollView = safeScrollView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // init runs on every execution, right before the show call, so the util is set up
            // again with the current context, view group and scroll view each time the keyboard is
            // shown this way.
            SafeScrollView.accessKeyBoardUtil(this.scrollView).init(SafeScrollView.accessContext(this.scrollView), SafeScrollView.accessEditText(this.scrollView).getViewGroup(), this.scrollView);
            SafeScrollView.accessKeyBoardUtil(this.scrollView).showSoftKeyBoard(SafeScrollView.accessEditText(this.scrollView), SafeScrollView.accessEditText(this.scrollView).getVisibleView());
        }
    }
}
