package uniffi.dalbeno_wallet_ffi

/**
 * The transport must write each report from nextOutbound until it returns null, and pass every
 * report it receives to deliverInbound.
 */
interface HwBleSessionInterface {
    
    /**
     * Interrogates the device and returns its fingerprint and xpubs.
     */
    suspend fun connect(): HwBleConnected
    
    /**
     * Feeds an inbound report from the transport into the session.
     */
    fun deliverInbound(`report`: kotlin.ByteArray)
    
    /**
     * Next outbound report the transport must write, or null once the
     * session shuts down.
     */
    suspend fun nextOutbound(): kotlin.ByteArray?
    
    /**
     * Shuts the session down.
     */
    fun shutdown()
    
    /**
     * Signs [message] on the device for the given address kind and
     * subaccount and returns the signature.
     */
    suspend fun signMessage(addressKind: kotlin.String, subaccount: kotlin.UInt, message: kotlin.String): kotlin.String
    
    /**
     * Signs [psbtHex] on the device and returns the signed PSBT.
     */
    suspend fun signPsbt(psbtHex: kotlin.String): kotlin.String
    
    /**
     * Signs [psbtHex] on the device, passing [recipients] as the send
     * destinations, and returns the signed PSBT.
     */
    suspend fun signPsbtTo(psbtHex: kotlin.String, recipients: List<kotlin.String>): kotlin.String
    
    /**
     * Empty companion lets extension functions be called on the interface name.
     */
    companion object
    
}
