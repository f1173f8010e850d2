/*
 * Defines a closed catalog of mutation profiles. Each profile bundles a name, chance, scale, tint
 * color and alpha. Optional parts are attribute modifiers, effect lists, one aura, one periodic
 * action, a block replacement setup, a summon setup, creeper explosion settings, and voice
 * messages and sounds. The private constructor sets the five fixed values. Chained builder methods
 * then fill the remaining public fields and lists and return the same instance, so each constant
 * is built in one expression during static initialization. The class only holds data and never
 * reads its fields back. ALL gathers every constant for callers that walk the catalog.
 */
package com.evrerix.powerscaling.tes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Each constant is one shared instance, and its non-final fields and lists can still be changed
 * after construction. Any such change is seen by every holder of that constant.
 */
public class Mutation {

    /**
     * Each catalog entry passes a distinct lowercase, underscore-separated value; uniqueness is
     * not checked here.
     */
    public final String name;
    /**
     * Stored as given, with no range check. The catalog uses 0.10 for CHAMPION, 0.05 for GIANT,
     * 0.01 for ARMORED and ELITE, and 0.001 for every other entry.
     */
    public final float chance;
    /**
     * Stored as given. GIANT uses 3.0, ELITE 1.5, CHAMPION 1.3, and every other entry 1.0.
     */
    public final float scale;
    /**
     * Written as at most six hex digits in the catalog, so the top byte is always zero; opacity is
     * carried separately by alpha.
     */
    public final int color;
    /**
     * Set to 1.0 by the four-argument constructor. Other catalog entries pass 0.5, 0.3, 0.2 or
     * 0.1.
     */
    public final float alpha;


    /** 속성 변화 (공격력, 체력, 방어력 등). amount는 multiply_base면 0.5 = +50% */
    public final List<AttributeModPair> attributeMods = new ArrayList<>();

    /**
     * Pairs a modifier with the attribute it targets, because the modifier itself does not name
     * one. In this class, instances are created only by addAttribute.
     */
    public static class AttributeModPair {
        public final Attribute attribute;
        public final AttributeModifier modifier;
        public AttributeModPair(Attribute attribute, AttributeModifier modifier) { this.attribute = attribute; this.modifier = modifier; }
    }

    /** 공격 시 적에게 적용할 효과 */
    public final List<MobEffectInstance> onHitEffects = new ArrayList<>();

    /** 사망 시 적에게 적용할 효과 */
    public final List<MobEffectInstance> deathEffects = new ArrayList<>();

    /** 자기 자신에게 적용할 효과 */
    public final List<MobEffectInstance> defensiveEffects = new ArrayList<>();

    /** 주변에 주기적으로 적용할 광역 효과 */
    public MobEffectInstance auraEffect = null;
    /**
     * Written together with auraEffect by setAura. While auraEffect is null, these keep 0 and 20.
     */
    public float auraRadius = 0;
    public int auraIntervalTicks = 20;

    /** 주기적으로 발동하는 폭발/스킬 */
    public enum PeriodicAction { EXPLODE, SKULL, TELEPORT }
    /**
     * Holds at most one action. Each setPeriodic call overwrites it along with
     * periodicCooldownTicks, so the last call in a chain wins.
     */
    public PeriodicAction periodicAction = null;
    /**
     * The default of 100 ticks is five seconds at 20 ticks per second.
     */
    public int periodicCooldownTicks = 100;
    /**
     * Only setPeriodicExplode writes this. setPeriodicSkull and setPeriodicTeleport leave it at
     * its current value, which is 3.0 unless changed.
     */
    public float explodeRadius = 3.0f;

    /** 주변 블록을 다른 블록으로 변환 */
    public Block replaceBlock = null;
    /**
     * Stays 0 until setBlockReplace or setBlockReplaceRandom passes a radius; catalog values are
     * 3, 4 or 5.
     */
    public int replaceRadius = 0;
    /**
     * Shares constant names with SummonTrigger, but the two enums are separate types and their
     * values cannot be swapped for each other.
     */
    public enum ReplaceTrigger { DEATH, COMBAT_START, PERIODIC_COMBAT }
    /**
     * Null means no replacement setup has been configured.
     */
    public ReplaceTrigger replaceTrigger = null;

    /** 엔티티 소환 */
    public EntityType<?> summonType = null;
    /**
     * Catalog entries pass 2, 3 or 4.
     */
    public int summonCount = 0;
    public enum SummonTrigger { DEATH, PERIODIC_COMBAT, COMBAT_START }
    public SummonTrigger summonTrigger = null;
    /**
     * Set by setSummon whatever the trigger is. NECROMANCER and PACK_LEADER pass 0, while
     * SWARM_CALL passes 200, which is ten seconds.
     */
    public int summonCooldownTicks = 200;

    /** 크리퍼 폭발 설정 */
    public float creeperExplosionRadius = 0;
    /**
     * Written only by setCreeper, together with the radius and countdown flag.
     */
    public boolean creeperInstant = false;
    public boolean creeperCountdownName = false;
    // 주변 블록을 무작위(랜덤) 블록으로 변경
    public boolean replaceRandomBlock = false;

    /**
     * Pairs a null replaceBlock with a raised replaceRandomBlock flag. setBlockReplace does not
     * touch the flag, so calling it after this method leaves the flag true next to a concrete
     * block.
     */
    public Mutation setBlockReplaceRandom(int radius, ReplaceTrigger trigger) {
        this.replaceBlock = null; // null means random
        this.replaceRadius = radius;
        this.replaceTrigger = trigger;
        this.replaceRandomBlock = true;
        return this;
    }

    /** 음성 메시지 */
    public final List<String> spawnMessages = new ArrayList<>();
    public final List<String> hurtMessages = new ArrayList<>();
    public final List<String> killMessages = new ArrayList<>();
    public final List<String> deathMessages = new ArrayList<>();
    public final List<String> idleMessages = new ArrayList<>();

    /** 음성 사운드 풀 (ResourceLocation 목록) */
    public final List<ResourceLocation> spawnSounds = new ArrayList<>();
    public final List<ResourceLocation> hurtSounds = new ArrayList<>();
    public final List<ResourceLocation> killSounds = new ArrayList<>();
    public final List<ResourceLocation> deathSounds = new ArrayList<>();
    public final List<ResourceLocation> idleSounds = new ArrayList<>();

    /**
     * Counted in seconds, unlike the tick-based cooldowns above. The default of 30 equals 600
     * ticks at 20 ticks per second.
     */
    public int idleCooldownSeconds = 30;

    /**
     * Private, so the static constants below are the only instances. The list fields already exist
     * when this body runs, because field initializers execute before it.
     */
    private Mutation(String name, float chance, float scale, int color, float alpha) {
        this.name = name;
        this.chance = chance;
        this.scale = scale;
        this.color = color;
        this.alpha = alpha;
    }

    /**
     * Delegates with alpha fixed at 1.0; GIANT and ARMORED are the only entries built this way.
     */
    private Mutation(String name, float chance, float scale, int color) {
        this(name, chance, scale, color, 1.0f);
    }

    // ===== Builder methods =====

    public Mutation addAttribute(Attribute attr, String name, double amount, AttributeModifier.Operation op) {
        // Each call appends, and duplicates are kept, so naming one attribute twice yields two
        // modifiers. MULTIPLY_BASE adds base × amount: GIANT's -0.5 on a base of 4 adds -2,
        // leaving 2. ADDITION adds the amount directly, as with ELITE's 100.
        attributeMods.add(new AttributeModPair(attr, new AttributeModifier(name, amount, op)));
        return this;
    }

    /**
     * Builds one MobEffectInstance when the constant is built, and the list holds that single
     * instance. Duration is in ticks and the amplifier is zero-based, so 100 and 1 mean five
     * seconds at level II.
     */
    public Mutation addHitEffect(MobEffect effect, int durationTicks, int amplifier) {
        onHitEffects.add(new MobEffectInstance(effect, durationTicks, amplifier));
        return this;
    }

    /**
     * Same pattern as addHitEffect but fills deathEffects. Repeated calls add several effects in
     * call order.
     */
    public Mutation addDeathEffect(MobEffect effect, int durationTicks, int amplifier) {
        deathEffects.add(new MobEffectInstance(effect, durationTicks, amplifier));
        return this;
    }

    /**
     * Appends to defensiveEffects. TOUGH_HIDE's amplifier of 4 means level V.
     */
    public Mutation addDefensiveEffect(MobEffect effect, int durationTicks, int amplifier) {
        defensiveEffects.add(new MobEffectInstance(effect, durationTicks, amplifier));
        return this;
    }

    /**
     * Replaces any earlier aura, because only one auraEffect field exists. Radius and interval are
     * overwritten along with it.
     */
    public Mutation setAura(MobEffect effect, int durationTicks, int amplifier, float radius, int intervalTicks) {
        this.auraEffect = new MobEffectInstance(effect, durationTicks, amplifier);
        this.auraRadius = radius;
        this.auraIntervalTicks = intervalTicks;
        return this;
    }

    /**
     * BOOM_BURST passes 100 ticks and 3.0, which match the field defaults, so only the action
     * itself changes for it.
     */
    public Mutation setPeriodicExplode(int cooldownTicks, float radius) {
        this.periodicAction = PeriodicAction.EXPLODE;
        this.periodicCooldownTicks = cooldownTicks;
        this.explodeRadius = radius;
        return this;
    }

    /**
     * Leaves explodeRadius untouched. SKULL_BURST passes 80 ticks, which is four seconds.
     */
    public Mutation setPeriodicSkull(int cooldownTicks) {
        this.periodicAction = PeriodicAction.SKULL;
        this.periodicCooldownTicks = cooldownTicks;
        return this;
    }

    /**
     * ENDER_STEP passes 120 ticks, which is six seconds.
     */
    public Mutation setPeriodicTeleport(int cooldownTicks) {
        this.periodicAction = PeriodicAction.TELEPORT;
        this.periodicCooldownTicks = cooldownTicks;
        return this;
    }

    /**
     * A mutation holds one replacement setup, so the last call wins for all three fields.
     */
    public Mutation setBlockReplace(Block block, int radius, ReplaceTrigger trigger) {
        this.replaceBlock = block;
        this.replaceRadius = radius;
        this.replaceTrigger = trigger;
        return this;
    }

    /**
     * Overwrites all four summon fields, leaving room for a single summon setup per mutation.
     */
    public Mutation setSummon(EntityType<?> type, int count, SummonTrigger trigger, int cooldownTicks) {
        this.summonType = type;
        this.summonCount = count;
        this.summonTrigger = trigger;
        this.summonCooldownTicks = cooldownTicks;
        return this;
    }

    /**
     * Catalog radii run from 2.0 to 16.0.
     */
    public Mutation setCreeper(float explosionRadius, boolean instant, boolean countdownName) {
        this.creeperExplosionRadius = explosionRadius;
        this.creeperInstant = instant;
        this.creeperCountdownName = countdownName;
        return this;
    }

    // 메시지/사운드 빌더
    public Mutation addSpawnMessage(String... msgs) { spawnMessages.addAll(Arrays.asList(msgs)); return this; }
    /**
     * Like addSpawnMessage, this appends in argument order. A call with no arguments adds nothing,
     * and a null element is stored as null.
     */
    public Mutation addHurtMessage(String... msgs) { hurtMessages.addAll(Arrays.asList(msgs)); return this; }
    public Mutation addKillMessage(String... msgs) { killMessages.addAll(Arrays.asList(msgs)); return this; }
    public Mutation addDeathMessage(String... msgs) { deathMessages.addAll(Arrays.asList(msgs)); return this; }
    public Mutation addIdleMessage(String... msgs) { idleMessages.addAll(Arrays.asList(msgs)); return this; }

    /**
     * Sounds are appended the same way as messages. No catalog entry here adds any message or
     * sound, so all ten lists start empty.
     */
    public Mutation addSpawnSound(ResourceLocation... rls) { spawnSounds.addAll(Arrays.asList(rls)); return this; }
    public Mutation addHurtSound(ResourceLocation... rls) { hurtSounds.addAll(Arrays.asList(rls)); return this; }
    public Mutation addKillSound(ResourceLocation... rls) { killSounds.addAll(Arrays.asList(rls)); return this; }
    public Mutation addDeathSound(ResourceLocation... rls) { deathSounds.addAll(Arrays.asList(rls)); return this; }
    public Mutation addIdleSound(ResourceLocation... rls) { idleSounds.addAll(Arrays.asList(rls)); return this; }

    // ===== 카탈로그 =====

    // 카테고리 1: 능력치 강화
    public static final Mutation GIANT = new Mutation("giant", 0.05f, 3.0f, 0x00000000)
            .addAttribute(Attributes.f_22276_, "giant_health", 1000, AttributeModifier.Operation.ADDITION)
            .addAttribute(Attributes.f_22281_, "giant_damage", -0.5, AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * The ADDITION of 10 goes straight onto the base, while MULTIPLY_BASE -0.5 removes half of
     * that attribute's base value.
     */
    public static final Mutation ARMORED = new Mutation("armored", 0.01f, 1.0f, 0x00000000)
            .addAttribute(Attributes.f_22284_, "armored_armor", 10, AttributeModifier.Operation.ADDITION)
            .addAttribute(Attributes.f_22279_, "armored_speed", -0.5, AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * Both modifiers are MULTIPLY_BASE, so each gain scales with the entity's own base value
     * rather than being a fixed amount.
     */
    public static final Mutation CHAMPION = new Mutation("champion", 0.10f, 1.3f, 0xFF6666, 0.5f)
            .addAttribute(Attributes.f_22281_, "champion_damage", 0.5, AttributeModifier.Operation.MULTIPLY_BASE)
            .addAttribute(Attributes.f_22276_, "champion_health", 0.5, AttributeModifier.Operation.MULTIPLY_BASE);

    /**
     * Mixes operations. Damage with MULTIPLY_BASE 1.0 turns a base of 4 into 8, while health gains
     * a flat 100 whatever the base.
     */
    public static final Mutation ELITE = new Mutation("elite", 0.01f, 1.5f, 0xFFE55C, 0.5f)
            .addAttribute(Attributes.f_22281_, "elite_damage", 1.0, AttributeModifier.Operation.MULTIPLY_BASE)
            .addAttribute(Attributes.f_22276_, "elite_health", 100, AttributeModifier.Operation.ADDITION);

    // 카테고리 2: 잔존 디버프 (사망 시 적에게 적용)
    public static final Mutation TOXIC = new Mutation("toxic", 0.001f, 1.0f, 0x66FF66, 0.5f)
            .addHitEffect(MobEffects.f_19614_, 100, 1);

    /**
     * Each DOOM entry adds one effect to deathEffects. BLIND_DOOM and LEVITATE_DOOM last 60 ticks,
     * HARM_DOOM 1, HUNGER_DOOM and ROT_DOOM 200, and the rest 100.
     */
    public static final Mutation SLOW_DOOM = new Mutation("slow_doom", 0.001f, 1.0f, 0xAAAAAA, 0.2f)
            .addDeathEffect(MobEffects.f_19597_, 100, 1);

    public static final Mutation WEAK_DOOM = new Mutation("weak_doom", 0.001f, 1.0f, 0x555555, 0.2f)
            .addDeathEffect(MobEffects.f_19613_, 100, 1);

    public static final Mutation BLIND_DOOM = new Mutation("blind_doom", 0.001f, 1.0f, 0x000000, 0.2f)
            .addDeathEffect(MobEffects.f_19610_, 60, 0);

    public static final Mutation NAUSEA_DOOM = new Mutation("nausea_doom", 0.001f, 1.0f, 0x8B4513, 0.2f)
            .addDeathEffect(MobEffects.f_19604_, 100, 0);

    public static final Mutation FATIGUE_DOOM = new Mutation("fatigue_doom", 0.001f, 1.0f, 0x808080, 0.2f)
            .addDeathEffect(MobEffects.f_19599_, 100, 2);

    /**
     * The 1-tick duration is the shortest in the catalog and is shared with HARM_TOUCH and
     * HARM_AURA.
     */
    public static final Mutation HARM_DOOM = new Mutation("harm_doom", 0.001f, 1.0f, 0x8B0000, 0.2f)
            .addDeathEffect(MobEffects.f_19602_, 1, 1);

    public static final Mutation HUNGER_DOOM = new Mutation("hunger_doom", 0.001f, 1.0f, 0x556B2F, 0.2f)
            .addDeathEffect(MobEffects.f_19612_, 200, 1);

    public static final Mutation LEVITATE_DOOM = new Mutation("levitate_doom", 0.001f, 1.0f, 0xE6E6FA, 0.2f)
            .addDeathEffect(MobEffects.f_19620_, 60, 0);

    public static final Mutation WITHER_DOOM = new Mutation("wither_doom", 0.001f, 1.0f, 0x4B0082, 0.2f)
            .addDeathEffect(MobEffects.f_19615_, 100, 0);

    /**
     * Uses the same effect as HUNGER_DOOM with amplifier 2 instead of 1; the two differ only in
     * level and tint.
     */
    public static final Mutation ROT_DOOM = new Mutation("rot_doom", 0.001f, 1.0f, 0x6B8E23, 0.2f)
            .addDeathEffect(MobEffects.f_19612_, 200, 2);

    public static final Mutation FIRE_DOOM = new Mutation("fire_doom", 0.001f, 1.0f, 0xFF4500, 0.2f);

    public static final Mutation DROWN_DOOM = new Mutation("drown_doom", 0.001f, 1.0f, 0x1E90FF, 0.2f);

    // 카테고리 3: 적중 디버프
    public static final Mutation SLOW_TOUCH = new Mutation("slow_touch", 0.001f, 1.0f, 0xD3D3D3, 0.2f)
            .addHitEffect(MobEffects.f_19597_, 60, 0);

    /**
     * Each TOUCH entry adds one effect to onHitEffects with amplifier 0 or 1. Apart from
     * HARM_TOUCH's 1 tick, durations run from 40 to 100 ticks.
     */
    public static final Mutation WEAK_TOUCH = new Mutation("weak_touch", 0.001f, 1.0f, 0xA9A9A9, 0.2f)
            .addHitEffect(MobEffects.f_19613_, 60, 0);

    public static final Mutation BLIND_TOUCH = new Mutation("blind_touch", 0.001f, 1.0f, 0x000000, 0.2f)
            .addHitEffect(MobEffects.f_19610_, 40, 0);

    public static final Mutation NAUSEA_TOUCH = new Mutation("nausea_touch", 0.001f, 1.0f, 0xD2691E, 0.2f)
            .addHitEffect(MobEffects.f_19604_, 60, 0);

    public static final Mutation FATIGUE_TOUCH = new Mutation("fatigue_touch", 0.001f, 1.0f, 0x696969, 0.2f)
            .addHitEffect(MobEffects.f_19599_, 60, 1);

    public static final Mutation HARM_TOUCH = new Mutation("harm_touch", 0.001f, 1.0f, 0xB22222, 0.2f)
            .addHitEffect(MobEffects.f_19602_, 1, 0);

    public static final Mutation HUNGER_TOUCH = new Mutation("hunger_touch", 0.001f, 1.0f, 0x6B8E23, 0.2f)
            .addHitEffect(MobEffects.f_19612_, 100, 0);

    public static final Mutation LEVITATE_TOUCH = new Mutation("levitate_touch", 0.001f, 1.0f, 0xDDA0DD, 0.2f)
            .addHitEffect(MobEffects.f_19620_, 40, 0);

    public static final Mutation WITHER_TOUCH = new Mutation("wither_touch", 0.001f, 1.0f, 0x8A2BE2, 0.2f)
            .addHitEffect(MobEffects.f_19615_, 60, 0);

    /**
     * Uses the same effect as HUNGER_TOUCH at amplifier 1 instead of 0.
     */
    public static final Mutation ROT_TOUCH = new Mutation("rot_touch", 0.001f, 1.0f, 0x808000, 0.2f)
            .addHitEffect(MobEffects.f_19612_, 100, 1);

    public static final Mutation FIRE_TOUCH = new Mutation("fire_touch", 0.001f, 1.0f, 0xFF6347, 0.2f);

    public static final Mutation DROWN_TOUCH = new Mutation("drown_touch", 0.001f, 1.0f, 0x00BFFF, 0.2f);

    // 카테고리 4: 방어 (자기 자신에게 적용)
    public static final Mutation IRON_SKIN = new Mutation("iron_skin", 0.001f, 1.0f, 0x808080, 0.2f)
            .addDefensiveEffect(MobEffects.f_19606_, 100, 1);

    /**
     * Every defensive-effect entry in this group lasts 100 ticks; only the effect and amplifier
     * vary.
     */
    public static final Mutation REGROWTH = new Mutation("regrowth", 0.001f, 1.0f, 0xFF69B4, 0.2f)
            .addDefensiveEffect(MobEffects.f_19605_, 100, 0);

    public static final Mutation FIRE_PROOF = new Mutation("fire_proof", 0.001f, 1.0f, 0xFFA500, 0.2f)
            .addDefensiveEffect(MobEffects.f_19607_, 100, 0);

    public static final Mutation WATER_LUNGS = new Mutation("water_lungs", 0.001f, 1.0f, 0x00CED1, 0.2f)
            .addDefensiveEffect(MobEffects.f_19608_, 100, 0);

    public static final Mutation SHADOW_SKIN = new Mutation("shadow_skin", 0.001f, 1.0f, 0x000000, 0.1f)
            .addDefensiveEffect(MobEffects.f_19609_, 100, 0);

    public static final Mutation SPEED_RUNNER = new Mutation("speed_runner", 0.001f, 1.0f, 0x00FFFF, 0.2f)
            .addDefensiveEffect(MobEffects.f_19596_, 100, 1);

    public static final Mutation STRONG_ARM = new Mutation("strong_arm", 0.001f, 1.0f, 0xFF0000, 0.2f)
            .addDefensiveEffect(MobEffects.f_19600_, 100, 1);

    public static final Mutation FEATHER_FALL = new Mutation("feather_fall", 0.001f, 1.0f, 0x87CEEB, 0.2f)
            .addDefensiveEffect(MobEffects.f_19591_, 100, 0);

    public static final Mutation TOUGH_HIDE = new Mutation("tough_hide", 0.001f, 1.0f, 0xFFFF00, 0.2f)
            .addDefensiveEffect(MobEffects.f_19617_, 100, 4);

    /**
     * Unlike its neighbours, this entry adds attribute modifiers rather than a defensive effect:
     * two flat ADDITION modifiers and one MULTIPLY_BASE.
     */
    public static final Mutation UNSTOPPABLE = new Mutation("unstoppable", 0.001f, 1.0f, 0xC0C0C0, 0.2f)
            .addAttribute(Attributes.f_22278_, "kb", 1.0, AttributeModifier.Operation.ADDITION)
            .addAttribute(Attributes.f_22285_, "tough", 4, AttributeModifier.Operation.ADDITION)
            .addAttribute(Attributes.f_22283_, "speed", 0.5, AttributeModifier.Operation.MULTIPLY_BASE);

    // 카테고리 5: 광역 효과 (오라)
    public static final Mutation SLOW_AURA = new Mutation("slow_aura", 0.001f, 1.0f, 0xB0C4DE, 0.2f)
            .setAura(MobEffects.f_19597_, 20, 0, 5.0f, 20);

    /**
     * Like SLOW_AURA, this uses radius 5.0 with duration and interval both at 20 ticks, one
     * second.
     */
    public static final Mutation WEAK_AURA = new Mutation("weak_aura", 0.001f, 1.0f, 0x778899, 0.2f)
            .setAura(MobEffects.f_19613_, 20, 0, 5.0f, 20);

    /**
     * The blind and nausea auras use a smaller 4.0 radius and double the duration and interval, to
     * 40 ticks.
     */
    public static final Mutation BLIND_AURA = new Mutation("blind_aura", 0.001f, 1.0f, 0x2F4F4F, 0.2f)
            .setAura(MobEffects.f_19610_, 40, 0, 4.0f, 40);

    public static final Mutation NAUSEA_AURA = new Mutation("nausea_aura", 0.001f, 1.0f, 0x8B4513, 0.2f)
            .setAura(MobEffects.f_19604_, 40, 0, 4.0f, 40);

    public static final Mutation FATIGUE_AURA = new Mutation("fatigue_aura", 0.001f, 1.0f, 0x696969, 0.2f)
            .setAura(MobEffects.f_19599_, 20, 1, 5.0f, 20);

    /**
     * Pairs a 1-tick effect with a 40-tick interval, which is two seconds.
     */
    public static final Mutation HARM_AURA = new Mutation("harm_aura", 0.001f, 1.0f, 0x8B0000, 0.2f)
            .setAura(MobEffects.f_19602_, 1, 0, 4.0f, 40);

    public static final Mutation HUNGER_AURA = new Mutation("hunger_aura", 0.001f, 1.0f, 0x556B2F, 0.2f)
            .setAura(MobEffects.f_19612_, 20, 0, 5.0f, 20);

    /**
     * The 60-tick interval is three times the 20-tick duration, the widest gap among the auras.
     */
    public static final Mutation LEVITATE_AURA = new Mutation("levitate_aura", 0.001f, 1.0f, 0xE6E6FA, 0.2f)
            .setAura(MobEffects.f_19620_, 20, 0, 5.0f, 60);

    public static final Mutation WITHER_AURA = new Mutation("wither_aura", 0.001f, 1.0f, 0x4B0082, 0.2f)
            .setAura(MobEffects.f_19615_, 20, 0, 4.0f, 20);

    public static final Mutation ROT_AURA = new Mutation("rot_aura", 0.001f, 1.0f, 0x808000, 0.2f)
            .setAura(MobEffects.f_19612_, 20, 1, 5.0f, 20);

    public static final Mutation FIRE_AURA = new Mutation("fire_aura", 0.001f, 1.0f, 0xFF4500, 0.2f);

    public static final Mutation DROWN_AURA = new Mutation("drown_aura", 0.001f, 1.0f, 0x1E90FF, 0.2f);

    // 카테고리 6: 주기적 액션
    public static final Mutation BOOM_BURST = new Mutation("boom_burst", 0.001f, 1.0f, 0xFF8C00, 0.2f)
            .setPeriodicExplode(100, 3.0f);

    public static final Mutation SKULL_BURST = new Mutation("skull_burst", 0.001f, 1.0f, 0x4B0082, 0.2f)
            .setPeriodicSkull(80);

    public static final Mutation ENDER_STEP = new Mutation("ender_step", 0.001f, 1.0f, 0x9400D3, 0.2f)
            .setPeriodicTeleport(120);

    // 카테고리 7: 환경 오염
    public static final Mutation WEB_BURST = new Mutation("web_burst", 0.001f, 1.0f, 0xFFFFFF, 0.2f)
            .setBlockReplace(Blocks.f_50033_, 4, ReplaceTrigger.DEATH);

    /**
     * The only PERIODIC_COMBAT replacement. ICE_PATH is the only COMBAT_START one, and every other
     * replacement entry triggers on DEATH.
     */
    public static final Mutation MAGMA_TRAIL = new Mutation("magma_trail", 0.001f, 1.0f, 0xFF4500, 0.2f)
            .setBlockReplace(Blocks.f_50450_, 3, ReplaceTrigger.PERIODIC_COMBAT);

    public static final Mutation ICE_PATH = new Mutation("ice_path", 0.001f, 1.0f, 0xADD8E6, 0.2f)
            .setBlockReplace(Blocks.f_50126_, 5, ReplaceTrigger.COMBAT_START);

    public static final Mutation WATER_BURST = new Mutation("water_burst", 0.001f, 1.0f, 0x1E90FF, 0.2f)
            .setBlockReplace(Blocks.f_49990_, 4, ReplaceTrigger.DEATH);

    public static final Mutation LAVA_BURST = new Mutation("lava_burst", 0.001f, 1.0f, 0xFF4500, 0.2f)
            .setBlockReplace(Blocks.f_49991_, 3, ReplaceTrigger.DEATH);

    public static final Mutation TNT_BURST = new Mutation("tnt_burst", 0.001f, 1.0f, 0xFF0000, 0.2f)
            .setBlockReplace(Blocks.f_50077_, 3, ReplaceTrigger.DEATH);

    public static final Mutation SLIME_BURST = new Mutation("slime_burst", 0.001f, 1.0f, 0x7CFC00, 0.2f)
            .setBlockReplace(Blocks.f_50374_, 4, ReplaceTrigger.DEATH);

    public static final Mutation SOULSAND_BURST = new Mutation("soulsand_burst", 0.001f, 1.0f, 0x8B4513, 0.2f)
            .setBlockReplace(Blocks.f_50135_, 4, ReplaceTrigger.DEATH);

    public static final Mutation FIRE_BURST = new Mutation("fire_burst", 0.001f, 1.0f, 0xFF8C00, 0.2f)
            .setBlockReplace(Blocks.f_50083_, 3, ReplaceTrigger.DEATH);

    public static final Mutation SAND_BURST = new Mutation("sand_burst", 0.001f, 1.0f, 0xF4A460, 0.2f)
            .setBlockReplace(Blocks.f_49992_, 4, ReplaceTrigger.DEATH);

    public static final Mutation GRAVEL_BURST = new Mutation("gravel_burst", 0.001f, 1.0f, 0x808080, 0.2f)
            .setBlockReplace(Blocks.f_49994_, 4, ReplaceTrigger.DEATH);
            
    /**
     * Built with setBlockReplaceRandom, so replaceBlock stays null and replaceRandomBlock is true.
     */
    public static final Mutation CHAOS_BURST = new Mutation("chaos_burst", 0.001f, 1.0f, 0x000000, 0.3f)
            .setBlockReplaceRandom(5, ReplaceTrigger.DEATH);

    // 카테고리 8: 미니언
    public static final Mutation NECROMANCER = new Mutation("necromancer", 0.001f, 1.0f, 0x4B0082, 0.2f)
            .setSummon(EntityType.f_20524_, 3, SummonTrigger.DEATH, 0);

    /**
     * The only periodic summon. Its 200-tick cooldown equals the field default.
     */
    public static final Mutation SWARM_CALL = new Mutation("swarm_call", 0.001f, 1.0f, 0x556B2F, 0.2f)
            .setSummon(EntityType.f_20501_, 2, SummonTrigger.PERIODIC_COMBAT, 200);

    public static final Mutation PACK_LEADER = new Mutation("pack_leader", 0.001f, 1.0f, 0xC0C0C0, 0.2f)
            .setSummon(EntityType.f_20499_, 4, SummonTrigger.COMBAT_START, 0);
            
    // 카테고리 9: 폭발 몬스터

    public static final Mutation POP_ROCKET = new Mutation("pop_rocket", 0.001f, 1.0f, 0xFF0000, 0.2f)                              
            .setCreeper(2.0f, true, false);
    /**
     * Only POP_ROCKET sets creeperInstant. The countdown flag is true only for COLOSSAL_BOOM and
     * CHUNK_BUSTER.
     */
    public static final Mutation BIG_BOOM = new Mutation("big_boom", 0.001f, 1.0f, 0xFFA500, 0.2f)
            .setCreeper(6.0f, false, false);
    public static final Mutation COLOSSAL_BOOM = new Mutation("colossal_boom", 0.001f, 1.0f, 0xFF4500, 0.2f)
            .setCreeper(10.0f, false, true);
    /**
     * At 16.0, this is the largest explosion radius in the catalog, eight times POP_ROCKET's 2.0.
     */
    public static final Mutation CHUNK_BUSTER = new Mutation("chunk_buster", 0.001f, 1.0f, 0x9400D3, 0.2f)
            .setCreeper(16.0f, false, true);

    /**
     * Declared after every constant because static initializers run top to bottom; moved earlier,
     * it would capture nulls. It lists all 73 constants, but in a different order from their
     * declarations, since the defensive group follows the block replacement group.
     */
    public static final Mutation[] ALL = {
        GIANT, ARMORED, CHAMPION, ELITE,
        TOXIC, SLOW_DOOM, WEAK_DOOM, BLIND_DOOM, NAUSEA_DOOM, FATIGUE_DOOM, HARM_DOOM, HUNGER_DOOM, LEVITATE_DOOM, WITHER_DOOM, ROT_DOOM, FIRE_DOOM, DROWN_DOOM,
        SLOW_TOUCH, WEAK_TOUCH, BLIND_TOUCH, NAUSEA_TOUCH, FATIGUE_TOUCH, HARM_TOUCH, HUNGER_TOUCH, LEVITATE_TOUCH, WITHER_TOUCH, ROT_TOUCH, FIRE_TOUCH, DROWN_TOUCH,
        BOOM_BURST, SKULL_BURST, ENDER_STEP,
        WEB_BURST, MAGMA_TRAIL, ICE_PATH, WATER_BURST, LAVA_BURST, TNT_BURST, SLIME_BURST, SOULSAND_BURST, FIRE_BURST, SAND_BURST, GRAVEL_BURST, CHAOS_BURST,
        IRON_SKIN, REGROWTH, FIRE_PROOF, WATER_LUNGS, SHADOW_SKIN, SPEED_RUNNER, STRONG_ARM, FEATHER_FALL, TOUGH_HIDE, UNSTOPPABLE,
        SLOW_AURA, WEAK_AURA, BLIND_AURA, NAUSEA_AURA, FATIGUE_AURA, HARM_AURA, HUNGER_AURA, LEVITATE_AURA, WITHER_AURA, ROT_AURA, FIRE_AURA, DROWN_AURA,
        NECROMANCER, SWARM_CALL, PACK_LEADER, POP_ROCKET, BIG_BOOM, COLOSSAL_BOOM, CHUNK_BUSTER
    };
}
