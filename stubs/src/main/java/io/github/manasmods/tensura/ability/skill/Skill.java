// Stands in for the base mod's skill: held attribute modifiers, magicule cost and base config.
package io.github.manasmods.tensura.ability.skill;

import io.github.manasmods.manascore.skill.api.ManasSkill;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public abstract class Skill extends ManasSkill {
    public static final SkillConfig BASE_CONFIG = new SkillConfig();

    private final List<Map.Entry<Attribute, AttributeModifier>> heldModifiers = new ArrayList<>();

    protected Skill(SkillType type) {
    }

    public enum SkillType { COMMON, EXTRA }

    public static class SkillConfig {
        public final MasteryConfig Mastery = new MasteryConfig();

        public static class MasteryConfig {
            public int masteryHoldTick = 20;
            public int masteryActivateTime = 20;
        }
    }

    protected void addHeldAttributeModifier(Attribute attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        heldModifiers.add(Map.entry(attribute, new AttributeModifier(id, amount, operation)));
    }

    @Override
    public void addHeldAttributeModifiers(ManasSkillInstance instance, LivingEntity entity, int mode) {
        heldModifiers.forEach(held -> entity.getAttribute(held.getKey()).addOrUpdateTransientModifier(held.getValue()));
    }

    @Override
    public void removeAttributeModifiers(ManasSkillInstance instance, LivingEntity entity, int mode) {
        heldModifiers.forEach(held -> entity.getAttribute(held.getKey()).removeModifier(held.getValue().id()));
    }

    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        return 0D;
    }

    protected boolean canActivateInRaceLimit(ManasSkillInstance instance, int mode) {
        return false;
    }
}
