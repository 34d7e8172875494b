package org.obrera.memusicsequencerpro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
