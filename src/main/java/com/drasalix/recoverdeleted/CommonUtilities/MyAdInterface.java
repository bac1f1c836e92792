package com.drasalix.recoverdeleted.CommonUtilities;

/**
 * Called when an interstitial closes, or straight away when none is shown.
 */
public interface MyAdInterface {
    void OnClick();
}
