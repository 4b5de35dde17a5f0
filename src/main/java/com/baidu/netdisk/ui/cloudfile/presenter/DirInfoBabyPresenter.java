package com.baidu.netdisk.ui.cloudfile.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoBabyView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Loads and edits the baby album's information: name, gender, birthday, relationship and cover.
 * Like DirInfoTravelPresenter it loads the stored information of the folder (mode 1, a new
 * folder, starts from the defaults), and every row click edits one item.
 */
public class DirInfoBabyPresenter implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public static final String TAG = "DirInfoBabyPresenter";
    public static final int COVER_PICK_GALLERY = 2000;
    public static final int LOADER_DIR_INFO = 202;
    /** Gender values as stored: 1 boy, 2 girl. */
    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;

    public IDirInfoBabyView mView;
    public CloudFile mFileWrapper;
    public BabyDirectoryAttribute mBabyDirectoryAttribute;
    public boolean mChangeDirInfo;

    public DirInfoBabyPresenter(IDirInfoBabyView view, CloudFile cloudFile) {
        mView = view;
        mFileWrapper = cloudFile;
        mBabyDirectoryAttribute = BabyDirectoryAttribute.createDefault(cloudFile.getFileId(), 0);
        if (view.getFragment().getArguments().getInt("mode") != 1) {
            mView.getActivity().getLoaderManager().initLoader(LOADER_DIR_INFO, null, this);
        } else {
            // A new folder: the defaults are shown and count as a change to save.
            mChangeDirInfo = true;
            showAttribute();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edit_baby_name) {
            editText(R.string.baby_name, mBabyDirectoryAttribute.babyName, true);
        } else if (id == R.id.edit_baby_relationship) {
            editText(R.string.baby_relationship, mBabyDirectoryAttribute.babyRelationShip, false);
        } else if (id == R.id.edit_baby_gender) {
            editGender();
        } else if (id == R.id.edit_baby_birthday) {
            editBirthday();
        }
    }

    private void editText(int titleId, String value, final boolean isName) {
        Activity activity = mView.getActivity();
        final EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(value);
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (isName) {
                            mBabyDirectoryAttribute.babyName = text;
                            mView.updateBabyName(text);
                        } else {
                            mBabyDirectoryAttribute.babyRelationShip = text;
                            mView.updateBabyRelationship(text);
                        }
                        mChangeDirInfo = true;
                    }
                }).show();
    }

    private void editGender() {
        final Activity activity = mView.getActivity();
        String[] genders = {activity.getString(R.string.baby_gender_boy), activity.getString(R.string.baby_gender_girl)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.baby_gender)
                .setItems(genders, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBabyDirectoryAttribute.babyGender = which == 0 ? GENDER_BOY : GENDER_GIRL;
                        mView.updateBabyGender(getGenderText(activity, mBabyDirectoryAttribute.babyGender));
                        mChangeDirInfo = true;
                    }
                }).show();
    }

    private void editBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mBabyDirectoryAttribute.babyBirthday * 1000);
        new DatePickerDialog(mView.getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth, 0, 0, 0);
                // Stored in seconds, as createDefault does.
                mBabyDirectoryAttribute.babyBirthday = picked.getTimeInMillis() / 1000;
                mView.updateBabyBirthday(formatBirthday(mBabyDirectoryAttribute.babyBirthday));
                mChangeDirInfo = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a gallery pick (COVER_PICK_GALLERY) carrying its "extra_file" changes the cover.
        if (resultCode == Activity.RESULT_CANCELED || requestCode != COVER_PICK_GALLERY || intent == null) {
            return;
        }
        CloudFile cloudFile = intent.getParcelableExtra("extra_file");
        if (cloudFile == null) {
            return;
        }
        mBabyDirectoryAttribute.coverImageFid = cloudFile.getFileId();
        mBabyDirectoryAttribute.coverImageServerPath = cloudFile.getFilePath();
        mChangeDirInfo = true;
        mView.updateCoverImage(mBabyDirectoryAttribute.coverImageServerPath);
    }

    public DirectoryAttribute getDirectoryAttribute() {
        return mBabyDirectoryAttribute;
    }

    public boolean isChangeDirInfo() {
        return mChangeDirInfo;
    }

    /** Name, relationship and birthday are required (the rows marked with *). */
    public boolean isCompleteInformation() {
        return !TextUtils.isEmpty(mBabyDirectoryAttribute.babyName)
                && !TextUtils.isEmpty(mBabyDirectoryAttribute.babyRelationShip)
                && mBabyDirectoryAttribute.babyBirthday > 0;
    }

    private void showAttribute() {
        Activity activity = mView.getActivity();
        mView.updateBabyName(mBabyDirectoryAttribute.babyName);
        mView.updateBabyGender(getGenderText(activity, mBabyDirectoryAttribute.babyGender));
        mView.updateBabyBirthday(formatBirthday(mBabyDirectoryAttribute.babyBirthday));
        mView.updateBabyRelationship(mBabyDirectoryAttribute.babyRelationShip);
        if (!TextUtils.isEmpty(mBabyDirectoryAttribute.coverImageServerPath)) {
            mView.updateCoverImage(mBabyDirectoryAttribute.coverImageServerPath);
        }
    }

    public static String getGenderText(Activity activity, int gender) {
        return activity.getString(gender == GENDER_GIRL ? R.string.baby_gender_girl : R.string.baby_gender_boy);
    }

    /** The birthday (seconds) as yyyy-MM-dd. */
    public static String formatBirthday(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(mView.getActivity(),
                CloudFileContract.BabyType.getBabyFidUri(mFileWrapper.getFileId(), AccountUtils.getInstance().getBduss()),
                CloudFileContract.BabyTypeQuery.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Only the first row is read; with none the defaults stay.
        if (cursor != null && cursor.moveToFirst()) {
            mBabyDirectoryAttribute = BabyDirectoryAttribute.createFromCursor(cursor);
        } else {
            DebugLog.d(TAG, "can not find information");
        }
        if (mView.getActivity() != null) {
            showAttribute();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
