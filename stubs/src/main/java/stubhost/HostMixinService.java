// Host stub: the Mixin service of the stand-in host; class bytes come from the class path, unloaded.
package stubhost;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static IConsumer<Phase> phaseConsumer;
    static void enterDefaultPhase() { phaseConsumer.accept(Phase.DEFAULT); }
    static IMixinTransformer createTransformer() {
        return ((HostMixinService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
    }
    @Override
    public void wire(Phase phase, IConsumer<Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }
    @Override
    public String getName() { return "stand-in host"; }
    @Override
    public boolean isValid() { return true; }
    @Override
    public IClassProvider getClassProvider() { return this; }
    @Override
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override
    public ITransformerProvider getTransformerProvider() { return null; }
    @Override
    public IClassTracker getClassTracker() { return null; }
    @Override
    public IMixinAuditTrail getAuditTrail() { return null; }
    @Override
    public Collection<String> getPlatformAgents() { return List.of(); }
    @Override
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    @Override
    protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
    @Override
    public URL[] getClassPath() { return new URL[0]; }
    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }
    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }
    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }
    /** Mixin's global properties, kept in a map. */
    public static class Properties implements IGlobalPropertyService {
        private record Key(String name) implements IPropertyKey {
        }
        private final Map<IPropertyKey, Object> values = new HashMap<>();
        @Override
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
        @Override
        public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }
        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
