/*
 * Every method asks the CommunicationManager singleton's API factory for an MUIRouterApiGen client
 * on each call and forwards its arguments unchanged and in order. All methods return void. With no
 * client, the request is dropped silently: this class gives no return value, callback or exception
 * to show it. No state is kept, so the methods can be called in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

/**
 * Forwards UI routing calls to the UI router component's API; does nothing when it is not available.
 */
public final class UiRouterApiCaller {

    public static void startPermissionDialogActivity(Activity param0, String[] param1, int param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startPermissionDialogActivity(param0, param1, param2);
			return;
		}
    }

    public static void startSettingActivity(Activity param0) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startSettingActivity(param0);
			return;
		}
    }

    public static void startNavigateActivity(Activity param0) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startNavigateActivity(param0);
			return;
		}
    }

    /**
     * When the client is null, nothing is launched here. A caller waiting on a later result for
     * this call will receive none.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity param0, CloudFile param1, int param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startMyNetdiskActivityPropertyAlbumFragmentForResult(param0, param1, param2);
			return;
		}
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity param0) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.onPopFragmentSupportAudioPlayerActivity(param0);
			return;
		}
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity param0, CloudFile param1) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startMyNetdiskActivityShareToMeDirectory(param0, param1);
			return;
		}
    }

    /**
     * There are two overloads of this method. This one forwards the String array and the int, the
     * other forwards only the Activity, and each looks up its own client.
     */
    public static void startPermissionListActivity(Activity param0, String[] param1, int param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startPermissionListActivity(param0, param1, param2);
			return;
		}
    }

    public static void startPermissionListActivity(Activity param0) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startPermissionListActivity(param0);
			return;
		}
    }

    /**
     * The two ints are forwarded unchanged and in order, so swapping them at a call site would not
     * be caught at compile time.
     */
    public static void startBindPhoneActivityForResult(Activity param0, int param1, int param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startBindPhoneActivityForResult(param0, param1, param2);
			return;
		}
    }

    /**
     * The String is passed on with no checks, so a null or empty value reaches the component as it
     * is.
     */
    public static void startCommonWebViewActivity(Context param0, String param1) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startCommonWebViewActivity(param0, param1);
			return;
		}
    }

    /**
     * The argument order differs from most methods here: the CloudFile comes before the Context,
     * in this method and in the next one.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile param0, Context param1, ArrayList<String> param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startOpenFileHelperOpenActivityWithFiles(param0, param1, param2);
			return;
		}
    }

    /**
     * The boolean, the list and the int all pass through untouched. This class does not read the
     * list, so an empty or null list is forwarded just as it came.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile param0, Context param1, boolean param2, ArrayList<String> param3, int param4) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startOpenFileHelperOpenIntentActivity(param0, param1, param2, param3, param4);
			return;
		}
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(Activity param0, CloudFile param1, int param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startOpenFileHelper2OpenDirActivityForResult(param0, param1, param2);
			return;
		}
    }

    /**
     * The Intent is handed over by reference, and this method does not read or change it.
     */
    public static void startAccessorHelperInnerActivity(Context param0, Intent param1) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.startAccessorHelperInnerActivity(param0, param1);
			return;
		}
    }

    /**
     * Unlike the other methods, this one takes no Context or Activity; only the two flags and the
     * listener are forwarded. With no client, this method never calls the DialogCtrListener back.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean param0, DialogCtrListener param1, boolean param2) {
        MUIRouterApiGen client = CommunicationManager.getInstance().getApiFactory().create(MUIRouterApiGen.class);
		if (client != null) {
			client.showWiFiOnlyDialogByAddTaskOn2G3G(param0, param1, param2);
			return;
		}
    }

}
