/*
 * Blocks naming of entities tagged "tr_unique_monster" when the config disallows taming them. The
 * injection runs at the start of the packet's canName check. On a match it shows the player a
 * translated action-bar message and forces the check to return false. Otherwise the original check
 * continues unchanged.
 */
package net.calralor.tr_unique_monsters.mixin.tensura.network.c2s;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.network.c2s.RequestNamingKeyPacket;

import net.calralor.tr_unique_monsters.config.configs.BaseConfig;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RequestNamingKeyPacket.class, remap = false)
public class RequestNamingKeyPacketMixin {
    /**
     * Two descriptors cover both the readable and the intermediary method names; require = 0 lets
     * a descriptor that matches nothing be skipped without failing.
     */
    @Inject(at = @At(value = "HEAD"), method = {
            "canName(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/entity/LivingEntity;)Z",
            "canName(Lnet/minecraft/class_1657;Lnet/minecraft/class_1309;)Z"}, remap = false, cancellable = true, require = 0)
    private static void canName(Player player, LivingEntity sub, CallbackInfoReturnable<Boolean> cir) {
        BaseConfig config = ConfigRegistry.getConfig(BaseConfig.class);
        if (sub.getTags().contains("tr_unique_monster") && !config.uniqueMonsterTameable) {
            player.displayClientMessage(Component.translatable("tr_unique_monsters.deny.unique.tameable"), true);
            cir.setReturnValue(false);
        }
    }
}
