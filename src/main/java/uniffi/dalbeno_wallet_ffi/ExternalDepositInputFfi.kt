/*
 * Bundles mutable deposit form state: direction, source ticker and network, amount and estimate
 * texts, exchange id, optional status and error, copied flag.
 */
package uniffi.dalbeno_wallet_ffi

data class ExternalDepositInputFfi(
    var direction: ExternalDirectionFfi,
    var fromTicker: String,
    var fromNetwork: String,
    var amountText: String,
    var estOutText: String,
    var exchangeId: String,
    var status: ExternalStatusFfi?,
    var createError: String?,
    var copied: Boolean
) {
    companion object
}
