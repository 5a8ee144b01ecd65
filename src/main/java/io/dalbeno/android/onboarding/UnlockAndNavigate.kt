/*
 * Runs the whole unlock as one suspend call that must be launched from a coroutine. Keyring reads,
 * PIN state and navigation stay on the caller's dispatcher, while decryption, legacy adoption and
 * resealing move to Dispatchers.IO. The hardware branch returns early. The seed path picks a blob
 * and sets the subaccount index, then decrypts through unlockedPhrase. After that it re-activates
 * an entry, reseals through resealAfterUnlock and routes. A BooleanRef carries a flag from
 * decryption to resealing.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.security.DeviceAuthGate
import io.dalbeno.android.security.LockGate
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.security.UnlockPhase
import kotlin.jvm.internal.Ref

/**
 * Unlocks the active wallet and moves [phaseState] through `Unlocking`
 * to `Authed` (or back to `Locked` on failure). Hardware wallets go
 * through device authentication unless a PIN pass was already consumed;
 * seed wallets decrypt their sealed secret (or the legacy primary file)
 * off the main thread before navigating to the wallet or to the
 * recovery-password setup.
 */
internal class UnlockAndNavigate(
    private val ctx: Context,
    private val vm: OnboardingViewModel,
    private val navController: NavHostController,
    private val phaseState: MutableState<UnlockPhase>,
) {
    suspend operator fun invoke() {
        val activeEntry = KeyringStore.activeEntry(ctx)
        // This runs before the kind check, so it runs on every invocation; only the hardware
        // branch reads its result.
        val unlockedByAppPIN = LockGate.consumePinPass()
        if (activeEntry?.kind == KeyringStore.WalletKind.HARDWARE_WALLET) {
            phaseState.value = UnlockPhase.Unlocking
            var pinStillOk = true
            if (!unlockedByAppPIN) {
                val reason = ctx.getString(R.string.lock_device_auth_subtitle)
                val negative = ctx.getString(R.string.common_cancel)
                val outcome = DeviceAuthGate.authenticate(
                    title = "DALBENO",
                    subtitle = reason,
                    cancelLabel = negative,
                )
                // PASSED resets PIN attempts and FAILED always blocks. UNAVAILABLE blocks only
                // when a PIN is set, so with device auth unavailable and no PIN the unlock
                // proceeds.
                when (outcome) {
                    DeviceAuthGate.Result.PASSED -> PinStore.resetAttempts(ctx)
                    DeviceAuthGate.Result.UNAVAILABLE -> {
                        if (PinStore.isSet(ctx)) pinStillOk = false
                    }
                    DeviceAuthGate.Result.FAILED -> pinStillOk = false
                }
            }
            if (!pinStillOk) {
                phaseState.value = UnlockPhase.Locked
                return
            }
            // The entry is re-marked active before its xpubs load. An entry without xpubsJson
            // cancels the view model's flow but still navigates to wallet.
            KeyringStore.setActive(ctx, activeEntry.id)
            val parsed = activeEntry.xpubsJson
            if (parsed != null) {
                vm.activateHardwareWallet(parsed)
            } else {
                vm.cancel()
            }
            // popUpTo with inclusive removes unlock-hwks from the back stack, so Back does not
            // return to the lock screen.
            navController.navigate("wallet") {
                popUpTo("unlock-hwks") { inclusive = true }
            }
            phaseState.value = UnlockPhase.Authed
            return
        }
        // Only HD_SEED entries whose file is not primary-legacy.bin read their own sealed secret.
        // Every other case, and a null sealed read, falls back to the primary file, and useLegacy
        // records that fallback.
        val sealed = activeEntry != null &&
            activeEntry.kind == KeyringStore.WalletKind.HD_SEED &&
            activeEntry.sealedSecretFile != "primary-legacy.bin"
        val sealBlob = if (sealed) {
            KeyringStore.readSealedSecret(ctx, activeEntry!!)
        } else null
        val blob = sealBlob ?: KeystoreFile.readPrimary(ctx)
        val useLegacy = sealBlob == null
        // No secret anywhere means there is nothing to unlock, so it returns to the start screen
        // and drops the unlock route.
        if (blob == null) {
            navController.navigate("start") {
                popUpTo("unlock-hwks") { inclusive = true }
            }
            return
        }
        val isLegacyEntry = activeEntry != null &&
            activeEntry.kind == KeyringStore.WalletKind.HD_SEED &&
            activeEntry.sealedSecretFile == "primary-legacy.bin"
        // Sealed and legacy HD entries use the hdIndex of the subaccount at activeSubaccountIdx,
        // falling back to 0. Example: activeSubaccountIdx 2 with two subaccounts makes getOrNull
        // return null, giving 0. All other cases ask SubaccountStore.
        val resolvedRemote = run {
            if ((sealed || isLegacyEntry) && activeEntry != null) {
                activeEntry.subaccounts.getOrNull(activeEntry.activeSubaccountIdx)?.hdIndex ?: 0
            } else {
                SubaccountStore.activeIndex(ctx)
            }
        }
        vm.setSubaccountIndex(resolvedRemote)
        phaseState.value = UnlockPhase.Unlocking
        // Shared by unlockedPhrase and resealAfterUnlock, so a flag set while decrypting is seen when
        // finishing.
        val userNotAuthAttempted = Ref.BooleanRef()
        val phrase: String? = kotlinx.coroutines.withContext(
            kotlinx.coroutines.Dispatchers.IO,
        ) {
            unlockedPhrase(
                vm = vm,
                blob = blob,
                fromPrimary = useLegacy,
                ctx = ctx,
                active = activeEntry,
                fromCopy = userNotAuthAttempted,
                activeSubIdx = resolvedRemote,
            )
        }
        if (phrase != null) PinStore.resetAttempts(ctx)
        // A null phrase means decryption failed. The phase returns to Locked, and PIN attempts are
        // left unchanged.
        if (phrase == null) {
            phaseState.value = UnlockPhase.Locked
            return
        }
        // With no active entry, no entry is re-activated. If the primary file served an entry that
        // is not the legacy one, the entry returned by adoptLegacyPrimary becomes active instead.
        // In both cases the index is re-read from SubaccountStore, replacing resolvedRemote.
        if (activeEntry != null) {
            if (useLegacy && activeEntry.sealedSecretFile != "primary-legacy.bin") {
                val migrated = kotlinx.coroutines.withContext(
                    kotlinx.coroutines.Dispatchers.IO,
                ) { adoptLegacyPrimary(ctx) }
                KeyringStore.setActive(ctx, migrated.id)
                vm.setSubaccountIndex(SubaccountStore.activeIndex(ctx))
            } else {
                KeyringStore.setActive(ctx, activeEntry.id)
                vm.setSubaccountIndex(SubaccountStore.activeIndex(ctx))
            }
        }
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            // Receives the decrypted phrase and the still-encrypted bytes as blob.
            resealAfterUnlock(
                fromPrimary = useLegacy,
                ctx = ctx,
                unlockedPhrase = phrase,
                active = activeEntry,
                fromCopy = userNotAuthAttempted,
                blob = blob,
            )
        }
        // Example: a fallback to the primary file with no recovery JSON goes to
        // set-recovery-password-existing. A sealed-secret unlock leaves useLegacy false, so it
        // always goes to wallet.
        val needsRecoverySetup = useLegacy &&
            activeEntry?.kind != KeyringStore.WalletKind.HARDWARE_WALLET &&
            !KeystoreFile.hasRecoveryJson(ctx)
        val entry = if (needsRecoverySetup) "set-recovery-password-existing" else "wallet"
        navController.navigate(entry) {
            popUpTo("unlock-hwks") { inclusive = true }
        }
        // Authed is set only after navigation is requested, matching the hardware branch.
        phaseState.value = UnlockPhase.Authed
    }
}
