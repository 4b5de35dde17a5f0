/*
 * Turns JSON text into a CommonListResponse using the Gson instance from CardGsonFactory, and is
 * the final step of both the plain and the encrypted list parsers. It never returns null: every
 * failure ends in org.json's JSONException.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.uiframe.card.CardGsonFactory
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import org.json.JSONException

class CommonListDecoder {

    /**
     * Null input leaves the result null, because Gson returns null for a null string. Any of the
     * five caught Gson, argument or IO errors also leaves it null, and a null result is turned
     * into the thrown JSONException.
     */
    fun decodeJson(decoded: String?): CommonListResponse {
        val jsonParser: CommonListResponse? = try {
            d(decoded.toString())
            CardGsonFactory().createGson().fromJson(decoded, CommonListResponse::class.java)

        } catch (exception: JsonSyntaxException) {
            e(exception)
            null
        } catch (exception: JsonIOException) {
            e(exception)
            null
        } catch (exception: JsonParseException) {
            e(exception)
            null
        } catch (exception: IllegalArgumentException) {
            e(exception)
            null
        } catch (exception: IOException) {
            e(exception)
            null
        }
        if (jsonParser != null) {
            return jsonParser
        } else {
            throw JSONException(" JsonParser is null.")
        }
    }

}
