package com.baidu.netdisk.device.devicepush.provider;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class DeviceContract implements BaseContract {
    public final static String TAG = "DeviceContract";
    public static final String PATH_DEVICE = "path_device";

    /**
     * Every table URI below appends one more path segment to this base.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + BaseContract.AUTHORITY).buildUpon().appendPath(PATH_DEVICE).build();

    /**
     * Query parameter key read by isNotify(); the getNotNotifyUri helpers set it to the string
     * false.
     */
    public static final String IS_NOTIFY = "is_notify";
    public static final String NOT_NOTIFY = "not_notify";

    /**
     * Column names of the transfer-history table; BaseColumns adds _id, which DEFAULT_SORT_ORDER
     * and getUriById use.
     */
    interface TransmissionColumns extends BaseColumns {
        /**
         * Named DEVICE_NAME, but the column string is device_desc, the same string as
         * BoundDeviceColumns.DEVICE_DESC.
         */
        String DEVICE_NAME = "device_desc";

        String FILENAME = "filename";

        /**
         * 文件的总大小
         */
        String SIZE = "size";

        String TASK_ID = "task_id";

        String MODIFY_TIME = "modify_time";

        int DEFAULT_VALUE = 0;

        String SRC_DEVICE_ID = "src_device_id";

        String DEST_DEVICE_ID = "dest_device_id";

        String FILE_PATH = "file_path";

        String FINISH_SIZE = "finish_size";

        String FILE_CATEGORY = "file_categroy";

        String TRANSFER_STATE = "transfer_state";

        String STATE_EXTRA = "state_extra";

        String CREATE_TIME = "create_time";

        String IS_ONLINE = "is_online";

        String TRANSFER_PROGRESS = "transfer_progress";
    }

    /**
     * Column names of the bound-device table. Its time columns are ctime and mtime, unlike
     * create_time and modify_time in the transfer table, so the two interfaces' CREATE_TIME and
     * MODIFY_TIME constants are not interchangeable.
     */
    interface BoundDeviceColumns extends BaseColumns {
        /**
         * 设备id
         */
        String DEVICE_ID = "device_id";
        /**
         * 设备类型
         */
        String DEVICE_TYPE = "device_type";

        /**
         * 创建时间
         */
        String CREATE_TIME = "ctime";
        /**
         * 状态
         */
        String STATUS = "status";

        /**
         * 修改时间
         */
        String MODIFY_TIME = "mtime";

        /**
         * 是否已鉴权
         */
        String IS_AUTH = "is_auth";

        /**
         * 设备名
         */
        String DEVICE_DESC = "device_desc";

        /**
         * 设备分类
         */
        String DEVICE_CATEGORY = "device_category";

        /**
         * is has access_token or not
         */
        String HAS_ACCESS_TOKEN = "has_access_token";

        /**
         * device is online or not
         */
        String IS_ONLINE = "is_online";

        /**
         * device capacity
         */
        String DEVICE_CAPACITY = "device_capacity";

        /**
         * last active time
         */
        String LAST_ACTIVE_TIME = "last_active_time";

        String PHYSICAL_ONLINE = "physical_online";

        String LOGIC_ONLINE = "logic_online";

        String OUTER_IP = "outer_ip";

        String INNER_IP = "inner_ip";

        /**
         * nat_type
         */
        String NAT_TYPE = "nat_type";

        String BATTERY = "battery";

        String NETWORK_TYPE = "network_type";

        String SSID = "ssid";

        String SIGNAL_STRENGTH = "signal_strength";

        String PUSH_CHANNEL_ID = "push_channel_id";

        String DEVICE_VERSION = "device_version";
    }

    /**
     * 传输历史
     */
    public static class TransmissionTable implements TransmissionColumns {
        public static final String PATH_TRANSMISSIONS = "transmissions";

        /**
         * Not final, so it can be reassigned at run time; getContentUri() returns whatever value
         * it holds at that moment.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_TRANSMISSIONS).build();

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.device.transmission";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.device.transmission";
        /**
         * 传输历史任务排序方式
         */
        public static final String SORT_CREATE_ASC = "create_time ASC,task_id ASC";
        /**
         * Both orders break ties on equal create_time by task_id ascending, so only the time
         * direction differs. For times 5, 5 and 9, DESC yields 9 first, then the two 5s in task_id
         * order.
         */
        public static final String SORT_CREATE_DESC = "create_time DESC,task_id ASC";

        /**
         * Newest inserted row first, by descending _id.
         */
        public static final String DEFAULT_SORT_ORDER = _ID + " DESC";
        public static final int STATE_NONE = 0;
        /**
         * 等待
         */
        public static final int STATE_WAITING = 1;
        /**
         * 运行
         */
        public static final int STATE_RUNNING = 2;
        /**
         * 暂停
         */
        public static final int STATE_PAUSED = 3;
        /**
         * 完成
         */
        public static final int STATE_FINISHED = 4;

        public static final int DIRECTION_ALL = 3;
        public static final int DIRECTION_DOWNLOAD = 2;
        public static final int DIRECTION_UPLOAD = 1;

        // 过滤条件
        public static final int FILTER_ONE = 1;
        public static final int FILTER_TWO = 2;
        public static final int FILTER_THREE = 3;
        public static final int FILTER_FOUR = 4;
        public static final int FILTER_FIVE = 5;

        public static Uri getContentUri() {
            return CONTENT_URI;
        }

        /**
         * Builds a path rather than appending the bare id: id 7 gives
         * .../path_device/transmissions/_id/7, with the literal _id segment between the table path
         * and the number.
         */
        public static Uri getUriById(long id) {
            return CONTENT_URI.buildUpon().appendPath(_ID).appendPath(String.valueOf(id)).build();
        }

        /**
         * Same table URI with is_notify=false appended, so isNotify() returns false for it.
         */
        public static Uri getNotNotifyUri() {
            return CONTENT_URI.buildUpon().appendQueryParameter(IS_NOTIFY, String.valueOf(false)).build();
        }
    }

    /**
     * Cursor indexes into PROJECTION below. Each constant must equal its column's position in the
     * array, so adding or reordering a column means renumbering both together.
     */
    public static class TransferTaskColumns {
        public final static int ID = 0;
        public final static int DEVICE_DESC = 1;
        public final static int SIZE = 2;
        public final static int FILENAME = 3;
        public final static int FINISH_SIZE = 4;
        public final static int MODIFY_TIME = 5;
        public final static int TRANSFER_STATE = 6;
        public final static int TASK_ID = 7;
        public final static int FILE_CATEGORY = 8;
        public final static int FILE_PATH = 9;
        public final static int STATE_EXTRA = 10;
        public final static int SRC_DEVICE_ID = 11;
        public final static int IS_ONLINE = 12;
        public final static int CREATE_TIME = 13;
        public final static int TRANSFER_PROGRESS = 14;
        public final static int DEST_DEVICE_ID = 15;
        /**
         * This order defines the indexes above; position 1 is DEVICE_NAME, which reads the
         * device_desc column.
         */
        public static String[] PROJECTION = {
                TransmissionTable._ID, // 0
                TransmissionTable.DEVICE_NAME, // 1
                TransmissionTable.SIZE, // 2
                TransmissionTable.FILENAME, // 3
                TransmissionTable.FINISH_SIZE, // 4
                TransmissionTable.MODIFY_TIME, // 5
                TransmissionTable.TRANSFER_STATE, // 6
                TransmissionTable.TASK_ID, // 7
                TransmissionTable.FILE_CATEGORY, // 8
                TransmissionTable.FILE_PATH, // 9
                TransmissionTable.STATE_EXTRA, // 10
                TransmissionTable.SRC_DEVICE_ID, // 11
                TransmissionTable.IS_ONLINE, // 12
                TransmissionTable.CREATE_TIME, // 13
                TransmissionTable.TRANSFER_PROGRESS, // 14
                TransmissionTable.DEST_DEVICE_ID // 15
        };
    }

    /**
     * 绑定设备列表查询
     */
    public interface BoundDeviceListQuery {
        /**
         * Indexes into the PROJECTION below. MTIME at 5 reads the mtime column through
         * BoundDeviceTable.MODIFY_TIME, and DEVICE_ID_COLUMN at 1 reads device_id.
         */
        public final static int ID = 0;
        public final static int DEVICE_ID_COLUMN = 1;
        public final static int DEVICE_TYPE = 2;
        public final static int STATUS = 3;
        public final static int CREATE_TIME = 4;
        public final static int MTIME = 5;
        public final static int IS_AUTH = 6;
        public final static int DEVICE_DESC = 7;
        public final static int DEVICE_CATEGORY = 8;
        public final static int HAS_ACCESS_TOKEN = 9;
        public final static int IS_ONLINE = 10;
        public final static int DEVICE_CAPACITY = 11;
        public final static int LAST_ACTIVE_TIME = 12;
        public final static int PHYSICAL_ONLINE = 13;
        public final static int LOGIC_ONLINE = 14;
        public final static int OUTER_IP = 15;
        public final static int INNER_IP = 16;
        public final static int NAT_TYPE = 17;
        public final static int BATTERY = 18;
        public final static int NETWORK_TYPE = 19;
        public final static int SSID = 20;
        public final static int SIGNAL_STRENGTH = 21;
        public final static int PUSH_CHANNEL_ID = 22;
        public final static int DEVICE_VERSION = 23;

        /**
         * Holds _id plus all 23 BoundDeviceColumns, 24 entries in index order. STATUS sits at 3,
         * before CREATE_TIME at 4, which differs from the declaration order in BoundDeviceColumns,
         * so the indexes follow this array and not the interface.
         */
        public static String[] PROJECTION = {
                BoundDeviceTable._ID, // 0
                BoundDeviceTable.DEVICE_ID, // 1
                BoundDeviceTable.DEVICE_TYPE, // 2
                BoundDeviceTable.STATUS, // 3
                BoundDeviceTable.CREATE_TIME, // 4
                BoundDeviceTable.MODIFY_TIME, // 5
                BoundDeviceTable.IS_AUTH, // 6
                BoundDeviceTable.DEVICE_DESC, // 7
                BoundDeviceTable.DEVICE_CATEGORY, // 8
                BoundDeviceTable.HAS_ACCESS_TOKEN, // 9
                BoundDeviceTable.IS_ONLINE, // 10
                BoundDeviceTable.DEVICE_CAPACITY, // 11
                BoundDeviceTable.LAST_ACTIVE_TIME, // 12
                BoundDeviceTable.PHYSICAL_ONLINE, // 13
                BoundDeviceTable.LOGIC_ONLINE, // 14
                BoundDeviceTable.OUTER_IP, // 15
                BoundDeviceTable.INNER_IP, // 16
                BoundDeviceTable.NAT_TYPE, // 17
                BoundDeviceTable.BATTERY, // 18
                BoundDeviceTable.NETWORK_TYPE, // 19
                BoundDeviceTable.SSID, // 20
                BoundDeviceTable.SIGNAL_STRENGTH, // 21
                BoundDeviceTable.PUSH_CHANNEL_ID, // 22
                BoundDeviceTable.DEVICE_VERSION, // 23
        };
    }

    /**
     * Single-column projection for reading device ids only, so DEVICE_ID_COLUMN is 0 here rather
     * than the 1 used by BoundDeviceListQuery.
     */
    public interface BoundDeviceIdQuery {
        public final static int DEVICE_ID_COLUMN = 0;
        public final static String[] PROJECTION = {
                BoundDeviceTable.DEVICE_ID, //0
        };
    }

    public static class BoundDeviceTable implements BoundDeviceColumns {
        public static final String BOUND_DEVICE_PATH = "bounddevice";

        /**
         * Resolves to .../path_device/bounddevice; like TransmissionTable.CONTENT_URI it is not
         * final.
         */
        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(BOUND_DEVICE_PATH).build();

        public static Uri getContentUri() {
            return CONTENT_URI;
        }

        public static Uri getNotNotifyUri() {
            return CONTENT_URI.buildUpon().appendQueryParameter(IS_NOTIFY, String.valueOf(false)).build();
        }
    }

    /**
     * A missing or empty is_notify means notify. Otherwise Boolean.parseBoolean is true only for
     * "true" in any letter case, so is_notify=false, no or 1 all return false.
     */
    public static boolean isNotify(Uri uri) {
        String param = uri.getQueryParameter(IS_NOTIFY);
        return TextUtils.isEmpty(param) || Boolean.parseBoolean(param);
    }
}
