package com.fenrozo.zeuskit.tools.other

import android.content.Context
import androidx.annotation.RawRes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class JsonFileConverter {

    private val json = Json { ignoreUnknownKeys = true }

    /** Reads the raw resource [resId] as JSON text into a T; null when it can't be read or decoded. */
    fun <T> convert(context: Context, @RawRes resId: Int, deserializer: KSerializer<T>): T? = try {
        val text = context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
        json.decodeFromString(deserializer, text)
    } catch (e: Exception) {
        null
    }
}
