/*
 * Builds a scene2d help page: a screen-sized background image, a scrollable table of sections,
 * each made of a spacer label, a fixed-width button and a text label, and two toggle buttons that
 * leave for the menu or for level selection with a screen transition. show loads the stage and
 * both skins, and hide disposes them. Input reaches the stage first; a back or escape key the
 * stage leaves unhandled triggers an interstitial request.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class HelpScreen extends BaseGameScreen {
	/**
	 * Log messages from this screen carry MenuScreen's class name as their tag.
	 */
	private static final String TAG = MenuScreen.class.getName();
	private Stage stage;
	private Skin skinSmasher;

	private Skin skinLibgdx;

	private AdRequestHandler myRequestHandler;
	private Table container;

	private Image imgBackground;

	/**
	 * Screen size captured in show; the background layer is sized from these values, so it keeps
	 * that size after a resize.
	 */
	private Integer width;
	private Integer height;

	public HelpScreen(DirectedGame game, AdRequestHandler myRequestHandler) {
		super(game);
		this.myRequestHandler = myRequestHandler;
	}

	@Override
	public InputProcessor getInputProcessor() {
		// Returns false, so pressing back only requests the ad and leaves the key unhandled; it
		// does not navigate anywhere.
		InputProcessor backProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// If back-button (Android) or escape-button (Desktop) pressed
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					// show an ad...
					Gdx.app.log(TAG, "An Ad shd appear here..");
					myRequestHandler.showInterstitial();
				}
				return false;
			}
		};

		// Order matters: the stage sees each event first, and the back handler receives it only if
		// the stage does not handle it.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);

		return multiplexer;
	}

	@Override
	public void render(float deltaTime) {
		// clear the screen
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// draw what's in scene2D
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void show() {
		// Create stage
		stage = new Stage();
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();

		// Both skins are loaded anew each time the screen is shown; skinSmasher supplies the
		// background image and skinLibgdx the widgets.
		skinSmasher = new Skin(Gdx.files.internal(Constants.SKIN_SMASHER_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
		skinLibgdx = new Skin(Gdx.files.internal(Constants.SKIN_LIBGDX_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_LIBGDX_UI));
		Table layerBackground = buildBackgroundLayer();

		// The background stack is added before the container, and the stage draws actors in order,
		// so the content table appears on top of the background.
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(width, height);
		stack.add(layerBackground);
		container = new Table();
		stage.addActor(container);
		// The container fills the stage, so its scroll pane and button row span the whole screen.
		container.setFillParent(true);

		// Create details layout
		Table table = new Table();

		// The table becomes the scroll pane's content, so help text taller than the screen can be
		// scrolled.
		ScrollPane scroll = new ScrollPane(table, skinLibgdx);

		// semi-transparent black tint for the scroll pane
		scroll.setColor(new Color(0f, 0f, 0f, 0.8f));

		// padding and cell defaults for the table
		table.pad(10).defaults().expandX().space(4);

		// add row
		table.row();
		Label title_label = new Label("", skinLibgdx);
		table.add(title_label).expandX().fillX();

		final TextButton title = new TextButton("Name", skinLibgdx);
		// button will be fixed w/ 100pixels
		table.add(title).width(100);
		title.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The section buttons only print the click coordinates to standard output.
				System.out.println("click " + x + ", " + y);
			}
		});

		Label logo = new Label(Constants.HELP_TITLE, skinLibgdx);
		logo.setColor(1, 0, 0, 1);
		table.add(logo);
		table.row();
		Label fix_label = new Label("", skinLibgdx);
		table.add(fix_label).expandX().fillX();
		final TextButton title1 = new TextButton("About", skinLibgdx);
		// button will be fixed w/ 100pixels
		table.add(title1).width(100);
		title1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("click " + x + ", " + y);
			}
		});

		Label about_lbl = new Label(
				"Ryo is an angry sumo wrestler/ninja warrior out to protect his clan by defeating the legion\n"
						+ "he must battle past the foot soldiers, to get to the northerners leader, and finally end the war.\n"
						+ "However, he must battle dangerous monsters at the end of every level.",
				skinLibgdx);
		table.add(about_lbl);
		table.row();
		Label play_lbl = new Label("", skinLibgdx);
		table.add(play_lbl).expandX().fillX();
		final TextButton title2 = new TextButton("Play", skinLibgdx);
		// button will be fixed w/ 100pixels
		table.add(title2).width(100);
		title2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("click " + x + ", " + y);
			}
		});
		Label play = new Label("How To Play", skinLibgdx);
		play.setColor(1, 0, 0, 1);
		table.add(play);
		table.row();
		Label how_to_play_label = new Label("", skinLibgdx);
		table.add(how_to_play_label).expandX().fillX();
		final TextButton title3 = new TextButton("How To", skinLibgdx);
		// button will be fixed w/ 100pixels
		table.add(title3).width(100);
		title3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("click " + x + ", " + y);
			}
		});
		Label how_to_play = new Label(
				"-Tap on the button to your left to jump\n"
						+ "-Tap on the button to your right to shoot\n"
						+ "-Collect coins, and use them to buy upgrades from the store\n"
						+ "-Smash enemies using brute force, or collect shuriken "
						+ "and bombs to fire at the enemies.",
				skinLibgdx);
		table.add(how_to_play);
		TextButton btnMenu = new TextButton("Back To Menu",
				skinLibgdx.get("toggle", TextButton.TextButtonStyle.class));
		final TextButton menuButton = btnMenu;
		// Starts unchecked; the listener acts only when the button becomes checked, so unchecking
		// it does not navigate again.
		menuButton.setChecked(false);
		menuButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (menuButton.isChecked())
					backToMenu();
			}
		});

		// Button to start the game
		TextButton btnplay = new TextButton("Play Game",
				skinLibgdx.get("toggle", TextButton.TextButtonStyle.class));
		final TextButton playButton = btnplay;
		playButton.setChecked(false);
		playButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (playButton.isChecked())
					playGame();
			}
		});
		scroll.setSmoothScrolling(true);
		// The scroll pane spans four columns of the container's first row and expands to take all
		// space the button row does not use.
		container.add(scroll).expand().fill().colspan(4);
		// pad the container
		container.row().space(10).padBottom(10);
		// Menu is right-aligned in its cell and play left-aligned in its own, and both cells
		// expand equally, so the two buttons meet near the centre.
		container.add(menuButton).width(200).height(72).right().expandX();
		container.add(playButton).width(200).height(72).left().expandX();
	}

	@Override
	public void hide() {
		stage.dispose();
		skinSmasher.dispose();
		skinLibgdx.dispose();
	}

	@Override
	public void pause() {

	}

	private Table buildBackgroundLayer() {
		Table layer = new Table();
		// + Background

		imgBackground = new Image(skinSmasher, "bg");
		imgBackground.setOrigin(0, 0);
		// The image is forced to the screen size captured in show, whatever the size of the "bg"
		// drawable.
		layer.add(imgBackground).width(width).height(height);

		return layer;
	}

	public void backToMenu() {
		// Creates a fresh MenuScreen and switches to it with a bounce-out slide lasting 0.75 s,
		// then requests an interstitial and turns ads on.
		ScreenTransition transition = ScreenTransitionSlide.init(0.75f,
				4, false, Interpolation.bounceOut);
		game.setScreen(new MenuScreen(game,myRequestHandler), transition);
		myRequestHandler.showInterstitial();
		myRequestHandler.showAds(true);

	}

	private void playGame() {
		// Creates a fresh LevelSelectScreen and switches to it using a slice transition eased with
		// pow5Out.
		ScreenTransition transition = ScreenTransitionSlice.init(2,
				3, 10, Interpolation.pow5Out);
		game.setScreen(new LevelSelectScreen(game,myRequestHandler), transition);

	}

}
