/*
 * Splits a tag string on underscores into a StatTag. The whole string is kept as secondaryTag, and
 * the first three pieces become mTag, mCategory and primaryTag.
 */
package com.baidu.netdisk.ui.webview.hybrid.parser;

import android.text.TextUtils;

import com.baidu.netdisk.ui.webview.hybrid.model.StatTag;

public class SplitParamParser implements IParamParse<StatTag> {

    public static final String SEPARATOR = "_";

    @Override
    public StatTag parse(String paramsString) {
        return parseSplit(paramsString);
    }

    public StatTag parseSplit(String paramsString) {
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        StatTag param = new StatTag();
        param.secondaryTag = paramsString;
        // split takes a regex, but "_" has no special meaning in one. Trailing empty pieces are
        // dropped, so "a_b_" gives two parts and leaves primaryTag unset. Pieces after the third
        // are ignored.
        String[] array = paramsString.split(SEPARATOR);
        int arrayLength = array.length;
        // The length can be 0 for non-empty input. For example, "_" splits into two empty strings,
        // both trailing and both dropped, so the StatTag holds only secondaryTag.
        if (arrayLength > 0) {
            param.mTag = array[0];
        }
        if (arrayLength > 1) {
            param.mCategory = array[1];
        }
        if (arrayLength > 2) {
            param.primaryTag = array[2];
        }
        return param;
    }
}
