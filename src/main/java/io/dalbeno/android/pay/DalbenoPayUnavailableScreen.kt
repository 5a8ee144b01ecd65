/*
 * Renders the Dalbeno Pay coming-soon screen as one column: a header card, three feature cards, a
 * notify-me card and a legal footnote. The top-level composable owns the opted-in flag and passes
 * it down with a callback. When the notify card's background request succeeds, the flag flips and
 * the card swaps its email form for a thanks message. The notify card keeps its own email, busy
 * and error state, and calls the wallet FFI's launch-notification request on the IO dispatcher.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.payRequestLaunchNotification

/**
 * Dalbeno Pay "coming soon" screen. The "Notify me" CTA opts the user into a launch
 * notification via the FFI.
 */
@Composable
fun DalbenoPayUnavailableScreen(userId: String) {
    // The flag is held only through remember, so it starts as false again whenever this screen
    // re-enters composition.
    var optedIn by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        HeaderCard()
        FeatureCard(stringResource(R.string.pay_coming_soon_card_title), stringResource(R.string.pay_coming_soon_card_body))
        FeatureCard(stringResource(R.string.pay_coming_soon_bank_title), stringResource(R.string.pay_coming_soon_bank_body))
        FeatureCard(stringResource(R.string.pay_coming_soon_spend_title), stringResource(R.string.pay_coming_soon_spend_body))
        // This lambda is the only writer of optedIn, and NotifyMeCard invokes it only after the
        // FFI call returns without throwing.
        NotifyMeCard(userId, optedIn) { optedIn = true }
        Text(stringResource(R.string.pay_coming_soon_legal), color = textMuted, fontSize = 11.sp, modifier = Modifier.padding(top = 4.dp))
    }
}

@Composable
private fun HeaderCard() {
    // Background comes before padding in the modifier chain, so the rounded fill covers the whole
    // card while the padding insets only the text.
    Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(14.dp)).padding(18.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.pay_coming_soon_title), color = frostBright, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.pay_coming_soon_body), color = textPrimary, fontSize = 13.sp)
    }
}

@Composable
private fun FeatureCard(title: String, body: String) {
    Column(Modifier.fillMaxWidth().background(glassRaised, RoundedCornerShape(12.dp)).padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = frostBright, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(body, color = textMuted, fontSize = 12.sp)
    }
}

@Composable
private fun NotifyMeCard(userId: String, optedIn: Boolean, onOptedIn: () -> Unit) {
    val context = LocalContext.current
    // The scope is tied to this card's composition, so a request still running is cancelled if the
    // card leaves composition.
    val scope = rememberCoroutineScope()
    var email by remember { mutableStateOf("") }
    // While true, the button is disabled, so repeated taps cannot start a second request before
    // the first finishes.
    var busy by remember { mutableStateOf(false) }
    // Null hides the error line; otherwise it holds either the validation message or the caught
    // exception's message.
    var err by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(12.dp)).padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.pay_coming_soon_notify_cta), color = frostBright, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        if (optedIn) {
            Text(stringResource(R.string.pay_coming_soon_notify_thanks), color = textPrimary, fontSize = 12.sp)
        } else {
            OutlinedTextField(value = email, onValueChange = { email = it }, modifier = Modifier.fillMaxWidth(),
                label = { Text("Email") },
                singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
            err?.let { Text(it, color = danger, fontSize = 12.sp) }
            // The only check is non-blank plus an '@' anywhere. For example, "abc" or "   " set
            // the inline error and launch nothing, while "a@" passes.
            Button(
                onClick = {
                    if (email.isBlank() || !email.contains('@')) { err = "Enter a valid email."; return@Button }
                    busy = true; err = null
                    val country = Locale.getDefault().country
                    scope.launch(Dispatchers.IO) {
                        // Only the trimmed email is sent. Country is the default locale's region
                        // code, read before launch, and may be empty. If the call throws, its
                        // message becomes err, which hides the error line when the message is
                        // null. The finally block re-enables the button in both cases.
                        try { payRequestLaunchNotification(userId, email.trim(), country); onOptedIn() }
                        catch (e: Throwable) { err = e.message }
                        finally { busy = false }
                    }
                },
                enabled = !busy,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.pay_coming_soon_notify_cta)) }
        }
        // Adds 2dp below the last child, on top of the column's 8dp spacing.
        Spacer(Modifier.height(2.dp))
    }
}
