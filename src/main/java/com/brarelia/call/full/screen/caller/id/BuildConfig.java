package com.brarelia.call.full.screen.caller.id;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
