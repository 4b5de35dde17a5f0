/*
 * Maps a card ID to a new CardCreator for that card. Any ID without its own case gets an
 * EmptyCardCreator, so the result is never null. A fresh instance is returned on every call, which
 * matters because each creator stores the context, container and host of the one view it created.
 */
package com.baidu.netdisk.uiframe.card;

import com.baidu.netdisk.ui.preview.video.VideoFeedbackItemCard;
import com.baidu.netdisk.ui.search.card.SearchHistoryCreator;
import com.baidu.netdisk.ui.search.card.SearchPeopleItemCreator;
import com.baidu.netdisk.ui.search.card.SearchWordCreator;
import com.baidu.netdisk.uiframe.cardimpl.ListFooterCard;
import com.baidu.netdisk.uiframe.cardimpl.CommonFileItemCreator;
import com.baidu.netdisk.uiframe.cardimpl.EmptyCardCreator;

/*
 * CardCreator工厂
 */
public class CardCreatorFactory {

	/**
	 * 根据cardID创建自定卡片
	 *
	 * @param cardID 卡片ID
	 * @return 卡片创建者
	 */
	public CardCreator createCreator(@CardStoreCardID.CardId int cardID) {

        switch (cardID){
			case CardStoreCardID.CARD_ID_7:

				return new CommonFileItemCreator();

			case CardStoreCardID.CARD_ID_11:

				return new SearchWordCreator();

			case CardStoreCardID.CARD_ID_12:

				return new SearchPeopleItemCreator();

			case CardStoreCardID.CARD_ID_15:

				return new ListFooterCard();

            case CardStoreCardID.CARD_ID_107:
                return new SearchHistoryCreator();

            case CardStoreCardID.CARD_ID_108:

                return new VideoFeedbackItemCard();
			default:

				// Declared IDs with no case here (1 to 4, 14 and 100 to 106) fall into this branch
				// as well.
				return new EmptyCardCreator();
		}
	}
}
