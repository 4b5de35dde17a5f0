/*
 * Grid item that inflates a thumbnail layout into itself and mirrors a checked flag onto the
 * selected state of a foreground overlay and a checkbox image. toggle and setChoiceMode both go
 * through setChecked, so mChecked and the two views' selected states always change together. Each
 * method first offers the call to the static interceptor $ic and skips its own body when that
 * returns a result.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.netdisk.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class GridCheckableLayout extends RelativeLayout implements
        ICheckableItem {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageView mThumbnail;
    public ImageView mDeletingView;
    public ImageView mCheckView;
    public View mForeground;
    /** 当前item的checked状态 **/
    public boolean mChecked;
    /** 多选单选的选择方式 默认为0，选择模式为不可选*/
    public int mChoiceMode = CHOICE_MODE_NONE;

    /**
     * When the interceptor sets bit 1 of the init flag, it runs the constructor body itself and
     * returns early, so the inflation and view lookups below are skipped.
     */
    public GridCheckableLayout(final Context context) {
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

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls then rely on; setChecked and setChoiceMode need mForeground and
        // mCheckView bound here.
        inflater.inflate(R.layout.photo_gridview_checkable_item, this);

        mThumbnail = (ImageView) findViewById(R.id.thumbnail);
        mDeletingView = (ImageView) findViewById(R.id.is_deleting);
        mCheckView = (ImageView) findViewById(R.id.imageview_checkbox);
        mForeground = findViewById(R.id.forgound);
    }

    @Override
    public void toggle() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }

        // Flips the flag through setChecked rather than assigning mChecked, so the overlay and
        // checkbox selected states follow.
        this.setChecked(!mChecked);
    }

    @Override
    public boolean isChecked() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV;
            invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }

        return mChecked;
    }

    @Override
    public void setChecked(final boolean check) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048577, this, check) != null) {
            return;
        }

        // Keeps the flag and the selected state of both views in step.
        mChecked = check;
        mForeground.setSelected(check);
        mCheckView.setSelected(check);
    }

    /**
     * 设置不同的选择模式
     *
     * @param mode 0 不可选, 1 单选, 2 多选
     */
    @Override
    public void setChoiceMode(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048578, this, mode) != null) {
            return;
        }

        this.mChoiceMode = mode;

        // Only modes 2 and 0 change the view: both reset the item to unchecked, 2 shows the
        // foreground and 0 hides it. Mode 1 or any other value is just stored, e.g. switching from
        // 2 to 1 leaves the foreground visible and keeps the current check state.
        if (mChoiceMode == ICheckableItem.CHOICE_MODE_MULTIPLE) {
            mForeground.setVisibility(View.VISIBLE);
            setChecked(false);

        } else if (mChoiceMode == ICheckableItem.CHOICE_MODE_NONE) {
            mForeground.setVisibility(View.GONE);
            setChecked(false);
        }
    }
}
