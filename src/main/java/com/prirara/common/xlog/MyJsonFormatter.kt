package com.prirara.common.xlog

import com.elvishew.xlog.formatter.message.json.JsonFormatter
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser

/**
 * Pretty-prints JSON log messages; text that is not JSON is logged as it is.
 */
class MyJsonFormatter : JsonFormatter {
    override fun format(data: String?): String = try {
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(data))
    } catch (e: Exception) {
        data ?: ""
    }
}
