/*
 * Backs a screen that edits a travel folder's attributes, mainly its cover image. The constructor
 * starts loader 201 unless the fragment's mode argument is 1. When that cursor arrives,
 * onLoadFinished adopts the stored TravelDirectoryAttribute and shows its cover, or else falls
 * back to loader 200, which picks the earliest image under the folder's path as a default cover.
 * onActivityResult accepts a picked CloudFile for request 2000 and writes its id and path into the
 * attribute, and the two boolean fields keep that choice from being overwritten by a loader
 * finishing later. Callers read the outcome through getDirectoryAttribute and isChangeDirInfo.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoTravelView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DirInfoTravelPresenter implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public static final int COVER_PICK_GALLERY = 2000;
    public static final int LOADER_DEFAULT_COVER = 200;
    public static final int LOADER_DIR_INFO = 201;
    public static final String TAG = "DirInfoTravelPresenter";
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Set only when a cover is picked in onActivityResult. It tells onLoadFinished and callers
     * that the cover fields hold a user choice.
     */
    public boolean mChangeDirInfo;
    /**
     * True once any explicit cover is known, whether picked or stored, so the default-cover loader
     * leaves the view alone.
     */
    public boolean mCoverImageIsFromUserSet;
    public CloudFile mFileWrapper;
    public IDirInfoTravelView mView;
    /**
     * Starts with only the folder's file id, and onLoadFinished may replace the instance with one
     * read from the database.
     */
    public TravelDirectoryAttribute mTravelDirectoryAttribute;

    public DirInfoTravelPresenter(IDirInfoTravelView iDirInfoTravelView, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[2];
            context.initArgs = initArgs;
            initArgs[0] = iDirInfoTravelView;
            initArgs[1] = cloudFile;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.mCoverImageIsFromUserSet = false;
        this.mView = iDirInfoTravelView;
        this.mChangeDirInfo = false;
        this.mFileWrapper = cloudFile;
        this.mTravelDirectoryAttribute = new TravelDirectoryAttribute(this.mFileWrapper.getFileId());
        // The fragment must have arguments, since getInt is called on them. In mode 1 the lookup
        // is skipped, so the attribute stays as built here and no default cover is loaded.
        if (iDirInfoTravelView.getFragment().getArguments().getInt("mode") != 1) {
            // initLoader reuses an existing loader with id 201 on this LoaderManager instead of
            // creating another one.
            this.mView.getActivity().getLoaderManager().initLoader(LOADER_DIR_INFO, null, this);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048580, this, view) == null) {
            // Only the edit_cover_image view responds, and the statistics event is logged after
            // the cover action.
            if (view.getId() == R.id.edit_cover_image) {
                handleEditCoverImageAction();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("travel_album_change_cover_click_count");
            }
        }
    }

    private void handleEditCoverImageAction() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            DebugLog.d(TAG, "cover_image");
            startGallery();
        }
    }

    private void startGallery() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65538, this) == null) {
            try {
                this.mView.getFragment();
            } catch (ActivityNotFoundException e) {
                DebugLog.d(TAG, "ActivityNotFoundException  " + e.getMessage());
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIIL(1048579, this, requestCode, resultCode, intent) == null) {
            DebugLog.d(TAG, "requestCode= " + requestCode);
            // A cancelled pick changes nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            Activity activity = this.mView.getActivity();
            // Results for any other request code, or that arrive when the activity is gone or
            // finishing, are dropped.
            if (activity == null || activity.isFinishing() || requestCode != 2000) {
                return;
            }
            if (intent == null) {
                DebugLog.d(TAG, "data is null ");
                return;
            }
            // Marking the cover as user-set stops a later default-cover result from replacing the
            // picked image.
            this.mCoverImageIsFromUserSet = true;
            // The result must carry a CloudFile under extra_file. Its id and server path become
            // the cover fields.
            CloudFile cloudFile = (CloudFile) intent.getParcelableExtra("extra_file");
            DebugLog.d(TAG, "fsid= " + cloudFile.getFileId());
            DebugLog.d(TAG, "path= " + cloudFile.getFilePath());
            this.mTravelDirectoryAttribute.coverImageFid = cloudFile.getFileId();
            this.mTravelDirectoryAttribute.coverImageServerPath = cloudFile.getFilePath();
            // Flagging the change lets onLoadFinished keep these cover fields if the stored
            // attributes load afterwards, and isChangeDirInfo reports it.
            this.mChangeDirInfo = true;
            this.mView.updateCoverImage(this.mTravelDirectoryAttribute.coverImageServerPath);
        }
    }

    /**
     * Returns whichever instance is current, so a reference taken before loading finishes may
     * differ from the one held later.
     */
    public DirectoryAttribute getDirectoryAttribute() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? this.mTravelDirectoryAttribute : (DirectoryAttribute) invokeV.objValue;
    }

    public boolean isCompleteInformation() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? true : invokeV.booleanValue;
    }

    public boolean isChangeDirInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? this.mChangeDirInfo : invokeV.booleanValue;
    }

    @Override // android.app.LoaderManager.LoaderCallbacks
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048581, this, i, bundle)) != null) {
            return (Loader) invokeIL.objValue;
        }
        if (i == LOADER_DIR_INFO) {
            // Loader 201 queries the travel attributes for this folder's file id, scoped by the
            // current account's bduss, using the contract's projection.
            return new CursorLoader(this.mView.getActivity(), CloudFileContract.TravelType.getTravelFidUri(this.mFileWrapper.getFileId(), AccountUtils.getAccountInfo().getBduss()), CloudFileContract.TravelTypeQuery.PROJECTION, null, null, null);
        }
        // Any id other than 201 or 200 gets no loader.
        if (i != LOADER_DEFAULT_COVER) {
            return null;
        }
        // Loader 200 asks for images under the folder's path, sorted by server_ctime ascending
        // with LIMIT 1 appended to the sort order. The cursor therefore holds at most the oldest
        // image's server_path.
        return new CursorLoader(this.mView.getActivity(), CloudImageContract.CloudImageFileUris.buildServerPathImageUri(this.mFileWrapper.path, AccountUtils.getAccountInfo().getBduss()), new String[]{"server_path"}, null, null, "server_ctime ASC LIMIT 1");
    }

    @Override // android.app.LoaderManager.LoaderCallbacks
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048582, this, loader, cursor) == null) {
            if (loader.getId() == LOADER_DIR_INFO) {
                if (cursor != null && cursor.moveToFirst()) {
                    TravelDirectoryAttribute loadedAttribute = TravelDirectoryAttribute.createFromCursor(cursor);
                    // A cover picked before the stored attributes arrived wins over the loaded
                    // cover fields, while all other loaded fields are kept.
                    if (this.mChangeDirInfo) {
                        loadedAttribute.coverImageFid = this.mTravelDirectoryAttribute.coverImageFid;
                        loadedAttribute.coverImageServerPath = this.mTravelDirectoryAttribute.coverImageServerPath;
                    }
                    this.mTravelDirectoryAttribute = loadedAttribute;
                    // A stored or picked cover path is shown at once and blocks the default cover.
                    // For example, a picked path survives here even when the stored row has none.
                    if (!TextUtils.isEmpty(this.mTravelDirectoryAttribute.coverImageServerPath)) {
                        this.mCoverImageIsFromUserSet = true;
                        this.mView.updateCoverImage(this.mTravelDirectoryAttribute.coverImageServerPath);
                        return;
                    }
                    // With no cover path, the screen falls back to the oldest image in the folder.
                    this.mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
                    return;
                }
                DebugLog.d(TAG, "can not find information");
                // An empty or null cursor also falls back to the default-cover loader.
                this.mView.getActivity().getLoaderManager().initLoader(LOADER_DEFAULT_COVER, null, this);
            } else if (loader.getId() == LOADER_DEFAULT_COVER) {
                if (cursor != null && cursor.moveToFirst()) {
                    DebugLog.d(TAG, "count:" + cursor.getCount());
                    // A user-set cover, whether picked or stored, is never overwritten, and an
                    // empty server_path also leaves the view unchanged.
                    if (!this.mCoverImageIsFromUserSet) {
                        String string = cursor.getString(0);
                        if (!TextUtils.isEmpty(string)) {
                            this.mView.updateCoverImage(string);
                            return;
                        }
                        return;
                    }
                    return;
                }
                DebugLog.d(TAG, "can not find information");
            }
        }
    }

    @Override // android.app.LoaderManager.LoaderCallbacks
    public void onLoaderReset(Loader<Cursor> loader) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, loader) == null) {
            DebugLog.d(TAG, "onLoaderReset loader= " + loader.toString());
        }
    }
}
