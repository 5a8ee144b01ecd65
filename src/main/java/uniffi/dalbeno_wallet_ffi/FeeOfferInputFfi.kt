package uniffi.dalbeno_wallet_ffi

/**
 * How the user frames the swap.
 */

public data class FeeOfferInputFfi (
    var `surface`: FeeOfferSurfaceFfi, 
    var `network`: FfiNetwork, 
    var `isHardware`: kotlin.Boolean, 
    var `recipients`: kotlin.UInt, 
    var `fromSym`: kotlin.String, 
    var `toSym`: kotlin.String, 
    var `fromId`: kotlin.String?, 
    var `toId`: kotlin.String?, 
    var `hasCurveLeg`: kotlin.Boolean, 
    var `fleet`: kotlin.Boolean?, 
    var `mode`: FeeOfferModeFfi, 
    /**
     * The plaintext a user-supplied memo will carry.
     */
    var `note`: FeeNoteFfi?, 
    /**
     * Wallet Connect is still negotiating the protocol/account.
     */
    var `connecting`: kotlin.Boolean, 
    /**
     * The app is mid-action: the build must not run.
     */
    var `busy`: kotlin.Boolean
) {
    
}
