package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState

// "Copy image" menu item: closes the menu and copies the image bytes, if loaded.
fun graphicCopyAction(bytes: ByteArray?, menu: MutableState<Boolean>, ctx: Context, mime: String): () -> Unit = {
    menu.value = false
    bytes?.let { copyGraphic(ctx, it, mime) }
}
