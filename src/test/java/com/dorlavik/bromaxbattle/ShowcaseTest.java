/*
 * Sets the showcase properties and starts from the title screen with only the fp_longsword clip
 * chosen. It expects the run to quit within 600 ticks and to leave the clip's frames, 750 pixels
 * wide, plus a times.txt with a line per frame. It also expects a bench still, a drawn "Overpower
 * Bench" screen and more than five hits.
 */
package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class ShowcaseTest {

    @Test
    void reelRecordsItsClipAndTheBenchThenQuits() throws Exception {
        System.setProperty("bhb.showcase", "true");
        System.setProperty("bhb.showcase.only", "fp_longsword");
        Minecraft mc = Game.start(null);
        String printed = Game.play(600);
        assertFalse(mc.isRunning());
        assertTrue(mc.options.pauseOnLostFocus && mc.options.enableVsync().get() && mc.options.bobView().get());
        assertEquals(120, mc.options.framerateLimit().get());
        Util.shutdownExecutors();
        File clip = new File(mc.gameDirectory, "screenshots/showcase/fp_longsword");
        assertEquals(750, ImageIO.read(new File(clip, "00000.png")).getWidth());
        // Every file in the clip folder except times.txt is a frame, so the line count equals the
        // file count minus one.
        assertEquals(clip.list().length - 1, Files.readAllLines(new File(clip, "times.txt").toPath()).size());
        assertTrue(Game.count(printed, "[damage]") > 5);
        assertTrue(new File(mc.gameDirectory, "screenshots/showcase/still_bench/bench.png").isFile());
        assertTrue(mc.lastScreenDrawing.drawn.get(0).contains("Overpower Bench"));
    }
}
