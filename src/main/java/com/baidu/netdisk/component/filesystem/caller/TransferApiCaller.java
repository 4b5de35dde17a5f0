/*
 * Each method asks the CommunicationManager singleton's API factory for an MTransferApiGen client
 * on every call and passes its arguments straight through in the same order. No fields are kept,
 * so the calls can come in any order. When the factory yields null, the dialog method returns
 * false and the activity launcher does nothing. Every other method returns null, including those
 * that hand out task managers, fragments and intents.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/**
 * Forwards transfer calls to the transfer component's API; returns defaults when it is not available.
 */
public final class TransferApiCaller {

    /**
     * The four Object parameters are forwarded untyped, so this method accepts any values for them
     * at compile time. A mismatch can only surface inside the component.
     */
    public static boolean showM3u8FileDownloadDialog(Activity param0, IM3u8PcsFileDownloadDialogCallback param1, ArrayList<CloudFile> param2, ArrayList<CloudFile> param3, Object param4, Object param5, Object param6, Object param7) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.showM3u8FileDownloadDialog(param0, param1, param2, param3, param4, param5, param6, param7);
		}
		// False with no client matches a false answer from the component, so callers cannot tell a
		// missing component from a negative result.
		return false;
    }

    public static IUploadTaskManager createUploadTaskManager(String param0, String param1, ITransferInterceptor param2) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.createUploadTaskManager(param0, param1, param2);
		}
		// Both upload-manager methods take the same argument types and fall back to null in the
		// same way. Callers must check for null before calling any method on the manager.
		return null;
    }

    public static void startTransferListTabUploadActivity(Activity param0) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			client.startTransferListTabUploadActivity(param0);
			return;
		}
    }

    public static Intent getTransferListTabIntent(Context param0) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.getTransferListTabIntent(param0);
		}
		return null;
    }

    public static IUploadTaskManager getUploadTaskManagerProxy(String param0, String param1, ITransferInterceptor param2) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.getUploadTaskManagerProxy(param0, param1, param2);
		}
		return null;
    }

    public static IUploadFilterable getUploadToastMaker(int param0) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.getUploadToastMaker(param0);
		}
		return null;
    }

    /**
     * Takes no arguments. A null fallback means there is no fragment, so callers must check it
     * before attaching or showing it.
     */
    public static BaseFragment getUploadListFragment() {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.getUploadListFragment();
		}
		return null;
    }

    public static IDownloadTaskManager createDownloadManager(Activity param0) {
        MTransferApiGen client = CommunicationManager.getInstance().getApiFactory().create(MTransferApiGen.class);
		if (client != null) {
			return client.createDownloadManager(param0);
		}
		// With no client there is no download manager, and any use of the result without a null
		// check would dereference null.
		return null;
    }

}
