/*
 * Compose lock-screen form that takes a numeric PIN of the length PinStore reports and checks it
 * on a background thread through PinStore.verifyLimited. Three remembered states work together:
 * entered holds the typed digits, error holds the message shown under the field, and busy marks a
 * check in progress. A tap on the button copies and clears the input, runs the check on
 * Dispatchers.IO, and then either calls onValid or sets a localized error. The finally block wipes
 * the copy and clears busy, and busy disables every control so only one check can run at a time.
 */
package io.dalbeno.android.security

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.ctaLabel
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Numeric PIN entry shown on the lock screen.
 */
@Composable
fun EnterPinScreen(onValid: () -> Unit, onCancel: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The length is read once and kept across recompositions, and both the input filter and the
    // button's enabled rule compare against this value.
    val expectedLen = remember { PinStore.length(context) }
    var entered by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    // While true, this disables the field, the unlock button and cancel, and it changes the button
    // label to the verifying text.
    var busy by remember { mutableStateOf(false) }
    // Resolve localized strings up-front — the async verify callback below runs
    // outside a @Composable, so it can't call stringResource().
    val errIncorrect = stringResource(R.string.lock_pin_incorrect)
    val errWaitFmt = stringResource(R.string.lock_pin_wait_fmt)
    val errLockedOut = stringResource(R.string.lock_pin_locked_out)
    val verifyingLabel = stringResource(R.string.lock_pin_verifying)
    val unlockLabel = stringResource(R.string.lock_pin_unlock)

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
            DalbenoSnowflake(size = 72.dp, glow = false)
            Spacer(Modifier.height(20.dp))
            Text(stringResource(R.string.lock_pin_enter_title), color = textPrimary,
                style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            // The hint is formatted with expectedLen, so it shows the same digit count the filter
            // and the button enforce.
            Text(stringResource(R.string.lock_pin_digits_hint, expectedLen), color = textMuted,
                style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
            Spacer(Modifier.height(20.dp))

            // onValueChange drops any edit that would exceed expectedLen or contain a non-digit,
            // so with a length of 4 a paste of "12a4" or "12345" is ignored whole and the previous
            // value stays; each accepted edit also clears the error.
            OutlinedTextField(
                value = entered,
                onValueChange = { v -> if (v.length <= expectedLen && v.all { it.isDigit() }) { entered = v; error = null } },
                label = { Text("PIN") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy,
            )
            // The message block is composed only while error is non-null, so the next accepted
            // keystroke removes it.
            error?.let { msg ->
                Spacer(Modifier.height(8.dp))
                Text(msg, color = danger, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(20.dp))
            // The click handler repeats the enabled check and sets busy before launching, so a
            // second tap that arrives before recomposition disables the button cannot start a
            // second check.
            FilledTonalButton(
                onClick = {
                    if (busy || entered.length != expectedLen) return@FilledTonalButton
                    busy = true
                    scope.launch {
                        // The digits are copied into a char array and the field is cleared at
                        // once, so the field shows nothing during the check and the copy can be
                        // overwritten afterwards.
                        val chars = entered.toCharArray()
                        entered = ""
                        try {
                            val result = withContext(Dispatchers.IO) { PinStore.verifyLimited(context, chars) }
                            // For Wait, result.ms is rounded up to whole seconds with (ms + 999) /
                            // 1000: 1 ms gives 1, 1000 ms gives 1, and 1001 ms gives 2. This way
                            // the message never shows 0 while time remains.
                            when (result) {
                                is PinStore.Verify.Ok -> onValid()
                                is PinStore.Verify.Wrong -> error = errIncorrect
                                is PinStore.Verify.Wait ->
                                    error = String.format(errWaitFmt, ((result.ms + 999) / 1000).toInt())
                                is PinStore.Verify.LockedOut -> error = errLockedOut
                            }
                        } finally {
                            // Wipe the PIN copy and re-enable input whatever the outcome.
                            chars.fill(' ')
                            // This runs even if the check throws and also after onValid, so the
                            // form is never left disabled.
                            busy = false
                        }
                    }
                },
                enabled = !busy && entered.length == expectedLen,
                modifier = Modifier.fillMaxWidth().height(54.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                // ctaLabel wraps whichever label matches the current busy state.
                Text(ctaLabel(if (busy) verifyingLabel else unlockLabel),
                    style = MaterialTheme.typography.titleMedium)
            }

            Spacer(Modifier.height(12.dp))
            // Cancel is disabled during a check, so onCancel can't run while a check is still in
            // progress.
            TextButton(onClick = onCancel, enabled = !busy,
                modifier = Modifier.fillMaxWidth().height(40.dp)) {
                Text(stringResource(android.R.string.cancel))
            }
        }
    }
}
