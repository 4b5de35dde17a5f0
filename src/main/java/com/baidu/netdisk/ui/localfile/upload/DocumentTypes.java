/*
 * Converts the integer document categories in DocType into three things the upload screens use: a
 * localized display label, a test of whether a file path falls into a category, and a selection
 * string over the "file_name" column built from that category's suffix list. All three methods
 * branch on the same codes 0–6, and each falls through to a neutral result (null, false or an
 * empty string) for any code outside that set.
 */
package com.baidu.netdisk.ui.localfile.upload;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;

public class DocumentTypes {

    /**
     * Each label is read from the application's string resources at call time, so it follows the
     * current locale; any code outside 0–6 returns null.
     */
    public static String getDocumentTypeName(int type) {
        if(type == DocType.ALL) {
            return  BaseApplication.getInstance().getString(R.string.document_all);
        } else if (type == DocType.WORD) {
            return  BaseApplication.getInstance().getString(R.string.document_word);
        } else if (type == DocType.EXCEL) {
            return  BaseApplication.getInstance().getString(R.string.document_excel);
        } else if (type == DocType.PPT) {
            return  BaseApplication.getInstance().getString(R.string.document_ppt);
        } else if (type == DocType.PDF) {
            return  BaseApplication.getInstance().getString(R.string.document_pdf);
        } else if (type == DocType.TXT) {
            return  BaseApplication.getInstance().getString(R.string.document_txt);
        } else if (type == DocType.OTHER) {
            return  BaseApplication.getInstance().getString(R.string.document_other);
        }
        return null;
    }

    /**
     * ALL (0) has no branch here, so isDocumentType(DocType.ALL, path) returns false for every
     * path, and so does any unknown code.
     */
    public static boolean isDocumentType(int type, String filePath) {
        boolean isDocType = false;
        if (type == DocType.WORD) {
            isDocType = FileType.isWord(filePath);
        } else if (type == DocType.EXCEL) {
            isDocType = FileType.isExcel(filePath);
        } else if (type == DocType.PPT) {
            isDocType = FileType.isPpt(filePath);
        } else if (type == DocType.PDF) {
            isDocType = FileType.isPDF(filePath);
        } else if (type == DocType.TXT) {
            isDocType = FileType.isTxt(filePath);
        } else if (type == DocType.OTHER) {
            isDocType = FileType.isOtherDoc(filePath);
        }
        return isDocType;
    }

    /**
     * ALL uses the combined DOC_SUFFIX list, while each other code uses its own list; an unknown
     * code skips every case, so the builder stays empty and "" is returned.
     */
    public static String getDocumentSelection(int type) {
        StringBuilder selection = new StringBuilder();
        switch (type) {
            case DocType.ALL:
                selection.append(FileType.getFileSelection("file_name", FileType.DOC_SUFFIX));
                break;
            case DocType.WORD:
                selection.append(FileType.getFileSelection("file_name", FileType.WORD_SUFFIX));
                break;
            case DocType.EXCEL:
                selection.append(FileType.getFileSelection("file_name", FileType.EXCEL_SUFFIX));
                break;
            case DocType.PPT:
                selection.append(FileType.getFileSelection("file_name", FileType.PPT_SUFFIX));
                break;
            case DocType.PDF:
                selection.append(FileType.getFileSelection("file_name", FileType.PDF_SUFFIX));
                break;
            case DocType.TXT:
                selection.append(FileType.getFileSelection("file_name", FileType.TXT_SUFFIX));
                break;
            case DocType.OTHER:
                selection.append(FileType.getFileSelection("file_name", FileType.DOC_OTHER_SUFFIX));
                break;
        }
        return selection.toString();
    }

    /**
     * Holds only compile-time constants, which the switch in getDocumentSelection needs as case
     * labels.
     */
    public class DocType {
        public static final int ALL = 0;
        public static final int PDF = 1;
        public static final int WORD = 2;
        public static final int EXCEL = 3;
        public static final int PPT = 4;
        public static final int TXT = 5;
        public static final int OTHER = 6;
    }
}
