/*
 * Declares local-file and folder-selection calls routed to the provider named in @Caller. These
 * calls start bucket and folder-picker activities and create loaders, adapters and fragments for
 * upload lists. Others return activity Class objects, plus int and String values named for tabs,
 * styles, extras and query fields. Like those in FSConstantApiGen, the no-argument getters are
 * read at run time from the implementation rather than inlined by javac.
 */
package com.baidu.netdisk.share.component.caller;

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

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSLocalFileApi")
@Keep
public interface FSLocalFileApiGen {

    @CompApiMethod
    void startBucketActivityForUpload(Activity activity, CloudFile cloudFile,
                                      int mUploadPathSelectStyle);

    @CompApiMethod
    PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String fileType);

    @CompApiMethod
    IBucketBottomFragment createBucketBottomFragment(int selectStylePickFolder);

    @CompApiMethod
    CursorAdapter createAbstractFileNetListAdapter(Context context);

    /**
     * startSelectFolderActivityForResult has seven overloads, chosen at compile time by argument
     * count and static types. The caller may be a BaseFragment, FragmentActivity, Activity or
     * BaseActivity, and the file a Parcelable or CloudFile. requestCode and copyByUserStyle are
     * both int, so swapping them still compiles and passes wrong values silently.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment caller, int requestCode, Parcelable cloudFile,
                                            int copyByUserStyle);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseFragment caller, int requestCode, Parcelable cloudFile,
                                            int copyByUserStyle, String lastFolderPath);

    /**
     * The only overload that takes a move flag and selectPathStyle in place of copyByUserStyle.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(FragmentActivity activity, int requestCode,
                                            CloudFile cloudFile, boolean isMoveOp, int selectPathStyle);

    /**
     * Here the CloudFile comes before requestCode, the reverse of the Parcelable overloads.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                            int requestCode, int copyByUserStyle, boolean isSelectFolerBothUsed);

    /**
     * Adds lastFolderPath to the preceding overload. The five-argument Activity overload below
     * also takes lastFolderPath, but with a Parcelable and requestCode placed before the file.
     */
    @CompApiMethod
    void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile,
                                            int requestCode, int copyByUserStyle, boolean isSelectFolerBothUsed,
                                            String lastFolderPath);

    @CompApiMethod
    void startSelectFolderActivityForResult(Activity caller, int requestCode, Parcelable cloudFile,
                                            int copyByUserStyle, String lastFolderPath);

    @CompApiMethod
    void startSelectFolderActivityForResult(BaseActivity caller, int requestCode, Parcelable cloudFile,
                                            int copyByUserStyle);

    @CompApiMethod
    Class<?> getDownloadPathPickActivity();

    @CompApiMethod
    Class<?> getSelectFolderActivity();

    @CompApiMethod
    int getTabFragment2UnUploadedFile();

    @CompApiMethod
    int getTabFragment2AllFile();

    @CompApiMethod
    int getSelectFolderActivity2CopyByUserStyle();

    @CompApiMethod
    String getSelectFolderActivity2SelectPath();

    @CompApiMethod
    String getSelectFolderActivity2StyleType();

    @CompApiMethod
    int getSelectFolderActivityFileMoveStyle();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleB();

    @CompApiMethod
    int getSelectFolderActivity2UploadPathSelectStyleWechat();

    /**
     * Takes an ISelectionInterface and returns one of the same type, so a caller passes its
     * default implementation and uses whatever comes back.
     */
    @CompApiMethod
    ISelectionInterface createSelectionImpl(ISelectionInterface defaultImpl);

    @CompApiMethod
    Class<?> getUploadFileSelectActivity();

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileServerpath();

    /**
     * Returns an Intent for the same Activity and CloudFile pair that startBucketActivityForUpload
     * takes, without its style argument.
     */
    @CompApiMethod
    Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile);

    @CompApiMethod
    int getAbstractFileNetListAdapter2Query2FileName();

    @CompApiMethod
    String[] getAbstractFileNetListAdapter2Query2Projection();

}
