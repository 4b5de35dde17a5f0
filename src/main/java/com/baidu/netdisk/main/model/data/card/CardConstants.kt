@file:JvmName("CardConstants")

package com.baidu.netdisk.main.model.data.card

// Defaults used when a card record carries no id or type
const val defaultCardId = 1
/**
 * Also the text default of the card_type column in CardDataBase.
 */
const val defaultCardType = 500
