/*
 * Grants the Appraisal Eye skill once an entity has learned both Analytical Appraisal and
 * Farsight. A listener on the skill mastery event fires when either prerequisite changes mastery.
 * It then scans the owner's learned skills and teaches Appraisal Eye if it is still missing. The
 * listener exists only after init has been called.
 */
package net.calralor.tr_unique_monsters.handler;

import dev.architectury.event.EventResult;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.manascore.skill.api.SkillEvents;
import io.github.manasmods.manascore.skill.impl.SkillStorage;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.skill.common.FarsightSkill;
import io.github.manasmods.tensura.ability.skill.extra.AnalyticalAppraisalSkill;

import net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;

public class MasteryHandler {
    public static void init() {
        masteryListeners();
    }

    private static void masteryListeners() {
        SkillEvents.SKILL_MASTERY.register((instance, owner, newMastery) -> {
            ManasSkill skill = instance.getSkill();

            // The client copy of the entity is ignored, so only the logical server teaches the
            // skill.
            if(!owner.level().isClientSide) {
                // Only mastery events for the two prerequisites trigger the check. An owner who
                // already holds both therefore receives the skill on the next mastery event of
                // either one.
                if (skill instanceof AnalyticalAppraisalSkill || skill instanceof FarsightSkill) {
                    SkillStorage skills = SkillAPI.getSkillsFrom(owner);

                    boolean hasAnalytical = skills.getLearnedSkills().stream().anyMatch(s -> s.getSkill() instanceof AnalyticalAppraisalSkill);
                    boolean hasFarsight = skills.getLearnedSkills().stream().anyMatch(s -> s.getSkill() instanceof FarsightSkill);
                    // Checking for Appraisal Eye first stops repeated mastery events from teaching
                    // it again.
                    boolean hasAppraisalEye = skills.getLearnedSkills().stream().anyMatch(s -> s.getSkill() instanceof AppraisalEyeSkill);

                    if(hasAnalytical && hasFarsight && !hasAppraisalEye) SkillHelper.learnSkill(owner, ExtraSkills.APPRAISAL_EYE.get());
                }
            }

            // Passing leaves the mastery change and any other listeners unaffected.
            return EventResult.pass();
        });
    }
}
