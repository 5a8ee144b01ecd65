/*
 * Renders PayUsOnlyBanner as a lazy list item, passing the notice string through unchanged.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PayUsOnlyBannerItem(
    private val unavailableNotice: String,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope): Unit = PayUsOnlyBanner(unavailableNotice = unavailableNotice)
}
