/*
 * Drives the overdue notice and tip displays from three cursor loaders, each querying a content
 * URI built from the current account's bduss. onViewResume and onViewPause start and destroy the
 * notice loader, and onLoadOverdueTips starts both tip loaders; results arrive in onLoadFinished,
 * which dispatches by loader id. A current unread notice that is not yet expired, gated to once
 * per calendar day by a stored show time, triggers an asynchronous account reminder request. The
 * reply comes back on the main thread through the weak-reference receiver, which builds guide data
 * and shows it through an activity-scoped BusinessGuideViewModel. The tip loaders instead pick the
 * first row whose time window contains now and hand the text to vipTipView.
 */
package com.baidu.netdisk.ui.presenter;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.io.model.GetAccountReminderBean;
import com.baidu.netdisk.account.overduestorage.NoticeContract;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.businessplatform.guide.GuideData;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.view.IShowVipOverdueTipView;
import com.baidu.netdisk.utils.TimeUtils;
import com.google.gson.JsonObject;

import java.util.Calendar;

public class ShowOverduePresenter implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = "ShowOverduePresenter";

    // loader id
    public static final int LOADER_NOTICE = 0;

    public static final int LOADER_TIPS = 1;

    public static final int LOADER_VIP_TIPS = 2;

    /**
     * Used for getActivity when requesting the reminder and showing the guide; the receiver skips
     * the reply when this is null.
     */
    public IBaseView view;

    /**
     * Set by loadTipsInfo to the matching row's title, or to null when no tip row is current or
     * the scan fails.
     */
    public String tipTitle;

    public String tipContent;

    /**
     * Set to -1 together with a null tipTitle when no tip row is current.
     */
    public int tipId;

    /**
     * Created once in each constructor and reused for every reminder request this presenter makes.
     */
    public WeakRefResultReceiver<ShowOverduePresenter> resultReceiver;

    /**
     * Set only by the IShowVipOverdueTipView constructor; with the other constructor it stays
     * null, so tip results are parsed but not displayed.
     */
    public IShowVipOverdueTipView vipTipView;

    /**
     * Being static, the nested class keeps no implicit reference to the outer presenter and gets
     * it as the ref argument of each callback instead.
     */
    private static class ShowOverdueWeakRefResultReceiver extends WeakRefResultReceiver<ShowOverduePresenter> {

        /**
         * Receives the account reminder result on the main thread, holding the presenter weakly.
         *
         * @param ref to the owner
         */
        public ShowOverdueWeakRefResultReceiver(ShowOverduePresenter ref) {
            super(ref, new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onHandlerSuccessResult(@NonNull ShowOverduePresenter ref, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(ref, resultData);
            if (resultData != null && ref.view != null) {
                // The bean may be absent from the bundle; showBusinessGuide2 then does nothing
                // because it checks for null.
                GetAccountReminderBean bean = resultData.getParcelable("com.baidu.netdisk.RESULT");
                ref.showBusinessGuide2(bean);
            }
        }
    }

    public ShowOverduePresenter(IBaseView view) {
        this.view = view;
        resultReceiver = new ShowOverdueWeakRefResultReceiver(this);
    }

    public ShowOverduePresenter(IShowVipOverdueTipView view) {
        this.view = view;
        vipTipView = view;
        resultReceiver = new ShowOverdueWeakRefResultReceiver(this);
    }

    /**
     * restartLoader forces a fresh query when a loader with that id already exists, whereas
     * initLoader would reuse its last data; the same pattern repeats for each loader id.
     */
    public void onLoadOverdueTips(LoaderManager loaderManager) {
        if (loaderManager.getLoader(LOADER_TIPS) == null) {
            loaderManager.initLoader(LOADER_TIPS, null, this);
        } else {
            loaderManager.restartLoader(LOADER_TIPS, null, this);
        }
        // load vip tip
        if (loaderManager.getLoader(LOADER_VIP_TIPS) == null) {
            loaderManager.initLoader(LOADER_VIP_TIPS, null, this);
        } else {
            loaderManager.restartLoader(LOADER_VIP_TIPS, null, this);
        }

    }

    /**
     * Re-queries the notice on every resume so a notice that arrived while the view was hidden is
     * picked up.
     */
    public void onViewResume(LoaderManager loaderManager) {
        if (loaderManager.getLoader(LOADER_NOTICE) == null) {
            loaderManager.initLoader(LOADER_NOTICE, null, this);
        } else {
            loaderManager.restartLoader(LOADER_NOTICE, null, this);
        }
    }

    /**
     * Destroying the loader stops notice callbacks, and with them reminder requests, while the
     * view is paused.
     */
    public void onViewPause(LoaderManager loaderManager) {
        loaderManager.destroyLoader(LOADER_NOTICE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri;
        String[] projection;
        String sortOrder;
        String selection = null;
        // The bduss is built into each URI so every query is scoped to the signed-in account.
        String bduss = AccountUtils.getInstance().getBduss();
        switch (id) {
            case LOADER_NOTICE:
                uri = NoticeContract.Notice.buildNoticeUri(bduss);
                projection = NoticeContract.NoticeQuery.NOTICE_PROJECTION;
                // The trailing limit rides on the ORDER BY clause, so only the newest unread
                // notice is returned.
                sortOrder = "message_time desc limit 1";
                selection = "message_is_read=0";
                break;
            case LOADER_TIPS:
                uri = NoticeContract.QuotaTips.buildQuotaTipsUri(bduss);
                projection = NoticeContract.TipsQuery.TIPS_PROJECTION;
                // Newest start time first, so the scan in loadTipsInfo picks the most recently
                // started tip whose window contains now.
                sortOrder = "start_time desc";
                break;
            case LOADER_VIP_TIPS:
                uri = NoticeContract.ResidentTips.buildResidentTipsUri(bduss);
                projection = NoticeContract.TipsQuery.TIPS_PROJECTION;
                sortOrder = "start_time desc";
                break;
            default:
                // Unknown ids yield no loader.
                return null;
        }
        CursorLoader loader = new SafeCursorLoader(BaseApplication.getInstance(),
                uri, projection, selection, null,
                sortOrder);
        // Content changes within 400 ms of the last delivery are batched into one reload rather
        // than each triggering a query.
        loader.setUpdateThrottle(400);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null cursor leaves the shown tips and tipTitle as they were.
        if (data == null) {
            return;
        }

        int loaderId = loader.getId();
        switch (loaderId) {
            case LOADER_NOTICE:
                try {
                    if (data.moveToFirst()) {
                        // Column indexes follow the order of NOTICE_PROJECTION; a bad index throws
                        // and is caught below, so nothing is shown.
                        String title = data.getString(3);
                        String content = data.getString(2);
                        String linkUrl = data.getString(4);
                        String btnTitle = data.getString(6);
                        String imgUrl = data.getString(5);
                        int priority = data.getInt(10);
                        long expireTime = data.getLong(9);
                        // TimeUtils.getTime is in milliseconds, as isSameDay treats it, so
                        // dividing by 1000 compares in seconds; for example 1,700,000,000,000 ms
                        // becomes 1,700,000,000 s.
                        long time = TimeUtils.getTime() / 1000;
                        if (expireTime > time) {
                            showOverdueNotice(content, title, linkUrl, imgUrl, btnTitle, expireTime, priority);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.error(TAG, e.getMessage());
                }
                break;
            case LOADER_TIPS:
                // 更新控件
                loadTipsInfo(data);
                // When no tip row is current, tipTitle is null and that null is passed on to the
                // view.
                if (vipTipView != null) {
                    vipTipView.showOverdueTip(tipTitle, tipContent);
                }
                break;
            case LOADER_VIP_TIPS:
                Pair<String, String> vipTips = parseVipTip(data);
                if (vipTipView != null) {
                    // A null pair means no resident tip is current, and the view receives two
                    // nulls.
                    if (vipTips == null) {
                        vipTipView.showVipOverdueText(null, null);
                    } else {
                        vipTipView.showVipOverdueText(vipTips.first, vipTips.second);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scans rows in sort order and keeps the first whose [begin, end) window contains now; for
     * example, with now = 1000, a row 900 to 1000 is skipped because the end is exclusive, while a
     * row 1000 to 1100 is taken. If nothing matches or the cursor throws, control falls through to
     * the reset below.
     */
    private void loadTipsInfo(Cursor data) {
        long time = TimeUtils.getTime() / 1000;
        try {
            if (data.moveToFirst()) {
                do {
                    long brieBeginTime = data.getLong(3);
                    long brieEndTime = data.getLong(4);
                    if (time >= brieBeginTime && time < brieEndTime) {
                        tipTitle = data.getString(2);
                        tipId = data.getInt(1);
                        return;
                    }
                } while (data.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }
        tipTitle = null;
        tipId = -1;
    }

    /**
     * Applies the same half-open window test as loadTipsInfo, returning column 2 as first and
     * column 5 as second from the first matching row, or null when none matches or reading fails.
     */
    private Pair<String, String> parseVipTip(Cursor data) {
        long time = TimeUtils.getTime() / 1000;
        try {
            if (data.moveToFirst()) {
                do {
                    long bieBeginTime = data.getLong(3);
                    long brieEndTime = data.getLong(4);
                    if (time >= bieBeginTime && time < brieEndTime) {
                        String buttonTitle = data.getString(2);
                        String title = data.getString(5);
                        return new Pair<>(buttonTitle, title);
                    }
                } while (data.moveToNext());
            }
        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Only the once-per-day gate is applied here; the reminder request is asynchronous and its
     * reply reaches showBusinessGuide2 through resultReceiver.
     */
    private void showOverdueNotice(String content, String title, String url, String extendString, String buttonString,
                                   long endTime, int priority) {
        if (!shouldShowOverdue()) {
            return;
        }
        AccountServiceLauncher.requestAccountReminder(view.getActivity(), resultReceiver);
    }

    /**
     * Requires a FragmentActivity because ViewModelProvider needs a ViewModelStoreOwner; any other
     * activity, or a null bean, shows nothing.
     */
    private void showBusinessGuide2(GetAccountReminderBean bean) {
        if (view.getActivity() instanceof FragmentActivity && bean != null) {
            final JsonObject data = new JsonObject();
            data.addProperty("user_status", bean.getUserStatus());
            data.addProperty("type", bean.getOverdueType());
            data.addProperty("pre_state", bean.getPreState());
            // For overdue type 3 the guide's value is the expire time; for every other type, for
            // example type 1, it is the current time.
            if (bean.getOverdueType() == 3) {
                data.addProperty("value", bean.getExpireTime());
            } else {
                data.addProperty("value", bean.getCurrentTime());
            }
            GuideData guideData = new GuideData(9, 0, data);
            guideData.setExtraData(bean);
            FragmentActivity activity = (FragmentActivity) view.getActivity();
            // Scoped to the activity, so repeated calls from the same activity reach the same
            // BusinessGuideViewModel instance.
            ViewModelProvider provider = new ViewModelProvider(activity);
            BusinessGuideViewModel model = provider.get(BusinessGuideViewModel.class);
            model.showBusinessGuide(activity, guideData, new VipGuideAction(1));
        }
    }

    /**
     * True only when the stored last show time falls on a different calendar day and is earlier
     * than now. The default 0 makes the first check pass. Last shown yesterday at 23:00 with now
     * at 08:00 gives true; shown earlier today gives false; a stored time later than now gives
     * false.
     */
    private boolean shouldShowOverdue() {
        long lastShowTime = PersonalConfig.getInstance().getLong("vip_overdue_show_time", 0);
        long now = TimeUtils.getTime();
        if (!isSameDay(now, lastShowTime) && now > lastShowTime) {
            return true;
        }
        return false;
    }

    /**
     * Calendar.getInstance uses the default time zone, so day boundaries are local; year, month
     * and day of month must all match.
     */
    private boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2
                .get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The presenter keeps no reference to any cursor, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
