package uniffi.dalbeno_wallet_ffi

/**
 * Kind of chart to render.
 */
public enum class ChartType {
    /**
     * Declaration order fixes each ordinal, LINE being 0 and BAR 4, so reordering changes them.
     */
    LINE,
    DUAL_LINE,
    PIE,
    STACKED_AREA,
    BAR;
    public companion object
}
