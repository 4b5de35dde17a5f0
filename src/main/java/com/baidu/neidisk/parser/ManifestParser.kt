/*
 * Reads a whole text file into one string and deserializes it with Gson as a TradeManifestItem.
 * parseFile is the interface entry point and only delegates to parseManifest, so callers that go
 * through the interface get the item typed as Any?. Read and JSON failures are printed and turn
 * into a null result.
 */
package com.baidu.neidisk.parser

import com.baidu.neidisk.model.TradeManifestItem
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

public class ManifestParser : IPackageParser {

    override fun parseFile(file: File?): Any? {
        return parseManifest(file)
    }

    /**
     * 解析Manifest文件
     *
     *  * 1.读取指定文件
     *  * 3.转换为TradeManifestItem
     *
     */
    fun parseManifest(file: File?): TradeManifestItem? {
        var inputStream: InputStream? = null
        var reader: BufferedReader? = null
        val builder = StringBuilder()
        try {
            inputStream = FileInputStream(file)
            reader = BufferedReader(InputStreamReader(inputStream))
            // Lines are joined with no separator because readLine drops line breaks; whitespace
            // between JSON tokens does not matter to Gson.
            var line = reader.readLine()
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
            return Gson().fromJson(builder.toString(), TradeManifestItem::class.java)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        } finally {
            // The reader is closed before the stream it wraps, and both are closed whether parsing
            // succeeded or not.
            if (reader != null) {
                reader.close()
            }
            if (inputStream != null) {
                inputStream.close()
            }
        }
        return null
    }
}
