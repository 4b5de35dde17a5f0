/*
 * Null-safe emptiness checks for collections, and splitting of a list into fixed-size chunks. Each
 * method first asks the shared static $ic hook and returns the hook's result when it is non-null.
 * partition relies on isNotEmpty, which relies on isEmpty, so a hook result for either check also
 * decides whether partition splits the list or returns null.
 */
package com.baidu.netdisk.utils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils2 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static boolean isEmpty(Collection collection) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, collection);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, collection);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return !isEmpty(collection);
    }

    public static List[] partition(List target, int chunkSize) {
        ArrayList[] arrayList;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65537, null, target, chunkSize);
            if (result != null) {
                return (List[]) result.objValue;
            }
        }
        if (isNotEmpty(target) && chunkSize > 0) {
            // count is 1 when the size is not a multiple of chunkSize, which makes count2 the
            // ceiling of size / chunkSize: 10 items with chunkSize 4 give 2 + 1 = 3 chunks.
            int count = target.size() % chunkSize == 0 ? 0 : 1;
            int count2 = (target.size() / chunkSize) + 0 + count;
            arrayList = new ArrayList[count2];
            for (int i = 0; i < count2; i++) {
                int from = chunkSize * i;
                int to = chunkSize * (i + 1);
                // The last chunk ends at the list size, so it holds the remainder; in the example
                // the chunks cover [0, 4), [4, 8) and [8, 10).
                if (i + 1 == count2) {
                    to = target.size();
                }
                // Each chunk is copied into its own ArrayList rather than kept as a subList view,
                // so later changes to target do not show up in the chunks.
                arrayList[i] = new ArrayList(target.subList(from, to));
            }
        } else {
            // A null or empty list, or a chunkSize of zero or less, gives null rather than an
            // empty array, so callers must check for null.
            arrayList = null;
        }
        return arrayList;
    }

    public CollectionUtils2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
