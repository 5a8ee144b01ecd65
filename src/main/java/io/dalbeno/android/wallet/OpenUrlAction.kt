/*
 * Reusable click action that closes a menu and then opens a URL in a viewing activity.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

class OpenUrlAction(
    private val ctx: Context,
    private val url: String,
    private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The menu is closed before the launch, so it stays closed even if startActivity throws.
        menuOpen.value = false
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

}
