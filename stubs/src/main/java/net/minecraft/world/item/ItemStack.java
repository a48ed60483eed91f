// Stand-in: Minecraft ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    private static final Item AIR = BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("air"));
    public static final ItemStack EMPTY = new ItemStack(AIR, 0);
    private final Item item;
    /**
     * Count is final here; Minecraft's stack can grow, shrink and carry components.
     */
    private final int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return item; }
    public boolean isEmpty() { return count <= 0 || item == AIR; }
    @Override
    public String toString() { return count + " " + BuiltInRegistries.ITEM.getKey(item); }
}
