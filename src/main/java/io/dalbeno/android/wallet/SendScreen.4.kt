package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import uniffi.dalbeno_wallet_ffi.AlkaneId
import uniffi.dalbeno_wallet_ffi.AlkaneSendQuote
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.RealtimePool

@Composable
private fun AlkaneQuoteCard(quote: AlkaneSendQuote, id: AlkaneId, amountRaw: String, network: FfiNetwork, pools: Map<String, RealtimePool>) {
    // The "block:tx" key drives the title lookup, the decimals lookup and the token id row.
    val alkId = "${id.block}:${id.tx}"
    val title = alkaneTitleById(network, alkId, pools)
    // The same signing decimals scale both the sent amount and the token change, so the two rows
    // always display at one scale.
    val signingDecimals = TokenNamesCache.signingDecimals(network, alkId)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(glass).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(stringResource(R.string.send_review_label), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        QuoteRow(stringResource(R.string.send_quote_asset), title)
        QuoteRow(stringResource(R.string.fire_wlp_token_id_label), alkId)
        QuoteRow(
            stringResource(R.string.send_quote_amount),
            stringResource(R.string.send_quote_token_format, formatTokenAmount(amountRaw, signingDecimals, alkId), title),
        )
        QuoteRow(
            stringResource(R.string.send_quote_recipient_pays),
            stringResource(R.string.send_quote_dust_format, quote.recipientSats.toString()),
        )
        QuoteRow(
            stringResource(R.string.send_quote_network_fee),
            stringResource(R.string.send_quote_btc_format, formatBtc(quote.feeSats)),
        )
        QuoteRow(
            stringResource(R.string.send_quote_btc_change),
            stringResource(R.string.send_quote_btc_format, formatBtc(quote.changeSats)),
        )
        // The raw change string is compared literally, so only an empty string or exactly "0"
        // hides this row; any other zero spelling still shows it.
        if (quote.alkaneChange.isNotEmpty() && quote.alkaneChange != "0") {
            QuoteRow(
                stringResource(R.string.send_quote_token_change, title),
                stringResource(R.string.send_quote_token_format, formatTokenAmount(quote.alkaneChange, signingDecimals, alkId), title),
            )
        }
        QuoteRow(
            stringResource(R.string.send_quote_inputs),
            if (quote.numInputs == 1u) {
                stringResource(R.string.send_quote_inputs_count, quote.numInputs.toInt())
            } else {
                stringResource(R.string.send_quote_inputs_count_many, quote.numInputs.toInt())
            },
        )
    }
}

// Read-only payout rows for a handoff send: the recipient and the exchange id,
// each value selectable.
@Composable
private fun HandoffPayoutRows(payout: Pair<String, String>) {
    Column(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Pair order is fixed: first is the recipient, second is the exchange id.
        listOf(
            stringResource(R.string.xchain_evm_recipient_title) to payout.first,
            stringResource(R.string.ios_send_review_exchange_id) to payout.second,
        ).forEach { (label, value) ->
            Text(label, color = textMuted, style = MaterialTheme.typography.labelSmall)
            SelectionContainer {
                Text(
                    value,
                    color = textPrimary,
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
