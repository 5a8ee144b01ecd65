package io.dalbeno.android.pay

/**
 * Indirection point through which the Dalbeno Identity sheet is
 * launched. The lambda is captured at construction time; tests can
 * pass a stub.
 */
public class DalbenoIdentitySheetLauncher(
    private val launchFn: (String) -> Unit,
) {
    /** Open the sheet for the given user id. */
    public fun launch(userId: String) {
        // Runs synchronously on the caller's thread; anything launchFn throws reaches the caller.
        launchFn(userId)
    }
}
