package io.dalbeno.android.wallet

import android.content.Context
import uniffi.dalbeno_wallet_ffi.devnetFireBooted
import uniffi.dalbeno_wallet_ffi.devnetFireFeatures
import uniffi.dalbeno_wallet_ffi.devnetFireFlip
import uniffi.dalbeno_wallet_ffi.devnetHeight
import uniffi.dalbeno_wallet_ffi.devnetIsReady

/**
 * The FIRE features switched on in the devnet control panel, kept in `devnet_selection` prefs so a
 * rebooted or reset devnet gets the same selection back. Blocking FFI calls: call off the main thread.
 */
class DevnetSelectionStore(ctx: Context) {
    private val prefs = ctx.getSharedPreferences("devnet_selection", Context.MODE_PRIVATE)

    fun selected(): Set<String> = prefs.getStringSet(KEY, null).orEmpty()

    fun set(feature: String, on: Boolean) {
        prefs.edit().putStringSet(KEY, if (on) selected() + feature else selected() - feature).apply()
    }

    /** Re-applies the stored selection (the unselected features off) to a booted FIRE chain; does nothing before FIRE is booted or a selection is stored. */
    fun restore() {
        if (!devnetIsReady() || !devnetFireBooted() || !prefs.contains(KEY)) return
        devnetFireFeatures().forEach { devnetFireFlip(it, it in selected()) }
    }

    /** First use only: the live harness starts with every bundled FIRE feature selected. */
    fun seedDefaultLiveHarness() {
        if (prefs.contains(KEY)) return
        prefs.edit().putStringSet(KEY, devnetFireFeatures().toSet()).apply()
    }

    private companion object { const val KEY = "fire_on" }
}

/**
 * Gives a fresh devnet chain its starting state once: the wallet funded (50 BTC) and the AMM with
 * its pool deployed, then one block mined. A chain that is reset below the height recorded at
 * seeding is seeded again.
 */
object DevnetPanelSeeder {
    fun ensureSeeded(ctx: Context) {
        if (!devnetIsReady()) return
        val prefs = ctx.getSharedPreferences("devnet_selection", Context.MODE_PRIVATE)
        if (devnetHeight().toInt() >= prefs.getInt("seeded_at", Int.MAX_VALUE)) return
        FundWalletAction()
        DevnetSetupAmmAction()
        DevnetMineAction(1u)()
        prefs.edit().putInt("seeded_at", devnetHeight().toInt()).apply()
    }
}
