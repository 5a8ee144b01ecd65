/*
 * Holds one alkane token's fields, its AlkanePoolFfi list and an EspoMetaFfi record in a mutable
 * data class. Supply, price, market-cap, volume and deploy-height values are kept as strings,
 * while decimals and counts use unsigned integers.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Alkane token info (Espo)
 */
data class AlkaneInfoFfi (
    var `id`: kotlin.String, 
    var `name`: kotlin.String, 
    var `symbol`: kotlin.String, 
    var `decimals`: kotlin.UInt, 
    var `totalSupply`: kotlin.String, 
    var `mintable`: kotlin.Boolean, 
    var `holderCount`: kotlin.ULong, 
    var `imageUrl`: kotlin.String, 
    var `priceUsd`: kotlin.String, 
    var `marketCapUsd`: kotlin.String, 
    var `volume24hUsd`: kotlin.String, 
    var `circulatingSupply`: kotlin.String, 
    var `txCount`: kotlin.ULong, 
    var `deployHeight`: kotlin.String, 
    var `pools`: kotlin.collections.List<AlkanePoolFfi>, 
    var `espo`: EspoMetaFfi
) {
    /**
     * The empty companion object gives the type a companion that extension functions can be
     * declared on.
     */
    companion object
}
