package com.dorlavik.bromaxbattle.combat;

import com.dorlavik.bromaxbattle.weapon.WeaponAttributes;
import com.dorlavik.bromaxbattle.weapon.WeaponRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Gives reach weapons extra entity interaction range. Applied as a transient
 * modifier on the server each tick, and stripped for non-reach weapons so it
 * never lingers after swapping out.
 */
public class WeaponReach {

    /**
     * A single fixed id means the bonus is replaced rather than stacked.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("dorlavik_battle", "weapon_reach");

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Only the server applies the modifier, so client-side ticks do nothing.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        AttributeInstance reach = player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE);
        if (reach == null) return;

        WeaponAttributes attrs = WeaponRegistry.INSTANCE.getAttributes(player.getMainHandItem());
        float extra = attrs == null ? 0f : AoeCalculator.extraReach(attrs.category);

        AttributeModifier current = reach.getModifier(ID);
        // A non-weapon item or a zero or negative bonus removes any leftover modifier.
        if (extra <= 0f) {
            if (current != null) reach.removeModifier(ID); // strip when not a reach weapon
        } else if (current == null || current.amount() != extra) {
            reach.addOrUpdateTransientModifier(new AttributeModifier(ID, extra, AttributeModifier.Operation.ADD_VALUE));
        }
    }
}
