// Stand-in: Minecraft's entry point: starts the game with the mods and runs it, one console line a tick.
package net.minecraft.client.main;

import java.io.*;
import java.util.List;
import net.minecraft.Util;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import stubhost.ModLoader;

public class Main {
    private static int waitTicks;
    public static void main(String[] args) throws Exception {
        Minecraft mc = start(args);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        boolean inputOpen = true;
        // Each tick first reads one console command unless a wait is pending, so input paces the
        // game; once input ends, ticks run on until quit is called.
        while (mc.isRunning()) {
            if (waitTicks > 0) {
                waitTicks--;
            } else if (inputOpen) {
                String line = console.readLine();
                if (line == null) inputOpen = false;
                else run(mc, line.trim());
            }
            mc.runTick();
        }
        Util.shutdownExecutors();
    }
    /** Loads the mods, then opens the title screen, or the world named by --quickPlaySingleplayer (made when absent). */
    public static Minecraft start(String... args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        List<String> list = List.of(args);
        int dir = list.indexOf("--gameDir"), world = list.indexOf("--quickPlaySingleplayer");
        Minecraft mc = new Minecraft(new File(dir < 0 ? "." : args[dir + 1]));
        ModLoader.loadMods(mc.gameDirectory.toPath());
        if (world < 0) {
            mc.setScreen(new TitleScreen());
            return mc;
        }
        String name = args[world + 1];
        WorldOpenFlows flows = mc.createWorldOpenFlows();
        flows.openWorld(name, () -> flows.createFreshLevel(name,
                new LevelSettings(name, GameType.SURVIVAL, false, Difficulty.NORMAL, true, new GameRules(), null),
                new WorldOptions(name.hashCode(), false, false),
                access -> access.registryOrThrow(Registries.WORLD_PRESET).getHolderOrThrow(WorldPresets.NORMAL)
                        .value().createWorldDimensions(),
                new TitleScreen()));
        return mc;
    }
    /** One console line: /command, hold|release|click attack, wait N, camera first|third, render, quit. */
    public static void run(Minecraft mc, String line) {
        KeyMapping attack = mc.options.keyAttack;
        if (line.startsWith("/")) {
            if (mc.player == null) System.out.println("[console] no world is open");
            else mc.player.connection.sendCommand(line.substring(1));
            return;
        }
        String[] words = line.split(" ");
        switch (line) {
            case "hold attack" -> attack.setDown(true);
            case "release attack" -> attack.setDown(false);
            case "click attack" -> {
                attack.setDown(true);
                attack.setDown(false);
            }
            case "camera first" -> mc.options.setCameraType(CameraType.FIRST_PERSON);
            case "camera third" -> mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
            case "render" -> printRender(mc);
            case "quit" -> mc.stop();
            default -> {
                if (words[0].equals("wait")) waitTicks = Integer.parseInt(words[1]);
                else if (!line.isEmpty() && !line.startsWith("#")) System.out.println("[console] unknown: " + line);
            }
        }
    }
    /** The model's parts and each hand's item matrix from the last frame, and what the open screen drew. */
    private static void printRender(Minecraft mc) {
        PlayerModel<?> model = mc.playerRenderer.getModel();
        System.out.println("[render] head " + model.head + " | body " + model.body);
        System.out.println("[render] rightArm " + model.rightArm + " | leftArm " + model.leftArm);
        System.out.println("[render] right item " + mc.playerRenderer.itemInHandRenderer.lastItemPose[0]);
        System.out.println("[render] left item " + mc.playerRenderer.itemInHandRenderer.lastItemPose[1]);
        if (mc.lastScreenDrawing != null) System.out.println("[render] screen " + mc.lastScreenDrawing.drawn);
    }
}
