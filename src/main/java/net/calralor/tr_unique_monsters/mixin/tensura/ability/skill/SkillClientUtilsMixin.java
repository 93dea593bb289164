/*
 * Recolours the glow of unique monsters to red. The hook runs after SkillClientUtils.getGlowColor
 * returns and overrides only results other than -1, so entities that the base method leaves
 * unglowing stay that way. It acts only while the viewing player's presence sense radius attribute
 * carries the appraisal_eye_scan_radius modifier. A target counts as unique if it carries either
 * the zero-value max-health marker or the tag that AttributeHandlerMixin attaches when it makes a
 * monster unique.
 */
package net.calralor.tr_unique_monsters.mixin.tensura.ability.skill;

import io.github.manasmods.tensura.ability.SkillClientUtils;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SkillClientUtils.class, remap = false)
public class SkillClientUtilsMixin {
    /**
     * This must match the tag that AttributeHandlerMixin adds to unique monsters.
     */
    @Unique
    private static final String UNIQUE_TAG = "tr_unique_monster";
    @Unique
    private static final ResourceLocation SCAN_RADIUS_ID = ResourceLocation.fromNamespaceAndPath("tr_unique_monsters", "appraisal_eye_scan_radius");
    /**
     * This must match the id of the max-health modifier that AttributeHandlerMixin adds.
     */
    @Unique
    private static final ResourceLocation UNIQUE_MARKER = ResourceLocation.fromNamespaceAndPath("tr_unique_monsters", "unique_marker");
    @Unique
    private static final int RED = 0xFF0000;

    /**
     * One descriptor uses named classes and one uses intermediary classes, so the hook matches
     * under either mapping. With require = 0, loading continues if neither exists.
     */
    @Inject(
            method = {
                    "getGlowColor(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/entity/Entity;)I",
                    "getGlowColor(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)I"
            },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private static void tr_uniqueMonsters$uniqueRed(Player player, Entity target, CallbackInfoReturnable<Integer> cir) {
        int current = cir.getReturnValue();
        // A result of -1 means the base method gave no glow, and that result is kept.
        if (current == -1) return;

        AttributeInstance radius = player.getAttribute(TensuraAttributes.PRESENCE_SENSE_RADIUS);
        // Without the scan radius modifier, the base colour stands.
        if (radius == null || !radius.hasModifier(SCAN_RADIUS_ID)) return;

        if (!(target instanceof LivingEntity living)) return;

        boolean isUnique = false;
        AttributeInstance hp = living.getAttribute(Attributes.MAX_HEALTH);
        // Either mark is enough; the tag covers entities whose health attribute lacks the
        // modifier.
        if (hp != null && hp.hasModifier(UNIQUE_MARKER)) {
            isUnique = true;
        } else if (living.getTags().contains(UNIQUE_TAG)) {
            isUnique = true;
        }

        if (!isUnique) return;

        cir.setReturnValue(RED);
    }
}
