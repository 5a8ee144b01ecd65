/*
 * Two onboarding steps verify the user's email. EmailStep loosely checks the typed address, saves
 * it in the draft and starts the send off the main thread. MagicLinkVerifiedStep then confirms
 * either with a token handed over through PayMagicLinkHandoff or with a code pasted into the
 * field, and it can resend after a countdown. Both steps seed their fields from
 * OnboardingDraftStore. Each passes its busy and error states, plus the continue callback, to the
 * helper that does the network work.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import io.dalbeno.android.R
import io.dalbeno.android.pay.PayMagicLinkHandoff
import io.dalbeno.android.pay.frostFieldColors
import io.dalbeno.android.ui.frostBright
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Email entry: sends the magic link, then hands on to the link step. */
@Composable
internal fun EmailStep(userId: String, store: OnboardingDraftStore, onSent: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Seeded from the draft, so coming back to this step shows the address entered before.
    val email = remember { mutableStateOf(store.email) }
    val err = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // Resolved during composition because stringResource is composable and can't be called from
    // the click lambda.
    val invalidMsg = stringResource(R.string.pay_step_email_invalid)
    StepColumn {
        StepHeader(R.string.pay_onboard_email_title, stringResource(R.string.pay_onboard_email_body))
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it; err.value = null },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pay_step_email_field)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true,
            colors = frostFieldColors(),
        )
        StepError(err.value)
        StepButtons(
            label = stringResource(R.string.pay_step_email_send),
            busy = busy.value,
            onClick = {
                if (email.value.isBlank() || !email.value.contains('@')) {
                    // Reached when the text is blank or lacks '@'. It is only a loose check: "x@"
                    // passes and "name" fails.
                    err.value = invalidMsg
                } else {
                    busy.value = true
                    err.value = null
                    // The draft keeps the trimmed address, while verifyEmail is handed the state
                    // holding the text as typed.
                    store.email = email.value.trim()
                    // Busy is set before the launch so the button shows progress at once. The work
                    // runs on Dispatchers.IO in the composable's scope, which is cancelled when
                    // the step leaves composition.
                    scope.launch(Dispatchers.IO) { verifyEmail(userId, email, err, busy, onSent) }
                }
            },
        )
    }
}

/**
 * Waits for the magic link: a link opened on this phone confirms at once, or the code from the
 * email is pasted and confirmed here. The link can be sent again after a cooldown.
 */
@Composable
internal fun MagicLinkVerifiedStep(userId: String, store: OnboardingDraftStore, onContinue: () -> Unit) {
    val scope = rememberCoroutineScope()
    val token = remember { mutableStateOf(store.tokenDraft) }
    val err = remember { mutableStateOf<String?>(null) }
    val verifyBusy = remember { mutableStateOf(false) }
    val resendBusy = remember { mutableStateOf(false) }
    val resendCooldownSec = remember { mutableStateOf(0) }
    // Holds a token delivered from outside this screen, such as one from an opened link. It is
    // collected as state, so a new value recomposes and restarts the effect below.
    val pending by PayMagicLinkHandoff.pending.collectAsState()

    LaunchedEffect(pending) {
        // A null or empty token does nothing. The handoff is consumed before the confirm call
        // starts.
        val tok = pending?.takeIf { it.isNotEmpty() } ?: return@LaunchedEffect
        PayMagicLinkHandoff.consume()
        verifyBusy.value = true
        err.value = null
        // withContext keeps the confirm inside this effect, so it is cancelled if the token
        // changes again or the step leaves composition.
        withContext(Dispatchers.IO) { magicLinkConfirmEmail(userId, tok, store, onContinue, err, verifyBusy) }
    }
    // The countdown is driven by its own key. Each run waits a second and decrements, which
    // changes the key and starts the next run. Starting from 3, the button reads 3, 2, 1 and is
    // plain again after about three seconds; nothing runs at 0.
    LaunchedEffect(resendCooldownSec.value) {
        if (resendCooldownSec.value > 0) {
            delay(1_000)
            resendCooldownSec.value -= 1
        }
    }

    StepColumn {
        StepHeader(R.string.pay_step_email_title, stringResource(R.string.pay_step_email_sent_body, store.email))
        // Each keystroke is also saved to the draft, so the code survives leaving the step.
        OutlinedTextField(
            value = token.value,
            onValueChange = { token.value = it; store.tokenDraft = it; err.value = null },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pay_step_email_token_field)) },
            singleLine = true,
            colors = frostFieldColors(),
        )
        StepError(err.value)
        StepButtons(
            label = stringResource(R.string.pay_step_email_confirm),
            enabled = token.value.isNotBlank(),
            busy = verifyBusy.value,
            onClick = {
                verifyBusy.value = true
                err.value = null
                scope.launch(Dispatchers.IO) { magicLinkConfirmToken(userId, store, onContinue, token, err, verifyBusy) }
            },
        )
        val resendLabel = stringResource(R.string.pay_step_email_send)
        // Resend is enabled only while no resend is running and the countdown is at 0.
        // magicLinkStartVerify is handed the countdown state along with the busy flag.
        TextButton(
            onClick = {
                resendBusy.value = true
                err.value = null
                scope.launch(Dispatchers.IO) { magicLinkStartVerify(userId, store.email, err, resendBusy, resendCooldownSec) }
            },
            enabled = !resendBusy.value && resendCooldownSec.value == 0,
        ) {
            Text(
                if (resendCooldownSec.value > 0) "$resendLabel (${resendCooldownSec.value})" else resendLabel,
                color = frostBright,
            )
        }
    }
}
