/*
 * Carries the settings for uploading one kind of ubc log: ids, send flag, timeout, type, channel,
 * real-time and flow flags, version, rate, limits and a level. Objects come either from the
 * six-argument constructor, which leaves every field it does not take null, or from Builder, whose
 * defaults fill eleven fields before build() copies them in. Both paths set level to 2. Rate,
 * category, the limits, abTest and idType stay unset until their setters run. Nearly every
 * accessor first consults the static $ic hook, whose non-null result replaces a getter's return or
 * stops a setter's write.
 */
package com.baidu.ubc;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UbcUploadConfig {
    public static Interceptable $ic;
    /**
     * This "c" differs from UbcConstants.CATEGORY, which is "id", so the two cannot be swapped.
     */
    public static final String CATEGORY = "c";
    public static final String ID = "id";
    public static final String TIMEOUT = "timeout";
    public static final String TYPE = "type";
    public static final String VERSION = "version";
    public static final String RATE = "rate";
    public static final String UPLOAD_TYPE = "uploadType";
    public static final String LCACHE = "lcache";
    /**
     * Both constructors start level at 2, the value of LEVEL_TWO. setLevel accepts any int without
     * checking it against these three values.
     */
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_TWO = 2;
    public static final String ZERO_TEXT = "0";
    public static final String ONE_TEXT = "1";
    public static final String DEFAULT_ZERO_TEXT = "0";
    public static final String SWITCH = "switch";
    public static final String IS_REAL = "isreal";
    public static final String CHANNEL = "ch";
    public static final String IS_ABTEST = "isAbtest";
    public static final String LIMIT_UNIT = "limitUnit";
    public static final String LIMIT_CNT = "limitCnt";
    public static final String ID_TYPE = "idtype";
    public static final String DFC = "dfc";
    public static final String REAL_LOG = "reallog";
    public static final String GFLOW = "gflow";
    public transient FieldHolder $fh;
    public String abTest;
    public int limitUnit;
    public int limitCnt;
    public String idType;
    public String gflow;
    public String mCategory;
    public int mRate;
    /**
     * Set to 2 by both constructors, unless the hook takes over construction.
     */
    public int level;
    public String mId;
    public String dataId;
    public String sendFlag;
    /**
     * The value 720 when built through Builder. The class has no setter for it, so it is fixed
     * once the object is constructed.
     */
    public int timeout;
    public String mType;
    public String channel;
    public String isReal;
    public String dfc;
    /**
     * Read through getVersion, which turns null or empty into "0".
     */
    public String version;
    public String extra;

    /**
     * This constructor leaves isReal, dfc, version, extra and gflow null. On such an object
     * getVersion returns "0", but getGflow and getExtra return null. A Builder-made object would
     * give "1" and "" for those two instead.
     */
    public UbcUploadConfig(String mId, String dataId, String sendFlag, int timeout, String mType, String channel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[6];
            context.initArgs = os;
            os[0] = mId;
            os[1] = dataId;
            os[2] = sendFlag;
            // The int timeout is boxed to an Integer so it fits in the Object[] passed to the
            // hook.
            os[3] = timeout;
            os[4] = mType;
            os[5] = channel;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // On this hook path, every assignment below is skipped, including level = 2. level
                // stays 0 unless the hook's body sets it.
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        this.level = 2;
        this.mId = mId;
        this.dataId = dataId;
        this.sendFlag = sendFlag;
        this.timeout = timeout;
        this.mType = mType;
        this.channel = channel;
    }

    /**
     * Copies each builder field once. Calling withX on the same builder later does not change an
     * object already built from it. With no hook, a null builder throws NullPointerException at
     * the first field read.
     */
    public UbcUploadConfig(Builder builder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = builder;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // level is not a Builder field, so every object built this way starts at 2, whatever the
        // builder held.
        this.level = 2;
        this.mId = builder.mId;
        this.dataId = builder.dataId;
        this.sendFlag = builder.sendFlag;
        this.timeout = builder.timeout;
        this.mType = builder.mType;
        this.channel = builder.channel;
        this.isReal = builder.isReal;
        this.dfc = builder.dfc;
        this.version = builder.version;
        this.extra = builder.extra;
        this.gflow = builder.gflow;
    }

    /**
     * Stores any int, including zero or negative values, without checking.
     */
    public void setRate(int mRate) {
        Interceptable interceptable = $ic;
        // invokeI passes the int argument to the hook. A null result means the hook declined, so
        // the field is written.
        if (interceptable == null || interceptable.invokeI(1048595, this, mRate) == null) {
            this.mRate = mRate;
            return;
        }
    }

    /**
     * Neither constructor sets the category, so getCategory returns null until this is called.
     */
    public void setCategory(String mCategory) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048599, this, mCategory) == null) {
            this.mCategory = mCategory;
            return;
        }
    }

    /**
     * Like limitCnt, this starts at 0 and is stored without any range check.
     */
    public void setLimitUnit(int limitUnit) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048596, this, limitUnit) == null) {
            this.limitUnit = limitUnit;
            return;
        }
    }

    public void setLimitCnt(int limitCnt) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048597, this, limitCnt) == null) {
            this.limitCnt = limitCnt;
            return;
        }
    }

    public void setAbTest(String abTest) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048600, this, abTest) == null) {
            this.abTest = abTest;
            return;
        }
    }

    public String getId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048590, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mId;
    }

    public String getDataId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.dataId;
    }

    public String getSendFlag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.sendFlag;
    }

    public int getTimeout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048592, this);
            if (result != null) {
                // Int getters read result.intValue rather than objValue when the hook supplies a
                // result.
                return result.intValue;
            }
        }
        return this.timeout;
    }

    public String getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048593, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mType;
    }

    public String getChannel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.channel;
    }

    public String getAbTest() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.abTest;
    }

    public int getRate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.mRate;
    }

    public String getCategory() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048589, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mCategory;
    }

    public int getLimitUnit() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048581, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.limitUnit;
    }

    public int getLimitCnt() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048582, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.limitCnt;
    }

    public void setIdType(String idType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048601, this, idType) == null) {
            this.idType = idType;
            return;
        }
    }

    public String getIdType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048591, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.idType;
    }

    public String getIsReal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048583, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.isReal;
    }

    public void setIsReal(String isReal) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048602, this, isReal) == null) {
            this.isReal = isReal;
            return;
        }
    }

    public void setVersion(String version) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048588, this, version) == null) {
            this.version = version;
            return;
        }
    }

    public String getVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048594, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // TextUtils.isEmpty is true for null and for a zero-length string. So both null and ""
        // become "0", while a single space " " is returned unchanged.
        if (TextUtils.isEmpty(this.version)) {
            return "0";
        }
        return this.version;
    }

    public void setDfc(String dfc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048603, this, dfc) == null) {
            this.dfc = dfc;
            return;
        }
    }

    public String getDfc() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Unlike getVersion, a null dfc is returned as null. That happens for objects made with
        // the six-argument constructor.
        return this.dfc;
    }

    public void setExtra(String extra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048604, this, extra) == null) {
            this.extra = extra;
            return;
        }
    }

    public String getExtra() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048585, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Builder-made objects hold "" here unless setExtra replaced it; objects from the
        // six-argument constructor hold null.
        return this.extra;
    }

    public String getGflow() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048586, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.gflow;
    }

    public void setGflow(String gflow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048605, this, gflow) == null) {
            this.gflow = gflow;
            return;
        }
    }

    public int getLevel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048587, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Holds 2 unless setLevel changed it or the hook took over construction.
        return this.level;
    }

    /**
     * The value is stored as given, even outside 0 to 2.
     */
    public void setLevel(int level) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048598, this, level) == null) {
            this.level = level;
            return;
        }
    }

    /**
     * These two fields are not set by either constructor or by Builder, so they are null until
     * their setters run. Their four accessors skip the $ic hook entirely.
     */
    public String logEnabled;
    public String networkRequired;

    public String getLogEnabled() {
        return this.logEnabled;
    }

    public void setLogEnabled(String logEnabled) {
        this.logEnabled = logEnabled;
    }

    public String getNetworkRequired() {
        return this.networkRequired;
    }

    public void setNetworkRequired(String networkRequired) {
        this.networkRequired = networkRequired;
    }

    /**
     * Collects eleven upload settings with defaults and produces an UbcUploadConfig. Each withX
     * method stores its argument and returns the same builder, so calls chain, for example new
     * Builder().withId("x").withIsReal("1").build(). There is no with-method for timeout or extra,
     * so build() always passes 720 and "" for them.
     */
    public static final class Builder {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public String mId;
        public String dataId;
        public String sendFlag;
        public int timeout;
        public String mType;
        public String channel;
        public String isReal;
        public String dfc;
        public String version;
        public String extra;
        public String gflow;

        public Builder() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                // When the hook runs the body, the defaults below are skipped and every field
                // stays null or 0.
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
            // These are the values build() copies for anything not overridden. For example, new
            // Builder().build() gives id "1", dataId "1", sendFlag "0", timeout 720 and gflow "1",
            // and the target constructor adds level 2.
            this.mId = "1";
            this.dataId = "1";
            this.sendFlag = "0";
            this.timeout = 720;
            this.mType = "0";
            this.channel = "0";
            this.isReal = "0";
            this.dfc = "0";
            this.version = "0";
            this.extra = "";
            this.gflow = "1";
        }

        /**
         * Null is stored as given and replaces the default. For version, a null or "" stored this
         * way later reads back as "0" through getVersion.
         */
        public Builder withId(String mId) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                // A non-null hook result is returned in place of this builder. The chain then
                // continues on whatever Builder the hook supplied.
                InterceptResult result = interceptable.invokeL(1048581, this, mId);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.mId = mId;
            return this;
        }

        public Builder withIsReal(String isReal) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048582, this, isReal);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.isReal = isReal;
            return this;
        }

        public Builder withVersion(String version) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048583, this, version);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.version = version;
            return this;
        }

        public Builder withDfc(String dfc) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048584, this, dfc);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.dfc = dfc;
            return this;
        }

        public Builder withSendFlag(String sendFlag) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048585, this, sendFlag);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.sendFlag = sendFlag;
            return this;
        }

        public Builder withType(String mType) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048577, this, mType);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.mType = mType;
            return this;
        }

        public Builder withChannel(String channel) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048578, this, channel);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.channel = channel;
            return this;
        }

        public Builder withDataId(String dataId) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048579, this, dataId);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.dataId = dataId;
            return this;
        }

        public Builder withGflow(String gflow) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(1048580, this, gflow);
                if (result != null) {
                    return (Builder) result.objValue;
                }
            }
            this.gflow = gflow;
            return this;
        }

        /**
         * Each call creates a new, independent object, so one builder can produce several configs.
         * Changing the builder afterwards does not affect configs already built.
         */
        public UbcUploadConfig build() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(1048576, this);
                if (result != null) {
                    // A non-null hook result is returned in place of a newly built config.
                    return (UbcUploadConfig) result.objValue;
                }
            }
            return new UbcUploadConfig(this);
        }
    }
}
