/*
 * Invoking this no-argument callback reads the SegWit string from the addresses captured at
 * construction and sets it as the clipboard's plain-text clip under the given label.
 */
package io.dalbeno.android.wallet

// Copies the SegWit address to the clipboard when one is available.
internal class WalletCopySegwit(
    private val addresses: uniffi.dalbeno_wallet_ffi.Addresses?,
    private val ctx: android.content.Context,
    private val segwitClipboardLabel: String
) : () -> Unit {
    override fun invoke() {
        val segwit = addresses?.segwit ?: return
        // An empty address is treated like a missing one, so the clipboard is left unchanged.
        if (segwit.isEmpty()) return
        val cm = ctx.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
            as android.content.ClipboardManager
        cm.setPrimaryClip(android.content.ClipData.newPlainText(segwitClipboardLabel, segwit))
    }
}
