/*
 * Presents a cursor whose positions include header slots: each key in the SortedPositionMap is an
 * adapter position that holds a header item of type T, and every other position maps onto a row of
 * the wrapped cursor. getCount adds the header count to the wrapped count. Every move method goes
 * through moveToPosition, which records the adapter position in mPosition and moves the wrapped
 * cursor only for positions that are not headers. toCursorPosition and toAdapterPosition convert
 * between the two numbering schemes by counting header keys, and getSectionForPosition and getItem
 * find the header that governs a row. Each public method first offers the call to the static $ic
 * hook and returns the hook's result whenever it is non-null.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.database.Cursor;
import android.database.CursorWrapper;

import androidx.annotation.Nullable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public class SectionedCursorWrapper<T> extends CursorWrapper {
    /**
     * Shared by all instances; while it is null, every method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Object extra;
    /**
     * Adapter-level position that counts header slots. getPosition returns it, and move,
     * moveToNext and moveToPrevious step from it; it is not the wrapped cursor's row.
     */
    public int mPosition;
    /**
     * Header keys are adapter positions in ascending order, and the cached key array inside drives
     * the binary searches used to convert positions.
     */
    public SortedPositionMap<T> positionMap;
    public LinkedHashMap<Integer, String> sectionTitles;

    /**
     * The header map and titles are created before the hook runs, so they exist even when the init
     * hook takes over the constructor body.
     */
    public SectionedCursorWrapper(Cursor cursor) {
        super(cursor);
        this.positionMap = new SortedPositionMap<>();
        this.sectionTitles = new LinkedHashMap<>();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = cursor;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    /**
     * Returns the live TreeMap held by the position map, so edits made through it change the
     * headers without rebuilding the sorted key array; setItems keeps both in step.
     */
    public TreeMap<Integer, T> getItems() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048594, this);
            if (invokeV != null) {
                return (TreeMap) invokeV.objValue;
            }
        }
        return this.positionMap.getMap();
    }

    public LinkedHashMap<Integer, String> getSectionTitles() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048595, this);
            if (invokeV != null) {
                return (LinkedHashMap) invokeV.objValue;
            }
        }
        return this.sectionTitles;
    }

    /**
     * Tells whether an adapter position is a header slot, using binary search once keys are cached
     * and a map lookup before that.
     */
    public boolean containsPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048579, this, position);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        return this.positionMap.containsKey(position);
    }

    /**
     * Passes the map itself to the position map, which keeps the reference and rebuilds its sorted
     * key array from it.
     */
    public void setItems(TreeMap<Integer, T> items) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, items) == null) {
            this.positionMap.setMap(items);
        }
    }

    /**
     * Returns the header item that governs a position: the item at the position itself if it is a
     * header, otherwise the item of the nearest header key below it. With keys 0 and 5, position 3
     * gives the item at 0 and position 7 gives the item at 5. Returns null when there are no
     * headers.
     */
    @Nullable
    public T getItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048580, this, position);
            if (invokeI != null) {
                return (T) invokeI.objValue;
            }
        }
        int intValue;
        int i;
        if (this.positionMap.isEmpty()) {
            return null;
        }
        T item = this.positionMap.get(position);
        if (item != null) {
            return item;
        }
        try {
            // findInsertionIndex counts the keys at or below the position, so subtracting one
            // indexes the greatest such key. A position below every key gives index -1 and a
            // missing key array throws NullPointerException; both cases land in the fallback.
            i = this.positionMap.getSortedKeys()[this.positionMap.findInsertionIndex(position) - 1];
        } catch (Exception e) {
            // Fall back to the last key below the position
            i = position;
            for (Integer num : this.positionMap.keySet()) {
                if (num.intValue() >= position) {
                    break;
                }
                i = num.intValue();
            }
        }
        // The fallback leaves i equal to the position only when no key lies below it. Exact header
        // hits have already returned, so this case uses the first header's item: with keys 5 and
        // 9, position 2 gives the item at 5.
        if (i == position) {
            intValue = this.positionMap.getFirstKey();
        } else {
            intValue = i;
        }
        return this.positionMap.get(intValue);
    }

    public T getItemAt(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048578, this, position);
            if (invokeI != null) {
                return (T) invokeI.objValue;
            }
        }
        return null;
    }

    /**
     * Returns the greatest header key at or below an adapter position, using the same lookup as
     * getItem. With keys 0 and 5, positions 5 and 8 both give 5. When no key lies below the
     * position, the fallback returns the position itself.
     */
    public int getSectionForPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048581, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        int i;
        try {
            i = this.positionMap.getSortedKeys()[this.positionMap.findInsertionIndex(position) - 1];
        } catch (Exception e) {
            // Fall back to the last key below the position
            i = position;
            for (Integer num : this.positionMap.keySet()) {
                if (num.intValue() >= position) {
                    break;
                }
                i = num.intValue();
            }
        }
        return i;
    }

    /**
     * Subtracts the number of header keys at or below an adapter position. With keys 0 and 5,
     * adapter position 6 has two keys at or below it and becomes cursor row 4; position 3 becomes
     * row 2.
     */
    public int toCursorPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048582, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        return position - this.positionMap.findInsertionIndex(position);
    }

    public int toAdapterPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048583, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        // Steps past each header key at or below the adapter position reached so far. With keys 0
        // and 5, cursor row 4 becomes adapter position 6.
        int adapterPosition = position;
        for (Integer num : this.positionMap.keySet()) {
            if (num.intValue() > adapterPosition) {
                break;
            }
            adapterPosition++;
        }
        return adapterPosition;
    }

    /**
     * Counts the header keys at or below the position while sorted keys exist, so with keys 0 and
     * 5, position 5 gives 2. Without the key array, the fallback counts only keys strictly below.
     */
    public int countHeadersBefore(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048577, this, position);
            if (invokeI != null) {
                return invokeI.intValue;
            }
        }
        return this.positionMap.findInsertionIndex(position);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048585, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return super.getCount() + this.positionMap.size();
    }

    public int getSelectableCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048587, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Calls CursorWrapper's own count rather than the overridden one, so header slots are left
        // out.
        return super.getCount();
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean move(int offset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048588, this, offset);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        // Steps from mPosition, the adapter position, so a step can land on a header slot.
        return moveToPosition(this.mPosition + offset);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean moveToFirst() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048589, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return moveToPosition(0);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean moveToLast() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048590, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Targets the last adapter position, which counts headers, so it can be a header slot.
        return moveToPosition(getCount() - 1);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean moveToNext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048591, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return moveToPosition(this.mPosition + 1);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean moveToPrevious() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048593, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return moveToPosition(this.mPosition - 1);
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public boolean moveToPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048592, this, position);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        // mPosition is stored before any check, so getPosition reports the requested value even
        // when the wrapped move fails.
        this.mPosition = position;
        // A header slot returns true without touching the wrapped cursor, which stays on its
        // previous row. Any other position moves the wrapped cursor to the row found by
        // subtracting the headers at or below it.
        if (containsPosition(position)) {
            return true;
        }
        return super.moveToPosition(toCursorPosition(position));
    }

    @Override // android.database.CursorWrapper, android.database.Cursor
    public int getPosition() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048586, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        // Reports the adapter position from the last moveToPosition, not the wrapped cursor's row.
        return this.mPosition;
    }

    public void setExtra(Object extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, extra) == null) {
            // Stores a caller-supplied object alongside the cursor; nothing in this class
            // interprets it.
            this.extra = extra;
        }
    }

    public Object getExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048596, this);
            if (invokeV != null) {
                return invokeV.objValue;
            }
        }
        return this.extra;
    }
}
