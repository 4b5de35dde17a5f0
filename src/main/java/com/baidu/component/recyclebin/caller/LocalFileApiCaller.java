/*
 * Exposes the local file component to the recycle bin code through static methods. Each method
 * looks up FSLocalFileApiGen from the CommunicationManager's API factory at call time and forwards
 * its arguments unchanged. Nothing is kept between calls, so the lookup repeats every time and the
 * calls need no particular order. When the factory yields null, methods with an object result
 * return null, methods with an int result return -1, and void methods do nothing, so callers must
 * check results before using them.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

/**
 * Forwards calls to the local file component's API; returns defaults when it is not available.
 */
public final class LocalFileApiCaller {
    /**
     * Holds no fields and every member is static, so an instance adds nothing to what the static
     * calls do.
     */
    public LocalFileApiCaller() {
    }

    /**
     * A caller that sets this adapter on a list must check for null first, because a missing
     * component yields no adapter.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.createAbstractFileNetListAdapter(context);
        }
        return null;
    }
    /**
     * This and the other int getters below return -1 when the component is missing, so a caller
     * cannot tell that fallback from a -1 the component itself might return.
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getAbstractFileNetListAdapter2Query2FileName();
        }
        return -1;
    }
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getAbstractFileNetListAdapter2Query2FileServerpath();
        }
        return -1;
    }
    /**
     * Without the component this gives null rather than an empty array, so code that reads its
     * length or iterates it must check for null first.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getAbstractFileNetListAdapter2Query2Projection();
        }
        return null;
    }
    /**
     * The caller's selection goes to the component, which returns its own implementation. Without
     * a component the result is null, not the argument, so the caller's selection is never
     * returned as a fallback.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface selection) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.createSelectionImpl(selection);
        }
        return null;
    }
    /**
     * The type goes through unchecked; any range it must fall in is enforced only by the
     * component.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.createBucketBottomFragment(type);
        }
        return null;
    }
    /**
     * The context and path go to the component as given. A null result means no loader exists, so
     * it must not be handed on as if loading had started.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String path) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.createUploadFileVideoTimelineLoader(context, path);
        }
        return null;
    }
    /**
     * The Class getters return null without a component, so callers must check the result before
     * building an Intent from it.
     */
    public static Class<?> getSelectFolderActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity();
        }
        return null;
    }
    public static Class<?> getDownloadPathPickActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getDownloadPathPickActivity();
        }
        return null;
    }
    /**
     * Returns the component's string, or null; code that uses it as an Intent extra key needs a
     * null check first.
     */
    public static String getSelectFolderActivity2StyleType() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity2StyleType();
        }
        return null;
    }
    /**
     * Returns the component's int, or -1 without one.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity2CopyByUserStyle();
        }
        return -1;
    }
    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity2UploadPathSelectStyleB();
        }
        return -1;
    }
    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity2UploadPathSelectStyleWechat();
        }
        return -1;
    }
    public static String getSelectFolderActivity2SelectPath() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivity2SelectPath();
        }
        return null;
    }
    public static int getSelectFolderActivityFileMoveStyle() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getSelectFolderActivityFileMoveStyle();
        }
        return -1;
    }
    /**
     * The tab values come from the component; with no component both getters return -1, so the two
     * tabs cannot be told apart by value.
     */
    public static int getTabFragment2AllFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getTabFragment2AllFile();
        }
        return -1;
    }
    public static int getTabFragment2UnUploadedFile() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getTabFragment2UnUploadedFile();
        }
        return -1;
    }
    public static Class<?> getUploadFileSelectActivity() {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getUploadFileSelectActivity();
        }
        return null;
    }
    /**
     * Without the component nothing is started, so no result for requestCode ever reaches the
     * caller's onActivityResult.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startBucketActivityForUpload(activity, cloudFile, requestCode);
        }
    }
    /**
     * Builds, but does not start, the Intent that the method above would launch. It returns null
     * without a component, so callers must check it before starting an activity with it.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            return api.getBucketActivity2ActivityForUpload(activity, cloudFile);
        }
        return null;
    }
    /**
     * These overloads are told apart by the host type (BaseFragment, BaseActivity,
     * FragmentActivity or Activity) and by parameter order. Each one forwards to the component
     * method with the same signature and the same argument order, and does nothing if the
     * component is missing.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int style, Parcelable parcelable, int requestCode, String title) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(baseFragment, style, parcelable, requestCode, title);
        }
    }
    /**
     * Same as the overload above but without a title, so the component chooses the title itself.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int style, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(baseFragment, style, parcelable, requestCode);
        }
    }
    /**
     * Takes a BaseActivity host instead of a fragment; the style and parcel go through unchanged.
     */
    public static void startSelectFolderActivityForResult(BaseActivity baseActivity, int style, Parcelable parcelable, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(baseActivity, style, parcelable, requestCode);
        }
    }
    /**
     * Here style comes before the CloudFile and requestCode comes last. Calling with a
     * FragmentActivity and arguments (style, cloudFile, flag, code) selects this overload, while
     * (cloudFile, style, code, flag) selects the Activity overload below.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity, int style, CloudFile cloudFile, boolean flag, int requestCode) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(activity, style, cloudFile, flag, requestCode);
        }
    }
    /**
     * The CloudFile comes first and the boolean comes last, the reverse of the FragmentActivity
     * overload above.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(activity, cloudFile, style, requestCode, flag);
        }
    }
    /**
     * Activity counterpart of the fragment overload that takes a title; the Parcelable is
     * forwarded as given.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int style, Parcelable parcelable, int requestCode, String title) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(activity, style, parcelable, requestCode, title);
        }
    }
    /**
     * Same as the CloudFile overload above plus a title, passed last.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int style, int requestCode, boolean flag, String title) {
        FSLocalFileApiGen api = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (api != null){
            api.startSelectFolderActivityForResult(activity, cloudFile, style, requestCode, flag, title);
        }
    }
}
