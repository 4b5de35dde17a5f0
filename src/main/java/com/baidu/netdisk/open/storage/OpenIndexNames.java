/*
 * Holds the names given to the indexes that OpenDatabaseHelper creates on the apps and transfer
 * tables.
 */
package com.baidu.netdisk.open.storage;

public interface OpenIndexNames {

    String openAppsAppidPackagenameSignmd5Index = "open_apps_appid_packagename_signmd5";

    String openDownloadsLocalUrlIndex = "open_downloads_local_url";

    String openPreviewsLocalUrlIndex = "open_previews_local_url";

    String openUploadsRemoteUrlIndex = "open_uploads_remote_url";
}
