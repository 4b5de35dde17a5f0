package com.baidu.wallet.lightapp.multipage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A light-app cell opens a new url in a new cell on top of it; the same url only reloads. */
@RunWith(RobolectricTestRunner.class)
public class LangbridgeCellTest {

    @Test
    public void aNewUrlOpensANewCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        ILangbridgeHost host = new ILangbridgeHost() {
            public Activity getActivity() { return activity; }
            public String getLangbridgeHash() { return "h"; }
            public String getOwnerTag() { return "t"; }
            public long getLangbridgeStamp() { return 1; }
            public boolean createLangbridgeCell(String url, boolean preload, boolean replace, String order) {
                opened.add(url);
                return true;
            }
        };
        LangbridgeCell cell = new LangbridgeCell(host, "https://wallet.example/a");

        new LangbridgeCell$7(cell, "https://wallet.example/b", "").run();

        assertEquals(1, opened.size());
        assertEquals("https://wallet.example/b", opened.get(0));
        assertFalse(cell.isActiveCell());
        // a cell that is no longer on top acts on no more requests
        new LangbridgeCell$7(cell, "https://wallet.example/c", "").run();
        assertEquals(1, opened.size());
    }
}
