/*
 * Assembles a fragment that shows the given cloud files as a list of video cards, with a selection
 * container added only when there are two or more files. create nests containers through
 * ContainerBuilder: the outer group from buildContainerInfo, then the selection container, then
 * group 1 using the factory's own LayoutContainerInfo, then group 2 holding the list from
 * buildListInfo with one more container inside. It then pops all three groups. The list data is
 * rebuilt on every call, but containerInfo is created once in the constructor and reused by every
 * create call on the same instance.
 */
package com.baidu.netdisk.videoservice;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.preview.video.source.NormalVideoSource;
import com.baidu.netdisk.uiframe.card.CommonCardInfo;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileCursorItem;
import com.baidu.netdisk.uiframe.cardimpl.CursorCardState;
import com.baidu.netdisk.uiframe.container.ContainerBuilder;
import com.baidu.netdisk.uiframe.container.ContainerInfo;
import com.baidu.netdisk.uiframe.container.LayoutContainerInfo;
import com.baidu.netdisk.uiframe.container.LayoutDecoratorInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

public class VideoRecentFragmentFactory {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LayoutContainerInfo containerInfo;

    public VideoRecentFragmentFactory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            // When the interceptor's init context has bit 1 set, the interceptor runs the
            // constructor body itself and the field below is never assigned.
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.containerInfo = new LayoutContainerInfo(1);
    }

    public Fragment create(Activity activity, List<CloudFile> list, int defaultPosition, NormalVideoSource normalVideoSource) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLLIL(1048576, this, activity, list, defaultPosition, normalVideoSource)) != null) {
            return (Fragment) result.objValue;
        }
        LayoutDecoratorInfo layoutDecoratorInfo = new LayoutDecoratorInfo();
        // This transparent decorator applies to the list group pushed as group 2.
        layoutDecoratorInfo.mColorResource = R.color.transparent;
        // The three popGroup calls match the three groups opened by pushGroupInfo and the two
        // pushGroup calls, closing them innermost first before createFragment.
        return new ContainerBuilder(activity).pushGroupInfo(buildContainerInfo()).addContainer(buildSelectionInfo(list)).pushGroup(1, this.containerInfo).pushGroup(2, buildListInfo(list, defaultPosition, normalVideoSource), layoutDecoratorInfo).addContainer(23).popGroup().popGroup().popGroup().createFragment();
    }

    private ContainerInfo buildContainerInfo() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(65538, this)) != null) {
            return (ContainerInfo) result.objValue;
        }
        LayoutDecoratorInfo layoutDecoratorInfo = new LayoutDecoratorInfo();
        layoutDecoratorInfo.mColorResource = R.color.transparent;
        layoutDecoratorInfo.mOrientation = 1;
        layoutDecoratorInfo.mHeight = -2;
        layoutDecoratorInfo.mWidth = -1;
        return new ContainerInfo(1, new LayoutContainerInfo(2), layoutDecoratorInfo);
    }

    private ContainerInfo buildSelectionInfo(List<CloudFile> list) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(65539, this, list)) != null) {
            return (ContainerInfo) result.objValue;
        }
        // Fewer than two files yields null, which is still passed to addContainer; for example one
        // file gives null, and two files give container 56.
        if (list.size() >= 2) {
            return new ContainerInfo(56);
        }
        return null;
    }

    private CommonListInfo buildListInfo(List<CloudFile> list, int defaultPosition, NormalVideoSource normalVideoSource) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLIL(65537, this, list, defaultPosition, normalVideoSource)) != null) {
            return (CommonListInfo) result.objValue;
        }
        ArrayList arrayList = new ArrayList();
        int position = 0;
        // position counts only the files accepted as videos, so it is the card's index in the
        // output list: for inputs [video, document, video] the cards get positions 0 and 1.
        for (CloudFile cloudFile : list) {
            String fileName = cloudFile.getFileName();
            // The name falls back from file name to file path to localUrl, so the type check still
            // has a name when the earlier fields are empty.
            if (TextUtils.isEmpty(fileName)) {
                fileName = cloudFile.getFilePath();
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = cloudFile.localUrl;
            }
            // Files whose resolved name is not recognised as video are skipped and use up no
            // position.
            if (FileType.isVideo(fileName)) {
                CursorCardState cursorCardState = new CursorCardState();
                try {
                    // String.valueOf turns a null file path into the text "null" instead of
                    // throwing; the catch covers other failures, such as a null normalVideoSource,
                    // by marking the card not loaded.
                    cursorCardState.loaded = String.valueOf(cloudFile.getFilePath()).equals(normalVideoSource.getServerPath());
                } catch (Exception e) {
                    cursorCardState.loaded = false;
                }
                cursorCardState.cursorItem = new CloudFileCursorItem();
                cursorCardState.cursorItem.mPosition = position;
                cursorCardState.cursorItem.mCloudFile = cloudFile;
                arrayList.add(new CommonCardInfo(4, cursorCardState));
                position++;
            }
        }
        ListDataInfo listDataInfo = new ListDataInfo();
        listDataInfo.dataFromType = 2;
        listDataInfo.data = arrayList;
        listDataInfo.mLayoutInfo = new ListDataInfo.LayoutInfo();
        listDataInfo.mLayoutInfo.mTypeLayoutManager = 0;
        CommonListInfo commonListInfo = new CommonListInfo();
        // defaultPosition is passed through unchanged and is not adjusted for the non-video files
        // skipped above.
        commonListInfo.mDefaultPosition = defaultPosition;
        commonListInfo.mDataInfo = listDataInfo;
        return commonListInfo;
    }
}
