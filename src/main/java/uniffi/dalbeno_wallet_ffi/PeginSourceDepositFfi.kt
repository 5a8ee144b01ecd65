/*
 * Holds one deposit record as a mutable data class: amounts and floor as strings, token decimals
 * as an unsigned byte (0–255), three unsigned 16-bit settings, and prepared calldata strings, with
 * refund calldata nullable.
 */
package uniffi.dalbeno_wallet_ffi

data class PeginSourceDepositFfi (
    var `address`: kotlin.String, 
    var `factory`: kotlin.String, 
    var `token`: kotlin.String, 
    var `decimals`: kotlin.UByte, 
    var `sendAmount`: kotlin.String, 
    var `sendAmountDisplay`: kotlin.String, 
    var `floor`: kotlin.String, 
    var `takeBps`: kotlin.UShort, 
    var `marginBps`: kotlin.UShort, 
    var `overFloorBps`: kotlin.UShort, 
    var `floorExactIsSweepable`: kotlin.Boolean, 
    var `previewSweepCalldata`: kotlin.String, 
    var `balanceOfCalldata`: kotlin.String, 
    var `refundCalldata`: kotlin.String?
) {
    /**
     * Empty, so companion extension functions can be attached to this type.
     */
    companion object
}
