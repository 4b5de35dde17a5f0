/*
 * Declares the content-provider contract for a card package: the path segments, column names,
 * projections and URI builders that callers and a provider use to reach card type, card list,
 * image and per-card detail tables. All URIs start from the inherited BASE_URI plus
 * CARD_PACKAGE_PATH and a table segment. Detail URIs add "cardid/<id>", and every builder attaches
 * a "bduss" query parameter. Each nested Query or projection class pairs a PROJECTION array with
 * int constants that give each column's position in that array. buildDetailUri dispatches on a
 * numeric card type to the matching detail class.
 */
package com.baidu.netdisk.secondpwd.cardpackage.storge;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;

/**
 * 卡包对应的数据表定义
 */
public class CardPackageContract extends SecondPwdContract {
    public static final String TAG = "CardPackageContract";

    public static final String TYPE = "type";

    public static final String CARDS_PATH = "cards";

    public static final String TYPES_PATH = "types";

    /**
     * Path segment placed just before the numeric card id in detail and image item URIs. The
     * getCardIdFromUri helpers read the segment right after it by fixed position, so its place in
     * the path must not change.
     */
    public static final String CARD_ID_PATH = "cardid";

    /**
     * Card id that buildCardUri passes to buildDetailUri when the caller names only a card type
     * and no particular card.
     */
    public static final long DEFAULT_CARD_ID = 1193046L;

    public CardPackageContract() {
    }

    /**
     * Each of the following path constants is the table segment appended after CARD_PACKAGE_PATH
     * for one card type's detail table. buildDetailUri maps type numbers 1 to 8 onto these tables
     * in declaration order.
     */
    public static final String ID_LICENSES_PATH = "id_licenses";

    public static final String DRIVER_LICENSES_PATH = "driver_licenses";

    public static final String DRIVING_LICENSES_PATH = "driving_licenses";

    public static final String SOCIAL_SECURITY_CARDS_PATH = "social_security_cards";

    public static final String PASSPORTS_PATH = "passports";

    public static final String HK_MACAO_PASSES_PATH = "HK_Macao_passes";

    public static final String PROPERTY_OWNERSHIP_CERTIFICATIONS_PATH = "property_ownership_certifications";

    public static final String REAL_ESTATE_CERTIFICATIONS_PATH = "real_estate_certifications";

    /**
     * Table segment for card images. CardPackageImage.buildItemUri extends it with type and card
     * id segments.
     */
    public static final String IMAGE = "images";


    /**
     * Every get...BaseUri method below returns the same inherited BASE_URI. Each nested class
     * builds its CONTENT_URI from one of them, so URIs differ only in the segments appended
     * afterwards.
     */
    public static Uri getCardTypesBaseUri() {
        return BASE_URI;
    }

    public static Uri getIdLicenseBaseUri() {
        return BASE_URI;
    }

    public static Uri getDriverLicenseBaseUri() {
        return BASE_URI;
    }

    public static Uri getDrivingLicenseBaseUri() {
        return BASE_URI;
    }

    public static Uri getSocialSecurityBaseUri() {
        return BASE_URI;
    }

    public static Uri getPassportBaseUri() {
        return BASE_URI;
    }

    public static Uri getHkMacaoPassBaseUri() {
        return BASE_URI;
    }

    public static Uri getPropertyOwnershipBaseUri() {
        return BASE_URI;
    }

    public static Uri getRealEstateBaseUri() {
        return BASE_URI;
    }

    public static Uri getImageBaseUri() {
        return BASE_URI;
    }

    public static Uri getCardListBaseUri() {
        return BASE_URI;
    }

    /**
     * First segment appended to BASE_URI for every CONTENT_URI in this contract. Path-position
     * parsing in the getCardIdFromUri and getTypeFromUri helpers counts from this segment.
     */
    public static final String CARD_PACKAGE_PATH = "cardpackage";

    /**
     * Columns of the card type table, read through CardPackageType.Query. BaseColumns supplies
     * _ID, which sits at projection index 0.
     */
    public interface CardPackageTypeColumns extends BaseColumns {
        // 卡名称
        public static final String NAME = "name";
        // 卡类型id
        public static final String TYPE = "type";
        // 卡的数量
        public static final String COUNT_COLUMN = "count";
        // 分类是否可添加
        public static final String ADDABLE = "addable";
        // 卡数量上限
        public static final String MAX_COUNT_COLUMN = "max_count";
        // 分类
        public static final String CLASSIFICATION = "classification";

    }

    /**
     * Columns of the image table. A row is tied to its card through CARD_ID and TYPE, and
     * ORDER_INDEX gives the display order that CardPackageImage.DEFAULT_SORT_ORDER sorts on.
     */
    public interface CardPackageImageColumns extends BaseColumns {
        // 所属卡的id
        public static final String CARD_ID = "card_id";
        // 图片的顺序位置
        public static final String ORDER_INDEX = "order_index";
        // 图片的来源
        public static final String FROM = "path_from";
        // 图片的id
        public static final String FS_ID = "fs_id";
        // 图片的存储地址
        public static final String PATH = "path";
        // 图片的大小
        public static final String SIZE = "size";
        // 图片的url
        public static final String URL = "url";
        // 所属卡的类型
        public static final String TYPE = "type";
        // 图片的md5
        public static final String MD5 = "md5";
    }

    /**
     * Columns of the combined card list. CardPackageList sorts it by TYPE and then by NAME.
     */
    public interface CardPackageListColumns extends BaseColumns {
        // 夹名称
        String NAME = "name";

        // 证件号
        String NUMBER = "number";

        // 证件对应type
        public static final String TYPE = "type";

        // 证件对应的Id
        public static final String CARD_ID = "card_id";

        // 是否验证过
        public static final String VERIFY = "verify";
    }

    /**
     * Detail columns for type 1 cards. Like every detail table here, it shares CARD_ID, NAME and
     * FULL_NUMBER, and each card type adds its own extra fields.
     */
    public interface IdLicenseColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String EXP_DATE = "exp_date";

        public static final String ADDRESS = "address";
    }

    /**
     * Detail columns for type 2 cards, served by DriverLicenseDetail.
     */
    public interface DriverLicenseColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String CLASS_TYPE = "class_type";

        public static final String VALID_FROM = "valid_from";

        public static final String VALID_FOR = "valid_for";

        public static final String FILE_NUMBER = "file_number";
    }

    /**
     * Detail columns for type 3 cards, served by DrivingLicenseDetail.
     */
    public interface DrivingLicenseColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String MODEL = "model";

        public static final String ENGINE_NUMBER = "engine_number";

        public static final String REGISTER_DATE = "register_date";

        public static final String ISSUE_DATE = "issue_date";

        public static final String VIN = "vin";
    }

    /**
     * Detail columns for type 4 cards, served by SocialSecurityCardDetail.
     */
    public interface SocialSecurityCardColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String SOCIAL_NUMBER = "social_number";
    }

    /**
     * Detail columns for type 5 cards, served by PassportDetail.
     */
    public interface PassportColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String ISSUE_DATE = "issue_date";

        public static final String EXP_DATE = "exp_date";
    }

    /**
     * Detail columns for type 6 cards, served by HKMacaoPassDetail.
     */
    public interface HKMacaoPassColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String ISSUE_DATE = "issue_date";

        public static final String EXP_DATE = "exp_date";
    }

    /**
     * Detail columns for type 7 cards, served by PropertyOwnershipCertificationDetail.
     */
    public interface PropertyOwnershipCertificationColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String ISSUE_DATE = "issue_date";

        public static final String AREA = "area";

        public static final String ADDRESS = "address";
    }

    /**
     * Detail columns for type 8 cards, served by RealEstateCertificationDetail.
     */
    public interface RealEstateCertificationColumns extends BaseColumns {
        public static final String CARD_ID = "card_id";

        public static final String NAME = "name";

        public static final String FULL_NUMBER = "full_number";

        public static final String ISSUE_DATE = "issue_date";

        public static final String UNIT_NUMBER = "unit_number";

        /**
         * The constant is named ADDRESS, but the column text is "location".
         * RealEstateCertificationDetail.Query reads it at LOCATION_INDEX.
         */
        public static final String ADDRESS = "location";
    }

    /**
     * Builds the single-card URI for a type number by delegating to the matching detail class. For
     * example, type 5 with cardId 42 gives BASE_URI/cardpackage/passports/cardid/42?bduss=…. Any
     * type outside 1 to 8 returns null, so callers must check for null before querying.
     */
    public static Uri buildDetailUri(int type, long cardId, String bduss) {
        switch (type) {
            case 1:
                return IdLicenseDetail.buildCardIdUri(cardId, bduss);
            case 2:
                return DriverLicenseDetail.buildCardIdUri(cardId, bduss);
            case 3:
                return DrivingLicenseDetail.buildCardIdUri(cardId, bduss);
            case 4:
                return SocialSecurityCardDetail.buildCardIdUri(cardId, bduss);
            case 5:
                return PassportDetail.buildCardIdUri(cardId, bduss);
            case 6:
                return HKMacaoPassDetail.buildCardIdUri(cardId, bduss);
            case 7:
                return PropertyOwnershipCertificationDetail.buildCardIdUri(cardId, bduss);
            case 8:
                return RealEstateCertificationDetail.buildCardIdUri(cardId, bduss);
            default:
                return null;
        }
    }

    /**
     * Returns the detail URI of the given type, using DEFAULT_CARD_ID as the card id. It returns
     * null for an unknown type, just as buildDetailUri does.
     */
    public static Uri buildCardUri(int type, String bduss) {
        return buildDetailUri(type, DEFAULT_CARD_ID, bduss);
    }

    /**
     * URI and projection for the card type table, at BASE_URI/cardpackage/types.
     */
    public static class CardPackageType implements CardPackageTypeColumns {
        /**
         * Built once, during class initialization. Calling the outer getter first initializes the
         * outer class and its superclass, so BASE_URI is ready before segments are appended.
         */
        public static Uri CONTENT_URI = CardPackageContract.getCardTypesBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(TYPES_PATH)
                .build();

        /**
         * Returns the type table URI with the bduss value passed through Uri.encode and attached
         * as the "bduss" query parameter. The path is unchanged.
         */
        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Inside Query, NAME and TYPE are int indices, so PROJECTION must qualify the column names
         * with CardPackageTypeColumns. Each index equals the column's position in PROJECTION, with
         * _ID at 0. Reordering the array without updating the indices would make cursor reads
         * return the wrong columns.
         */
        public interface Query {
            int NAME = 1;
            int TYPE = 2;
            int COUNT = 3;
            int ADDABLE_INDEX = 4;
            int MAX_COUNT = 5;
            int CLASSIFICATION_INDEX = 6;
            String[] PROJECTION = {
                    _ID,
                    CardPackageTypeColumns.NAME,
                    CardPackageTypeColumns.TYPE,
                    CardPackageTypeColumns.COUNT_COLUMN,
                    CardPackageTypeColumns.ADDABLE,
                    CardPackageTypeColumns.MAX_COUNT_COLUMN,
                    CardPackageTypeColumns.CLASSIFICATION,
            };
        }
    }

    public static class CardPackageList implements CardPackageListColumns {
        /**
         * Produces "type ASC,name COLLATE LOCALIZED ASC ". Rows are grouped by type number first,
         * then ordered by name under SQLite's LOCALIZED collation, which Android registers.
         */
        public static final String DEFAULT_SORT_ORDER = TYPE + " ASC,"
                + NAME + " COLLATE LOCALIZED ASC ";

        /**
         * Card list URI: BASE_URI/cardpackage/cards.
         */
        public static Uri CONTENT_URI = CardPackageContract.getCardListBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(CARDS_PATH)
                .build();

        /**
         * Adds the encoded bduss query parameter to the card list URI.
         */
        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Here the index constants follow the array, and NAME and TYPE are again int fields, so
         * those two columns are qualified. CARD_ID and NUMBER resolve to the inherited column
         * strings because no int shares their names. Positions: _ID 0, name 1, type 2, card_id 3,
         * number 4, verify 5.
         */
        public static class CardPackageListProjection {
            public static final String[] PROJECTION = {
                    _ID,
                    CardPackageListColumns.NAME,
                    CardPackageListColumns.TYPE,
                    CARD_ID,
                    NUMBER,
                    CardPackageListColumns.VERIFY,
            };

            public static final int NAME = 1;
            public static final int TYPE = 2;
            public static final int CARD_ID_INDEX = 3;
            public static final int NUMBER_INDEX = 4;
            public static final int VERIFY = 5;
        }

    }

    /**
     * URI, sort order and projection for card images at BASE_URI/cardpackage/images, either for
     * the whole table or for one card's images through buildItemUri.
     */
    public static class CardPackageImage implements CardPackageImageColumns {
        /**
         * Sorts a card's images by their stored position, ascending.
         */
        public static final String DEFAULT_SORT_ORDER = ORDER_INDEX + " ASC ";

        public static Uri CONTENT_URI = CardPackageContract.getImageBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(IMAGE)
                .build();

        /**
         * Adds the encoded bduss query parameter to the bare images URI.
         */
        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Path layout: images URI + "type" + type + "cardid" + cardId. For example, type 2 and
         * cardId 7 give segments cardpackage, images, type, 2, cardid, 7. The two parsers below
         * depend on exactly this order.
         */
        public static Uri buildItemUri(int type, long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(TYPE)
                    .appendPath(String.valueOf(type))
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Reads the card id from path segment 5, the cardId value in a buildItemUri URI, assuming
         * BASE_URI has no path segments of its own. A shorter path throws
         * IndexOutOfBoundsException, and a non-numeric segment throws NumberFormatException.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(5));
        }

        /**
         * Reads the card type from path segment 3 of a buildItemUri URI, under the same layout
         * assumption and with the same exceptions as getCardIdFromUri.
         */
        public static int getTypeFromUri(Uri uri) {
            return Integer.parseInt(uri.getPathSegments().get(3));
        }

        /**
         * Positions in PROJECTION: _ID 0, card_id 1, type 2, order_index 3, path_from 4, fs_id 5,
         * path 6, size 7, md5 8, url 9. TYPE and SIZE are ints here, which is why the array
         * qualifies the column names.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int TYPE = 2;
            int ORDER_INDEX_INDEX = 3;
            int PATH_FROM_INDEX = 4;
            int FS_ID_INDEX = 5;
            int PATH_INDEX = 6;
            int SIZE = 7;
            int MD5_INDEX = 8;
            int URL_INDEX = 9;
            String[] PROJECTION = {
                    _ID,
                    CardPackageImageColumns.CARD_ID,
                    CardPackageImageColumns.TYPE,
                    CardPackageImageColumns.ORDER_INDEX,
                    CardPackageImageColumns.FROM,
                    CardPackageImageColumns.FS_ID,
                    CardPackageImageColumns.PATH,
                    CardPackageImageColumns.SIZE,
                    CardPackageImageColumns.MD5,
                    CardPackageImageColumns.URL,
            };
        }
    }

    /**
     * Detail table for type 1 cards at BASE_URI/cardpackage/id_licenses, with builders for the
     * whole table and for one card.
     */
    public static class IdLicenseDetail implements IdLicenseColumns {
        public static Uri CONTENT_URI = CardPackageContract.getIdLicenseBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(ID_LICENSES_PATH)
                .build();

        /**
         * Appends "cardid/<cardId>" and the encoded bduss parameter. For example, cardId 3 yields
         * segments cardpackage, id_licenses, cardid, 3.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Table-level URI carrying only the bduss parameter, with no card id segment.
         */
        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Returns path segment 3, the id written by buildCardIdUri, assuming BASE_URI adds no
         * segments. A table-level URI has only two segments, so it throws
         * IndexOutOfBoundsException.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Positions: _ID 0, card_id 1, name 2, full_number 3, exp_date 4, address 5. NAME is an
         * int here, so the projection names the columns through IdLicenseColumns.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int EXP_DATE_INDEX = 4;
            int ADDRESS_INDEX = 5;
            String[] PROJECTION = {
                    _ID,
                    IdLicenseColumns.CARD_ID,
                    IdLicenseColumns.NAME,
                    IdLicenseColumns.FULL_NUMBER,
                    IdLicenseColumns.EXP_DATE,
                    IdLicenseColumns.ADDRESS,
            };
        }
    }

    /**
     * Detail table for type 2 cards at BASE_URI/cardpackage/driver_licenses. It uses the same
     * cardid/<id> layout, so the id is at segment 3.
     */
    public static class DriverLicenseDetail implements DriverLicenseColumns {
        public static Uri CONTENT_URI = CardPackageContract.getDriverLicenseBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(DRIVER_LICENSES_PATH)
                .build();

        /**
         * Same layout as the other detail builders: table URI, "cardid", the id, then the encoded
         * bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id, with the same segment and format exceptions as the
         * other detail parsers.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Positions: _ID 0, card_id 1, name 2, full_number 3, class_type 4, valid_from 5,
         * valid_for 6, file_number 7.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int CLASS_TYPE_INDEX = 4;
            int VALID_FROM_INDEX = 5;
            int VALID_FOR_INDEX = 6;
            int FILE_NUMBER = 7;
            String[] PROJECTION = {
                    _ID,
                    DriverLicenseColumns.CARD_ID,
                    DriverLicenseColumns.NAME,
                    DriverLicenseColumns.FULL_NUMBER,
                    DriverLicenseColumns.CLASS_TYPE,
                    DriverLicenseColumns.VALID_FROM,
                    DriverLicenseColumns.VALID_FOR,
                    DriverLicenseColumns.FILE_NUMBER,
            };
        }
    }

    /**
     * Detail table for type 3 cards at BASE_URI/cardpackage/driving_licenses.
     */
    public static class DrivingLicenseDetail implements DrivingLicenseColumns {
        public static Uri CONTENT_URI = CardPackageContract.getDrivingLicenseBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(DRIVING_LICENSES_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * The constants are declared out of numeric order, but each value still matches the array:
         * engine_number 4, model 5, register_date 6, issue_date 7, vin 8. Keep the values tied to
         * PROJECTION positions, not to declaration order.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ENGINE_NUMBER_INDEX = 4;
            int REGISTER_DATE_INDEX = 6;
            int MODEL_INDEX = 5;
            int ISSUE_DATE_INDEX = 7;
            int VIN_INDEX = 8;
            String[] PROJECTION = {
                    _ID,
                    DrivingLicenseColumns.CARD_ID,
                    DrivingLicenseColumns.NAME,
                    DrivingLicenseColumns.FULL_NUMBER,
                    DrivingLicenseColumns.ENGINE_NUMBER,
                    DrivingLicenseColumns.MODEL,
                    DrivingLicenseColumns.REGISTER_DATE,
                    DrivingLicenseColumns.ISSUE_DATE,
                    DrivingLicenseColumns.VIN,
            };
        }
    }

    /**
     * Detail table for type 4 cards at BASE_URI/cardpackage/social_security_cards.
     */
    public static class SocialSecurityCardDetail implements SocialSecurityCardColumns {
        public static Uri CONTENT_URI = CardPackageContract.getSocialSecurityBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(SOCIAL_SECURITY_CARDS_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Positions: _ID 0, card_id 1, name 2, full_number 3, social_number 4.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int SOCIAL_NUMBER_INDEX = 4;
            String[] PROJECTION = {
                    _ID,
                    SocialSecurityCardColumns.CARD_ID,
                    SocialSecurityCardColumns.NAME,
                    SocialSecurityCardColumns.FULL_NUMBER,
                    SocialSecurityCardColumns.SOCIAL_NUMBER,
            };
        }
    }

    /**
     * Detail table for type 5 cards at BASE_URI/cardpackage/passports.
     */
    public static class PassportDetail implements PassportColumns {
        public static Uri CONTENT_URI = CardPackageContract.getPassportBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(PASSPORTS_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Positions: _ID 0, card_id 1, name 2, full_number 3, issue_date 4, exp_date 5.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ISSUE_DATE_INDEX = 4;
            int EXP_DATE_INDEX = 5;
            String[] PROJECTION = {
                    _ID,
                    PassportColumns.CARD_ID,
                    PassportColumns.NAME,
                    PassportColumns.FULL_NUMBER,
                    PassportColumns.ISSUE_DATE,
                    PassportColumns.EXP_DATE,
            };
        }
    }

    /**
     * Detail table for type 6 cards at BASE_URI/cardpackage/HK_Macao_passes. The segment is
     * mixed-case, and Uri path matching is case-sensitive.
     */
    public static class HKMacaoPassDetail implements HKMacaoPassColumns {
        public static Uri CONTENT_URI = CardPackageContract.getHkMacaoPassBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(HK_MACAO_PASSES_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Same column layout as PassportDetail.Query: issue_date at 4, exp_date at 5.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ISSUE_DATE_INDEX = 4;
            int EXP_DATE_INDEX = 5;
            String[] PROJECTION = {
                    _ID,
                    HKMacaoPassColumns.CARD_ID,
                    HKMacaoPassColumns.NAME,
                    HKMacaoPassColumns.FULL_NUMBER,
                    HKMacaoPassColumns.ISSUE_DATE,
                    HKMacaoPassColumns.EXP_DATE,
            };
        }
    }

    /**
     * Detail table for type 7 cards at BASE_URI/cardpackage/property_ownership_certifications.
     */
    public static class PropertyOwnershipCertificationDetail implements PropertyOwnershipCertificationColumns {
        public static Uri CONTENT_URI = CardPackageContract.getPropertyOwnershipBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(PROPERTY_OWNERSHIP_CERTIFICATIONS_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Here address comes before issue_date and area in the projection: address 4, issue_date
         * 5, area 6. This differs from the column declaration order above.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int ADDRESS_INDEX = 4;
            int ISSUE_DATE_INDEX = 5;
            int AREA_INDEX = 6;
            String[] PROJECTION = {
                    _ID,
                    PropertyOwnershipCertificationColumns.CARD_ID,
                    PropertyOwnershipCertificationColumns.NAME,
                    PropertyOwnershipCertificationColumns.FULL_NUMBER,
                    PropertyOwnershipCertificationColumns.ADDRESS,
                    PropertyOwnershipCertificationColumns.ISSUE_DATE,
                    PropertyOwnershipCertificationColumns.AREA,
            };
        }
    }

    /**
     * Detail table for type 8 cards at BASE_URI/cardpackage/real_estate_certifications.
     */
    public static class RealEstateCertificationDetail implements RealEstateCertificationColumns {
        public static Uri CONTENT_URI = CardPackageContract.getRealEstateBaseUri().buildUpon()
                .appendPath(CARD_PACKAGE_PATH)
                .appendPath(REAL_ESTATE_CERTIFICATIONS_PATH)
                .build();

        /**
         * Builds table/cardid/<cardId> with the encoded bduss parameter.
         */
        public static Uri buildCardIdUri(long cardId, String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendPath(CARD_ID_PATH)
                    .appendPath(String.valueOf(cardId))
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        public static Uri buildBdussUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

        /**
         * Parses segment 3 as the card id.
         */
        public static long getCardIdFromUri(Uri uri) {
            return Long.parseLong(uri.getPathSegments().get(3));
        }

        /**
         * Positions: location 4, unit_number 5, issue_date 6. The "location" column is referenced
         * through the ADDRESS constant.
         */
        public interface Query {
            int CARD_ID_INDEX = 1;
            int NAME = 2;
            int FULL_NUMBER_INDEX = 3;
            int LOCATION_INDEX = 4;
            int UNIT_NUMBER_INDEX = 5;
            int ISSUE_DATE_INDEX = 6;
            String[] PROJECTION = {
                    _ID,
                    RealEstateCertificationColumns.CARD_ID,
                    RealEstateCertificationColumns.NAME,
                    RealEstateCertificationColumns.FULL_NUMBER,
                    RealEstateCertificationColumns.ADDRESS,
                    RealEstateCertificationColumns.UNIT_NUMBER,
                    RealEstateCertificationColumns.ISSUE_DATE,
            };
        }
    }
}
