// Plain stand-in for the Oppo/HeyTap ad SDK (com.heytap.msp.mobad.api): the init listener.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
