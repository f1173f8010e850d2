/*
 * Runs mutation behaviour on the server for every non-player living entity on each living tick.
 * For each entry of Mutation.ALL that MutationHelper reports on the entity, it applies, in this
 * order, a player aura, defensive self-effects, a periodic explosion, skull or teleport, block
 * replacement, minion summons, an instant creeper blast, and then the once-only combat-start
 * replacement and summon. Timing comes from f_19797_ taken modulo per-mutation intervals, so each
 * step is a pulse on matching ticks rather than a continuous effect. Once-only steps are tracked
 * through boolean flags in the entity's Forge persistent data, which stays with the entity.
 */
package com.evrerix.powerscaling.tes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationTickHandler {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        LivingEntity entity = event.getEntity();
        // Players never run mutations. mob stays null for living entities that are not a Mob,
        // which turns off every step below that reads a target.
        if (entity instanceof Player) return;

        Mob mob = entity instanceof Mob ? (Mob) entity : null;

        for (Mutation m : Mutation.ALL) {
            if (!MutationHelper.hasMutation(entity, m.name)) continue;

            // Аура эффекта
            if (m.auraEffect != null && entity.f_19797_ % m.auraIntervalTicks == 0) {
                // On ticks where f_19797_ is a multiple of auraIntervalTicks, every player in the
                // level is tested. m_20280_ is compared with auraRadius squared, so with a radius
                // of 5 the threshold is 25, and a player giving exactly 25 is not hit.
                for (Player player : entity.m_9236_().m_6907_()) {
                    if (player.m_20280_(entity) < m.auraRadius * m.auraRadius) {
                        // Two aura names bypass auraEffect, though it must still be non-null to
                        // reach this point. fire_aura calls m_20254_(1), and drown_aura passes
                        // m_20146_ minus 20 to m_20301_. Any other name gives each player its own
                        // copy of auraEffect.
                        if (m.name.equals("fire_aura")) {
                            player.m_20254_(1);
                        } else if (m.name.equals("drown_aura")) {
                            player.m_20301_(player.m_20146_() - 20);
                        } else {
                            player.m_7292_(new MobEffectInstance(m.auraEffect));
                        }
                    }
                }
            }

            // Защитные эффекты
            if (entity.f_19797_ % 80 == 0) {
                // Every 80 ticks, whatever the mutation's own intervals, each defensive effect is
                // reapplied as a fresh copy, so the entity never receives the instances stored on
                // the Mutation themselves.
                for (MobEffectInstance def : m.defensiveEffects) {
                    entity.m_7292_(new MobEffectInstance(def));
                }
            }

            // Периодические действия
            if (m.periodicAction != null && mob != null && entity.f_19797_ % m.periodicCooldownTicks == 0) {
                // Periodic actions need a Mob and a tick that is a multiple of
                // periodicCooldownTicks. EXPLODE fires whether or not there is a target. SKULL and
                // TELEPORT do nothing this cycle when m_5448_ is null and wait for the next
                // multiple.
                Level level = entity.m_9236_();
                LivingEntity target = mob.m_5448_();

                switch (m.periodicAction) {
                    case EXPLODE -> {
                        level.m_254849_(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), m.explodeRadius, Level.ExplosionInteraction.MOB);
                    }
                    case SKULL -> {
                        if (target != null) {
                            // aim is built from the target's and the entity's m_20182_ values and
                            // passed to the skull as its heading. The skull is then moved to the
                            // entity's m_20185_, m_20188_ and m_20189_ before it is added to the
                            // level.
                            Vec3 aim = target.m_20182_().m_82546_(entity.m_20182_()).m_82541_();
                            WitherSkull skull = new WitherSkull(level, entity, aim.f_82479_, aim.f_82480_, aim.f_82481_);
                            skull.m_6034_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
                            level.m_7967_(skull);
                        }
                    }
                    case TELEPORT -> {
                        if (target != null) {
                            // Each horizontal axis gets its own draw, offset by (m_188500_() -
                            // 0.5) * 4.0 from the target. A draw of 0.75 gives +1.0 block and a
                            // draw of 0.25 gives -1.0. y is the target's own and is not offset.
                            double x = target.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 4.0;
                            double y = target.m_20186_();
                            double z = target.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 4.0;
                            entity.m_6021_(x, y, z);
                        }
                    }
                    // Any other action value does nothing.
                    default -> {
                    }
                }
            }

            // Замена блоков
            if (m.replaceBlock != null) {
                // PERIODIC_COMBAT replacement runs every 100 ticks, a fixed period rather than a
                // per-mutation one, and only while the mob has a target. COMBAT_START replacement
                // is handled further down.
                if (m.replaceTrigger == Mutation.ReplaceTrigger.PERIODIC_COMBAT && mob != null && entity.f_19797_ % 100 == 0 && mob.m_5448_() != null) {
                    replaceBlocks(entity, m);
                }
            }

            // Спавн миньонов
            if (m.summonType != null && m.summonTrigger == Mutation.SummonTrigger.PERIODIC_COMBAT && mob != null && entity.f_19797_ % m.summonCooldownTicks == 0 && mob.m_5448_() != null) {
                // m_262496_ takes a ServerLevel. Each matching tick spawns summonCount minions at
                // the entity's m_20183_, so a count of zero or less spawns nothing.
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    for (int i = 0; i < m.summonCount; i++) {
                        m.summonType.m_262496_(serverLevel, entity.m_20183_(), MobSpawnType.EVENT);
                    }
                }
            }

            // Особая логика для Creeper
            if (entity instanceof Creeper creeper) {
                // Only a creeper that has started to swell (swell direction 1, -1 when idle) is
                // checked; a player within 2 blocks (squared distance under 4) sets off an
                // explosion of creeperExplosionRadius and the creeper is discarded.
                if (m.creeperExplosionRadius > 0 && m.creeperInstant && creeper.m_32310_() > 0) {
                    creeper.m_9236_().m_6907_().stream()
                            .filter(p -> p.m_20280_(creeper) < 4.0)
                            .findFirst()
                            .ifPresent(p -> {
                                creeper.m_9236_().m_254849_(creeper, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(), m.creeperExplosionRadius, Level.ExplosionInteraction.MOB);
                                // findFirst limits this to one explosion per tick, however many
                                // players are close.
                                creeper.m_146870_();
                            });
                }
            }

            // Замена по COMBAT_START
            if (m.replaceBlock != null && m.replaceTrigger == Mutation.ReplaceTrigger.COMBAT_START) {
                // The flag is one key for the whole entity, not one per mutation. After the first
                // COMBAT_START replacement, any later one, this tick or after, finds it set and is
                // skipped. The flag is written only once a target exists, so a mob without a
                // target keeps checking on every tick.
                if (entity.getPersistentData().m_128471_("tes_combat_started") == false && mob != null && mob.m_5448_() != null) {
                    replaceBlocks(entity, m);
                    entity.getPersistentData().m_128379_("tes_combat_started", true);
                }
            }

            // Спавн по COMBAT_START
            // Its own persistent flag, so it also fires once per entity beside the block replacement.
            if (m.summonType != null && m.summonTrigger == Mutation.SummonTrigger.COMBAT_START && mob != null && mob.m_5448_() != null
                    && !entity.getPersistentData().m_128471_("tes_combat_summoned") && entity.m_9236_() instanceof ServerLevel serverLevel) {
                for (int i = 0; i < m.summonCount; i++) {
                    m.summonType.m_262496_(serverLevel, entity.m_20183_(), MobSpawnType.EVENT);
                }
                entity.getPersistentData().m_128379_("tes_combat_summoned", true);
            }
        }
    }

    /**
     * Fills a box around m_20183_, with x and z running from -r to r and y from one below up to r
     * above. With replaceRadius 2 that is 5 by 4 by 5, or 100 positions. Positions whose state
     * reports m_60795_ are left alone. Every other position gets replaceBlock, or a fresh random
     * pick for each position when replaceRandomBlock is set. Flag 3 on m_7731_ combines the
     * neighbour-update and send-to-clients flags.
     */
    private static void replaceBlocks(LivingEntity entity, Mutation m) {
        Level level = entity.m_9236_();
        BlockPos center = entity.m_20183_();
        int r = m.replaceRadius;

        for (int x = -r; x <= r; x++) {
            for (int y = -1; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60795_()) continue;

                    Block block = m.replaceBlock;
                    if (m.replaceRandomBlock) {
                        block = getRandomBlock(level.f_46441_);
                    }
                    level.m_7731_(pos, block.m_49966_(), 3);
                }
            }
        }
    }

    /**
     * Picks one of the 20 listed blocks with index m_188503_(options.length), drawing from the
     * level's random source passed in. The array is rebuilt on every call.
     */
    private static Block getRandomBlock(RandomSource random) {
        Block[] options = {
                Blocks.f_50069_, Blocks.f_50493_, Blocks.f_50652_, Blocks.f_49992_,
                Blocks.f_49994_, Blocks.f_50080_, Blocks.f_50450_, Blocks.f_50135_,
                Blocks.f_50126_, Blocks.f_50134_, Blocks.f_50730_, Blocks.f_50137_,
                Blocks.f_50259_, Blocks.f_50492_, Blocks.f_50377_, Blocks.f_50374_,
                Blocks.f_50719_, Blocks.f_50077_, Blocks.f_49990_, Blocks.f_49991_
        };
        return options[random.m_188503_(options.length)];
    }
}
