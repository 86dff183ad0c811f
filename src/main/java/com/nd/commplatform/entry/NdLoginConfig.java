package com.nd.commplatform.entry;

/**
 * The stored login settings: account, password and the two flags.
 */
public class NdLoginConfig {
    String account;
    String password;
    boolean autoLogin;
    boolean remember;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    /**
     * A config is usable when it names an account.
     */
    public boolean isValid() {
        return account != null && account.length() > 0;
    }

    /**
     * Whether the password is kept: the remember flag.
     */
    public boolean isSavePassword() {
        return remember;
    }
}
