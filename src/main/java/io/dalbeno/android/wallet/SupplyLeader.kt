package io.dalbeno.android.wallet

/** Which supply field leads; set to the field the user last edited. */
enum class SupplyLeader { TOKEN_A, TOKEN_B, LP }
