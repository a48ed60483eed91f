package com.dorlavik.bromaxbattle;

import com.dorlavik.bromaxbattle.client.PlayerAnim;
import com.dorlavik.bromaxbattle.client.preview.Showcase;
import com.dorlavik.bromaxbattle.combat.HitChain;
import com.dorlavik.bromaxbattle.combat.WeaponReach;
import com.dorlavik.bromaxbattle.config.DorlavikBattleConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: the host constructs it once, on both sides.
 */
@Mod("dorlavik_battle")
public final class DorlavikBattle {

    public static final Logger LOGGER = LoggerFactory.getLogger(DorlavikBattle.class);

    /**
     * Registers the config, the server-side reach handler and the hit chain; on the client also
     * the playerAnimator layers and the showcase hook (which only listens with -Dbhb.showcase=true).
     */
    public DorlavikBattle(ModContainer container, Dist dist) {
        container.registerConfig(ModConfig.Type.COMMON, DorlavikBattleConfig.SPEC);
        NeoForge.EVENT_BUS.register(new WeaponReach());
        NeoForge.EVENT_BUS.register(new HitChain());
        if (dist.isClient()) {
            PlayerAnim.register();
            Showcase.register();
        }
        LOGGER.info("[BHB] dorlavik_battle loaded");
    }
}
