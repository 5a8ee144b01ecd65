package io.dalbeno.android.wallet

/** Add or remove liquidity. */
enum class SupplyDirection { ADD, REMOVE }
