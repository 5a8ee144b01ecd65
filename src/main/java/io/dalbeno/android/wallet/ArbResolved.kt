package io.dalbeno.android.wallet

/** A name lookup that has settled — success or failure, both terminal. */
data class ArbResolved(
    val id: String,
    val symbol: String,
    val name: String,
    val unresolvable: Boolean,
)
