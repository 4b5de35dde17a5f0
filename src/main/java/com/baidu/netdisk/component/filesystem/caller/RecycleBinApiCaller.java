/*
 * Every method asks the CommunicationManager singleton's API factory for an RBRecycleBinApiGen
 * client on each call, so the class keeps no fields and its methods can run in any order.
 * Arguments are passed through unchanged and in the same order. When the factory yields null, the
 * void calls do nothing, the two index getters return -1 and the Intent getter returns null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.component.filesystem.external.RecycleCallback;

/**
 * Forwards recycle bin calls to the recycle bin component's API; returns defaults when it is not available.
 */
public final class RecycleBinApiCaller {

    /**
     * Nothing is returned here. When the client is null, the ResultReceiver is never called by
     * this method, so a caller waiting on it gets no reply.
     */
    public static void getRecycleBinFileList(Context param0, int param1, int param2, ResultReceiver param3) {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			client.getRecycleBinFileList(param0, param1, param2, param3);
			return;
		}
    }

    public static void getRecycleBindServiceStatus(FragmentActivity param0, int param1, RecycleCallback param2) {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			client.getRecycleBindServiceStatus(param0, param1, param2);
			return;
		}
    }

    public static int getRecycleBinActivity2AlbumRecyclebinIndex() {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			return client.getRecycleBinActivity2AlbumRecyclebinIndex();
		}
		// Both index getters fall back to -1. It can never be a valid position, so a caller can
		// tell it apart from a real index such as 0 or 1.
		return -1;
    }

    public static int getRecycleBinActivity2AllRecyclebinIndex() {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			return client.getRecycleBinActivity2AllRecyclebinIndex();
		}
		return -1;
    }

    /**
     * When the client is null, no activity is started and the caller gets no sign of it.
     */
    public static void startRecycleBinActivity(Activity param0, int param1) {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			client.startRecycleBinActivity(param0, param1);
			return;
		}
    }

    public static Intent getRecycleBinIntent(Context param0, int param1, boolean param2) {
        RBRecycleBinApiGen client = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
		if (client != null) {
			return client.getRecycleBinIntent(param0, param1, param2);
		}
		// A null Intent is the fallback, so callers must check for it before using the Intent.
		return null;
    }

}
