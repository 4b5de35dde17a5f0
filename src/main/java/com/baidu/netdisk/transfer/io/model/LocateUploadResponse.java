package com.baidu.netdisk.transfer.io.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** locateupload's answer: the hosts an upload's blocks go to, best first. */
public class LocateUploadResponse {

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("host")
    public String host;

    @SerializedName("servers")
    public List<Server> servers;

    @SerializedName("expire")
    public long expire;

    public static class Server {
        @SerializedName("server")
        public String server;
    }

    /** The first upload server, or null when none was given. */
    public String getFirstServer() {
        if (servers == null || servers.isEmpty()) {
            return null;
        }
        return servers.get(0).server;
    }
}
