package io.dalbeno.android.wallet.fire.panels

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/** Label content of the poke OutlinedButton. */
internal val pokeLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.fire_lockbook_act_poke))
}

/** Label content of the boost FilledTonalButton. */
internal val boostLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.fire_lockbook_act_boost))
}
