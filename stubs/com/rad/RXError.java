/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad;

public class RXError {
    private final int code;
    private final String msg;

    public RXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RXError(" + code + ", " + msg + ")";
    }
}
