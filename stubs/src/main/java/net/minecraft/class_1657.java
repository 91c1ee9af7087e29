package net.minecraft;

/** Stand-in for the game's PlayerEntity: its attack deals a mace's base damage. */
public class class_1657 extends class_1309 {

    public float attackCharge = 1; // 1 once the attack cooldown has passed

    public float method_7261(float baseTime) { return attackCharge; }

    public void method_7324(class_1297 target) {
        // Always 6 here: no crit or fall bonus, unlike the game.
        if (target instanceof class_1309 living) living.damage(new class_1282(), 6);
    }
}
