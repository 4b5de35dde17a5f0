package com.baidu.netdisk.base.utils;

import android.text.TextUtils;

import com.baidu.netdisk.R;

import java.util.Locale;

/**
 * The kind of a file by its name's suffix (see FileTypeUtil for the categories), with the icon
 * its list row shows and the checks the screens make before opening it.
 */
public enum FileType {
    FOLDER(R.drawable.icon_list_folder),
    VIDEO(R.drawable.icon_list_videofile),
    MUSIC(R.drawable.icon_list_audiofile),
    IMAGE(R.drawable.icon_list_image),
    DOCS(R.drawable.icon_list_doc, R.string.file_type_word),
    DOC(R.drawable.icon_list_doc, R.string.file_type_word),
    EXCEL(R.drawable.icon_list_doc, R.string.file_type_excel),
    XLS(R.drawable.icon_list_doc, R.string.file_type_excel),
    TXT(R.drawable.icon_list_doc, R.string.file_type_txt),
    PPT(R.drawable.icon_list_doc, R.string.file_type_ppt),
    PDF(R.drawable.icon_list_doc, R.string.file_type_pdf),
    VSD(R.drawable.icon_list_doc),
    VCF(R.drawable.icon_list_doc),
    PAND(R.drawable.icon_list_doc),
    APK(R.drawable.icon_list_apk),
    BT(R.drawable.icon_list_unknown),
    ZIP(R.drawable.icon_list_compressfile),
    OTHER(R.drawable.icon_list_unknown),
    UNKONW(R.drawable.icon_list_unknown);

    public static final String[] VIDEO_SUFFIX = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".f4v", ".rm",
            ".rmvb", ".mpg", ".mpeg", ".m4v", ".ts", ".vob", ".asf", ".webm", ".m3u8"};
    public static final String[] MUSIC_SUFFIX = {".mp3", ".wav", ".wma", ".aac", ".m4a", ".flac", ".ape", ".ogg",
            ".amr", ".mid", ".midi"};
    /** The audio formats the built-in player plays. */
    public static final String[] PLAYABLE_MUSIC_SUFFIX = {".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg", ".amr"};
    public static final String[] IMAGE_SUFFIX = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic", ".heif",
            ".livp", ".tif", ".tiff"};
    public static final String[] WORD_SUFFIX = {".doc", ".docx", ".wps", ".dot", ".dotx"};
    public static final String[] EXCEL_SUFFIX = {".xls", ".xlsx", ".et", ".csv"};
    public static final String[] PPT_SUFFIX = {".ppt", ".pptx", ".dps", ".pps"};
    public static final String[] PDF_SUFFIX = {".pdf"};
    public static final String[] TXT_SUFFIX = {".txt"};
    public static final String[] DOC_SUFFIX = {".doc", ".docx", ".wps", ".xls", ".xlsx", ".et", ".ppt", ".pptx", ".dps",
            ".pdf", ".txt"};
    public static final String[] DOC_OTHER_SUFFIX = {".epub", ".umd", ".chm", ".rtf", ".vsd", ".vsdx", ".vcf",
            ".pand", ".html", ".htm", ".xml"};
    public static final String[] NOVEL_SUFFIX = {".txt", ".epub", ".umd"};
    public static final String[] ZIP_SUFFIX = {".zip", ".rar", ".7z", ".tar", ".gz"};
    public static final String[] FORBID_PREVIEW_SUFFIX = {".exe", ".bat", ".dll", ".sys"};

    public final int mResourceIdList;

    /** The icon of a large thumbnail slot (share card, file info) before any picture loads. */
    public final int mResourceIdThumb;

    /** The background behind that icon. */
    public final int mResourceIdThumbColor;

    /** The name of the kind that a file's info shows (after the suffix for documents). */
    public final int mResourceIdString;

    FileType(int resourceIdList) {
        this(resourceIdList, R.string.file_type_file);
    }

    FileType(int resourceIdList, int resourceIdString) {
        mResourceIdList = resourceIdList;
        mResourceIdThumb = resourceIdList;
        mResourceIdThumbColor = R.color.timeline_image_default_bg_color;
        mResourceIdString = resourceIdString;
    }

    private static String suffixOf(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        String fileName = slash < 0 ? name : name.substring(slash + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ENGLISH);
    }

    private static boolean endsWith(String name, String... suffixes) {
        String suffix = suffixOf(name);
        if (suffix.length() == 0) {
            return false;
        }
        for (String candidate : suffixes) {
            if (candidate.equals(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideo(String name) {
        return endsWith(name, VIDEO_SUFFIX);
    }

    public static boolean isImage(String name) {
        return endsWith(name, IMAGE_SUFFIX);
    }

    public static boolean isImageOrVideo(String name) {
        return isImage(name) || isVideo(name);
    }

    public static boolean isMusic(String name) {
        return endsWith(name, MUSIC_SUFFIX);
    }

    public static boolean isCanPlayMusic(String name) {
        return endsWith(name, PLAYABLE_MUSIC_SUFFIX);
    }

    public static boolean isGif(String name) {
        return endsWith(name, ".gif");
    }

    public static boolean isSimpleGif(String name) {
        return isGif(name);
    }

    public static boolean isLivp(String name) {
        return endsWith(name, ".livp");
    }

    public static boolean isSimpleLivp(String name) {
        return isLivp(name);
    }

    public static boolean isWord(String name) {
        return endsWith(name, WORD_SUFFIX);
    }

    public static boolean isExcel(String name) {
        return endsWith(name, EXCEL_SUFFIX);
    }

    public static boolean isPpt(String name) {
        return endsWith(name, PPT_SUFFIX);
    }

    public static boolean isPDF(String name) {
        return endsWith(name, PDF_SUFFIX);
    }

    public static boolean isTxt(String name) {
        return endsWith(name, TXT_SUFFIX);
    }

    public static boolean isEpub(String name) {
        return endsWith(name, ".epub");
    }

    public static boolean isNovel(String name) {
        return endsWith(name, NOVEL_SUFFIX);
    }

    public static boolean isVsd(String name) {
        return endsWith(name, ".vsd", ".vsdx");
    }

    public static boolean isVcf(String name) {
        return endsWith(name, ".vcf");
    }

    public static boolean isPand(String name) {
        return endsWith(name, ".pand");
    }

    public static boolean isHtml(String name) {
        return endsWith(name, ".html", ".htm");
    }

    /** Word, spreadsheet, presentation, PDF or text. */
    public static boolean isDoc(String name) {
        return endsWith(name, DOC_SUFFIX);
    }

    public static boolean isOtherDoc(String name) {
        return endsWith(name, DOC_OTHER_SUFFIX);
    }

    public static boolean isApk(String name) {
        return endsWith(name, ".apk");
    }

    public static boolean isApp(String name) {
        return endsWith(name, ".apk", ".ipa");
    }

    public static boolean isBT(String name) {
        return endsWith(name, ".torrent");
    }

    public static boolean isZipFile(String name) {
        return endsWith(name, ".zip");
    }

    public static boolean isZipOrRarFile(String name) {
        return endsWith(name, ".zip", ".rar");
    }

    public static boolean is7zFile(String name) {
        return endsWith(name, ".7z");
    }

    /** Programs of other systems, which no preview opens. */
    public static boolean isForbidPreview(String name) {
        return endsWith(name, FORBID_PREVIEW_SUFFIX);
    }

    public static FileType getType(String name, boolean isDir) {
        if (isDir) {
            return FOLDER;
        }
        if (isVideo(name)) {
            return VIDEO;
        }
        if (isMusic(name)) {
            return MUSIC;
        }
        if (isImage(name)) {
            return IMAGE;
        }
        if (isWord(name)) {
            return DOC;
        }
        if (isExcel(name)) {
            return EXCEL;
        }
        if (isPpt(name)) {
            return PPT;
        }
        if (isPDF(name)) {
            return PDF;
        }
        if (isTxt(name)) {
            return TXT;
        }
        if (isVsd(name)) {
            return VSD;
        }
        if (isVcf(name)) {
            return VCF;
        }
        if (isPand(name)) {
            return PAND;
        }
        if (isApk(name)) {
            return APK;
        }
        if (isBT(name)) {
            return BT;
        }
        if (endsWith(name, ZIP_SUFFIX)) {
            return ZIP;
        }
        return TextUtils.isEmpty(suffixOf(name)) ? UNKONW : OTHER;
    }

    public static int getListDrawableId(String name, boolean isDir) {
        return getType(name, isDir).mResourceIdList;
    }

    public static int getListDrawableId(String name) {
        return getListDrawableId(name, false);
    }

    /** The icon over a thumbnail's background: the list icon of the kind. */
    public static int getTsBgType(String name, boolean isDir) {
        return getListDrawableId(name, isDir);
    }

    /** A selection matching the column's values that end in one of the suffixes (any case). */
    public static String getFileSelection(String column, String[] suffixes) {
        StringBuilder selection = new StringBuilder();
        if (suffixes == null) {
            return selection.toString();
        }
        for (String suffix : suffixes) {
            if (selection.length() > 0) {
                selection.append(" OR ");
            }
            selection.append(column).append(" LIKE '%").append(suffix.replace("'", "''")).append('\'');
        }
        return selection.toString();
    }
}
