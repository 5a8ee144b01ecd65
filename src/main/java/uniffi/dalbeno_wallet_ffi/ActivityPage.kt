/*
 * Holds a list of activity rows alongside a string cursor value.
 */
package uniffi.dalbeno_wallet_ffi

data class ActivityPage (
    var `entries`: List<ActivityRow>, 
    var `nextCursor`: kotlin.String
) {
    
    companion object
}
