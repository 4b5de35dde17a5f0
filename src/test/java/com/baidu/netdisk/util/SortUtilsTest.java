package com.baidu.netdisk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The episodes a player queues up are ordered by the one number their names differ in. */
@RunWith(RobolectricTestRunner.class)
public class SortUtilsTest {

    private static List<CloudFile> files(String... names) {
        List<CloudFile> files = new ArrayList<>();
        for (String name : names) {
            files.add(new CloudFile("/video/" + name));
        }
        return files;
    }

    private static List<String> names(List<CloudFile> files) {
        List<String> names = new ArrayList<>();
        for (CloudFile file : files) {
            names.add(file.getFileName());
        }
        return names;
    }

    @Test
    public void ordersByTheDifferingNumber() {
        List<CloudFile> sorted = SortUtils.sortByFileNumber(files("s2e10.mp4", "s2e9.mp4", "s2e1.mp4"));

        assertEquals(Arrays.asList("s2e1.mp4", "s2e9.mp4", "s2e10.mp4"), names(sorted));
    }

    @Test
    public void namesDifferingInMoreThanOneNumberKeepTheirOrder() {
        List<CloudFile> files = files("s1e2.mp4", "s2e1.mp4", "s3e3.mp4");

        assertSame(files, SortUtils.sortByFileNumber(files));
    }
}
