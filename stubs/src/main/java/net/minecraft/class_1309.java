package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the game's LivingEntity: health, a totem in hand, climbing and effects. */
public class class_1309 extends class_1297 {

    public float health = 20;
    public boolean holdingTotem, climbing;
    public final Set<class_1294> effects = new HashSet<>();

    /** Takes the damage; at zero health a totem in hand saves the entity. */
    public void damage(class_1282 source, float amount) {
        health -= amount;
        if (health <= 0) method_6095(source);
    }

    /** Uses up the totem in hand, if any, and leaves the entity at 1 health. */
    private boolean method_6095(class_1282 source) {
        if (!holdingTotem) return false;
        holdingTotem = false;
        // The game also clears effects and gives regeneration, absorption and fire resistance.
        health = 1;
        return true;
    }

    public boolean method_29504() { return health <= 0; }

    public boolean method_6101() { return climbing; }

    public boolean method_6059(class_1294 effect) { return effects.contains(effect); }
}
