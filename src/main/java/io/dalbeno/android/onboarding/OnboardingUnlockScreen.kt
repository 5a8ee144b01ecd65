/*
 * Collects a passphrase and hands it upward through a callback; it does no checking itself and
 * only shows whatever error text the caller passes in. Three remembered values drive the screen:
 * the typed text, a show/hide flag and a dialog flag. Typing updates the text and the button
 * submits it unchanged. The set-aside link only raises the dialog flag, and the dialog runs the
 * set-aside callback after confirmation. The caller owns the error value, and this screen never
 * clears it or the typed text.
 */
package io.dalbeno.android.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import io.dalbeno.android.R
import io.dalbeno.android.ui.buttonRadius
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.onPrimary
import io.dalbeno.android.ui.primaryFill
import io.dalbeno.android.ui.textMuted

/**
 * Asks for the passphrase and hands it to [onUnlock]; the set-aside
 * action is confirmed in a dialog before [onSetAside] runs.
 */
@Composable
fun OnboardingUnlockScreen(
    onUnlock: (String) -> Unit,
    onSetAside: () -> Unit,
    error: String?,
) {
    // Held with remember rather than rememberSaveable, so it survives recomposition but not a
    // configuration change. It is never reset here, so after a failed unlock the field still holds
    // the same text for editing.
    var pw by remember { mutableStateOf("") }
    // Starts false, so the field is masked until the trailing icon is tapped. The same flag picks
    // the visual transformation, the icon and its content description, which keeps all three in
    // step.
    var show by remember { mutableStateOf(false) }
    // Read after the Surface block, so the dialog draws as a sibling on top of the whole screen.
    var confirmSetAside by remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize()) {
        // Top-anchored layout:
        // Small brand wordmark, plain-language lead-in, big passphrase
        // field, big CTA, set-aside link below as a tertiary action.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .padding(top = 80.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The wordmark takes 65% of the column width. The app name serves as its content
            // description for screen readers.
            Image(
                painter = painterResource(R.drawable.dalbeno_wordmark),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth(0.65f)
                    .padding(vertical = 8.dp),
            )
            Spacer(Modifier.height(2.dp))
            Text(
                stringResource(R.string.unlock_subtitle),
                color = textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(32.dp))
            // isError and supportingText both test error for null, so even an empty error string
            // marks the field red. There is no keyboardActions handler, so the Done key does not
            // submit and unlocking goes only through the button below.
            OutlinedTextField(
                value = pw,
                onValueChange = { pw = it },
                label = { Text(stringResource(R.string.unlock_passphrase_label)) },
                singleLine = true,
                isError = error != null,
                supportingText = { if (error != null) Text(error, color = danger) },
                visualTransformation = if (show) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { show = !show }) {
                        // The icon shows the action a tap will take. For example, while the text
                        // is visible it shows VisibilityOff with the hide description.
                        Icon(
                            if (show) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = stringResource(
                                if (show) R.string.unlock_hide_passphrase
                                else R.string.unlock_show_passphrase
                            ),
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    imeAction = ImeAction.Done,
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
            // Disabled while pw is empty, so onUnlock never gets an empty string from here. The
            // text is passed without trimming, so " abc " arrives with its spaces.
            FilledTonalButton(
                onClick = { onUnlock(pw) },
                enabled = pw.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().height(60.dp),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(buttonRadius),
                colors = androidx.compose.material3.ButtonDefaults.filledTonalButtonColors(
                    containerColor = primaryFill,
                    contentColor = onPrimary,
                ),
            ) { Text(stringResource(R.string.unlock_submit)) }
            // The weighted spacer takes all remaining height, which pushes the set-aside link to
            // the bottom edge, just inside the 24dp bottom padding.
            Spacer(Modifier.weight(1f))
            // Tapping this only opens the confirmation dialog and never calls onSetAside directly.
            // The error colour marks it as destructive.
            androidx.compose.material3.TextButton(
                onClick = { confirmSetAside = true },
                modifier = Modifier.fillMaxWidth(),
                colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.error,
                ),
            ) { Text(stringResource(R.string.unlock_setaside_link)) }
        }
    }
    if (confirmSetAside) {
        // A tap outside, the back button and Cancel all just clear the flag. Confirm clears the
        // flag before calling onSetAside, so the dialog does not stay open if this screen remains
        // in composition.
        AlertDialog(
            onDismissRequest = { confirmSetAside = false },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = {
                    confirmSetAside = false; onSetAside()
                }) { Text(stringResource(R.string.setup_setaside_confirm)) }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(onClick = { confirmSetAside = false }) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
            title = { Text(stringResource(R.string.setup_setaside_title)) },
            text = { Text(stringResource(R.string.setup_setaside_body)) },
        )
    }
}
