package com.dorlavik.bromaxbattle.client.preview;

import com.dorlavik.bromaxbattle.DorlavikBattle;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Demo reel generator. Runs only when the client is launched with {@code -Dbhb.showcase=true},
 * so normal play is unaffected.
 *
 * <p>From the title screen it opens (or creates) the showcase world, moves the player to a flat
 * plains spot and plays a list of short clips back to back, one per {@link Clip}: each stages a
 * weapon and a dummy zombie, optionally a side camera on an armor stand, then saves every rendered
 * frame (with its timestamp in {@code times.txt}) while the player attacks the zombie. Finally it
 * saves a still of the bench screen and quits.
 *
 * <p>{@code -Dbhb.showcase.only=<name>} records only the clips whose name contains the given text.
 */
@OnlyIn(Dist.CLIENT)
public final class Showcase {

    /** Master enable gate, set via {@code -Dbhb.showcase=true}. */
    private static final boolean ENABLED = Boolean.getBoolean("bhb.showcase");
    /**
     * Optional filter — run only clips whose name contains this string. Empty means every clip.
     * Set via {@code -Dbhb.showcase.only=<name>} to regenerate one clip.
     */
    private static final String FILTER = System.getProperty("bhb.showcase.only", "");

    private static final String WORLD = "bhb_showcase";

    // 16:9 video. Frames are captured at the window's native resolution and downscaled to a fixed OUT_W x OUT_H.
    private static final int OUT_W = 750; // fixed output width

    private static final int OUT_H = 422; // fixed 16:9 output height

    /**
     * seconds is the recorded length; thirdPerson shoots from the armor stand; gui keeps the HUD
     * and fills the hotbar.
     */
    private record Clip(String name, String weapon, boolean thirdPerson, boolean gui, int seconds) {}
    /** The showcase reel: first-person swings, third-person shots from a side camera, then a clip with the HUD shown. */
    private static final List<Clip> CLIPS = List.of(
            new Clip("fp_longsword", "dorlavik_melees:longsword", false, false, 6),
            new Clip("fp_greathammer", "dorlavik_melees:greathammer", false, false, 6),
            new Clip("fp_spear", "dorlavik_melees:spear", false, false, 6),
            new Clip("fp_katana", "dorlavik_melees:katana", false, false, 6),
            new Clip("tp_longsword", "dorlavik_melees:longsword", true, false, 6),
            new Clip("tp_greatsword", "dorlavik_melees:diamond_greatsword", true, false, 6),
            new Clip("tp_halberd", "dorlavik_melees:halberd", true, false, 6),
            new Clip("tp_twinblades", "dorlavik_melees:twinblades", true, false, 6),
            new Clip("hud_overpower", "dorlavik_melees:diamond_longsword", false, true, 8));

	private boolean started; private int tick;
	private int clipIndex = -1, clipTick, lastAttack; // lastAttack = clip tick of the last attack
	private boolean recording; private File clipDir; private int frame; private long recordStart; private StringBuilder times;
	private String playerName;
    private volatile boolean locationReady;
    private int readyTick = -1;
    private boolean hideHud; // hides the HUD for clips that don't show the gui

    private boolean sideCamera;
    /**
     * Null until the first clip changes particles; the value is restored before quitting.
     */
    private net.minecraft.client.ParticleStatus oldParticles;

    /**
     * The handler is only registered when the property is set, so none of these events fire in
     * normal play.
     */
    public static void register() {
        if (ENABLED) NeoForge.EVENT_BUS.register(new Showcase());
        // The first-person capture (-Dbhb.fp=...) runs on each client tick that has a player.
        if (!FirstPersonCapture.SPEC.isEmpty()) NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, e -> {
            if (Minecraft.getInstance().player != null) FirstPersonCapture.tick(Minecraft.getInstance());
        });
    }

    /** The active clip list: the full reel, or only the clips whose name contains {@link #FILTER} (one-clip recapture). */
    private List<Clip> clips() {
        if (FILTER.isEmpty()) return CLIPS;
        // Matching is a case-sensitive substring test; a filter matching no clip leaves an empty
        // list, so the run goes straight to the bench still.
        return CLIPS.stream().filter(c -> c.name().contains(FILTER)).toList();
    }

    /** On the first title screen, open the showcase world, creating it if it doesn't exist yet.
     *  The work is deferred to the next client task. */
    @SubscribeEvent
    public void onScreenOpening(net.neoforged.neoforge.client.event.ScreenEvent.Opening event) {
        // started keeps this to the first title screen, so returning to the title screen after a
        // failed open does not retry.
        if (started || !(event.getNewScreen() instanceof net.minecraft.client.gui.screens.TitleScreen)) return;
        started = true;
        var mc = Minecraft.getInstance();
        mc.tell(() -> {
            if (mc.getLevelSource().levelExists(WORLD)) {
                mc.createWorldOpenFlows().openWorld(WORLD, () -> mc.setScreen(new net.minecraft.client.gui.screens.TitleScreen()));
                return;
            }
            // No day cycle, no weather, no mob spawning, no command feedback.
            var rules = new GameRules();
            rules.getRule(GameRules.RULE_DAYLIGHT).set(false, null);
            rules.getRule(GameRules.RULE_WEATHER_CYCLE).set(false, null);
            rules.getRule(GameRules.RULE_DOMOBSPAWNING).set(false, null);
            rules.getRule(GameRules.RULE_SENDCOMMANDFEEDBACK).set(false, null);
            var settings = new LevelSettings(WORLD, GameType.SURVIVAL, false, Difficulty.EASY, true, rules, new WorldDataConfiguration(DataPackConfig.DEFAULT, net.minecraft.world.flag.FeatureFlags.DEFAULT_FLAGS));
            // A fixed seed makes the terrain, and so the meadow search, the same on every fresh
            // creation.
            mc.createWorldOpenFlows().createFreshLevel(WORLD, settings, new WorldOptions(20261021L, false, false),
                    access -> access.registryOrThrow(net.minecraft.core.registries.Registries.WORLD_PRESET).getHolderOrThrow(net.minecraft.world.level.levelgen.presets.WorldPresets.NORMAL).value().createWorldDimensions(),
                    new net.minecraft.client.gui.screens.TitleScreen());
        });
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        var mc = Minecraft.getInstance();
        // Commands go through the integrated server, so nothing runs outside singleplayer.
        if (mc.player == null || mc.level == null || mc.getSingleplayerServer() == null) return;
        tick++;
        // One-time environment setup one second after world load, then move to a flat spot.
        if (tick == 20) {
            playerName = mc.player.getGameProfile().getName();
            oldPause = mc.options.pauseOnLostFocus; oldFramerate = mc.options.framerateLimit().get();
            oldVsync = mc.options.enableVsync().get(); oldBob = mc.options.bobView().get();
            // Keeps the game running when the window loses focus during capture.
            mc.options.pauseOnLostFocus = false;
            mc.options.framerateLimit().set(30);
            mc.options.enableVsync().set(false);
            mc.options.bobView().set(false); // no view bobbing
            moveToMeadow(mc.getSingleplayerServer());
        }

        if (!locationReady) return; // wait for the relocation before staging

        // readyTick is the first tick after relocation; the grass clearing (+60) and the first
        // clip (+100) are timed from it.
        if (readyTick < 0) {
            readyTick = tick;
            run("advancement grant " + playerName + " everything");
            run("recipe give " + playerName + " *");
        }
        // Clear tall and short grass around the player a beat after relocation, then re-aim.
        if (tick == readyTick + 60) {
            run("execute at " + playerName + " run fill ~-12 ~ ~-12 ~12 ~2 ~12 minecraft:air replace minecraft:tall_grass");
            run("execute at " + playerName + " run fill ~-12 ~ ~-12 ~12 ~2 ~12 minecraft:air replace minecraft:short_grass");
            run("execute at " + playerName + " run tp " + playerName + " ~ ~ ~ 200 4");
        }
        if (tick < readyTick + 100) return; // settle time before the first clip

        mc.getToasts().clear(); // no toast popups in the capture

        // Once every clip is done, each later tick only advances the bench capture.
        if (clipIndex >= clips().size()) { captureBench(mc); return; }

        // clipIndex starts at -1, so the first pass stages clip 0; finishClip does nothing when no
        // recording is running.
        if (clipIndex < 0 || clipTick >= stagedLength(clips().get(clipIndex))) {
            finishClip(mc);
            if (++clipIndex >= clips().size()) { captureBench(mc); return; }
            clipTick = 0;
            stage(clips().get(clipIndex));
        }
        Clip clip = clips().get(clipIndex);
        clipTick++;
        // Recording starts 30 ticks after staging, giving the commands from stage time to take
        // effect.
        if (clipTick == 30) {
            mc.gui.getChat().clearMessages(false); // no chat messages over the capture
            hideHud = !clip.gui();
            // Remember the player's particle setting once; it is restored after the bench still.
            if (oldParticles == null) oldParticles = mc.options.particles().get();
            mc.options.particles().set(clip.thirdPerson() ? net.minecraft.client.ParticleStatus.DECREASED
                    : net.minecraft.client.ParticleStatus.MINIMAL);
            // Third person is shot from the armor stand camera; the camera type itself stays first person.
            mc.options.setCameraType(net.minecraft.client.CameraType.FIRST_PERSON);
            if (clip.thirdPerson()) {
                var cam = nearest(mc, ArmorStand.class);
                // Without an armor stand within 8 blocks the clip is recorded from the player's
                // own view.
                if (cam != null) { mc.setCameraEntity(cam); sideCamera = true; }
            }
            startRecording(mc, clip);
        }
        if (recording && clipTick >= 40) {
            Zombie z = nearest(mc, Zombie.class);
            // Hits only at 95% attack charge or more, and at least 6 clip ticks apart; stage
            // resets lastAttack to -100 so the first hit is never held back.
            if (z != null && mc.player.getAttackStrengthScale(0.5F) >= 0.95F && clipTick - lastAttack >= 6) { // attack when charged, at most once every 6 ticks
                    // Puts the zombie back at the spot 3 blocks ahead along yaw 200 where stage
                    // summoned it, facing the player.
                    run("execute at " + playerName + " rotated 200 0 as @e[type=minecraft:zombie] run tp @s ^ ^ ^3.0 facing entity " + playerName + " feet"); // keep the zombie at the strike point, facing the player
                    mc.gameMode.attack(mc.player, z);
                mc.player.swing(InteractionHand.MAIN_HAND);
                lastAttack = clipTick;
            }
        }
    }

    // Clip length in ticks: staging before recording starts, the recorded seconds, and a short tail.
    private static int stagedLength(Clip clip) { return 40 + clip.seconds() * 20 + 10; }

    /** Search outward from the origin on a 64-block grid for a dry, nearly flat plains, sunflower plains or
     *  meadow spot (falling back to the origin), then clear the weather, set the time and teleport the player there. */
    private void moveToMeadow(net.minecraft.server.MinecraftServer server) {
        server.execute(() -> {
            var level = server.overworld();
            var gen = level.getChunkSource().getGenerator();
            var rs = level.getChunkSource().randomState();
            net.minecraft.core.BlockPos best = null;
            find: for (int r = 0; r <= 4096; r += 64) for (int dx = -r; dx <= r; dx += 64) for (int dz = -r; dz <= r; dz += 64) {
                // Only points on the ring at Chebyshev distance r are tested, so each ring is
                // searched once, nearest first; r = 0 tests just the origin, and 4096/64 + 1 = 65
                // rings are tried.
                if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                int h = gen.getBaseHeight(dx, dz, net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE_WG, level, rs);
                // Surface and ocean-floor heights differ only where water or another non-solid
                // column lies on top, and the surface must also be above sea level + 1.
                if (h != gen.getBaseHeight(dx, dz, net.minecraft.world.level.levelgen.Heightmap.Types.OCEAN_FLOOR_WG, level, rs)
                        || h <= level.getSeaLevel() + 1) continue; // no water
                // Noise biome coordinates are in 4-block cells, hence the shifts.
                var biome = level.getUncachedNoiseBiome(dx >> 2, h >> 2, dz >> 2);
                if (!biome.is(net.minecraft.world.level.biome.Biomes.PLAINS) && !biome.is(net.minecraft.world.level.biome.Biomes.SUNFLOWER_PLAINS)
                        && !biome.is(net.minecraft.world.level.biome.Biomes.MEADOW)) continue;
                int min = h, max = h;
                // Samples a 5x5 grid at 6-block steps covering ±12 blocks, the same square the
                // grass clearing later covers; min and max start at h.
                for (int ox = -12; ox <= 12; ox += 6) for (int oz = -12; oz <= 12; oz += 6) {
                    int hh = gen.getBaseHeight(dx + ox, dz + oz, net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE_WG, level, rs);
                    min = Math.min(min, hh);
                    max = Math.max(max, hh);
                }
                if (max - min > 1) continue; // the surroundings must be nearly flat
                best = new net.minecraft.core.BlockPos(dx, h, dz);
                break find;
            }
            if (best == null) best = new net.minecraft.core.BlockPos(0, gen.getBaseHeight(0, 0, net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE_WG, level, rs), 0);
            DorlavikBattle.LOGGER.info("[BHB showcase] location {}", best);
            run("weather clear 1000000");
            run("time set 2300");
            run("tp " + playerName + " " + best.getX() + ".5 " + best.getY() + " " + best.getZ() + ".5 200 4");
            // Written on the server thread and read by the client tick, which is why the field is
            // volatile.
            locationReady = true;
        });
    }

    /** Rebuild the clip stage: clear the area, equip the clip's weapon, summon a dummy zombie and, for third person, a camera armor stand. */
    private void stage(Clip clip) {
        String p = playerName;
        run("kill @e[type=minecraft:zombie]"); // wipe previous clip's mob
        // Zombies are summoned only after this, so the new dummy is not killed.
        run("execute at " + p + " run kill @e[type=!minecraft:player,distance=..48]"); // ...plus any other entity nearby
        run("kill @e[type=minecraft:armor_stand]");
        run("effect clear " + p); // no lingering effects from the previous clip
        run("item replace entity " + p + " weapon.offhand with minecraft:air"); // empty offhand
        if (clip.gui()) {
            // HUD clip: weapon in slot 0 and a filled hotbar after it.
            run("item replace entity " + p + " hotbar.0 with " + clip.weapon());
            run("item replace entity " + p + " hotbar.1 with dorlavik_melees:diamond_greatsword");
            run("item replace entity " + p + " hotbar.2 with dorlavik_melees:spear");
            run("item replace entity " + p + " hotbar.3 with dorlavik_melees:katana");
            run("item replace entity " + p + " hotbar.4 with minecraft:cooked_beef 16");
            run("item replace entity " + p + " hotbar.5 with minecraft:torch 32");
        } else {
            run("clear " + p);
            run("item replace entity " + p + " weapon.mainhand with " + clip.weapon());
        }
        // Snap facing to yaw 200, pitch 4.
        run("execute as " + p + " at @s run tp @s ~ ~ ~ 200 4");
        // Hittable dummy: no AI, high health, no knockback.
        run("execute at " + p + " rotated 200 0 run summon minecraft:zombie ^ ^ ^3.0 {NoAI:1b,Silent:1b,PersistenceRequired:1b,Health:1000f,attributes:[{id:\"minecraft:generic.max_health\",base:1000d},{id:\"minecraft:generic.knockback_resistance\",base:1d}],ArmorItems:[{},{},{},{id:\"minecraft:iron_helmet\",count:1}]}");
        run("execute as @e[type=minecraft:zombie] at @s run tp @s ~ ~ ~ facing entity " + p + " feet"); // turn the zombie toward the player
        // Amplifier 4 is Resistance V, which blocks all ordinary damage; the hidden particles flag
        // keeps the effect out of the shot.
        run("effect give @e[type=minecraft:zombie] minecraft:resistance infinite 4 true"); // keeps the zombie alive through the clip
        if (clip.thirdPerson()) { // side camera: an invisible marker armor stand beside the player, aimed toward it
            run("execute at " + p + " rotated 200 0 run summon minecraft:armor_stand ^-3.6 ^1.25 ^1.6 {Invisible:1b,Marker:1b,NoGravity:1b,Silent:1b}");
            // Faces the stand toward a point 1 block up and 1.5 forward of the player, so the
            // camera looks at the player and zombie.
            run("execute at " + p + " rotated 200 0 positioned ^ ^1.0 ^1.5 as @e[type=minecraft:armor_stand] run tp @s ^-3.1 ^0.15 ^0.2 facing ~ ~ ~");
        }
        // Far enough back that the first charged swing is allowed at once.
        lastAttack = -100;
    }

    private void startRecording(Minecraft mc, Clip clip) {
        clipDir = new File(mc.gameDirectory, "screenshots/showcase/" + clip.name());
        clipDir.mkdirs();
        // Clears frames from an earlier run so a shorter recording leaves no stale files behind.
        for (File old : clipDir.listFiles()) old.delete();
        frame = 0; times = new StringBuilder(); recordStart = Util.getNanos();
        recording = true;
        DorlavikBattle.LOGGER.info("[BHB showcase] recording {}", clip.name());
    }

    private void finishClip(Minecraft mc) {
        if (!recording) return;
        recording = false;
        // Copied to locals so the IO task keeps this clip's data after the fields are reset for
        // the next clip.
        String data = times.toString(); File dir = clipDir;
        Util.ioPool().execute(() -> { try { Files.writeString(new File(dir, "times.txt").toPath(), data); } catch (IOException e) { DorlavikBattle.LOGGER.error("[BHB showcase] times.txt", e); } });
        // Returns the view to the player and turns the HUD and hand rendering back on.
        mc.setCameraEntity(mc.player); hideHud = false; sideCamera = false;
        DorlavikBattle.LOGGER.info("[BHB showcase] finished {} ({} frames)", dir.getName(), frame);
    }

    private int benchTick = -1; private int benchOldGuiScale;
    private boolean oldPause, oldVsync, oldBob; private int oldFramerate; // set at tick 20
    /** After the last clip, open the bench screen, save one uncropped still of it, restore the options and quit. */
    private void captureBench(Minecraft mc) {
        if (benchTick < 0) {
            benchTick = 0;
            benchOldGuiScale = mc.options.guiScale().get();
            mc.options.guiScale().set(2); // fixed GUI scale for the still
            // The new GUI scale takes effect only after the display is resized.
            mc.resizeDisplay();
            var benchItem = net.minecraft.core.registries.BuiltInRegistries.ITEM
                    .get(net.minecraft.resources.ResourceLocation.parse("dorlavik_melees:diamond_greatsword"));
            com.dorlavik.bromaxbattle.overpower.client.BenchScreen.open(new net.minecraft.world.item.ItemStack(benchItem));
        }
        benchTick++;
        // A few ticks for the bench to render, then one full-res frame to still_bench/bench.png.
        if (benchTick == 20) {
            clipDir = new File(mc.gameDirectory, "screenshots/showcase/still_bench");
            clipDir.mkdirs();
            saveFrame(mc, new File(clipDir, "bench.png"), false); // no crop: keep the whole frame
        }
        // Runs 40 ticks after the still was queued, and restores the player's options before
        // quitting.
        if (benchTick == 60) { // restore settings and quit
            mc.options.guiScale().set(benchOldGuiScale);
            if (oldParticles != null) mc.options.particles().set(oldParticles);
            mc.options.pauseOnLostFocus = oldPause; mc.options.framerateLimit().set(oldFramerate);
            mc.options.enableVsync().set(oldVsync); mc.options.bobView().set(oldBob);
            mc.options.save();
            mc.stop();
        }
    }

    @SubscribeEvent
    public void onRenderGui(net.neoforged.neoforge.client.event.RenderGuiEvent.Pre event) {
        // Cancels the whole HUD for clips that should not show it.
        if (hideHud) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onRenderHand(net.neoforged.neoforge.client.event.RenderHandEvent event) {
        // With the side camera the first-person hand would be drawn over the shot.
        if (sideCamera) event.setCanceled(true);
    }

    /** Hide every name tag once the clips have begun. */
    @SubscribeEvent
    public void onNameTag(net.neoforged.neoforge.client.event.RenderNameTagEvent event) {
        if (clipIndex >= 0) event.setCanRender(net.neoforged.neoforge.common.util.TriState.FALSE);
    }

    @SubscribeEvent
    public void onRenderFrame(RenderFrameEvent.Post event) {
        if (!recording) return;
        var mc = Minecraft.getInstance();
        // One line per frame: frame number, then milliseconds since recording began.
        times.append(frame).append(' ').append((Util.getNanos() - recordStart) / 1_000_000L).append('\n');
        // Clip frames are cropped to 16:9.
        saveFrame(mc, new File(clipDir, String.format("%05d.png", frame++)), true);
    }

    /**
     * Takes a screenshot, center-crops it to 16:9 if asked (otherwise keeps the whole frame), downscales it to
     * OUT_W wide (OUT_H high when cropped) and writes the PNG off-thread on the IO pool.
     */
    private static void saveFrame(Minecraft mc, File out, boolean crop16x9) {
        NativeImage full = Screenshot.takeScreenshot(mc.getMainRenderTarget());
        int fw = full.getWidth(), fh = full.getHeight();
        // Worked example: a 1920x1200 window gives cw 1920 and ch 1080, so 60 rows are cut from
        // the top and from the bottom; 2560x1080 gives ch 1440 > fh, so ch 1080 and cw 1920,
        // cutting 320 columns from each side.
        int cw = fw, ch = fw * 9 / 16;
        if (ch > fh) { ch = fh; cw = fh * 16 / 9; }
        if (!crop16x9) { cw = fw; ch = fh; }
        // Uncropped height keeps the window's aspect with integer division, e.g. 1920x1080 gives
        // 750*1080/1920 = 421 rather than OUT_H.
        NativeImage small = new NativeImage(OUT_W, crop16x9 ? OUT_H : OUT_W * fh / fw, false);
        full.resizeSubRectTo((fw - cw) / 2, (fh - ch) / 2, cw, ch, small);
        full.close();
        // The IO task owns small and closes it after writing, so it must not be touched here after
        // this call; full is already closed on the render thread.
        Util.ioPool().execute(() -> { try { small.writeToFile(out); } catch (IOException e) { DorlavikBattle.LOGGER.error("[BHB showcase] frame", e); } finally { small.close(); } });
    }

    /**
     * Nearest entity of the type within 8 blocks of the player's box, or null if there is none.
     */
    private static <T extends net.minecraft.world.entity.Entity> T nearest(Minecraft mc, Class<T> type) {
        var box = mc.player.getBoundingBox().inflate(8.0);
        return mc.level.getEntitiesOfClass(type, box).stream()
                .min(java.util.Comparator.comparingDouble(e -> e.distanceToSqr(mc.player))).orElse(null);
    }

    /**
     * Queued on the server thread at permission level 4 with output suppressed; does nothing
     * without an integrated server.
     */
    private static void run(String command) {
        var server = Minecraft.getInstance().getSingleplayerServer();
        if (server == null) return;
        server.execute(() -> server.getCommands().performPrefixedCommand(
                server.createCommandSourceStack().withSuppressedOutput().withPermission(4), command));
    }
}
