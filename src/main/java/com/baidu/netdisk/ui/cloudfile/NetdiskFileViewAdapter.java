/*
 * Adapts an INetdiskImageView to the INetdiskFileView interface, and all but three of its methods
 * forward the call to that wrapped view. Each method first offers the call to the static
 * interceptor $ic with its own fixed id. If $ic is set and returns a non-null result, that result
 * is used, or for void methods the forwarded call is skipped. Otherwise the method runs its own
 * body. The adapter keeps no state besides the wrapped view, and its methods may be called in any
 * order.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.cloudfile.view.INetdiskFileView;
import com.baidu.netdisk.ui.view.INetdiskImageView;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 网盘文件的View层实现类
 *
 */
public class NetdiskFileViewAdapter implements INetdiskFileView {
    /**
     * Static interceptor shared by all instances; while it is null, every method runs its own body
     * directly.
     */
    public static Interceptable $ic;

    /**
     * Wrapped view that receives the forwarded calls; only the constructor assigns it, and it
     * stays null when the interceptor takes over construction.
     */
    public INetdiskImageView imageView;
    public static final String TAG = "NetdiskFileViewAdapter";

    /**
     * Per-instance holder for the interceptor runtime; nothing in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    public NetdiskFileViewAdapter(INetdiskImageView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{view};
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // When the interceptor sets bit 1 of the init flag, it runs the constructor body
            // itself, and the early return leaves imageView unassigned here.
            if ((i & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.imageView = view;
    }

    @Override
    public Activity getActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Pattern used throughout: the interceptor's result wins only when it is non-null; a null
        // result, or no interceptor, falls through to the wrapped view. Here the result's objValue
        // is cast to Activity.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? this.imageView.getActivity() : (Activity) invokeV.objValue;
    }

    @Override
    public void cancelEditMode() {
        Interceptable interceptable = $ic;
        // For void methods, a non-null interceptor result means the interceptor handled the call,
        // so the forward to imageView is skipped.
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            this.imageView.cancelEditMode();
        }
    }

    @Override
    public int getAdapterCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? this.imageView.getAdapterCount() : invokeV.intValue;
    }

    @Override
    public void cancelCollectionSuccess(int position) {
        Interceptable interceptable = $ic;
        // Without an interceptor this does nothing, and with one its result is ignored; in neither
        // case is imageView told.
        if (interceptable == null) {
            return;
        }
        interceptable.invokeI(1048576, this, position);
    }

    @Override
    public int getCurrentCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) ? this.imageView.getCurrentCategory() : invokeV.intValue;
    }

    @Override
    public String getCurrentPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048581, this)) == null) ? this.imageView.getCurrentPath() : (String) invokeV.objValue;
    }

    @Override
    public EmptyView getEmptyView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048582, this)) == null) ? this.imageView.getEmptyView() : (EmptyView) invokeV.objValue;
    }

    @Override
    public Handler getHandler() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048583, this)) == null) ? this.imageView.getHandler() : (Handler) invokeV.objValue;
    }

    @Override
    public CloudFile getItem(int position) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        // The position is passed through unchanged with no bounds check here, so the valid range
        // is whatever the wrapped view's getItem accepts.
        return (interceptable == null || (invokeI = interceptable.invokeI(1048584, this, position)) == null) ? this.imageView.getItem(position) : (CloudFile) invokeI.objValue;
    }

    @Override
    public ArrayList<Integer> getSelectedItemsPosition() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null) ? this.imageView.getSelectedItemsPosition() : (ArrayList) invokeV.objValue;
    }

    @Override
    public int getSelectedSectionCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048586, this)) == null) ? this.imageView.getSelectedSectionCount() : invokeV.intValue;
    }

    @Override
    public String getZipFilePath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Unlike the other getters, nothing is forwarded, so without an interceptor result this
        // always returns null.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048587, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override
    public void handleCannotMoveFiles(HashSet<Integer> hashSet) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048588, this, hashSet) == null) {
            // The same HashSet object reaches the view, so any change the view makes to it is
            // visible to the caller.
            this.imageView.handleCannotMoveFiles(hashSet);
        }
    }

    @Override
    public boolean isViewMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Primitive results come from the matching typed field of InterceptResult, here
        // booleanValue; only the result object itself is null-checked.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048589, this)) == null) ? this.imageView.isViewMode() : invokeV.booleanValue;
    }

    @Override
    public void onCollectionSuccess(int position) {
        Interceptable interceptable = $ic;
        // Same shape as cancelCollectionSuccess: without an interceptor the wrapped view never
        // hears of a successful collection.
        if (interceptable == null) {
            return;
        }
        interceptable.invokeI(1048590, this, position);
    }

    @Override
    public void onDeleteFailed(int failedNum) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048591, this, failedNum) == null) {
            this.imageView.onDeleteFailed(failedNum);
        }
    }

    @Override
    public void onDeleteSuccess(int opNum) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048592, this, opNum) == null) {
            this.imageView.onDeleteSuccess(opNum);
        }
    }

    @Override
    public void onDiffFinished(int type, Bundle bundle) {
        Interceptable interceptable = $ic;
        // The int type and the Bundle go to the interceptor together through invokeIL, then
        // unchanged to the view.
        if (interceptable == null || interceptable.invokeIL(1048593, this, type, bundle) == null) {
            this.imageView.onDiffFinished(type, bundle);
        }
    }

    @Override
    public void onGetDirectoryFinished() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048594, this) == null) {
            this.imageView.onGetDirectoryFinished();
        }
    }

    @Override
    public void onMoveFinished(int opNum) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048595, this, opNum) == null) {
            this.imageView.onMoveFinished(opNum);
        }
    }

    @Override
    public void onRenameSuccess(int opNum) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048596, this, opNum) == null) {
            this.imageView.onRenameSuccess(opNum);
        }
    }

    @Override
    public void onRenameSuccess(String oldName, String newName, String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048597, this, oldName, newName, filePath) == null) {
            INetdiskImageView iNetdiskImageView = this.imageView;
            // This is the only forwarding method that checks imageView for null; the others throw
            // NullPointerException if the view is missing.
            if (iNetdiskImageView != null) {
                iNetdiskImageView.onRenameSuccess(oldName, newName, filePath);
            }
        }
    }

    @Override
    public void setRefreshComplete(boolean isSuccess) {
        Interceptable interceptable = $ic;
        // The flag goes to the interceptor through invokeZ, the primitive-boolean variant, and
        // then to the view.
        if (interceptable == null || interceptable.invokeZ(1048598, this, isSuccess) == null) {
            this.imageView.setRefreshComplete(isSuccess);
        }
    }
}
