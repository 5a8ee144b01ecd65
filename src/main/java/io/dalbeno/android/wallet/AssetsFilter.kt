/*
 * Lists the asset filter tabs; each tab carries the string resource used for its label.
 */
package io.dalbeno.android.wallet

import androidx.annotation.StringRes
import io.dalbeno.android.R

enum class AssetsFilter(@StringRes val labelRes: Int) {
    ALL(R.string.dalbeno_ext_assets_tab_all),
    ALKANES(R.string.dalbeno_ext_assets_tab_alkanes),
    NFTS(R.string.dalbeno_ext_assets_tab_nfts),
}
