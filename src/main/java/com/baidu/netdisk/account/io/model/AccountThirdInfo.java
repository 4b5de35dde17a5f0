/*
 * Holds a third-party account answer (a type, a first_login value and pass_name) and moves it
 * between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the inherited errno and then the three fields in one shared order. CREATOR calls that
 * constructor to rebuild copies and arrays.
 */
package com.baidu.netdisk.account.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

public class AccountThirdInfo extends BaseResponse implements Parcelable {
    public int type;
    public int first_login;
    public String pass_name;
    
    @Override
    public String toString(){
        return "AccountThirdInfo [type=" + type + ", first_login="
                + first_login + ", pass_name=" + pass_name + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // errno is inherited from BaseResponse and goes first, so the error code survives the trip
        // and the Parcel constructor must read it first.
        dest.writeInt(errno);
        dest.writeInt(type);
        dest.writeInt(first_login);
        dest.writeString(pass_name);
    }
    
    public AccountThirdInfo(){
        super();
    }
    
    /**
     * Reads in exactly the order writeToParcel writes; any change on one side needs the same
     * change on the other.
     */
    public AccountThirdInfo(Parcel in){
        super();
        errno = in.readInt();
        type = in.readInt();
        first_login = in.readInt();
        pass_name = in.readString();
    }
    
    public static final Creator<AccountThirdInfo> CREATOR = new Creator<AccountThirdInfo>(){

        @Override
        public AccountThirdInfo createFromParcel(Parcel source) {
            return new AccountThirdInfo(source);
        }

        @Override
        public AccountThirdInfo[] newArray(int size) {
            return new AccountThirdInfo[size];
        }
        
    };
}
