/*
 * One crash dump record with id, Unix-seconds timestamp, title and text.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * A crash dump entry.
 */
data class CrashDumpFfi (
    var `id`: kotlin.String, 
    var `unixSecs`: kotlin.ULong, 
    var `title`: kotlin.String, 
    var `text`: kotlin.String
) {
    public companion object
}
