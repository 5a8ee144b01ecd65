package io.dalbeno.android.wc

import android.content.Context

/** The taproot address and network the most recently loaded unwrap page was computed against. */
object UnwrapAddressStore {
    private const val PREFS = "dalbeno_unwrap_addr"
    private const val KEY_NET = "network"
    private const val KEY_ADDR = "taproot_addr"

    fun put(ctx: Context, network: String, address: String) {
        // An empty address is never stored, so the previously stored address and network stay in
        // place.
        if (address.isEmpty()) return
        // Address and network go in one edit, so they are committed together. apply() writes to
        // disk asynchronously.
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_ADDR, address).putString(KEY_NET, network).apply()
    }

    /** The taproot address the unwrap page proposed against, or null if the page hasn't loaded yet. */
    fun getAddress(ctx: Context): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDR, null)

    /** The network the unwrap page loaded against, or null if it hasn't loaded yet. */
    fun getNetwork(ctx: Context): String? =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NET, null)
}
