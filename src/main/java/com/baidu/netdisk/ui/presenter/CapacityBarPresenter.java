/*
 * Drives a storage-capacity bar: it requests the account quota, receives it on a result receiver
 * and maps used/total onto a 0–1000 progress value shown by a ProgressDrawable, with colour steps
 * at the warning and serious levels. When no quota was held yet, or free space moved by at least
 * 500 MB, and the platform has property animators, the bar animates up from zero with delayed
 * colour animators, and the final state is applied when the animation ends; otherwise it is set at
 * once. The drawable reports each progress change back, which rewrites the used/total text as the
 * bar moves. After each update a manage-space entry is built from server config and the quota, and
 * it is shown when it has a title. getProgressDrawable must run before a quota arrives, because
 * resetProgress uses the drawable without creating it.
 */
package com.baidu.netdisk.ui.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.CapacityBarConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.recycleentry.RecycleEntry;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.aboutme.model.operation.Notice;
import com.baidu.netdisk.ui.view.ICapacityBarView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.widget.ProgressDrawable;

import java.util.ArrayList;

/**
 * @description 对应容量进度条view
 */
public class CapacityBarPresenter implements ProgressDrawable.OnProgressChangedListener{
	public static final String TAG = "CapacityBarPresenter";

	/**
	 * progress range: 0-1000
	 */
	public static final int MAX_PROGRESS = 1000;

	/**
	 * progress threshold show serious color
	 */
	public static final int SERIOUS_PROGRESS = 900;

	/**
	 * progress threshold show warning color
	 */
	public static final int WARNING_PROGRESS = 600;

	/**
	 * 剩余容量正常
	 */
	public static final String TYPE_NORMAL = "0";

	/**
	 * 剩余容量低于配置阈值
	 */
	public static final String TYPE_LOW = "1";

	/**
	 * 已占用100%
	 */
	public static final String TYPE_FULL = "2";

	/**
	 * the anim duration of progress changing
	 */
	public static final int ANIMATION_DURATION_SCALE = 3000;

    /**
     *  the progress max value
     */
    public static final int PROGRESS_SCALE = 1000;

    /**
     *  the progress width
     */
    public static final int PROGRESS_SIZE = 8;

	/**
	 * Held strongly here; the two receivers reach the view only through the weak reference given
	 * to them in the constructor.
	 */
	public ICapacityBarView view;
    /**
     * Last quota accepted by resetProgress; isQuotaChanged compares against it, and updateView and
     * onProgressChanged read it.
     */
    public Quota mQuota;


	/**
	 * set while a progress update is running; a new quota is ignored until it is cleared
	 * in onAnimationEnd or after a direct update without animation.
	 */
	public boolean resetting = false;

    /**
     * default progress drawable
     */
    public ProgressDrawable progressDrawable;

	public CapacityBarPresenter(ICapacityBarView view) {
		this.view = view;
		// Both receivers share the view; the false flag feeds resetProgress, the true flag writes
		// the original video backup text instead.
		quotaReceiver = new SubResultReceiver(this.view, new Handler(), false);
		originalQuotaReceiver = new SubResultReceiver(this.view, new Handler(), true);
	}

    /**
     * Creates the drawable lazily with a maximum of 1000 and the normal colour, and registers this
     * presenter so every progress change refreshes the text.
     */
    public ProgressDrawable getProgressDrawable() {
        if (progressDrawable == null) {
            progressDrawable = new ProgressDrawable(PROGRESS_SCALE,
                    getColor(R.color.color_F5F6FA), getColor(R.color.progress_normal),
                    PROGRESS_SIZE, PROGRESS_SIZE);
            progressDrawable.setOnProgressChangedListener(this);
        }
        return progressDrawable;
    }

    private int getColor(int resId) {
        return NetDiskApplication.getInstance().getResources().getColor(resId);
    }

    private String getString(int resId) {
        return NetDiskApplication.getInstance().getString(resId);
    }

    public Quota getQuota() {
        return mQuota;
    }

	/**
	 * bind quota data to the custom progress bar and show it with animation.
	 * 
	 * @param quota
	 */
	@TargetApi(11)
	private void resetProgress(final Quota quota) {
		// A non-positive total would make the used/total ratio divide by zero, so such quotas are
		// dropped without touching the resetting flag.
		if(quota == null || quota.total <= 0) {
			return;
		}
		DebugLog.debug(TAG, "resetProgress :" + resetting + "|" + quota.toString());
		// While an animation is running, later quotas are ignored rather than queued.
		if (resetting) {
			return;
		}
		resetting = true;
		DebugLog.debug(TAG, "enter !");
		// set progressColor default value by condition
		progressDrawable.setProgressColor(getColor(R.color.progress_normal));
		// Must run before mQuota is overwritten, since the comparison uses the previous quota.
		boolean quotaChanged = isQuotaChanged(quota);
		mQuota = quota;

        // Stays 0 on the animated path, so the text starts at "0 / total" and "0%" and
        // onProgressChanged advances it frame by frame.
        long usedSize = 0;
        // The first quota always counts as changed, so it animates wherever the API level allows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && quotaChanged) {
            AnimatorSet animatorSet = createAnimatorSet(mQuota);
            animatorSet.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                    DebugLog.debug(TAG, "onAnimationStart");
                }

                public void onAnimationRepeat(Animator animation) {
                    DebugLog.debug(TAG, "onAnimationRepeat");
                }

                // Applies the exact final progress and colours, then reopens the presenter for new
                // quotas.
                public void onAnimationEnd(Animator animation) {
                    DebugLog.debug(TAG, "onAnimationEnd");
                    updateView();
                    resetting = false;
                }

                public void onAnimationCancel(Animator animation) {
                    DebugLog.debug(TAG, "onAnimationCancel");
                }
            });
            animatorSet.start();
            DebugLog.debug(TAG, "animatorSet.start()");
        } else {
	    	// Example: 7.5 GB used of 10 GB gives 0.75 × 1000 = 750, which is above 600, so the
	    	// warning colour is used; exactly 900 still counts as warning, because both tests are
	    	// strict.
	    	int progress = (int) (((double) mQuota.used / (double) mQuota.total) * MAX_PROGRESS);
            usedSize = mQuota.used;
			progressDrawable.setProgress(progress);
			if (progress > SERIOUS_PROGRESS) {
				progressDrawable.setProgressColor(getColor(R.color.progress_serious));
			} else if (progress > WARNING_PROGRESS) {
				progressDrawable.setProgressColor(getColor(R.color.progress_warning));
			}
			// No animation is pending on this path, so the flag is cleared at once.
			resetting = false;
		}
        view.showTotalStorageText(formatStorageText(usedSize, mQuota.total),
                formatPercent(usedSize, mQuota.total));
		updateManageSpace(mQuota);
	}

	/**
	 * Skips the final update once the activity is gone or finishing; the listener still clears
	 * resetting afterwards.
	 */
	private void updateView() {
		if (view.getActivity() == null || view.getActivity().isFinishing()) {
			return;
		}
		int progress = (int) (((double) mQuota.used / (double) mQuota.total) * MAX_PROGRESS);
		progressDrawable.setProgress(progress);
		if (progress > SERIOUS_PROGRESS) {
			progressDrawable.setProgressColor(getColor(R.color.progress_serious));
		} else if (progress > WARNING_PROGRESS) {
			progressDrawable.setProgressColor(getColor(R.color.progress_warning));
		}
		view.showTotalStorageText(formatStorageText(mQuota.used, mQuota.total),
				formatPercent(mQuota.used, mQuota.total));
		updateManageSpace(mQuota);
	}

    @Override
    public void onProgressChanged(int max, int progress) {
        // Maps drawable progress back to bytes. For example, total 10 GB at progress 250 of 1000
        // gives 2.5 GB. Multiplying before dividing, in long arithmetic, keeps the precision.
        long total = mQuota.total;
        long used = (total * progress) / max;
        view.showTotalStorageText(formatStorageText(used, total), formatPercent(used, total));
    }

    /**
	 * create an animatorSet include progress animation and serial color animation
	 * 
	 * @param quota
	 *            display data
	 * @return AnimatorSet
	 */
	@TargetApi(11)
	private AnimatorSet createAnimatorSet(Quota quota) {
		AnimatorSet animatorSet = new AnimatorSet();

        // progress show animation
        int progress = (int) (((double) quota.used / (double) quota.total) * MAX_PROGRESS);
        if (progress > MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        // Each animator passed to play on its own starts when the set starts; the colour animators
        // wait through their start delays.
        animatorSet.play(createProgressAnimator(progress));

        ArrayList<Animator> warningAnimators = createWarningAnimators(progress);
        if (warningAnimators != null) {
            for (Animator warningAnimator : warningAnimators) {
                animatorSet.play(warningAnimator);
            }
		}

		return animatorSet;
	}

	/**
	 * create the color animators for warning by progress, or null below the warning threshold
	 * progressColor(normal -> warning)
	 * progressColor(warning -> serious)
	 * 
	 * @param progress
	 * @return
	 */
	@TargetApi(11)
	private ArrayList<Animator> createWarningAnimators(int progress) {
		// Example at progress 950: normal→warning starts after 1800 ms and lasts 900 ms, then
		// warning→serious starts at 2700 ms and lasts 50 × 3000 / 1000 = 150 ms. At 800 there is
		// one animator of 600 ms. At 600 or below the method returns null and no colour change is
		// added.
		ArrayList<Animator> animators = null;
        if (progress > SERIOUS_PROGRESS) {
            animators = new ArrayList<Animator>(2);
            // The delays 1800 and 2700 ms equal the times at which progress 600 and 900 would be
            // reached at the 3 ms per unit rate used by createProgressAnimator.
            animators.add(createColorAnimator(1800, 900,
                    R.color.progress_normal, R.color.progress_warning));
            animators.add(createColorAnimator(
                    1800 + 900,
                    (progress - SERIOUS_PROGRESS) * ANIMATION_DURATION_SCALE / MAX_PROGRESS,
                    R.color.progress_warning, R.color.progress_serious));
        } else if(progress > WARNING_PROGRESS) {
			animators=new ArrayList<Animator>(1);
            animators.add(createColorAnimator(1800,
                    (progress - WARNING_PROGRESS) * ANIMATION_DURATION_SCALE / MAX_PROGRESS,
                    R.color.progress_normal, R.color.progress_warning));
        }

		return animators;
	}

	/**
	 * create a progress animator by progress: progressDrawable.progress(0 -> progress)
	 * 
	 * @param progress
	 * @return
	 */
	@TargetApi(11)
	private Animator createProgressAnimator(int progress) {
		// progress duration calculate: (progress * 3s / max), at least 1s
		long progressDuration = progress * ANIMATION_DURATION_SCALE / MAX_PROGRESS;
		// Short fills are stretched to 1 s; for example, progress 100 would give 300 ms and is
		// raised to 1000.
		if (progressDuration < 1000) {
			progressDuration = 1000;
		}
		// ObjectAnimator drives the drawable through its "progress" setter by name, so the setter
		// must keep that name.
		ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressDrawable, "progress", 0,
				progress);
		progressAnimator.setDuration(progressDuration);
		return progressAnimator;
	}

	/**
	 * create a color animator for progress color changing(one color -> another color)
	 * 
	 * @param delay
	 * @param duration
	 * @param startColor
	 * @param endColor
	 * @return
	 */
	@TargetApi(11)
	private Animator createColorAnimator(long delay, long duration, int startColor,
			int endColor) {
		ObjectAnimator animator = ObjectAnimator.ofInt(progressDrawable, "progressColor",
				getColor(startColor), getColor(endColor));
		// ValueAnimator rejects a negative duration with IllegalArgumentException; it is logged
		// here and the animator keeps its default duration.
		try {
			animator.setDuration(duration);
		} catch (IllegalArgumentException e) {
			DebugLog.debug(TAG, e + "");
		}
		animator.setStartDelay(delay);
		// ARGB evaluation blends each colour channel; plain int interpolation would step through
		// unrelated colours.
		animator.setEvaluator(new ArgbEvaluator());
		return animator;
	}
    
	private boolean isQuotaChanged(Quota newQuota) {
		if(mQuota == null)
		{
			return true;
		}
		// Compares free space (total − used) between the old and new quota against 524,288,000
		// bytes. For example, 2 GB free before and 1.7 GB now is a 300 MB change, so the bar is
		// set without animation.
		return Math.abs((newQuota.total - newQuota.used) - (mQuota.total - mQuota.used)) >= 500 * 1024 * 1024;
	}
	
	/**
	 * Logged-in users get an asynchronous quota request answered on quotaReceiver, and nothing is
	 * sent without an activity; logged-out users only have the manage-space entry hidden.
	 */
	public void refreshQuota() {
    	if (AccountUtils.getInstance().isLogin()) {
    		Activity activity = view.getActivity();
			if(activity != null) {
			    CloudFileServiceHelper2.getQuota(activity, quotaReceiver);
			}
        } else {
        	view.hideManageSpace();
        }
    }

    public static final long THRESHOLD_500_MB = 500 * 1024 * 1024;
    public static final long THREE_TB = 3L * 1024 * 1024 * 1024 * 1024;
    /**
     * 10 × 1024 × 1024 still fits in an int, and the trailing L widens the last multiplication to
     * long.
     */
    public static final long TEN_GB = 10 * 1024 * 1024 * 1024L;
	public ResultReceiver quotaReceiver;
	
	public ResultReceiver originalQuotaReceiver;

    private String formatStorageText(long usedSize, long totalSize) {
        return FormatUtil.formatSizeShort(usedSize) + "/" + FormatUtil.formatSizeShort(totalSize);
    }

    private String formatPercent(long usedSize, long totalSize) {
        String percent = "0%";
        if (totalSize > 0 && usedSize > 0) {
            // Rounds to the nearest whole percent, so 1 of 3 gives 33%; a zero or negative size
            // yields "0%", and used above total gives more than 100%.
            percent = ((int) Math.round(((double) usedSize) / totalSize * 100)) + "%";
        }
        return percent;
    }

    /**
     * A single class serves both quota requests; the flag chooses whether a result updates the bar
     * or the backup text.
     */
    private class SubResultReceiver extends WeakRefResultReceiver<ICapacityBarView> {
        public boolean isGetOriginalQuota;

	public SubResultReceiver(ICapacityBarView reference, Handler handler, boolean isgetQuota) {
	    super(reference, handler);
	    isGetOriginalQuota = isgetQuota;
	}

        @Override
        public void onResult(ICapacityBarView reference, int resultCode, Bundle resultData) {
            // Results that arrive after the view was collected or its activity began finishing are
            // dropped.
            if(reference == null || reference.getActivity() == null || reference.getActivity().isFinishing()) {
                return;
            }
            DebugLog.debug(TAG, "onResult");
            switch (resultCode) {
                case 1:
                    // The class loader must be set before getParcelable, or the bundle cannot
                    // unmarshal Quota.
                    resultData.setClassLoader(Quota.class.getClassLoader());
                    Quota quota = (Quota) resultData
                            .getParcelable("com.baidu.netdisk.RESULT");
                    if (isGetOriginalQuota) {
                        if (quota != null) {
                            // Backup sizes use the decimal formatter, while the bar text uses the
                            // short formatter.
                            String totalbackupStorageText = FormatUtil.formatSizeDecimal(quota.used)
                                    + "/" + FormatUtil.formatSizeDecimal(quota.total);
                            reference.showOriginalVideoBackupStorageText(totalbackupStorageText);
                        }
                    } else {
                        // A null quota is passed through; resetProgress ignores it.
                        resetProgress(quota);
                    }
                    break;
                case 2:
                    // 处理后端调用的错误
                    if (ServiceErrorHandler.isNetworkError(resultData)) {
                        ToastHelper.showResToast(reference.getActivity(),
                                R.string.network_exception_message);
                    }
                    // 处理其他的错误
                    if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                        int errorNo = resultData.getInt("com.baidu.netdisk.ERROR");
                        new AccountErrorHandler()
                                .handleError(reference.getActivity(), errorNo);
                        RemoteExceptionInfo remoteExceptionInfo = (RemoteExceptionInfo) resultData
                                .getParcelable("com.baidu.netdisk.ERROR_INFO");
                        if (remoteExceptionInfo != null) {
                            new AccountErrorHandler().handleRemoteError(reference.getActivity(),
                                    remoteExceptionInfo);
                        }
                    }
                    if (isGetOriginalQuota) {
                        reference.hideOriginalVideoBackupStorage();
                    } else {
                        reference.hideTotalStorage();
                        reference.showError();
                        reference.hideManageSpace();
                        // Resets the bar after a failed total-quota request.
                        progressDrawable.setProgress(0);
                    }
                    break;
                default:
                    // ignore
                    break;
            }
        }
    }

    /**
     * 根据容量和服务端配置显示空间管理入口
     */
    private void updateManageSpace(Quota quota) {
        // Negative used or non-positive total would give meaningless percentages, so such quotas
        // show no entry.
        if (quota == null || quota.total <= 0 || quota.used < 0) {
            return;
        }
        if (view == null) {
            return;
        }
        // The server config is re-read on every update, so config changes take effect on the next
        // quota.
        CapacityBarConfig config = new CapacityBarConfig(ServerConfigKey.getConfig(
                ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG));
        RecycleEntry recycleEntry = new RecycleEntry();
        fillRecycleEntry(quota, config, recycleEntry);
        int recycleStatus;
        // A negative status in the quota falls back to the last persisted recycle status,
        // defaulting to 0.
        if (quota.recycleStatus >= 0) {
            recycleStatus = quota.recycleStatus;
        } else {
            recycleStatus = PersonalConfig.getInstance().getInt(
                    "key_latest_check_space_recycle_status", 0);
        }
        // The recycle title is set only when the status is 1, and recycling is enabled only when
        // the status is 1 and the config allows it.
        recycleEntry.setRecycleEntryInfo(recycleStatus == 1 ? config.recycleTitle : null, config.recycleUrl, 
                                    (recycleStatus == 1 && config.recycleEnabled));
        recycleEntry.setOperation(new Notice(config.noticeType, 0, "", config.noticeStartTime,
                config.noticeEndTime, PersonalConfig.getInstance().getLong(
                        "manage_space_notice_key", 0)));
        
        // The entry is offered only with a non-empty title; when fillRecycleEntry returns early,
        // no entry info is set on it here.
        if (!TextUtils.isEmpty(recycleEntry.getEntryTitle())) {
            view.showManageSpace(recycleEntry);
        }
    }

    /**
     * 对RecycleEntry进行最初的赋值
     */
    private void fillRecycleEntry(Quota quota, CapacityBarConfig config,
            RecycleEntry recycleEntry) {
        int tbThreshold = config.tbThreshold;
        int remainingThresholdGb = config.remainingThresholdGb;
        int usedPercentThreshold = config.usedPercentThreshold;
        String defaultText = config.defaultText;
        String lowSpaceText = config.lowSpaceText;
        String fullText = config.fullText;
        String entryUrl = config.entryUrl;
        boolean enabled = config.enabled;
        // -1 marks an unset threshold, and any one of them stops the entry from being filled.
        if (tbThreshold == -1 || remainingThresholdGb == -1 || usedPercentThreshold == -1) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(entryUrl)) {
            return;
        }
        int totalTb = (int) (quota.total / (1024 * 1024 * 1024 * 1024L));
        // Total and used are each floored to whole GiB before subtracting, so 2.5 total and 1.9
        // used give 2 − 1 = 1.
        int remaining = (int) (quota.total / (1024 * 1024 * 1024))
                - (int) (quota.used / (1024 * 1024 * 1024));
        // Division is safe because updateManageSpace already rejected a non-positive total.
        int usedPercent = quota.used == 0 ? 0 : (int) (quota.used * 100 / quota.total);
        // Example with thresholds tb 1, percent 90, remaining 10: 95 GB used of 100 GB gives 0
        // TiB, 95% and 5 GB remaining, so TYPE_LOW with the low-space text; 100% or more gives
        // TYPE_FULL, and every other case gives TYPE_NORMAL with the default text.
        if (totalTb < tbThreshold && usedPercent > usedPercentThreshold) {
            if (usedPercent >= 100) {
                recycleEntry.setEntryInfo(fullText, entryUrl, TYPE_FULL);
            } else {
                if (remaining <= remainingThresholdGb) {
                    recycleEntry.setEntryInfo(lowSpaceText, entryUrl, TYPE_LOW);
                } else {
                    recycleEntry.setEntryInfo(defaultText, entryUrl, TYPE_NORMAL);
                }
            }
        } else {
            recycleEntry.setEntryInfo(defaultText, entryUrl, TYPE_NORMAL);
        }
    }
}
