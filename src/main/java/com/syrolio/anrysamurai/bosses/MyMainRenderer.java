/*
 * Draws each frame from the state of a MyMainController and maps GUI touches back onto it. render
 * first draws the level and rain through the world camera, which the controller's camera helper
 * positions. It then draws the HUD, buttons, game-over views and floating text through a separate
 * GUI camera whose y axis points down. Both passes share one SpriteBatch, each inside its own
 * begin and end. touchDown unprojects touches through that same GUI camera and tests them against
 * the rectangles the buttons are drawn from, so drawing and hit areas use the same units.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.bosses.assts.Rain;
import com.syrolio.anrysamurai.bosses.assts.TextRenderer;
import com.syrolio.anrysamurai.finches.DirectedGame;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MyMainRenderer extends InputAdapter implements Disposable {
	
	private static final boolean DEBUG_DRAW_BOX2D_WORLD = false;
	
	/**
	 * World camera. resize only adjusts its width, so the visible height in world units stays
	 * fixed.
	 */
	private OrthographicCamera camera;
	/**
	 * HUD camera in GUI units with y pointing down, which is why every HUD sprite is drawn with a
	 * negative y scale so it appears upright.
	 */
	private OrthographicCamera cameraGUI;

	private SpriteBatch batch;

	private OrthographicCamera b2dCam;
	private Box2DDebugRenderer b2debugRenderer;
	
	/**
	 * Reused by every touchDown call instead of being allocated per touch.
	 */
	private Vector3 touchPoint;
	private MyMainController myMainController;
	private DirectedGame game;
	
	//Graphics Shaders
	private ShaderProgram shaderMonochrome;
	private Rectangle rect_play_again;
	private Rectangle rect_menu;
	
	private Rectangle rect_bomb;
	private Rectangle rect_sumo_ball;

	private Rectangle rect_firebtn;

	private Rectangle rect_jumpbtn;
	
	/**
	 * init creates the batch, debug renderer and shader here, so the renderer must be constructed
	 * on the libGDX rendering thread.
	 */
	public MyMainRenderer(MyMainController myMainController, DirectedGame game){

		this.myMainController = myMainController;
		this.game = game;
		init();
	}

	private void init() {
		batch = new SpriteBatch();

		// Initialise game camera
		camera = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camera.position.set(0, 0, 0);
		camera.update();
		
		//Initialise GUI camera
		cameraGUI = new OrthographicCamera(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		cameraGUI.position.set(0,0,0);
		// setToOrtho(true) also resets the viewport to the current screen size in pixels; resize
		// later replaces it with GUI units.
		cameraGUI.setToOrtho(true); // flip y-axis
		cameraGUI.update();

		// Initialise Box2D world camera
		b2dCam = new OrthographicCamera();
		b2dCam.setToOrtho(false, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		b2dCam.update();
		
		// Debug Renders
		b2debugRenderer = new Box2DDebugRenderer();
		
		touchPoint = new Vector3();
		
		// Touch areas for the on-screen buttons
		rect_firebtn   = new Rectangle(700, 380, 100, 100);
		
		// With y growing downward, the jump and fire areas (y 380 to 480) lie below the play-again
		// and menu areas (y 300 to 354).
		rect_jumpbtn   = new Rectangle(10, 380, 100, 100);
		
		// Play-again and menu are only hit-tested while the game is over.
		rect_play_again = new Rectangle(288, 300, 124, 54);
		rect_menu       = new Rectangle(448, 300, 124, 54);
		
		rect_sumo_ball = new Rectangle(300, 200, 100, 50);
		
		rect_bomb = new Rectangle(600, 380, 80, 80);
		
		shaderMonochrome   = new ShaderProgram(Gdx.files.internal(Constants.shaderMonochromeVertex),  Gdx.files.internal(Constants.shaderMonochromeFragment));
		
		// A failed compile throws with the GLSL log, so construction fails instead of later
		// drawing with a broken program.
		if (!shaderMonochrome.isCompiled()) {
			String msg = "Could not compile shader program: " + shaderMonochrome.getLog();
			throw new GdxRuntimeException(msg);
		}
	}

	/**
	 * The world pass runs first so the HUD lands on top of it.
	 */
	public void render() {
		renderWorld(batch);

		
		renderGui(batch);
	}

	/**
	 * Keeps the world view height fixed and widens or narrows it to match the screen's aspect
	 * ratio. For example, a 1920x1080 screen gets a world width of 16/9 of the view height.
	 */
	public void resize(int width, int height) {
		
		// The viewport height defines the view port size. Just one of them is sufficient to make the aspect ratio fluid.
		camera.viewportWidth = Constants.VIEWPORT_HEIGHT/height*width;
		camera.update();

		
		cameraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		// The GUI keeps a fixed height, and its width scales by the same aspect rule as the world
		// camera.
		cameraGUI.viewportWidth  = Constants.VIEWPORT_GUI_HEIGHT/height * width;
		// Centering the camera on half the viewport puts GUI point (0,0) at the top-left corner,
		// where the HUD offsets start.
		cameraGUI.position.set(cameraGUI.viewportWidth / 2, cameraGUI.viewportHeight / 2, 0);
		cameraGUI.update();
			
	}
	
	/**
	 * Cameras hold no native resources, so only the batch, debug renderer and shader are released.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		b2debugRenderer.dispose();
		shaderMonochrome.dispose();
	}
	
	private void renderWorld (SpriteBatch batch) {
		// The camera helper moves the world camera before its combined matrix is handed to the
		// batch.
		myMainController.cameraHelper.applyTo(camera);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		if (myMainController.applyGrayscale) {
			// Swapping the shader inside begin binds it at once, which is why u_amount can be set
			// right after.
			batch.setShader(shaderMonochrome);
			shaderMonochrome.setUniformf("u_amount", 1.0f);
		}

		myMainController.level.render(batch, myMainController.isGoalReached());
		
		for(Rain rain:myMainController.rain){
			rain.render(batch);
		}
		
		// The default shader is restored before end because the same batch draws the HUD next,
		// which would otherwise stay gray.
		batch.setShader(null);
		batch.end();
	}
	
	private void renderGuiLevel (SpriteBatch batch) {
		float x = -15;
		float y = -15;
		
		// With the shared -15 offsets, the label lands at (15, 95).
		MangerAssets.instance.trueFonts.stardazzy_rotated.draw(batch, "Level: "+GamePreferences.instance.curr_level, x + 30, y + 110);
	}
	
	private void renderShurikenCount (SpriteBatch batch) {
		float x = -15;
		float y = -15;
        float shurikenSize = 50+50;
		
		// Scaling 100x100 by 0.35 draws a 35-unit icon, and the negative y scale flips it upright
		// under the y-down camera. The count sits to its right at (55, 155).
		batch.draw(MangerAssets.instance.star_weapon.img, x , y + 130, shurikenSize/2, shurikenSize/2, 100, 100, 0.35f, -0.35f, 0);
		MangerAssets.instance.fonts.defaultNormal.draw(batch, ""+myMainController.weapon_stars_count, x + 70, y + 170);
	}
	
	private void renderGuiScore (SpriteBatch batch) {
		float x = -15;
		float y = -15;
		float width = 50;
		float height = 50;
		
		float originX = width;
		float originY = height;
		
		// The icon jitters only while the displayed score still lags behind the real score.
		if (myMainController.scoreVisual < myMainController.score) {
			long shakeAlpha = System.currentTimeMillis() % 360;
			float shakeDist = 1.5f;
			// Two different factors on the same millisecond clock give unequal x and y
			// frequencies. Moving the origin by up to 1.5 shifts the scaled sprite by about 1.5
			// times 0.65, roughly 1 unit in x, and 1.5 times 1.35, roughly 2 units in y.
			originX += MathUtils.sinDeg(shakeAlpha * 2.2f) * shakeDist;
			originY += MathUtils.sinDeg(shakeAlpha * 2.9f) * shakeDist;
		}
		
		batch.draw(MangerAssets.instance.bg.star, x, y,
				originX, originY,
				100, 100, 0.35f, -0.35f, 0);
        
		MangerAssets.instance.trueFonts.stardazzy_rotated.draw(batch, "" + (int)myMainController.scoreVisual, x + 75, y + 37);
		
		// The coin reuses the jittered origin, so it shakes together with the star.
		batch.draw(MangerAssets.instance.coin.img, x+150, y, originX, originY, 100, 100, 0.35f, -0.35f, 0);
		
		MangerAssets.instance.trueFonts.stardazzy_rotated.draw(batch, "" + (int)myMainController.coinsVisual, x+225, y + 37);
	}
	
	private void renderGuiExtraLive (SpriteBatch batch) {
		// Slots start 200 units left of the right edge and step 50 units rightward per life.
		float x = cameraGUI.viewportWidth - 50 - 150;
		float y = -15;
		float startpos_x = 50;
		for (int i = 0; i < Constants.LIVES_START; i++) {
			// Slots at or above the current lives count are drawn faded gray. The color is reset
			// after each draw because the batch keeps it for every later draw.
			if (myMainController.lives <= i)
				batch.setColor(0.5f, 0.5f, 0.5f, 0.5f);
			batch.draw(MangerAssets.instance.player.sprite, x + i
					* startpos_x, y, startpos_x, startpos_x, 120, 100,
					0.35f, -0.35f, 0);
			batch.setColor(1, 1, 1, 1);
		}

		// While livesVisual is still above lives, the slot of the lost life gets a red-tinted
		// overlay. With a difference of 1.0 it draws at alpha 0.5, scale 0.7 and -22.5 degrees; at
		// 0.5 the alpha reaches 0 and the scale 1.05. The icon therefore grows and fades as the
		// difference shrinks.
		if (myMainController.lives >= 0 && myMainController.livesVisual > myMainController.lives) {
			int i = myMainController.lives;
			float alphaColor = Math.max(0, myMainController.livesVisual - myMainController.lives - 0.5f);
			float alphaScale = 0.35f * (2 + myMainController.lives - myMainController.livesVisual) * 2;
			float alphaRotate = -45 * alphaColor;
			batch.setColor(1.0f, 0.7f, 0.7f, alphaColor);
			batch.draw(MangerAssets.instance.player.sprite, x + i
					* startpos_x, y, startpos_x, startpos_x, 120, 100,
					alphaScale, -alphaScale, alphaRotate);
			batch.setColor(1, 1, 1, 1);
		}
	}
	
	private void renderGuiFpsCounter (SpriteBatch batch) {
		float x = cameraGUI.viewportWidth - 100;
		float y = cameraGUI.viewportHeight - 25;
		int fps = Gdx.graphics.getFramesPerSecond();
		BitmapFont fpsFont = MangerAssets.instance.fonts.defaultNormal;
		if (fps >= 45) {
			// 45 or more FPS show up in green
			fpsFont.setColor(0, 1, 0, 1);
		} else if (fps >= 30) {
			// 30 or more FPS show up in yellow
			fpsFont.setColor(1, 1, 0, 1);
		} else {
			// less than 30 FPS show up in red
			fpsFont.setColor(1, 0, 0, 1);
		}
		fpsFont.draw(batch, "FPS: " + fps, x, y);
		fpsFont.setColor(1, 1, 1, 1); // white
	}
	
	private void renderBG (SpriteBatch batch) {
        
	}
	
	/**
	 * Draw order sets layering. The game-over views follow the buttons so they cover them, and the
	 * controller's text renderers are drawn last, on top of everything.
	 */
	private void renderGui (SpriteBatch batch) {
		batch.setProjectionMatrix(cameraGUI.combined);
		batch.begin();
		// draw collected gold coins icon + text
		  // (anchored to top left edge)
		renderGuiScore(batch);

		renderGuiFeatherPowerup(batch);
		
		renderGuiLevel(batch);
		renderShurikenCount(batch);
		
		renderJumpButton(batch);
		
		renderFireButton(batch);
		
		renderBombButton(batch);
		
		renderSumoBallButton(batch);
		
		// draw extra lives icon + text (anchored to top right edge)
		renderGuiExtraLive(batch);

		// draw game over text
		renderGuiGameOverMessage(batch);
		
		for(TextRenderer txt : myMainController.text_renderer){
			txt.render(batch);
		}

		batch.end();
	}

	/**
	 * While the delay is positive, only the GAME OVER text shows. Once it is zero or less, the
	 * full screen replaces the text and a negative delay is pinned at 0.
	 */
	private void renderGuiGameOverMessage (SpriteBatch batch) {
		float x = cameraGUI.viewportWidth / 2 - 200;
		float y = cameraGUI.viewportHeight / 2;
		if (myMainController.isGameOver()) {
			if (myMainController.timeLeftGameOverDelay > 0){
				BitmapFont fontGameOver = MangerAssets.instance.fonts.defaultBig;
				fontGameOver.setColor(1, 0.75f, 0.25f, 1);
				fontGameOver.draw(batch, "GAME OVER", x, y);
				fontGameOver.setColor(1, 1, 1, 1);
			}
			else{
				renderGameOverScreen(batch);
				
				myMainController.timeLeftGameOverDelay=0f;
				
			}
		}
	}
	
	
	private void renderGameOverScreen (SpriteBatch batch) {
		float x = 160;
		float y = 420;
		
		// Preferences are reloaded on every frame this screen draws, so the scores shown are the
		// saved values rather than controller fields.
		GamePreferences.instance.load();
		
		//Overlay bg
		batch.setColor(1, 1, 1, 0.9f);
		// A 90% opaque overlay across the whole GUI dims everything drawn before it.
		batch.draw(MangerAssets.instance.bg.overlay, 0, 0, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        batch.setColor(1, 1, 1, 1);

		// With origin (0,0) and a y scale of -1, the 480x360 panel extends upward from y 420 and
		// covers y 60 to 420 upright.
		batch.draw(MangerAssets.instance.game_over_bg.img, x, y, 
				0, 0, 
				480, 360,
				1, -1, 0);
		
		float x_start = 300;
		float y_start =140;

		
		// Every font variable in this method is the same stardazzy_rotated instance, so each
		// setColor call affects all of them.
		BitmapFont fontScore = MangerAssets.instance.trueFonts.stardazzy_rotated;
		BitmapFont fontScoreVal = MangerAssets.instance.trueFonts.stardazzy_rotated;
		

		fontScore.setColor(1, 1, 1, 1);
		fontScore.draw(batch, "Your Score", x_start, y_start);
		
		fontScore.setColor(1,1,1, 1);
		
		
		fontScoreVal.setColor(1, 1, 1, 1);
		fontScoreVal.draw(batch, "" + GamePreferences.instance.lastscore, x_start+220, y_start);
		fontScoreVal.setColor(1, 1, 1, 1);
		
		BitmapFont fontHighScore = MangerAssets.instance.trueFonts.stardazzy_rotated;
		BitmapFont fontHighScoreVal = MangerAssets.instance.trueFonts.stardazzy_rotated;

		fontHighScore.setColor(1, 1, 1, 1);
		fontHighScore.draw(batch, "High Score", x_start, y_start+50);
		
		fontHighScore.setColor(1,1,1, 1);
		
		fontHighScoreVal.setColor(1, 1, 1, 1);
		// The high score row sits 50 units lower than the score row, because y grows downward.
		fontHighScoreVal.draw(batch, "" + GamePreferences.instance.highscore1, x_start+220, y_start+50);
		fontHighScoreVal.setColor(1, 1, 1, 1);
		
		
		// The image is drawn flipped from rect.y + 50, so for a 54-high rectangle it spans rect.y
		// - 4 to rect.y + 50.
		batch.draw(MangerAssets.instance.bg.btn_play_again, rect_play_again.x, rect_play_again.y+50, 0, 0, 
				rect_play_again.width, rect_play_again.height, 1, -1, 0);
		
		BitmapFont fontPlayAgain = MangerAssets.instance.trueFonts.stardazzy_rotated;
		fontPlayAgain.draw(batch, "Play", rect_play_again.x+60, rect_play_again.y);
		
		batch.draw(MangerAssets.instance.bg.btn_menu, rect_menu.x, rect_menu.y+50,0, 0, 
				rect_menu.width, rect_menu.height, 1, -1, 0);

		BitmapFont fontMenu = MangerAssets.instance.trueFonts.stardazzy_rotated;
		fontMenu.draw(batch, "Menu", rect_menu.x+60, rect_menu.y);
		
		
				
	}
	
	private void renderGuiFeatherPowerup (SpriteBatch batch) {
		float x = -15;
		float y = 30;
		float timeLeftFeatherPowerup = myMainController.level.player.timeLeftJetpackPowerup;
		if (timeLeftFeatherPowerup > 0) {
			// Start icon fade in/out if the left power-up time
			// is less than 4 seconds. The fade interval is set
			// to 5 changes per second.
			if (timeLeftFeatherPowerup < 4) {
				// (int)(t * 5) changes every 0.2 seconds, and odd values dim the icon. For
				// example, t = 3.5 gives 17 and is dimmed, while t = 3.3 gives 16 and is drawn at
				// full alpha.
				if (((int)(timeLeftFeatherPowerup * 5) % 2) != 0) {
					batch.setColor(1, 1, 1, 0.5f);
				}
			}
			batch.draw(MangerAssets.instance.jetpack.img, x, y, 50, 50, 100, 100, 0.35f, -0.35f, 0);
			batch.setColor(1, 1, 1, 1);
			// The remaining time is truncated, so 3.9 seconds shows as 3.
			MangerAssets.instance.fonts.defaultSmall.draw(batch, "" +
					(int)timeLeftFeatherPowerup, x + 65, y + 40);
		}
	}
	
	private void renderBombButton (SpriteBatch batch) {
		if(myMainController.level.player.hasBomb){
			batch.draw(MangerAssets.instance.shuriken.img, rect_bomb.x, rect_bomb.y+100, 0, 0,
					rect_bomb.width, rect_bomb.height, 1, -1, 0);
		}
	}
	
	private void renderFireButton (SpriteBatch batch) {
		// Drawn from rect.y + 100 with a y scale of -1, the 100-high image covers exactly the
		// touch area, y 380 to 480.
		batch.draw(MangerAssets.instance.fireBtn.btn, rect_firebtn.x, rect_firebtn.y+100, 0, 0,
				rect_firebtn.width, rect_firebtn.height, 1, -1, 0);
	}
	
	private void renderSumoBallButton (SpriteBatch batch) {
		if(myMainController.hasSumoBall){
			// Here the offset equals the 50-unit height, so the image covers its touch area
			// exactly. It appears only while the controller has a sumo ball.
			batch.draw(MangerAssets.instance.sumoroll.btn, rect_sumo_ball.x, rect_sumo_ball.y+50, 0, 0,
					rect_sumo_ball.width, rect_sumo_ball.height, 1, -1, 0);
		}
	}
	
	private void renderJumpButton (SpriteBatch batch) {
		// The same offset as the fire button lets the image cover the jump area exactly.
		batch.draw(MangerAssets.instance.jumpBtn.btn, rect_jumpbtn.x, rect_jumpbtn.y + 100, 0, 0,
							rect_jumpbtn.width, rect_jumpbtn.height, 1, -1, 0);
	}
	
	/**
	 * Touches are converted into GUI units by cameraGUI, the camera the buttons are drawn with.
	 * Because of the else-if chain, one touch triggers at most one action, checked in this order:
	 * fire, bomb, jump, sumo roll, play again, menu.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button){
	
// translate screen coords to world coords
		cameraGUI.unproject(touchPoint.set(screenX, screenY, 0));
		
		
		// Create a rectange out of clicked point
		Rectangle r = new Rectangle(touchPoint.x, touchPoint.y, 1,1);
		
		
		// Firing is refused while the space key is held or a shot is still flagged as fired. With
		// no shurikens left, the fire button falls back to pummeling.
		if(!myMainController.isGameOver() && rect_firebtn.overlaps(r) && !Gdx.input.isKeyPressed(Keys.SPACE) && !myMainController.shot_fired){
			
			
			if(myMainController.weapon_stars_count > 0){
				Gdx.app.log("", "About to shoot shuriken");
				myMainController.spawnStarWeapon();
				// shot_fired keeps further fire touches from shooting until it is cleared.
				myMainController.shot_fired = true;
				myMainController.level.player.setShooting(true);
				myMainController.weapon_stars_count--;
			
			}
			
			else{
				myMainController.setPummeling();
			}
			
		}
		
		else if(!myMainController.isGameOver() && rect_bomb.overlaps(r) && myMainController.bomb_count > 0){
			myMainController.spawnBomb();
			myMainController.shot_fired = true;
			myMainController.level.player.setShooting(true);
			myMainController.bomb_count--;
			
		}
		
		else if(!myMainController.isGameOver() && rect_jumpbtn.overlaps(r)){
			myMainController.makePlayerJump();
		}
		
       else if(!myMainController.isGameOver() &&  rect_sumo_ball.overlaps(r)){
			
			myMainController.sumoRoll();
		}
		
		else if (rect_play_again.overlaps(r) && myMainController.isGameOver()){
	    	// The old level is disposed before init builds a new one for the current saved level,
	    	// with lives reset to LIVES_START.
	    	myMainController.level.dispose();
	    	
	    	// The argument is the new total, one more than the games played so far.
	    	GamePreferences.instance.incrementTotalGames(GamePreferences.instance.total_games_played+1);
	    	myMainController.lives = Constants.LIVES_START;
	    	myMainController.init(GamePreferences.instance.curr_level);
	    	
		}
		else if(rect_menu.overlaps(r) && myMainController.isGameOver()){
			// The delay is zeroed and the level disposed before the controller switches back to
			// the menu.
			myMainController.timeLeftGameOverDelay=0f;
	    	myMainController.level.dispose();
	    	myMainController.backToMenu();
		}

		// Returning false leaves the event unhandled, so other input processors, such as those in
		// a multiplexer, still receive it.
		return false;
	}

}
