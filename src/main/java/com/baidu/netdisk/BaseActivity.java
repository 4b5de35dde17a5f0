package com.baidu.netdisk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity;
import com.baidu.netdisk.ui.widget.titlebar.AbstractTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.BaseCollapsingTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Stack;

public abstract class BaseActivity extends OldBaseActivity {

    public static Interceptable $ic;
    public static final String TAG = "BaseActivity";
    public transient FieldHolder $fh;
    public BaseCollapsingTitleBar mCollapsingTitleBar;
    public CommonTitleBar mTitleBar;

    /** Whether this screen is the start screen (Navigate), and whether it is showing its splash. */
    public boolean mIsNavigate;
    public boolean mIsSplash;

    /** The screens that are open, the newest on top. */
    private static final Stack<FragmentActivity> sActivityStack = new Stack<>();

    /** The screen itself, as the context its views and presenters ask it for (IView). */
    public Context getContext() {
        return this;
    }

    public static Stack<FragmentActivity> getActivityStack() {
        return sActivityStack;
    }

    /** The newest open screen; null when none is open. */
    public static FragmentActivity getTopActivity() {
        synchronized (sActivityStack) {
            return sActivityStack.isEmpty() ? null : sActivityStack.peek();
        }
    }

    /** Finishes every open screen, newest first (on sign-in or sign-out the app starts over). */
    public static void closeApplication() {
        synchronized (sActivityStack) {
            for (int i = sActivityStack.size() - 1; i >= 0; i--) {
                sActivityStack.get(i).finish();
            }
        }
    }

    /**
     * Puts a screen on top of the stack: a tab's screen inside MainActivity becomes the top one
     * when its tab is switched to.
     */
    public static void refreshTopActivity(BaseActivity activity) {
        synchronized (sActivityStack) {
            sActivityStack.remove(activity);
            sActivityStack.push(activity);
        }
    }

    /** The newest open screen that is neither finishing nor destroyed; null when there is none. */
    public static FragmentActivity getTopAvailableActivity() {
        synchronized (sActivityStack) {
            for (int i = sActivityStack.size() - 1; i >= 0; i--) {
                FragmentActivity activity = sActivityStack.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        synchronized (sActivityStack) {
            sActivityStack.push(this);
        }
        super.onCreate(savedInstanceState);
    }

    public BaseActivity() {
        // The superclass constructor always runs before the hook, so a patch can replace only this
        // class's part of construction.
        super();
        // Titan 热修复拦截：补丁可接管构造过程
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of the flag set, the patch runs the body with this instance as thisArg
            // and the rest here is skipped.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public void setNavigate(boolean navigate) {
        mIsNavigate = navigate;
    }

    public void setSplash(boolean splash) {
        mIsSplash = splash;
    }

    @Override
    public void onDestroy() {
        synchronized (sActivityStack) {
            sActivityStack.remove(this);
        }
        Interceptable interceptable = $ic;
        // A non-null result means a patch handled the call, so both the title bar cleanup and
        // super.onDestroy are skipped and the patch has to do them.
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            // Only the common title bar is destroyed here; the collapsing one is left as is.
            if (mTitleBar != null) {
                mTitleBar.destroy();
            }
            super.onDestroy();
        }
    }

    /**
     * 获取TitleBar，优先返回普通TitleBar，否则返回折叠TitleBar.
     *
     * @return TitleBar
     */
    public AbstractTitleBar getAbstractTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (AbstractTitleBar) result.objValue;
            }
        }
        // The common title bar wins when both are set; the result is null only when neither was
        // set.
        if (mTitleBar != null) {
            return mTitleBar;
        }

        return mCollapsingTitleBar;
    }

    /**
     * 获取折叠mTitleBar.
     *
     * @return 折叠mTitleBar
     */
    public BaseCollapsingTitleBar getCollapsingTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (BaseCollapsingTitleBar) result.objValue;
            }
        }
        return mCollapsingTitleBar;
    }

    /**
     * 获取普通TitleBar.
     *
     * @return 普通TitleBar
     */
    public CommonTitleBar getTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (CommonTitleBar) result.objValue;
            }
        }
        return mTitleBar;
    }

    /** The activity itself, for the screens that are a presenter's view (IView). */
    public Activity getActivity() {
        return this;
    }

    /** Shows the error page of a request that failed with errorCode; screens with one override it. */
    public void showError(int errorCode) {
    }

    /** Shows a presenter's error message (IView); an empty message shows nothing. */
    public void showError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage) && !isFinishing()) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pops one step of this screen's fragment history; true when a fragment was popped. A screen
     * that keeps no fragment history pops none.
     */
    public boolean backFragment() {
        return false;
    }
}
