/*
 * Exposes two startup hooks: init prepares mastery handling, while injectInit loads configs first,
 * then registers the extra skills.
 */
package net.calralor.tr_unique_monsters.registry;

import net.calralor.tr_unique_monsters.config.TRUniqueMobsConfigs;
import net.calralor.tr_unique_monsters.handler.MasteryHandler;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;

public class TRUniqueMobsRegistry {
    public static void init(){
        MasteryHandler.init();
    }

    public static void injectInit(){
        TRUniqueMobsConfigs.init();
        ExtraSkills.init();
    }
}
