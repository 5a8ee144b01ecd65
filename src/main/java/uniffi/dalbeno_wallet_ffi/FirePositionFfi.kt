/*
 * Mutable value record for one position: the position and its deposit token are each keyed by an
 * unsigned block and tx number pair, while amounts, lock and reward figures travel as strings.
 */
package uniffi.dalbeno_wallet_ffi

data class FirePositionFfi(
    var `positionIdBlock`: kotlin.UInt, 
    var `positionIdTx`: kotlin.ULong, 
    var `positionIndex`: kotlin.String, 
    var `lpLocked`: kotlin.String, 
    var `weightedAmount`: kotlin.String, 
    var `lockEnd`: kotlin.String, 
    var `lockDuration`: kotlin.String, 
    var `multiplier`: kotlin.String, 
    var `rewardCheckpoint`: kotlin.String, 
    var `pendingRewards`: kotlin.String, 
    var `claimableNow`: kotlin.String, 
    var `depositTokenBlock`: kotlin.UInt, 
    var `depositTokenTx`: kotlin.ULong, 
    var `isSplit`: kotlin.Boolean
) {
    /**
     * Empty companion gives a target for companion extension functions.
     */
    companion object
}
