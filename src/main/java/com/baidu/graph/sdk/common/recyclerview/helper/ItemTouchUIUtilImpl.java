/*
 * Supplies three ways to render a RecyclerView item that is being swiped or dragged, as nested
 * implementations of ItemTouchUIUtil. Gingerbread hides the real view while it is selected and
 * paints a translated copy through the RecyclerView's drawChild, using onDraw for non-drag states
 * and onDrawOver for drags. Honeycomb instead moves the view itself by translation and zeroes that
 * translation in clearView. Lollipop extends Honeycomb and lifts the active view above its
 * siblings, keeping the earlier elevation in a view tag until clearView restores it. Every method
 * first consults its class's static $ic hook and skips its own body when that hook returns a
 * non-null result.
 */
package com.baidu.graph.sdk.common.recyclerview.helper;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.baidu.graph.sdk.common.R;
import com.baidu.graph.sdk.common.recyclerview.RecyclerView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ItemTouchUIUtilImpl {
    /**
     * Static hook checked before a body runs; while it is null, the constructor simply runs as
     * written.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ItemTouchUIUtilImpl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With a hook set, invokeUnInit fills the context first; if bit 1 of its flag is on,
            // the hook runs the init body for this object and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The default implementation for {@link ItemTouchUIUtil} which draws clip data.
     */
    static class Gingerbread implements ItemTouchUIUtil {
        /**
         * Each nested class declares its own static hook, hiding the outer one, so a hook set on
         * one class does not change the behaviour of the others.
         */
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public Gingerbread() {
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

        /**
         * Paints the view offset by dX and dY through the RecyclerView rather than moving the view
         * itself.
         */
        private void draw(Canvas c, RecyclerView recyclerView, View view,
                    float dX, float dY) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(65537, this, new Object[]{c, recyclerView, view, dX, dY}) != null) {
                return;
            }
            // save and restore bracket the translate so later drawing on the same canvas is not
            // shifted; for dX 30 and dY 0 the child is painted 30 pixels right of its laid-out
            // place.
            c.save();
            c.translate(dX, dY);
            recyclerView.drawChild(c, view, 0);
            c.restore();
        }

        @Override
        public void clearView(View view) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, view) != null) {
                return;
            }
            // Undoes the hiding done in onSelected, so the view shows again at its laid-out
            // position once the gesture ends.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSelected(View view) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048579, this, view) != null) {
                return;
            }
            // Hides the real view while it is selected, leaving the copy painted by draw as what
            // the user sees move.
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(1048577, this, new Object[]{c, recyclerView, view, dX, dY,
                            actionState, isCurrentlyActive}) != null) {
                return;
            }
            // Only non-drag states are painted here; drags are painted by onDrawOver instead, so a
            // dragged item is not painted by both callbacks.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, recyclerView, view, dX, dY);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(1048578, this, new Object[]{c, recyclerView, view, dX, dY,
                            actionState, isCurrentlyActive}) != null) {
                return;
            }
            // Counterpart of the check in onDraw: only the drag state is painted here.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, recyclerView, view, dX, dY);
            }
        }
    }

    /**
     * An implementation for {@link ItemTouchUIUtil} which moves the item view by translation.
     */
    static class Honeycomb implements ItemTouchUIUtil {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public Honeycomb() {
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

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(1048577, this, new Object[]{c, recyclerView, view, dX, dY,
                            actionState, isCurrentlyActive}) != null) {
                return;
            }
            // Offsets the real view instead of drawing a copy, so the view stays visible and
            // onSelected has nothing to hide.
            ViewCompat.setTranslationX(view, dX);
            ViewCompat.setTranslationY(view, dY);
        }

        @Override
        public void clearView(View view) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, view) != null) {
                return;
            }
            // Zero translation puts the view back at its laid-out position.
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
        }

        @Override
        public void onSelected(View view) {
            Interceptable interceptable = $ic;
            // Beyond the hook there is no body, since translation needs no setup when an item is
            // selected.
            if (interceptable != null && interceptable.invokeL(1048579, this, view) != null) {
                return;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView,
                View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(1048578, this, new Object[]{c, recyclerView, view, dX, dY,
                            actionState, isCurrentlyActive}) != null) {
                // Nothing is drawn over the list here because the translation set in onDraw
                // already moves the view.
                return;
            }
        }
    }

    /**
     * An implementation for {@link ItemTouchUIUtil} which also raises the elevation of the active item.
     */
    static class Lollipop extends Honeycomb {
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        public Lollipop() {
            // Runs Honeycomb's constructor, with its own hook check, before this class's check.
            super();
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

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Interceptable interceptable = $ic;
            if (interceptable != null
                    && interceptable.invokeCommon(1048577, this, new Object[]{c, recyclerView, view, dX, dY,
                            actionState, isCurrentlyActive}) != null) {
                return;
            }
            // Only the item under the user's active control is lifted.
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // A stored tag means the elevation was already raised during this gesture, so
                // later frames skip this block and the raise is not compounded.
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    // Example: siblings at elevations 2 and 4 give 5, placing the item above every
                    // other child.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    // The original elevation is stored boxed as a Float, which is the type
                    // clearView checks for.
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            // Honeycomb applies the translation on every frame, active or not; that call consults
            // Honeycomb's hook, not this class's.
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }

        /**
         * Scans the RecyclerView's current children, skipping itemView so its own raised elevation
         * is not counted; max starts at 0, so negative elevations are ignored and an empty list or
         * a lone item yields 0, giving elevation 1 in onDraw.
         */
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLL(65537, this, recyclerView, itemView);
                if (result != null) {
                    return result.floatValue;
                }
            }
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(View view) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, view) != null) {
                return;
            }
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            // Restores the elevation saved in onDraw only when the tag holds a Float.
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            // Clearing the tag lets the next active onDraw capture a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            // Honeycomb then resets the translation to zero.
            super.clearView(view);
        }
    }
}
