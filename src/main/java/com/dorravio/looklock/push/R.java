package com.dorravio.looklock.push;

public final class R {
    private R() {
    }
}
