// A plain stand-in for App Inventor's AdmobInterstitial: the ad service is not rebuilt, and none is reachable here.
package com.google.appinventor.components.runtime;

/** An interstitial ad that can never load: LoadAd at once raises AdFailedToLoad(errorCode, message). */
public class AdmobInterstitial implements Component {
    /** The error code for an ad request that reached no ad service. */
    static final int ERROR_NETWORK = 2;

    private final Form form;

    public AdmobInterstitial(Form form) {
        this.form = form;
    }

    @Override
    public Form getForm() {
        return form;
    }

    public void LoadAd() {
        // Every LoadAd fails here, unlike App Inventor's, which requests an ad.
        EventDispatcher.dispatchEvent(this, "AdFailedToLoad", ERROR_NETWORK, "no ad service is reachable here");
    }
}
