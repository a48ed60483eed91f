package com.dorlavik.bromaxbattle.weapon;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The weapons the mod handles, by item id, from data/dorlavik_battle/weapons.json.
 */
public final class WeaponRegistry {

    public static final WeaponRegistry INSTANCE = new WeaponRegistry();

    private Map<ResourceLocation, WeaponAttributes> weapons;

    private WeaponRegistry() {}

    /**
     * Loaded once, lazily (synchronized: client and server threads both ask). If reading fails,
     * the map stays empty or partly filled and is never retried.
     */
    private synchronized Map<ResourceLocation, WeaponAttributes> weapons() {
        if (weapons != null) return weapons;
        weapons = new HashMap<>();
        try (InputStream in = WeaponRegistry.class.getClassLoader()
                .getResourceAsStream("data/dorlavik_battle/weapons.json")) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                List<AttackDefinition> attacks = new ArrayList<>();
                for (JsonElement move : o.getAsJsonArray("attacks")) {
                    JsonObject m = move.getAsJsonObject();
                    // impact and hitDelay are optional; a move gives one of them.
                    attacks.add(new AttackDefinition(ResourceLocation.parse(m.get("animation").getAsString()),
                            m.get("damageMultiplier").getAsFloat(), m.get("speedMultiplier").getAsFloat(),
                            m.has("impact") ? m.get("impact").getAsFloat() : 0f,
                            m.has("hitDelay") ? m.get("hitDelay").getAsInt() : 0));
                }
                weapons.put(ResourceLocation.parse(e.getKey()), new WeaponAttributes(
                        WeaponCategory.valueOf(o.get("category").getAsString()), List.copyOf(attacks)));
            }
        } catch (Exception ex) {
            DorlavikBattle.LOGGER.error("[BHB] Could not read weapons.json", ex);
        }
        return weapons;
    }

    /** The item's weapon attributes, or null when the item is not listed. */
    @Nullable
    public WeaponAttributes getAttributes(ItemStack stack) {
        return weapons().get(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }
}
