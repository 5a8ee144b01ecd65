/*
 * Names seven finding kinds, with no fields, constructor or methods of their own.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Kind of asset-loss finding.
 */
enum class AssetLossKindFfi {
    
    INSCRIPTION,
    BRC20_SPENT,
    BRC20_UNUSED,
    INSCRIPTIONS_UNREAD,
    COIN_UNREAD,
    RUNE,
    RUNES_UNLISTED;
    companion object
}
