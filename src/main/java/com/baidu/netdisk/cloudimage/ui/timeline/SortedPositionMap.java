/*
 * Keeps header items in a TreeMap keyed by adapter position, together with an array of the same
 * keys in ascending order for binary search. setMap, putItem and putAll each rebuild the array
 * through refreshSortedKeys, so the array matches the map only as of the last such call.
 * containsKey and findInsertionIndex search the array and fall back to the map when the array is
 * missing. Each method first lets the static $ic hook answer and runs its own body only when the
 * hook returns null.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SortedPositionMap<T> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Null until the first setMap, putItem, putAll or refreshSortedKeys call; until then, searches
     * on it throw and take their fallback paths.
     */
    public Integer[] sortedKeys;
    public TreeMap<Integer, T> map;

    public SortedPositionMap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When the init hook sets bit 1 of its flag, the constructor returns before creating
            // the TreeMap, so map is not assigned by this constructor.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.map = new TreeMap<>();
    }

    public TreeMap<Integer, T> getMap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048585, this);
            if (invokeV != null) {
                return (TreeMap) invokeV.objValue;
            }
        }
        return this.map;
    }

    public Integer[] getSortedKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048586, this);
            if (invokeV != null) {
                return (Integer[]) invokeV.objValue;
            }
        }
        return this.sortedKeys;
    }

    public void setMap(TreeMap<Integer, T> map) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, map) == null) {
            // Keeps the caller's map itself rather than a copy, then rebuilds the key array from
            // it.
            this.map = map;
            refreshSortedKeys();
        }
    }

    public void putItem(Integer position, T object) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, position, object) == null) {
            this.map.put(position, object);
            refreshSortedKeys();
        }
    }

    public void putAll(Map m) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, m) == null) {
            this.map.putAll(m);
            refreshSortedKeys();
        }
    }

    public Set<Integer> keySet() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048582, this);
            if (invokeV != null) {
                return (Set) invokeV.objValue;
            }
        }
        // Live key view of the TreeMap, iterated in ascending order. The fallback loops rely on
        // this order to stop at the first key that is not below the target.
        return this.map.keySet();
    }

    public int size() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048584, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.map.size();
    }

    public int getFirstKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048587, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // TreeMap.firstKey throws NoSuchElementException on an empty map; getItem checks isEmpty
        // before calling this.
        return this.map.firstKey().intValue();
    }

    public T get(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048580, this, position);
            if (invokeI != null) {
                return (T) invokeI.objValue;
            }
        }
        return this.map.get(Integer.valueOf(position));
    }

    public boolean isEmpty() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048581, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.map.isEmpty();
    }

    public boolean containsKey(int key) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048578, this, key);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        try {
            // The binary search gives a non-negative index only for a cached key. When the key
            // array is null, the search throws and the map is checked instead, where a key mapped
            // to null counts as absent.
            if (Arrays.binarySearch(this.sortedKeys, Integer.valueOf(key)) < 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            if (getMap().get(Integer.valueOf(key)) == null) {
                return false;
            }
            return true;
        }
    }

    public void refreshSortedKeys() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048588, this) == null) {
            Set<Integer> keySet = this.map.keySet();
            // A TreeMap key set iterates in ascending order, so the array comes out sorted, as
            // binarySearch requires.
            this.sortedKeys = keySet.toArray(new Integer[keySet.size()]);
        }
    }

    /**
     * Returns how many cached keys are at or below keyToInsert. With keys 0, 5 and 9, key 5 is
     * found at index 1 and gives 2; key 6 makes the search return -3, which becomes 2.
     */
    public int findInsertionIndex(int keyToInsert) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048579, this, keyToInsert);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        int index;
        try {
            index = Arrays.binarySearch(this.sortedKeys, Integer.valueOf(keyToInsert));
        } catch (Exception e) {
            // Without sorted keys, count the keys below the given one
            int count = 0;
            for (Integer num : this.map.keySet()) {
                if (num.intValue() >= keyToInsert) {
                    break;
                }
                count++;
            }
            return count;
        }
        if (index < 0) {
            // A miss returns minus the insertion point minus one, so this recovers the insertion
            // point, which is the count of keys strictly below.
            return (index * (-1)) - 1;
        }
        // A hit's index counts the keys before it, and adding one includes the key itself.
        return index + 1;
    }
}
