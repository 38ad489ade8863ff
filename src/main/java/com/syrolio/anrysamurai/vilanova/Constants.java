package com.syrolio.anrysamurai.vilanova;

/**
 * Shared tuning values; units differ by field, some being seconds and others nanosecond-scale
 * counts.
 */
public class Constants {
    public static final float VIEWPORT_WIDTH = 5.0f;
    public static final float VIEWPORT_HEIGHT = 5.0f;

    /**
     * Accelerometer tilt in degrees: below the dead zone there is no movement, and the max angle
     * gives full movement.
     */
    public static final float ACCEL_ANGLE_DEAD_ZONE = 5.0f;
    public static final float ACCEL_MAX_ANGLE_MAX_MOVEMENT = 20.0f;

    public static final float COIN_MAGNET_FOLLOW_SPEED = 50;
    /**
     * viewport width (pixels)
     */
    public static final float VIEWPORT_GUI_WIDTH = 800.0f;
    /**
     * viewport height (pixels)
     **/
    public static final float VIEWPORT_GUI_HEIGHT = 480.0f;

    /**
     * location of description file for texture atlas used for menus.
     **/
    public static final String TEXTURE_ATLAS_UI =
            "images/sumo-ui.pack";
    /**
     * location of description file for texture atlas used for objects.
     **/
    public static final String TEXTURE_ATLAS_OBJECTS =
            "images/sumo.pack";
    /**
     * location of description file for skins
     **/
    public static final String SKIN_SMASHER_UI =
            "images/sumo-ui.json";
    /**
     * location of description file for skins
     **/
    public static final String SKIN_LIBGDX_UI =
            "images/uiskin.json";
    /**
     * location of description skin libgdx
     **/
    public static final String TEXTURE_ATLAS_LIBGDX_UI =
            "images/uiskin.atlas";
    /**
     * name of preferences file used by the game
     **/
    public static final String PREFERENCES = "";
    /**
     * number of lives the player has while starting the game
     **/
    public static final int LIVES_START = 3;

    /**
     * Used as an integer force, so keep it whole.
     */
    public static final int JUMP_FORCE = 160;

    /**
     * duration of the flash when the player loses a life
     **/
    public static final float DIE_DURATION = 400000000;
    /**
     * time delay after the level is completed before showing a menu
     **/
    public static final float TIME_DELAY_LEVEL_DONE = 1;
    /**
     * time delay after the level is over before showing a menu
     **/
    public static final float TIME_DELAY_GAME_OVER = 1.5f;
    /**
     * time delay after playing all the levels and endgame is reached
     **/
    public static final float TIME_DELAY_GAME_FINISHED = 3;

    /**
     * Must stay below PUNCH_MAX_DURATION, which caps how long a punch can be held.
     */
    public static final float PUNCH_DURATION = 1;

    public static final float PUNCH_MAX_DURATION = 5.0f;

    public static final float RAIN_DELAY = 1.0f;

    public static final float SHOOT_DURATION = 10;

    public static final float SPEEDBURST_DURATION = 3;
    public static final float MAGNET_DURATION = 5.0f;
    public static final float ITEM_FEATHER_POWERUP_DURATION = 9;
    /**
     * Distance within which the magnet pulls coins, in world units like the 5x5 viewport.
     */
    public static final float MAX_MAGNET_DISTANCE = 3;
    public static final float COIN_MAGNET_DURATION = 0.25f;
    public static final float EXPLOSION_DURATION = 1.5f;

    public static final float DURATION_B2N_BLASTS = 0.2f;
    public static final float FALL_DURATION = 0.06f;

    public static final float PLAYER_ENEMY_COLLLISION_DURATION = 0.1f;

    public static final float BULLET_DELAY = 1.0f;
    public static final float AUTO_FORWARD_SPEED_CONSTANT = 0.8f;
    public static final float BURN_DURATION = 0.1f;

    /**
     * These spawn values are nanosecond-scale (3.5e9 is 3.5 seconds), unlike the second-based
     * durations above; float keeps only about 7 significant digits here.
     */
    public static final float ENEMY1_SPAWN_DURATION = 3500000000.0f;
    public static final float ENEMY2_SPAWN_DURATION = 9000000000.0f;

    public static final float ENEMY1_SPAWN_DELAY = 3000000000.0f;
    public static final float ENEMY2_SPAWN_DELAY = 8000000000.0f;

    /**
     * Nanoseconds, kept as long to match the long values timing code compares it with; 4e8 is 0.4
     * seconds.
     */
    public static final long TEXT_DISPLAY_DURATION = 400000000;

    /**
     * Upper bound on medals spawned at once, scattered within MEDALS_SPAWN_RADIUS.
     */
    public static final int MEDALS_SPAWN_MAX = 100;
    public static final float MEDALS_SPAWN_RADIUS = 3.5f;

    public static final String shaderMonochromeVertex =
            "shaders/monochrome.vs";
    /**
     * location description of custom monochrome shader fragment
     **/
    public static final String shaderMonochromeFragment =
            "shaders/monochrome.fs";

    public static final String HELP_TEXT = "Developed by Some Guy. Rate us if you like the game.";

    public static final String HELP_TITLE = "Angry Sumo Ninja";

}
