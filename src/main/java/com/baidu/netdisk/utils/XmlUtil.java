package com.baidu.netdisk.utils;

/**
 * Common functions that can be used by several XML writers.
 * 
 */
public class XmlUtil {

    /**
     * Returns true if and only if one or more characters in the String are not
     * valid for XML.
     * 
     * @param s
     *            The string to be checked
     * @return true if invalid character exists in the string.
     */
    public static boolean containsInvalidXmlChar(final String s) {
        // An empty string gives false; a null string throws NullPointerException.
        for (int i = 0, len = s.length(); i < len; i++) {
            final char c = s.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < len && Character.isLowSurrogate(s.charAt(i + 1))) {
                i++;
                continue;
            }
            if (isInvalidXmlChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if a single character is invalid for xml. &#9; &#10;
     * &#13; are valid and skip the others below &#32;
     * 
     * @param c
     *            The character to be checked
     * @return true if the input character is invalid.
     */
    public static boolean isInvalidXmlChar(final char c) {
        // Each char is checked alone, so either half of a surrogate pair counts as invalid. A
        // well-formed surrogate pair is accepted by containsInvalidXmlChar instead.
        if (c == 9 || c == 10 || c == 13 || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF)) {
            return false;
        }

        return true;
    }
}
