/*
 * Click handler that shows a short toast with the given coming-soon text.
 */
package io.dalbeno.android.pay

import android.content.Context
import android.widget.Toast

internal class PayComingSoonToastAction(
    private val ctx: Context,
    private val comingSoonToast: String,
) : () -> Unit {
    override fun invoke(): Unit {
        Toast.makeText(ctx, comingSoonToast, Toast.LENGTH_SHORT).show()
    }
}
