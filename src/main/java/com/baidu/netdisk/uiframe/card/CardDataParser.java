/*
 * Turns a card's JSON object into a typed data object chosen by card ID. Only IDs 100, 101 and 102
 * are parsed, using the Gson from CardGsonFactory; any other ID returns null.
 */
package com.baidu.netdisk.uiframe.card;

import com.baidu.netdisk.uiframe.cardimpl.FriendSearchInfo;
import com.baidu.netdisk.uiframe.cardimpl.GroupSearchInfo;
import com.baidu.netdisk.uiframe.cardimpl.GroupSearchTitleInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 卡片数据解析类
 */
public class CardDataParser {
    
    public Object parseCardData(@CardStoreCardID.CardId int cardID, JsonObject dataJson){
        
        Object cardData = null;
        // A new Gson with the custom adapters is built on every call, so Integer and String[]
        // fields inside these info classes go through IntegerDeserializer and
        // StringArrayDeserializer.
        Gson gson = new CardGsonFactory().createGson();
        switch (cardID){
            case CardStoreCardID.CARD_ID_100 :
                cardData = gson.fromJson(dataJson, FriendSearchInfo.class);
                break;
            case CardStoreCardID.CARD_ID_101 :
                cardData = gson.fromJson(dataJson, GroupSearchInfo.class);
                break;
            case CardStoreCardID.CARD_ID_102 :
                cardData = gson.fromJson(dataJson, GroupSearchTitleInfo.class);
                break;
            default:
                break;
        }
        return cardData;
    }
}
