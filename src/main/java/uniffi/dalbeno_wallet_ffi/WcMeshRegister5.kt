/*
 * Lifts the RustBuffer result into a MeshPairing through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object WcMeshRegister5: (RustBuffer.ByValue) -> MeshPairing {
    override fun invoke(it: RustBuffer.ByValue): MeshPairing {
        return FfiConverterTypeMeshPairing.lift(it)
    }
}
