package io.dalbeno.android.wallet

/** Which amount leads: the input or the output. */
enum class AmountLeader { IN, OUT }
