/*
 * Converts between JSON text and objects with Gson, builds Type values for generic collections,
 * and checks or reformats JSON strings. Each conversion catches any exception and returns null, or
 * false for the check, so a failure looks the same as an absent result. The shared Gson instances
 * all come from createBuilder(true), so every one of them writes null fields. Callers may pass
 * their own Gson, and passing a null Gson returns null without parsing.
 */
package com.prirara.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Type
import java.util.List
import java.util.Map
import java.util.Set

/**
 * Gson helpers.
 */
object GsonUtils {
    private val className: String = GsonUtils::class.java.simpleName
    private val serializingGson: Gson = createBuilder(true).create()
    private val defaultGson: Gson = createBuilder(true).create()
    private val prettyGson: Gson = createBuilder(true).setPrettyPrinting().create()

    /**
     * Only serializeNulls is ever set here, so passing false gives a plain GsonBuilder with Gson's
     * defaults.
     */
    fun createBuilder(serializeNulls: Boolean): GsonBuilder = GsonBuilder().apply {
        if (serializeNulls) serializeNulls()
    }

    fun excludeModifiers(builder: GsonBuilder?, vararg modifiers: Int): GsonBuilder? {
        return builder?.excludeFieldsWithModifiers(*modifiers)
    }

    fun <T> fromJson(json: String?, clazz: Class<T>?): T? = fromJsonWith(json, clazz, defaultGson)

    /**
     * A JSON text of null and malformed input both come back as null, so the result alone cannot
     * tell them apart.
     */
    fun <T> fromJsonWith(json: String?, clazz: Class<T>?, gson: Gson?): T? {
        if (gson == null) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> fromJsonType(json: String?, type: Type?): T? = fromJsonTypeWith(json, type, defaultGson)

    fun <T> fromJsonTypeWith(json: String?, type: Type?, gson: Gson?): T? {
        if (gson == null) return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    fun arrayType(componentType: Type?): Type =
        (TypeToken.getArray(componentType).type)

    /**
     * For example, listType(String::class.java) gives the Type of List<String>, which fromJsonType
     * needs because a Class cannot carry the element type.
     */
    fun listType(elementType: Type?): Type =
        (TypeToken.getParameterized(List::class.java, elementType).type)

    fun mapType(keyType: Type?, valueType: Type?): Type =
        (TypeToken.getParameterized(Map::class.java, keyType, valueType).type)

    fun setType(elementType: Type?): Type =
        (TypeToken.getParameterized(Set::class.java, elementType).type)

    fun parameterizedType(rawType: Type?, vararg typeArguments: Type): Type =
        TypeToken.getParameterized(rawType, *typeArguments).type

    fun isValidJson(json: String?): Boolean {
        val element = try {
            JsonParser().parse(json)
        } catch (e: Exception) {
            return false
        } ?: return false
        // Arrays, strings and numbers parse without error but return false here, so only a
        // top-level object counts as valid.
        return element.isJsonObject
    }

    @JvmOverloads
    fun toJson(obj: Any?, gson: Gson? = serializingGson): String? {
        if (gson == null) return null
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            null
        }
    }

    @JvmOverloads
    fun toPrettyJson(obj: Any?, gson: Gson? = prettyGson): String? {
        if (gson == null) return null
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            null
        }
    }

    @JvmOverloads
    fun formatJson(json: String?, gson: Gson? = prettyGson): String? {
        if (gson == null) return null
        return try {
            // Lenient mode lets the reader accept input that strict JSON rejects, such as unquoted
            // names, before it is written out again through the given Gson.
            val reader = JsonReader(StringReader(json)).apply { setLenient(true) }
            gson.toJson(JsonParser().parse(reader))
        } catch (e: Exception) {
            null
        }
    }
}
