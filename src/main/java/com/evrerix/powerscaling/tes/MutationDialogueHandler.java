/*
 * Gives mutated non-player mobs spoken lines by temporarily replacing their name with a phrase
 * from PhraseLibrary, plus a matching sound, when they spawn, are hurt, die, kill a player or sit
 * idle; death also applies the mutation's killer effects, block replacement and summons. All
 * dialogue state lives in the entity's persistent data: showMessage saves the name once under
 * OriginalName and sets a countdown and a priority, and onLivingTick counts the timer down, calls
 * restoreOriginalName at zero, then runs a separate idle cooldown. Each handler acts on the first
 * mutation, in Mutation.ALL order, that the entity carries.
 */
package com.evrerix.powerscaling.tes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "powerscaling", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MutationDialogueHandler {

    /**
     * The ordinal order is the ranking: a running message is replaced only by one of strictly
     * higher ordinal, e.g. a HURT (2) line can cut off a SPAWN (1) line but not another HURT or a
     * KILL (4).
     */
    private enum MessagePriority { IDLE, SPAWN, HURT, ABILITY, KILL, DEATH }

    /**
     * Keeps, in their original order and spelling, the words of a saved name that equal a mutation
     * name ignoring case; e.g. 'FIRE_TOUCH Zombie' gives ['FIRE_TOUCH'] when fire_touch is a
     * mutation. A null or empty name gives an empty list, and the break adds a word only once even
     * if it matches two mutations.
     */
    private static List<String> extractMutationsFromName(String fullName) {
        List<String> mutations = new ArrayList<>();
        if (fullName == null || fullName.isEmpty()) return mutations;
        String[] parts = fullName.split(" ");
        for (String part : parts) {
            for (Mutation m : Mutation.ALL) {
                if (part.equalsIgnoreCase(m.name)) {
                    mutations.add(part);
                    break;
                }
            }
        }
        return mutations;
    }

    private static void showMessage(LivingEntity entity, String message, MessagePriority priority, int durationTicks) {
        CompoundTag data = entity.getPersistentData();
        int currentTimer = data.m_128451_("DialogueTimer");
        int currentPriority = data.m_128451_("DialoguePriority");

        // A new line is dropped while one is still counting down with equal or higher priority;
        // once the timer has reached 0, any priority is accepted.
        if (currentTimer > 0 && currentPriority >= priority.ordinal()) return;

        // The name is captured only when no capture is stored, so chained messages still restore
        // the true name rather than an earlier phrase; restoreOriginalName removes the key so the
        // next message captures again.
        if (!data.m_128441_("OriginalName")) {
            Component original = entity.m_7770_();
            String originalStr = original != null ? original.getString() : "";
            data.m_128359_("OriginalName", originalStr);
        }
        String originalNameStr = data.m_128461_("OriginalName");
        // Mutation words from the saved name stay as a prefix, so the render and size handlers,
        // which parse the displayed name, still find them while the phrase shows; e.g. saved
        // 'fire_touch Zombie' with phrase 'Burn!' displays 'fire_touch Burn!'.
        List<String> mutationNames = extractMutationsFromName(originalNameStr);

        String newName;
        if (!mutationNames.isEmpty()) {
            newName = String.join(" ", mutationNames) + " " + message;
        } else {
            newName = message;
        }
        entity.m_6593_(Component.m_237113_(newName));
        entity.m_20340_(true);
        // The duration is in ticks and is counted down by onLivingTick; e.g. 60 ticks is three
        // seconds at the standard 20 ticks per second.
        data.m_128405_("DialogueTimer", durationTicks);
        data.m_128405_("DialoguePriority", priority.ordinal());
    }

    /**
     * An empty saved name means there was no name to bring back, so the name is cleared rather
     * than set to an empty string; all three dialogue keys are removed so the next showMessage
     * starts fresh.
     */
    private static void restoreOriginalName(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        String originalNameStr = data.m_128461_("OriginalName");
        if (!originalNameStr.isEmpty()) {
            entity.m_6593_(Component.m_237113_(originalNameStr));
            entity.m_20340_(true);
        } else {
            entity.m_6593_(null);
            entity.m_20340_(false);
        }
        data.m_128473_("DialogueTimer");
        data.m_128473_("DialoguePriority");
        data.m_128473_("OriginalName");
    }

    private static void playSound(LivingEntity entity, String event, Mutation mutation) {
        // Nothing plays when PhraseLibrary has no sound for this event and mutation; otherwise the
        // sound comes from the entity's position in the hostile category at volume and pitch 1.
        ResourceLocation sound = PhraseLibrary.getSound(event, mutation, entity);
        if (sound != null) {
            entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvent.m_262824_(sound), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity living) || living instanceof Player) return;
        // The spawn phrase is said once; the flag stays in persistent data over reloads and
        // dimension changes.
        if (living.getPersistentData().m_128471_("tes_spawn_spoken")) return;
        for (Mutation m : Mutation.ALL) {
            if (MutationHelper.hasMutation(living, m.name)) {
                // The flag is set before the phrase lookup, so a mob whose mutation has no spawn
                // phrase is still marked and never tries again.
                living.getPersistentData().m_128379_("tes_spawn_spoken", true);
                String msg = PhraseLibrary.getPhrase("spawn", m, living);
                if (msg != null) {
                    showMessage(living, msg, MessagePriority.SPAWN, 60);
                    playSound(living, "spawn", m);
                }
                break;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity) || (event.getEntity() instanceof Player)) return;
        LivingEntity victim = event.getEntity();
        // A hurt line can interrupt SPAWN and IDLE lines but is dropped while another HURT or
        // anything higher is showing, so rapid hits do not restart the 40-tick line.
        for (Mutation m : Mutation.ALL) {
            if (MutationHelper.hasMutation(victim, m.name)) {
                String msg = PhraseLibrary.getPhrase("hurt", m, victim);
                if (msg != null) {
                    showMessage(victim, msg, MessagePriority.HURT, 40);
                    playSound(victim, "hurt", m);
                }
                break;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        // Non-player deaths drive the dead mob's own line and its death consequences; a dying
        // player is handled by the kill branch below instead.
        if (event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof Player)) {
            LivingEntity dead = event.getEntity();
            for (Mutation m : Mutation.ALL) {
                if (MutationHelper.hasMutation(dead, m.name)) {
                    String msg = PhraseLibrary.getPhrase("death", m, dead);
                    if (msg != null) {
                        showMessage(dead, msg, MessagePriority.DEATH, 80);
                        playSound(dead, "death", m);
                    }



                    // ========== APPLY DEATH EFFECTS TO KILLER ==========
                    if (dead.m_21232_() instanceof Player killer) {
                        // Death effects go only to a killer that is a Player, each as a fresh copy
                        // of the template.
                        for (MobEffectInstance effect : m.deathEffects) {
                            killer.m_7292_(new MobEffectInstance(effect));
                        }
                        // Optional special flags
                        if (m.name.equals("fire_doom")) {
                            killer.m_20254_(5); // set killer on fire
                        } else if (m.name.equals("drown_doom")) {
                            killer.m_20301_(killer.m_20146_() - 100); // drain oxygen
                        }
                    }
                    // =================================================

                    // ========== REPLACEMENT / SUMMON (DEATH) ==========
                    if ((m.replaceBlock != null || m.replaceRandomBlock) && m.replaceTrigger == Mutation.ReplaceTrigger.DEATH) {
                        Level level = dead.m_9236_();
                        BlockPos center = dead.m_20183_();
                        int r = m.replaceRadius;
                        // The box spans -r to r on x and z but only -1 to r on y, reaching one
                        // layer below the mob's position; e.g. r = 2 visits 5 x 4 x 5 = 100
                        // positions, and r = 0 still visits the position and the one beneath it.
                        for (int x = -r; x <= r; x++) {
                            for (int y = -1; y <= r; y++) {
                                for (int z = -r; z <= r; z++) {
                                    BlockPos pos = center.m_7918_(x, y, z);
                                    // A position is overwritten only when this state check is
                                    // false, and random mode draws a new block for each position,
                                    // so one death can place many different blocks.
                                    if (!level.m_8055_(pos).m_60795_()) {
                                        Block block = m.replaceBlock;
                                        if (m.replaceRandomBlock) {
                                            block = getRandomBlock(level.f_46441_);
                                        }
                                        level.m_7731_(pos, block.m_49966_(), 3);
                                    }
                                }
                            }
                        }
                    }
                    // Summoning needs a ServerLevel; summonCount copies of summonType appear at
                    // the death position with the EVENT spawn type, and a count of 0 or less
                    // spawns none.
                    if (m.summonType != null && m.summonTrigger == Mutation.SummonTrigger.DEATH &&
                            dead.m_9236_() instanceof ServerLevel serverLevel) {
                        for (int i = 0; i < m.summonCount; i++) {
                            m.summonType.m_262496_(serverLevel,
                                    dead.m_20183_(), MobSpawnType.EVENT);
                        }
                    }

                    // Only the first carried mutation causes dialogue and death consequences, even
                    // when the mob has several.
                    break;
                }
            }
        }

        // Kill lines fire only when the victim is a Player and the damage source's entity is a
        // living, mutated killer.
        if (event.getSource().m_7639_() instanceof LivingEntity killer &&
                (event.getEntity() instanceof Player)) {
            for (Mutation m : Mutation.ALL) {
                if (MutationHelper.hasMutation(killer, m.name)) {
                    String msg = PhraseLibrary.getPhrase("kill", m, killer);
                    if (msg != null) {
                        showMessage(killer, msg, MessagePriority.KILL, 60);
                        playSound(killer, "kill", m);
                    }
                    break;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof LivingEntity) || (event.getEntity() instanceof Player)) return;
        LivingEntity living = event.getEntity();
        CompoundTag data = living.getPersistentData();

        // A running message pauses the idle logic: each tick lowers the timer, and the tick that
        // reaches 0 restores the name and still returns, so an idle line can start on the
        // following tick at the earliest.
        int timer = data.m_128451_("DialogueTimer");
        if (timer > 0) {
            timer--;
            data.m_128405_("DialogueTimer", timer);
            if (timer == 0) restoreOriginalName(living);
            return;
        }

        // The idle cooldown counts down only while no message is showing, so time spent talking
        // does not shorten the wait.
        int idleCooldown = data.m_128451_("IdleCooldown");
        if (idleCooldown > 0) {
            idleCooldown--;
            data.m_128405_("IdleCooldown", idleCooldown);
            return;
        }

        for (Mutation m : Mutation.ALL) {
            if (MutationHelper.hasMutation(living, m.name)) {
                String msg = PhraseLibrary.getPhrase("idle", m, living);
                if (msg != null) {
                    // IDLE is the lowest priority, but the timer check above already ensures no
                    // message is running at this point.
                    showMessage(living, msg, MessagePriority.IDLE, 50);
                    playSound(living, "idle", m);
                    // The next idle line waits 400 to 799 ticks; when the mob has no idle phrase
                    // no cooldown is set, so the lookup is repeated every tick.
                    int cooldown = 400 + new Random().nextInt(400);
                    data.m_128405_("IdleCooldown", cooldown);
                }
                break;
            }
        }
    }

    /**
     * Picks one entry of a fixed 20-block table, using an index drawn from the level's random
     * source and bounded by the table length.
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
