/*
 * Holds a news channel's id, title, optional URL and scheme flag, taken from a config channel or
 * from an id and title, and turns them into a link. getLink returns getUrl's result, which prefers
 * the stored URL and otherwise assembles one from the scheme, fixed host, channel id and app id.
 */
package com.baidu.netdisk.newsfeed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.newsfeed.io.model.ConfigNewsChannel;

public class NewsFeedItem implements INewsFeedGenerator {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String CPU_HOST = "news.example";
    public String channelId;
    public String mTitle;
    public String mUrl;
    public boolean useHttps;

    public NewsFeedItem(@NonNull ConfigNewsChannel channel) {
        this.useHttps = true;
        this.channelId = channel.id;
        this.mTitle = channel.title;
        // The channel's own flag replaces the HTTPS default set above.
        this.useHttps = channel.isHttps;
        this.mUrl = channel.url;
    }

    /**
     * mUrl stays null here, so getUrl builds the address from the id over HTTPS unless the public
     * fields are changed later.
     */
    public NewsFeedItem(String channelID, String title) {
        this.useHttps = true;
        this.channelId = channelID;
        this.mTitle = title;
    }

    public String getID() {
        return this.channelId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /**
     * The interface is implemented raw, so the link comes back as Object.
     */
    @Override
    public Object getLink() {
        return getUrl();
    }

    // Uses the configured URL if present, otherwise builds one from the channel id.
    public String getUrl() {
        // Null and empty URLs both fall through to building one.
        if (!TextUtils.isEmpty(this.mUrl)) {
            return this.mUrl;
        }
        StringBuilder url = new StringBuilder();
        url.append(this.useHttps ? "https://" : "http://").append(CPU_HOST).append("/").append(this.channelId).append("/").append(APP_ID);
        return url.toString();
    }
}
