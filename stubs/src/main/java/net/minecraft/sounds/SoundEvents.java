// Stand-in: Minecraft SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent FISHING_BOBBER_THROW = of("entity.fishing_bobber.throw");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent PLAYER_ATTACK_NODAMAGE = of("entity.player.attack.nodamage");
    public static final SoundEvent PLAYER_ATTACK_WEAK = of("entity.player.attack.weak");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = of("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_STRONG = of("entity.player.attack.strong");
    public static final SoundEvent ZOMBIE_ATTACK_WOODEN_DOOR = of("entity.zombie.attack_wooden_door");
    private static SoundEvent of(String name) { return new SoundEvent(ResourceLocation.withDefaultNamespace(name)); }
}
