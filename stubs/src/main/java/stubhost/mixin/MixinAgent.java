package stubhost.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.throwables.IllegalClassLoadError;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Host part (not a stand-in): the Java agent (-javaagent) that applies the mod's mixins
 * (jlme.mixins.json) to classes as they load.
 */
public final class MixinAgent {
    public static final String CONFIG = "jlme.mixins.json";

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        try {
            MixinBootstrap.init();
            Mixins.addConfiguration(CONFIG);
            HostMixinService service = (HostMixinService) MixinService.getService();
            IMixinTransformer transformer = service.createTransformer();
            MixinExtrasBootstrap.init();
            service.enterDefaultPhase();
            instrumentation.addTransformer(new Transformer(transformer));
        } catch (Throwable t) {
            System.err.println("[jlme-host] Mixin agent failed to start");
            t.printStackTrace();
        }
    }

    private static final class Transformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        Transformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || internalName == null || redefined != null || skipped(internalName)) return null;
            try {
                String name = internalName.replace('/', '.');
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                return result == bytes ? null : result;
            } catch (IllegalClassLoadError e) {
                // A mixin class itself was loaded as a class; Mixin refuses it and it loads unchanged.
                System.err.println("[jlme-host] " + e.getMessage());
                return null;
            } catch (Throwable t) {
                System.err.println("[jlme-host] Mixin failed on " + internalName);
                t.printStackTrace();
                return null;
            }
        }

        private static boolean skipped(String name) {
            return name.startsWith("java/") || name.startsWith("javax/") || name.startsWith("jdk/") || name.startsWith("sun/")
                    || name.startsWith("com/sun/") || name.startsWith("org/spongepowered/") || name.startsWith("com/llamalad7/")
                    || name.startsWith("org/objectweb/") || name.startsWith("com/google/") || name.startsWith("stubhost/mixin/");
        }
    }
}
