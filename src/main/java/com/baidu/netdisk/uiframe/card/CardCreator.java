/*
 * Abstract base for one list card: createView inflates the card's layout, stores the context,
 * container and host, then lets the subclass set up the view in onCreateView, and onBindView later
 * fills it for each item. getRunningData reads shared values from the container, falling back to
 * the host.
 */
package com.baidu.netdisk.uiframe.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.baidu.netdisk.uiframe.container.Containerable;
import com.baidu.netdisk.uiframe.container.IContainerHost;
import com.baidu.netdisk.uiframe.event.Message2;

/**
 * 卡片创建者基类
 * 每个CardCreator负责创建自己的卡片view，并和卡片的生命周期绑定
 */
public abstract class CardCreator {

	public Context mContext ;
	public Containerable mContainer ;
	public IContainerHost  mHost ;

	final public View createView(Context context, ViewGroup parent,Containerable container){
		
		// The view is not attached to parent here; parent only supplies layout params, and whoever
		// gets the returned view attaches it.
		View view = LayoutInflater.from(context).inflate(layout(), parent,false);
		mContext = context ;
		mContainer = container ;
		mHost = mContainer.getHost();
		// The fields are set before this call so that onCreateView can already use getContext,
		// getContainer and getRunningData.
		onCreateView(view);
		return view ;
	} ;

	public Containerable getContainer(){

		return mContainer ;
	}
	
	public Context getContext(){
		
		return mContext ;
	}

	public Object getRunningData(String key){

		Object obj = mContainer.getRunningData(key);
		// A null from the container sends the lookup on to the host, whether the key is absent or
		// stored as null.
		if(obj != null){
			return obj ;
		}
		if(mHost == null){
			return null ;
		}
		else{
			return mHost.getRunningData(key);
		}
	}

	public void postEventToContainer(Message2 msg){

		mContainer.postEventToPage(msg);
	}

	public void onViewAttachedToWindow(){};
	public void onViewDetachedFromWindow(){};
	
	public abstract void onBindView(Object data, int pos);
	//返回当前布局的id
	public abstract @LayoutRes int layout();
	public abstract void onCreateView(View v);
}
