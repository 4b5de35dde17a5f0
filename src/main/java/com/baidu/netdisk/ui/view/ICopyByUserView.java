package com.baidu.netdisk.ui.view;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.IView;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;

import java.util.ArrayList;

/**
 * Extends IView rather than IBaseView, so getActivity is declared directly here. showSuccess gets
 * the resulting server paths as a list.
 */
public interface ICopyByUserView extends IView{

    public void showLoading();

    /** The copy failed with this server error number. */
    public void showError(int errorCode);
    
    public void showSuccess(ArrayList<String> serverPaths, boolean bChange);
    
    public boolean showServerBan(RemoteExceptionInfo remoteExceptionInfo);
    
    public void showCurrentTargetPath(CloudFile targetPathFile);
    
    public Activity getActivity();

    /** True once the view is going away; results that arrive then are dropped. */
    public boolean isDestroying();
}
