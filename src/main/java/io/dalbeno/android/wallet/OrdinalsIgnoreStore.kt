package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import uniffi.dalbeno_wallet_ffi.FfiNetwork

/**
 * Persists the ignored set in [EncryptedSharedPreferences], one entry per network and wallet
 * (see [OrdinalsIgnore.key]).
 */
object OrdinalsIgnoreStore {

    private const val PREFS = "dalbeno_ordinals_ignore"

    /// A wallet with no address loads the empty set.
    fun load(ctx: Context, network: FfiNetwork, walletAddress: String?): Set<String> {
        // A null or empty address never opens the encrypted store.
        if (walletAddress.isNullOrEmpty()) return emptySet()
        return try {
            // Any failure opening or reading the encrypted store yields the empty set.
            OrdinalsIgnore.decode(prefs(ctx).getString(OrdinalsIgnore.key(network, walletAddress), null))
        } catch (_: Throwable) {
            emptySet()
        }
    }

    /**
     * Unlike load, this does not catch errors, so a failure opening the store reaches the caller.
     */
    fun save(ctx: Context, network: FfiNetwork, walletAddress: String, ids: Set<String>) {
        prefs(ctx).edit()
            .putString(OrdinalsIgnore.key(network, walletAddress), OrdinalsIgnore.encode(ids))
            .apply()
    }

    /// Merges the burned ids into the stored set — read-modify-write.
    fun remember(ctx: Context, network: FfiNetwork, walletAddress: String, ids: List<String>) {
        // followUpIgnored re-normalises and drops empty ids, so the merged set stays in the same
        // form that decode produces.
        val merged = OrdinalsBurn.followUpIgnored(load(ctx, network, walletAddress), ids)
        save(ctx, network, walletAddress, merged)
    }

    /**
     * The file name and encryption schemes must stay fixed. With a different setting, existing
     * entries cannot be decrypted, and load then returns the empty set.
     */
    private fun prefs(ctx: Context): SharedPreferences = EncryptedSharedPreferences.create(
        ctx,
        PREFS,
        MasterKey.Builder(ctx).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}
