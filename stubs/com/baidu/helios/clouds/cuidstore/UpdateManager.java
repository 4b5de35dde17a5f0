// Stand-in for the device identity SDK (com.baidu.helios): what the cuid store last uploaded.
package com.baidu.helios.clouds.cuidstore;

import org.json.JSONObject;

public interface UpdateManager {
    void setTimeout(long timeout);

    void setEnabled(boolean enabled);

    /** Loads what was uploaded before. */
    void init();

    /** Takes the store data that is about to be uploaded. */
    void prepare(JSONObject data);

    /** True when uploads are on and the prepared data differs from the last upload. */
    boolean needsUpdate();

    /** Records the data as uploaded. */
    void update(JSONObject data);
}
