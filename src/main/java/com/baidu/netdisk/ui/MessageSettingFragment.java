/*
 * Settings screen for message notifications, mixing switches kept only on the device with switches
 * whose state lives on the server. The shared-directory switch is written straight to
 * PersonalConfig, and the receive, sound and vibrate rows are toggled locally. Four other switches
 * (new friend, share feedback, share-expiry reminder, save-success reminder) each send one flag
 * bit through CloudP2PServiceHelper.setAccountSwitch. A per-switch receiver then either applies
 * the server's answer or flips the box back. onResume fetches all four bits in one request, and
 * SwitchStatusResultCallback applies them to the rows and ends their loading state.
 */
package com.baidu.netdisk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.cloudp2p.service.CloudP2PServiceHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.SimpleResultReceiver;
import com.baidu.netdisk.widget.BaseSettingsItemView;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSettingFragment extends Fragment implements View.OnClickListener, BaseSettingsItemView.OnCheckBoxChanged {
    /**
     * Row views are looked up in onViewCreated and are read by onResume, the callbacks and the
     * static receivers, so they must not be used before the view exists.
     */
    public SettingsItemView mReciverMessageSetting;
    public SettingsItemView mMessageSoundSetting;
    public SettingsItemView mMessageShockSetting;
    public SettingsItemView mNewFriendNotificationSetting;
    public SettingsItemView mShareFeedbackSetting;
    public SettingsItemView mShareExpireRemindSetting;
    public SettingsItemView mSaveSuccessRemindSetting;

    public SettingsItemView mShareDirectoryNotificationSetting;
    /**
     * Created once, on the first onResume that has an activity, and reused by later resumes.
     */
    public SwitchStatusResultCallback mGetSwitchStatusResultView;
    /**
     * Wraps mGetSwitchStatusResultView and, like it, is built only once and reused for every
     * status fetch.
     */
    public ResultReceiver mGetSwitchStatusReceiver;
    /**
     * Log tag for the JSON error path in SetShareExpireRemindNotificationReceiver.
     */
    public static final String TAG_PUSH = "push2254";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent and not attached, and the fragment machinery
        // places the returned view.
        View view = inflater.inflate(R.layout.fragment_message_setting, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This switch is purely local: its initial state comes from PersonalConfig, defaulting to
        // on, and each click writes the box's new state back with an async commit.
        mShareDirectoryNotificationSetting = (SettingsItemView) view.findViewById(R.id.share_directory_notification);
        mShareDirectoryNotificationSetting.setCheckButtonSwitch();
        mShareDirectoryNotificationSetting.setChecked(PersonalConfig.getInstance().getBoolean("key_share_directory_notification_setting", true));
        mShareDirectoryNotificationSetting.setOnCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalConfig.getInstance().putBoolean("key_share_directory_notification_setting", ((CheckBox)v).isChecked());
                PersonalConfig.getInstance().asyncCommit();
            }
        });
        mReciverMessageSetting = (SettingsItemView) view.findViewById(R.id.cloudp2p_receiver_new_message);
        mReciverMessageSetting.setCheckButtonSwitch();
        // The receive, sound and vibrate rows use this fragment's onClick to flip themselves; only
        // the receive row also reports checkbox changes.
        mReciverMessageSetting.setOnItemClickListener(this);
        mReciverMessageSetting.setOnCheckBoxChangedListener(this);
        mMessageSoundSetting = (SettingsItemView) view.findViewById(R.id.cloudp2p_sound);
        mMessageSoundSetting.setCheckButtonSwitch();
        mMessageSoundSetting.setOnItemClickListener(this);
        mMessageShockSetting = (SettingsItemView) view.findViewById(R.id.cloudp2p_shock);
        mMessageShockSetting.setCheckButtonSwitch();
        mMessageShockSetting.setOnItemClickListener(this);
        // The new-friend row starts from the cached value (default true) and stays in loading mode
        // until the status fetch started in onResume completes.
        mNewFriendNotificationSetting = (SettingsItemView) view.findViewById(R.id.new_friend_notification);
        mNewFriendNotificationSetting.setChecked(PersonalConfig.getInstance().getBoolean("key_new_friend_notification", true));
        mNewFriendNotificationSetting.setCheckButtonSwitch();
        mNewFriendNotificationSetting.switchCheckboxLoadingMode();
        mNewFriendNotificationSetting.setOnCheckBoxClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When offline the tap is undone at once by flipping the box back, and nothing is
                // sent.
                if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                    CheckBox checkBox = (CheckBox) v;
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                // Loading mode stays on until SetNewFriendNotificationReceiver returns, whether it
                // succeeds or fails.
                mNewFriendNotificationSetting.switchCheckboxLoadingMode();
                CheckBox checkbox = (CheckBox) v;
                // Flag bit 67108864 (2^26) is sent as the negation of the box's state, so turning
                // the row on sends false; the same negated value is stored in the receiver for use
                // in onSuccess.
                CloudP2PServiceHelper.setAccountSwitch(getActivity(), new SetNewFriendNotificationReceiver(MessageSettingFragment.this, new Handler(), !checkbox.isChecked()), 67108864, !checkbox.isChecked());
            }
        });


        // Starts in loading mode like the other server-backed rows, and only the status callback
        // or a set request ends it.
        mShareFeedbackSetting = (SettingsItemView) view.findViewById(R.id.share_feedback_notification);
        mShareFeedbackSetting.setCheckButtonSwitch();
        mShareFeedbackSetting.switchCheckboxLoadingMode();
        mShareFeedbackSetting.setOnCheckBoxClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                    CheckBox checkBox = (CheckBox) v;
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                mShareFeedbackSetting.switchCheckboxLoadingMode();
                // Flag bit 134217728 (2^27) is sent negated, matching the status callback where a
                // server value of 0 means checked.
                CloudP2PServiceHelper.setAccountSwitch(getActivity(), new SetShareFeedbackNotificationReceiver(MessageSettingFragment.this, new Handler()), 134217728, !((CheckBox) v).isChecked());
            }
        });

        // Unlike the other server rows, this switch is sent un-negated, and a server value of 1
        // means checked.
        mShareExpireRemindSetting = (SettingsItemView) view.findViewById(R.id.share_expire_remind_notification);
        mShareExpireRemindSetting.setCheckButtonSwitch();
        mShareExpireRemindSetting.switchCheckboxLoadingMode();
        mShareExpireRemindSetting.setOnCheckBoxClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PermissionUtil permissionUtil = new PermissionUtil();
                Boolean isAllowNotification = permissionUtil.isNotificationEnabled(getContext());
                // Cached server state written by SwitchStatusResultCallback, so a reminder already
                // on can still be switched off when the system blocks notifications.
                boolean bCache = PersonalConfig.getInstance().getBoolean("key_message_setting_share_remind");
                // Example: with notifications blocked and the cached reminder off, a tap to turn
                // it on is reverted and a dialog is shown instead of calling the server.
                if (!isAllowNotification && !bCache) {
                    mShareExpireRemindSetting.setChecked(!mShareExpireRemindSetting.isChecked());
                    DialogBuilder2 dialogBuilder2 = new DialogBuilder2();
                    dialogBuilder2.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onCancelBtnClick() {
                        }

                        @Override
                        public void onOkBtnClick() {
                            PermissionUtil permissionUtil = new PermissionUtil();
                            // OK opens the app's system settings with request code 1; cancel does
                            // nothing and the box stays reverted.
                            permissionUtil.openAppSettingsForResult(getActivity(), 1);
                        }
                    });
                    dialogBuilder2.showDialog(MessageSettingFragment.this.getActivity(), R.string.alert_title,
                        R.string.sharelink_top_remind_dialog_show, R.string.ok, R.string.cancel);
                    return;
                }
                // The offline check runs only after the permission gate, so a blocked-notification
                // tap never reaches this toast.
                if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                    CheckBox checkBox = (CheckBox) v;
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                mShareExpireRemindSetting.switchCheckboxLoadingMode();
                // Flag bit 1073741824 (2^30) is sent as the box's new state without negation.
                CloudP2PServiceHelper.setAccountSwitch(getActivity(), new SetShareExpireRemindNotificationReceiver(MessageSettingFragment.this, new Handler()), 1073741824, ((CheckBox)v).isChecked());
            }
        });

        mSaveSuccessRemindSetting = (SettingsItemView) view.findViewById(R.id.save_success_remind_notification);
        mSaveSuccessRemindSetting.setCheckButtonSwitch();
        mSaveSuccessRemindSetting.switchCheckboxLoadingMode();
        mSaveSuccessRemindSetting.setOnCheckBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ConnectivityState.isConnected(NetDiskApplication.getInstance())) {
                    ToastHelper.showAppResToast(R.string.network_exception_message);
                    CheckBox checkBox = (CheckBox) v;
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                mSaveSuccessRemindSetting.switchCheckboxLoadingMode();
                // Flag bit 8 (2^3) is sent negated, like the new-friend and share-feedback
                // switches.
                CloudP2PServiceHelper.setAccountSwitch(getActivity(), new SetSaveSuccessNotificationReceiver(MessageSettingFragment.this, new Handler()), 8, !((CheckBox) v).isChecked());
            }
        });
    }

    /**
     * Row click handler for the receive, sound and vibrate rows, which simply inverts the row's
     * checked state.
     */
    @Override
    public void onClick(View v) {
        SettingsItemView view = (SettingsItemView) v;
        view.setChecked(!view.isChecked());
    }

    /**
     * Each resume refreshes the row visibility and the task report, then asks the server for all
     * four switch bits at once. The mask 1275068424 is 67108864 + 134217728 + 1073741824 + 8, and
     * the fetch is skipped when the fragment has no activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchSoundAndShockViewStatus();
        report();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (mGetSwitchStatusResultView == null) {
                mGetSwitchStatusResultView = new SwitchStatusResultCallback(activity);
            }
            if (mGetSwitchStatusReceiver == null) {
                mGetSwitchStatusReceiver = new SimpleResultReceiver(this, new Handler(), mGetSwitchStatusResultView);
            }
            // all four notification switch flags combined
            CloudP2PServiceHelper.getAccountSwitch(getActivity(), mGetSwitchStatusReceiver, 1275068424);
        }
    }

    /**
     * Sound and vibrate rows are shown only while receiving new messages is checked, and are
     * removed from layout (GONE) otherwise.
     */
    private void switchSoundAndShockViewStatus() {
        mMessageSoundSetting.setVisibility(mReciverMessageSetting.isChecked() ? View.VISIBLE : View.GONE);
        mMessageShockSetting.setVisibility(mReciverMessageSetting.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on every resume and on every receive-row change, so the event and task completion can
     * be sent many times while the row is checked.
     */
    private void report() {
        if (mReciverMessageSetting.isChecked()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_score_message_open_turn_na");
            TaskScoreManager.getInstance().completeTasksOfType(NetDiskApplication.getNetdiskApplication(), "7");
        }
    }

    @Override
    public void onCheckBoxChanged(BaseSettingsItemView baseSettingsItemView, boolean isChecked) {
        // Only the receive-new-message row is wired to this listener, and the id check keeps other
        // rows from triggering it.
        if (baseSettingsItemView.getId() == R.id.cloudp2p_receiver_new_message) {
            switchSoundAndShockViewStatus();
            if (isChecked) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloudp2p_setting_block_new_message_notification");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloudp2p_setting_unblock_new_message_notification");
            }
            report();
        }
    }

    /**
     * Applies the batch switch status fetched in onResume to the four server-backed rows and
     * caches part of it locally.
     */
    private class SwitchStatusResultCallback extends ResultCallback {

        private SwitchStatusResultCallback(@NonNull final Activity activity) {
            super(activity);
        }

        @Override
        public void onResult(@Nullable Bundle resultData) {
            super.onResult(resultData);
            // A missing bundle or bean leaves the rows' current states unchanged, but onComplete
            // still runs so the rows leave loading mode.
            if (resultData != null) {
                AccountSwitchBean bean = resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (bean != null) {
                    // New friend, share feedback and save success treat 0 as on, while the expiry
                    // reminder treats 1 as on, mirroring the negated and plain values sent by the
                    // click handlers.
                    mNewFriendNotificationSetting.setChecked(bean.mNewFriendNotification == 0);
                    mShareFeedbackSetting.setChecked(bean.mShareFeedbackNotification == 0);
                    mShareExpireRemindSetting.setChecked(bean.mShareExpireRemindNotification == 1);
                    mSaveSuccessRemindSetting.setChecked(bean.mSaveSuccessRemindNotification == 0);
                    // Three of the four states are cached, and the cached reminder value is the
                    // one the expiry row's permission gate reads.
                    PersonalConfig.getInstance().putBoolean("key_share_feedback_setting", bean.mShareFeedbackNotification == 0);
                    PersonalConfig.getInstance().putBoolean("key_message_setting_share_remind", bean.mShareExpireRemindNotification == 1);
                    PersonalConfig.getInstance().putBoolean("key_message_save_success_remind", bean.mSaveSuccessRemindNotification == 0);
                    PersonalConfig.getInstance().asyncCommit();
                }
            }
            onComplete();
        }

        /**
         * Moves all four server rows back to normal mode, which also ends the loading mode they
         * were given in onViewCreated.
         */
        @Override
        public void onComplete() {
            mNewFriendNotificationSetting.switchCheckboxNormalMode();
            mShareFeedbackSetting.switchCheckboxNormalMode();
            mShareExpireRemindSetting.switchCheckboxNormalMode();
            mSaveSuccessRemindSetting.switchCheckboxNormalMode();
        }
    }

    /**
     * Result of setting the new-friend switch, holding the negated box state that was sent to the
     * server.
     */
    static class SetNewFriendNotificationReceiver extends BaseResultReceiver<MessageSettingFragment> {

        public boolean isChecked;

        SetNewFriendNotificationReceiver(@NonNull MessageSettingFragment fragment, @NonNull Handler handler, boolean isChecked) {
            super(fragment, handler, null);
            this.isChecked = isChecked;
        }

        @Override
        public void onSuccess(@NonNull MessageSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            // On success with data the box shows the inverse of the stored value, which is the
            // state the user tapped; with a null bundle it ends unchecked.
            fragment.mNewFriendNotificationSetting.setChecked(resultData != null && !isChecked);
            fragment.mNewFriendNotificationSetting.switchCheckboxNormalMode();
        }

        @Override
        public boolean onFailed(@NonNull MessageSettingFragment fragment, @NonNull ErrorType errorType, int subCode, @NonNull Bundle resultData) {
            // Failure flips the current state, undoing the user's tap as long as nothing else
            // changed the box meanwhile.
            fragment.mNewFriendNotificationSetting.setChecked(!fragment.mNewFriendNotificationSetting.isChecked());
            fragment.mNewFriendNotificationSetting.switchCheckboxNormalMode();
            return super.onFailed(fragment, errorType, subCode, resultData);
        }

    }


    /**
     * Result of setting the share-feedback switch; the server's boolean result is negated, so
     * false means checked and a null bundle leaves the box unchecked.
     */
    static class SetShareFeedbackNotificationReceiver extends BaseResultReceiver<MessageSettingFragment> {

        SetShareFeedbackNotificationReceiver(@NonNull MessageSettingFragment fragment, @NonNull Handler handler) {
            super(fragment, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MessageSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            fragment.mShareFeedbackSetting.setChecked(resultData != null && !resultData.getBoolean("com.baidu.netdisk.RESULT"));
            fragment.mShareFeedbackSetting.switchCheckboxNormalMode();
        }

        @Override
        public boolean onFailed(@NonNull MessageSettingFragment fragment, @NonNull ErrorType errorType, int subCode, @NonNull Bundle resultData) {
            // Same undo-on-failure as the other receivers: flip the box, leave loading mode, then
            // defer to the base class for its return value.
            fragment.mShareFeedbackSetting.setChecked(!fragment.mShareFeedbackSetting.isChecked());
            fragment.mShareFeedbackSetting.switchCheckboxNormalMode();
            return super.onFailed(fragment, errorType, subCode, resultData);
        }

    }

    /**
     * Result of setting the share-expiry reminder; here the server's boolean result maps directly
     * to checked.
     */
    static class SetShareExpireRemindNotificationReceiver extends BaseResultReceiver<MessageSettingFragment> {
        SetShareExpireRemindNotificationReceiver(@NonNull MessageSettingFragment fragment, @NonNull Handler handler) {
            super(fragment, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MessageSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            fragment.mShareExpireRemindSetting.setChecked(resultData != null && resultData.getBoolean("com.baidu.netdisk.RESULT"));
            fragment.mShareExpireRemindSetting.switchCheckboxNormalMode();
            // The toast and the statistics event are sent only when the reminder ends up on after
            // a successful call.
            if (fragment.mShareExpireRemindSetting.isChecked()) {
                ToastHelper.showAppResToast(R.string.sharelink_top_remind_toast);
                // If building the extra JSON fails, the error is logged and the event is still
                // sent with whatever the object holds.
                JSONObject extObject = new JSONObject();
                try {
                    extObject.put("sha_no_sta", 1);
                } catch (JSONException e) {
                    DebugLog.error(TAG_PUSH, e.getMessage(), e);
                }
                UBCStatistics.onEventStatistics("2254", "share", "", "", "", "", extObject);
            }
        }

        @Override
        public boolean onFailed(@NonNull MessageSettingFragment fragment, @NonNull ErrorType errorType, int subCode, @NonNull Bundle resultData) {
            fragment.mShareExpireRemindSetting.setChecked(!fragment.mShareExpireRemindSetting.isChecked());
            fragment.mShareExpireRemindSetting.switchCheckboxNormalMode();
            return super.onFailed(fragment, errorType, subCode, resultData);
        }
    }

    /**
     * Result of setting the save-success reminder; as with share feedback, a false result means
     * checked.
     */
    static class SetSaveSuccessNotificationReceiver extends BaseResultReceiver<MessageSettingFragment> {

        SetSaveSuccessNotificationReceiver(@NonNull MessageSettingFragment fragment, @NonNull Handler handler) {
            super(fragment, handler, null);
        }

        @Override
        public void onSuccess(@NonNull MessageSettingFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            fragment.mSaveSuccessRemindSetting.setChecked(resultData != null && !resultData.getBoolean("com.baidu.netdisk.RESULT"));
            fragment.mSaveSuccessRemindSetting.switchCheckboxNormalMode();
        }

        /**
         * Reverts the user's tap and ends loading mode before letting the base class decide the
         * return value.
         */
        @Override
        public boolean onFailed(@NonNull MessageSettingFragment fragment, @NonNull ErrorType errorType, int subCode, @NonNull Bundle resultData) {
            fragment.mSaveSuccessRemindSetting.setChecked(!fragment.mSaveSuccessRemindSetting.isChecked());
            fragment.mSaveSuccessRemindSetting.switchCheckboxNormalMode();
            return super.onFailed(fragment, errorType, subCode, resultData);
        }
    }
}
