/*
 * Represents a live photo as a single preview item that holds a still-image part and a video part.
 * Built from a cloud file, both parts are created up front from its metadata; built from a url,
 * they start null until decompress fills them. decompress extracts a local zip through the shared
 * LivePhotoCache and looks up the extracted folder by the same name cacheZipFile used. It then
 * either creates each part or points the existing part at the extracted file. The media-type code
 * 3 is what getMediaType returns and what accepts tests for.
 */
package com.baidu.netdisk.preview.image;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;

public class LivePhotoItem extends ImageBean implements IDecompressible {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImagePreviewBeanWithFile imageData;
    public ImageTypeFourMetaData videoData;
    /**
     * Set only once both an image file and a video file were found, so a partial result is retried
     * on the next decompress call.
     */
    public boolean decompressed = false;

    public LivePhotoItem(@NonNull IMetaData dm, @NonNull String url) {
        super(dm, url);
    }

    public LivePhotoItem(@NonNull IMetaData dm, @NonNull CloudFile cf) {
        super(dm, cf);
        this.imageData = new ImagePreviewBeanWithFile(new CompositeMetaData(null, new CloudImageMetaData(cf)), cf);
        this.videoData = new ImageTypeFourMetaData(new CompositeMetaData2(null, new CloudUrlMetaData(cf.getFilePath())), cf);
    }

    @Override
    public void decompress() {
        Interceptable interceptable = $ic;
        // Runs only for local items, and skips all work once decompressed is set with both parts
        // present.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && isLocal()) {
            if (!this.decompressed || this.imageData == null || this.videoData == null) {
                String url = getUrl();
                // Empty and http urls are skipped; any other url is parsed as a uri whose path
                // names the zip on disk.
                if (!TextUtils.isEmpty(url) && !ServerUrl.isHttpUrl(url)) {
                    File zip = new File(Uri.parse(url).getPath());
                    if (!zip.exists()) {
                        return;
                    }
                    LivePhotoCache cache = LivePhotoCache.getInstance();
                    if (cache.cacheZipFile(zip)) {
                        // The lookup name must match the folder name cacheZipFile builds: the
                        // zip's name followed by its lastModified value.
                        File imageFile = cache.getLivePhotoImage(zip.getName() + zip.lastModified());
                        if (imageFile != null) {
                            Uri uri = Uri.fromFile(imageFile);
                            // Uri.decode turns the percent escapes produced by fromFile back into
                            // plain characters before the url is stored.
                            String imageUrl = Uri.decode(uri.toString());
                            // A missing part is built from the extracted file; an existing part,
                            // for example one from the cloud-file constructor, only has its url
                            // redirected.
                            if (this.imageData == null) {
                                CompositeMetaData compositeMetaData = new CompositeMetaData(new LocalFileMetaData(imageFile), null);
                                ImagePreviewBeanWithFile imagePreviewBeanWithFile = new ImagePreviewBeanWithFile(compositeMetaData, imageFile.getName());
                                this.imageData = imagePreviewBeanWithFile;
                            } else {
                                this.imageData.setUrl(imageUrl);
                            }
                        }
                        File videoFile = cache.getLivePhotoVideo(zip.getName() + zip.lastModified());
                        if (videoFile != null) {
                            String videoPath = videoFile.getAbsolutePath();
                            if (this.videoData == null) {
                                CompositeMetaData2 compositeMetaData2 = new CompositeMetaData2(new UrlMetaData(videoFile), null);
                                ImageTypeFourMetaData imageTypeFourMetaData = new ImageTypeFourMetaData(compositeMetaData2, videoFile.getName());
                                this.videoData = imageTypeFourMetaData;
                            } else {
                                // The video part gets a plain absolute path, unlike the image
                                // part, which gets a decoded file uri.
                                this.videoData.setUrl(videoPath);
                            }
                        }
                        if (imageFile != null && videoFile != null) {
                            this.decompressed = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getMediaType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? 3 : invokeV.intValue;
    }

    @Override
    public boolean accepts(int type) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeI = interceptable.invokeI(1048581, this, type)) == null) ? type == 3 : invokeI.booleanValue;
    }

    public ImagePreviewBeanWithFile getImageData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? this.imageData : (ImagePreviewBeanWithFile) invokeV.objValue;
    }

    public ImageTypeFourMetaData getVideoData() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? this.videoData : (ImageTypeFourMetaData) invokeV.objValue;
    }

    public String getImageUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Null until an image part exists, which for url-built items means until decompress has
        // found an image.
        if (this.imageData == null) {
            return null;
        }
        return this.imageData.getUrl();
    }

    public String getVideoUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Null until a video part exists, for the same reason as in getImageUrl.
        if (this.videoData == null) {
            return null;
        }
        return this.videoData.getUrl();
    }
}
