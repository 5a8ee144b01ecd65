/*
 * Holds one EVM deposit's payment, amount, block and transaction data, all in mutable var fields.
 */
package uniffi.dalbeno_wallet_ffi

data class WalletEvmDepositFfi (
    var `recipientAddress`: String, 
    var `paymentId`: ULong, 
    var `frAmountSats`: ULong, 
    var `blockNumber`: ULong, 
    var `txHash`: String, 
    var `confirmed`: Boolean
) {
    companion object
}
