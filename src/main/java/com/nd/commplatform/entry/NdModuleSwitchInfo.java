package com.nd.commplatform.entry;

/**
 * Whether a module of a user's profile is on (1 leaderboard, 2 achievements).
 */
public class NdModuleSwitchInfo {
    int moduleId;
    boolean enabled;
    boolean open;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Same as getModuleId.
     */
    public int getModuleType() {
        return moduleId;
    }
}
