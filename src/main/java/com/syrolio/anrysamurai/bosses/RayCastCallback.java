/*
 * Area-query callback that makes every Enemy1 or Enemy2 found in the area attack. Unlike the boss
 * callback, it does not check whether the enemy is ready.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.bosses.assts.Enemy1;
import com.syrolio.anrysamurai.bosses.assts.Enemy2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

public class RayCastCallback implements QueryCallback {

	@Override
	public boolean reportFixture(Fixture fixture) {
		
		
		Body b = fixture.getBody();

		// Fixture user data must be non-null here, and the tag decides whether the body's user
		// data is cast to Enemy2 or Enemy1.
		if(fixture.getUserData().equals("enemy2")){
			Enemy2 enemy = (Enemy2) b.getUserData();
			enemy.attack();
	   }
		else if(fixture.getUserData().equals("enemy1")){
			Enemy1 enemy = (Enemy1) b.getUserData();
			enemy.attack();
	  }
	    
		// The query goes on to every fixture in the area.
		return true;
	}

}
