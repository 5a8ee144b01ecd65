package uniffi.dalbeno_wallet_ffi

/**
 * Per its field docs, either `session` holds the grid, or `failure` and `failureText` say why it
 * was not built.
 */
public data class FeeSessionFfi (
    /**
     * The viability grid for the inputs it was built from.
     */
    var `session`: DieselFeeSession?, 
    /**
     * The tx shape the session was priced against, hex. Must reach the build unchanged.
     */
    var `basePsbtHex`: kotlin.String, 
    /**
     * The token lines, ready to render.
     */
    var `lines`: List<FeeLineFfi>, 
    /**
     * The typed cause when the grid was NOT built (`session` is nil) — read it out, never parse
     * `failure_text`.
     */
    var `failure`: FeeFailureFfi?, 
    /**
     * Rendered from `failure` in the core (count-aware), filled only when the grid was not built.
     */
    var `failureText`: UiTextFfi?
) : Disposable {
    /**
     * Disposes every field in declaration order, including the null and plain-string ones.
     */
    override fun destroy() {
        Disposable.destroy(this.`session`)
        Disposable.destroy(this.`basePsbtHex`)
        Disposable.destroy(this.`lines`)
        Disposable.destroy(this.`failure`)
        Disposable.destroy(this.`failureText`)
    }
    
}
