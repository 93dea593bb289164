// Stands in for the base mod's energy helpers, on the entity's stored existence.
package io.github.manasmods.tensura.util;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.ep.IExistence;

import net.minecraft.world.entity.LivingEntity;

public final class EnergyHelper {
    public static void multiplyMaxEP(LivingEntity entity, double multiplier) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        existence.setMaxEP(existence.getMaxEP() * multiplier);
    }

    public static boolean isOutOfEnergy(LivingEntity entity, ManasSkillInstance instance, int mode) {
        IExistence existence = TensuraStorages.getExistenceFrom(entity);
        double cost = ((Skill) instance.getSkill()).getMagiculeCost(entity, instance, mode);
        if (existence.getMagicule() < cost) return true;
        existence.setMagicule(existence.getMagicule() - cost);
        return false;
    }
}
