/*
 * Checks the typed USD amount and the chosen card id, then requests a buy session on the IO
 * dispatcher and opens its hosted URL with an ACTION_VIEW intent. The amount, card, busy and error
 * Compose states are shared with the sheet. The busy flag is raised before the coroutine starts
 * and cleared once the call returns, whether it succeeded or failed.
 */
package io.dalbeno.android.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.payBuyBtc

/**
 * Validates the entered amount (in cents) and the selected card, then
 * creates a buy session off the main thread and opens its hosted URL.
 * Failures are shown inline on the sheet.
 */
internal class BuyBtcSheetSubmit(private val errRequired: String, private val errMin: String, private val errMax: String, private val scope: CoroutineScope, private val amountUsdState: MutableState<String>, private val errState: MutableState<String?>, private val selectedCardIdState: MutableState<String>, private val busyState: MutableState<Boolean>, private val userId: String, private val destinationAddress: String, private val ctx: Context, private val onDismiss: () -> Unit, private val errSession: String): Function0<Unit> {
    override fun invoke() {
        // A null from parseUsdCents gets the required-field error; any other value is
        // range-checked in cents.
        val cents = parseUsdCents(amountUsdState.value)
        when (cents) {
            null -> errState.value = errRequired
            else -> when {
                // The bounds are in cents: 1000 is 10.00 USD and 250_000_000 is 2,500,000.00 USD,
                // so an amount parsed to 999 cents shows errMin.
                cents < 1000L -> errState.value = errMin
                cents > 250_000_000L -> errState.value = errMax
                // An empty card id reuses errRequired, so a missing card and a missing amount show
                // the same message.
                selectedCardIdState.value.isEmpty() -> errState.value = errRequired
                else -> {
                    // The busy flag is set and the old error cleared before launch, so the label
                    // switches to its spinner at once.
                    busyState.value = true
                    errState.value = null
                    scope.launch {
                        val sessionResult = runCatching {
                            withContext(Dispatchers.IO) {
                                // The card id is read inside the coroutine, so the call uses the
                                // selection at that moment. cents is at least 1000 here, so
                                // toULong never gets a negative value.
                                payBuyBtc(userId, cents.toULong(), selectedCardIdState.value, destinationAddress, false)
                            }
                        }
                        // The busy flag is cleared back on the scope's context before either
                        // result branch runs.
                        busyState.value = false
                        sessionResult
                            .onSuccess { session ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(session.hostedUrl))
                                try {
                                    ctx.startActivity(intent)
                                    // The sheet closes only after startActivity returns. If it
                                    // throws, for example when no app can handle the URL, the
                                    // message is shown and the sheet stays open.
                                    onDismiss()
                                } catch (e: Throwable) {
                                    errState.value = e.message ?: e.javaClass.simpleName
                                }
                            }
                            .onFailure { e ->
                                errState.value = e.message ?: errSession
                            }
                    }
                }
            }
        }
    }
}
