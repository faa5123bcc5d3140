/*
 * Checks that the lifesteal and range effects each act a single time per event. Each test gives a
 * named player an enchanted item in the shared scene, triggers the event (a melee hit, an arrow
 * joining the level), and compares the outcome with the value one application gives. The scene is
 * started once for the class in a temporary folder, so both tests share one loader and level.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.enchanted;
import static com.dorlarel.jlme.Scene.loader;
import static com.dorlarel.jlme.Scene.player;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.nio.file.Path;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job has one handler copy on the bus, so an effect is applied once. */
class OneCopyTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    @Test
    void lifestealHealsOnceTheShareOfTheHit() {
        Player player = player("attacker");
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_SWORD, JlmeModEnchantments.LIFESTEAL.get(), 1));
        // Starting at 10 gives a known base for the expected 10 plus the healed share.
        player.setHealth(10);
        Mob zombie = EntityType.ZOMBIE.create(loader.level);
        loader.level.addFreshEntity(zombie);
        float before = zombie.getHealth();
        player.attack(zombie);
        // Measured rather than fixed, so the check holds whatever the sword deals; for example 7
        // dealt gives 10 + 0.7 = 10.7, where a second application would give 11.4.
        float dealt = before - zombie.getHealth();
        // Lifesteal heals damage × Percentage (0.1) × level, once.
        assertEquals(10 + dealt * 0.1f, player.getHealth(), 1e-4);
    }

    @Test
    void rangeMultipliesTheArrowSpeedOnce() {
        Player player = player("archer");
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.BOW, JlmeModEnchantments.RANGE.get(), 1));
        Arrow arrow = EntityType.ARROW.create(loader.level);
        arrow.setOwner(player);
        // The starting speed of 1.5 along z is given before the arrow is added, so adding it is
        // the event the multiplier must act on.
        arrow.m_20256_(new Vec3(0, 0, 1.5));
        loader.level.addFreshEntity(arrow);
        // Range Boost 2 by default: 1.5 becomes 3, not 6.
        assertEquals(3.0, arrow.m_20184_().z, 1e-9);
    }
}
