/*
 * Manages the personal home page title bar through a weak reference to its activity, so the bar
 * does not keep the activity alive. The constructor inflates a view stub and wires the back and
 * home buttons to call the shared ICommonTitleBarClickListener, which is read at click time and
 * can therefore be set later. Background changes are recorded as a view tag so getBackgroundColor
 * can report the last value. The background, animation and home-button setters skip their work
 * once destroy has cleared those views.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;

import java.lang.ref.WeakReference;

/**
 * 顶部标题栏组件
 */
public class PersonalHomePageTitleBar {
	public static final String TAG = "PersonalHomePageTitleBar";
	public WeakReference<Activity> mActivity;
	public RelativeLayout titleBarLayout;
	public ImageView homeButton;
	public ImageView backButton;
	public TextView mTitleText;
	public ICommonTitleBarClickListener mClickListener;

	public PersonalHomePageTitleBar(Activity activity) {
		mActivity = new WeakReference<Activity>(activity);
		initDefaultView();
	}

	public void destroy() {
		// mTitleText and mClickListener are not cleared here, so the title setters keep working
		// after destroy.
		backButton = null;
		homeButton = null;
		titleBarLayout = null;
	}

	/**
	 * 设置标题栏背景颜色
	 * @param color 颜色
	 */
	public void setBackgroundColor(int color) {
		if(titleBarLayout != null){
			titleBarLayout.setBackgroundColor(color);
			saveBackgroundColorTag(color);
		}
	}

	/**
	 * 设置标题栏背景，DrawableId
	 * @param resId 资源id
	 */
	public void setBackgroundResource(int resId){
		if(titleBarLayout != null){
			titleBarLayout.setBackgroundResource(resId);
			// The resource id goes into the same tag as a color, so after this call
			// getBackgroundColor returns the id rather than a color value.
			saveBackgroundColorTag(resId);
		}
	}

	private void saveBackgroundColorTag(int colorTag){
		if(titleBarLayout != null){
			titleBarLayout.setTag(R.id.personal_home_title_bar,colorTag);
		}
	}

	public int getBackgroundColor(){
		// Falls back to Color.WHITE when the layout has been cleared or no background was set
		// through this class.
		if (titleBarLayout != null && titleBarLayout.getTag(R.id.personal_home_title_bar) != null) {
			return (Integer) titleBarLayout.getTag(R.id.personal_home_title_bar);
		}

		return Color.WHITE;
	}

	public void setAnimation(Animation animation) {
		if(titleBarLayout != null){
			titleBarLayout.setAnimation(animation);
		}
	}

	/**
	 * 默认的View视图
	 */
	private void initDefaultView() {
		((ViewStub) findViewById(R.id.viewstub_personalpage_title)).inflate();
		titleBarLayout = (RelativeLayout) findViewById(R.id.personal_home_title_bar);

		backButton = (ImageView)findViewById(R.id.personal_home_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onBackButtonClicked();
				}
			}
		});

		homeButton = (ImageView) findViewById(R.id.personal_home_go_home);
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickListener != null) {
					mClickListener.onRightButtonClicked(v);
				}
			}
		});

        mTitleText = (TextView)findViewById(R.id.personal_home_title);
	}

	/**
	 * 根据Id获取View
	 * @param resId 资源id
	 */
	private View findViewById(int resId) {
		// Returns null once the activity has been collected, so callers receive no view.
		Activity activity = mActivity.get();
		if (activity != null) {
			return activity.findViewById(resId);
		}
		return null;
	}

	/**
	 * 设置中间标题的可见性
	 * @param visible true可见，false不可见
	 */
	public void setTitleVisible(boolean visible) {
		if (mTitleText != null) {
			mTitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置中间标题文本内容
	 */
	public void setTitleText(String title) {
		if (mTitleText != null) {
			mTitleText.setText(title);
		}
	}

	public void setTitleTextResource(int resId){
		if(mTitleText != null){
			mTitleText.setText(resId);
		}
	}

	/**
	 * 标题栏设置监听
	 */
	public void setTopTitleBarClickListener(ICommonTitleBarClickListener listener) {
		mClickListener = listener;
	}

	/**
	 * 设置首页按钮的icon
	 */
	public void setHomeButtonImage(int resId) {
		if(homeButton != null){
			homeButton.setImageResource(resId);
		}
	}

	/**
	 * 设置右侧布局可见性
	 * 
	 * @param visibility
	 *            为true时显示首页按钮，为false时设为INVISIBLE
	 */
	public void setRightLayoutVisible(boolean visibility) {
		if(homeButton != null){
			// INVISIBLE keeps the home button's space in the layout, unlike GONE.
			homeButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public TextView getTitleText() {
		return mTitleText;
	}
}
