// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a web page card of a Weibo share.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public byte[] thumbData;
}
