package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint type: the mod's config screen factory. */
public interface ModMenuApi {

    /**
     * Abstract here; Mod Menu's version has a default that gives a factory returning null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
