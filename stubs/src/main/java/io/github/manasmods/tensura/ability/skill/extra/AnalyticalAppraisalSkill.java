// Stands in for the base mod's Analytical Appraisal skill.
package io.github.manasmods.tensura.ability.skill.extra;

import io.github.manasmods.tensura.ability.skill.Skill;

public class AnalyticalAppraisalSkill extends Skill {
    public AnalyticalAppraisalSkill() {
        super(SkillType.EXTRA);
    }
}
