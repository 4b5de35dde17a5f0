package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.transfer.base.ITransferInterceptor;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.transfer.task.IDownloadTaskManager;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.ui.transfer.IM3u8PcsFileDownloadDialogCallback;

import java.util.ArrayList;

/**
 * MTransferApi 的接口定义。
 */
@Caller("com.baidu.netdisk.main.provider.MTransferApi")
@Keep
public interface MTransferApiGen {

	/**
	 * 上传列表fragment
	 * @return fragment
	 */
	@CompApiMethod
	BaseFragment getUploadListFragment();

	/**
	 * 获取上传过滤提示器
	 * @param scene 上传场景
	 * @return IUploadFilterable
	 */
	@CompApiMethod
	IUploadFilterable getUploadToastMaker(int scene);

	/**
	 * 使用给定的路径创建上传任务管理器
	 *
	 * @param appId 应用 Id
	 * @param path  上传目录
	 */
	@CompApiMethod
	IUploadTaskManager createUploadTaskManager(String appId, String path, ITransferInterceptor interceptor);

	/**
	 * 使用给定的路径获取上传任务管理器代理
	 *
	 * @param appId 应用 Id
	 * @param path  上传目录
	 */
	@CompApiMethod
	IUploadTaskManager getUploadTaskManagerProxy(String appId, String path, ITransferInterceptor interceptor);

	/**
	 * 获取传输列表页的 Intent
	 *
	 * @param activity 上下文
	 */
	@CompApiMethod
	Intent getTransferListTabIntent(Context activity);

	/**
	 * 跳转至文件上传列表
	 * @param activity 上下文
	 */
	@CompApiMethod
	void startTransferListTabUploadActivity(Activity activity);

	/**
	 * 创建下载管理器
	 *
	 * @param context 上下文
	 */
	@CompApiMethod
	IDownloadTaskManager createDownloadManager(Activity context);

	/**
	 * 下载 m3u8 文件时需要显示的弹框
	 */
	@CompApiMethod
	boolean showM3u8FileDownloadDialog(final Activity activity, final IM3u8PcsFileDownloadDialogCallback callback,
									   final ArrayList<CloudFile> specialSuffixList, final ArrayList<CloudFile> originalSelectedFileList,
									   final Object userData, final Object extraUserData, final Object title, final Object message);
}
