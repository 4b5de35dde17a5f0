/*
 * Renders a search card's title row from the SearchTipTitleInfo held in mInfo, and shows or hides
 * the whole row in response to events. onCreateView fills in the title, sets up the edit button
 * and binds it by type. onCommonEvent filters events and passes matching ones to
 * updateRootVisibility, which relies on titleInfo having been set by onCreateView.
 */
package com.baidu.netdisk.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;

public class SearchTipTitleContainer extends BaseContainer {

  public SearchTipTitleInfo titleInfo;

  public ImageView editButton;

  @Override
  public View onCreateView() {

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.search_card_tittle_layout, null);

    titleInfo = (SearchTipTitleInfo) mInfo.getData();

    TextView titleView = (TextView) view.findViewById(R.id.title);
    titleView.setText(titleInfo.mTitle);

    //info初始化按钮

    editButton = (ImageView) view.findViewById(R.id.edit_btn);
    // A value of -1 in mEditDrawable means there is no icon, so the button is hidden instead.
    if(titleInfo.mEditDrawable!=-1){
      editButton.setImageResource(titleInfo.mEditDrawable);
    }else{
      editButton.setVisibility(View.GONE);
    }


    bindEditButton(titleInfo);

    return view;
  }

  private void bindEditButton(SearchTipTitleInfo info) {

    // Only type 0 gets a click action, the clear button from SearchHistoryBase, and it is bound
    // even when the button was hidden above.
    switch (info.mType) {
      case 0:
        new SearchHistoryBase(getContext()).bindClearButton(editButton);
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onCommonEvent(Message2 message2) {

    if(message2.what==1007  && message2.arg1 == 2 ){
      updateRootVisibility(message2);
    }
    // Returns false for every event, whether or not visibility changed.
    return false;
  }

  // Shows the root only when the event comes from the source matching this title's type and has results
  private void updateRootVisibility(Message2 message2) {

    boolean shouldUpDateRoot  = false;
    switch (titleInfo.mType){
      case 0:
        shouldUpDateRoot = (message2.from == 1017);
        break;
      case 1:
        shouldUpDateRoot = (message2.from == 1018);
        break;
      case 2:
        shouldUpDateRoot = (message2.from == 1019);
        break;
      case 3:
        shouldUpDateRoot = (message2.from == 1020);
        break;
      default:
        break;
    }

    // Example: a type 1 title that receives an event from 1018 becomes visible when arg2 is 3 and
    // hidden when arg2 is 0. An event from 1017 leaves it as it is.
    if(shouldUpDateRoot){
      if(message2.arg2>0 ){
        mRoot.setVisibility(View.VISIBLE);
      }else{
        mRoot.setVisibility(View.GONE);
      }
    }
  }
}
