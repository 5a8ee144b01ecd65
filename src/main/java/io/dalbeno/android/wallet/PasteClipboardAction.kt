package io.dalbeno.android.wallet

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState

/** Paste the current clipboard's first clip item, as text, into the
 *  draft when it isn't blank. */
internal class PasteClipboardAction(
    private val ctx: Context,
    private val draft: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE)
            as ClipboardManager
        // No clip, no item, or nothing usable all give an empty string. coerceToText also converts
        // non-text clips.
        val pasted = cm.primaryClip?.getItemAt(0)?.coerceToText(ctx)?.toString().orEmpty()
        // A blank paste leaves the current draft untouched.
        if (pasted.isNotBlank()) draft.value = pasted
    }

}
