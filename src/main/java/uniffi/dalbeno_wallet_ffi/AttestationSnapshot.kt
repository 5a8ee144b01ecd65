package uniffi.dalbeno_wallet_ffi

/**
 * One tunnel attestation snapshot.
 */
public data class AttestationSnapshot(
    public var endpoint: String,
    public var innerServerName: String,
    public var spkiPinsHex: List<String>,
    public var pinned: Boolean,
    public var hyflariaSet: Boolean,
    public var dohAddresses: List<String>,
    public var procMapsSha256: String,
    public var tracerPid: kotlin.UInt,
    public var uid: kotlin.UInt,
    public var kernelVersion: String,
    /**
     * The decided probe verdict + a lossy human detail.
     */
    public var probe: TunnelProbe,
    /**
     * The WebTransport open URL.
     */
    public var wtUrl: String,
    /**
     * The outer WebTransport TLS pin set.
     */
    public var wtOuterSpkiPinsHex: List<String>,
    /**
     * The transport in use right now.
     */
    public var activeTransport: String,
    /**
     * The last WebTransport error.
     */
    public var wtLastError: String
) {
    /**
     * Empty, but it lets callers add extension functions on AttestationSnapshot.Companion.
     * Equality covers every field, so two snapshots that differ only in wtLastError or tracerPid
     * compare unequal.
     */
    public companion object
}
