package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

/**
 * Stand-in for Minecraft 1.20.1's ItemEntity: an item stack lying in the world. A player touching it
 * after its pickup delay posts EntityItemPickupEvent and, unless canceled, takes what fits.
 */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    private int age;
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    /** getItem */
    public ItemStack m_32055_() {
        return getItem();
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setDefaultPickUpDelay() {
        setPickUpDelay(10);
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    public UUID getThrower() {
        return thrower;
    }

    public void setThrower(UUID thrower) {
        this.thrower = thrower;
    }

    /** Counts down the pickup delay; despawns when empty or after 6000 ticks. */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        age++;
        if (item.isEmpty() || age >= 6000) {
            discard();
        }
    }

    /** A player touches the item: EntityItemPickupEvent, then the player's inventory takes what fits. */
    public void playerTouch(Player player) {
        if (level().m_5776_() || isRemoved() || pickupDelay > 0 || item.isEmpty()) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) {
            return;
        }
        if (!item.isEmpty()) {
            player.m_150109_().m_36054_(item);
        }
        if (item.isEmpty()) {
            discard();
        }
    }
}
