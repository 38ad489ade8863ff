/*
 * Builds a level from a map image: each pixel's RGBA colour is matched against BLOCK_TYPE, and
 * matching pixels become game objects placed by column and row and collected into per-kind arrays.
 * Runs of ground pixels in a row are merged into one Ground. The constructor stores the tile
 * number, which picks the ground texture and the parallax backdrop, and then scans the image once.
 * After that the owner calls update and render each frame and dispose at the end. Those three
 * methods dereference player and goal, so a map needs a spawn pixel and a goal pixel.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * 
 * POZIOMY
 * 
 */                              

public class Level
{
	public static final String TAG = Level.class.getName();
	
	/**
	 * Maps each map-image colour to an object kind; colours are compared as whole packed ints, so
	 * a pixel matches only if its alpha is also 0xff, and a half-transparent pixel falls through
	 * to the unknown-object log.
	 */
	public enum BLOCK_TYPE
	{
		EMPTY(0xff, 0xff, 0xff),						// biale (255,255,255) - puste pole
		ROCK(0x00, 0xff, 0x00), 						// zielone (0,255,0) - szare skaly
		PLAYER_SPAWNPOINT(0x00, 0x00, 0x00),			// czarne (0,0,0) - pozycja startowa gracza
		ITEM_BOMB(0x80, 0x00, 0x80),                	// fioletowe
		ITEM_STAR_WEAPON(0xff, 0x80, 0x80), 			// polroz
		BOSS_MAN(200,128,200),
		BIRD(100,200,100),
		HELIBOY(200,50,50),
		ITEM_SUMO_ROLL(0x00, 0x80, 0x80),
		ITEM_GOLD_COIN(0xff, 0xff, 0x00), 				// zolte
		GOAL(0xff, 0x00, 0x00), 						// czerwone (255,0,0) - mety
		ENEMY2(0x00, 0x00, 0xff), 						// ninja 2 (0,0,255)
		ENEMY1(0x80, 0x80, 0x00), 						// ninja 1 - brudne zolte (128,128,0)
		BLACKDRAGON(0x00, 0x80, 0x00), 					// zielone (0,128,0)
		MAGNET(0x80, 0x80, 0x80), 						// szare (128,128,128)
		CRYSTAL(0xff, 0x00, 0xff), 						// jasno roz (255,0,255)
		BUSH(0x00, 0xff, 0xff);                         // prawie niebieskie - krzaczki
		
		private int color;
		
		private BLOCK_TYPE(int r, int g, int b)
		{
			// Packs the channels in RGBA8888 order, the layout Pixmap.getPixel returns, with alpha
			// forced to 0xff; for example ROCK (0,255,0) becomes 0x00FF00FF.
			color = r << 24 | g << 16 | b << 8 | 0xff;
		}
		
		public boolean sameColor(int color)
		{
			return this.color == color;
		}
		
		public int getColor()
		{
			return color;
		}
	}
	
	/**
	 * Set from the last spawn pixel scanned; stays null if the map has none.
	 */
	public Player player; //obj klasy player zwiazany z mapa - by mogl byc anim/update
	/**
	 * One entry per horizontal run of ground pixels, not one per pixel.
	 */
	public Array<Ground> rocks; //obj klasy Rock podloza
	public Array<GoldCoin> goldcoins;
	public Array<Magnet> magnets;
	public Array<Crystal> crystals;
	public Array<Jetpack> jetpacks;
	public Array<Explosion> explosions;
	public Array<Bomb> shurikens;
	public Array<SumoRoll> sumorolls;
	public Array<Enemy1> level1_enemies;
	public Array<Enemy2> level2_enemies;
	public Array<StarWeapon> star_weapons;
	public Array<BossEnemy> bosses;
	public Array<BossBlast> boss_blasts;
	public Array<HeliBoy> heliboys;
	public Array<Bush> bushes;
	public Array<Bird> birds;
	public Array<Medal> medals;
	
	/**
	 * Bullets and shuriken stars, like explosions and boss blasts, get no entries from the map
	 * scan: they start empty here, and this class only renders and updates them.
	 */
	public Array<Bullet> bullets;
	public Array<ShurikenStar> shurikenstars;
	
	public WaterOverlay waterOverlay;

	public Clouds clouds;
	/**
	 * Holds the last goal pixel scanned in row-major order; earlier ones are replaced.
	 */
	public Goal goal;
	public Buildings buildings;
	
	/**
	 * Width of the map image in pixels, which is the number of columns scanned.
	 */
	public long level_distance;
	/**
	 * Selects the ground texture and the parallax regions in init.
	 */
	int tileNum;
	
	public Level (String filename, int tileNumber)
	{
		tileNum = tileNumber;
		init (filename);
	}
	
	private void init (String filename)
	{
		player = null;
		
		rocks = new Array<Ground>();
		goldcoins = new Array<GoldCoin>();
		magnets = new Array<Magnet>();
		crystals = new Array<Crystal>();
		jetpacks = new Array<Jetpack>();
		explosions = new Array<Explosion>();
		bushes = new Array<Bush>();
		level1_enemies = new Array<Enemy1>();
		level2_enemies = new Array<Enemy2>();
		heliboys = new Array<HeliBoy>();
		medals = new Array<Medal>();
		birds = new Array<Bird>();
		
		bullets = new Array<Bullet>();
		shurikenstars = new Array<ShurikenStar>();
		shurikens = new Array<Bomb>();
		sumorolls = new Array<SumoRoll>();
		star_weapons = new Array<StarWeapon>();
		
		bosses = new Array<BossEnemy>();
		boss_blasts = new Array<BossBlast>();
		
		TextureRegion groundReg; //to, z czego podloze ma byc zrobione
		// Tile numbers 1 and 4 and any unlisted value use tile_01, 2 uses tile_02, and 3 and 5 use
		// tile_05.
		if (tileNum == 1) {
			groundReg = MangerAssets.instance.ground.tile_01; }
		else if (tileNum == 2) {
			groundReg = MangerAssets.instance.ground.tile_02; }
		else if (tileNum == 3) {
			groundReg = MangerAssets.instance.ground.tile_05; }
		else if (tileNum == 4) {
			groundReg = MangerAssets.instance.ground.tile_01; }
		else if (tileNum == 5) {
			groundReg = MangerAssets.instance.ground.tile_05; }
		else {
			groundReg = MangerAssets.instance.ground.tile_01; }
		
		// One pixel column becomes one world unit in x, so the image size sets the level size.
		Pixmap pixmap = new Pixmap(Gdx.files.internal(filename));

        level_distance = pixmap.getWidth();
		// zacznij od gory
		int lastPixel = -1;
		// Rows go top to bottom and columns left to right, so objects enter each array in that
		// order.
		for (int pixelY = 0; pixelY < pixmap.getHeight(); pixelY++)
		{
			// a row's ground never lengthens the last Ground of the row above
			lastPixel = -1;
			for (int pixelX = 0; pixelX < pixmap.getWidth(); pixelX++)
			{
				AbsObject obj = null;
				float offsetHeight = 0;
				// wysokosc hex obrazka (liczone od dolu do gory)
				float baseHeight = pixmap.getHeight() - pixelY;
				
				// pobierz color pixela
				int currentPixel = pixmap.getPixel(pixelX, pixelY);
				
				// puste pole
				if (BLOCK_TYPE.EMPTY.sameColor(currentPixel))
				{
					// nic nie robi
				}
				
				// podloze
				else if (BLOCK_TYPE.ROCK.sameColor(currentPixel))
				{
					// A new Ground starts when the previous pixel in this row was not ground; for
					// example, ground at x=4..7 gives one Ground at x=4, extended three times by
					// increaseLength(1).
					if (lastPixel != currentPixel)
					{
						obj = new Ground(groundReg);
						float heightIncreaseFactor = 0.0f;
						// With heightIncreaseFactor at 0 the row drops out, so every Ground sits
						// at y=-3 whatever row it was drawn on.
						offsetHeight = -3.0f;
						obj.position.set(pixelX, obj.dimension.y * baseHeight * heightIncreaseFactor + offsetHeight);
						rocks.add((Ground) obj);
					}
					else
					{
						// The last Ground added belongs to the current run, because the previous
						// pixel in this same row was ground.
						rocks.get(rocks.size - 1).increaseLength(1);
					}
				}
				
				// gracz
				else if (BLOCK_TYPE.PLAYER_SPAWNPOINT.sameColor(currentPixel))
				{
					obj = new Player();
					offsetHeight = -6.5f;
					// baseHeight counts rows from the bottom: the bottom row is 1 and the top row
					// equals the image height. Player.init sets the size to 1x1, so with
					// baseHeight 8 the player starts at y = 8 - 6.5 = 1.5.
					obj.position.set(pixelX, baseHeight * obj.dimension.y + offsetHeight);
					// A later spawn pixel replaces an earlier one.
					player = (Player) obj;
				}
				
				// monety+
				else if (BLOCK_TYPE.ITEM_GOLD_COIN.sameColor(currentPixel))
				{
					obj = new GoldCoin();
					offsetHeight = 0;
					obj.position.set(pixelX, baseHeight * obj.dimension.y + offsetHeight);
					goldcoins.add((GoldCoin) obj);
				}
				
				// mg+
				else if (BLOCK_TYPE.MAGNET.sameColor(currentPixel))
				{
					obj = new Magnet();
					offsetHeight = -1.5f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					magnets.add((Magnet) obj);
				}
				
				// kr+
				else if (BLOCK_TYPE.CRYSTAL.sameColor(currentPixel))
				{
					obj = new Crystal();
					offsetHeight = -1.5f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					crystals.add((Crystal) obj);
				}
				
				// bomb+
				else if (BLOCK_TYPE.ITEM_BOMB.sameColor(currentPixel))
				{
					obj = new Bomb();
					offsetHeight = -1.5f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					shurikens.add((Bomb) obj);
				}
				// star weapon+
				else if (BLOCK_TYPE.ITEM_STAR_WEAPON.sameColor(currentPixel))
				{
					obj = new StarWeapon();
					offsetHeight = -1.5f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					star_weapons.add((StarWeapon) obj);
				}
				// sumoroll+
				else if (BLOCK_TYPE.ITEM_SUMO_ROLL.sameColor(currentPixel))
				{
					obj = new SumoRoll();
					offsetHeight = -1.5f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					sumorolls.add((SumoRoll) obj);
				}
				
				// krzaczek
				else if (BLOCK_TYPE.BUSH.sameColor(currentPixel))
				{
					obj = new Bush();
					offsetHeight = -2.42f;
					// Bushes are shifted ten units left of their pixel column.
					obj.position.set(pixelX-10, obj.dimension.y * baseHeight + offsetHeight);
					bushes.add((Bush) obj);
				}
				
				// boss
				else if (BLOCK_TYPE.BOSS_MAN.sameColor(currentPixel))
				{
					obj = new BossEnemy();
					offsetHeight = -3.12f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					bosses.add((BossEnemy) obj);
				}
				
				// bird
				else if (BLOCK_TYPE.BIRD.sameColor(currentPixel))
				{
					obj = new Bird();
					offsetHeight = -3.12f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					birds.add((Bird) obj);
				}
				// heliboy
				else if (BLOCK_TYPE.HELIBOY.sameColor(currentPixel))
				{
					obj = new HeliBoy();
					offsetHeight = -3.12f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					heliboys.add((HeliBoy) obj);
				}
				
				// wrogowie
				else if (BLOCK_TYPE.ENEMY1.sameColor(currentPixel))
				{
					obj = new Enemy1();
					offsetHeight = -3.12f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					level1_enemies.add((Enemy1) obj);
				}
				else if (BLOCK_TYPE.ENEMY2.sameColor(currentPixel))
				{
					obj = new Enemy2();
					offsetHeight = -3.12f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					level2_enemies.add((Enemy2) obj);
				}
				
				// meta
				else if (BLOCK_TYPE.GOAL.sameColor(currentPixel))
				{
					obj = new Goal();
					offsetHeight = -5.0f;
					obj.position.set(pixelX, obj.dimension.y * baseHeight + offsetHeight);
					goal = (Goal) obj;
				}
				
				// niezidentyfikowany obiekt
				else
				{
					// Splits the RGBA8888 value back into its channels for the log message.
					int r = 0xff & (currentPixel >>> 24); // red color channel
					int g = 0xff & (currentPixel >>> 16); // green color channel
					int b = 0xff & (currentPixel >>> 8); // blue color channel
					int a = 0xff & currentPixel; // alpha channel
					Gdx.app.error(TAG, "Unknown object at x<" + pixelX + "> y<" + pixelY + ">: r<" + r
						+ "> g<" + g + "> b<" + b + "> a<" + a + ">");
				}
				// Updated for every pixel, including empty and unknown ones, so any non-ground
				// pixel ends a ground run.
				lastPixel = currentPixel;
			}
		}
		
		// Clouds, buildings and the water strip span the full image width and sit at fixed
		// heights, whatever the map content.
		clouds = new Clouds(pixmap.getWidth());
		clouds.position.set(0, 3);
		
		TextureRegion regLeft = null;
		TextureRegion regRight = null;
		
		// Tiles 1 and 5 use the level_05 pair, 2 uses level_02, and 3 and 4 use level_03; any
		// other number leaves both regions null when they are passed to Buildings.
		if (tileNum == 1) { 
	     regLeft = MangerAssets.instance.parallax.level_05_left;
		 regRight = MangerAssets.instance.parallax.level_05_right; }
		else if (tileNum == 2) {
		 regLeft = MangerAssets.instance.parallax.level_02_left;
		 regRight = MangerAssets.instance.parallax.level_02_right; }
		else if (tileNum == 3) {
		 regLeft = MangerAssets.instance.parallax.level_03_left;
		 regRight = MangerAssets.instance.parallax.level_03_right; }
		else if (tileNum == 4) {
		 regLeft = MangerAssets.instance.parallax.level_03_left;
		 regRight = MangerAssets.instance.parallax.level_03_right; }
		else if (tileNum == 5) {
		 regLeft = MangerAssets.instance.parallax.level_05_left;
		 regRight = MangerAssets.instance.parallax.level_05_right; }
		
		buildings = new Buildings(pixmap.getWidth(), regLeft, regRight);
		buildings.position.set(-1, -1);
		
        waterOverlay = new WaterOverlay(pixmap.getWidth());
        waterOverlay.position.set(0, -5);
		
		// A Pixmap holds native memory that the garbage collector does not free, so it is released
		// once the last width read is done.
		pixmap.dispose();
	}
	
	/**
	 * Draws back to front, so each group covers the ones before it, and the player, drawn last, is
	 * on top of everything.
	 */
	public void render(SpriteBatch batch, boolean renderHighScore)
	{
		// Renderuj w kolejnosci tla w tylu
		buildings.render(batch);
		goal.render(batch);
		clouds.render(batch);
		waterOverlay.render(batch);
		for (Bush bush : bushes) {
			bush.render(batch); }
		
		// monetki
		for (Ground rock : rocks) {
			rock.render(batch); }
		for (GoldCoin goldcoin : goldcoins) {
			goldcoin.render(batch); }
        for (Crystal crystal : crystals) {
            crystal.render(batch); }
		for (Magnet magnet : magnets) {
			magnet.render(batch); }
		for (Bomb shuriken : shurikens) {
			shuriken.render(batch); }
		for (StarWeapon sw : star_weapons) {
			sw.render(batch); }
		for (SumoRoll sr : sumorolls) {
			sr.render(batch); }
		
		// wrogowie
		for (Enemy2 enemy : level2_enemies) {
			enemy.render(batch); }
		for (Enemy1 enemy : level1_enemies) {
			enemy.render(batch); }
		for (BossEnemy boss : bosses) {
			boss.render(batch); }
		for (Bullet bullet : bullets) {
			bullet.render(batch); }
		for (ShurikenStar shurikenstar : shurikenstars) {
			shurikenstar.render(batch);
		}
		for (Explosion explosion : explosions) {
			explosion.render(batch); }
		for (HeliBoy heliboy : heliboys) {
			heliboy.render(batch); }
		for (Bird bird : birds) {
			bird.render(batch); }
		for (BossBlast blast : boss_blasts) {
			blast.render(batch); }
		
		// renderuj gracza
		player.render(batch);
	}
	
	/**
	 * The player, ground, bushes, clouds and goal always update; pickups, enemies and projectiles
	 * freeze once isGameOver is true.
	 */
	public void update(float deltaTime, boolean isGameOver)
	{
		// update gracza
		player.update(deltaTime);
		
		// podloze
		for (Ground rock : rocks)
            { rock.update(deltaTime); }
		for (Bush bush : bushes)
            { bush.update(deltaTime); }
		if(!isGameOver) {
		for (GoldCoin goldcoin : goldcoins) {
			goldcoin.update(deltaTime); }
		for (Magnet magnet : magnets) {
			magnet.update(deltaTime); }
        for (Crystal crystal : crystals) {
            crystal.update(deltaTime); }
		for (Bomb shuriken : shurikens) {
			shuriken.update(deltaTime); }
		for (SumoRoll sr : sumorolls) {
			sr.update(deltaTime); }
		
		// wrogowie
		for (Enemy2 enemy : level2_enemies) {
			enemy.update(deltaTime); }
		for (Enemy1 enemy : level1_enemies) {
			enemy.update(deltaTime); }
		for (BossEnemy boss : bosses) {
			boss.update(deltaTime); }
		for (Bullet bullet : bullets) {
			bullet.update(deltaTime); }
		for (ShurikenStar shurikenstar : shurikenstars) {
			shurikenstar.update(deltaTime);
		}
		for (Explosion explosion : explosions) {
			explosion.update(deltaTime); }
		for (StarWeapon sw : star_weapons) {
			sw.update(deltaTime); }
		for (HeliBoy heliboy : heliboys) {
			heliboy.update(deltaTime); }
		for (Bird bird : birds) {
			bird.update(deltaTime); }
		for (BossBlast blast : boss_blasts) {
			blast.update(deltaTime); }
		}
		
		clouds.update(deltaTime);
		goal.update(deltaTime);
	}
	
	public void dispose ()
	{
		// the particle effects loaded their own textures
		goal.trailParticles.dispose();
		player.dustParticles.dispose();
	}
	
}
