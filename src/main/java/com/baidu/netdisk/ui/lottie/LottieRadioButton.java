/*
 * A tab-style button that inflates its own layout. The layout holds a Lottie animation view or a
 * circular image, a text label, a sub-image, and two indicators: an image indicator view and a
 * text badge. The constructor reads optional text and an image resource from XML attributes and
 * applies them after the child views are found. Animations play from an assets folder, and
 * setFolder installs a delegate that decodes each frame image from that folder itself. Checked
 * state is never stored; setChecked only forwards to the registered listener.
 */
package com.baidu.netdisk.ui.lottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Utils;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.bralatec.themeskin.utils.ThemeResources;

import java.io.File;
import java.io.IOException;

public class LottieRadioButton extends LinearLayout {
    public static final String TAG = "LottieRadioButton";

    public Context mContext;
    public LottieAnimationView imageView;
    public ImageView subImageView;
    public CircleImageView circleImageView;
    public TextView textView;
    public View imageIndicator;
    public TextView mTextIndicator;
    /**
     * Receives every setChecked call; while it is null, setChecked does nothing.
     */
    public OnCheckedChangeListener mOnCheckedChangeListener;

    public LottieRadioButton(Context context) {
        this(context, null);
    }

    public LottieRadioButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.lottieRadioButton);
        String text = typedArray.getString(R.styleable.lottieRadioButton_text);
        int res = typedArray.getResourceId(R.styleable.lottieRadioButton_image, 0);
        // Recycled once the text and resource id have been copied into locals, which are used
        // after this point.
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root and attaching implied, the layout's children are added directly to
        // this LinearLayout, and the returned view is this button.
        View layout = inflater.inflate(R.layout.item_lottie_radio_btn, this);

        imageView = (LottieAnimationView)layout.findViewById(R.id.lottieAnimationView);
        textView = (TextView)layout.findViewById(R.id.tab_text);
        circleImageView = (CircleImageView) layout.findViewById(R.id.circleView);
        imageIndicator = layout.findViewById(R.id.tab_indicator);
        mTextIndicator = (TextView) layout.findViewById(R.id.tab_text_indicator);
        subImageView = (ImageView) layout.findViewById(R.id.circleView_sub);

        // Applied only after the child views are looked up, because setText and setImageResource
        // dereference those fields.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }

        // getResourceId returns the default 0 when the attribute is absent, so no image is set in
        // that case.
        if (res > 0) {
            setImageResource(res);
        }
    }

    public void showIndicator() {
        imageIndicator.setVisibility(View.VISIBLE);
        mTextIndicator.setVisibility(View.GONE);
    }

    /**
     * The two indicators are exclusive: the image indicator is always hidden here, and a null or
     * empty text also hides the badge.
     */
    public void showTextIndicator(String textIndicator) {
        imageIndicator.setVisibility(View.GONE);
        mTextIndicator.setVisibility(TextUtils.isEmpty(textIndicator)?View.GONE:View.VISIBLE);
        mTextIndicator.setText(textIndicator);
    }

    public void hideIndicator() {
        imageIndicator.setVisibility(View.GONE);
        mTextIndicator.setVisibility(View.GONE);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * No view or field changes here; the listener alone decides what checking means visually.
     */
    public void setChecked(boolean isChecked) {
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public void setBtnCircleMode() {
        circleImageView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }

    public CircleImageView getCircleImageView() {
        return circleImageView;
    }


    public void setImageResource(int resId) {
        // The drawable is resolved through ThemeResources rather than directly from the context's
        // resources.
        imageView.setImageDrawable(ThemeResources.getDrawable(resId));
    }

    public void setSubImageViewVisibility(boolean visible) {
        subImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getSubImageView() {
        return subImageView;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * 播放Lottie动画
     * @param folder lottie的图片资源文件夹名
     * @param animFileName  lottie的json配置文件名
     */
    public void play(String folder, String animFileName) {
        // Any exception from setup or playback is logged and swallowed, so a bad folder or file
        // name leaves the view not playing instead of failing in the caller.
        try {
            imageView.setImageAssetsFolder(folder);
            imageView.setAnimation(animFileName);
            imageView.playAnimation();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 暂停动画
     */
    public void pause() {
        imageView.pauseAnimation();
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
       imageView.cancelAnimation();
    }

    /**
     * 设置动图资源文件夹
     */
    public void setFolder(String folder) {
        // Ensures folder ends with a separator so that folder + file name in the delegate forms a
        // path. For example, "tab" becomes "tab/", and asset "img_0.png" then opens
        // "tab/img_0.png". A null or empty folder passes through unchanged.
        if (!TextUtils.isEmpty(folder)
                && folder.charAt(folder.length() - 1) != File.separatorChar) {
            folder += File.separatorChar;
        }

        imageView.setImageAssetsFolder(folder);
        // The delegate captures the normalized folder, so each call to setFolder replaces both the
        // folder and its delegate.
        imageView.setImageAssetDelegate(generateImageAssetDelegate(folder));
    }

    private ImageAssetDelegate generateImageAssetDelegate(final String folder) {
        return new ImageAssetDelegate() {
            @Nullable
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                DebugLog.d(TAG, "fetchBitmap:" + folder + asset.getFileName());
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                // Declares the asset images as default-density (160 dpi) sources for
                // BitmapFactory's density handling.
                opts.inDensity=DisplayMetrics.DENSITY_DEFAULT;

                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeStream(getContext().getAssets().open(folder
                            + asset.getFileName()), null, opts);
                    if (bitmap != null) {
                        // Resized to the width and height declared for the asset in the animation
                        // JSON, so the frame size follows the animation rather than the file's
                        // pixels.
                        bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.getWidth(), asset.getHeight());
                    }
                } catch (IOException e) {
                    // A missing or unreadable file is only logged, and null is returned for that
                    // image.
                    DebugLog.e(TAG, e.getMessage());
                }
                return bitmap;
            }
        };
    }

    /**
     * 选中Checked属性关联到初始化的checked状态的接口
     */
    public interface OnCheckedChangeListener {
        /**
         * Called from setChecked with this button and the requested state.
         */
        public void onCheckedChanged(LottieRadioButton radioButton, boolean isChecked);
    }
}
