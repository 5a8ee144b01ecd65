package uniffi.dalbeno_wallet_ffi

import java.lang.ref.Cleaner

// The default Cleaner implementation that uses JVM's `java.lang.ref.Cleaner`.
internal class JavaLangRefCleaner : UniffiCleaner {
    val cleaner = Cleaner.create()

    /**
     * cleanUpTask must not reference value, or value stays reachable and cleanup never runs.
     */
    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        JavaLangRefCleanable(cleaner.register(value, cleanUpTask))
}
