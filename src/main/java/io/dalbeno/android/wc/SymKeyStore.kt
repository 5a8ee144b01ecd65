package io.dalbeno.android.wc

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Per-topic persistence for the base64 WalletConnect `symKey` of a session, kept in
 * `EncryptedSharedPreferences` (AES-256-SIV key encryption, AES-256-GCM value
 * encryption) under an AES256-GCM master key.
 */
object SymKeyStore {
    private const val PREFS = "dalbeno_wc_symkeys"

    fun put(ctx: Context, topic: String, symKeyB64: String) {
        // apply() returns at once and writes to disk asynchronously, so no failure is reported to
        // the caller.
        prefs(ctx).edit().putString(topic, symKeyB64).apply()
    }

    /**
     * Null when nothing was stored for the topic or it was removed.
     */
    fun get(ctx: Context, topic: String): String? = prefs(ctx).getString(topic, null)

    fun remove(ctx: Context, topic: String) {
        prefs(ctx).edit().remove(topic).apply()
    }

    /**
     * Both the master key and the prefs wrapper are rebuilt on every call. The builder's default
     * key alias means each call refers to the same Keystore key.
     */
    private fun prefs(ctx: Context): SharedPreferences {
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
