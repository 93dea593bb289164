/*
 * Registers BaseConfig and ExtraSkillConfig with the config registry, from which
 * AttributeHandlerMixin later fetches BaseConfig by its class.
 */
package net.calralor.tr_unique_monsters.config;

import io.github.manasmods.manascore.config.ConfigRegistry;

import net.calralor.tr_unique_monsters.config.configs.BaseConfig;
import net.calralor.tr_unique_monsters.config.configs.ability.skill.ExtraSkillConfig;

public class TRUniqueMobsConfigs {
    public static void init() {
        ConfigRegistry.registerConfig(new BaseConfig());
        ConfigRegistry.registerConfig(new ExtraSkillConfig());
    }
}
