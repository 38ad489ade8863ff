/*
 * Runs one play session of a side-scrolling level on a Box2D world. Construction calls init, then
 * initLevel, which loads a Level from a level image, and then initPhysics, which builds a body for
 * every entity with category and mask filters and tags each fixture with a user-data string.
 * update runs once per frame, in this order: input and bomb timers, fall checks, enemy contact
 * damage, the magnet pull, the physics step, enemy spawning, AABB queries that wake enemies and
 * start boss attacks, and last the destruction of queued bodies. The public collision handlers
 * take the two touching fixtures, tell them apart by those strings, and change lives, score and
 * pickup counts that the HUD reads from public fields. Game over (lives below zero) and reaching
 * the goal each start a delay, after which scores are saved or the screen changes.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.assts.Bomb;
import com.syrolio.anrysamurai.bosses.assts.BossBlast;
import com.syrolio.anrysamurai.bosses.assts.BossEnemy;
import com.syrolio.anrysamurai.bosses.assts.Bullet;
import com.syrolio.anrysamurai.bosses.assts.Crystal;
import com.syrolio.anrysamurai.bosses.assts.Enemy1;
import com.syrolio.anrysamurai.bosses.assts.Enemy2;
import com.syrolio.anrysamurai.bosses.assts.Explosion;
import com.syrolio.anrysamurai.bosses.assts.GoldCoin;
import com.syrolio.anrysamurai.bosses.assts.Ground;
import com.syrolio.anrysamurai.bosses.assts.Level;
import com.syrolio.anrysamurai.bosses.assts.Magnet;
import com.syrolio.anrysamurai.bosses.assts.Medal;
import com.syrolio.anrysamurai.bosses.assts.Player;
import com.syrolio.anrysamurai.bosses.assts.Rain;
import com.syrolio.anrysamurai.bosses.assts.ShurikenStar;
import com.syrolio.anrysamurai.bosses.assts.StarWeapon;
import com.syrolio.anrysamurai.bosses.assts.SumoRoll;
import com.syrolio.anrysamurai.bosses.assts.TextRenderer;
import com.syrolio.anrysamurai.finches.DirectedGame;
import com.syrolio.anrysamurai.finches.LevelOverScreen;
import com.syrolio.anrysamurai.finches.MenuScreen;
import com.syrolio.anrysamurai.finches.ScreenTransition;
import com.syrolio.anrysamurai.finches.ScreenTransitionFade;
import com.syrolio.anrysamurai.finches.ScreenTransitionSlide;
import com.syrolio.anrysamurai.vilanova.B2DVars;
import com.syrolio.anrysamurai.vilanova.CameraHelper;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.syrolio.anrysamurai.vilanova.GameSaver;
import com.syrolio.anrysamurai.vilanova.SoundManager;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;

public class MyMainController extends InputAdapter implements Disposable{
	/**
	 * Log tag for sumoRoll and the keyUp debug messages.
	 */
	private static final String TAG = MyMainController.class.getName();
	/**
	 * Tile set number from 1 to 5, drawn at random in initLevel and kept, so reInitLevel rebuilds
	 * the level with the same tiles.
	 */
	private int tileNum;
	/**
	 * Level index after clamping to at most 3. reInitLevel reloads the same map from it.
	 */
	private int mapLevel;

	/**
	 * Level number passed to the constructor. The map that is actually loaded comes from
	 * GamePreferences in initLevel.
	 */
	public int levelname;
	public AdRequestHandler myRequestHandler;
	
	/**
	 * One-shot intro track. update disposes it and sets it to null once it stops playing. It is
	 * null when music is turned off in the preferences.
	 */
	Music music; 
	/**
	 * Lower-left and upper-right corners of the box that update queries with mrc.
	 */
	Vector2 mrcP1, mrcP2;


	private DirectedGame game;

	/**
	 * Per-run pickup counters, reset to zero by initLevel.
	 */
	private int bomb_collected, sumoballs_collected, star_weapons_collected;
	/**
	 * bomb_count rises by one per bomb pickup. weapon_stars_count rises by five per star pickup.
	 */
	public int bomb_count, weapon_stars_count;
	private int coins_collected;
	/**
	 * Start from the saved totals in initLevel, so updateScores writes cumulative totals back.
	 */
	public int crystals_collected, magnets_collected;

	
	//mechanics variables
	public boolean shot_fired, hasSumoBall, applyGrayscale;

	/**
	 * levelcomplete is set by the goal handler and drives the level-done countdown.
	 * gameOverAdShown makes updateScores run once per game over.
	 */
	private boolean levelcomplete, gameOverAdShown, goalReached, highScoreAttained;
	/**
	 * Set by playerEnemyCollision on a non-pummelling hit. update turns it into exactly one lost
	 * life and then clears it.
	 */
	private boolean playerHasCollidedWithEnemy;
	public int score;
	/**
	 * stars_attained is worked out from score in updatePreferences. play_coins counts only this
	 * run's coins and is handed to LevelOverScreen.
	 */
	public int stars_attained, play_coins;
	/**
	 * Seconds left before switching to LevelOverScreen once levelcomplete is set.
	 */
	public float timeLeftLevelDoneDelay;
	/**
	 * Seconds left in the grayscale game-over display before scores are persisted.
	 */
	public float timeLeftGameOverDelay;
	/**
	 * Shot cooldown shared by bombs, thrown stars and boss blasts. Each spawn sets it to
	 * BULLET_DELAY, and bombs explode once it goes negative.
	 */
	private float timeLeftBulletDelay;

	/**
	 * Countdown in seconds, unlike the enemies' own collisionStartTime, which holds a nanoTime
	 * stamp.
	 */
	private float collisionStartTime;
	/**
	 * nanoTime of the last spawn of each kind. A value of 0 lets the first spawn happen as soon as
	 * the startTime gate opens.
	 */
	private long lastEnemy1SpawnTime, lastEnemy2SpawnTime, lasRainSpawnTime;
	private long startTime; // Time when the game started
	
	public CameraHelper cameraHelper;
	public Level level;
	/**
	 * Set only in the constructor, so neither init nor a reset with R restores it. Zero still
	 * means alive, and -1 means game over.
	 */
	public int lives;

	/**
	 * Box2D query callbacks, recreated for each new world by initPhysics and passed to QueryAABB
	 * in update.
	 */
	private MovementRayCastHandler mrc;
	private BossRayCaster brc;
	private RayCastCallback rc;
	
	//HUD related variables
	public float livesVisual;
	/**
	 * scoreVisual and coinsVisual climb toward score and play_coins at 250 per second, and
	 * livesVisual falls toward lives at 1 per second, so the HUD animates changes.
	 */
	public float scoreVisual;
	public float coinsVisual;
	
	//physics variables
	public World b2world;
	/**
	 * Rain drops added ten at a time by spawnRain.
	 */
	public Array<Rain> rain; 
	
	/**
	 * Contact listener of the current world. It also holds the queue of bodies waiting for
	 * destruction and reports ground and enemy contact.
	 */
	private MyContactsListeners cl;
	/**
	 * Shot or punched enemies waiting 0.4 s before garbageCollector takes them out of the level.
	 */
	private Array<Enemy1> enemy1_garbage;
	private Array<Enemy2> enemy2_garbage;
	/**
	 * Floating texts created by showText and updated by update until game over.
	 */
	public Array<TextRenderer> text_renderer;
	
	/**
	 * Reused by playerRockCollisionTest so that each test allocates no rectangles.
	 */
	private Rectangle r1 = new Rectangle();
	private Rectangle r2 = new Rectangle();
	
	/**
	 * lives is set before init, because init copies it into livesVisual.
	 */
	public MyMainController (DirectedGame game, AdRequestHandler myRequestHandler, int current_level) {
		lives = Constants.LIVES_START;
		this.game = game;
		this.myRequestHandler = myRequestHandler;
		this.levelname = current_level;
		init(current_level);
	}
	
	/**
	 * Resets the camera, the delays and the run clock, then builds the level and the physics
	 * world. It does not touch lives.
	 */
	public void init(int current_level) {
		cameraHelper = new CameraHelper();
		timeLeftBulletDelay = 0;
		text_renderer = new Array<TextRenderer>();
		timeLeftGameOverDelay = 0;
		timeLeftLevelDoneDelay = 0;
		livesVisual = lives;
		gameOverAdShown = false;
		// The run clock gates enemy spawning and gives the play time saved by updateScores.
		startTime = TimeUtils.nanoTime();
		initLevel(current_level);
	}
	
	/**
	 * The map is chosen from GamePreferences.curr_level, not from current_level. Every run counter
	 * is reset here before the level and the world are rebuilt.
	 */
	public void initLevel(int current_level) {
		// The previous intro track is released before a new one is made, so a reset does not leak
		// it.
		if(music != null){
			music.dispose();
		}
		if(GamePreferences.instance.music){
			music = Gdx.audio.newMusic(Gdx.files.internal("music/game_intro.mp3"));
			music.setVolume(1);
			music.setLooping(false);
			music.play();
		} else {
			music = null;
		}
		// The looping background song starts through SoundManager on top of the one-shot intro.
		SoundManager.instance.play(MangerAssets.instance.music.song01,true);
		score = 0;
		// Saved totals are loaded, so pickups in this run add to them.
		coins_collected = GamePreferences.instance.coins_collected;
		magnets_collected = GamePreferences.instance.magnets_collected;
		crystals_collected = GamePreferences.instance.crystals_collected;
		play_coins = 0;
		enemies_killed = 0;
		bomb_collected = 0;
		sumoballs_collected = 0;
		bomb_count = 0;
		weapon_stars_count = 0;
		star_weapons_collected = 0;
		collisionStartTime = 0;
		lastEnemy1SpawnTime = 0;lastEnemy2SpawnTime = 0;
		scoreVisual = score;
		coinsVisual = play_coins;
		goalReached = false; highScoreAttained = false;
		levelcomplete = false;
		hasSumoBall = false;
		applyGrayscale = false;
		enemy1_garbage = new Array<Enemy1>();
		enemy2_garbage = new Array<Enemy2>();
		lasRainSpawnTime = 0;
		playerHasCollidedWithEnemy = false;

		// Only three maps exist for loading. For example, a saved level of 5 loads level-03.
		int curr_level = GamePreferences.instance.curr_level;
		if(curr_level > 3){
			curr_level = 3;
		}
		// MathUtils.random(int, int) includes both ends, so tileNum is one of 1, 2, 3, 4 or 5.
		tileNum = MathUtils.random(1, 5);
		mapLevel = curr_level;
		// The previous level's resources are released before the new Level replaces it.
		if(level != null){
			level.dispose();
		}
		// The map image path is built from the level number. For example, level 2 gives
		// levels/level-02.png.
		level = new Level("levels/level-0"+ Integer.toString(curr_level) + ".png", tileNum);

		// The camera follows the player. handleInputGame only moves the player while this target
		// is set.
		cameraHelper.setTarget(level.player);
		rain = new Array<Rain>();
		shot_fired = false;
		mrcP1 = new Vector2();
		mrcP2 = new Vector2();

		// Must run after the level is built, because every body is created from the level's
		// entities.
		initPhysics();
	}
	
	/**
	 * Called after a life is lost. Score, coins and timers are kept, and the level that initLevel
	 * loaded is rebuilt.
	 */
	public void reInitLevel(){
		SoundManager.instance.play(MangerAssets.instance.music.song01,true);
		applyGrayscale = false;
		playerHasCollidedWithEnemy = false;
		collisionStartTime = 0;
		lastEnemy1SpawnTime = 0; lastEnemy2SpawnTime = 0;
		// shot enemies waiting for removal belong to the world that initPhysics disposes
		enemy1_garbage.clear();
		enemy2_garbage.clear();
		// Rebuilds from mapLevel and tileNum, so the player restarts on the same map with the same
		// tiles.
		level.dispose();
		level = new Level("levels/level-0" + mapLevel + ".png", tileNum);
		cameraHelper.setTarget(level.player);
		initPhysics();
	}
	
	/**
	 * Replaces the world and creates one body per level entity. Pixel positions are divided by PPM
	 * to get world units, and each body and its entity point at each other through body and user
	 * data. Each fixture's user-data string is how the collision handlers recognise it.
	 */
	private void initPhysics(){
		// Disposing the old world destroys all of its bodies, so entities from a previous build
		// must not use their old body afterwards.
		if(b2world != null){
			b2world.dispose();
		}
		// The second argument lets resting bodies sleep.
		b2world = new World(new Vector2(0, -9.81f), true); //set gravity vector
		cl = new MyContactsListeners(this);
		b2world.setContactListener(cl);
		rc = new RayCastCallback();
		brc = new BossRayCaster();
		mrc = new MovementRayCastHandler();
		
		Vector2 origin = new Vector2(); //reuse this
		//create rock platforms
		for(Ground rock: level.rocks){
			BodyDef bodyDef = new BodyDef();
			// Kinematic bodies ignore gravity and are not pushed by collisions, so rocks stay in
			// place.
			bodyDef.type = BodyType.KinematicBody;
			bodyDef.position.set(rock.position.x / B2DVars.PPM, rock.position.y / B2DVars.PPM);
			Body body = b2world.createBody(bodyDef);
			rock.body = body;
			PolygonShape polygonShape = new PolygonShape();
			// The box's centre is shifted by half its size, so the body position is the rock's
			// lower-left corner. For example, a 64-pixel-wide rock spans from its x to x plus 64
			// pixels.
			origin.x = (rock.bounds.width / 2.0f) / B2DVars.PPM;
			origin.y = (rock.bounds.height / 2.0f) / B2DVars.PPM;
			polygonShape.setAsBox((rock.bounds.width / 2.0f) / B2DVars.PPM, (rock.bounds.height / 2.0f) / B2DVars.PPM, origin, 0);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = polygonShape;
			// Rocks stop bosses, thrown bombs, enemies and the player.
			fixtureDef.filter.categoryBits = B2DVars.BIT_GROUND;
			fixtureDef.filter.maskBits = B2DVars.BIT_BOSSMAN | B2DVars.BIT_BULLET | B2DVars.BIT_ENEMY2 | B2DVars.BIT_PLAYER;
			// The "ground" string identifies the fixture, and the body's user data gives the
			// Ground entity.
			body.createFixture(fixtureDef).setUserData("ground");
			body.setUserData(rock); //Allows us to figure out the collided body
			polygonShape.dispose();
		}
		
		BodyDef boxDef = new BodyDef();
		boxDef.type = BodyType.DynamicBody;       
		//negative y positions are mirrored to positive ones
		float posY = level.player.position.y / B2DVars.PPM;
		if(posY < 0){
			posY = posY * -1.0f;
		} 
		// A negative y is mirrored: for example, -2 units becomes 2.
		boxDef.position.set(level.player.position.x / B2DVars.PPM, posY);
		Body playerBody = b2world.createBody(boxDef);
		// Fixed rotation keeps the player's box upright when it collides.
		playerBody.setFixedRotation(true);
		//Create a polygon fixture object and assign it to the box2D body			
		PolygonShape boxShape = new PolygonShape();
		// setAsBox takes half extents, so the box matches the player's full bounds.
		boxShape.setAsBox((level.player.bounds.width / B2DVars.PPM) / 2.0f, (level.player.bounds.height / B2DVars.PPM) / 2.0f);
		
		FixtureDef playerFixtureDef = new FixtureDef();
		playerFixtureDef.filter.categoryBits = B2DVars.BIT_PLAYER;
		// Boss, boss blasts, star pickups, enemies, sumorolls, shuriken pickups,
		// coins/magnets/crystals and ground. The goal is left out. Thrown stars share the blasts'
		// category but their mask leaves the player out.
		playerFixtureDef.filter.maskBits = B2DVars.BIT_BOSSMAN | B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_STAR_WEAPON
				| B2DVars.BIT_ENEMY2 | B2DVars.BIT_SUMOROLL_POWER_BTN | B2DVars.BIT_SHURIKEN | B2DVars.BIT_COINS | B2DVars.BIT_GROUND;
		playerFixtureDef.shape = boxShape;
		playerFixtureDef.restitution = 0.0f;
		playerFixtureDef.density = 0.6f;
		playerFixtureDef.friction = 0.3f;
		playerBody.createFixture(playerFixtureDef).setUserData("player");
		
		// Foot sensor: a thin strip, half-height 0.02, placed below the body centre. The same
		// FixtureDef is reused, so density, friction and restitution carry over from the main
		// fixture.
		boxShape.setAsBox((level.player.bounds.width / B2DVars.PPM) / 2.0f, 0.02f, new Vector2(0, -(level.player.bounds.width / 2.0f) / B2DVars.PPM), 0);
		playerFixtureDef.shape = boxShape;
		playerFixtureDef.filter.categoryBits = B2DVars.BIT_PLAYER;
		// The foot only reports ground contacts, which is how ground state can be read apart from
		// other touches.
		playerFixtureDef.filter.maskBits = B2DVars.BIT_GROUND;
		playerFixtureDef.isSensor = true;
		playerBody.createFixture(playerFixtureDef).setUserData("foot");
		boxShape.dispose();
		
		PolygonShape armShape = new PolygonShape();
		// Arm sensor: a thin vertical strip shifted right of the body centre, in front of the
		// player.
		armShape.setAsBox(0.02f, (level.player.bounds.height / 2.0f) / B2DVars.PPM, new Vector2((level.player.bounds.height / 2.0f) / B2DVars.PPM, 0), 0);
		FixtureDef armFixtureDef = new FixtureDef();
		armFixtureDef.shape = armShape;
		armFixtureDef.filter.categoryBits = B2DVars.BIT_PLAYER;
		// The arm sensor only reports the goal and enemies.
		armFixtureDef.filter.maskBits = B2DVars.BIT_GOAL | B2DVars.BIT_ENEMY2;
		armFixtureDef.isSensor = true;
		playerBody.createFixture(armFixtureDef).setUserData("arm");
		armShape.dispose();
		
		// Links the entity and its body both ways, so handlers can cast getUserData back to
		// Player.
		level.player.body = playerBody; //Assign the box2d body to the player entity
		playerBody.setUserData(level.player);
		
		//Create the bodies for gold coins
		for(GoldCoin goldcoin: level.goldcoins){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float goldcoinY = goldcoin.position.y / B2DVars.PPM;
			if(goldcoinY < 0){
				goldcoinY = goldcoinY * -1.0f;
			} 
			bodyDef.position.set(goldcoin.position.x / B2DVars.PPM, goldcoinY);
			Body body = b2world.createBody(bodyDef);
			CircleShape goldcoinshape = new CircleShape();
			// The circle radius is half the coin's width, so the sensor covers the coin's drawn
			// width.
			goldcoinshape.setRadius((goldcoin.bounds.width / 2) / B2DVars.PPM);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = goldcoinshape;
			fixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			// Coins, magnets and crystals share one category and only see the player. They are told
			// apart by the fixture user-data string.
			fixtureDef.filter.categoryBits = B2DVars.BIT_COINS;
			fixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("coin");
			goldcoin.body = body;
			body.setUserData(goldcoin);
		}
		
		//Create the bodies for magnets
		for(Magnet magnet: level.magnets){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float magnetY = magnet.position.y / B2DVars.PPM;
			if(magnetY < 0){
				magnetY = magnetY * -1.0f;
			} 
			bodyDef.position.set(magnet.position.x / B2DVars.PPM, magnetY);
			Body body = b2world.createBody(bodyDef);
			CircleShape magnetshape = new CircleShape();
			magnetshape.setRadius((magnet.bounds.width / 2) / B2DVars.PPM);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = magnetshape;
			fixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			fixtureDef.filter.categoryBits = B2DVars.BIT_COINS;
			fixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("magnet");
			magnet.body = body;
			body.setUserData(magnet);
		}
		
		//Create bodies for crystals
		for(Crystal crystal: level.crystals){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float crystalY = crystal.position.y / B2DVars.PPM;
			if(crystalY < 0){
				crystalY = crystalY * -1.0f;
			} 
			bodyDef.position.set(crystal.position.x / B2DVars.PPM, crystalY);
			Body body = b2world.createBody(bodyDef);
			CircleShape crystalshape = new CircleShape();
			crystalshape.setRadius((crystal.bounds.width / 2) / B2DVars.PPM);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = crystalshape;
			fixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			fixtureDef.filter.categoryBits = B2DVars.BIT_COINS;
			fixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("crystal");
			crystal.body = body;
			body.setUserData(crystal);
		}
		
		//Create the body pieces for shurikens = Bombs
		for(Bomb shuriken: level.shurikens){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float shurikenY = shuriken.position.y / B2DVars.PPM;
			if(shurikenY < 0){
				shurikenY = shurikenY * -1.0f;
			} 
			bodyDef.position.set(shuriken.position.x / B2DVars.PPM, shurikenY);
			Body body = b2world.createBody(bodyDef);
			CircleShape shurikenshape = new CircleShape();
			// A quarter-width radius makes the pickup sensor smaller than the sprite. For example,
			// 64 pixels wide gives a 16-pixel radius.
			shurikenshape.setRadius((shuriken.bounds.width / 4) / B2DVars.PPM);
			FixtureDef shurikenfixtureDef = new FixtureDef();
			shurikenfixtureDef.shape = shurikenshape;
			shurikenfixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			shurikenfixtureDef.filter.categoryBits = B2DVars.BIT_SHURIKEN;
			shurikenfixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(shurikenfixtureDef).setUserData("shuriken");
			shuriken.body = body;
			body.setUserData(shuriken);
		}
		
		//Create the body pieces for star_weapons
		for(StarWeapon star: level.star_weapons){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float shurikenY = star.position.y / B2DVars.PPM;
			if(shurikenY < 0){
				shurikenY = shurikenY * -1.0f;
			} 
			bodyDef.position.set(star.position.x / B2DVars.PPM, shurikenY);
			Body body = b2world.createBody(bodyDef);
			CircleShape shurikenshape = new CircleShape();
			shurikenshape.setRadius((star.bounds.width / 4) / B2DVars.PPM);
			FixtureDef shurikenfixtureDef = new FixtureDef();
			shurikenfixtureDef.shape = shurikenshape;
			shurikenfixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			shurikenfixtureDef.filter.categoryBits = B2DVars.BIT_STAR_WEAPON;
			shurikenfixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(shurikenfixtureDef).setUserData("star");
			star.body = body;
			body.setUserData(star);
		}
		
		//Create the body pieces for sumo_weapons
		for(SumoRoll sr: level.sumorolls){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.StaticBody;
			float shrY = sr.position.y / B2DVars.PPM;
			if(shrY < 0){
				shrY = shrY * -1.0f;
			} 
			bodyDef.position.set(sr.position.x / B2DVars.PPM, shrY);
			Body body = b2world.createBody(bodyDef);
			CircleShape shurikenshape = new CircleShape();
			shurikenshape.setRadius((sr.bounds.width / 4) / B2DVars.PPM);
			FixtureDef shurikenfixtureDef = new FixtureDef();
			shurikenfixtureDef.shape = shurikenshape;
			shurikenfixtureDef.isSensor = true; // Used to designate a fixture that does not create any collisions (impulse/force). Allows for collision detection.
			shurikenfixtureDef.filter.categoryBits = B2DVars.BIT_SUMOROLL_POWER_BTN;
			shurikenfixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
			body.createFixture(shurikenfixtureDef).setUserData("sumoroll");
			sr.body = body;
			body.setUserData(sr);
		}
		
		//Create the bodies for enemies
		for(Enemy1 enemy: level.level1_enemies){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.DynamicBody;
			float enemyY = enemy.position.y / B2DVars.PPM;
			if(enemyY < 0){
				enemyY = enemyY * -1.0f;
			} 
			bodyDef.position.set(enemy.position.x / B2DVars.PPM, enemyY);
			Body body = b2world.createBody(bodyDef);

			PolygonShape polygonShape = new PolygonShape();
			polygonShape.setAsBox((enemy.bounds.width / B2DVars.PPM) / 2.0f, (enemy.bounds.height / B2DVars.PPM) / 2.0f);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = polygonShape;
			fixtureDef.restitution = 0.1f;
			fixtureDef.density = 0.6f;
			fixtureDef.friction = 0.3f;
			fixtureDef.filter.categoryBits = B2DVars.BIT_ENEMY2;
			// Thrown stars and blasts, ground, and the player. Enemies pass through each other and
			// through thrown bombs.
			fixtureDef.filter.maskBits = B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_GROUND | B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("enemy1");
			enemy.body = body;
			body.setUserData(enemy);
		}
		
		// Create enemy2 bodies
		for(Enemy2 enemy: level.level2_enemies){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.DynamicBody;
			float enemyY = enemy.position.y / B2DVars.PPM;
			if(enemyY < 0){
				enemyY = enemyY * -1.0f;
			} 
			bodyDef.position.set(enemy.position.x / B2DVars.PPM, enemyY);
			Body body = b2world.createBody(bodyDef);

			PolygonShape polygonShape = new PolygonShape();
			polygonShape.setAsBox((enemy.bounds.width / B2DVars.PPM) / 2.0f, (enemy.bounds.height / B2DVars.PPM) / 2.0f);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = polygonShape;
			fixtureDef.restitution = 0.5f;
			fixtureDef.density = 0.6f;
			fixtureDef.friction = 0.2f;
			fixtureDef.filter.categoryBits = B2DVars.BIT_ENEMY2;
			fixtureDef.filter.maskBits = B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_GROUND | B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("enemy2");
			enemy.body = body;
			body.setUserData(enemy);
		}
		
		//Create the boss bodies
		for(BossEnemy enemy: level.bosses){
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyType.DynamicBody;
			float enemyY = enemy.position.y / B2DVars.PPM;
			if(enemyY < 0){
				enemyY = enemyY * -1.0f;
			} 
			bodyDef.position.set(enemy.position.x / B2DVars.PPM, enemyY);
			Body body = b2world.createBody(bodyDef);

			PolygonShape polygonShape = new PolygonShape();
			polygonShape.setAsBox((enemy.bounds.width / B2DVars.PPM) / 2.0f, (enemy.bounds.height / B2DVars.PPM) / 2.0f);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = polygonShape;
			fixtureDef.restitution = 0.1f;
			fixtureDef.density = 0.6f;
			fixtureDef.friction = 0.3f;
			fixtureDef.filter.categoryBits = B2DVars.BIT_BOSSMAN;
			fixtureDef.filter.maskBits = B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_GROUND | B2DVars.BIT_PLAYER;
			body.createFixture(fixtureDef).setUserData("boss");
			enemy.body = body;
			body.setUserData(enemy);
			
			polygonShape.dispose();
			
			// Gives the boss its starting point in world units, after the y mirroring.
			enemy.setLerpParameters((enemy.position.x / B2DVars.PPM), enemyY);
		}
		
		//Create the goal body which is a sensor
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		float goalY = level.goal.position.y;
		if(goalY < 0){
			goalY = goalY * -1.0f;
		} 
		bodyDef.position.set(level.goal.position.x / B2DVars.PPM, goalY - 3.3f);
		Body body = b2world.createBody(bodyDef);
		PolygonShape polygonShape = new PolygonShape();
		// The half-height is twice the goal's height, so the sensor is four goal heights tall.
		polygonShape.setAsBox((level.goal.bounds.width / 2.0f) / B2DVars.PPM, (level.goal.bounds.height * 2.0f) / B2DVars.PPM);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.isSensor = true;
		fixtureDef.filter.categoryBits = B2DVars.BIT_GOAL;
		fixtureDef.filter.maskBits = B2DVars.BIT_PLAYER;
		body.createFixture(fixtureDef).setUserData("goal");
		level.goal.body = body;
		body.setUserData(level.goal);
		polygonShape.dispose();
		
		// Initial query box, extending 10 units right of and above the player.
		mrcP1.set(level.player.body.getPosition());
		mrcP2.set(level.player.body.getPosition().x + 10, level.player.body.getPosition().y + 10);
	}
	/**
	 * Counts enemies taken out by a pummelling punch.
	 */
	public int enemies_killed;
	
	/**
	 * Builds the body for an enemy spawned at run time, with the same shape, material and filter
	 * as the map enemy1 loop.
	 */
	private void createEnemy1Body(Enemy1 enemy){
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		float enemyY = enemy.position.y / B2DVars.PPM;
		if(enemyY < 0){
			enemyY = enemyY * -1.0f;
		} 
		bodyDef.position.set(enemy.position.x / B2DVars.PPM, enemyY);
		Body body = b2world.createBody(bodyDef);

		PolygonShape polygonShape = new PolygonShape();
		polygonShape.setAsBox((enemy.bounds.width / B2DVars.PPM) / 2.0f, (enemy.bounds.height / B2DVars.PPM) / 2.0f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.restitution = 0.1f;
		fixtureDef.density = 0.6f;
		fixtureDef.friction = 0.3f;
		fixtureDef.filter.categoryBits = B2DVars.BIT_ENEMY2;
		fixtureDef.filter.maskBits = B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_GROUND | B2DVars.BIT_PLAYER;
		body.createFixture(fixtureDef).setUserData("enemy1");
		enemy.body = body;
		body.setUserData(enemy);
		polygonShape.dispose();
	}
	
	/**
	 * Builds a spawned enemy2 body. Its restitution and friction match enemy1 rather than the map
	 * enemy2 loop.
	 */
	private void createEnemy2Body(Enemy2 enemy){
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		float enemyY = enemy.position.y / B2DVars.PPM;
		if(enemyY < 0){
			enemyY = enemyY * -1.0f;
		} 
		bodyDef.position.set(enemy.position.x / B2DVars.PPM, enemyY);
		Body body = b2world.createBody(bodyDef);

		PolygonShape polygonShape = new PolygonShape();
		polygonShape.setAsBox((enemy.bounds.width / B2DVars.PPM) / 2.0f, (enemy.bounds.height / B2DVars.PPM) / 2.0f);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.restitution = 0.1f;
		fixtureDef.density = 0.6f;
		fixtureDef.friction = 0.3f;
		fixtureDef.filter.categoryBits = B2DVars.BIT_ENEMY2;
		fixtureDef.filter.maskBits = B2DVars.BIT_SHURIKEN_STAR | B2DVars.BIT_GROUND | B2DVars.BIT_PLAYER;
		body.createFixture(fixtureDef).setUserData("enemy2");
		enemy.body = body;
		body.setUserData(enemy);
		polygonShape.dispose();
	}

	/**
	 * Slides to the menu over 0.75 s with a bounce, then asks the ad handler for an interstitial
	 * and for ads to be shown.
	 */
	public void backToMenu(){
		// switch to menu screen
		ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
		game.setScreen(new MenuScreen(game, myRequestHandler), transition);
		myRequestHandler.showInterstitial();
		myRequestHandler.showAds(true);
	}
	
	public boolean isGameOver(){
		// Strictly below zero, so with zero lives the player still plays on.
		return lives < 0;
	}
	
	public boolean isPlayerInWater(){
		// The water line at -5 is separate from the fall check at -1.55 in checkEntitiesStatus.
		return level.player.position.y < -5;
	}
	
	@Override
	public void dispose(){
		if(b2world != null){
			b2world.dispose();
		}
		if(music != null){
			music.dispose();
		}
		level.dispose();
	}
	
	/**
	 * Desktop only. The arrow keys move the camera only while it is not following the player, and
	 * the zoom keys always work. For example, at a deltaTime of 0.0167 the camera moves about
	 * 0.083 units per frame, or about 0.42 with left Shift held.
	 */
	private void handleDebugInput(float deltaTime){
		if(Gdx.app.getType() != ApplicationType.Desktop){
			return;
		}
		
		if(!cameraHelper.hasTarget(level.player)){
			//Camera Controls (move)
			float camMoveSpeed = 5 * deltaTime;
			float camMoveSpeedAccelerationFactor = 5;
			if(Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) camMoveSpeed *= camMoveSpeedAccelerationFactor;
			if(Gdx.input.isKeyPressed(Keys.LEFT)) moveCamera(-camMoveSpeed, 0);
			if(Gdx.input.isKeyPressed(Keys.RIGHT)) moveCamera(camMoveSpeed, 0);
			if(Gdx.input.isKeyPressed(Keys.UP)) moveCamera(0, camMoveSpeed);
			if(Gdx.input.isKeyPressed(Keys.DOWN)) moveCamera(0, -camMoveSpeed);		
			if(Gdx.input.isKeyPressed(Keys.BACKSPACE)) cameraHelper.setPosition(0, 0);
		}
		//Camera Controls (zoom)
		float camZoomSpeed = 1 * deltaTime;
		float camZoomSpeedAccelerationFactor = 5;
		if(Gdx.input.isKeyPressed(Keys.SHIFT_LEFT)) camZoomSpeed *= camZoomSpeedAccelerationFactor;
		if(Gdx.input.isKeyPressed(Keys.COMMA)) cameraHelper.addZoom(camZoomSpeed);
		if(Gdx.input.isKeyPressed(Keys.PERIOD)) cameraHelper.addZoom(-camZoomSpeed);
		if(Gdx.input.isKeyPressed(Keys.SLASH)) cameraHelper.setZoom(1);
		
	}
	
	/**
	 * Moves the camera by an offset relative to its current position.
	 */
	private void moveCamera(float x, float y){
		float newX = x + cameraHelper.getPosition().x;
		float newY = y + cameraHelper.getPosition().y;
		cameraHelper.setPosition(newX, newY);
	}
	
	/**
	 * Takes a life when the player falls off the level, and drops enemies that have fallen below
	 * -2.5. Their bodies are queued, and update destroys them later in the same frame.
	 */
	private void checkEntitiesStatus(){
		
		//Check if the player is on the ground
		if (!cl.isPlayerOnGround()){
			// The fall test only runs while the foot sensor reports no ground and the game is not
			// over. Below y = -1.55 a life is taken. Game over starts a 1.5 s grayscale delay,
			// otherwise the level is rebuilt.
			if(!isGameOver() && level.player.position.y < -1.55){
				//The player fell below the level
				SoundManager.instance.play(MangerAssets.instance.sounds.liveLost);
				lives--;
				// For example, going from 1 life to 0 rebuilds the level. Going from 0 to -1
				// starts the game-over delay instead, and no rebuild happens.
				if(isGameOver() && !applyGrayscale){
					applyGrayscale = true;
					timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_OVER;
				} else{
					reInitLevel();
				}	
			}
		} 

		// Iterates over a copy so that removeValue on the level list does not disturb the loop.
		for(Enemy1 enemy: new Array<Enemy1>(level.level1_enemies)){
			if(enemy.position.y < -2.5){
				enemy.fallen_over = true;
				cl.addBodyToRemove(enemy.body);
				level.level1_enemies.removeValue(enemy, true);
			}
		}
		
		for(Enemy2 enemy: new Array<Enemy2>(level.level2_enemies)){
			if(enemy.position.y < -2.5){
				enemy.fallen_over = true;
				cl.addBodyToRemove(enemy.body);
				level.level2_enemies.removeValue(enemy, true);
			}
		}
	}

	/**
	 * Processes one frame. Physics is stepped in the middle, after input and contact damage and
	 * before spawning, the queries and body removal. Bodies are only destroyed at the end, while
	 * the world is not locked.
	 */
	public void update(float deltaTime){
		
		if(music != null){
			// Releases the intro once it has finished. With music set to null the check is skipped
			// from then on.
			if(!music.isPlaying()){
				music.dispose();
				music = null;
			}
		}

		if(levelcomplete){
			timeLeftLevelDoneDelay -= deltaTime;
			// Runs on every update once the delay is negative, so the screen switch is requested
			// until the screen changes.
			if(timeLeftLevelDoneDelay < 0){
				//Show the ads
				myRequestHandler.showAds(true);
				//fadeout the screen.
				ScreenTransition transition = ScreenTransitionFade.init(0.75f);
				//switch to the LevelOverScreen screen
				game.setScreen(new LevelOverScreen(game, myRequestHandler, play_coins), transition);
			}
		}
		//Check the constant (debug) keyboard inputs from the player
		handleDebugInput(deltaTime);
		if(!isGameOver()){
			handleInputGame(deltaTime);
			// The cooldown runs down every live frame, whoever set it.
			timeLeftBulletDelay -= deltaTime; 
			//Explode bombs once the delay has passed
			for (Bullet bomb : level.bullets) {
				// Every bomb that has not yet exploded explodes at the same moment the cooldown
				// passes zero. The blast reaches every enemy on the level, not only nearby ones.
				if(timeLeftBulletDelay < 0 && bomb.exploded == false){
					Explosion xplosion = new Explosion(bomb.position.x, bomb.position.y);
					level.explosions.add(xplosion);
					bomb.exploded = true;
					//apply force to all enemies in this zone
					for(Enemy1 enemy: level.level1_enemies){
						Body body = enemy.body;
						// The impulse is applied before the shot check, so enemies that were
						// already shot are still pushed.
						applyBombBlast(body, body.getWorldCenter(), 3.0f);
						if(enemy.shot){
							// an enemy already shot is skipped
							continue;
						} else {
							score += enemy.getScore();
							enemy.shot = true;
							enemy.timeShot = TimeUtils.nanoTime();
							enemy1_garbage.add(enemy);
						}
					}
					for(Enemy2 enemy: level.level2_enemies){
						Body body = enemy.body;
						applyBombBlast(body, body.getWorldCenter(), 3.0f);
						if(enemy.shot){
							continue;
						} else {
							score += enemy.getScore();
							enemy.shot = true;
							enemy.timeShot = TimeUtils.nanoTime();
							enemy2_garbage.add(enemy);
						}
					}
					for(BossEnemy enemy: level.bosses){
						Body body = enemy.body;
						// A boss that is not yet shot is pushed and gives score each time, and it
						// is only marked shot once its lives are at 0 or below.
						if(enemy.isShot()){
							continue;
						} else {
							applyBombBlast(body, body.getWorldCenter(), 3.0f);
							if(enemy.lives <= 0){
								enemy.setShot();
							}
							score += enemy.getScore();
						}
					}
					// The player's bomb flag is cleared only when at most one bomb is counted.
					if(bomb_count <= 1){
						level.player.hasBomb = false;
					}
					SoundManager.instance.play(MangerAssets.instance.sounds.explosion);
				}
			}
			// After the cooldown, only the oldest bomb entry at index 0 leaves the list.
			if(timeLeftBulletDelay < 0 && shot_fired == true){
				shot_fired = false;
				if(level.bullets.size > 0){
					level.bullets.removeIndex(0);
				}
			}
		} else {
			// a game over by an enemy or the boss shows "GAME OVER" for the same delay as a fall
			if(!applyGrayscale) timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_OVER;
			// The delay is started once, on the first game-over frame. After it runs out, scores
			// are written a single time.
			applyGrayscale = true;
			timeLeftGameOverDelay -= deltaTime;
			if(timeLeftGameOverDelay < 0){
				if(!gameOverAdShown){
					//persist the scores, once
					updateScores();
					gameOverAdShown = true;
				}
			}
		}
		
		// Runs after input, so a fall in this frame costs a life before the level moves on.
		checkEntitiesStatus();		
		
		level.update(deltaTime, isGameOver());
		
		// Dust particles follow the player's feet while grounded, and the effect is left to finish
		// while in the air.
		if(!cl.isPlayerOnGround()){
			level.player.dustParticles.allowCompletion();
		} else{
			level.player.dustParticles.setPosition(level.player.position.x, level.player.position.y - level.player.bounds.height/2);
			level.player.dustParticles.start();
		}
		
		// Each enemy whose contact began more than 0.1 s ago costs one life and gets a force of
		// -50 on x for this step. Zeroing its stamp means a contact can cost this life only once.
		if(cl.isPlayerInContactWithEnemy()){
			for(Enemy1 enemy: level.level1_enemies){
				// enemy.collisionStartTime holds nanoseconds, so the 0.1 s threshold is given in
				// nanoseconds too.
				if(enemy.collisionStartTime != 0 && TimeUtils.nanoTime() - enemy.collisionStartTime > 100000000L){
					//Update the lives
					lives--;
					enemy.collisionStartTime = 0;
					//Push the enemy back
					Vector2 impulse = new Vector2(-50f, 0f);
					enemy.body.applyForce(impulse, enemy.body.getWorldCenter(), false);
				}
			}
			
			for(Enemy2 enemy: level.level2_enemies){
				if(enemy.collisionStartTime != 0 && TimeUtils.nanoTime() - enemy.collisionStartTime > 100000000L){
					//Update the lives
					lives--;
					enemy.collisionStartTime = 0;
					//Push the enemy back
					Vector2 impulse = new Vector2(-50f, 0f);
					enemy.body.applyForce(impulse, enemy.body.getWorldCenter(), false);
				}
			}
		}
		
		//the magnet pulls in the coins just ahead of the player
		if(level.player.hasMagnet()){
			Vector2 impulse = new Vector2();
			for(GoldCoin coin: level.goldcoins){
				// Coins within 3 units ahead of the player are pulled. y moves 60% of the way to
				// 3, so y = 1 becomes 2.2. x moves halfway to x - 10, which is 5 units back,
				// behind the player. A pulled coin scores and counts once, and its body leaves the
				// world so it cannot be taken again.
				if(coin.magnetDuration == 0 && !coin.collected && coin.position.x > level.player.position.x && coin.position.x < (level.player.position.x + Constants.MAX_MAGNET_DISTANCE) ){
					cl.addBodyToRemove(coin.body);
					coin.body = null;
					//Funnel the coins backward and up
					coin.position.y = Interpolation.linear.apply(coin.position.y, 3, 0.6f);
					coin.position.x = Interpolation.linear.apply(coin.position.x, coin.position.x - 10, 0.5f); 

					score +=coin.getScore();
					coins_collected++;
					// A nonzero magnetDuration keeps the coin out of later passes.
					coin.magnetDuration = Constants.COIN_MAGNET_DURATION;
				}
			}
		}
		
		//Update the floating texts
		if(!isGameOver()){
			for(TextRenderer txt: text_renderer){
				txt.update(deltaTime);
			}
		}
		
		//Step through the physical simulation
		b2world.step(deltaTime, 6, 2);
		cameraHelper.update(deltaTime);

		// Spawn an enemy1 every 3.5 seconds once the game has run for 3 seconds
		if (TimeUtils.nanoTime() - lastEnemy1SpawnTime > 3500000000L && TimeUtils.nanoTime() - startTime > 3000000000L) {
			Enemy1 enemy = new Enemy1();
			// The enemy appears 7 units ahead of the player at the same height. The enemy2 below
			// appears 8 units ahead.
			enemy.position.set(level.player.position.x + 7f, level.player.position.y);
			createEnemy1Body(enemy);
			level.level1_enemies.add(enemy);
			lastEnemy1SpawnTime = TimeUtils.nanoTime();
		}
		
		// Spawn an enemy2 every 9 seconds once the game has run for 8 seconds
		if (TimeUtils.nanoTime() - lastEnemy2SpawnTime > 9000000000L && TimeUtils.nanoTime() - startTime > 8000000000L) {
			Enemy2 enemy = new Enemy2();
			enemy.position.set(level.player.position.x + 8f, level.player.position.y);
			createEnemy2Body(enemy);
			level.level2_enemies.add(enemy);
			lastEnemy2SpawnTime = TimeUtils.nanoTime();
		}
		
		// Reports fixtures in the 5×5 box above and right of the player body to rc.
		b2world.QueryAABB(rc, level.player.body.getPosition().x, level.player.body.getPosition().y, level.player.body.getPosition().x + 5, level.player.body.getPosition().y + 5);
		// Enemies within 10 units right and 10 up of the player start moving.
		mrcP1.set(level.player.body.getPosition());
		mrcP2.set(mrcP1.x + 10, mrcP1.y + 10);
		b2world.QueryAABB(mrc, mrcP1.x, mrcP1.y, mrcP2.x, mrcP2.y);
		
		for(BossEnemy boss: level.bosses){
			// Every boss that is attacking and ready fires a blast. spawnBlast also restarts the
			// shared cooldown.
			if(boss.isReadyForNewAttack() && boss.isAttacking()){
				spawnBlast(boss);
			}
		}
		// A boss in the same box as rc attacks; this comes after the blasts, so each attack fires
		// once its blast duration has run out.
		b2world.QueryAABB(brc, level.player.body.getPosition().x, level.player.body.getPosition().y, level.player.body.getPosition().x + 5, level.player.body.getPosition().y + 5);
		
		// The building layer scrolls with the camera position.
		level.buildings.updateScrollPosition(cameraHelper.getPosition());
		
	    if(livesVisual > lives)
	        livesVisual = Math.max(lives, livesVisual-1*deltaTime);
	    
	    if(scoreVisual < score)
	        scoreVisual = Math.min(score, scoreVisual + 250*deltaTime);
	    if(coinsVisual < play_coins)
	    	coinsVisual = Math.min(play_coins, coinsVisual + 250*deltaTime);
	    
	    
		//Synchronize objects that are removed earlier
		//remove inactive bodies
		if(!b2world.isLocked()){
			// Each queued body leaves the listener's list and is destroyed together with its
			// joints.
			Array<Body> bodiesToRemove = cl.getBodiesToRemove();
			for(Body b: bodiesToRemove){
				cl.removeBodyToRmove(b);
				removeBodySafely(b);
			}
			cl.clearBodiesToRemove(); //clear the bodies array
		}
		
		// Runs after the removal pass, so bodies it queues are destroyed on the next frame.
		garbageCollector();
		if (playerHasCollidedWithEnemy) {
        	// One life per frame in which playerEnemyCollision flagged a non-pummelling hit.
        	lives--;
            playerHasCollidedWithEnemy = false;
        }
        
		//Count down the collision duration
		if(collisionStartTime > 0){
			// Counts down in seconds and is clamped at 0 once it runs out.
			collisionStartTime -= deltaTime;
		} else {
			collisionStartTime = 0;
		}
	}
	
	/**
	 * Removes finished explosions, and shot enemies 0.4 s after they were shot, by taking them out
	 * of their lists and queuing their bodies for destruction.
	 */
	private void garbageCollector(){
		// Iterating over copies lets entries be removed from the original arrays during the loops.
		for (Explosion xplosion : new Array<Explosion>(level.explosions)) {
			if(xplosion.toDispose){
				level.explosions.removeValue(xplosion, false);
				cl.addBodyToRemove(xplosion.body);
			}
		}
		
		// For Enemy1
		for(Enemy1 enemy: new Array<Enemy1>(enemy1_garbage)){
			if(enemy.shot){
				// Check if enough time has passed since shooting
                if (TimeUtils.nanoTime() - enemy.timeShot > 400000000) { // 400,000,000 nanoseconds = 0.4 seconds
                    // Perform the action to destroy the enemy
                	Gdx.app.log("", "Removing Enemy 1 from the game");
                	level.level1_enemies.removeValue(enemy, false);
                	//remove the enemy from the game and add it to the destroy bodies array to effect box2d
                	enemy1_garbage.removeValue(enemy, false);
                	cl.addBodyToRemove(enemy.body);
                }
			}
		}
		
		for(Enemy2 enemy: new Array<Enemy2>(enemy2_garbage)){
			if(enemy.shot){
				// Check if enough time has passed since shooting
                if (TimeUtils.nanoTime() - enemy.timeShot > 400000000) { // 400,000,000 nanoseconds = 0.4 seconds
                    // Perform the action to destroy the enemy
                	level.level2_enemies.removeValue(enemy, false);
                	//remove the enemy from the game and add it to the destroy bodies array to effect box2d
                	enemy2_garbage.removeValue(enemy, false);
                	cl.addBodyToRemove(enemy.body);
                }
			}
		}
	}
	
	/**
	 * Only acts while the camera follows the player. LEFT and RIGHT set the entity's velocity
	 * directly. Otherwise a force is used to reach 5 units per second within one 1/60 s step, so F
	 * = m * (5 - vx) * 60. For example, a mass of 2 and a vx of 3 give 240.
	 */
	private void handleInputGame(float deltaTime){
		if( cameraHelper.hasTarget(level.player) ){
			//Player movement
			if(Gdx.input.isKeyPressed(Keys.LEFT)){
				level.player.velocity.x = -level.player.terminalVelocity.x;
			} else if(Gdx.input.isKeyPressed(Keys.RIGHT)){
				level.player.velocity.x = level.player.terminalVelocity.x;
			} else {
				Vector2 vel = level.player.body.getLinearVelocity();
				float desiredVel = 5;
				float velChange = desiredVel - vel.x;
				float constant = 1;
				level.player.hasCrystal();
				float force = level.player.body.getMass() * velChange * constant / (1/60f);
				level.player.body.applyForce(new Vector2(force, 0f), level.player.body.getWorldCenter(), false);
			}
		} else {
			// While the camera is free, the player is kept from jumping.
			level.player.setJumping(false);
		}
	}
		
	/**
	 * A boss blast uses the thrown-star category with a mask of boss, enemies and the player. It
	 * also resets the shared shot cooldown to 1 s.
	 */
	public void spawnBlast(BossEnemy boss){
		Gdx.app.log("", "New blast fired..");
		BossBlast blast;
		blast = new BossBlast();
		// The blast starts at the boss's position. No velocity is given here.
		blast.position.set(boss.position.x, boss.position.y);
		
		BodyDef bulletDef = new BodyDef();
		bulletDef.type = BodyType.DynamicBody;
		float bulletY = blast.position.y / B2DVars.PPM;
		bulletDef.position.set(blast.position.x/ B2DVars.PPM, bulletY);
		Body bulletBody = b2world.createBody(bulletDef);
		
		CircleShape bulletShape = new CircleShape();
		bulletShape.setRadius((blast.bounds.width / 4) / B2DVars.PPM);
		FixtureDef bulletFixtureDef = new FixtureDef();
		bulletFixtureDef.shape = bulletShape;
		bulletFixtureDef.isSensor = true;
		bulletFixtureDef.filter.categoryBits = B2DVars.BIT_SHURIKEN_STAR;
		bulletFixtureDef.filter.maskBits = B2DVars.BIT_BOSSMAN | B2DVars.BIT_ENEMY2 | B2DVars.BIT_PLAYER;
		bulletBody.createFixture(bulletFixtureDef).setUserData("boss_blast");
		blast.body = bulletBody;
		
		bulletBody.setUserData(blast);
		level.boss_blasts.add(blast);
		
		// The boss's blast also restarts the cooldown that times the player's bombs.
		timeLeftBulletDelay = Constants.BULLET_DELAY;
	}
	
	/**
	 * The star starts at the player's position, sensor only. It hits enemies and the boss through
	 * its mask and is matched by the "shurikenstar" user data.
	 */
	public void spawnStarWeapon(){
		ShurikenStar bullet;
		bullet = new ShurikenStar();
		// The star starts at the player's position. No impulse is applied here.
		bullet.position.set(level.player.position.x, level.player.position.y);
		
		BodyDef bulletDef = new BodyDef();
		bulletDef.type = BodyType.DynamicBody;
		float bulletY = bullet.position.y / B2DVars.PPM;
		bulletDef.position.set(bullet.position.x/ B2DVars.PPM, bulletY);
		Body bulletBody = b2world.createBody(bulletDef);
		
		CircleShape bulletShape = new CircleShape();
		bulletShape.setRadius((bullet.bounds.width / 4) / B2DVars.PPM);
		FixtureDef bulletFixtureDef = new FixtureDef();
		bulletFixtureDef.shape = bulletShape;
		bulletFixtureDef.isSensor = true;
		bulletFixtureDef.filter.categoryBits = B2DVars.BIT_SHURIKEN_STAR;
		bulletFixtureDef.filter.maskBits = B2DVars.BIT_BOSSMAN | B2DVars.BIT_ENEMY2;
		bulletBody.createFixture(bulletFixtureDef).setUserData("shurikenstar");
		bullet.body = bulletBody;
		
		bulletBody.setUserData(bullet);
		level.shurikenstars.add(bullet);
		
		// Firing a star restarts the shared cooldown, which also decides when thrown bombs
		// explode.
		timeLeftBulletDelay = Constants.BULLET_DELAY;
		SoundManager.instance.play(MangerAssets.instance.sounds.gunshot);
		bulletShape.dispose();
	}

	
	/**
	 * The bomb spawns 1 unit ahead of the player. Its mask means it only bounces on ground. With
	 * density 0 it gets Box2D's default mass, and the impulse of 11 on x throws it forward.
	 */
	public void spawnBomb(){
		Bullet bullet;
		bullet = new Bullet();
		
		// One unit ahead of the player, so the bomb does not start inside the player's box.
		bullet.position.set(level.player.position.x + 1, level.player.position.y);
		
		BodyDef bulletDef = new BodyDef();
		bulletDef.type = BodyType.DynamicBody;
		float bulletY = bullet.position.y / B2DVars.PPM;
		bulletDef.position.set(bullet.position.x/ B2DVars.PPM, bulletY);
		Body bulletBody = b2world.createBody(bulletDef);
		
		CircleShape bulletShape = new CircleShape();
		bulletShape.setRadius((bullet.bounds.width / 4) / B2DVars.PPM);
		FixtureDef bulletFixtureDef = new FixtureDef();
		bulletFixtureDef.shape = bulletShape;
		bulletFixtureDef.density = 0.0f;
		bulletFixtureDef.restitution = 0.6f;
		bulletFixtureDef.friction = 0.9f;
		bulletFixtureDef.filter.categoryBits = B2DVars.BIT_BULLET;
		bulletFixtureDef.filter.maskBits = B2DVars.BIT_GROUND;
		bulletBody.createFixture(bulletFixtureDef).setUserData("bullet");
		bullet.body = bulletBody;
		
		bulletBody.setUserData(bullet);
		//throw the bomb forward
		float x = 11;
		float y = 0.09f;
		// The impulse acts at the body's position, so it adds no spin. The last argument wakes the
		// body.
		bulletBody.applyLinearImpulse(x, y, bulletBody.getPosition().x, bulletBody.getPosition().y, true);
		level.bullets.add(bullet);
		
		timeLeftBulletDelay = Constants.BULLET_DELAY;
	}
	
	/**
	 * Uses up the collected sumo ball and starts the player's rolling attack.
	 */
	public void sumoRoll(){
		Gdx.app.log(TAG, "Sumo roll initiated");
		hasSumoBall = false;
		level.player.startBombRoll();
	}
	
	/**
	 * Edges are inclusive, so a point exactly on the border counts as inside.
	 */
	public static boolean pointInRectangle (Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
	}
	
	//Handle the collision between the player and the rocks
	private void playerRockCollisionTest(){
		r1.set(level.player.position.x - 0.05f, level.player.position.y - 0.05f, level.player.bounds.width, level.player.bounds.height);
		for(Ground ground : level.rocks){
			r2.set(ground.position.x - 0.6f, ground.position.y, ground.bounds.width, ground.bounds.height);
			if(r1.overlaps(r2)){
				onCollisionPlayerWithRock(ground);
			}
		}
	}
	
	/**
	 * If the player's y is more than 0.25 from the rock top, it is a side hit: the player is
	 * pushed to the side its x lies on. Otherwise a falling player lands and becomes grounded, and
	 * a rising one is snapped to the top. For example, a rock at x 10 with width 4 and a player at
	 * x 13 (past the centre at 12) puts the player at 14.
	 */
	private void onCollisionPlayerWithRock(Ground rock){
		Player player = level.player;
		float heightDifference = Math.abs(player.position.y - (rock.position.y + rock.bounds.height));
		if(heightDifference > 0.25f){
			boolean hitLeftEdge = false;
			if(player.position.x > (rock.position.x + rock.bounds.width / 2.0f)){
				hitLeftEdge = true;
			} else {
				hitLeftEdge = false;
			}
			if(hitLeftEdge){
				player.position.x = rock.position.x + rock.bounds.width;
			} else {
				player.position.x = rock.position.x - player.bounds.width;
			}
		} else {
			switch(player.jumpState){
			case FALLING:
			case JUMP_FALLING:
				player.position.y = rock.position.y + player.bounds.height + player.origin.y;
				player.jumpState = Player.JUMP_STATE.GROUNDED;
				break;
			case JUMP_RISING:
				player.position.y = rock.position.y + player.bounds.height + player.origin.y;
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public boolean keyUp(int keycode){
		// R rebuilds the world without restoring lives. ENTER toggles camera follow. ESCAPE or
		// BACK returns to the menu. Returning false lets other input processors see the key too.
		if(keycode == Keys.R){
			init(GamePreferences.instance.curr_level);
			Gdx.app.debug(TAG, "Game world was reset");
		} else if(keycode == Keys.ENTER){
			cameraHelper.setTarget(cameraHelper.hasTarget()? null: level.player);
			Gdx.app.debug(TAG, "Camera follow enabled: " + cameraHelper.hasTarget());
		} else if(keycode == Keys.ESCAPE || keycode == Keys.BACK){
			backToMenu();
		}
		return false;
	}
	
	public boolean isGoalReached(){
		// True from the first goal contact onward.
		return levelcomplete;
	}
	
	/**
	 * Drops numMedals dynamic bodies at random x within ±radius of pos and 5 to 15 units above it,
	 * each with a random angle and a size scale from 0.5 to 1.5. The box half sizes get an extra
	 * factor of 0.5. For example, a width of 1 and a scale of 1.2 give a half width of 0.6 and a
	 * box half width of 0.3.
	 */
	private void spawnMedals(Vector2 pos, int numMedals, float radius){
		float medalShapeScale = 0.5f;
		for (int i = 0; i < numMedals; i++) {
			Medal medal = new Medal();

			// pick a random offset and rotation for the medal
			float x, y;
			x = MathUtils.random(-radius, radius);
			y = MathUtils.random(5.0f, 15.0f);
			float rotation = MathUtils.random(0f, 360f) * MathUtils.degRad; //degrees => radians
			
			// set a random size scale for the medal
			float medalScale = MathUtils.random(0.5f, 1.5f);
			medal.scale.set(medalScale, medalScale);
			// create the box2d body for the medal
			BodyDef bodyDef = new BodyDef();
			bodyDef.position.set(pos);
			bodyDef.position.add(x, y); //add a random position
			bodyDef.angle = rotation;
			Body body = b2world.createBody(bodyDef);
			body.setType(BodyType.DynamicBody);
			medal.body = body;

			// create the fixture shape with the correct scale
			PolygonShape polygonShape = new PolygonShape();
			float halfWidth = (medal.bounds.width / 2) * medalScale;
			float halfHeight = (medal.bounds.height / 2) * medalScale;
			polygonShape.setAsBox(halfWidth * medalShapeScale, halfHeight * medalShapeScale);
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = polygonShape;

			fixtureDef.density = 50;
			fixtureDef.restitution = 0.5f;
			fixtureDef.friction = 0.5f;
			body.createFixture(fixtureDef);
			polygonShape.dispose();
			level.medals.add(medal);
		}
		
	}
	
	/**
	 * The stored start time lets TextRenderer measure how long the text has been shown.
	 */
	public void showText(String text, float x, float y, boolean movable, String pos){
		TextRenderer txt = new TextRenderer(text, x, y, pos);
		txt.displayStartTime = TimeUtils.nanoTime();
		txt.isMovable = movable;
		text_renderer.add(txt);
	}
	
	/**
	 * Saves the last score, places it in the high-score table and writes the totals. A score above
	 * highscore1 replaces it. A score strictly between highscore2 and highscore1 replaces
	 * highscore2, and so on. For example, with 500/300/100, a score of 400 becomes highscore2,
	 * while a score equal to an entry changes no slot. load() re-reads the preferences after each
	 * write.
	 */
	private void updateScores(){
		GamePreferences.instance.updateLastScore(score);
		if(score > GamePreferences.instance.highscore1){
			GamePreferences.instance.updateHighScore1(score);
			GamePreferences.instance.load();
		} else if (score > GamePreferences.instance.highscore2 && score < GamePreferences.instance.highscore1){
			GamePreferences.instance.updateHighScore2(score);
			GamePreferences.instance.load();
		} else if (score > GamePreferences.instance.highscore3 && score < GamePreferences.instance.highscore1 && score < GamePreferences.instance.highscore2){
			GamePreferences.instance.updateHighScore3(score);
			GamePreferences.instance.load();
		}  
		
		GamePreferences.instance.updateTotalDistanceRan(level.level_distance);
		// Time played in nanoseconds since init.
		long game_time = TimeUtils.nanoTime() - startTime;
		GamePreferences.instance.updateTotalTime(game_time);
		GamePreferences.instance.updateCoinsCollected(coins_collected);
		GamePreferences.instance.updateMagnetsCollected(magnets_collected);
		GamePreferences.instance.updateCrystalsCollected(crystals_collected);
	}
	
	/**
	 * Stars come from the score: 10000 or more gives 3, 5000 to 9999 gives 2, and anything lower
	 * gives 1. For example, 7500 gives 2. The next level is then recorded with that star count.
	 */
	private void updatePreferences(){
		updateScores();
		if(score >= 10000){
			stars_attained = 3;
		} else if(score >= 5000 && score < 10000){
			stars_attained = 2;
		} else {
			stars_attained = 1;
		}
		GamePreferences.instance.updateLevel(GamePreferences.instance.curr_level+1, stars_attained);

	}

	/**
	 * Reloads the preferences, then unlocks every threshold reached. For example, 600 coins
	 * unlocks collect100coins, collect250coins and collect500coins.
	 */
	private void updateAchievements(){
		GamePreferences prefs = GamePreferences.instance;
		prefs.load();
		for(int coins: new int[]{100, 250, 500, 750, 1000, 5000}){
			if(prefs.coins_collected >= coins){
				prefs.updateAchievement("collect" + coins + "coins");
			}
		}
		for(int distance: new int[]{10000, 50000, 100000, 500000}){
			if(prefs.total_distance_ran >= distance){
				prefs.updateAchievement("run" + distance);
			}
		}
	}
	
	
	/**
	 * The jump flag takes the current ground state, so a call made in the air sets it to false.
	 */
	public void makePlayerJump(){
		level.player.setJumping(cl.isPlayerOnGround());
	}
	
	/**
	 * Finds the coin on whichever fixture has the "coin" tag, then scores it and counts it both in
	 * the saved total and in this run's play_coins. The body is not destroyed here, only the list
	 * entry removed.
	 */
	public void playerCoinCollision(Fixture a, Fixture b){
		GoldCoin goldcoin;
		
		if(a.getUserData().equals("coin")){
			goldcoin = (GoldCoin)a.getBody().getUserData();
		} else if(b.getUserData().equals("coin")){
			goldcoin = (GoldCoin)b.getBody().getUserData();
		} else {
			goldcoin = null;
		}
		
		goldcoin.collected = true;
		
		SoundManager.instance.play(MangerAssets.instance.sounds.pickup_coin);
		score += goldcoin.getScore();
		coins_collected++;
		play_coins++;
		//remove the coin from the game loop
		level.goldcoins.removeValue(goldcoin, true);
	}
	
	/**
	 * Gives the player the magnet, which makes update pull coins ahead of the player.
	 */
	public void playerMagnetCollision(Fixture a, Fixture b){
		Magnet magnet;
		if(a.getUserData().equals("magnet")){
			magnet = (Magnet)a.getBody().getUserData();
		} else if(b.getUserData().equals("magnet")){
			magnet = (Magnet)b.getBody().getUserData();
		} else {
			magnet = null;
		}
		magnet.collected = true;
		level.player.setHasMagnet();
		SoundManager.instance.play(MangerAssets.instance.sounds.magnet);
		score += magnet.getScore();
		magnets_collected++;
		level.magnets.removeValue(magnet, true);
	}
	
	/**
	 * Gives the player the crystal effect and raises the saved crystal total.
	 */
	public void playerCrystalCollision(Fixture a, Fixture b){
		Crystal crystal;
		if(a.getUserData().equals("crystal")){
			crystal = (Crystal)a.getBody().getUserData();
		} else if(b.getUserData().equals("crystal")){
			crystal = (Crystal)b.getBody().getUserData();
		} else {
			crystal = null;
		}
		crystal.collected = true;
		level.player.setHasCrystal();
		SoundManager.instance.play(MangerAssets.instance.sounds.magnet);
		score += crystal.getScore();
		crystals_collected++;
		level.crystals.removeValue(crystal, true);
	}
	
	/**
	 * The "shuriken" pickup is a Bomb. It raises bomb_count and enables the player's bomb.
	 */
	public void playerShurikenCollision(Fixture a, Fixture b){
		Bomb shr;
		if(a.getUserData().equals("shuriken")){
			shr = (Bomb)a.getBody().getUserData();
		} else if(b.getUserData().equals("shuriken")){
			shr = (Bomb)b.getBody().getUserData();
		} else {
			shr = null;
		}
		shr.collected = true;

		SoundManager.instance.play(MangerAssets.instance.sounds.magnet);
		score += shr.getScore();
		bomb_collected++;
		bomb_count++;
		level.player.hasBomb = true;
		level.shurikens.removeValue(shr, true);
	}
	
	/**
	 * Adds five throwing stars per pickup. If neither fixture is tagged "star", it returns without
	 * doing anything.
	 */
	public void playerStarWeaponCollision(Fixture a, Fixture b){
		StarWeapon shr;
		if(a.getUserData().equals("star")){
			shr = (StarWeapon)a.getBody().getUserData();
		} else if(b.getUserData().equals("star")){
			shr = (StarWeapon)b.getBody().getUserData();
		} else {
			return;
		}
		shr.collected = true;
		
		SoundManager.instance.play(MangerAssets.instance.sounds.magnet);
		score += shr.getScore();
		star_weapons_collected++;
		weapon_stars_count += 5;
		level.star_weapons.removeValue(shr, true);
	}
	
	/**
	 * A blast hit costs one life and vibrates for 200 ms. The blast is marked finished and leaves
	 * the level's list.
	 */
	public void playerBossBlastCollision(Fixture a, Fixture b){
		BossBlast blast;
		if(a.getUserData().equals("boss_blast")){
			blast = (BossBlast)a.getBody().getUserData();
		} else if(b.getUserData().equals("boss_blast")){
			blast = (BossBlast)b.getBody().getUserData();
		} else {
			return;
		}
		blast.finished = true;
		
		Gdx.input.vibrate(200);
		SoundManager.instance.play(MangerAssets.instance.sounds.gunshot);
		lives--;
		level.boss_blasts.removeValue(blast, true);
	}
	
	/**
	 * Scores the pickup and arms the sumo roll that sumoRoll later uses.
	 */
	public void playerSumoRollBtnCollision(Fixture a, Fixture b){
		SumoRoll sr;
		if(a.getUserData().equals("sumoroll")){
			sr = (SumoRoll)a.getBody().getUserData();
		} else if(b.getUserData().equals("sumoroll")){
			sr = (SumoRoll)b.getBody().getUserData();
		} else {
			sr = null;
		}
		sr.collected = true;
		
		SoundManager.instance.play(MangerAssets.instance.sounds.magnet);
		score += sr.getScore();
		sumoballs_collected++;
		hasSumoBall = true;
		level.sumorolls.removeValue(sr, true);
	}
	
	/**
	 * Lives go down by one per hit, and the boss is marked shot on the first hit after reaching 0.
	 * For example, a boss with 2 lives takes 3 hits.
	 */
	public void bulletBossCollision(Fixture a, Fixture b){
		BossEnemy boss;
		if(a.getUserData().equals("boss")){
			boss = (BossEnemy)a.getBody().getUserData();
		} else if(b.getUserData().equals("boss")){
			boss = (BossEnemy)b.getBody().getUserData();
		} else {
			boss = null;
		}
		
		if(boss.lives <= 0){
			boss.setShot();
		} else {
			boss.lives--;
		}
	}
	
	/**
	 * Handles enemy2 first, then enemy1. While pummelling, the enemy is punched for half its score
	 * (integer division, so 15 gives 7) and waits in the garbage list. Otherwise the hit is
	 * flagged, and update takes one life for it.
	 */
	public void playerEnemyCollision(Fixture a, Fixture b){
		if(a.getUserData().equals("enemy2") || b.getUserData().equals("enemy2")){
			Enemy2 enemy;
			if(a.getUserData().equals("enemy2")){
				enemy = (Enemy2)a.getBody().getUserData();
			} else if(b.getUserData().equals("enemy2")){
				enemy = (Enemy2)b.getBody().getUserData();
			} else {
				enemy = null;
			}

		    // Check if the enemy has already an ongoing collision or was shot
            if (enemy.collided_with || enemy.shot) {
                // An enemy that is already hit or shot only leaves the level list, so it takes no
                // further part in the update loops.
                if(level.level2_enemies.contains(enemy, true)){
                	level.level2_enemies.removeValue(enemy, true);
                }
                return;
            }
			if(!enemy.shot){
				//the player collided with the enemy, set life - 1
				if(level.player.isPummelling()){
					enemy.punched();
					score += enemy.getScore()/2;
					SoundManager.instance.play(MangerAssets.instance.sounds.punch);
					enemy2_garbage.add(enemy);
					enemies_killed++;
				} else {
					Gdx.input.vibrate(200);
					Gdx.input.vibrate(200);
					playerHasCollidedWithEnemy = true;
					collisionStartTime = Constants.PLAYER_ENEMY_COLLLISION_DURATION;
					enemy.collisionStartTime = TimeUtils.nanoTime();
				}
			}
		} else if(a.getUserData().equals("enemy1") || b.getUserData().equals("enemy1")){
			Enemy1 enemy;
			if(a.getUserData().equals("enemy1")){
				enemy = (Enemy1)a.getBody().getUserData();
			} else if(b.getUserData().equals("enemy1")){
				enemy = (Enemy1)b.getBody().getUserData();
			} else {
				enemy = null;
			}
			
			// Check if the enemy has already an ongoing collision or was shot
            if (enemy.collided_with || enemy.shot) {
                if(level.level1_enemies.contains(enemy, true)){
                	level.level1_enemies.removeValue(enemy, true);
                }
                return;
            }
			if(!enemy.shot){
				//the player collided with the enemy, set life - 1
				if(level.player.isPummelling()){
					enemy.punched();
					score += enemy.getScore()/2;
					SoundManager.instance.play(MangerAssets.instance.sounds.punch);
					enemy1_garbage.add(enemy);
					enemies_killed++;
				} else {
					Gdx.input.vibrate(200);
					playerHasCollidedWithEnemy = true;
					collisionStartTime = Constants.PLAYER_ENEMY_COLLLISION_DURATION;
					enemy.collisionStartTime = TimeUtils.nanoTime();
				}
			}
		}
	}
	
	/**
	 * The other fixture is cast to ShurikenStar. Stars and boss blasts both have enemies in their
	 * masks, so a boss blast touching an enemy would land here too.
	 */
	public void bulletEnemyCollision(Fixture a, Fixture b){
		if(a.getUserData().equals("enemy2") || b.getUserData().equals("enemy2")){
			Enemy2 enemy;
			ShurikenStar bullet;
			if(a.getUserData().equals("enemy2")){
				enemy = (Enemy2)a.getBody().getUserData();
				bullet = (ShurikenStar)b.getBody().getUserData();
			} else if(b.getUserData().equals("enemy2")){
				enemy = (Enemy2)b.getBody().getUserData();
				bullet = (ShurikenStar)a.getBody().getUserData();
			} else {
				return;
			}
			
			// The first hit finishes the star, scores the enemy, shows a "+score" text and queues
			// the enemy for removal 0.4 s later. Later contacts with a shot enemy are ignored.
			if(!enemy.shot){
				bullet.finished = true;
				shot_fired = false;
				score += enemy.getScore();
				level.shurikenstars.removeValue(bullet, true);
				
				enemy.setShot();
				enemy.timeShot = TimeUtils.nanoTime();
				enemy2_garbage.add(enemy);
				showText("+"+enemy.getScore(), enemy.position.x, enemy.position.y, true, "left");
			}
		} else if(a.getUserData().equals("enemy1") || b.getUserData().equals("enemy1")){
			Enemy1 enemy;
			ShurikenStar bullet;
			if(a.getUserData().equals("enemy1")){
				enemy = (Enemy1)a.getBody().getUserData();
				bullet = (ShurikenStar)b.getBody().getUserData();
			} else if(b.getUserData().equals("enemy1")){
				enemy = (Enemy1)b.getBody().getUserData();
				bullet = (ShurikenStar)a.getBody().getUserData();
			} else {
				return;
			}
			
			if(!enemy.shot){
				bullet.finished = true;
				shot_fired = false;
				score += enemy.getScore();
				level.shurikenstars.removeValue(bullet, true);
				
				enemy.setShot();
				enemy.timeShot = TimeUtils.nanoTime();
				enemy1_garbage.add(enemy);
				showText("+"+enemy.getScore(), enemy.position.x, enemy.position.y, true, "left");
			}
		}
	}
	
	/**
	 * Destroys the body's joints before the body. A null body, for example a coin whose body was
	 * already cleared by the magnet, is skipped.
	 */
	private void removeBodySafely(Body body){
		if(null != body){
			Array<JointEdge> list = body.getJointList();
			for(JointEdge edge: list){
				b2world.destroyJoint(edge.joint);
			}
			b2world.destroyBody(body);
		}
	}
	
	private void applyBombBlast(Body body, Vector2 applyPoint, float blastPower){
		// The push always goes up and to the right, whatever the body's position. For example, a
		// power of 3 gives an impulse of (3, 3).
		body.applyLinearImpulse(new Vector2(blastPower, blastPower), applyPoint, true);
	}
	
	/**
	 * Turns on pummelling, which changes playerEnemyCollision from taking a life to punching the
	 * enemy.
	 */
	public void setPummeling(){
		level.player.setPummelling(true);
	}
	
	/**
	 * The text is shown only on the first contact, but every call saves progress, rechecks
	 * achievements, saves the level and restarts the level-done delay.
	 */
	public void playerGoalCollision(Fixture a, Fixture b){
		if(!levelcomplete){
			showText("Level Complete", level.player.position.x, level.player.position.y, true, "center");
		}
		levelcomplete = true;
		updatePreferences();
		updateAchievements();
		GameSaver.instance.saveLevel(this);
		timeLeftLevelDoneDelay = Constants.TIME_DELAY_LEVEL_DONE;
	}
	
	public void playerBossCollision(Fixture a, Fixture b){
		BossEnemy enemy;
		if(a.getUserData().equals("boss")){
			enemy = (BossEnemy)a.getBody().getUserData();
		} else if(b.getUserData().equals("boss")){
			enemy = (BossEnemy)b.getBody().getUserData();
		} else {
			enemy = null;
		}
		
		if(enemy != null){
			if(!enemy.isShot()){
				// Touching a boss that is not yet shot ends the game at once, whatever lives were
				// left.
				lives = -1;
			} 
		}
	}
	
	/**
	 * Places ten drops one unit apart, starting at the player's x and 6 units above the player.
	 */
	public void spawnRain(){
		for (int i = 0; i < 10; i++) {
	        Rain r = new Rain();
	        r.position.set(level.player.position.x + i, level.player.position.y + 6);
	        rain.add(r);
	        Gdx.app.log("Rain", "RainDrop spawned at: (" + r.position.x + "," + r.position.y + ")");
	    }
		
	}
}
