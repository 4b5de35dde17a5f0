/*
 * Shows a group's avatars on top of the inherited multi-image layout, loading each one through
 * AvatarLoader with the default head icon as placeholder. The size and spacing setters only store
 * values into inherited fields. setImageUrls reads mIsGroup, so setIsGroup must be called before
 * it. A group with exactly one URL is built here as a single centered avatar cell, and every other
 * case goes to the inherited implementation. Every method first yields to the static interceptor
 * $ic when it returns a result.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TableRow;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

/**
 * 展示群组头像
 * 
 */
public class GroupImageView extends MultiImageView {
    public static Interceptable $ic;
    public static final String TAG = "GroupImageView";
    public transient FieldHolder $fh;
    /**
     * Read only by setImageUrls to choose the single-avatar layout; it defaults to false, so a
     * lone URL goes to the inherited layout until setIsGroup(true) is called.
     */
    public boolean mIsGroup = false;

    /**
     * The interceptor may run the body in place of this constructor when bit 1 of its init flag is
     * set; nothing follows in this class either way.
     */
    public GroupImageView(Context context) {
        super(context);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[] { context };
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
            }
        }
    }

    public GroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[] { context, attrs };
            interceptable.invokeUnInit(65537, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
            }
        }
    }

    public GroupImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[] { context, attrs, defStyle };
            interceptable.invokeUnInit(65538, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65538, initContext);
            }
        }
    }

    /**
     * 群组图标大小（px）
     *
     * @param iconSize 图标大小（px）
     */
    @Override
    public void setSmallImageSize(float iconSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeF(1048581, this, iconSize) != null) {
            return;
        }

        // Stored only; the single-avatar branch of setImageUrls sizes its cell from the inherited
        // mSmallIconSize, not from this value.
        mSmallImageSize = iconSize;
    }

    /**
     * 图标到边界的距离（px）
     *
     * @param outPadding 到边界距离（px）
     */
    @Override
    public void setOutPadding(float outPadding) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeF(1048579, this, outPadding) != null) {
            return;
        }

        mOutPadding = outPadding;
    }

    /**
     * 中间头像间的空隙
     *
     * @param imageOffset 图片间空隙
     */
    @Override
    public void setSmallImageOffset(float imageOffset) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeF(1048580, this, imageOffset) != null) {
            return;
        }

        mSmallImageOffset = imageOffset;
    }

    /**
     * 显示群头像
     *
     * @param headurls 头像地址
     */
    @Override
    public void setImageUrls(final List<String> headurls) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, headurls) != null) {
            return;
        }

        // headurls must not be null, because size() is read before any branch is chosen.
        DebugLog.d(TAG, "group image urls size=" + headurls.size());
        // Example: with setIsGroup(true) and one URL the branch below runs; with two URLs, or with
        // one URL while mIsGroup is false, the inherited setImageUrls handles it.
        if (headurls.size() == 1 && mIsGroup) {
            // Clears this view's children before the single row is built.
            removeAllViews();
            resetView();
            // mSmallImageOffset is passed through dip2px and used as the cell's right and bottom
            // margin.
            int padding = DisplayUtils.dip2px(getContext(), mSmallImageOffset);
            TableRow row = new TableRow(getContext());
            row.setGravity(Gravity.CENTER);
            ImageView imageview = new ImageView(getContext());
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Builds a square cell with mSmallIconSize on each side, centered by the row's
            // gravity.
            TableRow.LayoutParams params = new TableRow.LayoutParams(mSmallIconSize, mSmallIconSize);
            params.bottomMargin = padding;
            params.rightMargin = padding;
            row.addView(imageview, params);
            AvatarLoader.getInstance().displayAvatar(headurls.get(0), R.drawable.default_user_head_icon, imageview);
            // The row is added to the inherited mTableLayout, not to this view directly.
            mTableLayout.addView(row);
        } else {
            super.setImageUrls(headurls);
        }
    }

    /**
     * 用于实现匹配每个带Url的ImageView的显示
     *
     * @param http_url  头像地址
     * @param draw      默认设置
     * @param imageView
     */
    @Override
    public void displayImage(final String http_url, final int draw, final ImageView imageView) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLIL(1048576, this, http_url, draw, imageView) != null) {
            return;
        }

        // The draw argument is ignored; every image gets the default head icon as its placeholder.
        AvatarLoader.getInstance().displayAvatar(http_url, R.drawable.default_user_head_icon, imageView);
    }

    /**
     * 是否为群组
     *
     * @param isGroup 是否为群组
     */
    public void setIsGroup(boolean isGroup) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048578, this, isGroup) != null) {
            return;
        }

        // Only stored, with no relayout, so the value takes effect on the next setImageUrls call.
        mIsGroup = isGroup;
    }
}
