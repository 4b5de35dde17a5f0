/*
 * Stand-in for the searchbox cloud-control process manager: processors registered under a key
 * each get that key's part of an answer.
 */
package com.baidu.searchbox.cloudcontrol.processor;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CloudControlProcessManager {
    private final Map<String, ICloudControlProcessor> processors = new LinkedHashMap<String, ICloudControlProcessor>();

    /** Registers a processor under its key. */
    public synchronized void register(String key, ICloudControlProcessor processor) {
        processors.put(key, processor);
    }

    /** Hands each registered key's object in the answer to its processor. */
    public synchronized void dispatch(JSONObject answer) {
        for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
            String key = keys.next();
            ICloudControlProcessor processor = processors.get(key);
            JSONObject data = answer.optJSONObject(key);
            if (processor != null && data != null) {
                processor.processServiceData(data);
            }
        }
    }
}
