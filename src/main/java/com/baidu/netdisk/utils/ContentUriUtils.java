package com.baidu.netdisk.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class ContentUriUtils {
    public transient FieldHolder $fh;
    public static final String SCHEME_CONTENT = "content";
    public static final String SCHEME_FILE = "file";
    public static final String TAG = "ContentUriUtils";
    /**
     * When null, every method runs its own body; when set, it is consulted first by each method
     * and by the constructor.
     */
    public static Interceptable $ic;

    /**
     * Returns null for a null context or Uri, for a document Uri of an unrecognised authority, for
     * schemes other than content or file, and whenever a lookup fails. Example: an
     * external-storage document id "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg" and
     * gives the external storage directory plus the separator plus "DCIM/a.jpg" when storage is
     * mounted.
     */
    @TargetApi(19)
    public String getPathFromUri(Context context, Uri imageUri) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        // A non-null hook result short-circuits the method, and the same check opens every method
        // below.
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048577, this, context, imageUri)) != null) {
            return (String) invokeLL.objValue;
        }
        if (context == null || imageUri == null) {
            return null;
        }
        DebugLog.d(TAG, "imageUri:" + imageUri);
        // The SDK check guards the DocumentsContract call, which needs API 19. A document Uri
        // whose authority matches none of the three checks leaves this branch without returning
        // and reaches the final return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            if (isExternalStorageDocument(imageUri)) {
                String[] items = DocumentsContract.getDocumentId(imageUri).split(":");
                // An id made only of colons, such as "::", splits into an empty array because
                // split drops trailing empty strings.
                if (items.length <= 0) {
                    return null;
                }
                String type = items[0];
                // The "primary" volume resolves against the main external storage only when its
                // state is "mounted". Any other volume type resolves against StorageHelper's
                // storage when it is available. Both need a relative part after the colon.
                if ("primary".equalsIgnoreCase(type) && "mounted".equals(StorageUtil.getExternalStorageState()) && items.length > 1) {
                    return StorageUtil.getExternalStorageDirectory() + File.separator + items[1];
                }
                if (!"primary".equalsIgnoreCase(type) && StorageHelper.getStorageManager(context).isAvailable() && items.length > 1) {
                    return StorageHelper.getStorageManager(context).getPath() + File.separator + items[1];
                }
                return null;
            } else if (isDownloadsDocument(imageUri)) {
                String id = DocumentsContract.getDocumentId(imageUri);
                try {
                    // A "raw:" id already holds the absolute path, so
                    // "raw:/storage/emulated/0/Download/a.pdf" yields
                    // "/storage/emulated/0/Download/a.pdf". Any other id must be numeric to be
                    // appended to the public downloads Uri. A non-numeric id throws
                    // NumberFormatException and yields null.
                    if (id.startsWith("raw:")) {
                        return id.replaceFirst("raw:", "");
                    }
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(Long.valueOf(id).longValue())), null, null);
                } catch (NumberFormatException e) {
                    DebugLog.e(TAG, "document id format exception", e);
                    return null;
                }
            } else if (isMediaDocument(imageUri)) {
                String[] items2 = DocumentsContract.getDocumentId(imageUri).split(":");
                // Needs both a type and an id. For example, "image:42" selects the Images table
                // and queries the row with _id 42.
                if (items2.length < 2) {
                    return null;
                }
                String type2 = items2[0];
                Uri contentUri = null;
                if ("image".equals(type2)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type2)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type2)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{items2[1]});
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            if (isGooglePhotosUri(imageUri)) {
                // The last path segment is returned as the path itself, with no query.
                return imageUri.getLastPathSegment();
            }
            // The last segment is appended to that app's files directory. An empty segment falls
            // through to the `_data` query below.
            if (isHuaweiIntelligentUri(imageUri)) {
                String lastSegmentPath = imageUri.getLastPathSegment();
                if (!TextUtils.isEmpty(lastSegmentPath)) {
                    return "/data/data/com.huawei.intelligent/files/" + lastSegmentPath;
                }
            } else if (isHuaweiHidiskUri(imageUri)) {
                String path = imageUri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // The provider path embeds the real storage path; keep it from "/storage/" on
                    int startIndex = path.indexOf("/storage/");
                    // Both 0 and -1 (not found) start at 0, so a path without "/storage/" is
                    // returned whole.
                    if (startIndex <= 0) {
                        startIndex = 0;
                    }
                    return path.substring(startIndex);
                }
            }
            // Also reached by the two Huawei cases when their segment or path is empty.
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    /**
     * Projects only the `_data` column and returns the first row's value. It returns null when the
     * cursor is null or empty, or when the query or the column lookup throws an Exception. The
     * cursor is closed on every exit, and Throwables that are not Exceptions are rethrown after
     * closing.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        InterceptResult invokeLLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLLL = interceptable.invokeLLLL(65540, this, context, uri, selection, selectionArgs)) != null) {
            return (String) invokeLLLL.objValue;
        }
        DebugLog.d(TAG, "uri:" + uri);
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try {
            try {
                Cursor cursor2 = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                cursor = cursor2;
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the provider lacks `_data`, and the catch
                    // below turns that into null.
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (cursor != null) {
                        cursor.close();
                    }
                    return string;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            } catch (Exception e) {
                DebugLog.w(TAG, e.getMessage(), e);
                if (cursor != null) {
                    cursor.close();
                }
                return null;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    private boolean isExternalStorageDocument(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65542, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        // The authority checks compare a constant with equals, so a Uri without an authority
        // yields false.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65541, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private boolean isMediaDocument(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65544, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private boolean isGooglePhotosUri(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private boolean isHuaweiIntelligentUri(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "com.huawei.intelligent.fileprovider".equals(uri.getAuthority());
    }

    private boolean isHuaweiHidiskUri(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65538, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "com.huawei.hidisk.fileprovider".equals(uri.getAuthority());
    }

    /**
     * Matches the bare authority "media". Only isPureContentUri uses it; getPathFromUri does not.
     */
    private boolean isMediaUri(Uri uri) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, this, uri)) != null) {
            return invokeL.booleanValue;
        }
        return "media".equals(uri.getAuthority());
    }

    public Uri getUriFromPath(String path) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048581, this, path)) != null) {
            return (Uri) invokeL.objValue;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String encodePath = Uri.encode(path, File.separator);
        if (!encodePath.startsWith("file:")) {
            encodePath = "file://" + encodePath;
        }
        return Uri.parse(encodePath);
    }

    /**
     * File Uris pass through unchanged. Anything else is first resolved to a path, so an
     * unresolvable Uri gives null through getUriFromPath's empty check.
     */
    public Uri getFileUri(Context context, Uri imageUri) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048578, this, context, imageUri)) != null) {
            return (Uri) invokeLL.objValue;
        }
        if (imageUri != null && "file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri;
        }
        return getUriFromPath(getPathFromUri(context, imageUri));
    }

    public Uri getUriForPath(Context context, String path) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048580, this, context, path)) != null) {
            return (Uri) invokeLL.objValue;
        }
        // path must be non-null, since it goes straight to the File constructor.
        return getUriForFile(context, new File(path));
    }

    public Uri getUriForFile(Context context, File file) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048576, this, context, file)) != null) {
            return (Uri) invokeLL.objValue;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".nestdiskFileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * True only for content-scheme Uris that are not document Uris and whose authority is none of
     * the four checked ones. For example, a Uri with authority "media" gives false.
     */
    public boolean isPureContentUri(Context context, Uri imageUri) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(1048579, this, context, imageUri)) != null) {
            return invokeLL.booleanValue;
        }
        if (imageUri == null) {
            return false;
        }
        if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            return false;
        }
        if (isGooglePhotosUri(imageUri) || isHuaweiIntelligentUri(imageUri) || isHuaweiHidiskUri(imageUri) || isMediaUri(imageUri)) {
            return false;
        }
        return true;
    }

    /**
     * With a hook set, the hook initialises first. When bit 0 of its flag is set, the hook also
     * receives this object for the init body and the constructor returns.
     */
    public ContentUriUtils() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
