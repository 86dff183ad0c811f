package com.nd.commplatform.feedback;

import android.app.Activity;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdPageCallbackListener$OnExitCompleteListener;
import com.nd.commplatform.NdPageCallbackListener$OnPauseCompleteListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;

/**
 * Starts the platform for the game: ServiceManager.init, then the update check, whose outcome is
 * the init result. Also shows the game's pause and exit dialogs.
 */
public class InitManager {
    private static InitManager instance = null;

    private InitManager() {

    }

    public static InitManager getInstance() {
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * A non-zero ServiceManager.init result is reported as it is. Otherwise the result is
     * FLAG_FORCE_CLOSE when the user took a forced update (5) and FLAG_NORMAL for every other
     * outcome of the update check. The check's listener is kept by the init listener, so
     * destroying that listener drops the check.
     */
    public void init(Activity activity, NdAppInfo appInfo, final OnInitCompleteListener listener) {
        int ret = ServiceManager.getInstance().init(OrientationConfig.orientation, appInfo);
        if (ret != 0) {
            listener.finishInitProcess(ret);
            return;
        }

        NdCallbackListener checkListener = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                boolean forceClose = (value instanceof Integer) && ((Integer) value).intValue() == 5;
                listener.finishInitProcess(forceClose ? OnInitCompleteListener.FLAG_FORCE_CLOSE
                        : OnInitCompleteListener.FLAG_NORMAL);
            }
        };
        listener.addNdCallbackListener(checkListener);
        ServiceManager.getInstance().checkNewVersion(activity, checkListener);
    }

    public void setExitListener(NdPageCallbackListener$OnExitCompleteListener listener) {
        listener.showView();
    }

    public void setPauseListener(NdPageCallbackListener$OnPauseCompleteListener listener) {
        listener.showView();
    }
}
