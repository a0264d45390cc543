package model;

import app.body.composition.BodyCompositionCalculator;
import io.realm.RealmList;

/**
 * The body segments of a report (arms, legs and trunk), each with its fat and muscle entry. The
 * five cards of ReportEightModuleItemAdapter show the segments in the order the report screen
 * draws them (left arm, left leg, trunk, right arm, right leg), fat as a card's first row and
 * muscle as its second. A segment missing from the report is null.
 */
public class EightModuleModel {
    private ModuleGroup leftArm;
    private ModuleGroup leftLeg;
    private ModuleGroup trunk;
    private ModuleGroup rightArm;
    private ModuleGroup rightLeg;

    public ModuleGroup getLeftArm() {
        return leftArm;
    }

    public void setLeftArm(ModuleGroup leftArm) {
        this.leftArm = leftArm;
    }

    public ModuleGroup getLeftLeg() {
        return leftLeg;
    }

    public void setLeftLeg(ModuleGroup leftLeg) {
        this.leftLeg = leftLeg;
    }

    public ModuleGroup getTrunk() {
        return trunk;
    }

    public void setTrunk(ModuleGroup trunk) {
        this.trunk = trunk;
    }

    public ModuleGroup getRightArm() {
        return rightArm;
    }

    public void setRightArm(ModuleGroup rightArm) {
        this.rightArm = rightArm;
    }

    public ModuleGroup getRightLeg() {
        return rightLeg;
    }

    public void setRightLeg(ModuleGroup rightLeg) {
        this.rightLeg = rightLeg;
    }

    /** Card 1 of the adapter. */
    public ModuleGroup getObesityGroup() {
        return leftArm;
    }

    /** Card 2 of the adapter. */
    public ModuleGroup getMuscularStrengthGroup() {
        return leftLeg;
    }

    /** Card 3 of the adapter. */
    public ModuleGroup getGeneralScoreGroup() {
        return trunk;
    }

    /** Card 4 of the adapter. */
    public ModuleGroup getFatVsLeanGroup() {
        return rightArm;
    }

    /** Card 5 of the adapter. */
    public ModuleGroup getMuscularMassGroup() {
        return rightLeg;
    }

    @Override
    public String toString() {
        return "EightModuleModel{leftArm=" + leftArm + ", leftLeg=" + leftLeg + ", trunk=" + trunk
                + ", rightArm=" + rightArm + ", rightLeg=" + rightLeg + '}';
    }

    /** The fat and muscle entries of one segment. */
    public static class ModuleGroup {
        private ModuleData fat;
        private ModuleData muscle;

        public ModuleData getFat() {
            return fat;
        }

        public void setFat(ModuleData fat) {
            this.fat = fat;
        }

        public ModuleData getMuscle() {
            return muscle;
        }

        public void setMuscle(ModuleData muscle) {
            this.muscle = muscle;
        }

        public ModuleData getFirst() {
            return fat;
        }

        public ModuleData getSecond() {
            return muscle;
        }

        @Override
        public String toString() {
            return "{fat=" + fat + ", muscle=" + muscle + '}';
        }
    }

    /** One segment value (percent) with its reference range and, once graded, its result. */
    public static class ModuleData {
        private final String type;
        private final double value;
        private final RealmList<Double> range;
        private Result result;

        public ModuleData(String type, double value, RealmList<Double> range) {
            this.type = type;
            this.value = value;
            this.range = range;
        }

        public String getType() {
            return type;
        }

        public double getValue() {
            return value;
        }

        public RealmList<Double> getRange() {
            return range;
        }

        public void setCalcResult(BodyCompositionCalculator.CalcResult calcResult) {
            this.result = calcResult == null ? null : new Result(calcResult);
        }

        public Result getCalcResult() {
            return result;
        }

        public Result getResult() {
            return result;
        }

        @Override
        public String toString() {
            return type + "=" + value;
        }
    }

    /**
     * A segment's grade, under the names the eight-module cards read. A report holds no earlier
     * segment values, so there is no change to show.
     */
    public static class Result extends BodyCompositionCalculator.CalcResult {
        Result(BodyCompositionCalculator.CalcResult c) {
            super(c.msgId, c.level, c.standard, c.isCompareToStandard, c.ranges, c.cardCount, c.isFuzzyFlag);
            cardTexts = c.cardTexts;
            cardIconIds = c.cardIconIds;
            cardColorIds = c.cardColorIds;
            titleResId = c.titleResId;
            hidden = c.hidden;
            showCard = c.showCard;
            cardEnabled = c.cardEnabled;
        }

        public int getNoteResId() {
            return msgId;
        }

        public int[] getColorResIds() {
            return cardColorIds;
        }

        public String[] getLevelNames() {
            return cardTexts;
        }

        public double getChange() {
            return 0;
        }

        public boolean shouldShowChange() {
            return false;
        }
    }
}
