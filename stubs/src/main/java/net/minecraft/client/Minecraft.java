// Stand-in: Minecraft client: joins worlds; each tick runs the server, then the client, then one frame.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final PlayerRenderer playerRenderer = new PlayerRenderer();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    public Screen screen;
    public GuiGraphics lastScreenDrawing;
    protected int missTime;
    private MinecraftServer server;
    private Entity cameraEntity;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private final ToastComponent toasts = new ToastComponent();
    private volatile boolean running = true;
    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        gameDirectory.mkdirs();
        instance = this;
    }
    public static Minecraft getInstance() { return instance; }
    public void tell(Runnable task) { tasks.add(task); }
    /** No pause menu exists here. */
    public boolean isPaused() { return false; }
    public boolean isRunning() { return running; }
    public void stop() { running = false; }
    public LevelStorageSource getLevelSource() {
        return new LevelStorageSource(gameDirectory.toPath().resolve("saves"));
    }
    public WorldOpenFlows createWorldOpenFlows() { return new WorldOpenFlows(this, getLevelSource()); }
    public MinecraftServer getSingleplayerServer() { return server; }
    public ToastComponent getToasts() { return toasts; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public void setCameraEntity(Entity entity) { cameraEntity = entity; }
    public void setScreen(Screen next) {
        if (next != null) next = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(next)).getNewScreen();
        screen = next;
        resizeDisplay();
    }
    /** Lays the open screen out again at the GUI scale (0 = the largest that fits). */
    public void resizeDisplay() {
        int scale = options.guiScale().get();
        if (scale <= 0) scale = Math.max(1, Math.min(mainRenderTarget.width / 320, mainRenderTarget.height / 240));
        if (screen != null) screen.init(this, mainRenderTarget.width / scale, mainRenderTarget.height / scale);
    }
    public void joinWorld(String name) {
        server = new MinecraftServer();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        ServerPlayer serverPlayer = new ServerPlayer(server.overworld(), profile);
        level = new ClientLevel(server.overworld());
        player = new LocalPlayer(level, serverPlayer, new ClientPacketListener(server));
        serverPlayer.setPos(0.5, ChunkGenerator.SURFACE, 0.5);
        player.setPos(0.5, ChunkGenerator.SURFACE, 0.5);
        server.overworld().addFreshEntity(serverPlayer);
        level.addFreshEntity(player);
        gameMode = new MultiPlayerGameMode(server, serverPlayer);
        cameraEntity = player;
        setScreen(null);
        System.out.println("[host] joined world " + name);
    }
    /**
     * Minecraft's integrated server ticks on its own thread; here it ticks in step, before the
     * queued client tasks run.
     */
    public void runTick() {
        if (server != null) server.tickServer();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (missTime > 0) missTime--;
        if (player != null) {
            hitResult = pick();
            if (screen == null) handleKeybinds();
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        renderFrame();
    }
    /** The nearest living entity within the player's interaction range, else a miss. */
    private HitResult pick() {
        double range = player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
        return level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(range)).stream()
                .filter(e -> e != player && e.distanceToSqr(player) <= range * range)
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(player)))
                .map(HitResult::new).orElseGet(() -> new HitResult(null));
    }
    private void handleKeybinds() {
        while (options.keyAttack.consumeClick()) startAttack();
        // A released key ends the wait after a miss.
        if (!options.keyAttack.isDown()) missTime = 0;
    }
    /** Hits the targeted entity; a miss waits 10 ticks before the next click counts. Returns true only for blocks, which are never targeted here. */
    private boolean startAttack() {
        if (missTime > 0 || hitResult == null) return false;
        if (hitResult.getEntity() != null) {
            gameMode.attack(player, hitResult.getEntity());
        } else {
            missTime = 10;
            player.resetAttackStrengthTicker();
        }
        player.swing(InteractionHand.MAIN_HAND);
        return false;
    }
    private void renderFrame() {
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
        if (player != null) {
            FirstPersonMode.setFirstPersonPass(options.getCameraType() == CameraType.FIRST_PERSON && cameraEntity == player);
            playerRenderer.render(player, player.getYRot(), 0f, new PoseStack(), null, 0xF000F0);
            FirstPersonMode.setFirstPersonPass(false);
        }
        if (screen != null) {
            lastScreenDrawing = new GuiGraphics();
            screen.render(lastScreenDrawing, 0, 0, 0f);
        }
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
    }
}
