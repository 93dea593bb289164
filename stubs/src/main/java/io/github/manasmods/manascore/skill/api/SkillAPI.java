// Stands in for the core library's skill API: the skill registry key and each entity's skill storage.
package io.github.manasmods.manascore.skill.api;

import io.github.manasmods.manascore.skill.impl.SkillStorage;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class SkillAPI {
    private static final ResourceKey<ManasSkill> SKILL_REGISTRY_KEY = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("manascore", "skills"));
    private static final Map<LivingEntity, SkillStorage> STORAGES = new WeakHashMap<>();

    public static ResourceKey<ManasSkill> getSkillRegistryKey() {
        return SKILL_REGISTRY_KEY;
    }

    public static SkillStorage getSkillsFrom(LivingEntity entity) {
        return STORAGES.computeIfAbsent(entity, e -> new SkillStorage());
    }
}
