package io.dalbeno.android.wallet

/**
 * How the "Read/Write as proxy" mode resolves against the proxy pointer
 * ([ProxyPointer]). Pure helpers only — no Compose/JNI — so they are
 * unit-testable on the plain JVM.
 *
 * The mode only changes which alkane the list tab reads the balance from;
 * calls always target the viewed alkane itself.
 */
object ProxyMode {

    /**
     * Whether the mode is ON by default for [pointer]: only a REGISTRY-resolved
     * proxy defaults ON; any other proxy or no proxy defaults OFF.
     */
    fun defaultAsProxy(pointer: ProxyPointer?): Boolean =
        pointer != null && pointer.fromRegistry

    /**
     * Merge a server-resolved proxy target into the current pointer. LATCHES:
     * a registry-entry resolution (`fromRegistry`) is always kept.
     * A null or blank `serverImpl` leaves the current pointer untouched, so it
     * is never cleared. An empty `serverKind` for the same implementation
     * keeps the current pointer rather than replacing its known kind.
     */
    fun merge(
        current: ProxyPointer?,
        serverImpl: String?,
        serverKind: String,
        serverUpgradeable: Boolean,
    ): ProxyPointer? {
        // Registry pointers latch: no server answer can replace them.
        if (current != null && current.fromRegistry) return current
        // A null or blank server answer returns the current pointer as is, even when it is null,
        // so a failed resolution never clears a known pointer.
        val impl = serverImpl?.takeIf { it.isNotBlank() } ?: return current
        // Same implementation with an empty kind keeps the current pointer whole, so its known
        // kind is not blanked and the server's upgradeable flag is ignored in this case.
        if (current != null && current.implementation == impl && serverKind.isEmpty()) {
            return current
        }
        // Server results are marked not-from-registry, so later merges can still replace them and
        // defaultAsProxy leaves the mode OFF.
        return ProxyPointer(impl, serverKind, serverUpgradeable, fromRegistry = false)
    }

    /**
     * The alkane id whose balance the list tab queries: the proxy's underlying
     * implementation when the mode is on AND a pointer is known, else the viewed
     * alkane.
     */
    fun listSourceId(alkaneId: String, asProxy: Boolean, pointer: ProxyPointer?): String =
        if (asProxy && pointer != null) pointer.implementation else alkaneId

    /**
     * The alkane id a call targets: always [alkaneId] (the viewed alkane),
     * whatever the proxy mode and pointer.
     */
    fun callTargetId(alkaneId: String, asProxy: Boolean, pointer: ProxyPointer?): String =
        alkaneId

    /** Banner text shown when reading as proxy. */
    fun banner(alkaneId: String, pointer: ProxyPointer): String =
        "Read/Write as proxy: ${pointer.implementation} methods — calls target $alkaneId"
}
