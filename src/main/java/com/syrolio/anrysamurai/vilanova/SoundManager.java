/*
 * Plays audio according to GamePreferences: effects play only while sound is on, scaled by
 * volSound, and a single music track is remembered so it can be stopped or updated when settings
 * change.
 */
package com.syrolio.anrysamurai.vilanova;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
    public static final SoundManager instance = new SoundManager();
    private Music playingMusic;



    private SoundManager() {
    }

    public void play(Sound sound) {
        play(sound, 1);
    }

    public void play(Sound sound, float volume) {
        play(sound, volume, 1);
    }

    public void play(Sound sound, float volume, float pitch) {
        play(sound, volume, pitch, 0);
    }

    /**
     * The overloads default to volume 1, pitch 1 and pan 0; volume multiplies the stored setting,
     * e.g. volSound 0.5 and volume 0.8 play at 0.4.
     */
    public void play(Sound sound, float volume, float pitch, float pan) {
        if (!GamePreferences.instance.sound) return;
        sound.play(GamePreferences.instance.volSound * volume, pitch, pan);
    }

    public void play(Music music, boolean looping) {
        stopMusic();
        playingMusic = music;
        // set even while music is off, so onSettingsUpdated starts a looping track that loops
        music.setLooping(looping);
        if (GamePreferences.instance.music) {
            // Looping tracks follow volMusic, while a one-shot track plays at full volume 1.
            music.setVolume(looping ? GamePreferences.instance.volMusic : 1);
            music.play();
        }
    }

    /**
     * The track stays remembered after stopping, so onSettingsUpdated can still restart it; any
     * exception from stop is ignored.
     */
    public void stopMusic() {
        if (playingMusic != null) {
            try {
                playingMusic.stop();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Applies volMusic to the remembered track, then resumes it when music is on and it is not
     * already playing, or pauses it otherwise; exceptions are ignored.
     */
    public void onSettingsUpdated() {
        if (playingMusic != null) {
            try {

                playingMusic.setVolume(GamePreferences.instance.volMusic);
                if (GamePreferences.instance.music) {
                    if (!playingMusic.isPlaying()) {
                        playingMusic.play();
                    }
                } else {
                    playingMusic.pause();
                }
            } catch (Exception e) {

            }
        }
    }
}
