/*
 * Models a closed set of four conversion hand cases, where ValueIn and ValueOut carry stable value
 * data.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ConvertHandFfi {
    data class ValueIn(
        val `stable`: ValueOutStableFfi
    ) : ConvertHandFfi() {
        companion object {
        }
    }
    
    data class ValueOut(
        val `source`: ValueOutSourceFfi, 
        val `stable`: ValueOutStableFfi
    ) : ConvertHandFfi() {
        companion object {
        }
    }
    
    /**
     * A singleton with no fields, so every use is the same instance.
     */
    object ExternalIn : ConvertHandFfi()
    
    object ExternalOut : ConvertHandFfi()
    
    companion object {
    }
}
