// Stand-in for Minecraft 1.20.1's Level: blocks by position (air where none is set), its entities and players,
// day time, and the explosions and sounds it was asked for, kept so a run can see them (no physics).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    /** random */
    public final RandomSource f_46441_ = RandomSource.create();
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private long dayTime;

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record Explosion(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { }

    public record Sound(SoundEvent sound, BlockPos pos, SoundSource source) { }

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /** isClientSide */
    public boolean m_5776_() { return f_46443_; }
    /** getRandom */
    public RandomSource m_213780_() { return f_46441_; }
    /** getDayTime */
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and true is always returned; Minecraft returns false outside the build
        // height and uses the flags for block updates.
        blocks.put(pos, state);
        return true;
    }

    /** addFreshEntity: posts EntityJoinLevelEvent, then the entity is in the level. */
    public boolean m_7967_(Entity entity) {
        // Cancellation of the event is not checked, so the entity is always added; in Forge a
        // cancelled join keeps it out.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
        if (entity instanceof Player player) players.add(player);
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    /** players */
    public List<Player> m_6907_() { return players; }

    /** explode */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Only recorded; Minecraft's explode also damages entities and breaks blocks.
        Explosion explosion = new Explosion(source, x, y, z, radius, interaction);
        explosions.add(explosion);
        return explosion;
    }

    /** playSound */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, pos, source));
    }
}
