/*
 * Tests the items whose effect continues over later ticks. Each test issues commands and advances
 * game time with tick. It then checks positions, health, flags, printed output and the held
 * stack's damage. Positions are compared as Vec3 strings, so they must match exactly, and entity
 * ids follow spawn order from 1. Expected numbers come from per-tick rates traced over the ticks
 * run.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

class LastingEffectItemsTest extends GameTestBase {

    @Test
    void heldMittPullsItemsButNotAMittOnTheGroundAndWearsOut() {
        // Ids 1, 2 and 3 are the dropped gravity staff, the dropped mitt and the second player, in
        // spawn order.
        run("give magnetic_mitt", "spawn item gravity_staff 4.5 64 0.5", "spawn item magnetic_mitt 0.5 64 5.5", "spawn player 60.5 64 0.5");
        Player other = (Player) entity(3);
        // The second player, 60 blocks away, gets a mitt straight into its offhand, so its charge
        // is counted apart from the test player's.
        other.m_150109_().offhand = new ItemStack(ExampleMod.MAGNETIC_MITT.get());
        run("tick 20");
        assertTrue(entity(1).m_20270_(player) < 1.0, "the item arrives");
        assertEquals(new Vec3(0.5, 64, 5.5).toString(), entity(2).m_20182_().toString(), "a lying mitt is not pulled");
        assertEquals(300, held().m_41776_());
        // After 20 ticks each holder has paid one of its 300 points.
        assertEquals(1, held().m_41773_());
        assertEquals(1, other.m_21206_().m_41773_(), "each holder pays once a second");
    }

    @Test
    void mittInAnotherHotbarSlotPullsNothing() {
        // The number puts the mitt in hotbar slot 3, just as slot 1 takes the staff in the gravity
        // staff test, so nothing at 4.5 moves in 5 ticks.
        run("give magnetic_mitt 3", "spawn item gravity_staff 4.5 64 0.5", "tick 5");
        assertEquals(4.5, entity(1).m_20185_(), 1.0E-9);
    }

    @Test
    void echoStaffWaveLiftsTheDiscAndHurtsEachMobOnce() {
        // Bedrock at 3 63 0 lies beside the clicked 0 63 0, in the wave's way, with the mob
        // standing above it at 3.5.
        run("block 3 63 0 bedrock", "give echo_staff", "spawn mob 3.5 64 0.5", "useon 0 63 0", "tick 40");
        // 20 − 2, one hit however many cells the wave crosses.
        assertEquals(18.0F, living(1).m_21223_(), "hurt for 2 by the first cell only");
        assertEquals(20.0F, player.m_21223_(), "the user is never hit");
        assertTrue(printed().contains("block 2 63 0 is air") && printed().contains("block 2 63 0 is stone"), "lifted and landed");
        assertFalse(printed().contains("block 0 63 0 is air"), "the clicked block stays");
        assertFalse(printed().contains("block 3 63 0 is air"), "bedrock stays");
        assertEquals(1, held().m_41773_());
        run("attack 1");
        // A melee hit then takes 6 more: 18 − 6 = 12.
        assertEquals(12.0F, living(1).m_21223_(), "the staff hits for 6");
    }

    @Test
    void gravityStaffLiftsWhileSneakingSlowsFallingAndWearsOnlyWhenHeld() {
        run("give gravity_staff", "give gravity_staff 1", "sneak on", "tick 5");
        // Sneaking rises 0.35 a tick: 64 + 5 × 0.35 = 65.75.
        assertEquals(64 + 5 * 0.35, player.m_20186_(), 1.0E-9);
        // The second player, entity 1, falls from the same height of 80 without a staff, as the
        // reference.
        run("sneak off", "tp 0.5 80 0.5", "spawn player 3.5 80 0.5", "tick 15");
        assertTrue(player.m_20186_() > entity(1).m_20186_() + 1, "falls slower than a player without it");
        // 5 + 15 = 20 ticks run in all.
        assertEquals(1, held().m_41773_(), "charged at game time 20");
        assertEquals(0, player.m_150109_().items[1].m_41773_(), "an unheld staff costs nothing");
        run("tooltip");
        assertTrue(printed().contains("tooltip: Trzymaj Shift"), printed());
    }

    @Test
    void grabberHoldsTheMobAheadAndThrowsItAlongTheLook() {
        run("give gravity_grabber", "spawn mob 2.5 64 0.5", "look 1 0 0", "interact 1", "tick 3");
        Entity mob = entity(1);
        assertTrue(mob.noGravity);
        // 4 ahead along +x gives x 0.5 + 4 = 4.5, and y 64 + 1.8 × 0.9 = 65.62 is the eye height
        // used.
        assertEquals(new Vec3(4.5, 64 + 1.8 * 0.9, 0.5).toString(), mob.m_20182_().toString(), "held 4 ahead of the eyes");
        run("use");
        // Thrown along the look, +x, at 0.8 a tick.
        assertEquals(0.8, mob.m_20184_().f_82479_, 1.0E-9);
        assertFalse(mob.noGravity);
        assertEquals(2, held().m_41773_());
        assertTrue(onCooldown(ExampleMod.GRAVITY_GRABBER.get()));
    }

    @Test
    void grabberLetsGoForFreeWhenTheTargetIsTwelveAway() {
        // After one tick held, the jump to 30.5 leaves the mob about 26 away, past 12, which lets
        // it go.
        run("give gravity_grabber", "spawn mob 2.5 64 0.5", "interact 1", "tick 1", "tp 30.5 64 0.5", "tick 1");
        assertFalse(entity(1).noGravity);
        assertFalse(held().m_41783_().m_128471_("IsGrabbing"));
        assertEquals(0, held().m_41773_());
    }

    @Test
    void gravityWellPullsHurtsTheCoreSparesTheOwnerAndThrowsAtTheEnd() {
        run("give gravity_well", "spawn mob 0.5 64 0.5", "spawn mob 6.5 64 0.5", "useon 0 63 0", "tick 120");
        // 120 ticks hold six 20-tick steps: 20 − 6 = 14.
        assertEquals(14.0F, living(1).m_21223_(), "1 health every 20 ticks at the core");
        // It started at 6.5, so below 5.5 means at least a block of pull.
        assertTrue(entity(2).m_20185_() < 5.5, "pulled toward the well");
        assertEquals(20.0F, player.m_21223_(), "the owner is never hurt");
        run("tick 1");
        // Tick 121 ends the well and throws mob 1 from 64 to above 65.
        assertTrue(entity(1).m_20186_() > 65, "thrown up at the end");
        assertEquals(1, held().m_41773_());
        assertTrue(onCooldown(ExampleMod.GRAVITY_WELL.get()));
    }

    @Test
    void wormholeSendsAMobFromOnePortalToTheOtherButNotTheOwner() {
        // Portal 1 is set at 0.5 64 0.5 and portal 2 at 10.5 64 0.5. The mob spawned at 11, beside
        // portal 2, comes out at portal 1 after one tick, while the owner standing there stays.
        run("give pocket_wormhole", "use", "tp 10.5 64 0.5", "use", "spawn mob 11 64 0.5", "tick 1");
        assertTrue(printed().contains("action bar: Portal 1 Set") && printed().contains("action bar: Portal 2 Set - Active!"));
        assertEquals(new Vec3(0.5, 64, 0.5).toString(), entity(1).m_20182_().toString());
        assertEquals(new Vec3(10.5, 64, 0.5).toString(), player.m_20182_().toString());
    }

    @Test
    void timeStopPinsMobsAndArrowsThenReleasesThem() {
        run("give time_stop_watch", "spawn mob 3.5 64 0.5", "spawn arrow 0.5 66 5.5", "use", "tick 1");
        Mob mob = (Mob) entity(1);
        // One tick after the use, mob 1 has lost its AI and gained both effects.
        assertTrue(mob.noAi && mob.effects.containsKey(MobEffects.f_19597_) && mob.effects.containsKey(MobEffects.f_19603_));
        // A push of 2 along x checks that the pin holds against motion.
        mob.m_20256_(new Vec3(2, 0, 0));
        run("tick 50");
        assertEquals(new Vec3(3.5, 64, 0.5).toString(), mob.m_20182_().toString(), "pinned however pushed");
        assertEquals(new Vec3(0.5, 66, 5.5).toString(), entity(2).m_20182_().toString(), "the arrow stops in the air");
        // At 50 + 1 + 50 = 101 ticks after the use, with the player 60 blocks away, everything is
        // released.
        run("tp 60.5 64 0.5", "tick 50");
        assertFalse(mob.noAi || mob.m_19880_().contains("TimeStopped") || mob.effects.containsKey(MobEffects.f_19597_));
        assertTrue(entity(2).m_20189_() > 5.5, "the arrow flies on along its look");
        assertEquals(1, held().m_41773_());
        assertTrue(onCooldown(ExampleMod.TIME_STOP_WATCH.get()));
    }

    @Test
    void timeWeaverBringsThePlayerBackWithTheSavedHealth() {
        run("give time_weaver", "use", "tp 5.5 64 0.5");
        // Health drops to 7 after the save, so the rewind must restore the saved 20.
        player.m_21153_(7.0F);
        run("tick 2", "use");
        assertEquals(new Vec3(0.5, 64, 0.5).toString(), player.m_20182_().toString());
        assertEquals(20.0F, player.m_21223_());
        // One wear per use: two uses give damage 2.
        assertEquals(2, held().m_41773_());
        assertTrue(onCooldown(ExampleMod.TIME_WEAVER.get()));
    }

    @Test
    void droppedTimeWeaverRewindsItsUserAndNotTheNearestPlayer() {
        // The user drops the weaver 20 blocks from the save spot and a second player stands 3 from
        // the drop; after 202 ticks only the user is back at 0.5 64 0.5.
        run("give time_weaver", "use", "tp 20.5 64 0.5", "drop", "spawn player 20.5 64 3.5", "tick 202");
        assertEquals(new Vec3(0.5, 64, 0.5).toString(), player.m_20182_().toString());
        assertEquals(new Vec3(20.5, 64, 3.5).toString(), entity(2).m_20182_().toString());
    }

    @Test
    void cloudWalkerHoldsThePlayerUpUntilItsTimeRunsOut() {
        // After 100 of the 200 counted ticks the player still hangs at 70.
        run("give cloud_walker", "tp 0.5 70 0.5", "use", "tick 100");
        assertEquals(70.0, player.m_20186_(), 1.0E-9);
        run("sneak on", "tick 3", "sneak off");
        // Three sneaking ticks sink the player below 70.
        double sunk = player.m_20186_();
        assertTrue(sunk < 70.0);
        // Another 90 ticks, 193 in all, hold the lower height.
        run("tick 90");
        assertEquals(sunk, player.m_20186_(), 1.0E-9);
        // 30 more ticks pass 200, so the count runs out and the player lands on the ground at 64.
        run("tick 30");
        assertEquals(64.0, player.m_20186_(), 1.0E-9);
        assertEquals(1, held().m_41773_());
    }
}
