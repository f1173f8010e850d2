/*
 * Ticks mutated entities at chosen tick counts to check timed mutations: auras, self effects,
 * explosions, skulls, teleports, block trails, summons, the pack call and the creeper's early
 * blast. It also checks that client levels and players are skipped. tickAt(entity, n) sets
 * f_19797_ to n - 1 and ticks once, so each check is tied to tick n. mob gives a zombie, with a
 * player target at (10, 0, 0) when withTarget is true.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.LongSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

class MutationTickTest {
    @BeforeAll
    static void load() { Game.server(); }

    private static void tickAt(LivingEntity entity, int tickCount) {
        entity.f_19797_ = tickCount - 1;
        entity.tick();
    }

    private static Mob mob(Level level, String mutations, boolean withTarget) {
        Mob mob = Game.mutated(EntityType.ZOMBIE, level, mutations);
        if (withTarget) mob.setTarget(Game.playerAt(level, 10, 0, 0));
        return mob;
    }

    @Test
    void auraReachesPlayersInItsRadiusOnItsInterval() {
        ServerLevel level = new ServerLevel();
        Player near = Game.playerAt(level, 4, 0, 0), far = Game.playerAt(level, 6, 0, 0);
        LivingEntity stand = Game.mutated(EntityType.ARMOR_STAND, level, "slow_aura");
        // Tick 19 gives nothing. At tick 20, f_19597_ reaches the player 4 blocks away but not the
        // one at 6, so the test bounds the radius between 4 and 6.
        tickAt(stand, 19);
        assertNull(near.getEffect(MobEffects.f_19597_));
        tickAt(stand, 20);
        assertNotNull(near.getEffect(MobEffects.f_19597_));
        assertNull(far.getEffect(MobEffects.f_19597_));
    }

    @Test
    void defensiveEffectsEveryEightyTicks() {
        LivingEntity stand = Game.mutated(EntityType.ARMOR_STAND, new ServerLevel(), "iron_skin");
        // Tick 79 gives nothing; tick 160, twice 80, gives f_19606_.
        tickAt(stand, 79);
        assertNull(stand.getEffect(MobEffects.f_19606_));
        tickAt(stand, 160);
        assertNotNull(stand.getEffect(MobEffects.f_19606_));
    }

    @Test
    void explodeGoesOffEachCooldownWithoutATarget() {
        ServerLevel level = new ServerLevel();
        Mob mob = mob(level, "boom_burst", false);
        mob.m_6034_(1, 2, 3);
        // The zombie has no target, yet at tick 100 it explodes at its own position (1, 2, 3) with
        // radius 3.0 and MOB interaction. The armor stand at tick 100 adds no second explosion.
        tickAt(mob, 100);
        assertEquals(List.of(new Level.Explosion(mob, 1, 2, 3, 3.0f, Level.ExplosionInteraction.MOB)), level.explosions);
        LivingEntity stand = Game.mutated(EntityType.ARMOR_STAND, level, "boom_burst");
        tickAt(stand, 100);
        assertEquals(1, level.explosions.size());
    }

    @Test
    void skullFliesFromTheEyesTowardTheTarget() {
        ServerLevel level = new ServerLevel();
        // Without a target, no skull is made.
        tickAt(mob(level, "skull_burst", false), 80);
        assertTrue(level.getEntities().stream().noneMatch(e -> e instanceof WitherSkull));
        Mob mob = mob(level, "skull_burst", true);
        // With the target at (10, 0, 0), the skull starts at the height m_20188_ gives, has x
        // direction 1.0, and has the mob as owner.
        tickAt(mob, 80);
        WitherSkull skull = (WitherSkull) level.getEntities().stream().filter(e -> e instanceof WitherSkull).findFirst().orElseThrow();
        assertEquals(mob.m_20188_(), skull.m_20186_());
        assertEquals(1.0, skull.getDirection().f_82479_, 1e-9);
        assertEquals(mob, skull.getOwner());
    }

    @Test
    void teleportLandsNearTheTarget() {
        Mob idle = mob(new ServerLevel(), "ender_step", false);
        // With no target the mob stays at x 0; with one, it must land within 2 blocks of x 10 and
        // z 0.
        tickAt(idle, 120);
        assertEquals(0.0, idle.m_20185_());
        Mob mob = mob(new ServerLevel(), "ender_step", true);
        tickAt(mob, 120);
        assertTrue(Math.abs(mob.m_20185_() - 10) <= 2 && Math.abs(mob.m_20189_()) <= 2, mob.m_20182_().toString());
    }

    @Test
    void blocksAroundAFightingMobAreReplaced() {
        ServerLevel level = new ServerLevel();
        // below is one block off under the mob's feet, above is 4 blocks up, and air at x 2 must
        // stay empty.
        BlockPos below = new BlockPos(1, -1, 1), above = new BlockPos(0, 4, 0), air = new BlockPos(2, 0, 0);
        level.m_7731_(below, Blocks.f_50069_.m_49966_(), 3);
        level.m_7731_(above, Blocks.f_50069_.m_49966_(), 3);
        Mob magma = mob(level, "magma_trail", true);
        tickAt(magma, 99);
        assertEquals(Blocks.f_50069_, level.m_8055_(below).getBlock());
        // magma_trail changes below only at tick 100 and leaves the block 4 up alone.
        tickAt(magma, 100);
        assertEquals(Blocks.f_50450_, level.m_8055_(below).getBlock());
        assertEquals(Blocks.f_50069_, level.m_8055_(above).getBlock());
        assertTrue(level.m_8055_(air).m_60795_());

        Mob ice = mob(level, "ice_path", true);
        // ice_path turns the block 4 up into f_50126_ at tick 7. After that block is put back,
        // tick 8 leaves it unchanged.
        tickAt(ice, 7);
        assertEquals(Blocks.f_50126_, level.m_8055_(above).getBlock());
        level.m_7731_(above, Blocks.f_50069_.m_49966_(), 3);
        tickAt(ice, 8);
        assertEquals(Blocks.f_50069_, level.m_8055_(above).getBlock());
    }

    @Test
    void summonsSpawnAtTheMobAndJoinTheLevel() {
        ServerLevel level = new ServerLevel();
        Mob mob = mob(level, "swarm_call", true);
        // Two zombies must be in the level after tick 200.
        tickAt(mob, 200);
        List<?> zombies = level.getEntities().stream().filter(e -> e.m_6095_() == EntityType.ZOMBIE).toList();
        assertEquals(2, zombies.size());
    }

    @Test
    void packLeaderCallsItsWolvesOnceWhenCombatStarts() {
        ServerLevel level = new ServerLevel();
        Mob mob = mob(level, "pack_leader,ice_path", false);
        level.m_7731_(new BlockPos(0, 1, 0), Blocks.f_50069_.m_49966_(), 3);
        LongSupplier wolves = () -> level.getEntities().stream().filter(e -> e.m_6095_() == EntityType.f_20499_).count();
        // No wolves while there is no target. The first tick with a target gives four, and ticks 3
        // to 299 add none. ice_path, listed after pack_leader, still changes the block at (0, 1,
        // 0).
        tickAt(mob, 1);
        assertEquals(0, wolves.getAsLong());
        mob.setTarget(Game.playerAt(level, 10, 0, 0));
        tickAt(mob, 2);
        assertEquals(4, wolves.getAsLong());
        for (int tick = 3; tick < 300; tick++) tickAt(mob, tick);
        assertEquals(4, wolves.getAsLong());
        assertEquals(Blocks.f_50126_, level.m_8055_(new BlockPos(0, 1, 0)).getBlock());
    }

    @Test
    void anInstantCreeperBlowsUpNextToAPlayer() {
        ServerLevel level = new ServerLevel();
        Creeper creeper = Game.mutated(EntityType.CREEPER, level, "pop_rocket");
        Player player = Game.playerAt(level, 3, 0, 0);
        // At 3 blocks the creeper does nothing. At 1 block, after m_32283_(1), tick 2 gives an
        // explosion of radius 2.0 and removes the creeper.
        tickAt(creeper, 1);
        assertTrue(level.explosions.isEmpty());
        player.m_6034_(1, 0, 0);
        creeper.m_32283_(1);
        tickAt(creeper, 2);
        assertEquals(2.0f, level.explosions.get(0).radius());
        assertTrue(creeper.isRemoved());
    }

    @Test
    void clientLevelsAndPlayersAreSkipped() {
        // A level built with true records no explosion at the boom_burst tick, and a player
        // carrying boom_burst gives none either.
        Level client = new Level(true);
        Game.playerAt(client, 1, 0, 0);
        tickAt(mob(client, "boom_burst", false), 100);
        assertTrue(client.explosions.isEmpty());
        ServerLevel level = new ServerLevel();
        Player mutatedPlayer = Game.mutated(EntityType.PLAYER, level, "boom_burst");
        tickAt(mutatedPlayer, 100);
        assertTrue(level.explosions.isEmpty());
    }
}
