/*
 * Draws up to four application icons as a 2x2 grid of equal cells inside a square view.
 * setPackageNames fills the shared mIconList by resolving each package's icon, skipping packages
 * without one and stopping at four, then invalidates. onDraw hands off to doDraw, which squares
 * the view, derives the cell size from the current width and height, and renders each icon to a
 * bitmap scaled into its cell. Indices 0 and 1 fill the top row, 2 and 3 the bottom. Every method
 * first yields to the static interceptor $ic when it returns a result.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * 以2x2网格绘制最多4个应用图标的View
 */
public class IconFolderView extends View {

    public static Interceptable $ic;

    /**
     * Cap applied by setPackageNames; the drawing grid has this many cells.
     */
    public static final int MAX_ICONS = 4;
    /**
     * Gap in px between the two columns; HEIGHT_APSCING is the gap between rows and
     * DEFAULT_SPACING the outer margin on each side.
     */
    public static final int WIDTH_SPACING = 4;
    public static final int HEIGHT_APSCING = 4;
    public static final int DEFAULT_WIDTH = 100;
    public static final int DEFAULT_HEIGHT = 100;
    public static final int DEFAULT_SPACING = 10;
    public static final String TAG = "IconFolderView";

    public transient FieldHolder $fh;

    /**
     * Cell size in px, recomputed on each draw; these defaults hold only until the first draw.
     */
    public int mIconWidth = DEFAULT_WIDTH;
    public int mIconHeight = DEFAULT_HEIGHT;
    public boolean mIsClickFlag;

    /**
     * Written by setPackageNames and read by doDraw and getIconSize; setPackageNames never adds
     * null entries.
     */
    public List<Drawable> mIconList;

    private void doDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65538, this, canvas) != null) {
            return;
        }

        // 防止view大小变化，要加以对应处理
        int height = getHeight();
        int width = getWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // If the view isn't square, the longer side's layout param is cut to the shorter side and
        // a new layout is requested. getWidth and getHeight keep their old values for the rest of
        // this pass, so the cells in this pass still use the unsquared size.
        if (height > width) {
            layoutParams.height = width;
            setLayoutParams(layoutParams);
        }
        if (width > height) {
            layoutParams.width = height;
            setLayoutParams(layoutParams);
        }

        // For a 100x100 view: (100 - 20 - 4) / 2 = 38 px per cell, placed at x or y of 10 or 10 +
        // 38 + 4 = 52. That leaves a 10 px margin on the far side too (52 + 38 = 90).
        mIconWidth = (getWidth() - DEFAULT_SPACING * 2 - WIDTH_SPACING) / 2;
        mIconHeight = (getHeight() - DEFAULT_SPACING * 2 - HEIGHT_APSCING) / 2;

        // With no icons nothing is drawn, though the cell size above is still updated.
        if (mIconList.size() == 0) {
            return;
        }

        for (int i = 0; i < mIconList.size(); i++) {
            Drawable drawable = mIconList.get(i);

            Bitmap bitmap = drawableToBitmap(drawable);

            // 横坐标
            int leftSpacing = (i % 2 == 0) ? DEFAULT_SPACING : (mIconWidth + DEFAULT_SPACING + WIDTH_SPACING);

            // 纵坐标
            int topSpacing = (i / 2 == 0) ? DEFAULT_SPACING : (mIconHeight + DEFAULT_SPACING + HEIGHT_APSCING);

            // i % 2 picks the column and i / 2 the row, so in the 100 px example i = 3 lands at
            // (52, 52) and i = 2 at (10, 52).
            drawImage(canvas, bitmap, leftSpacing, topSpacing, mIconWidth, mIconHeight);
        }
    }

    /**
     * When the interceptor sets bit 1 of the init flag, it runs the body itself and returns early,
     * skipping the list setup below; the same holds for the second constructor.
     */
    public IconFolderView(Context context) {
        super(context);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[] { context };
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }

        mIsClickFlag = false;
        mIconList = new ArrayList<Drawable>(MAX_ICONS);
    }

    public IconFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            initContext.initArgs = new Object[] { context, attrs };
            interceptable.invokeUnInit(65537, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65537, initContext);
                return;
            }
        }

        mIsClickFlag = false;
        mIconList = new ArrayList<Drawable>(MAX_ICONS);
    }

    public int setPackageNames(final List<String> packageNames) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL;
            invokeL = interceptable.invokeL(1048578, this, packageNames);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }

        // Each call replaces the previous icons rather than adding to them; icons are looked up
        // with the application context, not this view's.
        mIconList.clear();
        for (String packageName : packageNames) {
            Drawable drawable = AppInfo2.getAppIcon(NetDiskApplication.mContext, packageName);
            if (null == drawable) {
                continue;
            }
            mIconList.add(drawable);
            // Stops as soon as four icons are kept, so later packages are not looked up.
            if (mIconList.size() == MAX_ICONS) {
                break;
            }
        }
        // An empty result hides the view but keeps its space; this method never sets it visible
        // again when a later call finds icons.
        if (mIconList.size() == 0) {
            setVisibility(View.INVISIBLE);
        }
        invalidate();
        // Returns how many icons were kept, 0 to 4, which can be fewer than the packages passed
        // in.
        return mIconList.size();
    }

    public int getIconSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV;
            invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }

        // Returns a count of icons, not a pixel size.
        return mIconList.size();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, canvas) != null) {
            return;
        }

        doDraw(canvas);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL;
            invokeL = interceptable.invokeL(65540, this, drawable);
            if (invokeL != null) {
                return (Bitmap) invokeL.objValue;
            }
        }

        // Opaque drawables get the smaller RGB_565 config and others get ARGB_8888 to keep
        // transparency. The drawable must report a positive intrinsic width and height, because
        // Bitmap.createBitmap rejects zero or negative sizes and getIntrinsicWidth returns -1 when
        // there is none.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the whole bitmap so the drawable fills it; this overwrites any bounds
        // the drawable already had.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void drawImage(Canvas canvas, Bitmap bitmap, int leftSpacing, int topSpacing, int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65539, this, new Object[] { canvas, bitmap, Integer.valueOf(leftSpacing),
                        Integer.valueOf(topSpacing), Integer.valueOf(width), Integer.valueOf(height) }) != null) {
            return;
        }

        Rect rect = new Rect();
        rect.left = leftSpacing;
        rect.top = topSpacing;
        rect.right = leftSpacing + width;
        rect.bottom = topSpacing + height;
        // A null source rect scales the whole bitmap into the cell, so an icon of any intrinsic
        // size fills its cell exactly; a null paint draws with default settings.
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
