// Stands in for the core library's learned skill: mastery, cooldowns, tag, and the game's key handling.
package io.github.manasmods.manascore.skill.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class ManasSkillInstance {
    private final ManasSkill skill;
    private final Map<Integer, Integer> coolDowns = new HashMap<>();
    private final CompoundTag tag = new CompoundTag();
    private int mastery;
    private int ticks;
    private int heldMode = -1;
    private int heldKey;
    private int heldTicks;

    public ManasSkillInstance(ManasSkill skill) {
        this.skill = skill;
    }

    public ManasSkill getSkill() {
        return skill;
    }

    public int getMastery() {
        return mastery;
    }

    public void addMasteryPoint(LivingEntity entity) {
        if (isMastered(entity)) return;
        mastery++;
        if (isMastered(entity)) SkillEvents.SKILL_MASTERY.forEach(listener -> listener.mastery(this, entity, mastery));
    }

    public boolean isMastered(LivingEntity entity) {
        return mastery >= skill.getMaxMastery();
    }

    public int getCoolDown(int mode) {
        return coolDowns.getOrDefault(mode, 0);
    }

    public void setCoolDown(int seconds, int mode) {
        coolDowns.put(mode, seconds);
    }

    public CompoundTag getOrCreateTag() {
        return tag;
    }

    // No client here to sync to.
    public void markDirty() {
    }

    // The game's key handling: press, hold each tick, release.
    public void press(LivingEntity entity, int keyNumber, int mode) {
        if (getCoolDown(mode) > 0) return;
        skill.onPressed(this, entity, keyNumber, mode);
        skill.addHeldAttributeModifiers(this, entity, mode);
        heldMode = mode;
        heldKey = keyNumber;
        heldTicks = 0;
    }

    public void hold(LivingEntity entity) {
        if (heldMode < 0 || skill.onHeld(this, entity, heldTicks++, heldMode)) return;
        if (skill.shouldTriggerReleaseOnHeldInterrupt(this, entity, heldTicks, heldMode)) {
            release(entity);
        } else {
            skill.removeAttributeModifiers(this, entity, heldMode);
            heldMode = -1;
        }
    }

    public void release(LivingEntity entity) {
        if (heldMode < 0) return;
        int mode = heldMode;
        heldMode = -1;
        skill.onRelease(this, entity, heldTicks, heldKey, mode);
        skill.removeAttributeModifiers(this, entity, mode);
    }

    public void tick(LivingEntity entity) {
        if (skill.canTick(this, entity)) skill.onTick(this, entity);
        if (++ticks % 20 == 0) coolDowns.replaceAll((mode, seconds) -> Math.max(0, seconds - 1));
    }
}
