/*
 * Area-query callback that lets stopped enemies inside the queried area move again. It sets
 * canMove on every Enemy1 or Enemy2 body that cannot move and ignores other fixtures.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.bosses.assts.Enemy1;
import com.syrolio.anrysamurai.bosses.assts.Enemy2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

public class MovementRayCastHandler implements QueryCallback {

	@Override
	public boolean reportFixture(Fixture fixture) {

		Body b = fixture.getBody();

		// The fixture tag decides how the body's user data is cast, so tag and body data must
		// match.
		if(fixture.getUserData().equals("enemy2")){
			Enemy2 enemy = (Enemy2) b.getUserData();
			if(!enemy.canMove()){
			enemy.setCanMove(true);
	  }
	}
		else if(fixture.getUserData().equals("enemy1")){
			Enemy1 enemy = (Enemy1) b.getUserData();
			if(!enemy.canMove()){
			enemy.setCanMove(true);
	  }
		}

		// The query goes on to every fixture in the area.
		return true;
	}

}
