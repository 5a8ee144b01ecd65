package io.dalbeno.android.wallet.fractal

import org.json.JSONObject

// The value at [k] as a string; null when absent or JSON null.
internal fun JSONObject.stringOrNull(k: String): String? =
    if (isNull(k)) null else opt(k)?.toString()
// The value at [k] as a Long; null when absent, JSON null or not a number.
internal fun JSONObject.longOrNull(k: String): Long? =
    if (isNull(k)) null else (opt(k) as? Number)?.toLong()
