package com.baidu.netdisk.share.component.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.cloudp2p.VerifyCodeEditText;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.versionupdate.ILCUpdateHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * 该类是公共服务服务调用接口，不同的业务组件可以共同调用本类的静态接口。
 * 该类不对外提供调用接口，尤其是不同组件之间.
 */
public final class CommonApiCaller {
    /**
     * Every member is static, so an instance holds no state and creating one changes nothing.
     */
    public CommonApiCaller(){}

    /**
     * 跳转至百度搜索
     * @param context App context 
     * @param text  默认搜索的内容
     */
    public static void startBaiduSearchActivity(Context context, String text) {
        // The implementation is looked up on every call rather than cached, so each method follows
        // whatever CommunicationManager returns at that moment. When it returns null the call is
        // skipped, and every method below repeats this pattern.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.startBaiduSearchActivity(context, text);
        }
    }

    /**
     * 跳转至动态获取权限对话框
     * @param activity 当前Activity
     * @param permissions 申请的权限
     * @param requestCode 申请权限的结果码
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * 启动设置界面
     * @param activity 当前Activity
     */
    public static void startSettingActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.startSettingActivity(activity);
        }
    }

    /**
     * 启动导航界面
     * @param activity 当前Activity
     */
    public static void startNavigateActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.startNavigateActivity(activity);
        }
    }


    /**
     * 增加成功收藏的提示
     * @param context App context
     */
    public static void collectSuccess(Context context) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.collectSuccess(context);
        }
    }

    /**
     * 任务完成后会弹窗提示分数
     * @param activity 当前Activity
     * @param taskId 当前任务的taskId
     * @param score 任务的分数
     */
    public static void doTaskScore(Activity activity, long taskId, long score) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.doTaskScore(activity, taskId, score);
        }
    }

    /**
     * 任务完成时，更新任务完成的提示
     * @param context App context
     * @param key 任务的key
     */
    public static void completeTaskScore(Context context, String key) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.completeTaskScore(context, key);
        }
    }

    /**
     * 打开网盘文件
     * @param activity 打开的Activity
     * @param fileMetaId 打开的文件的FileMetaId
     * @param fileName 打开的文件的名称
     * @return 处理是否成功
     */
    public static boolean openNetDiskFile(Activity activity, long fileMetaId, String fileName) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.openNetDiskFile(activity, fileMetaId, fileName);
        }
        // False means either no implementation was found or the implementation reported failure.
        return false;
    }

    /**
     * 按照原有形式打开不同的文件入口
     * @param arrayList 文件列表的path集合
     * @param activity 当前Activity
     * @param file 要打开的文件
     */
    public static void openActivityWithFiles(CloudFile file, Activity activity, ArrayList<String> arrayList) {
        // Arguments go through in signature order (file, activity, list), which differs from the
        // order of the documented params.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.openActivityWithFiles(file, activity, arrayList);
        }
    }

    /**
     * 显示头像
     * @param avatarUrl 当前头像url
     * @param imageView 显示头像的imageView
     * @param defaultDrawable 默认头像drawable
     */
    public static void displayAvatar(String avatarUrl , int defaultDrawable, ImageView imageView) {
        // The drawable id sits between the url and the view; because it is forwarded by position,
        // keep this order in line with the implementation.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.displayAvatar(avatarUrl ,defaultDrawable, imageView);
        }
    }

    /**
     * 生成含有列表的对话框
     * @param activity 承载该对话框的activity
     * @param title 该对话框的标题
     * @param message 该对话框的内容
     * @param positiveTitle 背景色为绿色的标题
     * @param negativeTitle 背景色为灰色的标题
     * @param items 显示的列表
     * @param checkedItem 当前选中的位置
     * @param itemClickListener 列点击的监听器
     * @return 创建的含有列表的对话框
     */
    public static Dialog buildListDialog(Activity activity, int title, int message, int positiveTitle,
                               int negativeTitle, String[] items, int checkedItem,
                               AdapterView.OnItemClickListener itemClickListener) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.buildListDialog(activity, title, message, positiveTitle, negativeTitle, items, checkedItem, itemClickListener);
        }
        // This returns null when no implementation is found, so check the result before calling
        // show() on it.
        return null;
    }

    /**
     * 生成含有列表的对话框
     *
     * @param act              承载该对话框的activity
     * @param title            该对话框的标题
     * @param message          该对话框的内容
     * @param positiveTitle    背景色为绿色的标题
     * @param negativeTitle    背景色为灰色的标题
     * @param mList            显示的列表
     * @param titles            显示在列前的图标
     * @param descs           显示在列表后的描述说明
     * @param checkItem        当前选中的位置
     * @param itemClickListener 列点击的监听器
     * @return 创建的含有列表的对话框
     */
    public static Dialog buildListDialog(Activity act, int title, int message, int positiveTitle, int negativeTitle, String[] mList, Map<String, Integer> titles, Map<String, String> descs, int checkItem, AdapterView.OnItemClickListener itemClickListener) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.buildListDialog(act, title, message, positiveTitle, negativeTitle, mList, titles, descs, checkItem, itemClickListener);
        }
        // This returns null when no implementation is found, just like the shorter overload.
        return null;
    }

    /**
     * 获得版本更新的辅助类
     */
    public static ILCUpdateHelper getVersionUpdateHelper() {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.getVersionUpdateHelper();
        }

        // Callers receive null when no implementation is found and must check before using the
        // helper.
        return null;
    }

    /**
     * 显示MainActivity的tab条栏
     * @param activity 当前Activity
     */
    public static void showMainActivityTabs(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.showMainActivityTabs(activity);
        }
    }

    /**
     * 隐藏MainActivity的tab条栏
     * @param activity 当前Activity
     */
    public static void hideMainActivityTabs(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.hideMainActivityTabs(activity);
        }
    }

    /**
     * 返回MainActivity
     * @param activity  当前Activity
     */
    public static boolean backMainActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.backMainActivity(activity);
        }
        // False also results when no implementation is found, so it does not prove that the
        // activity failed to go back.
        return false;
    }

    /**
     * 判断是否是MainActivity
     * @param activity  判断的Activity
     */
    public static boolean isMainActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.isMainActivity(activity);
        }
        // With no implementation this returns false, so every activity reads as not MainActivity.
        return false;
    }

    /**
     * 判断是否是MyNetdiskActivity
     * @param activity  判断的Activity
     */
    public static boolean isMyNetdiskActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.isMyNetdiskActivity(activity);
        }
        // With no implementation this returns false, so every activity reads as not
        // MyNetdiskActivity.
        return false;
    }

    /**
     * 获取获取当前MyNetdiskActivity的栈顶的FragmentActivity
     */
    public static FragmentActivity getMyNetdiskActivityTopActivity() {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.getMyNetdiskActivityTopActivity();
        }
        // This returns null when no implementation is found.
        return null;
    }

    /**
     * 启动MyNetDiskActivity，并切换到保险箱
     * @param activity 当前Activity
     */
    public static void openMyNetdiskActivitySafeBox(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.openMyNetdiskActivitySafeBox(activity);
        }
    }

    /**
     * 是否是主页
     * @param activity 判断的Activity
     */
    public static boolean isHomeActivity(Activity activity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.isHomeActivity(activity);
        }
        // With no implementation this returns false, so every activity reads as not the home
        // activity.
        return false;
    }


    /**
     * 展示验证码输入框
     *
     * @param context context
     * @param errorInfo 错误信息
     * @param verifycodelen 验证码长度
     * @param access_key accessKey
     * @param sign 签名
     * @param listener 验证码输入框的监听器
     */
    public static void showVerifyCodeDialog(Context context, int errorInfo, int verifycodelen,
                                            int access_key, String sign, VerifyCodeEditText.OnVerifyCodeEditTextListener listener) {
        // If no implementation is found, no dialog appears and the listener is never invoked.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.showVerifyCodeDialog(context, errorInfo, verifycodelen, access_key, sign, listener);
        }
    }

    /**
     * 根据传入的activity初始化设置第二密码的Fragment
     *
     * @param trans Fragment事务
     * @param activity 设置第二密码的Activity
     * @param type 操作类型
     */
    public static Fragment initSecondPwdWebViewFragment(FragmentTransaction trans, Activity activity, String type) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            return generated.initSecondPwdWebViewFragment(trans, activity, type);
        }
        // This returns null when no implementation is found, and trans is then left untouched.
        return null;
    }

    /**
     * 注册ActivityStackHelper
     * @param mHandler handler传参
     */
    public static void regActivityStackHelper(Handler mHandler) {
        // Nothing is recorded in this class; any registration lives only in the looked-up
        // implementation. Pair this call with unregActivityStackHelper using the same Handler.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.regActivityStackHelper(mHandler);
        }
    }

    /**
     * 结束ActivityStackHelper
     * @param mHandler handler传参
     */
    public static void unregActivityStackHelper(Handler mHandler) {
        // If no implementation is found, this does nothing, even if an earlier registration did go
        // through.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.unregActivityStackHelper(mHandler);
        }
    }

    /**
     * 设置切换账号是否可以分享
     * @param context 当前activity
     * @param receiver  handler callback
     * @param id    用户id
     * @param enable    是否可用
     * @param gid   用户组id
     */
    public static void setCloudP2PServiceHelperAccountSwitch(Context context,
                                                              ResultReceiver receiver,
                                                              int id, boolean enable,int gid) {
        // If no implementation is found, the receiver is never called, so the switch state is
        // neither changed nor reported.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.setCloudP2PServiceHelperAccountSwitch(context,receiver, id, enable, gid);
        }
    }

    /**
     * 获取切换是否可能分享状态
     * @param context 当前activity
     * @param receiver  handler callback
     * @param id    用户id
     * @param gid   用户组id
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context,
                                                             ResultReceiver receiver,
                                                             int id, int gid) {
        // This overload passes gid through to the implementation's overload of the same shape. If
        // no implementation is found, the receiver gets no result.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.getCloudP2PServiceHelperAccountSwitch(context, receiver, id, gid);
        }
    }

    /**
     * 获取切换是否可能分享状态
     * @param context 当前activity
     * @param receiver  handler callback
     * @param id    用户id
     */
    public static void getCloudP2PServiceHelperAccountSwitch(Context context,
                                                 ResultReceiver receiver,
                                                 int id) {
        // This overload has no gid and forwards to the implementation's three-argument overload.
        // If no implementation is found, the receiver gets no result.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            generated.getCloudP2PServiceHelperAccountSwitch(context,receiver, id);
        }
    }

    /**
     * 向ActivityReceiver发送错误回调
     * @param context 当前activity
     * @param errno 错误信息
     * @param detail    操作细节
     * @param appName   键值
     * @param params    回调参数
     */
    public static void sendActionReceiverErrorCallback(final Context context,
                                                       int errno, final String detail,
                                                       final String appName, final CallbackParams params) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            // If no implementation is found, no error callback is sent.
            generated.sendActionReceiverErrorCallback(context, errno, detail, appName, params);
        }
    }

    /**
     * 获取富媒体弹框popup的intent
     * @param context 上下文
     * @param url 链接
     * @return 弹框popup的intent
     */
    public static Intent getRichMediaPopupActivityStartIntent(Activity context, String url) {
        // The intent stays null when no implementation is found, so callers must check it before
        // passing it to startActivity.
        Intent intent = null;
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            intent = generated.getRichMediaPopupActivityStartIntent(context, url);
        }
        return intent;
    }

    /**
     * 获取富媒体的intent
     * @param context 上下文
     * @param url 链接
     * @return 富媒体的intent
     */
    public static Intent getRichMediaActivityStartIntent(Activity context, String url) {
        // This returns null when no implementation is found; check it before starting an activity
        // with it.
        Intent intent = null;
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if (generated != null) {
            intent = generated.getRichMediaActivityStartIntent(context, url);
        }
        return intent;
    }

    /**
     * 通过确认错误码判断该错误码是否代码任务错误信息
     * @param errno 错误码
     */
    public static boolean isShareTask(String errno) {
       MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
       if(generated != null){
          return generated.isShareTask(errno);
       }else{
          // False here also means no implementation was found, so it is not a definite answer
          // about errno.
          return false;
       }
    }

    /**
     * 上报任务状态至服务器
     * @param context 当前Activity
     * @param receiver 任务回调
     * @param desc 任务描述
     * @param errno 错误码
     * @param statusCode 任务状态编码
     * @param fileId 文件Id
     */
    public static void reportTaskStatusToServer(final Context context, final ResultReceiver receiver, final long fileId,final String desc, int errno, int statusCode) {
        // Arguments are forwarded in signature order, with fileId before desc and errno before
        // statusCode, which differs from the order of the documented params. If no implementation
        // is found, the receiver gets nothing.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.reportTaskStatusToServer(context, receiver, fileId, desc, errno,statusCode);
        }
    }

    /**
     * 检测是否当前权限都有允许
     * 进行权限申请前先调用此接口检测
     * @param context 当前activity
     * @param permissions 需要检测的权限列表
     *
     */
    public static boolean isAllPermissionGranted(Activity context,String[] permissions) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            return generated.isAllPermissionGranted(context,permissions);
        }
        // This returns false when no implementation is found, the same as "not granted". A caller
        // that then requests permissions reaches requesetpermissions, which also returns false
        // without showing anything.
        return false;
    }

    /**
     * 申请权限
     * 需要申请特定权限时，调用此接口申请权限
     * @param context 当前activity
     * @param permissions 需要申请的权限列表
     * @param requestCode 该次请求的标识码
     */
    public static boolean requesetpermissions(Activity context,String[] permissions, final int requestCode) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            return generated.requesetpermissions(context,permissions,requestCode);
        }
        // False covers both a failed lookup and whatever false means to the implementation, so the
        // two cannot be told apart here.
        return false;
    }

    /**
     * 密点云分享
     * @param context 当前activity
     * @param receiver  handler callback
     * @param uks   请求携带的数据
     * @param returnType    请求返回类型
     * @param pwd   密点云密码
     * @param period    分享时间
     * @param flag  密点云创意标示符
     */
    public static void shareBySerect(Context context, ResultReceiver receiver,
                                     ArrayList<String> uks, int returnType, String pwd, int period, int flag) {
        // If no implementation is found, the receiver is never sent a result, so a caller waiting
        // on it gets no callback at all.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.shareBySerect(context, receiver, uks, returnType, pwd, period, flag);
        }
    }

    /**
     * 密点云分享
     * @param context 当前activity
     * @param receiver  handler callback
     * @param fsids   请求携带的数据
     * @param userId    用户id
     * @param pwd   密点云密码
     * @param period    分享时间
     * @param flag  密点云创意标示符
     * @param returnType    请求返回类型
     */
    public static void shareBySecret(Context context, ResultReceiver receiver, ArrayList<String> fsids, int userId, String pwd, int period, int flag, int returnType) {
        // This method takes the user id after the list and returnType last, while shareBySerect
        // takes returnType third. Arguments are matched by position, so moving a call between the
        // two means rechecking the order.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.shareBySecret(context, receiver, fsids, userId, pwd, period, flag, returnType);
        }
    }

    /**
     * 链接分享
     * @param context 当前activity
     * @param receiver  handler callback
     * @param ids   请求携带的数据
     * @param returnType    请求返回类型
     * @param period    分享时间
     */
    public static void shareByLink(Context context, ResultReceiver receiver, ArrayList<String> ids, int returnType, int period) {
        // If no implementation is found, nothing is sent to the receiver.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.shareByLink(context, receiver, ids, returnType, period);
        }
    }

    /**
     * 显示回收站空间不足无法操作，提示对话框需要升级会员引导页
     * @param fragment  当前fragment
     * @param capacity  容量
     */
    public static void showRecyclerbinNoSpaceGuide(Fragment fragment, long capacity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            // If no implementation is found, no guide is shown.
            generated.showRecyclerbinNoSpaceGuide(fragment, capacity);
        }
    }

    /**
     * 显示回收站空间不足无法操作，提示对话框需要升级会员引导页
     * @param activity  当前activity
     * @param capacity  容量
     */
    public static void showRecyclerbinNoSpaceGuide(FragmentActivity activity, long capacity) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.showRecyclerbinNoSpaceGuide(activity, capacity);
        }
    }

    /**
     * 复制时显示网盘空间不足提醒
     * @param activity  当前activity
     * @param listener  对话框监听器
     */
    public static void showCopyNoSpaceGuide(FragmentActivity activity, DialogInterface.OnDismissListener listener) {
        // If no implementation is found, no dialog is shown and the dismiss listener is never
        // called. Flows that continue from onDismiss would then stall.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.showCopyNoSpaceGuide(activity, listener);
        }
    }

    /**
     * 保险箱空间不足提醒
     * @param activity  当前activity
     * @param productName   套餐名称
     * @param capacity  容量
     * @param listener  对话框监听器
     */
    public static void showSafeBoxNoSpaceGuide(FragmentActivity activity, String productName, String capacity, DialogInterface.OnDismissListener listener) {
        // If no implementation is found, the dismiss listener is never called, so nothing that
        // waits on onDismiss will run.
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.showSafeBoxNoSpaceGuide(activity, productName, capacity, listener);
        }
    }

    /**
     * 显示回收站提示弹框
     * @param activity  当前activity
     * @param isDoing   是否回收站任务
     * @param dialogCtrListener 对话框控制监听器
     * @param textVersion   弹框内容
     * @param pinType       引导类型
     */
    public static void showRecyclerBinVipGuide(FragmentActivity activity, boolean isDoing, DialogCtrListener dialogCtrListener, int textVersion, int pinType) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            // If no implementation is found, dialogCtrListener receives nothing.
            generated.showRecyclerBinVipGuide(activity, isDoing, dialogCtrListener, textVersion, pinType);
        }
    }

    /**
     * 显示分享详情页面
     * @param currentActivity   当前activity
     * @param id    分享id
     * @param shareDescribe 分享描述
     * @param sharePassword 分享密码
     * @param appName   app名
     */
    public static void startShareLinkActivity(Activity currentActivity, String id, String shareDescribe, String sharePassword, boolean logId, String appName) {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            // logId and appName are forwarded unchanged; this class does not read them.
            generated.startShareLinkActivity(currentActivity, id, shareDescribe, sharePassword, logId, appName);
        }
    }

    /**
     * 是否显示pdf转换
     */
    public static Boolean isShowPdfTransform() {
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            return generated.isShowPdfTransform();
        }
        // This returns a boxed Boolean and gives null, not false, when no implementation is found.
        // Unboxing the result straight into a boolean would then throw a NullPointerException.
        return null;
    }


    /**
     * 获取文件恢复业务的url
     * @param isSd 是否为Sd卡
     */
    public static String getFileRecoveryBusinessUrl(Boolean isSd){
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            return generated.getFileRecoveryBusinessUrl(isSd);
        }
        // This returns null when no implementation is found, so check the url before loading it.
        return null;
    }

    public static void logout(){
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.logout();
        }
    }

    /**
     * 是否覆盖安装
     */
    public static Boolean isCoverInstall(){
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            return generated.isCoverInstall();
        }
        // As with isShowPdfTransform, null here means no implementation was found, so check the
        // result before unboxing it.
        return null;
    }

    /**
     * 文件扫描空间不足弹框
     * @param activity  当前activity
     * @param capacity  容量
     */
    public static void showDocScanNoSpaceGuide(FragmentActivity activity, long capacity){
        MCommonApiGen generated = CommunicationManager.getInstance().getApiFactory().create(MCommonApiGen.class);
        if(generated != null){
            generated.showDocScanNoSpaceGuide(activity,capacity);
        }
    }
}
