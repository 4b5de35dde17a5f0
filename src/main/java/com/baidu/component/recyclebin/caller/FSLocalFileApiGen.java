/*
 * Declares local-file calls linked by @Caller to the named class: an adapter and a loader factory,
 * bucket-upload launchers, seven startSelectFolderActivityForResult overloads, and int, String and
 * Class<?> getters. Java picks the overload from the argument count and static types. That means
 * the host type (FragmentActivity, BaseActivity, Activity or BaseFragment) and whether a CloudFile
 * or a Parcelable is passed decide which one runs.
 */
package com.baidu.component.recyclebin.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    String[] getAbstractFileNetListAdapter2Query2Projection();

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileServerpath();

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileName();

    @CompApiMethod
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String resolver);

    /**
     * This starts the bucket screen directly with a request code.
     */
    @CompApiMethod
    void startBucketActivityForUpload(Activity fragmentActivity, CloudFile cloudFile, int requestCode);

    @CompApiMethod
    IBucketBottomFragment createBucketBottomFragment(int from);

    @CompApiMethod
    int getTabFragment2AllFile();

    @CompApiMethod
    int getTabFragment2UnUploadedFile();

    /**
     * Takes the same Activity and CloudFile as startBucketActivityForUpload but returns an Intent,
     * which the caller can start itself.
     */
    @CompApiMethod
    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile);

    @CompApiMethod
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode,
                                            @Nullable CloudFile originalFile,
                                            boolean from, int style);

    /**
     * The BaseActivity host has only this four-argument form. For BaseFragment hosts there is both
     * a four-argument form and a five-argument form that adds a trailing showPath String.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(BaseActivity baseActivity, int requestCode,
                                            @NonNull Parcelable parcel, int style);

    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, int requestCode,
                                            @NonNull Parcelable parcel, int style, String showPath);

    /**
     * This overload and the next put the CloudFile second and the request code third, unlike the
     * Parcelable overloads. The trailing showPath String is the only difference between the two.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                            int requestCode, int folderId, boolean isPrivacy);

    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                            int requestCode, int folderId, boolean isPrivacy,
                                            String showPath);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment baseFragment, int requestCode,
                                            @NonNull Parcelable parcel, int style, String showPath);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment baseFragment, int requestCode,
                                            @NonNull Parcelable parcel, int style);

    @CompApiMethod
    ISelectionInterface createSelectionImpl(ISelectionInterface impl);

    @CompApiMethod
    String getSelectFolderActivity2SelectPath();

    @CompApiMethod
    String getSelectFolderActivity2StyleType();

    @CompApiMethod
    int getSelectFolderActivityFileMoveStyle();

    @CompApiMethod
    int getSelectFolderActivity2CopyByUserStyle();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleB();

    @CompApiMethod
    Class<?> getSelectFolderActivity();

    @CompApiMethod
    Class<?> getDownloadPathPickActivity();

    @CompApiMethod
    Class<?> getUploadFileSelectActivity();



}
