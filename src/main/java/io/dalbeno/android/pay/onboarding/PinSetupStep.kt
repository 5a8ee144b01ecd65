/*
 * Runs the Pay security setup as three phases in a fixed order: choose and confirm a six-digit
 * PIN, opt in to biometrics, then enrol an authenticator code. PinSetupStep keeps the current
 * phase, and each phase composable receives a callback that moves to the next one. The PIN phase
 * collects two entries through the keypad and compares them. A match is saved in a background
 * coroutine, which is given the state holders for the two entries, step, error and busy flag. The
 * TOTP phase loads an enrolment URI and shows it as a QR code. It finishes through onSet either by
 * verifying a code or by skipping.
 */
package io.dalbeno.android.pay.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.pay.frostFieldColors
import io.dalbeno.android.pay.onboarding.pinui.PayPinDots
import io.dalbeno.android.pay.onboarding.pinui.PayPinKeypad
import io.dalbeno.android.pay.onboarding.pinui.payPinShake
import io.dalbeno.android.pay.onboarding.pinui.rememberPayPinShakeState
import io.dalbeno.android.ui.QrCode
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The phases only move forward. No phase composable can send the flow back to an earlier one.
 */
private enum class PinPhase { PIN, BIOMETRIC, TOTP }

/**
 * Pay PIN setup (enter, confirm, save), then the biometric opt-in, then the optional
 * authenticator enrolment; [onSet] runs once all three are through.
 */
@Composable
internal fun PinSetupStep(userId: String, store: OnboardingDraftStore, onSet: () -> Unit) {
    val phase = remember { mutableStateOf(PinPhase.PIN) }
    StepColumn {
        when (phase.value) {
            // The advance lambda reaches PinEntry as onNext. PinEntry hands it to the save
            // coroutine instead of calling it on a match, so the phase only moves on from inside
            // that save.
            PinPhase.PIN -> PinEntry(userId) { phase.value = PinPhase.BIOMETRIC }
            PinPhase.BIOMETRIC -> BiometricOptIn(store) { phase.value = PinPhase.TOTP }
            // onSet becomes TotpEnrol's onDone. Both the verify action and the skip button lead to
            // it, so the step can complete without a verified code.
            PinPhase.TOTP -> TotpEnrol(userId, store, onSet)
        }
    }
}

@Composable
private fun PinEntry(userId: String, onNext: () -> Unit) {
    val scope = rememberCoroutineScope()
    // This single length drives both the number of dots drawn and the point at which an entry
    // counts as complete.
    val pinLength = 6
    // Step 1 fills the first entry and step 2 fills the confirmation. Every read and write below
    // branches on this value.
    val step = remember { mutableStateOf(1) }
    val first = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val mismatch = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val err = remember { mutableStateOf<String?>(null) }
    val shake = rememberPayPinShakeState()
    // current and setCurrent send keypad input to whichever buffer the step selects. The dots and
    // keypad work on one string and never check the step themselves.
    val current = if (step.value == 1) first.value else confirm.value
    val setCurrent: (String) -> Unit = { v -> if (step.value == 1) first.value = v else confirm.value = v }

    // A full first entry moves to confirmation; a full confirmation saves or starts over.
    LaunchedEffect(current, step.value) {
        // The effect restarts on every keystroke and returns early until six digits are in.
        // Example: the sixth first-entry digit sets step to 2. current then becomes the empty
        // confirmation, which restarts the effect, and the effect returns at once.
        if (current.length < pinLength) return@LaunchedEffect
        if (step.value == 1) {
            step.value = 2
        } else if (confirm.value == first.value) {
            // busy is raised before the launch so the spinner appears at once and the keypad
            // handlers, which receive busy, see the save in progress. The error from any earlier
            // failed save is cleared.
            busy.value = true
            err.value = null
            // The save runs in the composable's own coroutine scope rather than the effect's
            // scope. A change to current or step restarts the effect, and that restart would
            // cancel a coroutine started in the effect's scope. The save runs on Dispatchers.IO.
            scope.launch(Dispatchers.IO) { pinSetupSubmit(userId, onNext, first, err, confirm, step, busy) }
        } else {
            // On a mismatch, both buffers are wiped and the user starts again from the first
            // entry. mismatch stays true afterwards, so the prompt keeps its danger message until
            // something resets the flag.
            mismatch.value = true
            shake.trip()
            first.value = ""
            confirm.value = ""
            step.value = 1
        }
    }

    StepHeader(R.string.pay_onboard_pin_title, stringResource(R.string.pay_security_separate_note))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(
                when {
                    // mismatch is checked before the step, so its message replaces both the enter
                    // prompt and the confirm prompt.
                    mismatch.value -> R.string.pay_onboard_pin_mismatch
                    step.value == 1 -> R.string.pay_onboard_pin_enter
                    else -> R.string.pay_onboard_pin_confirm
                },
            ),
            modifier = Modifier.payPinShake(shake),
            color = if (mismatch.value) danger else frostBright,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The dots and the prompt text use the same shake state, so a mismatch shakes them
        // together.
        Box(Modifier.payPinShake(shake)) { PayPinDots(pinLength, current.length) }
        StepError(err.value)
        if (busy.value) CircularProgressIndicator(color = frostBright, strokeWidth = 2.dp)
        // New handlers are built on every recomposition. They capture the current buffer and
        // flags, so each digit is appended to the latest value.
        PayPinKeypad(
            onDigit = pinDigitAppend(current, pinLength, setCurrent, busy, mismatch),
            onBackspace = pinBackspace(current, setCurrent, busy),
        )
    }
}

@Composable
private fun BiometricOptIn(store: OnboardingDraftStore, onNext: () -> Unit) {
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    StepHeader(R.string.pay_onboard_biometric_title, stringResource(R.string.pay_onboard_biometric_body))
    StepButtons(
        label = stringResource(R.string.pay_onboard_biometric_enable),
        busy = busy.value,
        onClick = remember { BiometricOptInLaunch(scope, busy, store, onNext) },
    )
    // Skip is disabled while enabling is in progress, so the two choices cannot overlap.
    TextButton(onClick = remember { BiometricOptOut(store, onNext) }, enabled = !busy.value) {
        Text(stringResource(R.string.pay_onboard_biometric_skip), color = textMuted)
    }
}

@Composable
private fun TotpEnrol(userId: String, store: OnboardingDraftStore, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The URI stays null until enrolment fills it in. While it is null the QR slot shows a spinner
    // and Verify stays disabled.
    val otpauthUri = remember { mutableStateOf<String?>(null) }
    val secret = remember { mutableStateOf<String?>(null) }
    val code = remember { mutableStateOf("") }
    val err = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    // The message is resolved here because stringResource can only be called during composition.
    // The verify action runs later, outside composition.
    val totpWrongMsg = stringResource(R.string.pay_onboard_totp_wrong)

    // Keyed on userId, so enrolment starts once when this phase appears. It runs again only if the
    // user id changes.
    LaunchedEffect(userId) { enrollTotp(userId, store, otpauthUri, secret, err) }

    StepHeader(R.string.pay_onboard_totp_title, stringResource(R.string.pay_onboard_totp_explain))
    val uri = otpauthUri.value
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        if (uri == null) CircularProgressIndicator(color = frostBright, strokeWidth = 2.dp) else QrCode(uri, 200.dp)
    }
    // A blank or missing secret hides both the label and the value. Otherwise the secret is shown
    // as text so it can be typed in by hand.
    secret.value?.takeIf { it.isNotBlank() }?.let {
        Text(stringResource(R.string.pay_onboard_totp_secret_label), color = textMuted, fontSize = 11.sp)
        Text(it, color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
    // NumberPassword brings up a digit keyboard and masks the code. The change handler is
    // remembered once and bound to the code state.
    OutlinedTextField(
        value = code.value,
        onValueChange = remember { TotpCodeInput(code) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.pay_onboard_totp_code_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        colors = frostFieldColors(),
    )
    StepError(err.value)
    // Verify stays disabled until the enrolment URI has arrived. Its action is rebuilt on every
    // recomposition, so it captures the current state holders and the resolved message.
    StepButtons(
        label = stringResource(R.string.pay_onboard_totp_verify),
        enabled = uri != null,
        busy = busy.value,
        onClick = TotpVerifyAction(scope, code, err, busy, userId, store, onDone, totpWrongMsg),
    )
    // Skip calls onDone directly, with no check. It is only locked while a verify request is
    // running.
    TextButton(onClick = onDone, enabled = !busy.value) {
        Text(stringResource(R.string.pay_onboard_totp_skip), color = textMuted)
    }
}
