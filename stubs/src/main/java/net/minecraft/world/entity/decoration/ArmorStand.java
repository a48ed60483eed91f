// Stand-in: Minecraft ArmorStand.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    /**
     * Minecraft's constructor also takes an EntityType.
     */
    public ArmorStand(Level level) { super(level); }
}
