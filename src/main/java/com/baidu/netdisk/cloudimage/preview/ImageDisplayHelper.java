/*
 * Shows an image in an ImageView through the shared ImageLoader. The full URL is used for loading,
 * but the cache key has the time parameter cut out of the URL. URLs that differ only in that
 * parameter therefore share one cache entry.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ImageDisplayHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ImageDisplayHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public void displayImage(String uri, int size, ImageView view){
        InterceptResult invokeLIL;
        Interceptable interceptable = $ic;
        if(interceptable != null && (invokeLIL = interceptable.invokeLIL(1048576, this, uri, size, view)) != null){
            return;
        }

        String cacheKey = stripTimeParam(uri);

        // The full URL is still used to load the image, and only the key is stripped; size fills
        // all three size arguments alike.
        ImageLoader.getInstance().displayImage(uri,cacheKey,size,size,size,true,view,null);
    }

    /**
     * Removes the span from "&time=" up to, but not including, "&cut_x=". For example,
     * "a?x=1&time=9&cut_x=5" has &time= at index 5 and &cut_x= at index 12, giving "a?x=1" +
     * "&cut_x=5". A null or empty URL, a missing marker, or &time= at index 0 returns the URL
     * unchanged.
     */
    private String stripTimeParam(String url){
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable!= null && (invokeL=interceptable.invokeL(65537, this, url))!=null){
            return ((String) invokeL.objValue);
        }

        if(TextUtils.isEmpty(url))
            return url;

        int timeIndex = url.indexOf("&time=");
        if (timeIndex <= 0)
            return url;

        // The search starts after &time=, so a &cut_x= that appears earlier in the URL is ignored.
        // A found index is at least timeIndex + 1, so this test in effect only catches -1.
        int cutXIndex = url.indexOf("&cut_x=", timeIndex + 1);
        if (cutXIndex<= 0)
            return url;

        String partStart = url.substring(0, timeIndex);
        String partEnd = url.substring(cutXIndex);
        url = partStart + partEnd;
        return url;
    }

}
