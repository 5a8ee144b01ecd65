package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.StrongBoxKeystore
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.PrimaryWallet
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.security.PinStore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.openKeystore
import uniffi.dalbeno_wallet_ffi.wrapEntropyStrongbox

/**
 * The master-password recovery flow behind "Unlock with password".
 *
 * Opening the master password's keystore JSON recovers the mnemonic even
 * when the hardware-sealed blob is unavailable.
 *
 * After a successful open the phrase is re-sealed into a new hardware blob
 * when possible; if that fails, the plaintext keyring entry holding the
 * phrase is activated instead. A structured
 * [BadPassword][FfiException.BadPassword] surfaces as [Result.BadPassword];
 * any other open failure surfaces as [Result.Failed].
 */
object PasswordRecovery {

    /**
     * The one-shot [StrongBoxKeystore] notice, localised.
     */
    fun keyNoticeText(ctx: Context): String? =
        when (StrongBoxKeystore.consumeNotice()) {
            null -> null
            StrongBoxKeystore.KeyNotice.SCREEN_LOCK_INSTEAD_OF_BIOMETRIC ->
                ctx.getString(R.string.keystore_notice_screen_lock)
            StrongBoxKeystore.KeyNotice.NEEDS_SCREEN_LOCK ->
                ctx.getString(R.string.keystore_notice_needs_screen_lock)
        }

    /**
     * Reads the recovery JSON, opens it with the password, then re-seals or activates the
     * plaintext entry.
     */
    suspend fun recover(
        ctx: Context,
        vm: OnboardingViewModel,
        password: String,
    ): Result {
        val json = KeystoreFile.readRecoveryJson(ctx)
            ?: return Result.Failed(ctx.getString(R.string.unlock_with_password_no_recovery_json))
        val phrase = try {
            withContext(Dispatchers.IO) { openKeystore(json, password) }
        } catch (e: CancellationException) {
            // Rethrown first so the Throwable catch below never swallows coroutine cancellation.
            throw e
        } catch (_: FfiException.BadPassword) {
            // The password did not open the escrow.
            return Result.BadPassword
        } catch (e: Throwable) {
            // Falls back to the reseal message when the exception carries no text.
            return Result.Failed(e.message ?: ctx.getString(R.string.unlock_with_password_reseal_failed))
        }

        // Re-seal the hardware blob before entering the NonCancellable
        // region, so cancellation still works here.
        val blob = try {
            withContext(Dispatchers.IO) {
                wrapEntropyStrongbox(phrase)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // Fall back to the plaintext keyring below.
            null
        }
        val legacyLabel = ctx.getString(R.string.ios_keyring_legacy_wallet_label)

        // From here on the signer cache, stored wallet and view model change together, so
        // cancellation must not leave them half-updated.
        return withContext(NonCancellable) {
            // Drop any cached hardware signer.
            HwSignerHolder.clear()
            if (blob != null) {
                val recovered = withContext(Dispatchers.IO) {
                    PrimaryWallet.persistRecovered(
                        ctx,
                        phrase,
                        blob,
                        ctx.getString(R.string.keyring_recovered_wallet_label),
                        legacyLabel,
                    )
                }
                // The active subaccount index is read after persisting, so it reflects the stored
                // state.
                vm.adoptPhrase(phrase, SubaccountStore.activeIndex(ctx))
                vm.refreshBalances()
                // Attempts are reset only after the phrase is adopted; a bad password returns
                // earlier and leaves the count alone.
                PinStore.resetAttempts(ctx)
                val parts = listOfNotNull(
                    if (recovered.target == PrimaryWallet.ResealTarget.NEW_KEYRING_ENTRY) {
                        ctx.getString(
                            if (recovered.confirmable) R.string.unlock_with_password_added_to_keyring
                            else R.string.unlock_with_password_unconfirmed_added,
                        )
                    } else null,
                    keyNoticeText(ctx),
                )
                // An empty parts list joins to "", which becomes null so Opened carries no
                // message.
                return@withContext Result.Opened(parts.joinToString("\n").ifEmpty { null })
            }

            // No hardware blob: activate the plaintext keyring entry holding
            // the phrase.
            val notice = StrongBoxKeystore.consumeNotice()
            val entry = withContext(Dispatchers.IO) {
                PrimaryWallet.entryHolding(ctx, phrase, legacyLabel)
            }
            // The notice was consumed just above, so a pending screen-lock notice replaces the
            // generic message here.
            if (entry == null) {
                return@withContext Result.Failed(
                    ctx.getString(
                        if (notice == StrongBoxKeystore.KeyNotice.NEEDS_SCREEN_LOCK)
                            R.string.keystore_notice_needs_screen_lock
                        else
                            R.string.unlock_with_password_reseal_failed,
                    ),
                )
            }
            // If the entry cannot be made active, the phrase is not adopted and the result is
            // Failed.
            if (!KeyringStore.setActive(ctx, entry.id)) {
                return@withContext Result.Failed(
                    ctx.getString(R.string.unlock_with_password_reseal_failed),
                )
            }
            vm.adoptPhrase(phrase, SubaccountStore.activeIndex(ctx))
            vm.refreshBalances()
            PinStore.resetAttempts(ctx)
            // Only the screen-lock notice reaches the user on this path; any other notice consumed
            // above is dropped.
            val keyMessage =
                if (notice == StrongBoxKeystore.KeyNotice.NEEDS_SCREEN_LOCK) {
                    ctx.getString(R.string.keystore_notice_needs_screen_lock)
                } else null
            Result.Opened(keyMessage)
        }
    }

    sealed class Result {
        /** Opened; a warning line when the user should hear about it. */
        data class Opened(val message: String?) : Result()
        /** The password did not open the recovery keystore. */
        object BadPassword : Result()
        /** The recovery failed; carries a message for the user. */
        data class Failed(val message: String) : Result()
    }
}
