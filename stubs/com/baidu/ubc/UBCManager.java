/*
 * Stand-in for the UBC statistics SDK's service contract: single events and timed flows.
 */
package com.baidu.ubc;

import com.baidu.pyramid.runtime.service.ServiceReference;

import org.json.JSONObject;

public interface UBCManager {
    ServiceReference SERVICE_REFERENCE = new ServiceReference("UBC", "UBC");

    void onEvent(String id, JSONObject value);

    void onEvent(String id, String value);

    Flow beginFlow(String id, JSONObject value);

    void flowSetValueWithDuration(Flow flow, String value);

    void flowEnd(Flow flow);
}
