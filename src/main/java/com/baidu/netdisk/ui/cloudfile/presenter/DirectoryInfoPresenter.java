/*
 * Drives a screen where the user picks one of four directory types, each backed by its own
 * fragment, and saves that type's attributes to the server. The constructor builds the fragments,
 * seeds both the local and the server type from the file, hands the fragments to the view, and for
 * a file whose directory type is not 0 queries the server so a newer stored type can replace the
 * local one. Radio button changes swap the visible fragment and set the local type.
 * checkDirectoryType either closes the screen unchanged or validates the selected fragment and
 * sends an update request with a loading dialog. Success writes the type to the file, logs the
 * change and closes the view, while failures go through NetworkErrorReceiver, whose dialogs call
 * back into closeDialog, saveDirectoryAttribute and destroyView through the listener classes.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.component.filesystem.caller.OnlineTaskCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.DirInfoBabyFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoNormalFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoPhotoFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoTravelFragment;
import com.baidu.netdisk.ui.cloudfile.view.IDirectoryInfoView;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;

import java.util.ArrayList;

public class DirectoryInfoPresenter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Main-looper handler shared by every presenter instance and given to both result receivers.
     */
    public static final Handler mHandler;
    public IDirectoryInfoView mView;
    public DirInfoNormalFragment mNormalFragment;
    public DirInfoTravelFragment mTravelFragment;
    public DirInfoBabyFragment mBabyFragment;
    public DirInfoPhotoFragment mPhotoFragment;
    public DirInfoFragment mCurrentFragment;
    /**
     * Type currently selected in the UI (0 normal, 1 photo, 2 travel, 3 baby); written to the file
     * only when a save succeeds.
     */
    public int mLocalDirectoryType;
    /**
     * Last type known to be stored on the server; cancelling restores the file to this value, and
     * a successful save or query updates it.
     */
    public int mServerDirectoryType;
    public SetAttributeResultReceiver mSetResultReceiver;
    public QueryAttributeResultReceiver mQueryResultReceiver;
    /**
     * Error callback for save requests; it sets up the retry and album-limit dialogs and closes
     * the loading dialog whenever a result arrives.
     */
    public NetworkErrorReceiver mSetResultView;
    public CloudFile mCurrentFile;
    /**
     * Prompt dialog built by showDialog, kept so closeDialog can dismiss it when the listener
     * classes call it.
     */
    public Dialog mDialog;
    public Dialog mLoadingDialog;
    public static final String TAG = "DirectoryInfoPresenter";

    /**
     * Error code for exceeding the album count limit; matched in getErrorMessage and used as the
     * dispatcher key for the one-button failure dialog.
     */
    public static final int ALBUM_NUMBER_OVERFLOW = -2;

    static {
        mHandler = new Handler(Looper.getMainLooper());
    }


    public DirectoryInfoPresenter(IDirectoryInfoView v, final CloudFile cloudFile) {
        this.mCurrentFragment = null;
        mView = v;
        mSetResultView = new NetworkErrorReceiver(v.getActivity());
        // Save results report errors through the network-error callback, while the background type
        // query passes no callback.
        mSetResultReceiver = new SetAttributeResultReceiver(this, mHandler, mSetResultView);
        mQueryResultReceiver = new QueryAttributeResultReceiver(this, mHandler, null);

        // Capacity of one for the single file entry; each fragment below gets its own copy through
        // new Bundle(arg).
        Bundle arg = new Bundle(1);
        arg.putParcelable("file_wrapper", cloudFile);
        ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

        mNormalFragment = new DirInfoNormalFragment();
        mNormalFragment.setArguments(new Bundle(arg));
        fragmentList.add(mNormalFragment);

        mTravelFragment = new DirInfoTravelFragment();
        mTravelFragment.setArguments(new Bundle(arg));
        fragmentList.add(mTravelFragment);

        mBabyFragment = new DirInfoBabyFragment();
        mBabyFragment.setArguments(new Bundle(arg));
        fragmentList.add(mBabyFragment);

        mPhotoFragment = new DirInfoPhotoFragment();
        mPhotoFragment.setArguments(new Bundle(arg));
        fragmentList.add(mPhotoFragment);

        //init status
        mLocalDirectoryType = cloudFile.getDirectoryTypeWithShareToMeImageStatus();
        // Both types start equal, so checkDirectoryType treats a screen where no other type was
        // picked as unchanged.
        mServerDirectoryType = mLocalDirectoryType;
        DebugLog.d(TAG, "type= " + mServerDirectoryType);
        mView.loadFragment(fragmentList);
        // Must be assigned before idNeedSynTypeWithServer runs, because that check reads
        // mCurrentFile.
        this.mCurrentFile = cloudFile;
        // A file whose plain directory type is 0 skips the query and keeps the local value; any
        // other value is refreshed from the server by the file id.
        if (idNeedSynTypeWithServer()) {
            DebugLog.d(TAG, "syn directory type with server");
            CloudFileServiceHelper2.getCollectionById(mView.getActivity(), mQueryResultReceiver,
                    cloudFile.getFileId());
        }

    }

    private boolean idNeedSynTypeWithServer() {
        // Uses getDirectoryType rather than the share-aware variant that seeded
        // mLocalDirectoryType.
        return mCurrentFile.getDirectoryType() != 0;
    }


    // Directory types: 0 normal, 1 photo album, 2 travel album, 3 baby album
    public void onResumeView() {
        // Checks the radio button for the local type; values outside 0 to 3 leave the buttons as
        // they are. Also called after a server query changes the type.
        switch (this.mLocalDirectoryType) {
            case 0:
                this.mView.setNormalButtonChecked();
                break;
            case 1:
                this.mView.setPhotoButtonChecked();
                break;
            case 2:
                this.mView.setTravelButtonChecked();
                break;
            case 3:
                this.mView.setBabyButtonChecked();
                break;
            default:
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a button also reports here; only the newly checked button acts.
        if (!isChecked) {
            return;
        }
        final int id = buttonView.getId();
        if (id == R.id.rb_normal_directory) {
            // Re-checking the button of the fragment already shown does nothing; the first check
            // switches away from a null current fragment.
            if (mCurrentFragment != mNormalFragment) {
                DirInfoFragment oldFragment = mCurrentFragment;
                DirInfoFragment newFragment = mNormalFragment;
                mView.switchFragment(oldFragment, newFragment);
                mLocalDirectoryType = 0;
                mCurrentFragment = mNormalFragment;
                mView.hideSelectedArrow();
            }
        } else if (id == R.id.rb_travel_album) {
            if (mCurrentFragment != mTravelFragment) {
                DirInfoFragment oldFragment = mCurrentFragment;
                DirInfoFragment newFragment = mTravelFragment;
                mView.switchFragment(oldFragment, newFragment);
                mLocalDirectoryType = 2;
                mCurrentFragment = mTravelFragment;
                // The travel arrow is hidden when the launching intent marks the directory as
                // empty, and shown otherwise.
                if (mView.getActivity().getIntent().getBooleanExtra("extra_empty_directory", false)) {
                    mView.hideSelectedArrow();
                } else {
                    mView.showSelectedArrow(R.drawable.img_arrow_travel);
                }
            }
        } else if (id == R.id.rb_baby_album) {
            if (mCurrentFragment != mBabyFragment) {
                DirInfoFragment oldFragment = mCurrentFragment;
                DirInfoFragment newFragment = mBabyFragment;
                mView.switchFragment(oldFragment, newFragment);
                mLocalDirectoryType = 3;
                mCurrentFragment = mBabyFragment;
                mView.showSelectedArrow(R.drawable.img_arrow_baby);
            }
        } else if (id == R.id.rb_photo_album) {
            if (mCurrentFragment != mPhotoFragment) {
                DirInfoFragment oldFragment = mCurrentFragment;
                DirInfoFragment newFragment = mPhotoFragment;
                mView.switchFragment(oldFragment, newFragment);
                mLocalDirectoryType = 1;
                mCurrentFragment = mPhotoFragment;
                mView.hideSelectedArrow();
            }
        }
    }

    /**
     * Maps a type code to its fragment with the same codes as onResumeView; any other value yields
     * null.
     */
    private DirInfoFragment getDirInfoFragment(int type) {
        switch (type) {
            case 0:
                return mNormalFragment;
            case 1:
                return mPhotoFragment;
            case 2:
                return mTravelFragment;
            case 3:
                return mBabyFragment;
            default:
                return null;
        }
    }

    final void closeDialog() {
        // Does nothing when no prompt was built or it is already dismissed, so the listeners may
        // call it in any state.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showDialog(int titleId, int contentId, int btnCancelId, int btnConfirmId,
            boolean singleButton, DialogCtrListener listener, int type) {
        String title = mView.getActivity().getString(titleId);
        String content;
        // -1 means the content string takes no format argument; any other value is passed as its
        // single format argument.
        if (type != -1) {
            content = mView.getActivity().getString(contentId, type);
        } else {
            content = mView.getActivity().getString(contentId);
        }
        String cancelBtn = mView.getActivity().getString(btnCancelId);
        String okBtn = mView.getActivity().getString(btnConfirmId);

        DialogBuilder2 dialogBuilder = new DialogBuilder2();
        if (null != listener) {
            dialogBuilder.setOnDialogCtrListener(listener);
        }
        if (singleButton) {
            // Stored in mDialog so closeDialog can dismiss it later; each new prompt replaces the
            // earlier reference.
            mDialog = dialogBuilder.buildOneButtonDialog(mView.getActivity(), title, content, okBtn);
        } else {
            mDialog = dialogBuilder.buildTwoButtonDialog(mView.getActivity(), title, content, okBtn, cancelBtn);
        }
        mDialog.show();

    }


    final void destroyView(boolean isOk) {
        // OK commits the UI selection to the file; otherwise the file gets the server type back,
        // discarding a choice that was toggled but not saved. Example: server 0, local 2 and isOk
        // false leave the file at 0.
        if (isOk) {
            mCurrentFile.setDirectoryType(mLocalDirectoryType);
        } else {
            mCurrentFile.setDirectoryType(mServerDirectoryType);
        }

        // With no view, only the file type is updated.
        if (mView != null) {
            mView.destroyView();
        }
    }

    /**
     * Closes the view when nothing changed, otherwise saves the directory attribute
     * once the entered information is complete.
     */
    public void checkDirectoryType() {
        // The fragment for the server type decides whether attributes were edited. Example: server
        // 1, local 1 and an unchanged photo fragment close at once; server 1 and local 3 skip the
        // close and validate the baby fragment.
        DirInfoFragment currentFragment = getDirInfoFragment(mServerDirectoryType);
        if (mServerDirectoryType == mLocalDirectoryType && !currentFragment.isChangeDirInfo()) {
            destroyView(false);
            return;
        }

        // Saving starts only when the selected fragment's fields are complete; otherwise a prompt
        // is shown and no request is sent.
        if (checkEditInformationIsComplete()) {
            saveDirectoryAttribute();
        }
    }

    private void staticsUserOperation() {
        // Nothing is logged when the type did not change, so this must run before
        // mServerDirectoryType is updated.
        if (mLocalDirectoryType == mServerDirectoryType) {
            return;
        }

        // Each album type logs the general change event plus its own event; switching back to
        // normal logs only its own event.
        switch (mLocalDirectoryType) {
            case 0:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_to_normal_dir_type_operation");
                PersonalConfig.getInstance().getInt("key_show_switch_auto_backup_album_property_guide", 1);
                break;
            case 1:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_to_photo_dir_type_operation");
                break;
            case 2:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_to_travel_dir_type_operation");
                break;
            case 3:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_dir_type_operation");
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("change_to_baby_dir_type_operation");
                break;
            default:
                DebugLog.e(TAG, "error type");
                break;

        }
    }

    /**
     * Checks that the information of the selected type is complete; asks the user otherwise.
     */
    private boolean checkEditInformationIsComplete() {
        DebugLog.d(TAG, "type= " + mLocalDirectoryType);
        DirInfoFragment currentFragment = getDirInfoFragment(mLocalDirectoryType);
        // Validates the fragment of the selected local type, not the one for the server type.
        if (!currentFragment.isCompleteInformation()) {
            CompleteInfoListener listener = new CompleteInfoListener(this);
            // CompleteInfoListener lets OK return to editing and cancel close the view with the
            // server type restored.
            showDialog(R.string.please_input_complete_information_title,
                    R.string.please_input_complete_information_context,
                    R.string.cancel_complete, R.string.confirm_complete, false, listener, -1);
            return false;
        }
        return true;
    }

    final void saveDirectoryAttribute() {
        // Attributes come from the selected type's fragment; this is also the retry path called by
        // RetrySaveListener.
        DirInfoFragment currentFragment = getDirInfoFragment(mLocalDirectoryType);
        DirectoryAttribute attribute = currentFragment.getDirectoryAttribute();
        // Kept in mLoadingDialog so closeLoadingDialog can dismiss it when NetworkErrorReceiver
        // gets the result.
        mLoadingDialog = LoadingDialog.show(mView.getActivity(), R.string.resource_saving);
        CloudFileServiceHelper2.updateDirectoryAttribute(mView.getActivity(), mSetResultReceiver,
                attribute);
    }

    private void checkAndUpdateSetAlbumTaskProgress() {
        // Fires only when a normal directory (server type 0) is saved as an album type; it reads
        // the old server type, so it must run before onSuccess overwrites it.
        if (mServerDirectoryType == 0
                && mLocalDirectoryType != 0) {
            DebugLog.d(TAG, "UpdateSetAlbumTaskProgress");
            OnlineTaskCaller.updateProgress(mView.getActivity(), 1, 100);
        }
    }

    /**
     * Handles a successful save; failures go to the NetworkErrorReceiver callback passed in by the
     * constructor.
     */
    private static class SetAttributeResultReceiver
            extends BaseResultReceiver<DirectoryInfoPresenter> {
        public SetAttributeResultReceiver(@NonNull DirectoryInfoPresenter theClass,
                @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(theClass, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull DirectoryInfoPresenter theClass,
                @Nullable Bundle resultData) {
            super.onSuccess(theClass, resultData);
            // Order matters: destroyView writes the local type to the file, then the logging and
            // task-progress checks compare the local type with the still-old server type.
            theClass.destroyView(true);
            theClass.staticsUserOperation();
            theClass.checkAndUpdateSetAlbumTaskProgress();
            // Updated last; setting it earlier would make both checks above see equal types and do
            // nothing.
            theClass.mServerDirectoryType = theClass.mLocalDirectoryType;
            DebugLog.d(TAG, "success");
        }
    }

    /**
     * Handles the type query started in the constructor; on success it may replace the user's
     * current selection.
     */
    private static class QueryAttributeResultReceiver
            extends BaseResultReceiver<DirectoryInfoPresenter> {
        public QueryAttributeResultReceiver(@NonNull DirectoryInfoPresenter theClass,
                @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(theClass, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull DirectoryInfoPresenter theClass,
                @Nullable Bundle resultData) {
            super.onSuccess(theClass, resultData);
            DebugLog.d(TAG, "success");
            int directoryType = theClass.mServerDirectoryType;
            // Without a result bundle the known server type is kept; a bundle without the key
            // yields 0 from Bundle.getInt.
            if (resultData != null) {
                directoryType = resultData.getInt("com.baidu.netdisk.RESULT");
            }

            // Only a different value resets both types and re-checks the radio button. Example:
            // server 2 and result 0 set both types to 0 and check the normal button.
            if (directoryType != theClass.mServerDirectoryType) {
                theClass.mServerDirectoryType = directoryType;
                theClass.mLocalDirectoryType = directoryType;
                theClass.onResumeView();
                DebugLog.d(TAG, "change type to " + directoryType);
            }
        }
    }

    /**
     * Inner class so the dialog listeners can reach the owning presenter through
     * DirectoryInfoPresenter.this.
     */
    class NetworkErrorReceiver extends ResultCallback {

        private NetworkErrorReceiver(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        public void updateUI(@NonNull Activity activity, @NonNull VersionDialogDispatcher dispatcher) {
            NewVersionDialog.Builder builder = new NewVersionDialog.Builder(activity);
            builder.setConfirmClickListener(new RetrySaveListener(DirectoryInfoPresenter.this));
            builder.setCancelClickListener(new CancelRetryListener(DirectoryInfoPresenter.this));
            builder.setTitle(R.string.save_file_fail);
            builder.setSubTitle(R.string.subtitle_network_error_retry);
            builder.setCancelButtonText(R.string.cancel);
            builder.setConfirmButtonText(R.string.retry_button_text);
            // The retry/cancel builder is registered under both dispatcher priorities.
            dispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder(builder));
            dispatcher.addHighPriorityDialog(new VersionDialogDispatcher.DialogHolder(builder));

            // album number is over flow
            NewVersionDialog.Builder builderHaveOneButton = new NewVersionDialog.Builder(activity);
            builderHaveOneButton.setSingleConfirmClickListener(
                    new ConfirmErrorListener(DirectoryInfoPresenter.this));
            builderHaveOneButton.setTitle(R.string.save_file_fail).setSingleButtonText(R.string.button_iknow);
            dispatcher.putDialog(ALBUM_NUMBER_OVERFLOW,
                    new VersionDialogDispatcher.DialogHolder(builderHaveOneButton));
        }

        @Override
        public String getErrorMessage(ErrorType errorType, int errorCode, @NonNull Bundle resultData,
                @NonNull Activity activity) {
            // Code -2 yields the album-limit message with the configured maximum, 500 when unset;
            // every other code gets the network retry text.
            if (errorCode == ALBUM_NUMBER_OVERFLOW) {
                return activity.getString(R.string.album_number_is_over_flow,
                    GlobalConfig.getInstance().getInt("album_config_max_dir_number", 500));
            } else {
                return activity.getString(R.string.subtitle_network_error_retry);
            }
        }

        @Override
        public void dismissLoading() {
            // Dismisses the saving dialog that saveDirectoryAttribute opened.
            closeLoadingDialog();
        }

        @Override
        public void onResult(@Nullable Bundle resultData) {
            // Runs the base handling first, then closes the loading dialog for every result,
            // success or failure.
            super.onResult(resultData);
            dismissLoading();
        }
    }

}
