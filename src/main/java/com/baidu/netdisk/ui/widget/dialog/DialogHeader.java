/*
 * Holds what a dialog header shows: a main and a secondary icon, a title, a display path, two
 * click listeners, a file and an item count. Every constructor ends in initFields, the one place
 * fields are set, and the raw path is turned into display text there by formatPath. The
 * path-and-listener form fixes the count at 1, and the title-only form sets it to 0 with no icons,
 * listeners or file.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;

public class DialogHeader {

    public Drawable icon;

    public String mTitle;

    public String path;

    public View.OnClickListener clickListener;
    
    public Drawable secondaryIcon;
    
    public View.OnClickListener secondaryClickListener;
    
    public CloudFile mFile;
    
    public int mCount;
    
    public DialogHeader(Drawable icon, String title, int count, CloudFile cloudFile) {
        initWithCount(icon, title, count, cloudFile);
    }
    
    public DialogHeader(Drawable icon, String title, String path, View.OnClickListener headerClickListener, Drawable secondaryIcon, View.OnClickListener secondaryClickListener, CloudFile cloudFile) {
        initWithPath(icon, title, path, headerClickListener, secondaryIcon, secondaryClickListener, cloudFile);
    }

    public DialogHeader(String title) {
        initWithTitle(title);
    }

    public DialogHeader(Drawable icon, String title, String path, View.OnClickListener headerClickListener, int count, Drawable secondaryIcon, View.OnClickListener secondaryClickListener, CloudFile cloudFile) {
        initFields(icon, title, path, headerClickListener, count, secondaryIcon, secondaryClickListener, cloudFile);
    }

    private void initWithCount(Drawable icon, String title, int count, CloudFile cloudFile) {
        initFields(icon, title, null, null, count, null, null, cloudFile);
    }
    
    private void initWithPath(Drawable icon, String title, String path, View.OnClickListener headerClickListener, Drawable secondaryIcon, View.OnClickListener secondaryClickListener, CloudFile cloudFile) {
        // A header built with a path always reports a count of one.
        initFields(icon, title, path, headerClickListener, 1, secondaryIcon, secondaryClickListener, cloudFile);
    }

    private void initWithTitle(String title) {
        // The path is null here, so a title-only header still gets the root label as its path.
        initFields(null, title, null, null, 0, null, null, null);
    }

    /**
     * Each field is written once, in one place. The stored path is never the raw argument; it is
     * always the output of formatPath.
     */
    private void initFields(Drawable icon, String title, String path, View.OnClickListener headerClickListener, int count, Drawable secondaryIcon, View.OnClickListener secondaryClickListener, CloudFile cloudFile) {
        this.icon = icon;
        this.mTitle = title;
        // The count-only and title-only forms pass null, so path becomes the root label text
        // rather than staying null.
        this.path = formatPath(path);
        this.clickListener = headerClickListener;
        this.mCount = count;
        this.secondaryIcon = secondaryIcon;
        this.secondaryClickListener = secondaryClickListener;
        this.mFile = cloudFile;
    }
    
    /**
     * Drops the first character, taken to be a leading slash, and swaps the remaining separators
     * for '>'. For example, "/a/b" becomes "a>b". A null or empty path, or a single segment such
     * as "/a" (which leaves "a" with no slash), gives the root label resource. Resources come from
     * BaseApplication.mContext, so that context must be set before a header is built.
     */
    private String formatPath(String strPath){
        if(!TextUtils.isEmpty(strPath)){
            String result = strPath.substring(1);
            if (!result.contains("/")) {
                return BaseApplication.mContext.getResources().getString(R.string.image_path_root);
            }else{
                if(!TextUtils.isEmpty(result)){
                    return result.replace("/", ">");
                }
            }
        }
        return BaseApplication.mContext.getResources().getString(R.string.image_path_root);
    }
}
