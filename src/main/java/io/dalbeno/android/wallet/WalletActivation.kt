package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.StrongBoxKeystore
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.PrimaryWallet
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.security.PinStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.validateMnemonic
import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox

/**
 * Switches the live wallet to a saved profile and primes its seed.
 */
object WalletActivation {

    enum class Outcome {
        /** Live wallet now points at the chosen profile. */
        APPLIED,
        /** Nothing changed — another unlock is in flight. */
        BUSY,
        /** The profile's sealed blob could not be read. */
        SEALED_MISSING,
        /** The unwrap or the profile switch failed. */
        UNLOCK_FAILED,
    }

    private val _busy = MutableStateFlow(false)

    /** True while a seed unlock is in flight. */
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    /**
     * Apply a hot-seed profile whose seed we ALREADY hold: validate the
     * phrase, select the entry and hand the phrase to the view model.
     */
    fun activateSeed(
        ctx: Context,
        vm: OnboardingViewModel,
        entry: KeyringStore.WalletEntry,
        phrase: String,
    ): Boolean {
        // A validator that throws counts as invalid. Only the trimmed phrase is validated; the
        // view model receives the phrase as passed.
        if (!runCatching { validateMnemonic(phrase.trim()) }.getOrDefault(false)) return false
        // The entry must still exist in the keyring.
        if (KeyringStore.list(ctx).none { it.id == entry.id }) return false
        // A hot seed never keeps a hardware signer, even when the profile is unchanged.
        HwSignerHolder.clear()
        if (!KeyringStore.setActive(ctx, entry.id)) return false
        vm.adoptPhrase(phrase, SubaccountStore.activeIndex(ctx))
        vm.refreshBalances()
        return true
    }

    /**
     * Switch to a saved profile. Hardware wallets need no prompt and are
     * fully handled here. Hot seeds return [Outcome.APPLIED] only after the
     * mnemonic unwraps AND the seed is activated.
     *
     * Does NOT navigate.
     */
    suspend fun unlockAndActivate(
        ctx: Context,
        vm: OnboardingViewModel,
        entry: KeyringStore.WalletEntry,
    ): Outcome {
        if (entry.kind == KeyringStore.WalletKind.HARDWARE_WALLET) {
            return if (activateHardware(ctx, vm, entry)) Outcome.APPLIED
                   else Outcome.UNLOCK_FAILED
        }
        // Only one hot-seed unlock runs at a time; a second caller gets BUSY without touching
        // state. The hardware path above returns before this point, so it never takes or waits on
        // the flag.
        if (!_busy.compareAndSet(expect = false, update = true)) return Outcome.BUSY
        try {
            val blob = withContext(Dispatchers.IO) {
                KeyringStore.readSealedSecret(ctx, entry)
            } ?: return Outcome.SEALED_MISSING

            // Set when the phrase came from a previous sealed copy rather
            // than the current blob.
            var fromCopy = false

            // Unwrap off the main thread; if the current seal cannot be
            // opened, fall back to a previous copy whose phrase matches the
            // entry's own fingerprint.
            val phrase = withContext(Dispatchers.IO) {
                var p = vm.unwrapPhrase(blob)
                if (p == null) {
                    p = openPreviousCopy(
                        vm, blob, KeyringStore.previousSealedCopies(ctx, entry),
                        expectedFingerprint(ctx, fromPrimary = false, entry),
                    )
                    // The flag is set inside the IO block and read afterwards to choose between a
                    // full reseal and an upgrade check.
                    if (p != null) fromCopy = true
                }
                p
            } ?: return Outcome.UNLOCK_FAILED

            // The switch and the seal bookkeeping run to completion even if
            // the caller is cancelled.
            return withContext(NonCancellable) {
                // If activation fails here, the PIN counter is left as it was and nothing is
                // resealed.
                if (!activateSeed(ctx, vm, entry, phrase)) return@withContext Outcome.UNLOCK_FAILED
                // A successful unlock clears the PIN attempt counter.
                PinStore.resetAttempts(ctx)
                withContext(Dispatchers.IO) {
                    // Runs on every successful unlock, before any reseal.
                    io.dalbeno.android.keystore.PrimaryWallet
                        .recordUnlocked(ctx, entry, phrase)
                    // The legacy primary entry keeps its seal in the primary slot, so its reseal
                    // goes through KeystoreFile rather than the keyring entry.
                    val toPrimary = entry.sealedSecretFile == "primary-legacy.bin"
                    // A recovered copy is resealed fresh; otherwise the
                    // current seal is only upgraded when it is weaker.
                    if (fromCopy) {
                        reseal(ctx, phrase, toPrimary, entry)
                    } else {
                        upgradeSealIfWeaker(ctx, blob, phrase, toPrimary, entry)
                    }
                }
                Outcome.APPLIED
            }
        } finally {
            // Clears the flag on every exit, including the early SEALED_MISSING and UNLOCK_FAILED
            // returns and cancellation, so a failed attempt never leaves the wallet stuck as busy.
            _busy.value = false
        }
    }

    /**
     * Reseal [phrase] only if [blob] wants an upgrade AND a reseal would
     * improve it.
     */
    fun upgradeSealIfWeaker(
        ctx: Context,
        blob: ByteArray,
        phrase: String,
        toPrimary: Boolean,
        entry: KeyringStore.WalletEntry?,
    ): Boolean {
        // Most blobs need no upgrade, so this cheap check stops early before the StrongBox probe
        // below.
        if (!StrongBoxKeystore.blobWantsUpgrade(blob)) return false
        // A failed check counts as "no improvement": the seal stays as it is.
        val canStrongbox = runCatching {
            StrongBoxKeystore.resealWouldImprove(blob, "dalbeno.dek.v1")
        }.getOrDefault(false)
        if (!canStrongbox) return false
        return reseal(ctx, phrase, toPrimary, entry)
    }

    /**
     * Switch to a hardware signer profile. No prompt, no seed held.
     *
     * @return true when the selection was applied; false when [KeyringStore]
     *   refused.
     */
    fun activateHardware(
        ctx: Context,
        vm: OnboardingViewModel,
        entry: KeyringStore.WalletEntry,
    ): Boolean {
        // A different profile drops the current hardware signer; reselecting the same profile
        // keeps it.
        if (KeyringStore.activeId(ctx) != entry.id) HwSignerHolder.clear()
        if (!KeyringStore.setActive(ctx, entry.id)) return false
        vm.setSubaccountIndex(SubaccountStore.activeIndex(ctx))
        val xpubsJson = entry.xpubsJson
        // With no xpubs recorded, the view model's pending state is cancelled instead.
        if (xpubsJson != null) vm.activateHardwareWallet(xpubsJson) else vm.cancel()
        vm.refreshBalances()
        return true
    }

    /** Wrap [phrase] into a fresh StrongBox seal and store it in the primary
     *  slot or in [entry]'s slot. False when wrapping fails or there is no
     *  slot to write to. */
    fun reseal(
        ctx: Context, phrase: String, toPrimary: Boolean,
        entry: KeyringStore.WalletEntry?,
    ): Boolean {
        val blob = runCatching { wrapEntropyStrongbox(phrase) }.getOrNull() ?: return false
        return if (toPrimary) {
            // A primary write always reports success here.
            KeystoreFile.replacePrimaryKeepingPrevious(ctx, blob)
            true
        } else {
            // With no entry there is no slot to write to, so nothing is stored and the result is
            // false.
            entry != null && KeyringStore.replaceSealedSecret(ctx, entry, blob)
        }
    }

    /**
     * The fingerprint to verify unwrapped phrases against: the primary's
     * recorded fingerprint for the primary (or the legacy primary entry),
     * otherwise the entry's own `seedFingerprint`.
     */
    fun expectedFingerprint(
        ctx: Context, fromPrimary: Boolean, entry: KeyringStore.WalletEntry?,
    ): String? =
        if (fromPrimary || entry?.sealedSecretFile == "primary-legacy.bin")
            KeystoreFile.readPrimaryFingerprint(ctx)
        else entry?.seedFingerprint

    /** Try the previous sealed copies whose alias differs from [blob]'s and
     *  whose key is still live, and hand back a phrase ONLY if it hashes to
     *  [expectedFp].
     *
     *  Copies that survive a biometric change come first, then newest first.
     *  Stops at the first copy that fails to unwrap. */
    fun openPreviousCopy(
        vm: OnboardingViewModel,
        blob: ByteArray,
        previous: List<File>,
        expectedFp: String?,
    ): String? {
        // Without an expected fingerprint no phrase can be verified, so no copy is accepted.
        val expected = expectedFp ?: return null
        // Copies sealed under the alias that just failed would fail the same way, so they are
        // dropped below.
        val deadAlias = StrongBoxKeystore.aliasOf(blob)
        val candidates = previous
            .mapNotNull { file ->
                val bytes = runCatching { file.readBytes() }.getOrNull() ?: return@mapNotNull null
                val alias = StrongBoxKeystore.aliasOf(bytes) ?: return@mapNotNull null
                if (alias == deadAlias || StrongBoxKeystore.keyIsDead(alias)) return@mapNotNull null
                Triple(file, bytes, StrongBoxKeystore.survivesBiometricChange(bytes))
            }
            .sortedWith(
                compareBy<Triple<File, ByteArray, Boolean>> { if (it.third) 0 else 1 }
                    .thenByDescending { it.first.lastModified() },
            )
        for ((_, bytes, _) in candidates) {
            // A copy that fails to unwrap ends the whole search with null; later candidates are
            // not tried.
            val phrase = vm.unwrapPhrase(bytes) ?: return null
            // A phrase that unwraps but hashes to a different fingerprint is skipped, and the next
            // candidate is tried.
            if (PrimaryWallet.fingerprintOf(phrase) == expected) return phrase
        }
        return null
    }

    /** True when a seed phrase or hardware xpubs are loaded into [vm]. */
    fun walletLoaded(vm: OnboardingViewModel): Boolean =
        vm.pendingPhrase.value != null || vm.activeHwXpubsJson.value != null

}
