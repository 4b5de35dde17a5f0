/*
 * Captures the generic type List<UserCenterPrivilege> so Gson can deserialize a JSON array into
 * that list.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import com.baidu.netdisk.businessplatform.io.model.UserCenterPrivilege
import com.google.gson.reflect.TypeToken

class UserCenterPrivilegeListType : TypeToken<List<UserCenterPrivilege>>()
