package io.dalbeno.android.wc

import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.resolveSignRequest

/** Resolve the pending sign request [requestId] with [resJson]. A failing FFI call is ignored. */
fun resolveUnifiedStore(requestId: String, resJson: String) {
    // Any exception from the FFI call is swallowed, so callers get no signal that resolving
    // failed.
    runCatching { resolveSignRequest(requestId, resJson) }
}

/** Resolve the pending sign request [requestId] with an ok/err result built from [payload]. */
fun resolveUnifiedStore(requestId: String, ok: Boolean, payload: String) =
    resolveUnifiedStore(requestId, unifiedResultJson(ok, payload))

/** Build the result payload: `{"outcome":"ok","result":…}` or `{"outcome":"err","error":…}`. */
fun unifiedResultJson(ok: Boolean, payload: String): String =
    if (ok) JSONObject().put("outcome", "ok").put("result", payload).toString()
    else JSONObject().put("outcome", "err").put("error", payload).toString()
