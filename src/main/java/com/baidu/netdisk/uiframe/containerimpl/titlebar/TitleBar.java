/*
 * Builds and drives the business container's title bar. initView inflates the layout, caches its
 * child views and wires the back button. initData then reads the CommonTitleBarInfo from mInfo to
 * fill the middle titles, the right-hand options and an optional background colour, so initView
 * must run before initData. Each right-hand option becomes a TextView or ImageView whose view id
 * is its item id; its click listener calls dispatchClick, which ends in dealOnClick posting page
 * events, and dealEmpty keeps the item-0 option dimmed while page data is empty. The hooked
 * methods first let the static Titan hook $ic replace their body.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.bralatec.themeskin.base.SkinBaseActivity;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务容器标题栏
 * <p/>
 * 1、TitleBar control variety of views only by CommonTitlebarInfo
 */
public class TitleBar extends TitleBarContainer {

    /**
     * Titan hotfix hook; while it is null, the hooked methods run their own bodies.
     */
    public static Interceptable $ic;

    public static final String TAG = "uiframe";

    public transient FieldHolder $fh;

    // 通用标题栏整体布局
    public ImageView backButton;
    public LinearLayout mMiddleTitleLayout;
    public TextView singleLineTitleText;
    public ImageView singleLineTitleIcon;
    public ImageView optionIcon;
    public LinearLayout singleLineTitleLayout;
    public LinearLayout rightOptionsLayout;

    /**
     * Set in initData from mInfo's data and null before that, which is why dealEmpty checks it
     * before use.
     */
    public CommonTitleBarInfo mTitleBarInfo;
    // RightSideOption的OptionItem集合
    public List<OptionItem> optionItems;

    public TitleBar() {
        super();
        // 热修复拦截入口
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    /**
     * 供选项按钮的点击监听调用
     */
    public static void dispatchClick(TitleBar titleBar, int itemId) {
        // Static bridge that lets the option click listeners reach the private dealOnClick; it has
        // no hook check of its own.
        titleBar.dealOnClick(itemId);
    }

    /**
     * 初始化界面
     */
    @Override
    public View initView() {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result supplies the root view and skips inflation.
            InterceptResult $invokeV = interceptable.invokeV(1048578, this);
            if ($invokeV != null) {
                return (View) $invokeV.objValue;
            }
        }
        // Inflated with a null parent; mRootView and mNormalView are inherited fields, and
        // initData later colours mNormalView.
        mRootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.common_normal_titlebar_general_layout, null);
        mNormalView = mRootView.findViewById(R.id.common_normal_title_bar);

        mMiddleTitleLayout = (LinearLayout) mRootView.findViewById(R.id.middle_title_layout);

        singleLineTitleLayout = (LinearLayout) mRootView.findViewById(R.id.single_line_elliptic_title_layout);
        singleLineTitleText = (TextView) mRootView.findViewById(R.id.single_line_elliptic_title);
        singleLineTitleIcon = (ImageView) mRootView.findViewById(R.id.single_line_elliptic_title_icon);
        rightOptionsLayout = (LinearLayout) mRootView.findViewById(R.id.right_options_layout);
        backButton = (ImageView) mRootView.findViewById(R.id.back_button);
        // The back button's listener posts event 1021 and finishes the activity.
        backButton.setOnClickListener(new BackClickListener(this));

        return mRootView;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeV = interceptable.invokeV(1048577, this);
            if ($invokeV != null) {
                return;
            }
        }
        // The cast assumes mInfo carries a CommonTitleBarInfo; initTitle, addRightOptions and
        // dealEmpty all read mTitleBarInfo after this point.
        mTitleBarInfo = (CommonTitleBarInfo) mInfo.getData();
        initTitle();
        addRightOptions();
        // A negative colour id means no custom background. An id of zero or more is resolved
        // through ThemeSkinLoader and applied to both the normal view and the edit-mode layout's
        // root view.
        if (mTitleBarInfo.mTitlebarBackgroundColor > -1) {
            mNormalView.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(mTitleBarInfo.mTitlebarBackgroundColor));
            mEditModeLayout.getRootView().setBackgroundColor(
                    ThemeSkinLoader.getInstance().getColor(mTitleBarInfo.mTitlebarBackgroundColor));
        }
    }

    /**
     * 初始化中间指示器相关内容
     */
    private void initTitle() {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeV = interceptable.invokeV(65544, this);
            if ($invokeV != null) {
                return;
            }
        }
        List<String> mMiddleTitleTextList = mTitleBarInfo.mMiddleTitleTextList;
        // With no titles, neither the single-line title nor the middle layout is made visible.
        if (mMiddleTitleTextList == null || mMiddleTitleTextList.size() == 0) {
            return;
        }
        // The single elliptic title is used only when the flag is set and its info is present.
        // Otherwise every text becomes a TitleItemView; for example, two texts give two items,
        // with the first selected.
        if (mTitleBarInfo.mIsSingleEllipticTitle && mTitleBarInfo.mEllipticTitleInfo != null) {
            showSingleEllipticTitle(mMiddleTitleTextList);
        } else {
            mMiddleTitleLayout.setVisibility(View.VISIBLE);
            List<TitleItemView> mTitleItemViews = new ArrayList<>();

            // 初始化TitleBar item
            for (int i = 0; i < mMiddleTitleTextList.size(); i++) {
                mTitleItemViews.add(new TitleItemView(getContext(), mMiddleTitleTextList.get(i)));
            }

            setTitleItemStates(mTitleItemViews);

            if (mTitleItemViews.size() == 0) {
                return;
            }
            for (TitleItemView view : mTitleItemViews) {
                mMiddleTitleLayout.addView(view.getView());
            }
        }
    }

    /**
     * Called here only with the non-empty list built in initTitle, so get(0) has an element to
     * return.
     */
    private void setTitleItemStates(List<TitleItemView> mTitleItemViews) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeL = interceptable.invokeL(65541, this, mTitleItemViews);
            if ($invokeL != null) {
                return;
            }
        }
        // For example, ["A"] shows A selected with its indicator hidden, while ["A","B"] selects A
        // and keeps both indicators.
        mTitleItemViews.get(0).setSelected(true);
        if (mTitleItemViews.size() == 1) {
            mTitleItemViews.get(0).setIndicatorVisible(false);
        }
    }

    private void showSingleEllipticTitle(List<String> mMiddleTitleTextList) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeL = interceptable.invokeL(65542, this, mMiddleTitleTextList);
            if ($invokeL != null) {
                return;
            }
        }
        singleLineTitleLayout.setVisibility(View.VISIBLE);
        // Only the first text is shown in this mode; any further titles are not displayed.
        singleLineTitleText.setText(mMiddleTitleTextList.get(0));
        singleLineTitleText.setEllipsize(mTitleBarInfo.mEllipticTitleInfo.getMEllipPart());
        // An icon id of zero or more shows the icon; a negative id leaves the icon view as the
        // layout defines it.
        if (mTitleBarInfo.mEllipticTitleInfo.getMIconId() >= 0) {
            singleLineTitleIcon.setVisibility(View.VISIBLE);
            singleLineTitleIcon.setImageResource(mTitleBarInfo.mEllipticTitleInfo.getMIconId());
        }
    }

    /**
     * 添加右侧选项按钮
     */
    private void addRightOptions() {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeV = interceptable.invokeV(65540, this);
            if ($invokeV != null) {
                return;
            }
        }
        // A missing option or an empty item list leaves the right-hand layout empty.
        if (mTitleBarInfo.mRightSideOption == null || mTitleBarInfo.mRightSideOption.mOptionItems == null
                || mTitleBarInfo.mRightSideOption.mOptionItems.size() == 0) {
            return;
        }
        for (int i = 0; i < mTitleBarInfo.mRightSideOption.mOptionItems.size(); i++) {
            OptionItem item = mTitleBarInfo.mRightSideOption.mOptionItems.get(i);
            View view;
            // resourceId 1 marks a text option; any other value is used as a drawable id for an
            // image option.
            if (item.resourceId == 1) {
                view = createTextOption(item.typeId, item.text, item.textColorId);
            } else {
                view = createImageOption(item.typeId, item.resourceId);
                // Item 0 starts at 40% alpha; dealEmpty later sets it back to full opacity when
                // the page has data.
                if (item.typeId == 0) {
                    view.setAlpha(0.4f);
                }
            }
            // Each option is sized to its content and added in list order.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            rightOptionsLayout.addView(view);
        }
    }

    /**
     * 创建文字按钮 
     * 
     * @param itemId 按钮id
     * @param text 按钮文字
     * @param textColor 按钮文字的颜色
     * @return TextView对象
     */
    private TextView createTextOption(int itemId, String text, int textColor) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeCommon = interceptable.invokeCommon(65538, this, new Object[] { itemId, text, textColor });
            if ($invokeCommon != null) {
                return (TextView) $invokeCommon.objValue;
            }
        }
        TextView textview = new TextView(getContext());
        // The view id is the item id, which dealEmpty uses to find the item-0 option.
        textview.setId(itemId);
        textview.setText(text);
        // setTextSize(float) takes scaled pixels, so this is 15sp.
        textview.setTextSize(15);
        textview.setOnClickListener(new TextOptionClickListener(this, itemId));
        //颜色设置
        if (getActivity() instanceof SkinBaseActivity) {
            ((SkinBaseActivity) getActivity()).getInflaterFactory()
                    .addSkinAttribute(getActivity(), textview, "textColor", textColor);
        }
        return textview;
    }

    /**
     * 创建图片按钮
     * 
     * @param itemId 按钮id
     * @param imageId 图片id
     * @return ImageView对象
     */
    private ImageView createImageOption(int itemId, int imageId) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeII = interceptable.invokeII(65539, this, itemId, imageId);
            if ($invokeII != null) {
                return (ImageView) $invokeII.objValue;
            }
        }
        ImageView imageview = new ImageView(getContext());
        imageview.setId(itemId);
        // The drawable is resolved through ThemeSkinLoader rather than the context's resources.
        imageview.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(imageId));
        imageview.setOnClickListener(new ImageOptionClickListener(this, itemId));

        return imageview;
    }

    /**
     * 处理点击事件
     */
    private void dealOnClick(int itemId) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeI = interceptable.invokeI(65543, this, itemId);
            if ($invokeI != null) {
                return;
            }
        }
        // Ids 0 and 4 both post event 1000, logged as the switch to edit mode; id 5 posts 1034,
        // logged as a request for details; any other id does nothing.
        switch (itemId) {
        case 0:
            // Item 0 does nothing while page data is empty, which matches its dimmed look.
            if (mIsPageDataEmpty) {
                return;
            }
            DebugLog.d(TAG, "发消息，通知切换为编辑模式");
            postEventToPage(creatEvent(1000, -1, -1));
            break;
        case 4:
            DebugLog.d(TAG, "发消息，通知切换为编辑模式");
            postEventToPage(creatEvent(1000, -1, -1));
            break;
        case 5:
            DebugLog.d(TAG, "发消息，通知查看详细信息");
            postEventToPage(creatEvent(1034, -1, -1));
            break;
        }

    }

    @Override
    public void dealEmpty(boolean isEmpty) {
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invokeZ = interceptable.invokeZ(1048576, this, isEmpty);
            if ($invokeZ != null) {
                return;
            }
        }
        // The superclass call comes first, and the alpha below is based on mIsPageDataEmpty rather
        // than directly on isEmpty.
        super.dealEmpty(isEmpty);
        if (null != mTitleBarInfo && null != mTitleBarInfo.mRightSideOption
                && null != mTitleBarInfo.mRightSideOption.mOptionItems) {
            View optionView = null;
            // Scans as many children as there are option items and keeps the last one whose id is
            // 0. For example, with options of ids 4 and 0, child 1 is chosen.
            for (int i = 0; i < mTitleBarInfo.mRightSideOption.mOptionItems.size(); i++) {
                if (rightOptionsLayout.getChildAt(i) != null
                        && rightOptionsLayout.getChildAt(i).getId() == 0) {
                    optionView = rightOptionsLayout.getChildAt(i);
                }
            }
            if (optionView == null) {
                return;
            }
            // Empty data dims the option to 0.4 alpha; otherwise it is fully opaque.
            optionView.setAlpha(mIsPageDataEmpty ? 0.4f : 1f);
        }

    }
}
