/*
 * Holds one unwrap record as mutable fields: a signer outpoint, an amount in sats, a recipient
 * address, two transaction ids, confirmation flags and a stage string.
 */
package uniffi.dalbeno_wallet_ffi

data class WalletUnwrapFfi(
    var `signerOutpointTxid`: kotlin.String,
    var `signerOutpointVout`: kotlin.UInt,
    var `amountSats`: kotlin.ULong,
    var `recipientAddress`: kotlin.String,
    var `fulfilled`: kotlin.Boolean,
    var `userUnwrapTxid`: kotlin.String,
    var `payoutTxid`: kotlin.String,
    var `payoutConfirmed`: kotlin.Boolean,
    var `stage`: kotlin.String
)
