// Stand-in: playerAnimator MirrorModifier: left and right swap; x, yaw and roll change sign.
package dev.kosmx.playerAnim.api.layered.modifier;

public class MirrorModifier extends AbstractModifier {
    @Override
    public float[] get(String part) {
        String mirrored = part.startsWith("right") ? "left" + part.substring(5)
                : part.startsWith("left") ? "right" + part.substring(4) : part;
        float[] v = anim.get(mirrored);
        v[0] = -v[0];
        v[4] = -v[4];
        v[5] = -v[5];
        return v;
    }
}
