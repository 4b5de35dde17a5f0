/*
 * Keeps one shared table of integer counts keyed by CounterKey, plus one "current" key, so callers
 * can store a count per item and read it back. A caller builds a key with createKey and makes it
 * current with swapCurrentKey. It then writes through setCount or updateCurrentCount, and reads
 * through getCount, getCurrentPosition or getCountByName. Every read and write of the map and the
 * current key takes this instance's monitor, so compound steps such as check-then-put are not
 * interleaved with other threads. Every method first offers the call to the static interceptor $ic
 * and uses its non-null result in place of its own body.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ItemCounter {
    public static Interceptable $ic;
    /**
     * Shared instance built in the static block; it is null when the class-init interceptor sets
     * flag bit 1, so getInstance can return null unless $ic answers.
     */
    public static final ItemCounter instance;
    public transient FieldHolder $fh;
    /**
     * Counts per key; since CounterKey equality uses only index, keys with the same index but
     * different names share one entry.
     */
    public ConcurrentHashMap<CounterKey, AtomicInteger> counters;
    /**
     * Starts empty, so updateCurrentCount returns -1 and getCurrentPosition returns 0 until
     * swapCurrentKey installs a key.
     */
    public AtomicReference<CounterKey> currentKey;

    static {
        // the class-init interceptor may replace $ic and skip creating the singleton
        boolean skipInit = false;
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(525911826,
                    "Lcom/baidu/netdisk/videofeed/detail/ui/_;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // Flag bit 1 means the interceptor handled class initialization itself, so
                // post-init is reported and the default singleton is not created.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(525911826, "Lcom/baidu/netdisk/videofeed/detail/ui/_;");
                    skipInit = true;
                }
            }
        }
        instance = skipInit ? null : new ItemCounter();
    }

    /**
     * Pairs a name with an index; name is used for lookups by name (remove, getCountByName,
     * updateCurrentCount), but map identity depends on index alone.
     */
    public static class CounterKey {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public String name;
        public int index;

        public CounterKey(String name, int index) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                Object[] objArr = {name, Integer.valueOf(index)};
                newInitContext.initArgs = objArr;
                interceptable.invokeUnInit(65536, newInitContext);
                int i = newInitContext.flag;
                // With flag bit 1 set, the interceptor runs the constructor body itself and the
                // field assignments below are skipped.
                if ((i & 1) != 0) {
                    int i2 = i & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
            // Defaults are overwritten at once, so a null name argument leaves name null, not
            // empty.
            this.name = "";
            this.index = -1;
            this.name = name;
            this.index = index;
        }

        @Override
        public boolean equals(Object obj) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, obj)) != null) {
                return invokeL.booleanValue;
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            // Names are ignored here: keys ("a", 3) and ("b", 3) are equal.
            return this.index == ((CounterKey) obj).index;
        }

        @Override
        public int hashCode() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
                return invokeV.intValue;
            }
            // Hashes index alone, matching equals so equal keys land in the same map bucket.
            return Objects.hash(Integer.valueOf(this.index));
        }
    }

    /**
     * Returns the interceptor's object when it answers, otherwise the static singleton.
     */
    public static ItemCounter getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(65539, null)) == null) ? instance : (ItemCounter) invokeV.objValue;
    }

    private ItemCounter() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        this.counters = new ConcurrentHashMap<>();
        this.currentKey = new AtomicReference<>();
    }

    public static CounterKey createKey(String type, int index) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeLI = interceptable.invokeLI(65538, null, type, index)) == null) ? new CounterKey(type, index) : (CounterKey) invokeLI.objValue;
    }

    /**
     * Installs the given key (null allowed) as current and returns the previous one; e.g. swapping
     * in B while A is current returns A, and A's stored count stays in the map.
     */
    public CounterKey swapCurrentKey(CounterKey old) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, old)) != null) {
            return (CounterKey) invokeL.objValue;
        }
        synchronized (this) {
            old = this.currentKey.getAndSet(old);
        }
        return old;
    }

    public CounterKey getCurrentKey() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (CounterKey) invokeV.objValue;
        }
        CounterKey key;
        synchronized (this) {
            key = this.currentKey.get();
        }
        return key;
    }

    /**
     * Removes only the first key whose name equals type (null matches a null name), together with
     * its count; with several keys of that name, the map's iteration order decides which goes.
     */
    public void remove(String type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, type) == null) {
            synchronized (this) {
                for (CounterKey k : this.counters.keySet()) {
                    if (TextUtils.equals(k.name, type)) {
                        this.counters.remove(k);
                        return;
                    }
                }
            }
        }
    }

    public void clear() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048581, this) == null) {
            synchronized (this) {
                this.counters.clear();
            }
        }
    }

    /**
     * Count under the current key, or 0 when no key is current or nothing is stored; the nested
     * calls re-enter this same monitor, which Java locks allow.
     */
    public int getCurrentPosition() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return invokeV.intValue;
        }
        int count = 0;
        synchronized (this) {
            CounterKey key = getCurrentKey();
            count = getCount(key);
        }
        return count;
    }

    /**
     * Writes only when feedId is non-empty and matches the current key's name ignoring case,
     * returning setCount's result; otherwise -1. Example: current name "A1", feedId "a1", count 7
     * stores 7 and returns the prior value, or 7 if none was stored.
     */
    public int updateCurrentCount(String feedId, int count) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(1048579, this, feedId, count)) != null) {
            return invokeLI.intValue;
        }
        synchronized (this) {
            CounterKey key = getCurrentKey();
            if (key == null) {
                return -1;
            }
            if (!TextUtils.isEmpty(feedId) && feedId.equalsIgnoreCase(key.name)) {
                return setCount(getCurrentKey(), count);
            }
            return -1;
        }
    }

    /**
     * Returns the previous count for a key already present, otherwise count itself; a null key
     * stores nothing and returns count.
     */
    public int setCount(CounterKey k, int count) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(1048576, this, k, count)) != null) {
            return invokeLI.intValue;
        }
        synchronized (this) {
            if (k != null) {
                // An existing entry keeps its AtomicInteger and only its value changes; a new key
                // gets a fresh one.
                if (!this.counters.containsKey(k)) {
                    this.counters.put(k, new AtomicInteger(count));
                } else {
                    return this.counters.get(k).getAndSet(count);
                }
            }
            return count;
        }
    }

    /**
     * A stored 0, an absent key and a null key all read as 0.
     */
    public int getCount(CounterKey key) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048578, this, key)) != null) {
            return invokeL.intValue;
        }
        synchronized (this) {
            if (key != null) {
                if (this.counters.containsKey(key)) {
                    return this.counters.get(key).get();
                }
            }
            return 0;
        }
    }

    /**
     * Returns the count of the first entry whose key name equals type, or 0 if none matches.
     */
    public int getCountByName(String type) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048584, this, type)) != null) {
            return invokeL.intValue;
        }
        synchronized (this) {
            for (Map.Entry<CounterKey, AtomicInteger> c : this.counters.entrySet()) {
                if (TextUtils.equals(type, c.getKey().name)) {
                    return c.getValue().get();
                }
            }
            return 0;
        }
    }
}
