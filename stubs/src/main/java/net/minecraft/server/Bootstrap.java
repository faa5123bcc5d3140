package net.minecraft.server;

/** Stand-in for Minecraft 1.20.1's Bootstrap: initialises the vanilla holder classes, which register their objects. */
public final class Bootstrap {
    private static final String[] HOLDERS = {
        "net.minecraft.sounds.SoundEvents",
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.item.enchantment.Enchantments",
        "net.minecraft.world.effect.MobEffects",
        "net.minecraft.world.entity.ai.attributes.Attributes",
        "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.damagesource.DamageTypes",
    };
    private static boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // a holder class the stand-in does not have: nothing to register
            }
        }
    }
}
