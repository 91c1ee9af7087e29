/*
 * Hands Mod Menu a factory that builds ConfigScreen with the screen it was opened from as its
 * parent.
 */
package com.yourname.maceimpact.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/** Mod Menu's entrypoint: its config button opens ConfigScreen. */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreen::new;
    }
}
