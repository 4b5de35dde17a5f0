/*
 * Models the reply to an external link share. It adds the share id, link, QR code url, short url,
 * expiry, image type and request id to the error number inherited from BaseResponse. Gson fills
 * the public fields by name, with the JSON key request_id mapped onto requestid. The getters and
 * setters only read and write those same fields.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 外链分享的响应
 */

public class ShareResponse extends BaseResponse {

    /**
     * 分享Id
     */
    public long shareid;

    /**
     * 外链
     */
    public String link;

    /**
     * 二维码url
     */
    public String qrcodeurl;

    public boolean premis;

    public int imagetype;

    public String shorturl;

    public long expiretime;

    @SerializedName("request_id")
    public long requestid;

    public long getRequestid() {
        return requestid;
    }

    public void setRequestid(long requestid) {
        this.requestid = requestid;
    }

    @Override
    public String toString() {
        // Prints errno and just four of the fields; shorturl, expiretime, imagetype and requestid
        // do not appear.
        return "{'errno':" + errno + ", 'shareid':" + shareid + ", 'link':" + link + ", 'qrcodeurl':"
                + qrcodeurl + ", 'premis':" + premis + "}";
    }

    public long getShareid() {
        return shareid;
    }

    public void setShareid(long shareid) {
        this.shareid = shareid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getImagetype() {
        return imagetype;
    }

    public void setImagetype(int imagetype) {
        this.imagetype = imagetype;
    }

    public String getShorturl() {
        return shorturl;
    }

    public void setShorturl(String shorturl) {
        this.shorturl = shorturl;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    public String getQrcodeurl() {
        return qrcodeurl;
    }

    public void setQrcodeurl(String qrcodeurl) {
        this.qrcodeurl = qrcodeurl;
    }

    public boolean isPremis() {
        return premis;
    }

    public void setPremis(boolean premis) {
        this.premis = premis;
    }
}
