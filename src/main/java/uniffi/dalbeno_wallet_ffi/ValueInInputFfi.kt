/*
 * Mutable data class of input-panel state: amount text, bitcoin address, an optional
 * ValueInPrepareFfi result, and four boolean display flags.
 */
package uniffi.dalbeno_wallet_ffi

public data class ValueInInputFfi (
    var `amountText`: kotlin.String,
    /** User's bitcoin address. */
    var `btcAddress`: kotlin.String,
    var `prepared`: ValueInPrepareFfi?,
    var `copied`: kotlin.Boolean,
    /** Disclosure carets. */
    var `showDetails`: kotlin.Boolean,
    var `metamask`: kotlin.Boolean,
    var `noBrowser`: kotlin.Boolean
) {


    public companion object
}
