/*
 * Wraps the device push service's HTTP endpoints as blocking calls on one API object: device
 * registration and binding, device listing, transfer-task listing and control, push-channel
 * reporting and switches, command publishing, PC data-line connectors and meta reporting. A
 * request method fills an HttpParams set, picks a URL from ServerUrl (the Dft server for connector
 * calls, the PCS server otherwise), and sends it with buildPostRequest; checkRegistered instead
 * formats its query into a GET URL. A NetworkClient then turns the reply into the return value
 * using a parser specific to that endpoint. Device id and token are read from GlobalConfig
 * (dss_device_id, dss_device_token), and per-user values such as bind uid, channel id and task
 * mtime come from PersonalConfig, so those keys must be stored before the calls that read them.
 * About half the calls add a bdstoken hashed from the base class's mBduss, and deleteTasks also
 * updates the local task store after the server confirms.
 */
package com.baidu.netdisk.device.devicepush.network.api;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkClient;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.network.devicelist.BaseDeviceParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.BindPushToDeviceParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.CommandPublishParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.DeviceBindParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.DeviceListParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.DeviceRegisterParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.PCDataLineDisconnectParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.PCDataLineInitParser;
import com.baidu.netdisk.device.devicepush.network.devicelist.TransferTasksParser;
import com.baidu.netdisk.device.devicepush.network.model.CommandPublishResponse;
import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
import com.baidu.netdisk.device.devicepush.network.model.DeviceInfoBean;
import com.baidu.netdisk.device.devicepush.network.model.DeviceListResponse;
import com.baidu.netdisk.device.devicepush.network.model.DeviceRegisterResponse;
import com.baidu.netdisk.device.devicepush.network.model.PCDataLineDisconnectResponse;
import com.baidu.netdisk.device.devicepush.network.model.PCDataLineInitResponse;
import com.baidu.netdisk.device.devicepush.provider.DeviceProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.BaseApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.crypto.MD5Util2;
import com.baidu.netdisk.utils.device.DeviceIdHelper;
import com.baidu.netdisk.util.CookieUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * @description: Dss 设备相关 API 接口
 */
public class DeviceApi extends BaseApi {

    /**
     * TAG
     */
    public static final String TAG = "DeviceApi";

    /**
     * Registration modes sent as the type parameter of register; each value picks which of
     * device_type, device_addr and register_code go with it, e.g. TYPE_DEVICE_ADDRESS (3) sends
     * device_addr and register_code.
     */
    public static final int TYPE_ADDRESS = 0;
    public static final int TYPE_CODE = TYPE_ADDRESS + 1;
    public static final int TYPE_ADDRESS_CODE = TYPE_ADDRESS + 2;
    public static final int TYPE_DEVICE_ADDRESS = TYPE_ADDRESS + 3;
    public static final int TYPE_ADDRESS_EXTRA = TYPE_ADDRESS + 4;
    /**
     * Matches the mode value that setChannelSwitch branches on (mode == 1).
     */
    public static final int SWITCH_MODE_SECONDARY = 1;
    /**
     * Sent as device_type by checkRegistered.
     */
    public static final String DEVICE_TYPE = "20140311347827024";

    /**
     * @param bduss bduss
     * @param uid   uid
     */
    public DeviceApi(String bduss, String uid) {
        // The credentials and a fallback interceptor go to the base class; the methods below read
        // mBduss from there when building bdstoken.
        super(bduss, uid, new DefaultFallbackInterceptor());
        // The cookie is derived from the same bduss and set once here, before any method builds a
        // request.
        String cookie = CookieUtils.getCookieByBduss(bduss);
        setCookie(cookie);
    }

    /**
     * device?method=register (设备注册)
     *
     * @param mode       注册方式，取 TYPE_* 之一
     * @param deviceType 设备类型，作为 device_type 上传
     * @param code       设备地址，作为 device_addr 上传
     * @param uuid       注册码，作为 register_code 上传
     * @return 注册返回信息
     */
    public DeviceRegisterResponse register(int mode, String deviceType, String code, String uuid)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "device?method=register";
        HttpParams params = new HttpParams();
        // type always carries the raw mode; a mode outside 0 to 4 matches no case, so the request
        // goes out with type alone.
        params.add("type", String.valueOf(mode));
        switch (mode) {
            case TYPE_ADDRESS:
                params.add("device_type", deviceType);
                // String.valueOf turns a null code into the text "null" instead of leaving the
                // field out; the same holds for uuid in the cases below.
                params.add("device_addr", String.valueOf(code));
                break;
            // TYPE_CODE and TYPE_ADDRESS_CODE send the same field set, register_code only; the
            // server tells them apart by type.
            case TYPE_CODE:
                params.add("register_code", String.valueOf(uuid));
                break;
            case TYPE_ADDRESS_CODE:
                params.add("register_code", String.valueOf(uuid));
                break;
            case TYPE_DEVICE_ADDRESS:
                params.add("device_addr", String.valueOf(code));
                params.add("register_code", String.valueOf(uuid));
                break;
            // TYPE_ADDRESS_EXTRA sends the same fields as TYPE_ADDRESS; only the type value
            // differs (4 instead of 0).
            case TYPE_ADDRESS_EXTRA:
                params.add("device_type", deviceType);
                params.add("device_addr", String.valueOf(code));
                break;
        }
        return new NetworkClient<DeviceRegisterResponse>().execute(buildPostRequest(url, params),
                new DeviceRegisterParser());

    }

    /**
     * device?method=bind
     *
     * @param deviceInfo 设备描述，非空时作为 desc 上传
     * @return 绑定返回信息
     */
    public DeviceBindResponse bind(String deviceId, String deviceToken, String deviceInfo)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "device?method=bind";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        // save_token is fixed at 1 for every bind.
        params.add("save_token", "1");

        // bdstoken is the MD5 hex of the bduss and is added only when a bduss is present; with a
        // null or empty bduss the request is sent without it. The same check recurs in the methods
        // below.
        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }

        // TextUtils.isEmpty skips both a null and an empty description, so desc is only sent with
        // real text.
        if (!TextUtils.isEmpty(deviceInfo)) {
            params.add("desc", deviceInfo);
        }

        return new NetworkClient<DeviceBindResponse>().execute(buildPostRequest(url, params), new DeviceBindParser());

    }

    /**
     * device?method=unbind
     */
    public DeviceBindResponse unbind(String deviceId, String deviceToken)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "device?method=unbind";
        HttpParams params = new HttpParams();
        // Unlike bind, unbind sends neither appid nor bdstoken, yet it reuses DeviceBindParser and
        // returns the same response type.
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        return new NetworkClient<DeviceBindResponse>().execute(buildPostRequest(url, params), new DeviceBindParser());

    }

    /**
     * device?method=list
     */
    public DeviceListResponse listDevices(int start, int limit)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "device?method=list";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        // start and limit are passed unchecked as decimal strings.
        params.add("start", String.valueOf(start));
        params.add("limit", String.valueOf(limit));
        return new NetworkClient<DeviceListResponse>().execute(buildPostRequest(url, params), new DeviceListParser());

    }

    /**
     * task?method=listbyuser / task?method=listbytime
     *
     * @param user_time_stamp 未使用
     * @param limit 拉取任务数
     * @param by_usr 为 true 时按用户拉取，否则按本地记录的 mtime 拉取
     */
    public Boolean listTasks(final int user_time_stamp, final int limit, boolean by_usr)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

        // user_time_stamp never reaches the request; only limit and, in time mode, the stored
        // mtime shape it.
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        params.add("limit", String.valueOf(limit));

        String url;
        if (by_usr) {
            url = ServerUrl.getPcsServerUrl() + "task?method=listbyuser";
        }
        else {
            url = ServerUrl.getPcsServerUrl() + "task?method=listbytime";
            // Time mode sends the mtime saved under push_transfer_list_mtime, or "0" when nothing
            // is stored.
            params.add("mtime", PersonalConfig.getInstance().getString("push_transfer_list_mtime","0"));
        }
        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        // TransferTasksParser is built with by_usr, and the Boolean it yields is returned
        // unchanged.
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new TransferTasksParser(by_usr));
    }

    /**
     * command?method=delete
     */
    public boolean deleteTasks(ArrayList<String> taskids)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "command?method=delete";
        HttpParams params = new HttpParams();
        // The device id comes from GlobalConfig, so it must have been stored under dss_device_id
        // before this call; the same holds for resumeTasks and suspendTasks.
        String device_id = GlobalConfig.getInstance().getString("dss_device_id");
        params.add("appid", "YOUR_APP_ID");
        params.add("device_id", device_id);
        // Ids a and b are sent as [a,b]; an empty list is sent as [].
        params.add("task_ids", joinTaskIds(taskids));
        // This log runs before bdstoken is added, so the hashed token does not appear in the debug
        // line.
        KernelLog.d(TAG, "params " + params.toString());
        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        boolean result = new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());
        // 删除本地缓存
        if (result) {
            // On success an empty id list clears the whole local store through clearData, while a
            // non-empty list deletes only those task ids; when the server result is false nothing
            // local changes.
            if (taskids.isEmpty()) {
                DeviceProviderHelper.clearData(BaseApplication.getInstance(), true);
            } else {
                DeviceProviderHelper.deleteTransferTasks(BaseApplication.getInstance(), taskids);
            }
        }
        return result;

    }

    /**
     * command?method=resume
     */
    public Boolean resumeTasks(ArrayList<String> taskids)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "command?method=resume";
        HttpParams params = new HttpParams();
        // Same request shape as deleteTasks with the resume command, but the local store is left
        // as is.
        String device_id = GlobalConfig.getInstance().getString("dss_device_id");
        params.add("appid", "YOUR_APP_ID");
        params.add("device_id", device_id);

        params.add("task_ids", joinTaskIds(taskids));
        KernelLog.d(TAG, "params " + params.toString());

        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());

    }

    /**
     * command?method=suspend
     */
    public Boolean suspendTasks(ArrayList<String> taskids)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "command?method=suspend";
        HttpParams params = new HttpParams();
        // Same request shape as resumeTasks with the suspend command; no local cache is touched.
        String device_id = GlobalConfig.getInstance().getString("dss_device_id");
        params.add("appid", "YOUR_APP_ID");
        params.add("device_id", device_id);

        params.add("task_ids", joinTaskIds(taskids));
        KernelLog.d(TAG, "params " + params.toString());

        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());

    }

    /**
     * channel?method=report
     */
    public Boolean reportChannel(String channelId, String bindUid) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "channel?method=report";
        KernelLog.d(TAG, url);

        // Any empty value among channelId, bindUid and the stored device id and token makes the
        // method log and return false without sending a request.
        String deviceId = GlobalConfig.getInstance().getString("dss_device_id");
        String deviceToken = GlobalConfig.getInstance().getString("dss_device_token");
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(bindUid) ||
                TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceToken)) {
            // The token is masked in the log, shown only as empty or ***.
            KernelLog.e(TAG, "reportPush channelid=" + channelId + " bindUid= " + bindUid
                    + " deviceId= " + deviceId + " dssToken=" + (TextUtils.isEmpty(deviceToken) ? "empty" : "***"));
            return false;
        }
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        params.add("bind_uid", bindUid);
        params.add("device_version", AppInfo2.versionName);
        params.add("channel_id", channelId);
        // Reads the same GlobalConfig keys again; the check above has already ensured they are
        // non-empty.
        params.add("device_id", GlobalConfig.getInstance().getString("dss_device_id"));
        params.add("device_token", GlobalConfig.getInstance().getString("dss_device_token"));

        // 存在与当前设备地址不同的旧设备 id 时一并上报
        String otherKey = DeviceIdHelper.getOldDeviceId(BaseApplication.getInstance());
        // old_devuid is sent only when the personal flag dss_device_has_old_devuid is set, the old
        // id is non-empty and it differs from AppInfo2.extraInfo.
        if (PersonalConfig.getInstance().getBoolean("dss_device_has_old_devuid", false) && !TextUtils.isEmpty(otherKey) && !otherKey.equals(AppInfo2.extraInfo)) {
            params.add("old_devuid", otherKey);
        }
        // Logged before bdstoken is added, so the hashed token is not part of the logged params.
        KernelLog.d(TAG, "params " + params.toString());

        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());
    }

    /**
     * channel?method=setswitch
     */
    public Boolean setChannelSwitch(final boolean on, final int mode)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "channel?method=setswitch";
        HttpParams params = new HttpParams();

        // Both values start at 16 and mode then decides them: mode 1 sets position 22 with state 6
        // when on and 16 when off; any other mode keeps position 16 with state 16 when on and 0
        // when off.
        String position = "16";
        String state = "16";
        if (mode == 1) {
            position = "22";
            state = on ? "6" : "16";
        } else {
            state = on ? "16" : "0";
        }
        params.add("appid", "YOUR_APP_ID");
        params.add("business_position", position);
        params.add("business_switch", state);
        // bind_uid and channel_id are not parameters here; they are read from PersonalConfig, so
        // they must be saved there beforehand or the request carries whatever those keys hold.
        params.add("bind_uid", PersonalConfig.getInstance().getString("bind_uid"));
        params.add("channel_id", PersonalConfig.getInstance().getString("channel_id"));
        params.add("device_id", GlobalConfig.getInstance().getString("dss_device_id"));
        params.add("device_token", GlobalConfig.getInstance().getString("dss_device_token"));
        KernelLog.d(TAG, "params " + params.toString());

        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());

    }

    /**
     * 将taskids拼接为 [id1,id2,...] 形式的字符串
     */
    private String joinTaskIds(ArrayList<String> taskids) {
        // Each id is appended raw followed by a comma, e.g. a and b give [a,b, and the length
        // check then drops the trailing comma to give [a,b]. An empty list leaves just [, length
        // 1, so nothing is removed and the result is [].
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (String taskid : taskids) {
            builder.append(taskid).append(",");
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * command?method=publish
     */
    public CommandPublishResponse publishCommand(String src, String topicId, String cmdInfo)
            throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "command?method=publish";
        HttpParams params = new HttpParams();
        params.add("appid", "YOUR_APP_ID");
        // topicId is sent as device_id, so the command is addressed by that id rather than the
        // local device's.
        params.add("device_id", topicId);
        params.add("cmdinfo", cmdInfo);
        params.add("src", src);

        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<CommandPublishResponse>().execute(buildPostRequest(url, params),
                new CommandPublishParser());

    }

    /**
     * connector?method=init
     * 准备PC数据线
     */
    public PCDataLineInitResponse initConnector(String srcId, String destId, int type, String solution)
            throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        // Connector calls use the Dft server instead of the PCS server and send neither appid nor
        // bdstoken; solution travels as context.
        final String url = ServerUrl.getDftUrl() + "connector?method=init";
        HttpParams params = new HttpParams();
        params.add("from_device_id", srcId);
        params.add("to_device_id", destId);
        params.add("type", String.valueOf(type));
        params.add("context", solution);
        return new NetworkClient<PCDataLineInitResponse>().execute(buildPostRequest(url, params),
                new PCDataLineInitParser());

    }

    /**
     * connector?method=disconnect
     *
     * @param connectId connect_id
     */
    public PCDataLineDisconnectResponse disconnectConnector(final String connectId, final int disconnectType)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getDftUrl()  + "connector?method=disconnect";
        HttpParams params = new HttpParams();
        // The local device id comes from GlobalConfig, while the connection itself is named by
        // connectId.
        params.add("device_id", GlobalConfig.getInstance().getString("dss_device_id"));
        params.add("connect_id", connectId);
        params.add("type", String.valueOf(disconnectType));
        return new NetworkClient<PCDataLineDisconnectResponse>().execute(buildPostRequest(url, params),
                new PCDataLineDisconnectParser());
    }

    /**
     * device?method=version
     */
    public boolean checkVersion(String dssid, String dssToken) throws KeyManagementException,
            UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "device?method=version";
        HttpParams params = new HttpParams();
        // Uses the id and token passed in, not the values stored in GlobalConfig.
        params.add("device_token", dssToken);
        params.add("device_id", dssid);
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());

    }

    /**
     * meta?method=report
     */
    public Boolean reportMeta(DeviceInfoBean deviceInfo) throws KeyManagementException,
            UnrecoverableKeyException, UnsupportedOperationException, NoSuchAlgorithmException, KeyStoreException,
            IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "meta?method=report";
        HttpParams params = new HttpParams();
        String deviceId = GlobalConfig.getInstance().getString("dss_device_id");
        String deviceToken = GlobalConfig.getInstance().getString("dss_device_token");
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        // connect_info carries the Gson JSON of deviceInfo, while metainfo is always the empty
        // JSON object.
        params.add("connect_info", new Gson().toJson(deviceInfo));
        params.add("metainfo", "{}");
        if (mBduss != null && !"".equals(mBduss)) {
            params.add("bdstoken", MD5Util2.md5HexOfUtf8(mBduss, false));
        }
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BaseDeviceParser());
    }

    /**
     * device?method=ckreg，GET 请求，不带 bdstoken
     */
    public Boolean checkRegistered() throws KeyManagementException, UnrecoverableKeyException,
            UnsupportedOperationException, NoSuchAlgorithmException,
            KeyStoreException, IOException, JSONException, RemoteException {

        // The device address and fixed device type are formatted directly into the query string,
        // and the GET is built with null params, so only the URL carries data.
        final String deviceAddr = AppInfo2.extraInfo;
        final String deviceType = DEVICE_TYPE;
        String url = ServerUrl.getPcsServerUrl() + "device?" +
                String.format("method=%s&device_addr=%s&device_type=%s", "ckreg", deviceAddr, deviceType);

        return new NetworkClient<Boolean>().execute(buildGetRequest(url, null), new BaseDeviceParser());

    }

    /**
     * collaborativepush?method=report
     */
    public Boolean reportCollaborative(final String pusId, final String behavior)
            throws KeyManagementException, UnrecoverableKeyException, UnsupportedOperationException,
            NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
        final String url = ServerUrl.getPcsServerUrl() + "collaborativepush?method=report";
        HttpParams params = new HttpParams();
        params.add("push_id", pusId);
        params.add("behavior", behavior);
        // st is the current time in whole seconds; e.g. a getTime of 5000 ms gives st 5.
        long st = TimeUtils.getTime() / 1000;
        // sign is the MD5 hex of deviceId_st_netdisk_dss, so sign and st are built from the same
        // st value and sent together.
        String sign = RequestCommonParams.getDeviceId() + "_" + st + "_netdisk_dss";
        params.add("st", String.valueOf(st));
        params.add("sign", MD5Util2.md5HexOfUtf8(sign, false));
        // switch is 1 unless key_techain_push_notification_enabled is stored as false; with no
        // stored value it defaults to enabled.
        params.add("switch",
                GlobalConfig.getInstance().getBoolean("key_techain_push_notification_enabled", true) ? "1"
                        : "0");
        String deviceId = GlobalConfig.getInstance().getString("dss_device_id");
        String deviceToken = GlobalConfig.getInstance().getString("dss_device_token");
        params.add("device_id", deviceId);
        params.add("device_token", deviceToken);
        // Parsed by BindPushToDeviceParser, unlike the other Boolean endpoints, which use
        // BaseDeviceParser.
        return new NetworkClient<Boolean>().execute(buildPostRequest(url, params), new BindPushToDeviceParser());
    }

}
