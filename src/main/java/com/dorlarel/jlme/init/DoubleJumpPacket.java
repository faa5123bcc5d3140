package com.dorlarel.jlme.init;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.network.NetworkEvent;

public class DoubleJumpPacket {
    public static final String USED_KEY = "jlme_double_jump_used";

    // Encoder for the packet
    public static void encode(DoubleJumpPacket msg, FriendlyByteBuf buf) {
        // No data to write in this simple packet
    }

    // Decoder for the packet
    public static DoubleJumpPacket decode(FriendlyByteBuf buf) {
        return new DoubleJumpPacket();
    }

    // Handler for the packet
    public static void handle(DoubleJumpPacket msg, Supplier<NetworkEvent.Context> ctx) {

        ctx.get().enqueueWork(() -> {
            // Get the player who sent the packet
            ServerPlayer player = ctx.get().getSender();
            // Only in the air with Double Jump on the boots, and once until TickEvents sees the player land.
            if (player != null && !player.m_20096_() && !player.getPersistentData().m_128471_(USED_KEY)
                    && player.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.DOUBLE_JUMP.get()) > 0) {
                player.getPersistentData().m_128379_(USED_KEY, true);
                player.f_19789_ =0.0f;
                player.m_6135_();

                for (int i = 0; i < 20; i++) {
                    // Generate random motion around the player
                    double motionX = player.m_217043_().m_188583_() * 0.02;
                    double motionY = (player.m_217043_().m_188583_() * 0.02) + 0.2; // Upward bias
                    double motionZ = player.m_217043_().m_188583_() * 0.02;

                    // Choose particle type based on water state
                    SimpleParticleType particleType = player.m_20069_() ? ParticleTypes.f_123795_ : ParticleTypes.f_123759_;

                    // Spawn particles
                    player.m_284548_().m_8767_(particleType, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1, motionX, motionY, motionZ, 0.15);
                }
                player.m_9236_().m_5594_(player, player.m_20183_(), SoundEvents.f_12640_, SoundSource.PLAYERS, 1.0F, 1.0F);

            }
        });
        ctx.get().setPacketHandled(true);
    }
}
