package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.cardRadius
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.dalbenoSans
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.ui.topHighlight
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalRecipient
import io.dalbeno.android.wallet.fractal.FractalSwapForm
import io.dalbeno.android.wallet.fractal.OwnAddress
import uniffi.dalbeno_wallet_ffi.FractalGatewayFfi
import uniffi.dalbeno_wallet_ffi.fractalDepositQuote

// Tabular figures so address characters line up.
private val AddressDigits = TextStyle(
    fontFamily = dalbenoSans,
    fontFeatureSettings = "tnum",
)

@Composable
private fun CompactAddressCard(address: String, onOpen: () -> Unit) {
    val copy = rememberCopy(address)
    val shape = RoundedCornerShape(cardRadius)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, shape, clip = false)
            .clip(shape)
            .background(glass)
            .topHighlight(shape)
            .clickable(onClick = onOpen)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                FractalRecipient.short(address),
                color = textPrimary,
                fontSize = 14.sp,
                style = AddressDigits,
            )
            Text(
                stringResource(R.string.fractal_compact_address_caption),
                color = textMuted,
                fontSize = 12.sp,
            )
        }
        Spacer(Modifier.width(8.dp))
        SecondaryButton(stringResource(R.string.fractal_copy), copy)
    }
}

@Composable
private fun Details(
    ui: DepositUi,
    gw: FractalGatewayFfi,
    draft: FractalDraft.Deposit,
    own: List<OwnAddress>,
) {
    // Quote the entered amount, or the gateway minimum when nothing has been entered yet.
    val amountSats = if (draft.amountSats > 0L) draft.amountSats else gw.minDepositSats.toLong()
    // The quote is recomputed only when the gateway or the quoted amount changes. If the quote
    // call throws, the result is null and the fee row is left out rather than failing the screen.
    val quote = remember(gw, amountSats) {
        runCatching { fractalDepositQuote(amountSats.toULong(), gw.sweepFee) }.getOrNull()
    }

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        DetailRow(
            stringResource(R.string.fractal_minimum_label),
            stringResource(R.string.fractal_amount_fb_fmt, FractalSwapForm.fbText(gw.minDepositSats)),
        )
        if (quote != null) {
            DetailRow(
                stringResource(R.string.fractal_fees_label),
                stringResource(
                    R.string.fractal_deposit_fees_fmt,
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.sweepFee.toULong())),
                    stringResource(R.string.fractal_fee_sats_fmt, FractalSwapForm.satsText(quote.mintFee)),
                ),
            )
        }
        // No recipient line yields null, and then the "goes to" row is not shown at all.
        val line = FractalDepositState.recipientLine(ui, own)
        if (line != null) {
            val (labelRes, address) = line
            val grouped = FractalRecipient.grouped(address)
            // Addresses are matched ignoring case, so an own address in different letter case
            // still counts as owned.
            val owned = own.firstOrNull { it.address.equals(address, ignoreCase = true) }
            // An owned recipient's line is filled with its kind label and the grouped address. Any
            // other recipient gets only the grouped address.
            val value = if (owned != null) {
                stringResource(labelRes, stringResource(FractalRecipient.kindLabel(owned.kind)), grouped)
            } else {
                stringResource(labelRes, grouped)
            }
            DetailRow(stringResource(R.string.fractal_frfb_goes_to), value)
        }
    }
}
