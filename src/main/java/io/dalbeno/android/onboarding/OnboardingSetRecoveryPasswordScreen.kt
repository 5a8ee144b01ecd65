/*
 * Renders a single-column onboarding form whose two password entries and local error message live
 * in composition state owned by this function. Typing into either field clears the local error.
 * The continue button reads the current entries through a remembered click handler, validates them
 * in a fixed order and only then hands the password upward. The local error outranks the caller's
 * error for display, and the back action is forwarded unchanged without touching the entries.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary

/**
 * Lets the user set a new recovery password, entered twice. A password
 * shorter than 8 characters or a repeat that doesn't match shows an inline
 * error; otherwise both fields are cleared and the password is passed to
 * [onContinue].
 *
 * [error] is an externally supplied message, shown when there is no local
 * validation error.
 */
@Composable
internal fun OnboardingSetRecoveryPasswordScreen(
    onContinue: (String) -> Unit,
    onBack: () -> Unit,
    error: String?,
) {
    // Held with plain remember rather than rememberSaveable, so the typed passwords survive
    // recomposition but are not written into saved instance state.
    var pw1 by remember { mutableStateOf("") }
    var pw2 by remember { mutableStateOf("") }
    var localError by remember { mutableStateOf<String?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(canvasDeep)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DalbenoSnowflake(
                animate = false,
                size = 80.dp,
            )
            Spacer(Modifier.height(20.dp))
            Text(
                stringResource(R.string.recovery_password_title),
                color = textPrimary,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.recovery_password_body),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(20.dp))
            // Editing clears only the local validation message; the caller-supplied error stays
            // visible until the caller changes it.
            OutlinedTextField(
                value = pw1,
                onValueChange = { pw1 = it; localError = null },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.recovery_password_password_label)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
            Spacer(Modifier.height(10.dp))
            OutlinedTextField(
                value = pw2,
                onValueChange = { pw2 = it; localError = null },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.recovery_password_repeat_label)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
            )
            // Local validation wins over the external message. For example, with localError null
            // and a non-blank error from the caller, the caller's message shows, while a blank
            // error shows nothing.
            val displayError = localError ?: error
            if (!displayError.isNullOrBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    displayError,
                    color = danger,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(20.dp))
            // Resolved here because stringResource is composable and cannot be called from inside
            // the click handler. They also serve as remember keys, so a change in the resolved
            // text rebuilds the handler.
            val tooShort = stringResource(R.string.recovery_password_too_short)
            val mismatch = stringResource(R.string.recovery_password_mismatch)
            // The remembered handler still sees fresh entries: pw1 and pw2 are delegated
            // properties, so the lambda captures their state holders and reads the current value
            // on each click. The button is enabled once both fields hold at least one character,
            // so the length rule is checked only on click.
            FilledTonalButton(
                onClick = remember(tooShort, mismatch, onContinue) {
                    {
                        when {
                            // Length is checked before equality, so a 7-character pair reports too
                            // short even when the two entries differ. The length counts UTF-16
                            // chars of the string.
                            pw1.length < 8 -> localError = tooShort
                            pw1 != pw2 -> {
                                localError = mismatch
                                // Only the repeat field is wiped and the first entry is kept. With
                                // pw2 empty again, the button disables until the user retypes it.
                                pw2 = ""
                            }
                            else -> {
                                // Copied into a local first, because pw1 reads through its state
                                // holder and would yield the empty string after the next line.
                                val password = pw1
                                pw1 = ""
                                pw2 = ""
                                // Called after both fields are cleared, so the entries are already
                                // blank if this screen stays in composition.
                                onContinue(password)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                enabled = pw1.isNotEmpty() && pw2.isNotEmpty(),
                shape = RoundedCornerShape(buttonRadius),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = primaryFill,
                    contentColor = onPrimary,
                ),
            ) {
                Text(
                    stringResource(R.string.recovery_password_continue),
                    style = androidx.compose.ui.text.TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.4.sp,
                    ),
                )
            }
            Spacer(Modifier.height(12.dp))
            // Back is forwarded directly and leaves any typed entries and local error in place.
            TextButton(
                onClick = onBack,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
            ) {
                Text(stringResource(R.string.recovery_password_back))
            }
        }
    }
}
