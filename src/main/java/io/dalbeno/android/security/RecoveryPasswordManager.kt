package io.dalbeno.android.security

import android.content.Context
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.PrimaryWallet

/** The recovery password: the recovery JSON sealed under it, kept beside the primary wallet. */
object RecoveryPasswordManager {
    /** Whether a recovery password has been set, i.e. a recovery JSON exists. */
    fun hasRecoveryPassword(ctx: Context): Boolean = KeystoreFile.hasRecoveryJson(ctx)
}

/**
 * Whether [phrase] belongs to the original wallet whose recovery file this device may write (the
 * recorded primary or the current recovery owner).
 */
fun isPrimaryRecoveryPhrase(ctx: Context, phrase: String?): Boolean =
    PrimaryWallet.mayWriteRecoveryJsonFor(ctx, phrase)
