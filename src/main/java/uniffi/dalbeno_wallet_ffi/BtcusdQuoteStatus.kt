/*
 * Lists three quote states, including IDLE alongside OK and UNQUOTABLE.
 */
package uniffi.dalbeno_wallet_ffi

public enum class BtcusdQuoteStatus {
    
    IDLE,
    OK,
    UNQUOTABLE;
    public companion object
}
