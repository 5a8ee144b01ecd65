package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import io.dalbeno.android.R
import io.dalbeno.android.pay.PayLocale
import io.dalbeno.android.ui.ToastHub

/** The asset picker's "asset picked" action, fired with the picked symbol.
 *  "USD" opens Pay (when available); any other symbol becomes the send asset. */
internal class AssetPickedHandler(
    private val onPay: () -> Unit,
    private val ctx: Context,
    private val pickerOpen: MutableState<Boolean>,
    private val assetSym: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(sym: String) {
        // USD closes the picker but never becomes the send asset, hence the early return.
        if (sym == "USD") {
            pickerOpen.value = false
            if (PayLocale.isPayAvailable) {
                onPay()
            } else {
                // Pay is unavailable: explain why instead of doing nothing.
                ToastHub.show(ctx.getString(R.string.pay_disabled_tap_toast))
            }
            return
        }
        // Any other symbol, bridge-only ones included, is stored first and stays selected despite
        // the toast.
        assetSym.value = sym
        pickerOpen.value = false
        // Bridge-only assets can be picked, but sending them needs the bridge.
        if (sym in SendAssetRegistry.BRIDGE_ONLY) {
            // The toast names the picked symbol through the format argument.
            ToastHub.show(
                ctx.getString(R.string.send_home_bridge_required_toast, sym),
            )
        }
    }
}
