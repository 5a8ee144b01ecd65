package io.dalbeno.android.wallet

/** Default no-op callback taking a String. */
internal val SendScreenNoOp: (String) -> Unit = {}
