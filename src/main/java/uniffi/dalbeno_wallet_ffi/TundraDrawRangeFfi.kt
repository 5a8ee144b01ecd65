/*
 * Pairs a maximum and a minimum draw as strings, with no check that the minimum is not above the
 * maximum.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraDrawRangeFfi (
    var `maxDraw`: kotlin.String, 
    var `minDraw`: kotlin.String
)
{
    companion object
}
