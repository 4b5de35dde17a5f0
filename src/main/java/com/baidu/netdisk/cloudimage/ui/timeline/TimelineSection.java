/*
 * Carries the data for one timeline entry: a header entry marks a new year, while a month entry
 * holds TimelinePhoto items with an index, image path, md5, local flag and file category.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import java.util.ArrayList;

public class TimelineSection {

    public boolean header;
    public int year;
    public int month;
    public String title;
    public ArrayList<TimelinePhoto> items;

    public TimelineSection(boolean header, int year, int month) {
        this.header = header;
        this.year = year;
        this.month = month;
        // Header entries get no item list, so their items field stays null.
        if (!header) {
            items = new ArrayList<>();
        }
    }

    public static class TimelinePhoto {

        public int index;
        public String path;
        public String md5;
        public boolean isLocal;
        public int category;

        public TimelinePhoto(int _index, String _path, String _md5, boolean _isLocal) {
            this.index = _index;
            this.path = _path;
            this.md5 = _md5;
            this.isLocal = _isLocal;
        }
    }
}
