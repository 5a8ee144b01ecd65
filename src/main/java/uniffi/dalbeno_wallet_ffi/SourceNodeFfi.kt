package uniffi.dalbeno_wallet_ffi

// A file or directory entry: its path, whether it is a directory, and its size.

data class SourceNodeFfi(
    var `path`: kotlin.String,
    var `isDir`: kotlin.Boolean,
    var `size`: kotlin.ULong
) {
    
    /**
     * Kept empty so extension functions can be declared on SourceNodeFfi.Companion.
     */
    companion object
}
