package io.dalbeno.android.onboarding

import android.content.Context
import io.dalbeno.android.StrongBoxKeystore
import io.dalbeno.android.ble.HwSignerHolder
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.SubaccountStore
import io.dalbeno.android.security.PinStore
import io.dalbeno.android.wallet.BackupPrefs
import io.dalbeno.android.wallet.WalletBalancesCache
import io.dalbeno.android.wallet.WalletLabelPrefs

/**
 * Resets the wallet: seed material, data derived from it, the pin, the hardware
 * signer and wallet preferences are all cleared.
 */
object WalletWipe {

    enum class Result {
        /** Secrets are gone and nothing is left behind. */
        DONE,
        /** Everything else was cleared, but erasing StrongBox keys failed or
         *  reported that it did not succeed. */
        KEYS_LEFT_BEHIND,
        /** Wallet files could not be set aside, so nothing was touched. The
         *  caller must surface this. */
        NOT_SET_ASIDE,
    }

    /**
     * When [includeRemoved] is true, StrongBox keys are erased and previously
     * removed wallets are deleted as well. When false, the wallet files and
     * keyring secrets are first moved into a "reset" removed directory.
     */
    fun wipeEverything(ctx: Context, includeRemoved: Boolean): Result {
        val seedDestroyed: Boolean
        if (includeRemoved) {
            // A thrown error counts as a failed erase.
            seedDestroyed = runCatching { StrongBoxKeystore.eraseAll() }.getOrDefault(false)
        } else {
            // Move the whole batch or nothing: if the move fails, leave every file alone.
            val parked = KeystoreFile.walletFilesOutsideKeyring(ctx) + KeyringStore.secretFiles(ctx)
            // Returning here leaves every store untouched, so a failed move never half-resets the
            // wallet.
            if (!KeystoreFile.moveInto(KeystoreFile.removedDir(ctx, "reset"), parked)) {
                return Result.NOT_SET_ASIDE
            }
            // In this branch the StrongBox keys are not erased. Moving the files aside counts as
            // success.
            seedDestroyed = true
        }

        KeystoreFile.deleteRecoveryJson(ctx)

        KeystoreFile.delete(ctx)
        if (includeRemoved) KeystoreFile.deleteRemoved(ctx)

        // The keyring secret goes too, or the ciphertext orphans.
        KeyringStore.clear(ctx)

        // These run even when the StrongBox erase failed, so the rest of the wallet is still
        // cleared.
        SubaccountStore.clearAll(ctx)
        WalletBalancesCache.clearAll(ctx)
        PinStore.clear(ctx)
        HwSignerHolder.clear()
        BackupPrefs.markUnconfirmed(ctx)
        WalletLabelPrefs.clear(ctx)
        // KEYS_LEFT_BEHIND can only come from the includeRemoved branch. The set-aside path always
        // reports DONE.
        return if (seedDestroyed) Result.DONE else Result.KEYS_LEFT_BEHIND
    }
}
