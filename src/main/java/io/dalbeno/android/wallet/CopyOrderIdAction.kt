package io.dalbeno.android.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import io.dalbeno.android.R
import io.dalbeno.android.ui.ToastHub

import uniffi.dalbeno_wallet_ffi.PayBuyHistoryEntryFfi

internal class CopyOrderIdAction(
    private val ctx: Context,
    private val entry: PayBuyHistoryEntryFfi,
) : () -> Unit {
    /**
     * Copies the entry's sessionId as plain text, then shows a toast as the only sign that it
     * worked.
     */
    override fun invoke() {
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager
        // "order" is only the clip label; the pasted text is sessionId.
        cm.setPrimaryClip(ClipData.newPlainText("order", entry.sessionId))
        ToastHub.show(ctx.getString(R.string.pay_purchase_copied))
    }
}
