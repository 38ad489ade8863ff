/*
 * Shows a scrollable list of achievements over a full-screen background, each row pairing a trophy
 * image with a label. The trophy is the coloured or colourless region depending on a flag in
 * GamePreferences. show creates the stage, reads the screen size and preferences, then calls
 * rebuildStage, which loads two skins and builds the layers. hide disposes the stage and both
 * skins, so show must run before render, resize or hide. The menu button slides back to MenuScreen
 * and asks the ad handler for an interstitial.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class AchievementsScreen extends BaseGameScreen {

	@SuppressWarnings("unused")
	private static final String TAG = ScoresScreen.class.getName();
	private Stage stage;
	private Skin skinSmasher;
	private Skin skinLibgdx;
	// menu
	private Image imgBackground;
	private Button btnMenu;
	// data
	private Integer width;
	private Integer height;
	private int high_score;
	private long total_games_played;
	/**
	 * Passed on to the new MenuScreen when returning, and used to request the interstitial.
	 */
	private AdRequestHandler myRequestHandler;

	public AchievementsScreen(DirectedGame game, AdRequestHandler myRequestHandler) {
		super(game);
		this.myRequestHandler=myRequestHandler;
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Touches reach the menu button and the scroll pane through the stage, which is null until
		// show runs.
		return stage;
	}
	
	@Override
	public void render(float deltaTime) {
		// Clears to opaque black before the stage draws.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	
		// Actions advance by the frame time read from Gdx.graphics, not by the deltaTime argument.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the stage viewport matched to the window; the stage must already exist.
		stage.getViewport().update(width, height);
	}

	@Override
	public void show() {
		stage = new Stage();
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
        
		// Loads first so the values read next reflect the saved state.
		GamePreferences.instance.load();
		high_score = GamePreferences.instance.highscore1;
		total_games_played = GamePreferences.instance.total_games_played;
		
		// Runs after width and height are set, because the background layer is sized from them.
		rebuildStage();
	}

	@Override
	public void hide() {
		// Each show creates a new stage and two new skins, and this disposes them, so every
		// show/hide pair frees what it created.
		stage.dispose();
		skinSmasher.dispose();
		skinLibgdx.dispose();
	}

	@Override
	public void pause() {

	}

	private void rebuildStage() {
		// The skins are created before the layers are built, because the background image, scroll
		// pane, labels and button take their drawables and styles from them.
		skinSmasher = new Skin(Gdx.files.internal(Constants.SKIN_SMASHER_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
		skinLibgdx = new Skin(Gdx.files.internal(Constants.SKIN_LIBGDX_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_LIBGDX_UI));
		// build all layers
		Table layerBackground = buildBackgroundLayer();
		Table layerScores = bildAchievementsLayer();

		// Removes the actors from any earlier build before the layers are added again.
		stage.clear();
		// The background sits in a screen-sized stack. The container added after it fills the
		// stage and is drawn on top.
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(width, height);
		stack.add(layerBackground);
		
		Table container = new Table();
		stage.addActor(container);
		container.setFillParent(true);
		ScrollPane scroll = new ScrollPane(layerScores, skinSmasher);
		InputListener stopTouchDown = new InputListener () {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				event.stop();
				return false;
			}
		};
		
		container.debug();
		// expand and fill let the scroll pane take the whole container.
		container.add(scroll).expand().fill();
	}

	private Table buildBackgroundLayer() {
		Table layer = new Table();
		// Uses the "stats_screen" drawable from the smasher skin, stretched to the screen size in
		// both the actor and its cell.
		imgBackground = new Image(skinSmasher, "stats_screen");
		imgBackground.setOrigin(0, 0);
		imgBackground.setWidth(width);
		imgBackground.setHeight(height);
		layer.add(imgBackground).width(width).height(height);
		return layer;
	}
	
	/**
	 * Splits a nanosecond count into hours, minutes and seconds and pads each part to two digits.
	 * For example, 3,725,000,000,000 ns is 3725 s, which gives "01:02:05". Sub-second remainders
	 * are dropped, and 100 hours or more prints three or more hour digits.
	 */
	private String getCurrentTimeFromNano(long nanoseconds){
        long second = 1000000000;
        long minute = second * 60;
        long hour =  minute * 60;
       
        long hours =  nanoseconds / hour;
        // Each remainder step removes the larger unit before the next division.
        nanoseconds %= hour;
        long minutes =  nanoseconds / minute;
        nanoseconds %= minute;
        long seconds =  nanoseconds / second;
       
        return new StringBuilder().append(hours < 10L ? "0" + hours : hours).append(":").append(minutes < 10 ? "0" + minutes : minutes).append(":").append(seconds < 10L ? "0" + seconds : seconds).toString();
    }

	/**
	 * Builds a two-column table: a first row with an empty cell and the menu button, then one row
	 * per achievement with a trophy on the left and a label on the right, then a padding row.
	 */
	private Table bildAchievementsLayer(){
		Table layer = new Table();
		// the scroll pane gives the table its full height, so the rows below the screen scroll in
		layer.setFillParent(false);
		
		// trophy images: coloured when the achievement is unlocked
		Image imgCollect100Coins;
		// Each block below picks the coloured trophy when its flag is true and the colourless one
		// otherwise. The image is placed in the row of the label for the same goal.
		if (GamePreferences.instance.collect100coins)
			imgCollect100Coins = new Image(MangerAssets.instance.bg.trophy);
		else
			imgCollect100Coins = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		// Tied to collect250coins and shown beside the 250-coin label.
		Image imgscore5000;
		if (GamePreferences.instance.collect250coins)
			imgscore5000 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgscore5000 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imgCollect100Coins0;
		// Tied to collect500coins and shown beside the 500-coin label.
		if (GamePreferences.instance.collect500coins)
			imgCollect100Coins0 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgCollect100Coins0 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imgscore50000;
		// Tied to collect750coins and shown beside the 750-coin label.
		if (GamePreferences.instance.collect750coins)
			imgscore50000 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgscore50000 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imgsmash1000;
		// The run and jetpack images follow their flags in the same way and appear in the rows in
		// this order.
		if (GamePreferences.instance.run10000)
			imgsmash1000 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgsmash1000 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglaser20;
		if (GamePreferences.instance.run50000)
			imglaser20 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglaser20 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglaser70;
		if (GamePreferences.instance.run100000)
			imglaser70 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglaser70 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglaser150;
		if (GamePreferences.instance.run500000)
			imglaser150 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglaser150 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglightning20;
		if (GamePreferences.instance.jetpacks10)
			imglightning20 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglightning20 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglightning70;
		if (GamePreferences.instance.jetpacks50)
			imglightning70 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglightning70 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imglightning150;
		if (GamePreferences.instance.jetpacks100)
			imglightning150 = new Image(MangerAssets.instance.bg.trophy);
		else
			imglightning150 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imgCollect100Coins00;
		if (GamePreferences.instance.collect1000coins)
			imgCollect100Coins00 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgCollect100Coins00 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		Image imgscore500000;
		if (GamePreferences.instance.collect5000coins)
			imgscore500000 = new Image(MangerAssets.instance.bg.trophy);
		else
			imgscore500000 = new Image(MangerAssets.instance.bg.trophy_colourless);
		
		// Achievement strings
		Label score1 = new Label("Collect 100 Coins", skinLibgdx);
		// Every label is drawn at 1.6 times the skin font size.
		score1.setFontScale(1.6f);
		Label score2 = new Label("Collect 250 Coins", skinLibgdx);
		score2.setFontScale(1.6f);
		Label score3 = new Label("Collect 500 Coins", skinLibgdx);
		score3.setFontScale(1.6f);
		Label score4 = new Label("Collect 750 Coins", skinLibgdx);
		score4.setFontScale(1.6f);
		Label score5 = new Label("Collect 1000 Coins", skinLibgdx);
		score5.setFontScale(1.6f);
		Label score6 = new Label("Collect 5000 Coins", skinLibgdx);
		score6.setFontScale(1.6f);
		Label smash = new Label("Run 10000M", skinLibgdx);
		smash.setFontScale(1.6f);
		Label laser1 = new Label("Run 50000M", skinLibgdx);
		laser1.setFontScale(1.6f);
		Label laser2 = new Label("Run 1000000M", skinLibgdx);
		laser2.setFontScale(1.6f);
		Label laser3 = new Label("Run 500000M", skinLibgdx);
		laser3.setFontScale(1.6f);
		
		Label lightning1 = new Label("Use 10 Jetpacks", skinLibgdx);
		lightning1.setFontScale(1.6f);
		Label lightning2 = new Label("Use 50 Jetpacks", skinLibgdx);
		lightning2.setFontScale(1.6f);
		Label lightning3 = new Label("Use 100 Jetpacks", skinLibgdx);
		lightning3.setFontScale(1.6f);
		
		Label games = new Label("Play 100 games", skinLibgdx);
		games.setFontScale(1.6f);
		Label time = new Label("Play for a combined total of 1 hour", skinLibgdx);
		time.setFontScale(1.6f);
		Label time2 = new Label("Play for a combined total of 2 hours", skinLibgdx);
		time2.setFontScale(1.6f);
		
		Label time3 = new Label("Play for a combined total of 3 hour", skinLibgdx);
		time3.setFontScale(1.6f);
		
		// Uses the "menu" button style from the smasher skin.
		btnMenu = new Button(skinSmasher, "menu");
		btnMenu.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				backToMenu();
			}
		});

		// An empty 40x40 cell with the same padding as the trophy cells keeps the button in the
		// label column.
		layer.add().size(40, 40).padRight(10);
		layer.add(btnMenu);
		layer.row();
		
		// Each achievement row has a 40x40 trophy with 10 units of right padding, then its label.
		layer.add(imgCollect100Coins).size(40, 40).padRight(10);
		layer.add(score1);
		layer.row();
				
		layer.add(imgscore5000).size(40, 40).padRight(10);
		layer.add(score2);
		layer.row();
				
		layer.add(imgCollect100Coins0).size(40, 40).padRight(10);
		layer.add(score3);
		layer.row();
		
		layer.add(imgscore50000).size(40, 40).padRight(10);
		layer.add(score4);
		layer.row();
		
		layer.add(imgCollect100Coins00).size(40, 40).padRight(10);
		layer.add(score5);
		layer.row();
		
		layer.add(imgscore500000).size(40, 40).padRight(10);
		layer.add(score6);
		layer.row();
		
		layer.add(imgsmash1000).size(40, 40).padRight(10);
		layer.add(smash);
		layer.row();
				
		layer.add(imglaser20).size(40, 40).padRight(10);
		layer.add(laser1);
		layer.row();
		
		layer.add(imglaser70).size(40, 40).padRight(10);
		layer.add(laser2);
		layer.row();
		
		layer.add(imglaser150).size(40, 40).padRight(10);
		layer.add(laser3);
		layer.row();
		
		layer.add(imglightning20).size(40, 40).padRight(10);
		layer.add(lightning1);
		layer.row();
		
		layer.add(imglightning70).size(40, 40).padRight(10);
		layer.add(lightning2);
		layer.row();
		
		layer.add(imglightning150).size(40, 40).padRight(10);
		layer.add(lightning3);
		layer.row();
		
		// Two empty cells with 150 units of bottom padding add blank space after the last row, so
		// the scroll pane can move it clear of the bottom edge.
		layer.add().padBottom(150);
		layer.add().padBottom(150);
		layer.row();
		return layer;
	}

	/**
	 * The transition is built first and passed to setScreen along with a new MenuScreen that keeps
	 * the same ad handler.
	 */
	private void backToMenu() {
		// switch to menu screen
		ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4,
				false, Interpolation.bounceOut);
		game.setScreen(new MenuScreen(game,myRequestHandler), transition);
		// The interstitial is requested after the screen switch has been started.
		myRequestHandler.showInterstitial();
	}
}
