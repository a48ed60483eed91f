// Stand-in: Minecraft BuiltInRegistries: every id is an item, since the weapons come from a content mod that is not here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(id -> new Item());
}
