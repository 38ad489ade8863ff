/*
 * Shows the player's saved statistics. show() loads GamePreferences, copies two values, and calls
 * rebuildStage(). That method layers a full-screen background under a fill-parent table, whose
 * scroll pane wraps a three-column table of icon, caption and value rows, topped by a menu button.
 * Values are read from GamePreferences.instance when the layer is built, so the screen shows what
 * load() returned in show(). The stage alone receives input. hide() disposes the stage and skins,
 * and the menu button slides back to MenuScreen and requests an interstitial.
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

public class ScoresScreen extends BaseGameScreen
		{
		private static final String			TAG	= ScoresScreen.class.getName();
		private AdRequestHandler myRequestHandler;

		private Stage						stage;

		private Skin						skinSmasher;
		private Skin						skinLibgdx;

		private Image						imgBackground;
		private Button						btnMenu;

		/**
		 * Pixel size captured in show(); null until then, so the build methods must not run
		 * earlier.
		 */
		private Integer						width, height;
		private int							high_score;
		/**
		 * Copied from preferences in show(); shown in the games-played row.
		 */
		private long						total_games_played;

		public ScoresScreen(DirectedGame game,AdRequestHandler myhandler)
			{
			super(game);
			myRequestHandler = myhandler;
			}

		@Override
		public InputProcessor getInputProcessor()
			{
			// Returns the current stage field, which is null until show() has run.
			return stage;
			}

		@Override
		public void render(float deltaTime)
			{
			Gdx.gl.glClearColor(0f, 0f, 0f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			stage.act(Gdx.graphics.getDeltaTime());
			stage.draw();
			}

		@Override
		public void resize(int width, int height)
			{
			stage.getViewport().update(width, height);
			}

		@Override
		public void show()
			{
			stage = new Stage();

			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();

			// load() must run before the fields are read here and before rebuildStage(), whose
			// scores layer reads GamePreferences.instance directly.
			GamePreferences.instance.load();

			high_score = GamePreferences.instance.highscore1;
			total_games_played = GamePreferences.instance.total_games_played;

			rebuildStage();
			}

		@Override
		public void hide()
			{
			stage.dispose();
			skinSmasher.dispose();
			skinLibgdx.dispose();
			}

		@Override
		public void pause()
			{
			}

		private void rebuildStage()
			{
			// Both skins must exist before the build methods run, since they read them.
			skinSmasher = new Skin(Gdx.files.internal(Constants.SKIN_SMASHER_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
			skinLibgdx = new Skin(Gdx.files.internal(Constants.SKIN_LIBGDX_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_LIBGDX_UI));

			Table layerBackground = buildBackgroundLayer();
			Table layerScores = buildScoresLayer();

			stage.clear();

			Stack stack = new Stack();
			stage.addActor(stack);
			// Sized to the pixel size captured in show(); resize() only updates the viewport and
			// does not rebuild this.
			stack.setSize(width, height);

			stack.add(layerBackground);

			Table container = new Table();
			// Added after the background stack, so it draws on top; fill parent sizes it to the
			// stage.
			stage.addActor(container);
			container.setFillParent(true);

			ScrollPane scroll = new ScrollPane(layerScores, skinSmasher);

			InputListener listener = new InputListener()
				{
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
					event.stop();
					return false;
					}
				};
			container.debug();
			container.add(scroll).expand().fill();
			}

		private Table buildBackgroundLayer()
			{
			final Table layer = new Table();

			imgBackground = new Image(skinSmasher, "stats_screen");
			imgBackground.setOrigin(0, 0);
			imgBackground.setWidth(width);
			imgBackground.setHeight(height);
			layer.add(imgBackground).width(width).height(height);
			return layer;
			}

		/**
		 * Splits a nanosecond count into hours, minutes and seconds, each padded to two digits.
		 * For example, 3,723,000,000,000 ns gives 1 h, then 123 s left gives 2 min and 3 s, so
		 * "01:02:03". Hours do not wrap at 24 and can exceed two digits. A negative input gives
		 * negative parts, each prefixed by "0" since they are below 10.
		 */
		private String getCurrentTimeFromNano(long nanoseconds)
			{
			long nanosecondsInSecond = 1000000000l;
			long nanosecondsInMinute = nanosecondsInSecond * 60l;
			long nanosecondsInHour = nanosecondsInMinute * 60l;

			long hours = nanoseconds / (nanosecondsInHour);
			nanoseconds = nanoseconds % (nanosecondsInHour);
			long minutes = nanoseconds / nanosecondsInMinute;
			long seconds = (nanoseconds % (nanosecondsInMinute)) / nanosecondsInSecond;

			return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":"
					+ (seconds < 10 ? "0" + seconds : "" + seconds);
			}

		private Table buildScoresLayer()
			{
			final Table layer = new Table();
			layer.setFillParent(true);
			// These images read regions from MangerAssets.instance, so those assets must be loaded
			// before this screen is shown; the same star region serves three rows.
			Image imgstar = new Image(MangerAssets.instance.bg.star);
			Image imgstar2 = new Image(MangerAssets.instance.bg.star);
			Image imgsmash = new Image(MangerAssets.instance.player.sprite);
			Image imgLevel = new Image(MangerAssets.instance.bg.star);
			Image imgclock = new Image(MangerAssets.instance.bg.clock);
			Image imgGamesCount = new Image(MangerAssets.instance.bg.heart);

			Label lastScoreLabel = new Label("Last Score:", skinLibgdx);
			lastScoreLabel.setFontScale(1.6f);
			Label lastScoreVal = new Label("" + GamePreferences.instance.lastscore, skinLibgdx);
			lastScoreVal.setFontScale(1.6f);

			Label highScoreLabel = new Label("Best Score:", skinLibgdx);
			highScoreLabel.setFontScale(1.6f);
			Label highScoreText = new Label("" + GamePreferences.instance.highscore1,skinLibgdx);
			highScoreText.setFontScale(1.6f);

			Label lblLevel = new Label("Current Level:", skinLibgdx);
			lblLevel.setFontScale(1.6f);
			Label txtLevel = new Label("" + GamePreferences.instance.curr_level,skinLibgdx);
			txtLevel.setFontScale(1.6f);

			Label totalSmashedLabel = new Label("Total Distance Ran:", skinLibgdx);
			totalSmashedLabel.setFontScale(1.6f);
			Label totalSmashedVal = new Label(""+GamePreferences.instance.total_distance_ran, skinLibgdx);
			totalSmashedVal.setFontScale(1.6f);

			Label gamesLabel = new Label("Total Games Played:", skinLibgdx);
			gamesLabel.setFontScale(1.6f);
			Label gamesText = new Label("" + total_games_played, skinLibgdx);
			gamesText.setFontScale(1.6f);

			Label lightningsLabel = new Label("Jetpacks Used:", skinLibgdx);
			lightningsLabel.setFontScale(1.6f);
			Label lightningsText = new Label("" + GamePreferences.instance.coins_collected, skinLibgdx);
			lightningsText.setFontScale(1.6f);
			
			Label timeLabel = new Label("Total Time:", skinLibgdx);
			timeLabel.setFontScale(1.6f);
			// The stored total_time is taken as nanoseconds and formatted as hh:mm:ss.
			Label timeText = new Label(getCurrentTimeFromNano(GamePreferences.instance.total_time), skinLibgdx);
			timeText.setFontScale(1.6f);

			btnMenu = new Button(skinSmasher, "menu");
			btnMenu.addListener(new ChangeListener()
				{
				@Override
				public void changed(ChangeEvent event, Actor actor)
					{
					backToMenu();
					}
				});
			// First row: empty cell, button, empty cell, so the menu button sits in the middle
			// column above the captions.
			layer.add();
			layer.add(btnMenu).padRight(5f);
			layer.add();
			layer.row();

			// Each row has a 60x60 icon with 10 px right padding, a caption with 5 px padding, and
			// a value cell that expands to take the leftover width.
			layer.add(imgstar).size(60f, 60f).padRight(10f);
			layer.add(highScoreLabel).padRight(5f);
			layer.add(highScoreText).expandX();
			layer.row();

			layer.add(imgstar2).size(60f, 60f).padRight(10f);
			layer.add(lastScoreLabel).padRight(5f);
			layer.add(lastScoreVal).expandX();
			layer.row();
			
			layer.add(imgLevel).size(60f, 60f).padRight(10f);
			layer.add(lblLevel).padRight(5f);		
			layer.add(txtLevel).expandX();
			layer.row();

			layer.add(imgsmash).size(60f, 60f).padRight(10f);
			layer.add(totalSmashedLabel).padRight(5f);
			layer.add(totalSmashedVal).expandX();
			layer.row();

			layer.add(imgGamesCount).size(60f, 60f).padRight(10f);
			layer.add(gamesLabel).padRight(5f);
			layer.add(gamesText).expandX();
			layer.row();
			
			layer.add(imgclock).size(60f, 60f).padRight(10f);
			layer.add(timeLabel).padRight(5f);		
			layer.add(timeText).expandX();
			layer.row();
			
			return layer;
			}

		private void backToMenu()
			{
			// 4 = slide direction passed to ScreenTransitionSlide
			ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
			// Slides to a new MenuScreen over 0.75 s with bounce-out easing; only an interstitial
			// is requested afterwards.
			game.setScreen(new MenuScreen(game,myRequestHandler), transition);
			myRequestHandler.showInterstitial();
			}
		}
