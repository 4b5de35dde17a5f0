/*
 * Declares the skin_info schema with the database library's Table and Column types. Each column
 * has an SQL name, a type and optional constraints, and skinInfoTable joins them all for the
 * creation, queries and bulk inserts done by SkinDatabaseHelper and ContentProvider. skinUri gives
 * the content uri served by the provider's skin route.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink;

import com.baidu.netdisk.kotlin.database.Column;
import com.baidu.netdisk.kotlin.database.NotNull;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.Type;
import com.baidu.netdisk.kotlin.database.Unique;
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

public interface SkinInfoContract {
    /**
     * NotNull here is the database library's constraint class imported above, not the annotation
     * that ContentProvider uses; end_time is stored as BIGINT, so 64-bit values fit.
     */
    Column endTime = new Column("end_time", null).type(Type.BIGINT).constraint(new NotNull());
    Column needIdentityLevel = new Column("need_identity_level", null).type(Type.INTEGER).constraint(new NotNull());
    Column skinName = new Column("name", null).type(Type.TEXT).constraint(new NotNull());
    Column skinType = new Column("type", null).type(Type.INTEGER).constraint(new NotNull());
    /**
     * Columns declared without NotNull, like this one and the image and color text columns below
     * it, accept null values.
     */
    Column limitText = new Column("limit_text", null).type(Type.TEXT);
    Column backImg = new Column("back_img", null).type(Type.TEXT);
    Column backBlackImg = new Column("back_black_img", null).type(Type.TEXT);
    Column headColor = new Column("head_color", null).type(Type.TEXT);
    Column headBlackColor = new Column("head_black_color", null).type(Type.TEXT);
    Column nameColor = new Column("name_color", null).type(Type.TEXT);
    Column nameBlackColor = new Column("name_black_color", null).type(Type.TEXT);
    Column sendButtonColor = new Column("send_button_color", null).type(Type.TEXT);
    Column sendButtonBlackColor = new Column("send_button_black_color", null).type(Type.TEXT);
    Column sendTextColor = new Column("send_text_color", null).type(Type.TEXT);
    Column sendTextBlackColor = new Column("send_text_black_color", null).type(Type.TEXT);
    Column signColor = new Column("sign_color", null).type(Type.TEXT);
    Column signBlackColor = new Column("sign_black_color", null).type(Type.TEXT);
    Column textColor = new Column("text_color", null).type(Type.TEXT);
    Column textBlackColor = new Column("text_black_color", null).type(Type.TEXT);
    Column listImg = new Column("list_img", null).type(Type.TEXT);
    Column preImg = new Column("pre_img", null).type(Type.TEXT);
    Column topBackColor = new Column("top_back_color", null).type(Type.TEXT);
    Column topBackColorBlack = new Column("top_back_color_black", null).type(Type.TEXT);
    /**
     * skin_id is the only unique column, so a second row with the same skin_id in a bulk insert
     * violates this constraint, and the outcome depends on the __onconflict__ value passed to
     * Table.bulkInsert.
     */
    Column skinId = new Column("skin_id", null).type(Type.TEXT).constraint(new Unique(null)).constraint(new NotNull());
    Column isLimited = new Column("is_limited", null).type(Type.INTEGER).constraint(new NotNull());
    Column isRecommended = new Column("is_recommended", null).type(Type.INTEGER).constraint(new NotNull());
    Column isUsed = new Column("is_used", null).type(Type.INTEGER).constraint(new NotNull());
    /**
     * Interface fields initialize in textual order, so this table must stay below every column it
     * references; moved above them, it would receive null columns.
     */
    Table skinInfoTable = new Table("skin_info").column(SkinInfoContract.endTime).column(SkinInfoContract.needIdentityLevel)
            .column(SkinInfoContract.skinName).column(SkinInfoContract.skinType).column(SkinInfoContract.limitText)
            .column(SkinInfoContract.backImg).column(SkinInfoContract.backBlackImg).column(SkinInfoContract.headColor)
            .column(SkinInfoContract.headBlackColor).column(SkinInfoContract.nameColor).column(SkinInfoContract.nameBlackColor)
            .column(SkinInfoContract.sendButtonColor).column(SkinInfoContract.sendButtonBlackColor).column(SkinInfoContract.sendTextColor)
            .column(SkinInfoContract.sendTextBlackColor).column(SkinInfoContract.signColor).column(SkinInfoContract.signBlackColor)
            .column(SkinInfoContract.textColor).column(SkinInfoContract.textBlackColor).column(SkinInfoContract.listImg)
            .column(SkinInfoContract.preImg).column(SkinInfoContract.topBackColor).column(SkinInfoContract.topBackColorBlack)
            .column(SkinInfoContract.skinId).column(SkinInfoContract.isLimited).column(SkinInfoContract.isRecommended)
            .column(SkinInfoContract.isUsed);
    /**
     * The authority and skin path must match ContentProvider$1's addURI route, so that requests
     * through this uri resolve to code 1.
     */
    ShardUri skinUri = new ShardUri("content://com.baidu.netdisk.lite.businessplatform.io.model.sharelink/skin");
}
