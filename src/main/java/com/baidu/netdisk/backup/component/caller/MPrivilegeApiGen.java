package com.baidu.netdisk.backup.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.HashSet;

/**
 * MPrivilegeApi 接口定义
 */
@Caller("com.baidu.netdisk.main.provider.MPrivilegeApi")
@Keep
public interface MPrivilegeApiGen {

	/**
	 * 获取文件恢复服务状态
	 *
	 * @param fragmentActivity 上下文
	 * @param observer         结果回调
	 */
	@CompApiMethod
	void getFileRecoveryServiceState(FragmentActivity fragmentActivity, Observer<ProductCluster> observer, boolean isNeedTriggerCache);

	/**
	 * 启动 VIPActivity
	 *
	 * @param context    上下文
	 * @param entryFrom  入口参数
	 */
	@CompApiMethod
	void startVipActivity(Context context, String entryFrom);

	/**
	 * 启动 VIPActivity
	 *
	 * @param context    上下文
	 * @param fromType   开会员来源
	 * @param recommendSvipType  推荐的超级会员类型
	 */
	@CompApiMethod
	void startVipActivity(Context context, int fromType, int recommendSvipType);

	/**
	 * 启动 VIPActivity 并等待结果
	 *
	 * @param activity 上下文
	 */
	@CompApiMethod
	void startVipActivityForResult(Activity activity, int resourceType, int fromType, int recommendSvipType);

	/**
	 * 跳转接口
	 *
	 * @param activity    上下文
	 * @param url         跳转连接
	 * @param requestCode requestCode
	 */
	@CompApiMethod
	void startBusinessWebActivityForResult(Activity activity, String url, int requestCode);

	/**
	 * 获取 VipActivity 的 Intent
	 *
	 * @param context    上下文
	 * @param entryFrom  从什么地方进入 VipActivity
	 * @param rightName  商品名
	 * @param privilege  权益
	 * @param director   右上角的链接
	 */
	@CompApiMethod
	Intent getVipActivityIntent(Activity context, String entryFrom, String rightName, int privilege, int director);

	/**
	 * 引导结果 - 完成
	 */
	@CompApiMethod
	int getPrivilegeChangedGuideHelper2GuideResultFinish();

	/**
	 * 开通 VIP 的 requestCode
	 */
	@CompApiMethod
	int getPrivilegeChangedGuideHelper2RequestCodeToBeVip();

	/**
	 * 显示上传权益变化引导
	 */
	@CompApiMethod
	boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> params, boolean containUpload, IPrivilegeChangedGuideCallback callback);

	/**
	 * 跳转 VIP 支付
	 */
	@CompApiMethod
	void toPrivilegeChangedGuideHelperVipPay(Activity activity, int productId);

	/**
	 * 跳转 SVIP 支付
	 */
	@CompApiMethod
	void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int productId);

	/**
	 * 去开通vip的入口 - 从保险箱空间引导过来
	 */
	@CompApiMethod
	int getVipActivity2FromSafeBoxSpaceGuide();

	/**
	 * 去开通vip的入口 - 从上传会员横幅过来
	 */
	@CompApiMethod
	int getVipActivity2FromUploadMemberBanner();

	/**
	 * 去开通vip的入口 - 从删除弹窗过来
	 */
	@CompApiMethod
	int getVipActivity2FromDeleteDialog();

	/**
	 * 去开通vip的入口 - 首次从删除弹窗过来
	 */
	@CompApiMethod
	int getVipActivity2FromDeleteDialogFirstTime();

	/**
	 * 去开通vip的入口 - 从复制任务过来
	 */
	@CompApiMethod
	int getVipActivity2FromCopyJob();

	/**
	 * 去开通vip的入口 - 从 OCR 结果付费引导弹窗过来
	 */
	@CompApiMethod
	int getVipActivity2FromOcrResultPayGuideDialog();

	/**
	 * 开通目标 - VIP
	 */
	@CompApiMethod
	int getVipActivity2ToVip();

	/**
	 * 开通目标 - SVIP
	 */
	@CompApiMethod
	int getVipActivity2ToSvip();

	/**
	 * 开通目标 - 默认
	 */
	@CompApiMethod
	int getVipActivity2ToDefault();

	/**
	 * 去开通vip的入口 - 从回收站即将到期过来
	 */
	@CompApiMethod
	int getVipActivity2FromRecycleBinPreDeadline();

	/**
	 * 去开通vip的入口 - 从回收站到期当天过来
	 */
	@CompApiMethod
	int getVipActivity2FromRecycleBinDeadlineDay();

	/**
	 * 去开通vip的入口 - 从回收站回收文件过来
	 */
	@CompApiMethod
	int getVipActivity2FromRecycleBinRecycleFile();

	/**
	 * 启动上传弹窗页面
	 * @param activity 上下文
	 */
	@CompApiMethod
	void startUploadDialogActivity(Activity activity, HashSet<Byte> privilege, IPrivilegeChangedGuideCallback callback);

	/**
	 * 去开通vip的入口 - 从回收站续费过来
	 */
	@CompApiMethod
	int getVipActivity2FromRecycleBinRenewal();

	/**
	 * 请求存储和相机权限
	 */
	@CompApiMethod
	boolean requestPermissionStorageAndCamera(Activity fragmentActivity);


	/**
	 * 请求基本权限
	 */
	@CompApiMethod
	void requestPermissionPresenterBasePermissions(Activity activity);

	/**
	 * 是否被拒绝
	 */
	@CompApiMethod
	boolean isPermissionPresenterPermissionDeclined(Activity activity);

	/**
	 * 是否有权限组中的某个权限
	 */
	@CompApiMethod
	boolean isPermissionGroupPermission(Activity activity);

	/**
	 * 开通会员来源 - 小程序
	 */
	@CompApiMethod
	int getPrivilege2FromSwanVip();
}
