package io.dalbeno.android.wc

import android.content.Context

/**
 * Durable per-request record store: wires [WcRequestQueue]'s opaque
 * read/write capability to SharedPreferences. The stored value is the
 * [WcRequestRecords] wire-format under its own prefs file and key.
 */
object WcRequestStore {
    private const val PREFS = "dalbeno_wc_requests"
    private const val KEY = "records"

    /**
     * Attach the request-record store to [WcRequestQueue], reading and
     * writing under [KEY] via [ctx]'s application prefs. Idempotent
     * (no-op once a store is attached).
     */
    fun attach(ctx: Context) {
        // Guards against attaching a second reader/writer on repeated calls.
        if (WcRequestQueue.isStoreAttached()) return
        // Application context, so the stored lambdas hold no Activity.
        val prefs = ctx.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        WcRequestQueue.attachStore(
            { prefs.getString(KEY, null) },
            { prefs.edit().putString(KEY, it).apply() },
        )
    }
}
