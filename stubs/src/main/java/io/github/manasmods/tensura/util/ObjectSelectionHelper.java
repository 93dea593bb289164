// Stands in for the base mod's target selection along a player's look direction.
package io.github.manasmods.tensura.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ObjectSelectionHelper {
    // Within a block of the look ray. The base mod's two filters aren't applied here.
    public static @Nullable LivingEntity getTargetingEntity(Player player, double distance, boolean firstFilter, boolean secondFilter) {
        LivingEntity nearest = null;
        double nearestAlong = distance;
        for (Entity entity : player.level().getEntities()) {
            if (entity == player || !(entity instanceof LivingEntity living)) continue;
            Vec3 offset = entity.position().subtract(player.position());
            double along = offset.dot(player.getLookAngle());
            if (along > 0 && along <= nearestAlong && offset.subtract(player.getLookAngle().scale(along)).length() <= 1D) {
                nearest = living;
                nearestAlong = along;
            }
        }
        return nearest;
    }

    // The first non-air block along the look ray, else the block at its end.
    public static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid, ClipContext.Block block, double distance) {
        BlockPos pos = null;
        for (double along = 0D; along <= distance; along += 0.1D) {
            pos = BlockPos.containing(player.position().add(player.getLookAngle().scale(along)));
            if (!level.getBlockState(pos).isAir()) break;
        }
        return new BlockHitResult(pos);
    }
}
