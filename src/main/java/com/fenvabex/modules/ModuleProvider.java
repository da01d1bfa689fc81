/*
 * A single instance for the whole process. Its activity field is null until the host assigns it,
 * and code such as MetaDataUtils reads it.
 */
package com.fenvabex.modules;

import android.app.Activity;

/**
 * Holds what the modules share. The host sets activity before it calls the modules.
 */
public final class ModuleProvider {
    private static final ModuleProvider INSTANCE = new ModuleProvider();

    public Activity activity;

    private ModuleProvider() {
    }

    public static ModuleProvider get() {
        return INSTANCE;
    }
}
