/*
 * Provides empty implementations of every IStateCallback method, so subclasses override only the
 * callbacks they need.
 */
package com.baidu.netdisk.ui.webview;

public abstract class StateCallbackAdapter implements IStateCallback {

    @Override
    public void onViewStateChanged(BaseWebViewFragment baseWebViewFragment, boolean mIsViewCreated) {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
