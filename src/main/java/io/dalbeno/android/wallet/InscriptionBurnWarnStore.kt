package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * BurnProtect warn preference — encrypted, per-wallet.
 *
 * Stored in `EncryptedSharedPreferences` (AES-256-GCM master key).
 * One value per wallet address.
 *
 * Reads fail open to enabled=true: an unreadable/corrupt store must never
 * silently disable inscription protection.
 */
object InscriptionBurnWarnStore {

    /**
     * Renaming this file drops every saved opt-out, and all wallets go back to asking.
     */
    private const val PREFS = "dalbeno_inscription_burn_warn"

    /** Read the per-wallet preference (fail-OPEN `true`). */
    fun enabled(ctx: Context, network: FfiNetwork, walletAddress: String?): Boolean =
        runCatching { InscriptionBurnGate.enabled(of(ctx), network, walletAddress) }
            .getOrDefault(true)

    /** Persist the per-wallet preference. Returns true on success. */
    fun setEnabled(ctx: Context, network: FfiNetwork, walletAddress: String?, enabled: Boolean): Boolean =
        runCatching {
            // The trailing true turns the Unit call into a success flag; any exception yields
            // false.
            InscriptionBurnGate.setEnabled(of(ctx), network, walletAddress, enabled); true
        }.getOrDefault(false)

    /** Returns the now-effective `enabled` after the checkbox update. */
    fun confirm(ctx: Context, network: FfiNetwork, walletAddress: String?, dontShowAgain: Boolean): Boolean =
        runCatching {
            InscriptionBurnGate.confirm(of(ctx), network, walletAddress, dontShowAgain)
        }.getOrDefault(true)

    /** Adapt the encrypted store to the pure [InscriptionBurnGate.Prefs] seam. */
    private fun of(ctx: Context): InscriptionBurnGate.Prefs {
        val p = prefs(ctx)
        return object : InscriptionBurnGate.Prefs {
            override fun get(key: String): String? = p.getString(key, null)
            override fun put(key: String, value: String) {
                // apply() updates the in-memory map at once, so confirm's re-read sees the new
                // value. The disk write is asynchronous, and its failure is not reported.
                p.edit().putString(key, value).apply()
            }
        }
    }

    private fun prefs(ctx: Context): SharedPreferences {
        // Keystore or master-key failures throw here and are caught by the callers' runCatching,
        // so reads fail open.
        val masterKey = MasterKey.Builder(ctx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            ctx,
            PREFS,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
