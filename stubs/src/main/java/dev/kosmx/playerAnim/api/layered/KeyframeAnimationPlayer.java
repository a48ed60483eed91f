// Stand-in: playerAnimator KeyframeAnimationPlayer: plays one clip, a tick at a time, active until its stop tick.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.*;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick;
    private float time;
    private FirstPersonMode firstPersonMode = FirstPersonMode.NONE;
    private FirstPersonConfiguration firstPersonConfiguration;
    public KeyframeAnimationPlayer(KeyframeAnimation data) { this(data, 0); }
    public KeyframeAnimationPlayer(KeyframeAnimation data, int startTick) {
        this.data = data;
        this.tick = startTick;
        this.time = startTick;
    }
    public KeyframeAnimation getData() { return data; }
    public KeyframeAnimationPlayer setFirstPersonMode(FirstPersonMode mode) {
        firstPersonMode = mode;
        return this;
    }
    public KeyframeAnimationPlayer setFirstPersonConfiguration(FirstPersonConfiguration configuration) {
        firstPersonConfiguration = configuration;
        return this;
    }
    @Override
    public FirstPersonMode getFirstPersonMode(float tickDelta) { return firstPersonMode; }
    @Override
    public FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) { return firstPersonConfiguration; }
    @Override
    public boolean isActive() { return data.isLoop || tick < data.stopTick; }
    /** A looping clip goes back to its begin tick after its end tick. */
    @Override
    public void tick() {
        tick++;
        // Loops restart at beginTick here, while playerAnimator restarts them at the clip's
        // returnToTick.
        if (data.isLoop && tick > data.endTick) tick = data.beginTick;
    }
    @Override
    public void setupAnim(float tickDelta) { time = tick + tickDelta; }
    @Override
    public float[] get(String part) {
        KeyframeAnimation.StateCollection state = data.getPart(part);
        if (state == null || !state.isEnabled()) return IAnimation.untouched();
        float[] v = new float[6];
        for (int i = 0; i < 6; i++) v[i] = state.axes().get(i).valueAt(time);
        return v;
    }
}
