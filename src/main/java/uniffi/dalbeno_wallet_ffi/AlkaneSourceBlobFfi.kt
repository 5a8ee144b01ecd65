package uniffi.dalbeno_wallet_ffi

/**
 * One file of an alkane's source bundle.
 *
 * * `path`   — path of the file within the bundle.
 * * `bytes`  — size of the file in bytes.
 * * `truncated` — true when only part of the file came back.
 * * `binary` — the file is not text.
 */
data class AlkaneSourceBlobFfi (
    var `found`: kotlin.Boolean, 
    var `path`: kotlin.String, 
    var `bytes`: kotlin.ULong, 
    var `truncated`: kotlin.Boolean, 
    var `binary`: kotlin.Boolean, 
    var `text`: kotlin.String
) {
    /**
     * Empty, so extension functions can hang off AlkaneSourceBlobFfi itself. Instances need not
     * exist to call them.
     */
    companion object
}
