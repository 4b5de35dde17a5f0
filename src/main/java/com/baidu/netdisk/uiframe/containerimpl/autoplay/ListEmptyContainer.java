/*
 * Inflates the empty-list layout and fills it from a ListEmptyContainerInfo. The no-argument
 * onCreateView inflates the view and hands it to onCreateView(View), which sets the tip text and
 * loads the help image through ImageLoader.
 */
package com.baidu.netdisk.uiframe.containerimpl.autoplay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.ListEmptyContainerInfo;

public class ListEmptyContainer extends BaseContainer {

    @Override
    public View onCreateView() {
        // load layout
        ViewGroup rootView = getParent() == null ? null : (ViewGroup)getParent().getRootView();
        // The parent's root view is passed only to resolve layout params, because attachToRoot is
        // false and the view is not added to it; when there is no parent, the root is null.
        View listEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.list_empty_layout, rootView, false);
        onCreateView(listEmptyView);
        return listEmptyView;
    }

    @Override
    public void onCreateView(View view) {
        // get information
        ListEmptyContainerInfo info = (ListEmptyContainerInfo)mInfo.getData();
        // set tips text
        TextView tipsText = (TextView) view.findViewById(R.id.empty_text);
        tipsText.setText(info.getTipsResource());
        // set help image
        ImageView helpImage = (ImageView) view.findViewById(R.id.empty_image);
        ImageLoader.getInstance().displayImage(info.getImageResource(), helpImage);
    }
}
