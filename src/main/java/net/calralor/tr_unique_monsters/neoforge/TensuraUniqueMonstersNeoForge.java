/*
 * NeoForge entry point: the loader constructs this class, which hands startup to the shared init
 * routine.
 */
package net.calralor.tr_unique_monsters.neoforge;

import net.calralor.tr_unique_monsters.TensuraUniqueMonsters;
import net.neoforged.fml.common.Mod;

@Mod("tr_unique_monsters")
public final class TensuraUniqueMonstersNeoForge {
    public TensuraUniqueMonstersNeoForge() {
        TensuraUniqueMonsters.init();
    }
}
