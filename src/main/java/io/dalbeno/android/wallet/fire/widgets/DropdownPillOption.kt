package io.dalbeno.android.wallet.fire.widgets

/**
 * Option for dropdown pill selector.
 */
data class DropdownPillOption(
    val value: String,
    val label: String,
    val side: String = ""
)
