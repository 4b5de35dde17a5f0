/*
 * Holds one score task parsed from JSON, where Gson @SerializedName keys such as task_id map onto
 * the m-prefixed fields, and carries it between Android components as a Parcelable. Every
 * accessor, describeContents, writeToParcel and both constructors first offer the call to the
 * static Titan Interceptable $ic. A non-null result, or bit 1 of the init flag for constructors,
 * replaces the plain body. The raw strings mTaskText and mTaskExtra each have a bean counterpart,
 * which setTaskText and setTaskExtra rebuild alongside the string. writeToParcel and
 * TaskScore(Parcel) walk the same twenty values in the same order, and the static initializer
 * decides whether CREATOR gets a TaskScore$1.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

/**
 * 积分任务对象
 */
public class TaskScore implements Parcelable {

    /** 任务组类型，所有显示的任务 */
    public static final int TASK_GROUP_ALL = 0;
    /** 任务组类型，新人任务 */
    public static final int TASK_GROUP_NEW = 0;
    /** 任务组类型，每日任务 */
    public static final int TASK_GROUP_DAILY = 0;
    /** 任务完成状态，未完成 */
    public static final int TASK_STATUS_NOT_COMPLETE = 0;
    /** 任务完成状态，已完成 */
    public static final int TASK_STATUS_COMPLETE = 1;

    /**
     * Shared by every instance and read at the start of each method. Only the static initializer
     * assigns it, from the class-init interceptor's result, and while it is null each method runs
     * its plain body.
     */
    public static Interceptable $ic;
    /**
     * Because it is transient, Gson's default exclusion of transient fields keeps it out of JSON,
     * and the Parcel methods never touch it.
     */
    public transient FieldHolder $fh;

    /** 业务唯一ID */
    @SerializedName("task_id")
    public long mTaskId;
    /** 任务分组ID */
    @SerializedName("task_class_id")
    public long mTaskClassId;
    /** 开始生效时间 */
    @SerializedName("task_start_time")
    public int mTaskStartTime;
    /** 结束生效时间 */
    @SerializedName("task_end_time")
    public int mTaskEndTime;
    /** 任务名称 */
    @SerializedName("task_name")
    public String mTaskName;
    /** 任务描述 */
    @SerializedName("task_desc")
    public String mTaskDesc;
    /** 任务描述整体格式（包含描述内容） */
    @SerializedName("task_text")
    public String mTaskText;
    /** 小图标 */
    @SerializedName("task_icon")
    public String mTaskIcon;
    /** 频率 */
    @SerializedName("task_mhz")
    public String mTaskMhz;
    /** 任务分值 */
    @SerializedName("task_score")
    public int mTaskScore;
    /** 任务空间 */
    @SerializedName("task_space")
    public long mTaskSpace;
    /** 已获得分值 */
    @SerializedName("task_finish_score")
    public int mTaskFinishScore;
    /** 已完成数 */
    @SerializedName("task_finish_count")
    public int mTaskFinishCount;
    /** 任务评级等级 */
    @SerializedName("task_level")
    public int mTaskLevel;
    /** 任务完成状态,0:未完成 1:已完成 */
    @SerializedName("task_status")
    public int mTaskStatus;
    /** 任务用户组 */
    @SerializedName("task_users_group")
    public int mTaskUserGroup;
    /** 任务分组 */
    @SerializedName("task_group")
    public int mTaskGroup;
    /** 任务描述附加数据 */
    @SerializedName("task_extra")
    public String mTaskExtra;

    /** 任务描述附加数据 bean */
    public TaskExtra mTaskExtraBean;
    /** 任务描述整体对象（包含描述内容） */
    public TaskText mTaskTextBean;

    /**
     * invokeV passes only this. A non-null InterceptResult supplies the answer through its
     * longValue slot, so mTaskId is read only when the interceptor is absent or returns null.
     */
    public long getTaskId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048586, this)) != null) {
            return invokeV.longValue;
        }
        return mTaskId;
    }

    /**
     * The field is assigned only when there is no interceptor or invokeJ, the long-argument
     * variant, returns null. A non-null result means the call was handled elsewhere, and nothing
     * is written here.
     */
    public void setTaskId(long taskId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048606, this, taskId) == null) {
            this.mTaskId = taskId;
        }
    }

    public long getTaskClassId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return invokeV.longValue;
        }
        return mTaskClassId;
    }

    public void setTaskClassId(long taskClassId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048597, this, taskClassId) == null) {
            this.mTaskClassId = taskClassId;
        }
    }

    /**
     * int getters read the result's intValue slot, while String and bean getters cast objValue
     * instead.
     */
    public int getTaskStartTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048592, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskStartTime;
    }

    /**
     * int setters go through invokeI and String or bean setters through invokeL, matching the
     * argument type handed to the interceptor.
     */
    public void setTaskStartTime(int taskStartTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048612, this, taskStartTime) == null) {
            this.mTaskStartTime = taskStartTime;
        }
    }

    public int getTaskEndTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskEndTime;
    }

    public void setTaskEndTime(int taskEndTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048599, this, taskEndTime) == null) {
            this.mTaskEndTime = taskEndTime;
        }
    }

    public String getTaskName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048589, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskName;
    }

    public void setTaskName(String taskName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048609, this, taskName) == null) {
            this.mTaskName = taskName;
        }
    }

    public String getTaskDesc() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048598, this, taskDesc) == null) {
            this.mTaskDesc = taskDesc;
        }
    }

    public String getTaskText() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048594, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskText;
    }

    /**
     * Keeps the raw text and its parsed TaskText in step by replacing both in one call. The string
     * is stored first, so if TaskText.fromJson throws, mTaskText already holds the new value while
     * mTaskTextBean keeps the previous one. What a null or malformed string turns into is decided
     * by fromJson.
     */
    public void setTaskText(String taskText) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048614, this, taskText) == null) {
            mTaskText = taskText;
            mTaskTextBean = TaskText.fromJson(taskText);
        }
    }

    public String getTaskIcon() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048585, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048605, this, taskIcon) == null) {
            this.mTaskIcon = taskIcon;
        }
    }

    public String getTaskMhz() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048588, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskMhz;
    }

    public void setTaskMhz(String taskMhz) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048608, this, taskMhz) == null) {
            this.mTaskMhz = taskMhz;
        }
    }

    public int getTaskScore() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048590, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskScore;
    }

    public void setTaskScore(int taskScore) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048610, this, taskScore) == null) {
            this.mTaskScore = taskScore;
        }
    }

    public long getTaskSpace() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048591, this)) != null) {
            return invokeV.longValue;
        }
        return mTaskSpace;
    }

    public void setTaskSpace(long taskSpace) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048611, this, taskSpace) == null) {
            this.mTaskSpace = taskSpace;
        }
    }

    public int getTaskFinishScore() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskFinishScore;
    }

    public void setTaskFinishScore(int taskFinishScore) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048603, this, taskFinishScore) == null) {
            this.mTaskFinishScore = taskFinishScore;
        }
    }

    /**
     * Returns the count as stored; nothing here ties it to mTaskFinishScore or mTaskStatus.
     */
    public int getTaskFinishCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskFinishCount;
    }

    public void setTaskFinishCount(int taskFinishCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048602, this, taskFinishCount) == null) {
            this.mTaskFinishCount = taskFinishCount;
        }
    }

    public int getTaskLevel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048587, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskLevel;
    }

    public void setTaskLevel(int taskLevel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048607, this, taskLevel) == null) {
            this.mTaskLevel = taskLevel;
        }
    }

    public int getTaskStatus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048593, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskStatus;
    }

    /**
     * Stores any int unchanged. Nothing here limits it to TASK_STATUS_NOT_COMPLETE or
     * TASK_STATUS_COMPLETE, so code comparing against those constants must allow for other values.
     */
    public void setTaskStatus(int taskStatus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048613, this, taskStatus) == null) {
            this.mTaskStatus = taskStatus;
        }
    }

    public int getTaskUserGroup() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048596, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskUserGroup;
    }

    public void setTaskUserGroup(int taskUserGroup) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048616, this, taskUserGroup) == null) {
            this.mTaskUserGroup = taskUserGroup;
        }
    }

    public int getTaskGroup() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return invokeV.intValue;
        }
        return mTaskGroup;
    }

    /**
     * As with setTaskStatus, there is no range check, and the value is kept as given whether or
     * not it equals one of the TASK_GROUP_ constants.
     */
    public void setTaskGroup(int taskGroup) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048604, this, taskGroup) == null) {
            this.mTaskGroup = taskGroup;
        }
    }

    public String getTaskExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (String) invokeV.objValue;
        }
        return mTaskExtra;
    }

    /**
     * Same pairing as setTaskText: mTaskExtra is set first, then mTaskExtraBean is rebuilt from it
     * by TaskExtra.fromJson, so a throw there leaves the new string with the old bean.
     */
    public void setTaskExtra(String taskExtra) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048600, this, taskExtra) == null) {
            mTaskExtra = taskExtra;
            mTaskExtraBean = TaskExtra.fromJson(taskExtra);
        }
    }

    /**
     * Returns the stored bean as is, without parsing mTaskExtra here. Gson fills fields directly
     * without calling setTaskExtra, so filling mTaskExtra through Gson does not by itself rebuild
     * this bean.
     */
    public TaskExtra getTaskExtraBean() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return (TaskExtra) invokeV.objValue;
        }
        return mTaskExtraBean;
    }

    /**
     * Replaces only the bean. mTaskExtra is not re-derived, so after this call the string and bean
     * may describe different data.
     */
    public void setTaskExtraBean(TaskExtra taskExtraBean) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048601, this, taskExtraBean) == null) {
            this.mTaskExtraBean = taskExtraBean;
        }
    }

    public TaskText getTaskTextBean() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048595, this)) != null) {
            return (TaskText) invokeV.objValue;
        }
        return mTaskTextBean;
    }

    /**
     * As with setTaskExtraBean, mTaskText is left as it was.
     */
    public void setTaskTextBean(TaskText taskTextBean) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048615, this, taskTextBean) == null) {
            mTaskTextBean = taskTextBean;
        }
    }

    /**
     * 实现接口android.os.Parcelable.Creator<TaskScore>，以便内存对象序列化
     */
    public static final Parcelable.Creator<TaskScore> CREATOR;

    static {
        // Runs once at class load. If ClassClinitInterceptorStorage holds a class-init
        // interceptor, it is asked about this class by id and type descriptor before CREATOR is
        // assigned.
        boolean clinitIntercepted = false;
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(435844106,
                    "Lcom/baidu/netdisk/operation/taskscore/io/TaskScore;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    // Installs the interceptor that every method of this class consults through
                    // $ic. A result without one leaves $ic null.
                    $ic = interceptor;
                }
                // Bit 1 of the result flags marks class init as taken over: invokePostClinit is
                // called and clinitIntercepted is set, which the CREATOR assignment below checks.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(435844106,
                            "Lcom/baidu/netdisk/operation/taskscore/io/TaskScore;");
                    clinitIntercepted = true;
                }
            }
        }
        // an intercepted class initializer leaves CREATOR unset
        CREATOR = clinitIntercepted ? null : new TaskScore$1();
    }

    /**
     * Returns 0, the Parcelable value meaning the flattened form holds no file descriptors, unless
     * the interceptor supplies another int.
     */
    @Override
    public int describeContents() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        return 0;
    }

    /**
     * Writes twenty values in a fixed order that TaskScore(Parcel) reads back one for one. Adding,
     * removing or reordering a write without the same change to the reads shifts every later
     * value; e.g. moving mTaskSpace before mTaskScore would make the reader take part of the long
     * as an int and misalign all following fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048617, this, out, flags) == null) {
            out.writeLong(mTaskId);
            out.writeLong(mTaskClassId);
            out.writeInt(mTaskStartTime);
            out.writeInt(mTaskEndTime);
            // writeString accepts null, so unset text fields travel as null and come back as null
            // from readString.
            out.writeString(mTaskName);
            out.writeString(mTaskDesc);
            out.writeString(mTaskText);
            out.writeString(mTaskIcon);
            out.writeString(mTaskMhz);
            out.writeInt(mTaskScore);
            out.writeLong(mTaskSpace);
            out.writeInt(mTaskFinishScore);
            out.writeInt(mTaskFinishCount);
            out.writeInt(mTaskLevel);
            out.writeInt(mTaskStatus);
            out.writeInt(mTaskUserGroup);
            out.writeInt(mTaskGroup);
            out.writeString(mTaskExtra);
            // flags is passed on to each nested bean. writeParcelable records the bean's class
            // name before its contents and writes a null marker when the bean is null, which
            // readParcelable turns back into null.
            out.writeParcelable(mTaskExtraBean, flags);
            out.writeParcelable(mTaskTextBean, flags);
        }
    }

    /**
     * Rebuilds a TaskScore from a Parcel. With an interceptor, invokeUnInit gets the Parcel in
     * initArgs; if bit 1 of the returned flag is set, invokeInitBody runs with this object and the
     * reads below are skipped, so this body does not advance the Parcel's position.
     */
    public TaskScore(Parcel in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{in};
            interceptable.invokeUnInit(65538, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65538, context);
                return;
            }
        }
        // Reads mirror writeToParcel exactly: two longs, two ints, five strings, then an int, a
        // long, six ints, one string and the two beans.
        mTaskId = in.readLong();
        mTaskClassId = in.readLong();
        mTaskStartTime = in.readInt();
        mTaskEndTime = in.readInt();
        mTaskName = in.readString();
        mTaskDesc = in.readString();
        mTaskText = in.readString();
        mTaskIcon = in.readString();
        mTaskMhz = in.readString();
        mTaskScore = in.readInt();
        mTaskSpace = in.readLong();
        mTaskFinishScore = in.readInt();
        mTaskFinishCount = in.readInt();
        mTaskLevel = in.readInt();
        mTaskStatus = in.readInt();
        mTaskUserGroup = in.readInt();
        mTaskGroup = in.readInt();
        mTaskExtra = in.readString();
        // Each bean is resolved with its own class's loader, which readParcelable needs to find
        // the recorded class. The beans come from the parcel as written and are not re-parsed from
        // mTaskExtra or mTaskText.
        mTaskExtraBean = in.readParcelable(TaskExtra.class.getClassLoader());
        mTaskTextBean = in.readParcelable(TaskText.class.getClassLoader());
    }

    /**
     * Gson uses a no-arg constructor when one exists, so parsing starts here with every number 0
     * and every string and bean null. Without an interceptor, the body does nothing more.
     */
    public TaskScore() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }
}
