/*
 * Base for card records: each field maps to one JSON key through Gson and to a database column of
 * the same name.
 */
package com.baidu.netdisk.main.model.data.card

import com.baidu.netdisk.autodata.Column
import com.google.gson.annotations.SerializedName

abstract class CardDataBase {
    @SerializedName("node_key")
    @Column(value = "node_key", defaultValue = "")
    val nodeKey: String = ""

    @SerializedName("node_name")
    @Column(value = "node_name")
    val nodeName: String? = null


    @SerializedName("card_area_name")
    @Column(value = "card_area_name")
    val areaName: String? = null

    /**
     * The column default renders as the text "1", matching the Kotlin initializer; card_type below
     * does the same with "500".
     */
    @SerializedName("card_id")
    @Column(value = "card_id", defaultValue = "${defaultCardId}")
    val cardId: Int = defaultCardId

    @SerializedName("card_type")
    @Column(value = "card_type", defaultValue = "${defaultCardType}")
    val cardType: Int = defaultCardType
}
