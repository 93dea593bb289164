package net.calralor.tr_unique_monsters;

import net.calralor.tr_unique_monsters.registry.TRUniqueMobsRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TensuraUniqueMonsters {
	public static final String MOD_ID = "tr_unique_monsters";

	public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Common setup step. It registers the configs and the skill register, then runs the mob
	 * registry's init.
	 */
	public static void init() {
		TRUniqueMobsRegistry.injectInit();
		TRUniqueMobsRegistry.init();
	}
}
