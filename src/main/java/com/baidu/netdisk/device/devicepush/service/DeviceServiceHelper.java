/*
 * Turns each device, transfer-task, push and PC data-line request into an Intent and hands it to
 * the inherited startService with a per-action job id. Every request starts from
 * createDeviceIntent, which tags the Intent with service type 13 and carries the credentials and
 * the ResultReceiver. The action string and extras then say what to do. Most methods read the
 * current bduss and uid from AccountUtils and stop before building anything when checkAccount
 * returns false. checkNewDevice and reportDeviceVersion skip that check, and initPcDataLine and
 * bindTechainPush can also stop early when stored config is missing. Methods return nothing; the
 * ResultReceiver travels inside the Intent so the job that handles it can report back, as
 * DisconnectPcDataLineJob does.
 */
package com.baidu.netdisk.device.devicepush.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.network.model.DeviceInfoBean;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link DeviceServiceHelper}为启动设备绑定相关任务提供帮助方法。
 */
public class DeviceServiceHelper extends ServiceErrorHandler {

    public static final String TAG = "DeviceServiceHelper";

    public static final int INVALID_VALUE = -1;

    /**
     * This is the shared starting point for every request here. It takes the base Intent from
     * ServiceErrorHandler.createIntent with the given credentials and callback, then adds the
     * service-type extra 13. bduss and uid may be null, as checkNewDevice passes them.
     */
    public static Intent createDeviceIntent(Context context, String bduss, String uid, ResultReceiver callback) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, callback)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 13);
    }

    /**
     * 检测设备是否新的设备。
     *
     * @param context  Context.
     * @param callback 回调。
     */
    public static void checkNewDevice(Context context, ResultReceiver callback) {
        // No account is read or checked here, and null credentials go into the Intent, so the
        // new-device check starts even without a logged-in user.
        Intent intent = createDeviceIntent(context, null, null, callback);
        intent.setAction("com.baidu.netdisk.IS_NEW_DEVICE");
        startJob(35, context, intent);
    }

    /**
     * 设备注册。
     *
     * @param context      Context.
     * @param registerType 注册类型。
     * @param deviceType   设备类型。
     * @param deviceAddr   设备地址。
     * @param registerCode 注册码。
     * @param callback     回调。
     */
    public static void registerDevice(Context context, int registerType, String deviceType, String deviceAddr,
                                      String registerCode, ResultReceiver callback) {
        // Credentials are read from AccountUtils on each call rather than kept in a field, so a
        // change of account between calls is picked up.
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        // checkAccount also receives the callback. When it returns false, nothing is built or
        // started.
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // The four register fields travel as extras under fixed key strings. The job handling this
        // action must read the same keys, so renaming one here breaks the hand-off.
        intent.setAction("com.baidu.netdisk.ACTION_DEVICE_REGISTER")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_TYPE", registerType)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_TYPE", deviceType)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DEVICE_ADDR", deviceAddr)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_REGISTER_CODE", registerCode);
        startJob(36, context, intent);
    }

    /**
     * 设备绑定。
     *
     * @param context           Context.
     * @param dssDeviceId       中心化设备ID。
     * @param dssDeviceToken    中心化设备Token。
     * @param dssDeviceDesc     中心化设备描述。
     * @param callback          回调。
     */
    public static void bindDevice(Context context, String dssDeviceId, String dssDeviceToken, String dssDeviceDesc,
                                  ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // Bind sends id, token and description. unbindDevice below uses the same id and token keys
        // without a description.
        intent.setAction("com.baidu.netdisk.ACTION_DEVICE_BIND")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID", dssDeviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN", dssDeviceToken)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_DESC", dssDeviceDesc);
        startJob(37, context, intent);
    }

    /**
     * 设备解绑。
     *
     * @param context           Context.
     * @param dssDeviceId       中心化设备ID。
     * @param dssDeviceToken    中心化设备Token。
     * @param callback          回调。
     */
    public static void unbindDevice(Context context, String dssDeviceId, String dssDeviceToken, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_DEVICE_UNBIND")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID", dssDeviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN", dssDeviceToken);
        startJob(216, context, intent);
    }

    /**
     * 查询绑定设备列表。
     *
     * @param context  Context.
     * @param callback 回调。
     */
    public static void queryDeviceList(Context context, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // Listing needs no extras beyond the credentials and callback already placed by
        // createDeviceIntent.
        intent.setAction("com.baidu.netdisk.ACTION_DEVICE_LIST");
        startJob(38, context, intent);
    }

    /**
     * 向绑定设备发送命令。
     *
     * @param context       Context.
     * @param dssDeviceId   中心化设备ID。
     * @param commandInfo   命令信息。
     * @param callback      回调。
     */
    public static void publishCommand(Context context, String dssDeviceId, String commandInfo, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // commandInfo is passed on as an opaque string; this helper neither parses nor checks it.
        intent.setAction("com.baidu.netdisk.ACTION_COMMAND_PUBLISH")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID", dssDeviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_COMMAND_INFO", commandInfo);
        startJob(39, context, intent);
    }

    /**
     * 获取传输任务列表。
     *
     * @param context   Context.
     * @param clear     是否清除任务。
     * @param callback  回调。
     */
    public static void listTasks(Context context, boolean clear, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // The clear flag goes in unchanged as a boolean extra.
        intent.setAction("com.baidu.netdisk.ACTION_TASK_LIST")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_CLEAR_TASK", clear);
        startJob(40, context, intent);
    }

    /**
     * 删除传输任务。
     *
     * @param context   Context.
     * @param taskIds   待删除的任务taskId列表。
     * @param callback  回调。
     */
    public static void deleteTasks(Context context, ArrayList<String> taskIds, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // This putExtra overload takes the ArrayList as a Serializable, since ArrayList implements
        // Serializable.
        intent.setAction("com.baidu.netdisk.ACTION_DELETE_TASKS")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_TASK_IDS", taskIds);
        // A copy made with Intent's copy constructor is started, so the job gets its own Intent
        // object with the same action and extras. resumeTasks and pauseTasks pass theirs directly.
        startJob(41, context, new Intent(intent));
    }

    /**
     * 恢复传输任务。
     *
     * @param context   Context.
     * @param taskIds   待恢复的任务taskId列表。
     * @param callback  回调。
     */
    public static void resumeTasks(Context context, ArrayList<String> taskIds, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_RESUME_TASKS")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_TASK_IDS", taskIds);
        startJob(42, context, intent);
    }

    /**
     * 暂停传输任务。
     *
     * @param context   Context.
     * @param taskIds   待暂停的任务taskId列表。
     * @param callback  回调。
     */
    public static void pauseTasks(Context context, ArrayList<String> taskIds, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_PAUSE_TASKS")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_TASK_IDS", taskIds);
        startJob(44, context, intent);
    }

    /**
     * 初始化电脑数据通道
     *
     * @param tcpPort     TCP端口
     * @param toDeviceId  目标设备ID
     * @param pcType      电脑类型
     * @param signKey     签名密钥
     * @param callback    回调。
     */
    public static void initPcDataLine(int tcpPort, String toDeviceId, int pcType, String signKey, ResultReceiver callback) {
        // There is no Context parameter, so the application instance is used instead.
        final Context context = BaseApplication.getInstance();
        // The sending device's id is the one stored in GlobalConfig under dss_device_id; the
        // caller only names the target device.
        String fromDeviceId = GlobalConfig.getInstance().getString("dss_device_id");
        String ext = null;
        try {
            // Packs the connection details into one JSON string. For example, pcType 2, tcpPort
            // 8080 and signKey "s" give the fields type 2, tcpport 8080 and signkey "s".
            JSONObject json = new JSONObject();
            json.put("type", pcType);
            json.put("tcpport", tcpPort);
            json.put("signkey", signKey);
            ext = json.toString();
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        // Returns before any account lookup when no device id is stored or no JSON was built. In
        // that case no job starts and callback is not used here.
        if (TextUtils.isEmpty(fromDeviceId) || TextUtils.isEmpty(ext)) {
            return;
        }

        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        // ext goes out as the EXTRA_INIT_CONTEXT string, alongside the from and to device ids.
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_PC_DATA_LINE_INIT")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_FROM_DEVICEID", fromDeviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_TO_DEVICEID", toDeviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_CONTEXT", ext);
        startJob(43, context, intent);
    }

    /**
     * 断开电脑数据通道
     *
     * @param connectId 通道id
     * @param callback  回调。
     */
    public static void disconnectPcDataLine(Context context,String connectId, ResultReceiver callback) {
        // Only the connect id is sent, and it comes from the caller rather than from stored config
        // as in initPcDataLine.
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_PC_DATA_LINE_DISCONNECT")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_INIT_CONNECT_ID", connectId);
        // This passes job id 43, the same id initPcDataLine passes; only the action string and
        // extras differ.
        startJob(43, context, intent);
    }

    /**
     * 上报本机设备信息
     *
     * @param deviceInfo    设备基本信息
     * @param callback          回调。
     */
    public static void reportDeviceInfo(Context context,DeviceInfoBean deviceInfo, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // The whole DeviceInfoBean travels as a single extra under EXTRA_DSS_DEVICE_INFO.
        intent.setAction("com.baidu.netdisk.REPORT_DEVICE_INFO")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_INFO", deviceInfo);
        startJob(47, context, intent);
    }

    /**
     * 上报设备版本，不检查账号
     *
     * @param deviceId          中心化设备ID。
     * @param dssDeviceToken    中心化设备Token。
     * @param callback          回调。
     */
    public static void reportDeviceVersion(Context context,String deviceId, String dssDeviceToken, ResultReceiver callback) {
        // Credentials are read but not checked here, so whatever AccountUtils returns, empty or
        // null included, goes into the Intent and the job still starts.
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        intent.setAction("com.baidu.netdisk.ACTION_DEVICE_VERSION_REPORT")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_ID", deviceId)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_DSS_DEVICE_TOKEN", dssDeviceToken);
        startJob(45, context, intent);
    }

    /**
     * 开关设备推送
     *
     * @param open              是否打开推送。
     * @param pushType          推送类型。
     * @param callback          回调。
     */
    public static void switchPush(Context context,boolean open, int pushType, ResultReceiver callback) {
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, uid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, uid, callback);
        // open and pushType are sent exactly as given; no range check is made on pushType here.
        intent.setAction("com.baidu.netdisk.ACTION_SWITCH_PUSH")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_OPEN", open)
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_SWITCH_PUSH_TYPE", pushType);
        startJob(46, context, intent);
    }

    /**
     * 绑定Push推送Uid
     *
     * @param uid               推送uid。
     * @param behavior          动作，例如login。
     * @param callback          回调。
     */
    public static void bindPush(Context context,String uid, String behavior, ResultReceiver callback) {
        // The uid parameter names the push identity to bind. The account's own uid is read
        // separately as selfUid and is what checkAccount and the Intent's credentials use.
        final String authWidget = AccountUtils.getInstance().getBduss();
        final String selfUid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, callback, authWidget, selfUid)) {
            return;
        }
        Intent intent = createDeviceIntent(context, authWidget, selfUid, callback);
        intent.setAction("om.baidu.netdisk.ACTION_BIND_PUSH")
                .putExtra("com.baidu.netdisk.device.extra.EXTRA_BIND_PUSH_UID", uid)
                .putExtra("com.baidu.netdisk.device.extraEXTRA_BIND_PUSH_BEHAVIOR", behavior);
        startJob(48, context, intent);
    }

    /**
     * 绑定Push推送Uid
     *
     * @param callback          回调。
     */
    public static void bindTechainPush(Context context, ResultReceiver callback) {
        // When the stored push uid is null or empty nothing happens and callback is never used.
        // Otherwise bindPush runs with behavior login and does its own account check.
        String uid = GlobalConfig.getInstance().getString("key_techain_push_uid");
        if (!TextUtils.isEmpty(uid)) {
            bindPush(context, uid, "login", callback);
        }
    }

    /**
     * Single funnel to the inherited startService, so every job id and Intent in this class passes
     * through one place.
     */
    private static void startJob(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }
}
