package com.baidu.netdisk.secondpwd.cardpackage.storge;

/**
 * 卡包表名称
 */
public interface CardPackageTables {
    /**
     * 卡包列表
     */
    String CARD_PACKAGE_LIST_TABLE = "card_package_list";
    /**
     * 卡类型列表
     */
    String CARD_PACKAGE_TYPE_TABLE = "card_package_type";
    /**
     * 身份证
     */
    String ID_LICENSE_DETAIL_TABLE = "id_license_detail";
    /**
     * 驾驶证
     */
    String DRIVER_LICENSE_DETAIL_TABLE = "driver_license_detail";
    /**
     * 行驶证
     */
    String DRIVING_LICENSE_DETAIL_TABLE = "driving_license_detail";
    /**
     * 社保卡
     */
    String SOCIAL_SECURITY_CARD_DETAIL_TABLE = "social_security_card_detail";
    /**
     * 护照
     */
    String PASSPORT_DETAIL_TABLE = "passport_detail";
    /**
     * 港澳通行证
     */
    String HK_MACAO_PASS_DETAIL_TABLE = "HK_Macao_pass_detail";
    /**
     * 房产证
     */
    String PROPERTY_OWNERSHIP_CERTIFICATION_DETAIL_TABLE = "property_ownership_certification_detail";
    /**
     * 不动产证书
     */
    String REAL_ESTATE_CERTIFICATION_DETAIL_TABLE = "real_estate_certification_detail";
    /**
     * 卡片图片信息
     */
    String CARD_PACKAGE_IMAGE_INFO_TABLE = "card_package_image_info";
}
