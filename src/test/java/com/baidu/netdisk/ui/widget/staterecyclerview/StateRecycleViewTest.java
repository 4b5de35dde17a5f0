package com.baidu.netdisk.ui.widget.staterecyclerview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class StateRecycleViewTest {

    @Test
    public void theBoundStateShowsAndATapOnTheErrorLoadsAgain() {
        StateRecycleView view = new StateRecycleView(RuntimeEnvironment.getApplication());
        final int[] refreshes = {0};
        // the binding sets the event through its property reference, as data binding does
        new RefreshEventReference(view).set(new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshes[0]++;
                return Unit.INSTANCE;
            }
        });

        StateRecycleViewBindingsKt.bindState(view, StateRecycleView.State.ERROR);
        assertEquals(StateRecycleView.State.ERROR, view.getState());
        view.getChildAt(3).performClick();
        assertEquals(1, refreshes[0]);
        assertEquals(StateRecycleView.State.INIT_LOADING, view.getState());

        // a binding with no state yet falls back to the first load
        StateRecycleViewBindingsKt.bindState(view, StateRecycleView.State.NORMAL);
        StateRecycleViewBindingsKt.bindState(view, null);
        assertEquals(StateRecycleView.State.INIT_LOADING, view.getState());
    }
}
