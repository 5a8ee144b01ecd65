/*
 * Shows a user's Pay purchases as a list of USD amount and status rows, loaded off the main thread
 * whenever uid or reloadKey changes. Tapping a row stores that entry as the selection, and a panel
 * below the list shows its order id, txid and failure reason, with a copy button.
 */
package io.dalbeno.android.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.glass
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi

/**
 * The user's Pay purchases, newest first, reloaded whenever [reloadKey] changes. A tapped row shows
 * its order id, delivery txid or failure reason, and copies the order id.
 */
@Composable
internal fun PayPurchaseHistory(uid: String, reloadKey: Any?) {
    val ctx = LocalContext.current
    // Held with remember only, so the list starts empty on every new composition until the load
    // returns.
    val entries = remember { mutableStateOf<List<PayBuyHistoryEntryFfi>>(emptyList()) }
    val selected = remember { mutableStateOf<PayBuyHistoryEntryFfi?>(null) }
    LaunchedEffect(uid, reloadKey) {
        // A failed load leaves the previous list in place, so a first load that fails keeps the
        // whole section hidden.
        runCatching { withContext(Dispatchers.IO) { loadPayBuyHistory(uid) } }.onSuccess { entries.value = it }
    }
    // With no entries nothing is drawn at all, not even the header or a selected entry's panel.
    if (entries.value.isEmpty()) return
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(R.string.activity_title), color = textMuted, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        entries.value.forEach { e ->
            key(PayBuyLabel(e)) {
                Row(
                    Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp))
                        .clickable(onClick = PurchaseSelectAction(selected, e)).padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Cents are split into dollars and two-digit cents: 1234 gives "$12.34" and 5
                    // gives "$0.05".
                    Text("$" + "%d.%02d".format(e.amountUsdCents.toLong() / 100, e.amountUsdCents.toLong() % 100), color = textPrimary, fontSize = 13.sp)
                    // "failed" and "expired" share the failed label; "fulfilled" gets its own, and
                    // every other status string, including unknown ones, shows as pending.
                    Text(
                        stringResource(
                            when (e.status) {
                                "fulfilled" -> R.string.pay_buy_status_fulfilled
                                "failed", "expired" -> R.string.pay_buy_status_failed
                                else -> R.string.pay_buy_status_pending
                            },
                        ),
                        color = textMuted, fontSize = 12.sp,
                    )
                }
            }
        }
        // The panel shows the entry object that was tapped; a reload does not clear the selection.
        selected.value?.let { e ->
            Column(Modifier.fillMaxWidth().background(glass, RoundedCornerShape(10.dp)).padding(12.dp)) {
                Text(e.sessionId, color = textPrimary, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                // The txid and failure lines are drawn only when their strings are non-empty.
                if (e.txid.isNotEmpty()) Text(e.txid, color = textMuted, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
                if (e.failureReason.isNotEmpty()) Text(e.failureReason, color = textMuted, fontSize = 11.sp)
                TextButton(onClick = CopyOrderIdAction(ctx, e)) { Text(stringResource(R.string.common_copy), color = frostBright) }
            }
        }
    }
}
