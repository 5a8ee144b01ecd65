package io.dalbeno.android.wallet

/**
 * No-op `(String) -> Unit` default.
 */
internal object SymbolNoOp : (String) -> Unit {
    /**
     * Discards the symbol; being an object, one instance is shared.
     */
    override fun invoke(value: String) {}
}
