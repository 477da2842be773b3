// Stand-in for the Getui push SDK (not served): a command result; getAction() tells which command.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;

    public GTCmdMessage(int action) { this.action = action; }

    public int getAction() { return action; }
}
