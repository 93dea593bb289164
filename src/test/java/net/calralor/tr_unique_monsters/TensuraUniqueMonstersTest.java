/*
 * Checks that loading the mod registers both config classes, leaves the base config file on disk
 * and creates the Appraisal Eye skill entry.
 */
package net.calralor.tr_unique_monsters;

import io.github.manasmods.manascore.config.ConfigRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill;
import net.calralor.tr_unique_monsters.config.configs.BaseConfig;
import net.calralor.tr_unique_monsters.config.configs.ability.skill.ExtraSkillConfig;
import net.calralor.tr_unique_monsters.neoforge.TensuraUniqueMonstersNeoForge;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TensuraUniqueMonstersTest {
    @Test
    void loadingTheModRegistersConfigsAndSkill() throws Exception {
        ModLoader.load(TensuraUniqueMonstersNeoForge.class);

        assertNotNull(ConfigRegistry.getConfig(BaseConfig.class));
        assertNotNull(ConfigRegistry.getConfig(ExtraSkillConfig.class));
        // ConfigRegistry builds the path as config, then getFileName, then .json, and writes the
        // file when it is absent. This path therefore pins BaseConfig's file name.
        assertTrue(Files.exists(Path.of("config/tr_UniqueMonsters/base_config.json")));
        // get throws IllegalStateException until the deferred register has created its entries, so
        // this also proves loading ran that step.
        assertInstanceOf(AppraisalEyeSkill.class, ExtraSkills.APPRAISAL_EYE.get());
    }
}
