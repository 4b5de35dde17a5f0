/*
 * Holds one account's second-password data, filled through the Gson-annotated public fields, and
 * carries it between Android components as a Parcelable. The parcel constructor reads values in
 * exactly the order writeToParcel writes them, so the two must always be changed together.
 */
package com.baidu.netdisk.secondpwd.base.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * user information
 */
public class UserInfoSecondPwd extends BaseResponse implements Parcelable {
    public static final String TAG = "UserInfoSecondPwd";

    /**
     * Whether the secondary password is set
     */
    @SerializedName("init")
    public int init;
    /**
     * The directory of the safe box
     */
    @SerializedName("dir")
    public String safeBoxDir;
    /**
     * The directory of card package
     */
    @SerializedName("cc_dir")
    public String cardPackageDir;

    /**
     * 账户绑定的邮箱地址
     */
    @SerializedName("mail")
    public String mail;

    /**
     * 账户绑定的手机号码
     */
    @SerializedName("mobi")
    public String mobile;

    /**
     * 是否开通人脸识别
     */
    @SerializedName("useface")
    public int faceIdInit;

    /**
     * Used to produce the Parcelable objects of data called CREATOR.
     */
    public static final Parcelable.Creator<UserInfoSecondPwd> CREATOR = new Parcelable.Creator<UserInfoSecondPwd>() {

        @Override
        public UserInfoSecondPwd createFromParcel(Parcel source) {
            return new UserInfoSecondPwd(source);
        }

        @Override
        public UserInfoSecondPwd[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new UserInfoSecondPwd[size];
        }
    };

    /**
     * Reads mail, mobile, init, safeBoxDir, cardPackageDir and faceIdInit in that order.
     * Reordering here without matching writeToParcel would put strings into the wrong fields or
     * misread the ints.
     */
    public UserInfoSecondPwd(Parcel in) {
        mail = in.readString();
        mobile = in.readString();
        init = in.readInt();
        safeBoxDir = in.readString();
        cardPackageDir = in.readString();
        faceIdInit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mail);
        out.writeString(mobile);
        out.writeInt(init);
        out.writeString(safeBoxDir);
        out.writeString(cardPackageDir);
        out.writeInt(faceIdInit);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

}
