/*
 * Enumerates a send's outcome as not sent, possibly sent, or sent.
 */
package uniffi.dalbeno_wallet_ffi

public enum class SendStateFfi {
    NOT_SENT,
    MAYBE_SENT,
    SENT;
    public companion object
}
