/*
 * Stand-in for the UBC statistics SDK's per-id settings, as UbcConfig.updateConfigList fills
 * them.
 */
package com.baidu.ubc;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UbcConfigData {
    public final Set<String> closedIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> openIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> logEnabledIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> realtimeIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> networkRequiredIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> idTypeIds = Collections.synchronizedSet(new HashSet<String>());
    public final Set<String> compressedIds = Collections.synchronizedSet(new HashSet<String>());
    public final Map<String, String> sampleRates = new ConcurrentHashMap<String, String>();
    public final Map<String, String> categories = new ConcurrentHashMap<String, String>();
    public final Map<String, UbcItemPolicy> itemPolicies = new ConcurrentHashMap<String, UbcItemPolicy>();
    public final Map<String, String> routeKeys = new ConcurrentHashMap<String, String>();
    public final Map<String, String> uploadTypes = new ConcurrentHashMap<String, String>();
    public final Map<String, Integer> priorities = new ConcurrentHashMap<String, Integer>();
}
