package io.dalbeno.android.wallet

import android.content.Context
import io.dalbeno.android.R
import io.dalbeno.android.security.setClipboardAutoWipe
import io.dalbeno.android.ui.ToastHub
import kotlinx.coroutines.CoroutineScope

/** The "copy to clipboard" action: copies through the auto-wiping clipboard
 *  helper and toasts "Copied". */
internal class ClipboardCopyHandler(
    private val ctx: Context,
    private val scope: CoroutineScope,
) : (String, String) -> Unit {
    override fun invoke(tag: String, addr: String) {
        // The address is copied with sensitive = false, and the helper gets the caller's scope for
        // its wipe.
        setClipboardAutoWipe(ctx, tag, addr, scope, sensitive = false)
        // Shown on every call, whatever the copy's outcome.
        ToastHub.show(ctx.getString(R.string.common_copied))
    }
}
