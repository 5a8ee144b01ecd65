package uniffi.dalbeno_wallet_ffi

/**
 * Create-pool two-transaction bundle: hex, txid and fee of each transaction,
 * plus the number of protostones carried by tx2.
 */
data class CreatePoolTwoTxBundleFfi(
    var `tx1Hex`: kotlin.String, 
    var `tx1Txid`: kotlin.String, 
    var `tx2Hex`: kotlin.String, 
    var `tx2Txid`: kotlin.String, 
    var `tx1FeeSats`: kotlin.ULong, 
    var `tx2FeeSats`: kotlin.ULong, 
    var `tx2ProtostoneCount`: kotlin.UByte
) {
    /**
     * Empty so extensions can target the Companion; tx2ProtostoneCount, a UByte, holds at most
     * 255.
     */
    companion object
}
