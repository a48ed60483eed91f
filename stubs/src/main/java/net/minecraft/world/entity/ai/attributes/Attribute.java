// Stand-in: Minecraft Attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
