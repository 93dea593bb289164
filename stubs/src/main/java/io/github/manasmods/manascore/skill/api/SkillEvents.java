// Stands in for the core library's skill events.
package io.github.manasmods.manascore.skill.api;

import dev.architectury.event.EventResult;

import java.util.ArrayList;

import net.minecraft.world.entity.LivingEntity;

public final class SkillEvents {
    public static final MasteryEvent SKILL_MASTERY = new MasteryEvent();

    public interface SkillMastery {
        EventResult mastery(ManasSkillInstance instance, LivingEntity owner, int newMastery);
    }

    public static final class MasteryEvent extends ArrayList<SkillMastery> {
        public void register(SkillMastery listener) {
            add(listener);
        }
    }
}
