/*
 * RecyclerView holder that owns one CardCreator and forwards binding and the attach and detach
 * callbacks to it.
 */
package com.baidu.netdisk.uiframe.card;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.container.Containerable;

/*
 * 创建所有的类型view 行为是由CardCreator定义
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

	public CardCreator cardCreator ;

	public CommonViewHolder(Context context, CardCreator creator, ViewGroup parent,Containerable container) {
		// The creator builds the item view before the holder exists, so its context, container and
		// host are already set when the holder is constructed. A creator must not be shared
		// between holders, because createView overwrites those fields.
		super(creator.createView(context, parent, container));
		cardCreator = creator ;
	}

	public void onBindViewHolder(Object data,int pos){
		
		cardCreator.onBindView(data, pos);
	}
	
	public void onViewAttachedToWindow(){

		cardCreator.onViewAttachedToWindow();
	}
	
	public void onViewDetachedFromWindow(){
		
		cardCreator.onViewDetachedFromWindow();
	}
}
