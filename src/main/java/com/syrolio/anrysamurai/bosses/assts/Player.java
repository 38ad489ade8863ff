/*
 * Sets up the player's look, motion values and dust effect, and tracks its timed actions and
 * powerups. Each timed state is a flag plus a countdown, and the query methods such as hasMagnet
 * and isPummelling report true only while both hold. update advances the inherited motion, then
 * runs down the punch, magnet and crystal timers and the dust effect. render draws the dust, then
 * the current animation frame tinted by the chosen skin. Level creates one Player from the spawn
 * pixel, calls update and render each frame, and disposes dustParticles.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.syrolio.anrysamurai.vilanova.PlayerSkin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 *
 * GRACZ
 *
 */
public class Player extends AbsObject {

    public static final String TAG = Player.class.getName();

    public enum JUMP_STATE {
        GROUNDED, FALLING, JUMP_RISING, JUMP_FALLING
    }

    public enum VIEW_DIRECTION {
        LEFT, RIGHT
    }

    // animacje
    private TextureRegion regHead;

    private Animation animNormal;
    public Animation animJump;
    private Animation animPummelling;
    private Animation animRoll;

    /**
     * Filled in init; it owns its textures, which Level.dispose frees.
     */
    public ParticleEffect dustParticles = new ParticleEffect();

    //kontruktor
    public Player() {
        init();
    }

    // aby zainicjowac wymiary (dim) i stala akceleracja (acc) gracza
    public void init() {
        // Level multiplies this height by the row number when placing the spawn, so the 1x1 size
        // makes the start height baseHeight - 6.5.
        dimension.set(1, 1);
        regHead = MangerAssets.instance.player.sprite;
        animNormal = MangerAssets.instance.player.animNormal;
        animJump = MangerAssets.instance.player.animJump;

        setAnimation(animNormal);

        animPummelling = MangerAssets.instance.player.animPunching;
        animRoll = MangerAssets.instance.player.animRoll;

        // center image on game object
        origin.set(dimension.x / 2, dimension.y / 2);

        bounds.set(0, 0, dimension.x, dimension.y);

        terminalVelocity.set(3.0f, 4.0f);
        friction.set(12.0f, 0.0f);
        acceleration.set(0.0f, -25.0f);
        viewDirection = VIEW_DIRECTION.RIGHT;

        jumpState = JUMP_STATE.FALLING;
        timeJumping = 0;

        hasFeatherPowerup = false;
        timeLeftJetpackPowerup = 0;

        timeLeftToBurn = 0;

        timeLeftToShoot = 0;

        timeLeftToPunch = 0;

        magnetTimeLeft = 0;
        crystalTimeLeft = 0;

        isPunching = false;

        // canJump starts true, so one jump is available even before the player first touches
        // ground.
        canJump = true;

        hasMagnet = false;
        hasCrystal = false;
        hasBomb = false;

        // The second argument is the directory the effect's images are loaded from.
        dustParticles.load(Gdx.files.internal("particles/dust_mine.pfx"), Gdx.files.internal("particles"));
    }

    // magnesy
    public void setHasMagnet() {
        hasMagnet = true;
        magnetTimeLeft = Constants.MAGNET_DURATION;
    }

    public void setHasCrystal() {
        // The crystal lasts a fixed 3 seconds, while the magnet's duration comes from Constants.
        hasCrystal = true; crystalTimeLeft = 3.0f;
    }

    public boolean hasMagnet() {
        return hasMagnet && magnetTimeLeft > 0; }

    public boolean hasCrystal() {
        return hasCrystal && crystalTimeLeft > 0; }

    public JUMP_STATE jumpState;
    private boolean canJump;
    private boolean hasMagnet;
    private boolean hasCrystal;
    public boolean hasBomb;
    public VIEW_DIRECTION viewDirection;
    public float timeJumping;

    public boolean isBurning;
    public float timeLeftToBurn;

    public boolean hasFeatherPowerup;
    public float timeLeftJetpackPowerup;

    public boolean isPunching;
    public float timeLeftToPunch;

    public float crystalTimeLeft, magnetTimeLeft;

    private final float JUMP_TIME_MAX = 0.3f;
    private final float JUMP_TIME_MIN = 0.1f;
    /**
     * Works out to 0.3 - 0.018 = 0.282.
     */
    private final float JUMP_TIME_OFFSET_FLYING = JUMP_TIME_MAX - 0.018f;

    @Override
    public void render(SpriteBatch batch) {
        dustParticles.draw(batch);
        // The skin index from preferences picks a PlayerSkin constant whose colour tints
        // everything drawn until the reset below.
        batch.setColor(PlayerSkin.values()[GamePreferences.instance.playerSkin].getColor());

        // Applies character skin

        float dimCorrectionX = 0;
        float dimCorrectionY = 0;

        // Every animation except the normal one is drawn 0.05 wider and 0.2 taller.
        if (animation != animNormal) {
            dimCorrectionX = 0.05f;
            dimCorrectionY = 0.2f;
        }

        TextureRegion reg = animation.getKeyFrame(stateTime, true);

        // Centres the frame on position and shifts it 0.4 right; with width 1 and the normal
        // animation, posX = x - 0.5 + 0.4 = x - 0.1.
        float posX = position.x - (dimension.x + dimCorrectionX) / 2 + 0.4f;
        float posY = position.y - (dimension.y + dimCorrectionY) / 2;

        // Region coordinates select only the current frame from the shared texture, and flipX
        // mirrors it when facing left.
        batch.draw(reg.getTexture(),
                posX,
                posY - 0.05f,
                origin.x,
                origin.y,
                dimension.x + dimCorrectionX,
                dimension.y + dimCorrectionY,
                scale.x,
                scale.y,
                rotation,
                reg.getRegionX(),
                reg.getRegionY(),
                reg.getRegionWidth(),
                reg.getRegionHeight(),
                viewDirection == VIEW_DIRECTION.LEFT,
                false);

        // Restores white so later draws in the same batch are not tinted.
        batch.setColor(1, 1, 1, 1);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);


        // The punch is only ended once the timer goes below zero; a value of exactly 0 leaves the
        // animation and isPunching as they are.
        if (timeLeftToPunch > 0) { timeLeftToPunch -= deltaTime; }
        if (timeLeftToPunch < 0) { timeLeftToPunch = 0; resetAnimation(); isPunching = false; }

        // hasMagnet() turns false once either the flag or the time runs out, so an expired magnet
        // is no longer counted down.
        if(hasMagnet()) {
            magnetTimeLeft -= deltaTime;
            if(magnetTimeLeft < 0) {
                hasMagnet = false;
                magnetTimeLeft = 0;
            }
        }

        if(hasCrystal()) {
            crystalTimeLeft -= deltaTime;
            if(crystalTimeLeft < 0) {
                hasCrystal = false;
                crystalTimeLeft = 0;
            }
        }

        dustParticles.update(deltaTime);
    }

    @Override
    public InputProcessor getInputProcessor() {
        return null;
    }

    @Override
    public void render(float deltaTime) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    // na ziemi skok zawsze mozliwy, w powietrzu tylko raz
    public void setJumping(boolean isPlayerOnGround) {
        // On ground, canJump becomes true, so one jump in the air stays allowed; that air jump
        // sets it false, and further presses in the air do nothing until the next jump from
        // ground.
        if ((canJump) || isPlayerOnGround) {
            if (isPlayerOnGround) {
                canJump = true;
            } else {
                canJump = false;
            }
            // Pushes the physics body at its centre and wakes it.
            body.applyForceToCenter(0, Constants.JUMP_FORCE, true);
            setAnimation(animJump);
        }
    }

    /**
     * Removes one punch unit, which undoes one setPummelling call.
     */
    public void deductPunchTime() { timeLeftToPunch -= 1; }

    public void setPummelling(boolean pummelling) {
        // The punch animation starts only when no punch is running, but each call still adds one
        // unit; two calls give 2.0, which update drains by deltaTime.
        if (pummelling && timeLeftToPunch == 0 && !isPunching) {
            setAnimation(animPummelling);
        }
        isPunching = true;
        timeLeftToPunch += 1;
    }

    public void startBombRoll() { setAnimation(animRoll); }

    public boolean isShooting;
    public float timeLeftToShoot;

    /**
     * isShooting is set whatever the argument is; only true arms the 0.1 countdown.
     */
    public void setShooting(boolean shooting) {
        isShooting = true;
        if (shooting) {
            timeLeftToShoot = 0.1f;
            // Also changes dimension, which render uses for the drawn size, while bounds keep the
            // 1x1 set in init.
            dimension.set(1.1f, 0.8f);
        }
    }

    public boolean isFallingOver;
    public float timeLeftToFallOver;

    public void setFallingOver(boolean falling) {
        isFallingOver = true;
        if (falling) {
            timeLeftToFallOver = 10.0f;
        }
    }

    public void setJetpackPowerup(boolean hasFeatherPowerup) {
        this.hasFeatherPowerup = hasFeatherPowerup;
        if (hasFeatherPowerup) {
            timeLeftJetpackPowerup = Constants.ITEM_FEATHER_POWERUP_DURATION;
        }
    }

    public void resetAnimation() { setAnimation(animNormal); }

    /**
     * update in this class does not count down the shoot, burn, fall-over or feather timers.
     */
    public boolean hasFeatherPowerup() { return hasFeatherPowerup && timeLeftJetpackPowerup > 0; }
    public boolean isBurning() { return isBurning && timeLeftToBurn > 0; }
    public boolean isPummelling() { return isPunching && timeLeftToPunch > 0; }
    public boolean isShooting() { return isShooting && timeLeftToShoot > 0; }
    public boolean isFallingOver() { return isFallingOver && timeLeftToFallOver > 0; }
}
