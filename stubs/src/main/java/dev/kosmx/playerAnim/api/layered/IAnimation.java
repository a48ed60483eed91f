// Stand-in: playerAnimator IAnimation.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.api.firstPerson.*;
import java.util.Arrays;

public interface IAnimation {
    boolean isActive();
    void tick();
    /** Fixes the frame to pose: tickDelta is how far past the last tick it is. */
    void setupAnim(float tickDelta);
    /** A part's x, y, z offsets (pixels) and pitch, yaw, roll (radians) at the set-up frame; NaN where it leaves the value alone. */
    float[] get(String part);
    default FirstPersonMode getFirstPersonMode(float tickDelta) { return FirstPersonMode.NONE; }
    default FirstPersonConfiguration getFirstPersonConfiguration(float tickDelta) { return null; }
    /** Six NaNs: touches nothing. */
    static float[] untouched() {
        float[] v = new float[6];
        Arrays.fill(v, Float.NaN);
        return v;
    }
}
