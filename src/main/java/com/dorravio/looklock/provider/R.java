package com.dorravio.looklock.provider;

public final class R {
    private R() {
    }
}
