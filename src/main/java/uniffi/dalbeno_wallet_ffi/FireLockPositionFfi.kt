/*
 * Holds one lock position's amounts, times, tier, and action flags as a plain value, with the
 * amounts carried as strings.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Every field is a var in a data class, so equals, hashCode and copy cover all of them, and a
 * change after the value is put in a set changes its hash.
 */
data class FireLockPositionFfi (
    var `positionId`: kotlin.String, 
    var `index`: kotlin.String, 
    var `amount`: kotlin.String, 
    var `boostX100`: kotlin.String, 
    var `start`: kotlin.ULong, 
    var `end`: kotlin.ULong, 
    var `tier`: kotlin.UInt, 
    var `live`: kotlin.Boolean, 
    var `weightLp`: kotlin.String, 
    var `accrued`: kotlin.String, 
    var `claimable`: kotlin.String, 
    var `canClaim`: kotlin.Boolean, 
    var `canUnstake`: kotlin.Boolean, 
    var `canExtend`: kotlin.Boolean, 
    var `canBoost`: kotlin.Boolean, 
    var `outstanding`: kotlin.String, 
    var `canClaimSome`: kotlin.Boolean, 
    var `offersExtend`: kotlin.Boolean, 
    var `offersBoost`: kotlin.Boolean, 
    var `whyNoClaimSome`: kotlin.String, 
    var `whyNoUnstake`: kotlin.String, 
    var `whyNoExtend`: kotlin.String, 
    var `whyNoBoost`: kotlin.String, 
    var `claimStalled`: kotlin.Boolean, 
    var `claimOldestStalled`: kotlin.Boolean
) {
    /**
     * The empty companion lets extension functions be attached to the type name itself.
     */
    companion object
}
