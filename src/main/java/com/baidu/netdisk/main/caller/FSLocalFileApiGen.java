/*
 * Declares the caller-side contract for local-file and folder-picking features. Through it,
 * callers get list adapters, loaders, fragments, intents and activity classes, launch folder
 * pickers with a request code, and read int and String values. The @Caller string names the
 * provider by its fully qualified class name, and each method carries @CompApiMethod. No method
 * has a body here, so each result comes from the provider implementation.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
@Keep
public interface FSLocalFileApiGen {

    @CompApiMethod
    CursorAdapter createAbstractFileNetListAdapter(Context context);

    @CompApiMethod
    IBucketBottomFragment createBucketBottomFragment(int type);

    @CompApiMethod
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String cid);

    /**
     * Takes and returns the same interface type, so the returned object can be used wherever the
     * argument was.
     */
    @CompApiMethod
    ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface);

    /**
     * Returns an Intent without starting it, which leaves extras and launching to the caller;
     * startBucketActivityForUpload below takes the same Activity and CloudFile plus a request code
     * and starts the activity itself.
     */
    @CompApiMethod
    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile);

    /**
     * The Class-returning getters hand back a type rather than an instance, so the caller decides
     * how and when to launch it.
     */
    @CompApiMethod
    Class<?> getDownloadPathPickActivity();

    @CompApiMethod
    Class<?> getSelectFolderActivity();

    @CompApiMethod
    int getTabFragment2AllFile();

    @CompApiMethod
    int getTabFragment2UnUploadedFile();

    @CompApiMethod
    Class<?> getUploadFileSelectActivity();

    @CompApiMethod
    void startBucketActivityForUpload(Activity context, CloudFile cloudFile, int requestCode);

    /**
     * Seven overloads share this name. They differ by host type (BaseActivity, BaseFragment,
     * FragmentActivity or Activity), by whether the start location is a Parcelable or a CloudFile,
     * and by argument order. For example, (fragmentActivity, 3, file, true, 2) matches only the
     * FragmentActivity form, because the Activity forms expect the CloudFile second.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(BaseActivity activity, int requestCode, Parcelable path, int style);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment activity, int requestCode, Parcelable path, int style);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment activity, int requestCode, Parcelable path, int style,
                                            String dir_tag);

    @CompApiMethod
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode, CloudFile savePath,
                                            boolean showFamilyDir, int styleType);

    /**
     * requestCode and styleType are adjacent ints here, so swapping them still compiles; the
     * FragmentActivity overload above puts requestCode before the CloudFile and the style last.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile savePath, int requestCode, int styleType,
                                            boolean showFamilyDir);

    /**
     * Adds a String dir_tag after showFamilyDir; it is otherwise ordered like the overload above.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile path, int requestCode, int style,
                                            boolean showFamilyDir, String dir_tag);

    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, int requestCode, Parcelable path, int style,
                                            String dir_tag);

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileName();

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileServerpath();

    @CompApiMethod
    String[] getAbstractFileNetListAdapter2Query2Projection();

    @CompApiMethod
    int getSelectFolderActivity2CopyByUserStyle();

    @CompApiMethod
    String getSelectFolderActivity2SelectPath();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleB();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    @CompApiMethod
    int getSelectFolderActivityFileMoveStyle();

    @CompApiMethod
    String getSelectFolderActivity2StyleType();

}
