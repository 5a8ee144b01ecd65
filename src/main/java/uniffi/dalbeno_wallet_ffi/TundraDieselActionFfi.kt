/*
 * Represents each requested action as one sealed subtype, so a `when` over it must cover Supply,
 * Withdraw, Borrow, Repay and Close. Every amount is carried as text and is never parsed here.
 */
package uniffi.dalbeno_wallet_ffi

sealed class TundraDieselActionFfi {
    
    data class Supply(
        val amount: kotlin.String
        ) : TundraDieselActionFfi() {
        companion object
    }
    
    data class Withdraw(
        val shares: kotlin.String
        ) : TundraDieselActionFfi() {
        companion object
    }
    
    data class Borrow(
        val collateral: kotlin.String, 
        val draw: kotlin.String
        ) : TundraDieselActionFfi() {
        companion object
    }
    
    data class Repay(
        val amount: kotlin.String
        ) : TundraDieselActionFfi() {
        companion object
    }
    
    /**
     * Close has no fields, so one shared instance stands for it.
     */
    object Close : TundraDieselActionFfi()
    

    companion object
}
