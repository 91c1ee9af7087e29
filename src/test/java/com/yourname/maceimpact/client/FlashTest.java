/*
 * Drives the mod through the Game harness. Each test starts with one green impact frame, every
 * trigger except On Any Hit and Crits Only turned on, and a new world, then checks
 * FlashController's victim or whether a controller is active. The controllers' static state
 * carries over between tests, so most checks compare against the current target's UUID, which is
 * new in each world, rather than asserting that nothing played.
 */
package com.yourname.maceimpact.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yourname.maceimpact.config.ModConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1657;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlashTest {

    /**
     * The same object ModConfig.get returns everywhere, so setting its fields changes what the mod
     * sees at once.
     */
    private final ModConfig cfg = ModConfig.get();

    @BeforeEach
    void oneFrameAndANewWorld() throws Exception {
        Game.frames(0xFF00FF00);
        cfg.enabled = cfg.triggerOnKill = cfg.triggerOnTotemPop = cfg.triggerOnDeath = true;
        cfg.triggerOnAnyHit = cfg.requireCrit = false;
        Game.newWorld();
    }

    static void critAttack() {
        // Sets field_6017 to 3 and clears onGround before attacking; the test below shows which
        // other player states still keep such a hit from counting as a crit.
        Game.CLIENT.field_1724.field_6017 = 3;
        Game.CLIENT.field_1724.onGround = false;
        Game.CLIENT.field_1724.method_7324(Game.target);
    }

    @Test
    void critsOnlyForHitsAndKills() {
        cfg.triggerOnAnyHit = cfg.requireCrit = true;
        Game.CLIENT.field_1724.method_7324(Game.target); // on the ground
        // A grounded hit is not a crit, so with Crits Only nothing plays even though On Any Hit is
        // on.
        assertNotEquals(Game.target.method_5667(), FlashController.getVictimUuid());
        Game.CLIENT.field_1724.effects.add(class_1294.field_5919);
        critAttack(); // blind
        assertNotEquals(Game.target.method_5667(), FlashController.getVictimUuid());
        Game.CLIENT.field_1724.effects.clear();
        Game.CLIENT.field_1724.sprinting = true;
        critAttack();
        Game.CLIENT.field_1724.sprinting = false;
        Game.CLIENT.field_1724.attackCharge = 0.5f;
        critAttack(); // neither sprinting nor uncharged is a crit
        assertNotEquals(Game.target.method_5667(), FlashController.getVictimUuid());
        Game.CLIENT.field_1724.attackCharge = 1;
        critAttack();
        assertEquals(Game.target.method_5667(), FlashController.getVictimUuid());

        // Kills also need a crit: a grounded hit on a 5-health target kills it, and the tick that
        // sees the death plays nothing.
        cfg.triggerOnAnyHit = false;
        Game.newWorld();
        Game.target.health = 5;
        Game.CLIENT.field_1724.method_7324(Game.target);
        Game.tick();
        assertTrue(Game.target.method_29504());
        assertNotEquals(Game.target.method_5667(), FlashController.getVictimUuid());
    }

    @Test
    void totemPopOfTheLocalPlayerOnly() {
        class_1657 other = new class_1657();
        other.holdingTotem = true;
        other.damage(new class_1282(), 30);
        // Another player's totem pop never plays, even with a totem in hand.
        assertNotEquals(other.method_5667(), FlashController.getVictimUuid());
        Game.CLIENT.field_1724.damage(new class_1282(), 30); // no totem in hand
        assertNotEquals(Game.CLIENT.field_1724.method_5667(), FlashController.getVictimUuid());
        Game.CLIENT.field_1724.holdingTotem = true;
        Game.CLIENT.field_1724.damage(new class_1282(), 30);
        assertEquals(Game.CLIENT.field_1724.method_5667(), FlashController.getVictimUuid());
        assertTrue(FlashController.isActive());
    }

    @Test
    void nothingWhileDisabled() {
        cfg.enabled = false;
        cfg.triggerOnAnyHit = true;
        Game.CLIENT.field_1724.holdingTotem = true;
        // A totem pop, a crit hit and a kill are each tried with enabled off, and none of them may
        // name its victim.
        Game.CLIENT.field_1724.damage(new class_1282(), 30);
        Game.target.health = 5;
        critAttack();
        Game.tick();
        assertTrue(Game.target.method_29504());
        assertNotEquals(Game.target.method_5667(), FlashController.getVictimUuid());
        assertNotEquals(Game.CLIENT.field_1724.method_5667(), FlashController.getVictimUuid());
    }

    @Test
    void framesFollowTheirDurations() throws Exception {
        Game.frames(0xFF00FF00, 0xFF0000FF);
        cfg.getFrame(0).durationMs = 300;
        cfg.getFrame(1).durationMs = 300;
        // A null victim, since only the timing is checked here.
        FlashController.trigger(null);
        assertEquals(0, FlashController.getCurrentFrame());
        // 450 ms is past frame 0's 300 ms but inside frame 1; another 300 ms makes 750, past the
        // 600 ms total.
        Thread.sleep(450);
        assertEquals(1, FlashController.getCurrentFrame());
        Thread.sleep(300);
        assertFalse(FlashController.isActive());
    }

    @Test
    void deathOfTheLocalPlayerPlaysTheDeathFrames() throws Exception {
        // With no impact frames only the death renderer can draw, and an all-blue frame1.png fills
        // death slot 0.
        Game.frames();
        Game.writeFrame("death_frames", 1, 0xFF0000FF, 0xFF0000FF);
        FrameManager.reload();
        cfg.getDeathFrame(0).durationMs = 1000;
        cfg.triggerOnDeath = false;
        Game.CLIENT.field_1724.health = 0;
        // With On Death off, dying plays nothing; reviving and ticking again resets the
        // alive-to-dead edge before the real check.
        Game.tick();
        assertFalse(DeathFlashController.isActive());
        Game.CLIENT.field_1724.health = 20;
        Game.tick();

        cfg.triggerOnDeath = true;
        Game.CLIENT.field_1724.health = 0;
        Game.tick();
        assertTrue(DeathFlashController.isActive());
        cfg.getDeathFrame(0).backgroundColor = "FF0000";
        // 427, 240 is the center of the 854x480 HUD; with "=" the empty hex gives a black fill,
        // and "-" leaves the grey that Game.hud paints first.
        assertEquals(0xFF0000FF, Game.hud().getRGB(427, 240)); // the texture over the fill
        cfg.getDeathFrame(0).backgroundColor = "=";
        assertEquals(0xFF000000, Game.hud().getRGB(427, 240)); // the fill alone
        cfg.getDeathFrame(0).backgroundColor = "-";
        assertEquals(0xFF808080, Game.hud().getRGB(427, 240)); // nothing over the HUD
    }
}
