/*
 * Pairs a nullable prepared result with nullable error fields; nothing enforces which of them are
 * set.
 */
package uniffi.dalbeno_wallet_ffi

data class PoolPrepareOutcomeFfi(
    var prepared: PoolPreparedFfi?,
    var error: UiTextFfi?,
    var errorRaw: String?
) {
    companion object
}
