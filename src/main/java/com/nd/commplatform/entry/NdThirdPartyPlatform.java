/*
 * Describes a third-party platform: its id, name, icon URL and icon checksum, and two integer
 * types for login and binding. Besides the getters and setters, three alias getters return the id,
 * the name and the checksum under other names. The class implements Serializable, so instances can
 * be written out whole by Java serialization.
 */
package com.nd.commplatform.entry;

import java.io.Serializable;

/**
 * A third-party platform one can log in with, bind or invite from.
 */
public class NdThirdPartyPlatform implements Serializable {
    String platformId;
    String name;
    String iconUrl;
    String iconChecksum;
    /**
     * Plain ints with no range check; 0 when unset.
     */
    int loginType;
    int bindType;

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconChecksum() {
        return iconChecksum;
    }

    public void setIconChecksum(String iconChecksum) {
        this.iconChecksum = iconChecksum;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    /**
     * Same as getPlatformId.
     */
    public String getType() {
        return platformId;
    }

    /**
     * Same as getName.
     */
    public String getPlatformName() {
        return name;
    }

    /**
     * The key the platform's icon is cached under: its checksum.
     */
    public String getIconKey() {
        // Null when no checksum was set.
        return iconChecksum;
    }
}
