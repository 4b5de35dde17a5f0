package com.baidu.netdisk.kotlin.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.MatrixCursor;
import android.net.Uri;

import com.baidu.netdisk.kotlin.extension.fp.Either;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.Unit;

/**
 * The Kotlin helpers as the project's own extension functions use them: ContentValues building,
 * cursor reading guarded by Expect, and uri placeholders.
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinHelpersTest {

    @Test
    public void contentValuesStoresByTypeAndNull() {
        ContentValues values = ContentValuesKt.ContentValues(scope -> {
            scope.minus("is_delete", true);
            scope.minus("name", null);
            scope.minus("size", 12L);
            return Unit.INSTANCE;
        });
        assertEquals(Integer.valueOf(1), values.getAsInteger("is_delete"));
        assertTrue(values.containsKey("name"));
        assertNull(values.get("name"));
        assertEquals(Long.valueOf(12L), values.getAsLong("size"));
    }

    @Test
    public void cursorToListReadsEveryRowAndCloses() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
        cursor.addRow(new Object[]{"a"});
        cursor.addRow(new Object[]{"b"});
        List<String> names = CursorKt.toList(cursor, c -> c.getString(0));
        assertEquals(java.util.Arrays.asList("a", "b"), names);
        assertTrue(cursor.isClosed());
    }

    @Test
    public void cursorToListGivesNullWhenReadingFails() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
        cursor.addRow(new Object[]{"a"});
        assertNull(CursorKt.toList(cursor, c -> c.getString(5)));
        assertTrue(cursor.isClosed());
    }

    @Test
    public void expectTurnsExceptionIntoLeftAndValueIntoRight() {
        Either<Throwable, Integer> ok = ExpectKt.tryExpect(() -> 3);
        Either<Throwable, Integer> bad = ExpectKt.tryExpect(() -> Integer.parseInt("x"));
        assertEquals(Integer.valueOf(3), ExpectKt.successOrNull(ok));
        assertNull(ExpectKt.successOrNull(bad));
        assertTrue(((Either.Left<Throwable>) bad).getValue() instanceof NumberFormatException);
        assertEquals(Integer.valueOf(7), ExpectKt.successOrDefault(bad, 7));
    }

    @Test
    public void uriPlaceholderIsFilledOnce() {
        Uri uri = Uri.parse("content://com.example/#/files/#");
        Uri filled = UriKt.invoke(uri, "#").invoke(42);
        assertEquals("content://com.example/42/files/#", filled.toString());
    }
}
