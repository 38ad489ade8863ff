/*
 * Builds and runs the main menu with scene2d. show() creates the stage, camera, sprite batch,
 * smoke particle effect and animation box, loads preferences, and then calls rebuildStage(), which
 * loads two skins and assembles stacked layers plus the scores, options and help windows. On each
 * frame render() acts and draws the stage, then draws the particle effect and a looping player
 * animation above it with its own batch; it skips the animation while the options window is open.
 * Menu buttons either switch to another screen with a slice transition or slide away to show the
 * options window, whose Save path writes GamePreferences and notifies SoundManager. hide()
 * disposes what show() and rebuildStage() created, so show() must run again before the screen is
 * reused.
 */
package com.syrolio.anrysamurai.finches;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;

import com.syrolio.anrysamurai.AdRequestHandler;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.syrolio.anrysamurai.vilanova.SoundManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;

public class MenuScreen extends BaseGameScreen
{
    private static final String TAG = MenuScreen.class.getName();

    /**
     * Created anew in show(); every layer and window is added to it, and getInputProcessor() hands
     * it input.
     */
    private Stage stage;
    /**
     * Skin for the background image, the menu buttons and the window frames; built in
     * rebuildStage() and disposed in hide().
     */
    private Skin skinSmasher;
    /**
     * Skin for labels, checkboxes, sliders, text buttons and the score list.
     */
    private Skin skinLibgdx;

    // Menu Buttons
    private Button btnMenuPlay;
    /**
     * Together with the play, help, settings and achievements buttons, this button is slid and has
     * its touchability switched in showMenuButtons().
     */
    private Button btnScoresScreen;
    private Button btnHelp;
    private Button btnSettings;
    private Button btnAchievements;
    private Button btnStore;
    private Button btnMoreGames;
    private Button btnFacebook;
    private Button btnGoogle;
    private Button btnTwitter;

    // Options Window
    private CheckBox chkSound;
    /**
     * The volume sliders range from 0 to 1 and are copied to and from GamePreferences by
     * loadSettings() and saveSettings().
     */
    private Slider sldSound;
    private CheckBox chkMusic;
    private Slider sldMusic;
    private TextButton btnWinOptSave;
    private TextButton btnWinOptCancel;
    
    // Help Window
    private TextButton btnWinHelpBack;
    private TextButton btnWinHelpRate;
 
    private Window winOptions;
    private Window winScores;
    private Window winHelp;

    /**
     * True while the options window is shown; render() reads it to skip drawing the animation
     * frame over the window.
     */
    private boolean settingsWinIsVisible;

    private SpriteBatch batch;
    private OrthographicCamera camera;
    
    // Particle Effects
    private ParticleEffect pe;
    
    // Animation
    private Animation<TextureRegion> animNinja;
    /**
     * Accumulated frame time in seconds, used as the looping key-frame time for animNinja; show()
     * does not reset it, so the animation resumes where it left off.
     */
    private float elapsedTime = 0f;

    // Sprite bounds
    public Rectangle rect;
    
    /**
     * Screen size in pixels, captured in show(). Because these are Integers, width/3 and height/2
     * in window placement use integer division.
     */
    private Integer width;
    private Integer height;
    
    /**
     * Passed on to every screen this menu opens, and asked for interstitials or ads.
     */
    private AdRequestHandler myRequestHandler;

    public MenuScreen(DirectedGame game, AdRequestHandler myRequestHandler)
    {
        super(game);
        this.myRequestHandler = myRequestHandler;
    }

	/**
	 * Returns a multiplexer that offers each event to the stage first and then to a key listener.
	 * The stage reference is taken when this is called, so show() must have created it first. The
	 * key listener requests an interstitial on Escape or Back but returns false, so the key is
	 * still reported as unhandled.
	 */
	@Override
	public InputProcessor getInputProcessor() 
	{
		InputProcessor backProcessor = new InputAdapter() {
	        @Override
	        public boolean keyDown(int keycode) {
	            // catch the back keypress and handle it.
	            if ((keycode == Keys.ESCAPE) || (keycode == Keys.BACK))
	            {
	            	Gdx.app.log(TAG, "An Ad shd appear here..");
	            	 myRequestHandler.showInterstitial();
	            }
	            return false;
	        }
	    };
	    
	    // Order matters: the stage sees keys first, so a focused widget can consume them before
	    // the back listener runs.
	    InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
		return multiplexer; // stage is an InputProcessor as well
	}

    /**
     * Clears to black, advances elapsedTime, then acts and draws the stage. After that it draws
     * the particle effect and the animation frame with the separate batch projected by camera, so
     * both appear above every stage actor. The stage and the particle effect advance by
     * Gdx.graphics.getDeltaTime(), while the animation clock uses the deltaTime that is passed in.
     */
    @Override
    public void render(float deltaTime)
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        elapsedTime += deltaTime;
        
        // *** Particle Effect ***
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // pe.reset() further down restarts the effect once it completes, so the smoke loops for as
        // long as the screen is shown.
        pe.update(Gdx.graphics.getDeltaTime());
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        pe.draw(batch);
        
        
        // Looping lookup: the frame index wraps around once elapsedTime passes the animation's
        // total length.
        TextureRegion reg = animNinja.getKeyFrame(elapsedTime, true);
        if (!settingsWinIsVisible){
        	// Draws the frame's texture region into the 250 by 250 rect. Scale is 1 and rotation
        	// is 0, so the origin values have no visible effect. flipX is true, so the frame is
        	// mirrored horizontally.
        	batch.draw(reg.getTexture(), rect.x, rect.y, rect.x
           			+ reg.getRegionWidth() / 2, rect.y
           			+ reg.getRegionHeight() / 2, rect.width, rect.height, 1, 1,
           			0, reg.getRegionX(), reg.getRegionY(), reg.getRegionWidth(), reg.getRegionHeight(), true, false);
        
        }
        batch.end();
        // *** Particle Effect ***

        if(pe.isComplete())
            pe.reset();

    }

    /**
     * Only the stage viewport follows the window size; camera, rect and the layer sizes keep the
     * values computed in show().
     */
    @Override
	public void resize(int width, int height)
	{
        stage.getViewport().update(width, height);
	}

    /**
     * Everything here is recreated on each show() and released in hide(). Order matters: width,
     * height and the preferences must be set before rebuildStage(), because the layer builders
     * size themselves from width and height and the score list reads the loaded high scores.
     */
    @Override
    public void show()
    {
        stage = new Stage();
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        
        // *** Particle Effect ***
        camera = new OrthographicCamera();
        camera.setToOrtho(false, Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        camera.update();
        batch = new SpriteBatch();
        pe = new ParticleEffect();
        // Loads the effect definition from particles/smoke.pfx and looks up its images in the
        // particles folder.
        pe.load(Gdx.files.internal("particles/smoke.pfx"),
                Gdx.files.internal("particles/"));
        ((ParticleEmitter) pe.getEmitters().first()).setPosition(Gdx.graphics
                .getWidth() / 3, 0);
        // The first emitter sits at one third of the screen width on the bottom edge; on a
        // 1280-pixel-wide screen that is x = 426 (integer division), y = 0.
        pe.start();
        
        
        // Reuses the standing animation from the shared asset instance; this screen does not
        // dispose it.
        animNinja = MangerAssets.instance.player.animStanding; 
        settingsWinIsVisible = false;
        
        rect = new Rectangle();
        // The box position scales with the screen: on 1280 by 720 it gives x = 320 and y ≈ 30,
        // while the size stays fixed at 250 by 250 pixels at any resolution.
        rect.x = Gdx.graphics.getWidth() * 0.25f;
        rect.y = Gdx.graphics.getHeight() * 0.0416667f;
        rect.height = 250;
        rect.width = 250;
        
        
        // Catch the Android back key so it can open an interstitial.
        Gdx.input.setCatchBackKey(true);
        
        // *** Particle Effect ***
       
        GamePreferences.instance.load();
        
        rebuildStage();
    }

    /**
     * Releases the stage, batch, effect and both skins made in show() and rebuildStage(); a fresh
     * show() is needed before rendering again.
     */
    @Override
    public void hide()
    {
        pe.dispose();
        stage.dispose();
        batch.dispose();
        skinSmasher.dispose();
        skinLibgdx.dispose();
    }

    @Override
    public void pause()
    {
    }

    // Actor drawing the ninja sprite and its standing animation
    public class Ninja extends Actor{

	    /**
	     * Sprite taken from the shared asset instance when the actor is constructed.
	     */
	    Sprite ninja = MangerAssets.instance.player.sprite;
	    
	    /**
	     * Draws the static sprite in a fixed 120 by 160 box at (100, 54), then the current
	     * animation frame into the outer screen's rect using its elapsedTime.
	     */
	    public void draw(SpriteBatch batch, float alpha){
	    	
		    batch.draw(ninja, 100, 54, 120, 160);
	    	Gdx.app.log("", "Ninja draw");
		    TextureRegion t = animNinja.getKeyFrame(elapsedTime, true);
		    batch.draw(t,
		    		rect.x, rect.y,
		           			rect.x + 35,
		           			rect.y + 35,   
		           			rect.width, rect.height,   						
		           			1, 1,
		           			0
		         );
		    
	    }
	}
    

    /**
     * Creates both skins, builds each layer, then replaces the stage contents. Actors draw in the
     * order they are added. The full-screen Stack holds the background, controls, top bar, aux and
     * social layers from back to front. The ninja actor, the scores window, the options window and
     * finally the help window follow, so the help window draws above everything else.
     */
    private void rebuildStage()
    {
        skinSmasher = new Skin(Gdx.files.internal(
                Constants.SKIN_SMASHER_UI),
                new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
        skinLibgdx = new Skin(Gdx.files.internal(
                Constants.SKIN_LIBGDX_UI), new TextureAtlas(
                Constants.TEXTURE_ATLAS_LIBGDX_UI));

        // build all layers
        Table layerBackground = buildBackgroundLayer();
        Table layerTopBar = buildTopBar();
        Table layerControls = buildControlsLayer();
        Table layerAux = buildAuxControlsLayer();
        Table layerOptionsWindow = buildOptionsWindowLayer();
        Table layerHelpWindow = buildHelpWindowLayer();
        Table layerSocial = buildSocialLayer();
        Table layerScores = buildScoresLayer();

        // assemble stage for menu screen
        stage.clear();
        Stack stack = new Stack();
        stage.addActor(stack);
        // The stack takes the screen size captured in show(), so every stacked layer is laid out
        // across the full screen.
        stack.setSize(width, height);
        stack.add(layerBackground);
        stack.add(layerControls);
        stack.add(layerTopBar);
        stack.add(layerAux);
        stack.add(layerSocial);
        
        // Ninja draw;
        Ninja ninja = new Ninja();
        stage.addActor(ninja);

        stage.addActor(layerScores);
        stage.addActor(layerOptionsWindow);
        stage.addActor(layerHelpWindow);
        
    }

    private Image imgBackground;

    /**
     * Stretches the skin's bg drawable to the full screen size on both the image and its table
     * cell, so the table lays it out at screen size instead of the drawable's own size.
     */
    private Table buildBackgroundLayer()
    {
        Table layer = new Table();

        // + Background
        imgBackground = new Image(skinSmasher, "bg");
        imgBackground.setOrigin(0, 0);
        imgBackground.setWidth(width);
        imgBackground.setHeight(height);
        layer.add(imgBackground).width(width).height(height);
        return layer;
    }

    private Table buildSocialLayer()
    {
        Table layer = new Table();
        return layer;
    }

    private Table buildAuxControlsLayer()
    {
        Table layer = new Table();
        // The trailing empty expandX cell takes the remaining width, so the settings button stays
        // at the bottom-left corner.
        layer.bottom().left();
        // + Settings Button
        btnSettings = new Button(skinSmasher, "settings");
        layer.add(btnSettings);
        btnSettings.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                onOptionsClicked();
            }
        });

        layer.add().expandX();

        return layer;
    }

    private Table buildTopBar()
    {
        Table layer = new Table();
        return layer;
    }

    /**
     * Stacks the play, scores, achievements and help buttons in one column aligned to the top
     * right. Each is a quarter of the screen wide and 0.1979167 of its height; on 1280 by 720 that
     * is 320 by about 142.5 pixels, with 2 pixels of top padding between rows.
     */
    private Table buildControlsLayer()
    {
        Table layer = new Table();
        float btnWidth = (float) (Gdx.graphics.getWidth()*0.25);
        float btnHeight = (float) (Gdx.graphics.getHeight()*0.1979167);

        layer.right().top().padTop(2);

        // + Play Button
        btnMenuPlay = new Button(skinSmasher, "play");
        layer.add(btnMenuPlay).width(btnWidth).height(btnHeight);
        btnMenuPlay.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                onPlayClicked();
            }
        });

        // + Scores
        layer.row().padTop(2);
        btnScoresScreen = new Button(skinSmasher, "scores");
        layer.add(btnScoresScreen).width(btnWidth).height(btnHeight);
        btnScoresScreen.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                showScoresScreen();
            }
        });

        // + Achievements
        layer.row().padTop(2);
        btnAchievements = new Button(skinSmasher, "achievements");
        layer.add(btnAchievements).width(btnWidth).height(btnHeight);
        btnAchievements.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                showAchievements();
            }
        });

        layer.row().padTop(2);

        // + Help button
        btnHelp = new Button(skinSmasher, "help");
        layer.add(btnHelp).width(btnWidth).height(btnHeight);
        btnHelp.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                showHelpScreen();
            }
        });
        layer.row().padTop(2);

        return layer;
    }

    /**
     * Three-column grid with a title spanning all columns, then a checkbox, a name label and a
     * volume slider on each row. The first two columns get 10 pixels of right padding by default
     * so the widgets do not touch.
     */
    private Table buildOptWinAudioSettings()
    {
        Table tbl = new Table();
        // + Title: Audio Settings
        tbl.pad(20, 20, 0, 20);
        tbl.add(new Label("Audio", skinLibgdx, "default-font",
                Color.ORANGE)).colspan(3);
        tbl.row();

        tbl.columnDefaults(0).padRight(10);
        tbl.columnDefaults(1).padRight(10);

        // + Checkbox, "Sound" label, sound volume slider
        chkSound = new CheckBox("", skinLibgdx);
        ((Cell) chkSound.getCells().get(0)).size(50, 50);
        // Cell 0 of the CheckBox holds its box image; sizing it to 50 by 50 enlarges the tick box,
        // and the empty text leaves the separate Sound label to act as the caption.
        tbl.add(chkSound);
        tbl.add(new Label("Sound", skinLibgdx));
        // The range is 0 to 1 with a 0.1 step, so a stored volume of 0.5 puts the knob at the
        // midpoint.
        sldSound = new Slider(0f, 1f, 0.1f, false, skinLibgdx);
        tbl.add(sldSound).size(250,60);
        tbl.row();

        // + Checkbox, "Music" label, music volume slider
        chkMusic = new CheckBox("", skinLibgdx);
        ((Cell) chkMusic.getCells().get(0)).size(50, 50);
        tbl.add(chkMusic);
        tbl.add(new Label("Music", skinLibgdx));
        sldMusic = new Slider(0f, 1f, 0.1f, false, skinLibgdx);
        tbl.add(sldMusic).size(250,60);
        tbl.row();

        return tbl;
    }

    /**
     * Two one-pixel rows, one lighter gray and one darker, form a separator across both button
     * columns; the Rate and Back buttons share the row beneath it.
     */
    private Table buildHelpWinButtons()
    {
        Table tbl = new Table();
        // + Separator
        Label lbl = null;
        lbl = new Label("", skinLibgdx);
        lbl.setColor(0.75f, 0.75f, 0.75f, 1);
        // Copying the style before setting a background keeps the skin's shared default LabelStyle
        // unchanged for every other label.
        lbl.setStyle(new LabelStyle(lbl.getStyle()));
        lbl.getStyle().background = skinLibgdx.newDrawable("white");
        tbl.add(lbl).colspan(2).height(1).width(350).pad(0, 0, 0, 1);
        tbl.row();

        lbl = new Label("", skinLibgdx);
        lbl.setColor(0.5f, 0.5f, 0.5f, 1);
        lbl.setStyle(new LabelStyle(lbl.getStyle()));
        lbl.getStyle().background = skinLibgdx.newDrawable("white");
        tbl.add(lbl).colspan(2).height(1).width(350).pad(0, 1, 5, 0);
        tbl.row();

        // + Rate Button with event handler
        btnWinHelpRate = new TextButton("Rate", skinLibgdx);
        tbl.add(btnWinHelpRate).size(150,60).padRight(30);
        btnWinHelpRate.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                rateApp();
            }
        });

        // + Back Button with event handler
        btnWinHelpBack = new TextButton("Back", skinLibgdx);
        tbl.add(btnWinHelpBack).size(150,60).padRight(30);
        btnWinHelpBack.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                onCancelHelpBtnClick();
            }
        });

        return tbl;
    }
    
    /**
     * Same two-tone separator as the help window, followed by Save, which goes through
     * onSaveClicked(), and Cancel, which goes through onCancelClicked().
     */
    private Table buildOptWinButtons()
    {
        Table tbl = new Table();
        // + Separator
        Label lbl = null;
        lbl = new Label("", skinLibgdx);
        lbl.setColor(0.75f, 0.75f, 0.75f, 1);
        lbl.setStyle(new LabelStyle(lbl.getStyle()));
        lbl.getStyle().background = skinLibgdx.newDrawable("white");
        tbl.add(lbl).colspan(2).height(1).width(350).pad(0, 0, 0, 1);
        tbl.row();

        lbl = new Label("", skinLibgdx);
        lbl.setColor(0.5f, 0.5f, 0.5f, 1);
        lbl.setStyle(new LabelStyle(lbl.getStyle()));
        lbl.getStyle().background = skinLibgdx.newDrawable("white");
        tbl.add(lbl).colspan(2).height(1).width(350).pad(0, 1, 5, 0);
        tbl.row();

        // + Save Button with event handler
        btnWinOptSave = new TextButton("Save", skinLibgdx);
        tbl.add(btnWinOptSave).size(150,60).padRight(30);
        btnWinOptSave.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                onSaveClicked();
            }
        });

        // + Cancel Button with event handler
        btnWinOptCancel = new TextButton("Cancel", skinLibgdx);
        tbl.add(btnWinOptCancel).size(150,60);
        btnWinOptCancel.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor)
            {
                onCancelClicked();
            }
        });

        return tbl;
    }
    
    
    /**
     * Builds a non-modal window fixed at (100, 200) that lists up to three stored high scores and
     * is sized to 40% of the screen in each direction. The list is filled only here, so scores
     * saved later appear only after the next rebuildStage().
     */
    private Table buildScoresLayer(){
    	 winScores = new Window("", skinSmasher);
    	 winScores.setKeepWithinStage(true);
    	 winScores.setModal(false);
    	 winScores.setMovable(false);
    	 winScores.setPosition(100, 200);
    	 
    	 winScores.row().padTop(25);
    	 Label lblTitle = new Label("Local Scores", skinLibgdx);
    	 lblTitle.setColor(Color.RED);
    	 lblTitle.setScale(3,3);
    	 winScores.add(lblTitle).width(Gdx.graphics.getWidth()*.35f);
    	 
    	 winScores.row().padTop(10);
    	 List list = new List<String>(skinLibgdx);
    	 
    	
    	 // Each entry is the score, followed by " - " and the date text only when the date is
    	 // non-empty; a score of 1500 with an empty date reads just "1500".
    	 String el1 = "" + GamePreferences.instance.highscore1 + (GamePreferences.instance.highscore1_date.isEmpty() ? "" : " - "+GamePreferences.instance.highscore1_date);
    	 String el2 = "" + GamePreferences.instance.highscore2 + (GamePreferences.instance.highscore2_date.isEmpty() ? "" : " - "+GamePreferences.instance.highscore2_date);
    	 String el3 = "" + GamePreferences.instance.highscore3 + (GamePreferences.instance.highscore3_date.isEmpty() ? "" : " - "+GamePreferences.instance.highscore3_date);
    	 Array<String> arr = new Array<String>();
    	 // Zero scores are skipped, so the list holds zero to three entries; if the first score is
    	 // zero, the second score appears at the top.
    	 if (GamePreferences.instance.highscore1 != 0)
    		 arr.add(el1);
    	 if (GamePreferences.instance.highscore2 != 0)
    		 arr.add(el2);
    	 if (GamePreferences.instance.highscore3 != 0)
    		 arr.add(el3);
    	 
    	 list.setItems(arr);
    	      
    	 winScores.add(list).width(Gdx.graphics.getWidth()*.35f).height(Gdx.graphics.getHeight()*0.38f);
    	 
    	 winScores.setWidth(Gdx.graphics.getWidth()*.4f);
    	 winScores.setHeight(Gdx.graphics.getHeight()*.4f);
    	 return winScores;
    }

    /**
     * Modal help window holding the HELP_TEXT label and the Rate/Back row. It is hidden at build
     * time by an immediate alpha and touch action, then packed to its preferred size before it is
     * positioned.
     */
    private Table buildHelpWindowLayer()
    {
        // + Help Window
        winHelp = new Window(Constants.HELP_TITLE, skinSmasher);
        winHelp.padTop(100);
        winHelp.setKeepWithinStage(true);
        winHelp.setModal(true);
        winHelp.setMovable(false);
        
        Label lblHelp = new Label(Constants.HELP_TEXT, skinLibgdx);
        winHelp.add(lblHelp).expand().row();
        winHelp.add(buildHelpWinButtons()).pad(10, 0, 10, 0);

        showHelpWindow(false, false);
        winHelp.pack();
        // Integer width/3 and height/2 minus the packed size: on 1280 by 720 with a 400 by 300
        // window, x = 426 - 400 = 26 and y = 360 - 300 = 60.
        winHelp.setPosition(width/3 - winHelp.getWidth(), height/2 - winHelp.getHeight());
        
        return winHelp;
    }
    
    /**
     * Queues a sequence that first sets touchability and then fades alpha to 0.8 when shown or to
     * 0 when hidden. The fade takes one second if animated and otherwise completes on the next
     * stage act. Touch is switched before the fade, so a closing window stops taking input at
     * once.
     */
    private void showHelpWindow(boolean visible, boolean animated)
    {
        float alphaTo = visible ? 0.80f : 0.0f;
        float duration = animated ? 1.0f : 0f;
        Touchable touchEnabled = visible ? Touchable.enabled
                : Touchable.disabled;

        winHelp.addAction(sequence(touchable(touchEnabled), alpha(alphaTo,
                duration)));
    }

    
    private Table buildOptionsWindowLayer()
    {
        winOptions = new Window("Options", skinSmasher);
        winOptions.setKeepWithinStage(true);

        // + Audio Settings: Sound/Music CheckBox and Volume Slider
        winOptions.add(buildOptWinAudioSettings()).row();

        winOptions.add(buildOptWinButtons()).pad(10, 0, 10, 0);

        // Make options window slightly transparent
        // and hide it
        winOptions.setColor(1, 1, 1, 0.8f);

        showOptionsWindow(false, false);

        // Let TableLayout recalculate widget sizes and positions
        winOptions.pack();        
        winOptions.setPosition(width/3 - winOptions.getWidth(), height/2 - winOptions.getHeight());
        return winOptions;
    }

    /**
     * Same fade and touch sequence as showHelpWindow(), but it also records visibility in
     * settingsWinIsVisible at call time, before any fade ends, so render() stops or resumes
     * drawing the animation frame at once.
     */
    private void showOptionsWindow(boolean visible, boolean animated)
    {
        float alphaTo = visible ? 0.80f : 0.0f;
        float duration = animated ? 1.0f : 0f;
        Touchable touchEnabled = visible ? Touchable.enabled
                : Touchable.disabled;

        winOptions.addAction(sequence(touchable(touchEnabled), alpha(alphaTo,
                duration)));
        
        settingsWinIsVisible = visible;
    }
    
    private void showSocialButtons(boolean visible)
    {
    }

    /**
     * Slides the five menu buttons vertically by 700 pixels with staggered delays: up by 700 when
     * hiding and back down by 700 when showing. Hide and show calls must alternate, or the buttons
     * end up 700 pixels off per unmatched call. The scores window scales to 0 or back to 1 over
     * the same second.
     */
    private void showMenuButtons(boolean visible)
    {
        float moveDuration = 1;
        Interpolation moveEasing = Interpolation.swing;
        Interpolation moveEasingSettingsBtn = Interpolation.bounce;

        float delayPlayBtn = 0.25f;
        float delayStatsBtn = 0.50f;
        float delayAchievementsBtn = 0.75f;
        float delayHelpBtn = 1.25f;
        float delaySettingsBtn = 1.50f;
        
        float moveX = (visible ? -1 : 1) * 0;
        // Example: when hiding, moveY = 700; the play button moves from 0.25 s to 1.25 s, while
        // the settings button moves from 1.5 s to 2.5 s.
        float moveY = (visible ? -1 : 1) * 700;

        Touchable touchEnabled = visible ? Touchable.enabled
                : Touchable.disabled;

        btnMenuPlay.addAction(sequence(delay(delayPlayBtn),
                moveBy(moveX, moveY, moveDuration, moveEasing)));
        btnAchievements.addAction(sequence(delay(delayAchievementsBtn),
                moveBy(moveX, moveY, moveDuration, moveEasing)));
        btnScoresScreen.addAction(sequence(delay(delayStatsBtn),
                moveBy(moveX, moveY, moveDuration, moveEasing)));
        btnSettings.addAction(sequence(delay(delaySettingsBtn),
                moveBy(moveX, moveY, moveDuration,moveEasingSettingsBtn)));
        btnHelp.addAction(sequence(delay(delayHelpBtn),
                moveBy(moveX, moveY, moveDuration, moveEasing)));
        
      if(!visible) // Making scores pop in/out
          winScores.addAction(sequence(scaleTo(0,0, moveDuration, Interpolation.circle)));
      else
    	  winScores.addAction(sequence(scaleTo(1,1, moveDuration, Interpolation.circle)));
        
        // effectively disable/enable menu buttons to prevent double clicks
        SequenceAction seq = sequence();
        // When showing, touch is re-enabled only after delayHelpBtn + moveDuration = 2.25 s. When
        // hiding, the run action has no delay and disables touch on the next stage act, which
        // blocks repeated clicks during the slide.
        if (visible)
            seq.addAction(delay(delayHelpBtn + moveDuration));
        final Touchable touchable = touchEnabled;
        seq.addAction(run(new Runnable() {
            public void run()
            {
                btnMenuPlay.setTouchable(touchable);
                btnScoresScreen.setTouchable(touchable);
                btnAchievements.setTouchable(touchable);
                btnSettings.setTouchable(touchable);
                btnHelp.setTouchable(touchable);
            }
        }));
        // The sequence runs on the stage rather than on a button, so one action updates all five
        // buttons.
        stage.addAction(seq);
        
        showSocialButtons(visible);        
    }

    /**
     * Turns ads on, then switches to the level select screen with a slice transition. The four
     * screen switches here differ only in the second init argument: 3 for play, 2 for scores, and
     * 1 for achievements and help.
     */
    private void onPlayClicked()
    {
        myRequestHandler.showAds(true);
        ScreenTransition transition = ScreenTransitionSlice.init(2,
                3, 10, Interpolation.pow5Out);
        game.setScreen(new LevelSelectScreen(game, myRequestHandler),
                transition);
    }

    /**
     * Preferences are reloaded into the widgets before the window appears, so edits left unsaved
     * by an earlier Cancel are discarded.
     */
    private void onOptionsClicked()
    {
        loadSettings();
        showMenuButtons(false);
        showOptionsWindow(true, true);
    }
    
    private void onHelpClicked()
    {
        showMenuButtons(false);
    }

    /**
     * Calls prefs.load() and then copies the sound and music flags and volumes into the checkboxes
     * and sliders.
     */
    private void loadSettings()
    {
        GamePreferences prefs = GamePreferences.instance;
        prefs.load();
        chkSound.setChecked(prefs.sound);
        sldSound.setValue(prefs.volSound);
        chkMusic.setChecked(prefs.music);
        sldMusic.setValue(prefs.volMusic);
    }

    /**
     * Copies the four widget values into the shared GamePreferences instance and persists them
     * with save(); the sliders already keep the volumes within 0 to 1.
     */
    private void saveSettings()
    {
        GamePreferences prefs = GamePreferences.instance;
        prefs.sound = chkSound.isChecked();
        prefs.volSound = sldSound.getValue();
        prefs.music = chkMusic.isChecked();
        prefs.volMusic = sldMusic.getValue();
        prefs.save();
    }

    /**
     * Saves first, then reuses onCancelClicked() to close the window and restore the menu, so a
     * save also requests an interstitial.
     */
    private void onSaveClicked()
    {
        saveSettings();
        onCancelClicked();
        // notify sound manager about settings update
        SoundManager.instance.onSettingsUpdated();
        
    }

    /**
     * Requests an interstitial, slides the menu buttons back in and fades the options window out
     * over one second. SoundManager is notified here as well, so the Save path, which calls this
     * method, is covered too.
     */
    private void onCancelClicked()
    {
    	myRequestHandler.showInterstitial();
    	
    	showMenuButtons(true);
        showOptionsWindow(false, true);
        // notify sound manager about settings update
        SoundManager.instance.onSettingsUpdated();

        settingsWinIsVisible = false;
    }

    /**
     * Help-window counterpart of onCancelClicked(); it leaves SoundManager and
     * settingsWinIsVisible untouched.
     */
    private void onCancelHelpBtnClick(){
    	myRequestHandler.showInterstitial();
    	showMenuButtons(true);
        showHelpWindow(false, true);
    }
    
    /**
     * Hands the store page address to Gdx.net.openURI, which lets the platform open it.
     */
    private void rateApp()
    {
        
        final String url ="https://play.google.com/store/apps/details?id=com.example.menugame";
            Gdx.net.openURI(url);            
            
    }

    /**
     * The new screen is handed to the game with its transition before the interstitial is
     * requested; showAchievements() and showHelpScreen() follow the same order.
     */
    private void showScoresScreen()
    {
        ScreenTransition transition = ScreenTransitionSlice.init(2,
                2, 10, Interpolation.pow5Out);
        game.setScreen(new ScoresScreen(game, myRequestHandler),
                transition);
        myRequestHandler.showInterstitial();
        
    }
    
    private void showAchievements()
    {
        ScreenTransition transition = ScreenTransitionSlice.init(2,
                1, 10, Interpolation.pow5Out);
        game.setScreen(new AchievementsScreen(game, myRequestHandler),
                transition);
        myRequestHandler.showInterstitial();
    }

    private void showHelpScreen()
    {
        ScreenTransition transition = ScreenTransitionSlice.init(2,
                1, 10, Interpolation.pow5Out);
        game.setScreen(new OldHelpScreen(game, myRequestHandler),
                transition);
        myRequestHandler.showInterstitial();
    }
    
}
