/*
 * Draws a text string with a shared bitmap font at a screen position picked from a position
 * keyword. update can slide the text downward, and render draws it only inside a time window
 * measured from displayStartTime. Callers set displayStartTime (TimeUtils nanoseconds), isMovable
 * and scaleFactor before the frames that use them.
 */
package com.syrolio.anrysamurai.bosses.assts;

import com.syrolio.anrysamurai.bosses.AbsObject;
import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.Constants;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;

public class TextRenderer extends AbsObject{
	private BitmapFont font;
	private String text;
	public Rectangle rect;

	public long displayStartTime;
	public boolean isMovable;
	public float scaleFactor;
	public int speed;
	
	public TextRenderer(String text, float x, float y, String pos) {
		this.text=text;
		init(x, y, pos);
	}
	
	private void init(float x, float y, String pos) {
		dimension.set(1, 1);
		rect = new Rectangle();
		if(pos=="center"){
			// Screen pixels with integer division: on an 800x480 screen, "center" gives x=160 and
			// y=215, and "left" gives x=80 and y=288. A pos matching neither branch leaves x and y
			// at zero.
			rect.x=Gdx.graphics.getWidth()/5;
			rect.y=Gdx.graphics.getHeight()/2-25;
		}
		else if(pos=="left"){
			rect.x=Gdx.graphics.getWidth()*1/10;
			rect.y=Gdx.graphics.getHeight()*6/10;
		}
		rect.width=0.25f;
		rect.height=0.5f;
		
		origin.x = rect.x+0.5f;
		origin.y = rect.y+0.75f;
		// A random angle of 0 to 180 degrees, stored in radians (0 to about 3.14).
		rotation=MathUtils.random(0f, 180f) * MathUtils.degreesToRadians ;

		speed = 150;
		
		font = MangerAssets.instance.fonts.defaultNormal;

		// The elapsed time in render is measured from this value, so it must be set to a
		// TimeUtils.nanoTime() reading for the window to start at that moment.
		displayStartTime = 0;
		isMovable=false;
		
		scaleFactor=1;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return null;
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

	@Override
	public void update(float deltaTime) {
		// Moves down by speed times the frame time; at 150 and 0.016 s that is 2.4 units per
		// frame.
		if(isMovable)
			rect.y-=speed*deltaTime;
	}

	@Override
	public void render(SpriteBatch batch) {
		// moving text is shown for 0.4 s, static text for 2 s
		if( TimeUtils.nanoTime() - displayStartTime < (isMovable ? Constants.TEXT_DISPLAY_DURATION : 2000000000)){
			// The scale is set on the font object before every draw, so each renderer's own
			// scaleFactor is applied even though the font comes from the shared assets.
			font.getData().setScale(1 * scaleFactor);
			font.draw(batch, text, rect.x, rect.y);
		}
	}

	@Override
	public void render(float deltaTime) {
		
	}

	private void disposeFont() {
		font.dispose();
	}
}
