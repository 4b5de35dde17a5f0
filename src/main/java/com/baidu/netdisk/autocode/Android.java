/*
 * Holds JavaPoet ClassName constants for the Android framework types that generated code refers
 * to, so emitted sources can use them and get matching imports without the Android classes on the
 * processor's classpath.
 */
package com.baidu.netdisk.autocode;

import com.squareup.javapoet.ClassName;

public interface Android {
    ClassName INTENT = ClassName.get("android.content", "Intent");
    ClassName URI = ClassName.get("android.net", "Uri");
    ClassName URI_MATCHER = ClassName.get("android.content", "UriMatcher");
    /**
     * ClassName.get takes the package and simple name separately; bestGuess parses one dotted name
     * and expects lowercase package segments followed by a capitalized simple name, else it throws
     * IllegalArgumentException.
     */
    ClassName CONTEXT = ClassName.bestGuess("android.content.Context");
    ClassName SQLITE_DATABASE = ClassName.get("android.database.sqlite", "SQLiteDatabase");
    ClassName SQLITE_EXCEPTION = ClassName.bestGuess("android.database.sqlite.SQLiteException");
    ClassName SQLITE_OPEN_HELPER = ClassName.get("android.database.sqlite", "SQLiteOpenHelper");
    ClassName CONTENT_PROVIDER = ClassName.bestGuess("android.content.ContentProvider");
    ClassName CONTENT_VALUES = ClassName.bestGuess("android.content.ContentValues");
    ClassName CURSOR = ClassName.bestGuess("android.database.Cursor");
    ClassName COMPONENT_NAME = ClassName.bestGuess("android.content.ComponentName");
    ClassName BUNDLE = ClassName.bestGuess("android.os.Bundle");
    ClassName PARCELABLE = ClassName.bestGuess("android.os.Parcelable");
    ClassName RESULT_RECEIVER = ClassName.bestGuess("android.os.ResultReceiver");
}
