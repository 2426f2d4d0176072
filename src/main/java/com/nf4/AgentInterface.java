package com.nf4;

import com.nf4.data.Code;
import com.nf4.data.CookieData;

/**
 * Callbacks the embedding app implements. vQuavifen is package-private and may be null; only
 * nfOnSuccess checks it before use.
 */
public abstract class AgentInterface {
    VirtualQuavifen vQuavifen;
    /**
     * Network is disconnected
     */
    public abstract void onNetworkDisconnect();


    /**
     * Called when a cancel has occurred
     */
    public abstract void onCancel();

    /**
     * Successful completion or bypass
     */
    public abstract void onSuccess();

    public abstract void onBlock();

    public abstract void onIpBlock();

    public abstract void onKeyError();
    
    /**
     * Logger - For Debugging
     */
    public abstract void nfLog(String logMessage);

    /**
     * Bypass goes through nfOnSuccess, so it gets the same alive notice and EUM handling as a
     * normal success.
     */
    void byPass() {
        nfOnSuccess();
    }

    void nfOnCancel() {
        onCancel();
    }

    /**
     * The alive notice starts before onSuccess. EUM data is timed from just before the callback.
     */
    void nfOnSuccess() {
        if(vQuavifen != null) {
            // segment type 2 keeps the key alive after success
            if (vQuavifen.getSegType() == 2) {
                if (vQuavifen.getCurrentCode() == Code.SUCCESS) {
                    nfLog("find alive notice (" + vQuavifen.getServiceURL() + ")");
                    vQuavifen.doAliveNotice(vQuavifen.getProjectKey(), vQuavifen.getServiceURL(), vQuavifen.getSegmentKey(), vQuavifen.getCookie());
                }
            }

            long startTime = System.currentTimeMillis();
            onSuccess();

            // vQuavifen is checked again because it is read after the subclass callback returns.
            if (EUMManager.getInstance().getUseYN() && vQuavifen != null) {
                EUMManager.getInstance().SendNFEumData(startTime, vQuavifen.getProjectKey(), vQuavifen.getSegmentKey(), vQuavifen.getServiceURL());
            }
        } else {
            onSuccess();
        }
    }

    /**
     * restart
     */
    public void restart() {
        vQuavifen.Start();
    }

    /**
     * Passes cookie data to the virtual funnel
     */
    void setCookie(CookieData cookie) {
        vQuavifen.setCookie(cookie);
    }
}
