/*
 * Keeps one shared registry of Subscriber callbacks grouped by a string key, created on the first
 * getInstance call. addSubscriber and removeSubscriber keep each key's list free of duplicates, as
 * judged by equals. Their return value tells whether the list changed.
 */
package com.baidu.netdisk.ui.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFuncGuideManager {
    public static NewFuncGuideManager instance = null;
    public HashMap<String, List<Subscriber>> subscribers;

    public interface Subscriber {
        public void onNewFuncShown();
    }

    private NewFuncGuideManager() {
        subscribers = new HashMap<String, List<Subscriber>>();
    }

    public static NewFuncGuideManager getInstance() {
        if (instance == null) {
            instance = new NewFuncGuideManager();
        }
        return instance;
    }

    public boolean addSubscriber(String key, Subscriber item) {
        List<Subscriber> keyList = subscribers.get(key);
        // A key whose list was emptied by removals gets a fresh list here, which replaces the
        // empty one.
        if (isNullOrEmpty(keyList)) {
            keyList = new ArrayList<Subscriber>();
            subscribers.put(key, keyList);
        }

        if (!keyList.contains(item)) {
            keyList.add(item);
            return true;
        }
        return false;
    }
    
    public boolean removeSubscriber(String key, Subscriber item) {
        List<Subscriber> keyList = subscribers.get(key);
        if (isNullOrEmpty(keyList)) {
            return false;
        }
        
        if (keyList.contains(item)) {
            // remove drops the first equal entry, and add never stores a second one.
            keyList.remove(item);
            return true;
        }
        
        return false;
    }

    private boolean isNullOrEmpty(List<Subscriber> list) {
        return list == null || list.size() == 0;
    }
}
