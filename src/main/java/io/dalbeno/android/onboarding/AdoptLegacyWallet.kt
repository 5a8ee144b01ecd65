package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.dalbeno.android.R
import io.dalbeno.android.keystore.KeyringStore
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.PrimaryWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Installs `blob` as the primary keystore (keeping the previous one), records the
// fingerprint of `newPhrase` when given, replaces the recovery JSON, then adopts the
// legacy primary into the keyring and makes it active. Returns the active wallet id.
internal fun adoptLegacyWallet(
    newPhrase: String?,
    ctx: Context,
    blob: ByteArray,
    json: String,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
): String {
    // Computed before any file is touched; a null phrase yields no fingerprint.
    val fp = newPhrase?.let { PrimaryWallet.fingerprintOf(it) }
    // Drop the old fingerprint before swapping the primary keystore, then write the new one.
    KeystoreFile.deletePrimaryFingerprint(ctx)
    KeystoreFile.replacePrimaryKeepingPrevious(ctx, blob)
    // With a null phrase the new primary is left with no fingerprint, since the old one was
    // already deleted.
    if (fp != null) {
        KeystoreFile.writePrimaryFingerprint(ctx, fp)
    }

    // A failed recovery-file update only shows a snackbar; the new wallet is still adopted.
    val recoveryReady = KeystoreFile.replaceRecoveryJson(ctx, json, fp)
    if (!recoveryReady) {
        // Launched, not awaited, because showSnackbar suspends until dismissal and this function
        // returns without waiting.
        scope.launch {
            snackbar.showSnackbar(
                ctx.getString(R.string.recovery_file_set_aside_failed),
            )
        }
    }
    val entry = KeyringStore.adoptLegacyPrimary(
        ctx,
        ctx.getString(R.string.ios_keyring_legacy_wallet_label),
    )
    // The id from adoption is both made active and returned.
    KeyringStore.setActive(ctx, entry.id)

    return entry.id
}
