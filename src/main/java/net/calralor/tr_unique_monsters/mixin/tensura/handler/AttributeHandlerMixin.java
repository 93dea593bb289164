/*
 * Makes some newly initialised entities unique monsters by hooking the end of
 * AttributeHandler.initEntityExistence. Blacklisted entity types and dimensions are skipped. The
 * chance and the multiplier cap come from a matching override entry, or else from the global
 * BaseConfig values. The chance is rolled as a percentage, and a multiplier between 1.1 and the
 * cap then scales maximum EP, aura and magicule and enlarges the entity by up to 30%. Finally the
 * entity receives a zero-value max-health modifier and a tag, which SkillClientUtilsMixin reads to
 * colour it red.
 */
package net.calralor.tr_unique_monsters.mixin.tensura.handler;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.tensura.data.existence.EntityExistenceData;
import io.github.manasmods.tensura.handler.AttributeHandler;
import io.github.manasmods.tensura.storage.ep.IExistence;
import io.github.manasmods.tensura.util.EnergyHelper;

import java.util.Locale;

import net.calralor.tr_unique_monsters.config.configs.BaseConfig;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AttributeHandler.class, remap = false)
public class AttributeHandlerMixin {

    /**
     * Holds one parsed override entry; the chance is a percentage, like the global setting.
     */
    private record EntityOverride(String entityId, double monsterChance, double maxEpMultiplier) {}

    /**
     * Injecting at TAIL means the base existence values are already set before they are
     * multiplied.
     */
    @Inject(
            method = {
                    "initEntityExistence(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/level/LevelAccessor;Lio/github/manasmods/tensura/storage/ep/IExistence;Lio/github/manasmods/tensura/data/existence/EntityExistenceData;)V",
                    "initEntityExistence(Lnet/minecraft/class_1309;Lnet/minecraft/class_1936;Lio/github/manasmods/tensura/storage/ep/IExistence;Lio/github/manasmods/tensura/data/existence/EntityExistenceData;)V"
            },
            at = @At("TAIL"),
            remap = false,
            require = 0
    )
    private static void tr_uniqueMonsters$applyUniqueMonsterBonus(LivingEntity entity, LevelAccessor level, IExistence existence, EntityExistenceData data, CallbackInfo ci) {
        BaseConfig config = ConfigRegistry.getConfig(BaseConfig.class);
        // If BaseConfig is not registered, the entity is left unchanged.
        if (config == null) return;

        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (config.uniqueMonsterBlacklist.contains(entityId.toString())) return;

        // Only a full Level exposes its dimension, so other accessors skip the dimension check.
        if (level instanceof Level fullLevel) {
            String dimensionId = fullLevel.dimension().location().toString();
            if (config.uniqueMonsterDimensionBlacklist != null && config.uniqueMonsterDimensionBlacklist.contains(dimensionId)) return;
        }

        // An override supplies both values together; the global values are used only when no entry
        // matches.
        EntityOverride entityOverride = getEntityOverride(config, entityId);
        double configuredChance = entityOverride != null ? entityOverride.monsterChance() : config.uniqueMonsterChance;
        double configuredMaxMultiplier = entityOverride != null ? entityOverride.maxEpMultiplier() : config.maxEpMultiplier;

        // The chance is clamped to 0..100, and zero or a negative value disables the roll.
        double chance = Math.max(0D, Math.min(configuredChance, 100D));
        if (chance <= 0D) return;

        RandomSource random = level.getRandom();
        // A chance of 100 skips the roll. Otherwise, with chance 0.1, the entity passes only when
        // nextDouble() * 100 is at most 0.1, about one in a thousand.
        if (chance < 100D && random.nextDouble() * 100D > chance) return;

        // A cap below 1.1 would invert the range below, so the entity stays ordinary.
        double maxMultiplier = Math.min(configuredMaxMultiplier, 10D);
        if (maxMultiplier < 1.1D) return;

        // The multiplier is uniform in [1.1, cap): with cap 5 and a draw of 0.5 it is 1.1 + 3.9 *
        // 0.5 = 3.05.
        double multiplier = 1.1D + ((maxMultiplier - 1.1D) * random.nextDouble());
        EnergyHelper.multiplyMaxEP(entity, multiplier);
        existence.setAura(existence.getAura() * multiplier);
        existence.setMagicule(existence.getMagicule() * multiplier);

        AttributeInstance scaleAttribute = entity.getAttribute(Attributes.SCALE);
        if (scaleAttribute != null) {
            // Scale grows by a fifth of the extra multiplier: 3.05 gives 1 + 2.05 * 0.2 = 1.41,
            // which is capped to 1.3.
            double scaleFactor = 1 + ((multiplier - 1) * 0.2);
            scaleFactor = Math.min(scaleFactor, 1.3);
            scaleAttribute.setBaseValue(scaleAttribute.getBaseValue() * scaleFactor);
        }

        existence.markDirty();

        // The modifier adds 0, so max health is unchanged and the modifier only marks the entity.
        // It is permanent and is added once, and its id and the tag must match the ones
        // SkillClientUtilsMixin checks.
        ResourceLocation markerId = ResourceLocation.fromNamespaceAndPath("tr_unique_monsters", "unique_marker");
        AttributeInstance maxHp = entity.getAttribute(Attributes.MAX_HEALTH);
        if (maxHp != null && !maxHp.hasModifier(markerId)) {
            maxHp.addOrReplacePermanentModifier(new AttributeModifier(markerId, 0D, AttributeModifier.Operation.ADD_VALUE));
        }
        entity.addTag("tr_unique_monster");
    }

    @Unique
    private static EntityOverride getEntityOverride(BaseConfig config, ResourceLocation entityId) {
        // Returning null makes the caller use the global values.
        if (config.uniqueMonsterEntityOverrides == null || config.uniqueMonsterEntityOverrides.isEmpty()) return null;

        String targetId = entityId.toString();
        // Entries are parsed again on every call, and the first valid entry whose ID matches wins.
        for (String entry : config.uniqueMonsterEntityOverrides) {
            EntityOverride parsed = parseOverride(entry);
            if (parsed == null) continue;
            if (parsed.entityId().equals(targetId)) return parsed;
        }
        return null;
    }

    @Unique
    private static EntityOverride parseOverride(String rawEntry) {
        if (rawEntry == null) return null;

        // Splitting on runs of commas, semicolons, pipes or whitespace turns "a:b; 0.5 | 3" into
        // three tokens.
        String[] tokens = rawEntry.trim().split("[,;|\\s]+");
        String entityId = null;
        Double chance = null;
        Double maxMultiplier = null;

        for (String token : tokens) {
            if (token == null || token.isBlank()) continue;

            // Bare numbers and lowercase key:value tokens also parse as locations, so whichever
            // such token comes first becomes the ID.
            if (entityId == null && ResourceLocation.tryParse(token) != null) {
                entityId = token;
                continue;
            }

            // A colon index above 0 requires a non-empty key, and keys compare case-insensitively.
            int colonIndex = token.indexOf(':');
            if (colonIndex > 0) {
                String key = token.substring(0, colonIndex).toLowerCase(Locale.ROOT);
                String value = token.substring(colonIndex + 1);

                if ("monsterchance".equals(key) || "chance".equals(key)) {
                    Double parsedValue = parseDouble(value);
                    if (parsedValue != null) chance = parsedValue;
                    continue;
                }

                if ("maxepmultiplier".equals(key) || "max".equals(key)) {
                    Double parsedValue = parseDouble(value);
                    if (parsedValue != null) maxMultiplier = parsedValue;
                    continue;
                }
            }

            // Unkeyed numbers fill the chance first and then the cap. Any further numbers and any
            // unrecognised tokens are dropped.
            Double parsedNumber = parseDouble(token);
            if (parsedNumber != null) {
                if (chance == null) {
                    chance = parsedNumber;
                    continue;
                }
                if (maxMultiplier == null) {
                    maxMultiplier = parsedNumber;
                }
            }
        }

        // An entry missing any of the three parts is discarded; for example,
        // "tensura:hound_dog,0.087" has no cap.
        if (entityId == null || chance == null || maxMultiplier == null) return null;
        return new EntityOverride(entityId, chance, maxMultiplier);
    }

    @Unique
    private static Double parseDouble(String value) {
        // Returning null instead of throwing leaves the value unset when the text is not a number.
        if (value == null || value.isBlank()) return null;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
}
