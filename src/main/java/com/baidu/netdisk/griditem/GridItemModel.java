/*
 * Holds the state of one grid cell as shown on screen: texts, an icon as a drawable, resource id
 * or url, badge, ribbon, tooltip and red-point data, plus nested ConfigGridLayoutItem children. It
 * has no JSON bindings and no logic beyond the constructor's defaults.
 */
package com.baidu.netdisk.griditem;

import android.graphics.drawable.Drawable;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class GridItemModel {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int badgeColor;
    public int badgeCount;
    /**
     * Children keep the configuration type rather than GridItemModel, so nested entries stay as
     * ConfigGridLayoutItem objects.
     */
    public List<ConfigGridLayoutItem> childItems;
    public boolean isNewTagShown;
    public boolean isRibbonVisible;
    public boolean isSelected;
    public boolean isShowToolTip;
    public String label;
    public String mAppId;
    public Drawable mIcon;
    public int mIconId;
    public String mIconUrl;
    public boolean mIsJustForUrl;
    public boolean mIsManualClick;
    public boolean mIsShowRedPoint;
    public String mItemName;
    public String mKeyOfIsShowToolTip;
    public String mKeyOfNew;
    public String mPath;
    public String mPersistentShowRibbonDecs;
    public String mRedPointVersion;
    public String mRibbonEndTime;
    public String mRibbonStartTime;
    public String mRibbonVersion;
    public String mSingleClickRibbonDecs;
    public String mTargetErrorUrl;
    public String mTargetPkgName;
    public String mTitle;
    public String mTooltipDecs;
    public String mUrl;
    public String mUrlTargetType;
    public int positionIndex;
    public Drawable ribbonIcon;
    public String ribbonDes;
    public int ribbonPriority;
    public String ribbonText;
    public int sortOrder;
    public String subtitle;
    public int titleResId;

    public GridItemModel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // -1 marks an icon id, position and badge count that have not been set, which keeps them
        // apart from 0, a valid position; every other int field starts at 0.
        this.mIconId = -1;
        this.positionIndex = -1;
        // These two lines match Java's default of false, so they only make the starting state
        // explicit.
        this.mIsManualClick = false;
        this.badgeCount = -1;
        this.isSelected = false;
    }
}
