/*
 * Builds one JSON record describing a previewed image and reports it on the JSON statistics
 * channel under image_preview_with_file_detail. Fields come from the image's CloudImageInfo when
 * present, otherwise from its CloudFile. With no ImageBean, only preview_from is sent. Any
 * exception while building or reporting is logged and swallowed, so the caller never sees a
 * failure.
 */
package com.baidu.netdisk.ui.preview;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.CloudImageInfo;
import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreviewStatistics {

    public static void sendPreviewStatistics(ImageBean imageBean, String from) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null source only leaves out preview_from; the report still goes out.
            if (from != null) {
                jsonObject.put("preview_from", from);
            }
            if (imageBean == null) {
                // 没有图片详情数据
                StatisticsManager.getInstance().getChannel(StatisticsType.JSON).report("image_preview_with_file_detail", jsonObject.toString());
                // Returning here keeps the report below from firing a second time.
                return;
            }

            CloudImageInfo cloudImageInfo = imageBean.getCloudImageInfo();
            if (cloudImageInfo != null) {
                jsonObject.put("city", cloudImageInfo.mCity);
                jsonObject.put("size", cloudImageInfo.mSize);
                jsonObject.put("width", cloudImageInfo.mWidth);
                jsonObject.put("height", cloudImageInfo.mHeight);
                if (cloudImageInfo.mPath != null) {
                    // The suffix keeps its dot: "a/b.jpg" gives ".jpg" and "x.tar.gz" gives ".gz",
                    // since lastIndexOf finds the final dot. A path with no dot adds no suffix.
                    int index = cloudImageInfo.mPath.lastIndexOf(".");
                    if (index != -1) {
                        String suffix = cloudImageInfo.mPath.substring(index);
                        jsonObject.put("suffix", suffix);
                    }
                }

                List<ImageTag> imageTags = cloudImageInfo.tags;
                if (imageTags != null) {
                    // Null tag names and null relations are skipped, so an array may be empty, but
                    // it is still put whenever its list is non-null.
                    JSONArray things = new JSONArray();
                    for (ImageTag imageTag : imageTags) {
                        if (imageTag.tagName != null) {
                            things.put(imageTag.tagName);
                        }
                    }
                    jsonObject.put("things", things);
                }
                List<ImagePerson> imagePersonList = cloudImageInfo.persons;
                if (imagePersonList != null) {
                    JSONArray persons = new JSONArray();
                    for (ImagePerson imagePerson : imagePersonList) {
                        if (imagePerson.relation != null) {
                            persons.put(imagePerson.relation);
                        }
                    }
                    jsonObject.put("relations", persons);
                }
                // In this branch, upload_time is added only when the bean also has a file.
                CloudFile cloudFile = imageBean.getFile();
                if (cloudFile != null) {
                    jsonObject.put("upload_time", cloudFile.serverCTime);
                }
                // Only the image-info branch writes this debug log.
                NetDiskLog.d("preview_statistic_json", jsonObject.toString());
            } else if (imageBean.getFile() != null) {
                CloudFile cloudFile = imageBean.getFile();
                // Zero or negative size, width and height are left out here, whereas the
                // image-info branch puts them unconditionally.
                if (cloudFile.size > 0) {
                    jsonObject.put("size", cloudFile.size);
                }
                if (cloudFile.mImageWidth > 0) {
                    jsonObject.put("width", cloudFile.mImageWidth);
                }
                if (cloudFile.mImageHeight > 0) {
                    jsonObject.put("height", cloudFile.mImageHeight);
                }
                jsonObject.put("upload_time", cloudFile.serverCTime);
                if (cloudFile.path != null) {
                    int index = cloudFile.path.lastIndexOf(".");
                    if (index != -1) {
                        String suffix = cloudFile.path.substring(index);
                        jsonObject.put("suffix", suffix);
                    }
                }
            }
            // Also reached when the bean has neither image info nor a file; the report then holds
            // only preview_from, if that was set.
            StatisticsManager.getInstance().getChannel(StatisticsType.JSON).report("image_preview_with_file_detail", jsonObject.toString());
        } catch (Exception e) {
            NetDiskLog.d("preview_statistic", e.getMessage());
        }
    }
}
