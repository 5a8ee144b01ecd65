/*
 * Shows a modal bottom sheet that collects a USD amount and a saved card, then starts a BTC
 * purchase sent to the given address. The amount field keeps raw text. parseUsdCents turns it into
 * whole cents only when Buy is tapped. The submit handler checks that value against a 100 to
 * 1,000,000 cent range, then starts a coroutine that calls PayManager.buyBtc. If that call
 * returns, the handler adds a pending row to PayActivityStore and closes the sheet. The err and
 * busy states, shared by the handler and the UI, drive the error text, the spinner and whether the
 * buttons are enabled.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frost
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.hairline
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.PayAttachedCardFfi
import java.util.Date
import java.util.Locale

/**
 * Bottom sheet for buying BTC with a saved card. The amount is entered
 * in USD and the purchase goes to [destinationAddress]. Without saved
 * cards the sheet only offers to add one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyBtcSheet(
    userId: String,
    destinationAddress: String,
    savedCards: List<PayAttachedCardFfi>,
    onDismiss: () -> Unit,
    onAddCard: () -> Unit,
) {
    // With partial expansion skipped, the sheet opens straight to full height; the LaunchedEffect
    // at the end calls show() once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current

    // Holds the text as typed, already filtered by onValueChange; it is parsed only on submit, so
    // any partial input such as "12." can sit here.
    var amountUsd by remember { mutableStateOf("") }
    // The default card is the first one with isDefault set, else the first card, else an empty
    // string. For cards [A, B(default)] this picks B. remember has no key, so this runs only on
    // first composition and a later change to savedCards does not reset the choice.
    var selectedCardId by remember {
        mutableStateOf(savedCards.firstOrNull { it.isDefault }?.id
            ?: savedCards.firstOrNull()?.id
            ?: "")
    }
    // Holds either a validation message or a purchase failure message; every tap on Buy clears it
    // first.
    var err by remember { mutableStateOf<String?>(null) }
    // True while the purchase coroutine runs; it disables both buttons and makes a repeated tap
    // return early, and the finally block resets it.
    var busy by remember { mutableStateOf(false) }

    // Strings resolved at composition time so the coroutine started on
    // submit doesn't have to call stringResource.
    val errRequired = stringResource(R.string.pay_addcard_error_required)
    val errMin = stringResource(R.string.pay_buy_min_amount_error)
    val errMax = stringResource(R.string.pay_buy_max_amount_error)
    // errSession is the fallback text when a thrown exception carries no message.
    val errSession = stringResource(R.string.pay_buy_session_error)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(R.string.pay_buy_title),
                color = frostBright,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = stringResource(R.string.pay_buy_subtitle),
                color = textMuted,
                fontSize = 12.sp,
            )

            // No cards on file — block submission with an empty hero.
            if (savedCards.isEmpty()) {
                NoCardsHero(
                    onAdd = {
                        onDismiss()
                        onAddCard()
                    },
                )
                // Leaving the Column here means the amount field, card list, destination and
                // buttons are never emitted, so no purchase can start without a card.
                return@Column
            }

            // The filter keeps only digits and dots, then folds extra dots into the first one.
            // "1.2.3" splits into ["1","2","3"] and becomes "1.23", and "12a.5" becomes "12.5".
            // The number of decimals is not limited here; parseUsdCents rejects more than two at
            // submit.
            OutlinedTextField(
                value = amountUsd,
                onValueChange = { raw ->
                    val cleaned = raw.filter { it.isDigit() || it == '.' }
                    val parts = cleaned.split('.')
                    amountUsd = if (parts.size > 2) parts[0] + "." + parts.drop(1).joinToString("") else cleaned
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.pay_buy_amount_label)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done,
                ),
                singleLine = true,
                colors = frostFieldColors(),
            )

            // Card picker
            Text(
                text = stringResource(R.string.pay_buy_card_label),
                color = textMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // A row counts as selected when its id equals selectedCardId, so tapping a row moves
            // the checkmark to it and sets the card sent to buyBtc.
            savedCards.forEach { card ->
                CardOptionRow(
                    card = card,
                    selected = card.id == selectedCardId,
                    onClick = { selectedCardId = card.id },
                )
            }

            // My address
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.pay_buy_destination_label),
                color = textMuted,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The address is only displayed, under a fixed label, and is passed unchanged to
            // buyBtc.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(glass, RoundedCornerShape(10.dp))
                    .padding(12.dp),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = stringResource(R.string.pay_buy_destination_default),
                        color = textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = destinationAddress,
                        color = textMuted,
                        fontSize = 11.sp,
                    )
                }
            }

            // One slot shows both the range errors from the submit handler and the message of any
            // exception from buyBtc.
            if (err != null) {
                Text(text = err!!, color = danger, fontSize = 12.sp)
            }

            Spacer(modifier = Modifier.height(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel is disabled while busy; when enabled it calls onDismiss directly, the
                // same callback the sheet uses for its own dismiss request.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !busy,
                ) {
                    Text(stringResource(R.string.pay_buy_cancel), color = textMuted)
                }
                // Checks run in order. Input that fails to parse or is zero gets errRequired;
                // "0.5" is 50 cents and gets errMin; "10000.01" is 1,000,001 cents and gets
                // errMax. "10000" is exactly 1,000,000 and is accepted, as is "1", which is 100.
                // Only after every check passes does busy go true and the coroutine start.
                Button(
                    onClick = {
                        err = null
                        if (busy) return@Button

                        val cents = parseUsdCents(amountUsd)
                        if (cents == null || cents <= 0) {
                            err = errRequired
                            return@Button
                        }
                        if (cents < 100) {
                            err = errMin
                            return@Button
                        }
                        if (cents > 1_000_000) {
                            err = errMax
                            return@Button
                        }

                        busy = true
                        scope.launch {
                            try {
                                // If this call throws, control goes to the catch, so the
                                // optimistic row and the dismiss below are skipped. The optimistic
                                // amount is cents / 100.0 formatted with two decimals under
                                // Locale.ROOT, so 1250 cents becomes "-12.50" with a dot separator
                                // whatever the device locale. Its id is made unique by the current
                                // millisecond time.
                                PayManager.buyBtc(
                                    userId = userId,
                                    amountCents = cents,
                                    cardId = selectedCardId,
                                    destinationAddress = destinationAddress,
                                )

                                // Optimistic pending row so the purchase shows
                                // in the activity feed right away.
                                PayActivityStore.injectOptimistic(
                                    ctx,
                                    PayActivityItem(
                                        id = "optimistic-buybtc-${System.currentTimeMillis()}",
                                        type = "pay_buy_btc",
                                        timestamp = Date(),
                                        amountUsd = "-${"%.2f".format(Locale.ROOT, cents / 100.0)}",
                                        cardLabel = null,
                                        paystackRef = null,
                                        okxId = null,
                                        status = "pending",
                                    ),
                                )

                                // The sheet closes only once buyBtc has returned and the pending
                                // row has been added.
                                onDismiss()
                            } catch (e: Exception) {
                                // The raw exception message is preferred; errSession covers a null
                                // message.
                                err = e.message ?: errSession
                            } finally {
                                // Runs on success and failure alike, so the buttons come back and
                                // the spinner goes away even after onDismiss.
                                busy = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1.4f),
                    enabled = !busy && savedCards.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(containerColor = frost),
                ) {
                    // The spinner replaces the label for as long as busy is true.
                    if (busy) {
                        CircularProgressIndicator(
                            modifier = Modifier.height(18.dp),
                            strokeWidth = 2.dp,
                            color = Color.White,
                        )
                    } else {
                        Text(stringResource(R.string.pay_buy_submit))
                    }
                }
            }
        }
    }

    // With Unit as the key, this runs once when the sheet enters composition and animates it open.
    LaunchedEffect(Unit) { sheetState.show() }
}

/**
 * Shows a centred message with one button; BuyBtcSheet passes an onAdd that closes this sheet
 * before calling onAddCard.
 */
@Composable
private fun NoCardsHero(onAdd: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(10.dp))
            .padding(16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.pay_buy_no_cards),
                color = textPrimary,
                fontSize = 13.sp,
            )
            Button(
                onClick = onAdd,
                colors = ButtonDefaults.buttonColors(containerColor = frost),
            ) {
                Text(stringResource(R.string.pay_buy_add_card_now))
            }
        }
    }
}

/**
 * Shows one saved card as brand and last4 plus the expiry, with the month padded to two digits, so
 * 3 becomes "03". The whole box is clickable, and the selected row alone shows a checkmark.
 */
@Composable
private fun CardOptionRow(card: PayAttachedCardFfi, selected: Boolean, onClick: () -> Unit) {
    val borderColor = if (selected) frostBright else hairline
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(glass, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "${card.brand} •••• ${card.last4}",
                    color = textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = "Exp ${String.format("%02d", card.expMonth.toInt())}/${card.expYear}",
                    color = textMuted,
                    fontSize = 11.sp,
                )
            }
            if (selected) {
                Text(
                    text = "✓",
                    color = frostBright,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Parses a dollar amount such as "1", "1.5" or "1.50" into cents, with
 * at most two decimal places. Uses Long arithmetic instead of floating
 * point. Returns null for empty or malformed input.
 */
fun parseUsdCents(s: String): Long? {
    if (s.isEmpty()) return null
    // Splitting on the dot decides the shape: no dot gives one part, one dot gives two, and
    // anything more falls to the null branch.
    val parts = s.split(".")
    return when (parts.size) {
        // A plain whole number is scaled up, so "12" becomes 1200 cents; text that is not a number
        // gives null.
        1 -> parts[0].toLongOrNull()?.let { it * 100 }
        2 -> {
            // An empty whole part, as in ".5", fails toLongOrNull and returns null, while "5."
            // parses as 5 with an empty fraction.
            val whole = parts[0].toLongOrNull() ?: return null
            val frac = parts[1]
            // The fraction length sets the scale. "1.5" gives 5 * 10 = 50 for 150 cents, "1.05"
            // gives 5 for 105 cents, "5." gives 0 for 500 cents, and "1.505" returns null.
            val fracCents = when (frac.length) {
                0 -> 0L
                1 -> (frac.toLongOrNull() ?: return null) * 10
                2 -> (frac.toLongOrNull() ?: return null)
                else -> return null
            }
            // The result is whole dollars times 100 plus the fractional cents, so "3.07" gives 300
            // + 7 = 307.
            whole * 100 + fracCents
        }
        else -> null
    }
}

/**
 * Resolves a string resource by id.
 */
@Composable
private fun ctxStrBuy(id: Int): String = stringResource(id)
