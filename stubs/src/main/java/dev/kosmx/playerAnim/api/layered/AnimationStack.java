// Stand-in: playerAnimator AnimationStack: layers by priority; per value, the highest active layer setting it wins.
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
    /**
     * Takes an id and keeps it for get(id), which playerAnimator's AnimationStack does not do:
     * there addAnimLayer takes only a priority and a layer.
     */
    public void addAnimLayer(ResourceLocation id, int priority, IAnimation layer) {
        layers.add(new Layer(priority, layer));
        layers.sort(Comparator.comparingInt(Layer::priority).reversed());
        byId.put(id, layer);
    }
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
    private IAnimation top() {
        return layers.stream().map(Layer::animation).filter(IAnimation::isActive).findFirst().orElse(null);
    }
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) {
        return top() == null ? FirstPersonMode.NONE : top().getFirstPersonMode(tickDelta);
    }
    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) {
        return top() == null ? null : top().getFirstPersonConfiguration(tickDelta);
    }
}
