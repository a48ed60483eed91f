/*
 * Sets the bhb.fp property before the game starts in world fp, then expects the run to stop by
 * itself within 100 ticks, print [BHBFP] four times and leave a first- and a third-person PNG for
 * each of the slash entries 2 and 6.
 */
package com.dorlavik.bromaxbattle;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class FirstPersonCaptureTest {

    @Test
    void capturesEachTickInFirstAndThirdPersonThenQuits() throws Exception {
        System.setProperty("bhb.fp", "slash:longsword:2,6");
        Minecraft mc = Game.start("fp");
        String printed = Game.play(100);
        assertFalse(mc.isRunning());
        Util.shutdownExecutors();
        assertEquals(4, Game.count(printed, "[BHBFP]"));
        for (String shot : new String[] {"2_first", "2_third", "6_first", "6_third"}) {
            assertTrue(new File(mc.gameDirectory, "screenshots/bhb_fp/slash_" + shot + ".png").isFile(), shot);
        }
    }
}
