/*
 * Draws the full-screen lock view, which offers retry, password and PIN unlock buttons that
 * forward straight to the caller's callbacks, plus an erase action that opens a confirmation
 * dialog. The dialog picks one confirmation factor: the stored PIN if one is set and not locked
 * out, else the device credential if an authenticator is available, else typing a fixed word. A
 * countdown must reach zero before the wipe button enables. Pressing it launches a coroutine that
 * checks the chosen factor and only then hands onEraseWallet to runConfirmedDestructive, whose
 * outcome decides whether the dialog closes or stays open with an error.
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.DalbenoSnowflake
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.danger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The unlock / denial screen.
 *
 * Shows a raised neologo, a short contextual message, and the unlock
 * paths: `Try again` (onRetry), `Use password` (canUsePassword),
 * `Use PIN` (disabled when [canUsePin] is false). `Erase` is always
 * available as a destructive, confirm-gated last resort.
 */
@Composable
fun LockScreen(
    message: String?,
    canUsePassword: Boolean,
    canUsePin: Boolean,
    onRetry: () -> Unit,
    onUsePassword: () -> Unit,
    onUsePin: () -> Unit,
    onEraseWallet: () -> Unit,
) {
    // Set by the erase button and cleared by Cancel, by dismissal while no wipe is running, or by
    // a DONE or NOT_CONFIRMED wipe outcome; plain remember means it does not survive the activity
    // being recreated.
    var showEraseDialog by remember { mutableStateOf(false) }

    // Background comes before padding in the chain, so the canvas colour fills to the screen edges
    // while only the content is inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(canvasDeep)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Raised neologo medallion.
            DalbenoSnowflake(size = 96.dp)

            Spacer(Modifier.height(20.dp))

            Text(
                stringResource(R.string.lock_title),
                color = textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge,
            )

            Spacer(Modifier.height(6.dp))

            // Caller-supplied message, else the default copy.
            val displayMessage = message?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.lock_default_message)
            // A null, empty or whitespace-only message such as "   " falls back to the default
            // copy, so this line never shows blank.
            Text(
                displayMessage,
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(28.dp))

            // Primary: retry the unlock prompt.
            FilledTonalButton(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth().height(54.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                Text(
                    stringResource(R.string.lock_try_again),
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            Spacer(Modifier.height(10.dp))

            // The password button and its trailing spacer sit inside one branch, so hiding the
            // button keeps the gaps between the remaining buttons even.
            if (canUsePassword) {
                OutlinedButton(
                    onClick = onUsePassword,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(
                        stringResource(R.string.lock_use_password),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }

                Spacer(Modifier.height(10.dp))
            }

            // Unlike the password button, the PIN button stays on screen when unavailable; it is
            // only disabled and shows the not-set label instead.
            OutlinedButton(
                onClick = onUsePin,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = canUsePin,
                shape = RoundedCornerShape(12.dp),
            ) {
                Text(
                    if (canUsePin) stringResource(R.string.lock_use_pin)
                    else stringResource(R.string.lock_use_pin_not_set),
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            Spacer(Modifier.height(28.dp))

            // Erase — always available.
            TextButton(
                onClick = { showEraseDialog = true },
                modifier = Modifier.fillMaxWidth().height(40.dp),
            ) {
                Text(
                    stringResource(R.string.lock_erase),
                    color = danger,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }

    // Erase confirmation dialog.
    if (showEraseDialog) {
        // The dialog block leaves composition whenever showEraseDialog is false, so every
        // remembered value below resets each time the dialog reopens.
        val context = LocalContext.current
        // Confirmation factor: the user's PIN when set and not locked out,
        // otherwise the device credential, otherwise typing ERASE.
        val pinEnabled = remember { PinStore.isSet(context) && !PinStore.isLockedOut(context) }
        val deviceAuthEligible = remember { DeviceAuthGate.authenticatorsFor(context) != null }

        var useDeviceCredential by remember { mutableStateOf(false) }
        // Worked cases: PIN set and not locked gives usePin. After the switch button, usePin is
        // false and useDeviceAuth follows deviceAuthEligible. When no authenticator is available,
        // both are false and the typed-word check applies.
        val usePin = pinEnabled && !useDeviceCredential
        val useDeviceAuth = !usePin && deviceAuthEligible

        var typed by remember { mutableStateOf("") }
        var pinError by remember { mutableStateOf<String?>(null) }
        // The value 10 is only a starting value; the effect below sets the real duration as soon
        // as it runs.
        var secondsLeft by remember { mutableStateOf(10) }
        var eraseRunning by remember { mutableStateOf(false) }

        // Countdown before the wipe can be confirmed: 10 s with a PIN or
        // the device credential, 30 s otherwise.
        LaunchedEffect(useDeviceCredential) {
            secondsLeft = if (usePin || useDeviceAuth) 10 else 30
            // The value drops by one each second and the loop stops at zero, which is the only
            // value that enables the wipe button.
            while (secondsLeft > 0) {
                delay(1_000L)
                secondsLeft -= 1
            }
        }
        // Coroutines from this scope are cancelled once the dialog leaves composition.
        val scope = rememberCoroutineScope()

        // These are resolved here because stringResource is composable and cannot be called from
        // inside the coroutine launched by the wipe button.
        val incorrectPin = stringResource(R.string.lock_pin_incorrect)
        val waitFmt = stringResource(R.string.lock_pin_wait_fmt)
        val lockedOut = stringResource(R.string.lock_pin_locked_out)
        val deviceAuthFailed = stringResource(R.string.lock_confirm_destructive_failed)

        // The PIN path needs at least 4 digits, and the device path needs no input. The word path
        // trims but matches case-sensitively, so " ERASE " passes and "erase" does not.
        val entered = when {
            usePin -> typed.length >= 4
            useDeviceAuth -> true
            else -> typed.trim() == "ERASE"
        }

        // Back presses and outside taps are ignored while a wipe is running, so the coroutine's
        // result is not lost behind a closed dialog.
        AlertDialog(
            onDismissRequest = { if (!eraseRunning) showEraseDialog = false },
            title = { Text(stringResource(R.string.lock_erase_title)) },
            text = {
                Column {
                    Text(stringResource(R.string.lock_erase_body))
                    Spacer(Modifier.height(10.dp))
                    if (useDeviceAuth) {
                        // Device-credential confirmation: no typing, the
                        // device prompt is the gate.
                        Text(stringResource(R.string.lock_erase_device_auth_note))
                    } else {
                        // In PIN mode non-digits are stripped, so pasting "12a4" leaves "124". Any
                        // edit clears the previous error.
                        OutlinedTextField(
                            value = typed,
                            onValueChange = {
                                typed = if (usePin) it.filter { c -> c.isDigit() } else it
                                pinError = null
                            },
                            label = {
                                Text(stringResource(R.string.lock_erase_confirm_hint))
                            },
                            singleLine = true,
                            enabled = !eraseRunning,
                            visualTransformation = if (usePin) {
                                PasswordVisualTransformation()
                            } else {
                                VisualTransformation.None
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = if (usePin) {
                                    KeyboardType.NumberPassword
                                } else {
                                    KeyboardType.Text
                                },
                            ),
                        )
                    }
                    // One error line serves all paths: wrong PIN, wait, lockout, failed device
                    // prompt and failed wipe outcomes.
                    pinError?.let {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            it,
                            color = danger,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // Let the user switch from the PIN to the device credential.
                    if (usePin) {
                        // This button clears the typed text because digits entered for the PIN are
                        // not a valid input for the next factor.
                        TextButton(
                            onClick = {
                                useDeviceCredential = true
                                typed = ""
                                pinError = null
                            },
                            enabled = !eraseRunning,
                        ) {
                            Text(stringResource(R.string.lock_erase_device_auth_cta))
                        }
                    }
                    Spacer(Modifier.height(6.dp))
                    Text(
                        stringResource(R.string.wipe_includes_removed_note),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        // The wipe runs only after the chosen factor has confirmed.
                        scope.launch {
                            // Setting this first disables the field, the switch button, Cancel,
                            // dismissal and this button while the prompt or wipe is suspended.
                            eraseRunning = true
                            val authorized = if (useDeviceAuth) {
                                // The device prompt is awaited here, and its Boolean result alone
                                // decides authorization on this path.
                                val confirmed = consumeDevicePrompt(
                                    activity = currentUnlockActivity(),
                                    title = context.getString(R.string.lock_erase_title),
                                    subtitle = null,
                                )
                                pinError = if (confirmed) null else deviceAuthFailed
                                confirmed
                            } else if (usePin) {
                                // Each verify call records an attempt in PinStore. Only MATCH
                                // authorizes, and every other tier leaves the dialog open with a
                                // tier-specific message.
                                when (PinStore.verify(context, typed)) {
                                    PinStore.AttemptTier.MATCH -> true
                                    PinStore.AttemptTier.NORMAL -> {
                                        pinError = incorrectPin
                                        false
                                    }
                                    PinStore.AttemptTier.COUNTDOWN -> {
                                        // The wait message is built from
                                        // PinStore.COUNTDOWN_SECONDS, not from this dialog's own
                                        // countdown.
                                        pinError = String.format(waitFmt, PinStore.COUNTDOWN_SECONDS)
                                        false
                                    }
                                    PinStore.AttemptTier.LOCKED_OUT -> {
                                        pinError = lockedOut
                                        false
                                    }
                                }
                            } else {
                                // The typed word was already checked through entered, which gates
                                // the button, so reaching here counts as authorized.
                                true
                            }
                            if (authorized) {
                                // DONE and NOT_CONFIRMED close the dialog. FAILED, REFUSED and
                                // NOT_AUTHORIZED keep it open and reuse the device-auth failure
                                // message.
                                when (runConfirmedDestructive { onEraseWallet() }) {
                                    ConfirmOutcome.DONE,
                                    ConfirmOutcome.NOT_CONFIRMED ->
                                        showEraseDialog = false
                                    ConfirmOutcome.FAILED,
                                    ConfirmOutcome.REFUSED,
                                    ConfirmOutcome.NOT_AUTHORIZED ->
                                        pinError = deviceAuthFailed
                                }
                            }
                            // Reset on both the authorized and the rejected path, so the user can
                            // retry after a wrong PIN or a failed prompt.
                            eraseRunning = false
                        }
                    },
                    enabled = entered && secondsLeft == 0 && !eraseRunning,
                ) {
                    // The label is formatted with the remaining seconds, clamped so the format
                    // never receives a negative number.
                    Text(
                        stringResource(
                            R.string.lock_erase_wipe_cta_fmt,
                            secondsLeft.coerceAtLeast(0),
                        )
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showEraseDialog = false },
                    enabled = !eraseRunning,
                ) {
                    // The Cancel button above this label is disabled during a running wipe,
                    // matching the dismissal guard.
                    Text(stringResource(R.string.action_cancel))
                }
            },
            containerColor = glass,
            titleContentColor = textPrimary,
            textContentColor = textMuted,
        )
    }
}
