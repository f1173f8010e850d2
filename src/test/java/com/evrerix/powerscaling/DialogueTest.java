/*
 * Drives mutated zombies through joining, hits, kills and ticks, and checks the message each one
 * shows in its custom name. A message takes the words of the name it replaces as a prefix, lasts a
 * number of ticks, and then gives the old name back. A message that is still showing blocks a
 * lower one. The tests also check the sounds recorded by the level, the effects a death leaves on
 * a player killer, and the blocks and summons left by bursts. DialogueConfigTest reuses joined and
 * name.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class DialogueTest {
    @BeforeAll
    static void load() { Game.server(); }

    /** A mob carrying mutations and the name they gave it, joining a level. */
    static Mob joined(Level level, String mutations) {
        Mob mob = Game.mutated(EntityType.ZOMBIE, level, mutations);
        // The name is set before the mob joins, so the spawn line is built on "mutations Zombie"
        // and keeps that prefix; the unnamed case below shows the bare line.
        mob.m_6593_(Component.m_237113_(mutations + " Zombie"));
        level.m_7967_(mob);
        return mob;
    }

    /**
     * Gives null for a mob with no custom name, which the unnamed checks below rely on.
     */
    static String name(Mob mob) { return mob.m_7770_() == null ? null : mob.m_7770_().getString(); }

    private static Level.Sound lastSound(Level level) { return level.sounds.get(level.sounds.size() - 1); }

    @Test
    void aMutatedMobSpeaksOnSpawnAndOnDeath() {
        ServerLevel level = new ServerLevel();
        Mob mob = joined(level, "elite");
        assertEquals("elite I have awakened!", name(mob));
        assertEquals(new Level.Sound(net.minecraft.sounds.SoundEvent.m_262824_(new ResourceLocation("entity.zombie.ambient")),
                mob.m_20183_(), net.minecraft.sounds.SoundSource.HOSTILE), lastSound(level));

        // 1000 damage from a player source kills the mob, so the death line replaces the spawn
        // line and the death sound is the last one recorded.
        mob.hurt(new DamageSource(Game.playerAt(level, 1, 0, 0)), 1000);
        assertEquals("elite This is not the end...", name(mob));
        assertEquals(new ResourceLocation("entity.zombie.death"), lastSound(level).sound().location());
    }

    @Test
    void aShowingMessageBlocksALowerOneAndTheNameComesBack() {
        ServerLevel level = new ServerLevel();
        Mob mob = joined(level, "elite");
        mob.hurt(new DamageSource(null), 1);
        assertEquals("elite Is that all?", name(mob));
        // Joining again does not replace the hurt line that is still showing, because the spawn
        // line ranks below it.
        level.m_7967_(mob);
        assertEquals("elite Is that all?", name(mob));
        // After 40 ticks the hurt line has run out, and the earlier name comes back still visible.
        for (int i = 0; i < 40; i++) mob.tick();
        assertEquals("elite Zombie", name(mob));
        assertTrue(mob.isCustomNameVisible());

        Mob unnamed = Game.mutated(EntityType.ZOMBIE, level, "elite");
        level.m_7967_(unnamed);
        assertEquals("I have awakened!", name(unnamed));
        // For a mob that had no name, the line runs out within 60 ticks, the name returns to null,
        // and the tag is hidden.
        for (int i = 0; i < 60; i++) unnamed.tick();
        assertNull(name(unnamed));
        assertFalse(unnamed.isCustomNameVisible());
    }

    @Test
    void idleWaitsForItsCooldown() {
        Mob mob = Game.mutated(EntityType.ZOMBIE, new ServerLevel(), "elite");
        mob.m_6593_(Component.m_237113_("elite Zombie"));
        // The first tick, without joining, gives the idle line, and 50 more ticks let it expire.
        // The loop then counts ticks until the next idle line, which must come after 400 to 800
        // ticks. The cap of 900 keeps the loop finite if the line never comes.
        mob.tick();
        assertEquals("elite I sense you nearby...", name(mob));
        for (int i = 0; i < 50; i++) mob.tick();
        int quiet = 0;
        while (quiet < 900 && "elite Zombie".equals(name(mob))) {
            mob.tick();
            quiet++;
        }
        assertTrue(quiet >= 400 && quiet <= 800, "quiet for " + quiet);
    }

    @Test
    void killDialogueOnlyForAPlayerVictim() {
        ServerLevel level = new ServerLevel();
        Mob killer = Game.mutated(EntityType.ZOMBIE, level, "elite");
        killer.m_6593_(Component.m_237113_("elite Zombie"));
        // A cow victim leaves the killer's name unchanged; only the player victim below brings
        // "Too weak!".
        EntityType.COW.create(level).hurt(new DamageSource(killer), 1000);
        assertEquals("elite Zombie", name(killer));
        Game.playerAt(level, 0, 0, 0).hurt(new DamageSource(killer), 1000);
        assertEquals("elite Too weak!", name(killer));
    }

    @Test
    void deathEffectsReachOnlyAPlayerKiller() {
        ServerLevel level = new ServerLevel();
        Player player = Game.playerAt(level, 1, 0, 0);
        // Each doom mutation, killed by the player, leaves its own mark: 100 fire ticks, 200 read
        // back by m_20146_, and the effect f_19597_.
        joined(level, "fire_doom").hurt(new DamageSource(player), 1000);
        joined(level, "drown_doom").hurt(new DamageSource(player), 1000);
        joined(level, "slow_doom").hurt(new DamageSource(player), 1000);
        assertEquals(100, player.getRemainingFireTicks());
        assertEquals(200, player.m_20146_());
        assertEquals(MobEffects.f_19597_, player.getEffect(MobEffects.f_19597_).getEffect());

        Mob zombie = EntityType.ZOMBIE.create(level);
        // A zombie killer gets nothing from slow_doom.
        joined(level, "slow_doom").hurt(new DamageSource(zombie), 1000);
        assertNull(zombie.getEffect(MobEffects.f_19597_));
    }

    @Test
    void burstsChangeTheBlocksAroundADeathAndNecromancersSummon() {
        // Any of these blocks passes for chaos_burst; the test does not fix which one it picks.
        Set<Block> chaos = Set.of(Blocks.f_50069_, Blocks.f_50493_, Blocks.f_50652_, Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50080_,
                Blocks.f_50450_, Blocks.f_50135_, Blocks.f_50126_, Blocks.f_50134_, Blocks.f_50730_, Blocks.f_50137_, Blocks.f_50259_,
                Blocks.f_50492_, Blocks.f_50377_, Blocks.f_50374_, Blocks.f_50719_, Blocks.f_50077_, Blocks.f_49990_, Blocks.f_49991_);
        for (String burst : new String[] { "web_burst", "chaos_burst", "necromancer" }) {
            ServerLevel level = new ServerLevel();
            // near lies next to a death at the origin and far lies six blocks out. near must
            // become f_50033_ for web_burst, one of the chaos set for chaos_burst, and stay a log
            // for necromancer, which instead adds three entities of type f_20524_.
            BlockPos near = new BlockPos(2, -1, -2), far = new BlockPos(6, 0, 0);
            level.m_7731_(near, Blocks.OAK_LOG.m_49966_(), 3);
            level.m_7731_(far, Blocks.OAK_LOG.m_49966_(), 3);
            joined(level, burst).hurt(new DamageSource(null), 1000);
            Block changed = level.m_8055_(near).getBlock();
            switch (burst) {
                case "web_burst" -> assertEquals(Blocks.f_50033_, changed);
                case "chaos_burst" -> assertTrue(chaos.contains(changed), burst);
                default -> {
                    assertEquals(Blocks.OAK_LOG, changed);
                    assertEquals(3, level.getEntities().stream().filter(e -> e.m_6095_() == EntityType.f_20524_).count());
                }
            }
            // far must stay a log for every burst, and (1, 0, 0) must read true for m_60795_.
            assertEquals(Blocks.OAK_LOG, level.m_8055_(far).getBlock());
            assertTrue(level.m_8055_(new BlockPos(1, 0, 0)).m_60795_());
        }
    }
}
