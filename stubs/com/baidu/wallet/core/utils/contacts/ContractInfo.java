/*
 * Stand-in for the wallet SDK's contact entry (the stand-in reads no contacts, so none is made).
 */
package com.baidu.wallet.core.utils.contacts;

public class ContractInfo {
}
