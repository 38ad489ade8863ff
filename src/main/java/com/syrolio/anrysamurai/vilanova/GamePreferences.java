/*
 * Holds persisted game settings, scores, counters and achievement flags in one eagerly created
 * instance backed by a libGDX Preferences store. load copies every stored key into the public
 * fields, with defaults and clamping, and save writes back only the settings fields. Each update
 * method writes one key and flushes at once, without changing the matching public field, so fields
 * show stored values only as of the last load (or loadLevel for curr_level). Callers must run load
 * before reading any field, and reload after updates to see the new values.
 */
package com.syrolio.anrysamurai.vilanova;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import java.util.Calendar;

public class GamePreferences {
    public static final String TAG = GamePreferences.class.getName();
    /**
     * Built when the class is first used; the constructor dereferences Gdx.app, so that first use
     * must come after the libGDX application is running.
     */
    public static final GamePreferences instance = new GamePreferences();
    private Preferences prefs;
    public boolean sound;
    public boolean music;
    public float volSound;
    public float volMusic;
    /**
     * Three stored scores, each paired with a day-and-month label that the matching
     * updateHighScoreN writes alongside it.
     */
    public int highscore1;
    public int highscore2;
    public int highscore3;
    public String highscore1_date;
    public String highscore2_date;
    public String highscore3_date;
    public int curr_level;
    public long total_games_played;
    public int lastscore;
    /**
     * Pipe-separated history built by updateLevelStars, for example "" becoming "|3" and then
     * "|3|2".
     */
    public String level_stars;
    public int playerSkin;
    public int coins_collected;
    public int magnets_collected;
    public boolean useMonochromeShader;
    public boolean tutorialShown;
    public long total_time;
    public long total_distance_ran;
    public int crystals_collected;

    /**
     * Achievement flags mirrored from storage; the stored keys are chosen in updateAchievement and
     * read in load, so both methods must keep naming the same key for each flag.
     */
    public boolean collect100coins;
    public boolean collect250coins;
    public boolean collect500coins;
    public boolean collect750coins;
    public boolean collect1000coins;
    public boolean collect5000coins;

    public boolean run10000;
    public boolean run50000;
    public boolean run100000;
    public boolean run500000;

    public boolean jetpacks10;
    public boolean jetpacks50;
    public boolean jetpacks100;

    private GamePreferences() {
        //Android preferences. The string is the name of the preferences file.
        prefs = Gdx.app.getPreferences(Constants.PREFERENCES);
    }

    /**
     * Maps an achievement id to its stored key and sets it true; flags are never set back to false
     * here, and an unknown id writes nothing but still flushes. The public flag changes only on
     * the next load.
     */
    public void updateAchievement(String achievement_id) {
        if ("collect100coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect100coins", true);
        } else if ("collect250coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect250", true);
        } else if ("collect500coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect500coins", true);
        } else if ("collect750coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect750coins", true);
        } else if ("collect1000coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect1000coins", true);
        } else if ("collect5000coins".equals(achievement_id)) {
            prefs.putBoolean("ninja_collect5000coins", true);
        } else if ("run10000".equals(achievement_id)) {
            prefs.putBoolean("ninja_run10000", true);
        } else if ("run50000".equals(achievement_id)) {
            prefs.putBoolean("ninja_run50000", true);
        } else if ("run100000".equals(achievement_id)) {
            prefs.putBoolean("ninja_run100000", true);
        } else if ("run500000".equals(achievement_id)) {
            prefs.putBoolean("ninja_run500000", true);
        } else if ("jetpacks10".equals(achievement_id)) {
            prefs.putBoolean("ninja_jetpacks10", true);
        } else if ("jetpacks50".equals(achievement_id)) {
            prefs.putBoolean("ninja_jetpacks50", true);
        } else if ("jetpacks100".equals(achievement_id)) {
            prefs.putBoolean("ninja_jetpacks100", true);
        }
        prefs.flush();
    }

    /**
     * Reading order does not matter: each field comes from its own key, falling back to the given
     * default when the key is absent.
     */
    public void load() {
        // Load the settings
        sound = prefs.getBoolean("ninja_sound", true);
        music = prefs.getBoolean("ninja_music", true);
        // Clamping keeps volumes within 0 to 1 even if storage holds an out-of-range value, e.g. a
        // stored 1.7 loads as 1.0.
        volSound = MathUtils.clamp(prefs.getFloat("ninja_volSound", 0.5f),
                0.0f, 1.0f);
        volMusic = MathUtils.clamp(prefs.getFloat("ninja_volMusic", 0.5f),
                0.0f, 1.0f);
        highscore1 = prefs.getInteger("ninja_highscore1", 0);
        highscore2 = prefs.getInteger("ninja_highscore2", 0);
        highscore3 = prefs.getInteger("ninja_highscore3", 0);
        highscore1_date = prefs.getString("ninja_highscore1_date", "");
        highscore2_date = prefs.getString("ninja_highscore2_date", "");
        highscore3_date = prefs.getString("ninja_highscore3_date", "");
        // Defaults to level 1 when no level has ever been stored.
        curr_level =
                prefs.getInteger("ninja_curr_level", 1);
        total_games_played = prefs.getLong("ninja_total_games", 0);
        lastscore =
                prefs.getInteger("ninja_last_score", 0);
        total_time = prefs.getLong("ninja_total_time", 0);
        total_distance_ran = prefs.getLong("ninja_total_distance_ran", 0);

        // Clamped to 0..2, the ordinal range of the three PlayerSkin values; a stored 5 loads as
        // 2.
        playerSkin = MathUtils.clamp(prefs.getInteger("ninja_playerSkin", 0),
                0, 2);
        useMonochromeShader = prefs.getBoolean("useMonochromeShader", false);
        tutorialShown = prefs.getBoolean("tutorialShown", false);

        level_stars = prefs.getString("ninja_levelstars", "");
        coins_collected = prefs.getInteger("ninja_coins_collected", 0);
        magnets_collected = prefs.getInteger("ninja_magnets_collected", 0);
        crystals_collected = prefs.getInteger("ninja_crystals_collected", 0);

        collect100coins = prefs.getBoolean("ninja_collect100coins", false);
        collect250coins = prefs.getBoolean("ninja_collect250", false);
        collect500coins = prefs.getBoolean("ninja_collect500coins", false);
        collect750coins = prefs.getBoolean("ninja_collect750coins", false);
        collect1000coins = prefs.getBoolean("ninja_collect1000coins", false);
        collect5000coins = prefs.getBoolean("ninja_collect5000coins", false);

        run10000 = prefs.getBoolean("ninja_run10000", false);
        run50000 = prefs.getBoolean("ninja_run50000", false);
        run100000 = prefs.getBoolean("ninja_run100000", false);
        run500000 = prefs.getBoolean("ninja_run500000", false);

        jetpacks10 = prefs.getBoolean("ninja_jetpacks10", false);
        jetpacks50 = prefs.getBoolean("ninja_jetpacks50", false);
        jetpacks100 = prefs.getBoolean("ninja_jetpacks100", false);
    }

    /**
     * Writes only the six settings keys; scores, counters, level data and tutorialShown are
     * persisted solely through the update methods.
     */
    public void save() {
        //save preferences
        prefs.putBoolean("ninja_sound", sound);
        prefs.putBoolean("ninja_music", music);
        prefs.putFloat("ninja_volSound", volSound);
        prefs.putFloat("ninja_volMusic", volMusic);
        prefs.putInteger("ninja_playerSkin", playerSkin);
        prefs.putBoolean("useMonochromeShader", useMonochromeShader);
        prefs.flush();
    }

    /**
     * Only the stored key changes; the tutorialShown field keeps its loaded value until load runs
     * again.
     */
    public void setTutorialShown(boolean val) {
        prefs.putBoolean("tutorialShown", val);
        prefs.flush();
    }

    /**
     * Writes the same key that load and loadLevel read, so curr_level reflects this value only
     * after one of them runs.
     */
    public void updateLevel(int new_level, int stars) {
        prefs.putInteger("ninja_curr_level", new_level);
        prefs.flush();
    }

    /**
     * The key is the level number followed by "_stars", e.g. level 4 reads "4_stars"; returns 0
     * when that key is absent.
     */
    public int getLevelStars(int level_name) {
        return prefs.getInteger(level_name + "_stars", 0);
    }

    /**
     * Refreshes just curr_level from storage, a lighter option than a full load after updateLevel.
     */
    public void loadLevel() {
        curr_level =
                prefs.getInteger("ninja_curr_level", 1);
    }

    /**
     * Overwrites the stored count with the value given rather than adding to it, so callers pass
     * the running total.
     */
    public void updateCoinsCollected(int coins) {
        prefs.putInteger("ninja_coins_collected", coins);
        prefs.flush();
    }

    public void updateMagnetsCollected(int magnets) {
        prefs.putInteger("ninja_magnets_collected", magnets);
        prefs.flush();
    }

    public void updateCrystalsCollected(int count) {
        prefs.putInteger("ninja_crystals_collected", count);
        prefs.flush();
    }

    /**
     * Appends to the level_stars field as last loaded, not to the stored string: with the field at
     * "|3" and stars 2 this stores "|3|2", while the field itself stays "|3".
     */
    public void updateLevelStars(int stars) {
        String new_levelstars = level_stars + "|" + stars;
        prefs.putString("ninja_levelstars", new_levelstars);
        prefs.flush();
    }

    /**
     * Turns a 1-based month into its label, e.g. 3 gives "Mar"; labels differ in length ("June",
     * "Sept"), and any value outside 1..12 gives an empty string.
     */
    private String getMonthName(int month) {
        return month == 1 ? "Jan" : month == 2 ? "Feb" : month == 3 ? "Mar" :
                month == 4 ? "Apr" : month == 5 ? "May" : month == 6 ? "June" :
                        month == 7 ? "July" : month == 8 ? "Aug" : month == 9 ? "Sept" :
                                month == 10 ? "Oct" : month == 11 ? "Nov" : month == 12 ? "Dec" : "";
    }

    /**
     * Stores the score, then a label of the form "day, month" from the device clock, e.g. the 7th
     * of March becomes "7, Mar".
     */
    public void updateHighScore1(int new_highscore) {
        prefs.putInteger("ninja_highscore1", new_highscore);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        prefs.putString("ninja_highscore1_date", day + ", " + getMonthName(month));
        prefs.flush();
    }

    /**
     * Same steps as updateHighScore1, using the second score and date keys.
     */
    public void updateHighScore2(int new_highscore) {
        prefs.putInteger("ninja_highscore2",
                new_highscore);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        prefs.putString("ninja_highscore2_date", day + ", " + getMonthName(month));
        prefs.flush();
    }

    /**
     * Same steps as updateHighScore1, using the third score and date keys.
     */
    public void updateHighScore3(int new_highscore) {
        prefs.putInteger("ninja_highscore3",
                new_highscore);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        prefs.putString("ninja_highscore3_date", day + ", " + getMonthName(month));
        prefs.flush();
    }

    /**
     * The parameter shadows the lastscore field, which keeps its loaded value until load runs
     * again.
     */
    public void updateLastScore(int lastscore) {
        prefs.putInteger("ninja_last_score",
                lastscore);
        prefs.flush();
    }

    /**
     * Adds twenty times the distance to the total as last loaded, e.g. 1000 loaded plus distance
     * 15 stores 1300; since the field is not updated, repeated calls without a reload each start
     * from the same base.
     */
    public void updateTotalDistanceRan(long distance_ran) {
        long total = total_distance_ran;
        total += 20 * distance_ran;
        prefs.putLong("ninja_total_distance_ran", total);
        prefs.flush();
    }

    /**
     * Adds to total_time as last loaded, e.g. 500 loaded plus 40 stores 540; like the distance
     * total, each call starts from the loaded value, not from earlier writes.
     */
    public void updateTotalTime(long new_time) {
        long time = total_time;
        time += new_time;
        prefs.putLong("ninja_total_time", time);
        prefs.flush();
    }

    /**
     * Stores the value passed in as it is, so the caller supplies the new count.
     */
    public void incrementTotalGames(long total) {
        prefs.putLong("ninja_total_games", total);
        prefs.flush();
    }
}
