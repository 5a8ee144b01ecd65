/*
 * Shows a text label naming the chosen receive explorer. The when expression covers every
 * ReceiveExplorer value, so a new value needs its own branch.
 */
package io.dalbeno.android.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ExplorerLabel(kind: ReceiveExplorer) {
    Text(
        when (kind) {
            ReceiveExplorer.DALBENO -> "DALBENO Explorer"
            ReceiveExplorer.ESPO -> "espo.sh"
            ReceiveExplorer.MEMPOOL -> "mempool.space"
        },
    )
}
