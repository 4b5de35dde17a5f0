/*
 * Stand-in for the growth collector's launch report: how the app was started (cold or warm), from
 * where, and the channels and schema of the link that started it.
 */
package com.baidu.searchbox.datacollector.growth.event;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowthReport {
    protected String type = "";
    protected String source = "";
    protected String launchChannel = "";
    protected String downloadChannel = "";
    protected String schema = "";

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getLaunchChannel() {
        return launchChannel;
    }

    public String getDownloadChannel() {
        return downloadChannel;
    }

    public String getSchema() {
        return schema;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", type).put("source", source).put("launch_ch", launchChannel)
                .put("down_ch", downloadChannel).put("schema", schema);
    }
}
