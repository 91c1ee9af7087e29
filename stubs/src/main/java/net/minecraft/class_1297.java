package net.minecraft;

import java.util.UUID;

/** Stand-in for the game's Entity: a 0.6 x 1.8 x 0.6 box standing at its position. */
public class class_1297 {

    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public double field_6017; // fall distance
    public boolean onGround = true, touchingWater, sprinting, riding;

    public UUID method_5667() { return uuid; }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The box is computed anew on every call; the game's box comes from the entity type's size.
     */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public boolean method_24828() { return onGround; }

    public boolean method_5799() { return touchingWater; }

    public boolean method_5624() { return sprinting; }

    public boolean method_5765() { return riding; }
}
