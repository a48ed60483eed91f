// Stand-in: Minecraft Options.
package net.minecraft.client;

import net.minecraft.world.entity.player.ChatVisiblity;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping();
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<ChatVisiblity> chatVisibility = new OptionInstance<>(ChatVisiblity.FULL);
    private final OptionInstance<Integer> framerateLimit = new OptionInstance<>(120);
    private final OptionInstance<Boolean> enableVsync = new OptionInstance<>(true);
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);
    public CameraType getCameraType() { return cameraType; }
    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }
    public OptionInstance<ChatVisiblity> chatVisibility() { return chatVisibility; }
    public OptionInstance<Integer> framerateLimit() { return framerateLimit; }
    public OptionInstance<Boolean> enableVsync() { return enableVsync; }
    public OptionInstance<Boolean> bobView() { return bobView; }
    public OptionInstance<ParticleStatus> particles() { return particles; }
    public OptionInstance<Integer> guiScale() { return guiScale; }
    /** The host keeps options for the session only. */
    public void save() { }
}
