/*
 * Reorders cloud files by the one number that changes between otherwise matching names. If the
 * names don't follow that pattern, the input list comes back untouched. extractNumbers turns each
 * name into its digit runs, and findSingleMismatchIndex compares the first two names to choose the
 * varying position. Every file must then have the same count and agree on all other positions, or
 * the list is returned unsorted. Files are sorted by the number at that position and returned as a
 * new list.
 */
package com.baidu.netdisk.util;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.sns.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 排序
 * 
 */
public class SortUtils {

    public static final String TAG = "SortUtils";

    /**
     * Long.MAX_VALUE has 19 digits; longer digit runs are skipped, and 19-digit runs above the
     * maximum make valueOf throw, which is logged.
     */
    public static long maxLongDigits = String.valueOf(Long.MAX_VALUE).length();

    private SortUtils() {

    }

    /**
     * 按文件名中的数字序号排序
     */
    public static List<CloudFile> sortByFileNumber(List<CloudFile> cloudFiles) {

        if(cloudFiles == null || cloudFiles.size()<2) {
            return cloudFiles;
        }

        List<Long> standardNumberList = extractNumbers(cloudFiles.get(0).getFileName());
        // For example, "Ep 1 part 3" and "Ep 2 part 3" give [1, 3] and [2, 3], so diffIndex is 0.
        // Identical numbers, or two or more differences, give -1.
        int diffIndex = findSingleMismatchIndex(standardNumberList,extractNumbers(cloudFiles.get(1).getFileName()));

        if(diffIndex < 0) {
            return cloudFiles;
        }

        int numberCount = standardNumberList.size();
        List<Pair<Long,CloudFile>> numbCloudFilePair = new LinkedList<Pair<Long, CloudFile>>();

        for(CloudFile cloudFile : cloudFiles) {
            List<Long> numbers = extractNumbers(cloudFile.getFileName());

            if(numbers == null || numbers.size() != numberCount) {
                // A single file that breaks the pattern cancels the whole sort, returning the
                // original reference.
                return cloudFiles;
            }

            for(int i=0;i<standardNumberList.size();i++){

                if(i == diffIndex) {
                    continue;
                }
                if(!standardNumberList.get(i).equals(numbers.get(i))) {
                    return cloudFiles;
                }
            }

            numbCloudFilePair.add(new Pair<Long, CloudFile>(numbers.get(diffIndex), cloudFile));
        }

        // Collections.sort is stable, so files with equal numbers keep their input order.
        Collections.sort(numbCloudFilePair, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareFirstKeys((Pair<Long, CloudFile>) o1, (Pair<Long, CloudFile>) o2);
            }

            public int compareFirstKeys(Pair<Long, CloudFile> o1, Pair<Long, CloudFile> o2) {
                return o1.mFirst.compareTo(o2.mFirst);
            }
        });

        // The caller's list is not changed; the sorted order goes into a new list.
        cloudFiles = new ArrayList<>();

        for(Pair<Long,CloudFile> pair : numbCloudFilePair){
            cloudFiles.add(pair.mSecond);
        }
        
        return cloudFiles;
    }

    /**
     * 提取按个字符串里面的所有数字
     * @param string 原始文件名
     * @return 所有不为 0 的数字列表
     */
    public static  List<Long> extractNumbers(String string) {

        List<Long> numbers = new ArrayList<>();

        if(TextUtils.isEmpty(string)) {
            return numbers;
        }

        StringBuilder temp = new StringBuilder();

        // The appended non-digit sentinel flushes a digit run at the end of the name.
        for(char c:(string + "/").toCharArray()) {

            if(c>='0'&&c<='9'){

                // Leading zeros are skipped, so "007" yields 7, and a run of only zeros, as in
                // "a0b", yields no number at all.
                if(c == '0' && temp.length() == 0) {
                    continue;
                }

                temp.append(c);

            } else if(temp.length() > 0) {

                if(temp.length() <= maxLongDigits) {
                    try{
                        numbers.add(Long.valueOf(temp.toString()));
                    } catch (Exception e) {
                        DebugLog.error(TAG,e.getMessage(),e);
                    }
                }

                temp.delete(0,temp.length());
            }
        }

        return numbers;
    }

    /**
     * 查找两个列表中不同项
     * @return 如果两个列表只有一个item不一样，返回第一个出现的不一样的索引。否在返回-1
     */
    public static int findSingleMismatchIndex(List<Long> nums1,List<Long> nums2) {

        if(nums1 == null || nums2 == null) {
            return -1;
        }

        if(nums1.size() != nums2.size()) {
            return -1;
        }

        // Stays -1 when the lists are equal; a second difference resets it to -1. For example,
        // [1,2,3] and [1,5,3] give 1, while [1,2] and [3,4] give -1.
        int mismatchIndex = -1;

        for(int i=0;i<nums1.size();i++) {

            if(!nums1.get(i).equals(nums2.get(i))) {

                if(mismatchIndex < 0) {
                    mismatchIndex = i;
                } else {
                    mismatchIndex = -1;
                    break;
                }
            }
        }

        return mismatchIndex;
    }
}
