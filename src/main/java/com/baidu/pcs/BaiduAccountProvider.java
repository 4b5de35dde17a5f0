/*
 * Exposes a single SQLite table of account fields (username, token, bduss, expires) through a
 * content provider, so other components can read and change the stored login through content URIs.
 * The static initializer builds the base URI and the URI matcher that every operation consults.
 * Query, update and delete accept only the table URI, while getType also recognises four field
 * sub-paths. A nested open helper owns the database file and its schema. Each entry point first
 * offers its call to the static interceptor $ic and returns the interceptor's result whenever it
 * supplies one, otherwise running the code below.
 */
package com.baidu.pcs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaiduAccountProvider extends ContentProvider {

	public static final String TABLE_NAME = "accountInfo";
	public static final String TAG = "BDPCSSSOSDK";
	public static final String AUTHORITY = "com.baidu.pcs.sso.providers.acoountprovider";
	public static final Uri      CONTENT_URI;
	public static final int INFO = 1;
	public static final int USERNAME = 2;
	public static final int TOKEN = 3;
	public static final int EXPIRES = 4;
	public static final int BDUSS = 5;
	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.baidu.accountinfoprovider";
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.baidu.accountinfoprovider";
	public static final String DATABASE_NAME = "accountinfo.db";
	public static final int DATABASE_VERSION = 2;
	/**
	 * Maps incoming URIs to the INFO to BDUSS codes; an unmatched URI gives NO_MATCH (-1), which
	 * every switch below rejects with IllegalArgumentException.
	 */
	public static final UriMatcher sUriMatcher;
	/**
	 * Created in onCreate and shared by all operations; the helper opens the database file only
	 * when a readable or writable handle is first requested.
	 */
	public DatabaseHelper mOpenHelper;
	/**
	 * Static interceptor; when non-null, methods hand their arguments to it first and use its
	 * result if it returns one.
	 */
	public static Interceptable $ic;
	public transient FieldHolder $fh;
	
	static 
	{
		// Asks the class-initializer interceptor whether to take over static setup; its result may
		// also install $ic.
		ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
		boolean intercepted = false;
		if (interceptable != null) {
			InterceptResult result = interceptable.invokeClinit(-741142117, "Lcom/baidu/pcs/BaiduAccountProvider;");
			if (result != null) {
				Interceptable interceptor = result.interceptor;
				if (interceptor != null) {
					$ic = interceptor;
				}
				// Bit 1 of the flags means the interceptor performed initialization itself, so the
				// default setup below is skipped.
				if ((result.flags & 1) != 0) {
					interceptable.invokePostClinit(-741142117, "Lcom/baidu/pcs/BaiduAccountProvider;");
					intercepted = true;
				}
			}
		}
		// Both finals must be assigned on every path, so they are set to null when initialization
		// was taken over.
		if (intercepted) {
			CONTENT_URI = null;
			sUriMatcher = null;
		} else {
			CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
			sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			sUriMatcher.addURI(AUTHORITY, TABLE_NAME, INFO);
			// These four sub-paths are recognised only by getType; query, update and delete reject
			// them as unknown.
			sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/username",USERNAME);
			sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/token", TOKEN);
			sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/expires", EXPIRES);
			sUriMatcher.addURI(AUTHORITY, TABLE_NAME + "/dbuss", BDUSS);
		}
	}

	/**
	 * Passes on the context returned by interceptConstructor, which is null for a plain
	 * construction.
	 */
	public BaiduAccountProvider() {
		this(interceptConstructor());
	}

	private BaiduAccountProvider(InitContext initContext) {
		super();
		if (initContext != null) {
			initContext.thisArg = this;
			// Hands this instance to the interceptor so it runs the constructor body in place of
			// the default one.
			$ic.invokeInitBody(65537, initContext);
		}
	}

	// Returns the init context when a patch takes over construction, otherwise null.
	private static InitContext interceptConstructor() {
		Interceptable interceptable = $ic;
		if (interceptable == null) {
			return null;
		}
		InitContext initContext = TitanRuntime.newInitContext();
		interceptable.invokeUnInit(65537, initContext);
		return (initContext.flag & 1) != 0 ? initContext : null;
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        /**
         * Same two-step pattern as the provider: the interceptor may replace both the superclass
         * arguments and the body.
         */
        public DatabaseHelper(Context context) {
            this(context, interceptConstructor(context));
        }

        private DatabaseHelper(Context context, InitContext initContext) {
            // Without interception the helper uses accountinfo.db at version 2 with the default
            // cursor factory; with it, all four super arguments come from callArgs in that order.
            super(initContext != null ? (Context) initContext.callArgs[0] : context,
                    initContext != null ? (String) initContext.callArgs[1] : DATABASE_NAME,
                    initContext != null ? (SQLiteDatabase.CursorFactory) initContext.callArgs[2] : null,
                    initContext != null ? ((Integer) initContext.callArgs[3]).intValue() : DATABASE_VERSION);
            if (initContext != null) {
                initContext.thisArg = this;
                $ic.invokeInitBody(65536, initContext);
            }
        }

        // Returns the init context when a patch takes over construction, otherwise null.
        private static InitContext interceptConstructor(Context context) {
            Interceptable interceptable = $ic;
            if (interceptable == null) {
                return null;
            }
            InitContext initContext = TitanRuntime.newInitContext();
            // The caller's context is passed along so the interceptor can choose the superclass
            // arguments.
            initContext.initArgs = new Object[]{context};
            interceptable.invokeUnInit(65536, initContext);
            return (initContext.flag & 1) != 0 ? initContext : null;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	Interceptable interceptable = $ic;
        	if (interceptable != null && interceptable.invokeL(1048576, this, db) != null) {
        	   return;
            }
            // Runs only when the database file is first created; the integer primary key _id
            // supplies the row ids that insert reports.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY,"
                    + "username STRING, token STRING, bduss STRING, expires STRING);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLII(1048577, this, db, oldVersion, newVersion) != null) {
                return;
            }
            // Any version change drops the table and recreates it, so stored rows are discarded
            // rather than migrated; moving from version 1 to 2 leaves an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
	}
	
	@Override
	public boolean onCreate() 
	{
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeV = interceptable.invokeV(1048579, this);
			if (invokeV != null) {
				return invokeV.booleanValue;
			}
		}

		 // Returns true even though no database has been opened yet; open errors surface on the
		 // first query or write.
		 mOpenHelper = new DatabaseHelper(getContext());
	     return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) 
	{
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLLLL = interceptable.invokeLLLLL(1048580, this, uri, projection, selection, selectionArgs, sortOrder);
            if (invokeLLLLL != null) {
                return (Cursor) invokeLLLLL.objValue;
            }
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String orderBy;
        // An empty or null sort order becomes null so SQLite uses its default row order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = null;
        } else {
            orderBy = sortOrder;
        }

        int match = sUriMatcher.match(uri);
		Cursor c = null;
        switch (match) {
        	case INFO:
        		c = db.query(TABLE_NAME, projection, selection, selectionArgs,null, null, orderBy);
        		break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (c != null) {
            // Registers the cursor on the query URI so notifyChange calls on that URI mark it as
            // changed.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
	}
	
	@Override
    public int delete(Uri uri, String where, String[] selectionArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(1048576, this, uri, where, selectionArgs);
            if (invokeLLL != null) {
                return invokeLLL.intValue;
            }
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        int match = sUriMatcher.match(uri);
        switch (match) {
        	case INFO:
        	   // A null where deletes every row; observers are notified only when at least one row
        	   // was removed.
        	   count = db.delete(TABLE_NAME, where, selectionArgs);
        	   if(count > 0)
        		   getContext().getContentResolver().notifyChange(uri, null);
        	   break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        
        return count;
    }

	@Override
	public String getType(Uri uri) 
	{
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048577, this, uri);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        // The match is computed twice, once for the log line and once for the switch; both give
        // the same code for the same uri.
        Log.d(TAG, "getType:" + sUriMatcher.match(uri));
        switch (sUriMatcher.match(uri)) {
            case INFO:
                // The table URI is reported as a directory type, while each field sub-path is
                // reported as a single-item type.
                return CONTENT_TYPE;
            case USERNAME:
            case TOKEN:
            case EXPIRES:
            case BDUSS:
                return CONTENT_ITEM_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
	}

	@Override
    public Uri insert(Uri uri, ContentValues values) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(1048578, this, uri, values);
            if (invokeLL != null) {
                return (Uri) invokeLL.objValue;
            }
        }
		// A null values map returns null before the database is opened, leaving the table
		// untouched.
		if(values == null) {
			Log.d(TAG, "add account info to db: ContentValues values is null");
			return null;
		}

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // Clears every existing row first, so after a successful insert the table holds one
        // account. This goes through delete, so a URI other than the table URI throws here, and
        // the delete notification fires only if a row existed.
        delete(uri, null, null);

        // SQLite returns -1 on failure and row ids start at 1, so the > 0 test separates success
        // from failure.
        long rowId = db.insert(TABLE_NAME, null, values);
        if (rowId > 0) {
            Uri noteUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(noteUri, null);
            return noteUri;
        }

        Log.e(TAG, "Failed to insert row into " + TABLE_NAME + " table" + uri);
        return null;
    }

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) 
	{
		Interceptable interceptable = $ic;
		if (interceptable != null) {
			InterceptResult invokeLLLL = interceptable.invokeLLLL(1048581, this, uri, values, where, selectionArgs);
			if (invokeLLLL != null) {
				return invokeLLLL.intValue;
			}
		}

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int match = sUriMatcher.match(uri);
        int count = 0;
        switch (match) {
            case INFO:
                count = db.update(TABLE_NAME, values, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies even when no row changed, unlike delete, which notifies only for a positive
        // count.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
	}

}
