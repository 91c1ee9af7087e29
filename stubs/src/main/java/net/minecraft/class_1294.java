package net.minecraft;

/** Stand-in for the game's StatusEffects: each effect is one instance of this class. */
public class class_1294 {

    public static final class_1294 field_5919 = new class_1294(); // blindness
}
