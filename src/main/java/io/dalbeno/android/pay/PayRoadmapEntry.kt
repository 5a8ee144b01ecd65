package io.dalbeno.android.pay

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A Pay feature row: icon, title, one-line body, and whether the feature is live.
 */
data class PayRoadmapEntry(
    val icon: ImageVector,
    @StringRes val titleRes: Int,
    @StringRes val bodyRes: Int,
    /** Whether the feature is live. */
    val featureLive: Boolean,
)
