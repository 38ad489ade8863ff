/*
 * A level-select tile drawn with a SpriteBatch. It draws the normal or the pressed region
 * depending on clicked, covers the tile with the lock region when its level number is above the
 * saved curr_level, and draws the number in cyan. Bounds are recomputed in render, so getPosition
 * is valid for hit tests only after the first render.
 */
package com.syrolio.anrysamurai.finches;

import com.syrolio.anrysamurai.bosses.MangerAssets;
import com.syrolio.anrysamurai.vilanova.GamePreferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GameButton {
	
	private float x;
	private float y;
	private TextureRegion reg;
	private TextureRegion reg_clicked;
	private Rectangle bounds;
	private BitmapFont font;
	private String text;
	private boolean clicked;
	private float width, height;
	int tileWidth, tileHeight;
	Vector3 vec;
	private OrthographicCamera cam;
	private boolean locked;
	private TextureRegion lockedreg;
	private TextureRegion star;
			
	public GameButton(TextureRegion reg, TextureRegion reg_clicked, TextureRegion lockedreg, TextureRegion star, float x, float y, OrthographicCamera cam, int tileWidth, int tileHeight){
		this.reg=reg;
		this.reg_clicked = reg_clicked;
		this.lockedreg = lockedreg;
		this.star = star;
		this.x=x;
		this.y=y;
		this.cam = cam;
		this.tileHeight = tileHeight;
		this.tileWidth = tileWidth;
		bounds = new Rectangle();
		// The region size only offsets the bounds; the tile is drawn at tileWidth by tileHeight.
		width=reg.getRegionWidth();
		height=reg.getRegionHeight();
		vec = new Vector3();
		this.locked = false;
		font = MangerAssets.instance.trueFonts.stardazzy;
		// Loads the saved level so that curr_level is current when setText compares against it.
		GamePreferences.instance.loadLevel();
	}
	
	public Rectangle getPosition(){
		return bounds;
	}
	
	public boolean isClicked(){
		return clicked;
	}
	
	public void setText(String s){
		text = s;
		// levels above the current one are locked
		if(Integer.parseInt(text) > GamePreferences.instance.curr_level)
			locked = true;
		else	
			locked = false;
	}
	
	public void update (float dt){
		
    }
	
	public void setClicked(boolean b){
		clicked=b;
	}
	
	public void render(SpriteBatch sb){
		// Anchored left of and below (x, y): for a 60x40 region at (100, 200), the corner is (60,
		// 180).
		bounds.set(x - width/3*2, y - height/2, tileWidth , tileHeight );
		
		if(clicked){
			sb.draw(reg_clicked, bounds.x, bounds.y, bounds.width, bounds.height);
		} else {
			sb.draw(reg, bounds.x, bounds.y, bounds.width, bounds.height);
		}
		
			if(text != null){
				// The lock overlay is drawn over the base region, and the number is still drawn on
				// top.
				if(locked)
					sb.draw(lockedreg, bounds.x, bounds.y, bounds.width, bounds.height);
				else{
					int curr_level = GamePreferences.instance.curr_level;
					int level = Integer.parseInt(text);
				}
				
				
				drawString(sb, text, x, y);
			}
	} 
	 
	/**
	 * Shifts the text left by its length plus 18; for "12" at x=100, it is drawn at x=80.
	 */
	private void drawString(SpriteBatch sb, String s, float x, float y){
		int len = s.length();
		float xo = len;
		float yo = 0;
		// The colour is set on the shared font and stays set after this draw.
		font.setColor(0, 1, 1, 1);
	    font.draw(sb,""+s,x-xo-18,y-yo);
	}

}
