/*
 * A do-nothing implementation of IOptionBarView with no instance state. Every callback and query
 * first goes to the static Titan interceptor. When there is no interceptor, or it returns no
 * result, a method either does nothing or returns a fixed default. The interceptor therefore
 * provides all real behavior. Callers must handle null from the list, view and context getters.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OptionBarViewStub implements IOptionBarView {
    // Titan hotfix hook; when set, calls are offered to it first
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With an interceptor installed, it is first told about construction. If it sets bit 1 of the
     * returned flag, it is given this object, runs the constructor body itself, and the
     * constructor returns at once. With no interceptor, construction does nothing.
     */
    public OptionBarViewStub() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    @Override
    public CloudFile getCurrentPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The interceptor's value is used only when its InterceptResult is non-null. Otherwise a
        // new CloudFile for the root path "/" is built on every call, so without an answer callers
        // always get a non-null path.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048581, this)) == null)) ? (CloudFile) invokeV.objValue : new CloudFile("/");
    }

    @Override
    public void cancelCollectionSuccess(int i) {
        // Void callbacks like this one only hand their arguments to the interceptor and ignore
        // what it returns. Without an interceptor the call has no effect.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048576, this, i);
        }
    }

    @Override
    public void cancelEditMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048577, this);
        }
    }

    @Override
    public void dismissProcessingDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048578, this);
        }
    }

    @Override
    public ArrayList<String> getAudioItemListId(List<CloudFile> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Without an answer this returns null, not an empty list, so callers must check for null
        // before iterating.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(1048579, this, list)) == null)) ? (ArrayList) invokeL.objValue : null;
    }

    @Override
    public int getCurrentCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // When no interceptor answers, -1 is the fallback category rather than any real category
        // value.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null)) ? invokeV.intValue : -1;
    }

    @Override
    public EmptyView getEmptyView() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The empty view, the selected files, the activity and the context below all fall back to
        // null the same way. Callers must not assume this stub has a UI attached.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048582, this)) == null)) ? (EmptyView) invokeV.objValue : null;
    }

    @Override
    public List<CloudFile> getSelectedFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048583, this)) == null)) ? (List) invokeV.objValue : null;
    }

    @Override
    public Activity getViewActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048584, this)) == null)) ? (Activity) invokeV.objValue : null;
    }

    @Override
    public Context getViewContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null)) ? (Context) invokeV.objValue : null;
    }

    @Override
    public void handleCannotMoveFiles(HashSet<CloudFile> hashSet) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(1048586, this, hashSet);
        }
    }

    @Override
    public boolean isSelectAllFiles() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Defaults to false, so with no interceptor no selection is ever reported as covering all
        // files.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(1048587, this)) == null)) ? invokeV.booleanValue : false;
    }

    @Override
    public void onCollectionSuccess(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048588, this, i);
        }
    }

    @Override
    public void onDeleteFailed(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048589, this, i);
        }
    }

    @Override
    public void onDeleteSuccess(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048590, this, i);
        }
    }

    @Override
    public void onMoveFinished(int i, int i2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Both int arguments are passed together through invokeII, the two-int form of the
            // interceptor call.
            interceptable.invokeII(1048591, this, i, i2);
        }
    }

    @Override
    public void onRenameSuccess(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048592, this, i);
        }
    }

    @Override
    public void onRenameSuccess(String str, String str2, String str3) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // This three-string overload uses its own constant and invokeLLL, kept apart from the
            // int overload above, so the interceptor can tell the two onRenameSuccess calls apart.
            interceptable.invokeLLL(1048593, this, str, str2, str3);
        }
    }

    @Override
    public void showMore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048594, this);
        }
    }

    @Override
    public void showProcessingDialog(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeI(1048595, this, i);
        }
    }
}
