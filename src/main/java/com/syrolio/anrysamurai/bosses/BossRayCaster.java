/*
 * Area-query callback. Each fixture tagged "boss" makes its body's BossEnemy attack, but only if
 * that boss is ready for a new attack.
 */
package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.bosses.assts.BossEnemy;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;

public class BossRayCaster implements QueryCallback {

	@Override
	public boolean reportFixture(Fixture fixture) {
		
		Body b = fixture.getBody();
		// Every fixture reported here needs non-null user data, and the body of a boss fixture
		// must carry a BossEnemy.
		if(fixture.getUserData().equals("boss")){
			BossEnemy bossEnemy = (BossEnemy) b.getUserData();
			if(bossEnemy.isReadyForNewAttack()){
				bossEnemy.attack();
			}
		}

		// The query goes on to every fixture in the area.
		return true;
	}

}
