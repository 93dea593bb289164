// Stands in for the base mod's client skill helpers, with the mod's mixin handlers called where they are woven.
package io.github.manasmods.tensura.ability;

import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class SkillClientUtils {
    public static int getGlowColor(Player player, Entity target) {
        boolean sensed = player.getAttributeValue(TensuraAttributes.PRESENCE_SENSE) > 0
                && player.distanceTo(target) <= player.getAttributeValue(TensuraAttributes.PRESENCE_SENSE_RADIUS);
        CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getGlowColor", true, sensed ? 0xFFFFFF : -1);
        ModLoader.inject(SkillClientUtils.class, "getGlowColor", "RETURN", player, target, cir);
        return cir.getReturnValue();
    }
}
