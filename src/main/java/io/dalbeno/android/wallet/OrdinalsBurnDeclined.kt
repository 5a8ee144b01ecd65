package io.dalbeno.android.wallet

/**
 * The operator declined to consume an inscription. [free] is true when they chose the free
 * option instead.
 */
class OrdinalsBurnDeclined(val free: Boolean) : Exception("inscription burn declined")
