/*
 * Stand-in for the wallet SDK's "more services" entry of the top-up page: a title and where it
 * leads (link_type 1 an H5 page, 3 a wallet service).
 */
package com.baidu.wallet.fastpay.datamodel;

public class MoreServiceItemInfo {

    public String title;
    public int link_type;
    public String link_url;
}
