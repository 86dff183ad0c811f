/*
 * Applies module switch results to the user info page. Entries of type 1 set whether the
 * leaderboard holder is enabled, entries of type 2 do the same for the achievement holder, and
 * entries of any other type are ignored. The status value is not checked.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdModuleSwitchInfo;

import java.util.List;

final class ModuleSwitchCallback extends NdCallbackListener {
    final UserInfoPage page;

    ModuleSwitchCallback(UserInfoPage page) {
        this.page = page;
    }

    public void applySwitches(int status, List<NdModuleSwitchInfo> switches) {
        // With a null list, both holders keep the enabled state that UserInfoPage set before the
        // request. When a type appears more than once, the later entry wins.
        if (switches != null) {
            for (NdModuleSwitchInfo info : switches) {
                switch (info.getModuleType()) {
                case 1:
                    page.leaderboardHolder.setEnabled(info.isEnabled());
                    break;
                case 2:
                    page.achievementHolder.setEnabled(info.isEnabled());
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void callback(int status, Object result) {
        // result must be null or a List of NdModuleSwitchInfo.
        this.applySwitches(status, (List<NdModuleSwitchInfo>)result);
    }
}
