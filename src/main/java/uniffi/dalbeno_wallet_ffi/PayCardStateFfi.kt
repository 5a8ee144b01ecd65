/*
 * Lists the lifecycle states a card can be in. PayCardDetailsFfi keeps one of these in its state
 * field.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Card lifecycle state.
 */
enum class PayCardStateFfi {
    UNKNOWN,
    INACTIVE,
    ACTIVE,
    FROZEN,
    CANCELED;
    companion object
}
