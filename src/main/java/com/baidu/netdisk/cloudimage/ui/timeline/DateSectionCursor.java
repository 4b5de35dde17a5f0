/*
 * Groups the rows of a wrapped photo cursor into per-day sections and builds a condensed
 * month-by-month timeline from them. buildSections takes day counts from a separate date cursor
 * when one is given and checks that they add up to the wrapped cursor's row count; otherwise, or
 * on a mismatch, it scans the wrapped cursor's date columns itself. Either path fills
 * sectionTitles and positionMap keyed by section position and, when asked, collects MonthGroup
 * ranges. balanceMonthRows trims or widens these to 28 cells per month before
 * convertToTimelineSections reads image paths from the wrapped cursor. The year read at
 * construction decides whether titles show a year.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.base.imageloader.ImageItem;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DateSectionCursor extends SectionedCursorWrapper {

    public static final String TAG = "DateSectionCursor";

    public Context mContext;
    public Cursor dateCursor;

    /**
     * One group per consecutive run of rows with the same year and month; each build method starts
     * it over empty.
     */
    public ArrayList<MonthGroup> monthGroups;

    /**
     * setImages copies into this list, so later changes to the caller's list do not show here.
     */
    public List<ImageItem> images = new ArrayList<ImageItem>();

    public int currentYear;

    public DateSectionCursor(Context context, Cursor cursor, Cursor dateCursor) {
        super(cursor);
        mContext = context;
        this.dateCursor = dateCursor;

        // Read once, so titles keep using the year of construction for the life of this cursor.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        currentYear = today.get(Calendar.YEAR);
    }

    /**
     * A null list is ignored and the previous contents are kept.
     */
    public void setImages(List<ImageItem> images) {
        if (images != null) {
            this.images.clear();
            this.images.addAll(images);
        }
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * @param refreshSections true: 将重新分组
     * */
    public void buildSections(boolean refreshSections) {
        // The date cursor path is tried first; it falls back to scanning the wrapped cursor if its
        // totals do not match.
        if (dateCursor != null) {
            buildSectionsFromDateCursor(refreshSections);
        } else {
            buildSectionsFromWrappedCursor(refreshSections);
        }
    }

    @SuppressLint("UseSparseArrays")
    private void buildSectionsFromDateCursor(boolean refreshSections) {
        monthGroups = new ArrayList<>();
        DateSection thisSection;
        // An empty date cursor returns here with no sections and without falling back to the
        // wrapped cursor.
        if (!dateCursor.moveToFirst()) {
            return;
        }
        int sectionYear;
        int sectionMonth;
        int sectionDay;
        int startPosition = 0;
        int count = 0;
        int size = 0;
        HashMap<Integer, DateSection> tempSections = new HashMap<>();

        int section = 0;
        int lastYear = -1;
        int lastMonth = -1;
        MonthGroup group = null;
        do {
            // Columns 1 to 3 hold year, month and day as text and column 4 the photo count for
            // that day; non-numeric text makes parseInt throw.
            sectionYear = Integer.parseInt(dateCursor.getString(1));
            sectionMonth = Integer.parseInt(dateCursor.getString(2));
            sectionDay = Integer.parseInt(dateCursor.getString(3));
            count = dateCursor.getInt(4);

            if (refreshSections) {
                // A new MonthGroup starts whenever year or month differs from the previous row, so
                // days of one month must be adjacent or the month is split into several groups.
                if (sectionYear != lastYear || sectionMonth != lastMonth) {
                    group = new MonthGroup(sectionYear, sectionMonth);
                    monthGroups.add(group);

                    lastYear = sectionYear;
                    lastMonth = sectionMonth;
                }
                if (group != null) {
                    // The range records this day's section key and row offset with its total;
                    // shownCount starts at 1.
                    SectionRange range = new SectionRange(section, startPosition, count);
                    group.ranges.add(range);
                }
            }

            thisSection = createDateSection(sectionYear, sectionMonth, sectionDay, startPosition, count);
            // Sections are staged in tempSections and only copied into positionMap once the totals
            // check passes, while titles go straight into sectionTitles.
            tempSections.put(section, thisSection);
            sectionTitles.put(section, thisSection.mTitle);

            startPosition += count;
            // Each key skips the day's rows plus one slot: with day counts 3 and 2, keys are 0 and
            // 4 and start positions 0 and 3.
            section += count + 1;
            size += count;
        } while (dateCursor.moveToNext());

        // If the summed day counts differ from the real row count, this logs both sizes, records
        // the cloud_image_count_different event and rebuilds everything from the wrapped cursor.
        if (size != this.getWrappedCursor().getCount()) {
            DebugLog.debug(TAG, "error Cursor because diff");
            DebugLog.debug(TAG, "sectionCursor: " + size);
            DebugLog.debug(TAG, "cursor sum: " + this.getWrappedCursor().getCount());
            //云相册数量异常
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("cloud_image_count_different");
            buildSectionsFromWrappedCursor(refreshSections);
            return;
        } else {
            if (refreshSections) {
                refreshTimelineSections();
            }
            positionMap.putAll(tempSections);
        }
    }

    @SuppressLint("UseSparseArrays")
    public void buildSectionsFromWrappedCursor(boolean refreshSections) {
        monthGroups = new ArrayList<>();
        DateSection thisSection;
        int recentSectionYear = -1;
        int recentSectionMonth = -1;
        int recentSectionDay = -1;
        int sectionYear;
        int sectionMonth;
        int sectionDay;
        int startPosition = 0;
        int count = 0;
        HashMap<Integer, DateSection> tempSections = new HashMap<>();

        // has turns false once the cursor runs past its last row; one more pass then flushes the
        // final section.
        boolean has = true;
        int position = 0;

        Cursor cursor = this.getWrappedCursor();

        // An empty wrapped cursor leaves monthGroups empty and adds no sections.
        if (!cursor.moveToFirst()) {
            return;
        }

        int section = 0;
        int lastYear = -1;
        int lastMonth = -1;
        MonthGroup group = null;

        // The loop lags one row: recentSection* hold the previous row's date, so a section is
        // closed when the current row's date first differs. Dates A, A, B give section A with
        // count 2 when the third row is read, then B with count 1 after the end.
        for (; ; ) {
            boolean sameSection;
            if (has) {
                // Columns 7 to 9 hold year, month and day as ints.
                sectionYear = cursor.getInt(7);
                sectionMonth = cursor.getInt(8);
                sectionDay = cursor.getInt(9);

                // On the first row the recent date values are still -1, so that row only sets
                // count to 1.
                if ((sectionYear == recentSectionYear && sectionMonth == recentSectionMonth
                        && sectionDay == recentSectionDay) || (recentSectionYear == -1 && recentSectionMonth == -1
                        && recentSectionDay == -1)) {
                    count++;
                    sameSection = true;
                    // Look in next row.
                } else {
                    // Difference, so make a section.
                    sameSection = false;
                }

            } else {
                sameSection = false;
                sectionYear = 0;
                sectionMonth = 0;
                sectionDay = 0;
            }
            if (!sameSection) {
                if (refreshSections) {
                    // Month grouping uses the previous row's date, which is the date of the
                    // section being closed.
                    if (recentSectionYear != lastYear || lastMonth != recentSectionMonth) {
                        group = new MonthGroup(recentSectionYear, recentSectionMonth);
                        monthGroups.add(group);

                        lastYear = recentSectionYear;
                        lastMonth = recentSectionMonth;
                    }
                    if (group != null) {
                        SectionRange range = new SectionRange(section, startPosition, count);
                        group.ranges.add(range);
                    }
                }

                thisSection = createDateSection(recentSectionYear, recentSectionMonth, recentSectionDay,
                        startPosition, count);
                tempSections.put(section, thisSection);
                sectionTitles.put(section, thisSection.mTitle);

                // Move to next section.
                startPosition += count;
                section += count + 1;

                // The current row opens the next section with count 1.
                if (has) {
                    count = 1;
                } else {
                    // We have reached the end of the cursor and need to make a section
                    // and add it.
                    if (refreshSections) {
                        refreshTimelineSections();
                    }
                    // Staged sections reach positionMap only here, after the last row, and after
                    // the timeline rebuild.
                    positionMap.putAll(tempSections);
                    break;
                }
            }

            // Try the next row.
            has = cursor.moveToPosition(++position);
            // On the pass after the last row these still hold that row's date, which names the
            // final section.
            recentSectionYear = sectionYear;
            recentSectionMonth = sectionMonth;
            recentSectionDay = sectionDay;
        } // Row loop.
    }

    /**
     * extra is computed once; while it is non-null, later calls leave it unchanged. If conversion
     * returns null, extra stays null and a later call tries again.
     */
    public void refreshTimelineSections() {
        if (extra == null) {
            if (monthGroups != null) {
                ArrayList<MonthGroup> result = balanceMonthRows(monthGroups);
                extra = convertToTimelineSections(result);
            }
        }
    }

    /**
     * 每月调整为28格：多余的从中间删除，不足的补齐显示数量
     *
     * */
    private ArrayList<MonthGroup> balanceMonthRows(ArrayList<MonthGroup> groups) {
        // The target is 7 by 4 cells. With more than 28 ranges, index 14 is removed repeatedly,
        // cutting days from the middle: 30 ranges lose their 15th and 16th entries, and each kept
        // range shows only its default single photo.
        for (MonthGroup mg : groups) {
            int minSection = 7 * 4;
            int needSection = minSection;
            if (mg.ranges.size() == needSection) {
                continue;
            } else if (mg.ranges.size() > needSection) {
                int remove = mg.ranges.size() - needSection;
                while (remove > 0) {
                    mg.ranges.remove(needSection / 2);
                    remove--;
                }
                continue;
            } else {
                // With fewer ranges, the missing cells are handed out one at a time, alternating
                // from the outer ends inward, and each range is capped at its total.
                int left = 0;
                int right = mg.ranges.size() - 1;
                needSection = minSection - mg.ranges.size();
                // Passes repeat while some range could still grow. Two days of 20 photos need 26
                // more cells; each pass gives each day one more, so after 13 passes both show 14.
                while (true) {
                    boolean isPlus = false;
                    while (needSection > 0) {
                        SectionRange mgLeft = mg.ranges.get(left);
                        if (mgLeft.shownCount < mgLeft.total) {
                            mgLeft.shownCount++;
                            needSection--;
                            // isPlus is set only if the range can still take more, so a pass that
                            // fills every range to its total ends the balancing even if cells
                            // remain.
                            isPlus = isPlus || (mgLeft.shownCount < mgLeft.total);
                        }
                        left++;
                        if (left > right) {
                            break;
                        }

                        if (needSection <= 0) {
                            break;
                        }

                        SectionRange mgRight = mg.ranges.get(right);
                        if (mgRight.shownCount < mgRight.total) {
                            mgRight.shownCount++;
                            needSection--;
                            isPlus = isPlus || (mgRight.shownCount < mgRight.total);
                        }
                        right--;
                        if (left > right) {
                            break;
                        }
                    }
                    // A new pass restarts at both ends; once needSection is zero, the next pass
                    // adds nothing and the loop exits.
                    if (isPlus) {
                        left = 0;
                        right = mg.ranges.size() - 1;
                        continue;
                    } else {
                        break;
                    }
                }
            }
        }
        return groups;
    }

    /**
     * A year header is emitted whenever a group's year differs from the previous group's, then a
     * month row holding the first shownCount rows of each day range. A closed cursor or an
     * unreachable row makes the whole result null.
     */
    public ArrayList<TimelineSection> convertToTimelineSections(ArrayList<MonthGroup> groups) {
        ArrayList<TimelineSection> result = new ArrayList<>();

        int lastYear = -1;
        for (MonthGroup group : groups) {
            if (group.year != lastYear) {
                TimelineSection tls = new TimelineSection(true, group.year, group.month);
                lastYear = group.year;
                result.add(tls);
            }
            TimelineSection tlm = new TimelineSection(false, group.year, group.month);

            Cursor cursor = this.getWrappedCursor();

            for (SectionRange range : group.ranges) {
                //单个区块的末尾索引
                int end = range.start + range.shownCount;
                // j counts within the range, so a photo's index is the section key plus its
                // offset: a range with key 4 and two shown photos gives indexes 4 and 5.
                for (int i = range.start, j = 0; i < end; i++, j++) {
                    //获取cursor
                    if (!cursor.isClosed() && cursor.moveToPosition(i)) {
                    } else {
                        // A null return leaves extra unset in refreshTimelineSections.
                        return null;
                    }
                    //配置path字段
                    String md5 = cursor.getString(10);
                    // fs_id is found by column name, the other columns by fixed position; a row
                    // with a non-empty fs_id uses the server path, and a row without one is marked
                    // local.
                    String fs_id = cursor.getString(cursor.getColumnIndex("fs_id"));
                    String path;
                    if (!TextUtils.isEmpty(fs_id)) {
                        //有fs_id字段则使用服务器原图地址
                        path = cursor.getString(15);
                    } else if (!TextUtils.isEmpty(cursor.getString(25))) {
                        //有本地原图地址则使用本地
                        path = cursor.getString(25);
                    } else if (!TextUtils.isEmpty(cursor.getString(22))) {
                        //有本地缩略图地址则使用本地缩略图
                        path = cursor.getString(22);
                    } else {
                        path = "";
                    }
                    //创建对象
                    TimelineSection.TimelinePhoto tp = new TimelineSection.TimelinePhoto(j + range.index, path, md5, TextUtils.isEmpty(fs_id));
                    //查找file_category字段赋值
                    int column = cursor.getColumnIndex("file_category");
                    if (column > 0) {
                        tp.category = cursor.getInt(column);
                    }
                    tlm.items.add(tp);
                }
            }

            result.add(tlm);
        }

        return result;
    }

    public DateSection createDateSection(int year, int month, int day, int startPosition, int count) {
        String title = formatSectionTitle(mContext, year, month, day);
        DateSection section = new DateSection(title, startPosition, count);
        section.mYear = year;
        section.mMonth = month;
        section.mDay = day;
        return section;
    }


    public String formatSectionTitle(Context context, int year, int month, int day) {
        // Any zero date part gives the no-date title.
        if (year == 0 || month == 0 || day == 0) {
            return context.getString(R.string.cloudimage_timeline_cluster_no_date);
        }

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1; only the weekday is read from this
        // calendar.
        cal.set(year, month - 1, day);
        String week = DateFormatUtils.getDayOfWeekName(cal.get(Calendar.DAY_OF_WEEK));

        // Dates in the year read at construction omit the year from the title.
        if (year == currentYear) {
            return context.getString(
                    R.string.cloudimage_timeline_cluster_date,
                    month, day, week
            );
        } else {
            return context.getString(
                    R.string.cloudimage_timeline_cluster_date_with_year,
                    year, month, day, week
            );
        }
    }

    /**
     * Counts the positionMap entries visited up to and including the section whose rows contain
     * the given position, then adds that count. With sections covering rows 0 to 2 and 3 to 4,
     * visited in that order, position 3 gives 3 + 2 = 5.
     */
    @Override
    public int countHeadersBefore(int section) {
        int headers = 0;
        Set<Integer> keys = positionMap.keySet();
        for (int curKey : keys) {
            headers++;
            DateSection sec = (DateSection) positionMap.get(curKey);
            if (sec.mStartPosition <= section && section < sec.mStartPosition + sec.mCount) {
                break;
            }
        }
        return section + headers;
    }

    public DateSection getSectionAt(int position) {
        return null;
    }

    @Override
    public Object getItemAt(int position) {
        return getSectionAt(position);
    }

    /**
     * One day inside a month: index is its section key, start its first row in the wrapped cursor,
     * total its row count, and shownCount how many of those rows the timeline shows, 1 before
     * balancing.
     */
    public static class SectionRange {

        public int index;
        public int start;
        public int shownCount = 1;
        public int total;

        public SectionRange(int index, int start, int total) {
            this.index = index;
            this.start = start;
            this.total = total;
        }
    }

    /**
     * Day ranges of one month, in cursor order.
     */
    public static class MonthGroup {

        public int year;
        public int month;
        public ArrayList<SectionRange> ranges;

        public MonthGroup(int year, int month) {
            this.year = year;
            this.month = month;
            this.ranges = new ArrayList<SectionRange>();
        }
    }
}
