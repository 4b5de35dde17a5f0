/*
 * Stand-in for the client-update SDK's description of a newer version.
 */
package com.baidu.clientupdate.appinfo;

public class ClientUpdateInfo {
    public String mVercode;
    public String mVername;
    public String mIsForceUpdate;
    public String mDownurl;
    public String mChangelog;
    public String mSize;

    @Override
    public String toString() {
        return "ClientUpdateInfo{vercode=" + mVercode + ", vername=" + mVername + ", force=" + mIsForceUpdate
                + ", url=" + mDownurl + ", size=" + mSize + "}";
    }
}
