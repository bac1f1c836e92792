package com.drasalix.recoverdeleted.CommonUtilities;

/**
 * Called when an interstitial closes, or straight away when AdLoadFlag is false.
 */
public interface MyAdInterface {
    void OnClick();
}
