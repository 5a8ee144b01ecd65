package uniffi.dalbeno_wallet_ffi

// Converts the result buffer to a String.
internal object ExecuteFireVaultSeatPokeLift : (RustBuffer.ByValue) -> String {
    /**
     * Decodes the completed buffer as a String for the poke result.
     */
    override fun invoke(value: RustBuffer.ByValue): String = FfiConverterString.lift(value)
}
