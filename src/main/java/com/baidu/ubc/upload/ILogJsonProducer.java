/*
 * Contract for log data that reports its size and serializes itself to JSON, either as a
 * JSONObject or streamed through a JsonWriter.
 */
package com.baidu.ubc.upload;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface ILogJsonProducer {
    int getDataSize();

    JSONObject toJson() throws JSONException;

    void writeJson(JsonWriter jsonWriter) throws IOException;
}
