/*
 * Holds the tuning values for the Appraisal Eye skill, grouped in one nested sub-config and stored
 * under their own file name beside the base config.
 */
package net.calralor.tr_unique_monsters.config.configs.ability.skill;

import io.github.manasmods.manascore.config.api.Comment;
import io.github.manasmods.manascore.config.api.ManasConfig;
import io.github.manasmods.manascore.config.api.ManasSubConfig;

public class ExtraSkillConfig extends ManasConfig {

    // -- Sub Configs --
    public ExtraSkillConfig.AppraisalEye AppraisalEye = new ExtraSkillConfig.AppraisalEye();

    @Override
    public String getFileName() {
        return "tr_UniqueMonsters/ability/skill/extra_config";
    }

    /**
     * Scan mode and remote mode each have their own sense boosts and a pair of release cooldowns,
     * one normal and one for mastered use.
     */
    public static class AppraisalEye extends ManasSubConfig {
        @Comment("The Presence Sense Boost when activated.")
        public double scanPresenceLevel = 1D;

        @Comment("The Presence Sense Radius Boost when activated.")
        public double scanRadius = 15D;

        @Comment("The Base Zoom Multiplier.")
        public double remoteBaseZoom = 4D;

        @Comment("The Bonus Presence Sense Level when activated.")
        public int remoteSenseLevel = 2;

        @Comment("The Presence Sense Radius when activated.")
        public int remoteSenseRadius = 50;

        @Comment("The cooldown in second After Releasing Scan Mode")
        public int scanReleaseCooldown = 30;

        @Comment("The cooldown in second After Releasing Remote Analysis Mode")
        public int remoteReleaseCooldown = 5;

        /**
         * The mastered cooldowns default shorter than the normal ones; a value of zero leaves no
         * wait at all.
         */
        @Comment("The cooldown in second After Releasing Scan Mode When Mastered")
        public int scanReleaseCooldownMastered = 2;

        @Comment("The cooldown in second After Releasing Remote Analysis Mode")
        public int remoteReleaseCooldownMastered = 0;
    }

}
