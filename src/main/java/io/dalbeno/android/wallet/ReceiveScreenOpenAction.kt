/*
 * Click callback that opens its fixed URL through openUrl with the captured Context.
 */
package io.dalbeno.android.wallet

import android.content.Context

internal class ReceiveScreenOpenAction(
    private val ctx: Context,
    private val url: String
) : () -> Unit {
    override fun invoke() = openUrl(ctx, url)
}
