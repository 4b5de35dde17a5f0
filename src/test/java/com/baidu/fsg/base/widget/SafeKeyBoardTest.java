package com.baidu.fsg.base.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A key of the on-screen keyboard types its text into the edit text. */
@RunWith(RobolectricTestRunner.class)
public class SafeKeyBoardTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SafeKeyBoardEditText type(String text, int start, int end, String key) {
        SafeKeyBoardEditText editText = new SafeKeyBoardEditText(context);
        editText.setText(text);
        editText.setSelection(start, end);
        SafeKeyBoardPopupWindow keyboard = new SafeKeyBoardPopupWindow(context);
        keyboard.mySafeEditText = editText;
        View keyView = new View(context);
        keyView.setTag(key);
        new TagInsertRunnable(keyboard, keyView).run();
        return editText;
    }

    @Test
    public void keyIsInsertedAtTheCursor() {
        SafeKeyBoardEditText editText = type("12", 1, 1, "5");
        assertEquals("152", editText.getText().toString());
        // the cursor stays just after the typed key, so the next key follows it
        assertEquals(2, editText.getSelectionEnd());
    }

    @Test
    public void keyReplacesTheSelection() {
        assertEquals("193", type("123", 1, 2, "9").getText().toString());
    }
}
