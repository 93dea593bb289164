/*
 * Drives the Appraisal Eye skill through ManasSkillInstance's key handling (press, hold per tick,
 * tick, release) on one server player that starts with 1000 magicule. It checks the scan mode's
 * presence-sense modifiers, forced camera, magicule drain and cooldown. It checks the remote
 * analysis mode's zoom and analysis modifiers and what that mode counts toward mastery. It also
 * checks when mastering Farsight grants the skill.
 */
package net.calralor.tr_unique_monsters.ability.skill.extra;

import io.github.manasmods.manascore.skill.api.ManasSkillInstance;
import io.github.manasmods.manascore.skill.api.SkillAPI;
import io.github.manasmods.tensura.ability.SkillHelper;
import io.github.manasmods.tensura.ability.skill.Skill;
import io.github.manasmods.tensura.ability.skill.common.FarsightSkill;
import io.github.manasmods.tensura.ability.skill.extra.AnalyticalAppraisalSkill;
import io.github.manasmods.tensura.storage.player.ITensuraPlayer;

import net.calralor.tr_unique_monsters.neoforge.TensuraUniqueMonstersNeoForge;
import net.calralor.tr_unique_monsters.registry.skill.ExtraSkills;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static io.github.manasmods.tensura.registry.attribute.TensuraAttributes.*;
import static io.github.manasmods.tensura.storage.TensuraStorages.*;
import static net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill.MODE_REMOTE_ANALYSIS;
import static net.calralor.tr_unique_monsters.ability.skill.extra.AppraisalEyeSkill.MODE_SCAN;
import static org.junit.jupiter.api.Assertions.*;

class AppraisalEyeSkillTest {
    private final Level level = new Level(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"), 1L);
    private final ServerPlayer player = new ServerPlayer(level);
    /**
     * JUnit 5 makes one test instance per method by default, so level, player and this storage are
     * built fresh for every test.
     */
    private final ITensuraPlayer playerData = getPlayerDataFrom(player);
    private ManasSkillInstance eye;

    @BeforeEach
    void learnAppraisalEye() throws Exception {
        ModLoader.load(TensuraUniqueMonstersNeoForge.class);
        level.addFreshEntity(player);
        getExistenceFrom(player).setMagicule(1000D);
        // Learning with zero points keeps mastery at 0, so each mastery assertion counts only what
        // the test itself triggers.
        eye = learnAndMaster(player, ExtraSkills.APPRAISAL_EYE.get(), 0);
    }

    /**
     * Adds points one at a time. addMasteryPoint stops counting once max mastery is reached and
     * fires the mastery listeners on the point that reaches it. Learning a skill the entity
     * already has keeps the existing instance, because the storage adds only when absent, so the
     * points go to that instance.
     */
    private static ManasSkillInstance learnAndMaster(Player player, Skill skill, int masteryPoints) {
        SkillHelper.learnSkill(player, skill);
        ManasSkillInstance instance = SkillAPI.getSkillsFrom(player).getSkill(skill).orElseThrow();
        for (int i = 0; i < masteryPoints; i++) instance.addMasteryPoint(player);
        return instance;
    }

    @Test
    void scanAddsPresenceSenseAndForcesTheCameraWhileHeld() {
        // press does nothing while the mode has a cooldown, so this relies on the fresh instance
        // having none.
        eye.press(player, 0, MODE_SCAN);
        assertTrue(playerData.isForcedThirdPerson());
        assertEquals(1D, player.getAttributeValue(PRESENCE_SENSE));
        assertEquals(15D, player.getAttributeValue(PRESENCE_SENSE_RADIUS));

        // Each hold passes the next held-tick count to onHeld, here 0 through 40.
        for (int tick = 0; tick < 41; tick++) eye.hold(player);
        assertEquals(970D, getExistenceFrom(player).getMagicule());
        assertEquals(2, eye.getMastery());

        eye.release(player);
        assertFalse(playerData.isForcedThirdPerson());
        assertEquals(0D, player.getAttributeValue(PRESENCE_SENSE_RADIUS));
        // No tick runs in this test, and cooldowns drop only on every 20th tick, so the value read
        // is exactly as it was set.
        assertEquals(30, eye.getCoolDown(MODE_SCAN));
    }

    @Test
    void aCameraForcedBeforeTheScanStaysForced() {
        // The flag is already set before the press, so ending the scan must leave it as it found
        // it rather than always clearing it.
        playerData.setForcedThirdPerson(true);
        eye.press(player, 0, MODE_SCAN);
        eye.release(player);
        assertTrue(playerData.isForcedThirdPerson());
    }

    @Test
    void runningOutOfMagiculeEndsTheScan() {
        getExistenceFrom(player).setMagicule(15D);
        eye.press(player, 0, MODE_SCAN);
        // Once onHeld returns false, hold ends the hold: either a full release or only removal of
        // modifiers, chosen by shouldTriggerReleaseOnHeldInterrupt. Later holds then return early
        // because heldMode is -1.
        for (int tick = 0; tick < 21; tick++) eye.hold(player);

        assertEquals(5D, getExistenceFrom(player).getMagicule());
        assertFalse(playerData.isForcedThirdPerson());
        assertEquals(0D, player.getAttributeValue(PRESENCE_SENSE));
        assertEquals(30, eye.getCoolDown(MODE_SCAN));
    }

    @Test
    void masteryShortensBothCooldowns() {
        // eye is already learned, so this adds up to 100 points to that same instance rather than
        // a new one.
        learnAndMaster(player, ExtraSkills.APPRAISAL_EYE.get(), 100);
        eye.press(player, 0, MODE_SCAN);
        eye.release(player);
        // A different mode is pressed, so the scan cooldown just set does not block it.
        eye.press(player, 0, MODE_REMOTE_ANALYSIS);
        eye.release(player);
        assertEquals(2, eye.getCoolDown(MODE_SCAN));
        assertEquals(0, eye.getCoolDown(MODE_REMOTE_ANALYSIS));
    }

    @Test
    void remoteAnalysisZoomsAndCountsAnEntityInView() {
        LivingEntity target = new LivingEntity(new EntityType(), level);
        target.setPos(0, 0, 30);
        level.addFreshEntity(target);
        int mode = ExtraSkills.APPRAISAL_EYE.get().nextMode(player, eye, MODE_SCAN, false);
        assertEquals(MODE_REMOTE_ANALYSIS, mode);

        eye.press(player, 0, mode);
        assertEquals(4D, player.getAttributeValue(VIEW_ZOOM));
        assertEquals(2D, player.getAttributeValue(ANALYSIS_LEVEL));
        assertEquals(50D, player.getAttributeValue(ANALYSIS_DISTANCE));
        // Twenty-one ticks pass the 20th, where every cooldown is also lowered by one; none is set
        // yet.
        for (int tick = 0; tick < 21; tick++) eye.tick(player);
        assertEquals(2, eye.getMastery());

        eye.release(player);
        assertEquals(0D, player.getAttributeValue(VIEW_ZOOM) + player.getAttributeValue(ANALYSIS_DISTANCE));
        assertEquals(5, eye.getCoolDown(mode));
        // This is the 22nd tick, so no cooldown is lowered, and mastery must not grow after the
        // release.
        eye.tick(player);
        assertEquals(2, eye.getMastery());
    }

    @Test
    void remoteAnalysisCountsABlockAndNothingWithoutATarget() {
        eye.press(player, 0, MODE_REMOTE_ANALYSIS);
        // Nothing is placed yet, so this tick has no target to count.
        eye.tick(player);
        assertEquals(0, eye.getMastery());

        // The stone block gives the next tick a block to count.
        level.setBlockAndUpdate(new BlockPos(0, 0, 10), new BlockState("minecraft:stone"));
        eye.tick(player);
        assertEquals(1, eye.getMastery());
    }

    @Test
    void masteringFarsightWithAnalyticalAppraisalLearnedGrantsAppraisalEye() {
        // A second player, so its skill storage is separate from the one prepared before each
        // test.
        ServerPlayer owner = new ServerPlayer(level);
        // Skills do not override equals, so each new skill object is its own storage key.
        // Mastering Farsight here fires the mastery listeners on its 100th point.
        learnAndMaster(owner, new AnalyticalAppraisalSkill(), 0);
        learnAndMaster(owner, new FarsightSkill(), 100);
        assertTrue(SkillAPI.getSkillsFrom(owner).getSkill(ExtraSkills.APPRAISAL_EYE.get()).isPresent());
    }

    @Test
    void noGrantWithoutBothSkillsForAnotherSkillOrOnTheClient() {
        ServerPlayer owner = new ServerPlayer(level);
        // Analytical Appraisal is mastered while Farsight is not learned yet.
        learnAndMaster(owner, new AnalyticalAppraisalSkill(), 100);
        learnAndMaster(owner, new FarsightSkill(), 0);
        // An unrelated skill is mastered while both skills are learned.
        learnAndMaster(owner, new Skill(Skill.SkillType.COMMON) {}, 100);
        // From here the shared level reports client side; the field is rebuilt for the next test.
        level.isClientSide = true;
        // A new Analytical Appraisal object is a new storage key, so it is learned and mastered
        // again, now on the client side.
        learnAndMaster(owner, new AnalyticalAppraisalSkill(), 100);
        assertFalse(SkillAPI.getSkillsFrom(owner).getSkill(ExtraSkills.APPRAISAL_EYE.get()).isPresent());
    }
}
