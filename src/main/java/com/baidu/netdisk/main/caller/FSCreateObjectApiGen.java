/*
 * Factories for file-system screens and presenters, carried out by the provider class named in
 * @Caller. Callers get fragments, a broadcast receiver, operation and folder helpers, and
 * presenters bound to the view they pass in, without depending on the concrete classes.
 */
package com.baidu.netdisk.main.caller;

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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCreateObjectApi")
@Keep
public interface FSCreateObjectApiGen {

    /**
     * Only the safe box fragment takes a Bundle of arguments; the other fragment factories take
     * none.
     */
    @CompApiMethod
    BaseFragment createMySafeBoxFragment(Bundle args);

    @CompApiMethod
    BaseFragment createCategoryFileFragment();

    @CompApiMethod
    BaseFragment createNetdiskFileFragment();

    @CompApiMethod
    BaseFragment createOpenNetdiskFragment();

    @CompApiMethod
    Fragment createPluginDownloadFragment();

    @CompApiMethod
    Fragment createAccountSecurityFragment();

    /**
     * The receiver is only created here, and registering it is up to the caller.
     */
    @CompApiMethod
    BroadcastReceiver createFileManagerReceiver();

    /**
     * The helper is built around the IOptionBarView and Context that the caller passes in.
     */
    @CompApiMethod
    ICloudFileOperationHelper createCloudFileOperationHelper(IOptionBarView optionBarView, Context context);

    @CompApiMethod
    IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView iOpenFileView);

    /**
     * The createFrom value is meant to come from the CreateFolderHelper2CreateFolderFrom getters
     * in FSConstantApiGen.
     */
    @CompApiMethod
    ICreateFolderHelper createFolderHelper(Activity activity, ResultReceiver mResultReceiver, String currentDir, String currentPath, int createFrom);

    @CompApiMethod
    INetdiskFilePresenter createNetdiskFilePresenter(INetdiskImageView netdiskimageview);

    /**
     * These are overloads, and the type of view passed in decides which one is called. Passing
     * null without a cast is ambiguous and will not compile.
     */
    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskImageView inetdiskimageview);

    @CompApiMethod
    IShareDirectoryPresenter createShareDirectoryPresenter(INetdiskFileView iNetdiskFileView);

    /**
     * The recycle bin presenter is bound to the ISimpleRecycleBinFileView that the caller passes
     * in.
     */
    @CompApiMethod
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView iSimpleRecycleBinFileView);
}
