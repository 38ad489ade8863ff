/*
 * Shows the end-of-level summary as a scene2d stage. show() reloads saved preferences and builds a
 * stack of two layers: a full-screen background, and a table with the title, an optional
 * new-high-score line, the last score and the coins passed in at construction. The stage is the
 * input processor, so the two buttons' change listeners drive navigation. One slides back to the
 * menu and requests an interstitial and banner ads; the other fades into the game at the saved
 * current level. The stage and skins only exist between show() and hide().
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class LevelOverScreen extends BaseGameScreen {
	@SuppressWarnings("unused")
	private static final String TAG = MenuScreen.class.getName();

	private Stage stage;
	private Skin skinLibgdx;
	private Skin skinSmasher;

	// Menu
	private Image imgBackground;
	private Button btnMenu, btnContinue;
	private float elapsedTime=0;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Animation animNinja;
	private Rectangle rect;
	private Integer width;
	private Integer height;
	private AdRequestHandler myRequestHandler;
	/**
	 * Coin count for the Coins label, fixed at construction and not read from preferences.
	 */
	private int coins;
	
	public LevelOverScreen(DirectedGame game,AdRequestHandler myRequestHandler,int coins) {
		super(game);
		this.myRequestHandler=myRequestHandler;
		this.coins=coins;
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Returning the stage routes touches to the buttons' listeners; it is null until show()
		// has run.
		return stage;
	}

	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		elapsedTime = elapsedTime + deltaTime;
		
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the viewport follows the new size; the stack keeps the pixel size captured in
		// show().
		stage.getViewport().update(width, height);
	}

	@Override
	public void show() {
		
		stage = new Stage();
		// Screen size in pixels, read once here; the stack and background are sized from it.
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		camera.update();
		batch=new SpriteBatch();
		animNinja = MangerAssets.instance.player.animStanding;
        rect = new Rectangle();
        rect.x = Gdx.graphics.getWidth()*0.25f;
        rect.y = Gdx.graphics.getHeight()*0.0416667f;
        rect.height = Gdx.graphics.getHeight()*0.416667f;
        rect.width = Gdx.graphics.getWidth()*0.25f;
        // Reloaded before the table is built because buildContentLayer reads lastscore and
        // highscore1, and playGame later reads curr_level.
        GamePreferences.instance.load();
		rebuildStage();
	}

	@Override
	public void hide() {
		// Frees what show() and rebuildStage created, so hide assumes show ran first.
		stage.dispose();
		batch.dispose();
		skinSmasher.dispose();
		skinLibgdx.dispose();
	}

	@Override
	public void pause() {
	}

	private void rebuildStage() {
		// Each call creates new skins and atlases, and hide disposes the skins, so this runs once
		// per show().
		skinSmasher = new Skin(
				Gdx.files.internal(Constants.SKIN_SMASHER_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
		skinLibgdx = new Skin(Gdx.files.internal(Constants.SKIN_LIBGDX_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_LIBGDX_UI));

		Table layerBackground = buildBackgroundLayer();
		Table layerContent = buildContentLayer();

		// Clearing leaves the stack as the only actor; the background is added before the content
		// so it is drawn underneath.
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(width,height);
		stack.add(layerBackground);
		stack.add(layerContent);
	}

	private Table buildBackgroundLayer() {
		Table layer = new Table();
		imgBackground = new Image(skinSmasher, "blue_bg");
		imgBackground.setOrigin(0f, 0f);
		imgBackground.setWidth(width);
		imgBackground.setHeight(height);
		layer.add(imgBackground).width(width).height(height);
		return layer;
	}

	private Table buildContentLayer() {
		Table layer = new Table();
		layer.top().center().padTop(10);
		
		Label lblLevelComplete = new Label("Level Complete", skinLibgdx);
		lblLevelComplete.setColor(Color.RED);
		lblLevelComplete.setFontScale(3,3);
		// Colspan 3 matches the button row, which has three cells (menu, a 75-wide spacer,
		// continue), so single labels centre over it.
		layer.add(lblLevelComplete).colspan(3);
		layer.row().padTop(5);
		
		// Uses >=, so equalling the stored best also counts; e.g. lastscore 120 with highscore1
		// 120 shows the line.
		if(GamePreferences.instance.lastscore >= GamePreferences.instance.highscore1){
			Label lblHighScore = new Label("*New High Score*", skinLibgdx);
			lblHighScore.setColor(Color.GREEN);
			lblHighScore.setFontScale(1.5f,1.5f);
			layer.add(lblHighScore).colspan(3);
			layer.row().padTop(5);
		}
		
		Label lblScore = new Label("Score: " + GamePreferences.instance.lastscore, skinLibgdx);
		lblScore.setColor(Color.RED);
		lblScore.setFontScale(2,2);
		layer.add(lblScore).colspan(3);
		layer.row().padTop(5);
		Label lblCoins = new Label("Coins: " + coins, skinLibgdx);
		lblCoins.setColor(Color.RED);
		lblCoins.setFontScale(2,2);
		layer.add(lblCoins).colspan(3);
		layer.row().padTop(5);
		// Button size follows the pixel screen size: on a 1280 x 720 screen this gives 320 x about
		// 142.5.
		float btnWidth = (float) (Gdx.graphics.getWidth()*0.25);
		float btnHeight = (float) (Gdx.graphics.getHeight()*0.1979167);
		layer.row().padTop(20);
		
		btnMenu = new Button(skinSmasher, "menu");
		layer.add(btnMenu).width(btnWidth).height(btnHeight);
		btnMenu.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				backToMenu();
			}
		});
		// Empty 75-wide cell that spaces the two buttons apart.
		layer.add().width(75);

		btnContinue = new Button(skinSmasher, "continue");
		layer.add(btnContinue).width(btnWidth).height(btnHeight);
		btnContinue.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				playGame();
			}
		});
		return layer;
	}

	private void backToMenu() {
		// switch to menu screen
		ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
		// The menu gets the same ad handler; the interstitial and banner requests are made after
		// setScreen is called.
		game.setScreen(new MenuScreen(game,myRequestHandler), transition);
		myRequestHandler.showInterstitial();
		myRequestHandler.showAds(true);
	}

	private void playGame() {
		ScreenTransition transition = ScreenTransitionFade.init(0.75f);
		// Resumes at the level stored in preferences rather than one passed to this screen.
		game.setScreen(new GameScreen(game,myRequestHandler,GamePreferences.instance.curr_level), transition);
	}

}
