/*
 * Composable row content for a supplied line that draws two PanelPill buttons. One is labelled
 * with the line's value, and the other with the localized withdraw label.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.dalbeno.android.wallet.PanelPill
import uniffi.dalbeno_wallet_ffi.TundraSuppliedLineFfi

internal class SuppliedLinePanel(private val line: TundraSuppliedLineFfi, private val busy: MutableState<Boolean>, private val form: MutableState<LendingForm>, private val ctx: Context) {
    /**
     * Both pills get !busy.value and the same false and true flags, so they differ only in label
     * and target. Each click builds a new nav callback that writes into the shared form.
     */
    @Composable
    fun invoke(scope: RowScope) {
        // Value pill opens the line's own target.
        PanelPill(
            line.value,
            !busy.value,
            false,
            true,
            SuppliedLineNav(line, form)
        )

        // Withdraw pill opens the line's withdraw target.
        PanelPill(
            lendingText(ctx, line.withdraw.label),
            !busy.value,
            false,
            true,
            SuppliedWithdrawNav(line, form)
        )
    }
}
