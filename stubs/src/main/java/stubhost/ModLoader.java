// Host stub: starts mods as NeoForge does, finding them with ASM in class-path roots that hold a neoforge.mods.toml.
package stubhost;

import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public final class ModLoader {
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern ENTRY = Pattern.compile("(?m)^\\s*(?:\\[\\[([\\w.]+)]]|config\\s*=\\s*\"([^\"]+)\")");
    private static List<URL> tomls() throws Exception {
        return Collections.list(ClassLoader.getSystemClassLoader().getResources(TOML));
    }
    /** The "config" of each [[mixins]] entry, in every mods.toml. */
    static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL toml : tomls()) {
            String table = "";
            try (var in = toml.openStream()) {
                Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) {
                    if (m.group(1) != null) table = m.group(1);
                    else if (table.equals("mixins")) configs.add(m.group(2));
                }
            }
        }
        return configs;
    }
    /** Constructs each @Mod class (with its mod bus, container and Dist.CLIENT), then registers the @EventBusSubscriber classes meant for the client. */
    public static void loadMods(Path gameDirectory) throws Exception {
        List<ClassNode> classes = new ArrayList<>();
        for (URL toml : tomls()) {
            // "file:/.../classes/" or "jar:file:/....jar!/"
            String base = toml.toString().substring(0, toml.toString().length() - TOML.length());
            Path root = base.startsWith("jar:")
                    ? FileSystems.newFileSystem(Path.of(URI.create(base.substring(4, base.length() - 2)))).getPath("/")
                    : Path.of(URI.create(base));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    if (node.visibleAnnotations != null) classes.add(node);
                }
            }
        }
        for (ClassNode node : classes) {
            String modId = (String) value(node, "Mod", "value");
            if (modId == null) continue;
            Language.load(modId);
            // NeoForge requires exactly one public constructor, but here the first one
            // getConstructors lists is used whatever the count.
            Constructor<?> ctor = Class.forName(node.name.replace('/', '.')).getConstructors()[0];
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(modId, gameDirectory);
            // Any parameter that is not an IEventBus or ModContainer gets Dist.CLIENT, so mods
            // always start as on a client, and a parameter of another type fails in newInstance
            // rather than in a check.
            ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(type -> type == IEventBus.class ? modBus
                    : type == ModContainer.class ? container : Dist.CLIENT).toArray());
        }
        for (ClassNode node : classes) {
            if (value(node, "EventBusSubscriber", "") == null) continue;
            Object dists = value(node, "EventBusSubscriber", "value");
            if (dists == null || ((List<?>) dists).stream().anyMatch(d -> ((String[]) d)[1].equals("CLIENT"))) {
                NeoForge.EVENT_BUS.register(Class.forName(node.name.replace('/', '.')));
            }
        }
    }
    /** A value of one of the class's net.neoforged.fml.common annotations; "" asks whether the annotation is there. */
    private static Object value(ClassNode node, String annotation, String name) {
        for (AnnotationNode a : node.visibleAnnotations) {
            if (!a.desc.equals("Lnet/neoforged/fml/common/" + annotation + ";")) continue;
            if (name.isEmpty()) return a;
            for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
                if (a.values.get(i).equals(name)) return a.values.get(i + 1);
            }
        }
        return null;
    }
}
