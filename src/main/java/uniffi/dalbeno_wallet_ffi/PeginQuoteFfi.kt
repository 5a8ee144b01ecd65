/*
 * Holds one pegin quote as a mutable data class, with value equality and copy generated from its
 * fields: the route, bridge, source amount, fee terms, floor, projected and worst-case results,
 * and display data. Only cctpMaxFee may be null.
 */
package uniffi.dalbeno_wallet_ffi

// =========================================================================
// Pegin quote. All amounts are carried as strings; fee and slack values are
// in basis points.
// =========================================================================
data class PeginQuoteFfi(
    var `route`: PeginRouteFfi,
    var `bridge`: kotlin.String,
    var `sourceAmount`: kotlin.String,
    var `dustTrimmed`: kotlin.String,
    var `expectedArrival`: kotlin.String,
    var `bridgeFeeBps`: kotlin.UShort,
    var `nativeFee`: kotlin.String,
    var `nativeFeePayer`: kotlin.String,
    var `userSendsATransaction`: kotlin.Boolean,
    var `floor`: kotlin.String,
    var `floorSlackBps`: kotlin.UShort,
    var `minAmountLd`: kotlin.String,
    var `cctpMaxFee`: kotlin.String?,
    var `projectedFrusd`: kotlin.String,
    var `worstCaseFrusd`: kotlin.String,
    var `projectedNet`: kotlin.String,
    var `worstCaseNet`: kotlin.String,
    var `allInBps`: kotlin.UShort,
    var `display`: PeginDisplayFfi
) {
    /**
     * The empty companion object lets extension functions be declared on PeginQuoteFfi.Companion
     * and called through the class name.
     */
    companion object
}
