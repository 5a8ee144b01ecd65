package io.dalbeno.android.keystore

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import uniffi.dalbeno_wallet_ffi.subtun0GenerateIdentity
import uniffi.dalbeno_wallet_ffi.subtun0PeerName

/**
 * Stores the subtun keypair in an AES-256-GCM EncryptedSharedPreferences.
 *
 * The keypair is generated lazily on first read and cached in memory;
 * first reads are serialised on this object.
 */
object SubtunIdentityStore {
    private const val PREFS_NAME = "subtun_identity"
    private const val KEY_KEYPAIR = "keypair_b64u"

    @Volatile private var cachedKeypairB64: String? = null
    @Volatile private var cachedPeerName: String? = null

    /** Returns the keypair in subtun-ffi's base64url wire format. Generates on first read. */
    fun keypairB64u(context: Context): String {
        // This path takes no lock. @Volatile makes a value written inside the lock visible here.
        cachedKeypairB64?.let { return it }
        synchronized(this) {
            // Checked again because another thread may have filled the cache while this one
            // waited.
            cachedKeypairB64?.let { return it }
            val prefs = openPrefs(context)
            var stored = prefs.getString(KEY_KEYPAIR, null)
            if (stored != null) {
                cachedKeypairB64 = stored
                return stored
            }
            val identity = subtun0GenerateIdentity()
            prefs.edit().putString(KEY_KEYPAIR, identity.keypairB64u).apply()
            cachedKeypairB64 = identity.keypairB64u
            // Filled here so peerName() skips the FFI call for a newly made identity.
            cachedPeerName = identity.peerName
            return identity.keypairB64u
        }
    }

    /** Peer name derived from the keypair; cached after the first call. */
    fun peerName(context: Context): String {
        cachedPeerName?.let { return it }
        synchronized(this) {
            cachedPeerName?.let { return it }
            // keypairB64u() locks the same monitor. JVM monitors are reentrant, so this cannot
            // deadlock.
            val name = subtun0PeerName(keypairB64u(context))
            cachedPeerName = name
            return name
        }
    }

    private fun openPrefs(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
