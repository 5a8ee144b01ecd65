/*
 * Carries a bridge quote as three strings: the amount sent, the amount received and the native
 * fee. Equality, hashing and text form are written by hand. Comparison is on exact text, so equal
 * amounts written in different notation make two quotes unequal.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Bridge quote for a source-to-destination route.
 */
data class PeginBridgeQuoteFfi (
    var `amountSentLd`: kotlin.String, 
    var `amountReceivedLd`: kotlin.String, 
    var `nativeFee`: kotlin.String
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }
        if (other !is PeginBridgeQuoteFfi) {
            return false
        }
        val other_ = other
        if (this.`amountSentLd` != other_.`amountSentLd`) {
            return false
        }
        if (this.`amountReceivedLd` != other_.`amountReceivedLd`) {
            return false
        }
        if (this.`nativeFee` != other_.`nativeFee`) {
            return false
        }
        return true
    }

    /**
     * Combines the three string hashes as (h1*31 + h2)*31 + h3, wrapping silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = `amountSentLd`.hashCode()
        result = 31 * result + `amountReceivedLd`.hashCode()
        result = 31 * result + `nativeFee`.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "PeginBridgeQuoteFfi(" +
            "amountSentLd=" + `amountSentLd` +
            ", amountReceivedLd=" + `amountReceivedLd` +
            ", nativeFee=" + `nativeFee` +
            ")"
    }

    companion object
}
