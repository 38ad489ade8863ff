package com.syrolio.anrysamurai.bosses;

import com.syrolio.anrysamurai.bosses.assts.ShurikenStar;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Array;

/**
 * The world's contact listener. Fixtures are told apart by their user-data tags; each pair that
 * begins touching is handed to the controller method named for it. Bodies of taken items are only
 * queued here, since a body cannot be destroyed while the world steps.
 */
public class MyContactsListeners implements ContactListener {
	/**
	 * The listener reports each new pair to this controller.
	 */
	private final MyMainController controller;
	private final Array<Body> bodiesToRemove = new Array<Body>();
	/**
	 * These are counts, not flags, because the foot can touch several ground fixtures at once; the
	 * player leaves the ground only when every contact has ended.
	 */
	private int footContacts;
	private int enemyContacts;

	public MyContactsListeners(MyMainController controller) {
		this.controller = controller;
	}

	public boolean isPlayerOnGround() {
		return footContacts > 0;
	}

	public boolean isPlayerInContactWithEnemy() {
		return enemyContacts > 0;
	}

	@Override
	public void beginContact(Contact contact) {
		Fixture a = contact.getFixtureA();
		Fixture b = contact.getFixtureB();
		// Both enemy tags count towards the same enemy contact total.
		if (isPair(a, b, "foot", "ground")) footContacts++;
		if (isPair(a, b, "player", "enemy1") || isPair(a, b, "player", "enemy2")) enemyContacts++;

		// The arm counts as the player for pickups. The other fixture is whichever of the pair is
		// neither, or null when no player fixture is involved.
		Fixture other = isPlayer(a) ? b : isPlayer(b) ? a : null;
		if (other != null) {
			String tag = tag(other);
			if ("coin".equals(tag)) {
				// The controller gets both fixtures in the contact's own order and must tell them
				// apart itself.
				controller.playerCoinCollision(a, b);
			} else if ("magnet".equals(tag)) {
				controller.playerMagnetCollision(a, b);
			} else if ("crystal".equals(tag)) {
				controller.playerCrystalCollision(a, b);
			} else if ("shuriken".equals(tag)) {
				controller.playerShurikenCollision(a, b);
			} else if ("star".equals(tag)) {
				controller.playerStarWeaponCollision(a, b);
			} else if ("sumoroll".equals(tag)) {
				controller.playerSumoRollBtnCollision(a, b);
			} else if ("boss_blast".equals(tag)) {
				controller.playerBossBlastCollision(a, b);
			} else if ("goal".equals(tag)) {
				controller.playerGoalCollision(a, b);
			} else if ("boss".equals(tag)) {
				controller.playerBossCollision(a, b);
			} else if ("enemy1".equals(tag) || "enemy2".equals(tag)) {
				// the body touches an enemy; the arm sensor alone does not count
				if (isPair(a, b, "player", tag)) controller.playerEnemyCollision(a, b);
				// Returning here keeps enemies out of the removal queue.
				return;
			} else {
				// Tags not listed here make no pickup and queue nothing.
				return;
			}
			// what the player took leaves the world
			if (!"goal".equals(tag) && !"boss".equals(tag)) addBodyToRemove(other.getBody());
		} else if (isPair(a, b, "shurikenstar", "enemy1") || isPair(a, b, "shurikenstar", "enemy2")) {
			// Any user data on a star's body must be a ShurikenStar for the cast below.
			controller.bulletEnemyCollision(a, b);
			// a star that hit is spent
			Fixture star = "shurikenstar".equals(tag(a)) ? a : b;
			// Checked after the controller call, which may have marked the star finished; only a
			// finished star is queued.
			if (((ShurikenStar) star.getBody().getUserData()).finished) addBodyToRemove(star.getBody());
		} else if (isPair(a, b, "shurikenstar", "boss")) {
			controller.bulletBossCollision(a, b);
		}
	}

	@Override
	public void endContact(Contact contact) {
		Fixture a = contact.getFixtureA();
		Fixture b = contact.getFixtureB();
		// Mirrors beginContact, so each count returns to zero once every contact has ended.
		if (isPair(a, b, "foot", "ground")) footContacts--;
		if (isPair(a, b, "player", "enemy1") || isPair(a, b, "player", "enemy2")) enemyContacts--;
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	public void addBodyToRemove(Body body) {
		// Compared by identity. A body reported twice is queued once, so it is destroyed only
		// once.
		if (!bodiesToRemove.contains(body, true)) bodiesToRemove.add(body);
	}

	/**
	 * A copy, so the caller can remove bodies from the queue while it goes through them.
	 */
	public Array<Body> getBodiesToRemove() {
		return new Array<Body>(bodiesToRemove);
	}

	public void removeBodyToRmove(Body body) {
		// Removes by identity, the same way the body was queued.
		bodiesToRemove.removeValue(body, true);
	}

	public void clearBodiesToRemove() {
		bodiesToRemove.clear();
	}

	private static String tag(Fixture fixture) {
		// A fixture without user data gives null and matches no tag; user data that is not a
		// String throws ClassCastException.
		return (String) fixture.getUserData();
	}

	private static boolean isPlayer(Fixture fixture) {
		return "player".equals(tag(fixture)) || "arm".equals(tag(fixture));
	}

	private static boolean isPair(Fixture a, Fixture b, String tagA, String tagB) {
		// Either fixture may carry either tag.
		return (tagA.equals(tag(a)) && tagB.equals(tag(b))) || (tagA.equals(tag(b)) && tagB.equals(tag(a)));
	}
}
