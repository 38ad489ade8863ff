/*
 * Shows a game-over scene: the player's standing animation drawn over a Box2D body that falls
 * under gravity onto a static floor, a cone light shining down on it, "GAME OVER" text, and menu
 * and play-again button images. show builds every resource (batch, world, bodies, camera, ray
 * handler) and must run before render; render steps the world and then draws the sprites, the
 * light and the physics debug outlines, in that order. hide disposes what show created. The camera
 * stays at its default position, so drawing coordinates have their origin at the screen centre,
 * and Box2D positions are converted to pixels by multiplying by B2DVars.PPM2.
 */
package com.syrolio.anrysamurai.finches;

import box2dLight.ConeLight;
import box2dLight.RayHandler;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.B2DVars;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class GameOverScreen extends BaseGameScreen implements InputProcessor {
	/**
	 * Created in show and disposed in hide, so it is only valid while the screen is shown.
	 */
	private SpriteBatch batch;
	/**
	 * The asset sprite supplies only the hero's size and start position; the frames drawn come
	 * from animHero.
	 */
	private Sprite aElement;
	private Body body;
	private BitmapFont gameover;
	private Box2DDebugRenderer debugRenderer;
	private World world;
	private OrthographicCamera camera;
	private Body groundBody;
	private TextureRegion background, play, menu;
	private Animation<TextureRegion> animHero;
	AdRequestHandler myRequestHandler;
	private float stateTime;
	private Matrix4 debugMatrix;
	/**
	 * Bottom-left corners and sizes of the two buttons, in the centred camera coordinates.
	 */
	private Rectangle rect_menu, rect_continue;
	private RayHandler rayhandler;
	
	public GameOverScreen(DirectedGame game,AdRequestHandler myRequestHandler) {
		super(game);
		this.myRequestHandler=myRequestHandler;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return null;
				
	}

	@Override
	public void render(float deltaTime) {
		// Accumulated time drives the animation frame; show resets it to zero, so the animation
		// restarts each time the screen appears.
		stateTime+=deltaTime;
		// Advances the physics by the frame time with 8 velocity and 3 position iterations, so the
		// hero body keeps falling toward the floor.
		world.step(deltaTime, 8, 3);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		// Scales the projection by PPM2 so the debug renderer can draw bodies given in metres at
		// their pixel positions.
		debugMatrix = batch.getProjectionMatrix().cpy().scale(B2DVars.PPM2, B2DVars.PPM2, 0);
		batch.begin();
		// The camera is centred on the origin, so offsetting by half the screen size puts the
		// background's corner at the bottom-left of the screen.
		batch.draw(background, -Gdx.graphics.getWidth()/2, -Gdx.graphics.getHeight()/2);
		gameover.draw(batch,"GAME OVER" , -70, 200);
		TextureRegion reg=animHero.getKeyFrame(stateTime);
		// The fixture's half-extents are the sprite size divided by PPM2, so the body box is twice
		// the sprite size in pixels; drawing at double size, shifted back by one sprite width and
		// height, makes the frame cover the box exactly.
		batch.draw(reg, body.getPosition().x * B2DVars.PPM2 - aElement.getWidth(),
				body.getPosition().y * B2DVars.PPM2 - aElement.getHeight(),
				aElement.getWidth()*2, aElement.getHeight()*2);
		// Scale is 1 and rotation 0, so the origin arguments have no visible effect and the button
		// fills its rectangle from the bottom-left corner.
		batch.draw(menu, rect_menu.x, rect_menu.y,
				rect_menu.x - rect_menu.width / 2,
				rect_menu.y - rect_menu.height / 2, rect_menu.width,
				rect_menu.height, 1, 1, 0);
		batch.draw(play, rect_continue.x, rect_continue.y,
				rect_continue.x - rect_continue.width / 2,
				rect_continue.y - rect_continue.height / 2, rect_continue.width,
				rect_continue.height, 1, 1, 0);
		batch.end();
		// Runs after batch.end(), so the light is blended over the finished sprites rather than
		// drawn inside the batch.
		rayhandler.updateAndRender();
		debugRenderer.render(world, debugMatrix);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		batch = new SpriteBatch();
		aElement = MangerAssets.instance.player.standing;
		background=MangerAssets.instance.bg.img;
		menu = MangerAssets.instance.bg.btn_menu;
		play = MangerAssets.instance.bg.btn_play_again;
		animHero=MangerAssets.instance.player.animStanding;
		stateTime=0f;
		gameover=MangerAssets.instance.trueFonts.stardazzy;
		// Scale and colour are set on the shared asset font; hide() puts its scale back for the
		// other screens drawing with it, which set their own colour.
		gameover.getData().setScale(3, 3);
		gameover.setColor(0, 0, 1, 1);
		// Buttons sit left and right of centre, low on the screen, at half their texture size; on
		// an 800x480 screen menu's corner is (-180, -180) and play-again's is (180, -180).
		rect_menu = new Rectangle(-Gdx.graphics.getWidth() * 0.225f,
				-Gdx.graphics.getHeight() * 0.375f, menu.getRegionWidth() / 2,
				menu.getRegionHeight() / 2);
		rect_continue = new Rectangle(Gdx.graphics.getWidth() * 0.225f,
				-Gdx.graphics.getHeight() * 0.375f, play.getRegionWidth() / 2,
				play.getRegionHeight() / 2);
		aElement.setPosition(0f, Gdx.graphics.getHeight()/2/B2DVars.PPM);
		world = new World(new Vector2(0, -9.8f), true);
		// FLOOR
		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		// Puts the floor body at the bottom edge of the screen, converted to metres.
		groundBodyDef.position.set(0, -Gdx.graphics.getHeight()/2
				/ B2DVars.PPM2);

		groundBody = world.createBody(groundBodyDef);
		PolygonShape groundShape = new PolygonShape();
		// Half-width of the screen width in metres, so the floor spans twice the screen width;
		// half-height is 0.1 m.
		groundShape.setAsBox(Gdx.graphics.getWidth() / B2DVars.PPM2, 0.1f);
		FixtureDef fdef = new FixtureDef();
		fdef.shape = groundShape;
		groundBody.createFixture(fdef);

		// Box2D copies the shape into the fixture, so the shape can be released straight after
		// createFixture.
		groundShape.dispose();

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(aElement.getX() / B2DVars.PPM2, aElement.getY() / B2DVars.PPM2);
		body = world.createBody(bodyDef);
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(aElement.getWidth() / B2DVars.PPM2, aElement.getHeight() / B2DVars.PPM2);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// A density of 1 gives the dynamic body mass, so gravity makes it fall.
		fixtureDef.density = 1f;

		body.createFixture(fixtureDef);
		shape.dispose();
		debugRenderer = new Box2DDebugRenderer();
		camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		rayhandler = new RayHandler(world);
		// The light uses the same camera matrix, so its position and distance are in the same
		// pixel coordinates as the sprites.
		rayhandler.setCombinedMatrix(camera.combined);
		
 // The light is not stored; the ray handler keeps it. It sits 240 px above centre and points at
 // 270 degrees, straight down, with a 50-degree cone.
 new ConeLight(rayhandler, 5000, Color.YELLOW, 1200,
				0, 240, 270, 50);
	}

	@Override
	public void hide() {
		// The ray handler goes before the world it was built on.
		rayhandler.dispose();
		gameover.getData().setScale(1.3f, 1.3f);
		debugRenderer.dispose();
		world.dispose();
		batch.dispose();
	}

	@Override
	public void pause() {

	}

	/**
	 * Every input handler returns false, reporting the event as not handled.
	 */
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

}
