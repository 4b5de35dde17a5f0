/*
 * Defines the account content provider contract: the authority and base URI, the column names of
 * the account table, a fixed projection with matching cursor indexes, the MIME types, and helpers
 * that build and parse account URIs. AccountProvider registers its URI patterns under AUTHORITY
 * and LOGIN_PATH and answers getType with the MIME types here, so URIs built by AccountInfo reach
 * the matching provider branch. Callers pass Query.PROJECTION to a query and read the cursor
 * through the Query.COLUMN_* indexes, so the two must stay in step.
 */
package com.baidu.netdisk.account.storage;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

public class AccountContract {
    /**
     * The authority is the app package name with ".account" appended; AccountProvider only matches
     * URIs under this authority.
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".account";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	/**
	 * Path segment of the current-login URI; the provider maps it to rows whose is_current_login
	 * equals 1.
	 */
	public static final String LOGIN_PATH = "login";

	public interface Query {
		/**
		 * Index 0 is _ID, so the first account column sits at index 1; the 35 entries must keep
		 * this order because the COLUMN_* constants below are positions in this array.
		 */
		String[] PROJECTION = {
        	BaseColumns._ID,
        	
	        AccountColumns.ACCOUNT_UID,
	        AccountColumns.ACCOUNT_NAME,
	        AccountColumns.ACCOUNT_BDUSS,
	        AccountColumns.ACCOUNT_AUTH,
	        AccountColumns.ACCOUNT_PTOKEN,
	        AccountColumns.ACCOUNT_STOKEN,
	        AccountColumns.ACCOUNT_WEAKPASS,
	        AccountColumns.ACCOUNT_OS_IS_BINDED,
	        AccountColumns.ACCOUNT_OS_TYPE,
	        AccountColumns.ACCOUNT_OS_SEX,
	        AccountColumns.ACCOUNT_OS_HEADURL,
	        AccountColumns.ACCOUNT_OS_USERNAME,
	        AccountColumns.ACCOUNT_TYPE,
	        
	        AccountColumns.IS_FIRST_LOGIN,
	        AccountColumns.LOCK_PASSWORD,
	        AccountColumns.IS_CURRENT_LOGIN,
	        AccountColumns.IS_LOCK_PASSWORD_ENABLED,

	        AccountColumns.PERSONAL_PAGE_FOLLOW_COUNT,
	        AccountColumns.PERSONAL_PAGE_ALBUM_COUNT,
	        AccountColumns.PERSONAL_PAGE_AVATAR_URL,
	        AccountColumns.PERSONAL_PAGE_FANS_COUNT,
	        AccountColumns.PERSONAL_PAGE_INTRO,
	        AccountColumns.PERSONAL_PAGE_ISVIP,
	        AccountColumns.PERSONAL_PAGE_PUBSHARE_COUNT,
	        AccountColumns.PERSONAL_PAGE_UK,
	        AccountColumns.PERSONAL_PAGE_USERNAME,
	        AccountColumns.PERSONAL_PAGE_USER_TYPE,
	        
	        AccountColumns.UK,
	        AccountColumns.NAME,
	        AccountColumns.NICK_NAME,
	        AccountColumns.INTRO,
	        AccountColumns.AVATAR_URL,
	        AccountColumns.DISPLAY_NAME,
	        AccountColumns.REMARK,
		};

		/**
		 * Each constant is its column's position in PROJECTION, e.g. ACCOUNT_UID is the second
		 * entry and so index 1; a cursor queried with any other projection must not be read with
		 * these indexes.
		 */
		int COLUMN_ACCOUNT_UID = 1;
		int COLUMN_ACCOUNT_NAME = 2;
		int COLUMN_ACCOUNT_BDUSS = 3;
		int COLUMN_ACCOUNT_AUTH = 4;
		int COLUMN_ACCOUNT_PTOKEN = 5;
		int COLUMN_ACCOUNT_STOKEN = 6;
		int COLUMN_ACCOUNT_WEAKPASS = 7;
		int COLUMN_ACCOUNT_OS_IS_BINDED = 8;
		int COLUMN_ACCOUNT_OS_TYPE = 9;
		int COLUMN_ACCOUNT_OS_SEX = 10;
		int COLUMN_ACCOUNT_OS_HEADURL = 11;
		int COLUMN_ACCOUNT_OS_USERNAME = 12;
		int COLUMN_ACCOUNT_TYPE = 13;
		
		int COLUMN_IS_FIRST_LOGIN = 14;
		int COLUMN_LOCK_PASSWORD = 15;
		int COLUMN_IS_CURRENT_LOGIN = 16;
		int COLUMN_IS_LOCK_PASSWORD_ENABLED = 17;

		int COLUMN_PERSONAL_PAGE_FOLLOW_COUNT = 18;
		int COLUMN_PERSONAL_PAGE_ALBUM_COUNT = 19;
		int COLUMN_PERSONAL_PAGE_AVATAR_URL = 20;
		int COLUMN_PERSONAL_PAGE_FANS_COUNT = 21;
		int COLUMN_PERSONAL_PAGE_INTRO = 22;
		int COLUMN_PERSONAL_PAGE_ISVIP = 23;
		int COLUMN_PERSONAL_PAGE_PUBSHARE_COUNT = 24;
		int COLUMN_PERSONAL_PAGE_UK = 25;
		int COLUMN_PERSONAL_PAGE_USERNAME = 26;
		int COLUMN_PERSONAL_PAGE_USER_TYPE = 27;

		/**
		 * UK through REMARK take the last seven positions, 28 to 34; a new PROJECTION entry needs
		 * its index after 34, or everything behind it must be renumbered.
		 */
		int COLUMN_UK = 28;
		int COLUMN_NAME = 29;
		int COLUMN_NICK_NAME = 30;
		int COLUMN_INTRO = 31;
		int COLUMN_AVATAR_URL = 32;
		int COLUMN_DISPLAY_NAME = 33;
		int COLUMN_REMARK = 34;
    }

    /**
     * Implementing both column interfaces exposes _ID and every AccountColumns name through this
     * public class, since AccountColumns itself is package-private.
     */
    public static class AccountInfo implements BaseColumns, AccountColumns {
    	
    	/**
    	 * AccountProvider.getType returns the dir type for the bare URI and the item type for a
    	 * uid URI or the login URI.
    	 */
    	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.netdisk.account.info";
    	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.netdisk.account.info";

    	public static final int MAX_ENTRIES = 15;

    	public static final int STATUS_OK = 0;
    	public static final int STATUS_PENDING = 1;
    	public static final int STATUS_ERROR = 2;

    	public static final int FLAG_NONE = 0;
    	public static final int FLAG_SET = 1;

    	public static final int LIMIT_DEFAULT = 4;
    	
    	public static final int FLAG_ENABLED = 1;
    	public static final int MODE_NONE = 0;
    	public static final int TYPE_SINGLE = 1;
    	public static final int TYPE_MULTI = 2;
    	public static final int LEVEL_NONE = 0;
    	
    	/**
         * Build a {@link Uri} to query a single {@link AccountColumns#ACCOUNT_UID} using
         * the specific <var>accountUid</var>.
         */
    	public static Uri buildAccountUri(String accountUid) {
            return CONTENT_URI.buildUpon().appendPath(accountUid).build();
        }
    	
    	/** {@link Uri} query based on {@link AccountColumns#ACCOUNT_UID}. */
        public static String getAccountUid(Uri uri) {
            // Reads the first path segment, which is the uid for URIs from buildAccountUri; on the
            // bare CONTENT_URI the segment list is empty and get(0) throws
            // IndexOutOfBoundsException.
            return uri.getPathSegments().get(0);
        }
        
        /**
         * Build a {@link Uri} to query {@link AccountColumns#IS_CURRENT_LOGIN}.
         */
        public static Uri buildLoginUri() {
        	return CONTENT_URI.buildUpon().appendPath(LOGIN_PATH).build();
        }
    }
    
    interface AccountColumns {
        String ACCOUNT_TYPE = "account_type";
        String ACCOUNT_NAME = "account_name";
        String ACCOUNT_UID = "account_uid";
        String ACCOUNT_BDUSS = "account_bduss";
        String ACCOUNT_AUTH = "account_auth";
        String ACCOUNT_PTOKEN = "account_ptoken";
        String ACCOUNT_STOKEN = "account_stoken";
        String ACCOUNT_WEAKPASS = "account_weakpass";
        String ACCOUNT_OS_IS_BINDED = "account_os_is_binded";
        String ACCOUNT_OS_TYPE = "account_os_type";
        String ACCOUNT_OS_SEX = "account_os_sex";
        String ACCOUNT_OS_HEADURL = "account_os_headurl";
        String ACCOUNT_OS_USERNAME = "account_os_username";
        
        String IS_FIRST_LOGIN = "is_first_login";
        String LOCK_PASSWORD = "lock_password";
        String IS_CURRENT_LOGIN = "is_current_login";
        String IS_LOCK_PASSWORD_ENABLED = "is_lock_password_enabled";
        String PERSONAL_PAGE_USERNAME = "personal_page_username";
        String PERSONAL_PAGE_UK = "personal_page_uk";
        String PERSONAL_PAGE_INTRO = "personal_page_intro";
        String PERSONAL_PAGE_PUBSHARE_COUNT = "personal_page_pubshare_count";
        String PERSONAL_PAGE_ALBUM_COUNT = "personal_page_album_count";
        String PERSONAL_PAGE_FOLLOW_COUNT = "personal_page_follow_count";
        String PERSONAL_PAGE_FANS_COUNT = "personal_page_fans_count";
        String PERSONAL_PAGE_AVATAR_URL = "personal_page_avatar_url";
        String PERSONAL_PAGE_ISVIP = "personal_page_isvip";
        String PERSONAL_PAGE_USER_TYPE = "personal_page_user_type";
        
        String UK = "uk";
        String NAME = "name";
        String NICK_NAME = "nick_name";
        String INTRO = "intro";
        String AVATAR_URL = "avatar_url";
        String DISPLAY_NAME = "display_name";
        String REMARK = "remark";
    }
}
