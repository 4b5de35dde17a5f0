/*
 * Stand-in for the wallet SDK's share content of a light-app page.
 */
package com.baidu.wallet.lightapp.base.datamodel;

public class LightAppShareModel {

    public String title;
    public String content;
    public String url;
    public String imageUrl;

    public LightAppShareModel(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
