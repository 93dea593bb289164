// Stands in for the base mod's attribute handler, with the mod's mixin handlers called where they are woven.
package io.github.manasmods.tensura.handler;

import io.github.manasmods.tensura.data.existence.EntityExistenceData;
import io.github.manasmods.tensura.storage.ep.IExistence;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class AttributeHandler {
    public static void initEntityExistence(LivingEntity entity, LevelAccessor level, IExistence existence, EntityExistenceData data) {
        existence.setMaxEP(data.maxEP());
        existence.setAura(data.aura());
        existence.setMagicule(data.magicule());
        ModLoader.inject(AttributeHandler.class, "initEntityExistence", "TAIL", entity, level, existence, data, new CallbackInfo("initEntityExistence", false));
    }
}
