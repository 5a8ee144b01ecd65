package io.dalbeno.android.onboarding

import android.content.Context
import androidx.navigation.NavHostController
import io.dalbeno.android.keystore.KeystoreFile
import io.dalbeno.android.keystore.PrimaryWallet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * `(pw) -> Unit` launcher for the migrate-prompt screen's password confirm path.
 *
 * The new `primary` is written before the recovery JSON is replaced, and the
 * legacy JSON is only deleted once the recovery replacement succeeded, so a
 * crash in between still leaves a recoverable account.
 *
 * A failed migration ([OnboardingViewModel.migrateLegacyJson] returning null)
 * returns without writing anything. Storage IO runs on [Dispatchers.IO].
 */
internal class MigrateWithPassword(
    private val scope: CoroutineScope,
    private val ctx: Context,
    private val navController: NavHostController,
    private val vm: OnboardingViewModel,
) : (String) -> Unit {
    override fun invoke(pw: String) {
        scope.launch {
            val legacyJson = KeystoreFile.readLegacyJson(ctx) ?: run {
                // No legacy file to migrate; go back to the start screen.
                navController.navigate("start") {
                    popUpTo("migrate") { inclusive = true }
                }
                return@launch
            }
            // Null means migration failed; nothing is written or navigated, so the migrate prompt
            // stays open.
            val primary = vm.migrateLegacyJson(legacyJson, pw) ?: return@launch
            val phrase = vm.pendingPhrase.value
            // Storage IO off Main: new primary first, recovery replaced next,
            // legacy deleted last.
            withContext(Dispatchers.IO) {
                // With no pending phrase ph is null: the old fingerprint is still deleted, none is
                // rewritten, and recovery receives null.
                val ph = phrase?.let { PrimaryWallet.fingerprintOf(it) }
                // Clear the stale fingerprint first, then write the new wrapped
                // primary, then its fresh fingerprint.
                KeystoreFile.deletePrimaryFingerprint(ctx)
                KeystoreFile.writePrimary(ctx, primary)
                if (ph != null) KeystoreFile.writePrimaryFingerprint(ctx, ph)
                // Legacy JSON becomes the recovery JSON; the legacy file is only
                // deleted when that replacement succeeded.
                if (KeystoreFile.replaceRecoveryJson(ctx, legacyJson, ph)) {
                    // If the replacement failed, the legacy file stays in place for a later
                    // migration attempt.
                    KeystoreFile.deleteLegacy(ctx)
                }
            }
            // Runs only after the IO block returns, so the wallet opens once all writes have
            // finished.
            navController.navigate("wallet") {
                // Pop the migrate-prompt entry.
                popUpTo("migrate") { inclusive = true }
            }
        }
    }
}
