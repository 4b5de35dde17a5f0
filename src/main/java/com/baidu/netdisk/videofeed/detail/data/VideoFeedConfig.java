/*
 * Groups string and int constants for the feed and detail pages with a plain holder of per-screen
 * settings: source URL, video id, stats page name, an int type and a title for each page. Fields
 * are public and assigned directly, and the constructor sets none of them.
 */
package com.baidu.netdisk.videofeed.detail.data;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoFeedConfig {
    public static Interceptable $ic;
    public static final int TYPE_FEED = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ALT = 1;
    public static final String FEED_PAGE_NAME = "hanyu_feed";
    public static final String DETAIL_PAGE_NAME = "hanyu_detail";
    /**
     * This TYPE_VIDEO is a string, unlike the int TYPE_FEED and TYPE_DETAIL constants above.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String CHANNEL_ID = "12";
    public static final String FLAG_FALSE = "0";
    public static final String FLAG_TRUE = "1";
    public transient FieldHolder $fh;
    public String sourceUrl;
    public String vid;
    public String statPage;
    /**
     * Stays 0 until assigned, which equals TYPE_FEED, so a config that is never given a type reads
     * as a feed.
     */
    public int type;
    public String feedTitle;
    public String detailTitle;

    public VideoFeedConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
