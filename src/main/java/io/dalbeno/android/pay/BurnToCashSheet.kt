/*
 * Lets a user turn an entered amount of sats into a cash-out request through the wallet FFI.
 * BurnToCashSheet first fetches the pay status for an id built from the device's ANDROID_ID on the
 * IO dispatcher, showing a spinner meanwhile. It then shows an error, a not-verified panel or the
 * amount form, depending on the result. The form keeps its own state for the digit-only input, a
 * busy flag, an error and the returned session. The first successful press creates a session, and
 * a later press only dismisses. The quote is computed locally from a fixed ratio, not fetched, and
 * cents are formatted by a local helper.
 */
package io.dalbeno.android.pay

import android.content.Context
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.glassRaised
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi
import uniffi.dalbeno_wallet_ffi.PayOfframpSessionFfi
import uniffi.dalbeno_wallet_ffi.PayStatusFfi
import uniffi.dalbeno_wallet_ffi.payGetStatus
import uniffi.dalbeno_wallet_ffi.payInitiateOfframp

/**
 * Modal bottom sheet for the burn-to-cash flow. The user enters an amount
 * in sats; the sheet shows a quote, then calls payInitiateOfframp and
 * shows the deposit address of the returned off-ramp session.
 */
@Composable
fun BurnToCashSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // remember keeps the id stable across recompositions, so the LaunchedEffect keyed on it runs
    // once for the sheet instead of refetching on every recomposition.
    val payUserId = remember { stablePayUserIdShim(context) }
    var status by remember { mutableStateOf<PayStatusFfi?>(null) }
    var statusError by remember { mutableStateOf<String?>(null) }
    var loadingStatus by remember { mutableStateOf(true) }

    // loadingStatus is cleared in finally, so the spinner is replaced on both success and failure;
    // a thrown error stores only its message, which may itself be null.
    LaunchedEffect(payUserId) {
        withContext(Dispatchers.IO) {
            try {
                status = payGetStatus(payUserId)
            } catch (e: Throwable) {
                statusError = e.message
            } finally {
                loadingStatus = false
            }
        }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                stringResource(R.string.pay_burn_title),
                color = frostBright,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                stringResource(R.string.pay_burn_body),
                color = textMuted, fontSize = 12.sp,
            )

            // Branches are checked in order: loading, then error, then KYC. A null status with no
            // error also fails the VERIFIED comparison and lands on NotVerifiedBody, so
            // BurnFormBody is reached only with a non-null, verified status.
            when {
                loadingStatus -> Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) { CircularProgressIndicator(color = frostBright, strokeWidth = 2.dp) }
                // The delegated var cannot be smart-cast, so the elvis only satisfies the String
                // parameter type; this branch already requires statusError to be non-null.
                statusError != null -> Text(
                    stringResource(R.string.pay_error_prefix, statusError ?: ""),
                    color = danger, fontSize = 12.sp,
                )
                status?.kycStatus != PayKycStatusFfi.VERIFIED -> NotVerifiedBody(onDismiss)
                status != null -> BurnFormBody(
                    payUserId = payUserId, status = status!!, onSubmitted = onDismiss,
                )
                else -> NotVerifiedBody(onDismiss)
            }
        }
    }
}

/**
 * Shown whenever the status is not VERIFIED; its Close button calls the same dismiss callback the
 * sheet uses.
 */
@Composable
private fun NotVerifiedBody(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(10.dp))
            .padding(14.dp),
    ) {
        Text(
            stringResource(R.string.pay_kyc_status_not_started),
            color = frostBright, fontWeight = FontWeight.SemiBold,
        )
        Text(
            "Set up DALBENO Pay in Settings to enable cash-outs.",
            color = textMuted, fontSize = 12.sp,
        )
    }
    TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("Close") }
}

/**
 * All form state lives in remember, so it starts fresh each time the form enters the composition;
 * onSubmitted is the sheet's dismiss callback.
 */
@Composable
private fun BurnFormBody(
    payUserId: String,
    status: PayStatusFfi,
    onSubmitted: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    var amountSatsText by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf<String?>(null) }
    var session by remember { mutableStateOf<PayOfframpSessionFfi?>(null) }

    // Empty or unparsable text becomes 0, which hides the quote and disables the button; the
    // 10-digit input limit keeps any parsed value far inside Long range.
    val amountSats = amountSatsText.toLongOrNull() ?: 0L
    val estimatedUsd = estimateQuoteCents(amountSats)

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Treasury card balance
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(glassRaised, RoundedCornerShape(8.dp))
                .padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text("Card balance", color = textMuted, fontSize = 11.sp)
            Text(
                "$" + centsToDollarsShim(status.treasuryAvailableUsdCents),
                color = frostBright, fontWeight = FontWeight.SemiBold,
            )
        }
        OutlinedTextField(
            value = amountSatsText,
            onValueChange = { amountSatsText = it.filter { ch -> ch.isDigit() }.take(10) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.pay_burn_amount_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        // Worked example: 100000 sats gives 100000 * 65 / 1000 = 6500 cents, shown as 65.00;
        // integer division truncates, so 15 sats gives 975 / 1000 = 0 cents.
        if (amountSats > 0) {
            Text(
                stringResource(R.string.pay_burn_quote_format, centsToDollarsShim(estimatedUsd)),
                color = textPrimary, fontWeight = FontWeight.SemiBold,
            )
        }
        err?.let { Text(stringResource(R.string.pay_error_prefix, it), color = danger, fontSize = 12.sp) }

        // Once payInitiateOfframp returns, the pending panel with the deposit address stays
        // visible until the sheet is closed.
        session?.let { s ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .padding(12.dp),
            ) {
                Text(stringResource(R.string.pay_burn_pending), color = frost, fontWeight = FontWeight.SemiBold)
                Text("Deposit address:", color = textMuted, fontSize = 11.sp)
                Text(s.btcDepositAddress, color = textPrimary, fontSize = 12.sp)
            }
        }

        // A tap after a session exists only closes the sheet; the zero-amount check repeats the
        // enabled condition inside the handler.
        Button(
            onClick = {
                if (session != null) { onSubmitted(); return@Button }
                if (amountSats == 0L) { err = "Enter an amount."; return@Button }
                busy = true; err = null
                scope.launch(Dispatchers.IO) {
                    try {
                        // Creates the off-ramp session, which carries the deposit address.
                        val s = payInitiateOfframp(payUserId, amountSats.toULong())
                        session = s
                        // The sheet stays open so the deposit address is shown. On failure the sheet
                        // also stays open and shows the message.
                    } catch (t: Throwable) {
                        err = t.message
                    } finally {
                        busy = false
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy && amountSats > 0,
        ) { Text(stringResource(R.string.action_continue)) }
    }
}

/** Approximate USD value (cents) for an amount in sats. Display only. */
private fun estimateQuoteCents(sats: Long): Long =
    (sats * 65L) / 1_000L

/**
 * Splits cents with integer division and prints the remainder as two digits: 6500 gives "65.00", 5
 * gives "0.05", and -250 gives "-2.50" because the remainder's sign is dropped.
 */
private fun centsToDollarsShim(cents: Long): String {
    val dollars = cents / 100
    val rest = (cents % 100).let { if (it < 0) -it else it }
    return "%d.%02d".format(dollars, rest)
}
/**
 * Prefixes the ANDROID_ID from Settings.Secure with "android-"; when the lookup returns null, the
 * result is "android-anon".
 */
internal fun stablePayUserIdShim(ctx: Context): String {
    val androidId = Settings.Secure.getString(
        ctx.contentResolver, Settings.Secure.ANDROID_ID,
    )
    return "android-${androidId ?: "anon"}"
}
