/*
 * Converts between the integer file category codes and the FileType enum, in both directions.
 * getFileType maps one code to one representative enum value. getCategory folds several enum
 * values into a single code, so a round trip does not always return the starting value.
 */
package com.baidu.netdisk.base.utils;

/**
 * 文件一级分类与二级分类{@link FileType}之间的转换.
 */
public class FileTypeUtil {
    /**
     * Integer category codes shared by both methods; getFileType has no case for UNKNOWN (-1),
     * FOLDER (0) or OTHER (6).
     */
    public static final int CATEGORY_UNKNOWN = -1;
    public static final int CATEGORY_FOLDER = 0;
    public static final int CATEGORY_VIDEO = 1;
    public static final int CATEGORY_AUDIO = 2;
    public static final int CATEGORY_IMAGE = 3;
    public static final int CATEGORY_DOCS = 4;
    public static final int CATEGORY_APK = 5;
    public static final int CATEGORY_OTHER = 6;
    public static final int CATEGORY_BT = 7;

    /**
     * 将一级分类(int)转换成二级分类{@link FileType}.
     */
    
    public static FileType getFileType(int category){
        // Unmatched codes fall to default, so getCategory(FOLDER) gives 0 but getFileType(0)
        // returns UNKONW, not FOLDER.
        switch (category) {
            case CATEGORY_VIDEO:
                return FileType.VIDEO;
            case CATEGORY_AUDIO:
                return FileType.MUSIC;
            case CATEGORY_IMAGE:
                return FileType.IMAGE;
            case CATEGORY_DOCS:
                return FileType.DOCS;
            case CATEGORY_APK:
                return FileType.APK;
            case CATEGORY_BT:
                return FileType.BT;
            default:
                return FileType.UNKONW;
        }
    }

    /**
     * 将二级分类{@link FileType}转换成一级分类(int).
     */
    public static int getCategory(FileType type) {
        int category = CATEGORY_OTHER;
        // type must be non-null, because a switch on a null enum reference throws
        // NullPointerException.
        switch (type) {
            case FOLDER:
                category = CATEGORY_FOLDER;
                break;
            case VIDEO:
                category = CATEGORY_VIDEO;
                break;

            case MUSIC:
                category = CATEGORY_AUDIO;
                break;
            case IMAGE:
                category = CATEGORY_IMAGE;
                break;
            case APK:
                category = CATEGORY_APK;
                break;
            // All of these subtypes collapse into code 4, so getFileType(getCategory(PDF)) returns
            // DOCS rather than PDF.
            case DOCS:
            case DOC:
            case EXCEL:
            case TXT:
            case PPT:
            case PDF:
            case VSD:
            case VCF:
            case PAND:
                category = CATEGORY_DOCS;
                break;
            default:
                category = CATEGORY_OTHER;
                break;
        }
        return category;
    }
}
