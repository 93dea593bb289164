/*
 * Registers this mod's extra skills in the skill registry under the tr_unique_monsters namespace.
 */
package net.calralor.tr_unique_monsters.registry.skill;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;

import net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill;

public class ExtraSkills {
    private static final DeferredRegister<ManasSkill> SKILLS = DeferredRegister.create("tr_unique_monsters", SkillAPI.getSkillRegistryKey());
    public static void init(){
        // Calling init loads the class, so SKILLS and then APPRAISAL_EYE are initialized in
        // textual order before this submits the queued appraisal_eye entry.
        SKILLS.register();
    }

    public static final RegistrySupplier<AppraisalEyeSkill> APPRAISAL_EYE = SKILLS.register("appraisal_eye", AppraisalEyeSkill::new);
}
