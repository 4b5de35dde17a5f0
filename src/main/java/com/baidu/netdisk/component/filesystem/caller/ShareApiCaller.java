/*
 * Each method asks the CommunicationManager singleton's API factory for an MShareApiGen client on
 * every call and passes its arguments through unchanged; nothing is kept between calls. With no
 * client, the byte getter returns null, the consumed-link check returns false and both void calls
 * are skipped without any signal.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * Forwards share calls to the share component's API; does nothing when it is not available.
 */
public final class ShareApiCaller {

    public static void wXApiUtils2sendUrlMsgToWX(String param1, String param2, String param3, byte[] param4, boolean param5) {
        MShareApiGen client = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
		if (client != null) {
			client.wXApiUtils2sendUrlMsgToWX(param1, param2, param3, param4, param5);
			return;
		}
    }

    public static byte[] wXApiUtils2getIconBytes(int param0) {
        MShareApiGen client = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
		if (client != null) {
			return client.wXApiUtils2getIconBytes(param0);
		}
		// The fallback is null, not an empty array, so callers must check it before reading its
		// length or sending it on.
		return null;
    }

    public static void shareFile(Activity param0, ShareOption param1, Handler param2, int param3) {
        MShareApiGen client = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
		if (client != null) {
			client.shareFile(param0, param1, param2, param3);
			return;
		}
    }

    public static boolean isShareLinkConsumed(Activity param0, String param1, String param2) {
        MShareApiGen client = CommunicationManager.getInstance().getApiFactory().create(MShareApiGen.class);
		if (client != null) {
			return client.isShareLinkConsumed(param0, param1, param2);
		}
		// False is returned when there is no client. A caller cannot tell this apart from the
		// component itself answering false.
		return false;
    }

}
