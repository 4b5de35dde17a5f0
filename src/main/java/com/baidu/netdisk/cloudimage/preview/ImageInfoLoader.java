/*
 * Fills an ImageBean's CloudImageInfo in the background and reports the result to a listener.
 * loadImageInfo skips beans that already have info unless reload is set, then queues an
 * ImageLoadTask on the shared IO executor. The task holds the bean and listener weakly. For a file
 * with id 0 it builds the info from the CloudFile; otherwise it reads the file row, persons and
 * tags from the database, falls back to the local file's bounds, and then notifies. The listener
 * is captured when a task is queued, so a later setListener affects only later loads.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.TaskExecutors;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.CloudImageInfo;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class ImageInfoLoader {
    public static Interceptable $ic;
    public static final String TAG = "ImageInfoLoader";
    /**
     * Shared by all instances and assigned the IO executor in the static block, except on the path
     * where the class-init interceptor requests its post-init step. On that path it may stay null,
     * and loadImageInfo then queues nothing.
     */
    public static ExecutorService mExecutor;
    public static final int maxRetries = 3;
    public transient FieldHolder $fh;
    /**
     * Read by each task at the moment it is queued; if it is null, those tasks run without
     * notifying anyone.
     */
    public OnImageInfoLoadListener listener;

    static {
        // The class-init interceptor may install $ic here. Bit 1 of its result flags chooses its
        // post-init step over the default executor assignment.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(1968429100,
                    "Lcom/baidu/netdisk/cloudimage/preview/ImageInfoLoader;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(1968429100, "Lcom/baidu/netdisk/cloudimage/preview/ImageInfoLoader;");
                } else {
                    mExecutor = TaskExecutors.IO_EXECUTOR;
                }
            } else {
                mExecutor = TaskExecutors.IO_EXECUTOR;
            }
        } else {
            mExecutor = TaskExecutors.IO_EXECUTOR;
        }
    }

    public ImageInfoLoader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }

    public void loadImageInfo(final ImageBean previewBean, boolean reload) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(1048577, this, previewBean, reload) != null) {
            return;
        }

        // With reload false, a null bean throws here. With reload true, a null bean is queued, and
        // the task ends at once because its weak reference yields null.
        if (!reload && previewBean.getCloudImageInfo() != null) {
            return;
        }

        if (mExecutor != null) {
            // Nothing deduplicates requests, so repeated calls for one bean queue separate tasks
            // that may each set its info.
            mExecutor.execute(new ImageLoadTask(previewBean, listener));
        }
    }

    public void setListener(OnImageInfoLoadListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, listener) != null) {
            return;
        }

        this.listener = listener;
    }

    /**
     * Resolves one bean's info. The weak references let the bean and listener be collected while
     * the task waits, in which case the task does nothing or skips notifying.
     */
    private static class ImageLoadTask implements Runnable {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public WeakReference<ImageBean> previewRef;
        public WeakReference<OnImageInfoLoadListener> listenerRef;

        public ImageLoadTask(ImageBean bean, OnImageInfoLoadListener listener) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                Object[] initArgs = new Object[2];
                newInitContext.initArgs = initArgs;
                initArgs[0] = bean;
                initArgs[1] = listener;
                interceptable.invokeUnInit(65536, newInitContext);
                int flag = newInitContext.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
            previewRef = new WeakReference<>(bean);
            if (listener != null) {
                // A null listener leaves listenerRef null, and the notify step checks for that.
                listenerRef = new WeakReference<>(listener);
            }
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
                return;
            }

            final ImageBean bean = previewRef.get();
            if (bean == null) {
                return;
            }

            CloudFile file = bean.getFile();
            // A null file also goes to the database branch, which then skips both queries and
            // relies only on the local-file fallback.
            if ((file != null) && (file.getFileId() == 0)) {
                // may be a local file, local file hasn't file id
                applyFileInfo(file, bean);
            } else {
                loadFromDatabase(file, bean);
            }
        }

        /**
         * Copies date, size and dimensions from the CloudFile and marks the info as not from the
         * cloud. This path does not notify the listener.
         */
        private void applyFileInfo(CloudFile cloudFile, ImageBean bean) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(65537, this, cloudFile, bean) != null) {
                return;
            }

            CloudImageInfo cloudImageInfo = new CloudImageInfo();
            cloudImageInfo.mDay = cloudFile.mDay;
            cloudImageInfo.mMonth = cloudFile.mMonth;
            cloudImageInfo.mYear = cloudFile.mYear;
            cloudImageInfo.mDateTaken = cloudFile.mDateTaken;
            cloudImageInfo.mSize = cloudFile.size;
            cloudImageInfo.mHeight = cloudFile.mImageHeight;
            cloudImageInfo.mWidth = cloudFile.mImageWidth;
            cloudImageInfo.isCloudFile=false;
            bean.setCloudImageInfo(cloudImageInfo);
        }

        private void loadFromDatabase(CloudFile cloudFile, ImageBean bean) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(65538, this, cloudFile, bean) != null) {
                return;
            }

            // The DAO is built from the current account's getBduss value, so queries run against
            // that account's data.
            final CloudImageDao dao = new CloudImageDao(AccountUtils.getInstance().getBduss());
            CloudImageInfo imageInfo = null;
            if (cloudFile != null) {
                Cursor cursor = dao.queryFiles(BaseApplication.getInstance(), cloudFile.getFileId(), null);
                // Only the first matching row is used, and the cursor is closed whether or not a
                // row was found.
                if (cursor != null && cursor.moveToFirst()) {
                    imageInfo = new CloudImageInfo().fromCursor(cursor);
                    bean.setCloudImageInfo(imageInfo);
                }
                if (cursor != null) {

                    cursor.close();
                }
            }


            // Persons and tags load only when a file row was found. imageInfo can be set only
            // inside the cloudFile null check above, so cloudFile is non-null here and the 0
            // fallback in the persons query never applies.
            if (imageInfo != null) {
                Cursor cursor = dao.queryPersons(BaseApplication.getInstance(), (cloudFile != null) ? cloudFile.getFileId() : 0);
                // loadPersons receives the cursor even if it is null, while closing it stays with
                // this method.
                imageInfo.loadPersons(cursor);
                if (cursor != null) {

                    cursor.close();
                }
                Cursor cursor1 = dao.queryTags(BaseApplication.getInstance(), cloudFile.getFileId());
                imageInfo.loadTags(cursor1);
                if (cursor1!= null) {
                    cursor1.close();
                }

            }

            if (imageInfo == null) {
                // no database record: read the image bounds from the local file
                String url = bean.getUrl();
                // Only URLs that isHttpUrl rejects are treated as local, and the parsed URI's path
                // locates the file; nothing is set if the file is absent.
                if (!TextUtils.isEmpty(url) && !ServerUrl.isHttpUrl(url)) {
                    File file = new File(Uri.parse(url).getPath());
                    if (file.exists()) {
                        imageInfo = new CloudImageInfo().readImageBounds(file);
                        bean.setCloudImageInfo(imageInfo);
                    }
                }
            }
            // Notifies at most once per task, on the executor thread, then clears the reference.
            // This happens after the local-bounds fallback, so the listener sees any bounds read.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onImageInfoLoaded(bean);
                listenerRef.clear();
            }

        }
    }

    /**
     * Receives the same bean that was queued, now carrying whatever info was found. After the
     * database path it is still called when no info could be found.
     */
    public interface OnImageInfoLoadListener {
        void onImageInfoLoaded(final ImageBean bean);
    }
}
