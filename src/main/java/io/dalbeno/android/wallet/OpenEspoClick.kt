/*
 * Click handler that opens the loaded details' espo URL in a viewing app.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Open-in-espo click lambda. */
internal class OpenEspoClick(private val load: DetailsLoad, private val context: Context) : () -> Unit {
    /**
     * Requires load to be DetailsLoad.Ready, or the cast throws; an empty URL does nothing.
     */
    override fun invoke() { if ((load as DetailsLoad.Ready).details.espoUrl.isNotEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((load as DetailsLoad.Ready).details.espoUrl))) }
}
