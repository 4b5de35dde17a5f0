/*
 * Creates file-related presenters, fragments, helpers and a broadcast receiver by handing each
 * request to whatever FSCreateObjectApiGen implementation the CommunicationManager's API factory
 * provides. Every method follows the same path: look up the API, call the matching method with the
 * caller's arguments unchanged, and return its result. If no implementation is available, the
 * method returns null instead, so every caller must handle a null result. The class keeps no state
 * of its own, so the methods can be called in any order.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.INetdiskFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.IShareDirectoryPresenter;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.ICloudFileOperationHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;

/**
 * 文件相关对象工厂类
 */

public final class FileObjectFactory {

    /**
     * 创建Presenter
     *
     * @param view paramIView a view
     * @return INetdiskFilePresenter
     */
    @Nullable
    public static INetdiskFilePresenter createNetdiskFilePresenter(@NonNull final INetdiskImageView view) {
        // The API is requested from the factory on every call rather than cached, so the result
        // depends on whether an implementation is available at the moment of the call.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createNetdiskFilePresenter(view);
        }
        // Returning null when no implementation exists is why the method is marked @Nullable; a
        // caller that binds a view to the presenter must check for null first.
        return null;
    }

    /**
     * 创建FileFragment
     *
     * @return BaseFragment
     */
    @Nullable
    public static BaseFragment createNetdiskFileFragment() {
        // Only the creation is delegated; attaching the returned fragment to a container is left
        // to the caller.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createNetdiskFileFragment();
        }
        return null;
    }

    /**
     * 创建类目界面
     *
     * @return BaseFragment
     */
    @Nullable
    public static BaseFragment createCategoryFileFragment() {
        // The same null-on-missing-API rule applies, so a screen that shows this fragment needs a
        // fallback when null comes back.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCategoryFileFragment();
        }
        return null;
    }

    /**
     * 创建OpenNetdiskFragment
     *
     * @return BaseFragment
     */
    @Nullable
    public static BaseFragment createOpenNetdiskFragment() {
        // No arguments are sent, so any configuration of the fragment must be applied by the
        // caller after creation.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createOpenNetdiskFragment();
        }
        return null;
    }

    /**
     * 创建MySafeBoxFragment
     *
     * @return BaseFragment
     */
    @Nullable
    public static BaseFragment createMySafeBoxFragment(Bundle args) {
        // The Bundle is passed through untouched; this class neither checks nor copies it.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createMySafeBoxFragment(args);
        }
        return null;
    }


    /**
     * 创建共享文件presenter
     */
    @Nullable
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view) {
        // This overload takes an INetdiskImageView. The compiler chooses between it and the
        // INetdiskFileView overload from the argument's static type, so a view implementing both
        // interfaces needs a cast to pick one.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createShareDirectoryPresenter(view);
        }
        return null;
    }

    /**
     * 创建共享文件presenter
     */
    @Nullable
    public static IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView view) {
        // This overload differs only in its parameter type and forwards to the API method that
        // accepts an INetdiskFileView.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createShareDirectoryPresenter(view);
        }
        return null;
    }

    /**
     * 创建账号安全界面
     */
    @Nullable
    public static Fragment createAccountSecurityFragment() {
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createAccountSecurityFragment();
        }
        return null;
    }

    public static BroadcastReceiver createFileManagerReceiver() {
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createFileManagerReceiver();
        }
        return null;
    }

    /**
     * 创建插件下载界面
     *
     * @return fragment
     */
    @Nullable
    public static Fragment createPluginDownloadFragment() {
        // The returned Fragment is the plain androidx type, not BaseFragment, which is why the
        // return type differs from the fragment methods above.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createPluginDownloadFragment();
        }
        return null;
    }

    /**
     * 创建回收站文件presenter
     */
    @Nullable
    public static IRecycleBinFilePresenter createRecycleBinFilePresenter(@NonNull ISimpleRecycleBinFileView view) {
        // The view is declared @NonNull here, but the wrapper does not check it before handing it
        // on.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createRecycleBinFilePresenter(view);
        }
        return null;
    }

    /**
     * 创建文件夹操作接口
     */
    @Nullable
    public static ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver, String uk, String shareid, int source_file_type) {
        // All five arguments are forwarded in the same order, including the uk, shareid and
        // source_file_type values, which this class does not interpret.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createFolderHelper(activity, resultReceiver, uk, shareid, source_file_type);
        }
        return null;
    }

    /**
     * 创建网盘文件操作接口
     */
    @Nullable
    public static ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView view, Context mContext) {
        // Both the option-bar view and the context go to the API unchanged; any lifetime of the
        // context beyond this call is decided by the implementation.
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createCloudFileOperationHelper(view, mContext);
        }
        return null;
    }

    /**
     * 创建打开文件presenter
     */
    public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
        FSCreateObjectApiGen apiGen = CommunicationManager.getInstance().getApiFactory().create(FSCreateObjectApiGen.class);
        if (apiGen != null) {
            return apiGen.createOpenFilePresenter(view);
        }
        // Like the receiver factory, this method is not annotated @Nullable but still returns null
        // here when no API is available.
        return null;
    }
}
