package com.baidu.netdisk.filenum.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

/**
 * 文件数数据库相关定义
 */
public class FileNumberContract {

    /**
     * 1 and 0 match the INTEGER flag columns, whose default is 0.
     */
    public static final int ENABLED_VALUE = 1;
    public static final int DISABLED_VALUE = 0;

    // bduss 参数
    public static final String BDUSS_PARAM = "bduss";

    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".filenum";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static Uri getAuthorityUri() {
        return AUTHORITY_URI;
    }

    public static String getBdussFromUri(Uri uri) {
        // getUriWithBduss encodes with Uri.encode and appendQueryParameter encodes again, so two
        // decodes are needed. For example, "a b" is stored as a%2520b, read back as a%20b, then
        // decoded to "a b".
        String bduss = uri.getQueryParameter(BDUSS_PARAM);// 取得的已经是decode过的
        return Uri.decode(bduss);
    }

    /**
     * Extends BaseColumns so each table also has _ID, the autoincrement key created by
     * FileNumberDatabase.
     */
    protected interface FileNumberColumns extends BaseColumns {
        String FILE_PATH = "file_path";
        String TOTAL_SUM = "total_sum";
        String PICTURE_SUM = "picture_sum";
        String DIR_SUM = "dir_sum";
    }

    protected interface GuidePathColumns extends BaseColumns {
        String GUIDE_PATH = "guide_path";
        String IGNORE_GUIDE_NORMAL_ALBUM = "ignore_guide_normal_album";
        String PICTURE_NUMBER = "picture_number";
        String IS_ROOT_DIRECT_DIR = "is_root_direct_dir";
        String IS_SWITCH_OK = "is_switch_ok";
    }

    protected interface GuideBabyFileColumns extends BaseColumns {
        String PERSON_ID = "person_id";
        String COVER_URL = "cover_url";
    }

    protected interface BabyFileColumns extends BaseColumns {
        String PERSON_ID = "person_id";
        String FILE_PATH = "file_path";
        String BABY_FID = "baby_fid";
    }

    public static class FileNumber implements FileNumberColumns {

        public static Uri CONTENT_URI = getAuthorityUri().buildUpon()
                .appendPath(Tables.PICTURE_NUMBER).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }


        /**
         * Each *_INDEX is the position of its column in PROJECTION. Reorder both together, or
         * cursor reads by index land on the wrong column.
         */
        public interface Query {
            public static final String[] PROJECTION = {
                    FILE_PATH, PICTURE_SUM, TOTAL_SUM, DIR_SUM
            };
            // 文件夹路径
            public static final int FILE_PATH_INDEX = 0;
            // 图片数目
            public static final int PICTURE_SUM_INDEX = 1;
            // 总数
            public static final int TOTAL_SUM_INDEX = 2;
            // 文件（夹）个数
            public static final int DIR_SUM_INDEX = 3;
        }
    }

    public static class GuidePath implements GuidePathColumns {

        public static Uri CONTENT_URI = getAuthorityUri().buildUpon()
                .appendPath(Tables.GUIDE_PATH).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }

        /**
         * Index order follows PROJECTION, not the column order of the guide_path table, where
         * is_switch_ok comes before picture_number.
         */
        public interface Query {
            public static final String[] PROJECTION = {
                    GUIDE_PATH, IGNORE_GUIDE_NORMAL_ALBUM, PICTURE_NUMBER, IS_ROOT_DIRECT_DIR,
                    IS_SWITCH_OK
            };
            // 新增生成图集的文件夹路径
            public static final int GUIDE_PATH_INDEX = 0;
            // 是否忽略提示生成图集
            public static final int IGNORE_GUIDE_NORMAL_ALBUM_INDEX = 1;
            // 多少张图片：
            public static final int PICTURE_NUMBER_INDEX = 2;
            // 判断是否直接为 直接子目录
            public static final int IS_ROOT_DIRECT_DIR_INDEX = 3;
            // 判断是否符合各种提示开关
            public static final int IS_SWITCH_OK_INDEX = 4;
        }
    }

    public static class BabyFile implements BabyFileColumns {

        public static Uri CONTENT_URI = getAuthorityUri().buildUpon()
                .appendPath(Tables.BABY_FILE).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }

        /**
         * 带最大数量的Uri
         * @param bduss 用户bduss
         * @param maxCount 最大数量
         * @return 拼接了 max/数量 及 bduss 的Uri
         */
        public static Uri getMaxCountUri(String bduss, int maxCount) {
            return CONTENT_URI.buildUpon()
                    .appendPath("max")
                    .appendPath(String.valueOf(maxCount))
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }
    }

    public static class GuideBabyAlbum implements GuideBabyFileColumns {

        public static Uri CONTENT_URI = getAuthorityUri().buildUpon()
                .appendPath(Tables.GUIDE_BABY_ALBUM).build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * Not a table: it has no columns and only names the close_database path used by
     * FileNumProviderHelper.closeDatabase.
     */
    public static class CloseDatabase {
        public static Uri CONTENT_URI = getAuthorityUri().buildUpon()
                .appendPath("close_database").build();

        public static Uri getUriWithBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }
    }
}
