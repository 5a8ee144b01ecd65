package io.dalbeno.android.wallet

/** File-scope asset-row tap handler; does nothing. */
val AssetListRowClick: (AssetAct) -> Unit = { _ -> }
