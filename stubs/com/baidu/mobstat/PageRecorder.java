/*
 * Stand-in for the mobile-statistics SDK's page recorder: keeps the pages in the order they were
 * seen.
 */
package com.baidu.mobstat;

import java.util.ArrayList;
import java.util.List;

public final class PageRecorder {
    private static final PageRecorder INSTANCE = new PageRecorder();
    private final List<String> pages = new ArrayList<String>();

    private PageRecorder() {
    }

    public static PageRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordPage(String page) {
        pages.add(page);
    }

    public synchronized List<String> getPages() {
        return new ArrayList<String>(pages);
    }
}
