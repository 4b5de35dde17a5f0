/*
 * Declares factory calls, linked by @Caller to the named class, that return fragments, a
 * BroadcastReceiver and presenter or helper objects. Each is typed only by an interface or base
 * class, so this package never names a concrete type. Each presenter factory takes a view
 * interface as its argument.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
@Keep
public interface FSCreateObjectApiGen {

    @CompApiMethod
    BaseFragment createMySafeBoxFragment(Bundle bundle);

    @CompApiMethod
    BroadcastReceiver createFileManagerReceiver();

    /**
     * These two overloads differ only in the view interface type. Java chooses between them by the
     * argument's static type.
     */
    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView view);

    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView view);

    @CompApiMethod
    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView view, Context context);

    @CompApiMethod
    BaseFragment createOpenNetdiskFragment();

    @NonNull
    @CompApiMethod
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver resultReceiver,
                                            String path, String name, int action);

    @CompApiMethod
    BaseFragment createNetdiskFileFragment();

    @NonNull
    @CompApiMethod
    BaseFragment createCategoryFileFragment();

    /**
     * Returns androidx Fragment rather than BaseFragment, as createPluginDownloadFragment also
     * does. Only Fragment members are reachable without a cast.
     */
    @CompApiMethod
    Fragment createAccountSecurityFragment();

    @CompApiMethod
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

    @CompApiMethod
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view);

    @CompApiMethod
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView view);

    @CompApiMethod
    Fragment createPluginDownloadFragment();
}
