/*
 * Keeps one random 32-byte secret per install in encrypted shared preferences and derives a peer
 * name from it through the FFI core. secretB64u returns the stored secret, or mints and stores
 * one, and peerName passes that secret to frtunPeerNameFromSecret. Both results are cached in
 * volatile fields using double-checked locking on the object, so later calls skip the preferences
 * and the FFI.
 */
package io.dalbeno.android.keystore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.frtunPeerNameFromSecret

/**
 * The frtun node identity.
 *
 * The 32-byte secret lives in EncryptedSharedPreferences inside the app sandbox.
 */
object FrtunIdentityStore {

    private const val PREFS_NAME = "frtun_identity"
    private const val KEY_SECRET = "secret_b64u"
    private const val SECRET_LEN = 32

    @Volatile private var cachedSecretB64: String? = null
    @Volatile private var cachedPeerName: String? = null

    /** Unpadded-base64url secret, minting + persisting a fresh one on first call. */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun secretB64u(context: Context): String {
        // This fast path takes no lock, and because the field is volatile, a value written under
        // the lock is seen here.
        cachedSecretB64?.let { return it }
        synchronized(this) {
            // Checking again under the lock stops two first callers from each minting a different
            // secret.
            cachedSecretB64?.let { return it }
            val prefs = openPrefs(context)
            val existing = prefs.getString(KEY_SECRET, null)
            // apply() writes to disk in the background, but the cache is set at once, so this
            // process keeps the same secret.
            val secretB64 = existing ?: mintFreshSecretB64u().also { fresh ->
                prefs.edit().putString(KEY_SECRET, fresh).apply()
            }
            cachedSecretB64 = secretB64
            return secretB64
        }
    }

    /** The peer name derived from the secret by the FFI core, cached after first call. */
    @Throws(IOException::class, GeneralSecurityException::class, FfiException::class)
    fun peerName(context: Context): String {
        cachedPeerName?.let { return it }
        synchronized(this) {
            cachedPeerName?.let { return it }
            // synchronized is reentrant, so calling secretB64u while this lock is held does not
            // deadlock.
            val name = frtunPeerNameFromSecret(secretB64u(context))
            cachedPeerName = name
            return name
        }
    }

    // MARK: - Internals

    private fun openPrefs(context: Context): SharedPreferences = EncryptedSharedPreferences.create(
        context,
        PREFS_NAME,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    private fun mintFreshSecretB64u(): String {
        // The 32 bytes encode to 43 unpadded base64url characters.
        val raw = ByteArray(SECRET_LEN).also { SecureRandom().nextBytes(it) }
        return Base64.encodeToString(raw, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
