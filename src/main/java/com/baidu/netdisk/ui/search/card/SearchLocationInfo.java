package com.baidu.netdisk.ui.search.card;

/**
 * SearchLocationInfo
 *
 */
public class SearchLocationInfo {

    /**
     * 国家名称
     */
    public String countryName;

    /**
     * 省份名称
     */
    public String provinceName;

    /**
     * 城市名称
     */
    public String cityName;

}
