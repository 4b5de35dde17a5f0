/*
 * Drives parts of the main screen through the activity reached from baseView: tab indicators, a
 * platform guide image that is inflated from a stub and loaded from a URL, a recycle-bin tip
 * decision, and a short list of story covers read from a content provider. For the recycle-bin
 * tip, checkRecycleBin asks the server once a day has passed since the last server check and
 * otherwise queries local data. Both routes end in updateRecycleBinPrivilege, which marks or
 * resets the tip. The time of the last server check is shared across calls through PersonalConfig
 * under last_check_recycle_bin_time. showPlatformTips inflates and wires the guide view, and
 * setPlatformGuideVisible works only once that view exists.
 */
package com.baidu.netdisk.ui.presenter;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.MemberExpiryKt;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageUrlHelper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.io.model.StoryInfo;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.main.caller.RecycleBinApiCaller;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.lottie.LottieRadioButton;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.widget.TipImageView;
import com.baidu.netdisk.util.newtips.RecycleBinPrivilegeHelper;
import com.baidu.netdisk.utils.TimeUtils;

import java.util.ArrayList;

public class MainActivityPresenter {
    public static final String TAG = "MainActivityPresenter";
    /**
     * Every method reaches its activity through this view, and loadStoryList is the only one that
     * checks it for null or for a finishing activity.
     */
    public IBaseView baseView;

    public MainActivityPresenter(IBaseView baseView) {
        this.baseView = baseView;
        AccountUtils.getInstance().getBduss();
    }

    public void init() {
        NetdiskFileUiCaller.initDiffDelayTimer();
        CloudP2PServiceHelper.startUp(baseView.getActivity(), null);
    }

    public void updateIndicator(LottieRadioButton radioButton, boolean isTips, boolean isLable, String lableName, int fontSize, int width, int height) {

        DisplayMetrics metrics = new DisplayMetrics();
        baseView.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        baseView.getActivity().getResources();
        // The label wins over the dot: with isLable true and a non-empty lableName the text badge
        // shows even when isTips is true. If isLable is true with an empty name and isTips is
        // false, neither inner branch runs and the current indicator is left as it was rather than
        // hidden.
        if (isTips || isLable) {
            if (isLable && !TextUtils.isEmpty(lableName)) {
                radioButton.showTextIndicator(lableName);
            } else if (isTips) {
                radioButton.showIndicator();
            }
        } else {
            radioButton.hideIndicator();
        }
    }

    /**
     * 在原图右上角叠加角标，生成新的图片
     *
     * @param matrics    分辨率
     * @param orig       原图
     * @param indicator  小圆点或角标图片
     * @param dipGap     横向额外预留的宽度(dp)
     * @return 合成后的图片
     */
    private Bitmap combineBadgeBitmap(DisplayMetrics matrics, Bitmap orig, Bitmap indicator, int dipGap) {
        // 按预留的间距创建新画布并绘制原图
        int gapSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipGap, matrics);
        int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, matrics);

        Canvas canvas = new Canvas();
        // For example, at density 2 with dipGap 10, gapSize is 20 px and marginSize 6 px. An
        // original with a scaled size of 48 by 48 px then yields a 68 by 54 px bitmap, with the
        // original drawn at (10, 6), centred horizontally.
        Bitmap newBitmap = Bitmap.createBitmap(gapSize + orig.getScaledWidth(matrics), marginSize + orig.getScaledHeight(matrics), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(newBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(orig, gapSize / 2.0f, marginSize, paint);

        // 在右上角绘制角标
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        int top = 2;
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, matrics);
        //由于之前预留了空间，所以这里要稍微位移下，才好与原有界面一致
        int left = -1;
        // applyDimension returns a float, and the int cast truncates toward zero, so at density
        // 1.5 the -1.5 px becomes -1.
        left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, matrics);
        // The badge's right edge sits about 1dp inside the border and 2dp below the top. At
        // density 2, left is -2 and top is 4, so a 16 px badge on a 68 px canvas is drawn at x =
        // 68 - 16 - 2 = 50, y = 4.
        canvas.drawBitmap(indicator, newBitmap.getWidth() - indicator.getScaledWidth(matrics) + left, top, paint);

        canvas.save();
        return newBitmap;
    }

    public void setPlatformGuideVisible(boolean isVisible) {
        ImageView iv = (ImageView) baseView.getActivity().findViewById(R.id.iv_platform_guide);
        if (iv == null) {
            return;
        }
        // Only switches between VISIBLE and INVISIBLE; a view that showPlatformTips(false) left
        // GONE stays GONE here.
        if (isVisible) {
            if (iv.getVisibility() == View.INVISIBLE) {
                iv.setVisibility(View.VISIBLE);
            }
        } else {
            if (iv.getVisibility() == View.VISIBLE) {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void adjustGuideMargin(ImageView iv) {
        int orientation = iv.getContext().getResources().getConfiguration().orientation;
        // The cast requires the guide's parent to be a RelativeLayout; any other layout params
        // type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The right margin is three eighths of the screen width less dip2px(44). With a 1080
            // px width and dip2px giving 132, that is 405 - 132 = 273 px.
            params.rightMargin = DisplayUtils.getScreenWidth() * 3 / 8 - DisplayUtils.dip2px(baseView.getActivity(), 44);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape measures from the screen height instead; any other orientation value
            // leaves the margin untouched.
            params.rightMargin = DisplayUtils.getScreenHeight() * 3 / 8 - DisplayUtils.dip2px(baseView.getActivity(), 44);
        }
    }

    public void showPlatformTips(boolean visible, String url) {

        ViewStub vsPlatformHint = (ViewStub) baseView.getActivity().findViewById(R.id.vs_platform_tips);
        // The stub is inflated only when the tip is to be shown. An inflated ViewStub leaves the
        // view hierarchy, so later lookups return null and inflation is not repeated.
        if (vsPlatformHint != null && visible) {
            vsPlatformHint.inflate();
        }
        final TipImageView iv = (TipImageView) baseView.getActivity().findViewById(R.id.iv_platform_guide);
        // The guide view does not exist yet when hiding is requested before the stub was ever
        // inflated.
        if (iv == null) {
            return;
        }
        // The listener is installed only once, so repeated calls keep the first one; it re-applies
        // the margin after each configuration change.
        if (iv.getOnConfigurationChangedListener() == null) {
            iv.setOnConfigurationChangedListener(new TipImageView.OnConfigurationChangedListener() {

                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    adjustGuideMargin(iv);
                }
            });
        }
        if (visible) {
            adjustGuideMargin(iv);
        } else {
            // Hiding sets GONE and skips the image load entirely.
            iv.setVisibility(View.GONE);
            return;
        }
        ImageLoader.getInstance().loadImage(url, iv, new GlideLoadingListener() {
            @Override
            public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull View view, @NonNull Object source) {
                // Visibility is decided only once the image is ready, following whether
                // MainActivity reports the tab as shown. For any other activity type the view
                // keeps whatever visibility it had.
                if (baseView.getActivity() instanceof MainActivity) {
                    if (((MainActivity) baseView.getActivity()).isTableShow()) {
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {
            }
        });
    }

    private String getString(int resId) {
        return baseView.getActivity().getString(resId);
    }

    public void checkRecycleBin() {
        if (!shouldShowRecycleBinTip()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The default of 0 means a first check with no stored time always goes to the server.
        long lastCheckTime = PersonalConfig.getInstance().getLong("last_check_recycle_bin_time", 0);
        // 一天内只请求一次服务端，其余时间查本地数据
        if (currentTime - lastCheckTime < 86400000L) {
            startRecycleBinQuery();
            return;
        }

        // The Handler is created on the calling thread, so that thread needs a Looper. The
        // receiver's onResult then handles the reply.
        RecycleBinApiCaller.getRecycleBinFileList(baseView.getActivity(), 0, 1,
                new GetRecycleBinFilesReceiver(this, new Handler()));
        // The time is saved as soon as the request is sent, not when it answers, so a request that
        // fails still holds off server checks for the next 24 hours.
        PersonalConfig.getInstance().putLong("last_check_recycle_bin_time", currentTime);
        PersonalConfig.getInstance().asyncCommit();
    }

    /**
     * Turns the server reply into the tip update. A total above zero marks the tip shown, while
     * zero or a missing key resets it. A null Bundle leaves the tip untouched.
     */
    private static class GetRecycleBinFilesReceiver extends WeakRefResultReceiver<MainActivityPresenter> {

        public GetRecycleBinFilesReceiver(MainActivityPresenter mainActivityPresenter, Handler handler) {
            super(mainActivityPresenter, handler);
        }

        @Override
        public void onResult(@NonNull MainActivityPresenter mainActivityPresenter, int resultCode, Bundle resultData) {
            if (resultData != null) {
                int total = resultData.getInt("com.baidu.netdisk.RESULT", 0);
                mainActivityPresenter.updateRecycleBinPrivilege(total > 0);
            }
        }
    }

    private boolean shouldShowRecycleBinTip() {
        RecycleBinPrivilegeHelper helper = new RecycleBinPrivilegeHelper();
        long vipEndTime = MemberExpiryKt.vipEndTime(AccountPrivilegeManager.INSTANCE);
        long superVipEndTime = MemberExpiryKt.sVipEndTime(AccountPrivilegeManager.INSTANCE);
        long clickTipTime = PersonalConfig.getInstance().getLong("click_recycle_bin_time");
        long now = TimeUtils.getTime();

        // The tip is eligible when either the VIP or the super VIP end time passes either helper
        // check, and evaluation stops at the first true result.
        return helper.isInNotifyWindow(now, vipEndTime)
                || helper.isInNotifyWindow(now, superVipEndTime)
                || helper.needsRecycleBinTip(clickTipTime, now, vipEndTime)
                || helper.needsRecycleBinTip(clickTipTime, now, superVipEndTime);
    }

    private void startRecycleBinQuery() {
        // doInBackground runs the provider query and onPostExecute hands its Boolean to
        // updateRecycleBinPrivilege. As an anonymous inner class, the task holds a reference to
        // this presenter.
        new CompatAsyncTask<Void, Void, Boolean>() {

            @Override
            public Boolean doInBackground(Void... params) {
                return hasLocalRecycleBinFiles(params);
            }

            @Override
            public void onPostExecute(Boolean result) {
                // Unboxing cannot fail here, because hasLocalRecycleBinFiles returns only true or
                // false, never null.
                onRecycleBinChecked(result);
            }

            public Boolean hasLocalRecycleBinFiles(Void... params) {
                Cursor cursor = null;
                try {
                    cursor = baseView.getActivity().getContentResolver().query(CloudFileContract.RecycleBin.getRecycleBinUri(AccountUtils.getInstance().getBduss())
                            , null, null, null, CloudFileContract.Files.DEFAULT_SORT_ORDER + " LIMIT 1");
                    if (cursor != null && cursor.getCount() > 0) {
                        return true;
                    }
                } catch (Exception e) {
                    // Any query failure is logged and reported as no files, which leads to the tip
                    // being reset.
                    DebugLog.w(TAG, "queryRecycleBinFilesFromLocal() db error!" + e);
                } finally {
                    // Runs on the early true return as well, so the cursor is closed on every
                    // path.
                    CursorUtils.closeQuietly(cursor);
                }
                return false;
            }

            public void onRecycleBinChecked(Boolean hasRecycleBinFiles) {
                updateRecycleBinPrivilege(hasRecycleBinFiles);
            }
        }.execute();
    }

    private void updateRecycleBinPrivilege(boolean hasRecycleBinFiles) {
        RecycleBinPrivilegeHelper helper = new RecycleBinPrivilegeHelper();
        // Only the latest check counts: files present mark the tip as shown, and an empty recycle
        // bin resets it.
        if (hasRecycleBinFiles) {
            helper.markRecycleBinTipsShown();
        } else {
            helper.resetRecycleBinTips();
        }
    }

    public ArrayList<StoryInfo> loadStoryList() {
        // Returns null, not an empty list, when no live activity exists, so callers must tell the
        // two cases apart.
        if (baseView == null || baseView.getActivity() == null || baseView.getActivity().isFinishing()) {
            return null;
        }
        // The initial capacity matches the LIMIT 6 in the query's sort clause.
        ArrayList<StoryInfo> infolist = new ArrayList<StoryInfo>(6);
        String urlString = null;
        Cursor cursor = null;
        try {
            ImageUrlHelper imageLoadHelper = new ImageUrlHelper(BaseApplication.getInstance());
            cursor = baseView.getActivity().getContentResolver().query(CloudImageContract.StoryUris.getStoryCoverPathUri(AccountUtils.getInstance().getBduss()),
                    CloudImageContract.StoryWithCoverPathQuery.PROJECTION, null, null,
                    "ctime DESC LIMIT 6 ");
            // Column indexes are positional and must stay in step with
            // StoryWithCoverPathQuery.PROJECTION. Here 7 is the cover path, 8 its ext, 9 the ctime
            // and 10 the category that picks the URL prefix.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    urlString = cursor.getString(7);
                    String category = cursor.getString(10);
                    StoryInfo story = new StoryInfo();
                    story.storyId = cursor.getString(1);
                    story.title = cursor.getString(2);
                    story.date = cursor.getString(3);
                    String ext = cursor.getString(8);
                    story.cTime = cursor.getString(9);
                    DebugLog.d(TAG, "story coverUrlParam:" + urlString + " ctime:" + story.cTime);
                    // Rows without a cover path are dropped, so fewer than six stories can come
                    // back.
                    if (!TextUtils.isEmpty(urlString)) {
                        story.cover = new StoryInfo.CoverInfo(imageLoadHelper.getUrlPrefix(category) + urlString, ext);
                        infolist.add(story);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On an exception, the stories already collected are still returned.
            DebugLog.e(TAG, "select story cover url failed! " + e.getMessage());
        } finally {
            CursorUtils.closeQuietly(cursor);
        }

        return infolist;
    }

}
