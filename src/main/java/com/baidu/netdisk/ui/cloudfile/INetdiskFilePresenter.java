/*
 * Declares what a my-files presenter offers its screen. It covers edit mode and selection, actions
 * on the selected items, previewing images, opening folders, playing cloud or local videos,
 * download guides and refreshing. The four image preview methods differ in which images they
 * cover. One covers the whole list, one a single position, one only the given selected item ids,
 * and one the images of one directory, given with its order type, path and directory list.
 */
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

    void deleteTmpSelectedFiles();

    void renameSelectedItem();

    void viewSelectedFileLocation();

    void openParentDirectory();

    void collectSelectedFiles();

    void cancelCollection();

    void collectSelectedMediaFiles();

    boolean isAllSelected();

    /**
     * Paths of the items currently selected, as strings.
     */
    ArrayList<String> getSelectedPaths();

    void previewImage(int currentType, PreviewBeanLoaderParams beanLoaderParams,
                      int viewMode, ImagePreviewExtras extras);

    void previewImageAt(int currentType, PreviewBeanLoaderParams beanLoaderParams,
                        ImagePreviewExtras extras);

    /**
     * Only the items whose ids are in onlySelectedItemIds are previewed.
     */
    void previewSelectedImages(int currentType,
                               PreviewBeanLoaderParams beanLoaderParams,
                               HashSet<Integer> onlySelectedItemIds,
                               int viewMode,
                               ImagePreviewExtras extras);

    /**
     * orderType and directoryPath identify the directory and the sort order in which its images
     * are shown.
     */
    void previewImagesInDirectory(int currentType,
                                  PreviewBeanLoaderParams beanLoaderParams,
                                  HashSet<Integer> imagesInDirectoryIds,
                                  int viewMode,
                                  ImagePreviewExtras extras,
                                  int orderType,
                                  String directoryPath,
                                  ArrayList<String> directories);

    void setDownloadGuideAndStart(GuidePosition dirGuidePosition);

    /**
     * Removes local files for the given item ids.
     */
    void deleteLocalFiles(HashSet<Integer> ids);

    void convertSelectedFiles(boolean opened, String action);

    void openFolder(String tag, @Nullable String imagePath, int viewMode);

    void setSelectMode(boolean hasLoadedDone);

    void setRefreshEnabled(boolean isLoadState);

    void printFiles(boolean opened);

    void moveSelectedItems(int moveType);

    void shareSelectedFiles(int from);

    void shareAllFiles(int from);

    void playVideo(CloudFile file);

    void playLocalVideo(CloudFile file);

    void onCloudFileAction(CloudFile file);

    void showSubShareInfoDialog(CloudFile file);

    void refresh();
}
