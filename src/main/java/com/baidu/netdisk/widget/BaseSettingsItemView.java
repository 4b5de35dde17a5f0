/*
 * An abstract settings row that configures itself from XML attributes and turns clicks into
 * navigation, statistics and persisted flags. The two-argument constructor first lets the subclass
 * build the child views in initView, then initParmsAndStatus reads the CommonSettingsItemView
 * attributes to fill the icon, title and info. It then picks either a checkbox mode or a status
 * mode (status text, status icon, guide arrow). In checkbox mode the checked state is read from
 * and written back to PersonalConfig under a configured key. A throttled click logs statistics
 * through the subclass hooks, then starts an activity by class name or hands the click to an
 * external listener, and permanently clears the red "new" tag stored in PersonalConfig.
 */
package com.baidu.netdisk.widget;


import com.baidu.netdisk.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * 公用的设置界面item类
 */
public abstract class BaseSettingsItemView extends RelativeLayout implements View.OnClickListener{
    public static final String TAG = "BaseSettingsItemView";
    /**
     * Fallback minimum height in pixels, returned by getDimensionPixelSize when the min_height
     * attribute is absent.
     */
    public static final int DEFAULT_MIN_HEIGHT = 112;
    /**
     * Fallback resource id passed to TypedArray lookups when reading drawable references.
     */
    public static final int DEFAULT_RESOURCE = -1;

    public RelativeLayout mRootView;
    public ImageView mIcon;
    public TextView mTitle;
    public TextView mInfo;
    public TextView mStatusText;
    public ImageView mStatusImage;
    public View mHint;
    public CheckBox mCheckBox;
    public ProgressBar mCheckBoxLoading;
    /**
     * PersonalConfig key that holds the checkbox state; when it is null or empty the checked state
     * is neither loaded nor saved.
     */
    public String mKeyOfCheckBox;
    public OnCheckBoxChanged mCheckBoxChangedListener;
    /**
     * Fully qualified activity class name from the entry_class attribute, started on click unless
     * the click is handled externally.
     */
    public String mEntryClassName;
    /**
     * PersonalConfig key whose boolean (default true) decides whether the red "new" tag is still
     * shown; clicking the item stores false under it.
     */
    public String mKeyOfNewTag;
    /**
     * Drawable id drawn at the right of the title for the "new" tag; stays 0 unless the
     * tag_new_icon attribute is read during init.
     */
    public int mNewTagResourceId;
    public ImageView mGuideArrow;

    public String mItemStatisticsString;
    public String mItemMTJStatisticsString;
    public String mCheckboxStatisticsString;

    //使用了外部的click上下文，外部点击会接管该view的click事件，进而屏蔽之前的实现、代码段
    public boolean mIsManualClick = false;
    /**
     * Animation loaded from the item_status_icon_anim attribute or setStatusIconAnimation, played
     * on mStatusImage by startStatusAnimation.
     */
    public Animation mStatusAnimation;
    /**
     * Receives item clicks in place of onClickEvent, but only while mIsManualClick is true.
     */
    public OnClickListener mManualClickListener;
    /**
     * Extra listener run on each checkbox click, before the checkbox statistics string is logged.
     */
    public OnClickListener mCheckBoxClickListener;
    /**
     * Shared by every click on this item so that rapid repeated taps are dropped in onClick.
     */
    public ClickThrottle mButtonClickCtrl = new ClickThrottle();

    /**
     * Checked value used when mKeyOfCheckBox has no stored entry in PersonalConfig yet.
     */
    public boolean mCheckBoxDefaultValue = false;

    //红点小标签总开关
    public boolean mNewTagCloudSwitch = true;

    /**
     * CheckBox的状态监听
     */
    public interface OnCheckBoxChanged {
        /**
         * Called after the new state has been written to PersonalConfig, whenever the checkbox
         * state changes, whether from a user tap or from setChecked or refreshCheckboxStatus.
         */
        public void onCheckBoxChanged(BaseSettingsItemView view, boolean isChecked);
    }

    /**
     * Creates the layout without calling initView or reading attributes, so the view fields stay
     * null and no click listener is registered.
     */
    public BaseSettingsItemView(Context context) {
        super(context);
    }

    public BaseSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come first: initParmsAndStatus dereferences mRootView, mIcon, mTitle and the other
        // views that the subclass assigns here.
        initView(context);
        initParmsAndStatus(attrs);
        // The item listens to its own clicks, so onClick below runs for every tap on the row.
        setOnClickListener(this);
    }

    /**
     * 初始化View布局
     * @param context
     */
    public abstract void initView(Context context);

    /**
     * 统计打点，按统计后台所需的各个字段
     * @param statisticString
     */
    public abstract void netdiskStatisticsLogForMutilFieldsUpdateCount(
            String statisticString);

    /**
     * 统计打点，按entry结构
     * @param statisticString
     */
    public abstract void netdiskStatisticsLogCountByMobileCount(
            String statisticString);


    /**
     * 设置CheckBox状态改变事件监听
     * @param checkBoxStatusChanged
     */
    public void setOnCheckBoxChangedListener(OnCheckBoxChanged checkBoxStatusChanged) {
        // Only one listener is kept; a later call replaces the earlier one.
        mCheckBoxChangedListener = checkBoxStatusChanged;
    }

    /**
     * 设置CheckBox点击事件监听
     * @param checkboxClickListener
     */
    public void setOnCheckBoxClickListener(View.OnClickListener checkboxClickListener){
        mCheckBoxClickListener = checkboxClickListener;
    }
    
    /**
     * 将checkbox显示状态转换为loading状态
     */
    public void switchCheckboxLoadingMode(){
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // while the progress bar takes its place.
        mCheckBox.setVisibility(View.INVISIBLE);
        mCheckBoxLoading.setVisibility(View.VISIBLE);
    }
    
    /**
     * 将checkbox状态转化为正常状态
     */
    public void switchCheckboxNormalMode(){
        mCheckBox.setVisibility(View.VISIBLE);
        mCheckBoxLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * 具体的点击入口事件回调
     * @param classname
     */
    public void onClickEvent(String classname){
        // Returns when mEntryClassName is empty, even if a class name is passed in; onClick always
        // passes mEntryClassName itself.
        if (TextUtils.isEmpty(mEntryClassName)) {
            return;
        }
        Context context = getContext();
        Intent intent;
        try {
            // Resolves the class by name through reflection; a name that cannot be loaded is
            // logged and no activity is started.
            intent = new Intent(context, Class.forName(classname));
        }catch (ClassNotFoundException e){
            DebugLog.e(TAG, "类名无法解析", e);
            return;
        }
            if(context != null){
                context.startActivity(intent);
            }
    }

    //页面item点击
    @Override
    public void onClick(View view) {
        //快速双击的话直接返回，节流
        if (mButtonClickCtrl.isFastDoubleClick()) {
            return;
        }

        // Both statistics hooks run on every accepted click in either click mode, and they receive
        // null when the matching attribute was not set.
        netdiskStatisticsLogForMutilFieldsUpdateCount(mItemStatisticsString);
        netdiskStatisticsLogCountByMobileCount(mItemMTJStatisticsString);

        //若未托管click事件则自己处理item的点击上下文
        if(!mIsManualClick){
            onClickEvent(mEntryClassName);
        }else{
            //外部托管了点击事件上下文
            if(mManualClickListener != null){
                mManualClickListener.onClick(view);
            }
        }

        // Clicking the item stores false under the tag key and hides the red dot, so later
        // refreshNewTag calls and later inflations keep it hidden.
        if (!TextUtils.isEmpty(mKeyOfNewTag)) {
            PersonalConfig.getInstance().putBoolean(mKeyOfNewTag, false);
            PersonalConfig.getInstance().asyncCommit();
            setIsShowNewTag(false);
        }
    }



    /**启用禁用小红点总开关
     * 在代码中使用靠这个开关查检
     */
    public void disableNewTag() {
        // Only initParmsAndStatus reads mNewTagCloudSwitch; setIsShowNewTag and refreshNewTag
        // ignore it.
        mNewTagCloudSwitch = false;
    }

    /**
     * 设定是否显示小红点（不检查总开关）也就是说在何处都可直接使用
     * 开关的作用仅在于initparmAndStatus时限制动作
     * @param showNewTag
     */
    public void setIsShowNewTag(boolean showNewTag) {

        // The red dot uses the title's right compound drawable slot, the same slot that
        // showMessageTag sets, so each call replaces whatever drawable is there; passing 0 removes
        // it.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, showNewTag ? mNewTagResourceId: 0, 0);

    }

    /**
     * 刷新小红点
     */
    public void refreshNewTag() {
        boolean show = true;
        // The tag stays hidden when no key is set or the stored flag is false; an unset flag
        // defaults to true, so a key never written shows the dot.
        if (TextUtils.isEmpty(mKeyOfNewTag) || !PersonalConfig.getInstance().getBoolean(mKeyOfNewTag, true)) {
            show = false;
        } else if (mNewTagResourceId == -1) {
            show = false;
        }
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? mNewTagResourceId: 0, 0);

    }


    /**
     * 刷新checkbox状态
     */
    public void refreshCheckboxStatus() {
        // Without a key there is nothing to load, so the checkbox keeps its current state. When a
        // state is loaded and differs from the current one, setChecked fires the change listener,
        // which writes the same value back and notifies mCheckBoxChangedListener.
        if (!TextUtils.isEmpty(mKeyOfCheckBox)) {
            // In the layout editor preview PersonalConfig is not consulted and the checkbox is
            // always drawn as checked.
            mCheckBox.setChecked(isInEditMode() ? true :
                    PersonalConfig.getInstance().getBoolean(mKeyOfCheckBox, mCheckBoxDefaultValue));
        }
    }

    /**
     * 初始化item中的参数和状态
     * @param attrs
     */
    private void initParmsAndStatus(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.CommonSettingsItemView);

        // An explicit min_height is applied as is; otherwise it is only applied for rows without
        // an icon.
        if (a.hasValue(R.styleable.CommonSettingsItemView_min_height)) {
            int min_height = a.getDimensionPixelSize(R.styleable.CommonSettingsItemView_min_height,
                    DEFAULT_MIN_HEIGHT);
            mRootView.setMinimumHeight(min_height);
            // 未设置最小高度且没有图标时，密度为1的屏幕上高度取一半
        } else if( !a.hasValue(R.styleable.CommonSettingsItemView_item_icon)){
            // With no min_height set this returns DEFAULT_MIN_HEIGHT, so a row without an icon
            // gets 112 px, or 56 px when the screen density is exactly 1.
            int min_height = a.getDimensionPixelSize(R.styleable.CommonSettingsItemView_min_height,
                    DEFAULT_MIN_HEIGHT);
            if (DisplayUtils.getDensity() == 1) {
                mRootView.setMinimumHeight(min_height/2);
            } else {
                mRootView.setMinimumHeight(min_height);
            }
        }

        // Read before any branch so onClick knows whether to run onClickEvent or delegate to
        // mManualClickListener.
        mIsManualClick = a.getBoolean(R.styleable.CommonSettingsItemView_outer_click_event, false);

        if (a.hasValue(R.styleable.CommonSettingsItemView_item_icon)) {
            mIcon.setVisibility(View.VISIBLE);
            // The icon is loaded through ThemeSkinLoader so it follows the current theme skin;
            // without the attribute the icon takes no space.
            mIcon.setImageDrawable(ThemeSkinLoader.getInstance().
                    getDrawable(a.getResourceId(R.styleable.CommonSettingsItemView_item_icon, DEFAULT_RESOURCE)));
        } else {
            mIcon.setVisibility(View.GONE);
        }

        if (a.hasValue(R.styleable.CommonSettingsItemView_item_title)) {
            mTitle.setText(a.getText(R.styleable.CommonSettingsItemView_item_title));
        }
        if (a.hasValue(R.styleable.CommonSettingsItemView_item_title_color)) {
            mTitle.setTextColor(a.getColor(R.styleable.CommonSettingsItemView_item_title_color, Color.BLACK));
        }

        if (a.hasValue(R.styleable.CommonSettingsItemView_item_info)) {
            mInfo.setText(a.getText(R.styleable.CommonSettingsItemView_item_info));
            mInfo.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
        }

        // Checkbox mode and status mode are exclusive: one branch hides the other's views.
        boolean showCheckBox = a.getBoolean(R.styleable.CommonSettingsItemView_show_checkbox, false);

        if (showCheckBox) {
            mStatusImage.setVisibility(View.GONE);
            mStatusText.setVisibility(View.GONE);
            mGuideArrow.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);

            if (a.hasValue(R.styleable.CommonSettingsItemView_key_checkbox)) {
                mKeyOfCheckBox = a.getString(R.styleable.CommonSettingsItemView_key_checkbox);
                mCheckBoxDefaultValue = a.getBoolean(
                        R.styleable.CommonSettingsItemView_key_checkbox_default_value, false);
                // Runs before the change listener below is installed, so loading the initial state
                // does not write back to PersonalConfig or notify anyone.
                refreshCheckboxStatus();
            }

            // Each state change is persisted under mKeyOfCheckBox with an asynchronous commit,
            // then reported to mCheckBoxChangedListener.
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!TextUtils.isEmpty(mKeyOfCheckBox)) {
                        PersonalConfig.getInstance().putBoolean(mKeyOfCheckBox, isChecked);
                        PersonalConfig.getInstance().asyncCommit();
                    }
                    if (mCheckBoxChangedListener != null) {
                        mCheckBoxChangedListener.onCheckBoxChanged(BaseSettingsItemView.this, isChecked);
                    }
                }
            });

            if(a.hasValue(R.styleable.CommonSettingsItemView_key_checkbox_statistics)){
                mCheckboxStatisticsString = a.getString(
                        R.styleable.CommonSettingsItemView_key_checkbox_statistics);
            }

            // A tap on the checkbox toggles it first, so the change listener above runs before
            // this click listener.
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCheckBoxClickListener != null){
                        mCheckBoxClickListener.onClick(v);
                    }

                    if (!TextUtils.isEmpty(mCheckboxStatisticsString)) {
                        netdiskStatisticsLogCountByMobileCount(mCheckboxStatisticsString);
                    }
                }
            });

        } else {
            // These defaults are then overridden one by one by the attributes below; for example
            // the guide arrow stays visible unless show_guide_arrow is false.
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusText.setVisibility(View.VISIBLE);
            mGuideArrow.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the checkbox's space reserved, so status views aligned to it do not
            // move.
            mCheckBox.setVisibility(View.INVISIBLE);

            mGuideArrow.setVisibility(a.getBoolean(R.styleable.CommonSettingsItemView_show_guide_arrow, true)
                    ? View.VISIBLE : View.GONE);

            if (a.hasValue(R.styleable.CommonSettingsItemView_item_status_text)) {
                mStatusText.setVisibility(View.VISIBLE);
                mStatusText.setText(a.getText(R.styleable.CommonSettingsItemView_item_status_text));
            } else {
                mStatusText.setVisibility(View.GONE);
            }

            if (a.hasValue(R.styleable.CommonSettingsItemView_item_status_text_style)) {
                // The style is applied after the text is set; it changes only the appearance of
                // the status text.
                mStatusText.setTextAppearance(getContext(),
                    a.getResourceId(R.styleable.CommonSettingsItemView_item_status_text_style, 0));
            }

            if (a.hasValue(R.styleable.CommonSettingsItemView_item_status_icon)) {
                mStatusImage.setVisibility(View.VISIBLE);
                mStatusImage.setImageResource(
                        a.getResourceId(R.styleable.CommonSettingsItemView_item_status_icon, DEFAULT_RESOURCE));
            } else {
                mStatusImage.setVisibility(View.GONE);
            }
        }

        if (a.hasValue(R.styleable.CommonSettingsItemView_entry_class)) {
            mEntryClassName = a.getString(R.styleable.CommonSettingsItemView_entry_class);
        }

        if(a.hasValue(R.styleable.CommonSettingsItemView_key_click_statistics)){
            mItemStatisticsString = a.getString(R.styleable.CommonSettingsItemView_key_click_statistics);
        }

        if(a.hasValue(R.styleable.CommonSettingsItemView_key_click_mtj_statistics)){
            mItemMTJStatisticsString = a.getString(R.styleable.CommonSettingsItemView_key_click_mtj_statistics);
        }

        // Only loads the animation; it does not play until startStatusAnimation is called.
        if (a.hasValue(R.styleable.CommonSettingsItemView_item_status_icon_anim)) {
            mStatusAnimation = AnimationUtils.loadAnimation(getContext(),
                    a.getResourceId(R.styleable.CommonSettingsItemView_item_status_icon_anim, -1));
        }

        // The red dot shows only when the switch is on, a non-empty key is set, a tag_new_icon is
        // given and the stored flag is not false. In edit mode the stored flag is skipped so the
        // preview shows the dot.
        if (mNewTagCloudSwitch && a.hasValue(R.styleable.CommonSettingsItemView_key_tag_new)) {
            mKeyOfNewTag = a.getString(R.styleable.CommonSettingsItemView_key_tag_new);
            if (TextUtils.isEmpty(mKeyOfNewTag)
                    || (!isInEditMode() && !PersonalConfig.getInstance().getBoolean(mKeyOfNewTag, true))
                    || !a.hasValue(R.styleable.CommonSettingsItemView_tag_new_icon)) {
                setIsShowNewTag(false);
            } else {
                // The drawable id is kept in mNewTagResourceId so that setIsShowNewTag and
                // refreshNewTag can draw it again later.
                mNewTagResourceId = a.getResourceId(R.styleable.CommonSettingsItemView_tag_new_icon, -1);
                setIsShowNewTag(true);
            }
        } else {
            setIsShowNewTag(false);
        }

        // Must come after every attribute read; reading a recycled TypedArray throws.
        a.recycle();
    }

    /**
     * item中的CheckBox是否显示
     * @param isShow
     */
    public void showCheckBox(boolean isShow) {
        // GONE here, unlike the INVISIBLE used during init, so hiding the checkbox releases its
        // space in the row.
        mCheckBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置item的CheckBox图片
     * @param resId
     */
    public void setCheckBoxDrawable(int resId) {
        mCheckBox.setButtonDrawable(resId);
    }


    /**
     * item中CheckBox是否被选中（调用之前，需要调用showCheckBox(true)来显示checkbox）
     * @return  true：选中
     */
    public boolean isChecked() {
        // Reads the widget state only; PersonalConfig is not consulted.
        return mCheckBox.isChecked();
    }

    /**
     * 设置item中的CheckBox是否选中（调用之前，需要调用showCheckBox(true)来显示checkbox）
     * @param isChecked  true：选中
     */
    public void setChecked(boolean isChecked) {
        // Triggers the change listener when the state changes, so with a key configured the new
        // value is also persisted and reported.
        mCheckBox.setChecked(isChecked);
    }

    /**
     * 设置item中的提示背景图
     * @param drawableId
     */
    public void setHintBackground(int drawableId) {
        mHint.setBackgroundResource(drawableId);
    }

    /**
     * 显示item中功能按钮右侧的向导箭头
     */
    public void showGuideArrow() {
        mGuideArrow.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏item中功能按钮右侧的向导箭头
     */
    public void hideGuideArrow() {
        mGuideArrow.setVisibility(View.GONE);
    }

    /**
     * hint背景是否显示
     * @param bShow
     */
    public void showHint(boolean bShow) {
        if (bShow) {
            mHint.setVisibility(View.VISIBLE);
        } else {
            mHint.setVisibility(View.GONE);
        }
    }

    /**
     * 设置item中的图标
     * @param drawableId
     */
    public void setIcon(int drawableId) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(drawableId);
    }

    /**
     * 设置item中的title文本
     * @param titleId
     */
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置item中的title文本
     * @param title
     */
    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置item中title文本大小
     * @param titleSize
     */
    public void setTitleSize(int titleSize) {
        // -1 means "leave the size unchanged"; other values go to TextView.setTextSize and are
        // read as sp.
        if (titleSize != -1) {
            mTitle.setTextSize(titleSize);
        }
    }

    /**
     * 设置title是否加粗
     * @param bold
     */
    public void setTitleBold(boolean bold) {
        // Passing false does nothing; a title already set bold stays bold.
        if(bold){
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 在title右侧显示消息标记
     * @param drawableId
     */
    public void showMessageTag(int drawableId, boolean isShow) {
        // Shares the right drawable slot with the red dot, so showing a message tag replaces the
        // new tag and hiding it removes both.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow ? drawableId : 0, 0);
    }

    /**
     * 设置item中的文字提示
     * @param statusId
     */
    public void showStatusText(int statusId) {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(statusId);
    }

    /**
     * 设置item中的文字提示
     * @param statusText
     */
    public void showStatusText(CharSequence statusText) {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(statusText);
    }

    /**
     * 获取item的状态文本控件的显示内容
     * @return
     */
    public CharSequence getStatusText(){
        return mStatusText.getText();
    }

    /**
     * 设置item的状态文本控件的显示文本颜色
     * @param colorId
     */
    public void setStatusTextColor(int colorId){
        // colorId is a color resource id that is resolved to a color here, not an ARGB value.
        mStatusText.setTextColor(mStatusText.getResources().getColor(colorId));
    }

    /**
     * 不显示状态文字提示
     */
    public void hideStatusText() {
        mStatusText.setVisibility(View.GONE);
        // Clears the text as well, so getStatusText returns an empty string after hiding.
        mStatusText.setText("");
    }

    /**
     * 设置item中状态文本的样式
     * @param resid
     */
    public void setStatusTextStyle(int resid) {
        mStatusText.setTextAppearance(getContext(), resid);
    }

    /**
     * 显示item中的info
     * @param infoId
     * @param color
     */
    public void showInfoText(int infoId, int color) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(infoId);
        // A color of 0 keeps the current text color, so fully transparent can't be set through
        // this method.
        if(color != 0){
            mInfo.setTextColor(color);
        }

    }

    /**
     * 显示item中的info
     * @param text
     * @param color
     */
    public void showInfoText(CharSequence text, int color) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(text);
        if(color != 0){
            mInfo.setTextColor(color);
        }
    }

    /**
     * 隐藏Info文字
     */
    public void hideInfoText() {
        mInfo.setVisibility(View.GONE);
        mInfo.setText("");
    }

    /**
     * 设定状态图标
     * @param resId
     */
    public void setStatusIcon(int resId) {
        // The status icon and the status text are shown one at a time here; the text is hidden
        // whenever an icon is set. The drawable is resolved through ThemeResources.
        mStatusText.setVisibility(View.GONE);
        mStatusImage.setImageDrawable(ThemeResources.getDrawable(resId));
        mStatusImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态动画
     * @param resId
     */
    public void setStatusIconAnimation(int resId) {
        // Replaces any earlier animation but does not start it; an animation already playing
        // continues until stopped or restarted.
        mStatusAnimation = AnimationUtils.loadAnimation(getContext(), resId);
    }

    /**
     * 设置状态图标是否显示，隐藏时停止状态动画
     */
    public void setStatusIconShow(boolean isShow) {
        if(!isShow){
            // Stops the animation before hiding the icon so it does not keep running on a view
            // that is gone.
            stopStatusAnimation();
        }
        mStatusImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断图标是否显示
     * @return
     */
    public boolean isStatusIconVisible() {
        return mStatusImage.getVisibility() == View.VISIBLE;
    }

    /**
     * 启动状态动画
     */
    public void startStatusAnimation() {
        if (mStatusAnimation != null) {
            mStatusImage.startAnimation(mStatusAnimation);
        }
    }

    /**
     * 停止状态动画
     */
    public void stopStatusAnimation() {
        // clearAnimation runs only when an animation has been loaded, through the attribute or
        // setStatusIconAnimation.
        if (mStatusAnimation != null) {
            mStatusImage.clearAnimation();
        }
    }

    /**
     * 设置item的按钮监听，当手动接管click事件时要设置此监听
     * @param onClickListener
     */
    public void setOnItemClickListener(OnClickListener onClickListener) {
        // Takes effect only when outer_click_event set mIsManualClick to true; otherwise onClick
        // never calls this listener.
        mManualClickListener = onClickListener;
    }

}
