// Host stub: the Java agent applying, with Mixin, the mixin configs named by each neoforge.mods.toml.
package stubhost;

import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    /** Never transformed: the JDK, the libraries Mixin itself runs on, and this host. */
    private static final Pattern SKIP = Pattern.compile(
            "(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm|com/google|stubhost)/");
    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (String config : ModLoader.mixinConfigs()) Mixins.addConfiguration(config);
        HostMixinService.enterDefaultPhase();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = HostMixinService.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (loader == null || name == null || SKIP.matcher(name).lookingAt()) return null;
                try {
                    String className = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(className, className, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would drop this silently and load the class without its mixins.
                    System.err.println("[host] mixins failed on " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
