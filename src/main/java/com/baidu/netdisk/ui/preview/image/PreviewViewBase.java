/*
 * Abstract base for one page of an image preview. It holds the photo view, the failure area with
 * its image and two texts, a progress bar, a drawer, and the page position and listener. A
 * subclass supplies initContext, which bindContext calls, and onFailureShown, which the failure
 * and hide-loading paths call. findViews needs mRootView set first, and showFailedLayout needs
 * photoView, listener and drawerLayout set. Each non-abstract method first offers its call to the
 * static Interceptable $ic; when that is set and answers, the method's own body is skipped.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 图片预览控件基类
 */
public abstract class PreviewViewBase implements IPreviewView {
    /**
     * Shared by all instances; while null, every method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public View mRootView;

    public GalleryPhotoView photoView;

    public View failedContainer;
    public GalleryPhotoView errorImage;
    public TextView errorMessageText;
    public TextView otherErrorText;
    public ProgressBar progressBar;

    public BottomDrawerLayout drawerLayout;

    public int mPosition;
    public IPreviewListener listener;

    /**
     * The position and listener are stored only when the interceptor does not take over the
     * constructor body.
     */
    public PreviewViewBase(final int position, final IPreviewListener previewListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = position;
            args[1] = previewListener;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the interceptor ran the constructor body itself, so the
            // field assignments below are skipped.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        mPosition = position;
        listener = previewListener;
    }


    @Override
    public View getRootView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048586, this);
            if (invokeV != null) {
                return (View)invokeV.objValue;
            }
        }
        return mRootView;
    }

    @Override
    public GalleryPhotoView getPhotoView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (GalleryPhotoView)invokeV.objValue;
            }
        }
        // After showFailedLayout hides photoView with GONE, the failure image stands in, so
        // callers always get the view that is on screen.
        return photoView.getVisibility() == View.GONE ? errorImage : photoView;
    }

    @Override
    public boolean isFullScreen() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Reports full screen from the failure image's own visibility, not from the visibility of
        // its container.
        return errorImage.getVisibility() == View.VISIBLE;
    }

    @Override
    public ProgressBar getProgressBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048578, this);
            if (invokeV != null) {
                return (ProgressBar)invokeV.objValue;
            }
        }
        return progressBar;
    }

    //:~ Base functions below

    @Override
    public void bindContext(@NonNull final Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048584, this, context) != null) {
            return;
        }
        // Subclasses build their views here; findViews can only run after mRootView has been set.
        initContext(context);
    }

    public abstract void initContext(Context context);

    public void findViews() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        // Throws NullPointerException if mRootView is still null.
        failedContainer = mRootView.findViewById(R.id.image_preview_failed);

        // The error image is searched only inside the failure container, while both texts are
        // searched in the whole root view.
        errorImage = (GalleryPhotoView)failedContainer.findViewById(R.id.error_image);
        errorMessageText = (TextView)mRootView.findViewById(R.id.error_message);
        otherErrorText = (TextView)mRootView.findViewById(R.id.other_error_text);
    }

    public void showFailedLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048580, this) != null) {
            return;
        }
        // Swaps the photo for the failure area and registers the error image and drawer with the
        // listener, so gestures on it reach the page listener.
        failedContainer.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        listener.addViewListener(this, errorImage, drawerLayout);
        // Subclass hook runs last, after the failure views are visible.
        onFailureShown();
    }

    public abstract void onFailureShown();

    @Override
    public void showLoading() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048581, this) != null) {
            return;
        }
        // Loading shows a placeholder icon fitted to the view and hides both message texts.
        errorImage.setImageResource(R.drawable.icon_list_large_image_no_shadow);
        errorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        errorMessageText.setVisibility(View.GONE);
        otherErrorText.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048582, this) != null) {
            return;
        }
        // Ending the load switches to the failure icon at its natural size and shows the error
        // message; otherErrorText stays hidden.
        errorImage.setImageResource(R.drawable.new_preview_fail_icon);
        errorImage.setScaleType(ImageView.ScaleType.CENTER);
        errorMessageText.setVisibility(View.VISIBLE);
        // Runs the same subclass hook as showFailedLayout, so it may run twice when both are
        // called.
        onFailureShown();
    }
}
