/*
 * Builds the Dalbeno Pay security screen: a scaffold with a back arrow over a scrolling list of
 * three cards, one each for the PIN, the master password and TOTP two-factor setup. Each card
 * keeps its own remembered Compose state and shares no state with the others. The PIN and TOTP
 * cards call the wallet FFI functions on the IO dispatcher and switch back to the main dispatcher
 * before writing any state. The PIN card runs a two-step enter-and-confirm flow driven by a
 * LaunchedEffect keyed on the typed entry. The TOTP card moves from idle through enrollment, which
 * shows a QR code and the secret, to code verification, and every card draws inside the same
 * rounded container from SecurityCard.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.pay.onboarding.pinui.PayPinDots
import io.dalbeno.android.pay.onboarding.pinui.PayPinKeypad
import io.dalbeno.android.pay.onboarding.pinui.payPinShake
import io.dalbeno.android.pay.onboarding.pinui.rememberPayPinShakeState
import io.dalbeno.android.ui.QrCode
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.payEnrollTotp
import uniffi.dalbeno_wallet_ffi.payPinDeriveFresh
import uniffi.dalbeno_wallet_ffi.paySetPayPinHash
import uniffi.dalbeno_wallet_ffi.payVerifyTotp

/**
 * Dalbeno Pay security center.
 *
 * Shows one card each for the login PIN, the master password and TOTP (2FA).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DalbenoPaySecurityScreen(
    userId: String,
    onBack: () -> Unit,
) {
    // The bar, the scaffold and the list all use canvasDeep so the screen reads as one surface;
    // the list applies the scaffold's insets first and then its own 16 dp horizontal margin.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.pay_security_title), color = textPrimary) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = textPrimary)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = canvasDeep),
            )
        },
        containerColor = canvasDeep,
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(canvasDeep)
                .padding(padding)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each card is its own lazy item and holds its state with remember, so that state
            // lasts only while the item stays in composition.
            item { PinSection(userId) }
            item { MasterPasswordSection() }
            item { TotpSection(userId) }
        }
    }
}

/**
 * Login PIN card: enter a new PIN, confirm it, then save it.
 * A confirmation that doesn't match shakes and restarts at the first entry.
 */
@Composable
internal fun PinSection(userId: String) {
    val scope = rememberCoroutineScope()
    // Whether the keypad is shown; the change button toggles it and a successful save closes it.
    var expanded by remember { mutableStateOf(false) }
    // Drives the success banner; the LaunchedEffect keyed on it clears it after two seconds.
    var justUpdated by remember { mutableStateOf(false) }
    // Either 1 (typing the new PIN) or 2 (typing the confirmation); every reset path returns it to
    // 1.
    var step by remember { mutableStateOf(1) }
    var first by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    // Set when the confirmation differs from the first entry; the next digit or the change button
    // clears it.
    var mismatch by remember { mutableStateOf(false) }
    // True while the save runs; it blocks keypad input and the change button.
    var busy by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    // One shake state shared by the heading and the dots, so a single trip animates both.
    val shake = rememberPayPinShakeState()
    // Sets both the number of dots and the length at which the auto-advance effect acts.
    val pinLength = 6

    // The entry being typed: the new PIN on step 1, its confirmation on step 2.
    val current = if (step == 1) first else confirm
    // Remembered once; because step, first and confirm are state delegates, the lambda reads step
    // when it is called, so it always writes to the entry of the current step.
    val setCurrent: (String) -> Unit = remember {
        { v -> if (step == 1) first = v else confirm = v }
    }

    // Auto-advance on a full entry.
    LaunchedEffect(current, step, expanded) {
        // The effect restarts whenever the entry, the step or the expanded flag changes; a
        // collapsed card or an entry shorter than six digits does nothing.
        if (!expanded) return@LaunchedEffect
        if (current.length < pinLength) return@LaunchedEffect
        // Example: the sixth digit of 123456 on step 1 moves to step 2 with an empty confirm,
        // which relaunches this effect with a zero-length entry that returns early.
        if (step == 1) {
            step = 2
        } else if (confirm == first) {
            // Set before the launch so input is ignored during the save; the entry stays at six
            // digits, so the effect keys don't change until the result resets them.
            busy = true
            err = null
            // Launched in the composable's scope rather than the effect's, so clearing the
            // entries, which restarts the effect, does not cancel the save; it is cancelled only
            // when the card leaves composition.
            scope.launch(Dispatchers.IO) {
                runCatching {
                    // The hash, salt and Argon2 cost fields returned by payPinDeriveFresh are
                    // passed unchanged to paySetPayPinHash for this user; an exception from either
                    // call goes to onFailure.
                    val d = payPinDeriveFresh(first)
                    paySetPayPinHash(userId, d.hashB64, d.saltB64, d.argon2TCost, d.argon2MCostKib, d.argon2Parallelism)
                }
                    .onSuccess {
                        // On success the flow resets to an empty step 1, the keypad collapses and
                        // the banner turns on.
                        withContext(Dispatchers.Main) {
                            first = ""; confirm = ""
                            step = 1
                            expanded = false
                            busy = false
                            justUpdated = true
                        }
                    }
                    .onFailure { ex ->
                        withContext(Dispatchers.Main) {
                            // On failure the keypad stays open with both entries cleared, so the
                            // user restarts at step 1; the exception's message is shown, or a
                            // fixed fallback when it has none.
                            err = ex.message ?: "Failed to update PIN."
                            first = ""; confirm = ""
                            step = 1
                            busy = false
                        }
                    }
            }
        } else {
            // Example: 123456 then 123457 trips the shake, switches the heading to the mismatch
            // text in the danger colour and returns to an empty step 1.
            mismatch = true
            shake.trip()
            first = ""
            confirm = ""
            step = 1
        }
    }

    // Keyed on the flag, so setting it true starts the two-second delay; a new success while it is
    // already true does not restart the timer.
    LaunchedEffect(justUpdated) {
        if (justUpdated) {
            // Auto-clear the success banner after a couple of seconds.
            delay(2_000)
            justUpdated = false
        }
    }

    SecurityCard {
        Text(
            stringResource(R.string.pay_security_pin_set),
            color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        )
        Text(
            stringResource(R.string.pay_security_separate_note),
            color = textMuted, fontSize = 11.sp,
        )
        if (justUpdated) {
            Text(
                stringResource(R.string.pay_security_pin_updated),
                color = frostBright, fontSize = 12.sp, fontWeight = FontWeight.Medium,
            )
        }
        // Each toggle wipes both entries, the mismatch flag and the error, so reopening the keypad
        // always starts a fresh step 1.
        Button(
            onClick = {
                expanded = !expanded
                first = ""
                confirm = ""
                step = 1
                mismatch = false
                err = null
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            colors = ButtonDefaults.buttonColors(containerColor = frost),
        ) {
            Text(stringResource(R.string.pay_change_pin_title))
        }
        if (expanded) {
            Spacer(Modifier.height(4.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The mismatch heading takes priority over the step headings until the next digit
                // is typed.
                val heading = when {
                    mismatch -> stringResource(R.string.pay_onboard_pin_mismatch)
                    step == 1 -> stringResource(R.string.pay_onboard_pin_enter)
                    else -> stringResource(R.string.pay_onboard_pin_confirm)
                }
                Text(
                    heading,
                    modifier = Modifier.payPinShake(shake),
                    color = if (mismatch) danger else frostBright,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // PayPinDots receives the total of six and the count typed so far in the current
                // step.
                Box(modifier = Modifier.payPinShake(shake)) { PayPinDots(pinLength, current.length) }
                err?.let { Text(it, color = danger, fontSize = 12.sp) }
                PayPinKeypad(
                    onDigit = { d ->
                        if (!busy && current.length < pinLength) {
                            mismatch = false
                            setCurrent(current + d)
                        }
                    },
                    onBackspace = {
                        if (!busy && current.isNotEmpty()) setCurrent(current.dropLast(1))
                    },
                )
            }
        }
    }
}

/**
 * TOTP (2FA) card: enrollment shows a QR code and the base32 secret,
 * then a code must be verified to turn it on.
 */
@Composable
internal fun TotpSection(userId: String) {
    val scope = rememberCoroutineScope()
    // Starts false each time the card enters composition and becomes true only after a successful
    // verification here.
    var enabled by remember { mutableStateOf(false) }
    // With enabled, this selects one of three branches: enabled, idle with the enable button, or
    // enrolling with the QR code and the code field.
    var enrolling by remember { mutableStateOf(false) }
    // Null while the enrollment request is pending, which shows a spinner in the enrolling branch.
    var otpauthUri by remember { mutableStateOf<String?>(null) }
    var secretBase32 by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    // Resolved during composition because stringResource is composable and can't be called from
    // the coroutine's failure handler.
    val totpWrongMsg = stringResource(R.string.pay_onboard_totp_wrong)

    SecurityCard {
        Text(
            stringResource(R.string.pay_security_totp_title),
            color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        )
        Text(
            if (enabled) stringResource(R.string.pay_security_totp_enabled)
            else stringResource(R.string.pay_security_totp_disabled),
            color = textMuted, fontSize = 11.sp,
        )
        if (enabled) {
            // Rendered permanently disabled, with the disabled colour set to match the enabled
            // one, and followed by a note.
            Button(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                colors = ButtonDefaults.buttonColors(
                    containerColor = glassRaised,
                    disabledContainerColor = glassRaised,
                ),
            ) {
                Text(stringResource(R.string.pay_security_totp_disable))
            }
            Text(
                stringResource(R.string.pay_security_totp_disable_coming_soon),
                color = textMuted, fontSize = 11.sp,
            )
        } else if (!enrolling) {
            // Setting enrolling first switches the card straight to the enrolling branch, where
            // the spinner shows until the URI arrives.
            Button(
                onClick = {
                    enrolling = true
                    err = null
                    scope.launch(Dispatchers.IO) {
                        runCatching { payEnrollTotp(userId) }
                            .onSuccess { enrollment ->
                                withContext(Dispatchers.Main) {
                                    otpauthUri = enrollment.otpauthUri
                                    secretBase32 = enrollment.secretBase32
                                }
                            }
                            .onFailure { ex ->
                                withContext(Dispatchers.Main) {
                                    // A failed enrollment returns to the idle branch, where the
                                    // error appears under the enable button.
                                    err = ex.message ?: "Failed to start 2FA setup."
                                    enrolling = false
                                }
                            }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !busy,
                colors = ButtonDefaults.buttonColors(containerColor = frost),
            ) {
                Text(stringResource(R.string.pay_security_totp_enable))
            }
            err?.let { Text(it, color = danger, fontSize = 12.sp) }
        } else {
            Text(
                stringResource(R.string.pay_security_totp_body),
                color = textMuted, fontSize = 12.sp,
            )
            // Copied to a local so the null check smart-casts it for QrCode.
            val uri = otpauthUri
            if (uri == null) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    CircularProgressIndicator(color = frostBright, strokeWidth = 2.dp)
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The QR code encodes the otpauth URI and is drawn at 200 dp.
                    QrCode(uri, 200.dp)
                }
                // The secret text appears only when it is not blank, for entering it by hand.
                if (secretBase32.isNotBlank()) {
                    Text(
                        stringResource(R.string.pay_onboard_totp_secret_label),
                        color = textMuted, fontSize = 11.sp,
                    )
                    Text(
                        secretBase32,
                        color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                    )
                }
                // The typed code is sent as it stands; the number-password keyboard is the only
                // limit on input.
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.pay_onboard_totp_code_label)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    colors = frostFieldColors(),
                )
                err?.let { Text(it, color = danger, fontSize = 12.sp) }
                Button(
                    onClick = {
                        busy = true
                        err = null
                        scope.launch(Dispatchers.IO) {
                            // check throws when payVerifyTotp returns false, so a rejected code
                            // and an exception from the call both reach onFailure and show the
                            // same wrong-code message.
                            runCatching { check(payVerifyTotp(userId, code)) }
                                .onSuccess {
                                    // A verified code clears the URI, secret and code and moves
                                    // the card to the enabled branch.
                                    withContext(Dispatchers.Main) {
                                        enabled = true
                                        enrolling = false
                                        otpauthUri = null
                                        secretBase32 = ""
                                        code = ""
                                        busy = false
                                    }
                                }
                                .onFailure {
                                    withContext(Dispatchers.Main) {
                                        // The code field is cleared so the next attempt starts
                                        // empty, and the card stays in the enrolling branch with
                                        // the same QR code.
                                        err = totpWrongMsg
                                        code = ""
                                        busy = false
                                    }
                                }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !busy,
                    colors = ButtonDefaults.buttonColors(containerColor = frost),
                ) {
                    // While busy the button shows a small spinner in place of its label.
                    if (busy) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = frostBright,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(stringResource(R.string.pay_onboard_totp_verify))
                    }
                }
            }
        }
    }
}

/**
 * Master password card. Informational only; it offers no change action.
 */
@Composable
private fun MasterPasswordSection() {
    // Shows three fixed text lines and has no state or actions.
    SecurityCard {
        Text(
            stringResource(R.string.pay_security_master_set),
            color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        )
        Text(
            stringResource(R.string.pay_security_master_body),
            color = textMuted, fontSize = 11.sp,
        )
        Text(
            stringResource(R.string.pay_security_master_unsupported),
            color = textMuted, fontSize = 11.sp,
        )
    }
}

@Composable
private fun SecurityCard(content: @Composable () -> Unit) {
    // Shared container for every card: a full-width glass rounded rectangle with 14 dp padding and
    // 8 dp spacing between the children it is given.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(12.dp))
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) { content() }
}
