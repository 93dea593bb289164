// Stands in for the base mod's naming request, with the mod's mixin handlers called where they are woven.
package io.github.manasmods.tensura.network.c2s;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class RequestNamingKeyPacket {
    public static boolean canName(Player player, LivingEntity target) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("canName", true);
        ModLoader.inject(RequestNamingKeyPacket.class, "canName", "HEAD", player, target, cir);
        if (cir.isCancelled()) return cir.getReturnValue();
        return target != player;
    }
}
