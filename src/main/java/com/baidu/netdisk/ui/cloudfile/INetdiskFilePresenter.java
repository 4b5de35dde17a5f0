package com.baidu.netdisk.ui.cloudfile;

import androidx.annotation.Nullable;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 文件管理(我的文件)-接口
 */
public interface INetdiskFilePresenter {

    void enterEditMode();

    void exitEditMode();

    void selectAll();

    void deselectAll();

    void deleteSelected();

    void moveSelected();

    void copySelected();

    void downloadSelected();

    boolean isAllSelected();

    ArrayList<String> getSelectedPaths();

    /**
     * The preview variants differ only in which images form the set: the current list, one
     * position, the selected ids, or the images in a directory.
     */
    void previewImage(int currentType, PreviewBeanLoaderParams beanLoaderParams,
                      int viewMode, ImagePreviewExtras extras);

    void previewImageAt(int currentType, PreviewBeanLoaderParams beanLoaderParams,
                        ImagePreviewExtras extras);

    void previewSelectedImages(int currentType,
                               PreviewBeanLoaderParams beanLoaderParams,
                               HashSet<Integer> onlySelectedItemIds,
                               int viewMode,
                               ImagePreviewExtras extras);

    /**
     * Passes orderType and directories as well, so the preview can follow the same order as the
     * directory listing.
     */
    void previewImagesInDirectory(int currentType,
                                  PreviewBeanLoaderParams beanLoaderParams,
                                  HashSet<Integer> imagesInDirectoryIds,
                                  int viewMode,
                                  ImagePreviewExtras extras,
                                  int orderType,
                                  String directoryPath,
                                  ArrayList<String> directories);

    void showDownloadGuide(GuidePosition dirGuidePosition);

    void setSelectedIds(HashSet<Integer> ids);

    /**
     * Unlike setSortType, this method takes the order type as a String.
     */
    void setPathHint(boolean restoreState, String orderType);

    void openFolder(String tag, @Nullable String imagePath, int viewMode);

    void setSelectMode(boolean hasLoadedDone);

    void setRefreshEnabled(boolean isLoadState);

    void setEmptyViewVisible(boolean data);

    void setSortType(int orderType);

    void setViewMode(int viewMode);

    void setSortOrder(int ascSelected);

    void onOpenFile(CloudFile file);

    void onShareFile(CloudFile file);

    void onRenameFile(CloudFile file);

    void onDeleteFile(CloudFile file);

    void refresh();
}
