package io.dalbeno.android.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.ColumnScope

internal class OpenSupportAction(
    private val column: ColumnScope,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        // Any exception from startActivity is dropped, so a failed launch leaves the tap doing
        // nothing.
        runCatching {
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://support.zerohash.com"),
                ),
            )
        }
    }
}
