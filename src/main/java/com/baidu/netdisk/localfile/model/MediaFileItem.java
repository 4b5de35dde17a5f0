/*
 * A FileItem for a media file that also carries a remote URL. Instances come from a File, from
 * create (which also sets the URL), or from a path plus timestamp, which fills in the name, time
 * and type by hand. Each public constructor runs the Titan pre-constructor hook inside its
 * this(...) argument, because Java allows no statement before a chained constructor call. A
 * private twin constructor then either hands the new object to the hook's init body or carries on
 * normally. Equality and hashing go by the inherited file path and ignore letter case.
 */
package com.baidu.netdisk.localfile.model;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class MediaFileItem extends FileItem {
    public static Interceptable $ic;
    public static final String TAG = "MediaFileItem";
    public transient FieldHolder $fh;
    public String mRemoteUrl;

    public MediaFileItem(File file) {
        this(file, interceptInit(65536, new Object[]{file}));
    }

    /**
     * When the hook took over, the File passed to FileItem is replaced by the first of the hook's
     * call arguments.
     */
    private MediaFileItem(File file, InitContext context) {
        super(context != null ? (File) context.callArgs[0] : file);
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65536, context);
        }
    }

    public MediaFileItem(String path, long timestamp, long time) {
        this(path, timestamp, time, interceptInit(65537, new Object[]{path, timestamp, time}));
    }

    private MediaFileItem(String path, long timestamp, long time, InitContext context) {
        // Without a hook, this chains to the File constructor with a null file, which runs the
        // hook check once more. The fields are then filled in from path below.
        this(context != null ? (File) context.callArgs[0] : null);
        if (context != null) {
            context.thisArg = this;
            $ic.invokeInitBody(65537, context);
            return;
        }
        setFilePath(path);
        setLastModifiedTime(timestamp);
        // The name starts after the last separator, or is the whole path when there is none. A
        // null path fails here; it is caught and logged, so the file name keeps its previous value.
        try {
            setFileName(path.substring(path.lastIndexOf(PathUtils.SEPARATOR) + 1));
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        setFileType(FileItem.FileType.EImage);
        // The display name copies the file name.
        setShowName(getFileName());
    }

    // Runs the Titan pre-constructor hook; returns the context only when the hook takes over construction.
    private static InitContext interceptInit(int id, Object[] args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = args;
            interceptable.invokeUnInit(id, context);
            if ((context.flag & 1) != 0) {
                return context;
            }
        }
        return null;
    }

    /**
     * The path is wrapped in a File and goes through the File constructor, so it never reaches the
     * path-based constructor.
     */
    public static MediaFileItem create(String filePath, String remoteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65538, null, filePath, remoteUrl);
            if (result != null) {
                return (MediaFileItem) result.objValue;
            }
        }
        File file = new File(filePath);
        MediaFileItem item = new MediaFileItem(file);
        item.setRemoteUrl(remoteUrl);
        return item;
    }

    public void setRemoteUrl(String remoteUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, remoteUrl) == null) {
            this.mRemoteUrl = remoteUrl;
        }
    }

    public String getRemoteUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mRemoteUrl;
    }

    @Override
    public int hashCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return result.intValue;
            }
        }
        String path = this.mFilePath;
        int hash = 0;
        for (int i = 0; i < path.length(); i++) {
            // Each char is folded to upper case and then to lower case, matching how
            // equalsIgnoreCase compares chars, so paths that are equal under equals also hash
            // alike. For "ab" the hash is 31*97+98 = 3105, and "AB" folds to the same 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
        }
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, o);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (o instanceof MediaFileItem) {
            // An instance of any subclass of MediaFileItem can equal a MediaFileItem; any other
            // FileItem never does.
            return this.mFilePath.equalsIgnoreCase(((MediaFileItem) o).getFilePath());
        }
        return false;
    }
}
