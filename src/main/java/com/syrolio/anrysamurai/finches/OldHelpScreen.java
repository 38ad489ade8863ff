/*
 * Builds a help screen with scene2d. show() creates a Stage, records the pixel size of the
 * display, and calls rebuildStage(), which loads two skins and stacks three layers: a full-screen
 * background image, a non-modal help window whose scroll pane holds story and instruction labels,
 * and a top-right menu button. render() clears to black and runs the stage, while the input
 * multiplexer lets the stage see events first, then a key adapter that requests an interstitial ad
 * on Escape or Back. hide() disposes what show() created, so show() must run before render(),
 * resize(), getInputProcessor() or hide().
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
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

public class OldHelpScreen extends BaseGameScreen
		{
		private static final String				TAG			= MenuScreen.class.getName();
		/**
		 * Set in the constructor; used by the back-key handler and backToMenu(), and handed on to
		 * the new MenuScreen.
		 */
		private AdRequestHandler myRequestHandler;

		private Stage							stage;

		private Skin							skinSmasher;
		private Skin							skinLibgdx;

		// Menu
		private Image							imgBackground;
		private Button							btnMenuBtn;

		/**
		 * Built in buildWindowLayer(), which also returns it as the middle layer of the stage.
		 */
		private Window							winHelp;

		/**
		 * Pixel size captured in show(). They are boxed Integers, so they are null until show()
		 * runs, and the build methods would throw NullPointerException when unboxing them earlier.
		 */
		private Integer							width, height;

		// Camera
		private OrthographicCamera				camera;
		private SpriteBatch						batch;

		public OldHelpScreen(final DirectedGame game,AdRequestHandler myhandler)
			{
			super(game);
			myRequestHandler = myhandler;
			}

		@Override
		public InputProcessor getInputProcessor()
			{
			// Returns false, so the key is not consumed and the ad request does not stop later
			// handling of the same key.
			InputProcessor backProcessor = new InputAdapter()
				{
				public boolean keyDown(int keycode)
					{
						if (keycode == Keys.ESCAPE || keycode == Keys.BACK){
							Gdx.app.log(TAG, "An Ad shd appear here..");
							myRequestHandler.showInterstitial();
						}
					return false;
					}
				};
			// The stage field is read now, so this must be called after show(); a later show()
			// that replaces the stage is not seen by this multiplexer.
			InputMultiplexer multiplexer = new InputMultiplexer(stage,backProcessor);
			return multiplexer;
			}

		@Override
		public void render(float deltaTime)
			{
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Actors advance by the frame time read from Gdx.graphics rather than by the deltaTime
			// argument.
			stage.act(Gdx.graphics.getDeltaTime());
			stage.draw();


			}

		@Override
		public void resize(int width, int height)
			{
			// Only the viewport is updated; the layers keep the pixel sizes captured in show() and
			// are not rebuilt on resize.
			stage.getViewport().update(width, height);
			}

		@Override
		public void show()
			{
			// A fresh Stage on each show(); the previous one was disposed in hide().
			stage = new Stage();

			width = Gdx.graphics.getWidth();
			height = Gdx.graphics.getHeight();

			camera = new OrthographicCamera();
			// The y-down flag is false, so the camera's origin is bottom-left, spanning the GUI
			// viewport constants.
			camera.setToOrtho(false, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
			camera.update();

			batch = new SpriteBatch();

			// Must come after stage, width and height are set, because the build methods read all
			// three.
			rebuildStage();
			}

		@Override
		public void hide()
			{
			// Everything disposed here was created in show() or rebuildStage(); rendering after
			// hide() without a new show() would use disposed objects.
			stage.dispose();
			batch.dispose();
			skinSmasher.dispose();
			skinLibgdx.dispose();
			}

		@Override
		public void pause()
			{
			}

		private void rebuildStage()
			{
			// Skins are loaded before the build methods, which read both of them.
			skinSmasher = new Skin(Gdx.files.internal(Constants.SKIN_SMASHER_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
			skinLibgdx = new Skin(Gdx.files.internal(Constants.SKIN_LIBGDX_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_LIBGDX_UI));

			final Table layerBackground = buildBackgroundLayer();
			final Table layerControls = buildControlsLayer();
			final Table layerHelpWindow = buildWindowLayer();

			// Removes actors from any earlier build so the layers below are not duplicated.
			stage.clear();
			final Stack stack = new Stack();
			stage.addActor(stack);
			stack.setSize(width, height);
			
			// Actors added later draw on top: background stack, then help window, then the
			// controls stack, so the menu button stays above the window.
			stack.add(layerBackground);
			stage.addActor(layerHelpWindow);
			final Stack stack2 = new Stack();
			stage.addActor(stack2);
			stack2.setSize(width, height);
			stack2.add(layerControls);
			}

		private Table buildWindowLayer()
			{
			// Empty title; the window serves as a dark panel that holds the scroll pane.
			winHelp = new Window("", skinSmasher);
			
			winHelp.setKeepWithinStage(true);
			winHelp.setModal(false);
			winHelp.setMovable(false);
			// A Window moves to the front when touched; without that the menu button stays on top.
			winHelp.getCaptureListeners().clear();

			final Table container = new Table();	
			
			ScrollPane scroll = new ScrollPane(container, skinLibgdx);
			
			// Title
			final Label lblHelpTitle = new Label("Unleash the Ninja", skinLibgdx);
			lblHelpTitle.setAlignment(Align.left);
			lblHelpTitle.setFontScale(2.0f, 2.0f);
			lblHelpTitle.setColor(0, 0, 1, 1);
			// Each label gets its own row at 75% of the screen width, e.g. 600 px on an 800 px
			// wide display.
			container.add(lblHelpTitle).width(width * 0.75f);
			container.row();
			
			final Label lblIntro = new Label("Ryo is an angry Ninja, a former sumo wrestler,", skinLibgdx);
			lblIntro.setColor(0.5f, 0.5f, 0.5f, 1);
			lblIntro.setFontScale(1.1f, 1.1f);
			lblIntro.setColor(1, 0, 0, 1);
			container.add(lblIntro).width(width * 0.75f);
			container.row();
			
			final Label lblIntro2 = new Label("angered by the continued enslavement of his people by the evil samurais.", skinLibgdx);
			lblIntro2.setColor(0.5f, 0.5f, 0.5f, 1);
			lblIntro2.setFontScale(1.1f, 1.1f);
			lblIntro2.setColor(1, 0, 0, 1);
			container.add(lblIntro2).width(width * 0.75f);
			container.row();
			
			final Label lblIntro3 = new Label("To free his people, he must battle the samurai single handedly,", skinLibgdx);
			lblIntro3.setColor(0.5f, 0.5f, 0.5f, 1);
			lblIntro3.setFontScale(1.1f, 1.1f);
			lblIntro3.setColor(1, 0, 0, 1);
			container.add(lblIntro3).width(width * 0.75f);
			container.row();
			
			final Label lblIntro4 = new Label("and ultimately defeat their leader in the final epic ending to the game.", skinLibgdx);
			lblIntro4.setColor(0.5f, 0.5f, 0.5f, 1);
			lblIntro4.setFontScale(1.1f, 1.1f);
			lblIntro4.setColor(1, 0, 0, 1);
			container.add(lblIntro4).width(width * 0.75f);
			container.row();
			
			// How to play section
			final Label lblTitle = new Label("How to Play", skinLibgdx);
			lblTitle.setColor(0, 1, 1, 1);
			lblTitle.setFontScale(2.0f, 2.0f);
			lblTitle.setColor(0, 0, 1, 1);
			container.add(lblTitle).width(width * 0.75f);
			container.row();
			
			final Label lbl1 = new Label("-Tap on the button to your left to jump", skinLibgdx);
			lbl1.setColor(0.5f, 0.5f, 0.5f, 1);
			lbl1.setFontScale(1.1f, 1.1f);
			lbl1.setColor(1, 0, 0, 1);
			container.add(lbl1).width(width * 0.75f);
			container.row();
			
			final Label lbl2 = new Label("-Tap on the button to your right to shoot", skinLibgdx);
			lbl2.setColor(0.5f, 0.5f, 0.5f, 1);
			lbl2.setFontScale(1.1f, 1.1f);
			lbl2.setColor(1, 0, 0, 1);
			container.add(lbl2).width(width * 0.75f);
			container.row();
			
			final Label lbl3 = new Label("-Collect coins, and use them to buy upgrades", skinLibgdx);
			lbl3.setColor(0.5f, 0.5f, 0.5f, 1);
			lbl3.setFontScale(1.1f, 1.1f);
			lbl3.setColor(1, 0, 0, 1);
			container.add(lbl3).width(width * 0.75f);
			container.row();
			
			final Label lbl4 = new Label("-Smash enemies using brute force. (Super Punches)", skinLibgdx);
			lbl4.setColor(0.5f, 0.5f, 0.5f, 1);
			lbl4.setFontScale(1.1f, 1.1f);
			lbl4.setColor(1, 0, 0, 1);
			container.add(lbl4).width(width * 0.75f);
			container.row();
			
			final Label lbl5 = new Label("-Collect shuriken and bombs to fire at the enemies.", skinLibgdx);
			lbl5.setColor(0.5f, 0.5f, 0.5f, 1);
			lbl5.setFontScale(1.1f, 1.1f);
			lbl5.setColor(1, 0, 0, 1);
			container.add(lbl5).width(width * 0.75f);
			container.row();
			
			
			// Placed at 12.5% across and 75% up, while setFillParent(true) makes layout size the
			// window to its parent, the stage.
			winHelp.setPosition(width * 0.125f, height * 0.75f);
			winHelp.setFillParent(true);
			winHelp.setColor(new Color(0, 0, 0, 0.75f));
			// pack() runs before the scroll pane is added, so the packed size comes from the
			// window's own content at that point; the scroll cell then expands and fills the
			// window.
			winHelp.pack();
			winHelp.add(scroll).expand().fill();	
			return winHelp;
			}

		private Table buildBackgroundLayer()
			{
			final Table layer = new Table();

			imgBackground = new Image(skinSmasher, "bg");
			imgBackground.setOrigin(0, 0);
			imgBackground.setWidth(width);
			imgBackground.setHeight(height);
			layer.add(imgBackground).width(width).height(height);
			return layer;
			}

		private Table buildControlsLayer()
			{
			final Table layer = new Table();

			// Button size is a share of the display: on 800x480 it is 200 by 95 px (480 ×
			// 0.1979167 ≈ 95).
			final float btnWidth = (float) (Gdx.graphics.getWidth() * 0.25);
			final float btnHeight = (float) (Gdx.graphics.getHeight() * 0.1979167);

			// The layer fills stack2, which is sized to the screen, so right().top() puts the
			// button in the top-right corner with a 2 px gap.
			layer.right().top().padTop(2f);

			btnMenuBtn = new Button(skinSmasher, "menu");
			layer.add(btnMenuBtn).width(btnWidth).height(btnHeight);
			btnMenuBtn.addListener(new ChangeListener()
				{
				public void changed(ChangeEvent event, Actor actor)
					{
					backToMenu();
					}
				});

			layer.row().padTop(2f);
			return layer;
			}

		public void backToMenu()
			{
			// 4 = slide direction passed to ScreenTransitionSlide
			ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
			// Slides to a new MenuScreen over 0.75 s with a bounce-out easing; the ad calls follow
			// the screen switch.
			game.setScreen(new MenuScreen(game,myRequestHandler), transition);
			
			myRequestHandler.showInterstitial();
			myRequestHandler.showAds(true);
			}

		}
