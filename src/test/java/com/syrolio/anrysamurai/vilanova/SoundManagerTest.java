/*
 * Checks that SoundManager obeys GamePreferences: with both switches off neither mock is played,
 * and once they are on an effect plays at a scaled volume and a settings update starts the music
 * passed earlier.
 */
package com.syrolio.anrysamurai.vilanova;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.ArgumentMatchers.anyFloat;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.syrolio.anrysamurai.HeadlessGame;
import org.junit.Test;

public class SoundManagerTest {
	@Test
	public void effectsAndMusicFollowTheSettings() {
		HeadlessGame.clearPreferences();
		GamePreferences prefs = GamePreferences.instance;
		Sound sound = mock(Sound.class);
		Music music = mock(Music.class);

		prefs.sound = false;
		prefs.music = false;
		SoundManager.instance.play(sound);
		SoundManager.instance.play(music, true);
		verify(sound, never()).play(anyFloat(), anyFloat(), anyFloat());
		verify(music, never()).play();

		prefs.sound = true;
		prefs.volSound = 0.4f;
		prefs.music = true;
		SoundManager.instance.play(sound, 0.5f);
		// The test expects this call, not a new play, to start the music that was given while
		// music was off.
		SoundManager.instance.onSettingsUpdated();
		// The volume is the preference times the call's volume: 0.4 × 0.5 = 0.2, with pitch 1 and
		// pan 0.
		verify(sound).play(0.2f, 1, 0);
		verify(music).play();
	}
}
