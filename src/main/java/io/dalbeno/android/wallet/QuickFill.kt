package io.dalbeno.android.wallet

/** One quick-fill chip: label, whether it should be enabled, and its tap action. */
data class QuickFill(val label: String, val enabled: Boolean, val onTap: () -> Unit)
