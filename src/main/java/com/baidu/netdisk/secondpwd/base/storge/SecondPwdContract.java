/*
 * Defines the content URIs, column names and cursor projection used to store second-password user
 * info through a content provider. Each table URI is scoped to one account by a bduss query
 * parameter, which getBduss reads back from a URI. The Projection index constants only work
 * because they match the position of each column in PROJECTION.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * second password contract
 */
public class SecondPwdContract implements BaseContract {
    public static final String TAG = "SecondPwdContract";

    /**
     * Built from the app package name, and passed as the authority to applyBatch by the helper
     * class.
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".secondpwd";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY)
            .buildUpon().build();

    public static final String USER_INFO = "user_info";

    public static final String CLOSE_DATABASE_PATH = "close_database";

    public static class CloseDatabaseTable {

        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(CLOSE_DATABASE_PATH).build();

        /**
         * Adds the encoded bduss as a query parameter, so one base path serves every account.
         */
        public static Uri getUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    public static class UserInfoTable implements UserInfoColumns {

        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(USER_INFO).build();

        public static class Projection {

            /**
             * Positions in PROJECTION below, from _ID at 0 up to FACE_ID_INIT_STATUS at 6, for use
             * with cursor getters.
             */
            public static final int ID = 0;
            public static final int INIT_STATUS = 1;
            public static final int EMAIL = 2;
            public static final int MOBILE = 3;

            public static final int SAFE_BOX_DIR = 4;

            /**
             * card package directory
             */
            public static final int CARD_PACKAGE_DIR = 5;

            public static final int FACE_ID_INIT_STATUS = 6;

            /**
             * The order of this array fixes what each index constant above means. Adding or moving
             * a column requires renumbering those constants.
             */
            public static String[] PROJECTION = { _ID, UserInfoColumns.INIT_STATUS, UserInfoColumns.EMAIL,
                    UserInfoColumns.MOBILE, UserInfoColumns.SAFE_BOX_DIR, UserInfoColumns.CARD_PACKAGE_DIR,
                    UserInfoColumns.FACE_ID_INIT_STATUS };

        }

        public static Uri getUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    public interface UserInfoColumns extends BaseColumns {

        /**
         * The status of the secondary password initialization
         */
        public static final String INIT_STATUS = "init_status";

        public static final String EMAIL = "email";

        public static final String MOBILE = "mobile";

        /**
         * safe box with secondpswd
         */
        public static final String SAFE_BOX_DIR = "safe_box_dir";

        public static final String CARD_PACKAGE_DIR = "card_package_dir";

        /**
         * 人脸识别功能是否开通
         */
        public static final String FACE_ID_INIT_STATUS = "face_id_init_status";
    }

    /**
     * Returns null when the URI carries no bduss parameter.
     */
    public static String getBduss(Uri uri) {
        return uri.getQueryParameter("bduss");
    }
}
