/*
 * Card showing a person's avatar. onBindView casts the data to SearchPeopleInfo and loads
 * avatarUrl into the avatar image through the image helper, with the default head icon as
 * placeholder. The avatar is registered as a click target.
 */
package com.baidu.netdisk.ui.search.card;

import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudimage.preview.ImageDisplayHelper;
import com.baidu.netdisk.uiframe.card.CardCreator;

/**
 * SearchPeopleItemCreator
 *
 */
public class SearchPeopleItemCreator extends CardCreator implements View.OnClickListener {

    public ImageView mAvatar;
    public SearchPeopleInfo itemInfo;
    public ImageDisplayHelper mFaceImageLoader = new ImageDisplayHelper();

    @Override
    public int layout() {
        return R.layout.search_item_people_layout;
    }

    @Override
    public void onCreateView(View view) {
        mAvatar = (ImageView) view.findViewById(R.id.avatar_image);
        mAvatar.setOnClickListener(this);
    }

    @Override
    public void onBindView(Object data, int position) {
        // Data must be a SearchPeopleInfo; anything else throws ClassCastException.
        itemInfo = (SearchPeopleInfo) data;
        mFaceImageLoader.displayImage(itemInfo.avatarUrl, R.drawable.default_user_head_icon, mAvatar);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        if(viewID == R.id.avatar_image) {
        }
    }
}
