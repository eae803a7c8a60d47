/*
 * Tests the items whose effect is complete at the click or hit. Each test drives the game with
 * commands, then checks block cells, health, effects, the printed output and the held stack's
 * damage. Mob ids follow spawn order starting at 1, and distances are counted from the player near
 * 0.5 64 0.5, the spot the ring and range cases assume.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class InstantEffectItemsTest extends GameTestBase {

    /**
     * Reads the block of the state at a cell, for identity checks against Blocks.
     */
    private Block block(int x, int y, int z) {
        return game.level.m_8055_(new BlockPos(x, y, z)).block;
    }

    /**
     * Counts only the primed TNT owned by the test player.
     */
    private long primedTnt() {
        return game.level.entities.stream().filter(e -> e instanceof PrimedTnt tnt && tnt.owner == player).count();
    }

    @Test
    void tntDupePrimesACopyAndKeepsTheBlockButIgnoresStone() {
        // Two clicks on the same TNT give two primed copies and the block stays; a later click on
        // the ground at 0 63 0 adds none.
        run("block 2 63 0 tnt", "give tnt_dupe", "useon 2 63 0", "useon 2 63 0");
        assertEquals(2, primedTnt());
        assertSame(Blocks.f_50077_, block(2, 63, 0));
        run("useon 0 63 0");
        assertEquals(2, primedTnt());
    }

    @Test
    void lifeStealerHealsFourAHitAndBreaksAtTheSecond() {
        run("give life_stealer", "spawn mob 2.5 64 0.5");
        // Starting at 10 leaves room below the maximum: 10 + 4 = 14 after the first hit, then 18
        // after the second.
        player.m_21153_(10.0F);
        run("attack 1");
        assertEquals(14.0F, player.m_21223_());
        assertEquals(19.0F, living(1).m_21223_());
        run("tick 11", "attack 1");
        assertEquals(18.0F, player.m_21223_());
        // Breaking on the second hit shows the stack holds two points of wear.
        assertTrue(held().isEmpty(), "broken at the second hit");
    }

    @Test
    void lifeSensorMakesTheNearOnesGlowAndCountsThem() {
        // Mobs 5 and 10 blocks from the player are inside 32; the one at 50 is not.
        run("spawn mob 5.5 64 0.5", "spawn mob 0.5 64 10.5", "spawn mob 50.5 64 0.5", "give life_sensor", "use");
        assertTrue(living(1).effects.containsKey(MobEffects.f_19619_) && living(2).effects.containsKey(MobEffects.f_19619_));
        assertFalse(living(3).effects.containsKey(MobEffects.f_19619_));
        assertFalse(player.effects.containsKey(MobEffects.f_19619_));
        assertTrue(printed().contains("action bar: Living things nearby: 2"), printed());
        assertTrue(held().isEmpty(), "spent after one use");
    }

    @Test
    void thornyRosePoisonsWhatItHitsAndNeverWears() {
        run("give thorny_rose", "spawn mob 2.5 64 0.5", "attack 1", "tick 30");
        assertTrue(living(1).effects.containsKey(MobEffects.f_19614_));
        assertTrue(living(1).m_21223_() < 19.0F, "the poison keeps hurting");
        // Damage 0 shows that a hit wears nothing.
        assertEquals(0, held().m_41773_());
    }

    @Test
    void stoneTurnerTurnsTntToStoneButNotBedrock() {
        // Bedrock stays through the negative m_60800_ branch.
        run("block 2 63 0 tnt", "block 3 63 0 bedrock", "give stone_turner", "useon 2 63 0", "useon 3 63 0");
        assertSame(Blocks.f_50069_, block(2, 63, 0));
        assertSame(Blocks.f_50752_, block(3, 63, 0));
    }

    @Test
    void magicWandHitsOnlyTheMobLookedAtAndWaitsOutItsCooldown() {
        run("spawn mob 0.5 64 6.5", "spawn mob 4.5 64 6.5", "give magic_wand", "use", "use");
        // The second use falls inside the 20-tick cooldown, so mob 1 takes 4 only once; mob 2,
        // four blocks off the look line, is never picked.
        assertEquals(16.0F, living(1).m_21223_(), "one hit: the second use meets the cooldown");
        assertEquals(20.0F, living(2).m_21223_());
        // After the cooldown, looking along -x finds no target, so damage stays 1 and no new
        // cooldown starts.
        run("tick 20", "look -1 0 0", "use");
        assertEquals(1, held().m_41773_(), "a miss costs nothing");
        assertFalse(onCooldown(ExampleMod.MAGIC_WAND.get()));
    }

    @Test
    void fireCircleLightsTheRingOnly() {
        run("block 4 64 0 stone", "give fire_circle", "use");
        // (0,4) and (-3,-3) from the feet lie on the ring; (2,0) and (0,0) inside it get nothing.
        assertSame(Blocks.f_50083_, block(0, 64, 4));
        assertSame(Blocks.f_50083_, block(-3, 64, -3));
        assertSame(Blocks.f_50069_, block(4, 64, 0), "a cell with a block stays");
        assertSame(Blocks.f_50016_, block(2, 64, 0), "nothing inside the ring");
        assertSame(Blocks.f_50016_, block(0, 64, 0));
        assertEquals(1, held().m_41773_());
    }
}
