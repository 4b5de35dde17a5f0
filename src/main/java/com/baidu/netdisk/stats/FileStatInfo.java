/*
 * Builds and holds one file statistics item: file name, path, source type, retry flag and count,
 * timeout, job name, background flag, priority and batch size. A caller creates a
 * FileStatInfoBuilder, chains setters that each store one value and return the same builder, then
 * calls build, which hands the builder to the private constructor. The constructor copies every
 * builder field through the static extract methods. Every constructor, getter, setter and build
 * first asks the shared static $ic hook, and when the hook answers, its answer replaces the normal
 * body.
 */
package com.baidu.netdisk.stats;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Statistics item of a file, created through {@link FileStatInfoBuilder}.
 */
public final class FileStatInfo {
    /**
     * Shared by all instances; while it is null, each getter and the constructor run only their
     * own bodies.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * These fields are public and writable after construction, so a getter returns whatever was
     * last assigned here, not necessarily what the builder held.
     */
    public String mFileName;
    public String mPath;
    public int mSourceType;
    public boolean mRetry;
    public int mRetryCount;
    public int mTimeout;
    public String mJobName;
    public boolean mBackground;
    public int mPriority;
    public int mBatchSize;

    /**
     * Private, so the only path to an instance shown here is FileStatInfoBuilder.build.
     */
    private FileStatInfo(final FileStatInfoBuilder builder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            // The builder is passed to the hook as the sole init argument so the hook can read the
            // same values the normal body would copy.
            newInitContext.initArgs = new Object[]{builder};
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // When the hook sets bit 1 of flag, it runs the constructor body itself with this as
            // receiver. The early return then skips all copying, so the fields stay null, 0 or
            // false unless the hook assigns them.
            if ((flag & 1) != 0) {
                int maskedFlag = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // Values are read from the builder at this moment, so setter calls made on the builder
        // after build do not reach this object.
        this.mFileName = FileStatInfoBuilder.extractFileName(builder);
        this.mPath = FileStatInfoBuilder.extractPath(builder);
        this.mSourceType = FileStatInfoBuilder.extractSourceType(builder);
        this.mRetry = FileStatInfoBuilder.extractRetry(builder);
        this.mRetryCount = FileStatInfoBuilder.extractRetryCount(builder);
        this.mTimeout = FileStatInfoBuilder.extractTimeout(builder);
        this.mJobName = FileStatInfoBuilder.extractJobName(builder);
        this.mBackground = FileStatInfoBuilder.extractBackground(builder);
        this.mPriority = FileStatInfoBuilder.extractPriority(builder);
        this.mBatchSize = FileStatInfoBuilder.extractBatchSize(builder);
    }

    public String getFileName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null hook result wins and its objValue is cast to String. A null result, or no
        // hook at all, falls through to the field, which is null if the builder never set a file
        // name.
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.mFileName;
    }

    public String getPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.mPath;
    }

    public int getSourceType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Same pattern as the String getters, but the answer is read from intValue instead of
        // objValue.
        if (interceptable != null && (invokeV = interceptable.invokeV(1048585, this)) != null) {
            return invokeV.intValue;
        }
        return this.mSourceType;
    }

    public boolean isRetry() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            // Boolean getters read the hook's booleanValue; without a hook this is false unless
            // setRetry(true) was called on the builder.
            return invokeV.booleanValue;
        }
        return this.mRetry;
    }

    public int getRetryCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return invokeV.intValue;
        }
        return this.mRetryCount;
    }

    public int getTimeout() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.intValue;
        }
        return this.mTimeout;
    }

    public int getPriority() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return invokeV.intValue;
        }
        return this.mPriority;
    }

    public String getJobName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return (String) invokeV.objValue;
        }
        return this.mJobName;
    }

    public boolean isBackground() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.mBackground;
    }

    /**
     * Returns 100 when the builder's setBatchSize was never called, because that is the builder's
     * default.
     */
    public int getBatchSize() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return invokeV.intValue;
        }
        return this.mBatchSize;
    }

    /**
     * Collects values in public mutable fields with no validation; build may be called any number
     * of times, and later setter calls only affect later builds.
     */
    public static final class FileStatInfoBuilder {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public String fileName;
        public String path;
        public int sourceType;
        public boolean retry;
        public int retryCount;
        public int timeout;
        public boolean background;
        public int priority;
        public String jobName;
        public int batchSize;

        /**
         * A new builder starts from the defaults assigned at the end of this constructor, unless
         * the hook takes over construction.
         */
        public FileStatInfoBuilder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65536, newInitContext);
                int flag = newInitContext.flag;
                // Taking this branch returns before the defaults below, so retryCount and
                // batchSize stay 0 instead of 30 and 100.
                if ((flag & 1) != 0) {
                    int maskedFlag = flag & 2;
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
            // Only these four differ from Java's zero values; sourceType, timeout and priority
            // start at 0, and fileName, path and jobName start at null. For example, new
            // FileStatInfoBuilder().setFileName("a").build() yields retryCount 30, batchSize 100,
            // timeout 0 and a null path.
            this.retry = false;
            this.retryCount = 30;
            this.background = false;
            this.batchSize = 100;
        }

        /**
         * The static extract methods read fields directly without consulting the hook, so the
         * constructor always sees the raw builder state; a null builder throws
         * NullPointerException.
         */
        public static String extractFileName(final FileStatInfoBuilder builder) {
            return builder.fileName;
        }

        public static String extractPath(final FileStatInfoBuilder builder) {
            return builder.path;
        }

        public static int extractSourceType(final FileStatInfoBuilder builder) {
            return builder.sourceType;
        }

        public static boolean extractRetry(final FileStatInfoBuilder builder) {
            return builder.retry;
        }

        public static int extractRetryCount(final FileStatInfoBuilder builder) {
            return builder.retryCount;
        }

        public static int extractTimeout(final FileStatInfoBuilder builder) {
            return builder.timeout;
        }

        public static String extractJobName(final FileStatInfoBuilder builder) {
            return builder.jobName;
        }

        public static boolean extractBackground(final FileStatInfoBuilder builder) {
            return builder.background;
        }

        public static int extractPriority(final FileStatInfoBuilder builder) {
            return builder.priority;
        }

        public static int extractBatchSize(final FileStatInfoBuilder builder) {
            return builder.batchSize;
        }

        /**
         * Setters store the argument unchecked, null included, and return this so calls can be
         * chained; calling one twice keeps the last value.
         */
        public FileStatInfoBuilder setFileName(final String fileName) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(1048584, this, fileName)) != null) {
                return (FileStatInfoBuilder) invokeL.objValue;
            }
            this.fileName = fileName;
            return this;
        }

        public FileStatInfoBuilder setPath(final String path) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(1048585, this, path)) != null) {
                return (FileStatInfoBuilder) invokeL.objValue;
            }
            this.path = path;
            return this;
        }

        public FileStatInfoBuilder setSourceType(final int sourceType) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(1048579, this, sourceType)) != null) {
                return (FileStatInfoBuilder) invokeI.objValue;
            }
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Only stores the flag; the retry count is kept separately and is not cleared when retry
         * is false.
         */
        public FileStatInfoBuilder setRetry(final boolean retry) {
            InterceptResult invokeZ;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeZ = interceptable.invokeZ(1048577, this, retry)) != null) {
                return (FileStatInfoBuilder) invokeZ.objValue;
            }
            this.retry = retry;
            return this;
        }

        /**
         * No range check: 0 or negative counts are stored as given and pass straight into the
         * built object.
         */
        public FileStatInfoBuilder setRetryCount(final int retryCount) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(1048580, this, retryCount)) != null) {
                return (FileStatInfoBuilder) invokeI.objValue;
            }
            this.retryCount = retryCount;
            return this;
        }

        /**
         * Overrides the default of 100; zero or negative sizes are accepted unchanged.
         */
        public FileStatInfoBuilder setBatchSize(final int batchSize) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(1048581, this, batchSize)) != null) {
                return (FileStatInfoBuilder) invokeI.objValue;
            }
            this.batchSize = batchSize;
            return this;
        }

        /**
         * Timeout defaults to 0 if this is never called, since the builder constructor leaves it
         * unset.
         */
        public FileStatInfoBuilder setTimeout(final int timeout) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(1048582, this, timeout)) != null) {
                return (FileStatInfoBuilder) invokeI.objValue;
            }
            this.timeout = timeout;
            return this;
        }

        public FileStatInfoBuilder setPriority(final int priority) {
            InterceptResult invokeI;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeI = interceptable.invokeI(1048583, this, priority)) != null) {
                return (FileStatInfoBuilder) invokeI.objValue;
            }
            this.priority = priority;
            return this;
        }

        /**
         * Unlike the other setters, the parameter is not final, which changes nothing here since
         * it is only assigned once.
         */
        public FileStatInfoBuilder setJobName(String jobName) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(1048586, this, jobName)) != null) {
                return (FileStatInfoBuilder) invokeL.objValue;
            }
            this.jobName = jobName;
            return this;
        }

        public FileStatInfoBuilder setBackground(final boolean background) {
            InterceptResult invokeZ;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeZ = interceptable.invokeZ(1048578, this, background)) != null) {
                return (FileStatInfoBuilder) invokeZ.objValue;
            }
            this.background = background;
            return this;
        }

        /**
         * Each call creates a fresh FileStatInfo from the builder's current values, so two builds
         * with a setter call in between give objects that differ only in that value.
         */
        public FileStatInfo build() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
                return (FileStatInfo) invokeV.objValue;
            }
            // Passing this lets the private constructor pull every field through the extract
            // methods in one step.
            return new FileStatInfo(this);
        }
    }
}
