/*
 * Opens image or media previews from the search result list, building each preview query from the
 * search text saved in PersonalConfig. When CloudImageDiffConfig reports success, the query runs
 * against the search-files URI with a LIKE filter, a directory-first then newest-first order and a
 * 1000-row cap. Otherwise it uses the generic, audio or video search URI with SortConfig's current
 * rule and no text filter. Media opening also restricts results by file suffix and logs statistics
 * before handing off to loadMediaList.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.ImagePreviewOpener;
import com.baidu.netdisk.ui.preview.VideoFileOpener;

public class SearchFileCard extends BaseFileViewOperator {
    @Override
    public void openImage(Activity activity,int position) {
        String[] projection = CloudFileContract.Query.PROJECTION;
        Uri searchUri;
        String selection = null;
        String sort;
        String currentQueryText = PersonalConfig.getInstance().getString("SearchQueryText", "");
        if (CloudImageDiffConfig.isSuccessful()) {
            searchUri = CloudFileContract.Search.getSearchFilesUri(AccountUtils.getInstance().getBduss());
            // sqlEscapeString quotes the pattern and doubles any single quote, so a quote in the
            // query text stays inside the literal. The filter keeps only non-directory rows whose
            // file_category is 3.
            selection = "file_name like " + DatabaseUtils.sqlEscapeString("%" + currentQueryText + "%") + " AND " + "file_category" + " = " + 3 + " AND " + "isdir" + " = 0";
            // The LIMIT clause is carried in the sort string, capping the preview list at 1000
            // rows.
            sort = "isdir DESC, server_mtime DESC LIMIT 1000";
        } else {
            // On this path selection stays null, so only the search URI narrows the rows and the
            // ordering comes from SortConfig.
            searchUri = CloudFileContract.Search.getSearchUri(AccountUtils.getInstance().getBduss());
            SortConfig sortConfig = new SortConfig();
            sort = sortConfig.getCurrentSortRule();
        }
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(searchUri, projection,
                selection, null, sort, position, 4);
        params.fromPage = "file_list";
        new ImagePreviewOpener().openImagePreviewActivity(activity,params);
    }

    @Override
    public void openMedia(Activity activity, int mediaFrgPageType,CloudFile file) {
        final String[] projection = CloudFileContract.Query.PROJECTION;
        final String filePath = file.getFilePath();
        String serverPath = CloudFileHelper.getSuffixAfterColon(file.getFilePath(), file.getFileName());
        String currentQueryText = PersonalConfig.getInstance().getString("SearchQueryText", "");
        String selection = null;
        String sort;
        Uri searchUri;
        if (CloudImageDiffConfig.isSuccessful()) {
            searchUri = CloudFileContract.Search.getSearchFilesUri(AccountUtils.getInstance().getBduss());
            // Unlike openImage, this filter has no category or directory clause; the suffix filter
            // below narrows it to audio or video names.
            selection = "file_name like " + DatabaseUtils.sqlEscapeString("%" + currentQueryText + "%");
            sort = "isdir DESC, server_mtime DESC LIMIT 1000";
        } else {
            // A mediaFrgPageType of 1 selects audio and any other value selects video, both for
            // this URI and for the suffix list below.
            searchUri = mediaFrgPageType == 1 ? CloudFileContract.Search.getAudioSearchUri(AccountUtils.getInstance().getBduss())
                    : CloudFileContract.Search.getVideoSearchUri(AccountUtils.getInstance().getBduss());
            SortConfig sortConfig = new SortConfig();
            sort = sortConfig.getCurrentSortRule();
        }
        String[] suffixes = mediaFrgPageType == 1 ? FileType.MUSIC_SUFFIX : FileType.VIDEO_SUFFIX;
        StringBuilder sb = new StringBuilder();
        sb.append(FileType.getFileSelection("server_path",
                suffixes));
        String where;
        // Each part is wrapped in parentheses so that any OR inside either condition stays
        // grouped. On the fallback path selection is null, so only the suffix filter is used.
        if(TextUtils.isEmpty(selection)){
            where = sb.toString();
        } else{
            where = "(" + selection + ") AND " + "(" + sb.toString() + ")";
        }
        VideoFileOpener opener = new VideoFileOpener();
        FileStatistics.reportOpenFile(serverPath, "base_file_view_operator");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("visit_video_from_search_list_count");
        // 启动媒体文件打开流程
        loadMediaList(activity,opener, searchUri, projection, where, null, sort, file, filePath);
    }
}
