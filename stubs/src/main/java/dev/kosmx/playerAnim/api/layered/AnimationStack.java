// Stand-in: playerAnimator AnimationStack: a player's layers by priority; for each value the highest active layer that sets it wins.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.*;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class AnimationStack implements IAnimation {
    private record Layer(int priority, IAnimation animation) {
    }
    /** Highest priority first. */
    private final List<Layer> layers = new ArrayList<>();
    private final Map<ResourceLocation, IAnimation> byId = new HashMap<>();
    public void addAnimLayer(ResourceLocation id, int priority, IAnimation layer) {
        layers.add(new Layer(priority, layer));
        layers.sort(Comparator.comparingInt(Layer::priority).reversed());
        byId.put(id, layer);
    }
    /** The layer a factory made under this id. */
    public IAnimation get(ResourceLocation id) { return byId.get(id); }
    @Override
    public boolean isActive() { return layers.stream().anyMatch(l -> l.animation.isActive()); }
    @Override
    public void tick() { layers.forEach(l -> l.animation.tick()); }
    @Override
    public void setupAnim(float tickDelta) { layers.forEach(l -> l.animation.setupAnim(tickDelta)); }
    @Override
    public float[] get(String part) {
        float[] out = IAnimation.untouched();
        for (Layer layer : layers) {
            if (!layer.animation.isActive()) continue;
            float[] v = layer.animation.get(part);
            for (int i = 0; i < 6; i++) if (Float.isNaN(out[i])) out[i] = v[i];
        }
        return out;
    }
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        return layers.stream().filter(l -> l.animation.isActive()).findFirst()
                .map(l -> l.animation.getFirstPersonMode(tickDelta)).orElse(FirstPersonMode.NONE);
    }
    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) {
        return layers.stream().filter(l -> l.animation.isActive()).findFirst()
                .map(l -> l.animation.getFirstPersonConfiguration(tickDelta)).orElse(null);
    }
}
