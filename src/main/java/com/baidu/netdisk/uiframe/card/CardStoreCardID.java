/*
 * Integer IDs for card types, plus the CardId annotation that lists the allowed values. The
 * annotation has SOURCE retention, so only lint checks it; at runtime an annotated parameter still
 * accepts any int.
 */
package com.baidu.netdisk.uiframe.card;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardStoreCardID {
    public static final int CARD_ID_1 = 1;

    public static final int CARD_ID_2 = 2;

    public static final int CARD_ID_3 = 3;

    public static final int CARD_ID_4 = 4;

    public static final int CARD_ID_7 = 7;

    public static final int CARD_ID_14 = 14;

    public static final int CARD_ID_15 = 15;

    public static final int CARD_ID_11 = 11;

    public static final int CARD_ID_12 = 12;

    public static final int CARD_ID_100 = 100;

    public static final int CARD_ID_101 = 101;

    public static final int CARD_ID_102 = 102;

    public static final int CARD_ID_103 = 103;

    public static final int CARD_ID_104 = 104;

    public static final int CARD_ID_105 = 105;

    public static final int CARD_ID_106 = 106;

    /**
     * 搜索历史
     */
    public static final int CARD_ID_107 = 107;

    /**
     * 视频反馈功能
     */
    public static final int CARD_ID_108 = 108;

    /**
     * flag is false, so lint expects exactly one of these values and no bitwise combination of
     * them. When adding an ID, list it here, and add a case to CardCreatorFactory or
     * CardDataParser if the card needs its own creator or parsed data.
     */
    @IntDef(flag = false, value = {CARD_ID_1,
            CARD_ID_2,
            CARD_ID_3,
            CARD_ID_4,
            CARD_ID_7,
            CARD_ID_11,
            CARD_ID_12,
            CARD_ID_14,
            CARD_ID_15,
            CARD_ID_100,
            CARD_ID_101,
            CARD_ID_102,
            CARD_ID_103,
            CARD_ID_104,
            CARD_ID_105,
            CARD_ID_106,
            CARD_ID_107,
            CARD_ID_108
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CardId {

    }
}
