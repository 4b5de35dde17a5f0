/*
 * Reads and writes the device-push tables through the ContentResolver, so every change passes
 * through the provider under DeviceContract.CONTENT_AUTHORITY. Batch writes are built as
 * ContentProviderOperation lists and committed in one applyBatch call, either through
 * applyOperations or directly. Bulk inserts target the not-notify URIs and send one change
 * notification afterwards instead of one per row. The bound-device id lookups match only rows
 * whose status is '1'. Selections built from raw strings double every single quote before
 * embedding the value in SQL text.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.baidu.netdisk.device.devicepush.network.model.BoundDeviceInfoBean;
import com.baidu.netdisk.device.devicepush.network.model.TransferTaskBean;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceProviderHelper {

    public static final String TAG = "DeviceProviderHelper";

    public DeviceProviderHelper() {
    }

    /**
     * 删除传输任务记录
     *
     * @param notify isNotify
     */
    public static void clearData(Context context, boolean notify) {
        // notify=false deletes through the not-notify URI, so observers of the transfer list are
        // not told about the wipe.
        Uri trasferListUri = notify ? DeviceContract.TransmissionTable.getContentUri()
                : DeviceContract.TransmissionTable.getNotNotifyUri();
        // Null selection and arguments delete every transfer-task row.
        context.getContentResolver().delete(trasferListUri, null, null);
    }

    /**
     * 批量插入传输任务记录
     */
    public static void insertTransferTasks(Context context, List<TransferTaskBean> list) {
        // All rows go into one batch, so one applyBatch call commits the whole list.
        final int all = list.size();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>(all);
        DebugLog.d(TAG, "build insert operation");
        for (int i = 0; i < all; i++) {
            TransferTaskBean value = list.get(i);
            // Each row targets the not-notify URI; a single notification on the content URI
            // follows once the batch has been applied.
            ops.add(ContentProviderOperation.newInsert(DeviceContract.TransmissionTable.getNotNotifyUri())
                    .withValue("task_id", value.taskId)
                    .withValue("transfer_state", value.status)
                    .withValue("file_path", value.serverPath)
                    .withValue("finish_size", value.finishSize)
                    .withValue("filename", value.fileName)
                    .withValue("file_categroy", value.fileCategory)
                    .withValue("state_extra", value.statusExtra)
                    .withValue("finish_size", value.finishSize)
                    .withValue("size", value.fileSize)
                    .withValue("src_device_id", value.srcDeviceId)
                    .withValue("dest_device_id", value.destDeviceId)
                    .withValue("create_time", value.createTime)
                    .withValue("modify_time", value.mTime)
                    .withValue("transfer_progress", value.process)
                    .build());
        }
        // The boolean result is ignored, so the notification below is sent even if the batch
        // failed.
        applyOperations(context, ops);

        //通知数据库数据已更新
        context.getContentResolver().notifyChange(DeviceContract.TransmissionTable.getContentUri(), null, false);
    }

    /**
     * 批量删除传输任务记录
     *
     * @param selection 待删除的任务id
     */
    public static void deleteTransferTasks(Context context, ArrayList<String> selection) {
        if (selection != null && !selection.isEmpty()) {
            // For ids a and b'c this produces the clause task_id IN ('a','b''c').
            String where = "task_id" + " IN " + toSqlInList(selection);
            context.getContentResolver().delete(DeviceContract.TransmissionTable.getContentUri(), where, null);
        }
    }

    /**
     * 将ops批量提交到数据库
     */
    public static boolean applyOperations(final Context cr, final ArrayList<ContentProviderOperation> ops) {
        // An empty list is reported as failure without calling the resolver.
        if (ops.isEmpty()) {
            return false;
        }

        ContentProviderResult[] cpResults = null;
        try {
            cpResults = cr.getContentResolver().applyBatch(DeviceContract.CONTENT_AUTHORITY, ops);
            // The list is cleared only on success, so after a failure the caller still holds the
            // operations.
            ops.clear();
        } catch (RemoteException e) {
            DebugLog.e(TAG, "flush", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "flush", e);
        }
        // True only when applyBatch returned a non-empty result array; either caught exception
        // leaves cpResults null and gives false.
        return (cpResults != null && cpResults.length != 0);
    }

    /**
     * Quotes each element and doubles its single quotes, giving ('a','b''c') for a and b'c. An
     * empty list gives ().
     */
    public static String toSqlInList(List<String> elements) {
        StringBuilder list = new StringBuilder();
        list.append("(");
        for (String element : elements) {
            list.append("'");
            list.append(element == null ? null : element.replace("'", "''"));
            list.append("'");
            list.append(",");
        }
        // 去掉末尾多余的逗号
        if (list.lastIndexOf(",") != -1) {
            list.deleteCharAt(list.length() - 1);
        }
        list.append(")");
        return list.toString();
    }

    /**
     * 构建添加设备的批量插入操作
     * @param device 待添加的设备
     */
    public ContentProviderOperation.Builder buildBoundDeviceOperation(final Uri targetUri, final BoundDeviceInfoBean device) {
        return ContentProviderOperation.newInsert(targetUri)
                .withValue("device_id", device.getDeviceId())
                .withValue("device_version", device.getmDeviceVersion())
                .withValue("device_type", device.getDeviceType())
                .withValue("status", device.getStatus())
                .withValue("ctime", device.getCTime())
                .withValue("mtime", device.getMTime())
                .withValue("is_auth", device.getIsAuth())
                .withValue("device_desc", device.getDeviceDesc())
                .withValue("device_category", device.getDeviceCategory())
                .withValue("has_access_token", device.getHasAccessToken())
                .withValue("is_online", device.getIsOnline())
                .withValue("device_capacity", device.getCapacity());
    }

    /**
     * 执行SQL数据库批量插入设备操作
     * @param context 用于操作SQL数据库
     * @param deviceList 需要操作的设备列表
     * @param operation 批量插入列表
     * @return 操作是否成功
     */
    private boolean insertBoundDevices(final Context context, final List<BoundDeviceInfoBean> deviceList, final ArrayList<ContentProviderOperation> operation) {
        // Iterating the list throws on a null deviceList; that happens before the try block, so
        // the exception reaches the caller.
        DebugLog.d(TAG, "insertSharelist share size=" + deviceList.size());
        for (BoundDeviceInfoBean device : deviceList) {
            // Null entries are skipped, so a list of only nulls adds no inserts.
            if (device == null) {
                continue;
            }
            Uri targetUri = DeviceContract.BoundDeviceTable.getNotNotifyUri();
            operation.add(buildBoundDeviceOperation(targetUri, device).build());
        }
        try {
            // The operation list may already contain a delete from replaceBoundDevices, so the
            // delete and the inserts commit in the same batch.
            return applyOperations(context, operation);
        } catch (Exception ex) {
            DebugLog.e(TAG, "插入已绑定设备数据库数据发生异常", ex);
        }
        return false;
    }

    /**
     * 增加绑定设备
     * @param context 用于操作SQL数据库
     * @param deviceList 需要操作的设备列表
     * @return 操作是否成功
     */
    public boolean addBoundDevices(final Context context, final List<BoundDeviceInfoBean> deviceList) {
        // An empty device list yields an empty batch, which applyOperations reports as false.
        ArrayList<ContentProviderOperation> operation = new ArrayList<ContentProviderOperation>();
        return insertBoundDevices(context, deviceList, operation);
    }

    /**
     * 替换已绑定设备列表
     * @param context 用于操作SQL数据库
     * @param deviceList 需要操作的设备列表
     * @return 操作是否成功
     */
    public boolean replaceBoundDevices(final Context context, final List<BoundDeviceInfoBean> deviceList) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<ContentProviderOperation>();
        Uri targetUri = DeviceContract.BoundDeviceTable.getNotNotifyUri();
        // A delete with no selection clears the whole table inside the same batch as the inserts.
        // The batch is never empty, so an empty device list still empties the table.
        operation.add(ContentProviderOperation.newDelete(targetUri).build());
        boolean returnValue = insertBoundDevices(context, deviceList, operation);
        // Inserts went through the not-notify URI, so one notification is sent here after the
        // batch, whatever its result.
        context.getContentResolver().notifyChange(DeviceContract.BoundDeviceTable.getNotNotifyUri(), null, false);
        return returnValue;
    }

    /**
     * 获取所有已绑定设备的id
     *
     * @return ids
     */
    public static List<String> getBoundDeviceIds(Context context) {
        // Only active devices, those with status '1', are returned.
        String selection = "status='1'";
        List<String> deviceIds = null;
        Cursor cursor = context.getContentResolver().query(DeviceContract.BoundDeviceTable.getContentUri(),
                DeviceContract.BoundDeviceIdQuery.PROJECTION, selection, null, null);
        try {
            // Returns null rather than an empty list when the cursor is null, has no rows or the
            // read throws.
            if ((cursor != null) && (cursor.moveToFirst())) {
                deviceIds = new ArrayList<>(cursor.getCount());
                // moveToFirst has already placed the cursor on the first row, so that row is read
                // here before the loop advances.
                deviceIds.add(cursor.getString(0));
                while (cursor.moveToNext()) {
                    deviceIds.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "getAllBackedUp fail, message:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deviceIds;
    }

    /**
     * 判断deviceid设备是否已绑定
     */
    public static boolean isBoundDevice(Context context, String deviceid) {
        boolean isBackedUp = false;
        // For the id ab'c the selection becomes device_id='ab''c' and status='1'.
        String selection = buildDeviceSelection(deviceid);
        Cursor cursor = context.getContentResolver().query(DeviceContract.BoundDeviceTable.getContentUri(),
                DeviceContract.BoundDeviceIdQuery.PROJECTION, selection, null, null);
        try {
            if (cursor != null) {
                // Any matching row counts as bound; the row data itself is never read.
                if (cursor.getCount() > 0) {
                    isBackedUp = true;
                }
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "getAllBackedUp fail, message:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isBackedUp;
    }

    public static String buildDeviceSelection(String deviceId) {
        return "device_id='" + (deviceId == null ? null : deviceId.replace("'", "''")) + "' and status='1'";
    }

    /**
     * 返回符合筛选条件的绑定设备数量
     */
    public int countBoundDevices(Context context, String where, String[] whereArgs) {
        // Exceptions from the query propagate to the caller, but the finally block still closes
        // the cursor. A null cursor gives 0.
        int deviceCount = 0;
        Cursor cursor = context.getContentResolver().query(DeviceContract.BoundDeviceTable.getContentUri(),
                DeviceContract.BoundDeviceListQuery.PROJECTION, where, whereArgs, null);
        try {
            if (cursor != null) {
                deviceCount = cursor.getCount();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deviceCount;
    }

    /**
     * 更新传输任务的扩展状态
     */
    public static int updateTransferState(Context context, String taskId, int serviceStatus) {
        // Only state_extra changes; every other column keeps its value.
        final ContentValues values = new ContentValues();
        values.put("state_extra", serviceStatus);
        // Binding taskId as a ? argument avoids the manual quoting used in the string-built
        // selections.
        return context.getContentResolver().update(DeviceContract.TransmissionTable.getContentUri(), values,
                "task_id=?", new String[] { taskId });
    }

    /**
     * Builds one update operation per task id and commits them together with a single applyBatch
     * call.
     */
    public static int updateTransferStates(Context context, List<String> taskIds, int serviceStatus) {
        final ArrayList<ContentProviderOperation> updateOps = new ArrayList<ContentProviderOperation>();
        for (String taskId : taskIds) {
            updateOps.add(ContentProviderOperation.newUpdate(DeviceContract.TransmissionTable.getContentUri()).
                    withValue("state_extra", serviceStatus).
                    withSelection("task_id=?", new String[] { taskId }).build());
        }

        ContentProviderResult[] cpResults = null;
        try {
            cpResults = context.getContentResolver().applyBatch(DeviceContract.CONTENT_AUTHORITY, updateOps);
        } catch (RemoteException e) {
            DebugLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            DebugLog.e(TAG, "", e);
        }
        // Gives -1 when the batch threw. Otherwise it gives the length of the result array, which
        // follows the number of operations and not the number of rows changed.
        return cpResults == null ? -1 : cpResults.length;
    }
}
