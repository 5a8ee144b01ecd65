/*
 * Pairs a JSON state string with a mutable list of activity notices.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityNoticeStep (
    var `stateJson`: kotlin.String, 
    var `notices`: List<ActivityNotice>
) {
    
    companion object
}
