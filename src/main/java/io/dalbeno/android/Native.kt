package io.dalbeno.android

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/** JNI bridge to the native wallet core. */
object Native {
    /** AndroidKeyStore alias for the wallet DEK. */
    const val WALLET_DEK_ALIAS = "dalbeno.dek.v1"

    init {
        // The library loads on first access to Native, so every external call on this object runs
        // after the load.
        System.loadLibrary("dalbeno_wallet_ffi")
    }

    /** Whether the screen is currently being captured. */
    internal val screenCaptured = AtomicBoolean(false)

    /** Call once at startup. */
    external fun initApp(integrityHashHex: String, attestation: ByteArray?)

    /**
     * No-op: `FLAG_SECURE` is applied on the Kotlin side (see
     * [io.dalbeno.android.security.syncFlagSecure]).
     */
    @JvmStatic
    fun setFlagSecure(blocked: Boolean) {}

    /**
     * Encrypt [plaintext] under the wallet DEK key held by
     * [StrongBoxKeystore]. Returns null on any failure.
     */
    @JvmStatic
    fun strongBoxWrap(plaintext: ByteArray): ByteArray? =
        try {
            // Throwable is caught, so Errors also come back as null. Callers must treat null as
            // failure.
            StrongBoxKeystore.wrap(plaintext, WALLET_DEK_ALIAS)
        } catch (e: Throwable) {
            Log.e(
                "Dalbeno.Keystore",
                "strongBoxWrap failed at every tier: ${e.javaClass.simpleName}: ${e.message}",
                e,
            )
            null
        }

    /**
     * Decrypt a blob produced by [strongBoxWrap]. [reason] is shown on
     * the authentication prompt. Returns null on any failure.
     */
    @JvmStatic
    fun strongBoxUnwrap(blob: ByteArray, reason: String): ByteArray? =
        try {
            // Any failure during unwrap, including a throwable raised by the prompt path, returns
            // null rather than propagating.
            StrongBoxKeystore.unwrap(blob, WALLET_DEK_ALIAS, reason)
        } catch (e: Throwable) {
            Log.e(
                "Dalbeno.Keystore",
                "strongBoxUnwrap failed: ${e.javaClass.simpleName}: ${e.message}",
                e,
            )
            null
        }

    /** Returns true if the screen is currently being captured. */
    @JvmStatic
    fun isScreenBeingCaptured(): Boolean = screenCaptured.get()

    /**
     * Clears the primary clip if its description carries the
     * `io.dalbeno.android.owned` extra; any other clipboard content
     * is left alone.
     */
    @JvmStatic
    fun scrubClipboardIfDalbeno() {
        // The safe cast makes a missing or unexpected clipboard service a silent no-op.
        val cm = DalbenoApp.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return
        val clip = cm.primaryClip ?: return
        val extras = clip.description.extras
        // A missing extra reads as false, so clips set by other apps, or set without the marker,
        // are never cleared.
        if (extras != null && extras.getBoolean("io.dalbeno.android.owned", false)) {
            cm.clearPrimaryClip()
        }
    }
}
