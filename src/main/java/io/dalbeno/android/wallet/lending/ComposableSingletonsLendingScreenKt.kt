/*
 * Holds one shared composable lambda for the lending screen's done label, created once with the
 * object.
 */
package io.dalbeno.android.wallet.lending

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.dalbeno.android.R

/**
 * Backticks allow the dollar sign in this name.
 */
internal object `ComposableSingletons$LendingScreenKt` {
    /** Content of the lending screen's "done" text button. */
    val doneLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_done))
    }
}
