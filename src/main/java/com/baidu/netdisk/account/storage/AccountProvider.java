/*
 * Serves the info table of AccountDatabase through a content provider, routing each URI with a
 * shared UriMatcher to one of three request kinds: the whole table, one account by uid, or the
 * current login. Queries build their selection with buildExpandedSelection, updates and deletes
 * with buildSimpleSelection, and each then adds the caller's selection and arguments to the
 * SelectionBuilder2. Inserts, and updates or deletes that change rows, send a change notification
 * for the request URI unless the inherited transaction flag is set.
 */
package com.baidu.netdisk.account.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.account.storage.AccountContract.AccountColumns;
import com.baidu.netdisk.account.storage.AccountContract.AccountInfo;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

public class AccountProvider extends BaseContentProvider {

    /**
     * Requests for multiple entries.
     */
    public static final int INFO = 100;

    /**
     * Requests for a single account by its uid.
     */
    public static final int INFO_ID = 101;
	
	/**
     * Requests for current account info.
     */
    public static final int INFO_LOGIN = 102;

    /**
     * Built once in the static block, so every provider instance shares the same patterns.
     */
    public static UriMatcher sUriMatcher;

    public AccountDatabase mHelper;

    static {
        sUriMatcher = buildUriMatcher();
    }

    /**
     * Build and return a {@link android.content.UriMatcher} that catches all {@link android.net.Uri}
     * variations supported by this {@link android.content.ContentProvider}.
     */
    public static UriMatcher buildUriMatcher() {
        // NO_MATCH makes any unregistered URI match -1, which every switch below sends to its
        // default branch and an UnsupportedOperationException.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = AccountContract.AUTHORITY;
        
        matcher.addURI(authority, null, INFO);
        matcher.addURI(authority, AccountContract.LOGIN_PATH, INFO_LOGIN);
        matcher.addURI(authority, "*", INFO_ID);

        return matcher;
    }

    @Override
    public boolean onCreate() {
    	// This one helper serves every query, insert, update and delete, and getOpenHelper hands
    	// the same instance to the base class.
    	mHelper = new AccountDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case INFO:
                return AccountContract.AccountInfo.CONTENT_TYPE;
            case INFO_ID:
            case INFO_LOGIN:
                return AccountContract.AccountInfo.CONTENT_ITEM_TYPE;
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }
    
    /**
     * Build a simple {@link SelectionBuilder2} based on the given {@link android.net.Uri}.
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri) {
    	SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case INFO: {
                // The bare URI selects the whole table, so an update or delete on CONTENT_URI with
                // no caller selection reaches every account row.
                return builder.table("info");
            }
            case INFO_ID: {
                final String accountUid = AccountInfo.getAccountUid(uri);
                return builder.table("info").where(AccountColumns.ACCOUNT_UID + "=?", accountUid);
            }
            case INFO_LOGIN:
                // The flag is compared as the string "1", so the login URI selects rows with
                // is_current_login = 1.
                return builder.table("info").where(AccountColumns.IS_CURRENT_LOGIN + "=?", String.valueOf(1));
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final int match = sUriMatcher.match(uri);
        final SQLiteDatabase db = mHelper.getReadableDatabase();
        final SelectionBuilder2 builder = buildExpandedSelection(uri, match);
        
        // The caller's selection and arguments are added after the URI-derived clause before the
        // query runs.
        final Cursor c = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        
        if (c != null) {
            // Registers the request URI so this cursor hears the changes notify sends for that
            // URI.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        
        return c;
    }
    
    /**
     * Unlike buildSimpleSelection this has no INFO case, so a query on the bare CONTENT_URI throws
     * UnsupportedOperationException; queries must use a uid URI or the login URI.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
    	SelectionBuilder2 builder = new SelectionBuilder2();
        switch (match) {
	        case INFO_ID: {
	            final String accountUid = AccountInfo.getAccountUid(uri);
	            return builder.table("info").where(AccountColumns.ACCOUNT_UID + "=?", accountUid);
	        }
	        case INFO_LOGIN:
	        	return builder.table("info").where(AccountColumns.IS_CURRENT_LOGIN + "=?", String.valueOf(1));
	        default: {
	            throw new UnsupportedOperationException("Unknown uri: " + uri);
	        }
	    }
    }

	@Override
	public DatabaseHelper getOpenHelper() {
		return mHelper;
	}

	@Override
	public Uri onInsert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mHelper.getWritableDatabase();
        // insertOrThrow throws SQLException on failure instead of returning -1, so the null branch
        // is reached only for a non-positive row id.
        final long rowId = db.insertOrThrow("info", null, values);

        if (rowId > 0) {
        	onInsertNotify(uri, values);
        	// The returned URI comes from the inserted ACCOUNT_UID value, while the notification
        	// above goes to the URI the caller inserted into.
        	return AccountContract.AccountInfo.buildAccountUri(values.getAsString(AccountColumns.ACCOUNT_UID));
        } else {
        	return null;
        }
	}
	
	@Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

	@Override
	public int onUpdate(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        final SQLiteDatabase db = mHelper.getWritableDatabase();
        final SelectionBuilder2 builder = buildSimpleSelection(uri);
        final int retVal = builder.where(selection, selectionArgs).update(db, values);
        
        // Observers are notified only when at least one row changed; onDelete follows the same
        // rule.
        if (retVal > 0) {
        	onUpdateNotify(uri, values);
        }
        
        return retVal;
	}

	@Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

	@Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

	@Override
	public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
		return true;
	}

	@Override
	public void onBeforeApply(SQLiteDatabase db, Uri uri)
			throws OperationApplicationException {
		
	}

	private void notify(Uri uri) {
        // While the inherited mThreadInTransaction flag is set, the notification is dropped here
        // rather than sent.
        if (mThreadInTransaction.get()) {
            return;
        }

        final ContentResolver resolver = getContext().getContentResolver();
        // A null observer excludes no registered observer, and false asks for no sync to the
        // network.
        resolver.notifyChange(uri, null, false);
   }

	@Override
	public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = mHelper.getWritableDatabase();
        final SelectionBuilder2 builder = buildSimpleSelection(uri);
        
        final int retVal = builder.where(selection, selectionArgs).delete(db);
        
        if (retVal > 0) {
        	onDeleteNotify(uri);
        }
        
        return retVal;
	}
}
