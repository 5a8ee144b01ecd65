package io.dalbeno.android.wallet

/** Which kind of supply card: a token or an LP position. */
internal enum class SupplyCardKind { TOKEN, LP }
