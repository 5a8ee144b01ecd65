/*
 * Represents a closed set of actions as the data-class cases of one sealed class, so a when over
 * it can be exhaustive without an else branch.
 */
package uniffi.dalbeno_wallet_ffi

sealed class FireLockActionFfi {
    /**
     * The LP amount is held as a String rather than a number, so any parsing or range check
     * happens where it is consumed.
     */
    data class Stake(
        val lpAlkaneId: AlkaneId,
        val lpAmount: String,
        val tier: UInt
    ) : FireLockActionFfi() {
        /**
         * The empty companion object lets extension functions be called on the type name itself,
         * without an instance.
         */
        companion object
    }
    
    data class Unstake(
        val position: AlkaneId
    ) : FireLockActionFfi() {
        companion object
    }
    
    data class Claim(
        val position: AlkaneId
    ) : FireLockActionFfi() {
        companion object
    }
    
    data class ClaimSome(
        val position: AlkaneId,
        val maxVaults: UInt
    ) : FireLockActionFfi() {
        companion object
    }
    
    data class Extend(
        val position: AlkaneId,
        val tier: UInt
    ) : FireLockActionFfi() {
        companion object
    }
    
    data class Import(
        val vaultIndex: UInt,
        val vaultPosition: AlkaneId,
        val tier: UInt,
        val lp: String,
        val start: String
    ) : FireLockActionFfi() {
        companion object
    }
    
    companion object
}
