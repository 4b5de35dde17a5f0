/*
 * Extends the netdisk list adapter to colour search keywords in titles, result headers and file
 * names. setSearchText stores the search term and any extra keywords in mHighlightText and
 * refreshes the list. Until it has been called, every override returns early or returns null and
 * leaves the text alone. An EllipsizeTextView target also receives the same keywords.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.EllipsizeTextView;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.utils.TextHelper;

public class SearchFileAdapter extends MyNetdiskAdapter {
    public final static String TAG = "SearchFileAdapter";

    /**
     * Element 0 is always the raw search term, used in the header strings; any further elements
     * are extra keywords. Stays null until setSearchText runs.
     */
    public String[] mHighlightText;

    public SearchFileAdapter(BaseNetdiskFragment fragment, PullWidgetListView listview) {
        super(fragment, listview);
    }

    @Override
    public void setTileText(String title, TextView tv) {
        // Before any search text is set, the view keeps whatever text it already had.
        if (mHighlightText == null) {
            return;
        }

        if (tv instanceof EllipsizeTextView) {
            ((EllipsizeTextView) tv).setHighlightText(mHighlightText);
        }

        // Matches are coloured blue, ignoring case.
        tv.setText(TextHelper.highlightKeywordsIgnoreCase(title, ContextCompat.getColor(mContext,R.color.blue), true, mHighlightText));
    }

    public void setSearchText(String keyword, String[] keywords) {
        // Example: keyword "ab" with keywords {"c","d"} gives {"ab","c","d"}, while null or empty
        // keywords give {"ab"}. A null keyword is stored as it is.
        if (keywords == null || keywords.length <= 0) {
            mHighlightText = new String[]{keyword};
        } else {
            mHighlightText = new String[keywords.length + 1];
            mHighlightText[0] = keyword;
            for (int i = 0; i < keywords.length; i++) {
                mHighlightText[i + 1] = keywords[i];
            }
        }
        // Redraws visible rows so they pick up the new highlighting.
        notifyDataSetChanged();
    }

    @Override
    public void setFileSearchHeader(int totalFile, TextView option, TextView option2) {
        if (mHighlightText == null || mHighlightText.length == 0) {
            return;
        }

        if (option instanceof EllipsizeTextView) {
            ((EllipsizeTextView) option).setHighlightText(mHighlightText);
        }

        // The header format receives the search term (element 0) and the result count, then every
        // keyword is highlighted within it.
        option.setText(
                TextHelper.highlightKeywordsIgnoreCase(
                        mContext.getString(R.string.search_file_select_header_text, mHighlightText[0], totalFile),
                        ContextCompat.getColor(mContext, R.color.blue),
                        true,
                        mHighlightText));

        // The second view is shown only for more than three results: totalFile 3 hides it, 4 shows
        // it.
        if (totalFile <= 3) {
            option2.setVisibility(View.GONE);
        } else {
            option2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置内容搜索头部
     */
    @Override
    public void setContentSearchHeader(int totalFile, TextView tv1, TextView tv2) {
        if (mHighlightText == null || mHighlightText.length == 0) {
            return;
        }

        if (tv1 instanceof EllipsizeTextView) {
            ((EllipsizeTextView) tv1).setHighlightText(mHighlightText);
        }

        tv1.setText(TextHelper.highlightKeywordsIgnoreCase(
                mContext.getString(R.string.search_content_select_header_text, mHighlightText[0], totalFile),
                ContextCompat.getColor(mContext, R.color.blue),
                true,
                mHighlightText));

        // Uses the same threshold of three as the file header.
        if (totalFile <= 3) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置文件的文件名称加颜色
     */
    @Override
    public SpannableStringBuilder getSpannableStringBuilder(String fileName, TextView tv) {
        if (mHighlightText == null || mHighlightText.length == 0) {
            // Returns null before any search text is set, so callers must handle a null builder.
            return null;
        }

        if (tv instanceof EllipsizeTextView) {
            EllipsizeTextView etv = (EllipsizeTextView) tv;
            etv.setHighlightText(mHighlightText);
            etv.setDrawable(true);
        }
        Resources res = mContext.getResources();
        SpannableStringBuilder spannableFileName = TextHelper.highlightKeywordsIgnoreCase(
                fileName,
                ContextCompat.getColor(mContext, R.color.blue),
                true,
                mHighlightText);
        // Appends two spaces and the collect icon, using the 6dp dimension, after the highlighted
        // name.
        return TextHelper.appendDrawableToBuilder(
                spannableFileName,
                "  ",
                res.getDrawable(R.drawable.file_icon_collect),
                res.getDimensionPixelSize(R.dimen.dimen_6dp));
    }
}
