/*
 * Writes one account's notice data to the content provider, using NoticeContract URIs built from
 * mBduss. saveNotices builds a single batch that deletes the stored notices, replaces quota and
 * resident tips for each notice that carries them, and inserts only the newest notice. It then
 * passes the batch to applyOperations, which runs it with applyBatch and turns any failure into a
 * JSONException; callers log that exception and return false. Marking read, resetting, and
 * deleting by type or id go straight through the content resolver without a batch. Coupons use the
 * same delete-then-insert batch, so one coupon row is left after a successful save.
 */
package com.baidu.netdisk.account.overduestorage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.io.model.Notice;
import com.baidu.netdisk.account.io.model.NoticeInfo;
import com.baidu.netdisk.account.io.model.ResidentNoticeInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NoticeProviderHelper {
    public static final String TAG = "NoticeProviderHelper";
    /**
     * Account key added to every URI, so each helper instance only reaches that bduss's data.
     */
    public String mBduss;

    public NoticeProviderHelper(String bduss) {
        mBduss = bduss;
    }

    /**
     * Returns false for a null or empty list without touching stored data. Otherwise it returns
     * true only when applyBatch gives back a non-empty result array.
     */
    public boolean saveNotices(Context context, List<Notice> notices) {
        if (CollectionUtils2.isEmpty(notices)) {
            return false;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // 添加原有数据的删除记录
        operations.add(buildDeleteNoticeOperation());
        // 对比出要保存的数据
        Notice newestNotice = null;
        for (Notice notice : notices) {
            // The strict less-than keeps the first of equal times: for times 5, 9, 9 the first 9
            // is kept.
            if (newestNotice == null || newestNotice.messageTime < notice.messageTime) {
                newestNotice = notice;
            }
            // Each notice that has tips adds its own delete before its inserts, so when two
            // notices carry quotaTips, the later delete clears the earlier inserts and the last
            // notice's tips remain.
            if (notice.quotaTips != null) {
                addQuotaTipOperations(operations, notice.quotaTips);
            }
            if (notice.residentTips != null) {
                addResidentTipOperations(operations, notice.residentTips);
            }
        }
        if (newestNotice != null) {
            operations.add(buildNoticeOperation(newestNotice));
        }
        try {
            return applyOperations(context, operations);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            return false;
        }
    }

    /**
     * Only rows still at message_is_read 0 are set to 1. A null context returns silently.
     */
    public void markAllNoticesRead(Context context) {
        if (context == null) {
            return;
        }
        ContentValues values = new ContentValues(1);
        values.put("message_is_read", 1);

        context.getContentResolver().update(
                NoticeContract.Notice.buildNoticeUri(mBduss), values,
                "message_is_read=?", new String[]{
                        String.valueOf(0)});
    }

    /**
     * Sends _id -1 to the CloseDatabase URI. What that does is up to the provider. There is no
     * null check here, so context must be non-null.
     */
    public void resetNoticeIds(Context context) {
        ContentValues values = new ContentValues();
        values.put("_id", -1);

        context.getContentResolver().update(
                NoticeContract.CloseDatabase.buildCloseDatabaseUri(mBduss),
                values, null, null);
    }

    /**
     * Clears notices, quota tips and resident tips in one batch and leaves coupons untouched.
     * Returns false for a null context.
     */
    public boolean clearAllNotices(Context context) {
        if (context == null) {
            return false;
        }
        // 添加原有数据的删除记录
        ArrayList<ContentProviderOperation> operations = new ArrayList<>(3);
        operations.add(buildDeleteNoticeOperation());
        operations.add(ContentProviderOperation.newDelete(
                NoticeContract.QuotaTips.buildQuotaTipsUri(mBduss)).build());
        operations.add(ContentProviderOperation.newDelete(
                NoticeContract.ResidentTips.buildResidentTipsUri(mBduss)).build());

        try {
            return applyOperations(context, operations);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
            return false;
        }
    }

    /**
     * Works only on the quota tips URI, removing rows whose tip_type matches: 0, 1 or 2 as
     * assigned in addQuotaTipOperations.
     */
    public void deleteTipsByType(Context context, int type) {
        if (context == null) {
            return;
        }
        final Uri uri = NoticeContract.QuotaTips.buildQuotaTipsUri(mBduss);
        context.getContentResolver().delete(uri, "tip_type=" + type, null);
    }

    private ContentProviderOperation buildDeleteNoticeOperation() {
        return ContentProviderOperation.newDelete(
                NoticeContract.Notice.buildNoticeUri(mBduss)).build();
    }

    /**
     * The delete is queued ahead of the inserts, so the table ends up holding only these tips.
     * tip_type is 0 for residentCurrent, 1 for residentPre and 2 for residentPast, and a null
     * field adds no row.
     */
    private void addQuotaTipOperations(ArrayList<ContentProviderOperation> operations,
                                       ResidentNoticeInfo quotaNoticeInfo) {
        final Uri uri = NoticeContract.QuotaTips.buildQuotaTipsUri(mBduss);
        // 删除原来的额度提示信息
        operations.add(ContentProviderOperation.newDelete(uri).build());

        if (quotaNoticeInfo.residentCurrent != null) {
            operations.add(buildTipOperation(uri, quotaNoticeInfo.residentCurrent, 0));
        }
        if (quotaNoticeInfo.residentPre != null) {
            operations.add(buildTipOperation(uri, quotaNoticeInfo.residentPre, 1));
        }
        if (quotaNoticeInfo.residentPast != null) {
            operations.add(buildTipOperation(uri, quotaNoticeInfo.residentPast, 2));
        }
    }

    private void addResidentTipOperations(ArrayList<ContentProviderOperation> operations,
                                          ResidentNoticeInfo residentNoticeInfo) {
        final Uri uri = NoticeContract.ResidentTips.buildResidentTipsUri(mBduss);
        // 删除原来的长期固定提示信息
        operations.add(ContentProviderOperation.newDelete(uri).build());

        if (residentNoticeInfo.residentCurrent != null) {
            operations.add(buildTipOperation(uri, residentNoticeInfo.residentCurrent, 0));
        }
        if (residentNoticeInfo.residentPre != null) {
            operations.add(buildTipOperation(uri, residentNoticeInfo.residentPre, 1));
        }
        if (residentNoticeInfo.residentPast != null) {
            operations.add(buildTipOperation(uri, residentNoticeInfo.residentPast, 2));
        }
    }

    /**
     * message_is_read is not set, so the new row takes the column default of 0, which means
     * unread.
     */
    private ContentProviderOperation buildNoticeOperation(Notice notice) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(NoticeContract.Notice.buildNoticeUri(mBduss));
        builder.withValue("notice_title", notice.mTitle)
                .withValue("notice_content", notice.mNotice)
                .withValue("notice_pic_url", notice.picUrl)
                .withValue("notice_state", notice.noticeState)
                .withValue("redirect_title", notice.redirectTitle)
                .withValue("redirect_url", notice.mRedirectUrl)
                .withValue("message_time", notice.messageTime)
                .withValue("message_end_time",
                        notice.messageEndTime).withValue("message_type",
                notice.mMsgType);
        return builder.build();
    }

    /**
     * Shared by quota and resident tips. The uri picks the table and type becomes tip_type, which
     * is unique per table.
     */
    private ContentProviderOperation buildTipOperation(Uri uri,
                                                       NoticeInfo residentTips, int type) {
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(uri);
        builder.withValue("tip_notice", residentTips.mNotice)
                .withValue("tip_type", type)
                .withValue("start_time", residentTips.mStartTime)
                .withValue("end_time", residentTips.endTime)
                .withValue("redirect_url", residentTips.mRedirectUrl);
        return builder.build();
    }

    /**
     * An empty list returns false without calling the provider. The list is cleared only after
     * applyBatch succeeds, so on failure the caller's list still holds the operations.
     */
    private boolean applyOperations(Context context,
                                    ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (operations.isEmpty()) {
            return false;
        }
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(
                    NoticeContract.AUTHORITY, operations);
            operations.clear();
        } catch (RemoteException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (Exception e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
        // results stays null if applyBatch threw, but that path has already rethrown, so the check
        // here mainly guards an empty array.
        return results != null && results.length != 0;
    }

    /**
     * 存储领取优惠券信息到ContentProvider 注意，这个只会存储一条，并且覆盖
     *
     * @param context   上下文
     * @param title     标题
     * @param content   内容
     * @param url       跳转链接
     * @param imageUrl  图片链接
     */
    public void saveCoupon(Context context, String title, String content, String url, String imageUrl) {
        if (context == null) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // 删除原来的，因为只会有一条数据
        operations.add(buildDeleteCouponOperation());
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(NoticeContract.Coupon.buildCouponUri(mBduss));
        builder.withValue("notice_title", title)
                .withValue("notice_content", content)
                .withValue("notice_redirect_url", url)
                .withValue("notice_pic_url", TextUtils.isEmpty(imageUrl) ? "" : imageUrl)
                .withValue("message_is_read", 0);
        operations.add(builder.build());
        try {
            // The result is ignored and failure is only logged, so callers cannot tell whether the
            // save worked.
            applyOperations(context, operations);
        } catch (JSONException exception) {
            KernelLog.e(TAG, "", exception);
        }
    }

    /**
     * 删除优惠券
     *
     * @param id 记录的id
     */
    public void deleteCoupon(Context context, int id) {
        if (context == null) {
            return;
        }
        context.getContentResolver()
                .delete(NoticeContract.Coupon.buildCouponUri(mBduss),
                        "_id" + "=?", new String[]{String.valueOf(id)});
    }

    /**
     * 构建删除优惠券记录
     *
     * @return 删除优惠券操作
     */
    private ContentProviderOperation buildDeleteCouponOperation() {
        return ContentProviderOperation.newDelete(
                NoticeContract.Coupon.buildCouponUri(mBduss)).build();
    }
}
