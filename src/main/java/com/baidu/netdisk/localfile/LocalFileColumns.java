package com.baidu.netdisk.localfile;

/**
 * The columns of a local document list (UploadFileDocumentLoader, DocumentPagerAdapter): row id,
 * name, path, the type/upload flag column (1 when the file is already in an upload task), size and
 * modification time.
 */
public final class LocalFileColumns {
    private static final String ID = "_id";
    private static final String FILE_NAME = "FILE_NAME";
    private static final String FILE_PATH = "FILE_PATH";
    private static final String FILE_TYPE = "FILE_TYPE";
    private static final String FILE_SIZE = "FILE_SIZE";
    private static final String DATE_MODIFIED = "DATE_MODIFIED";

    private static final String[] PROJECTION = {ID, FILE_NAME, FILE_PATH, FILE_TYPE, FILE_SIZE, DATE_MODIFIED};

    private LocalFileColumns() {
    }

    public static String[] getProjection() {
        return PROJECTION.clone();
    }

    public static String getFileName() {
        return FILE_NAME;
    }

    public static String getFilePath() {
        return FILE_PATH;
    }

    public static String getFileType() {
        return FILE_TYPE;
    }

    public static String getUploadFlagColumn() {
        return FILE_TYPE;
    }

    public static String getFileSize() {
        return FILE_SIZE;
    }

    public static String getSizeColumn() {
        return FILE_SIZE;
    }

    public static String getDateModified() {
        return DATE_MODIFIED;
    }

    public static String getModifiedTimeColumn() {
        return DATE_MODIFIED;
    }
}
