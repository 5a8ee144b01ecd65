/*
 * Shows a compact Bitcoin purchase screen that loads the user's pay status, gates buying on KYC
 * state, and lets an eligible user create a buy session for a USD amount. A LaunchedEffect keyed
 * on the user id and a reload counter fetches the status off the main thread. Returning from
 * onboarding and finishing the onramp both bump that counter to fetch again. Buying validates the
 * amount in cents, creates a session on the IO dispatcher, hands it to presentOnramp, and starts
 * one polling job whose results drive the status card and purchase history. presentOnramp either
 * opens the embedded WebView dialog, through a client secret held in state, or launches the hosted
 * URL in another app.
 */
package io.dalbeno.android.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.dalbeno.android.R
import io.dalbeno.android.wallet.PayPurchaseHistory
import io.dalbeno.android.pay.onboarding.OnboardStep
import io.dalbeno.android.pay.onboarding.DalbenoPayOnboardingNav
import io.dalbeno.android.ui.canvasDeep
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.normalizeDecimalInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayAvailabilityFfi
import uniffi.dalbeno_wallet_ffi.PayBuySessionFfi
import uniffi.dalbeno_wallet_ffi.PayBuyStatusFfi
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi

/**
 * Both bounds are inclusive, because only values strictly below MIN_CENTS or strictly above
 * MAX_CENTS are rejected in the buy button.
 */
private const val MIN_CENTS = 1_000L // $10.00
private const val MAX_CENTS = 2_500_000L // $25,000.00

@Composable
fun BuyBtcMinimalScreen(segwitAddress: String, taprootAddress: String) {
    val context = LocalContext.current
    // Remembered with no key, so the id is computed once while this screen stays in composition.
    val userId = remember { stablePayUserIdShim(context) }
    // Prefers the segwit address and uses the taproot one only when segwit is empty. If both are
    // empty, the destination card shows a hint instead.
    val destinationAddress = segwitAddress.ifEmpty { taprootAddress }
    val scope = rememberCoroutineScope()

    var status by remember { mutableStateOf<PayStatusFfi?>(null) }
    // Reload counter: each increment reruns the status LaunchedEffect.
    var nonce by remember { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    var loadErr by remember { mutableStateOf<String?>(null) }

    var amountUsd by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var buyErr by remember { mutableStateOf<String?>(null) }
    var session by remember { mutableStateOf<PayBuySessionFfi?>(null) }
    var buyStatus by remember { mutableStateOf<PayBuyStatusFfi?>(null) }
    // Holds the single running status poll, so a new buy can cancel the previous poll before
    // starting its own.
    var pollJob by remember { mutableStateOf<Job?>(null) }

    // A non-null client secret shows the onramp WebView dialog.
    var onrampSecret by remember { mutableStateOf<String?>(null) }

    // Restarts whenever the user id or nonce changes, cancelling any load still in flight.
    // loadBuyStatus runs on the IO dispatcher and reports through the two callbacks, and loading
    // is cleared only after it returns.
    LaunchedEffect(userId, nonce) {
        loading = true
        loadErr = null
        withContext(Dispatchers.IO) { loadBuyStatus(userId, { status = it }, { loadErr = it }) }
        loading = false
    }

    val kyc = status?.kycStatus
    // A null status leaves kyc null, so canBuy is false; only the three listed states reach the
    // purchase form.
    val canBuy = kyc == PayKycStatusFfi.EMAIL_OK ||
        kyc == PayKycStatusFfi.IDENTITY_PENDING ||
        kyc == PayKycStatusFfi.VERIFIED

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Branches are checked in order. The spinner shows only while no status has loaded yet, so
        // a later reload keeps the current content on screen. A load error outranks the
        // availability and KYC checks.
        when {
            loading && status == null -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = frostBright)
            }
            loadErr != null -> Text(loadErr ?: "", color = textMuted, fontSize = 13.sp)
            // A known status whose availability is anything other than AVAILABLE shows the
            // coming-soon card; a null status falls through to the KYC gate.
            status.let { it != null && it.availability != PayAvailabilityFfi.AVAILABLE } -> Text(
                text = stringResource(R.string.pay_coming_soon_body),
                color = textPrimary,
                fontSize = 15.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(glass)
                    .padding(16.dp),
            )
            !canBuy -> {
                Text(
                    text = stringResource(R.string.pay_minbuy_email_gate),
                    color = textPrimary,
                    fontSize = 15.sp,
                )
                // EMAIL_SENT resumes onboarding at the magic-link step. Every other state that
                // cannot buy, including null, starts at email entry.
                val step = when (kyc) {
                    PayKycStatusFfi.EMAIL_SENT -> OnboardStep.MagicLinkVerified
                    else -> OnboardStep.Email
                }
                // Returning from onboarding bumps nonce, so the KYC state is fetched again and the
                // gate can open.
                DalbenoPayOnboardingNav(userId, step, true, onReturn = { nonce++ })
            }
            else -> {
                Text(
                    text = stringResource(R.string.pay_minbuy_subtitle),
                    color = textMuted,
                    fontSize = 12.sp,
                )

                OutlinedTextField(
                    value = amountUsd,
                    onValueChange = {
                        amountUsd = normalizeDecimalInput(amountUsd, it).filter { c -> c.isDigit() || c == '.' }.take(10)
                        buyErr = null
                    },
                    label = { Text(stringResource(R.string.pay_buy_amount_label)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(glass)
                        .padding(12.dp),
                ) {
                    Text(
                        text = stringResource(R.string.pay_buy_destination_label),
                        color = textMuted,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = if (destinationAddress.isEmpty()) stringResource(R.string.pay_buy_destination_hint) else destinationAddress,
                        color = textMuted,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }

                // The status card appears only once a session exists, and it keeps showing the
                // most recent session created.
                session?.let { s ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(glass)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Maps the polled status string: "failed" and "expired" share one message.
                        // Null, before the first poll result, or any other value shows the handoff
                        // text.
                        val phase = buyStatus
                        Text(
                            text = stringResource(
                                when (phase?.status) {
                                    "pending" -> R.string.pay_buy_status_pending
                                    "fulfilled" -> R.string.pay_buy_status_fulfilled
                                    "failed", "expired" -> R.string.pay_buy_status_failed
                                    else -> R.string.pay_minbuy_handoff
                                },
                            ),
                            color = frost,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The transaction id line appears only when the polled status carries a
                        // non-empty txid.
                        phase?.txid?.takeIf { it.isNotEmpty() }?.let {
                            Text(it, color = textMuted, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                        }
                        // Reopens the onramp for the current session by the same route the buy
                        // button used.
                        TextButton(onClick = { presentOnramp(context, s) { onrampSecret = it } }) {
                            Text(stringResource(R.string.pay_buy_confirm_cta), color = frost)
                        }
                    }
                }
                buyErr?.let { Text(it, color = textMuted, fontSize = 12.sp) }

                Button(
                    onClick = {
                        val cents = parseUsdCents(amountUsd)
                        when {
                            cents == null -> buyErr = context.getString(R.string.pay_buy_amount_label)
                            cents < MIN_CENTS -> buyErr = context.getString(R.string.pay_buy_min_amount_error)
                            cents > MAX_CENTS -> buyErr = context.getString(R.string.pay_buy_max_amount_error)
                            else -> {
                                // busy disables the button until the session call returns or
                                // fails, so a second tap cannot start another request meanwhile.
                                busy = true
                                buyErr = null
                                scope.launch {
                                    try {
                                        val s = withContext(Dispatchers.IO) {
                                            createBuySession(userId, cents, destinationAddress)
                                        }
                                        session = s
                                        // Clearing buyStatus drops the previous session's phase,
                                        // so the card shows the handoff text until the new poll
                                        // reports.
                                        buyStatus = null
                                        presentOnramp(context, s) { onrampSecret = it }
                                        busy = false
                                        // Cancelling first keeps only one poll running. Both jobs
                                        // use the composition scope, so they stop when the screen
                                        // leaves composition.
                                        pollJob?.cancel()
                                        pollJob = scope.launch {
                                            pollBuyStatus(userId, s) { buyStatus = it }
                                        }
                                    } catch (e: Throwable) {
                                        // Any failure from createBuySession lands here; a null
                                        // message falls back to a fixed text, and busy is reset so
                                        // the user can retry.
                                        buyErr = e.message ?: "buy failed"
                                        busy = false
                                    }
                                }
                            }
                        }
                    },
                    enabled = !busy,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = frostBright),
                ) {
                    Text(stringResource(R.string.pay_buy_confirm_cta), color = glass)
                }
                // The purchases so far, reloaded as the polled status moves on.
                PayPurchaseHistory(userId, buyStatus)
            }
        }
    }

    // Drawn outside the Column, so the dialog covers the whole screen while a client secret is
    // set.
    onrampSecret?.let { secret ->
        OnrampWebViewDialog(
            clientSecret = secret,
            onFinish = { onrampSecret = null; nonce++ }, // closes the dialog and reloads the status
            onClose = { onrampSecret = null },
        )
    }
}

/**
 * Prefers the embedded flow: a non-empty client secret is passed to set, which opens the dialog.
 * Otherwise a non-empty hosted URL is opened with ACTION_VIEW, and runCatching swallows any
 * failure to start an activity, such as no app handling the URL. With both empty, nothing happens.
 */
private fun presentOnramp(context: Context, session: PayBuySessionFfi, set: (String?) -> Unit) {
    if (session.clientSecret.isNotEmpty()) set(session.clientSecret)
    else if (session.hostedUrl.isNotEmpty()) {
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(session.hostedUrl))) }
    }
}

@Composable
private fun OnrampWebViewDialog(clientSecret: String, onFinish: (String) -> Unit, onClose: () -> Unit) {
    // Turning off the platform default width lets the Column fill the whole window. A back press
    // or outside tap calls onClose, which only hides the dialog and does not reload the status.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(canvasDeep),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
            ) {
                TextButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterStart)) {
                    Text("Close", color = frost)
                }
                Text(
                    text = stringResource(R.string.pay_buy_title),
                    color = textPrimary,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            // The factory is remembered per onFinish and clientSecret pair, and it is given both
            // values. The caller turns onFinish into closing the dialog plus a status reload.
            AndroidView(
                factory = remember(onFinish, clientSecret) { OnrampWebViewFactory(onFinish, clientSecret) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
