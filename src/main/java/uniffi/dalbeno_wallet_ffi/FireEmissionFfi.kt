/*
 * Carries one emission result: a status and reason string, a moved flag with its string amount,
 * two unsigned heights, and a list of row records.
 */
package uniffi.dalbeno_wallet_ffi

data class FireEmissionFfi(
    var status: String,
    var moved: Boolean,
    var switchHeight: ULong,
    var movedAmount: String,
    var rows: List<FireEmissionRowFfi>,
    var reason: String,
    var snapshotHeight: ULong
) {
    companion object
}
