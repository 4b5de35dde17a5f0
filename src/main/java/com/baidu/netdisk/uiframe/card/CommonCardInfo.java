/*
 * Pairs a card type number with its data object, read from the JSON keys "type" and "data";
 * CardGsonFactory deserializes it through CommonCardInfoDeserializer.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 卡片创建信息类
 */
public class CommonCardInfo implements Serializable {

	@SerializedName("type")
	public int mType;

	/**
	 * Java serialization of this class succeeds only if the object stored here is itself
	 * serializable.
	 */
	@SerializedName("data")
	public Object mData;

	public CommonCardInfo(int type, Object data) {

		mType = type;
		mData = data;
	}

	public int getType() {

		return mType;
	}

	public Object getData() {

		return mData;
	}

	public void setType(int type) {

		mType = type;
	}

	public void setData(Object data) {

		mData = data;
	}
}
