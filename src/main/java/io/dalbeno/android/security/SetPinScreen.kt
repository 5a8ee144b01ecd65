/*
 * Renders a two-step PIN setup screen in Compose: the user types the PIN once, then again to
 * confirm, and only a matching pair is passed to PinStore.set. All screen state lives in
 * remembered values (the stage, both entries, an error message and a working flag), and the field,
 * labels and buttons read them to decide what to show and whether they are enabled. Saving runs on
 * the IO dispatcher inside a coroutine from rememberCoroutineScope, and working disables input and
 * both buttons until it returns. A successful save calls onDone; a failed one goes back to the
 * first stage with an error; the cancel button just calls onCancel.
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
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * SetPinScreen — two-step set/confirm flow.
 *
 * Stage 1 ("Set new PIN"): user enters 6-digit numeric. Stage 2
 * ("Confirm"): re-enter to catch typos. Mismatch resets stage 2 only.
 *
 * On success writes via [PinStore.set], fires the onDone callback.
 */
@Composable
fun SetPinScreen(
    onDone: () -> Unit,
    onCancel: () -> Unit,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var stage by remember { mutableStateOf(Stage.Enter) }
    var pin1 by remember { mutableStateOf("") }
    var pin2 by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var working by remember { mutableStateOf(false) }
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called inside the click handler or the coroutine that later sets the error text.
    val mismatchError = stringResource(R.string.lock_pin_mismatch)
    val saveFailed = stringResource(R.string.lock_pin_save_failed)
    val saving = stringResource(R.string.lock_pin_saving)
    val continueLabel = stringResource(R.string.lock_pin_continue)
    val saveLabel = stringResource(R.string.lock_pin_save)
    val cancelLabel = stringResource(R.string.common_cancel)

    Box(
        Modifier
            .fillMaxSize()
            .background(canvasDeep)
            .padding(horizontal = 24.dp, vertical = 32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            DalbenoSnowflake(size = 72.dp, animate = false)
            Spacer(Modifier.height(20.dp))
            Text(
                when (stage) {
                    Stage.Enter -> stringResource(R.string.lock_pin_set_title)
                    Stage.Confirm -> stringResource(R.string.lock_pin_confirm_title)
                },
                color = textPrimary,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(6.dp))
            Text(
                stringResource(R.string.lock_pin_set_hint, PIN_LEN),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall,
                fontFamily = FontFamily.Monospace
            )
            Spacer(Modifier.height(20.dp))
            // The field and the primary button both follow the entry for the current stage, so
            // switching stage shows pin2 (initially empty) in the same field and re-evaluates
            // whether the button is enabled.
            val shown = if (stage == Stage.Enter) pin1 else pin2
            OutlinedTextField(
                value = shown,
                onValueChange = { v ->
                    if (v.length <= PIN_LEN && v.all { it.isDigit() }) {
                        // Edits that would exceed PIN_LEN or contain a non-digit are dropped
                        // whole, so the field keeps its previous text; for example pasting "12a"
                        // or a seventh digit changes nothing.
                        if (stage == Stage.Enter) pin1 = v else pin2 = v
                        // Any accepted edit clears the error, so a mismatch or save-failure
                        // message disappears as soon as the user types again.
                        error = null
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !working,
                singleLine = true,
                label = {
                    Text(
                        if (stage == Stage.Enter) stringResource(R.string.lock_pin_new_label)
                        else stringResource(R.string.lock_pin_confirm_title)
                    )
                },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.NumberPassword
                ),
            )
            error?.let {
                Spacer(Modifier.height(8.dp))
                Text(it, color = danger, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(20.dp))

            // The button is enabled only when nothing is saving and the visible entry has exactly
            // PIN_LEN digits; with five digits typed it stays disabled.
            FilledTonalButton(
                onClick = {
                    if (working) return@FilledTonalButton
                    when (stage) {
                        Stage.Enter -> {
                            // pin1 is kept as it is and only the stage changes, so the field now
                            // edits pin2.
                            stage = Stage.Confirm
                        }
                        Stage.Confirm -> {
                            // On a mismatch only pin2 is cleared and the stage stays Confirm, so
                            // the user retypes the confirmation against the same first entry.
                            if (pin2 != pin1) {
                                error = mismatchError
                                pin2 = ""
                                return@FilledTonalButton
                            }
                            // working is set before the coroutine starts, so a second tap hits the
                            // early return above and the field and cancel button turn disabled
                            // while saving.
                            working = true
                            // The PIN is copied into a char array and both state strings are
                            // emptied before the save, so the field is blank during saving and the
                            // array is the only copy handed to PinStore.set.
                            val chars = pin1.toCharArray()
                            pin1 = ""
                            pin2 = ""
                            scope.launch {
                                val ok = withContext(Dispatchers.IO) {
                                    PinStore.set(ctx, chars)
                                }
                                // The array is overwritten with spaces after the IO call returns,
                                // whether or not the save succeeded.
                                chars.fill(' ')
                                working = false
                                if (ok) onDone()
                                else {
                                    error = saveFailed
                                    // Both entries were already emptied before saving, so
                                    // returning to Enter makes the user start over with the
                                    // failure message showing.
                                    stage = Stage.Enter
                                }
                            }
                        }
                    }
                },
                enabled = !working && shown.length == PIN_LEN,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                shape = RoundedCornerShape(14.dp),
                colors = androidx.compose.material3.ButtonDefaults.filledTonalButtonColors(
                    containerColor = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                    contentColor = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                // The label shows the saving text while working, otherwise the continue label on
                // the first stage and the save label on the confirm stage.
                Text(
                    ctaLabel(
                        if (working) saving
                        else if (stage == Stage.Enter) continueLabel
                        else saveLabel
                    ),
                    style = MaterialTheme.typography.titleMedium
                )
            }
            Spacer(Modifier.height(12.dp))
            // Cancel is disabled while working, so onCancel cannot run while a save is still in
            // progress.
            TextButton(
                onClick = onCancel,
                enabled = !working,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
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

/**
 * PIN_LEN drives the input length filter, the button's enabled check and the number passed into
 * the hint text.
 */
private const val PIN_LEN = 6
