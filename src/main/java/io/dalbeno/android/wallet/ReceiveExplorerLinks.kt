/*
 * Renders one GhostLink per explorer and URL pair, in list order, and gives each a
 * ReceiveScreenOpenAction bound to that pair's URL.
 */
package io.dalbeno.android.wallet

import android.content.Context

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.dalbeno.android.R

import kotlin.Pair

internal class ReceiveExplorerLinks(
    private val explorerLinks: List<Pair<ReceiveExplorer, String>>,
    private val ctx: Context
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // An empty list renders nothing.
        explorerLinks.forEach { (which, url) ->
            val label = when (which) {
                ReceiveExplorer.MEMPOOL  -> stringResource(R.string.tx_detail_mempool)
                ReceiveExplorer.ESPO     -> stringResource(R.string.tx_detail_address_block_open_espo)
                // This label is a fixed host string, not a string resource, so it is the same in
                // every locale.
                ReceiveExplorer.DALBENO -> "explorer.dalbeno.io"
            }
            GhostLink(label, ReceiveScreenOpenAction(ctx, url))
        }
    }
}
