// Stand-in: Minecraft BuiltInRegistries: any id is an item (the weapons' content mod is not here).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(id -> new Item());
}
