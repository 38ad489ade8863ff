/*
 * Loads and holds the game's shared graphics, audio and fonts in one process-wide object. A caller
 * passes a libGDX AssetManager to init, which queues one texture atlas, six sounds and one music
 * track, blocks until they are loaded, turns on linear filtering for the atlas pages and then
 * builds inner holder objects. Each holder looks up sprites, regions and frame animations by name
 * in that atlas, or fetches the loaded audio from the manager. Fonts are read directly from font
 * files instead, so dispose releases the manager and then frees each font by hand. Every public
 * holder field stays null until init has returned.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.vilanova.Constants;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Implements AssetErrorListener so that the manager reports load failures to error below instead
 * of handling them itself.
 */
public class MangerAssets implements Disposable,AssetErrorListener {

	public static final String TAG = MangerAssets.class.getName();
	/**
	 * Eager singleton, created when the class loads; the private constructor makes this the only
	 * instance, and its holders stay empty until init is called on it.
	 */
	public static MangerAssets instance = new MangerAssets();
	public AssetAntHill anthill;
	/**
	 * Owned here once init runs. Disposing it frees every atlas, sound and music it loaded, so
	 * nothing handed out by the holders may be used after dispose.
	 */
	private AssetManager assetManager;
	public AssetBackground bg;
	public AssetBird bird;
	public AssetBossEnemy boss;
	public AssetBullet bullet;
	public AssetBush bush;
	public AssetCloud clouds;
	public AssetCoin coin;
	public AssetCrystal crystal;
	public AssetEnemy1 enemy1;
	public AssetEnemy2 enemy2;
	public AssetEnemy3 enemy3;
	public AssetExplosion explosion;
	public AssetFire fire;
	public AssetFireButton fireBtn;
	public AssetFonts fonts;
	public AssetGameOver game_over_bg;
	public AssetGoal goal;
	/**
	 * A second AssetCoin built from the same atlas entries as coin; it gets its own Sprite and
	 * Animation objects, but they share the same frames.
	 */
	public AssetCoin goldCoin;
	public AssetGround ground;
	public AssetHeliBoy heliboy;
	public AssetJetpack jetpack;
	public AssetJumpButton jumpBtn;
	public AssetMagnet magnet;
	public AssetMusic music;
	public AssetParallax parallax;
	public AssetPlayer player;
	public AssetRain rain;
	public AssetShuriken shuriken;
	public AssetSounds sounds;
	public AssetStarWeapon star_weapon;
	public AssetSumoRoll sumoroll;
	public AssetTruFonts trueFonts;
	private MangerAssets(){ }
	  
	/**
	 * Must run once before any holder field is read, on the thread that owns the GL context,
	 * because textures are created while it runs. Atlas region names used by the holders must
	 * exist, or the matching fields end up null or their animations have no frames.
	 */
	public void init(AssetManager assetManager){
		this.assetManager = assetManager;
		// Registered before anything is queued, so failures from the loads below reach error.
		assetManager.setErrorListener(this);
		//load Texture atlas
		assetManager.load(Constants.TEXTURE_ATLAS_OBJECTS,TextureAtlas.class);
		//load Sounds
		assetManager.load("sounds/coin.mp3", Sound.class);
		// load only queues a path and type; the files are read during finishLoading. AssetSounds
		// reads each sound back by this exact path string, so renaming one without the other
		// breaks the lookup.
		assetManager.load("sounds/live_lost.wav", Sound.class);
		assetManager.load("sounds/explosion.mp3", Sound.class);
		assetManager.load("sounds/magnet.mp3", Sound.class);
		assetManager.load("sounds/punch.mp3", Sound.class);
		assetManager.load("sounds/gunshot.mp3", Sound.class);
		
		//load Music
		assetManager.load("music/main.mp3", Music.class);
		//start loading assets and wait until finished
		assetManager.finishLoading();
		// finishLoading blocks until the whole queue is processed, so the count and names logged
		// here reflect what the manager holds; these lines appear only when the application log
		// level allows debug output.
		Gdx.app.debug(TAG,"# of assets loaded: "+ assetManager.getAssetNames().size);
		for (String name : assetManager.getAssetNames()) 
			Gdx.app.debug(TAG, "asset: " + name);  
		
		// Fetched only after finishLoading, since get throws for an asset that is not loaded.
		// Linear filtering on every atlas page smooths sprites drawn at a scale other than one, at
		// the cost of softer pixel edges.
		TextureAtlas atlas = assetManager.get(Constants.TEXTURE_ATLAS_OBJECTS);
		//enable texture filtering for pixel smoothing
		for(Texture t: atlas.getTextures())
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//create game resource objects
		fonts = new AssetFonts();
		// Fonts are created from their own files rather than through the manager, so the manager
		// neither tracks nor disposes them.
		trueFonts = new AssetTruFonts();
		// Each holder reads the atlas only in its constructor and keeps the sprites, regions and
		// animations it made. Those all point into the atlas textures, which live exactly as long
		// as the manager.
		bg = new AssetBackground(atlas);
		player = new AssetPlayer(atlas);
		coin = new AssetCoin(atlas);
		magnet = new AssetMagnet(atlas);
		crystal = new AssetCrystal(atlas);
		jetpack = new AssetJetpack(atlas);
		ground = new AssetGround(atlas);
		goldCoin = new AssetCoin(atlas);
		shuriken = new AssetShuriken(atlas);
		
		sumoroll = new AssetSumoRoll(atlas);
		star_weapon = new AssetStarWeapon(atlas);
		goal = new AssetGoal(atlas);
		fire = new AssetFire(atlas);
		bush = new AssetBush(atlas);
		clouds = new AssetCloud(atlas);
		heliboy = new AssetHeliBoy(atlas);
		anthill = new AssetAntHill(atlas);
		bird = new AssetBird(atlas);
		
		fireBtn = new AssetFireButton(atlas);
		bullet = new AssetBullet(atlas);
		jumpBtn = new AssetJumpButton(atlas);
		boss = new AssetBossEnemy(atlas);
		
		enemy1= new AssetEnemy1(atlas);
		enemy2= new AssetEnemy2(atlas);
		enemy3= new AssetEnemy3(atlas);
		game_over_bg = new AssetGameOver(atlas);
		
		rain = new AssetRain(atlas);
		parallax = new AssetParallax(atlas);
		explosion = new AssetExplosion(atlas);
		//create game resource object
		sounds = new AssetSounds(assetManager);
		// The audio holders must stay after finishLoading, because their constructors call get on
		// the manager.
		music = new AssetMusic(assetManager);  
	}
	 
	/**
	 * Assumes init has run, since it dereferences the manager and both font holders. The manager
	 * is disposed first, taking the atlas and audio with it. The eight fonts were created outside
	 * the manager and are freed one at a time. The TrueType generator was already released inside
	 * AssetTruFonts.
	 */
	@Override
	public void dispose() {
		assetManager.dispose();
		// Cleared so the disposed manager is not reached again through this object.
		assetManager = null;
		fonts.defaultSmall.dispose();
		fonts.defaultNormal.dispose();
		fonts.defaultBig.dispose();
		fonts.defaultSmallRotated.dispose();
		fonts.defaultRotated.dispose();
		fonts.defaultTextRenderer.dispose();
		trueFonts.stardazzy.dispose();
		trueFonts.stardazzy_rotated.dispose();
		
	}

	/**
	 * Only logs the asset descriptor and its cause; it neither throws nor retries. A later get for
	 * that asset therefore still fails.
	 */
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		Gdx.app.error(TAG, "Couldn't load asset '"
				+ asset + "'", throwable);
	
	}
	
	//inner class for game sounds  
	public class AssetSounds{
		public final Sound liveLost;
		public final Sound pickup_coin;
		public final Sound explosion;
		public final Sound magnet;
		public final Sound punch;
		public final Sound gunshot;
		
		/**
		 * The Sound handles belong to the manager, which frees them when it is disposed, so users
		 * of this holder should play them but not dispose them.
		 */
		public AssetSounds(AssetManager am){
			liveLost = am.get("sounds/live_lost.wav",Sound.class);
			pickup_coin = am.get("sounds/coin.mp3",Sound.class);
			explosion = am.get("sounds/explosion.mp3",Sound.class);
			magnet = am.get("sounds/magnet.mp3",Sound.class);
			punch = am.get("sounds/punch.mp3",Sound.class);
			gunshot = am.get("sounds/gunshot.mp3",Sound.class);
		}
	}
	
	//inner class for game music
	public class AssetMusic{
		public final Music song01;
		/**
		 * The single track is the manager's own Music object and is freed together with the
		 * manager.
		 */
		public AssetMusic(AssetManager am){
			song01 = am.get("music/main.mp3", Music.class);
		}
	}
	
	//inner class for holding reference to bitmap fonts
	public class AssetFonts{
		public final BitmapFont defaultSmall;
		public final BitmapFont defaultSmallRotated;
		public final BitmapFont defaultNormal;
		public final BitmapFont defaultBig;
		public final BitmapFont defaultRotated;
		public final BitmapFont defaultTextRenderer;
		
		/**
		 * Reads the same font file six times, each with flip set to true. Every font therefore
		 * owns its own glyph texture and its own scale, and changing one leaves the others as they
		 * are.
		 */
		public AssetFonts(){
			defaultSmall = new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			defaultSmallRotated = new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			
			defaultNormal=new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			defaultBig = new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			
			defaultRotated = new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			
			defaultTextRenderer = new BitmapFont(Gdx.files.internal("images/poetsen.fnt"),true);
			
			// Scale multiplies glyph size: a glyph 40 units tall draws 30 units tall at 0.75 and
			// 64 units tall at 1.6.
			defaultSmall.getData().setScale(0.75f);
			defaultNormal.getData().setScale(1.0f);
			defaultBig.getData().setScale(1.6f);
			
			//negative y scale flips these fonts vertically
			defaultRotated.getData().setScale(1.5f, -1.5f);
			// defaultTextRenderer keeps full size while flipped, and defaultSmallRotated uses the
			// same 0.75 size as defaultSmall, so each of these pairs differs only in vertical
			// direction.
			defaultTextRenderer.getData().setScale(1.0f, -1.0f);
			defaultSmallRotated.getData().setScale(0.75f, -0.75f);
			
			// Each of the six fonts has a separate texture, so the filter has to be set on every
			// one; linear filtering keeps scaled glyphs smooth.
			defaultSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			defaultSmallRotated.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			defaultNormal.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			defaultBig.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			defaultRotated.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			defaultTextRenderer.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			
			
		}
	}
	
		//inner class for holding reference to true type fonts
		public class AssetTruFonts{
			
			public final BitmapFont stardazzy;
			public final BitmapFont stardazzy_rotated;
			/**
			 * Rasterises the TrueType file at 14 pixels into two independent fonts and then
			 * disposes the generator, which is needed only while generating; the fonts already
			 * made stay valid. These fonts keep the default flip setting, which is not flipped,
			 * unlike those in AssetFonts.
			 */
			public AssetTruFonts(){
				FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/StarzyDarzy.ttf"));
				FreeTypeFontParameter parameter = new FreeTypeFontParameter();
				parameter.size = 14;
				stardazzy = generator.generateFont(parameter);
				stardazzy_rotated = generator.generateFont(parameter);
				generator.dispose(); //free memory
				// With 14-pixel glyphs, a scale of 1.3 draws text about 18.2 pixels tall. The
				// rotated copy at 2.0 draws it 28 pixels tall and mirrors it vertically through
				// the negative y.
				stardazzy.getData().setScale(1.3f, 1.3f);
				stardazzy_rotated.getData().setScale(2.0f, -2.0f);
			}
		}
	
	//inner class for holding reference to texture regions
	public class AssetBackground{
		public final Sprite img;
		public final Sprite border;
		public final Sprite help_bg;
		public final Sprite overlay;
		public final Sprite heart;
		public final Sprite star;
		public final Sprite clock;
		public final Sprite pause;
		public final Sprite trophy;
		public final Sprite trophy_colourless;
		public final Sprite btn_play_again;
		public final Sprite btn_menu;
		public final Sprite btn_help;
		public final Sprite btn_options;
		public final Sprite btn_play_again2;
		public final Sprite btn_menu2;
		public final AtlasRegion btn_green_sq;
		public final AtlasRegion framed_sq;
		public final AtlasRegion level_button;
		public final AtlasRegion level_button_clicked;
		public final AtlasRegion locked;
		public final AtlasRegion building_left;
		public final AtlasRegion building_right;
		public final AtlasRegion waterOverlay;
		
		
		/**
		 * createSprite returns a new Sprite with its own position and tint, while findRegion
		 * returns the atlas's shared region; both give null for a name missing from the atlas.
		 * help_bg and btn_help come from the same "help" region but are separate Sprite objects.
		 */
		public AssetBackground(TextureAtlas atlas){
			img = atlas.createSprite("bg");
			border = atlas.createSprite("border");
			help_bg = atlas.createSprite("help");
			overlay = atlas.createSprite("grey_bg"); 
			heart = atlas.createSprite("heart");
			star = atlas.createSprite("star");
			clock = atlas.createSprite("clock");
			pause = atlas.createSprite("pause");
			trophy = atlas.createSprite("trophy");
			trophy_colourless = atlas.createSprite("trophy_coulourless");
			btn_play_again = atlas.createSprite("play_again");
			btn_menu = atlas.createSprite("menu");
			btn_help = atlas.createSprite("help");
			btn_options = atlas.createSprite("settings");
			btn_play_again2 = atlas.createSprite("play_again2");
			btn_menu2 = atlas.createSprite("menu2");
			btn_green_sq = atlas.findRegion("green_square");
			framed_sq = atlas.findRegion("framed_square");
			level_button = atlas.findRegion("sq_char");
			level_button_clicked = atlas.findRegion("sq_char_clicked");
			locked = atlas.findRegion("lock");
			building_left = atlas.findRegion("building_left");
			building_right = atlas.findRegion("building_right");
			waterOverlay = atlas.findRegion("water_overlay");
			
		}
	} 
  
	//inner class for holding reference to texture regions
	public class AssetPlayer{
		public final Sprite sprite;
		public final Sprite standing;
		public final Animation animNormal;
		public final Animation animJump;  
		public final Animation animStanding;
		public final Animation animBurning;
		public final Animation animFallingOver;
		public final Animation animShooting;
		public final Animation animPunching;
		public final Animation animRoll;
		
		/**
		 * findRegions gathers every region with the given name, ordered by index, so adding
		 * indexed frames to the atlas lengthens an animation without code changes. A name with no
		 * regions gives an empty array.
		 */
		public AssetPlayer(TextureAtlas atlas){
			sprite = atlas.createSprite("ninja");
			standing = atlas.createSprite("ninja_standing");
			
			Array<AtlasRegion> region_standing_man = atlas.findRegions("ninja_standing");
			Array<AtlasRegion> region_normal = atlas.findRegions("ninja");
			Array<AtlasRegion> region_jump = atlas.findRegions("jump");
			atlas.findRegions("player_jetpack");
			atlas.findRegions("player_fall");
			Array<AtlasRegion> region_burning = atlas.findRegions("player_burning");
			Array<AtlasRegion> region_fallingover = atlas.findRegions("player_falling");
			Array<AtlasRegion> region_shooting = atlas.findRegions("stickman_shooting");
			Array<AtlasRegion> region_punching = atlas.findRegions("pummel");
			Array<AtlasRegion> region_roll = atlas.findRegions("roll");
			
			//create animations
			animNormal = new Animation(0.1f, region_normal, Animation.PlayMode.LOOP);  
			// Every animation shows each frame for 0.1 seconds, ten frames a second, so a
			// six-frame LOOP restarts every 0.6 seconds. NORMAL animations such as burning,
			// falling and shooting play once and then keep returning their last frame, so a caller
			// replaying one must reset its own state time.
			animJump = new Animation(0.1f, region_jump, Animation.PlayMode.LOOP);
			animStanding = new Animation(0.1f, region_standing_man, Animation.PlayMode.LOOP);
			animBurning = new Animation(0.1f, region_burning, Animation.PlayMode.NORMAL);
			animFallingOver = new Animation(0.1f, region_fallingover, Animation.PlayMode.NORMAL);
			animShooting = new Animation(0.1f, region_shooting, Animation.PlayMode.NORMAL);
			animPunching = new Animation(0.1f, region_punching, Animation.PlayMode.LOOP);
			animRoll = new Animation(0.1f, region_roll, Animation.PlayMode.LOOP);  
			
		}
	}
	
	
	//inner class for holding reference to texture regions
	public class AssetGoal{
		public final Sprite img;
		public final Sprite medal;
		
		public AssetGoal(TextureAtlas atlas){
			img = atlas.createSprite("tunnel");
			medal = atlas.createSprite("medal");
		 
		}
	}
	
	
	//inner class for holding reference to ground tiles
	public class AssetGround{
		public final Sprite tile_01;
		public final Sprite tile_02;
		public final Sprite tile_03;
		public final Sprite tile_04;
		public final Sprite tile_05;
				
		/**
		 * Five numbered tiles, each its own Sprite. There is no array, so another tile needs a new
		 * field and lookup here.
		 */
		public AssetGround(TextureAtlas atlas){
			tile_01 = atlas.createSprite(("tile01"));
			tile_02 = atlas.createSprite(("tile02"));
			tile_03 = atlas.createSprite(("tile03"));
			tile_04 = atlas.createSprite(("tile04"));
			tile_05 = atlas.createSprite(("tile05"));
			
		}
	}
	
	
	
	//inner class for holding reference to texture regions
	public class AssetFire{
		public final Sprite img; 
		public final Animation animFire;
		
		/**
		 * img is one Sprite from the first fire region found, while animFire uses every indexed
		 * fire frame. LOOP_PINGPONG runs forward and then back: with four frames the order is
		 * 0,1,2,3,2,1, repeating every 0.6 seconds.
		 */
		public AssetFire(TextureAtlas atlas){
			img = atlas.createSprite("fire");
			Array<AtlasRegion> region_fire = atlas.findRegions("fire");
			animFire = new Animation(0.1f, region_fire, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	//inner class for holding reference to texture regions
	public class AssetBush{
		public final Sprite img; 
		
		public AssetBush(TextureAtlas atlas){
			img = atlas.createSprite("bush");
		}   	
	}
	     
	//inner class for holding reference to texture regions
	public class AssetBird{
		public final Sprite img; 
		public final Animation animBird;     
		
		/**
		 * Same pattern as AssetFire: one still sprite plus a ping-pong animation over all bird
		 * frames.
		 */
		public AssetBird(TextureAtlas atlas){
			img = atlas.createSprite("bird");
			Array<AtlasRegion> region_bird = atlas.findRegions("bird");
			animBird = new Animation(0.1f, region_bird, Animation.PlayMode.LOOP_PINGPONG);
		}
	}
	
	//inner class for holding reference to texture regions
	public class AssetSumoRoll{
		public final Sprite img;
		public final Sprite btn;
		
		/**
		 * img and btn are two distinct Sprites of the same region, so moving or tinting one leaves
		 * the other unchanged.
		 */
		public AssetSumoRoll(TextureAtlas atlas){
			img = atlas.createSprite("sumor_roll_btn");
			btn = atlas.createSprite("sumor_roll_btn");
		}     
	}
	
	//inner class for holding reference to texture regions
	public class AssetStarWeapon{
		public final Sprite img;
		public final Animation anim;
		
		/**
		 * The still sprite comes from the bullet region, while the animation uses star_weapon
		 * frames, so the two show different images.
		 */
		public AssetStarWeapon(TextureAtlas atlas){
			img = atlas.createSprite("bullet");
			Array<AtlasRegion> region_shuriken = atlas.findRegions("star_weapon");
			anim = new Animation(0.1f, region_shuriken, Animation.PlayMode.LOOP_PINGPONG);
		}     
	}
	     
	//inner class for holding reference to texture regions
	public class AssetRain{ 
		public final Sprite img;
		public final Animation anim;
		
		/**
		 * The raindrop sprite and the splatter frames are separate images; the splatter plays once
		 * in NORMAL mode and then holds its last frame.
		 */
		public AssetRain(TextureAtlas atlas){
			img = atlas.createSprite("raindrop");
			Array<AtlasRegion> region_normal = atlas.findRegions("rain_splatter");
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.NORMAL);
			
	 	}  
	}
	
	//inner class for holding reference to texture regions
	public class AssetCloud{
		public final Sprite cloud1;
		public final Sprite cloud2;
		public final Sprite cloud3;
		public final Sprite cloud4;
			
		/**
		 * Four independent cloud sprites, each able to be placed on its own.
		 */
		public AssetCloud(TextureAtlas atlas){
			cloud1 = atlas.createSprite("cloud1");
			cloud2 = atlas.createSprite("cloud2");
			cloud3 = atlas.createSprite("cloud3");
			cloud4 = atlas.createSprite("cloud4");
		}
	}
		
	//inner class for holding reference to texture regions
	public class AssetFireButton{
		public final AtlasRegion btn; 
		       
		/**
		 * Kept as a shared AtlasRegion rather than a Sprite, so it carries no position or tint of
		 * its own; AssetBullet and AssetJumpButton follow the same pattern.
		 */
		public AssetFireButton(TextureAtlas atlas){
			btn = atlas.findRegion("fireButton");
		}
	}
	
	 
	//inner class for holding reference to texture regions
	public class AssetBullet{
		public final AtlasRegion item; 
		       
		public AssetBullet(TextureAtlas atlas){
			item = atlas.findRegion("bullet");
		}
	}
	
	
	//inner class for holding reference to texture regions
	public class AssetJumpButton{
		public final AtlasRegion btn;
		public AssetJumpButton(TextureAtlas atlas){
			btn = atlas.findRegion("jump_btn");
		}
	}
	
	//inner class for holding reference to texture regions
	public class AssetCoin{
		public final Sprite img;
		public final Animation animCoin;
		
		/**
		 * Constructed twice in init, for coin and goldCoin; each construction yields fresh Sprite
		 * and Animation objects over the same coin frames.
		 */
		public AssetCoin(TextureAtlas atlas){
			img = atlas.createSprite("coin");
			Array<AtlasRegion> region_coins = atlas.findRegions("coin");
			animCoin = new Animation(0.1f, region_coins, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	}          
	
	
	//inner class for holding reference to texture regions
	public class AssetCrystal{
		public final Sprite img;
		public final Animation animCrystal;
		
		/**
		 * A still crystal sprite plus a ping-pong loop over all crystal frames at ten frames a
		 * second.
		 */
		public AssetCrystal(TextureAtlas atlas){
			img = atlas.createSprite("crystal");
			Array<AtlasRegion> region_coins = atlas.findRegions("crystal");
			animCrystal = new Animation(0.1f, region_coins, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	}
	
	//inner class for holding reference to texture regions
	public class AssetJetpack{
		public final Sprite img;
		public final Animation animJetpack;
		
		/**
		 * A still jetpack sprite plus a ping-pong loop over all jetpack frames.
		 */
		public AssetJetpack(TextureAtlas atlas){
			img = atlas.createSprite("jetpack");
			Array<AtlasRegion> region_jetpack = atlas.findRegions("jetpack");
			animJetpack = new Animation(0.1f, region_jetpack, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	} 
	
	           
	//inner class for holding reference to texture regions
	public class AssetHeliBoy{ 
		public final Sprite img;
		public final Animation animHeli;
			
		/**
		 * A still sprite and a ping-pong animation, both drawn from the heliboy regions.
		 */
		public AssetHeliBoy(TextureAtlas atlas){
			img = atlas.createSprite("heliboy");
				
			Array<AtlasRegion> region_heli = atlas.findRegions("heliboy");
			animHeli = new Animation(0.1f, region_heli, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	}
	
	
	//inner class for holding reference to texture regions
	public class AssetMagnet{
		public final Sprite img;
		public final Animation animMagnet;
		
		/**
		 * A still magnet sprite plus a ping-pong loop over all magnet frames.
		 */
		public AssetMagnet(TextureAtlas atlas){
			img = atlas.createSprite("magnet");
			Array<AtlasRegion> region_coins = atlas.findRegions("magnet");
			animMagnet = new Animation(0.1f, region_coins, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	}
	
	//inner class for holding reference to texture regions
	public class AssetShuriken{
		public final Sprite img;
		public final Animation animShuriken;
		
		/**
		 * Both the still sprite and the animation frames come from the bomb regions.
		 */
		public AssetShuriken(TextureAtlas atlas){
			img = atlas.createSprite("bomb");
			Array<AtlasRegion> region_shuriken = atlas.findRegions("bomb");
			animShuriken = new Animation(0.1f, region_shuriken, Animation.PlayMode.LOOP_PINGPONG);
		}   	
	}
	
	//inner class for holding reference to texture regions
	public class AssetExplosion{
		public final Animation anim;
		
		/**
		 * Holds only an animation, which plays the explosion frames once; with eight frames it
		 * would last 0.8 seconds and then stay on the last one.
		 */
		public AssetExplosion(TextureAtlas atlas){
			Array<AtlasRegion> region_normal = atlas.findRegions("explosion");
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.NORMAL);
		}   	
	
	}
	
		
		//inner class for holding reference to texture regions
		public class AssetParallax{
			
			public final Sprite level_01_left;
			public final Sprite level_01_right;
			public final Sprite level_02_left;
			public final Sprite level_02_right;
			public final Sprite level_03_left;
			public final Sprite level_03_right;
			public final Sprite level_04_left;
			public final Sprite level_04_right;
			public final Sprite level_05_left;
			public final Sprite level_05_right;
					 
			/**
			 * Ten sprites, a left and a right for each of five levels, looked up by names built
			 * the same way; a sixth level needs two more fields and lookups here.
			 */
			public AssetParallax(TextureAtlas atlas){
				level_01_left = atlas.createSprite("level_01_left");
				level_01_right= atlas.createSprite("level_01_right");
				level_02_left = atlas.createSprite("level_02_left");
				level_02_right= atlas.createSprite("level_02_right");
				level_03_left = atlas.createSprite("level_03_left");
				level_03_right= atlas.createSprite("level_03_right");
				level_04_left = atlas.createSprite("level_04_left");
				level_04_right= atlas.createSprite("level_04_right");
				level_05_left = atlas.createSprite("level_05_left");
				level_05_right= atlas.createSprite("level_05_right");
			}
		}
	
	//inner class for holding reference to texture regions
	public class AssetEnemy1{
		public final Sprite img;
		public final Animation anim;
		public final Animation anim_dying;
		public final Animation anim_attack;
		
		/**
		 * Three frame sets for one enemy: the walking loop ping-pongs, while the dying and attack
		 * animations play once and stop on their last frame.
		 */
		public AssetEnemy1(TextureAtlas atlas){
			img = atlas.createSprite("swordmaster");
			Array<AtlasRegion> region_normal = atlas.findRegions("swordmaster");
			Array<AtlasRegion> region_dying = atlas.findRegions("swordmastershot");
			Array<AtlasRegion> region_attack = atlas.findRegions("swordmaster_attack");
			
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.LOOP_PINGPONG);
			anim_dying = new Animation(0.1f, region_dying, Animation.PlayMode.NORMAL);
			anim_attack = new Animation(0.1f, region_attack, Animation.PlayMode.NORMAL);
		}    
	}
	
	//inner class for holding reference to texture regions
	public class AssetEnemy2{
		public final Sprite img;
		public final Animation anim;
		public final Animation anim_dying;
		public final Animation anim_attack;
		
		/**
		 * Same layout as AssetEnemy1, built from the shockninja frame names.
		 */
		public AssetEnemy2(TextureAtlas atlas){
			img = atlas.createSprite("shockninja");
			Array<AtlasRegion> region_normal = atlas.findRegions("shockninja");
			Array<AtlasRegion> region_dying = atlas.findRegions("shockninjashot");
			Array<AtlasRegion> region_attack = atlas.findRegions("shockninja_attack");
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.LOOP_PINGPONG);
			anim_dying = new Animation(0.1f, region_dying, Animation.PlayMode.NORMAL);
			anim_attack = new Animation(0.1f, region_attack, Animation.PlayMode.NORMAL);
		}    
	}

	//inner class for holding reference to texture regions
	public class AssetEnemy3{
		public final Sprite img;
		public final Animation anim;
		public final Animation anim_dying;
		
		/**
		 * Uses the same shockninja frames as AssetEnemy2 but builds its own Animation objects and
		 * has no attack animation.
		 */
		public AssetEnemy3(TextureAtlas atlas){
			img = atlas.createSprite("shockninja");
			Array<AtlasRegion> region_normal = atlas.findRegions("shockninja");
			Array<AtlasRegion> region_dying = atlas.findRegions("shockninjashot");
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.LOOP_PINGPONG);
			anim_dying = new Animation(0.1f, region_dying, Animation.PlayMode.NORMAL);
		}    
	}
	
	//inner class for holding reference to texture regions
	public class AssetGameOver{
		public final Sprite img;
		public final Sprite overlay;
	
		/**
		 * Two still sprites; overlay is a separate region from the grey_bg overlay in
		 * AssetBackground.
		 */
		public AssetGameOver(TextureAtlas atlas){
			img = atlas.createSprite("board4");
			overlay = atlas.createSprite("overlay");
			
		}    
	
	}
	
	//inner class for holding reference to texture regions
	public class AssetBossEnemy{
		public final Sprite img;
		public final Animation anim;
		public final Animation anim_dying;
		public final Animation anim_attack;
		
		/**
		 * All three animations use the same bossman frames and differ only in play mode: anim
		 * ping-pongs, while anim_dying and anim_attack run through those frames once and hold the
		 * last.
		 */
		public AssetBossEnemy(TextureAtlas atlas){
			img = atlas.createSprite("bossman");
			Array<AtlasRegion> region_normal = atlas.findRegions("bossman");
			Array<AtlasRegion> region_dying = atlas.findRegions("bossman");
			Array<AtlasRegion> region_attack = atlas.findRegions("bossman");
			anim = new Animation(0.1f, region_normal, Animation.PlayMode.LOOP_PINGPONG);
			anim_dying = new Animation(0.1f, region_dying, Animation.PlayMode.NORMAL);
			anim_attack = new Animation(0.1f, region_attack, Animation.PlayMode.NORMAL);
		}    
	}
	
	//inner class for holding reference to texture regions
	public class AssetAntHill{
		public final Sprite img; 
		
		/**
		 * A single still sprite with no animation.
		 */
		public AssetAntHill(TextureAtlas atlas){
			img = atlas.createSprite("anthill");
		}     
	} 
	
}
