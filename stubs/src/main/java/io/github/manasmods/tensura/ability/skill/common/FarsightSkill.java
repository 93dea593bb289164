// Stands in for the base mod's Farsight skill.
package io.github.manasmods.tensura.ability.skill.common;

import io.github.manasmods.tensura.ability.skill.Skill;

public class FarsightSkill extends Skill {
    public FarsightSkill() {
        super(SkillType.COMMON);
    }
}
