package io.dalbeno.android.wallet

import android.content.Context
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * SharedPreferences-backed cache of the last-selected [FfiNetwork].
 * Unknown or missing values fall back to mainnet.
 */
object NetworkPrefs {
    private const val PREFS_NAME = "network_prefs"
    private const val KEY = "selected"

    fun load(ctx: Context): FfiNetwork {
        val raw = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY, null) ?: return FfiNetwork.MAINNET
        // Any string not listed here loads as mainnet rather than failing, so every value
        // FfiNetworkKey writes needs its own branch to be read back.
        return when (raw) {
            "mainnet" -> FfiNetwork.MAINNET
            "testnet4" -> FfiNetwork.TESTNET4
            "signet" -> FfiNetwork.SIGNET
            "devnet" -> FfiNetwork.DEVNET
            "regtest" -> FfiNetwork.REGTEST
            else -> FfiNetwork.MAINNET
        }
    }

    /**
     * Network effective for this launch: always mainnet. Any other saved choice is
     * reset to mainnet.
     */
    fun launchNetwork(ctx: Context): FfiNetwork {
        val saved = load(ctx)
        if (saved == FfiNetwork.MAINNET) return saved
        // The reset is written back, so later load calls also return mainnet, not only this
        // launch.
        save(ctx, FfiNetwork.MAINNET)
        return FfiNetwork.MAINNET
    }

    fun save(ctx: Context, net: FfiNetwork) {
        val s = FfiNetworkKey(net)
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(KEY, s).apply()
    }
}
