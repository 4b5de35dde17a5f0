// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the image of a Weibo share, as encoded bytes.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
