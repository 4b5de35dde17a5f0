/*
 * Supplies cursor loaders for the people, location and tag queries of the signed-in account, and
 * turns finished people results into ImagePerson items. Callers register a list of pending loader
 * ids together with a listener. Each finished id is removed from that list, and the listener fires
 * once the list becomes empty. Location and tag cursors are not read here; they only count toward
 * completion.
 */
package com.baidu.netdisk.ui.search;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;

import java.util.ArrayList;

public class SearchResultLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Cleared and refilled on every finished people load, so readers see only the latest cursor.
     */
    public SearchPersonData personInfo;

    public static final int ID_LOADER_PEOPLE = 0;
    public static final int ID_LOADER_LOCATION = 1;
    public static final int ID_LOADER_THINGS = 2;
    public ArrayList<Integer> loadingIds;
    public SearchLoadListener loadFinishListener;

    public SearchResultLoader() {
        personInfo = new SearchPersonData();
    }

    public SearchPersonData getInfo() {
        return personInfo;
    }

    /**
     * The given list is stored by reference and shrinks in place as loaders finish, so the caller
     * sees it change.
     */
    public void setLoadFinishListener(ArrayList<Integer> loadingId, SearchLoadListener listener) {
        loadFinishListener = listener;
        loadingIds = loadingId;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri;
        SafeCursorLoader loader = null;
        // The account's bduss is built into every content URI, which scopes each query to that
        // account.
        String bduss = AccountUtils.getInstance().getBduss();
        switch (id) {
            case ID_LOADER_PEOPLE:
                uri = CloudImageContract.PersonUris.getPersonsUri(bduss);
                // Sorts the user's own entry first, then named people, then by photo count in
                // descending order.
                loader = new SafeCursorLoader(NetDiskApplication.getInstance(), uri,
                        CloudImageContract.PersonQuery.PROJECTION,
                        null, null, "(CASE WHEN relation='myself' THEN 1 ELSE 0 END) DESC,"
                        + "(CASE WHEN person_name IS NOT NULL THEN 1 ELSE 0 END) DESC,"
                        + "count DESC ");
                break;
            case ID_LOADER_LOCATION:
                uri = CloudImageContract.CloudImageFileUris.getSummaryCityUri(bduss);
                loader = new SafeCursorLoader(NetDiskApplication.getInstance(), uri,
                        CloudImageContract.CloudImageLocationSummaryQuery.PROJECTION, null, null,
                        "date_taken DESC ,MAX(date_taken)");
                break;
            case ID_LOADER_THINGS:
                uri = CloudImageContract.TagUris.getTagsUri(bduss);
                loader = new SafeCursorLoader(NetDiskApplication.getInstance(), uri,
                        CloudImageContract.ImageTagsQuery.PROJECTION, null, null,
                        "(CASE WHEN tag_name='其它' THEN 0 ELSE 1 END) DESC,count DESC ");
                break;
            default:
                // Unknown ids get no loader.
                return null;
        }
        // Content changes trigger at most one reload every 2000 ms.
        loader.setUpdateThrottle(2000);
        return loader;
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int Id = loader.getId();
        if (Id == 0) {
            personInfo.mPersonItems.clear();
            // A null or empty cursor leaves the people list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ImagePerson person = new ImagePerson();
                    // These column indices follow the order of PersonQuery.PROJECTION.
                    person.name = cursor.getString(2);
                    if (TextUtils.isEmpty(person.name)) {
                        // In a do-while, continue jumps to the moveToNext condition, so unnamed
                        // people are skipped without ending the loop.
                        continue;
                    }
                    person.personId = cursor.getString(1);
                    person.coverUrl = cursor.getString(3);
                    person.relation = cursor.getString(4);
                    person.uk = cursor.getLong(5);
                    personInfo.mPersonItems.add(person);
                } while (cursor.moveToNext());
            }
        }
        // Only ids the caller registered count; for example, with pending [0, 2], finishing 0
        // leaves [2], and finishing 2 leaves [] and calls onLoadFinish, while any later finish of
        // 2 is ignored.
        if (loadFinishListener != null && loadingIds != null && loadingIds.contains(loader.getId())) {
            // Integer.valueOf selects remove(Object); remove(int) would remove by position
            // instead.
            loadingIds.remove(Integer.valueOf(loader.getId()));
            if (loadingIds.size() == 0) {
                loadFinishListener.onLoadFinish();
            }
        }

    }

    private boolean isDefaultCountry(final String country) {
        // Compares against the localized default-country string resource.
        return NetDiskApplication.getInstance().getString(R.string.location_default_country).equals(country);
    }

    private boolean isChineseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String chinese = "[\\u4e00-\\u9fa5]+";
        // matches needs the whole name to fall in that character range, so any Latin letter or
        // digit makes the result false.
        return name.matches(chinese);
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public interface SearchLoadListener {
        void onLoadFinish();
    }
}
