/*
 * Checks the mutations rolled when an entity joins a server level, the on-hit effects of a mutated
 * attacker, and the size a mob takes from mutation words in its name. LOW_ROLLS makes every float
 * roll 0.02, so a spawn has a fixed result. spawn must set that source before calling m_7967_ for
 * the rolls to use it.
 */
package com.evrerix.powerscaling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

class MutationTest {
    @BeforeAll
    static void load() { Game.server(); }

    /** Every roll gives 0.02: below the chance of giant (0.05) and champion (0.10) only. */
    private static final RandomSource LOW_ROLLS = RandomSource.of(new Random() {
        @Override public float nextFloat() { return 0.02f; }
    });

    static <T extends LivingEntity> T spawn(T entity) {
        // Set before joining, since the test expects the join to do the rolling.
        entity.setRandom(LOW_ROLLS);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    static Mob mutated(String mutations) { return Game.mutated(EntityType.ZOMBIE, new ServerLevel(), mutations); }

    @Test
    void aSpawningMobRollsItsMutations() {
        Mob zombie = spawn(EntityType.ZOMBIE.create(new ServerLevel()));
        // With every roll at 0.02, only giant and champion are chosen, in that order in the name.
        // Max health and health read 1024, damage reads 3.0, and the width of 0.6 is scaled by
        // 3.9.
        assertEquals("giant champion Zombie", zombie.m_7770_().getString());
        assertTrue(zombie.isCustomNameVisible());
        assertEquals(1024.0f, zombie.m_21233_()); // 1020 * 1.5, within the range of max health
        assertEquals(1024.0f, zombie.getHealth());
        assertEquals(3.0, zombie.getAttributeValue(Attributes.f_22281_));
        assertEquals(0.6f * 3.9f, zombie.getDimensions().f_20377_, 1e-5f);
    }

    @Test
    void playersClientLevelsAndMutatedMobsAreSkippedAndMissingAttributesToo() {
        // Skipped cases: a player, a level built with true, and a mob already carrying mutations,
        // which keeps its stored "elite" and its base health of 20.
        Player player = spawn(new Player(new ServerLevel()));
        assertNull(player.m_7770_());
        assertNull(spawn(EntityType.ZOMBIE.create(new Level(true))).m_7770_());
        Mob elite = spawn(mutated("elite"));
        assertEquals("elite", elite.getPersistentData().m_128461_("TES_Mutations"));
        assertEquals(20.0f, elite.m_21233_());

        // A cow has no f_22281_, yet its max health still reaches 1024, so the missing attribute
        // is passed over rather than failing the spawn.
        Mob cow = spawn(EntityType.COW.create(new ServerLevel()));
        assertNull(cow.m_21051_(Attributes.f_22281_));
        assertEquals(1024.0f, cow.m_21233_());
    }

    @Test
    void aMutatedAttackerGivesItsOnHitEffects() {
        Player victim = Game.player();
        // Three comma-joined mutations each act on one hit: f_19614_ is applied, fire ticks become
        // 60, and m_20146_ drops to 250.
        victim.hurt(new DamageSource(mutated("toxic,fire_touch,drown_touch")), 1);
        assertNotNull(victim.getEffect(MobEffects.f_19614_));
        assertEquals(60, victim.getRemainingFireTicks());
        assertEquals(250, victim.m_20146_());

        Player bystander = Game.player();
        bystander.hurt(new DamageSource(null), 1);
        // A null source and a zombie with no mutations give nothing, so m_20146_ stays at 300.
        bystander.hurt(new DamageSource(EntityType.ZOMBIE.create(new ServerLevel())), 1);
        assertNull(bystander.getEffect(MobEffects.f_19614_));
        assertEquals(300, bystander.m_20146_());
    }

    @Test
    void aNamedMobTakesTheSizeOfItsMutationWords() {
        Mob mob = EntityType.ZOMBIE.create(new ServerLevel());
        mob.m_6593_(Component.m_237113_("Giant Zombie"));
        // The capitalised "Giant" still counts. The width becomes 0.6 * 3 = 1.8, the height 1.95 *
        // 3, and the eye height 0.85 of that height.
        mob.m_6210_();
        mob.m_6210_();
        assertEquals(1.8f, mob.getDimensions().f_20377_, 1e-5f);
        assertEquals(1.95f * 3, mob.getDimensions().f_20378_, 1e-5f);
        assertEquals(1.95f * 0.85f * 3, mob.m_20192_(), 1e-5f);
        Player player = Game.player();
        player.m_6593_(Component.m_237113_("giant"));
        player.m_6210_();
        // A player named "giant" must not grow wider than 1.
        assertFalse(player.getDimensions().f_20377_ > 1);
    }
}
