/*
 * Converts skin records between a database row and a SkinInfo, with each SkinInfoContract column
 * matched to one field. toChainSkin reads the Cursor's current row into a SkinInfo, with a nested
 * SkinExtra and ShareLinkContent. toContentValues writes those same fields back into a
 * ContentValues. Both functions list the same columns, so a column added to one side must be added
 * to the other for a record to round-trip unchanged. The Cursor must already be moved onto a row
 * before toChainSkin is called.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink

import android.content.ContentValues
import android.database.Cursor

import com.baidu.netdisk.kotlin.extension.ContentValues
import com.baidu.netdisk.platform.extension.getColumnInt
import com.baidu.netdisk.platform.extension.getColumnLong
import com.baidu.netdisk.platform.extension.getColumnString

/**
 * Builds the SkinInfo only from the current row and does not move the cursor, so a caller walking
 * a result set calls it once per row.
 */
fun Cursor.toChainSkin(): SkinInfo {
    // The two positional "" arguments, and the "" passed to SkinExtra, are not read from any
    // column, so those fields never carry stored data after a read.
    return SkinInfo(
        "",
        endTime = getColumnLong(SkinInfoContract.endTime),
        level = getColumnInt(SkinInfoContract.needIdentityLevel),
        "",
        name = getColumnString(SkinInfoContract.skinName),
        type = getColumnInt(SkinInfoContract.skinType),
        extra = SkinExtra(
            limitText = getColumnString(SkinInfoContract.limitText),
            ""
        ),
        shareLinkContent = ShareLinkContent(
            back = getColumnString(SkinInfoContract.backImg),
            backDark = getColumnString(SkinInfoContract.backBlackImg),
            headColor = getColumnString(SkinInfoContract.headColor),
            headDarkColor = getColumnString(SkinInfoContract.headBlackColor),
            nameColor = getColumnString(SkinInfoContract.nameColor),
            nameDarkColor = getColumnString(SkinInfoContract.nameBlackColor),
            sendButtonColor = getColumnString(SkinInfoContract.sendButtonColor),
            sendButtonDarkColor = getColumnString(SkinInfoContract.sendButtonBlackColor),
            sendTextColor = getColumnString(SkinInfoContract.sendTextColor),
            sendTextDarkColor = getColumnString(SkinInfoContract.sendTextBlackColor),
            signColor = getColumnString(SkinInfoContract.signColor),
            signDarkColor = getColumnString(SkinInfoContract.signBlackColor),
            textColor = getColumnString(SkinInfoContract.textColor),
            textDarkColor = getColumnString(SkinInfoContract.textBlackColor),
            listImg = getColumnString(SkinInfoContract.listImg),
            previewImg = getColumnString(SkinInfoContract.preImg),
            topBackColor = getColumnString(SkinInfoContract.topBackColor),
            topBackDarkColor = getColumnString(SkinInfoContract.topBackColorBlack)
        ),
        serverId = getColumnString(SkinInfoContract.skinId),
        isLimited = getColumnInt(SkinInfoContract.isLimited),
        isRecommend = getColumnInt(SkinInfoContract.isRecommended),
        isUsed = getColumnInt(SkinInfoContract.isUsed)
    )
}

/**
 * Each shareLinkContent field is reached through a safe call, so when shareLinkContent is null
 * every one of its columns is given null rather than being skipped.
 */
fun SkinInfo.toContentValues(): ContentValues {
    // "column - value" puts the value into the column within the ContentValues scope
    return ContentValues {
        // Long columns go through getColumnLong on the read side, so endTime must stay a Long to
        // match.
        SkinInfoContract.endTime - this@toContentValues.endTime
        SkinInfoContract.needIdentityLevel - this@toContentValues.level
        SkinInfoContract.skinName - this@toContentValues.name
        SkinInfoContract.skinType - this@toContentValues.type
        // When extra is null, or its limitText is null or empty, no limitText key is added at all.
        // On an update, an absent key leaves the row's old value in place.
        this@toContentValues.extra?.let { extra ->
            // an empty limit text is not stored
            if (extra.limitText.isNullOrEmpty().not()) {
                SkinInfoContract.limitText - extra.limitText
            }
        }
        // Each dark-mode field is written to the matching "Black" column (backDark to
        // backBlackImg), mirroring the pairs in toChainSkin.
        SkinInfoContract.backImg - this@toContentValues.shareLinkContent?.back
        SkinInfoContract.backBlackImg - this@toContentValues.shareLinkContent?.backDark
        SkinInfoContract.headColor - this@toContentValues.shareLinkContent?.headColor
        SkinInfoContract.headBlackColor - this@toContentValues.shareLinkContent?.headDarkColor
        SkinInfoContract.nameColor - this@toContentValues.shareLinkContent?.nameColor
        SkinInfoContract.nameBlackColor - this@toContentValues.shareLinkContent?.nameDarkColor
        SkinInfoContract.sendButtonColor - this@toContentValues.shareLinkContent?.sendButtonColor
        SkinInfoContract.sendButtonBlackColor - this@toContentValues.shareLinkContent?.sendButtonDarkColor
        SkinInfoContract.sendTextColor - this@toContentValues.shareLinkContent?.sendTextColor
        SkinInfoContract.sendTextBlackColor - this@toContentValues.shareLinkContent?.sendTextDarkColor
        SkinInfoContract.signColor - this@toContentValues.shareLinkContent?.signColor
        SkinInfoContract.signBlackColor - this@toContentValues.shareLinkContent?.signDarkColor
        SkinInfoContract.textColor - this@toContentValues.shareLinkContent?.textColor
        SkinInfoContract.textBlackColor - this@toContentValues.shareLinkContent?.textDarkColor
        SkinInfoContract.listImg - this@toContentValues.shareLinkContent?.listImg
        SkinInfoContract.preImg - this@toContentValues.shareLinkContent?.previewImg
        SkinInfoContract.topBackColor - this@toContentValues.shareLinkContent?.topBackColor
        SkinInfoContract.topBackColorBlack - this@toContentValues.shareLinkContent?.topBackDarkColor

        // The server id is stored under skinId, which is where toChainSkin reads it back as
        // serverId.
        SkinInfoContract.skinId - this@toContentValues.serverId
        // These flags are written as they are and read back with getColumnInt, so they must stay
        // integer values.
        SkinInfoContract.isLimited - this@toContentValues.isLimited
        SkinInfoContract.isRecommended - this@toContentValues.isRecommend
        SkinInfoContract.isUsed - this@toContentValues.isUsed
    }
}
