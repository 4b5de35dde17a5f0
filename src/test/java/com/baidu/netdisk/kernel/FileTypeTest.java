package com.baidu.netdisk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kind of a file by its name, which decides its icon, its category and how it opens. */
@RunWith(RobolectricTestRunner.class)
public class FileTypeTest {
    @Test
    public void kindsBySuffixWhateverTheCase() {
        assertEquals(FileType.VIDEO, FileType.getType("/movies/a.MP4", false));
        assertEquals(FileType.FOLDER, FileType.getType("/movies.mp4", true));
        assertEquals(FileType.UNKONW, FileType.getType("/README", false));
        assertEquals(FileType.OTHER, FileType.getType("/a.xyz", false));
        assertTrue(FileType.isImageOrVideo("x.Jpeg"));
        assertFalse(FileType.isVideo("mp4"));
        assertTrue(FileType.isZipOrRarFile("/d/a.rar"));
        assertEquals(FileTypeUtil.CATEGORY_DOCS, FileTypeUtil.getCategory(FileType.getType("b.pdf", false)));
        assertEquals(R.drawable.icon_list_folder, FileType.getListDrawableId("x", true));
    }

    @Test
    public void selectionMatchesEverySuffix() {
        assertEquals("server_path LIKE '%.mp3' OR server_path LIKE '%.it''s'",
                FileType.getFileSelection("server_path", new String[]{".mp3", ".it's"}));
    }
}
