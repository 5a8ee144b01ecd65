/*
 * Declares a single destroy contract, plus a companion helper that destroys several values in one
 * call.
 */
package uniffi.dalbeno_wallet_ffi

@OptIn(kotlin.contracts.ExperimentalContracts::class)
public interface Disposable {
    public fun destroy()
    public companion object {
        // Nulls and non-Disposable arguments are skipped by filterIsInstance; the rest are
        // destroyed in argument order.
        public fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
