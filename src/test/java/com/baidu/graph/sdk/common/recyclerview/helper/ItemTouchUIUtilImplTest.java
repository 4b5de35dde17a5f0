package com.baidu.graph.sdk.common.recyclerview.helper;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.view.View;

import com.baidu.graph.sdk.common.recyclerview.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemTouchUIUtilImplTest {

    @Test
    public void aDraggedItemRisesAboveItsSiblingsAndSettlesBack() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        View sibling = new View(RuntimeEnvironment.getApplication());
        View item = new View(RuntimeEnvironment.getApplication());
        sibling.setElevation(4f);
        item.setElevation(2f);
        list.addView(sibling);
        list.addView(item);
        ItemTouchUIUtil ui = new ItemTouchUIUtilImpl.Lollipop();

        ui.onDraw(new Canvas(), list, item, 10f, 20f, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals(5f, item.getElevation(), 0f);
        assertEquals(10f, item.getTranslationX(), 0f);
        // later frames keep the first saved elevation
        ui.onDraw(new Canvas(), list, item, 30f, 20f, ItemTouchHelper.ACTION_STATE_DRAG, true);
        assertEquals(5f, item.getElevation(), 0f);

        ui.clearView(item);
        assertEquals(2f, item.getElevation(), 0f);
        assertEquals(0f, item.getTranslationX(), 0f);
    }
}
