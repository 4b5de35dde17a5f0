package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * MShareApi 接口定义
 */
@Caller("com.baidu.netdisk.main.provider.MShareApi")
@Keep
public interface MShareApiGen {

	/**
	 * 从该链接进入后是否消费了该链接
	 *
	 * @param context  上下文
	 * @param link     分享链接
	 */
	@CompApiMethod
	boolean isShareLinkConsumed(Activity context, String link, String randmKey);

	/**
	 * 分享相关
	 *
	 * @param activity    上下文
	 * @param option      分享选项
	 * @param handler     回调 Handler
	 * @param requestCode requestCode
	 */
	@CompApiMethod
	void shareFile(Activity activity, ShareOption option, Handler handler, final int requestCode);

	/**
	 * Returns an icon as bytes for a resource id; the type matches the thumb argument of
	 * sendUrlMsgToWX.
	 */
	@CompApiMethod
	byte[] wXApiUtils2getIconBytes(int resourceId);

	/**
	 * Sends a link with title, description and thumbnail bytes; isWxFriend picks the target.
	 */
	@CompApiMethod
	void wXApiUtils2sendUrlMsgToWX(String url, String title, String description, byte[] thumb, boolean isWxFriend);
}
