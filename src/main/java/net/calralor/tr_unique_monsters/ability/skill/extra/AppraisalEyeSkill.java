/*
 * Defines an extra skill with two modes that the user toggles between: scan and remote analysis.
 * Pressing plays a cast sound, and for a server player scan forces third-person view while remote
 * analysis adds a view-zoom modifier and analysis attributes. Releasing sets a per-mode cooldown
 * and undoes those effects. While held, energy is checked once a second and mastery is awarded at
 * a configured hold interval. The instance tag carries state between calls: the stored zoom range,
 * a counter of targeted ticks, and a flag recording whether this skill turned forced third person
 * on.
 */
package net.calralor.tr_unique_monsters.ability.skill.extra;

import io.github.manasmods.manascore.config.ConfigRegistry;
import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.registry.attribute.TensuraAttributes;
import io.github.manasmods.tensura.registry.sound.TensuraSoundEvents;
import io.github.manasmods.tensura.storage.TensuraStorages;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;
import io.github.manasmods.tensura.util.AttributeHelper;
import io.github.manasmods.tensura.util.EnergyHelper;
import io.github.manasmods.tensura.util.ObjectSelectionHelper;

import net.calralor.tr_unique_monsters.TensuraUniqueMonsters;
import net.calralor.tr_unique_monsters.config.configs.ability.skill.ExtraSkillConfig;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class AppraisalEyeSkill extends Skill {
    /**
     * Read once when the class is initialised and shared by every instance of this skill.
     */
    private static final ExtraSkillConfig.AppraisalEye CONFIG = ConfigRegistry.getConfig(ExtraSkillConfig.class).AppraisalEye;

    public static final int MODE_SCAN = 0;
    public static final int MODE_REMOTE_ANALYSIS = 1;

    public static final ResourceLocation SCAN_PRESENCE_ID = ResourceLocation.fromNamespaceAndPath(TensuraUniqueMonsters.MOD_ID, "appraisal_eye_scan_presence");
    public static final ResourceLocation SCAN_RADIUS_ID = ResourceLocation.fromNamespaceAndPath(TensuraUniqueMonsters.MOD_ID, "appraisal_eye_scan_radius");
    public static final ResourceLocation REMOTE_ZOOM_ID = ResourceLocation.fromNamespaceAndPath(TensuraUniqueMonsters.MOD_ID, "appraisal_eye_remote_zoom");
    /**
     * While a modifier with this id sits on ANALYSIS_LEVEL, onTick treats remote analysis as
     * active.
     */
    public static final ResourceLocation REMOTE_ANALYSIS_ID = ResourceLocation.fromNamespaceAndPath(TensuraUniqueMonsters.MOD_ID, "appraisal_eye_remote_analysis");

    private static final String TAG_REMOTE_ACTIVATED_TIMES = "remoteActivatedTimes";
    private static final String TAG_FARSIGHT_RANGE = "range";
    /**
     * Set only when this skill itself turned forced third person on, so releasing scan never
     * clears a view forced by something else.
     */
    private static final String TAG_SCAN_FORCED_THIRD_PERSON = "scanForcedThirdPerson";

    public @Nullable ResourceLocation getSkillIcon() {
        return ResourceLocation.fromNamespaceAndPath(TensuraUniqueMonsters.MOD_ID, "textures/skill/extra/appraisal_eye.png");
    }

    public AppraisalEyeSkill() {
        super(Skill.SkillType.EXTRA);
        // Both presence-sense bonuses add the configured flat amounts while the skill is held.
        this.addHeldAttributeModifier(TensuraAttributes.PRESENCE_SENSE, SCAN_PRESENCE_ID, CONFIG.scanPresenceLevel, AttributeModifier.Operation.ADD_VALUE);
        this.addHeldAttributeModifier(TensuraAttributes.PRESENCE_SENSE_RADIUS, SCAN_RADIUS_ID, CONFIG.scanRadius, AttributeModifier.Operation.ADD_VALUE);
    }

    @Override
    public int getModes(ManasSkillInstance instance) {
        return 2;
    }

    @Override
    public int nextMode(LivingEntity entity, ManasSkillInstance instance, int mode, boolean reverse) {
        // With only two modes, forward and reverse give the same result, so reverse is ignored;
        // any mode other than scan, including unknown values, goes back to scan.
        return mode == MODE_SCAN ? MODE_REMOTE_ANALYSIS : MODE_SCAN;
    }

    @Override
    public String getModeId(ManasSkillInstance instance, int mode) {
        return switch (mode) {
            case MODE_SCAN -> "appraisal_eye.scan";
            case MODE_REMOTE_ANALYSIS -> "appraisal_eye.remote_analysis";
            default -> super.getModeId(instance, mode);
        };
    }

    @Override
    protected boolean canActivateInRaceLimit(ManasSkillInstance instance, int mode) {
        return true;
    }

    @Override
    public boolean shouldTriggerReleaseOnHeldInterrupt(ManasSkillInstance instance, LivingEntity livingEntity, int heldTicks, int mode) {
        return true;
    }

    @Override
    public double getMagiculeCost(LivingEntity entity, ManasSkillInstance instance, int mode) {
        // Remote analysis costs 15 magicules and scan 10; any other mode index also falls to 10.
        return mode == MODE_REMOTE_ANALYSIS ? 15.0D : 10.0D;
    }

    @Override
    public void onPressed(ManasSkillInstance instance, LivingEntity entity, int keyNumber, int mode) {
        entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), TensuraSoundEvents.GENERIC_CAST.get(), SoundSource.PLAYERS, 0.6F, 1.0F);

        // Only server players get the view and attribute changes; other entities just make the
        // sound.
        if (mode == MODE_SCAN && entity instanceof ServerPlayer sp) {
            forceThirdPersonForScan(instance, sp, true);
        }

        if (mode == MODE_REMOTE_ANALYSIS && entity instanceof ServerPlayer sp) {
            applyRemoteAnalysis(instance, sp);
        }
    }

    @Override
    public boolean onHeld(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int mode) {
        // The energy check runs on ticks 0, 20, 40 and so on, once a second; returning false ends
        // the hold.
        if (heldTicks % 20 == 0) {
            if (EnergyHelper.isOutOfEnergy(entity, instance, mode)) {
                return false;
            }
        }
        // The heldTicks > 0 guard skips tick 0, where the modulo is also zero; with a hold
        // interval of 100, points come at ticks 100, 200 and so on.
        if (heldTicks % BASE_CONFIG.Mastery.masteryHoldTick == 0 && heldTicks > 0) {
            instance.addMasteryPoint(entity);
        }
        return true;
    }

    @Override
    public void onRelease(ManasSkillInstance instance, LivingEntity entity, int heldTicks, int keyNumber, int mode) {
        entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), TensuraSoundEvents.BUFF_DEACTIVATE.get(), SoundSource.PLAYERS, 0.5F, 1.0F);

        if (mode == MODE_SCAN || mode == MODE_REMOTE_ANALYSIS) {
            boolean mastered = instance.isMastered(entity);
            int cooldown;
            if (mode == MODE_SCAN) {
                // Mastery chooses the cooldown; for example a mastered user releasing scan gets
                // scanReleaseCooldownMastered.
                cooldown = mastered ? CONFIG.scanReleaseCooldownMastered : CONFIG.scanReleaseCooldown;
            } else {
                cooldown = mastered ? CONFIG.remoteReleaseCooldownMastered : CONFIG.remoteReleaseCooldown;
            }
            instance.setCoolDown(cooldown, mode);
        }

        // The view and attributes are undone only after the cooldown is set, so the cooldown
        // applies whichever mode was released.
        if (mode == MODE_SCAN && entity instanceof ServerPlayer sp) {
            forceThirdPersonForScan(instance, sp, false);
        }

        if (mode == MODE_REMOTE_ANALYSIS && entity instanceof ServerPlayer sp) {
            removeRemoteAnalysis(sp);
        }
    }

    @Override
    public void removeAttributeModifiers(ManasSkillInstance instance, LivingEntity entity, int mode) {
        // Restoring the view here as well undoes scan's third person whenever this removal runs; a
        // second call does nothing because the flag was already cleared.
        super.removeAttributeModifiers(instance, entity, mode);

        if (mode == MODE_SCAN && entity instanceof ServerPlayer sp) {
            forceThirdPersonForScan(instance, sp, false);
        }
    }

    @Override
    public boolean canTick(ManasSkillInstance instance, LivingEntity entity) {
        // Lets onTick run every tick, whether or not a key is held.
        return true;
    }

    @Override
    public void onTick(ManasSkillInstance instance, LivingEntity entity) {
        if (!(entity instanceof Player player)) return;

        AttributeInstance analysisLevel = player.getAttribute(TensuraAttributes.ANALYSIS_LEVEL);
        // A missing attribute or a missing modifier both mean remote analysis is off, so nothing
        // is counted.
        if (analysisLevel == null || !analysisLevel.hasModifier(REMOTE_ANALYSIS_ID)) return;

        double analysisDistance = player.getAttributeValue(TensuraAttributes.ANALYSIS_DISTANCE);
        // A distance at or under 0.01 counts as no range at all.
        if (analysisDistance <= 0.01D) return;

        // An entity in the line of sight counts first; failing that, a ray cast up to the same
        // distance counts any non-air block it hits.
        boolean hasTarget = ObjectSelectionHelper.getTargetingEntity(player, analysisDistance, false, true) != null;
        if (!hasTarget) {
            BlockHitResult hit = ObjectSelectionHelper.getPlayerPOVHitResult(
                    player.level(),
                    player,
                    ClipContext.Fluid.NONE,
                    ClipContext.Block.OUTLINE,
                    analysisDistance
            );
            hasTarget = !player.level().getBlockState(hit.getBlockPos()).isAir();
        }

        if (!hasTarget) return;

        CompoundTag tag = instance.getOrCreateTag();
        // A missing key reads as 0, so the first targeted tick awards a point; with
        // masteryActivateTime 20, points come at counts 0, 20, 40, and the counter is never reset
        // between uses.
        int activatedTimes = tag.getInt(TAG_REMOTE_ACTIVATED_TIMES);
        if (activatedTimes % BASE_CONFIG.Mastery.masteryActivateTime == 0) {
            instance.addMasteryPoint(entity);
        }
        tag.putInt(TAG_REMOTE_ACTIVATED_TIMES, activatedTimes + 1);
    }

    private void forceThirdPersonForScan(ManasSkillInstance instance, ServerPlayer sp, boolean enable) {
        ITensuraPlayer data = TensuraStorages.getPlayerDataFrom(sp);

        CompoundTag tag = instance.getOrCreateTag();
        if (enable) {
            boolean alreadyForced = false;
            // Any error while reading the current state is treated as not forced.
            try {
                alreadyForced = data.isForcedThirdPerson();
            } catch (Throwable ignored) {
            }
            // The flag is set only when the view was not already forced, so release hands back
            // control only for a view this skill forced.
            if (!alreadyForced) {
                tag.putBoolean(TAG_SCAN_FORCED_THIRD_PERSON, true);
                instance.markDirty();
            }
            // Forcing is applied even when already on, so the stored player data stays in the
            // forced state.
            data.setForcedThirdPerson(true);
            data.markDirty();
        } else {
            // Without the flag, disable leaves the player's view untouched.
            if (tag.getBoolean(TAG_SCAN_FORCED_THIRD_PERSON)) {
                tag.putBoolean(TAG_SCAN_FORCED_THIRD_PERSON, false);
                instance.markDirty();
                data.setForcedThirdPerson(false);
                data.markDirty();
            }
        }
    }

    private void applyRemoteAnalysis(ManasSkillInstance instance, ServerPlayer sp) {
        CompoundTag tag = instance.getOrCreateTag();
        // The first use stores the configured base zoom; later uses reuse the stored value, so
        // changing remoteBaseZoom does not affect an instance that already has one.
        if (!tag.contains(TAG_FARSIGHT_RANGE)) {
            tag.putDouble(TAG_FARSIGHT_RANGE, CONFIG.remoteBaseZoom);
            instance.markDirty();
        }

        AttributeInstance zoom = sp.getAttribute(TensuraAttributes.VIEW_ZOOM);
        if (zoom != null) {
            // Reusing REMOTE_ZOOM_ID replaces any earlier zoom modifier instead of stacking a
            // second one on repeated presses.
            zoom.addOrUpdateTransientModifier(new AttributeModifier(REMOTE_ZOOM_ID, tag.getDouble(TAG_FARSIGHT_RANGE), AttributeModifier.Operation.ADD_VALUE));
        }

        // Registering under REMOTE_ANALYSIS_ID is what opens the onTick mastery gate.
        AttributeHelper.addAnalysisAttributes(sp, CONFIG.remoteSenseLevel, CONFIG.remoteSenseRadius, REMOTE_ANALYSIS_ID);

        // This sound goes only to the caster, on top of the cast sound nearby players hear in
        // onPressed.
        sp.playNotifySound(TensuraSoundEvents.GENERIC_CAST.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private void removeRemoteAnalysis(ServerPlayer sp) {
        AttributeInstance zoom = sp.getAttribute(TensuraAttributes.VIEW_ZOOM);
        if (zoom != null) {
            zoom.removeModifier(REMOTE_ZOOM_ID);
        }

        AttributeInstance analysisDist = sp.getAttribute(TensuraAttributes.ANALYSIS_DISTANCE);
        if (analysisDist != null) {
            analysisDist.removeModifier(REMOTE_ZOOM_ID);
        }

        // Removing the modifiers under REMOTE_ANALYSIS_ID also closes the onTick mastery gate, so
        // targeted ticks stop counting once remote analysis is released.
        AttributeHelper.removeAnalysisAttributes(sp, true, true, false, REMOTE_ANALYSIS_ID);
    }
}
