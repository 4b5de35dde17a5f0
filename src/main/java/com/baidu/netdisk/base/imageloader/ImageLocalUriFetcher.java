/*
 * Glide fetcher that opens local images as InputStreams. Contact URIs become contact photos, URIs
 * with the thumbnail scheme become MediaStore image or video thumbnails, and anything else is
 * opened through the ContentResolver. loadResource is Glide's entry point; it calls
 * openResolvedStream, which routes on URI_MATCHER and falls back to opening the raw URI when the
 * thumbnail route throws. Image thumbnails not yet on disk are requested in the background through
 * ThumbnailTask while the original image is served.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.glide.load.data.LocalUriFetcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * For local pic
 */
public class ImageLocalUriFetcher extends LocalUriFetcher<InputStream> {
    public static final String TAG = "ImageLocalUriFetcher";
    /**
     * -1 is the code returned for URIs matching none of the patterns below, which sends them to
     * the default branch of openResolvedStream.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    public static final int MATCH_LOOKUP = 1;
    public static final int MATCH_PHOTO = 2;
    public static final int MATCH_CONTACT = 3;
    public static final int MATCH_DISPLAY_PHOTO = 4;
    public static final int MATCH_PHONE_LOOKUP = 5;

    public Context mContext;

    static {
        // Both lookup forms, with and without a trailing contact id, share MATCH_LOOKUP and are
        // resolved through lookupContact first.
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*/#", MATCH_LOOKUP); // lookupContact
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", MATCH_LOOKUP); // lookupContact

        // MATCH_PHOTO and MATCH_DISPLAY_PHOTO have no case of their own in openResolvedStream and
        // take the default branch.
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", MATCH_PHOTO);
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", MATCH_CONTACT);
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/display_photo", MATCH_DISPLAY_PHOTO);
        URI_MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", MATCH_PHONE_LOOKUP);
    }

    public ImageLocalUriFetcher(Context context, ContentResolver resolver, Uri uri) {
        super(resolver, uri);
        mContext = context;
    }

    @Override
    public InputStream loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        InputStream inputStream = null;
        // FileNotFoundException is a subclass of IOException, so a failure such as "Contact cannot
        // be found" is caught here too and resurfaces below as the generic null-stream
        // FileNotFoundException.
        try {
            inputStream = openResolvedStream(uri, contentResolver);
        } catch (IOException ie) {
            ie.printStackTrace();
        }
        // openContactPhotoInputStream returns null when a contact has no photo; that case becomes
        // the exception Glide expects for a missing resource.
        if (inputStream == null) {
            throw new FileNotFoundException("InputStream is null for " + uri);
        }
        return inputStream;
    }

    private InputStream openResolvedStream(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case MATCH_LOOKUP:
            case MATCH_PHONE_LOOKUP:
                // Converts a lookup-key URI into a concrete contact URI; null means no contact
                // matches the key.
                final Uri contactUri = ContactsContract.Contacts.lookupContact(contentResolver, uri);
                if (contactUri == null) {
                    throw new FileNotFoundException("Contact cannot be found");
                }
                return openContactPhotoInputStream(contentResolver, contactUri);
            case MATCH_CONTACT:
                return openContactPhotoInputStream(contentResolver, uri);
            default:
                // Any IOException from the thumbnail route, including a missing video thumbnail,
                // falls through the break to a plain openInputStream on the original URI.
                try {
                    return openThumbnailStream(uri, contentResolver);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return contentResolver.openInputStream(uri);
    }

    private InputStream openContactPhotoInputStream(ContentResolver cr, Uri uri) {
        // Passing true asks for the high-resolution display photo when one exists, otherwise the
        // small thumbnail.
        return ContactsContract.Contacts.openContactPhotoInputStream(cr, uri, true);
    }

    @Override
    public void close(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    private InputStream openThumbnailStream(Uri uri, ContentResolver contentResolver) throws IOException {
        // For a thumbnail URI with query category=1&id=42, category 1 selects openVideoThumbnail
        // for video id 42, and categories other than 0 and 1 are opened as-is. A missing or
        // non-numeric category throws NumberFormatException, which is not an IOException and so
        // escapes the fallback in openResolvedStream.
        if (uri.getScheme().equals("thumbnail")) {
            Integer category = Integer.valueOf(uri.getQueryParameter("category"));

            switch (category) {
                case 0:
                    return openImageThumbnail(uri, contentResolver);
                case 1:
                    return openVideoThumbnail(uri, contentResolver);
                default:
                    return contentResolver.openInputStream(uri);
            }
        }
        return contentResolver.openInputStream(uri);
    }

    private InputStream openVideoThumbnail(Uri uri, ContentResolver contentResolver) throws IOException {
        long videoId = Long.parseLong(uri.getQueryParameter("id"));
        String path = null;
        Cursor cursor = null;
        try {
            // Looks up a mini thumbnail file already stored for this video in the external
            // thumbnails table.
            cursor = BaseApplication.getInstance().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "video_id=" + videoId, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        final boolean isExist = !TextUtils.isEmpty(path) && new File(path).exists();
        if (isExist) {
            return contentResolver.openInputStream(Uri.parse(ImageUrlHelper.toUriString(path)));
        }
        // With no stored file, a MINI_KIND thumbnail is decoded as RGB_565 without dithering and
        // re-encoded as JPEG at quality 100 into memory, so the caller still receives an ordinary
        // byte stream.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither=false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(BaseApplication.getInstance().getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, options);
        if (bitmap == null) {
            throw new FileNotFoundException("Video thumbnail is null for " + uri);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        ByteArrayInputStream in = new ByteArrayInputStream(stream.toByteArray());
        try {
            stream.close();
        } catch (IOException e) {
            DebugLog.e(TAG, e.getMessage(),e);
        }
        return in;
    }

    private InputStream openImageThumbnail(Uri uri, ContentResolver contentResolver) throws IOException {
        long imageId = Long.parseLong(uri.getQueryParameter("id"));
        // The original image path, which is the one served whenever no thumbnail file exists.
        String path = uri.getQueryParameter("image_path");
        String thumbnailPath;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "image_id=" + imageId, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                thumbnailPath = cursor.getString(cursor.getColumnIndex("_data"));
            } else {
                thumbnailPath = null;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        final boolean exists = !TextUtils.isEmpty(thumbnailPath) && new File(thumbnailPath).exists();
        // In this branch the returned stream is the full image, while ThumbnailTask asks
        // MediaStore to build the thumbnail so a later load can find it through the query above.
        if (!exists) {
            // Generate the thumbnail in the background and fall back to the original image
            new ThumbnailTask(this).execute(imageId);
        } else {
            path = thumbnailPath;
        }
        return contentResolver.openInputStream(Uri.parse(ImageUrlHelper.toUriString(path)));
    }
}
