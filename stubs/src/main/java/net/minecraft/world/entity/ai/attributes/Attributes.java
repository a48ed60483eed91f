// Stand-in: Minecraft Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 1.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0);
    private static Holder<Attribute> register(String name, double base) {
        // Not registered in any registry, unlike Minecraft's; only the holder is built.
        return new Holder.Reference<>(ResourceKey.create(Registries.ATTRIBUTE,
                ResourceLocation.withDefaultNamespace(name)), new Attribute(base));
    }
}
