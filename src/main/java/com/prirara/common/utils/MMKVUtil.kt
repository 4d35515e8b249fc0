/*
 * Stores and reads typed values by key in MMKV's default instance, which is fetched once when the
 * object loads, so MMKV must already be initialized by then. Reads fall back to zero, false or an
 * empty string for missing keys, and return null only when mmkv itself is null.
 */
package com.prirara.common.utils

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object MMKVUtil {
    var mmkv:MMKV? = MMKV.defaultMMKV();

    public fun getBoolean(key: String, defaultValue: Boolean = false): Boolean? {
        return mmkv?.decodeBool(key, defaultValue)
    }

    public fun getBytes(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    public fun getDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    public fun getFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0.0f)
    }

    public fun getInt(key: String): Int? {
        return mmkv?.decodeInt(key, 0)
    }

    public fun getLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0)
    }

    public fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    public fun getString(key: String): String? {
        return mmkv?.decodeString(key, "")
    }


    public fun put(key: String, any: Any?) {
        // The value's runtime type picks the encode overload, so the value must be read back with
        // the matching getter. For example, put(k, 5) stores an Int for getInt, while put(k, 5L)
        // needs getLong. Null and unsupported types match no storing branch and are dropped
        // without error.
        when (any) {
            is Boolean -> {
                mmkv?.encode(key, any)
            }
            is Float -> {
                mmkv?.encode(key, any)
            }
            is Int -> {
                mmkv?.encode(key, any)
            }
            is Long -> {
                mmkv?.encode(key, any)
            }
            is Double -> {
                mmkv?.encode(key, any)
            }
            is String -> {
                mmkv?.encode(key, any)
            }
            is ByteArray -> {
                mmkv?.encode(key, any)
            }
            is Parcelable -> {
                mmkv?.encode(key, any)
            } is Void -> {
            }
        }
    }

    public fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    public fun clearAll() {
        mmkv?.clearAll()
    }
}
