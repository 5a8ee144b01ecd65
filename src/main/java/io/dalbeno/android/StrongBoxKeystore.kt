/*
 * Protects wallet secrets with AES-256-GCM keys in AndroidKeyStore, choosing for each key the
 * strongest tier the device offers and recording that tier in shared preferences. A second
 * preferences map points each base alias at its current generation. wrap and unwrap work out that
 * generation and create or move up the key while holding keyLock. They then unlock the cipher
 * through BiometricPrompt or the system screen-lock confirmation before running it. Each prompt
 * blocks a worker thread on a latch in a PendingPrompt registered in pendingPrompts, so UI
 * callbacks, activity results and cancellations can finish it. Sealed output is a small binary
 * blob naming the alias used, so decryption always finds the generation that sealed it.
 */
package io.dalbeno.android

import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.StrongBoxUnavailableException
import android.security.keystore.UserNotAuthenticatedException
import android.util.Log

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import io.dalbeno.android.security.DeviceAuthGate

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec

import org.json.JSONObject

/**
 * Seals wallet secrets under the strongest AndroidKeyStore tier the device supports.
 *
 * Biometric tiers unlock through a BiometricPrompt bound to a CryptoObject (StrongBox preferred over
 * the TEE); devices with no biometric but a screen lock fall back to a key unlocked by the device
 * credential (PIN/pattern/password).
 */
object StrongBoxKeystore {

    /**
     * The alias stored under a base alias is whatever generation currently holds the key, so a key that
     * was moved up or rotated is still found from its base.
     */
    private fun generationPrefs(): SharedPreferences =
        DalbenoApp.appContext.getSharedPreferences(GENERATIONS_PREFS, Context.MODE_PRIVATE)

    /**
     * Falls back to the base alias itself when no generation has been recorded, so a wallet that
     * has never rolled uses its base as the keystore alias.
     */
    private fun currentAlias(base: String): String = generationPrefs().getString(base, null) ?: base

    /** True when [alias] is [base] itself or one of its generations — the same wallet, possibly rolled. */
    private fun belongsTo(alias: String, base: String): Boolean =
        alias == base || alias.startsWith("$base.g")

    /** The alias a new generation of [base] — currently held by [current] — must take. */
    private fun nextGeneration(base: String, current: String): String {
        // Example: base "w" with current "w" gives n=1 and next "w.g2". Current "w.g2" gives n=2
        // and next "w.g3". A suffix that is not a number falls back to n=1, so the first
        // generation after the base is always g2.
        val n = if (current == base) 1 else current.removePrefix("$base.g").toIntOrNull() ?: 1
        return "$base.g${n + 1}"
    }

    /** The tier the current generation of [base] was created at. */
    fun currentTier(base: String): SecurityTier? = tierFor(currentAlias(base))

    // ---------- device-auth state ---------------------------------------------------------------

    /** Class 3 biometric availability, as a BiometricManager status code. */
    private fun strongBiometricState(): Int =
        BiometricManager.from(DalbenoApp.appContext)
            .canAuthenticate(Authenticators.BIOMETRIC_STRONG)

    /**
     * A missing KeyguardManager counts as no screen lock.
     */
    private fun screenLockSet(): Boolean =
        (DalbenoApp.appContext.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)
            ?.isDeviceSecure == true

    /** Auth-hardness rank of a tier: 2 biometric, 1 credential(PIN/pattern/password), 0 none. */
    private fun authRank(t: SecurityTier?): Int = when {
        // Null and the no-auth tiers both rank 0, so an unknown tier never outranks a real one.
        isBiometricTier(t) -> 2
        isCredentialTier(t) -> 1
        else -> 0
    }

    /** Current device-auth ceiling, ranked like [authRank]. */
    private fun deviceAuthRank(): Int = when {
        // Only a ready, enrolled Class 3 biometric ranks 2. A transient HAL state drops the device
        // to the screen-lock rank for this call.
        strongBiometricState() == BiometricManager.BIOMETRIC_SUCCESS -> 2
        screenLockSet() -> 1
        else -> 0
    }

    /**
     * createKey uses this to keep a replacement key on StrongBox when the key it replaces was
     * there.
     */
    private fun isStrongBoxTier(t: SecurityTier?): Boolean =
        t == SecurityTier.STRONGBOX_BIOMETRIC || t == SecurityTier.STRONGBOX_NOAUTH ||
            t == SecurityTier.STRONGBOX_CREDENTIAL

    /**
     * The hardware blob of a sealed blob, in either on-disk format, or null when there is none.
     *
     * An [encodeBlob] blob is returned as is; a JSON envelope has its `wrapped_dek` byte array pulled out.
     */
    fun hardwareBlobOf(sealed: ByteArray): ByteArray? {
        // An empty array is neither format.
        if (sealed.isEmpty()) return null
        // A leading byte equal to BLOB_VERSION marks the binary format; anything else is tried as
        // UTF-8 JSON.
        if (sealed[0] == BLOB_VERSION) return sealed
        return runCatching {
            // A parse error, missing field or non-array is caught by runCatching and yields null.
            val dek = JSONObject(String(sealed, Charsets.UTF_8)).getJSONArray("wrapped_dek")
            ByteArray(dek.length()) { i ->
                // Anything but an integer byte value means this is not a wrapped key.
                val v = dek.get(i) as? Int ?: return null
                if (v !in 0..255) return null
                v.toByte()
            }
        }.getOrNull()
    }

    /** The AndroidKeyStore alias a hardware blob was sealed under, or null if it parses as none. */
    fun aliasOf(sealed: ByteArray): String? {
        // decodeBlob failures such as a bad version, wrong IV length or truncation become null
        // rather than an exception.
        val blob = hardwareBlobOf(sealed) ?: return null
        return runCatching { decodeBlob(blob).alias }.getOrNull()
    }

    /** Whether the device could now protect [sealed] with a stronger factor than its key has. */
    fun blobWantsUpgrade(sealed: ByteArray): Boolean =
        wantsUpgrade(aliasOf(sealed), ::tierFor) { deviceAuthRank() }

    /** Whether the key behind [sealed] requires user authentication. */
    fun blobIsUserBound(sealed: ByteArray): Boolean =
        userBound(aliasOf(sealed), ::tierFor)

    /** Would resealing under [alias] raise its tier? Pure, so testable off-device. */
    internal fun wantsUpgrade(
        alias: String?,
        tierOf: (String) -> SecurityTier?,
        deviceRank: () -> Int,
    ): Boolean {
        if (alias == null) return true // unreadable blob: treat it as upgradable
        // Example: device rank 2 against a TEE_CREDENTIAL key (rank 1) gives true. A tierOf that
        // returns null ranks 0, so any device with a screen lock wants the upgrade.
        return deviceRank() > authRank(tierOf(alias))
    }

    /**
     * A missing alias or unknown tier answers false; only biometric and credential tiers count as
     * bound.
     */
    internal fun userBound(alias: String?, tierOf: (String) -> SecurityTier?): Boolean {
        if (alias == null) return false
        val tier = tierOf(alias) ?: return false
        return authRank(tier) > 0
    }

    /**
     * Whether resealing [sealed] under [base] now would put it under a key of a higher auth rank.
     * Moves the key up first if the device allows a stronger tier, and ensures the key exists.
     */
    fun resealWouldImprove(sealed: ByteArray, base: String): Boolean {
        val from = aliasOf(sealed)
        // An unreadable blob gets rank -1, below even a no-auth key, so any key it is resealed
        // under counts as an improvement.
        val fromRank = if (from == null) -1 else authRank(tierFor(from))
        // Already as strong as this device can make it — no prompt.
        if (from != null && deviceAuthRank() <= fromRank) return false

        // This applies the same move-up rule as prepareEncrypt under keyLock, so the alias judged
        // here is the one a following wrap would pick.
        val alias = synchronized(keyLock) {
            var cur = currentAlias(base)
            // A missing key is created by getOrCreateKey rather than moved up. Aliases already in
            // moveUpFailed are not retried.
            if (loadKey(cur) != null && cur !in moveUpFailed && deviceAuthRank() > authRank(tierFor(cur))) {
                cur = moveUp(base, cur)
            }
            getOrCreateKey(cur)
            cur
        }
        // If the blob already sits under the resolved alias, resealing changes nothing. Example:
        // from "w" at rank 1, a move-up creating "w.g2" at STRONGBOX_BIOMETRIC (rank 2) gives
        // true.
        return alias != from && authRank(tierFor(alias)) > fromRank
    }

    /**
     * wrap and decodeBlob reject any IV that is not 12 bytes long.
     */
    private const val IV_LEN = 12
    /**
     * Tag length used when a decrypt cipher is rebuilt from a blob's IV.
     */
    private const val GCM_TAG_BITS = 128

    /** Serialises key creation, move-ups, rotations and wipes. */
    private val keyLock = Any()

    /** Aliases whose move-up failed in this process, so it is not attempted again. */
    private val moveUpFailed = Collections.synchronizedSet(mutableSetOf<String>())

    /** Per alias: whether its key uses a time-bound auth window, so auth must happen before cipher init. */
    private val windowed = ConcurrentHashMap<String, Boolean>()

    /** One prompt in flight: its latch, result and error. */
    private class PendingPrompt {
        // Released by whichever outcome arrives first; later countDown calls have no effect.
        val latch = CountDownLatch(1)

        // Written by callbacks on the main thread and read by the waiting worker, hence volatile.
        @Volatile
        var cipher: Cipher? = null

        // Rethrown by await on the waiting thread.
        @Volatile
        var error: Throwable? = null

        /** Set by the screen-lock confirmation result. */
        @Volatile
        var ok: Boolean = false

        /** Dismisses the prompt on the UI thread. */
        @Volatile
        var dismiss: (() -> Unit)? = null

        /** The BiometricPrompt error code under which [error] was produced, if any. */
        @Volatile
        var errorCode: Int? = null
    }

    /** Prompts awaiting a result, by request code (screen lock) or negative id (BiometricPrompt). */
    private val pendingPrompts = ConcurrentHashMap<Int, PendingPrompt>()

    /** Fails every waiting prompt, e.g. when the hosting activity goes away. */
    fun cancelPendingPrompts() {
        // Entries are not removed here; each waiting call removes its own id once await returns or
        // throws.
        pendingPrompts.values.forEach {
            it.error = SecurityException("Prompt cancelled: the activity went away")
            it.latch.countDown()
        }
    }

    /**
     * Decryption reuses the IV stored in the blob, with the same 128-bit tag length as encryption.
     */
    private fun decryptCipher(key: SecretKey, iv: ByteArray): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, iv))
        }

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    /**
     * Leading byte of the binary format. hardwareBlobOf also uses it to tell blobs from JSON
     * envelopes.
     */
    private const val BLOB_VERSION: Byte = 1
    /**
     * @return (version:u8 | aliasLen:u8 | aliasUtf8 | ivLen:u8 | iv | ctLen:u32le | ct)
     */
    private fun encodeBlob(alias: String, iv: ByteArray, ct: ByteArray): ByteArray {
        val a = alias.toByteArray(Charsets.UTF_8)
        // The alias length is stored in one unsigned byte, so the alias must be 1..255 UTF-8
        // bytes.
        require(a.size in 1..255) { "alias must be 1..255 bytes utf-8" }
        // Size example: alias "w.g2" (4 bytes), a 12-byte IV and 48 bytes of ciphertext give
        // 1+1+4+1+12+4+48 = 71 bytes.
        val buf = ByteBuffer.allocate(1 + 1 + a.size + 1 + iv.size + 4 + ct.size)
            .order(ByteOrder.LITTLE_ENDIAN)
        // iv.size fits its single byte because wrap has already required 12. Only the ciphertext
        // length is a four-byte little-endian integer.
        buf.put(BLOB_VERSION).put(a.size.toByte()).put(a).put(iv.size.toByte())
            .put(iv).putInt(ct.size).put(ct)

        // allocate gives a backing array of exactly the computed size, so the whole array is the
        // blob.
        return buf.array()
    }

    /** The parts of a hardware blob: alias, iv and ciphertext. */
    data class Decoded(
        val alias: String,
        val iv: ByteArray,
        val ct: ByteArray,
    )

    /** Throws if the blob isn't a known format. */
    internal fun decodeBlob(blob: ByteArray): Decoded {
        /**
         * Reads past the end throw BufferUnderflowException, which aliasOf turns into null.
         */
        val buf = ByteBuffer.wrap(blob).order(ByteOrder.LITTLE_ENDIAN)
        val version = buf.get()
        require(version == BLOB_VERSION) { "Unsupported blob version: $version" }

        /**
         * Masking with 0xFF reads the byte as unsigned, so a length of 200 stays 200 instead of
         * becoming -56.
         */
        val aliasLen = buf.get().toInt() and 0xFF
        val a = ByteArray(aliasLen)
        buf.get(a)
        val ivLen = buf.get().toInt() and 0xFF
        require(ivLen == IV_LEN) { "Unexpected IV length: $ivLen" }

        val iv = ByteArray(ivLen)
        buf.get(iv)
        /**
         * Read little-endian, matching encodeBlob.
         */
        val ctLen = buf.int
        /**
         * Negative lengths and lengths past the end are rejected. Bytes after the ciphertext are
         * ignored.
         */
        require(ctLen in 0..buf.remaining()) { "Bad ciphertext length" }

        val ct = ByteArray(ctLen)
        buf.get(ct)

        return Decoded(String(a, Charsets.UTF_8), iv, ct)
    }

    /** True if this tier requires a biometric prompt per operation. */
    private fun tierRequiresBiometric(alias: String): Boolean {
        // A key whose tier is unknown is gated on biometrics.
        val tier = tierFor(alias) ?: return true
        // Credential tiers answer false here; authorize handles them on its own path before
        // consulting this.
        return tier == SecurityTier.STRONGBOX_BIOMETRIC ||
            tier == SecurityTier.TEE_BIOMETRIC ||
            tier == SecurityTier.SOFTWARE_BIOMETRIC
    }

    /**
     * Same set as tierRequiresBiometric, but an unknown tier answers false here.
     */
    private fun isBiometricTier(t: SecurityTier?): Boolean =
        t == SecurityTier.STRONGBOX_BIOMETRIC ||
            t == SecurityTier.TEE_BIOMETRIC ||
            t == SecurityTier.SOFTWARE_BIOMETRIC

    /**
     * Only these two tiers accept the device credential.
     */
    private fun isCredentialTier(t: SecurityTier?): Boolean =
        t == SecurityTier.STRONGBOX_CREDENTIAL || t == SecurityTier.TEE_CREDENTIAL

    /**
     * Create (or recreate) an AES/GCM key, best tier first:
     *  - STRONGBOX_BIOMETRIC  : StrongBox + Class 3 biometric, auth-per-operation
     *  - TEE_BIOMETRIC        : TEE + Class 3 biometric
     *  - SOFTWARE_BIOMETRIC   : biometric-bound key without secure hardware
     *  - STRONGBOX_CREDENTIAL : StrongBox, unlocked by the device credential or a Class 3 biometric
     *  - TEE_CREDENTIAL       : ditto without StrongBox
     *  - STRONGBOX_NOAUTH     : StrongBox, no device lock set
     *  - SOFTWARE_NOAUTH      : no device lock set
     *
     * When [replacing] is a StrongBox tier, non-StrongBox tiers are skipped. A tier whose creation
     * fails with StrongBoxUnavailableException, ProviderException or InvalidAlgorithmParameterException
     * is dropped and the next one tried.
     */
    private fun createKey(alias: String, userBound: Boolean, replacing: SecurityTier?): SecretKey {
        val ctx = DalbenoApp.appContext
        // StrongBox needs API 28 and the platform feature flag.
        val hasStrongBox = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
        var biometricState = strongBiometricState()

        // The biometric HAL can report itself unavailable for a moment; give it one more look.
        if (isTransientBiometricState(biometricState)) {
            // Blocks for 1.5 s. Every caller holds keyLock at this point, so other key work waits.
            Thread.sleep(1500)
            biometricState = strongBiometricState()
        }
        // Applies only when replacing a biometric tier. A new key (replacing null) still falls
        // through to the screen-lock tiers.
        if (isTransientBiometricState(biometricState) && replacing != null && isBiometricTier(replacing)) {
            // Do not replace a biometric key with a weaker one because of a transient HAL state.
            throw IllegalStateException(
                "Biometric hardware unavailable ($biometricState); try again")
        }
        val biometricAvailable = biometricState == BiometricManager.BIOMETRIC_SUCCESS
        val hasScreenLock = screenLockSet()
        // When replacing a StrongBox tier, only StrongBox candidates remain. Example: replacing
        // STRONGBOX_CREDENTIAL on a device with biometrics and a lock gives [STRONGBOX_BIOMETRIC,
        // STRONGBOX_CREDENTIAL].
        val preserveBiometricHardness = isStrongBoxTier(replacing)

        // Built in descending preference; the loop below takes the first tier that generates.
        val candidates = buildList {
            if (hasStrongBox && biometricAvailable) add(SecurityTier.STRONGBOX_BIOMETRIC)
            if (biometricAvailable && !preserveBiometricHardness) add(SecurityTier.TEE_BIOMETRIC)
            if (biometricAvailable && !preserveBiometricHardness) add(SecurityTier.SOFTWARE_BIOMETRIC)
            if (hasStrongBox && hasScreenLock) add(SecurityTier.STRONGBOX_CREDENTIAL)
            if (hasScreenLock && !preserveBiometricHardness) add(SecurityTier.TEE_CREDENTIAL)
            // No-auth tiers only when there is no screen lock and the key need not be user-bound.
            if (!hasScreenLock && !userBound) {
                if (hasStrongBox) add(SecurityTier.STRONGBOX_NOAUTH)
                if (!preserveBiometricHardness) add(SecurityTier.SOFTWARE_NOAUTH)
            }
        }
        // Empty, for example, when the key must be user-bound but no screen lock is set, or when a
        // StrongBox key is being replaced on a device without StrongBox.
        if (candidates.isEmpty()) {
            // Set before throwing so consumeNotice can still report it after the failed call.
            pendingNotice = KeyNotice.NEEDS_SCREEN_LOCK
            throw IllegalStateException(
                "No usable protection for '$alias' (biometric $biometricState, screen lock $hasScreenLock)"
            )
        }

        // Captured before the loop overwrites the record, so it can be restored if every tier
        // fails.
        val oldTier = tierFor(alias)
        var lastFailure: Throwable? = null
        for (tier in candidates) {
            try {
                // Persist first, then create, so a key never exists without its tier record.
                persistTier(alias, tier)
                val key = createKeyAtTier(alias, tier)
                // A screen-lock key on a device whose biometrics are merely not enrolled: tell the user.
                if (isCredentialTier(tier) && biometricState == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    pendingNotice = KeyNotice.SCREEN_LOCK_INSTEAD_OF_BIOMETRIC
                }
                return key
            } catch (e: StrongBoxUnavailableException) {
                lastFailure = e
                // Any partial entry of the failed tier is removed before the next tier is tried; a
                // failing delete is ignored.
                runCatching { deleteAlias(alias) }
            } catch (e: ProviderException) {
                lastFailure = e
                runCatching { deleteAlias(alias) }
            } catch (e: InvalidAlgorithmParameterException) {
                lastFailure = e
                runCatching { deleteAlias(alias) }
            }
        }

        // Every tier failed: restore the tier record to what it was before.
        if (oldTier != null) persistTier(alias, oldTier) else removeTier(alias)
        // candidates is non-empty and every iteration that does not return sets lastFailure, so
        // callers see the last tier's exception.
        throw lastFailure ?: IllegalStateException("createKey: every tier failed")
    }

    /** Something the UI should tell the user about the last key creation. */
    enum class KeyNotice { SCREEN_LOCK_INSTEAD_OF_BIOMETRIC, NEEDS_SCREEN_LOCK }

    /**
     * Read and cleared by consumeNotice, possibly on another thread, hence volatile.
     */
    @Volatile
    private var pendingNotice: KeyNotice? = null

    private fun createKeyAtTier(alias: String, tier: SecurityTier): SecretKey {
        // A previous key's cached auth-window answer must not apply to the new one.
        windowed.remove(alias)

        // 256-bit AES/GCM with no padding. Required randomized encryption makes the keystore pick
        // each IV, so encrypt ciphers are initialised without one and wrap reads cipher.iv.
        val spec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(true)

        if (tier == SecurityTier.STRONGBOX_BIOMETRIC ||
            tier == SecurityTier.TEE_BIOMETRIC ||
            tier == SecurityTier.SOFTWARE_BIOMETRIC
        ) {
            // Biometric keys become permanently invalid when enrollment changes;
            // survivesBiometricChange reports exactly this.
            spec.setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A timeout of 0 with AUTH_BIOMETRIC_STRONG means every operation needs its own
                // authentication through a CryptoObject.
                spec.setUserAuthenticationParameters(
                    0,
                    KeyProperties.AUTH_BIOMETRIC_STRONG
                )
            } else {
                // On older platforms -1 selects per-operation auth.
                @Suppress("DEPRECATION")
                spec.setUserAuthenticationValidityDurationSeconds(-1)
            }
        }

        if (isCredentialTier(tier)) {
            // Credential keys survive enrollment changes.
            spec.setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A timeout of 0 ties each operation to a prompt accepting the device credential
                // or a strong biometric. authBeforeInit reads this 0 and answers false.
                spec.setUserAuthenticationParameters(
                    0,
                    KeyProperties.AUTH_DEVICE_CREDENTIAL or KeyProperties.AUTH_BIOMETRIC_STRONG
                )
            } else {
                // Here the key gets a 10-second window instead. authBeforeInit reads it as
                // positive, so the screen-lock confirmation runs before the cipher is initialised.
                @Suppress("DEPRECATION")
                spec.setUserAuthenticationValidityDurationSeconds(10)
            }
        }

        if (tier == SecurityTier.STRONGBOX_BIOMETRIC || tier == SecurityTier.STRONGBOX_NOAUTH ||
            tier == SecurityTier.STRONGBOX_CREDENTIAL
        ) {
            // StrongBox backing is requested only on API 28+, matching hasStrongBox in createKey.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spec.setIsStrongBoxBacked(true)
            }
        }

        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        // Unsupported parameters surface here or at generateKey as the exceptions createKey
        // catches to fall through to the next tier.
        keyGen.init(spec.build())
        return keyGen.generateKey()
    }

    /**
     * Show a BiometricPrompt with [allowed] authenticators and hand back the authenticated Cipher.
     * Returns [cipher] unchanged when biometrics are unavailable and no screen lock is allowed.
     */
    private fun withBiometricAuth(cipher: Cipher, reason: String, allowed: Int): Cipher {
        // This method waits on a latch for the prompt result, so on the main thread it would block
        // the very thread that delivers the callback.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            error("StrongBoxKeystore.withBiometricAuth called from the main thread; wrap/unwrap callers must dispatch to Dispatchers.IO")
        }
        val ctx = DalbenoApp.appContext
        // The infix and binds tighter than !=, so this tests whether the DEVICE_CREDENTIAL bit is
        // set.
        val usingScreenLock = allowed and Authenticators.DEVICE_CREDENTIAL != 0
        val status = BiometricManager.from(ctx).canAuthenticate(allowed)
        if (status != BiometricManager.BIOMETRIC_SUCCESS) {
            // With the device credential allowed, an unusable authenticator is an error. Without
            // it, the cipher is handed back unprompted.
            if (usingScreenLock) {
                throw IllegalStateException(
                    "No biometric or screen lock to authenticate with ($status)")
            }
            return cipher
        }

        val activity = MainActivity.current
            ?: throw IllegalStateException("No active Activity to host BiometricPrompt")

        // The cipher travels on this object, so concurrent prompts cannot overwrite each other's result.
        val p = PendingPrompt()
        // Negative ids keep BiometricPrompt entries apart from screen-lock request codes, which
        // are positive from REQ_CONFIRM_BASE upward.
        val id = -promptIds.incrementAndGet()
        pendingPrompts[id] = p

        val executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(r: BiometricPrompt.AuthenticationResult) {
                // The authenticated cipher comes from the result's CryptoObject; a null here ends
                // in the error at the end of this method.
                p.cipher = r.cryptoObject?.cipher
                p.latch.countDown()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Covers user cancel and lockout as well as hardware errors; await rethrows it.
                p.error = SecurityException("Biometric error $errorCode: $errString")
                p.latch.countDown()
            }

            override fun onAuthenticationFailed() {
                // The prompt stays open for another attempt.
            }
        }
        // BiometricPrompt is built and shown on the UI thread. dismiss is set there so a timeout
        // can cancel the prompt.
        activity.runOnUiThread {
            val prompt = BiometricPrompt(activity, executor, callback)
            p.dismiss = { prompt.cancelAuthentication() }
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle("DALBENO")
                .setSubtitle(reason)
                .setAllowedAuthenticators(allowed)
                .setConfirmationRequired(true)
            // A negative button is not allowed together with DEVICE_CREDENTIAL.
            if (!usingScreenLock) {
                info.setNegativeButtonText(activity.getString(R.string.common_cancel))
            }
            // Wrapping the cipher in a CryptoObject lets the keystore authorise that exact
            // operation.
            prompt.authenticate(info.build(), BiometricPrompt.CryptoObject(cipher))
        }

        try {
            await(p, "Biometric prompt")
        } catch (e: Throwable) {
            // The entry is removed on both the failure and success paths, so pendingPrompts keeps
            // no finished prompt.
            pendingPrompts.remove(id)
            throw e
        }
        pendingPrompts.remove(id)
        return p.cipher ?: error("BiometricPrompt returned no cipher")
    }

    /** Upper bound on one prompt. */
    private const val PROMPT_TIMEOUT_S = 180L

    /** Blocks until [p] completes; on timeout dismisses the prompt and throws. */
    private fun await(p: PendingPrompt, what: String) {
        // Example: with no answer within 180 seconds, the prompt is dismissed and
        // SecurityException thrown. A late callback then counts down a latch nobody waits on.
        if (!p.latch.await(PROMPT_TIMEOUT_S, TimeUnit.SECONDS)) {
            // dismiss is still null if the UI-thread block never ran, and then nothing is
            // dismissed.
            p.dismiss?.let { d ->
                MainActivity.current?.runOnUiThread { runCatching { d() } }
            }
            throw SecurityException("$what timed out")
        }
        // Success leaves error null. onAuthenticationError and cancelPendingPrompts set it.
        p.error?.let { throw it }
    }

    /**
     * Ask the user to confirm the screen lock through the system's confirm-credential activity.
     *
     * BLOCKS; never call from the main thread. The result arrives via [onConfirmCredentialResult].
     */
    private fun confirmDeviceCredential(reason: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            error("StrongBoxKeystore.confirmDeviceCredential called from the main thread")
        }
        val activity = MainActivity.current
            ?: throw IllegalStateException("No active Activity to confirm the screen lock")
        val km = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The keyguard returns no intent when no secure lock is set.
        val intent = km.createConfirmDeviceCredentialIntent("DALBENO", reason)
            ?: throw IllegalStateException("No screen lock to confirm")

        // Example: promptIds reaching 1025 gives 1025 and 0x3ff = 1, so request code
        // REQ_CONFIRM_BASE + 1. Codes stay inside the 1024-wide range onConfirmCredentialResult
        // accepts.
        val id = REQ_CONFIRM_BASE + (promptIds.incrementAndGet() and 0x3ff)
        val p = PendingPrompt()
        // On timeout, the confirmation activity is finished by its request code.
        p.dismiss = { activity.finishActivity(id) }
        pendingPrompts[id] = p

        try {
            // The result returns through onConfirmCredentialResult, which sets ok and releases the
            // latch.
            activity.runOnUiThread { activity.startActivityForResult(intent, id) }
            await(p, "Screen-lock confirmation")
        } catch (e: Throwable) {
            pendingPrompts.remove(id)
            throw e
        }
        pendingPrompts.remove(id)
        // A cancelled confirmation releases the latch without error but leaves ok false, which is
        // reported here.
        if (!p.ok) throw SecurityException("Screen lock not confirmed")
    }

    /**
     * Confirm device auth with the authenticators [DeviceAuthGate] picks for this device, falling back
     * to the screen-lock confirmation where the prompt cannot run or errors out (but not on user cancel).
     *
     * BLOCKS; never call from the main thread.
     */
    private fun confirmDeviceAuth(reason: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            error("StrongBoxKeystore.confirmDeviceAuth called from the main thread")
        }
        // allowed is null when DeviceAuthGate offers no authenticator mask; the screen-lock
        // confirmation is used instead if a lock is set.
        val allowed = DeviceAuthGate.authenticatorsFor(DalbenoApp.appContext)
        if (allowed == null) {
            if (screenLockSet()) {
                confirmDeviceCredential(reason)
                return
            }
            // A biometric that reports ready while no mask is offered is treated as something to
            // retry. With neither a lock nor a biometric, the call passes without any prompt.
            if (strongBiometricState() == BiometricManager.BIOMETRIC_SUCCESS) {
                throw SecurityException("Device authentication unavailable; try again")
            }
            return
        }
        val activity = MainActivity.current
            ?: throw SecurityException("No active Activity to host the prompt")

        val p = PendingPrompt()
        val id = -promptIds.incrementAndGet()
        pendingPrompts[id] = p

        // No CryptoObject is used here: this only checks presence for keys that are not themselves
        // bound to auth, so success just sets ok.
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(r: BiometricPrompt.AuthenticationResult) {
                p.ok = true
                p.latch.countDown()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // The code is kept so the fallback below can tell a user cancel from other errors.
                p.errorCode = errorCode
                p.error = SecurityException("Device authentication error $errorCode: $errString")
                p.latch.countDown()
            }

            override fun onAuthenticationFailed() {
                // The prompt stays open for another attempt.
            }
        }
        activity.runOnUiThread {
            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            p.dismiss = { prompt.cancelAuthentication() }
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle("DALBENO")
                .setSubtitle(reason)
                .setAllowedAuthenticators(allowed)
            // A negative button cannot be combined with DEVICE_CREDENTIAL, so it is added only
            // without it.
            if (allowed and Authenticators.DEVICE_CREDENTIAL == 0) {
                info.setNegativeButtonText(activity.getString(R.string.common_cancel))
            }
            prompt.authenticate(info.build())
        }

        try {
            try {
                await(p, "Device authentication")
            } catch (e: SecurityException) {
                val code = p.errorCode
                // The error is rethrown unchanged in four cases: the prompt already offered the
                // credential, there is no code (a timeout or cancelPendingPrompts), the user
                // backed out, or no screen lock is set.
                if (allowed and Authenticators.DEVICE_CREDENTIAL != 0 || code == null ||
                    DeviceAuthGate.isUserCancel(code) || !screenLockSet()
                ) {
                    throw e
                }
                // The prompt failed for a reason other than the user backing out: try the screen lock.
                confirmDeviceCredential(reason)
                // The screen-lock confirmation succeeded, so the biometric failure is dropped.
                pendingPrompts.remove(id)
                return
            }
        } catch (e: Throwable) {
            pendingPrompts.remove(id)
            throw e
        }
        pendingPrompts.remove(id)
        // ok stays false only if the latch was released without success or error.
        if (!p.ok) throw SecurityException("Device authentication not passed")
    }

    /** Ask the user to confirm the screen lock; true when confirmed. */
    fun confirmScreenLock(reason: String): Boolean =
        runCatching { confirmDeviceCredential(reason) }.isSuccess

    /**
     * Shared counter for both kinds of prompt id: negated for BiometricPrompt, masked for request
     * codes.
     */
    private val promptIds = AtomicInteger(0)

    /**
     * Does [sealed] survive a change of enrolled biometrics? Biometric-tier keys are invalidated by
     * enrollment changes; unreadable blobs answer false.
     */
    fun survivesBiometricChange(sealed: ByteArray): Boolean {
        val alias = aliasOf(sealed) ?: return false
        val tier = tierFor(alias) ?: return false
        // Credential keys are created with enrollment invalidation off, and no-auth keys have no
        // auth at both, so both answer true.
        return !isBiometricTier(tier)
    }

    /**
     * The result of a screen-lock confirmation started by [confirmDeviceCredential].
     * @return true for our request-code range.
     */
    fun onConfirmCredentialResult(requestCode: Int, resultCode: Int): Boolean {
        // Codes outside the range return false so the activity can handle its own results.
        // Example: REQ_CONFIRM_BASE + 0x400 is already outside.
        if (requestCode !in REQ_CONFIRM_BASE until REQ_CONFIRM_BASE + 0x400) return false
        // A result that arrives after a timeout or cancellation is consumed and ignored.
        val p = pendingPrompts[requestCode] ?: return true // ours, but nobody waits for it any more
        p.ok = resultCode == android.app.Activity.RESULT_OK
        p.latch.countDown()
        return true
    }

    private fun getOrCreateKey(alias: String): SecretKey {
        loadKey(alias)?.let { return it }
        val tier = tierFor(alias)
        // A recreated key stays user-bound when its recorded tier had auth. The old tier keeps a
        // StrongBox key on StrongBox. With no record, userBound is false, so a lock-free device
        // can use a no-auth tier.
        return createKey(alias, userBound = tier != null && authRank(tier) > 0, replacing = tier)
    }

    private fun encryptCipher(key: SecretKey): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key) }

    /** The alias to seal under, its key, and an initialised encrypt cipher if one could be made before auth. */
    private class Prepared(val alias: String, val key: SecretKey, val cipher: Cipher?)

    /**
     * Resolve the alias a seal should use: the current generation of [base], moved up when the device
     * now supports a stronger factor than the key's tier; ensure the key exists and init a cipher.
     */
    private fun prepareEncrypt(base: String): Prepared {
        /**
         * Alias resolution, move-up, creation and the first init all happen under keyLock; the
         * prompt in wrap runs after the lock is released.
         */
        return synchronized(keyLock) {
            var alias = currentAlias(base)
            if (loadKey(alias) != null && alias !in moveUpFailed &&
                deviceAuthRank() > authRank(tierFor(alias))) {
                alias = moveUp(base, alias)
            }
            val key = getOrCreateKey(alias)
            try {
                // An invalidation found by this early init goes to afterInvalidated while keyLock
                // is still held.
                Prepared(alias, key, initEncryptOrNull(alias, key))
            } catch (e: KeyPermanentlyInvalidatedException) {
                afterInvalidated(base, alias, e)
            }
        }
    }

    /**
     * Null when the key's auth window must be opened before init; the init is still tried once so a
     * permanently invalidated key is detected early.
     */
    private fun initEncryptOrNull(alias: String, key: SecretKey): Cipher? {
        if (authBeforeInit(alias)) {
            // The trial init of a windowed key fails with an InvalidKeyException such as
            // UserNotAuthenticatedException because no auth has happened yet. That failure is
            // expected and dropped; only permanent invalidation propagates.
            try {
                encryptCipher(key)
            } catch (e: KeyPermanentlyInvalidatedException) {
                throw e
            } catch (e: InvalidKeyException) {
            }
            return null
        }
        return encryptCipher(key)
    }

    /** Whether a credential-tier key has a time-bound auth window, so auth must come before cipher init. */
    private fun authBeforeInit(alias: String): Boolean {
        // Only credential-tier keys can have a window. Biometric tiers always init first and
        // authenticate through the CryptoObject.
        val credential = isCredentialTier(tierFor(alias))
        if (!credential) return false

        windowed[alias]?.let { return it }
        // Any failure reading KeyInfo leaves the duration null.
        val durationSeconds: Int? = try {
            loadKey(alias)?.let { key ->
                (SecretKeyFactory.getInstance(key.algorithm, ANDROID_KEYSTORE)
                    .getKeySpec(key, KeyInfo::class.java) as KeyInfo)
                    .userAuthenticationValidityDurationSeconds
            }
        } catch (t: Throwable) {
            null
        }
        // Example: a key made before R reports 10, giving true; one made on R+ reports 0, giving
        // false. If the key cannot be read, the answer follows the platform: true before R, false
        // from R on.
        val answer = if (durationSeconds != null) durationSeconds > 0
            else Build.VERSION.SDK_INT < Build.VERSION_CODES.R

        // Cache only a value read from the key itself.
        if (durationSeconds != null) windowed[alias] = answer
        return answer
    }

    private fun authorize(alias: String, cipher: Cipher?, reason: String, init: () -> Cipher): Cipher {
        // Windowed credential keys confirm the screen lock and then init, since init fails until
        // the window opens. Per-operation credential keys go through a BiometricPrompt allowing a
        // strong biometric or the device credential.
        if (isCredentialTier(tierFor(alias))) {
            return if (authBeforeInit(alias)) {
                confirmDeviceCredential(reason)
                init()
            } else {
                withBiometricAuth(
                    cipher ?: init(),
                    reason,
                    Authenticators.BIOMETRIC_STRONG or Authenticators.DEVICE_CREDENTIAL
                )
            }
        }
        // For other tiers a missing cipher is created now. Biometric and unknown tiers then go
        // through a strong-biometric prompt; no-auth tiers return the cipher directly.
        val unlocked = cipher ?: init()
        return if (tierRequiresBiometric(alias)) {
            withBiometricAuth(unlocked, reason, Authenticators.BIOMETRIC_STRONG)
        } else {
            unlocked
        }
    }

    /** True when the key under [alias] is missing or permanently invalidated. */
    fun keyIsDead(alias: String): Boolean {
        // keyLock guards only the load; the trial init runs outside it.
        val key = synchronized(keyLock) { loadKey(alias) } ?: return true
        return try {
            // Only KeyPermanentlyInvalidatedException counts as dead. Other init failures, such as
            // an unopened auth window, mean the key still exists.
            encryptCipher(key)
            false
        } catch (e: KeyPermanentlyInvalidatedException) {
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun unwrap(blob: ByteArray, alias: String, reason: String): ByteArray {
        // Unknown formats throw IllegalArgumentException straight to the caller.
        val decoded = decodeBlob(blob)
        val sealedAlias = decoded.alias
        // Example: alias "w" accepts blobs sealed under "w" or "w.g3", but not "wx".
        require(belongsTo(sealedAlias, alias)) {
            "Alias mismatch: blob=$sealedAlias arg=$alias"
        }

        // The blob's own alias is loaded, not the current generation, so a blob sealed before a
        // move-up opens as long as its key remains.
        val key = synchronized(keyLock) { loadKey(sealedAlias) }
            ?: throw IllegalStateException("No StrongBox key for alias '$sealedAlias'")

        // A key without user auth on a device that has auth: still ask the user.
        if (authRank(tierFor(sealedAlias)) == 0 && deviceAuthRank() > 0) {
            // Presence check only; the key itself is not unlocked by this.
            confirmDeviceAuth(reason)
        }

        // A windowed key's cipher is only initialised after the window is opened.
        val initialized = if (authBeforeInit(sealedAlias)) null else decryptCipher(key, decoded.iv)
        // The lambda rebuilds the cipher from the blob's IV whenever authorize must init after
        // authentication.
        val cipher = authorize(sealedAlias, initialized, reason) { decryptCipher(key, decoded.iv) }
        // doFinal verifies the GCM tag, so altered ciphertext or a different key throws
        // AEADBadTagException.
        return cipher.doFinal(decoded.ct)
    }

    /** Biometric HAL states that may clear on their own. */
    private fun isTransientBiometricState(s: Int): Boolean =
        s == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ||
            s == BiometricManager.BIOMETRIC_STATUS_UNKNOWN

    /**
     * Read-and-clear, so each notice is reported once.
     */
    fun consumeNotice(): KeyNotice? { val n = pendingNotice; pendingNotice = null; return n }

    /**
     * Delete every app-owned AndroidKeyStore key and, once all are gone, the generation and tier maps.
     * @return false if any key could not be deleted.
     */
    fun eraseAll(): Boolean {
        synchronized(keyLock) {
            // load(null) opens AndroidKeyStore, which takes no stream or password.
            val ks = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            var allGone = true
            // Only aliases with the two prefixes checked below are deleted; all other entries are
            // left alone.
            Collections.list(ks.aliases()).forEach { alias ->
                if (alias.startsWith("dalbeno") || alias.startsWith("io.dalbeno")) {
                    // A failed delete is logged and makes the result false, but the loop goes on
                    // with the remaining aliases.
                    runCatching { ks.deleteEntry(alias) }.onFailure {
                        allGone = false
                        Log.e("Dalbeno.Keystore", "eraseAll: could not delete '$alias'", it)
                    }
                }
            }
            // The maps are kept while any key survives, so that key stays reachable.
            if (allGone) {
                val ctx = DalbenoApp.appContext
                // commit writes synchronously, so the cleared maps are stored before the method
                // returns.
                ctx.getSharedPreferences(GENERATIONS_PREFS, Context.MODE_PRIVATE).edit().clear().commit()
                ctx.getSharedPreferences(TIERS_PREFS, Context.MODE_PRIVATE).edit().clear().commit()
            }
            return allGone
        }
    }

    /**
     * Move [current] up to a new generation at a stronger tier. Adopted only on a strict rank gain;
     * otherwise the attempt is recorded in [moveUpFailed] and [current] is kept.
     */
    private fun moveUp(base: String, current: String): String {
        val next = nextGeneration(base, current)
        // A key may already sit under next from an earlier attempt; it is never regenerated here.
        if (loadKey(next) != null) {
            // A key from an earlier attempt exists; adopt it only if its tier is stronger.
            if (authRank(tierFor(next)) > authRank(tierFor(current))) {
                // commit rather than apply, so the generation pointer is stored before the new
                // alias is used.
                generationPrefs().edit().putString(base, next).commit()
                return next
            }
            return current
        }
        return try {
            // The current tier is passed as replacing, so a StrongBox key can only move up to
            // another StrongBox tier.
            createKey(next, userBound = authRank(tierFor(current)) > 0, replacing = tierFor(current))
            // createKey may fall back to a tier no stronger than the current one.
            if (authRank(tierFor(next)) > authRank(tierFor(current))) {
                generationPrefs().edit().putString(base, next).commit()
                next
            } else {
                // next's tier record is removed only if its key was actually deleted.
                runCatching { deleteAlias(next) }.onSuccess { removeTier(next) }
                // moveUpFailed is in memory only, so prepareEncrypt and resealWouldImprove stop
                // retrying until the process restarts.
                moveUpFailed.add(current)
                current
            }
        } catch (e: Throwable) {
            moveUpFailed.add(current)
            current
        }
    }

    /** Mint a replacement generation for a dead key and publish it. */
    private fun rotate(base: String, dead: String): String {
        val next = nextGeneration(base, dead)
        // An existing key under next, left by an earlier attempt, is reused as the replacement.
        if (loadKey(next) == null) {
            val oldTier = tierFor(dead)
            // createKey can throw here, for example during a transient biometric state, and the
            // exception reaches afterInvalidated's caller.
            createKey(next, userBound = authRank(oldTier) > 0, replacing = oldTier)
        }
        // The new generation is published even though the dead key's alias stays in the keystore.
        generationPrefs().edit().putString(base, next).commit()
        return next
    }

    /**
     * Handle a permanently invalidated key under [curAlias]: retry it once after a pause, otherwise
     * rotate [baseAlias] to a new generation.
     */
    private fun afterInvalidated(
        baseAlias: String,
        curAlias: String,
        cause: KeyPermanentlyInvalidatedException,
    ): Prepared {
        // Pauses for 1.5 s while holding keyLock before a second look.
        Thread.sleep(1500)
        val key = loadKey(curAlias)
        if (key != null) {
            try {
                // If init now works, the key was not dead. UserNotAuthenticatedException means it
                // is alive but needs auth first, so it is returned without a cipher. A repeat
                // invalidation falls through to rotation.
                return Prepared(curAlias, key, initEncryptOrNull(curAlias, key))
            } catch (e: KeyPermanentlyInvalidatedException) {
            } catch (e: UserNotAuthenticatedException) {
                return Prepared(curAlias, key, null)
            }
        }
        // Rotation is refused for biometric keys while the HAL looks transient, so a key that is
        // only briefly unusable is not replaced.
        if (isBiometricTier(tierFor(curAlias)) && isTransientBiometricState(strongBiometricState())) {
            throw IllegalStateException("Biometric hardware unavailable; try again", cause)
        }
        Log.w("Dalbeno.Keystore", "key '$curAlias' invalidated; new generation", cause)
        val rolled = rotate(baseAlias, curAlias)
        val rolledKey = loadKey(rolled)
            ?: throw IllegalStateException("No key for new generation '$rolled'")
        // The rolled key gets the same early init, so a freshly minted windowed key still yields a
        // null cipher.
        return Prepared(rolled, rolledKey, initEncryptOrNull(rolled, rolledKey))
    }

    /**
     * First of the 1024 request codes used for screen-lock confirmations.
     */
    private const val REQ_CONFIRM_BASE = 23_552

    /**
     * Preferences file mapping each base alias to its current generation alias.
     */
    private const val GENERATIONS_PREFS = "dalbeno-alias-generations"

    /**
     * Preferences file mapping each keystore alias to its SecurityTier name.
     */
    private const val TIERS_PREFS = "dalbeno-security-tiers"

    /**
     * Seal [plaintext] under the current generation of [alias]. The returned blob records the alias
     * actually used.
     */
    fun wrap(plaintext: ByteArray, alias: String): ByteArray {
        // prepareEncrypt returns with keyLock released, so the user is prompted in authorize
        // without holding it.
        var p = prepareEncrypt(alias)
        val cipher = try {
            authorize(p.alias, p.cipher, "Encrypt wallet secret") { encryptCipher(p.key) }
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Invalidation can also surface inside authorize, for example when a windowed key is
            // first initialised after confirmation. It is handled once; a second invalidation
            // propagates.
            synchronized(keyLock) { p = afterInvalidated(alias, p.alias, e) }
            authorize(p.alias, p.cipher, "Encrypt wallet secret") { encryptCipher(p.key) }
        }
        // The IV comes from the cipher because the keystore chose it. It is stored in the blob for
        // decryptCipher.
        val iv = cipher.iv
        require(iv.size == IV_LEN) { "Unexpected IV length ${iv.size}" }
        // doFinal appends the 16-byte GCM tag, so a 32-byte secret yields 48 bytes of ciphertext.
        val ct = cipher.doFinal(plaintext)
        // The blob records p.alias, which differs from alias after a move-up or rotation.
        return encodeBlob(p.alias, iv, ct)
    }

    private fun deleteAlias(alias: String) {
        // Clearing windowed makes a later key under the same alias re-read its window.
        windowed.remove(alias)
        val ks = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        // Deleting an alias that is absent does nothing.
        if (ks.containsAlias(alias)) ks.deleteEntry(alias)
    }

    private fun persistTier(alias: String, tier: SecurityTier) {
        // commit is synchronous, so createKey's record exists before the key is generated.
        DalbenoApp.appContext.getSharedPreferences(TIERS_PREFS, Context.MODE_PRIVATE).edit()
            .putString(alias, tier.name).commit()
    }

    private fun removeTier(alias: String) {
        DalbenoApp.appContext.getSharedPreferences(TIERS_PREFS, Context.MODE_PRIVATE).edit()
            .remove(alias).commit()
    }

    /** The recorded tier of [alias]; inferred from the key itself and recorded when missing. */
    fun tierFor(alias: String): SecurityTier? {
        val stored = DalbenoApp.appContext.getSharedPreferences(TIERS_PREFS, Context.MODE_PRIVATE)
            .getString(alias, null)
        if (stored != null) {
            // A stored name that is no SecurityTier constant yields null without trying inference.
            return runCatching { SecurityTier.valueOf(stored) }.getOrNull()
        }
        // With no record, the tier is worked out from KeyInfo and saved, so the keystore is
        // queried once per alias.
        val tier = inferTier(alias) ?: return null
        persistTier(alias, tier)
        return tier
    }

    private fun inferTier(alias: String): SecurityTier? = try {
        loadKey(alias)?.let { key ->
            val info = SecretKeyFactory.getInstance(key.algorithm, ANDROID_KEYSTORE)
                .getKeySpec(key, KeyInfo::class.java) as KeyInfo
            val sdk = Build.VERSION.SDK_INT
            // securityLevel exists only from S on, so StrongBox keys on earlier platforms read as
            // TEE or software tiers.
            val strongBox = sdk >= Build.VERSION_CODES.S &&
                info.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX
            @Suppress("DEPRECATION")
            val secureHardware = info.isInsideSecureHardware
            @Suppress("DEPRECATION")
            val validitySeconds = info.userAuthenticationValidityDurationSeconds
            // userAuthenticationType exists only from R on; before that, the validity duration
            // alone decides the factor.
            tierFromKeyInfo(
                info.isUserAuthenticationRequired,
                if (sdk >= Build.VERSION_CODES.R) info.userAuthenticationType else null,
                validitySeconds,
                strongBox,
                secureHardware,
            )
        }
    } catch (e: Throwable) {
        Log.w("Dalbeno.Keystore", "tier of '$alias' unreadable", e)
        null
    }

    internal fun tierFromKeyInfo(
        authRequired: Boolean,
        authType: Int?,
        validitySeconds: Int,
        strongBox: Boolean,
        secureHardware: Boolean,
    ): SecurityTier = when {
        // Without auth, a key not on StrongBox is always SOFTWARE_NOAUTH even inside secure
        // hardware, matching createKey, which makes no TEE no-auth tier.
        !authRequired -> if (strongBox) SecurityTier.STRONGBOX_NOAUTH else SecurityTier.SOFTWARE_NOAUTH
        else -> {
            // The auth type where the platform reports it; otherwise auth-per-use means biometric-only.
            val biometricOnly = authType?.let { (it and KeyProperties.AUTH_DEVICE_CREDENTIAL) == 0 }
                ?: (validitySeconds <= 0)
            when {
                biometricOnly && strongBox -> SecurityTier.STRONGBOX_BIOMETRIC
                biometricOnly && secureHardware -> SecurityTier.TEE_BIOMETRIC
                biometricOnly -> SecurityTier.SOFTWARE_BIOMETRIC
                // Credential keys not on StrongBox map to TEE_CREDENTIAL whatever secureHardware
                // says, since createKey makes no other credential tier.
                strongBox -> SecurityTier.STRONGBOX_CREDENTIAL
                else -> SecurityTier.TEE_CREDENTIAL
            }
        }
    }

    private fun loadKey(alias: String): SecretKey? {
        val ks = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        // A missing alias, or an entry that is not a secret key, gives null.
        return ((ks.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.secretKey)
    }
}
