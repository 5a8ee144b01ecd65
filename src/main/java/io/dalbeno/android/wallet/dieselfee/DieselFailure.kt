package io.dalbeno.android.wallet.dieselfee

import org.json.JSONObject

/**
 * A failure `{code, message, id?}`.
 */
data class DieselFailure(
    val code: String,
    val message: String,
    val id: String?,
) {
    companion object {
        /** Parse a failure JSON; unparsable input becomes a `build` failure carrying the raw text. */
        fun parse(json: String): DieselFailure = try {
            val obj = JSONObject(json)
            // A missing code falls back to "build", the same as unparsable input; an id that is
            // absent or JSON null becomes null, not the string "null".
            DieselFailure(
                code = obj.optString("code", "build"),
                message = obj.optString("message", ""),
                id = if (obj.has("id") && !obj.isNull("id")) obj.getString("id") else null,
            )
        } catch (e: Throwable) {
            DieselFailure("build", json, null)
        }
    }
}
