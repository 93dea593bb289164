// Stands in for the base mod's analysis attribute helpers.
package io.github.manasmods.tensura.util;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class AttributeHelper {
    public static void addAnalysisAttributes(LivingEntity entity, double level, double distance, ResourceLocation id) {
        entity.getAttribute(TensuraAttributes.ANALYSIS_LEVEL).addOrUpdateTransientModifier(new AttributeModifier(id, level, AttributeModifier.Operation.ADD_VALUE));
        entity.getAttribute(TensuraAttributes.ANALYSIS_DISTANCE).addOrUpdateTransientModifier(new AttributeModifier(id, distance, AttributeModifier.Operation.ADD_VALUE));
    }

    public static void removeAnalysisAttributes(LivingEntity entity, boolean level, boolean distance, boolean zoom, ResourceLocation id) {
        if (level) entity.getAttribute(TensuraAttributes.ANALYSIS_LEVEL).removeModifier(id);
        if (distance) entity.getAttribute(TensuraAttributes.ANALYSIS_DISTANCE).removeModifier(id);
        if (zoom) entity.getAttribute(TensuraAttributes.VIEW_ZOOM).removeModifier(id);
    }
}
