// Stand-in for the Getui push SDK (not served): a command result with its code ("0" = success) and serial number.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String code, sn;

    public BindAliasCmdMessage(int action, String code, String sn) {
        super(action);
        this.code = code;
        this.sn = sn;
    }

    public String getCode() { return code; }

    public String getSn() { return sn; }
}
