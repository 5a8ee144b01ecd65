package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import io.dalbeno.android.R

// Companion items extracted from the PayHomeScreen LazyColumn body.

/** Security settings row; always live, opens the security screen. */
internal class PayHomeSecurityItem(
    private val onOpenSecurity: () -> Unit,
) {
    // featureLive is fixed to true, so this row always renders as live and a tap goes straight to
    // onOpenSecurity.
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        PayRow(
            item =
                PayRoadmapEntry(
                    icon = Icons.Filled.Lock,
                    titleRes = R.string.pay_settings_security_label,
                    bodyRes = R.string.pay_settings_security_body,
                    featureLive = true,
                ),
            onClick = { onOpenSecurity() },
        )
    }
}
