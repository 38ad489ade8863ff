/*
 * Draws a level-select screen with a 5 x 5 grid of numbered level buttons, menu and help buttons
 * and a mirrored standing-player animation, and handles touches itself as its own input processor.
 * The constructor fetches regions and the font from the shared asset holder and lays out the grid.
 * show() creates the camera and sprite batch that render and touchDown need, and hide disposes the
 * batch. Each frame, update advances the animation time and the buttons, then render draws
 * everything in one batch pass. A touch is unprojected into camera space and hit-tested against
 * the buttons, the menu rectangle and the help rectangle to pick the next screen.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Array;

public class LevelSelectScreen extends BaseGameScreen implements InputProcessor{

	private OrthographicCamera cam;
	private SpriteBatch sb;
	private AdRequestHandler myRequestHandler;
	private TextureRegion background, menu, help,options;
	/**
	 * Indexed [row][column]; the level number is columns * row + column + 1, so row 0 holds levels
	 * 1 to 5.
	 */
	private GameButton buttons[][];
	private BitmapFont font;
	private Rectangle rect_menu,rect_help,rect_options;
	private Animation<TextureRegion> animPlayer;
	/**
	 * Accumulated seconds used to pick the player's animation frame.
	 */
	float stateTime;
	
	public LevelSelectScreen(DirectedGame game,AdRequestHandler myRequestHandler) {
		super(game);
		this.myRequestHandler=myRequestHandler;
		background = MangerAssets.instance.bg.img;
		menu = MangerAssets.instance.bg.btn_menu;
		options = MangerAssets.instance.bg.btn_options;
		help = MangerAssets.instance.bg.btn_help;
		TextureRegion buttonReg = MangerAssets.instance.bg.level_button;
		TextureRegion buttonRegLocked = MangerAssets.instance.bg.level_button_clicked;
		TextureRegion lockedReg = MangerAssets.instance.bg.locked;
		TextureRegion star = MangerAssets.instance.bg.star;
		int[] dimensions = { 5, 5 };
		// Reflection builds a GameButton[5][5] from the dimensions array; each element is null
		// until the loop below fills it.
		buttons = (GameButton[][]) Array
				.newInstance(GameButton.class, dimensions);
		
		font = MangerAssets.instance.trueFonts.stardazzy;
		rect_menu = new Rectangle();
		rect_help = new Rectangle();
		rect_options = new Rectangle();
		// Rectangles at half the region size in camera coordinates, used both for drawing and for
		// hit tests.
		rect_menu.set(680, 420, menu.getRegionWidth()/2, menu.getRegionHeight()/2);
		rect_help.set(680, 360, help.getRegionWidth()/2, help.getRegionHeight()/2);
		rect_options.set(680, 300, options.getRegionWidth()/2, options.getRegionHeight()/2);
		animPlayer =  MangerAssets.instance.player.animStanding;
		stateTime=0;
		int paddingY = 40; // between the first button and the top of the screen
		int tilePaddingX = 8;
		int tilePaddingY = 2;// between buttons
		// Staying inside the window
		int tileWidth = (640 - buttons[0].length * tilePaddingX)
				/ buttons[0].length;
		int tileHeight = (440 - buttons.length * tilePaddingY)
				/ buttons.length;
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[0].length; j++) {
				// Column j starts at x = 80 + 128j (j = 4 gives 592) and row i at y =
				// VIEWPORT_GUI_HEIGHT - 40 - 88i, so rows run downward.
				buttons[i][j] = new GameButton(buttonReg,buttonRegLocked,lockedReg,star,j * tileWidth + 80
						+ tilePaddingX * j, Constants.VIEWPORT_GUI_HEIGHT - paddingY - i
						* tileHeight - tilePaddingY * i, cam, tileWidth,
						tileHeight);
				// The label is the level number, e.g. row 1, column 2 gives 5*1 + 2 + 1 = 8.
				buttons[i][j].setText(buttons[0].length * i + j + 1 + "");
			}
		}
		
	}
	
	@Override
	public InputProcessor getInputProcessor() {
		return this;
	}

	@Override
	public void render(float deltaTime) {
		update(deltaTime);
		// true loops the animation, so stateTime can keep growing.
		TextureRegion player = animPlayer.getKeyFrame(stateTime, true);
		Gdx.gl.glClearColor(0f, 0f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(background, 0, 0);
		// At scale 1 and rotation 0 the origin arguments do not move the image; the region is
		// stretched to the rectangle's size at its x, y.
		sb.draw(menu,
				rect_menu.x,
				rect_menu.y,
				rect_menu.x - rect_menu.width/2,
				rect_menu.y
						- rect_menu.height/2,
				rect_menu.width, rect_menu.height, 1, 1, 0);
		sb.draw(help,
				rect_help.x,
				rect_help.y,
				rect_help.x - rect_help.width/2,
				rect_help.y
						- rect_help.height/2,
				rect_help.width, rect_help.height, 1, 1, 0);
		font.setColor(0, 1, 1, 1);
		// Text starts 40 units right of each rectangle's left edge and half-way up it.
		font.draw(sb, "Menu", rect_menu.x+40, rect_menu.y+rect_menu.height/2);
		font.draw(sb, "Help", rect_help.x+40, rect_help.y+rect_help.height/2);
		
		// Copies the current frame's source area from its texture into a 120 x 136 box at (680,
		// 20), flipped horizontally.
		sb.draw(player.getTexture(), 680, 20, player.getRegionWidth()+100, player.getRegionHeight()+120, 120, 136, 1, 1, 0, player.getRegionX(), player.getRegionY(), player.getRegionWidth(), player.getRegionHeight(), true, false);
		// Buttons are drawn last, over the background.
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[0].length; j++) {
				buttons[i][j].render(sb);
			}
		}
		sb.end();
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[0].length; j++) {
				// The clicked state tested next is set in touchDown.
				buttons[i][j].update(deltaTime);
				if (buttons[i][j].isClicked()) {
					int level = buttons[0].length * i + j + 1;
				}
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Created here, not in the constructor, so render and touchDown only work after show().
		cam = new OrthographicCamera();
		cam.setToOrtho(false, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		cam.update();
		sb = new SpriteBatch();
	}

	@Override
	public void hide() {
		// Only the batch is freed; the regions and font are fetched from MangerAssets and are not
		// disposed here.
		sb.dispose();
		
	}

	@Override
	public void pause() {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchPoint = new Vector3();
		// Converts window pixels (y down) into camera coordinates (y up), the space the rectangles
		// use; the touch becomes a 1 x 1 rectangle for overlap tests.
		cam.unproject(touchPoint.set(screenX, screenY, 0));
		Rectangle r = new Rectangle(touchPoint.x, touchPoint.y, 1, 1);
		Rectangle r2 = new Rectangle();
		for (int i = 0; i < buttons.length; i++) {
			for (int j = 0; j < buttons[0].length; j++) {
				r2.set(buttons[i][j].getPosition());
				if (r.overlaps(r2)) {
					buttons[i][j].setClicked(true);
					int level = buttons[0].length * i + j + 1;
					// locked levels only vibrate
					if (level > GamePreferences.instance.curr_level) {
						Gdx.input.vibrate(200);
					} else {
						ScreenTransition transition = ScreenTransitionFade.init(0.75f);
						game.setScreen(new GameScreen(game,myRequestHandler,level), transition);
					}
					
				}
			}
		}
		// Checked after the grid; menu wins over help if a touch overlaps both.
		if (r.overlaps(rect_menu)){
			ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
			game.setScreen(new MenuScreen(game,myRequestHandler), transition);
			myRequestHandler.showInterstitial();
			myRequestHandler.showAds(true);
		}
		else if (r.overlaps(rect_help)){
			showHelpScreen();
		}
		// Always false, so the touch is reported as unhandled.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	private void showHelpScreen() {
		// Help opens with a slice transition and pow5Out easing, then an interstitial is
		// requested; unlike the menu path, showAds is not called.
		ScreenTransition transition = ScreenTransitionSlice.init(2,
				1, 10,
				Interpolation.pow5Out);
		game.setScreen(new HelpScreen(game,myRequestHandler), transition);
		myRequestHandler.showInterstitial();
	}

}
