package com.yourname.maceimpact.mixin;

import com.yourname.maceimpact.client.FlashController;
import com.yourname.maceimpact.config.ModConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class MixinLivingEntity {

    /**
     * Runs at RETURN and never changes cir, so the original method keeps its return value; only
     * a true one, a totem used, goes on.
     */
    @Inject(method = "method_6095", at = @At("RETURN"))
    private void onTotemPop(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValue()) return;
        // Always check config
        if (!ModConfig.get().enabled) return;
        if (!ModConfig.get().triggerOnTotemPop) return;

        // The cast goes through Object because the mixin class is not declared as a class_1309
        // subtype.
        class_1309 self = (class_1309)(Object)this;
        class_310 client = class_310.method_1551();

        // field_1724 is dereferenced in the UUID comparison below, so null must exit here.
        if (client.field_1724 == null) return;

        // Only trigger flash when the local player's totem popped
        if (self instanceof class_1657 && self.method_5667().equals(client.field_1724.method_5667())) {
            FlashController.trigger(self.method_5667());
        }
    }
}
