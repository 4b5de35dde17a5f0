/*
 * Exposes local-file and folder-picker features to other components through one provider object.
 * Each annotated method does one of three things: it hands back a class, adapter, loader or
 * fragment from the local-file UI; it returns a fixed key or code that callers need in order to
 * talk to those screens; or it starts SelectFolderActivity or BucketActivity. The folder-picker
 * launchers put their arguments into an Intent under the key strings returned by
 * getSelectFolderActivity2SelectPath and getSelectFolderActivity2StyleType, so those getters and
 * the launchers must stay in step. No method keeps state, so calls can come in any order.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.AbstractFileNetListAdapter;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.baseui.SelectionImpl;
import com.baidu.netdisk.ui.localfile.selectpath.DownloadPathPickActivity;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.localfile.upload.BucketActivity;
import com.baidu.netdisk.ui.localfile.upload.BucketBottomFragment;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.ui.localfile.upload.UploadFileVideoTimelineLoader;

@Provider("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
@Keep
public class FSLocalFileApi {
    @CompApiMethod
    public String[] getAbstractFileNetListAdapter2Query2Projection() {
        // Returns the shared PROJECTION array itself, not a copy, so a caller that writes into it
        // changes it for every other user of that field.
        return AbstractFileNetListAdapter.Query.PROJECTION;
    }

    @CompApiMethod
    public CursorAdapter createAbstractFileNetListAdapter(Context context) {
        return new AbstractFileNetListAdapter(context);
    }

    @CompApiMethod
    public ISelectionInterface createSelectionImpl(ISelectionInterface selectionInterface) {
        return new SelectionImpl(selectionInterface);
    }

    @CompApiMethod
    public int getAbstractFileNetListAdapter2Query2FileName() {
        // Returned as a literal rather than looked up in AbstractFileNetListAdapter.Query, so
        // nothing here ties it to the PROJECTION array above; the same holds for the server-path
        // getter below.
        return 3;
    }

    @CompApiMethod
    public int getAbstractFileNetListAdapter2Query2FileServerpath() {
        return 2;
    }

    @CompApiMethod
    public Class<?> getDownloadPathPickActivity() {
        return DownloadPathPickActivity.class;
    }

    @CompApiMethod
    public Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile selectPath) {
        // Only builds and returns the Intent; the caller must start it, unlike
        // startBucketActivityForUpload below.
        return BucketActivity.getActivityForUpload(activity, selectPath);
    }

    @CompApiMethod
    public void startBucketActivityForUpload(Activity activity, CloudFile selectPath, int requestCode) {
        BucketActivity.startActivityForUpload(activity, selectPath, requestCode);
    }

    @CompApiMethod
    public IBucketBottomFragment createBucketBottomFragment(int type) {
        return BucketBottomFragment.newInstance(type);
    }

    @CompApiMethod
    public Class<?> getUploadFileSelectActivity() {
        return UploadFileSelectActivity.class;
    }

    @CompApiMethod
    public int getTabFragment2UnUploadedFile() {
        // Tab codes are literals; this getter and the next must return different values, or
        // callers cannot tell the two tabs apart.
        return 0;
    }

    @CompApiMethod
    public int getTabFragment2AllFile() {
        return 1;
    }

    @CompApiMethod
    public PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path) {
        // Builds a new loader on every call and passes path through unchanged.
        return new UploadFileVideoTimelineLoader(context, path);
    }

    @CompApiMethod
    public Class<?> getSelectFolderActivity() {
        return SelectFolderActivity.class;
    }

    @CompApiMethod
    public int getSelectFolderActivity2UploadPathSelectStyleB() {
        // The style codes in this group are literals; the launchers below store whatever type they
        // receive under the STYLE_TYPE key, without checking it against these values.
        return 101;
    }

    @CompApiMethod
    public int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        return 104;
    }

    @CompApiMethod
    public int getSelectFolderActivityFileMoveStyle() {
        return 102;
    }

    @CompApiMethod
    public int getSelectFolderActivity2CopyByUserStyle() {
        return 103;
    }

    @CompApiMethod
    public String getSelectFolderActivity2SelectPath() {
        // The launchers below use this string as the Bundle key for the selected path, so changing
        // it changes the key that SelectFolderActivity receives.
        return "SELECT_PATH";
    }

    @CompApiMethod
    public String getSelectFolderActivity2StyleType() {
        return "STYLE_TYPE";
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(Activity activity, CloudFile selectPath,
            int type, int requestCode, boolean showShareToMeDir) {
        // Leaves Intent building to SelectFolderActivity; here selectPath comes before type, the
        // reverse of the Parcelable overloads further down.
        SelectFolderActivity.startActivityForResult(activity, selectPath, type, requestCode, showShareToMeDir);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(Activity activity, CloudFile selectPath,
            int type, int requestCode, boolean showShareToMeDir, String selectOperation) {
        // Builds the Intent here instead of delegating, so it can add the selection_operation
        // extra next to the path, style and show_share_to_me_dir extras.
        Intent intent = new Intent(activity, SelectFolderActivity.class);
        Bundle argument = new Bundle();
        argument.putParcelable(getSelectFolderActivity2SelectPath(), selectPath);
        argument.putInt(getSelectFolderActivity2StyleType(), type);
        argument.putBoolean("show_share_to_me_dir", showShareToMeDir);
        argument.putString("selection_operation", selectOperation);
        intent.putExtras(argument);
        // The result returns to this activity's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(BaseFragment fragment, int type, Parcelable selectPath, int requestCode) {
        // Only style and path are sent, so SelectFolderActivity gets neither a selection_operation
        // nor a show_share_to_me_dir extra from this overload.
        Bundle argument = new Bundle(2);
        argument.putInt(getSelectFolderActivity2StyleType(), type);
        argument.putParcelable(getSelectFolderActivity2SelectPath(), selectPath);

        Intent intent = new Intent(fragment.getContext(), SelectFolderActivity.class).putExtras(argument);
        // Starting from the fragment rather than its activity sends the result to the fragment's
        // own onActivityResult; getContext() only supplies the Intent's package context.
        fragment.startActivityForResult(intent, requestCode);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(BaseActivity activity, int type, Parcelable selectPath, int requestCode) {
        Bundle argument = new Bundle(2);
        argument.putInt(getSelectFolderActivity2StyleType(), type);
        argument.putParcelable(getSelectFolderActivity2SelectPath(), selectPath);

        Intent intent = new Intent(activity, SelectFolderActivity.class).putExtras(argument);
        activity.startActivityForResult(intent, requestCode);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(BaseFragment fragment, int type, Parcelable selectPath,
            int requestCode, String selectOperation) {
        // The capacity of 2 is only a sizing hint; this overload stores three entries, and the
        // Bundle grows to hold them.
        Bundle argument = new Bundle(2);
        argument.putInt(getSelectFolderActivity2StyleType(), type);
        argument.putParcelable(getSelectFolderActivity2SelectPath(), selectPath);
        argument.putString("selection_operation", selectOperation);

        Intent intent = new Intent(fragment.getContext(), SelectFolderActivity.class).putExtras(argument);
        fragment.startActivityForResult(intent, requestCode);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(Activity activity, int type, Parcelable selectPath,
            int requestCode, String selectOperation) {
        Bundle argument = new Bundle(2);
        argument.putInt(getSelectFolderActivity2StyleType(), type);
        argument.putParcelable(getSelectFolderActivity2SelectPath(), selectPath);
        argument.putString("selection_operation", selectOperation);

        Intent intent = new Intent(activity, SelectFolderActivity.class).putExtras(argument);
        activity.startActivityForResult(intent, requestCode);
    }

    @CompApiMethod
    public void startSelectFolderActivityForResult(FragmentActivity activity, int type, CloudFile selectPath,
            boolean isMobileCPSavePathSelect, int requestCode) {
        // Reuses the five-argument SelectFolderActivity entry point, so isMobileCPSavePathSelect
        // goes into the same slot that the first overload fills with showShareToMeDir.
        SelectFolderActivity.startActivityForResult(activity, selectPath, type, requestCode, isMobileCPSavePathSelect);
    }
}
