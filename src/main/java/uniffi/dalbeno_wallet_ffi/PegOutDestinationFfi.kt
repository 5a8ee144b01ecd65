/*
 * Holds one peg-out destination as a mutable value, with equality, hashing and text form written
 * out by hand in place of the data class defaults. equals and hashCode read the five fields in
 * declaration order, so both change whenever a field is reassigned. An instance must therefore not
 * be mutated while it is a key in a hash-based set or map.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * One supported peg-out destination, one entry per chain/token.
 */
data class PegOutDestinationFfi (
    /**
     * Destination chain id.
     */
    var `destinationChainId`: ULong, 
    /**
     * The BTC-stable asset for this destination.
     */
    var `stable`: BtcStableAsset, 
    /**
     * The token the user receives on the destination.
     */
    var `outputToken`: kotlin.String, 
    /**
     * Decimals of [outputToken].
     */
    var `outputDecimals`: kotlin.UInt, 
    /**
     * Whether this destination is offered.
     */
    var `offered`: kotlin.Boolean
) {
    /**
     * Null and values of other types fail the is check. Otherwise the fields are checked in
     * declaration order, and the first mismatch returns false.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is PegOutDestinationFfi) {
            return false
        }
        val other_ = other
        if (this.`destinationChainId` != other_.`destinationChainId`) {
            return false
        }
        if (this.`stable` !== other_.`stable`) {
            return false
        }
        if (this.`outputToken` != other_.`outputToken`) {
            return false
        }
        if (this.`outputDecimals` != other_.`outputDecimals`) {
            return false
        }
        if (this.`offered` != other_.`offered`) {
            return false
        }
        return true
    }

    /**
     * Folds the fields as result = 31*result + fieldHash, starting from destinationChainId. Int
     * overflow wraps silently, so large or negative results are normal.
     */
    override fun hashCode(): Int {
        var result = `destinationChainId`.hashCode()
        result = 31 * result + `stable`.hashCode()
        result = 31 * result + `outputToken`.hashCode()
        result = 31 * result + `outputDecimals`.hashCode()
        result = 31 * result + `offered`.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "PegOutDestinationFfi(" +
            "destinationChainId=" + `destinationChainId` +
            ", stable=" + `stable` +
            ", outputToken=" + `outputToken` +
            ", outputDecimals=" + `outputDecimals` +
            ", offered=" + `offered` +
            ")"
    }

    companion object
}
