/*
 * Static text utilities with no shared state: a random short code, width measuring and truncation
 * where ASCII letters, digits and non-letters count 1 and other letters 2, array joining, keyword
 * highlighting with color and bold spans, appending drawables as image spans, clipboard copying,
 * and byte- or width-based substrings. The simpler highlight overloads funnel into
 * highlightKeywordsStyled with the missing flags false. appendTextWithDrawableOffset wraps its
 * text in a new builder and hands it to appendDrawableToBuilder, which picks
 * CenteredImageSpanWithOffset only when text already precedes the image.
 */
package com.baidu.netdisk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.baidu.netdisk.component.caller.ClipBoardProviderHelper;

import java.util.Random;

public class TextHelper {
    /**
     * Builds four characters, each drawn uniformly from 36 symbols: digits then lowercase letters.
     */
    public static String generateRandomCode() {
        Random rand = new Random(System.currentTimeMillis());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int r = rand.nextInt(36);
            if (r < 10) {
                // Values 0..9 become '0'..'9', e.g. r = 3 gives '3'.
                builder.append((char) (r + 48));
            } else {
                // 10..35 map to 'a'..'z'
                builder.append((char) (87 + r));
            }
        }
        return builder.toString();
    }

    /**
     * Returns -1 for null; otherwise ASCII letters and digits plus every non-letter count 1 and
     * other letters, such as CJK ideographs, count 2, so "ab中" gives 4.
     */
    public static int getDisplayWidth(String s) {
        if (s == null) {
            return -1;
        }
        int width = 0;
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            if (isAlphanumeric(c) || !Character.isLetter(c)) {
                width++;
            } else {
                width += 2;
            }
        }
        return width;
    }

    /**
     * Keeps characters while the running width, counted like getDisplayWidth, stays within width;
     * once exceeded the sum only grows, so nothing later is kept. Example: "a中b" with width 2
     * gives "a" (running widths 1, 3, 4). A null name throws NullPointerException at
     * name.length().
     */
    public static String truncateToWidth(String name, int width) {
        StringBuffer buf = new StringBuffer();
        int seen = 0;
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            if (isAlphanumeric(c) || !Character.isLetter(c)) {
                seen++;
            } else {
                seen += 2;
            }
            if (seen <= width) {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * A separator goes before every value except the first, so an empty array yields "" and {1, 2}
     * with "," yields "1,2".
     */
    public static String joinLongs(CharSequence sep, long[] values) {
        StringBuilder builder = new StringBuilder();
        boolean addSeparator = false;
        for (long value : values) {
            if (addSeparator) {
                builder.append(sep);
            } else {
                addSeparator = true;
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * Each value is wrapped in single quotes as-is, so {"a", "b"} with "," yields "'a','b'" and a
     * null element becomes 'null'.
     */
    public static String joinQuoted(CharSequence sep, String[] values) {
        StringBuilder builder = new StringBuilder();
        boolean addSeparator = false;
        for (String value : values) {
            if (addSeparator) {
                builder.append(sep);
            } else {
                addSeparator = true;
            }
            builder.append("'").append(value).append("'");
        }
        return builder.toString();
    }

    /**
     * Case-sensitive, color only.
     */
    public static SpannableStringBuilder highlightKeywords(String source, int textColor, String... keywords) {
        return highlightKeywordsIgnoreCase(source, textColor, false, keywords);
    }

    /**
     * Color only; case handling chosen by the caller.
     */
    public static SpannableStringBuilder highlightKeywordsIgnoreCase(String source, int textColor, boolean ignoreCase, String... keywords) {
        return highlightKeywordsStyled(source, textColor, ignoreCase, false, keywords);
    }

    /**
     * Only the first occurrence of each keyword is marked.
     */
    public static SpannableStringBuilder highlightKeywordsStyled(String source, int textColor, boolean ignoreCase, boolean applyBoldStyle, String... keywords) {
        if (source == null) {
            return null;
        }
        // Offsets found in the possibly lowercased copy are applied to the builder of the original
        // text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        String keywordSearchCount = source;
        if (ignoreCase) {
            keywordSearchCount = source.toLowerCase();
        }
        for (String keyword : keywords) {
            String possibleKeyword = keyword;
            if (ignoreCase) {
                possibleKeyword = keyword.toLowerCase();
            }
            // An empty keyword matches at 0 and yields an empty span, which changes nothing
            // visible.
            int kwIndex = keywordSearchCount.indexOf(possibleKeyword);
            if (kwIndex >= 0) {
                int kwEnd = kwIndex + possibleKeyword.length();
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span.
                ssb.setSpan(new ForegroundColorSpan(textColor), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (applyBoldStyle) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Each keyword is still marked at most once. startKwIndex starts at -1, which indexOf treats
     * as 0; with allowOverlapped it moves to one past the previous match's start, so the next
     * keyword is searched from there. Example: "abab" with keywords "ab", "ab" marks 0..2 and 2..4
     * when allowOverlapped, but 0..2 twice otherwise.
     */
    public static SpannableStringBuilder highlightAllOccurrences(String source, int textColor, boolean ignoreCase, boolean applyBoldStyle, boolean allowOverlapped, String... keywords) {
        if (source == null) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        String keywordSearchCount = source;
        if (ignoreCase) {
            keywordSearchCount = source.toLowerCase();
        }
        int startKwIndex = -1;
        for (String keyword : keywords) {
            String possibleKeyword = keyword;
            if (ignoreCase) {
                possibleKeyword = keyword.toLowerCase();
            }
            int kwIndex = keywordSearchCount.indexOf(possibleKeyword, startKwIndex);
            if (kwIndex >= 0) {
                if (allowOverlapped) {
                    startKwIndex = kwIndex + 1;
                }
                int kwEnd = kwIndex + possibleKeyword.length();
                ssb.setSpan(new ForegroundColorSpan(textColor), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (applyBoldStyle) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * Same first-occurrence marking as highlightKeywordsStyled, but the builder is made from the
     * CharSequence itself, so spans already on a Spanned input are carried over while searching
     * runs on its plain toString text.
     */
    public static SpannableStringBuilder highlightCharSequence(CharSequence sourceCS, int textColor, boolean ignoreCase, boolean applyBoldStyle, String... keywords) {
        if (sourceCS == null) {
            return null;
        }
        String source = sourceCS.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(sourceCS);
        String keywordSearchCount = source;
        if (ignoreCase) {
            keywordSearchCount = source.toLowerCase();
        }
        for (String keyword : keywords) {
            String possibleKeyword = keyword;
            if (ignoreCase) {
                possibleKeyword = keyword.toLowerCase();
            }
            int kwIndex = keywordSearchCount.indexOf(possibleKeyword);
            if (kwIndex >= 0) {
                int kwEnd = kwIndex + possibleKeyword.length();
                ssb.setSpan(new ForegroundColorSpan(textColor), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (applyBoldStyle) {
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), kwIndex, kwEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }

    /**
     * ASCII only: full-width digits or accented letters return false.
     */
    public static boolean isAlphanumeric(char c) {
        if ((c >= '0' && c <= '9') || ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
            return true;
        }
        return false;
    }

    /**
     * Empty or null text becomes "". The drawable's bounds are not set here, so whatever bounds it
     * already has decide its drawn size and the centering math.
     */
    public static SpannableStringBuilder appendTextWithDrawable(String text, String left, Drawable imageDrawable) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (imageDrawable == null) {
            return builder;
        }
        // With no text before the image, plain bottom alignment is used; otherwise the image is
        // centered against that text.
        ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BOTTOM);
        if (!TextUtils.isEmpty(builder)) {
            imageSpan = new CenteredImageSpan(imageDrawable);
        }
        builder.append((CharSequence) left);
        // The span covers exactly the appended left characters.
        builder.setSpan(imageSpan, builder.length() - left.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Mutates and returns the caller's builder. Bounds become (moveX, 0, intrinsicWidth + moveX,
     * intrinsicHeight), e.g. a 20x20 drawable with moveX 4 gets (4, 0, 24, 20). The span class is
     * chosen from the builder's content before text is appended.
     */
    public static SpannableStringBuilder appendDrawableToBuilder(SpannableStringBuilder builder, String text, Drawable imageDrawable, int moveX) {
        if (imageDrawable == null) {
            return builder;
        }
        imageDrawable.setBounds(moveX, 0, imageDrawable.getIntrinsicWidth() + moveX, imageDrawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BOTTOM);
        if (!TextUtils.isEmpty(builder)) {
            imageSpan = new CenteredImageSpanWithOffset(imageDrawable);
        }
        builder.append((CharSequence) text);
        builder.setSpan(imageSpan, builder.length() - text.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Empty or null text becomes "" before a fresh builder is handed to appendDrawableToBuilder.
     */
    public static SpannableStringBuilder appendTextWithDrawableOffset(String text, String left, Drawable imageDrawable, int moveX) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return appendDrawableToBuilder(builder, left, imageDrawable, moveX);
    }

    public static void copyText(String text, Context context) {
        copyToClipboard(text, context);
    }

    /**
     * The clip label passed is "text/plain". ClipBoardProviderHelper.fetchClipBoard runs only when
     * text is null or empty, after the clip is set.
     */
    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("text/plain", text);
        clipboard.setPrimaryClip(clip);
        if (TextUtils.isEmpty(text)) {
            ClipBoardProviderHelper.fetchClipBoard();
        }
    }

    /**
     * Uses the platform default charset (UTF-8 on Android) for byte counts. Throws when start is
     * negative, end exceeds the byte length, or end is before start.
     */
    public static String substringByBytes(String value, int start, int end) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        byte[] bytes = value.getBytes();
        if (start < 0) {
            throw new StringIndexOutOfBoundsException(start);
        }
        if (end > bytes.length) {
            throw new StringIndexOutOfBoundsException(end);
        }
        int subLen = end - start;
        if (subLen < 0) {
            throw new StringIndexOutOfBoundsException(subLen);
        }
        char[] chars = value.toCharArray();
        String result = "";
        String tempResult = "";
        // A character is kept when the cumulative byte count through it lies in [start, end].
        // Example: "a中b" with cumulative 1, 4, 5 and start 1, end 4 gives "a中".
        for (char c : chars) {
            tempResult = tempResult + c;
            if (tempResult.getBytes().length >= start && tempResult.getBytes().length <= end) {
                result = result + c;
            }
        }
        return result;
    }

    /**
     * Width per character is its default-charset byte length capped at 2, so under UTF-8 ASCII
     * counts 1 and CJK counts 2. Only start and ordering are checked; an end past the total width
     * keeps everything from start on.
     */
    public static String substringByWidth(String value, int start, int end) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (start < 0) {
            throw new StringIndexOutOfBoundsException(start);
        }
        int subLen = end - start;
        if (subLen < 0) {
            throw new StringIndexOutOfBoundsException(subLen);
        }
        char[] chars = value.toCharArray();
        String result = "";
        int widthCount = 0;
        for (char c : chars) {
            int charWidth = String.valueOf(c).getBytes().length;
            // The test uses the width before this character, so "a中b" with start 1, end 3 sees 0,
            // 1, 3 and gives "中".
            if (widthCount >= start && widthCount < end) {
                result = result + c;
            }
            widthCount += charWidth <= 2 ? charWidth : 2;
        }
        return result;
    }

    /**
     * Sums the same capped per-character widths as substringByWidth; null or empty gives 0 and
     * "a中" gives 3.
     */
    public static int getCappedByteLength(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        char[] chars = value.toCharArray();
        int countLength = 0;
        for (char c : chars) {
            int charWidth = String.valueOf(c).getBytes().length;
            countLength += charWidth <= 2 ? charWidth : 2;
        }
        return countLength;
    }
}
