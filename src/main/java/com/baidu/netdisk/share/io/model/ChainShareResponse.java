/*
 * Models the server reply for a share link, with Gson mapping each short JSON key, such as ctime,
 * fcount, expiredtype and shareid, onto a field. The errno inherited from BaseResponse carries the
 * result code that isExtractionCodeErr and toString read.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ChainShareResponse extends BaseResponse {
    @SerializedName("ctime")
    public long cTime;
    @SerializedName("dir")
    public String dir;
    @SerializedName("prod_type")
    public String prodType;
    @SerializedName("fcount")
    public int fileCount;
    @SerializedName("expiredtype")
    public long expiredType;
    @SerializedName("type")
    public int type;
    @SerializedName("uk")
    public String uk;
    @SerializedName("root")
    public int root;
    @SerializedName("page")
    public int page;
    @SerializedName("third")
    public int third;
    @SerializedName("shareid")
    public String shareId;
    @SerializedName("fid")
    public String fid;
    @SerializedName("longurl")
    public String longUrl;

    /**
     * 判断提取码是否错误
     *
     * @return true：提取码错误；false：不是
     */
    public boolean isExtractionCodeErr() {
        // Only the exact value -9 counts; any other errno, including success, gives false.
        return errno == -9;
    }

    @Override
    public String toString() {
        // Prints only some of the fields; type, root, page, third, fid and longUrl are left out.
        return "Response [errno=" + errno +
                " shareid=" + shareId + " uk=" + uk + " ctime" + cTime + " fileCount=" + fileCount +
                " expireType=" + expiredType +
                " dir=" + dir + " prodType=" + prodType;
    }
}
