/*
 * Subclasses Identity and adds no members, so all behavior is inherited.
 */
package com.baidu.netdisk.account.model

class Vip : Identity()
