/*
 * Holds a creation result: optional exchange id, status and error, plus non-null sats sent.
 */
package uniffi.dalbeno_wallet_ffi

data class ExternalCreateFfi(
    var exchangeId: String?,
    var status: ExternalStatusFfi?,
    var sendSats: ULong,
    var error: String?
) {
    companion object
}
