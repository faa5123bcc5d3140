/*
 * Tests client-side features with a LocalPlayer on its own client Level and a ServerPlayer in the
 * shared server level, linked so that NetworkManager.sendToServer reaches that ServerPlayer
 * through SimpleChannel.setServerPlayer. players() builds both players afresh for each test and
 * clears the recorded sounds and particles. reset() discards the server player, releases Shift and
 * unsets f_91074_ so that no state carries into the next test. Tooltip and name tests compare
 * rendered strings. Double-jump tests drive loader.tick with the ground state and the jump key set
 * by hand, and config tests edit the TOML on disk and reload it.
 */
package com.dorlarel.jlme;

import static com.dorlarel.jlme.Scene.loader;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.init.DoubleJumpPacket;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.NetworkManager;
import com.dorlarel.jlme.items.JlmeItems;
import com.dorlarel.jlme.items.RuneEnchantmentUpgraders;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client jobs: the Shift tooltip, coloured rune names, template names and the double jump, through the loader. */
class ClientTest {
    @TempDir
    static Path dir;
    LocalPlayer local;
    ServerPlayer server;

    @BeforeAll
    static void start() {
        Scene.start(dir);
    }

    @BeforeEach
    void players() {
        local = new LocalPlayer(new Level(true), "client");
        // lines() passes this field as the tooltip player, so it has to point at the fresh client
        // player for every test.
        Minecraft.m_91087_().f_91074_ = local;
        server = new ServerPlayer(loader.level, "server");
        loader.level.addFreshEntity(server);
        // Packets sent to the server are handled for this player;
        // withNoServerPlayerOnlyTheClientJumps sets it to null to cut that link.
        SimpleChannel.setServerPlayer(server);
        // Sounds and particles pile up on the shared level across tests, so they are cleared
        // before tests count them.
        loader.level.playedSounds.clear();
        loader.level.sentParticles.clear();
    }

    @AfterEach
    void reset() {
        // Discarded so the old server player does not linger in the shared level next to the next
        // test's new one.
        server.discard();
        // Shift is a static flag on Screen; left down, it would add the bonus lines to later
        // tests' tooltips.
        Screen.setShiftDown(false);
        Minecraft.m_91087_().f_91074_ = null;
    }

    static Enchantment jlme(String id) {
        // Looks up a registered enchantment by its path in the jlme namespace.
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jlme", id));
    }

    static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines(Minecraft.m_91087_().f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    // ---- 1. lang file

    @Test
    void everyEnchantmentItemAndTooltipKeyHasEnglishText() {
        int jlme = 0;
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
            String key = e.m_44704_();
            // Only this mod's enchantments are checked, picked by the enchantment.jlme. prefix of
            // the key m_44704_ returns.
            if (!key.startsWith("enchantment.jlme.")) continue;
            jlme++;
            String text = Component.m_237115_(key).getString();
            // Text equal to its own key means the lang file has no entry for it.
            assertTrue(!text.equals(key) && !text.isBlank(), key);
        }
        // Pins the number of jlme enchantments, so adding or removing one means changing 83.
        assertEquals(83, jlme);
        for (String key : List.of("item.jlme.advanced_upgrade", "item.jlme.supreme_upgrade", "item.jlme.rune_upgrade",
                "tooltip.jlme.viper_envenomed", "tooltip.jlme.viper_withered", "tooltip.jlme.merciful_slow",
                "tooltip.jlme.merciful_weakness", "tooltip.jlme.ash_destroyer", "tooltip.jlme.ice_breaker_freeze",
                "tooltip.jlme.ice_breaker_frozen", "tooltip.jlme.lethal_cadence", "tooltip.jlme.giant_slayer",
                "tooltip.jlme.executioner", "tooltip.jlme.upgrader", "tooltip.jlme.upgrader_runes", "tooltip.jlme.upgrader_default",
                "item.jlme.advanced_enchantment_upgrade.name_default", "item.jlme.supreme_enchantment_upgrade.name_default",
                "item.jlme.rune_enchantment_upgrade.name_default")) {
            assertTrue(!Component.m_237115_(key).getString().equals(key), key);
        }
        // Checks argument substitution: the supreme template name key with the supreme_smite name
        // passed in renders in full.
        assertEquals("Supreme Upgrade: Supreme Smite", Component.m_237110_("item.jlme.supreme_enchantment_upgrade.name",
                Component.m_237115_("enchantment.jlme.supreme_smite")).getString());
    }

    // ---- 2. Shift tooltip

    static ItemStack bonusSword() {
        // Seven bonus enchantments, at the levels the next test's expected lines are worked out
        // from.
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(jlme("viper"), 2);
        sword.enchant(jlme("merciful"), 1);
        sword.enchant(jlme("ash_destroyer"), 3);
        sword.enchant(jlme("ice_breaker"), 1);
        sword.enchant(jlme("lethal_cadence"), 1);
        sword.enchant(jlme("giant_slayer"), 2);
        sword.enchant(jlme("executioner"), 1);
        return sword;
    }

    @Test
    void shiftShowsTheBonusLinesBelowTheAttackDamageLine() {
        Screen.setShiftDown(true);
        ItemStack sword = bonusSword();
        List<Component> tooltip = sword.getTooltipLines(local, TooltipFlag.NORMAL);
        List<String> text = tooltip.stream().map(Component::getString).toList();
        // The vanilla attack damage line, leading space included, is the anchor the bonus lines
        // are inserted after.
        int damage = text.indexOf(" +6 Attack Damage");
        assertTrue(damage > 0, text.toString());
        // Ten bonus lines, in the order the enchantments were added, sit between the anchor and
        // the vanilla attack speed line; Viper II alone gives two of them, 3.75 and 2.5.
        assertEquals(List.of(
                "+3.75 damage to poisoned targets",
                "+2.5 damage to withered targets",
                "+1.5 damage to slowed targets",
                "+1.5 damage to weakened targets",
                "+60% damage to burning targets",
                "+1 damage to freezing targets",
                "+10% damage to frozen targets",
                "40% chance to ignore hit cooldown",
                "+3% of the target's max health as damage",
                "+10% of the target's missing health as damage",
                " -2.4 Attack Speed"), text.subList(damage + 1, damage + 12));
        // The first bonus line uses the GREEN format, while the fifth, the burning line, carries
        // the RGB colour 0xFF6A00 instead.
        assertEquals(List.of(ChatFormatting.GREEN), ((MutableComponent) tooltip.get(damage + 1)).getStyle().getFormats());
        assertEquals(0xFF6A00, ((MutableComponent) tooltip.get(damage + 5)).getStyle().getColor());

        // Without Shift the same sword's tooltip gains nothing.
        Screen.setShiftDown(false);
        List<String> plain = lines(sword);
        // Without Shift the tooltip is exactly ten lines shorter, one for each bonus line.
        assertEquals(text.size() - 10, plain.size());
        assertTrue(plain.stream().noneMatch(l -> l.contains("targets") || l.contains("chance")), plain.toString());
    }

    @Test
    void withoutAnAttackDamageLineTheBonusGoesBeforeTheLastLine() {
        Screen.setShiftDown(true);
        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        boots.enchant(jlme("lethal_cadence"), 2);
        List<String> text = lines(boots);
        // Boots have no attack damage line, so the bonus goes second to last; Lethal Cadence II
        // reads 80%, twice level I's 40%.
        assertEquals("80% chance to ignore hit cooldown", text.get(text.size() - 2), text.toString());
    }

    // ---- 3. names

    @Test
    void runeNamesAreGreenWithTheirLevel() throws IOException {
        Component two = jlme("critical_strike").m_44700_(2);
        assertEquals("Critical Strike II", two.getString());
        // The level-2 rune name is green and ends in its numeral.
        assertEquals(List.of(ChatFormatting.GREEN), ((MutableComponent) two).getStyle().getFormats());
        // Level 1 of a three-level rune keeps its numeral; a one-level rune drops it.
        assertEquals("Critical Strike I", jlme("critical_strike").m_44700_(1).getString());
        // Lowers Critical Strike's max level to 1 in the file; finally puts 3 back so later tests
        // and later runs see the usual value.
        editConfig("Critical Strike", "\"Max Level\" = 3", "\"Max Level\" = 1");
        try {
            assertEquals("Critical Strike", jlme("critical_strike").m_44700_(1).getString());
        } finally {
            editConfig("Critical Strike", "\"Max Level\" = 1", "\"Max Level\" = 3");
        }
    }

    @Test
    void rolledTemplatesAreNamedAfterTheirTargetAndUnrolledOnesByDefault() {
        // A blank template rolls its path (limited to Sharpness here) while the server player carries it.
        ItemStack advanced = new ItemStack(JlmeItems.ADVANCED_UPGRADE.get());
        advanced.m_41784_().m_128359_("random_list", "minecraft:sharpness");
        assertEquals(List.of("Advanced Enchantment Upgrade", "Carry it to reveal its upgrade"), lines(advanced));
        // The roll happens only while the server player carries the template, so the stack goes
        // into its hand and one loader tick passes.
        server.setItemSlot(EquipmentSlot.MAINHAND, advanced);
        loader.tick(1);
        // After the roll the title names the target and the second line shows Sharpness V turning
        // into Advanced Sharpness I.
        assertEquals(List.of("Advanced Upgrade: Advanced Sharpness", "Sharpness V → Advanced Sharpness I"), lines(advanced));
        MutableComponent target = (MutableComponent) ((TranslatableContents)
                advanced.getItem().m_7626_(advanced).m_214077_()).m_237523_()[0];
        // Digs the first argument out of the translatable name and checks that the target name is
        // italic.
        assertEquals(List.of(ChatFormatting.ITALIC), target.getStyle().getFormats());

        ItemStack rune = RuneEnchantmentUpgraders.createTemplate(jlme("armor_piercing"), 1, jlme("piercing_capabilities"), 1);
        List<String> runeLines = lines(rune);
        assertEquals("Rune Upgrade: Piercing Capabilities", runeLines.get(0));
        assertTrue(runeLines.get(1).matches("Armor Piercing [IVX]+ \\+ Magic Piercing [IVX]+ → Piercing Capabilities I"), runeLines.toString());

        ItemStack unknown = new ItemStack(JlmeItems.ADVANCED_UPGRADE.get());
        unknown.m_41784_().m_128359_("To", "jlme:no_such_enchantment");
        // A To entry naming an unregistered enchantment falls back to the default name instead of
        // failing.
        assertEquals("Advanced Enchantment Upgrade", unknown.getItem().m_7626_(unknown).getString());
    }

    // ---- 4. double jump

    /** The same boots on the client's player and on its server-side self. */
    void boots(Enchantment enchantment) {
        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        // Null leaves the boots plain, for tests where the enchantment is absent.
        if (enchantment != null) boots.enchant(enchantment, 1);
        local.setItemSlot(EquipmentSlot.FEET, boots);
        server.setItemSlot(EquipmentSlot.FEET, boots.m_41777_());
    }

    /** One tick with the player (on both sides) on the ground or in the air, the jump key held or not. */
    void tick(boolean onGround, boolean jump) {
        local.setOnGround(onGround);
        server.setOnGround(onGround);
        // Only the client's input gets the jump key, because the client detects the second press
        // and sends the packet; one loader tick then runs both sides.
        local.f_108618_.f_108572_ = jump;
        loader.tick(1);
    }

    /** Jump from the ground, keep falling in the air with the key as given, then release and press again. */
    void jumpThenPressAgain(Consumer<LocalPlayer> setup) {
        // Ground jump with the key down, setup applied in the air, one airborne tick with the key
        // still held, then falling at −0.3 from fall distance 2, one tick released and a fresh
        // press on the last tick. The release tick matters, since holding the key from the ground
        // never double jumps.
        tick(true, true);
        setup.accept(local);
        tick(false, true);
        local.setDeltaMovement(0, -0.3, 0);
        local.f_19789_ = 2.0F;
        tick(false, false);
        tick(false, true);
    }

    @Test
    void pressingJumpAgainInTheAirJumpsOnceMoreOnBothSides() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        jumpThenPressAgain(p -> {});
        // A granted jump sets vertical speed to 0.42 and clears fall distance on both sides; the
        // server level sends 20 particles of one type and plays one sound.
        assertEquals(0.42, local.getDeltaMovement().y, 1e-9);
        assertEquals(0.0F, local.f_19789_);
        assertEquals(0.42, server.getDeltaMovement().y, 1e-9);
        assertEquals(20, loader.level.sentParticles.size());
        assertTrue(loader.level.sentParticles.stream().allMatch(p -> p == ParticleTypes.f_123759_));
        assertEquals(List.of(SoundEvents.f_12640_), loader.level.playedSounds);

        // Only once per time in the air; landing gives it back.
        local.setDeltaMovement(0, -0.3, 0);
        tick(false, false);
        tick(false, true);
        // A second press in the same stretch of air leaves the fall at −0.3.
        assertEquals(-0.3, local.getDeltaMovement().y, 1e-9);
        // One tick on the ground gives the jump back for the next time in the air.
        tick(true, false);
        tick(false, false);
        tick(false, true);
        assertEquals(0.42, local.getDeltaMovement().y, 1e-9);
    }

    @Test
    void theServerGrantsOneDoubleJumpPerTimeInTheAirAndOnlyWithTheBoots() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        jumpThenPressAgain(p -> {});
        // A client that sends the packet again, from the ground or without the boots, is not obeyed.
        server.setDeltaMovement(0, -0.3, 0);
        server.f_19789_ = 2.0F;
        // Sent straight to the server after the jump was spent; speed and fall distance stay as
        // set, so the server keeps its own per-airtime count.
        NetworkManager.sendToServer(new DoubleJumpPacket());
        assertEquals(-0.3, server.getDeltaMovement().y, 1e-9);
        assertEquals(2.0F, server.f_19789_);
        tick(true, false);
        // Sent from the ground, the packet is refused too.
        NetworkManager.sendToServer(new DoubleJumpPacket());
        assertEquals(-0.3, server.getDeltaMovement().y, 1e-9);
        boots(null);
        tick(false, false);
        // Landing restored the allowance, but without boots the packet is still refused and fall
        // distance stays 2.
        NetworkManager.sendToServer(new DoubleJumpPacket());
        assertEquals(2.0F, server.f_19789_);
        // Landed with the boots back on, the next jump in the air is granted again.
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        // With the boots back, still in the air after that landing, the same packet is granted.
        NetworkManager.sendToServer(new DoubleJumpPacket());
        assertEquals(0.42, server.getDeltaMovement().y, 1e-9);
        assertEquals(0.0F, server.f_19789_);
    }

    @Test
    void inWaterTheServerShowsBubbles() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        // Only the server player is marked in water, and only the server sends the particles,
        // which all switch to type f_123795_.
        server.setInWater(true);
        jumpThenPressAgain(p -> {});
        assertTrue(!loader.level.sentParticles.isEmpty() && loader.level.sentParticles.stream().allMatch(p -> p == ParticleTypes.f_123795_));
    }

    @Test
    void holdingJumpFromTheGroundNeverDoubleJumps() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        tick(true, true);
        local.setDeltaMovement(0, -0.3, 0);
        // Five airborne ticks with the key held since the ground jump and never released: no
        // double jump and no sound.
        for (int i = 0; i < 5; i++) tick(false, true);
        assertEquals(-0.3, local.getDeltaMovement().y, 1e-9);
        assertTrue(loader.level.playedSounds.isEmpty());
    }

    @Test
    void creativeFlyingOrElytraPlayersDoNotDoubleJump() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        for (Consumer<LocalPlayer> setup : List.<Consumer<LocalPlayer>>of(
                p -> p.m_150110_().instabuild = true,
                p -> p.m_150110_().f_35935_ = true,
                p -> p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.f_42741_)))) {
            // Each of the three setups must block the jump; afterwards all three conditions are
            // undone so the next case tests only its own.
            jumpThenPressAgain(setup);
            assertEquals(-0.3, local.getDeltaMovement().y, 1e-9);
            local.m_150110_().instabuild = false;
            local.m_150110_().f_35935_ = false;
            local.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        }
        assertTrue(loader.level.playedSounds.isEmpty());
        // Once back to survival, on foot and without the elytra, the same player double jumps.
        jumpThenPressAgain(p -> {});
        assertEquals(0.42, local.getDeltaMovement().y, 1e-9);
    }

    @Test
    void withoutTheEnchantmentNothingHappensAndTheAttemptIsSpent() {
        boots(null);
        jumpThenPressAgain(p -> {});
        assertEquals(-0.3, local.getDeltaMovement().y, 1e-9);
        // The client does not jump and the server player's vertical speed stays 0, yet the attempt
        // counts as used.
        assertEquals(0.0, server.getDeltaMovement().y, 1e-9);
        assertTrue(loader.level.playedSounds.isEmpty());
        // Putting the boots on mid-air does not bring the spent attempt back.
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        tick(false, false);
        tick(false, true);
        // Boots put on mid-air do not bring the spent attempt back; only landing does.
        assertEquals(-0.3, local.getDeltaMovement().y, 1e-9);
    }

    @Test
    void withNoServerPlayerOnlyTheClientJumps() {
        boots(JlmeModEnchantments.DOUBLE_JUMP.get());
        SimpleChannel.setServerPlayer(null);
        jumpThenPressAgain(p -> {});
        // The client still applies its own jump, but with no server player nothing plays on the
        // server level.
        assertEquals(0.42, local.getDeltaMovement().y, 1e-9);
        assertTrue(loader.level.playedSounds.isEmpty());
    }

    static void editConfig(String section, String from, String to) throws IOException {
        Path file = loader.configDir.resolve("jlme-common.toml");
        String text = Files.readString(file);
        // Searching from the quoted section header means replaceFirst changes only the first match
        // after it, leaving same-named keys in earlier sections alone.
        int at = text.indexOf("[\"" + section + "\"]");
        assertTrue(at >= 0, section);
        // from is a regular expression for replaceFirst; reloading the configs makes the edited
        // file take effect.
        Files.writeString(file, text.substring(0, at) + text.substring(at).replaceFirst(from, to));
        loader.loadConfigs();
    }
}
