/*
 * Builds the parts of a content query (URI, projection, WHERE clause with ? placeholders, its
 * arguments and a sort string) that select cloud images matching a picture class. The constructor
 * fills the public fields, and createLoader wraps them in a SafeCursorLoader. buildSelection
 * gathers one clause from appendBaseClause, one per person group from appendPersonClause, and one
 * from appendTimeClause, then joins them with AND. Each append step adds its arguments to argsList
 * in the same order as it writes the placeholders, so the two stay aligned.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.search.PictureClassInfo;
import com.baidu.netdisk.ui.search.service.SearchResultTimeBin;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for querying cloud images.
 * 生成算法需要查询的云图片信息
 *
 */
public class CloudImageClassQuery {

    public Uri mUri;
    public String[] mProjection;
    public String mSelection;
    public String[] mSelectionArgs;
    public String mSort;

    /**
     * 构造函数
     *
     * @param pictureClassInfo 需要根据图片分类查询图片的信息
     */
    public CloudImageClassQuery(PictureClassInfo pictureClassInfo) {
        List<String> argsList = new ArrayList<String>();
        mSelection = null;
        mSelectionArgs = null;
        // The default sort string holds LIMIT 0 rather than an ordering, and selection and args
        // stay null; both are replaced only when class info is present and not empty.
        mSort = "LIMIT 0";
        if (!(pictureClassInfo == null || pictureClassInfo.isEmpty())) {
            mSort = "date_taken DESC ";
            mSelection = buildSelection(pictureClassInfo, argsList);
            // The array is built after buildSelection has run, so it holds every argument in
            // placeholder order.
            mSelectionArgs = argsList.toArray(new String[argsList.size()]);
        }
        // The URI is built from the current account's bduss at construction time, not when the
        // loader runs.
        mUri = BaseCloudImageContract.CloudMedia.buildCloudImageFilesUri(AccountUtils.getInstance()
                .getBduss());
        mProjection = CloudImageContract.CloudImageFileQuery.PROJECTION;
    }

    /**
     * 构造查询loader
     */
    public SafeCursorLoader createLoader() {
        // A null URI yields a null loader, which callers receive unchanged.
        if (mUri != null) {
            Context context = NetDiskApplication.getInstance();
            return new SafeCursorLoader(context, mUri, mProjection, mSelection, mSelectionArgs, mSort);
        }

        return null;
    }

    /**
     * 把图片分类查询条件构建成selection
     *
     * @param pictureClassInfo 图片分类查询条件
     * @return selection 信息
     */
    private String buildSelection(PictureClassInfo pictureClassInfo, List<String> argsList) {
        List<String> list = new ArrayList<String>();
        String selection = "";
        appendBaseClause(pictureClassInfo, list, argsList);
        // Persons within one inner list are ORed, and the lists are ANDed. For example,
        // [[A,B],[C]] gives "(fs_id IN (... person_id = ?) OR fs_id IN (... = ?)) AND (fs_id IN
        // (... = ?))" with args A, B, C.
        for(List<ImagePerson> item : pictureClassInfo.mPersonItems) {
            appendPersonClause(item, list, argsList);
        }
        appendTimeClause(pictureClassInfo, list, argsList);
        for (String attribute : list) {
            // The AND separator goes only between clauses, so a class info with no clauses yields
            // an empty selection string, not null.
            if (!TextUtils.isEmpty(selection)){
                selection += " AND ";
            }
            selection += attribute;
        }
        return selection;
    }

    /**
     * 添加目标人物条件查询条件
     * @param imagePersonList 目标人物集合
     * @param list selection集合信息
     * @param argsList selection参数集合信息
     */
    private void appendPersonClause(List<ImagePerson> imagePersonList, List<String> list, List<String> argsList) {
        // An empty group adds neither a clause nor an argument, so it does not restrict the
        // result.
        if(imagePersonList.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for(int index = 0; index < imagePersonList.size(); ++index) {
            if(index > 0) {
                builder.append(" OR ");
            }
            builder.append("fs_id")
                    .append(" IN (SELECT ")
                    .append("fs_id")
                    .append(" FROM ")
                    .append("image_person_table")
                    .append(" WHERE ")
                    .append("person_id")
                    .append(" = ?)");
            argsList.add(imagePersonList.get(index).personId);
        }
        builder.append(")");
        list.add(builder.toString());
    }

    /**
     * Each time bin becomes a parenthesized range, and the bins are ORed. A bound that is zero or
     * negative is left out, so a bin from 100 to 0 gives "(date_taken >= ?)" with the argument
     * "100".
     */
    private void appendTimeClause(PictureClassInfo pictureClassInfo, List<String> list, List<String> argsList) {
        if (pictureClassInfo.mTimeItems.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (int index = 0; index < pictureClassInfo.mTimeItems.size(); ++index) {
            if (index > 0) {
                builder.append(" OR ");
            }
            builder.append("(");
            SearchResultTimeBin timeBin = pictureClassInfo.mTimeItems.get(index);
            if (timeBin.mFrom > 0) {
                builder.append("date_taken");
                builder.append(" >= ?");
                argsList.add(Long.toString(timeBin.mFrom));
            }
            if (timeBin.mFrom > 0 && timeBin.mTo > 0) {
                builder.append(" AND ");
            }
            if (timeBin.mTo > 0) {
                builder.append("date_taken");
                builder.append(" <= ?");
                argsList.add(Long.toString(timeBin.mTo));
            }
            builder.append(")");
        }
        builder.append(")");
        list.add(builder.toString());
    }

    /**
     * This runs first in buildSelection, so any clause and arguments added here would come before
     * the person and time ones.
     */
    private void appendBaseClause(PictureClassInfo pictureClassInfo, List<String> list, List<String> argsList) {
        // 当前不添加额外的查询条件
    }
}
