/*
 * Supplies Gson with the generic type for parsing the personal assets config response.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsConfigResponse
import com.google.gson.reflect.TypeToken

internal class PersonalAssetsConfigType : TypeToken<PersonalAssetsConfigResponse>()
