// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the message a share hands to Weibo, its text,
// image and web page parts.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
