/*
 * Runs recovery-file saving in a coroutine on the given scope: export under the password, write
 * off the main thread, then map the result onto three shared Compose states and a toast.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.runtime.MutableState

import io.dalbeno.android.keystore.PrimaryWallet
import io.dalbeno.android.onboarding.OnboardingViewModel
import io.dalbeno.android.ui.ToastHub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Submit handler for the recovery password prompt. Exports the wallet JSON under [pw]
// and writes it as the recovery file when PrimaryWallet allows it for the pending phrase.
internal class SecurityPasswordSubmitHandler(
    private val scope: CoroutineScope,
    private val vm: OnboardingViewModel,
    private val ctx: Context,
    private val setRecoveryError: MutableState<String?>,
    private val hasRecovery: MutableState<Boolean>,
    private val setRecoveryOpen: MutableState<Boolean>,
) : (String) -> Unit {
    /**
     * Each call launches its own coroutine, so two quick submits run two exports.
     */
    override fun invoke(pw: String) {
                scope.launch {
                    // The phrase is read before the export, so the write uses the phrase pending
                    // when submit began.
                    val phrase = vm.pendingPhrase.value
                    val json = vm.exportJson(pw)
                    // A null export sets the save-failed message and returns, leaving the dialog
                    // open and hasRecovery unchanged.
                    if (json == null) {
                        setRecoveryError.value =
                            ctx.getString(io.dalbeno.android.R.string.settings_security_recovery_save_failed); return@launch
                    }
                    // File work runs on Dispatchers.IO, then resumes in the scope's context to
                    // update state.
                    val wrote = withContext(Dispatchers.IO) {
                        // Writes only when PrimaryWallet allows it for this phrase.
                        PrimaryWallet.writeRecoveryJsonIfAllowed(ctx, phrase, json)
                    }
                    // NOT_ALLOWED and SET_ASIDE_FAILED each show their own message and keep the
                    // dialog open; every other result counts as success.
                    when (wrote) {
                        PrimaryWallet.RecoveryWrite.NOT_ALLOWED ->
                            setRecoveryError.value = ctx.getString(io.dalbeno.android.R.string.recovery_password_original_wallet_only)
                        PrimaryWallet.RecoveryWrite.SET_ASIDE_FAILED ->
                            setRecoveryError.value = ctx.getString(io.dalbeno.android.R.string.recovery_file_set_aside_failed)
                        else -> {
                            hasRecovery.value = true
                            setRecoveryError.value = null   // clear any prior failure
                            setRecoveryOpen.value = false
                            ToastHub.show(ctx.getString(io.dalbeno.android.R.string.settings_security_recovery_saved_toast))
                        }
                    }
                }
            }
}
