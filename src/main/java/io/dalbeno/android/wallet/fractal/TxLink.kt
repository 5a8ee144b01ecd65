package io.dalbeno.android.wallet.fractal

import androidx.annotation.StringRes

/** A link for a stage; [label] is a string resource id. */
data class TxLink(val url: String, @param:StringRes val label: Int)
