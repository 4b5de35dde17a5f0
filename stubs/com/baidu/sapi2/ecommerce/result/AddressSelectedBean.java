// Stand-in for the passport SDK's e-commerce pages (com.baidu.sapi2.ecommerce): the regions of a
// chosen address.
package com.baidu.sapi2.ecommerce.result;

public class AddressSelectedBean {
    public String countryId;
    public String countryName;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String townId;
    public String townName;
}
