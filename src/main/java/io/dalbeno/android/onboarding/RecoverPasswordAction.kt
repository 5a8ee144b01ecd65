/*
 * Turns the outcome of PasswordRecovery.recover into the Boolean the unlock screen expects. Only
 * Opened gives true. BadPassword and Failed give false after storing an error message in the view
 * model.
 */
package io.dalbeno.android.onboarding

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import io.dalbeno.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Submits the entered password to [PasswordRecovery]; returns true when the
 * wallet was opened, otherwise reports the error through the view model.
 */
internal class RecoverPasswordAction(
    private val ctx: Context,
    private val vm: OnboardingViewModel,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
) : suspend (String) -> Boolean {
    override suspend operator fun invoke(password: String): Boolean {
        return when (val result = PasswordRecovery.recover(ctx, vm, password)) {
            is PasswordRecovery.Result.Opened -> {
                // An optional success message is shown on a separate coroutine in the given scope,
                // so returning true does not wait for the snackbar to be dismissed.
                result.message?.let { scope.launch(block = ShowSnackbarAction(snackbar, it)) }
                true
            }
            is PasswordRecovery.Result.BadPassword -> {
                // A wrong password gets a fixed localized message instead of text from the result.
                vm.setUnlockError(ctx.getString(R.string.recovery_password_incorrect))
                false
            }
            is PasswordRecovery.Result.Failed -> {
                vm.setUnlockError(result.message)
                false
            }
        }
    }
}
