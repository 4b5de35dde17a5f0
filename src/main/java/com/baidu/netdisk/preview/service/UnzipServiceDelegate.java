/*
 * Turns archive preview requests into service intents. Each static method reads bduss and uid from
 * the AccountUtils instance and stops early when checkAccount rejects them. It then builds an
 * intent through createIntent with the receiver, sets an action, attaches its arguments as extras
 * and starts the service. Every intent carries service type 10, and the extra keys and value types
 * written here must match what the handler for each action reads, as GetSInfoJob does for path and
 * type. queryUnzipCopyTask and queryUnzipFileDiff first call startRunning(-1) on a new
 * FileManagerConfig, and two methods start the intent through inherited helpers instead of
 * context.startService.
 */
package com.baidu.netdisk.preview.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;

import java.util.ArrayList;

/**
 * 文件解压功能处理请求接口代理类
 *
 */
public class UnzipServiceDelegate extends ServiceErrorHandler {
    public static final String TAG = "UnzipServiceDelegate";
    
    /**
     * 给Service发送请求打开解压文件列表
     * @param context 
     * @param receiver
     * @param path 解压文件路径
     * @param subPath 解压子目录路径
     * @param start 起始位置
     * @param limit 读取文件条数
     * @param product pan-pcs
     * @param fsid 文件在pcs的fsid
     * @param uk 用户的uk
     * @param extra 解压接口时返回的extra
     * @param password 密码 
     */
    public static void unzipFileList(Context context, ResultReceiver receiver, String path, String subPath, int start, int limit, String product, String fsid, long primaryId, long uk, String extra, String password) {
        // Read fresh on every call rather than stored, so each request uses the account state
        // current at the moment it is made.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        
        // When checkAccount returns false the method returns before any intent exists, so the
        // service never sees the request.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        
        // The action string is the only thing separating this request from the others that share
        // service type 10, so it must stay in step with the service side.
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIPFILE_LIST").putExtra("com.baidu.netdisk.extra.PATH", path);
        intent.putExtra("com.baidu.netdisk.extra.SUBPATH", subPath);
        intent.putExtra("com.baidu.netdisk.extra.START", start);
        // start and limit are int extras while primaryId and uk are long extras; reading one with
        // the other type's getter yields the default instead of the value.
        intent.putExtra("com.baidu.netdisk.extra.LIMIT", limit);
        intent.putExtra("com.baidu.netdisk.extra.PRODUCT", product);
        intent.putExtra("com.baidu.netdisk.extra.FSID", fsid);
        intent.putExtra("com.baidu.netdisk.extra.PRIMARYID", primaryId);
        intent.putExtra("com.baidu.netdisk.EXTRA_UK", uk);
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_EXTRA", extra);
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_PASSWORD", password);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        context.startService(intent);
    }
    
    /**
     * 给Service发送请求解压单个或多个文件到指定路径
     * @param context 
     * @param receiver
     * @param path 解压文件路径
     * @param subPaths 解压子目录路径
     * @param toPath 解压到指定目录
     * @param product pan-pcs
     * @param fsid 文件在pcs的fsid
     * @param uk 用户的uk
     * @param extra 解压接口时返回的extra
     * @param password 密码 
     */
    public static void copyUnzipFiles(Context context, ResultReceiver receiver, String path, ArrayList<String> subPaths, String toPath, String product, String fsid, long primaryId, long uk, String extra, String password) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIPFILE_COPY").putExtra("com.baidu.netdisk.extra.PATH", path);
        // SUBPATH here holds an ArrayList<String>, which goes through Intent's Serializable
        // overload, while unzipFileList and queryUnzipListTask put a plain String under the same
        // key, so its reader must pick the type by action.
        intent.putExtra("com.baidu.netdisk.extra.SUBPATH", subPaths);
        intent.putExtra("com.baidu.netdisk.extra.TOPATH", toPath);
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_PASSWORD", password);
        intent.putExtra("com.baidu.netdisk.extra.PRODUCT", product);
        intent.putExtra("com.baidu.netdisk.extra.FSID", fsid);
        intent.putExtra("com.baidu.netdisk.extra.PRIMARYID", primaryId);
        intent.putExtra("com.baidu.netdisk.EXTRA_UK", uk);
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_EXTRA", extra);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        context.startService(intent);
    }
    
    /**
     * 给Service发送请求当打开或者解压完成回调获取extra和taskId, 用于再次调用解压文件列表接口
     * @param context 
     * @param receiver
     * @param taskId 回调获取的Id
     * @param path zip解压文件的路径
     * @param subPath zip文件里的子目录
     */
    public static void queryUnzipListTask(Context context, ResultReceiver receiver, String taskId, String path, String subPath) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        
        // path and subPath are sent along with the task id, subPath as a single String as in
        // unzipFileList.
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIPFILE_LIST_TASK_QUERY").putExtra("com.baidu.netdisk.extra.UNZIP_TASKID", taskId);
        intent.putExtra("com.baidu.netdisk.extra.PATH", path);
        intent.putExtra("com.baidu.netdisk.extra.SUBPATH", subPath);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        context.startService(intent);
    }
    
    /**
     * 文件解压缩成功后轮询复制任务查询
     * @param context
     * @param receiver
     * @param taskId 任务Id
     * @param fileName 压缩包路径名称
     * @param toPath 要复制的目录
     * @param type 类型
     */
    public static void queryUnzipCopyTask(Context context, ResultReceiver receiver, String taskId, String fileName, String toPath, int type) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        FileManagerConfig config = new FileManagerConfig();
        // startRunning(-1) runs after the account check and before the intent is built; the config
        // object is not used afterwards, so the call matters only for its effect.
        config.startRunning(-1);
        
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIPFILE_COPY_TASK_QUERY").putExtra("com.baidu.netdisk.extra.UNZIP_TASKID", taskId);
        // Unlike the list actions, this one names the archive with UNZIP_FILE_NAME and carries a
        // TYPE int, the same TYPE key getSInfo uses for the file type.
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_FILE_NAME", fileName);
        intent.putExtra("com.baidu.netdisk.extra.TOPATH", toPath);
        intent.putExtra("com.baidu.netdisk.extra.TYPE", type);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        context.startService(intent);
    }

    /**
     * 压缩包解压后查询压缩包中的文件复制到指定文件夹后与原文件的diff
     * @param context
     * @param receiver
     * @param filename 压缩包文件名称
     * @param topath 解压到哪个文件夹
     * @param type 类型
     * @param subPaths zip文件里的子目录
     */
    public static void queryUnzipFileDiff(Context context, ResultReceiver receiver, String filename, String topath, int type, ArrayList<String> subPaths, int broadcastType, int successSize) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        
        FileManagerConfig config = new FileManagerConfig();
        // Same FileManagerConfig call as in queryUnzipCopyTask, likewise made only after the
        // account check passes.
        config.startRunning(-1);
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIP_FILE_DIFF_QUERY").putExtra("com.baidu.netdisk.extra.UNZIP_FILE_NAME", filename);
        intent.putExtra("com.baidu.netdisk.extra.TOPATH", topath);
        intent.putExtra("com.baidu.netdisk.extra.TYPE", type);
        intent.putExtra("com.baidu.netdisk.extra.SUBPATH", subPaths);
        // broadcastType and successSize are plain ints with no range check here; zero or negative
        // values are passed on unchanged.
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_TASK_BROADCAST_TYPE", broadcastType);
        intent.putExtra("com.baidu.netdisk.extra.UNZIP_COPY_SUCCESS_FILE_SIZE", successSize);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        // Started through startServiceWithType with 174 instead of context.startService; that
        // number is handed to the inherited helper separately from the service type 10 extra.
        startServiceWithType(174, context, intent);
    }

    /**
     * 给Service发送请求压缩文件查询是否包含子目录
     * @param context
     * @param receiver
     * @param fsid 文件ID
     * @param path 压缩文件路径
     */
    public static void queryUnzipStatus(Context context, ResultReceiver receiver, String fsid, String path) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();

        // The caller's receiver is handed to the account check for this request.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.UNZIP_STATUS_QUERY");
        intent.putExtra("com.baidu.netdisk.extra.PATH", path);
        // fsid goes in as a String, matching the String fsid that unzipFileList and copyUnzipFiles
        // send.
        intent.putExtra("com.baidu.netdisk.extra.FSID", fsid);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        // Uses the inherited startService(context, intent) rather than calling
        // context.startService directly, the only method here that does so.
        startService(context, intent);
    }
    
    /**
     * 获取文件sInfo
     * @param context
     * @param receiver
     * @param path 文件路径
     * @param type 文件类型
     */
    public static void getSInfo(Context context, ResultReceiver receiver, String path, int type) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        
        // GetSInfoJob reads these same PATH and TYPE keys; it defaults TYPE to 0 when absent, but
        // this method always writes it.
        Intent intent = createIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.GET_SINFO");
        intent.putExtra("com.baidu.netdisk.extra.PATH", path);
        intent.putExtra("com.baidu.netdisk.extra.TYPE", type);
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 10);
        context.startService(intent);
    }

    /**
     * Fixes the type at 2, so the request sends TYPE 2 with the given path through getSInfo,
     * including its account check.
     */
    public static void getSInfoDefault(Context context, ResultReceiver receiver, String path) {
        getSInfo(context, receiver, path, 2);
    }

}
