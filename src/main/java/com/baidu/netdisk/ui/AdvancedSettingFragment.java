/*
 * Advanced settings screen with switches for images, full file names, location mark and the dual
 * edit bar, plus a clear-preview-cache row. onViewCreated binds each row, loads saved values and
 * attaches one listener per switch, while this fragment takes row clicks. Clearing goes from the
 * permission check to the confirm dialog, then handleClearCache, then a worker thread, then
 * cancleLoading on the UI thread. The cache row shows the combined preview and video cache size on
 * resume and after clearing.
 */
package com.baidu.netdisk.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.R;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.widget.SettingsItemView;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;

import java.io.File;

public class AdvancedSettingFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "AdvancedSettingFragment";

    public SettingsItemView mNoShowImageSetting;
    public SettingsItemView mFullFileNameCheckBox;
    public SettingsItemView mLocationMarkSetting;
    public SettingsItemView mClearPerviewCache;
    public SettingsItemView mEditDualSetting;

    public Dialog mClearPreviewCacheDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated detached with no parent; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_advanced_setting, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNoShowImageSetting = view.findViewById(R.id.setting_noimage_area);
        mNoShowImageSetting.setCheckButtonSwitch();
        if (DeviceUtils.shouldHideNoImageSetting()) {
            mNoShowImageSetting.setVisibility(View.GONE);
        } else {
            mNoShowImageSetting.setVisibility(View.VISIBLE);
        }
        // The stored value means images are hidden, so the switch shows its inverse; with the
        // default true it starts unchecked.
        mNoShowImageSetting.setChecked(!PersonalConfig.getInstance().getBoolean("setting_no_image", true));
        mNoShowImageSetting.setOnItemClickListener(this);
        mNoShowImageSetting.setOnCheckBoxChangedListener(new AdvancedSettingFragment$1(this));

        mFullFileNameCheckBox = view.findViewById(R.id.setting_full_filename);
        mFullFileNameCheckBox.setCheckButtonSwitch();
        mFullFileNameCheckBox.setOnCheckBoxChangedListener(new AdvancedSettingFragment$2(this));
        mFullFileNameCheckBox.setOnItemClickListener(this);

        mLocationMarkSetting = view.findViewById(R.id.setting_location_mark);
        mLocationMarkSetting.setOnItemClickListener(this);
        // Unlike the other switch rows, no switch style is set and no saved state is loaded here.
        mLocationMarkSetting.setOnCheckBoxChangedListener(new AdvancedSettingFragment$3(this));

        mClearPerviewCache = view.findViewById(R.id.setting_clear_preview_cache);
        // The only row without a check listener; a click opens the clear dialog instead.
        mClearPerviewCache.setOnItemClickListener(this);

        mEditDualSetting = view.findViewById(R.id.setting_edit_bottom_bar_dual);
        mEditDualSetting.setCheckButtonSwitch();
        boolean dualOpen = PersonalConfig.getInstance().getBoolean("key_file_list_edit_bottom_bar_dual",
                false);
        mEditDualSetting.setChecked(dualOpen);
        mEditDualSetting.setOnItemClickListener(this);
        mEditDualSetting.setOnCheckBoxChangedListener(new AdvancedSettingFragment$4(this));
    }

    @Override
    public void onResume() {
        // Recomputed on each resume, so coming back to the screen shows the current size.
        mClearPerviewCache.showStatusText(getCacheDirSize());
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the five rows bound in onViewCreated call this, so the else branch casts and flips
        // just the four switch rows.
        if (id == R.id.setting_clear_preview_cache) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_clean_cache_button");
            showClearPreviewCacheDialog();
        } else { // 只有存在复选框的item才有反应
            ((SettingsItemView)v).setChecked(!((SettingsItemView)v).isChecked());
        }
    }

    @Override
    public void onDestroy() {
        // Closes a still open confirm dialog so it does not outlive the fragment.
        if(mClearPreviewCacheDialog != null && mClearPreviewCacheDialog.isShowing()){
            mClearPreviewCacheDialog.dismiss();
            mClearPreviewCacheDialog = null;
        }
        // Also stops any spinner left by a clear still running on the worker thread.
        cancleLoading();
        super.onDestroy();
    }

    /**
     * Swaps the size text for a rotating status icon while the worker clears; cancleLoading
     * reverses this.
     */
    @SuppressWarnings("deprecation")
    private void showLoading(){
        mClearPerviewCache.hideStatusText();
        mClearPerviewCache.setStatusIcon(R.drawable.icon_backup_running);
        mClearPerviewCache.setStatusIconAnimation(R.anim.p2pshare_connect_rotate);
        mClearPerviewCache.startStatusAnimation();
    }

    /**
     * Runs on the UI thread, from the worker's posted Runnable or from onDestroy, and ends by
     * showing the fresh size.
     */
    final void cancleLoading(){
        mClearPerviewCache.stopStatusAnimation();
        mClearPerviewCache.setStatusIconShow(false);
        mClearPerviewCache.showStatusText(getCacheDirSize());
    }

    private void showClearPreviewCacheDialog(){
        // Request code 11; when a storage permission dialog is shown instead, the clear dialog
        // does not open and the row must be tapped again.
        boolean isShowDialog = new PermissionPresenter(getActivity()).showPermissionDialog(IPermission.STORAGE_PERMISSIONS, 11);
        if (isShowDialog) {
            return;
        }
        DialogBuilder builder = new DialogBuilder();
        builder.setCancelable(true);
        builder.setOnDialogCtrListener(new AdvancedSettingFragment$5(this));

        // Kept so onDestroy can dismiss it.
        mClearPreviewCacheDialog = builder.showTwoButtonDialog(getActivity(), "",
                getString(R.string.dialog_clear_preview_cache_title),
                getString(R.string.ok),
                getString(R.string.cancel));
    }

    final void handleClearCache(){
        // The resolver is taken on the UI thread, while getActivity is set, and handed to the
        // worker.
        final ContentResolver r = getActivity().getContentResolver();
        new Thread(new AdvancedSettingFragment$6(this, r)).start();
        // Called after start, but on the UI thread the worker's end Runnable is posted there, so
        // it can only run after this call.
        showLoading();
    }

    final String getPreviewCacheDir(){
        // Plain concatenation with no separator added; both clearing and sizing use this path.
        return DeviceStorageUtils.getExternalCachePath() + "preview";
    }

    private String getCacheDirSize(){
        File previewCacheDir = new File(getPreviewCacheDir());
        File videoCacheDir = new File(VideoCacheManager.getInstance().getCacheDirPath());
        // Only the preview and video caches are counted; the recommend folder the worker clears is
        // not.
        long sum = FileUtils2.getTotalSize(previewCacheDir) + FileUtils2.getTotalSize(videoCacheDir);
        return FileUtils2.formatFileSize(sum);
    }
}
