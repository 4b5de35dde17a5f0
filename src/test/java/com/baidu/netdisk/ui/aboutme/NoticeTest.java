package com.baidu.netdisk.ui.aboutme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.ui.aboutme.model.operation.Notice;

import org.junit.Test;

/** When the about-me page shows a node's notice: inside its time window, until clicked when it goes on click. */
public class NoticeTest {
    private final long now = System.currentTimeMillis() / 1000;

    @Test
    public void noticeShowsInsideItsWindowAndAClickHidesTheClickableKind() {
        assertTrue(new Notice(0, 1, "new", now - 10, now + 10, now - 5).isVisible());
        assertTrue(new Notice(1, 1, "new", now - 10, now + 10, 0).isVisible());
        assertFalse(new Notice(1, 1, "new", now - 10, now + 10, now - 5).isVisible());
        assertFalse(new Notice(0, 1, "old", now - 20, now - 10, 0).isVisible());
        assertFalse(new Notice(2, 1, "other", now - 10, now + 10, 0).isVisible());
    }
}
