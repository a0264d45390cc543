/*
 * Upgrades an on-disk Realm database from an older schema version to schemaVersion by editing the
 * dynamic schema one step at a time. migrate compares oldVersion with each step's number in turn.
 * Each step adds fields or classes and then increments oldVersion, so the next if matches and a
 * database several versions behind runs every later step, in order, within one call. The static
 * helpers are passed to transform to give rows that already exist a starting value for a new
 * field. newVersion is only logged, and the chain always runs to the last step.
 */
package app.migration;

import logging.Logger;

import app.util.InputValidator;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class AppRealmMigration implements RealmMigration {

    /**
     * Equals the version the chain ends at: the step for 20 brings the schema to 21. Adding a step
     * means raising this value by one.
     */
    public static final int schemaVersion = 21;

    /**
     * Sets the new source column from the row's username. When InputValidator.isEmpty reports it
     * empty the value is 0, otherwise 1; for example "" gives 0 and "abc" gives 1.
     */
    public static void addSourceField(DynamicRealmObject realmObject) {
        if (InputValidator.isEmpty(realmObject.getString("username"))) {
            realmObject.setInt("source", 0);
        } else {
            realmObject.setInt("source", 1);
        }
    }

    /**
     * Marks every report that existed before this step as not from local.
     */
    public static void addFromLocalField(DynamicRealmObject realmObject) {
        realmObject.setBoolean("fromLocal", false);
    }

    /**
     * Starts each existing user at voice 2 rather than the int default of 0.
     */
    public static void addVoiceField(DynamicRealmObject realmObject) {
        realmObject.setInt("voice", 2);
    }

    public static void addAthleteField(DynamicRealmObject realmObject) {
        realmObject.setBoolean("athlete", false);
    }

    /**
     * Starts each existing report at dataScale 2 rather than 0.
     */
    public static void addDataScaleField(DynamicRealmObject realmObject) {
        realmObject.setInt("dataScale", 2);
    }

    /**
     * Copies the old fatChange value into the new column and leaves fatChange in place. A summary
     * with fatChange 3.5 ends with fatChangeNewField 3.5 as well.
     */
    public static void copyFatChangeField(DynamicRealmObject realmObject) {
        realmObject.setDouble("fatChangeNewField", realmObject.getDouble("fatChange"));
    }

    /**
     * Each if below runs only when the stored version, or the steps before it, left oldVersion
     * equal to its number. A database at version 18 skips steps 1 to 17, adds bmiChange, creates
     * UploadFailedReportEntity, then adds the trunk fields.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Logger.log("realm oldVersion %d, newVersion %d", oldVersion,
                newVersion);
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 1) {
            /*
             * Version 1
             */
            schema.get("UserIdEntity")
                    .addField("source", Integer.TYPE)
                    .transform(AppRealmMigration::addSourceField);

            // Each step must end with this increment. Without it the next step's check never
            // matches and every later change is skipped.
            oldVersion++;
        }

        // BuyBodyIndexEntity is keyed by its string id and has only boolean columns, while
        // TempBodyIndex below holds body indices as doubles.
        if (oldVersion == 2) {
            /*
             * Version 2
             */

            schema.create("BuyBodyIndexEntity")
                    .addField("id", String.class)
                    .addField("bodyAge", Boolean.TYPE)
                    .addField("bodyContentAge", Boolean.TYPE)
                    .addField("fatFreeMass", Boolean.TYPE)
                    .addField("protein", Boolean.TYPE)
                    .addField("subcutaneousFat", Boolean.TYPE)
                    .addPrimaryKey("id");

            schema.get("ReportEntity")
                    .addField("fromLocal", Boolean.TYPE)
                    .transform(AppRealmMigration::addFromLocalField);

            // TempBodyIndex links to ReportEntity, so ReportEntity must already exist in the
            // schema here. The same builder then takes the numeric columns.
            RealmObjectSchema tempBodyIndexBuilder = schema.create("TempBodyIndex")
                    .addRealmObjectField("report", schema.get("ReportEntity"));

            tempBodyIndexBuilder.addField("weight", Double.TYPE)
                    .addField("bmi", Double.TYPE)
                    .addField("fatContent", Double.TYPE)
                    .addField("calorie", Double.TYPE)
                    .addField("waterContent", Double.TYPE)
                    .addField("muscleContent", Double.TYPE)
                    .addField("visceralFatContent", Double.TYPE)
                    .addField("boneContent", Double.TYPE)
                    .addField("protein", Double.TYPE)
                    .addField("fatFreeMass", Double.TYPE)
                    .addField("subcutaneousFat", Double.TYPE)
                    .addField("bodyAge", Double.TYPE)
                    .addField("bodyContentAge", Double.TYPE);


            oldVersion++;
        }

        if (oldVersion == 3) {
            /*
             * Version 3
             */

            schema.get("TempBodyIndex")
                    .addField("fatWeight", Float.TYPE)
                    .addField("waterWeight", Float.TYPE)
                    .addField("muscleWeight", Float.TYPE)
                    .addField("skeletalMuscleWeight", Float.TYPE)
                    .addField("weightToControl", Float.TYPE)
                    .addField("fatToControl", Float.TYPE)
                    .addField("muscleToControl", Float.TYPE)
                    .addField("bodyShape", Integer.TYPE)
                    .addField("stateOfNutrition", Integer.TYPE)
                    .addField("score", Float.TYPE)
                    .addField("proteinWeight", Float.TYPE)
                    .addField("desirableWeight", Float.TYPE);

            oldVersion++;
        }

        if (oldVersion == 4) {
            /*
             * Version 4
             */

            schema.get("ReportEntity")
                    .addField("deviceVendor", Integer.TYPE);

            oldVersion++;
        }

        if (oldVersion == 5) {
            /*
             * Version 5
             */

            schema.get("UserIdEntity")
                    .addField("voice", Integer.TYPE)
                    .transform(AppRealmMigration::addVoiceField);

            oldVersion++;
        }

        if (oldVersion == 6) {
            /*
             * Version 6
             */

            schema.get("ReportEntity")
                    .addField("deviceType", String.class);

            oldVersion++;
        }

        if (oldVersion == 7) {
            /*
             * Version 7
             */

            schema.get("ProfileEntity")
                    .addField("athlete", Boolean.TYPE)
                    .transform(AppRealmMigration::addAthleteField);

            oldVersion++;
        }

        if (oldVersion == 8) {
            /*
             * Version 8
             */

            schema.get("TempBodyIndex")
                    .addField("leftArmFat", Float.TYPE)
                    .addField("leftArmMuscle", Float.TYPE)
                    .addField("leftLegFat", Float.TYPE)
                    .addField("leftLegMuscle", Float.TYPE)
                    .addField("rightArmFat", Float.TYPE)
                    .addField("rightArmMuscle", Float.TYPE)
                    .addField("rightLegFat", Float.TYPE)
                    .addField("rightLegMuscle", Float.TYPE);

            oldVersion++;
        }

        if (oldVersion == 9) {
            /*
             * Version 9
             */

            schema.get("TempBodyIndex")
                    .addField("skeletalMuscleRatio", Float.TYPE);

            oldVersion++;
        }

        // Adds a list of nullable doubles to each ReportDataEntity; rows that already exist start
        // with an empty list.
        if (oldVersion == 10) {
            /*
             * Version 10
             */

            schema.get("ReportDataEntity")
                    .addRealmListField("range", Double.class);
            oldVersion++;
        }

        if (oldVersion == 11) {
            /*
             * Version 11
             */

            schema.get("ReportDataEntity")
                    .addRealmListField("whoRange", Double.class);
            oldVersion++;
        }

        if (oldVersion == 12) {
            /*
             * Version 12
             */

            schema.get("ReportEntity")
                    .addField("dataScale", Integer.TYPE)
                    .transform(AppRealmMigration::addDataScaleField);
            oldVersion++;
        }

        // Double.class makes fatChangeNewField a nullable column, unlike the primitive Double.TYPE
        // columns. transform then fills it from fatChange for every existing summary.
        if (oldVersion == 13) {
            /*
             * Version 13
             */

            schema.get("ReportSummaryEntity")
                    .addField("fatChangeNewField", Double.class)
                    .transform(AppRealmMigration::copyFatChangeField);

            oldVersion++;
        }

        // Long.class makes both timestamps nullable, so rows from before this step hold null
        // rather than 0.
        if (oldVersion == 14) {
            /*
             * Version 14
             */

            schema.get("ProfileEntity")
                    .addField("birthdayTs", Long.class);

            schema.get("ReportEntity")
                    .addField("createdTimestamp", Long.class);

            oldVersion++;
        }

        if (oldVersion == 15) {
            /*
             * Version 15
             */

            schema.get("ProfileEntity")
                    .addField("heightUnit", Integer.TYPE);

            oldVersion++;
        }

        if (oldVersion == 16) {
            /*
             * Version 16
             */

            schema.get("ReportSummaryEntity")
                    .addField("lastDate", String.class);

            oldVersion++;
        }

        if (oldVersion == 17) {
            /*
             * Version 17
             */

            schema.get("ReportEntity")
                    .addField("scaleType", Integer.TYPE)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject realmObject) {
                            // 默认值设置为0
                            realmObject.setInt("scaleType", 0);
                        }
                    });

            oldVersion++;
        }

        if (oldVersion == 18) {
            /*
             * Version 18
             */

            schema.get("ReportSummaryEntity")
                    .addField("bmiChange", Double.TYPE);

            oldVersion++;
        }

        // time is the primary key, so two rows with the same time value cannot both be stored.
        if (oldVersion == 19) {
            /*
             * Version 19
             */

            schema.create("UploadFailedReportEntity")
                    .addField("time", Long.TYPE)
                    .addField("jsonBody", String.class)
                    .addField("state", Integer.TYPE)
                    .addField("profileId", String.class)
                    .addPrimaryKey("time");

            oldVersion++;
        }

        // No increment follows here, since no step reads oldVersion after this one. A step added
        // below would need this block to raise it first.
        if (oldVersion == 20) {
            /*
             * Version 20
             */

            RealmObjectSchema tempBodyIndexBuilder = schema.get("TempBodyIndex");

            tempBodyIndexBuilder
                    .addField("trunkFat", Float.TYPE)
                    .addField("trunkMuscle", Float.TYPE);

        }
    }
}
