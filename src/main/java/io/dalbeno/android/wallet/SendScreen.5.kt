package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.fire
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.dalbenoMono
import io.dalbeno.android.ui.textMuted
import uniffi.dalbeno_wallet_ffi.SendQuote

@Composable
private fun QuoteCard(quote: SendQuote) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(glass)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(
            text = stringResource(R.string.send_review_label),
            color = textMuted,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Each amount is held in sats and passed through formatBtc before it goes into the shared
        // BTC format string.
        QuoteRow(
            label = stringResource(R.string.send_quote_sending),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.recipientSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_network_fee),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.feeSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_change),
            value = stringResource(R.string.send_quote_btc_format, formatBtc(quote.changeSats)),
        )
        QuoteRow(
            label = stringResource(R.string.send_quote_inputs),
            value = if (quote.numInputs == 1u)
                stringResource(R.string.send_quote_inputs_count, quote.numInputs.toInt())
            else
                stringResource(R.string.send_quote_inputs_count_many, quote.numInputs.toInt()),
        )
        // The warning appears only when the quote spends at least one pending input; a count of
        // zero hides it, whatever pendingInputsSats holds.
        if (quote.pendingInputsUsed > 0u) {
            PendingInputsWarning(
                count = quote.pendingInputsUsed,
                sats = quote.pendingInputsSats,
            )
        }
    }
}

@Composable
private fun PendingInputsWarning(count: UInt, sats: ULong) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(fire.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.send_pending_warning_icon),
            color = fire,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.width(8.dp))
        // Same rule as the inputs row: only a count of 1 takes the singular word, and zero reads
        // as plural.
        val inputWord = if (count == 1u)
            stringResource(R.string.send_pending_warning_input)
        else
            stringResource(R.string.send_pending_warning_inputs)
        // weight(1f) gives this text the width left after the icon and spacer, so long messages
        // wrap instead of pushing the row wider.
        Text(
            text = stringResource(
                R.string.send_pending_warning_format, count.toInt(), inputWord, formatBtc(sats)
            ),
            color = fire,
            fontSize = 11.sp,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    // SpaceBetween puts the label at the left edge and the value at the right; Top keeps both on
    // the first line when either one wraps.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            color = textMuted,
            fontSize = 13.sp,
        )
        Text(
            text = value,
            color = frostBright,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = dalbenoMono,
        )
    }
}
