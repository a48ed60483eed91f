package com.dorlavik.bromaxbattle;

import java.io.*;
import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The stand-in host in a new game folder (each test class runs in its own JVM). */
public final class Game {

    public static Minecraft mc;

    /** Starts the game with these config lines, in the world given (null: on the title screen). */
    public static Minecraft start(String world, String... config) throws Exception {
        Path dir = Files.createTempDirectory("bhb");
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("dorlavik_battle-common.toml"),
                String.join("\n", config));
        String[] args = {"--gameDir", dir.toString(), "--quickPlaySingleplayer", world};
        return mc = Main.start(world == null ? new String[] {args[0], args[1]} : args);
    }

    /** Console lines (a tick each), then the ticks; returns what the game printed meanwhile. */
    public static String play(int ticks, String... lines) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        try {
            for (String line : lines) {
                Main.run(mc, line);
                mc.runTick();
            }
            for (int i = 0; i < ticks; i++) mc.runTick();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        out.print(printed);
        return printed.toString();
    }

    /** Puts the item in the main hand, a tick later. */
    public static void wield(String item) {
        play(1, "/item replace entity @s weapon.mainhand with " + item);
    }

    public static int count(String printed, String text) {
        return printed.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
