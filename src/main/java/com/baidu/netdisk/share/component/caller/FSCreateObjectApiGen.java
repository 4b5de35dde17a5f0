/*
 * Declares factory calls, routed to the provider named in @Caller, that return fragments,
 * presenters bound to a caller-supplied view, a folder-creation helper, a BroadcastReceiver and a
 * cloud-file operation helper. Return types are interfaces or base classes, so the caller depends
 * only on those types.
 */
package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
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

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
@Keep
public interface FSCreateObjectApiGen {

    /**
     * Returns a plain Fragment, while the netdisk, category, open-netdisk and safe-box factories
     * return BaseFragment.
     */
    @CompApiMethod
    Fragment createAccountSecurityFragment();

    @CompApiMethod
    BaseFragment createNetdiskFileFragment();

    @CompApiMethod
    BaseFragment createCategoryFileFragment();

    @CompApiMethod
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskImageView);

    /**
     * createShareDirectoryPresenter is overloaded by view type; a bare null argument can be
     * ambiguous between INetdiskImageView and INetdiskFileView and needs a cast.
     */
    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView netdiskImageView);

    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView fileView);

    @CompApiMethod
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView dialogView);

    @CompApiMethod
    BaseFragment createOpenNetdiskFragment();

    /**
     * Same parameter list as FSCommonApiGen.getCreateFolderHelper.
     */
    @CompApiMethod
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver,
                                           String tag, String path, int requestCode);

    @CompApiMethod
    BroadcastReceiver createFileManagerReceiver();

    /**
     * The only fragment factory that takes a Bundle; the others take no arguments.
     */
    @CompApiMethod
    BaseFragment createMySafeBoxFragment(Bundle args);

    @CompApiMethod
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView recycleBinFileView);

    @CompApiMethod
    Fragment createPluginDownloadFragment();

    @CompApiMethod
    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView mOptionBarView, Context context);
}
