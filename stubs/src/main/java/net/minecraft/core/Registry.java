// Stand-in: Minecraft Registry.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Function<ResourceLocation, T> factory;
    public Registry(Function<ResourceLocation, T> factory) { this.factory = factory; }
    public T register(ResourceLocation id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }
    public T get(ResourceLocation id) {
        T value = byId.get(id);
        // An unknown id is built by the factory and registered, where Minecraft gives null or the
        // registry's default.
        return value != null || factory == null ? value : register(id, factory.apply(id));
    }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key);
        return new Holder.Reference<>(key, value);
    }
}
