package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Stand-in for Minecraft 1.20.1's Level: the entities in it (added through EntityJoinLevelEvent,
 * ticked each game tick), the blocks placed in it (air elsewhere), a game clock and a random source.
 * Sounds are for players' ears: the host only records which were played.
 */
public class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    public RandomSource random = RandomSource.create();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return isClientSide();
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // ---- entities

    /** EntityJoinLevelEvent; unless canceled the entity joins this level. */
    public boolean addFreshEntity(Entity entity) {
        return addEntity(entity, false);
    }

    /** Host: an entity read back from a saved chunk as the chunk loads (EntityJoinLevelEvent, loaded from disk). */
    public boolean addEntityFromDisk(Entity entity) {
        return addEntity(entity, true);
    }

    private boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    /** The entities in the level that are still in it. */
    public List<Entity> getEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    /** getEntitiesOfClass: the entities of the class whose boxes meet the area. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(area)) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    /** One game tick: the clock, then every entity in the level once. */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) {
                e.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    // ---- blocks

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return old != state;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /**
     * Breaks the block; a player breaking it posts BlockEvent.BreakEvent first (canceled: the block
     * stays). With drop, the block's drops fall as item entities.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) {
            return false;
        }
        if (breaker instanceof Player player
                && MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, state, player))) {
            return false;
        }
        if (drop && !isClientSide()) {
            ItemStack tool = breaker instanceof Player player ? player.m_21205_() : ItemStack.EMPTY;
            for (ItemStack stack : Block.getDrops(state, this, pos, null, breaker, tool)) {
                ItemEntity item = new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
                item.setDefaultPickUpDelay();
                addFreshEntity(item);
            }
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    // ---- sounds

    /** playSound (heard by players near the position; the host only records it) */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos, sound, source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** Host: the sounds played in this level, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
}
