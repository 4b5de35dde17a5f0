/*
 * Builds pieces of SQLite SQL text: column alias lists, LIKE patterns with their ESCAPE clause,
 * and lists of quoted literals. Keywords and list tokens pass through
 * DatabaseUtils.sqlEscapeString, which wraps them in single quotes and doubles any quote inside.
 */
package com.baidu.netdisk.utils;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;

public class SqlUtils {

    @NonNull
    public static String[] aliasColumns(String[] columns, String[] names) throws IllegalArgumentException {
        int len = columns.length;
        if(len != names.length) {
            throw new IllegalArgumentException("column count not equal");
        }
        String[] nColumns = new String[len];
        for (int i = 0; i < len; ++i) {
            if (columns[i].equals(names[i])) {
                nColumns[i] = columns[i];
            } else {
                nColumns[i] = columns[i] + " AS " + names[i];
            }
        }
        return nColumns;
    }

    /**
     * 转义sqlite like，转义后格式：keyword escape '/'
     *
     * @param keyword   查询关键字
     * @param wildcard  追加在关键字后的通配符
     * @return 转义后的query
     */
    @NonNull
    public static String escapeLikeWithSuffix(@NonNull String keyword, String wildcard) {
        // Without a percent sign no ESCAPE clause is added, so "/" reaches LIKE unchanged: "ab"
        // with "%" gives 'ab%'.
        if (!keyword.contains("%")) {
            return DatabaseUtils.sqlEscapeString(keyword + wildcard);
        }

        // Slashes are doubled before percent signs get their slash, otherwise the added slashes
        // would be doubled too. "50%" with "%" becomes '50/%%' ESCAPE '/'. Underscores are not
        // escaped, so they still match any one character.
        keyword = keyword.replaceAll("/", "//").replaceAll("%", "/%");

        if (!TextUtils.isEmpty(wildcard)) {
            keyword = keyword + wildcard;
        }

        keyword = DatabaseUtils.sqlEscapeString(keyword);
        keyword += " ESCAPE " + DatabaseUtils.sqlEscapeString("/");

        return keyword;
    }

    @NonNull
    public static String escapeLike(@NonNull String keyword) {
        // No wildcard is appended, so the pattern must match the whole string. ESCAPE is added
        // only when a slash or percent sign was rewritten: "a%b" gives 'a/%b' ESCAPE '/', and "ab"
        // gives 'ab'.
        boolean isEscape = false;
        if (keyword.contains("/")) {
            keyword = keyword.replaceAll("/", "//");
            isEscape = true;
        }

        if (keyword.contains("%")) {
            keyword = keyword.replaceAll("%", "/%");
            isEscape = true;
        }

        keyword = DatabaseUtils.sqlEscapeString(keyword);
        if (isEscape) {
            keyword += " ESCAPE " + DatabaseUtils.sqlEscapeString("/");
        }

        return keyword;
    }

    @NonNull
    public static String join(@NonNull CharSequence delimiter, @NonNull Iterable tokens) {
        // With "," and [a, O'Neil] the result is 'a','O''Neil'. A null token becomes 'null', and
        // no tokens give an empty string.
        final Iterator<?> it = tokens.iterator();
        if (!it.hasNext()) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        // each token is quoted as an SQL string literal
        sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(it.next())));
        while (it.hasNext()) {
            sb.append(delimiter).append(DatabaseUtils.sqlEscapeString(String.valueOf(it.next())));
        }
        return sb.toString();
    }

}
