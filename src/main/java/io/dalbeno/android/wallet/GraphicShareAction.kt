package io.dalbeno.android.wallet

import android.content.Context
import androidx.compose.runtime.MutableState

// "Share image" menu item: closes the menu and shares the image bytes, if loaded.
fun graphicShareAction(bytes: ByteArray?, menu: MutableState<Boolean>, ctx: Context, mime: String): () -> Unit = {
    menu.value = false
    bytes?.let { shareGraphic(ctx, it, mime) }
}
