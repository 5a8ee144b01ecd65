/*
 * Draws a centered unlock form and passes the typed password to the suspending onSubmit, calling
 * onSuccess only when that returns true. Two pieces of local state drive the form: pw holds the
 * field text, and working marks a submit in progress. While working is true, the field and both
 * buttons are disabled and the button shows the unlocking label. The password is copied and the
 * field emptied before the callback runs, so every attempt, failed or not, starts from an empty
 * field. The caller supplies the error text; nothing here sets it.
 */
package io.dalbeno.android.security

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.launch

/**
 * **Unlock vault** screen: the vault-password fallback for the session lock.
 *
 * This screen is a pure view plus the submit callback that decides success;
 * [error] is shown below the field when it is not blank.
 */
@Composable
fun UnlockWithPasswordScreen(
    error: String?,
    onSubmit: suspend (String) -> Boolean,
    onCancel: () -> Unit,
    onSuccess: () -> Unit,
) {
    // The submit coroutine runs in this scope, which Compose cancels when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Held with remember rather than rememberSaveable, so the typed text and the busy flag are
    // lost on configuration changes.
    var pw by remember { mutableStateOf("") }
    var working by remember { mutableStateOf(false) }

    // Both labels are resolved up front so the button content only has to choose between them by
    // working.
    val unlockingLabel = stringResource(R.string.lock_unlocking)
    val unlockLabel = stringResource(R.string.lock_pin_unlock)
    val cancelLabel = stringResource(R.string.common_cancel)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(canvasDeep)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DalbenoSnowflake(size = 80.dp, animate = false)

            Spacer(Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.unlock_with_password_title),
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(Modifier.height(6.dp))

            Text(
                text = stringResource(R.string.lock_password_hint),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(20.dp))

            OutlinedTextField(
                value = pw,
                onValueChange = { pw = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !working,
                label = { Text(stringResource(R.string.lock_password_hint)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )

            // isNullOrBlank treats null, empty and whitespace-only as no error, and its contract
            // smart-casts error to a non-null String for the Text below.
            if (!error.isNullOrBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = error,
                    color = danger,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            Spacer(Modifier.height(20.dp))

            FilledTonalButton(
                onClick = {
                    if (!working && pw.isNotEmpty()) {
                        working = true
                        scope.launch {
                            // The value is copied before pw is cleared. For example, typing "abc"
                            // sends "abc" to onSubmit while the field already shows "".
                            val s = pw
                            pw = "" // clear the field before submitting
                            val ok = onSubmit(s)
                            // This is reset whatever the result. After a false result the field is
                            // enabled again but empty, and any message comes from the caller's
                            // error.
                            working = false
                            // onSuccess runs only after working is false, so the form is already
                            // back to idle when the caller reacts.
                            if (ok) onSuccess()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(54.dp),
                enabled = !working && pw.isNotEmpty(),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                Text(
                    ctaLabel(if (working) unlockingLabel else unlockLabel),
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            Spacer(Modifier.height(12.dp))

            // Cancel is disabled while working, so onCancel cannot fire while onSubmit is still
            // running.
            TextButton(
                onClick = onCancel,
                modifier = Modifier.fillMaxWidth().height(40.dp),
                enabled = !working,
            ) {
                Text(
                    ctaLabel(cancelLabel),
                    color = frostBright,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
