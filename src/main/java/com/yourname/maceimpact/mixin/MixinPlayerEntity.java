package com.yourname.maceimpact.mixin;

import com.yourname.maceimpact.client.KillDetector;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class MixinPlayerEntity {

    /**
     * Runs at HEAD, so isCrit reads the attacker's state before the attack method changes
     * anything.
     */
    @Inject(method = "method_7324", at = @At("HEAD"))
    private void onAttack(class_1297 target, CallbackInfo ci) {
        // Targets that are not class_1309 are skipped, and the pattern variable supplies
        // method_5667 for both registrations.
        if (!(target instanceof class_1309 living)) return;

        // The cast goes through Object because the mixin class is not declared as a class_1657
        // subtype.
        class_1657 self = (class_1657)(Object)this;

        // Crit detection: checks if the attack will be a critical hit
        // Always detect hit and crit for all players (not just local player)
        boolean isCrit = self.method_7261(0.5f) > 0.9f // charged
                && self.field_6017 > 0.0 // falling
                && !self.method_24828() // not grounded
                && !self.method_6101() // not climbing
                && !self.method_5799() // not in water
                && !self.method_6059(class_1294.field_5919) // not blind
                && !self.method_5765() // not riding
                && !self.method_5624(); // not sprinting

        // Register the hit and crit with KillDetector for every player
        KillDetector.registerHit(living.method_5667(), isCrit);

        // Also run the any-hit check for this target
        KillDetector.registerHitAndCheckAnyHit(living.method_5667(), isCrit, living);
    }
}
