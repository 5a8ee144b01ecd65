/*
 * Lists the three value-out sources as plain enum constants.
 */
package uniffi.dalbeno_wallet_ffi

enum class ValueOutSourceFfi {
    BTC,
    DIESEL,
    FRBTC;

    companion object
}
