// Stand-in: Minecraft AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();
    public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute; }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
    public void addOrUpdateTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public double getValue() {
        // The value is the default plus the sum of modifiers, with no settable base value and no
        // clamp to the attribute's range as in Minecraft.
        return attribute.value().defaultValue()
                + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
